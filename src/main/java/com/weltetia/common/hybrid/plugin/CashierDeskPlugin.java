/*
 * Opens the first argument, a URL string, in WebActivity inside the host frame without navigation.
 * The URL is stored under "to" in a parameter map wrapped in a SerializableContainer. The intent
 * also carries the action "to" and a clear-history flag. No callback is sent.
 */
package com.weltetia.common.hybrid.plugin;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONArray;

/**
 * 带有收银台的页面
 */
public class CashierDeskPlugin extends Plugin {

	
	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId,
			boolean keepCallback) {
		
		if(jsonArray!=null) {
		    // optString returns "" for a missing index, so an absent URL is still forwarded as an
		    // empty value.
		    String murl = jsonArray.optString(0);
		    
		    URLParamMap map = new URLParamMap();
			map.put("to", murl);
			
			// Throws ClassCastException, which is not caught, when the context is not a
			// MyActivity.
			MyActivity activity=(MyActivity) getHybridWrapper().hybridContext;
			
			if (activity != null) {
				Intent intent=new Intent(activity,WebActivity.class);
				SerializableContainer extra = new SerializableContainer();
				extra.setMap(map);
				intent.putExtra("urlParamMap", extra);
				intent.putExtra("urlAction", "to");
				intent.putExtra("com.360buy:clearHistoryFlag", true);
				activity.startActivityInFrameWithNoNavigation(intent);
			}
		}
		
	}

}
