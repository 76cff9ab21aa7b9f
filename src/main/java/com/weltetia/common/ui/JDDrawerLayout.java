/*
 * Support-library DrawerLayout with no added behaviour; all three constructors just pass their
 * arguments to the superclass.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 筛选等侧滑抽屉用的 DrawerLayout；调用方只用 DrawerLayout 自己的方法。
 */
public class JDDrawerLayout extends DrawerLayout {

    public JDDrawerLayout(Context context) {
        super(context);
    }

    public JDDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JDDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
