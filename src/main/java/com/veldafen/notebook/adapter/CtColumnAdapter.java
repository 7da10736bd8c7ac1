package com.veldafen.notebook.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.veldafen.notebook.R;
import com.veldafen.notebook.bean.countdown.CtColumn;
import com.veldafen.notebook.manager.cd.CountdownManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.utils.TagUtils;
import com.veldafen.notebook.view.popup.AttachTagPopWindow;

import java.util.List;

/**
 * Binds countdown columns into list rows showing a name, a tag icon and the number of countdowns
 * in that column from CountdownManager. In edit mode a delete button replaces the count. Deleting
 * removes the row from the adapter and hands the column to OnRemoveItemListener. A different tag
 * picked from the popup is set on the column and saved through CtColumnManager. Every row shows
 * its tag icon; no column name hides it.
 */
public class CtColumnAdapter extends BaseQuickAdapter<CtColumn, BaseViewHolder> {

    private BasePopupView basePopupView;

    private CountdownManager countdownManager;
    private CtColumnManager ctColumnManager;

    /**
     * This flag is read on each bind, and setEdit only stores it. Rows reflect a change only after
     * they are bound again.
     */
    private boolean isEdit;

    private OnRemoveItemListener removeItemListener;

    public CtColumnAdapter(int layoutResId, List<CtColumn> data) {
        super(layoutResId, data);

        countdownManager = CountdownManager.getInstance();

        ctColumnManager = CtColumnManager.getInstance();
    }

    public boolean getEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void convert(BaseViewHolder holder, CtColumn ctColumn) {
        ImageView ctTag = holder.getView(R.id.tag);
        TextView columnName = holder.getView(R.id.colum_name);
        ImageView delColumn = holder.getView(R.id.del_column);
        TextView columnCount = holder.getView(R.id.note_count_type);
        columnName.setText(ctColumn.getCtColumnName());

        if (isEdit) {
            // Here the 未分类 row's delete button is GONE, so its space collapses, unlike the
            // INVISIBLE choice in ColumnAdapter.
            if ("未分类".equals(ctColumn.getCtColumnName())) {
                delColumn.setVisibility(View.GONE);
            } else {
                delColumn.setVisibility(View.VISIBLE);
            }

            columnCount.setVisibility(View.GONE);
        } else {
            delColumn.setVisibility(View.GONE);
            columnCount.setVisibility(View.VISIBLE);
        }
        // Removal only updates the adapter's list; CtColumnManager is not called here.
        delColumn.setOnClickListener(view -> {
            remove(ctColumn);
            if (removeItemListener != null) removeItemListener.onRemoveItem(ctColumn);
        });


        // This is a synchronous query on every bind; a column holding 2 countdowns shows (2).
        columnCount.setText("(" + countdownManager.syncQueryCountdownList(ctColumn.getCtColumnName()).size() + ")");
        ctTag.setImageDrawable(TagUtils.getCountdownTag(getContext(), ctColumn.getTagNum()));
        ctTag.setOnClickListener(v -> {
            basePopupView = new XPopup.Builder(getContext())
                    .atView(ctTag)
                    .asCustom(new AttachTagPopWindow(getContext(), TagUtils.getCtTagList(getContext()), new AttachTagPopWindow.OnTagItemClickListener() {
                        @Override
                        public void onClick(int tagNum, Drawable drawable) {
                            // The popup's drawable is shown as it is, not rebuilt through
                            // TagUtils. Reselecting the current tag leaves the popup open.
                            if (ctColumn.getTagNum() != tagNum) {
                                ctTag.setImageDrawable(drawable);
                                ctColumn.setTagNum(tagNum);
                                ctColumnManager.updateColumn(ctColumn);
                                basePopupView.dismiss();
                            }
                        }
                    }));
            basePopupView.show();
        });
    }

    public void setOnRemoveItemListener(OnRemoveItemListener itemListener) {
        this.removeItemListener = itemListener;
    }

    public interface OnRemoveItemListener {
        void onRemoveItem(CtColumn ctColumn);
    }
}
