/*
 * Closes the sort popup on any touch. Returning false leaves the event unconsumed, so the touched
 * view still handles it.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击popup关闭
 */
final class PopupTouchDismissListener implements View.OnTouchListener
{
	final JShopMyFragment	fragment;

	PopupTouchDismissListener(JShopMyFragment f)
	{
		fragment = f;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		if (fragment.sortPopupWindow != null)
			fragment.sortPopupWindow.dismiss();
		return false;
	}
}
