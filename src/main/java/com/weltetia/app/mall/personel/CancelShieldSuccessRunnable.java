/*
 * Applies a finished cancelShield reply to its row. It marks the row true in the adapter's shared
 * isSelected map, swaps the add button for the cancel button, refreshes the list, records an
 * analytics click and shows a success toast.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CancelShieldSuccessRunnable implements Runnable {
    final CancelShieldListener outer;

    CancelShieldSuccessRunnable(CancelShieldListener setShieldListener) {
        this.outer = setShieldListener;
    }

    public final void run() {
        // Acts only when the clicked view was the holder's add button; any other id leaves the row
        // unchanged.
        if (this.outer.id == this.outer.outer.holder.addButton.getId()) {
            ShieldSubscriptionAdapter.isSelected.put(Integer.valueOf(this.outer.position), Boolean.valueOf(true));
            this.outer.outer.holder.addButton.setVisibility(8);
            this.outer.outer.holder.cancelButton.setVisibility(0);
            this.outer.outer.adapter.notifyDataSetChanged();
            String subId = this.outer.subscription.getSubId();
            // An empty or null subId is reported to analytics as none.
            if (TextUtils.isEmpty(this.outer.subscription.getSubId())) {
                subId = "none";
            }
            JDMtaUtils.onClick(this.outer.outer.adapter.activity.getBaseContext(), "MessageSetting_FollowButton", this.outer.outer.adapter.activity.getClass().getName(), subId);
            ToastUtils.showToastInCenter(this.outer.outer.adapter.activity, (byte) 2, "订阅成功", 0);
        }
    }
}
