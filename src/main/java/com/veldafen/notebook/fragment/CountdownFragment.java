/*
 * Shows countdown entries grouped by user-defined columns, switching in one screen between the
 * countdown list and a column picker opened by tapping the title. The presenter loads data and
 * answers through showColumns, showCountdownList and showCountdownCount; currentCtColumnName
 * decides which list is loaded and which column a new countdown is given. While the list holds
 * items, a Timer redraws it once per second so remaining times advance, and onPause stops it. New
 * columns are added through a dialog, while editing columns, adding countdowns and previewing them
 * happen in other activities.
 */
package com.veldafen.notebook.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.veldafen.notebook.adapter.CountdownAdapter;
import com.veldafen.notebook.adapter.CtColumnAdapter;
import com.veldafen.notebook.ads.CountdownInterface;
import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.presenter.CountdownPresenter;
import com.veldafen.notebook.ui.column.EditCtColumnActivity;
import com.veldafen.notebook.ui.countdown.CountDownActivity;
import com.veldafen.notebook.ui.countdown.CountdownPreviewAcitivity;
import com.veldafen.notebook.utils.AnimationUtils;
import com.veldafen.notebook.view.decoration.ColumnItemDecoration;
import com.veldafen.notebook.view.decoration.CountdownItemDecoration;
import com.veldafen.notebook.view.dialog.GdDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时界面
 */
public class CountdownFragment extends PresenterFragment<CountdownInterface, CountdownPresenter> implements CountdownInterface {

    /**
     * View mode: 0 shows the countdown list and the add button, 1 shows the column picker; a title
     * tap toggles it and picking a column sets it back to 0.
     */
    private int status;

    @BindView(R.id.countdown_column_mode)
    public LinearLayout countdown_column_mode;

    @BindView(R.id.countdownindex_mode)
    public LinearLayout countdownindex_mode;


    @BindView(R.id.countdown_column_edit)
    public TextView countdown_column_edit;

    @BindView(R.id.add_countdown_column_btn)
    public RelativeLayout add_countdown_column_btn;

    @BindView(R.id.countdown_column_container)
    public RecyclerView countdown_column_container;

    @BindView(R.id.countdown_count)
    public TextView countdown_count;

    @BindView(R.id.countdown_title)
    public TextView countdown_title;

    @BindView(R.id.countdownindex_container)
    public RecyclerView countdownindex_container;

    @BindView(R.id.floataddbutton)
    public ImageView floataddbutton;

    /**
     * Backing list shared by the countdown adapter and its item decoration, so after init it is
     * only cleared and refilled in place, never replaced.
     */
    private List<CountdownBean> countdownList;
    /**
     * Backing list of the column adapter; index 0 holds the 全部倒计时 entry inserted by showColumns.
     */
    private List<CtColumn> mCloumns;

    private CtColumnAdapter mColumnAdapter;
    private CountdownAdapter mCountdownAdapter;
    private AnimationUtils animationUtils;
    /**
     * Name of the selected column; 全部倒计时 means all countdowns and is not a stored column of its
     * own.
     */
    private String currentCtColumnName;

