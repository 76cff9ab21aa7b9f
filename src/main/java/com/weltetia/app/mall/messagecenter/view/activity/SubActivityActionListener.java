/*
 * Handles taps on action views of the subscription screen, identified by the Integer tag of the
 * tapped view. Tag 0 logs a block click and opens the unsubscribe dialog. Tag 1 logs an add click
 * and opens the shield-subscription screen, and other tags do nothing. Every tap that passes
 * PDHelper.canClick then calls showMorePopup.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class SubActivityActionListener implements View.OnClickListener {
	final MessageCenterShowSubActivity activity;
	SubActivityActionListener(MessageCenterShowSubActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (PDHelper.canClick()){
			int viewId = (Integer) v.getTag();
			switch (viewId) {
			case 0:// block button
				// The event parameter joins the ids with an underscore; for example, subId 12 and
				// subTypeId 3 give "12_3".
				String param = activity.subId+"_"+activity.subTypeId;
				JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "MessageCenter_BlockButton", activity.getClass().getName(), param, "MessageCenter_MessageMerge");
				activity.showUnsubscribeDialog(activity.subTypeId, activity.subId, activity.venderId);
				break;
			case 1:// add button
				param = activity.subId+"_"+activity.subTypeId;
				JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "MessageCenter_AddButton", activity.getClass().getName(), param, "MessageCenter_MessageMerge");
				Intent intent = new Intent(activity, MessageCenterShieldSubscriptionNumberActivity.class);
				activity.startActivity(intent);
				break;
			default:
				break;
			}
			activity.showMorePopup();
		}
	}
}
