/*
 * Applies an account info response to the owning adapter. The messages for the "shimingrenzheng"
 * and "zengshuizizhi" entries are copied into its two status fields, and then the adapter is
 * notified to redraw. A null response changes nothing, and an entry missing from the response
 * keeps its previous status.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.UserAccountInfo;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;
import com.weltetia.corelib.utils.Log;

final class UserAccountRunnable implements Runnable {
	final UserAccountResponseHandler owner;
	final UserAccountInfoResponse response;

	UserAccountRunnable(UserAccountResponseHandler owner,
			UserAccountInfoResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		if (response != null) {
			if (Log.D) {
				Log.d(PersonalItemAdapter.TAG,
						"UserAccountInfoResponse 返回了" + response.UserAccountInfoList.size() + "条数据");
			}
			UserAccountInfo realNameInfo = response.getUserInfo("shimingrenzheng");
			if (realNameInfo != null) {
				owner.owner.realNameStatus = realNameInfo.message;
			}
			UserAccountInfo vatInfo = response.getUserInfo("zengshuizizhi");
			if (vatInfo != null) {
				owner.owner.vatStatus = vatInfo.message;
			}
			owner.owner.notifyDataSetChanged();
		}
	}
}
