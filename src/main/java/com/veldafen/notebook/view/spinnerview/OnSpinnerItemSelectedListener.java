/*
 * Callback receiving the NiceSpinner, the item view, its position and id.
 */
package com.veldafen.notebook.view.spinnerview;

import android.view.View;

public interface OnSpinnerItemSelectedListener {

  void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
