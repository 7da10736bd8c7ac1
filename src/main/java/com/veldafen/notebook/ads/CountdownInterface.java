/*
 * Callback for a countdown screen: a presenter pushes countdown columns, the countdown count, a
 * whole list or a single countdown, or a failure signal with no details.
 */
package com.veldafen.notebook.ads;

import com.veldafen.notebook.bean.countdown.CountdownBean;
import com.veldafen.notebook.bean.countdown.CtColumn;

import java.util.List;

public interface CountdownInterface {

    void showColumns(List<CtColumn> columns);

    void showCountdownCount(int count);

    void showCountdownList(List<CountdownBean> countdownBeanList);

    void showCountDownBean(CountdownBean countdownBean);

    void showFailed();
}
