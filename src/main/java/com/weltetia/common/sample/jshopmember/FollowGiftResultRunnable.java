/*
 * Interprets the follow-gift response on the activity. A true follow flag sets the gift state to
 * -1 and shows a one-button dialog carrying the award text. A false flag shows the server's msg,
 * or a local failure string when msg is empty. A null JSON shows the local failure string.
 */
package com.weltetia.common.sample.jshopmember;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class FollowGiftResultRunnable implements Runnable {
    final FollowGiftHttpListener listener;
    final JSONObjectProxy json;

    FollowGiftResultRunnable(FollowGiftHttpListener listener, JSONObjectProxy json) {
        this.listener = listener;
        this.json = json;
    }


    @Override
    public void run() {
        if (json != null) {
            boolean isFollow = json.optBoolean("follow");
            String award = json.optString("awardText");
            if (isFollow) {
                listener.activity.followGiftState = -1;
                final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(
                        listener.activity, listener.activity.getString(R.string.jshop_member_follow_gift), award, "朕知道了");
                // Passing this runnable lets the click handler reach the activity through
                // listener.activity.
                dialog.setOnLeftButtonClickListener(new FollowGiftDialogClickListener(this, dialog));
                dialog.show();
            } else {
                String msg = json.optString("msg");
                // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to
                // the local failure string.
                if (TextUtils.isEmpty(msg)) {
                    msg = listener.activity.getString(R.string.jshop_member_follow_gift_fail);
                }
                listener.activity.showMessage(msg, false);
            }
        } else {
            listener.activity.showMessage(listener.activity.getString(R.string.jshop_member_follow_gift_fail), false);
        }
    }
}
