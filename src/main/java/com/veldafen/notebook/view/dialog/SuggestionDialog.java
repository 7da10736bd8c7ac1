/*
 * Shows a fixed notice from the dialog_suggest layout in an AlertDialog sized 320 by 150 dp with a
 * transparent window background, closed by its single button.
 */
package com.veldafen.notebook.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import com.veldafen.notebook.R;

public class SuggestionDialog extends AlertDialog {
    private TextView knowBtn;
    private Context mContext;

    public SuggestionDialog(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(),R.layout.dialog_suggest,null);
        setContentView(view);
        knowBtn = (TextView) view.findViewById(R.id.know_btn);
        knowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses rather than cancels, so no cancel listener is called.
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // 得到对话框的窗口.
        Window dialogWindow = getWindow();

        // 设置窗口的布局管理器.
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        // 设置窗口的长宽
        wl.width = SizeUtils.dp2px(320);
        // Sizing runs after super.show(), which creates the window content on the first showing;
        // at a density of 2 the window is 640 by 300 px.
        wl.height = SizeUtils.dp2px(150);
        dialogWindow.setAttributes(wl);
        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
