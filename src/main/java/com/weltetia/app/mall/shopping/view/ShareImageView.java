package com.weltetia.app.mall.shopping.view;

import android.graphics.Bitmap;

/**
 * UI side of the image sharing screen.
 */
public interface ShareImageView extends BaseShoppingView {

	void showProgress3();
	
	void hideProgress3();
	
	void finishActivity();

	void showBitmap(Bitmap bitmap);
	
	void shortToast(String content);
	
}
