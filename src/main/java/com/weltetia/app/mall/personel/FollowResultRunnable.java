/*
 * Runs after a follow request returns and updates the row at the stored index. A true follow flag
 * marks it "1" and a false flag marks it "0". Each branch then logs a success event whose
 * parameter is the message id and the shop id joined by an underscore.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FollowResultRunnable implements Runnable {
    final FollowCallback callback;

    FollowResultRunnable(FollowCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String shopId;
        if (this.callback.follow) {
            this.callback.adapter.updateFollowed(this.callback.index, "1");
            StringBuilder followBuilder = new StringBuilder().append(this.callback.message.getMsgId()).append("_");
            // An empty or null shop id is logged as "none", so message 42 without a shop gives
            // "42_none".
            if (TextUtils.isEmpty(this.callback.message.getMessageExtra().getShopId())) {
                shopId = "none";
            } else {
                shopId = this.callback.message.getMessageExtra().getShopId();
            }
            JDMtaUtils.onClickWithPageId(this.callback.adapter.activity.getBaseContext(), "MessageCenter_JDFollowSuccess", this.callback.adapter.activity.getClass().getName(), followBuilder.append(shopId).toString(), "MessageCenter_MessageMerge");
            // The return keeps the unfollow branch below from running when follow is true.
            return;
        }
        this.callback.adapter.updateFollowed(this.callback.index, "0");
        StringBuilder cancelBuilder = new StringBuilder().append(this.callback.message.getMsgId()).append("_");
        if (TextUtils.isEmpty(this.callback.message.getMessageExtra().getShopId())) {
            shopId = "none";
        } else {
            shopId = this.callback.message.getMessageExtra().getShopId();
        }
        JDMtaUtils.onClickWithPageId(this.callback.adapter.activity.getBaseContext(), "MessageCenter_JDCancelSuccess", this.callback.adapter.activity.getClass().getName(), cancelBuilder.append(shopId).toString(), "MessageCenter_MessageMerge");
    }
}
