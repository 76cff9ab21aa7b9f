/*
 * Click handler that hides the list activity's title bar and then reloads the address list through
 * loadAddresses.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

final class ListHideClickListener implements View.OnClickListener
{
	final NewEasyBuyAddressListActivity activity;

	ListHideClickListener(final NewEasyBuyAddressListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		activity.titleBar.setVisibility(View.GONE);
		activity.loadAddresses();
	}
}
