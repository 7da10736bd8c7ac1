/*
 * Shows the two pickers of the countdown editor through one shared instance: a platform date
 * picker that opens on the date already in a TextView, and a single-choice list of every countdown
 * column name. Each writes the chosen text back into the TextView and then passes the same string
 * to its listener. The column dialog keeps the highlighted row in checkedColumn between its item
 * callback and its confirm callback.
 */
package com.veldafen.notebook.view.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.utils.DateUtils2;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Dialogs of the countdown editor: the date picker and the column choice. Each writes its result
 * into the given TextView and passes it to the listener.
 */
public class CompileDialog {

    /**
     * Created lazily by getCompileDialog and kept in a static field, so checkedColumn is shared by
     * every caller.
     */
    private static CompileDialog compileDialog;

    /** Index 0 starts out checked in SingleChoiceDialogFragment. */
    private int checkedColumn;

    public static CompileDialog getCompileDialog() {
        if (compileDialog == null) {
            compileDialog = new CompileDialog();
        }
        return compileDialog;
    }

    public interface OnDialogDatePickerListener {
        void onDateSelected(String date);
    }

    public interface OnDialogColumnListener {
        void onColumnSelected(String type);
    }

    /**
     * 选择日期，格式 yyyy/MM/dd；打开时显示 TextView 中的日期
     */
    public void getDatePickerDialog(Activity activity, final TextView textView, final OnDialogDatePickerListener listener) {
        Calendar calendar = Calendar.getInstance();
        // The TextView text is parsed back into a Date so the picker opens on the day now shown.
        calendar.setTime(DateUtils2.strToDateLong(textView.getText().toString()));
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar months start at 0, hence month + 1. Month index 2 and day 5 give
                // "/03/05" after the year.
                String dateStr = String.format(Locale.getDefault(), "%d/%02d/%02d", year, month + 1, dayOfMonth);
                textView.setText(dateStr);
                listener.onDateSelected(dateStr);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 选择倒计时分类
     */
    public void getSingleChoiceDialog(final TextView textView, FragmentManager fragmentManager, final OnDialogColumnListener listener) {
        List<CtColumn> columns = CtColumnManager.getInstance().getAllColumns();
        final String[] items = new String[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            items[i] = columns.get(i).getCtColumnName();
        }
        // Reset on each opening so a choice left from an earlier dialog does not carry over. Index
        // 0 matches the row checked at start.
        checkedColumn = 0;
        new SingleChoiceDialogFragment().show("选择分类", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only records the tapped row. Nothing is written until the confirm button is
                // pressed.
                checkedColumn = which;
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(items[checkedColumn]);
                listener.onColumnSelected(items[checkedColumn]);
            }
        }, fragmentManager);
    }
}
