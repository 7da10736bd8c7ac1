package com.veldafen.notebook.view.spinnerview;

import android.content.Context;

import java.util.List;

public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

  private final List<T> items;

  /**
   * <h2>NiceSpinnerAdapter</h2>
   * <p>
   * This is the default adapter. You only need to pass a list of items and a context.
   *
   * @param context   Your current context.
   * @param items     Items to be shown in the list.
   * @param textColor Spinner's text color.
   * @param backgroundSelector
   */
  public NiceSpinnerAdapter(Context context,
                            List<T> items,
                            int textColor,
                            int backgroundSelector,
                            SpinnerTextFormatter spinnerTextFormatter,
                            PopUpTextAlignment horizontalAlignment) {
    super(context, textColor, backgroundSelector, spinnerTextFormatter, horizontalAlignment);
    this.items = items;
  }

  @Override
  public int getCount() {
    // The selected item is left out of the dropdown, so the count is one less. An empty list gives
    // -1.
    return items.size() - 1;
  }

  @Override
  public T getItem(int i) {
    // Positions from selectedIndex onward skip the hidden item. With selectedIndex 2, i=2 returns
    // items.get(3).
    if (i >= selectedIndex) {
      return items.get(i + 1);
    }
    return items.get(i);
  }

  @Override
  public T getItemInDataset(int position) {
    // This takes a raw dataset index with no skip for the selection.
    return items.get(position);
  }
}
