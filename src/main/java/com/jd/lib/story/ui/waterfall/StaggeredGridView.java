/*
 * Adds nothing to the Etsy staggered grid it extends: each of its three constructors passes its
 * arguments unchanged to the matching superclass constructor, so it has only the parent's
 * behaviour.
 */
package com.jd.lib.story.ui.waterfall;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 瀑布流列表：即 Etsy 的 StaggeredGridView（com.etsy.android.grid），在本包中以故事库使用的名字给出。
 */
public class StaggeredGridView extends com.etsy.android.grid.StaggeredGridView {

    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
