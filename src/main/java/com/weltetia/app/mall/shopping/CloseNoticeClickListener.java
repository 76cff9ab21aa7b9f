/*
 * Dismisses the cart's notification bar: logs a close event whose name depends on the notice kind,
 * hides the bar, and stores 0 under isShowNotificationBar in preferences.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class CloseNoticeClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    CloseNoticeClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // 1 is the system notice, 0 the price-drop notice; any other id logs nothing but still
        // closes the bar.
        if (1 == fragment.getPresenter().noticeSpecialId) { // 系统通知
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_SystemNotice_Close", "", fragment, "");
        } else if (0 == fragment.getPresenter().noticeSpecialId) { // 降价推荐
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_ProductOnSale_Notice_Close", "", fragment,
                    "");
        }

        fragment.emptyNotificationLayout.setVisibility(View.GONE);
        // Stored as a long, so later reads of this key see 0 after a close.
        CommonUtil.putLongToPreference("isShowNotificationBar", 0);
    }
}
