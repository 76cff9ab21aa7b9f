/*
 * Forwards the result of an image load to a floor view: a completed load passes the bitmap to the
 * view, a failed load reports the failure, and start and cancel events are ignored.
 */
package com.weltetia.app.mall.home.floor.countdown;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.mall.home.floor.view.baseUI.FloorSpanUI;

/*
 * 图片加载监听，将成功或失败结果回调给楼层视图
 */
final class FloorImageListener implements JDImageLoadingListener {

	final IconFloorModel controller;
	final FloorSpanUI floorView;
	
	FloorImageListener(IconFloorModel controller, FloorSpanUI floorView) {
		this.controller = controller;
		this.floorView = floorView;
	}
	
	/**
	 * Nothing happens when loading starts; the view only hears about the final outcome.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		floorView.onImageLoadFailed();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		floorView.onImageLoaded(loadedImage);
	}

	/**
	 * A cancelled load leaves the view untouched, so the view gets neither the loaded callback nor
	 * the failed callback.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
