package com.veldafen.notebook.view.spinnerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the selected item; a click opens a dropdown of the other items, and choosing one selects it
 * and tells the OnSpinnerItemSelectedListener its position in the data.
 */
public class NiceSpinner extends TextView {

    private final ListPopupWindow popupWindow;
    private final SpinnerTextFormatter spinnerTextFormatter = new SpinnerTextFormatter();
    private NiceSpinnerBaseAdapter adapter;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is not in the dropdown, so from its place on the data index is one more.
                if (position >= adapter.selectedIndex) {
                    position++;
                }
                setSelectedIndex(position);
                popupWindow.dismiss();
                onSpinnerItemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getCount() > 0) {
                    popupWindow.show();
                }
            }
        });
    }

    /** Shows the items of list and selects the first one. */
    public <T> void attachDataSource(List<T> list) {
        adapter = new NiceSpinnerAdapter<>(getContext(), list, getCurrentTextColor(), 0,
                spinnerTextFormatter, PopUpTextAlignment.START);
        popupWindow.setAdapter(adapter);
        setText(null);
        setSelectedIndex(0);
    }

    /** Selects the item at position of the data; a position outside the data (e.g. -1) is ignored. */
    public void setSelectedIndex(int position) {
        if (position >= 0 && position <= adapter.getCount()) {
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
            setText(spinnerTextFormatter.format(adapter.getItemInDataset(position)));
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener onSpinnerItemSelectedListener) {
        this.onSpinnerItemSelectedListener = onSpinnerItemSelectedListener;
    }

    /** Refreshes the dropdown after the attached list has changed. */
    public void notifiyData() {
        adapter.notifyDataSetChanged();
    }
}
