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
			activity.isPickup = false;
			activity.editingAddress.setPickId(0);
			activity.editingAddress.setPickName("");
			break;

		case R.id.rb_addr_easybuy_shipment_pack:
			activity.isPickup = true;
			break;

		case R.id.rb_addr_easybuy_payonline:
			activity.isPayOnline = true;
			activity.editingAddress.setPaymentId(4);
			break;

		case R.id.rb_addr_easybuy_payoffline:
			activity.isPayOnline = false;
			activity.editingAddress.setPaymentId(1);
			break;
		}
		EditNewEasyBuyAddressActivity.refreshOrderOptions(activity);
	}
}
