/*
 * Click handler shared by the shipment and payment radio buttons. It logs one analytics click,
 * updates the activity's shipment or payment fields for the clicked id, then runs checkInputs
 * again.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PaymentClickListener implements View.OnClickListener
{
	final EditNewEasyBuyAddressActivity activity;

	PaymentClickListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		JDMtaUtils.onClick(activity.getBaseContext(), "Newreceive_Deliver", activity.getClass().getName());
		switch (v.getId())
		{
		case R.id.rb_addr_easybuy_shipment_jd:
			// Choosing the shipment_jd option clears any chosen pickup point by setting pickId to
			// 0 and pickName to an empty string.
			activity.shipmentPickup = false;
			activity.address.pickId = 0;
			activity.address.pickName = "";
			break;

		case R.id.rb_addr_easybuy_shipment_pack:
			// The pack option sets only the flag and leaves pickId and pickName as they were.
			activity.shipmentPickup = true;
			break;

		case R.id.rb_addr_easybuy_payonline:
			activity.paymentOnline = true;
			// Online payment stores paymentId 4; offline payment stores paymentId 1.
			activity.address.paymentId = 4;
			break;

		case R.id.rb_addr_easybuy_payoffline:
			activity.paymentOnline = false;
			activity.address.paymentId = 1;
			break;
		}
		// Ids that match no case change nothing but still reach checkInputs.
		activity.checkInputs();
	}
}
