/*
 * Lists the notes of one column. init takes the column name from the "column" extra and sets up a
 * RecyclerView whose adapter and item decoration share one list, noteIndices. ready fills the
 * spinner and asks the presenter to load that column, and the presenter answers through
 * showNoteIndexes. Picking a different column in the spinner reloads the list, and the add button
 * opens NoteActivity for a new note in the current column.
 */
package com.veldafen.notebook.ui.note;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldafen.notebook.R;
import com.veldafen.notebook.adapter.GdNoteIndexAdapter;
import com.veldafen.notebook.ads.GdNoteIndexInterface;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.presenter.GdNoteIndexPresenter;
import com.veldafen.notebook.ui.PresenterActivity;
import com.veldafen.notebook.view.decoration.IndexItemDecoration;
import com.veldafen.notebook.view.spinnerview.NiceSpinner;
import com.veldafen.notebook.view.spinnerview.OnSpinnerItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/** 笔记列表页*/
public class NoteIndexActivity
    extends PresenterActivity<GdNoteIndexInterface, GdNoteIndexPresenter>
    implements GdNoteIndexInterface {

  @BindView(R.id.note_column)
  public NiceSpinner spinner;
  @BindView(R.id.noteindex_container)
  public RecyclerView noteindex_container;
  @BindView(R.id.add_note)
  public TextView add_note;
  @BindView(R.id.noteindex_back)
  public TextView noteindex_back;

  private List<String> columnList;
  private List<GdNoteIndex> noteIndices;
  private GdNoteIndexAdapter mGdNoteIndexAdapter;
  /**
   * Column currently shown; starts from the intent and follows the spinner.
   */
  private String type;

  @Override
  public int getLayout() {
    return R.layout.activity_note_list;
  }

  @Override
  public GdNoteIndexPresenter createPresenter() {
    return new GdNoteIndexPresenter();
  }

  @Override
  public void init() {

    type = getIntent().getStringExtra("column");
    columnList = new ArrayList<>();
    noteIndices = new ArrayList<>();

    // The adapter and the decoration get the same list, so clearing it in showNoteIndexes affects
    // both.
    mGdNoteIndexAdapter = new GdNoteIndexAdapter(R.layout.adapter_noteindex_item, noteIndices);
    IndexItemDecoration dec = new IndexItemDecoration(noteIndices);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    noteindex_container.addItemDecoration(dec);
    noteindex_container.setAdapter(mGdNoteIndexAdapter);
    noteindex_container.setLayoutManager(layoutManager);

    add_note.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        Intent intent = new Intent(NoteIndexActivity.this, NoteActivity.class);
        // NoteActivity reads "columnType" to choose the new note's category.
        intent.putExtra("columnType", type);
        startActivity(intent);
      }
    });

    noteindex_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        finish();
      }
    });
  }

  @Override
  public void failed() {

  }

  @Override
  public void ready() {
    // The spinner is rebuilt before the load, and the load uses whatever type holds at that
    // moment.
    perseColumn(mPresenter.getColumns());
    mPresenter.load(type);
  }

  @Override
  public void showNoteIndexes(final List<GdNoteIndex> noteIndexes) {
    // A null result leaves the previous entries on screen, while an empty list clears them.
    if (noteIndexes != null) {
      noteIndices.clear();
      mGdNoteIndexAdapter.addData(noteIndexes);
    }
  }


  private void perseColumn(List<Column> columns) {
    columnList.clear();
    if (columns != null && columns.size() > 0) {
      for (int i = 0; i < columns.size(); i++) {
        columnList.add(columns.get(i).columnName);
      }
    }
    // Unlike NoteActivity, no "新建" entry is added, so spinner positions map directly to column
    // names.
    int pos = columnList.indexOf(type);
    spinner.attachDataSource(columnList);
    spinner.setSelectedIndex(pos);
    spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
      @Override
      public void onItemSelected(NiceSpinner niceSpinner, View view, int position, long id) {
        String columnName = columnList.get(position);
        // Choosing the column already shown does nothing, so no extra load runs.
        if (!type.equals(columnName)) {
          type = columnName;
          mPresenter.load(type);
        }
      }
    });
  }
}
