/*
 * Click handler that only calls showMorePopup on the activity, with no event logging or dialog.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class SubActivityCloseListener implements View.OnClickListener {
	final MessageCenterShowSubActivity activity;
	SubActivityCloseListener(MessageCenterShowSubActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        activity.showMorePopup();
    }
}
