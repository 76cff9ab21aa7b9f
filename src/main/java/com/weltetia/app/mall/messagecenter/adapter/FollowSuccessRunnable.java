/*
 * Applies a successful subscribe reply to the subscription list. Only when the reply came from the
 * add button does it mark the position as subscribed, swap the add button for the cancel button,
 * refresh the list, log a click event and show a success toast.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class FollowSuccessRunnable implements Runnable {

    final FollowRequestCallback callback;

    FollowSuccessRunnable(FollowRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.id == callback.listener.holder.addButton.getId()) {
            // Stored in the static map so that getView shows the cancel button for this position
            // on later redraws.
            SubscriptionAdapter.subscribeStates.put(callback.position, true);
            callback.listener.holder.addButton.setVisibility(View.GONE);
            callback.listener.holder.cancelButton.setVisibility(View.VISIBLE);
            callback.listener.adapter.notifyDataSetChanged();

            // The conditional wraps the whole concatenation: an empty subId gives just "none";
            // otherwise subId "7" and subTypeId "2" give "7_2".
            String subTypeIdTemp = TextUtils.isEmpty(callback.item.subId) ? "none" : callback.item.subId + "_"
                    + (TextUtils.isEmpty(callback.item.subTypeId) ? "none" : callback.item.subTypeId);
            JDMtaUtils.onClick(callback.listener.adapter.activity.getBaseContext(),
                    "MessageSetting_FollowButton", callback.listener.adapter.activity.getClass().getName(), subTypeIdTemp);
            ToastUtils.showToastInCenter(callback.listener.adapter.activity, (byte) 2, "订阅成功", 0);
        }
    }

}
