/*
 * Contract for starting a payment from an Activity. The parameters come as a Bundle, a JSONObject,
 * a JSONObject plus a pay URL, or a string with a callback scheme URL.
 */
package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

public interface PayProcessor {

	public void doPay(Activity activity, Bundle bundle,
                      PayCallbackListener payCallbackListener);
	
	public void doPay(Activity activity, JSONObject payparm,
                      PayCallbackListener payCallbackListener);
	
	/**
	 * This is the only variant without a PayCallbackListener.
	 */
	public void doPayWithWebURL(Activity activity, String payCallbackSchemeUrl, String payParam);
	
	public void doPay(Activity activity, JSONObject payparm,String payUrl,
                      PayCallbackListener payCallbackListener);

}
