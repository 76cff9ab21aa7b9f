/*
 * Contract for the main cart screen: the view renders price tags, the total price with promotion
 * tips, shop fare info, recommendations, fresh tags, a coupon summary and submit text, and has
 * visibility switches for its total, bottom, footer, header and progress areas.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.entity.FreshTag;
import com.weltetia.app.mall.shopping.engine.entity.PriceTag;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.cart.CartShopFareInfo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Extends IBaseUI directly rather than BaseShoppingView, so it cannot be used where a
 * BaseShoppingView is expected.
 */
public interface CartView extends IBaseUI{
	
	void showMessage(byte type, String message, int count);

	void showLoading();
	
	void hideLoading();
	
	void showEmpty();

	void showPriceTags(ArrayList<PriceTag> priceTags);
	
	void showTotalPrice(String totalPrice,String promotionTips);
	
	/**
	 * The batch list is passed as a raw org.json array, not a typed list.
	 */
	void showFareInfo(int freeDispatchType, CartShopFareInfo fareInfoByType,JSONArray mBatchExList);
	
	void showRecommend(ArrayList<CartRecommend> recommends, final int recommendType);

	void showFreshTags(ArrayList<FreshTag> freshTags,String tips);
	
	void showCouponInfo(int couponType, int couponSize, String text, String text2, int maxNum);
	
	void showSubmitInfo(int visibility, String text, String text2,
			int textColor);
	
	void setTotalVisibility(int visibility);

	void setBottomVisibility(int visibility);
	
	void setFooterVisibility(int visibility);
	
	void setHeaderVisibility(int visibility);
	
	void setProgressVisibility(int visibility);
	
	void setSubmitEnabled(boolean b);
	
	void showCountInfo(int headerTotalCount2, int headerTotalPrice2,
			int countItemNum, int countPackageNum);
	
	void showToastY(String text);
	
	
}
