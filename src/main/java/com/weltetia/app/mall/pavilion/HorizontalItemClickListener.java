/*
 * Opens the page behind a large single-card row; getView creates one listener per bind, holding
 * that item's url, tracking value, share flag and title.
 */
package com.weltetia.app.mall.pavilion;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Horizontal item click listener
 */
class HorizontalItemClickListener implements View.OnClickListener {

	final PavilionListActivity.PavilionAdapter adapter;
	
	final String url;
	
	final String sourceValue;
	
	final int shareFlag;
	
	final String title;
	
	HorizontalItemClickListener(PavilionListActivity.PavilionAdapter adapter, String url, String sourceValue, int shareFlag, String title){
		this.adapter = adapter;
		this.url = url;
		this.sourceValue = sourceValue;
		this.shareFlag = shareFlag;
		this.title = title;
	}
	
	@Override
	public void onClick(View view) {
		// Items without a url are not clickable, so nothing is tracked or opened.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		JDMtaUtils.onClick(adapter.activity, "ThemeStreet_GotoStreet", PavilionListActivity.class.getName(), sourceValue);
		// The entry carries the title, url and share flag along to the page that opens the url.
		Commercial entry = new Commercial();
		entry.ynShare = shareFlag;
		entry.title = title;
		entry.action = url;
		CommonBridge.goToMWithUrl(adapter.activity, url, entry);
	}
	
}
