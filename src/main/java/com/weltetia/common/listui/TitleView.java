/*
 * Subclass of the faxianV2 title view that adds alternate setter names, each forwarding unchanged
 * to the parent's method.
 */
package com.weltetia.common.listui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar of the list pages: faxianV2's TitleView under the list framework's member names.
 */
public class TitleView extends com.weltetia.app.mall.faxianV2.view.widget.TitleView {

    public TitleView(Context context) {
        // Both shorter constructors chain to the three-argument one, passing null attributes and a
        // style of 0.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLeftResource(int resId) {
        setLeftBackIcon(resId);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setTitleTextStyle(Context context, int appearanceResId) {
        setTitleAppearance(context, appearanceResId);
    }
}
