// Stand-in for the editor library's editor.util.ImageUtils, which no registry serves.
// Only the members the app calls; the image work is handed on to utilcode's ImageUtils.
package editor.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Saves the bitmap as a PNG named name in the shared Pictures folder, where the gallery shows it,
     * and tells whether it was saved.
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            File file = new File(PathUtils.getExternalPicturesPath(), name);
            if (com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) {
                FileUtils.notifySystemToScan(file);
                return true;
            }
            return false;
        }
    }

    /**
     * JPEG bytes of the bitmap, at most 32 KB, small enough for a share thumbnail.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        return com.blankj.utilcode.util.ImageUtils.compressByQuality(bitmap, 32 * 1024L, recycle);
    }

    public static String appendTimestamp(String text) {
        return text + System.currentTimeMillis();
    }
}
