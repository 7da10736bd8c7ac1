/*
 * Shows a saved note read-only in a rich-text editor and offers edit, delete and share actions.
 * init reads the launch intent: a passed note index means an existing note shown in preview mode,
 * and no index means a new note with a default category. ready asks the presenter to load that
 * note by id once. showNote, the view callback for a loaded note, copies it into the index and
 * fills the title, date and body. Sharing renders the editor to a captioned bitmap on a worker
 * thread, saves and compresses it, then gives the file path to ShareActivity.
 */
package com.veldafen.notebook.ui.note;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import com.chinalwb.are.AREditor;
import com.veldafen.notebook.R;
import com.veldafen.notebook.ads.NoteInterface;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.presenter.GdNotePresenter;
import com.veldafen.notebook.ui.PresenterActivity;
import com.veldafen.notebook.ui.share.ShareActivity;
import com.veldafen.notebook.utils.CompressorUtil;
import com.veldafen.notebook.utils.DateUtils;
import com.veldafen.notebook.utils.HtmlUtils;
import com.veldafen.notebook.view.dialog.DelDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotePreviewActivity extends PresenterActivity<NoteInterface, GdNotePresenter> implements NoteInterface {
    @BindView(R.id.preview_back_btn)
    public ImageView back_btn;
    @BindView(R.id.preview_edit_note)
    public TextView preview_edit_note;
    @BindView(R.id.preview_note_date)
    public TextView note_date;
    @BindView(R.id.preview_areditor)
    public AREditor arEditor;
    @BindView(R.id.preview_note_bottom_nav)
    public LinearLayout preview_note_bottom_nav;
    @BindView(R.id.preview_note_share)
    public Button preview_note_share;
    @BindView(R.id.preview_note_delete)
    public Button preview_note_delete;
    /**
     * Category name. It comes from the "columnType" extra, is replaced by the index's category for
     * an existing note, and is written into the note by updateGdNote.
     */
    private String mNoteType;
    /**
     * Values for noteStatus: ADDNOTE when no index was passed in, UPDATENOTE when one was.
     */
    private static final int ADDNOTE = 1;
    private static final int UPDATENOTE = 2;
    private List<String> columnList;
    private GdNoteIndex mNoteIndex;
    private String title;
    private String date;
    private long dateLong;
    private GdNote mGdNote;
    private int noteStatus;//1 add 新建模式
    private int noteMode;
    /**
     * Values for noteMode: PREVIEW for an existing note, EDIT for a new one.
     */
    private static final int PREVIEW = 1;
    private static final int EDIT = 2;
    /**
     * Body HTML as loaded in showNote; updateGdNote compares the current HTML against it to decide
     * whether the edit time moves.
     */
    private String preContent;
    /**
     * Set in init and cleared after the first load in ready, so later ready calls do not load the
     * note again.
     */
    private boolean isNeedLoad;

    @Override
    public void init() {
        arEditor.setBgColor(Color.parseColor("#F3F8F1"));
        // Both the body and title views are made non-focusable so the preview cannot be typed
        // into.
        arEditor.getARE().setFocusable(false);
        arEditor.getTitle().setFocusable(false);
        arEditor.setAreFocusChangeListener(new AREditor.AREFocusChangeListener() {
            @Override
            public void onFocusChanged(final AREditor editor, final boolean focus) {
                LogUtils.i("hasFocus " + focus);
            }
        });
        isNeedLoad = true;
        // This is null when the activity is started for a new note, which picks the branch below.
        mNoteIndex = (GdNoteIndex) getIntent().getSerializableExtra("gdNoteIndex");

        mNoteType = getIntent().getStringExtra("columnType");
        columnList = new ArrayList<>();

        // Example: with an index present, its category wins over any "columnType" extra; with no
        // index and an empty extra, the category falls back to the fixed default string.
        if (mNoteIndex != null) {
            mNoteType = mNoteIndex.getCategoryName();
            noteStatus = UPDATENOTE;
            noteMode = PREVIEW;
        } else {
            if (StringUtils.isEmpty(mNoteType)) {
                mNoteType = "未分类";
            }
            noteStatus = ADDNOTE;
            noteMode = EDIT;
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        preview_edit_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the same index to NoteActivity for editing; for a new note mNoteIndex is
                // null, so a null extra is passed.
                Intent intent = new Intent(NotePreviewActivity.this, NoteActivity.class);
                intent.putExtra("gdNoteIndex", mNoteIndex);
                startActivity(intent);
            }
        });


        preview_note_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while an earlier share is still under way is ignored. Both flags are set
                // before share() starts. share() returns at once unless isShareing is true.
                // isGotoShareAc lets goShare open ShareActivity only once per click.
                if (isShareing || isGotoShareAc) {
                    return;
                }
                isShareing = true;
                isGotoShareAc = true;
                share();
            }
        });


        preview_note_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DelDialog delDialog = new DelDialog(NotePreviewActivity.this);
                delDialog.setDialogContent("确定要删除笔记吗？");
                delDialog.setOnDialogBtnClickListener(new DelDialog.DelDialogBtnClickListener() {
                    @Override
                    public void leftBtnClicked(View view) {
                        delDialog.dismiss();
                    }

                    @Override
                    public void rightBtnClicked(View view) {
                        // Passes both the index and the loaded note; mGdNote is still null if
                        // showNote has not run yet.
                        mPresenter.delNote(mNoteIndex, mGdNote);
                        delDialog.dismiss();
                        finish();
                    }
                });
                delDialog.show();
            }
        });

        // Replaces the logging listener set at the start of init, so focus changes are no longer
        // logged.
        arEditor.setAreFocusChangeListener(new AREditor.AREFocusChangeListener() {
            @Override
            public void onFocusChanged(final AREditor editor, final boolean focus) {
            }
        });
    }

    /**
     * Builds a new index from a note's fields, the same field copy that updateGdNoteIndex does
     * into an existing index; the category is read from the note's field directly rather than its
     * getter.
     */
    public GdNoteIndex initGdNoteIndex(GdNote note) {
        GdNoteIndex index = new GdNoteIndex();
        index.setNoteId(note.getNoteId());
        index.setTitle(note.getTitle());
        index.setCategoryName(note.categoryName);
        index.setCreateTime(note.getCreateTime());
        index.setEditTime(note.getEditTime());
        index.setMakeTime(note.getMakeTime());
        index.setContent(note.getContent());
        index.setImgList(note.getImgList());
        index.setYear(note.getYear());
        index.setMonth(note.getMonth());
        index.setDay(note.getDay());
        index.setContent(note.getContent());
        return index;

    }

    @Override
    public void ready() {
        // Only an existing note is loaded, and only on the first ready call because isNeedLoad is
        // cleared here.
        if (noteStatus == UPDATENOTE && isNeedLoad) {
            mPresenter.loadForId(mNoteIndex.getNoteId());
            isNeedLoad = false;
        }
    }

    @Override
    public GdNotePresenter createPresenter() {
        return new GdNotePresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_note_preview;
    }

    @Override
    public void showFailed(final int errorCode) {
    }

    @Override
    public void showNote(GdNote mGdNote) {
        // The parameter has the same name as the field, so "this." is needed to store it.
        this.mGdNote = mGdNote;
        // The index is refreshed first because the title and create time below are read from the
        // index, not from the note.
        updateGdNoteIndex(mNoteIndex, mGdNote);
        title = mNoteIndex.getTitle();
        arEditor.setTitle(title);
        dateLong = mNoteIndex.getCreateTime();
        date = TimeUtils.date2String(new Date(dateLong), new SimpleDateFormat("yyyy/MM/dd"));
        note_date.setText(date);
        // Stored before rendering so a later comparison in updateGdNote can detect changes to the
        // body.
        preContent = mGdNote.getContent();
        arEditor.fromHtml(mGdNote.getContent());

    }

    /**
     * Copies the activity state into a note before saving; a null note is ignored. Create and edit
     * time both start at dateLong, and makeTime is dateLong formatted with seconds. The year,
     * month, day, hour and minute fields are parsed from that string, so a non-numeric helper
     * result would throw NumberFormatException.
     */
    public void updateGdNote(GdNote note) {
        if (note != null) {

            // An empty title is replaced by the app's fixed default title.
            if (StringUtils.isEmpty(title)) {
                title = "时光记事本";
            }

            note.setTitle(title);
            note.setCategoryName(mNoteType);
            note.setCreateTime(dateLong);
            note.setEditTime(dateLong);
            String makeTime=TimeUtils.date2String(new Date(dateLong), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"));
            note.setMakeTime(makeTime);
            String content = arEditor.getHtml();
            // For a new note preContent is null, so equals is false and the edit time becomes the
            // current time.
            if (!content.equals(preContent)) {
                note.setEditTime(System.currentTimeMillis());
            }
            note.setContent(content);
            // The image list is taken from the HTML img tags of the current body.
            note.setImgList(HtmlUtils.getHtmlImg(arEditor.getHtml()));

            note.year = Integer.parseInt(DateUtils.getYear(makeTime));
            note.month = Integer.parseInt(DateUtils.getMonth(makeTime));
            note.day = Integer.parseInt(DateUtils.getDay(makeTime));
            note.hour = Integer.parseInt(DateUtils.getHour(makeTime));
            note.min = Integer.parseInt(DateUtils.getMinute(makeTime));
            note.week = DateUtils.getWeek(makeTime);


        }
    }

    /**
     * Overwrites the index's fields with the note's, so index and note agree; nothing changes if
     * either is null.
     */
    public void updateGdNoteIndex(GdNoteIndex index, GdNote note) {
        if (index != null && note != null) {
            index.setNoteId(note.getNoteId());
            index.setTitle(note.getTitle());
            index.setCategoryName(note.getCategoryName());
            index.setCreateTime(note.getCreateTime());
            index.setEditTime(note.getEditTime());
            index.setMakeTime(note.getMakeTime());
            index.setContent(note.getContent());
            index.setImgList(note.getImgList());
            index.setYear(note.getYear());
            index.setMonth(note.getMonth());
            index.setDay(note.getDay());
            index.setContent(note.getContent());
        }
    }

    private void compressImg(final String path, final CompressorUtil.OnCompressImgListener listener) {
        CompressorUtil.compressImg(this, path, listener);
    }

    /**
     * Shrinks the image file in place until FileUtils.getSize no longer reports it in MB or GB,
     * then opens ShareActivity with the path. Any exception stops the shrinking but still lets
     * ShareActivity open. A null or empty path skips shrinking and is passed on unchanged.
     */
    private void goShare(final String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = FileUtils.getFileByPath(path);
                // Each pass re-reads the already shrunk file and samples it with the next factor:
                // 2 on the first pass, then 3, 4 and so on.
                int sampleSize = 2;
                FileUtils.getSize(file);
                // keep scaling the image down until its size is no longer shown in larger units
                while (true) {
                    if (!FileUtils.getSize(file).contains("MB") && !FileUtils.getSize(file).contains("GB"))
                        break;
                    ImageUtils.save(ImageUtils.compressBySampleSize(ImageUtils.getBitmap(file), sampleSize++), file, Bitmap.CompressFormat.JPEG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first goShare after a click opens ShareActivity; clearing the flag lets the
        // next click through.
        if (isGotoShareAc) {
            Intent intent = new Intent(NotePreviewActivity.this, ShareActivity.class);
            intent.putExtra("share_src_path", path);
            intent.putExtra("share_channel", "note");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            isGotoShareAc = false;
        }
    }

    private boolean isShareing;
    private boolean isGotoShareAc;

    /**
     * Works only while isShareing is set. On a worker thread it draws the editor image with a
     * caption and saves it under the cache "tmp" folder with a millisecond name. If compression
     * succeeds the compressed file is shared and the uncompressed one deleted; if compression
     * fails the uncompressed file is shared; if saving fails goShare gets null. isShareing is
     * cleared once compressImg returns.
     */
    private void share() {
        try {
            if (isShareing) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bmp = arEditor.getNoteImage();
                        // The new bitmap is 40dp taller than the editor image, leaving a strip at
                        // the bottom for the caption.
                        Bitmap b = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight() + SizeUtils.dp2px(40.0F), Bitmap.Config.RGB_565);
                        Canvas c = new Canvas(b);
                        float wDes;
                        c.drawColor(Color.parseColor("#F3F8F1"));
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setTextSize(SizeUtils.dp2px(16.0F));
                        paint.setColor(Color.parseColor("#959595"));
                        wDes = paint.measureText("-时光记事本-");
                        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                        c.drawBitmap(bmp, 0, 0, p);
                        // Right-aligned 20dp from the right edge, with its baseline 20dp above the
                        // bottom, in the middle of the extra strip. Example: width 1080, text
                        // width 200 and 20dp = 60px give x = 1080 - 200 - 60 = 820.
                        c.drawText("-时光记事本-", bmp.getWidth() - wDes - SizeUtils.dp2px(20.0F), bmp.getHeight() + SizeUtils.dp2px(40.0F) - SizeUtils.dp2px(20.0F), paint);
                        final String path = GdNoteApplication.getAppContext().getCacheDir() + "/tmp/" + System.currentTimeMillis() + ".jpg";
                        if (ImageUtils.save(b, path, Bitmap.CompressFormat.JPEG)) {
                            compressImg(path, new CompressorUtil.OnCompressImgListener() {
                                @Override
                                public void onSuccessed(File file) {
                                    goShare(file.getAbsolutePath());
                                    // The uncompressed capture is deleted only after the
                                    // compressed copy has been handed to goShare.
                                    File f = new File(path);
                                    if (f.exists()) {
                                        f.delete();
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    goShare(path);
                                }
                            });
                        } else {
                            goShare(null);
                        }
                        isShareing = false;
                    }
                }).start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
