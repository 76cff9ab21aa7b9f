/*
 * Contract for a coupon screen: the view exposes its list adapter and host activity, receives free
 * and paid coupon lists as separate arguments, and switches its progress, empty and content areas.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.app.mall.shopping.adapters.CartCouponAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartCouponEntry;

import java.util.ArrayList;

public interface CartCouponView extends BaseShoppingView {

	CartCouponAdapter getCouponAdapter();
	
	void showCoupons(ArrayList<CartCouponEntry> freeCoupons, ArrayList<CartCouponEntry> payCoupons);
	
	void shortToast(String content);
	
	void showMessage(byte type, String message, int count);
	
	void setProgressVisibility(int visible);
	
	void setEmptyVisibility(int visible);
	
	void setContentVisibility(int visible);
	
	BaseActivity getBaseActivity();
	
}
