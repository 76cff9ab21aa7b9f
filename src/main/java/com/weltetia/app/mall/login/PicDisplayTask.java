/*
 * Runnable that applies a fetched verification picture to the owner's activity: it clears the
 * loading state, stores the picture data, and shows and fills the verification image when data
 * exists.
 */
package com.weltetia.app.mall.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import jd.wjlogin_sdk.model.PicDataInfo;

class PicDisplayTask implements Runnable {
	final RefreshCodeCallback owner;
	final PicDataInfo picInfo;
	PicDisplayTask(RefreshCodeCallback owner, PicDataInfo picInfo) {
		this.owner = owner;
		this.picInfo = picInfo;
	}
	@Override
	public void run() {
		owner.activity.setLoadingState(false);
		// Assigned even when null, so a missing result replaces any earlier picture data on the
		// activity.
		owner.activity.picDataInfo = picInfo;
		if (picInfo != null) {
			owner.activity.verificationLayout.setVisibility(View.VISIBLE);
			byte[] b = owner.activity.picDataInfo.getsPicData();
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			owner.activity.verifyImage.setImageBitmap(bitmap);
		}
	}
}
