/*
 * Shows a fixed-size popup anchored to a view, listing tag drawables in a four-column grid and
 * reporting taps back with the position and the drawable. The constructor only stores the context,
 * list and listener, and the grid, its spacing decoration and the TagAdapter are built in
 * onCreate. So the list must hold its drawables before the popup is first created. Each tap looks
 * up the drawable by position in the same list the adapter shows. The listener can be replaced
 * later through setOnTagItemClickListener.
 */
package com.veldafen.notebook.view.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.lxj.xpopup.core.AttachPopupView;
import com.veldafen.notebook.R;
import com.veldafen.notebook.view.decoration.GridSpacingItemDecoration;

import java.util.List;

public class AttachTagPopWindow extends AttachPopupView {

    private TagAdapter mAdapter;
    private RecyclerView tagRecycleView;
    private OnTagItemClickListener mListener;
    private List<Drawable> tagData;
    private Context mContext;

    public AttachTagPopWindow(Context context,List<Drawable>tags,OnTagItemClickListener listener) {
        super(context);
        mContext = context;
        tagData = tags;
        mListener = listener;

    }

    @Override
    public int getImplLayoutId() {return R.layout.tag_pop;
    }


    /**
     * The max size and the popup size are both 120dp by 230dp, so the popup keeps one fixed size.
     */
    @Override
    public int getMaxHeight() {
        return SizeUtils.dp2px(120f);
    }

    @Override
    public int getMaxWidth() {
        return SizeUtils.dp2px(230f);
    }


    @Override
    public int getPopupHeight() {
        return SizeUtils.dp2px(120f);
    }

    @Override
    public int getPopupWidth() {
        return  SizeUtils.dp2px(230f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tagRecycleView = findViewById(R.id.tag_list);
        GridLayoutManager manager = new GridLayoutManager(getContext(),4);
        int spacing = SizeUtils.dp2px(5f);

        // The span count of 4 must match the GridLayoutManager's so the 5dp gaps line up with the
        // columns.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4,spacing,true);
        tagRecycleView.addItemDecoration(decoration);
        tagRecycleView.setLayoutManager(manager);
        mAdapter = new TagAdapter(R.layout.tag_pop_item,tagData);
        tagRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The listener passed to the constructor may be null, so a tap with no listener
                // set does nothing.
                if(mListener!=null)
                    mListener.onClick(position,tagData.get(position));
            }
        });
    }

    public void setOnTagItemClickListener(OnTagItemClickListener listener){
        mListener = listener;
    }

    public interface OnTagItemClickListener{
          void onClick(int pos,Drawable itemImage);
    }




}
