/*
 * On each global layout pass, measures the layout's children and updates the parent height when
 * that height is positive, differs from the stored parentHeight and offsetHeight is positive. When
 * called off the main looper, it posts the update through the view instead.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.os.Looper;
import android.view.ViewTreeObserver;

final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoodStuffAnimLinearLayout layout;

    LayoutSizeListener(GoodStuffAnimLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        int childrenHeight = GoodStuffAnimLinearLayout.measureHeight(layout);
        // Skipping an unchanged height stops the same value from being re-applied on every layout
        // pass.
        if (childrenHeight > 0 && layout.parentHeight != childrenHeight && layout.offsetHeight > 0) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GoodStuffAnimLinearLayout.updateParentHeight(layout, childrenHeight);
            } else {
                //只能在创建者所在线程调用
                layout.post(new LayoutSizeTask(this, childrenHeight));
            }
        }
    }
}
