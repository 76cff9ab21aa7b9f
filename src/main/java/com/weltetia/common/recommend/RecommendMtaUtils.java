/*
 * Sends click analytics for recommendation slots. page maps the source code to an event prefix and
 * a page id. send builds the event id from the prefix, "_Recom" and an action name. Each public
 * method supplies that action and an underscore-joined parameter. A null activity sends nothing.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.entity.RecommendShop;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 推荐位的点击埋点：事件 id 为来源页前缀（与 ExpoDataStore 的曝光事件同名前缀）加动作，参数为商品/店铺等的 id 与来源值。
 */
public class RecommendMtaUtils {

	/** 来源页（RecommendProductManager.FROM_*）的埋点前缀与页面 id */
	private static String[] page(int from) {
		// Codes 5, 7, 8, 11, 12 and any value not listed fall to the default, whose page id is
		// empty.
		switch (from) {
			case 0:
				return new String[]{"MyJD", "MyJD_Main"};
			case 1:
				return new String[]{"MyFollow", "MyFollow_Main"};
			case 2:
				return new String[]{"OrderFinish", "Neworder_Success"};
			case 3:
				return new String[]{"Orderdetail", "OrderCenter_Detail"};
			case 4:
				return new String[]{"OrderFollow", "OrderCenter_Follow"};
			case 6:
				return new String[]{"Shopcart", "Shopcart_Main"};
			case 9:
				return new String[]{"Home", "Home_Main"};
			case 10:
				return new String[]{"OrderPurchase", "OrderCenter_MyPurchase"};
			case 13:
				return new String[]{"OrderSuccess", "OrderCenter_ReceiveSuccess"};
			default:
				return new String[]{"Recommend", ""};
		}
	}

	private static void send(BaseActivity activity, int from, String action, String param) {
		if (activity == null) {
			return;
		}
		String[] page = page(from);
		// Example: from 6 with "SkuClick" gives event id "Shopcart_RecomSkuClick" and page id
		// "Shopcart_Main"; the activity class name is the page name.
		JDMtaUtils.onClickWithPageId(activity, page[0] + "_Recom" + action, activity.getClass().getName(), param, page[1]);
	}

	private static String productParam(RecommendProduct product) {
		// Example: wareId "100" with sourceValue "abc" gives "100_abc". A null product gives "",
		// so a click then sends only "_" and the suffix.
		return product == null ? "" : product.wareId + "_" + product.sourceValue;
	}

	public static void productClickMta(BaseActivity activity, RecommendProduct product, int from, int fromTips) {
		// fromTips is appended as a number, e.g. "100_abc_2".
		send(activity, from, "SkuClick", productParam(product) + "_" + fromTips);
	}

	public static void productClickMta(BaseActivity activity, RecommendProduct product, int from, String sourceValue) {
		// Same event as the int overload, with the given sourceValue appended after the product's
		// own, e.g. "100_abc_xyz".
		send(activity, from, "SkuClick", productParam(product) + "_" + sourceValue);
	}

	public static void lookSimilarClickMta(BaseActivity activity, RecommendProduct product, int from, int fromTips) {
		send(activity, from, "SimilarClick", productParam(product) + "_" + fromTips);
	}

	public static void deleteProductClickMta(BaseActivity activity, RecommendProduct product, int from) {
		send(activity, from, "DeleteClick", productParam(product));
	}

	public static void newFloatLayerMta(BaseActivity activity, int from, int type) {
		// The parameter is only the float layer type, with no product.
		send(activity, from, "FloatLayer", String.valueOf(type));
	}

	public static void enterShopClickMta(BaseActivity activity, RecommendShop shop, int from) {
		send(activity, from, "ShopClick", shop == null ? "" : shop.shopId);
	}

	public static void jumpGeneClickMta(BaseActivity activity, RecommendDna dna, int from) {
		send(activity, from, "GeneClick", dna == null ? "" : dna.dnaId);
	}

	public static void promotionClickMta(BaseActivity activity, RecommendPromotion promotion, int from) {
		// Like a product, a promotion sends its id and source value joined by an underscore.
		send(activity, from, "PromotionClick", promotion == null ? "" : promotion.promotionId + "_" + promotion.sourceValue);
	}

	public static void couponClickMta(BaseActivity activity, RecommendCoupon coupon, int from) {
		send(activity, from, "CouponClick", coupon == null ? "" : coupon.couponId);
	}
}
