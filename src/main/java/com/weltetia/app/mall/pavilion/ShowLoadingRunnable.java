/*
 * Shows the loading/error tips view and hides the list; ShowListRunnable reverses both.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {

	final HttpErrorHandler listTask;
	
	ShowLoadingRunnable(HttpErrorHandler listTask) {
		this.listTask = listTask;
	}
	
	@Override
	public final void run() {
		listTask.activity.loadingErrorTips.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
        listTask.activity.listView.setVisibility(View.INVISIBLE);
    }
}
