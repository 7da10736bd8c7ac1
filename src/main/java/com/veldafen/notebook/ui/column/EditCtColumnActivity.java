/*
 * Shows the countdown columns as an editable list whose rows can be removed, with loading and
 * removal left to CtColumnPresenter. init builds the RecyclerView with a vertical layout, the same
 * item decoration and row layout as the note column screen, and an edit-mode adapter whose remove
 * callback goes to the presenter. ready asks the presenter to load, and the presenter reports back
 * through showColumns. The view bound to ct_back closes the screen.
 */
package com.veldafen.notebook.ui.column;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldafen.notebook.R;
import com.veldafen.notebook.adapter.CtColumnAdapter;
import com.veldafen.notebook.ads.CtColumnInterface;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.presenter.CtColumnPresenter;
import com.veldafen.notebook.ui.PresenterActivity;
import com.veldafen.notebook.view.decoration.ColumnItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EditCtColumnActivity extends PresenterActivity<CtColumnInterface, CtColumnPresenter> implements CtColumnInterface {

    @BindView(R.id.edit_ctcolumn_container)
    public RecyclerView edit_ctcolumn_container;
    @BindView(R.id.ct_back) public TextView back;
    /**
     * Created in init; showColumns and the remove callback rely on it, so init must come before
     * any presenter callback.
     */
    private CtColumnAdapter mColumnAdapter;
    private List<CtColumn> mColumns;

    @Override
    public void init() {
        mColumns  =    new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        edit_ctcolumn_container.setLayoutManager(layoutManager);
        edit_ctcolumn_container.addItemDecoration(new ColumnItemDecoration());

        mColumnAdapter = new CtColumnAdapter(R.layout.adapter_column_item, mColumns);
        // Edit mode lets a row's remove action reach this listener, which hands the CtColumn to
        // the presenter without touching mColumns here.
        mColumnAdapter.setEdit(true);
        mColumnAdapter.setOnRemoveItemListener(new CtColumnAdapter.OnRemoveItemListener() {
            @Override
            public void onRemoveItem(CtColumn column) {
                mPresenter.removeColumn(column);
            }
        });
        edit_ctcolumn_container.setAdapter(mColumnAdapter);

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
    public void showColumns(List<CtColumn> data) {
        // Null or empty data is ignored and the current rows stay. Otherwise mColumns, the list
        // passed to the adapter in init, is cleared and addData appends the new rows.
        if (data!=null && data.size()>0){
            mColumns.clear();
            mColumnAdapter.addData(data);
        }
    }

    @Override
    public CtColumnPresenter createPresenter() {
        return new CtColumnPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ctcolumn_edit;
    }

    @Override
    public void showCountdownCount(int count) {

    }
}
