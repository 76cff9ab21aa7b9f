/*
 * Flattens one product JSON object into public fields for the recommendation cells. Several JSON
 * keys differ from the field names, so renaming a field must not change its key. addCart,
 * canNegFeedback and showDot are private and are read only through hasAddCartButton,
 * isCanNegFeedback and isShowDot. hasButton is worked out from buttonText rather than stored.
 */
package com.weltetia.common.recommend.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class RecommendProduct {
	public String wareId;
	public String name;
	public String imgUrl;
	public String jdPrice;
	public String smPrice;
	public String plusPrice;
	public String samPrice;
	public String priceColor;
	public String priceIcon;
	public String presaleText;
	public String presaleTextColor;
	public String markImageUrl;
	public String recomText;
	public String targetUrl;
	public String isSimilarGoods;
	public String reqsig;
	public String sid;
	public String sourceValue;
	public String cartSourceValue;
	public String feedbackSourceValue;
	public String buttonText;
	public boolean isPlusWare;
	public boolean isSamWare;
	public boolean isDotScheme;
	public boolean clickDot;
	public boolean isShowFeedbackUi;
	private int addCart;
	private boolean canNegFeedback;
	private boolean showDot;

	public RecommendProduct(JSONObjectProxy jsonObject) {
		wareId = jsonObject.optString("wareId");
		// The JSON key is "wname", not "name".
		name = jsonObject.optString("wname");
		// The JSON key is all lower case: "imageurl".
		imgUrl = jsonObject.optString("imageurl");
		jdPrice = jsonObject.optString("jdPrice");
		smPrice = jsonObject.optString("smPrice");
		plusPrice = jsonObject.optString("plusPrice");
		samPrice = jsonObject.optString("samPrice");
		priceColor = jsonObject.optString("priceColor");
		priceIcon = jsonObject.optString("priceIcon");
		presaleText = jsonObject.optString("presaleText");
		presaleTextColor = jsonObject.optString("presaleTextColor");
		markImageUrl = jsonObject.optString("markImageUrl");
		recomText = jsonObject.optString("recomText");
		targetUrl = jsonObject.optString("targetUrl");
		isSimilarGoods = jsonObject.optString("isSimilarGoods");
		reqsig = jsonObject.optString("reqsig");
		sid = jsonObject.optString("sid");
		// These three pass "" as the fallback explicitly, so a missing key gives an empty string.
		sourceValue = jsonObject.optString("sourceValue", "");
		cartSourceValue = jsonObject.optString("cartSourceValue", "");
		feedbackSourceValue = jsonObject.optString("feedbackSourceValue", "");
		buttonText = jsonObject.optString("buttonText");
		isPlusWare = jsonObject.optBoolean("isPlusWare");
		isSamWare = jsonObject.optBoolean("isSamWare");
		isDotScheme = jsonObject.optBoolean("isDotScheme");
		clickDot = jsonObject.optBoolean("clickDot");
		// This is the only flag that falls back to true: the feedback UI shows unless the server
		// sends false.
		isShowFeedbackUi = jsonObject.optBoolean("isShowFeedbackUi", true);
		// Kept as a number; hasAddCartButton compares it with 1.
		addCart = jsonObject.optInt("addCart");
		canNegFeedback = jsonObject.optBoolean("canNegFeedback");
		showDot = jsonObject.optBoolean("showDot");
	}

	public String getName() {
		return name;
	}

	public String getJdPrice() {
		return jdPrice;
	}

	public String getSmPrice() {
		return smPrice;
	}

	public String getPlusPrice() {
		return plusPrice;
	}

	// 加购按钮：接口 addCart 为 1 时显示
	public boolean hasAddCartButton() {
		// Any other value, for example 0 or 2, hides the button.
		return addCart == 1;
	}

	// 活动按钮：有按钮文字时显示
	public boolean hasButton() {
		// TextUtils.isEmpty treats null and "" alike, so a missing buttonText gives false.
		return !TextUtils.isEmpty(buttonText);
	}

	public boolean isCanNegFeedback() {
		return canNegFeedback;
	}

	public boolean isShowDot() {
		return showDot;
	}
}
