/*
 * Retry button handler that requests the list again from page "0", the same call onResume makes.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

/**
 * Retry click listener
 */
class LoadingRetryListener implements View.OnClickListener {
	
	final PavilionListActivity activity;
	
	LoadingRetryListener(PavilionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadPavilionList("0");
	}
	
}
