/*
 * Click listener that forwards to onRightClick on the JshopTitle's titleClickListener, and does
 * nothing when that listener is null.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

/**
 * 点击监听器，回调与右边按钮相同
 */
final class TitleCloseClickListener implements View.OnClickListener {

    final JshopTitle title;

    TitleCloseClickListener(JshopTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(final View v) {
        if (title.titleClickListener != null) {
            title.titleClickListener.onRightClick();
        }
    }
}
