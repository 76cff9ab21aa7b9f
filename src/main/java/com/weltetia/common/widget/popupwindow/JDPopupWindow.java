package com.weltetia.common.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 标题栏下拉菜单: a popup that wraps its content, closes on a touch outside, and opens below an anchor
 * (showOrClose closes it when it is open).
 */
public class JDPopupWindow extends PopupWindow {

    public JDPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addContent(View content) {
        setContentView(content);
    }

    /**
     * The view is the whole popup (e.g. a picture toast).
     */
    public void addRootContent(View content) {
        setContentView(content);
    }

    /**
     * Opens below anchor, moved by xOffset / yOffset pixels; closes when it is open.
     */
    public void showOrClose(View anchor, int xOffset, int yOffset) {
        if (isShowing()) {
            dismiss();
        } else if (anchor != null && anchor.getWindowToken() != null) {
            showAsDropDown(anchor, xOffset, yOffset);
        }
    }
}
