package com.veldafen.notebook.view.spinnerview;

/**
 * Horizontal alignment of the item texts in the spinner's dropdown.
 */
public enum PopUpTextAlignment {
    START
}
