/*
 * Opens the page behind one small card of a three-slot row; bindVerticalItem creates one per slot
 * holding that item's url, tracking value and share flag.
 */
package com.weltetia.app.mall.pavilion;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Vertical item click listener
 */
class VerticalItemClickListener implements View.OnClickListener {

	final PavilionListActivity.PavilionAdapter adapter;
	
	final String url;
	
	final String sourceValue;
	
	final int shareFlag;
	
	VerticalItemClickListener(PavilionListActivity.PavilionAdapter adapter, String url, String sourceValue, int shareFlag){
		this.adapter = adapter;
		this.url = url;
		this.sourceValue = sourceValue;
		this.shareFlag = shareFlag;
	}
	
	@Override
	public void onClick(View view) {
		// An empty url makes the card inert, with no tracking and no navigation.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		JDMtaUtils.onClick(adapter.activity, "ThemeStreet_GotoStreet", PavilionListActivity.class.getName(), sourceValue);
		// Only the share flag is set on the entry passed along with the url.
		Commercial entry = new Commercial();
		entry.ynShare = shareFlag;
		CommonBridge.goToMWithUrl(adapter.activity, url, entry);
	}
	
}
