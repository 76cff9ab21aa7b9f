/*
 * Runnable that the controller posts to the main thread to preload its main floating web view. It
 * takes the first child of the activity's content view. If that child is a ViewGroup, it creates
 * the controller's mXView on first use, or reconfigures the existing one with the new entity and a
 * callback built from this task. It then starts preloading. The fields hold display state, source
 * value and animation flag for that callback to read.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;

class PreloadTask implements Runnable {

	final WebViewFloorController controller;
	final FloorDisplayHelper.DisplayState displayState;
	final String sourceValue;
	final boolean animate;
	final XViewEntity xViewEntity;

	PreloadTask(WebViewFloorController controller, FloorDisplayHelper.DisplayState ds, String sourceValue, boolean animate, XViewEntity xViewEntity) {
		this.controller = controller;
		this.displayState = ds;
		this.sourceValue = sourceValue;
		this.animate = animate;
		this.xViewEntity = xViewEntity;
	}

	@Override
	public void run() {
		ViewGroup parent = (ViewGroup) (controller.mBaseActivity.findViewById(android.R.id.content));
		final View rootframe = (parent).getChildAt(0);
		// When the content root's first child is not a ViewGroup, nothing is created or preloaded
		// and mXView keeps its previous value.
		if (rootframe instanceof ViewGroup) {
			final WebFloorXViewCallback callback = new WebFloorXViewCallback(this);
			if (controller.mXView == null) {
				controller.mXView = XViewHelper.createXView(controller.mBaseActivity, (ViewGroup) rootframe, JDHomeFragment.class.getSimpleName(), xViewEntity, callback);
			} else {
				controller.mXView.configXView((ViewGroup) rootframe, xViewEntity, callback);
			}
			controller.mXView.preloadXView();
		}
	}
}
