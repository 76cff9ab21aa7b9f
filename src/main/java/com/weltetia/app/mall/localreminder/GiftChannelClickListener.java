/*
 * Follows a gift floor's channel URL through CommercialJumper, then logs the click with that URL.
 */
package com.weltetia.app.mall.localreminder;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GiftChannelClickListener implements View.OnClickListener {
	final JDReminderGiftFloorView floorView;
	final String channelUrl;

	GiftChannelClickListener(JDReminderGiftFloorView view, String channelUrl) {
		this.floorView = view;
		this.channelUrl = channelUrl;
	}

	public void onClick(View v) {
		// The floor view's context must be a JDReminderActivity, which is used as a BaseActivity.
		// Any other host throws ClassCastException here, before the click is logged.
		CommercialJumper.jump(
				(BaseActivity) (JDReminderActivity) this.floorView.getContext(),
				this.channelUrl, (Commercial) null);
		JDMtaUtils.onClick(this.floorView.getContext(),
				"MyCalendar_GiftBuyChannel",
				JDReminderActivity.class.getName(), this.channelUrl);
	}
}
