/*
 * Listens to the query that asks whether the current activity should open natively: onReady
 * records the start time, onEnd decides, and onError only logs. A jump is posted only when the
 * response has code "0", subCode other than "1" and isNative "0", arrives in time, and the shared
 * hasHandled flag is still false. Setting that flag blocks duplicate jumps until BabelBackTask
 * clears it.
 */
package com.weltetia.app.mall.web.cashier;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

class NativeQueryListener implements HttpGroup.OnCommonListener {
    final NativeRouteHandler context;
    final boolean fromGenToken;
    final String activityId;
    private long startTime;

    NativeQueryListener(NativeRouteHandler context,boolean fromGenToken,String activityId) {
        this.context = context;
        this.fromGenToken = fromGenToken;
        this.activityId = activityId;
    }

    @Override
    public void onEnd(HttpResponse arg0) {
        JSONObjectProxy resultObj = arg0.getJSONObject();
        if (resultObj != null) {
            boolean isNative = false;
            String code;
            String isNativeStr;
            String subCode;
            try {
                code = resultObj.getString("code");
                subCode = resultObj.getString("subCode");
                // Any other code/subCode pair ends handling without a jump; a JSONException leaves
                // isNative false, so timing is logged but no jump follows.
                if (code.equals("0") && !(subCode.equals("1"))) {
                    isNativeStr = resultObj.getString("isNative");
                    isNative = isNativeStr.equals("0");
                } else {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            boolean timeToNative = false;
            if (fromGenToken) {//在生成token的前后查询
                // Token-based queries are timed against the end of token generation: with that end
                // at 10000 ms, a reply at 10300 still qualifies but 10301 does not.
                if (endTime <= context.fragment.gentokenEndTimeMillis + 300L) {
                    timeToNative = true;
                }
            } else {
                // Otherwise the reply must land less than 300 ms after onReady; for example, with
                // a start of 1000, an end of 1299 qualifies and an end of 1300 does not.
                if (startTime + 300L > endTime) {
                    timeToNative = true;
                }
            }
            Log.d(context.TAG, "request cost:" + (endTime - startTime) + "    hasjumpNative:" + context.hasHandled + "  isNative:" + isNative + "  timmeToNative:" + timeToNative);
            if (isNative && timeToNative && !context.hasHandled) {
                context.hasHandled = true;
                context.fragment.post(new NativeJumpTask(this));
            }
        }
    }

    @Override
    public void onError(HttpError arg0) {
        Log.d(context.TAG, "queryNative error:" + arg0);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams arg0) {
        startTime = System.currentTimeMillis();
    }
}
