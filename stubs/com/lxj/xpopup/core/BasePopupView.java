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
     * Sizes and places the window.
     */
    protected abstract void showPopup(PopupWindow window);

    /**
     * Runs once, when the content has been inflated.
     */
    protected void onCreate() {
    }

    /**
     * Inflates the content, runs onCreate and shows the window; the app makes a new popup for each show.
     */
    public void show() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside or Back dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onCreate();
        showPopup(popupWindow);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
