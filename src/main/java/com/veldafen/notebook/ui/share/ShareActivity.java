/*
 * Shows a saved image full screen and lets the user send it to a WeChat chat or timeline, save it
 * to the gallery, or close the screen. init reads the channel and image path from the launching
 * intent and picks the background from the channel. It then decodes the file once into srcBitmap
 * and hooks every button to it. shareWX wraps a bitmap and a scaled thumbnail into an SDK request
 * and hands it to the application's shared api object.
 */
package com.veldafen.notebook.ui.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veldafen.notebook.R;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.base.BaseActivity;
import com.veldafen.notebook.view.largeimage.LargeImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import editor.util.ImageUtils;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.largeImage)
    public LargeImageView mLargeImage;

    @BindView(R.id.share_friend)
    public LinearLayout share_friend;

    @BindView(R.id.share_wxzone)
    public LinearLayout share_wxzone;

    @BindView(R.id.share_back_btn)
    public ImageView share_back_btn;

    @BindView(R.id.share_parent)
    public FrameLayout share_parent;

    @BindView(R.id.share_savephoto)
    public TextView share_savephoto;

    @BindView(R.id.share_cancel)
    public TextView share_cancel;

    private String channel;
    private String path;

    /**
     * Decoded once in init and read by the two share listeners and the save listener; it is null
     * when the path is missing or the file can't be decoded.
     */
    private Bitmap srcBitmap;

    /**
     * Uses the bound view fields directly, so the views must already be bound when this runs; each
     * click handler reads srcBitmap at click time, not when the handler is set.
     */
    @Override
    public void init() {
        channel = getIntent().getStringExtra("share_channel");
        // Comparing from the literal means a missing extra (null) raises nothing and falls to
        // app_bg2, like any value other than "note".
        if("note".equals(channel)) {
            share_parent.setBackgroundResource(R.drawable.app_bg);
        } else {
            share_parent.setBackgroundResource(R.drawable.app_bg2);
        }
        path = getIntent().getStringExtra("share_src_path");
        srcBitmap = BitmapFactory.decodeFile(path);
        mLargeImage.setImage(srcBitmap);

        share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WXSceneSession sends to a single chat, while WXSceneTimeline in the next handler
                // posts to the user's timeline.
                shareWX(srcBitmap, SendMessageToWX.Req.WXSceneSession);
            }
        });

        share_wxzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWX(srcBitmap, SendMessageToWX.Req.WXSceneTimeline);
            }
        });

        share_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share_savephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               saveInPhoto(srcBitmap);
            }
        });

        share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_share;
    }

    private void saveInPhoto(Bitmap bmp) {
        // The current millisecond time goes into the file name, so repeated saves get distinct
        // names. The message tells the outcome; without an image nothing is saved.
        boolean saved = bmp != null && ImageUtils.saveToGallery(this, bmp, "share_img_" + System.currentTimeMillis() + ".png");
        Toast.makeText(this, saved ? "保存分享图片成功" : "保存分享图片失败", Toast.LENGTH_LONG).show();
    }

    public static void shareWX(Bitmap bmp, int scene) {
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage mMsg = new WXMediaMessage();
        mMsg.mediaObject = imgObj;

        // The thumbnail is forced to 150 by 150 whatever the source shape, so a 600x1200 image is
        // scaled by 1/4 across and 1/8 down; filter=true smooths the scaling before ImageUtils
        // turns it into thumbData bytes.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        mMsg.thumbData = ImageUtils.compressBitmap(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ImageUtils.appendTimestamp("img");
        req.message = mMsg;
        req.scene = scene;
        // Relies on the static GdNoteApplication.api being set up before any share click; the
        // return of sendReq isn't used here.
        GdNoteApplication.api.sendReq(req);
    }
}
