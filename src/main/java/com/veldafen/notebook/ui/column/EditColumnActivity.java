/*
 * Shows the note columns as an editable list whose rows can be removed, with loading and removal
 * left to ColumnPresenter. init sets up the RecyclerView with a vertical layout, the column item
 * decoration and an edit-mode adapter whose remove callback goes to the presenter. ready asks the
 * presenter to load, and the presenter answers through showColumns. The back view just closes the
 * screen.
 */
package com.veldafen.notebook.ui.column;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldafen.notebook.R;
import com.veldafen.notebook.adapter.ColumnAdapter;
import com.veldafen.notebook.ads.ColumnInterface;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.presenter.ColumnPresenter;
import com.veldafen.notebook.ui.PresenterActivity;
import com.veldafen.notebook.view.decoration.ColumnItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EditColumnActivity extends PresenterActivity<ColumnInterface, ColumnPresenter> implements ColumnInterface {

    @BindView(R.id.edit_column_container)
    public RecyclerView edit_column_container;
    @BindView(R.id.back) public TextView back;
    /**
     * Created in init; showColumns and the remove callback both use it, so init has to run before
     * the presenter reports any data.
     */
    private ColumnAdapter mColumnAdapter;
    private List<Column> mColumns;

    @Override
    public void init() {
        mColumns  =    new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        edit_column_container.setLayoutManager(layoutManager);
        edit_column_container.addItemDecoration(new ColumnItemDecoration());

        mColumnAdapter = new ColumnAdapter(R.layout.adapter_column_item, mColumns);
        // With edit mode on, a row's remove action reaches the listener below, which passes the
        // Column to the presenter; this class does not change mColumns at that point.
        mColumnAdapter.setEdit(true);
        mColumnAdapter.setOnRemoveItemListener(new ColumnAdapter.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(Column column) {
                mPresenter.removeColumn(column);
            }
        });
        edit_column_container.setAdapter(mColumnAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void ready() {
        mPresenter.load();
    }

    @Override
    public void showColumns(List<Column> data) {
        // Null or empty results are ignored, so the rows already shown stay. Otherwise mColumns,
        // the list given to the adapter in init, is cleared before addData appends the new rows.
        if (data!=null && data.size()>0){
            mColumns.clear();
            mColumnAdapter.addData(data);
        }
    }

    @Override
    public ColumnPresenter createPresenter() {
        return new ColumnPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_column_edit;
    }

    @Override
    public void showNoteCount(int count) {

    }
}
