/*
 * Click handler that calls the fragment's gotoTop, whichever view was tapped.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class GotoTopClickListener2 implements View.OnClickListener
{
	final JShopNewFragment	fragment;

	GotoTopClickListener2(JShopNewFragment f)
	{
		fragment = f;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.gotoTop();
	}
}
