/*
 * Runs through chargeActivity.post once the price-range query ends. It schedules delete_click to
 * be hidden and reads the response JSON. It toasts any error that the code fields describe;
 * otherwise it shows the min to max range as the price line. Bounds arrive as strings in
 * hundredths and are divided by 100 for display.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.game.PhoneChargeUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;

final class PriceConfigTask implements Runnable {

	final PriceQueryListener listener;
    final HttpGroup.HttpResponse response;

    PriceConfigTask(PriceQueryListener listener, HttpGroup.HttpResponse response) {
    	this.listener = listener;
    	this.response = response;
    }

    public final void run() {
    	// Scheduled before any parsing, so the view is hidden on both the error and the success
    	// path.
    	listener.fragment.chargeActivity.post(new HideDeleteOnPriceTask(this), 500);
        String minPrice = null;  // 最小充值金额
        String maxPrice = null;  // 最大充值金额
        /**
         * 从网络获取的json并解析
         */
        JSONObjectProxy json = response.getJSONObject();
        if (Log.D) {
        	Log.d("PhoneChargeFragment", " -->> json:" + json);
		}
        
        String code = json.getStringOrNull("code");
        String errorCode = json.getStringOrNull("errorCode");
        String errorMessage = json.getStringOrNull("errorMessage");
        String msg = ChargeRequestUtils.getErrorString(code, errorCode, errorMessage);
        // getErrorString gives "" when there is nothing to report; any other text is toasted and
        // the price line is left unchanged.
        if (!"".equals(msg)) {
            ToastUtils.shortToast(msg);
        }else {
            // The null fallback makes a missing key fail the isEmpty check below, so the price
            // line is not touched.
            minPrice = json.optString("minPrice",null);
            maxPrice = json.optString("maxPrice",null);
            if(!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)){
                int min = PhoneChargeUtils.parseVersionCode(minPrice);
                int max = PhoneChargeUtils.parseVersionCode(maxPrice);
                DecimalFormat df2 = new DecimalFormat("0.00");
                // A negative result for either bound is only logged, and the price line is not
                // updated.
                if(min >= 0 && max >= 0) {
                    // If parseVersionCode gives 1000 and 50000, the text is "¥10.00 - ¥500.00".
                    listener.fragment.chargeActivity.setPrice(listener.fragment.pageId, "¥" + df2.format(min / 100.0) + " - ¥" + df2.format(max / 100.0));
                }else{
                    Log.e("价格区间接口：queryPriceConfig====","¥"+minPrice+"-"+"¥"+maxPrice);
                }
            }			
        }
    }
}
