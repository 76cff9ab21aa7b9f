/*
 * Change listener for the shipment, payment and order radio ids. It hides the keyboard and shows
 * or hides the prompt and self-pick views. It restyles each pair so that the checked button is
 * styled as selected and its partner is not. For the order pair it also sets orderOneKey, and it
 * always finishes by checking the inputs again.
 */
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
			// The shipment_jd choice shows the prompt text and hides the self-pick row.
			activity.shipmentPromptText.setVisibility(View.VISIBLE);
			activity.zitiLayout.setVisibility(View.GONE);
			activity.styleRadioButton(activity.shipmentPackButton, false);
			activity.styleRadioButton(activity.shipmentJdButton, true);
			break;

		case R.id.rb_addr_easybuy_shipment_pack:
			activity.shipmentPromptText.setVisibility(View.GONE);
			activity.zitiLayout.setVisibility(View.VISIBLE);
			// When no pickName is set yet, the row shows the placeholder string instead of an
			// empty label.
			final String packName = TextUtils.isEmpty(activity.address.getPickName()) ? activity.getResources().getString(R.string.new_easy_buy_address_layout_text_payment_pack_name)
					: activity.address.getPickName();
			activity.zitiText.setText(packName);
			activity.styleRadioButton(activity.shipmentPackButton, true);
			activity.styleRadioButton(activity.shipmentJdButton, false);
			break;

		case R.id.rb_addr_easybuy_payonline:
			activity.styleRadioButton(activity.payOnlineButton, true);
			activity.styleRadioButton(activity.payOfflineButton, false);
			break;

		case R.id.rb_addr_easybuy_payoffline:
			activity.styleRadioButton(activity.payOnlineButton, false);
			activity.styleRadioButton(activity.payOfflineButton, true);
			break;

		case R.id.rb_addr_easybuy_order_direct:
			activity.styleRadioButton(activity.orderDirectButton, true);
			activity.styleRadioButton(activity.orderJumpButton, false);
			// Direct ordering sets orderOneKey to true and jump ordering sets it to false;
			// SaveButtonClickListener may overwrite it again when the user saves.
			activity.orderOneKey = true;
			break;

		case R.id.rb_addr_easybuy_order_jump:
			activity.styleRadioButton(activity.orderJumpButton, true);
			activity.styleRadioButton(activity.orderDirectButton, false);
			activity.orderOneKey = false;
			break;
		}

		// Ids that match no case skip every branch but still hide the keyboard and reach
		// checkInputs.
		activity.checkInputs();
	}
}
