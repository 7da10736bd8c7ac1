// Stand-in for XPopup's BasePopupView (com.lxj:xpopup), which no registry serves.
// The popup's content view: inflates getImplLayoutId() into itself and shows in a PopupWindow.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupView extends FrameLayout {

    /**
     * The view the popup is shown at, set by XPopup.Builder.
     */
    public View atView;
    private PopupWindow popupWindow;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /**
     * Sizes and places the window; called on every show.
     */
    protected abstract void showPopup(PopupWindow window);

    /**
     * Runs once, when the content has been inflated.
     */
    protected void onCreate() {
    }

    /**
     * The first call inflates the content and runs onCreate; every call shows the window.
     */
    public void show() {
        if (popupWindow == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background lets a touch outside or Back dismiss the window.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            onCreate();
        }
        showPopup(popupWindow);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
