/*
 * Binds countdown entries into list rows: a remark (or 无备注 when empty), a date/headline tag, a day
 * count and a time-of-day clock. Which wording and clock appear depends on the strings
 * Utils.dateDiff and Utils.dateDiffOut return for the entry's date. It also depends on whether
 * that date equals today in yyyy/MM/dd form. Rows counting forward read 还有 with the time left in
 * today; rows counting back read 已经 with the time elapsed today.
 */
package com.veldafen.notebook.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldafen.notebook.R;
import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.utils.DateUtils2;
import com.veldafen.notebook.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class CountdownAdapter extends BaseQuickAdapter<CountdownBean, BaseViewHolder> {

    public CountdownAdapter(int layoutResId, List<CountdownBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CountdownBean countdownBean) {
        TextView title1 = holder.getView(R.id.title_3);
        TextView title2 = holder.getView(R.id.title_4);
        TextView countdownTag = holder.getView(R.id.countdown_tag_day);
        TextView countdown_desc = holder.getView(R.id.countdown_desc);
        TextView countdown_day = holder.getView(R.id.countdown_day);
        TextView countdown_time = holder.getView(R.id.countdown_time);

        if (TextUtils.isEmpty(countdownBean.remark)) {
            countdown_desc.setText("无备注");
        } else {
            countdown_desc.setText(countdownBean.remark);
        }

        // The calendar is read once per bind, so the shown clock does not tick; it changes only
        // when the row is bound again.
        Calendar calendar = Calendar.getInstance();
        countdownTag.setText(countdownBean.date + "/" + countdownBean.headline);
        // Any dateDiff result other than "0" is shown as days still to go.
        if (Utils.dateDiff(countdownBean.date).equals("0")) {
            if (Utils.dateDiffOut(countdownBean.date).equals("0")) {
                // Comparing formatted strings matches only when the stored date uses the same
                // yyyy/MM/dd pattern; otherwise the row falls into the 还有 case.
                if (!DateUtils2.formatDate(getContext(),System.currentTimeMillis(),"yyyy/MM/dd").equals(countdownBean.date)) {
                    title1.setText("还");
                    title2.setText("有");
                    countdown_day.setText(Utils.dateDiffOut(countdownBean.date) + "天");
                    // Shows the remainder of today. At 14:30:15 this reads 09时29分44秒.
                    countdown_time.setText(String.format("%02d时%02d分%02d秒", 23 - calendar.get(Calendar.HOUR_OF_DAY)
                            , 59 - calendar.get(Calendar.MINUTE), 59 - calendar.get(Calendar.SECOND)));
                } else {
                    // On the day itself the row reads 已经 with the time elapsed since midnight, for
                    // example 14时30分15秒 at 14:30:15.
                    title1.setText("已");
                    title2.setText("经");
                    countdown_day.setText(Utils.dateDiffOut(countdownBean.date) + "天");
                    countdown_time.setText(String.format("%02d时%02d分%02d秒", calendar.get(Calendar.HOUR_OF_DAY)
                            , calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)));
                }
            } else {
                // A dateDiffOut other than "0" is shown as days already passed, with the elapsed
                // time of today.
                title1.setText("已");
                title2.setText("经");
                countdown_day.setText(Utils.dateDiffOut(countdownBean.date) + "天");
                countdown_time.setText(String.format("%02d时%02d分%02d秒", calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)));
            }
        } else {
            title1.setText("还");
            title2.setText("有");
            countdown_day.setText(Utils.dateDiff(countdownBean.date) + "天");
            countdown_time.setText(String.format("%02d时%02d分%02d秒", 23 - calendar.get(Calendar.HOUR_OF_DAY)
                    , 59 - calendar.get(Calendar.MINUTE), 59 - calendar.get(Calendar.SECOND)));
        }


    }
}
