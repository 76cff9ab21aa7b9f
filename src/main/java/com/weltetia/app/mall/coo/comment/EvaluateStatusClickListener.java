/*
 * Handles a tap on a product row's evaluation status in EvaluateCenterActivity's product list.
 * Once the CommonUtil click guard passes, voucherStatus picks the path. "2" records a tap event
 * and opens EvaluateDetailActivity with the ware id, comment guid and audit status. "1", any other
 * non-empty value, or an empty value all fall through to EvaluateEditActivity with the ware id and
 * order id.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class EvaluateStatusClickListener implements View.OnClickListener {
    final EvaluateCenterActivity.ProductAdapter owner;
    final CommentWareInfo2 item;

    EvaluateStatusClickListener(EvaluateCenterActivity.ProductAdapter productAdapter, CommentWareInfo2 commentWareInfo2) {
        this.owner = productAdapter;
        this.item = commentWareInfo2;
    }

    @Override
    public final void onClick(View view) {
        // When isCanClick returns false the tap is dropped, with no logging and no navigation.
        if (CommonUtil.getInstance().isCanClick()) {
            if (Log.I) {
                Log.i("EvaluateCenterActivity", "ll_evaluateStatus onclick");
            }
            if (!TextUtils.isEmpty(this.item.voucherStatus)) {
                String str = this.item.voucherStatus;
                // Example: voucherStatus "2" returns right after starting the detail screen, so
                // the edit screen is never opened for it; "1" and other values only choose a
                // different event name before falling through.
                if ("2".equals(str)) {
                    JDMtaUtils.onClick(this.owner.activity, "CommentsShare_Finishtabview", this.owner.activity.getClass().getName());
                    Intent intent = new Intent();
                    intent.putExtra("wareId", this.item.wareId);
                    intent.putExtra("product_comment_guid", this.item.commentGuid);
                    intent.putExtra("auditStatus", this.item.auditStatus);
                    intent.setClass(this.owner.activity, EvaluateDetailActivity.class);
                    this.owner.activity.startActivity(intent);
                    return;
                } else if ("1".equals(str)) {
                    JDMtaUtils.onClick(this.owner.activity, "CommentsShare_ToCommentstabpicture", this.owner.activity.getClass().getName());
                } else {
                    JDMtaUtils.onClick(this.owner.activity, "CommentsShare_Evaluate", this.owner.activity.getClass().getName());
                }
            }
            // Also reached with an empty voucherStatus, in which case no tap event is recorded.
            Intent intent2 = new Intent(this.owner.activity, EvaluateEditActivity.class);
            intent2.putExtra("wareId", this.item.wareId);
            intent2.putExtra("orderId", this.item.orderId);
            this.owner.activity.startActivity(intent2);
        }
    }
}
