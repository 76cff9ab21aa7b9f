/*
 * Demonstrates issuing a JSON request: it builds a JDJsonObjectRequest for a fixed URL, attaches a
 * listener that prints the result or error, and adds it to a lazily created request queue.
 */
package com.jd.framework.network.demo;

import com.jd.framework.network.JDNetworkHelper;
import com.jd.framework.network.JDRequestQueue;
import com.jd.framework.network.JDResponseListener;
import com.jd.framework.network.error.JDError;
import com.jd.framework.network.request.JDJsonObjectRequest;

import org.json.JSONObject;

public class JDNetworkDemo {
	private static final String TEST_URL_ABOUT="http://gw.shop.example/client.action?functionId=about&uuid=UUID_PLACEHOLDER&clientVersion=3.6.3&client=android&d_brand=HUAWEI&d_model=HUAWEIC8815&osVersion=4.1.2&screen=960*540&partner=example&networkType=wifi&area=1_2901_4135_0&sign=SIGN_PLACEHOLDER&sv=1&st=1403169985997&body={}";
	private static JDRequestQueue queue;
	
	/**
	 * Creates the queue through JDNetworkHelper on the first call and returns the same static
	 * instance afterwards, shared by every demo object.
	 */
	public JDRequestQueue getJDRequestQueue(){
		if (queue == null) {
			queue = JDNetworkHelper.getJDNetwork().newJDRequestQueue();
		}
		return queue;
	}
	private void getJSONByVolley() {
		JDJsonObjectRequest jsonObjectRequest = new JDJsonObjectRequest(0,TEST_URL_ABOUT, null, new JDResponseListener<JSONObject>() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onEnd(JSONObject jsonObject,boolean isCache) {
				// isCache only selects the printed prefix; both paths print the same JSON text.
				if (isCache) {
					System.out.println("cache response=" + jsonObject.toString());
				} else {
					System.out.println("network response=" + jsonObject.toString());
				}
				
			}

			@Override
			public void onError(JDError error) {
				System.out.println("sorry,Error" + error.toString());
			}
		});

		JDRequestQueue requestQueue = getJDRequestQueue();
		requestQueue.add(jsonObjectRequest);
	}
}
