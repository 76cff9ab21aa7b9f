/*
 * Switches a floor title between picture and centered text by the picture load result: failure or
 * cancel hides the picture and shows the center title, success hides the center title.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Description:楼层标题加载监听
 */
class TitleImageLoadingListener implements JDImageLoadingListener {
	final BabelFloorTitleView titleView;

	TitleImageLoadingListener(BabelFloorTitleView titleView){
		this.titleView = titleView;
	}
	@Override
	public void onLoadingStarted(String s, View view) {

	}

	@Override
	public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
		titleView.pictureView.setVisibility(View.GONE);
		titleView.showCenterTitle();
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// centerTitleText may be null here, unlike pictureView in the other callbacks.
		if(titleView.centerTitleText != null){
			titleView.centerTitleText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
		titleView.pictureView.setVisibility(View.GONE);
		titleView.showCenterTitle();
	}
}
