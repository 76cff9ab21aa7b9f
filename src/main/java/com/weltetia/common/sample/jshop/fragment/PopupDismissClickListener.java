/*
 * Click handler that closes the sort popup when one exists, without changing any sort state.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener
{
	final JShopMyFragment	fragment;

	PopupDismissClickListener(JShopMyFragment f)
	{
		fragment = f;
	}

	@Override
	public final void onClick(View v)
	{
		if (fragment.sortPopupWindow != null)
			fragment.sortPopupWindow.dismiss();
	}
}
