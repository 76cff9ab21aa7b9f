/*
 * Switches the screen from the loading and error overlay to the list, attaching the activity's
 * adapter so the list renders the current rows.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

/**
 * Show pavilion list task
 */
class ShowListTask implements Runnable {
	
	final HttpErrorHandler adapter;
	
	ShowListTask(HttpErrorHandler adapter){
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.activity.listView.setVisibility(View.VISIBLE);
		adapter.activity.listView.setAdapter(adapter.activity.adapter);
		adapter.activity.loadingErrorTips.setVisibility(View.INVISIBLE);
	}
	
}
