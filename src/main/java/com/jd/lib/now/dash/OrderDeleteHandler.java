/*
 * Turns the cancel-order reply into user feedback on the handler's thread. For what 1 it parses
 * the reply as JSON. Code "1" shows the success toast and calls the activity's refreshPending; any
 * other code shows the server's msg text when it has one.
 */
package com.jd.lib.now.dash;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jd.lib.now.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单取消提示 Handler
 */
final class OrderDeleteHandler extends Handler {
    final OrderAdapter adapter;

    OrderDeleteHandler(OrderAdapter dashAdapter) {
        this.adapter = dashAdapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: //删除订单
                String logText = "del order: " + msg.obj;
                if (msg.obj != null) {

                    try {
                        JSONObject js = new JSONObject(msg.obj.toString());
                        // optString returns an empty string for a missing key, so code is never
                        // null and the equals call cannot throw.
                        String code = js.optString("code");
                        String error_msg = js.optString("msg");
                        if (code.equals("1")) {
                            Toast.makeText(adapter.activity,
                                           adapter.activity.getString(R.string.order_del_ok),
                                           Toast.LENGTH_SHORT).show();
                            adapter.activity.refreshPending();
                        } else {

                            // An empty msg shows nothing, so such a failure gives the user no
                            // feedback.
                            if (error_msg != null && error_msg.length() > 0) {
                                Toast.makeText(adapter.activity, error_msg, Toast.LENGTH_SHORT)
                                     .show();
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON ends here with only a stack trace.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
