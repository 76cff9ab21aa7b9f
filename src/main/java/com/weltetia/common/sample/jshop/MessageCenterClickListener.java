/*
 * Opens the message center from the good-shop screen. It first sends a click report and refreshes
 * the badge through updateRedPoint, then records the current time as the last read time for
 * "message" notices, and only then starts the message center.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class MessageCenterClickListener implements View.OnClickListener {
	final JShopGoodShopActivity activity;
	MessageCenterClickListener(JShopGoodShopActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Click report for the message-center entry, with page id "Shop_ShopStreet".
		JDMtaUtils.sendCommonData(activity, "GoodShop_MessageCenter",
				"", "", activity, "",
				"", "", "Shop_ShopStreet", "");
		activity.updateRedPoint();
		// Obtains the manager for the logged-in user before the static update below; the returned
		// instance is not kept.
		PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
		PersonalMessageManager.updateLastReadNotice(
				"message",
				System.currentTimeMillis(), activity.getHttpGroupWithNPSGroup());
		MessageCenterLauncher.startMessageCenter(activity);
	}
}
