/*
 * Dismisses the category popup on any touch event and returns false, so the touch is not consumed
 * and the view still handles it.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭弹层的监听器.
 * <br>
 */
final class DismissOnTouchListener implements View.OnTouchListener {

    final CategoryPopupWindow popup;

    DismissOnTouchListener(CategoryPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(popup != null){
            popup.dismiss();
        }
        return false;
    }

}
