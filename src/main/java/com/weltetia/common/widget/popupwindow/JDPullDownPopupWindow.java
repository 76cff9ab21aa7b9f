package com.weltetia.common.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉弹出框: a JDPopupWindow as wide and high as the window that drops below its anchor; the
 * content sits at the top of a grey shade, and a tap on the shade closes it.
 */
public class JDPullDownPopupWindow extends JDPopupWindow {

    private final LinearLayout shade;

    public JDPullDownPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        shade = new LinearLayout(context);
        shade.setOrientation(LinearLayout.VERTICAL);
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(new DismissOnClickListener(this));
        super.addContent(shade);
    }

    /**
     * The content replaces the previous one; taps on it stay with it.
     */
    @Override
    public void addContent(View content) {
        shade.removeAllViews();
        content.setClickable(true);
        shade.addView(content);
    }
}
