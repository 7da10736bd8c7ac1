package com.veldafen.notebook.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import java.util.List;

/**
 * Space around each card of a note or countdown list. The last card of the list gets room below it, so the add button
 * does not cover it.
 */
public class IndexItemDecoration extends RecyclerView.ItemDecoration {

    private List<?> mList;

    public IndexItemDecoration(List<?> list) {
        mList = list;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = SizeUtils.dp2px(8);
        outRect.set(space, space, space, 0);
        if (parent.getChildAdapterPosition(view) == mList.size() - 1) {
            outRect.bottom = SizeUtils.dp2px(80);
        }
    }
}
