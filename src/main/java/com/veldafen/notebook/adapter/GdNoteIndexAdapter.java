/*
 * Binds note index entries into list rows with a title, a creation date, an optional first image
 * and the tag icon of the note's column. Tapping a row opens NotePreviewActivity with the entry as
 * an extra. Column tags are looked up through the shared ColumnManager on every bind.
 */
package com.veldafen.notebook.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldafen.notebook.R;
import com.veldafen.notebook.bean.note.Column;
import com.veldafen.notebook.bean.note.GdNoteIndex;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.ui.note.NotePreviewActivity;
import com.veldafen.notebook.utils.TagUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GdNoteIndexAdapter extends BaseQuickAdapter<GdNoteIndex, BaseViewHolder> {

    public ColumnManager columnManager = ColumnManager.getInstance();

    public GdNoteIndexAdapter(int layoutResId, List<GdNoteIndex> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GdNoteIndex gdNoteIndex) {
        // The listener is set again on each bind, so a recycled row opens the entry it currently
        // shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), NotePreviewActivity.class);
            intent.putExtra("gdNoteIndex", gdNoteIndex);
            getContext().startActivity(intent);
        });

        TextView note_title = holder.getView(R.id.index_title);
        ImageView tagImg = holder.getView(R.id.tag_img);
        note_title.setText(gdNoteIndex.getTitle());

        TextView time = holder.getView(R.id.index_date);
        // createTime is treated as epoch milliseconds and shown as year/month/day in the default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        time.setText(TimeUtils.date2String(new Date(gdNoteIndex.getCreateTime()),sdf));

        ImageView imageView = holder.getView(R.id.index_image);
        // Only the first image is used. Every branch sets the view's visibility, so a recycled row
        // never keeps an image from an earlier item.
        if (!(gdNoteIndex.getImgList() == null || gdNoteIndex.getImgList().size() <= 0)) {
            String noteImgUrl = gdNoteIndex.getImgList().get(0);
            // An empty first URL hides the image view as well.
            if (!StringUtils.isEmpty(noteImgUrl)) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(noteImgUrl).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The tag icon comes from the first column matching the category name. With no match, the
        // icon is cleared.
        List<Column> list = columnManager.syncQueryColumn(gdNoteIndex.getCategoryName());

        if (!(list==null || list.size()<=0)){
            Column column = list.get(0);
            tagImg.setImageDrawable(TagUtils.getHuiXingZhenImg(getContext(),column.tagNum));
        } else {
            tagImg.setImageDrawable(null);
        }
    }
}
