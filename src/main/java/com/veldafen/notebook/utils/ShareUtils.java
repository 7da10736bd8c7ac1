package com.veldafen.notebook.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.veldafen.notebook.R;
import com.veldafen.notebook.application.GdNoteApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import editor.util.ImageUtils;

public class ShareUtils {

    /**
     * The picture for line i of R.array.notebook_text: item i of R.array.notebook_img.
     */
    public static Drawable getShareContent(Context context, int i) {
        TypedArray images = context.getResources().obtainTypedArray(R.array.notebook_img);
        Drawable drawable = images.getDrawable(i);
        images.recycle();
        return drawable;
    }

    /**
     * Sends the bitmap to WeChat as an image with a 150x150 thumbnail; scene 0 is a chat, 1 the
     * timeline.
     */
    public static void shareWX(Bitmap bmp, int scene) {
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage mMsg = new WXMediaMessage();
        mMsg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        mMsg.thumbData = ImageUtils.compressBitmap(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ImageUtils.appendTimestamp("img");
        req.message = mMsg;
        req.scene = scene;
        GdNoteApplication.api.sendReq(req);
    }
}