    /**
     * Both are null while no refresh is running; pauseTimer resets them.
     */
    private TimerTask timerTask;
    private Timer mTimer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_countdown, container, false);
    }

    @Override
    public CountdownPresenter createPresenter() {
        return new CountdownPresenter();
    }

    @Override
    public void hiddenChanged(boolean hidden) {

    }

    @Override
    public void init() {

        animationUtils = new AnimationUtils();
        countdownList = new ArrayList<>();
        currentCtColumnName = "全部倒计时";
        countdown_title.setText("全部倒计时");

        //点击分类名称切换到分类选择模式
        countdown_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the picker hides the list and the add button; closing it reloads the
                // list for currentCtColumnName, which is unchanged if no column was picked, and
                // turns the title arrow back.
                if (status == 0) {
                    countdownindex_mode.setVisibility(View.GONE);
                    countdown_column_mode.setVisibility(View.VISIBLE);
                    floataddbutton.setVisibility(View.GONE);
                    status = 1;
                    //获取到标题处的小三角Drawable
                    Drawable drawable = countdown_title.getCompoundDrawables()[2];
                    animationUtils.showDropDown(drawable);
                } else {

                    countdown_title.setText(currentCtColumnName);
                    mPresenter.loadCountdownList(currentCtColumnName);

                    countdownindex_mode.setVisibility(View.VISIBLE);
                    countdown_column_mode.setVisibility(View.GONE);
                    floataddbutton.setVisibility(View.VISIBLE);
                    status = 0;
                    //获取到标题处的小三角Drawable
                    animationUtils.dismissDropDown(countdown_title.getCompoundDrawables()[2]);

                }
            }
        });

        // The adapter and the decoration below receive this second list instance, so it is the one
        // later refilled.
        countdownList = new ArrayList<>();

        //编辑分类按钮
        countdown_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EditCtColumnActivity.class);
                startActivity(intent);
            }
        });

        //添加分类按钮
        add_countdown_column_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        // An empty name only shows a toast and leaves the dialog open; otherwise
                        // the new column is sorted last, e.g. with getCtColumnCount returning 3
                        // its sort is 4, and the columns are reloaded before the dialog closes.
                        String content = gdDialog.getContent();
                        if (!StringUtils.isEmpty(content)) {
                            CtColumn ctColumn = new CtColumn();
                            ctColumn.setCtColumnName(content);
                            ctColumn.setCtSort(mPresenter.getCtColumnCount() + 1);
                            mPresenter.addCtColumn(ctColumn);
                            load();
                            gdDialog.dismiss();
                        } else {
                            ToastUtils.showShort("分类名不能为空");
                        }

                    }
                });
                gdDialog.setDialogTitle("添加倒计时分类");
                gdDialog.show();
            }
        });

        //初始化分类列表适配器
        mCloumns = new ArrayList<>();
        // The adapter keeps mCloumns as its data list, which is why showColumns clears this list
        // before calling addData.
        mColumnAdapter = new CtColumnAdapter(R.layout.adapter_column_item, mCloumns);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        countdown_column_container.setLayoutManager(layoutManager);
        countdown_column_container.addItemDecoration(new ColumnItemDecoration());
        countdown_column_container.setAdapter(mColumnAdapter);

        //初始化, 加入 recycler_view。
        mCountdownAdapter = new CountdownAdapter(R.layout.adapter_countdown_item, countdownList);
        // The decoration gets the same list instance as the adapter, so it sees every refill.
        CountdownItemDecoration decoration = new CountdownItemDecoration(countdownList);
        LinearLayoutManager n_layoutManager = new LinearLayoutManager(getContext());
        countdownindex_container.addItemDecoration(decoration);

        countdownindex_container.setAdapter(mCountdownAdapter);
        countdownindex_container.setLayoutManager(n_layoutManager);

        //倒计时卡片点击事件
        mCountdownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // position indexes countdownList directly, which matches the rows because it is
                // the adapter's own data list.
                CountdownBean countdownBean = countdownList.get(position);
                Intent intent = new Intent(getContext(), CountdownPreviewAcitivity.class);

                intent.putExtra("countdownData", countdownBean);

                startActivity(intent);
            }
        });

        //分类列表点击事件
        mColumnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Picking a column, including the 全部倒计时 entry at position 0, loads its countdowns
                // and returns to list mode just as a second title tap would, but with the newly
                // picked name.
                CtColumn ctColumn = mCloumns.get(position);
                currentCtColumnName = ctColumn.getCtColumnName();
                countdown_title.setText(currentCtColumnName);
                mPresenter.loadCountdownList(currentCtColumnName);

                countdownindex_mode.setVisibility(View.VISIBLE);
                countdown_column_mode.setVisibility(View.GONE);
                floataddbutton.setVisibility(View.VISIBLE);
                status = 0;
                //获取到标题处的小三角Drawable
                animationUtils.dismissDropDown(countdown_title.getCompoundDrawables()[2]);
            }
        });

        //跳转到添加倒计时界面
        floataddbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CountDownActivity.class);
                // The all-countdowns view has no column of its own, so a countdown added from it
                // is given 未分类 instead.
                if ("全部倒计时".equals(currentCtColumnName)) {
                    intent.putExtra("columnType", "未分类");
                } else {
                    intent.putExtra("columnType", currentCtColumnName);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second refresh while the fragment is paused.
        pauseTimer();
    }

    /**
     * Cancels the task and the timer and clears both fields, so a repeat call, or a call before
     * any timer exists, does nothing.
     */
    public void pauseTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Redraws the countdown list every second: the first run is 2000 ms after scheduling, then
     * every 1000 ms, and because Timer runs tasks on its own thread the redraw is posted to the UI
     * thread.
     */
    private void doTimer() {

        //停止之前的计时器，避免重复刷新
        pauseTimer();

        mTimer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCountdownAdapter.notifyDataSetChanged();
                    }
                });
            }

        };

        mTimer.schedule(timerTask, 2000, 1000);

    }


    @Override
    public void ready() {

        //判断该分类是否还存在
        if (!mPresenter.isExistColumn(currentCtColumnName)) {
            currentCtColumnName = "全部倒计时";
            countdown_title.setText("全部倒计时");
        }
        // Requests the presenter's load first, then the list for the chosen column, then the
        // count.
        mPresenter.load();

        mPresenter.loadCountdownList(currentCtColumnName);

        mPresenter.loadCountdownCount();
    }

    @Override
    public void logined() {

    }

    @Override
    public void showColumns(List<CtColumn> cloumns) {
        // A null or empty result leaves the picker as it was; otherwise the 全部倒计时 entry is
        // inserted at index 0 of the given list with sort 0, so two stored columns give three
        // rows.
        if (cloumns != null && cloumns.size() > 0) {
            CtColumn ctColumn = new CtColumn();
            ctColumn.setCtColumnName("全部倒计时");
            ctColumn.setCtSort(0);
            cloumns.add(0, ctColumn);
            mCloumns.clear();
            mColumnAdapter.addData(cloumns);
        }
    }

    @Override
    public void showCountdownCount(int count) {
        countdown_count.setText("总共" + count + "条");
    }

    @Override
    public void showCountdownList(List<CountdownBean> countdownBeanList) {

        // A null result keeps the current items. The timer is started only when items are present,
        // so an empty result leaves any running timer as it was.
        if (countdownBeanList != null) {
            countdownList.clear();
            mCountdownAdapter.addData(countdownBeanList);
        }

        if (countdownList != null && countdownList.size() > 0) {
            doTimer();
        }

    }

    @Override
    public void showCountDownBean(CountdownBean countdownBean) {

    }

    @Override
    public void showFailed() {

    }
}
