/*
 * Confirm-button handler for the delete-address dialog. It records an Address_DeleteYes click
 * event, asks the list activity to delete the address held by the originating row listener, then
 * dismisses the dialog.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteConfirmListener implements View.OnClickListener
{
	final AddressItemClickListener clickListener;
	final JDDialog dialog;

	DeleteConfirmListener(AddressItemClickListener addressItemClickListener, JDDialog jdDialog)
	{
		clickListener = addressItemClickListener;
		dialog = jdDialog;
	}

	public final void onClick(View view)
	{
		JDMtaUtils.onClick(clickListener.adapter.activity, "Address_DeleteYes", NewEasyBuyAddressListActivity.class
				.getName());
		clickListener.adapter.activity.deleteAddress(clickListener.address);
		dialog.dismiss();
	}
}
