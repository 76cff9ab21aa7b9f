/*
 * Reads the publish check result and either opens EvaluateActivity for the order or shows a toast.
 * isPublish is read from publishMap as text and parsed to an int. The values 0 and 1 start
 * EvaluateActivity for result with request code 102 and isFromEvaluateCenter set; any other value
 * shows the toast.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

final class PublishCheckRunnable implements Runnable {

    final OrderPublishCheckListener listener;

    final JSONObjectProxy response;

    PublishCheckRunnable(OrderPublishCheckListener listener, JSONObjectProxy response) {

        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        try {

            JSONObjectProxy checkMap = response.getJSONObject("publishMap");

            // A non-numeric or empty isPublish makes parseInt throw NumberFormatException. That
            // failure, or a JSONException while reading publishMap, only prints a stack trace when
            // error logging is on, with no toast and no navigation.
            int isPublish = Integer.parseInt(checkMap.optString("isPublish"));

            if (isPublish == 0 || isPublish == 1) {//0 或 1 代表可以评价

                Intent intent = new Intent();
                intent.setClass(listener.activity, EvaluateActivity.class);
                intent.putExtra("orderId", listener.orderId);
                intent.putExtra("isFromEvaluateCenter", true);
                listener.activity.startActivityForResult(intent, 102);
            } else {
                ToastUtils.showToast("该订单服务评价时间已过，去评其他订单吧");
            }

        } catch (JSONException | NumberFormatException e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

}
