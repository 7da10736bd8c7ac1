package com.veldafen.notebook.view.spinnerview;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

  private final ListAdapter baseAdapter;

  /**
   * <h2>NiceSpinnerAdapterWrapper</h2>
   * <p>
   * This adapter allows using a custom adapter besides {@link ArrayAdapter}. You only need to pass a {@link ListAdapter} and a context.
   *
   * @param context          Your current context.
   * @param baseAdapter      Custom adapter.
   * @param textColor        Spinner's text color.
   * @param backgroundSelector
   */
  public NiceSpinnerAdapterWrapper(Context context, ListAdapter baseAdapter, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
    super(context, textColor, backgroundSelector, spinnerTextFormatter, horizontalAlignment);
    this.baseAdapter = baseAdapter;
  }

  @Override
  public int getCount() {
    // The wrapped adapter's selected row is hidden, so the count is one less. An empty adapter
    // yields -1.
    return baseAdapter.getCount() - 1;
  }

  @Override
  public Object getItem(int i) {
    // Shifts past the hidden selection. With selectedIndex 1, i=1 reads base position 2, while i=0
    // stays at 0.
    return baseAdapter.getItem(i >= selectedIndex ? i + 1 : i);
  }

  @Override
  public Object getItemInDataset(int position) {
    // This reads the base adapter by raw index, so there is no selection skip.
    return baseAdapter.getItem(position);
  }
}
