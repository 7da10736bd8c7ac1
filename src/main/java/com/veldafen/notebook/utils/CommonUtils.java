/*
 * Shows the agreement dialog before the stored "isAgree" flag becomes true. The message text gets
 * two clickable spans, and each span opens HelpActivity with a "type" extra. The dialog cannot be
 * dismissed without a choice, and its two buttons forward to the caller's OnClick. Nothing here
 * stores "isAgree", so the dialog keeps appearing until the caller does.
 */
package com.veldafen.notebook.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldafen.notebook.ui.my.HelpActivity;

public class CommonUtils {

    /**
     * onLeftClick receives the "不同意" button and onRight receives the "同意" button.
     */
    public interface OnClick {
        void onLeftClick();

        void onRight();
    }

    /**
     * 用户协议和隐私政策弹窗，同意（"isAgree"）之前每次都弹出
     */
    public static void startPrivacyDialog(final Activity activity, final OnClick onClick) {
        // An absent key reads as false, so the dialog shows on first run.
        if (SPStaticUtils.getBoolean("isAgree")) {
            return;
        }
        String user = "《用户服务协议》";
        String privacy = "《隐私政策》";
        String text = "欢迎使用时光记事本！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读"
                + user + "和" + privacy + "，点击“同意”即表示您已阅读并同意以上协议。";
        SpannableString message = new SpannableString(text);
        // indexOf finds where the bracketed title starts, and the span covers start to start +
        // length, brackets included.
        setLink(activity, message, text.indexOf(user), user.length(), "user");
        setLink(activity, message, text.indexOf(privacy), privacy.length(), "privacy");

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onLeftClick();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClick.onRight();
                    }
                })
                .create();
        // The message TextView exists once show() has built the dialog's content, so it is looked
        // up only after this call.
        dialog.show();
        // The links only react to taps once the message view moves through them.
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens HelpActivity with the given "type" ("user" or "privacy") when the span is tapped.
     */
    private static void setLink(final Activity activity, SpannableString message, int start, int length, final String type) {
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not made
        // clickable.
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("type", type);
                // Starting from the activity itself keeps HelpActivity in the same task, with no
                // extra flags.
                activity.startActivity(intent);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
