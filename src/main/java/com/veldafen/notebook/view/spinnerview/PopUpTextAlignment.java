package com.veldafen.notebook.view.spinnerview;

import android.view.Gravity;

/**
 * Horizontal alignment of the item texts in the spinner's dropdown.
 */
public enum PopUpTextAlignment {
    START(Gravity.START),
    END(Gravity.END),
    CENTER(Gravity.CENTER_HORIZONTAL);

    private final int gravity;

    PopUpTextAlignment(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
