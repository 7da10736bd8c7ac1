/*
 * Binds each tag drawable to a view inflated from the given layout. AttachTagPopWindow builds it
 * with tag_pop_item and its tag list.
 */
package com.veldafen.notebook.view.popup;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldafen.notebook.R;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<Drawable, BaseViewHolder> {


    /**
     * layoutResId:layout的id,用于生产view
     * data：数据源
     */
    public TagAdapter(int layoutResId, List<Drawable> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Drawable item) {
          // Setting the drawable as the background makes it fill the view's bounds.
          baseViewHolder.getView(R.id.tag_img).setBackground(item);
    }
}
