/*
 * Forwards every click on the view it is set on to MoreView.onClick, ignoring which view was
 * clicked.
 */
package com.weltetia.app.mall.top;

import android.view.View;

final class MoreViewClickListener
	implements android.view.View.OnClickListener
{

	MoreViewClickListener(MoreView moreview)
	{
		moreView = moreview;
	}

	public final void onClick(View view)
	{
		moreView.onClick();
	}

	final MoreView moreView;
}
