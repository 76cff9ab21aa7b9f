/*
 * Contract for a view that shows a cart dialog and switches refreshing on or off.
 */
package com.weltetia.app.mall.shopping.view;

public interface CartDialogView extends BaseShoppingView {
	
	void showDialog(String message, String content1, int type,boolean isFromCoupon);

	void setRefreshEnabled(boolean isFromCoupon);
	
}
