/*
 * Shows the pavilion list bound to the activity's adapter and hides the loading/error tips view,
 * which reverses what ShowLoadingRunnable sets.
 */
package com.weltetia.app.mall.pavilion;

import android.view.View;

final class ShowListRunnable implements Runnable {

	final HttpErrorHandler listTask;
	
	ShowListRunnable(HttpErrorHandler listTask) {
		this.listTask = listTask;
	}
	
	@Override
	public final void run() {
        //显示列表
		listTask.activity.listView.setVisibility(View.VISIBLE);// 刷新列表
		// Setting the adapter here rebinds the rows from activity.adapter each time this runs.
		listTask.activity.listView.setAdapter(listTask.activity.adapter);
		listTask.activity.loadingErrorTips.setVisibility(View.INVISIBLE);
    }
}
