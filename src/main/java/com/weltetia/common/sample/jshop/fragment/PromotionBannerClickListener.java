/*
 * Click handler for one promotion banner. If the banner has a promotion id, it sends a tracking
 * event tagged with the shop id and banner position, then opens the promotion id as a URL through
 * ShopUtils.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.sample.jshop.Entity.BannerEntity2;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PromotionBannerClickListener implements View.OnClickListener
{
	/**
	 * outer.outer reaches the fragment through the adapter's own outer field.
	 */
	final BigProAdapter		outer;
	final BannerEntity2	item;
	/**
	 * Used only in the tracking value.
	 */
	final int						position;

	PromotionBannerClickListener(BigProAdapter adapter, BannerEntity2 be, int index)
	{
		outer = adapter;
		item = be;
		position = index;
	}

	@Override
	public final void onClick(View v)
	{
		// Banners without a promotionId do nothing. The tracking value is
		// shopId_position_promotionId, for example "123_0_456" for the first banner. 
		if (!TextUtils.isEmpty(item.promotionId))
		{
			JDMtaUtils.sendCommonData(outer.outer.fragment.activity, "Shopid_PromotionBanner", outer.outer.fragment.shopId
					+ "_" + position + "_" + item.promotionId, "", outer.outer.fragment.activity, "", "", "",
					"Shop_ShopMain", outer.outer.fragment.shopId);
			ShopUtils.openUrl(outer.outer.fragment.activity, item.promotionId);
		}
	}
}
