/*
 * Click handler for the system notice. It acts only when the presenter's noticeSpecialId is 1,
 * reporting the click with noticeUrl and opening that URL through CommercialJumper.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.common.entity.Commercial;

final class SystemNoticeClickListener2 implements View.OnClickListener
{

	final JDShoppingCartFragment fragment;

	SystemNoticeClickListener2(final JDShoppingCartFragment fragment)
	{
		this.fragment = fragment;

	}

	@Override
	public final void onClick(final View v)
	{
		if (((ShopCartPresenter)fragment.getPresenter()).noticeSpecialId == 1)
		{
			CartStatistics.sendMta(fragment.thisActivity, "Shopcart_System_Click", ((ShopCartPresenter)fragment.getPresenter()).noticeUrl, fragment, "");
			// The click is reported even when the URL is empty. The jump is skipped when noticeUrl
			// is null or empty, since TextUtils.isEmpty covers both cases.
			if (!TextUtils.isEmpty(((ShopCartPresenter)fragment.getPresenter()).noticeUrl))
			{
				CommercialJumper.jump(fragment.thisActivity, ((ShopCartPresenter)fragment.getPresenter()).noticeUrl, (Commercial) null);
			}
		}
	}
}
