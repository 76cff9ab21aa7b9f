/*
 * Click handler for super items that prefers opening the product's M-page address as a web page
 * and otherwise opens the shop's home page by shop id. Products that are not super, or that have
 * neither value, do nothing on click. After navigating, it reports the click through the owner's
 * clickProductMta. The report code depends on the owner's pageId and on whether the product's
 * start time is negative. The destination class name is passed along with the code.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivityLandscape;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.CommonBridge;

import org.json.JSONException;
import org.json.JSONObject;

class JDMiaoShaProductSuperClickListener implements View.OnClickListener{
	final Product product;
	final JDMiaoShaProduct owner;
	JDMiaoShaProductSuperClickListener(JDMiaoShaProduct owner, Product product){
		this.owner = owner;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		//超级秒杀：优先打开活动页，否则打开店铺
		if (JDMiaoShaProduct.isSuperMiaosha(product) && !TextUtils.isEmpty(product.getMpageAddress())) {
			// The page address wins, and the shop branch is reached only when this address is
			// empty.
			CommonBridge.goToMWithUrl(owner.context, product.getMpageAddress());
			// On pageId 3 the code is always "0_5"; elsewhere a negative start time gives "5" and
			// any other gives "9". For example, pageId 1 with start time -1 sends "5", and with
			// start time 100 it sends "9".
			if (product.getStartTime() < 0) {
				if (owner.pageId == 3) {
					owner.clickProductMta("0_5", product.getSourceValue(), WebActivityLandscape.class.getName());
				} else {
					owner.clickProductMta("5", product.getSourceValue(), WebActivityLandscape.class.getName());
				}
			} else {
				if (owner.pageId == 3) {
					owner.clickProductMta("0_5", product.getSourceValue(), WebActivityLandscape.class.getName());
				} else {
					owner.clickProductMta("9", product.getSourceValue(), WebActivityLandscape.class.getName());
				}
			}
		} else if (JDMiaoShaProduct.isSuperMiaosha(product) && !TextUtils.isEmpty(product.getmShaShopId())) {
			JSONObject jsonObject = new JSONObject();
			try {
				// The shop id is concatenated onto an empty string so it is stored as a string,
				// while venderId is fixed to "0".
				jsonObject.put("shopId", "" + product.getmShaShopId());
				jsonObject.put("venderId", "0");
			} catch (JSONException e1) {
				// A JSON failure is only printed, and the bundle is still built from whatever was
				// put before the failure.
				e1.printStackTrace();
			}
			Bundle param = new Bundle();
			// The shop home reads the shop data as a serialized JSON string under "brand.json",
			// plus a SourceEntity describing where the click came from.
			param.putString("brand.json", jsonObject.toString());
			param.putSerializable("source", new SourceEntity("indexMiaoShaArea", "moreSale"));
			DeepLinkJShopHomeHelper.gotoJShopHome(owner.context, param);
			// Same split as the page branch: "0_3" on pageId 3, otherwise "3" for a negative start
			// time and "8" for any other, reported against the shop home class name.
			if (product.getStartTime() < 0) {
				if (owner.pageId == 3) {
					owner.clickProductMta("0_3", product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
				} else {
					owner.clickProductMta("3", product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
				}
			} else {
				if (owner.pageId == 3) {
					owner.clickProductMta("0_3", product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
				} else {
					owner.clickProductMta("8", product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
				}
			}
		}
	}
}
