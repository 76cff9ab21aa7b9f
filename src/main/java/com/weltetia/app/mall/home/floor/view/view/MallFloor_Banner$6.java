/*
 * Image-load listener for the banner's entry images: after the base handling, it tags the view
 * with the loaded URL under image_last_url and tells the banner whether the first or the second
 * image finished.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class MallFloor_Banner$6 extends JDSimpleImageLoadingListener {
	final MallFloor_Banner banner;
	final boolean isImg1;

	MallFloor_Banner$6(MallFloor_Banner banner, boolean isImg1) {
		this.banner = banner;
		this.isImg1 = isImg1;
	}

	@Override
	public void onLoadingComplete(final String imageUrl, final View view,final Bitmap loadedImage) {
		super.onLoadingComplete(imageUrl, view, loadedImage);
		view.setTag(R.id.image_last_url,imageUrl);
		banner.loadEntryImageSuccess(isImg1);
	}
}
