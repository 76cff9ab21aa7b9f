/*
 * Keeps the two float views for one activity and group. It asks FlyOrderManager for a fly order
 * and lets the posted result tasks build whichever view is needed and hide the other.
 */
package com.weltetia.app.mall.personel.home.floatview;

import android.view.ViewGroup;

import com.weltetia.app.mall.personel.home.content.FlyOrderManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;

public class FloatViewController {

	public static final String TAG = FloatViewController.class.getSimpleName();

	BaseActivity mActivity;
	ViewGroup mViewGroup;

	FloatView flyOrderView;
	FloatView promotionView;

	/**
	 * True only while the promotion view is the one in use. The result tasks set it, and hideViews
	 * clears it; it gates forwarding onResume and onPause.
	 */
	boolean resumed = false;

	public FloatViewController(BaseActivity activity, ViewGroup viewGroup) {
		mActivity = activity;
		mViewGroup = viewGroup;
	}

	/**
	 * One callback object serves every request, so each result reaches this same controller.
	 */
	FlyOrderManager.FlyOrderCallback callback = new FlyOrderCallback(this);

	public final void requestFlyOrder(HttpGroup httpGroup) {
		FlyOrderManager.getInstance().requestFlyOrder(httpGroup, callback);
	}

	public final void onResume() {
		if (resumed && promotionView != null) {
			((PromotionView) promotionView).onResume();
		}
	}

	public final void onPause() {
		if (resumed && promotionView != null) {
			((PromotionView) promotionView).onPause();
		}
	}

	public final void hideViews() {
		resumed = false;
		if (flyOrderView != null) {
			flyOrderView.hide();
		}

		if (promotionView != null) {
			promotionView.hide();
		}
	}
}
