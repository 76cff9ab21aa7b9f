/*
 * Close handler for the cart's notification bar. It reports which kind of notice was closed, hides
 * the bar, and stores 0 under "isShowNotificationBar".
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.app.mall.utils.CommonUtil;

final class NoticeCloseListener2 implements View.OnClickListener
{

	final JDShoppingCartFragment fragment;

	NoticeCloseListener2(final JDShoppingCartFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v)
	{
		// noticeSpecialId 1 and 0 send different events, and any other value sends none. In every
		// case the bar is still hidden and the preference is still written.
		if (1L == ((ShopCartPresenter)fragment.getPresenter()).noticeSpecialId)
		{
			CartStatistics.sendMta(fragment.thisActivity, "Shopcart_SystemNotice_Close", "", fragment, "");
		}
		else if (0L == ((ShopCartPresenter)fragment.getPresenter()).noticeSpecialId)
		{
			CartStatistics.sendMta(fragment.thisActivity, "Shopcart_ProductOnSale_Notice_Close", "", fragment, "");

		}
		fragment.emptyNotificationLayout.setVisibility(View.GONE);
		CommonUtil.putLongToPreference("isShowNotificationBar", 0L);
	}
}
