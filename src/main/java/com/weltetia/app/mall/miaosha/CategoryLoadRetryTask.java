/*
 * Runnable posted by the load listener on error; running it calls retryCategoryLoad on that
 * listener's activity.
 */
package com.weltetia.app.mall.miaosha;

/**
 * 分类数据请求出错时在界面线程执行
 */
final class CategoryLoadRetryTask implements Runnable {
	
	final CategoryLoadListener loadListener;
	
	CategoryLoadRetryTask(CategoryLoadListener listener) {
		this.loadListener = listener;
	}

	@Override
	public final void run() {
		MiaoShaCategoryInnerActivity.retryCategoryLoad(loadListener.activity);
	}
}
