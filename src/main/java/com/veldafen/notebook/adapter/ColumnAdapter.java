/*
 * Binds note columns into list rows showing a name, a note count and a colour tag, with an edit
 * mode that swaps the count for a delete button. The delete button removes the row from the
 * adapter and then hands the column to the OnRemoveItemListener. Tapping the tag opens an XPopup
 * of tag choices; a different choice is stored on the column and saved through ColumnManager.
 * Counts come from a NoteIndexManager query run for every bound row.
 */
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
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.index.NoteIndexManager;
import com.veldafen.notebook.utils.TagUtils;
import com.veldafen.notebook.view.popup.AttachTagPopWindow;

import java.util.List;

public class ColumnAdapter extends BaseQuickAdapter<Column, BaseViewHolder> {

    private BasePopupView basePopupView;

    private ColumnManager columnManager;
    private NoteIndexManager noteIndexManager;

    /**
     * This flag is read on each bind, and setEdit only stores it. Rows therefore change only when
     * they are bound again, for example after notifyDataSetChanged.
     */
    private boolean isEdit;

    private OnRemoveItemListener removeItemListener;

    public ColumnAdapter(int layoutResId, List<Column> data) {
        super(layoutResId, data);

        noteIndexManager = NoteIndexManager.getInstance();

        columnManager = ColumnManager.getInstance();
    }

    public boolean getEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void convert(BaseViewHolder holder, Column titleColumn) {
        ImageView noteTag = holder.getView(R.id.tag);
        TextView columnName = holder.getView(R.id.colum_name);
        ImageView delColumn = holder.getView(R.id.del_column);
        TextView columnCount = holder.getView(R.id.note_count_type);
        columnName.setText(titleColumn.getColumnName());

        if (isEdit) {
            // The 未分类 column gets no visible delete button. INVISIBLE keeps the button's space in
            // the row.
            if ("未分类".equals(titleColumn.getColumnName())) {
                delColumn.setVisibility(View.INVISIBLE);
            } else {
                delColumn.setVisibility(View.VISIBLE);
            }

            columnCount.setVisibility(View.GONE);
        } else {
            delColumn.setVisibility(View.GONE);
            columnCount.setVisibility(View.VISIBLE);
        }
        // This listener does not touch ColumnManager. The listener is given the column after the
        // row is gone from the adapter's list.
        delColumn.setOnClickListener(view -> {
            remove(titleColumn);
            if (removeItemListener != null) removeItemListener.onRemoveItem(titleColumn);
        });
        // The 全部笔记 row shows no tag icon, so it cannot open the tag popup.
        if ("全部笔记".equals(titleColumn.columnName)){
            noteTag.setVisibility(View.GONE);
        }else {
            noteTag.setVisibility(View.VISIBLE);
        }

        // This runs a synchronous query on every bind; a column with 3 note indexes shows (3).
        columnCount.setText("(" + noteIndexManager.syncQueryNoteIndexList(titleColumn.getColumnName()).size() + ")");
        noteTag.setImageDrawable(TagUtils.getNoteTag(getContext(),titleColumn.getTagNum()));
        noteTag.setOnClickListener(v -> {
            // The popup is kept in a field so the tag callback can dismiss it. Each tap replaces
            // the field with a new popup.
            basePopupView = new XPopup.Builder(getContext())
                    .atView(noteTag)
                    .asCustom(new AttachTagPopWindow(getContext(), TagUtils.getNoteTagList(getContext()), new AttachTagPopWindow.OnTagItemClickListener() {
                        @Override
                        public void onClick(int tagNum, Drawable drawable) {
                            // Picking the tag the column already has does nothing, and the popup
                            // stays open.
                            if (titleColumn.getTagNum() != tagNum) {
                                noteTag.setBackground(drawable);
                                titleColumn.setTagNum(tagNum);
                                noteTag.setImageDrawable(TagUtils.getNoteTag(getContext(),titleColumn.getTagNum()));
                                columnManager.updateColumn(titleColumn);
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
        void onRemoveItem(Column column);
    }
}
