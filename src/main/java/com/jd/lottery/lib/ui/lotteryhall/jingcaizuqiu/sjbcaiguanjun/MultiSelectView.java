/*
 * A FrameLayout whose selected state changes only through RealSetSelected, because setSelected is
 * overridden to do nothing. Any ordinary caller, such as a parent passing its selection down,
 * therefore has no effect.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MultiSelectView extends FrameLayout {
    public MultiSelectView(Context context) {
        super(context);
    }

    public MultiSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Selection changes from outside are ignored; use RealSetSelected instead.
    @Override // android.view.View
    public void setSelected(boolean selected) {
    }

    /**
     * Goes past the empty override to the inherited setSelected, which updates the selected flag
     * and the drawable state.
     */
    public void RealSetSelected(boolean selected) {
        super.setSelected(selected);
    }
}
