/*
 * Shows an input dialog with a title, an editable text field and two buttons, where the field's
 * text is kept in step with mContent so getContent() returns what the user typed. Values stored
 * through the setters are written into the views in show(), which first lets super.show() run
 * onCreate on the first showing. Button taps are passed to the registered DialogBtnClickListener,
 * which has to dismiss the dialog itself; touching outside cancels it.
 */
package com.veldafen.notebook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import com.veldafen.notebook.R;

public class GdDialog extends Dialog {
    private TextView txtTitle;
    private EditText txtContent;
    private TextView leftBtn,rightBtn;
    private DialogBtnClickListener mDialogBtnClickListener;
    private String mTitle;
    /**
     * Holds the preset text before showing and, once the field exists, the result of every edit
     * made in it.
     */
    private String mContent;
    private String mLeftBtnName;
    private String mRightBtnName;

    public GdDialog(Context context){
        super(context);
    }

    public String getContent() {
        return mContent;
    }
    public String getDialogTitle() {
        return mTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(getContext(),R.layout.gd_dialog,null);
        setContentView(view);

        txtTitle = (TextView) view.findViewById(R.id.gd_dialog_title);
        txtContent = (EditText) view.findViewById(R.id.gd_dialog_content);
        // Copies the whole field text into mContent on each change, including the setText in
        // show(); for example, typing a third letter after "ab" makes mContent "abc".
        txtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mContent = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        leftBtn = (TextView) view.findViewById(R.id.cancel_back);
        rightBtn = (TextView) view.findViewById(R.id.sure_exit);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open.
                if (mDialogBtnClickListener != null) {
                    mDialogBtnClickListener.leftBtnClicked(leftBtn);
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogBtnClickListener != null) {
                    mDialogBtnClickListener.rightBtnClicked(rightBtn);
                }
            }
        });
    }

    public void setDialogContent(String content) {
       mContent = content;
    }

    public void setDialogTitle(String title) {
        mTitle = title;
    }

    public void setLeftBtnName(String name) {
        mLeftBtnName = name;
    }

    public void setOnDialogBtnClickListener(DialogBtnClickListener listener) {
        mDialogBtnClickListener = listener;
    }

    public void setRightBtnName(String name) {
        mRightBtnName = name;
    }

    @Override
    public void show() {
        super.show();

        if (!TextUtils.isEmpty(mTitle)) {
            txtTitle.setText(mTitle);
        }
        // A null or empty mContent leaves the field as it is, so after setDialogContent("") a
        // reshown dialog still holds its last typed text.
        if (!TextUtils.isEmpty(mContent)) {
            txtContent.setText(mContent);
        }
        if (!TextUtils.isEmpty(mRightBtnName)) {
            rightBtn.setText(mRightBtnName);
        }
        if (!TextUtils.isEmpty(mLeftBtnName)) {
            leftBtn.setText(mLeftBtnName);
        }

        // 得到对话框的窗口.
        Window dialogWindow = getWindow();
        // 设置窗口的布局管理器.
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        // 设置窗口的长宽
        wl.width = SizeUtils.dp2px(250);
        // At a density of 3, 250 by 150 dp becomes 750 by 450 px; the attributes are applied after
        // super.show() so they reach the window already shown.
        wl.height = SizeUtils.dp2px(150);
        dialogWindow.setAttributes(wl);
        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Both callbacks receive the tapped button view, not the entered text, which the caller reads
     * through getContent().
     */
    public interface DialogBtnClickListener {
        void leftBtnClicked(View cancelView);

        void rightBtnClicked(View confirmView);
    }
}
