/*
 * Click handler shared by both halves of TwoProductFloorView. It opens the clicked product, using
 * the ebook URL for ebooks and the product detail page otherwise, and then reports a product click
 * event built from the product's id, label and promotion.
 */
package com.weltetia.common.sample.jshop.floor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.Product;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.Entity.ShopHomeSession;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements View.OnClickListener {

	final TwoProductFloorView shopFloor;

	ProductClickListener(TwoProductFloorView twoProductFloorView) {
		shopFloor = twoProductFloorView;
	}

	@Override
	public final void onClick(View v) {

		// The Product comes from the view tag that bindItem sets; a view without a tag does
		// nothing. The casts below require the floor's context to be an Activity, or a
		// BaseActivity for ebooks.
		Product product = (Product) v.getTag();
		if (product != null) {

			if (product.getIsEbook()) {
				CommercialJumper.jumpToUrl((BaseActivity) shopFloor.mContext, product.getEbookUrl(), (Commercial) null);
			} else {
				ProductNavigator.openProductDetail((Activity) shopFloor.mContext, product.getId(), product.getName(), null);
			}

			// MTA click data: id_label_promotion
			String pdClick;

			// Event label is id, then new or hot label, then promotion name, joined by
			// underscores; a fixed placeholder replaces a missing part. Example: id 42, hot,
			// promotion X gives 42_, the hot label, _X.
			pdClick = product.getId() + "_";

			if (product.isNew()) {
				pdClick += shopFloor.mContext.getString(R.string.jshop_icon_new);
			} else if (product.isHot()) {
				pdClick += shopFloor.mContext.getString(R.string.jshop_icon_hot);
			} else {
				pdClick += "无";
			}

			if (TextUtils.isEmpty(product.getPromName())) {
				pdClick += "_无";
			} else {
				pdClick += "_" + product.getPromName();
			}

			JDMtaUtils.sendCommonData(shopFloor.mContext, "Shopid_Allproductid", pdClick, "", shopFloor.mContext,
					ShopHomeSession.getInstance().generateJDMtaPageParam(), PDHelper.getPDClassName(), "", "Shop_ShopMain",
					shopFloor.mShopId);
		}
	}

}
