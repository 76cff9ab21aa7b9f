/*
 * Sets the host's title from the "title" field of the first argument object. A missing object
 * throws, uncaught.
 */
package com.weltetia.common.hybrid.plugin;

import com.weltetia.common.hybrid.api.Plugin;

import org.json.JSONArray;

public class HybridTitlePlugin extends Plugin{

	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId,
			boolean keepCallback) {
		
		String title = jsonArray.optJSONObject(0).optString("title");
		this.getHybridWrapper().hybridActivityInterface.setHybridTitle(title);
	}

}
