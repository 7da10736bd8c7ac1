package com.veldafen.notebook.view.decoration;

import com.veldafen.notebook.bean.countdown.CountdownBean;

import java.util.List;

/**
 * Space around each countdown card, as around note cards.
 */
public class CountdownItemDecoration extends IndexItemDecoration {

    public CountdownItemDecoration(List<CountdownBean> list) {
        super(list);
    }
}
