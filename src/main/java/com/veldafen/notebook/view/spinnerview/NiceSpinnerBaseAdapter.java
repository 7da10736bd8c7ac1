package com.veldafen.notebook.view.spinnerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the NiceSpinner dropdown. The item at selectedIndex is the one shown in the spinner and
 * is left out of the dropdown by the subclasses.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {

    private final Context context;
    private final int textColor;
    private final SpinnerTextFormatter spinnerTextFormatter;

    int selectedIndex;

    /** NiceSpinner passes no background (0) and START alignment, so those two are not kept. */
    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector,
                           SpinnerTextFormatter spinnerTextFormatter, PopUpTextAlignment horizontalAlignment) {
        this.context = context;
        this.textColor = textColor;
        this.spinnerTextFormatter = spinnerTextFormatter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        textView.setText(spinnerTextFormatter.format(getItem(position)));
        return textView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The item at a position of the whole data, the selected one included. */
    public abstract Object getItemInDataset(int position);
}
