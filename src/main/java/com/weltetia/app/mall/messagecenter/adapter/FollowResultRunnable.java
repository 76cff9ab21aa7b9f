/*
 * Runs after a shop follow or unfollow reply, as posted by ShopFollowCallback. It asks the
 * controller to update the row at the stored position with status "1" for follow or "0" for
 * unfollow, then logs a click event whose value joins the message id and the shop id. Example:
 * msgId 88 with no shop id gives "88_none".
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.text.TextUtils;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class FollowResultRunnable implements Runnable {

    final ShopFollowCallback callback;

    FollowResultRunnable(ShopFollowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.isFollow) {
            // 关注成功
            callback.controller.updateItemStatus(callback.position, "1");
            // An empty shop id is logged as "none", so the value always has both parts.
            String subTypeIdTemp = callback.message.msgId + "_" + 
                    (TextUtils.isEmpty(callback.message.getDetail().getShopId()) ? "none" : callback.message.getDetail().getShopId());
            JDMtaUtils.onClickWithPageId(callback.controller.activity.getBaseContext(), "MessageCenter_JDFollowSuccess",
                    callback.controller.activity.getClass().getName(), subTypeIdTemp, "MessageCenter_MessageMerge");
        } else {
            // 取消关注
            callback.controller.updateItemStatus(callback.position, "0");
            String subTypeIdTemp = callback.message.msgId + "_" +
                    (TextUtils.isEmpty(callback.message.getDetail().getShopId()) ? "none" : callback.message.getDetail().getShopId());
            JDMtaUtils.onClickWithPageId(callback.controller.activity.getBaseContext(), "MessageCenter_JDCancelSuccess",
                    callback.controller.activity.getClass().getName(), subTypeIdTemp, "MessageCenter_MessageMerge");
        }
    }

}
