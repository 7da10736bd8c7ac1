/*
 * Saves a Bitmap as an image in a "随记" folder under DCIM and returns the file, or null on failure.
 * Below Android Q it needs WRITE_EXTERNAL_STORAGE, writes the file directly through
 * ImageUtils.save and asks the system media scanner to index it. From Q on it inserts a MediaStore
 * row with a relative path and streams the compressed bitmap into that row's URI.
 */
package com.veldafen.notebook.utils;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 适配androidQ的照片工具
 */

public class PhotoUtils {

    public static File saveImageToNoteBook(Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        // JPEG gets the extension "JPG"; other formats use their enum name, so PNG gives "PNG".
        String extra = Bitmap.CompressFormat.JPEG.equals(format) ? "JPG" : format.name();
        // The current time in milliseconds plus the quality, such as "<millis>_80.JPG" for quality
        // 80.
        String fileName = System.currentTimeMillis() + "_" + quality + "." + extra;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.e("ImageUtils", "save to album need storage permission");
                return null;
            }
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "随记/" + fileName);
            if (!ImageUtils.save(bitmap, file, format, quality, recycle)) {
                return null;
            }

            FileUtils.notifySystemToScan(file);

            return file;
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            // The MIME type is the enum name lowercased: JPEG gives "image/jpeg" and PNG
            // "image/png".
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + format.name().toLowerCase());
            Uri imageUri;
            String state = Environment.getExternalStorageState();
            // Targets the external images collection when external storage is mounted, and the
            // internal one otherwise.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                imageUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }
            // RELATIVE_PATH是相对路径不是绝对路径，DCIM是系统文件夹
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/随记");
            //insertUri表示文件保存的uri路径
            Uri insertUri = Utils.getApp().getContentResolver().insert(imageUri, values);
            if (insertUri == null) {
                return null;
            }
            OutputStream os = null;
            try {
                os = Utils.getApp().getContentResolver().openOutputStream(insertUri);
                boolean saved = bitmap.compress(format, quality, os);
                // With recycle set, the bitmap is recycled after compress whether or not compress
                // succeeded, so the caller must not draw it again.
                if (recycle && !bitmap.isRecycled()) bitmap.recycle();
                // The finally block closes the stream before this return completes, and a
                // successful save skips the delete below.
                if (saved) return UriUtils.uri2File(insertUri);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The image was not saved whole: its MediaStore row is removed again.
            Utils.getApp().getContentResolver().delete(insertUri, null, null);
            return null;
        }


    }

}
