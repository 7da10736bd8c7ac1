package com.veldafen.notebook.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The fields are set only by the five-argument show(), which also keeps the title and items in the
 * arguments. The inherited show() leaves them out, and then onCreateDialog throws.
 */
public class SingleChoiceDialogFragment extends DialogFragment {

    private String title;
    private String[] items;
    private DialogInterface.OnClickListener positiveCallback;
    private DialogInterface.OnClickListener onClickListener;

    //重写onCreateDialog方法
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read back from the arguments, which outlive the fragment when the system recreates it.
        // The listeners are not kept there, so a recreated dialog only closes on its button.
        title = getArguments().getString("title");
        items = getArguments().getStringArray("items");
        // The builder gets its own copy of the array. Index 0 starts out checked.
        String[] item = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            item[i] = items[i];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setSingleChoiceItems(item, 0, onClickListener)
                .setPositiveButton("确定", positiveCallback);
        return builder.create();
    }

    /**
     * The fields and arguments are assigned before the fragment transaction runs, so
     * onCreateDialog reads them later.
     */
    public void show(String title, String[] items, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener positiveCallback, FragmentManager fragmentManager) {
        this.title = title;
        this.items = items;
        this.onClickListener = onClickListener;
        this.positiveCallback = positiveCallback;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", items);
        setArguments(args);
        this.show(fragmentManager, "SingleChoiceDialogFragment");
    }
}
