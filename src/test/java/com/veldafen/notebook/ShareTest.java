/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, of sharing a note or
 * countdown as an image and of the share screen that sends it on. A share tap on a preview
 * captures a view to a bitmap under cache/tmp, compresses it into cache/images, removes the raw
 * capture and starts ShareActivity with the path and a channel extra. waitStarted polls for that
 * start because the work spans other threads. The fallback test blocks each directory with a plain
 * file to make those steps fail. ShareActivity is then checked for its shown image, WeChat
 * requests recorded by a proxy of GdNoteApplication.api, the gallery save and closing, and
 * PhotoUtils for its MediaStore inserts.
 */
package com.veldafen.notebook;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.note.NoteManager;
import com.veldafen.notebook.ui.countdown.CountdownPreviewAcitivity;
import com.veldafen.notebook.ui.note.NotePreviewActivity;
import com.veldafen.notebook.ui.share.ShareActivity;
import com.veldafen.notebook.utils.PhotoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Share a note or countdown as an image, and PhotoUtils' album save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * One application context serves all tests for the cache dir, the content resolver and
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The share runs on a worker, compresses on an Rx io thread and answers on the main looper. */
    private static Intent waitStarted(Activity a) throws InterruptedException {
        // Up to 150 rounds of 20 ms, about three seconds: each round sleeps so the worker threads
        // can progress, then idles the main looper so a result posted there runs.
        for (int i = 0; i < 150; i++) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // fail throws, so the return after it is never reached; it exists only because Java
        // requires a return on every path.
        fail("nothing started");
        return null;
    }

    private static void assertColorNear(int expected, int actual) {
        // Each RGB channel must differ by less than 16 to tolerate compression and blending, and
        // alpha is ignored; 0xF3F8F1 against 0xF0F5EE passes with a difference of 3 in each
        // channel.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    private static Bitmap shown(ShareActivity s) {
        // The share screen's image is the first child of mLargeImage; a null drawable means no
        // image was loaded.
        BitmapDrawable d = (BitmapDrawable) ((ImageView) s.mLargeImage.getChildAt(0)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    private void assertNoCapturesLeft() {
        // list() returns null when tmp does not exist, which counts as empty.
        String[] left = new File(app.getCacheDir(), "tmp").list();
        assertEquals(0, left == null ? 0 : left.length);
    }

    private CountdownPreviewAcitivity countdownPreview() {
        Calendar c = Calendar.getInstance();
        // The date lies ten days ahead, so the countdown is in the future.
        c.add(Calendar.DAY_OF_MONTH, 10);
        CountdownBean bean = new CountdownBean();
        bean.setCountdownId("c1");
        bean.setHeadline("期末考试");
        bean.setDate(new SimpleDateFormat("yyyy/MM/dd").format(c.getTime()));
        bean.setRemark("带准考证");
        return Robolectric.buildActivity(CountdownPreviewAcitivity.class,
                new Intent(app, CountdownPreviewAcitivity.class).putExtra("countdownData", bean)).setup().get();
    }

    @Test
    public void noteIsSharedAsCompressedImageWithSignatureStrip() throws Exception {
        GdNote note = new GdNote();
        note.setNoteId("n1");
        note.setTitle("周末计划");
        note.setCategoryName("未分类");
        // The note is stored directly through NoteManager and the preview gets an index holding
        // only the note id, so the preview has to load the note by that id.
        note.setCreateTime(System.currentTimeMillis());
        note.setContent("<p>去公园散步</p>");
        NoteManager.getInstance().addNote(note);
        GdNoteIndex index = new GdNoteIndex();
        index.setNoteId("n1");
        NotePreviewActivity a = Robolectric.buildActivity(NotePreviewActivity.class,
                new Intent(app, NotePreviewActivity.class).putExtra("gdNoteIndex", index)).setup().get();
        // The content loads asynchronously; polling continues until the editor has text.
        HomeTest.waitFor(() -> a.arEditor.getARE().length() > 0);
        assertEquals("去公园散步", a.arEditor.getARE().getText().toString().trim());

        a.preview_note_share.performClick();
        Intent share = waitStarted(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("note", share.getStringExtra("share_channel"));
        // the compressed copy is handed on and the raw capture removed
        File img = new File(share.getStringExtra("share_src_path"));
        // The handed-on file lies in cache/images, where the compressed copy goes.
        assertEquals(new File(app.getCacheDir(), "images"), img.getParentFile());
        assertNoCapturesLeft();
        // the editor's title and body, plus a 40dp strip in the page colour for the signature
        View content = a.findViewById(R.id.are_content);
        Bitmap shared = BitmapFactory.decodeFile(img.getPath());
        assertEquals(content.getWidth(), shared.getWidth());
        // The height is the content view plus 40dp converted to pixels; at a density of 2, a 1000
        // px content gives 1080 px.
        assertEquals(content.getHeight() + SizeUtils.dp2px(40), shared.getHeight());
        // The strip's bottom-left corner must be close to the page colour.
        assertColorNear(0xFFF3F8F1, shared.getPixel(2, shared.getHeight() - 2));
        boolean signature = false;
        // Scans the right half of the strip for any pixel with red below 0xB0, darker than the
        // light page colour, as evidence of drawn signature text.
        for (int y = content.getHeight(); y < shared.getHeight(); y++) {
            for (int x = shared.getWidth() / 2; x < shared.getWidth(); x++) {
                signature |= Color.red(shared.getPixel(x, y)) < 0xB0;
            }
        }
        assertTrue("-时光记事本- drawn in the strip", signature);

        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // The share screen displays the image at its full size.
        assertEquals(shared.getWidth(), shown(s).getWidth());
        assertEquals(shared.getHeight(), shown(s).getHeight());
        // The note channel selects app_bg as the screen background.
        assertEquals(R.drawable.app_bg, shadowOf(s.share_parent.getBackground()).getCreatedFromResId());
    }

    @Test
    public void countdownIsSharedAsImageOfItsCard() throws Exception {
        CountdownPreviewAcitivity a = countdownPreview();
        assertEquals("期末考试", a.ct_preview_txt.getText().toString());
        a.preview_share.performClick();
        Intent share = waitStarted(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The countdown share sends the same channel value as the note share.
        assertEquals("note", share.getStringExtra("share_channel"));
        File img = new File(share.getStringExtra("share_src_path"));
        assertEquals(new File(app.getCacheDir(), "images"), img.getParentFile());
        assertNoCapturesLeft();
        // the whole card inside the scroll view, not only the part on screen
        View card = a.ct_share_container_parent.getChildAt(0);
        Bitmap shared = BitmapFactory.decodeFile(img.getPath());
        assertEquals(a.ct_share_container_parent.getWidth(), shared.getWidth());
        // The height equals the scroll view's child, the full card, and not the scroll view's
        // visible height.
        assertEquals(card.getHeight(), shared.getHeight());
        // The right edge at mid-height must be close to the card colour.
        assertColorNear(0xFFFFF4E0, shared.getPixel(shared.getWidth() - 3, shared.getHeight() / 2));
    }

    @Test
    public void shareFallsBackWhenCompressionOrCaptureFails() throws Exception {
        CountdownPreviewAcitivity a = countdownPreview();
        // Compressor cannot write its copy: the raw capture is shared and kept
        assertTrue(new File(app.getCacheDir(), "images").createNewFile());
        a.preview_share.performClick();
        File raw = new File(waitStarted(a).getStringExtra("share_src_path"));
        // The raw capture from cache/tmp is handed on and not deleted.
        assertEquals(new File(app.getCacheDir(), "tmp"), raw.getParentFile());
        assertTrue(raw.exists());
        assertEquals(a.ct_share_container_parent.getWidth(), BitmapFactory.decodeFile(raw.getPath()).getWidth());

        // the capture itself cannot be saved: the share screen still opens, with no image
        assertTrue(raw.delete() && raw.getParentFile().delete());
        assertTrue(new File(app.getCacheDir(), "tmp").createNewFile());
        a.preview_share.performClick();
        Intent share = waitStarted(a);
        // No path extra is sent when the capture cannot be written.
        assertNull(share.getStringExtra("share_src_path"));
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // The screen still opens and shows no image.
        assertNull(shown(s));
    }

    @Test
    public void shareScreenSendsToWeChatSavesToGalleryAndCloses() throws Exception {
        Bitmap src = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        // A solid-colour 300 by 500 PNG gives known dimensions to check at each step.
        src.eraseColor(Color.rgb(40, 120, 200));
        File file = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ShareActivity.class).putExtra("share_src_path", file.getPath());
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals(300, shown(s).getWidth());
        assertEquals(500, shown(s).getHeight());
        // any channel other than "note" (here none) gets the second background
        assertEquals(R.drawable.app_bg2, shadowOf(s.share_parent.getBackground()).getCreatedFromResId());

        // the real WeChat SDK finds no WeChat app here: the tap must not break the screen
        s.share_friend.performClick();
        assertFalse(s.isFinishing());
        // what the screen hands to the app-wide api
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The proxy records every sendReq; boolean methods answer true so the screen sees success.
        GdNoteApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
                    if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        s.share_friend.performClick();
        s.share_wxzone.performClick();
        // Only two requests: the earlier tap went to the previous api, not to the proxy.
        assertEquals(2, sent.size());
        // Taps went friend then timeline, so the first request is the session scene and the second
        // the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        for (SendMessageToWX.Req req : sent) {
            assertTrue(req.transaction.startsWith("img"));
            // The full image travels as WXImageObject bytes at the source's 300 by 500 size, and
            // the thumbnail as 150 by 150.
            byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
            Bitmap sentImage = BitmapFactory.decodeByteArray(data, 0, data.length);
            assertEquals(300, sentImage.getWidth());
            assertEquals(500, sentImage.getHeight());
            Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
            assertEquals(150, thumb.getWidth());
            assertEquals(150, thumb.getHeight());
        }

        s.share_savephoto.performClick();
        assertEquals("保存分享图片成功", ShadowToast.getTextOfLatestToast());
        // Exactly one image row must land in MediaStore, named share_img_, digits, .png, and its
        // DATA path must decode to the saved image.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertTrue(c.getString(0), c.getString(0).matches("share_img_\\d+\\.png"));
            assertEquals(300, BitmapFactory.decodeFile(c.getString(1)).getWidth());
        }

        s.share_cancel.performClick();
        // A second instance built from the same intent checks that the back button also finishes
        // the screen.
        assertTrue(s.isFinishing());
        ShareActivity s2 = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        s2.share_back_btn.performClick();
        assertTrue(s2.isFinishing());
    }

    @Test
    public void photoUtilsSavesIntoTheAlbumFolder() {
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        ContentResolver resolver = app.getContentResolver();
        ShadowContentResolver shadow = shadowOf(resolver);

        // no external storage mounted: internal media storage
        File jpg = PhotoUtils.saveImageToNoteBook(bmp, Bitmap.CompressFormat.JPEG, 90, false);
        // Mounting external storage switches the next save to the external collection.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File png = PhotoUtils.saveImageToNoteBook(bmp, Bitmap.CompressFormat.PNG, 100, false);

        // The shadow resolver keeps inserts in call order, so insert i matches uris[i], names[i]
        // and files[i].
        List<ShadowContentResolver.InsertStatement> inserts = shadow.getInsertStatements();
        assertEquals(2, inserts.size());
        Uri[] uris = {MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI};
        // Display names are digits, an underscore, the quality and the upper-case format
        // extension, such as the quality 90 and JPG for the first save.
        String[] names = {"\\d+_90\\.JPG", "\\d+_100\\.PNG"};
        File[] files = {jpg, png};
        for (int i = 0; i < 2; i++) {
            assertEquals(uris[i], inserts.get(i).getUri());
            String name = inserts.get(i).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
            assertTrue(name, name.matches(names[i]));
            // Both saves use the same relative path inside DCIM.
            assertEquals("DCIM/随记", inserts.get(i).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
            // The returned file must decode to the 40 by 30 red bitmap; its centre pixel is
            // checked.
            Bitmap back = BitmapFactory.decodeFile(files[i].getPath());
            assertEquals(40, back.getWidth());
            assertEquals(30, back.getHeight());
            assertColorNear(Color.RED, back.getPixel(20, 15));
        }
    }
}
