/*
 * Runnable that hides the loading bar and shows the load-failed toast; since it touches views, it
 * has to run on the UI thread.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 相似商品加载失败：隐藏加载进度并提示
 */
class ShowErrorTask implements Runnable {
	final HSimilarProductListActivity activity;

	ShowErrorTask(HSimilarProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
		ToastUtils.showToast(activity, activity.getString(R.string.data_load_failed));
	}
}
