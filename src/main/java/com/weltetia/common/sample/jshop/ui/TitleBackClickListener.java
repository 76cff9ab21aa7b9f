/*
 * Click listener that calls onBackClick on the JshopTitle's titleClickListener, and does nothing
 * when no listener is set.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

/**
 * 返回点击监听器
 */
final class TitleBackClickListener implements View.OnClickListener {

    final JshopTitle title;

    TitleBackClickListener(JshopTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(final View v) {
        if (title.titleClickListener != null) {
            title.titleClickListener.onBackClick();
        }
    }
}
