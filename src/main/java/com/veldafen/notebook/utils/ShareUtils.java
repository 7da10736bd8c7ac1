package com.veldafen.notebook.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.veldafen.notebook.R;
import com.veldafen.notebook.ui.share.ShareActivity;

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
     * Sends the bitmap to WeChat as ShareActivity does, to a SendMessageToWX.Req scene.
     */
    public static void shareWX(Bitmap bmp, int scene) {
        ShareActivity.shareWX(bmp, scene);
    }
}
