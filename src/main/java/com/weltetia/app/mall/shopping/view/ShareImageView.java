package com.weltetia.app.mall.shopping.view;

import android.graphics.Bitmap;

/**
 * UI side of the take-coupon screen: the coupon, its verify image and the typed code.
 */
public interface ShareImageView extends BaseShoppingView {

	void showCouponInfo();

	void clearVerifyInput();
	
	void finishActivity();

	void showBitmap(Bitmap bitmap);
	
	void shortToast(String content);
	
}
