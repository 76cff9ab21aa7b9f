/*
 * A RelativeLayout with no behaviour of its own. Its three constructors pass straight to the
 * matching RelativeLayout constructors, so subclasses can be built in code or inflated from XML,
 * with or without a default style attribute.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 商品楼层卡片的根布局：楼层视图继承它，按三种构造方式建出
 */
public class PostDrawableRelativeLayout extends RelativeLayout {

    public PostDrawableRelativeLayout(Context context) {
        super(context);
    }

    public PostDrawableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostDrawableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
