/*
 * Refresh handler: disables the tapped view, then asks the fragment's loader, if there is one, to
 * show page one again.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class RefreshClickListener2 implements View.OnClickListener
{
	final JShopNewFragment	fragment;
	
	RefreshClickListener2(JShopNewFragment f)
	{
		fragment = f;
	}
	
	@Override
	public final void onClick(View view)
	{
		view.setEnabled(false);
		if (fragment.loader!= null)
		{
			fragment.loader.showPageOne2();
		}
	}
}
