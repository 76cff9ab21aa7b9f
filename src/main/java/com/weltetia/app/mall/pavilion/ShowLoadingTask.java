/*
 * Switches the screen to the loading and error overlay and hides the list, the reverse of
 * ShowListTask.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

/**
 * Show loading error tips task
 */
class ShowLoadingTask implements Runnable {
	
	final HttpErrorHandler adapter;
	
	ShowLoadingTask(HttpErrorHandler adapter){
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.activity.loadingErrorTips.setVisibility(View.VISIBLE);
		adapter.activity.listView.setVisibility(View.INVISIBLE);
	}
	
}
