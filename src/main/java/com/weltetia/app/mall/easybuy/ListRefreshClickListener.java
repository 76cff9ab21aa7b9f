/*
 * Click handler that ignores the clicked view and calls the list activity's addNewAddress.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

final class ListRefreshClickListener implements View.OnClickListener
{
	final NewEasyBuyAddressListActivity activity;

	ListRefreshClickListener(final NewEasyBuyAddressListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		activity.addNewAddress();
	}
}
