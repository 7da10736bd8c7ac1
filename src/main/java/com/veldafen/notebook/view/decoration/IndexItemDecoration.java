package com.veldafen.notebook.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.veldafen.notebook.bean.note.GdNoteIndex;

import java.util.List;

/**
 * Space around each note card. The last card of the list gets room below it, so the add button
 * does not cover it.
 */
public class IndexItemDecoration extends RecyclerView.ItemDecoration {

    private List<GdNoteIndex> mList;

    public IndexItemDecoration(List<GdNoteIndex> list) {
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
