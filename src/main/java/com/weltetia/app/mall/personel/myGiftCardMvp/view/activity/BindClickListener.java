/*
 * Opens the bind page when the attached view is clicked, first recording a binding click event
 * tagged with this activity's class name.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myGiftCardMvp.navigation.GiftCardNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BindClickListener implements View.OnClickListener {

	final MyGiftCardActivity activity;

	BindClickListener(MyGiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.onClick(activity, "JDCard_Binding", MyGiftCardActivity.class.getName());
		activity.getNavigator();
		GiftCardNavigator.openBindPage(activity);
	}
}
