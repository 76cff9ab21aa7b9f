package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.sample.jshop.Entity.BannerEntity2;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PromotionBannerClickListener implements View.OnClickListener
{
	final BigProAdapter		outer;
	final BannerEntity2	item;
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
		// shopId_position_promotionId, for example "123_0_456" for the first banner. The fragment
		// must be a JShopBigProFragment or the casts throw.
		if (!TextUtils.isEmpty(item.promotionId))
		{
			JDMtaUtils.sendCommonData(outer.outer.fragment.mActivity, "Shopid_PromotionBanner", ((JShopBigProFragment) outer.outer.fragment).mShopId
					+ "_" + position + "_" + item.promotionId, "", outer.outer.fragment.mActivity, "", "", "",
					"Shop_ShopMain", ((JShopBigProFragment) outer.outer.fragment).mShopId);
			ShopUtils.openUrl(outer.outer.fragment.mActivity, item.promotionId);
		}
	}
}
