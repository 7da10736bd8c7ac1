package com.veldafen.notebook.view.spinnerview;

/**
 * Turns a spinner item into the text shown for it: its toString().
 */
public class SpinnerTextFormatter {

    public CharSequence format(Object item) {
        return String.valueOf(item);
    }
}
