/*
 * Applies the recharge configuration response to PhoneChargeActivity. The error fields are checked
 * first; only an error-free response is parsed into a QueryRscConfig. That config fills the
 * activity's lists and URLs, two static show-config fields, PhoneChargeHolder.defaultText and a
 * shared preference store. The tabs are then built. Finally the static jumpTabType decides whether
 * the shop image and more-layout or the help text is shown.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.model.QueryRscConfig;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.phonecharge.phone.PhoneChargeHolder;
import com.weltetia.common.phonecharge.phone.PhoneChargeJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import android.view.View;

final class ConfigApplyRunnable implements Runnable {
	final HttpGroup.HttpResponse response;
	final ChargeConfigListener owner;

	ConfigApplyRunnable(ChargeConfigListener chargeconfiglistener, HttpGroup.HttpResponse httpresponse) {
		owner = chargeconfiglistener;
		response = httpresponse;
	}

	public final void run() {
		String s = null;
		String mobileHelpUrl = null;
		String flowHelp = null;
		String couponHelp = null;
		String rechargeHelpUrl = null;
		String gameHelpUrl = null;
		String qqHelpUrl = null;
		JSONObjectProxy json = response.getJSONObject();
		if (Log.D)
			Log.d("GameChargeMainActivity", " -->> json:" + json);
		// getErrorString combines code, errorCode and errorMessage; the empty string means
		// success, and any other result skips every step below.
		s = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"), json
				.getStringOrNull("errorCode"), json
				.getStringOrNull("errorMessage"));
		if ("".equals(s)) {
			QueryRscConfig queryrscconfig = PhoneChargeJsonParser
					.parseRscConfig(json);
			// A response that does not parse still gets the default tab list, but initTabs is not
			// called and nothing is stored.
			if (queryrscconfig == null) {
				owner.activity.initTabList();
				return;
			}
			owner.activity.moreInfoList = queryrscconfig.moreInfoList;
			owner.activity.jiaYouKaUrl = queryrscconfig.oilCardUrl;
			// These two are static, so they are shared by every PhoneChargeActivity instance and
			// outlive this one.
			PhoneChargeActivity.hfJdShowConfig = queryrscconfig.hfJdShowConfig;
			PhoneChargeActivity.llJdShowConfig = queryrscconfig.llJdShowConfig;
			mobileHelpUrl = queryrscconfig.mobileHelpUrl;
			flowHelp = queryrscconfig.flowHelp;
			couponHelp = queryrscconfig.couponHelp;
			rechargeHelpUrl = queryrscconfig.rechargeHelpUrl;
			gameHelpUrl = queryrscconfig.gameHelpUrl;
			qqHelpUrl = queryrscconfig.qqHelpUrl;
			// s is reused here: from now on it holds the parsed payback and becomes
			// PhoneChargeHolder.defaultText, while the preference "payback" below is read straight
			// from the JSON.
			s = queryrscconfig.payback;
			owner.activity.tabList = queryrscconfig.tabList;
			// A config without a tab list falls back to initTabList, so initTabs always has a list
			// to work on.
			if (owner.activity.tabList == null) {
				owner.activity.initTabList();
			}
			owner.activity.initTabs();
			// Help URLs and the shop-entry fields are saved so other screens can read them later
			// without this request.
			PreferenceStore chargepreferences = PreferenceStore.getInstanceWithName(
					owner.activity, PreferenceStore.mainPrefsName);
			chargepreferences.putString("mobileHelpUrl", mobileHelpUrl);
			chargepreferences.putString("flowHelp", flowHelp);
			chargepreferences.putString("couponHelp", couponHelp);
			chargepreferences.putString("rechargeHelpUrl", rechargeHelpUrl);
			chargepreferences.putString("gameHelpUrl", gameHelpUrl);
			chargepreferences.putString("qqHelpUrl", qqHelpUrl);
			chargepreferences.putBoolean("open", json.optBoolean("open"));
			chargepreferences.putString("url", json.optString("url"));
			chargepreferences.putString("payback", json.optString("payback"));
			PhoneChargeHolder.defaultText = s;
			// Only jump targets 0 and 1, which PhoneTabClickRunnable treats as phone and flow,
			// show the shop entry and the more-layout; every other value shows the help text
			// instead.
			if (PhoneChargeActivity.jumpTabType == 0
					|| PhoneChargeActivity.jumpTabType == 1) {
				// The shop image appears only when open is true and both url and icon are
				// non-empty; if any of these is missing it is hidden.
				if ((json.optBoolean("open"))
						&& !TextUtils.isEmpty(json.optString("url"))
						&& !TextUtils.isEmpty(json.optString("icon"))) {
					JDImageUtils.displayImage(json.optString("icon"),
							owner.activity.shopImage);
					owner.activity.shopImage.setVisibility(View.VISIBLE);
					owner.activity.shopImage
							.setOnClickListener(new MobileHallClickListener(
									this, json));
				} else {
					owner.activity.shopImage.setVisibility(View.GONE);
				}
				owner.activity.moreLayout.setVisibility(View.VISIBLE);
				owner.activity.helpText.setVisibility(View.GONE);
			} else {
				owner.activity.shopImage.setVisibility(View.GONE);
				owner.activity.moreLayout.setVisibility(View.GONE);
				owner.activity.helpText.setVisibility(View.VISIBLE);
			}
		}
	}
}
