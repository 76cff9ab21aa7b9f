/*
 * Adjusts a floor title's layout to the outcome of loading its icon image: on failure or cancel
 * the title is aligned left, on success the title text may be hidden and is placed left of the
 * subtitle.
 */
package com.weltetia.common.babel.view.view.floor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Description:楼层标题加载监听
 */
class TitleIconLoadingListener implements JDImageLoadingListener {
	final BabelFloorTitleView titleView;

	TitleIconLoadingListener(BabelFloorTitleView titleView){
		this.titleView = titleView;
	}
	@Override
	public void onLoadingStarted(String s, View view) {

	}

	@Override
	public void onLoadingFailed(String s, View view, JDFailReason jdFailReason) {
		titleView.alignTitleLeft();
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// Only the exact string "1" hides the title text; null or any other value keeps it.
		if("1".equals(titleView.subPosition)){
			titleView.titleText.setVisibility(View.GONE);
		}

		if(titleView.subTitleText!=null && titleView.iconView!=null){
			// The cast needs the title text to sit in a RelativeLayout; setLayoutParams applies
			// the added rule.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.titleText.getLayoutParams();
			layoutParams.addRule(RelativeLayout.LEFT_OF, titleView.subTitleText.getId());
			titleView.titleText.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
		titleView.alignTitleLeft();
	}
}
