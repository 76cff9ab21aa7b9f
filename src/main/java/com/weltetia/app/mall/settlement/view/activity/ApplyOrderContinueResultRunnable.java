/*
 * Applies a parsed order-continue response to CompleteOrderActivity when posted.
 * OrderContinueResponseListener builds it with the promotion object and two item lists, and run
 * reaches the activity through that listener. It may hand the promotion on, shows or hides
 * completeLayout1 depending on whether native entries are found, and passes the second list on
 * when it is non-empty.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.CompleteOrderContinue;

import java.util.ArrayList;

import org.json.JSONObject;

final class ApplyOrderContinueResultRunnable implements Runnable {
    final ArrayList nativeItems;
    final ArrayList mUrlItems;
    final JSONObject promotion;
    final OrderContinueResponseListener owner;

    ApplyOrderContinueResultRunnable(OrderContinueResponseListener owner, JSONObject promotion, ArrayList nativeItems, ArrayList urlItems) {
        this.owner = owner;
        this.promotion = promotion;
        this.nativeItems = nativeItems;
        this.mUrlItems = urlItems;
    }

    public final void run() {
        // The promotion is passed on only when isMixPayMent is false; a null promotion is skipped
        // in either case.
        if ((!this.owner.activity.isMixPayMent) && (this.promotion != null)) {
            CompleteOrderActivity.access$7000(this.owner.activity, this.promotion);
        }

        // 0 is View.VISIBLE and 8 is View.GONE, so completeLayout1 is hidden both when nativeItems
        // is null and when lookupAllNative returns null or an empty list.
        if (this.nativeItems != null) {
            ArrayList localArrayList = CompleteOrderContinue.lookupAllNative(this.nativeItems);
            if ((localArrayList != null) && (localArrayList.size() > 0)) {
                this.owner.activity.completeLayout1.setVisibility(0);
                CompleteOrderActivity.access$6900(this.owner.activity, localArrayList);
            } else {
                this.owner.activity.completeLayout1.setVisibility(8);
            }
        } else {
            this.owner.activity.completeLayout1.setVisibility(8);
        }

        if ((this.mUrlItems != null) && (this.mUrlItems.size() > 0)) {
            CompleteOrderActivity.access$7600(this.owner.activity, this.mUrlItems);
        }
    }
}
