/*
 * Shows one saved countdown passed in by the launching intent and lets the user edit it, delete it
 * after confirming, or share it as an image. Sharing takes three steps: share() draws the scroll
 * view's content into a bitmap on a worker thread and saves it as a JPEG in the cache,
 * compressImg() hands that file to CompressorUtil, and goShare() shrinks the result further if
 * needed and opens ShareActivity. The share button and these steps share two flags, isShareing and
 * isGotoShareAc, so that one tap opens ShareActivity no more than once.
 */
package com.veldafen.notebook.ui.countdown;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import com.veldafen.notebook.R;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.base.BaseActivity;
import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.ui.share.ShareActivity;
import com.veldafen.notebook.utils.CalendarRemindUtils;
import com.veldafen.notebook.utils.CompressorUtil;
import com.veldafen.notebook.utils.DateUtils2;
import com.veldafen.notebook.utils.Utils;
import com.veldafen.notebook.view.dialog.DelDialog;

import java.io.File;

public class CountdownPreviewAcitivity extends BaseActivity {

    @BindView(R.id.ct_preview_back_btn)
    public ImageView ct_preview_back_btn;
    @BindView(R.id.edit_countdown_btn)
    public TextView edit_countdown_btn;
    @BindView(R.id.ct_preview_txt)
    public TextView ct_preview_txt;
    @BindView(R.id.ct_preview_date)
    public TextView ct_preview_date;
    @BindView(R.id.ct_preview_week)
    public TextView ct_preview_week;
    @BindView(R.id.ct_period_txt)
    public TextView ct_period_txt;
    @BindView(R.id.day_txt)
    public TextView day_txt;
    @BindView(R.id.remark_txt)
    public TextView remark_txt;
    @BindView(R.id.preview_share)
    public Button preview_share;
    @BindView(R.id.preview_delete)
    public Button preview_delete;
    @BindView(R.id.share_container)
    public LinearLayout share_container;
    @BindView(R.id.ct_share_container_parent)
    public ScrollView ct_share_container_parent;

    /**
     * Countdown on screen, or null when the intent carried no "countdownData" extra; then the text
     * views keep their layout values and delete just closes the screen.
     */
    private CountdownBean mCountdownBean;
    private CountdownManager countdownManager;

    /**
     * True from the share tap until the worker thread in share() has handed the saved image on;
     * share() does nothing unless it is set.
     */
    private boolean isShareing;
    /**
     * True from the share tap until goShare() has started ShareActivity; goShare() opens that
     * screen only while it is set, so a later call in the same cycle still resizes its file but
     * starts nothing.
     */
    private boolean isGotoShareAc;

