/*
 * Creates a new countdown or edits one passed in the launching intent, then saves it through the
 * presenter and adds or moves a matching calendar reminder. init picks the mode and loads the
 * working fields either from defaults or from the bean. ready then calls initData, which fills the
 * views and attaches listeners. Text watchers, the date and column dialogs and the pin switch keep
 * the working fields in step with the screen. On save, after the calendar permission check passes,
 * the fields are copied onto the bean and the main activity is started.
 */
package com.veldafen.notebook.ui.countdown;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.veldafen.notebook.R;
import com.veldafen.notebook.ads.CountdownInterface;
import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.presenter.CountdownPresenter;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.PresenterActivity;
import com.veldafen.notebook.utils.CalendarRemindUtils;
import com.veldafen.notebook.utils.DateUtils;
import com.veldafen.notebook.utils.PerssionUtils;
import com.veldafen.notebook.view.dialog.CompileDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CountDownActivity extends PresenterActivity<CountdownInterface, CountdownPresenter> implements View.OnClickListener , CountdownInterface{

    private String TAG = "CompileActivity";
    /**
     * Values of countdownStatus: ADDCOUNTDOWN when no bean came with the intent, UPDATECOUNTDOWN
     * when one did.
     */
    private static final int ADDCOUNTDOWN = 1;
    private static final int UPDATECOUNTDOWN = 2;
    private String type;
    @BindView(R.id.finish_head)
    public ImageView finishHead;
    @BindView(R.id.head_title)
    public TextView headTitle;
    @BindView(R.id.head_save)
    public TextView headSave;
    @BindView(R.id.arrows)
    public TextView arrows;
    @BindView(R.id.bgcolor)
    public RelativeLayout bgcolor;
    @BindView(R.id.date)
    public RelativeLayout date;
    @BindView(R.id.stick)
    public RelativeLayout stick;
    @BindView(R.id.class_type)
    public View classType;
    @BindView(R.id.remark)
    public TextView remark;
    @BindView(R.id.edit_import)
    public EditText editImport;
    @BindView(R.id.switch_compile)
    public SwitchCompat switchCompile;
    @BindView(R.id.screen_open_state)
    public SwitchCompat screen_open_state;
    @BindView(R.id.compile_headline)
    public EditText compileHeadline;
    @BindView(R.id.class_type_value)
    public TextView classTypeValue;
    @BindView(R.id.compile_bg)
    public View compileBg;
    @BindView(R.id.compile_date)
    public TextView compileDate;

    /**
     * The bean that saveCountdown fills and hands to the presenter; after init it is never null,
     * because a fresh one is created when the intent carries none.
     */
    private CountdownBean mCountdownBean;
    private String  mCountdownType;
    // 倒计时id--新建为1，编辑为2
    private int countdownStatus;

    private String countdownTitle;
    /**
     * Title and date as loaded in edit mode. saveCountdown compares dateStr with preDateStr and
     * uses preCountdownTitle to find the old calendar event to delete.
     */
    private String preCountdownTitle;
    private String preDateStr;
    private String dateStr;
    /**
     * Pin flag is kept as the string "0" or "1". stickTime holds the moment it was pinned, or
     * createTime while unpinned.
     */
    private String mStick;
    private String mRemark;

    private long createTime;
    private long dateLong;
    private long stickTime;

    private ArrayList<String> columnList;

    @Override
    public void init() {
        // A bean in the countdownData extra means edit mode, and its own type overrides the
        // columnType extra. Without a bean, a missing or empty columnType falls back to the
        // default type string.
        mCountdownType = getIntent().getStringExtra("columnType");
        mCountdownBean = (CountdownBean) getIntent().getSerializableExtra("countdownData");
        columnList = new ArrayList<>();
        if(mCountdownBean!=null){
            mCountdownType = mCountdownBean.getType();
            countdownStatus = UPDATECOUNTDOWN;
        } else {
            if (StringUtils.isEmpty(mCountdownType)){
                mCountdownType = "未分类";
            }
            mCountdownBean = new CountdownBean();
            countdownStatus = ADDCOUNTDOWN;
        }
        // 新建
        if (countdownStatus == ADDCOUNTDOWN){
            // A new countdown is dated today in yyyy/MM/dd form, which saveCountdown extends to
            // "yyyy/MM/dd 00:00" for the reminder. stickTime equals createTime because the item
            // starts unpinned.
            createTime = System.currentTimeMillis();
            dateLong = System.currentTimeMillis();
            SimpleDateFormat noTimeFormat = new SimpleDateFormat("yyyy/MM/dd");
            dateStr = TimeUtils.date2String(new Date(dateLong),noTimeFormat);
            countdownTitle = "倒计时";
            mStick = "0";
            stickTime = createTime;
        } else {
            // Edit mode copies each working field from the bean and keeps the loaded title and
            // date for comparison on save.
            countdownTitle = mCountdownBean.getHeadline();
            preCountdownTitle = mCountdownBean.getHeadline();
            mStick = mCountdownBean.getStick();
            stickTime = mCountdownBean.getStickTime();
            createTime = mCountdownBean.getCreateTime();
            mRemark = mCountdownBean.getRemark();
            dateStr = mCountdownBean.getDate();
            preDateStr = mCountdownBean.getDate();
        }

        compileHeadline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps countdownTitle in step with the headline field on every change, so save
                // uses what the field shows.
                countdownTitle = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editImport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the remark after each edit; a remark that has been cleared is stored as
                // an empty string rather than null.
                mRemark = s.toString();
            }
        });

    }

    /**
     * Copies the working fields onto the bean, updates the calendar, then saves through the
     * presenter. A new countdown asks for a reminder at midnight of its date. An edited one moves
     * its reminder only when the date string differs from the loaded one: it deletes the event
     * found by the old title and adds one under the current title. If only the title changes, the
     * calendar is left as it was.
     */
    private void saveCountdown(){
        if (mCountdownBean!=null){
            mCountdownBean.setHeadline(countdownTitle);
            mCountdownBean.setType(mCountdownType);
            mCountdownBean.setStick(mStick);
            mCountdownBean.setCreateTime(createTime);
            mCountdownBean.setStickTime(stickTime);
            mCountdownBean.setRemark(mRemark);
            mCountdownBean.setDate(dateStr);
            // 添加日历提醒
            if (countdownStatus == ADDCOUNTDOWN){
                addCalendarRemind(dateStr + " 00:00", countdownTitle);
            } else {
                if (!dateStr.equals(preDateStr)){
                    delCalendarRemind(preCountdownTitle);
                    addCalendarRemind(dateStr + " 00:00", countdownTitle);
                }
            }
            // 保存
            mPresenter.saveCountdownBean(mCountdownBean);
        }
    }

    // 增加日历提醒
    private void addCalendarRemind(String date, String title){
        // 时间转换
        try {
            // Turns the "yyyy/MM/dd 00:00" string into milliseconds. Below Android N no event is
            // added, and any exception from the conversion or the insert is only printed, so
            // saving still goes ahead without a reminder.
            long calenddarTime = DateUtils.getTimeMillisForDate(this,date);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                CalendarRemindUtils.addCalendarEvent(this,title,title,calenddarTime,0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delCalendarRemind(String title){
        // Events are found by title alone, the only key passed here.
        CalendarRemindUtils.deleteCalendarEvent(this,title);
    }

    @Override
    @OnClick({R.id.finish_head, R.id.head_save, R.id.bgcolor, R.id.date, R.id.class_type})
    @SuppressLint("ResourceType")
    public void onClick(View v) {
        // Switches on the clicked view's id. bgcolor and stick have no case and fall to default,
        // so clicking them does nothing.
        switch (v.getId()){
            case R.id.head_save:
                // Saving waits for calendar permission because saveCountdown writes calendar
                // events. If permission is refused, nothing is saved and a toast says how to grant
                // it. On accept, MainActivity is started and this activity is not finished here.
                PerssionUtils.checkCalendarPerssion(this, new PerssionUtils.OnAcceptListener() {
                    @Override
                    public void onAccept() {
                        saveCountdown();
                        Intent intent = new Intent(CountDownActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    @Override
                    public void onRefuse() {
                        ToastUtils.showShort("没有相关权限，无法使用该功能，请开启 应用权限-日历权限 使用此功能。");
                    }
                });

                break;
            case R.id.finish_head:
                finish();
                break;
            case R.id.date:
                // The picker is given compileDate and reports the chosen date string. That string
                // becomes dateStr, which decides on save whether the reminder moves.
                CompileDialog.getCompileDialog().getDatePickerDialog(this, compileDate, new CompileDialog.OnDialogDatePickerListener(){

                    @Override
                    public void onDateSelected(String date) {
                        dateStr = date;
                        Log.d("======ZH=====",dateStr);
                    }
                });
                break;
            case R.id.class_type:
                // The chosen column name replaces mCountdownType, which saveCountdown writes to
                // the bean as its type.
                CompileDialog.getCompileDialog().getSingleChoiceDialog(classTypeValue, getFragmentManager() , new CompileDialog.OnDialogColumnListener() {
                    @Override
                    public void onColumnSelected(String type) {
                        mCountdownType = type;
                    }
                });
                break;
            default:
                break;
        }
    }

    private void saveScreen(){
    }

    public void openOverlayShow(){
    }

    public void setListener(){
    }

    @Override
    public void ready() {
        // 初始化布局
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fills the views from the fields set in init and titles the header by mode. Each setText also
     * fires the text watchers registered in init, which copy the shown text back into
     * countdownTitle and mRemark.
     */
    private void initData(){
        // 页眉设置
        if (countdownStatus == UPDATECOUNTDOWN){

            // Checks the switch when the stored bean is pinned. The change listener is attached
            // further down, so restoring this state does not overwrite stickTime with the current
            // time.
            if (mCountdownBean.stick.equals("1")){
                switchCompile.setChecked(true);
            }

            editImport.setText(mRemark);
            compileDate.setText(dateStr);
            classTypeValue.setText(mCountdownType);
            compileHeadline.setText(countdownTitle);
            headTitle.setText("编辑内容");
        } else {
            switchCompile.setChecked(false);
            editImport.setText(mRemark);
            compileDate.setText(dateStr);
            Log.d("dateeee",dateStr);
            classTypeValue.setText(mCountdownType);
            compileHeadline.setText(countdownTitle);
            headTitle.setText("新建内容");
        }
        // These calls replace the debouncing listeners the view binding put on headSave, date,
        // classType and finishHead, and give stick a listener whose click onClick ignores. bgcolor
        // keeps the binding's listener.
        headSave.setOnClickListener(this);
        date.setOnClickListener(this);
        stick.setOnClickListener(this);
        classType.setOnClickListener(this);
        finishHead.setOnClickListener(this);
        // Pinning records the current time as stickTime. Unpinning sets the flag back to "0" and
        // stickTime back to createTime.
        switchCompile.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                mStick = "1";
                stickTime = System.currentTimeMillis();
            } else {
                mStick = "0";
                stickTime = createTime;
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_countdown;
    }

    @Override
    public CountdownPresenter createPresenter() {
        return new CountdownPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCountdownList(List<CountdownBean> data) {

    }

    @Override
    public void showFailed() {

    }

    @Override
    public void showColumns(List<CtColumn> data) {

    }

    @Override
    public void showCountDownBean(CountdownBean countdownBean) {

    }


    @Override
    public void showCountdownCount(int count) {

    }

    public void upDateWidget(CountdownBean countdownBean){
    }
}
