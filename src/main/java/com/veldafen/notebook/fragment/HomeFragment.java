/*
 * Shows the note list for one column and, after a tap on the title, a column management panel,
 * switching between the two by toggling view visibility and the status field. HomePresenter does
 * the data work: ready() asks it for columns, the note index of currentColumnName and the note
 * count, and showColumns, showNoteIndexes and showNoteCount copy results into the lists the two
 * RecyclerView adapters were built over. Picking a column, adding one through the dialog, or
 * tapping the title again all lead back to loadNoteIndex with the chosen name, and
 * currentColumnName also decides which column a newly written note is filed under.
 */
package com.veldafen.notebook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.veldafen.notebook.R;
import com.veldafen.notebook.adapter.ColumnAdapter;
import com.veldafen.notebook.adapter.GdNoteIndexAdapter;
import com.veldafen.notebook.ads.HomeInterface;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.presenter.HomePresenter;
import com.veldafen.notebook.ui.column.EditColumnActivity;
import com.veldafen.notebook.ui.note.NoteActivity;
import com.veldafen.notebook.utils.AnimationUtils;
import com.veldafen.notebook.view.decoration.ColumnItemDecoration;
import com.veldafen.notebook.view.decoration.IndexItemDecoration;
import com.veldafen.notebook.view.dialog.GdDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends PresenterFragment<HomeInterface, HomePresenter> implements HomeInterface {

    @BindView(R.id.column_mode)
    public LinearLayout column_mode;
    @BindView(R.id.noteindex_mode)
    public LinearLayout noteindex_mode;
    @BindView(R.id.gd_column_edit)
    public TextView gd_column_edit;
    @BindView(R.id.add_column_btn)
    public RelativeLayout add_column_btn;

    @BindView(R.id.column_container)
    public RecyclerView column_container;

    @BindView(R.id.note_count)
    public TextView note_count;//总共几篇笔记
    @BindView(R.id.home_title)
    public TextView home_title;//分类查询 与分类管理切换
    @BindView(R.id.noteindex_container)
    public RecyclerView noteindex_container;
    @BindView(R.id.add_note)
    public TextView add_note;//写笔记
    @BindView(R.id.note_icon)
    public ImageView note_icon;

    private GdNoteIndexAdapter mGdNoteIndexAdapter;

    private int status;//0笔记展示，1分类管理
    /**
     * Shared by mGdNoteIndexAdapter and IndexItemDecoration, so it is updated in place (clear then
     * addData) and never replaced; a new list would leave the decoration reading stale entries.
     */
    private List<GdNoteIndex> noteIndices;
    private AnimationUtils animationUtils;

    private ColumnAdapter mColumnAdapter;
    /**
     * Backing list of mColumnAdapter; item clicks index into it directly, so it has to stay the
     * same list the adapter displays.
     */
    private List<Column> mCloumns;
    /**
     * Name of the column whose notes are shown; the literal 全部笔记 stands for all notes and is also
     * what ready() falls back to when the name no longer exists.
     */
    private String currentColumnName;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void init() {
        animationUtils = new AnimationUtils();
        currentColumnName = "全部笔记";
        home_title.setText("全部笔记");
        home_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With status 0 the note list is showing, so the tap opens the column panel and
                // hides the note list, its icon and the write button; index 2 of
                // getCompoundDrawables() is the title's right-hand drawable, which showDropDown
                // animates.
                if (status == 0) {
                    noteindex_container.setVisibility(View.GONE);
                    note_icon.setVisibility(View.GONE);
                    column_mode.setVisibility(View.VISIBLE);
                    add_note.setVisibility(View.GONE);
                    gd_column_edit.setVisibility(View.VISIBLE);
                    status = 1;
                    animationUtils.showDropDown(home_title.getCompoundDrawables()[2]);
                } else {
                    // Closing the panel without choosing a column restores the title, refetches
                    // the index for currentColumnName, then reverses every visibility change of
                    // the open branch.
                    home_title.setText(currentColumnName);
                    mPresenter.loadNoteIndex(currentColumnName);
                    noteindex_container.setVisibility(View.VISIBLE);
                    note_icon.setVisibility(View.VISIBLE);
                    column_mode.setVisibility(View.GONE);
                    add_note.setVisibility(View.VISIBLE);
                    gd_column_edit.setVisibility(View.GONE);
                    status = 0;
                    animationUtils.dismissDropDown(home_title.getCompoundDrawables()[2]);
                }
            }
        });
        noteIndices = new ArrayList<>();

        gd_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EditColumnActivity.class);
                startActivity(intent);
            }
        });

        add_column_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() is null once the fragment is detached, and GdDialog needs an
                // Activity, so the click is ignored then.
                if (getActivity() == null) {
                    return;
                }
                final GdDialog gdDialog = new GdDialog(getActivity());
                gdDialog.setOnDialogBtnClickListener(new GdDialog.DialogBtnClickListener() {
                    @Override
                    public void leftBtnClicked(View view) {
                        gdDialog.dismiss();
                    }

                    @Override
                    public void rightBtnClicked(View view) {
                        String content = gdDialog.getContent();
                        // A missing or empty name is refused; any other text from the dialog
                        // becomes the column name.
                        if (!StringUtils.isEmpty(content)) {
                            Column column = new Column();
                            column.setColumnName(content);
                            // Sort is one past the presenter's current column count, e.g. with 3
                            // columns the new one gets 4 and lands after them; the all-notes row
                            // added in showColumns uses 0.
                            column.setSort(mPresenter.getColumnCount() + 1);
                            mPresenter.addColumn(column);
                            // load() from PresenterFragment calls ready() again, which refetches
                            // columns, the note index and the count so the new column appears in
                            // the panel.
                            load();
                            gdDialog.dismiss();
                        } else {
                            ToastUtils.showShort("分类名不能为空");
                        }
                    }
                });
                gdDialog.show();
            }
        });

        mCloumns = new ArrayList<>();
        mColumnAdapter = new ColumnAdapter(R.layout.adapter_column_item, mCloumns);
        mColumnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mCloumns, whose entry 0 is the all-notes row inserted by showColumns.
                currentColumnName = mCloumns.get(position).columnName;
                // The same view reset as closing the panel from the title, but currentColumnName
                // is switched first so the title, the refetch and later new notes all use the
                // chosen column.
                home_title.setText(currentColumnName);

                mPresenter.loadNoteIndex(currentColumnName);

                noteindex_container.setVisibility(View.VISIBLE);
                note_icon.setVisibility(View.VISIBLE);
                column_mode.setVisibility(View.GONE);
                add_note.setVisibility(View.VISIBLE);
                gd_column_edit.setVisibility(View.GONE);

                // Resetting status to 0 keeps the next title tap in step, so it opens the panel
                // rather than closing it.
                status = 0;
                animationUtils.dismissDropDown(home_title.getCompoundDrawables()[2]);
            }
        });
        LinearLayoutManager columnManager = new LinearLayoutManager(getContext());
        column_container.setLayoutManager(columnManager);
        column_container.addItemDecoration(new ColumnItemDecoration());
        column_container.setAdapter(mColumnAdapter);


        // The adapter and the decoration get the same noteIndices list, so one update in
        // showNoteIndexes reaches both.
        mGdNoteIndexAdapter = new GdNoteIndexAdapter(R.layout.adapter_noteindex_item, noteIndices);

        IndexItemDecoration indexItemDecoration = new IndexItemDecoration(noteIndices);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        noteindex_container.addItemDecoration(indexItemDecoration);
        noteindex_container.setAdapter(mGdNoteIndexAdapter);
        noteindex_container.setLayoutManager(linearLayoutManager);

        add_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NoteActivity.class);
                // From the all-notes view a new note is given columnType 未分类 instead of the
                // all-notes label; any other current column name is passed through unchanged.
                if ("全部笔记".equals(currentColumnName)) {
                    intent.putExtra("columnType", "未分类");
                } else {
                    intent.putExtra("columnType", currentColumnName);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    public void failed() {

    }

    @Override
    public void ready() {
        // Checked before any loading so that, when the current column no longer exists, the title
        // and the index query fall back to all notes instead of using the stale name.
        if (!mPresenter.isExistColumn(currentColumnName)) {
            currentColumnName = "全部笔记";
            home_title.setText("全部笔记");
        }
        mPresenter.load();
        mPresenter.loadNoteIndex(currentColumnName);
        mPresenter.getNoteCount();
    }

    @Override
    public void logined() {

    }

    @Override
    public void showColumns(List<Column> columns) {
        // A null or empty result leaves the previous rows on screen. Otherwise an all-notes Column
        // with sort 0 is inserted at index 0 of the caller's own list, so adapter position 0 is
        // the all-notes row.
        if (columns != null && columns.size() > 0) {
            Column column = new Column();
            column.setColumnName("全部笔记");
            column.setSort(0);
            columns.add(0, column);

            // The adapter was built over mCloumns, so clearing it before addData replaces the rows
            // instead of appending a second copy on every ready().
            mCloumns.clear();
            mColumnAdapter.addData(columns);
        }
    }

    @Override
    public void showNoteCount(int count) {
        // The count is concatenated into the label, e.g. 5 gives 总共5篇笔记.
        note_count.setText("总共" + count + "篇笔记");
    }

    @Override
    public void showNoteIndexes(List<GdNoteIndex> noteIndexes) {
        // A null result keeps the old entries; an empty list clears them, since clear() runs
        // before addData.
        if (noteIndexes != null) {
            noteIndices.clear();
            mGdNoteIndexAdapter.addData(noteIndexes);
        }
    }

    @Override
    public void hiddenChanged(boolean hidden) {

    }
}
