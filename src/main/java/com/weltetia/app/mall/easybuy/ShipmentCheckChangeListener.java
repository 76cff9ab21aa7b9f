package com.weltetia.app.mall.easybuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.weltetia.app.mall.R;

final class ShipmentCheckChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final EditNewEasyBuyAddressActivity activity;

	ShipmentCheckChangeListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		activity.hideKeyboard();

		switch (checkedId)
		{
		case R.id.rb_addr_easybuy_shipment_jd:
			activity.shipmentPromptText.setVisibility(View.VISIBLE);
			activity.pickupLayout.setVisibility(View.GONE);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.packShipmentButton, false);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.jdShipmentButton, true);
			break;

		case R.id.rb_addr_easybuy_shipment_pack:
			activity.shipmentPromptText.setVisibility(View.GONE);
			activity.pickupLayout.setVisibility(View.VISIBLE);
			final String packName = TextUtils.isEmpty(activity.editingAddress.getPickName()) ? activity.getResources().getString(R.string.new_easy_buy_address_layout_text_payment_pack_name)
					: activity.editingAddress.getPickName();
			activity.pickupText.setText(packName);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.packShipmentButton, true);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.jdShipmentButton, false);
			break;

		case R.id.rb_addr_easybuy_payonline:
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.payOnlineButton, true);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.payOfflineButton, false);
			break;

		case R.id.rb_addr_easybuy_payoffline:
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.payOnlineButton, false);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.payOfflineButton, true);
			break;

		case R.id.rb_addr_easybuy_order_direct:
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.directOrderButton, true);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.jumpOrderButton, false);
			activity.isOneKeyOrder = true;
			break;

		case R.id.rb_addr_easybuy_order_jump:
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.jumpOrderButton, true);
			EditNewEasyBuyAddressActivity.setButtonChecked(activity, activity.directOrderButton, false);
			activity.isOneKeyOrder = false;
			break;
		}

		EditNewEasyBuyAddressActivity.refreshDisplayState(activity);
	}
}
