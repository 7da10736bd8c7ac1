/*
 * Animates a drawable's level to show or hide a drop-down arrow, from 0 up to 10000 on show and
 * back to 0 on hide, on a decelerating curve.
 */
package com.veldafen.notebook.utils;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;

/**
 * 动画工具类
 */
public class AnimationUtils {
    /**动画*/
    private ObjectAnimator arrowAnimator;
    /**最大等级*/
    private static final int MAX_LEVEL = 10000;

    /**
     * 显示下拉框动画
     */
    public void showDropDown(final Drawable drawable) {
        animateArrow(drawable, true);
    }

    /**
     * 隐藏下拉框动画
     */
    public void dismissDropDown(final Drawable drawable) {
        animateArrow(drawable, false);
    }

    private void animateArrow(final Drawable drawable, final boolean shouldRotateUp) {
        // 10000 is the top of Drawable's level range, so a level-driven drawable such as a
        // RotateDrawable sweeps its full range.
        int start = shouldRotateUp ? 0 : MAX_LEVEL;
        int end = shouldRotateUp ? MAX_LEVEL : 0;
        // ObjectAnimator sets level through setLevel; each call builds a fresh animator, and only
        // the latest is kept in arrowAnimator.
        arrowAnimator = ObjectAnimator.ofInt(drawable, "level", start, end);
        arrowAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        arrowAnimator.start();
    }
}
