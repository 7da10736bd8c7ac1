// Stand-in for XPopup's AttachPopupView (com.lxj:xpopup), which no registry serves.
// A popup shown just below (or, without room, above) the view it is attached to.
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.PopupWindow;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    public abstract int getMaxWidth();

    public abstract int getMaxHeight();

    public abstract int getPopupWidth();

    public abstract int getPopupHeight();

    @Override
    protected void showPopup(PopupWindow window) {
        window.setWidth(Math.min(getPopupWidth(), getMaxWidth()));
        window.setHeight(Math.min(getPopupHeight(), getMaxHeight()));
        window.showAsDropDown(atView);
    }
}
