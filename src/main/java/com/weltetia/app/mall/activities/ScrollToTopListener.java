/*
 * Jumps the detail screen's list back to its first row on click; nothing happens while the list
 * view is null.
 */
package com.weltetia.app.mall.activities;

import android.view.View;

/**
 * 回到顶部事件监听器
 *
 */
final class ScrollToTopListener implements View.OnClickListener{
    final ActivitiesDetail detail;

    ScrollToTopListener(final ActivitiesDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(final View v) {
        if (detail.listView != null) {
            detail.listView.setSelection(0);
        }
    }
}
