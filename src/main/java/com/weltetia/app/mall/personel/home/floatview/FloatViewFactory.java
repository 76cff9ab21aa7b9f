package com.weltetia.app.mall.personel.home.floatview;

import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;

/**
 * Each call builds a new view that adds itself to parentGroup, so callers keep the result rather
 * than creating it twice.
 */
public class FloatViewFactory {

	public static final String TAG = FloatViewFactory.class.getSimpleName();

	// type 0: fly order view, type 1: promotion view; any other type yields null
	public static FloatView create(int type, BaseActivity baseActivity, ViewGroup parentGroup){
		FloatView view = null;
		switch (type) {
		case 0:
			view = new FlyOrderView(baseActivity, parentGroup);
			break;

		case 1:
			view = new PromotionView(baseActivity, parentGroup);
			break;
		}
		return view;
	}
}
