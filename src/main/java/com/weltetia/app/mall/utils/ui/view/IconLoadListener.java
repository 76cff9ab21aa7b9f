/*
 * Listens for failed image loads on the icon floor and forgets the failed image's URL.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 图标楼层的图标未能加载：清掉记下的地址，下次重画时再加载
 */
class IconLoadListener extends JDSimpleImageLoadingListener {
	final HomeIconView iconView;

	IconLoadListener(HomeIconView iconView) {
		this.iconView = iconView;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
		if (view instanceof ImageView) {
			// The tag is keyed by iconView.LAST_URL; views that are not ImageViews are left
			// untouched.
			view.setTag(iconView.LAST_URL, null);
		}
	}
}
