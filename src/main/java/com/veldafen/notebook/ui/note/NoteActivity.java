/*
 * Edits one note, either a new one or an existing one. init reads the intent: a serialized
 * GdNoteIndex under "gdNoteIndex" means an existing note, otherwise "columnType" gives the
 * category for a new note. ready fills the column spinner from the presenter and, for an existing
 * note, asks it to load the note by id; the presenter then calls showNote, which fills the title,
 * date and editor and records the loaded HTML. On save, the fields title, mNoteType and dateLong
 * and the editor's HTML are copied into a GdNote and its GdNoteIndex, both go to the presenter,
 * and MainActivity is started.
 */
package com.veldafen.notebook.ui.note;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.chinalwb.are.AREditor;
import com.veldafen.notebook.R;
import com.veldafen.notebook.ads.NoteInterface;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNote;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.presenter.GdNotePresenter;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.PresenterActivity;
import com.veldafen.notebook.utils.DateUtils;
import com.veldafen.notebook.utils.HtmlUtils;
import com.veldafen.notebook.utils.PerssionUtils;
import com.veldafen.notebook.view.dialog.GdDialog;
import com.veldafen.notebook.view.spinnerview.NiceSpinner;
import com.veldafen.notebook.view.spinnerview.OnSpinnerItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 笔记详情页的 activity*/
public class NoteActivity
    extends PresenterActivity<NoteInterface, GdNotePresenter>
    implements NoteInterface {

  /**
   * These six view fields are filled from the layout by NoteActivity_ViewBinding, which looks each
   * one up by id and casts it; its unbind sets them back to null.
   */
  @BindView(R.id.back_btn)
  public ImageView back_btn;
  @BindView(R.id.save_note)
  public TextView save_note;
  @BindView(R.id.note_title)
  public EditText note_title;
  @BindView(R.id.note_column)
  public NiceSpinner note_column;
  @BindView(R.id.note_date)
  public TextView note_date;
  @BindView(R.id.areditor)
  public AREditor arEditor;

  /**
   * Follows note_title through the TextWatcher; at save time an empty value is replaced by the
   * default title.
   */
  private String title;
  /**
   * Names shown in note_column, in spinner order, so a spinner position indexes straight into this
   * list; "新建" sits at index 0 only when the presenter returned at least one column.
   */
  private List<String> columnList;
  private String date;
  /**
   * Category of the note; set from the intent, from the loaded index or from the spinner, and
   * written into the GdNote at save.
   */
  private String mNoteType;
  /**
   * Non-null only when an existing note was passed in; that alone selects UPDATENOTE in init.
   */
  private GdNoteIndex mNoteIndex;
  /**
   * Set only by showNote, so in update mode it stays null until the load has called back.
   */
  private GdNote mGdNote;
  /**
   * Creation time in milliseconds: the current time for a new note, the index's create time once
   * an existing note is shown. It feeds the create time, the first edit time, the make time and
   * the year/month/day fields.
   */
  private long dateLong;
  /**
   * HTML the editor was loaded with. It stays null for a new note, so content.equals(preContent)
   * is false at save and the edit time becomes the current time.
   */
  private String preContent;
  /**
   * ADDNOTE marks a new note and UPDATENOTE an existing one.
   */
  private int noteStatus;
  private static final int ADDNOTE = 1;
  private static final int UPDATENOTE = 2;
  /**
   * Makes ready load the note only on its first call after init, so a later call does not
   * overwrite edits with stored content.
   */
  private boolean isNeedLoad;

  @Override
  public int getLayout() {
    return R.layout.activity_note;
  }

  @Override
  public GdNotePresenter createPresenter() {
    return new GdNotePresenter();
  }

  @Override
  public void init() {

    arEditor.hideTitle();

    arEditor.setAreFocusChangeListener(new AREditor.AREFocusChangeListener() {
      @Override
      public void onFocusChanged(AREditor editor, boolean hasFocus) {
        LogUtils.i("hasFocus " + hasFocus);
      }
    });

    // Inserting an image first asks for camera permission; the picker's result comes back through
    // onActivityResult, which passes it on to the editor.
    arEditor.setOnRteInsertImage(new AREditor.OnRteInsertImageListener() {
      @Override
      public void onInsertImage() {
        PerssionUtils.checkCameraPerssion(NoteActivity.this, new PerssionUtils.OnAcceptListener() {
          @Override
          public void onAccept() {
            arEditor.openImagePicker();
          }

          @Override
          public void onRefuse() {
            ToastUtils.showShort("没有相关权限，无法使用该功能，请开启 应用权限-相机权限 使用此功能。");
          }
        });
      }
    });

    // 表示需要加载数据
    isNeedLoad = true;
    mNoteIndex = (GdNoteIndex) getIntent().getSerializableExtra("gdNoteIndex");
    mNoteType = getIntent().getStringExtra("columnType");

    columnList = new ArrayList<>();

    // A passed index wins over "columnType": its own category replaces whatever the intent
    // supplied.
    if (mNoteIndex != null) {
      mNoteType = mNoteIndex.getCategoryName();
      noteStatus = UPDATENOTE;
    } else {
      // When StringUtils.isEmpty(mNoteType) holds, a new note falls back to "未分类".
      if (StringUtils.isEmpty(mNoteType)) {
        mNoteType = "未分类";
      }
      noteStatus = ADDNOTE;
    }
    // Only a new note gets its date here; an existing note's date is shown by showNote after the
    // load.
    if (noteStatus == ADDNOTE) {
      dateLong = System.currentTimeMillis();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
      date = TimeUtils.date2String(new Date(dateLong), sdf);
      note_date.setText(date);
    }

    note_title.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(
          CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(
          CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every change, including the setText call in showNote, so title always matches
        // the field.
        title = charSequence.toString();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    back_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    // The save is handed to the presenter and MainActivity is started; this activity is not
    // finished here.
    save_note.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        saveNote();
        Intent intent = new Intent(NoteActivity.this, MainActivity.class);
        startActivity(intent);
      }
    });
  }

  /**
   * Rebuilds columnList from the presenter's columns and reattaches it to the spinner, selecting
   * mNoteType.
   */
  private void perseColumn(List<Column> columns) {
    columnList.clear();
    if (columns != null && columns.size() > 0) {
      for (int i = 0; i < columns.size(); i++) {
        columnList.add(columns.get(i).columnName);
      }
      // Added after the loop, so with no columns the list is empty and has no "新建" entry.
      columnList.add(0, "新建");
    }
    // indexOf gives -1 when mNoteType is not in the list, for example a "未分类" fallback that
    // matches no column, and that -1 is what the spinner receives.
    int pos = columnList.indexOf(mNoteType);
    note_column.attachDataSource(columnList);
    note_column.setSelectedIndex(pos);
    note_column.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
      @Override
      public void onItemSelected(NiceSpinner niceSpinner, View view, int position, long id) {
        // Choosing "新建" opens a naming dialog instead of changing mNoteType; any other entry
        // becomes the note's category.
        String columnName = columnList.get(position);
        if ("新建".equals(columnName)) {
          ToastUtils.showLong("新建一个分类");
          final GdDialog gdDialog = new GdDialog(NoteActivity.this);
          gdDialog.setOnDialogBtnClickListener(new GdDialog.DialogBtnClickListener() {
            @Override
            public void leftBtnClicked(View view) {
              gdDialog.dismiss();
            }

            @Override
            public void rightBtnClicked(View view) {
              String content = gdDialog.getContent();
              // A missing or empty name is rejected.
              if (!StringUtils.isEmpty(content)) {
                Column column = new Column();
                column.setColumnName(content);
                // Before the add, the list holds "新建" plus N columns, so the sort is N+1 and the
                // new column goes last. With 3 columns the size is 4 and the sort is 4.
                column.setSort(columnList.size());
                // The column is stored by the presenter and appended locally, so the spinner shows
                // it without reloading all columns.
                mPresenter.addColumn(column);
                columnList.add(column.columnName);
                mNoteType = column.columnName;
                // The spinner holds the same list object, so refreshing it and then selecting the
                // last index shows the new column.
                note_column.notifiyData();
                note_column.setSelectedIndex(columnList.size() - 1);
                gdDialog.dismiss();
              } else {
                ToastUtils.showShort("分类名不能为空");
              }
            }
          });
          gdDialog.show();
        } else {
          mNoteType = columnName;
        }
      }
    });
  }

  @Override
  public void ready() {
    // Columns are read again on every call, so the spinner picks up columns added elsewhere.
    perseColumn(mPresenter.getColumns());
    // mNoteIndex is non-null whenever noteStatus is UPDATENOTE, so getNoteId is safe here.
    if (noteStatus == UPDATENOTE && isNeedLoad) {
      mPresenter.loadForId(mNoteIndex.getNoteId());
      isNeedLoad = false;
    }
  }

  @Override
  public void showFailed(int errCode) {

  }

  private void saveNote() {
    // A new note builds a GdNote and derives its index from it; an existing note updates mGdNote
    // and mNoteIndex in place. Both cases end in the same presenter call.
    if (noteStatus == ADDNOTE) {
      GdNote gdNote = initGdNote();
      GdNoteIndex gdNoteIndex = initGdNoteIndex(gdNote);
      mPresenter.saveNote(gdNoteIndex, gdNote);
    } else {
      updateGdNote(mGdNote);
      updateGdNoteIndex(mNoteIndex, mGdNote);
      mPresenter.saveNote(mNoteIndex, mGdNote);
    }
  }

  @Override
  public void showNote(final GdNote gdNote) {
    // The loaded note is copied into the index first, and the title and create time are then read
    // back from the index.
    mGdNote = gdNote;
    updateGdNoteIndex(mNoteIndex, mGdNote);
    title = mNoteIndex.getTitle();
    note_title.setText(title);
    dateLong = mNoteIndex.getCreateTime();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    date = TimeUtils.date2String(new Date(dateLong), sdf);
    note_date.setText(date);
    // Kept for the comparison at save that decides whether the edit time moves.
    preContent = gdNote.getContent();
    arEditor.fromHtml(gdNote.getContent());
  }

  /** 更新 GdNote 对象*/
  public void updateGdNote(GdNote gdNote) {
    // Does what initGdNote does but writes into an existing note, leaving its noteId as it was; a
    // null note is left unchanged.
    if (gdNote != null) {
      if (StringUtils.isEmpty(title)) {
        title = "时光记事本";
      }
      gdNote.setTitle(title);
      gdNote.setCategoryName(mNoteType);
      gdNote.setCreateTime(dateLong);
      gdNote.setEditTime(dateLong);
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      String dateTime = TimeUtils.date2String(new Date(dateLong), sdf);
      gdNote.setMakeTime(dateTime);
      String content = arEditor.getHtml();
      // The edit time moves to now only when the HTML differs from what was loaded; otherwise it
      // stays equal to dateLong.
      if (!content.equals(preContent)) {
        gdNote.setEditTime(System.currentTimeMillis());
      }
      gdNote.setContent(content);
      gdNote.setImgList(HtmlUtils.getHtmlImg(arEditor.getHtml()));
      // dateTime has the form yyyy/MM/dd HH:mm:ss, and each DateUtils part is parsed as an int, so
      // a non-numeric part would throw NumberFormatException.
      gdNote.year = Integer.parseInt(DateUtils.getYear(dateTime));
      gdNote.month = Integer.parseInt(DateUtils.getMonth(dateTime));
      gdNote.day = Integer.parseInt(DateUtils.getDay(dateTime));
      gdNote.hour = Integer.parseInt(DateUtils.getHour(dateTime));
      gdNote.min = Integer.parseInt(DateUtils.getMinute(dateTime));
      gdNote.week = DateUtils.getWeek(dateTime);
    }
  }

  /** 更新 GdNoteIndex 对象*/
  public void updateGdNoteIndex(GdNoteIndex gdNoteIndex, GdNote gdNote) {
    // Copies the note's fields into the index; hour, min and week are not carried over.
    if (gdNoteIndex != null && gdNote != null) {
      gdNoteIndex.setNoteId(gdNote.getNoteId());
      gdNoteIndex.setTitle(gdNote.getTitle());
      gdNoteIndex.setCategoryName(gdNote.getCategoryName());
      gdNoteIndex.setCreateTime(gdNote.getCreateTime());
      gdNoteIndex.setEditTime(gdNote.getEditTime());
      gdNoteIndex.setMakeTime(gdNote.getMakeTime());
      gdNoteIndex.setContent(gdNote.getContent());
      gdNoteIndex.setImgList(gdNote.getImgList());
      gdNoteIndex.setYear(gdNote.getYear());
      gdNoteIndex.setMonth(gdNote.getMonth());
      gdNoteIndex.setDay(gdNote.getDay());
      gdNoteIndex.setContent(gdNote.getContent());
    }
  }

  /** 初始化 GdNote 对象*/
  public GdNote initGdNote() {

    // The noteId is not set here, so the index built from this note takes whatever id a fresh
    // GdNote reports.
    GdNote gdNote = new GdNote();
    //判空，若没有标题则统一使用时光记事本
    if (StringUtils.isEmpty(title)) {
      title = "时光记事本";
    }
    gdNote.setTitle(title);
    gdNote.setCategoryName(mNoteType);
    gdNote.setCreateTime(dateLong);
    gdNote.setEditTime(dateLong);
    // 制作时间使用创建时间
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    String dateTime = TimeUtils.date2String(new Date(dateLong), sdf);
    gdNote.setMakeTime(dateTime);
    // The editor HTML is read once for the content and again for the image list.
    String content = arEditor.getHtml();
    if (!content.equals(preContent)) {
      gdNote.setEditTime(System.currentTimeMillis());
    }
    gdNote.setContent(content);
    gdNote.setImgList(HtmlUtils.getHtmlImg(arEditor.getHtml()));

    int year = Integer.parseInt(DateUtils.getYear(dateTime));
    int month = Integer.parseInt(DateUtils.getMonth(dateTime));
    int day = Integer.parseInt(DateUtils.getDay(dateTime));
    int hour = Integer.parseInt(DateUtils.getHour(dateTime));
    int min = Integer.parseInt(DateUtils.getMinute(dateTime));
    String week = DateUtils.getWeek(dateTime);

    gdNote.year = year;
    gdNote.month = month;
    gdNote.day = day;
    gdNote.hour = hour;
    gdNote.min = min;
    gdNote.week = week;

    return gdNote;
  }

  /** 初始化 GdNoteIndex 对象*/
  public GdNoteIndex initGdNoteIndex(GdNote gdNote) {
    GdNoteIndex gdNoteIndex = new GdNoteIndex();
    gdNoteIndex.setNoteId(gdNote.getNoteId());
    gdNoteIndex.setTitle(gdNote.getTitle());
    gdNoteIndex.setCategoryName(gdNote.categoryName);
    gdNoteIndex.setCreateTime(gdNote.getCreateTime());
    gdNoteIndex.setEditTime(gdNote.getEditTime());
    gdNoteIndex.setMakeTime(gdNote.getMakeTime());
    gdNoteIndex.setContent(gdNote.getContent());
    gdNoteIndex.setImgList(gdNote.getImgList());
    gdNoteIndex.setYear(gdNote.getYear());
    gdNoteIndex.setMonth(gdNote.getMonth());
    gdNoteIndex.setDay(gdNote.getDay());
    gdNoteIndex.setContent(gdNote.getContent());
    return gdNoteIndex;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding lets AREditor receive the image picker result started through openImagePicker.
    arEditor.onActivityResult(requestCode, resultCode, data);
  }
}
