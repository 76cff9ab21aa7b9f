/*
 * Cancel-button handler for the delete-address dialog: it logs an Address_DeleteNo click event and
 * dismisses the dialog, leaving the address untouched.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteCancelListener implements View.OnClickListener
{
	final AddressItemClickListener clickListener;
	final JDDialog dialog;

	DeleteCancelListener(AddressItemClickListener addressItemClickListener, JDDialog jdDialog)
	{
		clickListener = addressItemClickListener;
		dialog = jdDialog;
	}

	public final void onClick(View view)
	{
		JDMtaUtils.onClick(clickListener.adapter.activity, "Address_DeleteNo", NewEasyBuyAddressListActivity.class
				.getName());
		dialog.dismiss();
	}
}
