package com.weltetia.app.mall.guangguang.account;

import android.util.Base64;

import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.config.Configuration;

import java.nio.charset.StandardCharsets;

/**
 * The guangguang service's requests: the user's pin goes encoded (Base64 of its UTF-8 bytes), and
 * every call is a POST of appGuangguang/index.php whose biz, mod and act name the operation.
 */
public class PinHelper {

	public static String encodePin(String pin) {
		return pin == null ? "" : Base64.encodeToString(pin.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/** A POST of appGuangguang/index.php to the portal host; the caller adds biz, mod and act. */
	public static HttpSetting createHttpSetting() {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("appGuangguang/index.php");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setPost(true);
		httpSetting.setEffect(1);
		return httpSetting;
	}

	/** 相似商品: the products like sku (of third-level category c3), for the signed-in account. */
	public static HttpSetting createSimilarSetting(String sku, int c3, String loginAccount) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("appGuangguang/index.php");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setPost(true);
		httpSetting.putJsonParam("biz", "guang2.6");
		httpSetting.putJsonParam("mod", "recommend");
		httpSetting.putJsonParam("act", "getSimilar");
		httpSetting.putJsonParam("sku", sku);
		httpSetting.putJsonParam("c3", c3);
		httpSetting.putJsonParam("pin", encodePin(loginAccount));
		httpSetting.setEffect(1);
		return httpSetting;
	}
}
