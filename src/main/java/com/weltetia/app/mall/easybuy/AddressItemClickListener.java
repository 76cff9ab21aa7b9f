/*
 * Handles clicks on one address row's edit, delete and set-default controls, dispatching by view
 * id to the list activity after the activity's repeat-click check. Delete does not act at once: it
 * opens a two-button confirm dialog whose buttons get DeleteConfirmListener and
 * DeleteCancelListener. Those listeners reach back through this object's adapter and address.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AddressItemClickListener implements View.OnClickListener
{
	final NewEasyBuyAddress address;
	final AddressListAdapter.ViewHolder2 holder;
	final AddressListAdapter adapter;

	AddressItemClickListener(AddressListAdapter addressListAdapter, NewEasyBuyAddress address,
			AddressListAdapter.ViewHolder2 holder)
	{
		adapter = addressListAdapter;
		this.address = address;
		this.holder = holder;
	}

	public final void onClick(View view)
	{
		if (adapter.activity.isRepeatClick())
		{
			return;
		}
		switch (view.getId())
		{
		case R.id.textview_new_easy_buy_address_edit:
			adapter.activity.editAddress(address);
			break;

		case R.id.textview_new_easy_buy_address_delete:
			JDDialog dialog;
			dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(adapter.activity, "确定删除地址吗？", "取消", "确定");
			dialog.setOnRightButtonClickListener(new DeleteConfirmListener(AddressItemClickListener.this, dialog));
			dialog.setOnLeftButtonClickListener(new DeleteCancelListener(AddressItemClickListener.this, dialog));
			dialog.show();
			JDMtaUtils.onClick(adapter.activity, "Address_Delete", NewEasyBuyAddressListActivity.class.getName());
			break;

		// The default flag is copied from the checkbox before updateAddress sends the address. If
		// the clicked view is a CheckBox, it is then unchecked and the flag cleared. The control
		// is disabled, and getView re-enables it only when the bound address is not the default.
		case R.id.radiobutton_new_easy_buy_address_default:
			address.setIsDefaultAddr(holder.defaultCheckBox.isChecked());
			JDMtaUtils.onClick(adapter.activity, "Address_DefaultAddress", NewEasyBuyAddressListActivity.class
					.getName());
			adapter.activity.updateAddress(address);
			if (view instanceof CheckBox)
			{
				((CheckBox) view).setChecked(false);
				address.setIsDefaultAddr(false);
			}
			view.setEnabled(false);
			break;
		}
	}
}
