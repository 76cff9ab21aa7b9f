/*
 * Hides the screen's menu layout on any touch while it is visible. It consumes every touch either
 * way, so views beneath never receive it.
 */
package com.weltetia.app.mall.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击事件隐藏菜单列表
 *
 */
final class HideOnTouchListener implements View.OnTouchListener {
    final Activities activities;

    HideOnTouchListener(Activities activities) {
        this.activities = activities;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (activities.menuLayout.getVisibility() == View.VISIBLE) {
            activities.menuLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
