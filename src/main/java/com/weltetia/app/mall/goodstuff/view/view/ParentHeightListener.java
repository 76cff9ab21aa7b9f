/*
 * When the parent's height is positive, differs from the recorded parentHeight, and the tab height
 * is already known, the new height is passed to the owner's setHeight.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.os.Looper;
import android.view.ViewTreeObserver;

/**
 * 父布局高度变化时同步高度
 */
class ParentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GoodStuffAnimLinearLayout owner;

    ParentHeightListener(GoodStuffAnimLinearLayout goodStuffAnimLinearLayout) {
        this.owner = goodStuffAnimLinearLayout;
    }

    @Override
    public void onGlobalLayout() {
        int height = owner.getParentHeight();
        if (height > 0 && owner.parentHeight != height && owner.tabHeight > 0) {
            // setHeight runs directly on the main thread; from any other thread it is posted to
            // the view through ParentHeightTask.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // on ui process
                owner.setHeight(height);
            } else {
                // on background process, need async call
                owner.post(new ParentHeightTask(this, height));
            }
        }
    }
}
