/*
 * Shows a confirmation dialog with a title, a message and two buttons, whose texts the caller
 * stores through the setters before showing it. The stored strings reach the views only in show().
 * That happens after super.show() has run onCreate on the first showing and inflated the layout,
 * so setters called after show() take effect on the next show(). Button taps go to the registered
 * DelDialogBtnClickListener, and the buttons never dismiss the dialog themselves, though touching
 * outside cancels it.
 */
package com.veldafen.notebook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import com.veldafen.notebook.R;

public class DelDialog extends Dialog {
    private TextView txtTitle,txtContent;
    private TextView leftBtn,rightBtn;
    /**
     * Set by setOnDialogBtnClickListener; while it is null, both buttons ignore taps and the
     * dialog stays open.
     */
    private DelDialogBtnClickListener mDialogBtnClickListener;
    private String mTitle;
    private String mContent;
    private String mLeftBtnName;
    private String mRightBtnName;

    public DelDialog(Context context){
        super(context);
    }

    /**
     * Returns the stored message, not the text currently shown in the view.
     */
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
        View view = View.inflate(getContext(),R.layout.del_dialog,null);
        setContentView(view);

        txtTitle = (TextView) view.findViewById(R.id.del_dialog_title);
        txtContent = (TextView) view.findViewById(R.id.del_dialog_content);
        leftBtn = (TextView) view.findViewById(R.id.cancel_back);
        rightBtn = (TextView) view.findViewById(R.id.del_exit);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void setOnDialogBtnClickListener(DelDialogBtnClickListener listener) {
        mDialogBtnClickListener = listener;
    }

    public void setRightBtnName(String name) {
        mRightBtnName = name;
    }

    @Override
    public void show() {
        super.show();
        // Null or empty values are skipped, so the layout's own text stays. This runs after
        // super.show() because the views exist only once onCreate has run.
        if (!TextUtils.isEmpty(mTitle)) {
            txtTitle.setText(mTitle);
        }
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
        // The window is sized in pixels converted from dp, so at a density of 2, 250 by 150 dp
        // becomes 500 by 300 px. The attributes are set after super.show() so they apply to the
        // window already shown.
        wl.height = SizeUtils.dp2px(150);
        dialogWindow.setAttributes(wl);
        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Each callback receives the tapped button's view, and the caller decides whether to dismiss.
     */
    public interface DelDialogBtnClickListener {
        void leftBtnClicked(View cancelView);

        void rightBtnClicked(View confirmView);
    }
}
