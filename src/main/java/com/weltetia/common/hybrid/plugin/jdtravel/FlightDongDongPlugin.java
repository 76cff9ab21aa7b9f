/*
 * Opens a chat session about a flight order when the hybrid page calls "flightDongDong". It reads
 * the order id, amount, order time and image URL from the first JSON argument. Through the login
 * helper's runnable, it builds a parameter bundle and hands it to the deep-link helper to start
 * the chat. Any other action gets an INVALID_ACTION callback carrying the original data.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightDongDongPlugin extends Plugin{
	
	private static final String TAG = "FlightDongDongPlugin";
	
	MyActivity myActivity;
	
	@Override
	public void invoke(String action, JSONArray data, final String callbackId, boolean pluginPage) {
		// The runnable reads this field when it runs, not when it is created, so a later invoke
		// that overwrites it changes which activity opens the chat.
		myActivity = (MyActivity) getHybridWrapper().hybridContext;
		if ("flightDongDong".equals(action)) {
			JSONObject json = data.optJSONObject(0);
			// optString returns "" for absent keys, so missing order fields reach the builder as
			// empty strings.
			final String orderId = json.optString("orderID");
			final String payOrderMoney = json.optString("payOrderMoney");
			final String placeOrderDate = json.optString("placeOrderDate");
			final String imgUrl = json.optString("imgUrl");
			LoginUser.getInstance().executeLoginRunnable(myActivity, new Runnable() {
				
				@Override
				public void run() {
					DDParameterBuilder mDDParameterBuilder = DDParameterBuilder.generateWithPin();
					// When the builder cannot be created, nothing opens and no callback is sent.
					if(mDDParameterBuilder != null){
						mDDParameterBuilder.addFrom("com.jd.start.dd.entryask")
								.addEntry("jd_phone_order_jipiao").addOrderID(orderId).addProductUrl(imgUrl).addOrderValue(payOrderMoney).addOrderTime(placeOrderDate);
						DeeplinkDongDongHelper.getInstance().startDongDong(myActivity, mDDParameterBuilder.getBundle());
					}
				}
			});			
		} else {
			PluginResult result = new PluginResult(PluginResult.Status.INVALID_ACTION, data);
			this.getHybridWrapper().callbackFromNative(callbackId, result);
		}
	}
}
