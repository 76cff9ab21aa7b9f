/*
 * Decides from an orderVoucherDetail reply whether the order can still be evaluated, reading
 * publishMap.isPublish as an integer. 0 or 1 opens EvaluateActivity for the order, and any other
 * number shows a toast. A failed lookup or a non-numeric value is only logged, so nothing appears
 * to the user.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import android.content.Intent;

import com.weltetia.app.mall.coo.comment.EvaluateActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

final class PublishCheckRunnable implements Runnable {
    final OrderDetailListener parent;
    final JSONObjectProxy jsonObject;

    PublishCheckRunnable(OrderDetailListener orderDetailListener, JSONObjectProxy jSONObjectProxy) {
        this.parent = orderDetailListener;
        this.jsonObject = jSONObjectProxy;
    }

    @Override
    public final void run() {
        try {
            int isPublish = Integer.parseInt(jsonObject.getJSONObject("publishMap").optString("isPublish"));
            // Only 0 or 1 lets the order be evaluated; anything else means the period is over
            if (isPublish == 0 || isPublish == 1) {
                Intent intent = new Intent();
                intent.setClass(parent.activity, EvaluateActivity.class);
                intent.putExtra("orderId", parent.orderId);
                // Source 0 sets isFromEvaluateCenter and 1 sets isFromEvaluateSuccess. Any other
                // value sets neither, so EvaluateActivity receives only the order id.
                if (parent.source == 0) {
                    intent.putExtra("isFromEvaluateCenter", true);
                }
                if (parent.source == 1) {
                    intent.putExtra("isFromEvaluateSuccess", true);
                }
                // Started for a result on the launching activity with request code 102, which that
                // activity matches in onActivityResult.
                parent.activity.startActivityForResult(intent, 102);
                return;
            }
            ToastUtils.showToast("该订单服务评价时间已过，去评其他订单吧");
        } catch (JSONException | NumberFormatException e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
