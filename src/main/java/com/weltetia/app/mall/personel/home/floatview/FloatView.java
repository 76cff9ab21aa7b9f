/*
 * Base for a view floated over a parent group. Subclasses build and attach the view, and the
 * visibility check and hide here treat a view not yet built as hidden.
 */
package com.weltetia.app.mall.personel.home.floatview;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;

public abstract class FloatView {

	public View view;
	public BaseActivity baseActivity;
	public ViewGroup parentGroup;

	public FloatView(BaseActivity baseActivity, ViewGroup parentGroup) {
		this.baseActivity = baseActivity;
		this.parentGroup = parentGroup;
	}

	public final boolean isVisible() {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	public final void hide() {
		if (view != null && view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		}
	}
}
