/*
 * Leaves a one-dp gap under every column row, with no other offset.
 */
package com.veldafen.notebook.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Space below each column row.
 */
public class ColumnItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted for screen density, so the gap stays one dp on every screen.
        outRect.bottom = SizeUtils.dp2px(1);
    }
}
