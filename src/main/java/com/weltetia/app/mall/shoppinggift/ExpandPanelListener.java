/*
 * Opens the gift wrap selection panel on click, only when the panel is GONE; if it is visible or
 * merely INVISIBLE, the click does nothing.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

/**
 * 展开礼盒选择
 *
 */
final class ExpandPanelListener implements View.OnClickListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    ExpandPanelListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
		if (activity.giftWrapLayout.getVisibility() == View.GONE) {
			activity.setGiftWrapPanelVisible(true);
		}
	}
}
