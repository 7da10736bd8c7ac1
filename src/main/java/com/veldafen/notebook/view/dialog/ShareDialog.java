/*
 * Shows a card with today's date, the weekday, a randomly chosen line of text and a matching
 * image, and lets the user post a picture of that card to a WeChat chat or to the WeChat timeline.
 * onCreate binds the views and fills them through initData. A tap on either share button sets
 * isShareing and calls share, which draws the card into a bitmap on a worker thread, saves it as a
 * JPEG in the cache, compresses it and hands the decoded result to ShareUtils. show() opens the
 * dialog only when ToolUtil.canShowInDay allows it for the key "ins_rptime_date".
 */
package com.veldafen.notebook.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import com.veldafen.notebook.R;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.utils.CompressorUtil;
import com.veldafen.notebook.utils.ShareUtils;
import com.veldafen.notebook.utils.ToolUtil;

import java.io.File;
import java.text.SimpleDateFormat;

public class ShareDialog extends Dialog implements View.OnClickListener {

    public Context mContext;
    public ImageView share_close;
    public TextView greetings_date;
    public TextView greetings_week;
    public TextView greetings_content;
    public ImageView greetings_img;
    public LinearLayout share_dialog_wxzone;
    public LinearLayout share_dialog_wxfriend;
    public ScrollView share_page;
    /**
     * Set just before each share call and cleared when its worker thread finishes; share does
     * nothing while it is false.
     */
    private boolean isShareing;
    private boolean isGotoShareAc;

    public ShareDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_share, null);
        setContentView(view);

        share_close = (ImageView) view.findViewById(R.id.share_close);
        greetings_date = (TextView) view.findViewById(R.id.greetings_date);
        greetings_week = (TextView) view.findViewById(R.id.greetings_week);
        greetings_content = (TextView) view.findViewById(R.id.greetings_content);
        greetings_img = (ImageView) view.findViewById(R.id.greetings_img);
        share_dialog_wxzone = (LinearLayout) view.findViewById(R.id.share_dialog_wxzone);
        share_dialog_wxfriend = (LinearLayout) view.findViewById(R.id.share_dialog_wxfriend);
        share_page = (ScrollView) view.findViewById(R.id.share_page);

        share_dialog_wxzone.setOnClickListener(this);
        share_dialog_wxfriend.setOnClickListener(this);
        share_close.setOnClickListener(this);

        initData();
    }

    //加载图片，进行缩放
    private void compressImg(String filePath, CompressorUtil.OnCompressImgListener onCompressImgListener) {
        // The listener's onSuccessed or onFailed decides in share which file is sent.
        CompressorUtil.compressImg(getContext(), filePath, onCompressImgListener);
    }

    private void doShare(String img, int scene) {
        // Decodes the saved image from disk and passes it, with the scene constant WXSceneTimeline
        // or WXSceneSession, to ShareUtils.
        Bitmap bitmap = BitmapFactory.decodeFile(img);
        ShareUtils.shareWX(bitmap, scene);
    }

    private void initData() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // The date is formatted as year, month and day with Chinese unit characters, and the
        // weekday comes back as a Chinese name.
        String date = TimeUtils.millis2String(time, format);
        greetings_date.setText(date);
        String week = TimeUtils.getChineseWeek(time);
        greetings_week.setText(week);
        String[] textData = getContext().getResources().getStringArray(R.array.notebook_text);
        int length = textData.length;
        // Math.random() is below 1, so the index lies in 0 to length - 1; with 10 lines, 0.97
        // gives 9.7 and then 9. The array must not be empty.
        int position = (int) (Math.random() * length);
        greetings_content.setText(textData[position]);

        // The same index picks the image, so the text and image stay paired.
        Drawable drawable = ShareUtils.getShareContent(getContext(), position);
        greetings_img.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_close:
                dismiss();
                break;
            case R.id.share_dialog_wxzone:// 微信朋友圈
                isShareing = true;
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.share_dialog_wxfriend:// 微信朋友
                isShareing = true;
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            default:
                break;
        }
    }

    private void share(final int scene) {
        try {
            if (isShareing) {
                new Thread(new Runnable() {
                    public void run() {
                        // Uses the first child's full height rather than the ScrollView's visible
                        // height, so the whole card is captured even when it scrolls.
                        int w = share_page.getWidth();
                        int h = share_page.getChildAt(0).getHeight();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        // RGB_565 has no alpha and a new bitmap starts black, so filling it white
                        // first keeps the transparent parts of the card white in the JPEG.
                        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                        Canvas c = new Canvas(bitmap);
                        c.drawColor(Color.WHITE);
                        share_page.getChildAt(0).draw(c);
                        Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(tempBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
                        // Each share writes a new file under the cache's tmp folder, named by the
                        // current time in milliseconds.
                        final String path = GdNoteApplication.getAppContext().getCacheDir() + "/tmp/" + System.currentTimeMillis() + ".jpg";
                        boolean isSaved = ImageUtils.save(tempBitmap, path, Bitmap.CompressFormat.JPEG);
                        // If saving fails, nothing is shared and only the flag is cleared.
                        if (isSaved) {
                            compressImg(path, new CompressorUtil.OnCompressImgListener() {
                                @Override
                                public void onSuccessed(File file) {
                                    // The uncompressed JPEG is removed only after a successful
                                    // compression, and the compressed file is left in place.
                                    doShare(file.getAbsolutePath(), scene);
                                    File temp = new File(path);
                                    if (temp.exists()) {
                                        temp.delete();
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    // Falls back to the uncompressed JPEG, which then stays in the
                                    // cache.
                                    doShare(path, scene);
                                }
                            });
                        }
                        isShareing = false;
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // When this check fails, the dialog is not shown at all and the window size below is never
        // applied.
        if (!ToolUtil.canShowInDay(getContext(), "ins_rptime_date")) {
            return;
        }
        super.show();
        final Window dialogWindow = ShareDialog.this.getWindow();
        // 设置窗口的布局管理器.
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        // 设置窗口的长宽
        wl.width = SizeUtils.dp2px(300);
        // The window is 300 by 500 dp, for example 600 by 1000 px at a density of 2. It is set
        // after super.show() so it applies to the window already shown.
        wl.height = SizeUtils.dp2px(500);
        dialogWindow.setAttributes(wl);
        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
