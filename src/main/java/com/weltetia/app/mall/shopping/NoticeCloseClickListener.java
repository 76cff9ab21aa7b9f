/*
 * Closes the cart notification bar. It logs a close event chosen by the presenter's
 * noticeSpecialId, with 1 for the system notice, 0 for the on-sale notice and no event for other
 * values. It then hides the bar and stores 0 under isShowNotificationBar.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

class NoticeCloseClickListener
        implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    NoticeCloseClickListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onClick(View view) {
        if (1L == fragment.getPresenter().noticeSpecialId) {
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_SystemNotice_Close", "", fragment, "");
        } else if (0L == fragment.getPresenter().noticeSpecialId) {
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_ProductOnSale_Notice_Close", "", fragment, "");
        }
        fragment.setNotificationVisibility(View.GONE);
        CommonUtil.putLongToPreference("isShowNotificationBar", 0L);
    }
}
