/*
 * Handles a tap on a ware row's button in EvaluateActivity. A voucherStatus of "2" logs an event
 * and opens EvaluateDetailActivity for the ware's existing comment with auditStatus "2". Every
 * other case opens EvaluateEditActivity for the ware and the activity's order. This includes "1",
 * which first logs its own event, as well as null, empty or other statuses.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.WareInfo;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderShareClickListener implements View.OnClickListener {

    final EvaluateActivity.WareAdapter holder;

    final WareInfo wareInfo;

    OrderShareClickListener(EvaluateActivity.WareAdapter holder, WareInfo wareInfo) {

        this.holder = holder;
        this.wareInfo = wareInfo;
    }

    @Override
    public final void onClick(View v) {
        // TextUtils.isEmpty covers both null and "", so either one goes straight to the edit
        // screen without logging.
        if (!TextUtils.isEmpty(wareInfo.voucherStatus)) {
            String status = wareInfo.voucherStatus;
            if ("2".equals(status)) {
                JDMtaUtils.onClick(holder.activity.getBaseContext(), "CommentsShare_CommentsView", EvaluateActivity.class.getName());
                Intent intent = new Intent();
                intent.putExtra("wareId", wareInfo.wareId);
                intent.putExtra("product_comment_guid", wareInfo.commentGuid);
                intent.putExtra("auditStatus", "2");
                intent.setClass(holder.activity, EvaluateDetailActivity.class);
                holder.activity.startActivity(intent);
                // Returning here keeps the edit screen from also opening after the detail screen.
                return;
            } else if ("1".equals(status)) {
                JDMtaUtils.onClick(holder.activity.getBaseContext(), "CommentsShare_Additional_Shareorder", EvaluateActivity.class.getName());
            }
        }

        Intent intent = new Intent(holder.activity, EvaluateEditActivity.class);
        intent.putExtra("wareId", wareInfo.wareId);
        // The order ID comes from the hosting activity, not from the ware.
        intent.putExtra("orderId", holder.activity.orderId);
        holder.activity.startActivity(intent);
    }

}
