/*
 * Watches loading of the category title image and clears the title text once a bitmap arrives.
 * Start, failure and cancel do nothing, so the existing title text stays.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class CategoryImageLoadingListener implements JDImageLoadingListener {
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryImageLoadingListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
	}

	/**
	 * 背景加载完成
	 * @param imageUri 图片链接
	 * @param view 图片展示容器
	 * @param loadedImage 图片数据
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap or a missing titleView leaves the text unchanged.
		if (loadedImage != null && activity.titleView != null) {
			activity.titleView.setText("");
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