    @Override
    public void init() {
        countdownManager = CountdownManager.getInstance();

        share_container.setBackgroundResource(R.drawable.share_bg);

        ct_preview_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit_countdown_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountdownPreviewAcitivity.this, CountDownActivity.class);
                // The extra is added only when a countdown was received, so otherwise the edit
                // screen gets no "countdownData"; the field is read at tap time, not when the
                // listener is made.
                if (mCountdownBean != null){
                    intent.putExtra("countdownData", mCountdownBean);
                }
                startActivity(intent);
            }
        });

        // The same "countdownData" key is used when the countdown is passed on to the edit screen.
        mCountdownBean = (CountdownBean) getIntent().getSerializableExtra("countdownData");
        if (mCountdownBean != null){
            ct_preview_txt.setText(mCountdownBean.headline);
            ct_preview_date.setText(mCountdownBean.date);
            ct_preview_week.setText(Utils.getDayOfWeek(mCountdownBean.date));
            // Chooses the label and the day count: when Utils.dateDiff gives anything but "0", the
            // label is "还有" and that value is the count; when it gives "0", Utils.dateDiffOut
            // supplies the count and the inner test picks the label.
            if (Utils.dateDiff(mCountdownBean.date).equals("0")) {
                // The label stays "还有" only when dateDiffOut is also "0" and the date is not today
                // in yyyy/MM/dd form; e.g. dateDiff "0", dateDiffOut "0" and another date show
                // "还有" with "0天", while today's date or a non-zero dateDiffOut shows "已经". The
                // today test only matches if the stored date uses that same yyyy/MM/dd form.
                if (Utils.dateDiffOut(mCountdownBean.date).equals("0") &&
                        !DateUtils2.formatDate(this, System.currentTimeMillis(), "yyyy/MM/dd").equals(mCountdownBean.date)){
                    ct_period_txt.setText("还有");
                    String dayDiff = Utils.dateDiffOut(mCountdownBean.date);
                    day_txt.setText(dayDiff + "天");
                } else {
                    ct_period_txt.setText("已经");
                    day_txt.setText(Utils.dateDiffOut(mCountdownBean.date) + "天");
                }
            } else {
                ct_period_txt.setText("还有");
                day_txt.setText(Utils.dateDiff(mCountdownBean.date) + "天");
            }
            String remarkTxt = mCountdownBean.getRemark();
            // A null or empty remark hides the view instead of leaving a blank line; the text is
            // set on both branches, so the view never keeps an older remark.
            if (!TextUtils.isEmpty(remarkTxt)) {
                remark_txt.setText(remarkTxt);
                remark_txt.setVisibility(View.VISIBLE);
            } else {
                remark_txt.setText(remarkTxt);
                remark_txt.setVisibility(View.GONE);
            }
        }

        preview_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while an earlier share is still under way is ignored. Both flags must be
                // set before share(), which checks isShareing, and before goShare(), which checks
                // isGotoShareAc.
                if (isShareing || isGotoShareAc) {
                    return;
                }
                isShareing = true;
                isGotoShareAc = true;
                share();
            }
        });

        preview_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DelDialog delDialog = new DelDialog(CountdownPreviewAcitivity.this);
                delDialog.setDialogContent("确定要删除倒计时吗？");
                delDialog.setOnDialogBtnClickListener(new DelDialog.DelDialogBtnClickListener() {
                    // Cancel only closes the dialog and keeps the countdown.
                    @Override
                    public void leftBtnClicked(View view) {
                        delDialog.dismiss();
                    }

                    @Override
                    public void rightBtnClicked(View view) {
                        // Without a countdown there is nothing to delete, and the screen just closes.
                        if (mCountdownBean != null) {
                            // Removes the calendar reminder matched by the countdown's headline,
                            // then the countdown itself from CountdownManager.
                            CalendarRemindUtils.deleteCalendarEvent(CountdownPreviewAcitivity.this , mCountdownBean.getHeadline());
                            countdownManager.removeCountdownBean(mCountdownBean);
                        }
                        delDialog.dismiss();
                        finish();
                    }
                });
                delDialog.show();
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_preview;
    }

    /**
     * Passes this activity as context; the listener gets either the compressed file or a failure,
     * and share() answers both by calling goShare().
     */
    private void compressImg(final String srcStr,  final CompressorUtil.OnCompressImgListener onCompressImgListener){
        CompressorUtil.compressImg(this, srcStr , onCompressImgListener);
    }

    /**
     * Takes the path of the image to share, which is null when saving failed. The file is resized
     * in place first, then ShareActivity gets the path under "share_src_path" and the channel
     * "note". Any error while resizing is printed, and the screen still opens with the same path.
     */
    private void goShare(String path){

            try {
                if (!TextUtils.isEmpty(path)){
                    File imageFile = FileUtils.getFileByPath(path);
                    String size = FileUtils.getSize(imageFile);
                    // Starts at 2 and rises by one on each pass, while the size text is still in
                    // MB or GB.
                    int sampleSize = 2;
                    // FileUtils.getSize gives a readable size text, so the loop ends once that
                    // text no longer contains MB or GB. Each pass decodes the current file at
                    // 1/sampleSize per side and writes it back as JPEG, so passes compound: a
                    // 4000x3000 image comes back about 2000x1500 after the first pass.
                    while (size.contains("MB") || size.contains("GB")){
                        Bitmap bitmap = ImageUtils.getBitmap(imageFile);

                        Bitmap sampled = ImageUtils.compressBySampleSize(bitmap, sampleSize);

                        ImageUtils.save(sampled, imageFile, Bitmap.CompressFormat.JPEG);
                        sampleSize ++;

                        size = FileUtils.getSize(imageFile);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        // Only the first goShare() call after a tap opens ShareActivity; clearing the flag
        // afterwards lets the next tap past the button's guard once isShareing is also cleared.
        if(isGotoShareAc){
            Intent intent = new Intent(CountdownPreviewAcitivity.this, ShareActivity.class);
            intent.putExtra("share_src_path" , path);
            intent.putExtra("share_channel" , "note");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
            isGotoShareAc = false;
        }
    }

    /**
     * Does nothing unless the share tap has set isShareing. The image is built and saved on a new
     * thread; an exception thrown while starting that thread is printed and dropped.
     */
    private void share() {
        try {
            if(isShareing){
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The bitmap takes the scroll view's width and its first child's full
                        // height, so content scrolled out of view is in the image too.
                        int withd = ct_share_container_parent.getWidth();
                        int height = ct_share_container_parent.getChildAt(0).getHeight();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        Bitmap bitmap = Bitmap.createBitmap(withd, height,
                                Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);

                        // RGB_565 has no alpha and a new bitmap starts black, so filling white
                        // first makes parts with no background of their own come out white.
                        canvas.drawColor(Color.WHITE);

                        ct_share_container_parent.getChildAt(0).draw(canvas);

                        // The drawn image is copied into a second bitmap of the same size and
                        // format through an anti-aliasing Paint, and that copy is what gets saved.
                        Bitmap shareBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas2 = new Canvas(shareBitmap);
                        Paint pa = new Paint(Paint.ANTI_ALIAS_FLAG);
                        canvas2.drawBitmap(bitmap, 0, 0, pa);

                        // Each share image is named by the current time in milliseconds under the
                        // cache's tmp folder.
                        final String path = GdNoteApplication.getAppContext().getCacheDir() + "/tmp/" + System.currentTimeMillis() + ".jpg";
                        final boolean saveImgSuccess = ImageUtils.save(shareBitmap, path, Bitmap.CompressFormat.JPEG);

                        if (saveImgSuccess) {
                            // On a failed compression the uncompressed JPEG is shared as is; on
                            // success the compressed file is shared instead.
                            compressImg(path, new CompressorUtil.OnCompressImgListener() {
                                @Override
                                public void onFailed() {
                                    goShare(path);
                                }

                                @Override
                                public void onSuccessed(File file) {
                                    goShare(file.getAbsolutePath());
                                    // By now goShare() has returned, having already started
                                    // ShareActivity with the compressed file's path, so only the
                                    // uncompressed copy is deleted.
                                    File shareFile = new File(path);
                                    if (shareFile.exists()) {
                                        shareFile.delete();
                                    }
                                }
                            });
                        } else {
                            // Saving failed: goShare() skips resizing and still opens
                            // ShareActivity, with a null path.
                            goShare(null);
                        }

                        // Cleared once compressImg() has been called, whether or not its listener
                        // has run yet.
                        isShareing = false;
                    }
                }).start();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
