/*
 * Callback that receives countdown columns and the total countdown count from a presenter.
 */
package com.veldafen.notebook.ads;

import com.veldafen.notebook.bean.countdown.CtColumn;

import java.util.List;

public interface CtColumnInterface {

    void showColumns(List<CtColumn> columns);

    void showCountdownCount(int count);
}
