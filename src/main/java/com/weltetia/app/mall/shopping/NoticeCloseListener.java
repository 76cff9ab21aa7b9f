/*
 * Close-button handler for the cart notice bar. It logs an event chosen by the presenter's
 * noticeSpecialId, hides the bar, and stores 0 under isShowNotificationBar in preferences.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.app.mall.utils.CommonUtil;

final class NoticeCloseListener
    implements android.view.View.OnClickListener
{

    NoticeCloseListener(JDShoppingCartFragment jdshoppingcartfragment)
    {
        fragment = jdshoppingcartfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // An id of 1 logs a system-notice close and 0 logs a product-on-sale close. Any other id
        // logs nothing, but the bar is still hidden and the preference still reset.
        if(1L == ((ShopCartPresenter)fragment.getPresenter()).noticeSpecialId)
        {
            ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_SystemNotice_Close", "", fragment, "");
        } else
        if(0L == ((ShopCartPresenter)fragment.getPresenter()).noticeSpecialId)
            ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_ProductOnSale_Notice_Close", "", fragment, "");
        fragment.setNoticeVisibility(8);
        CommonUtil.putLongToPreference("isShowNotificationBar", 0L);
    }

    final JDShoppingCartFragment fragment;
}
