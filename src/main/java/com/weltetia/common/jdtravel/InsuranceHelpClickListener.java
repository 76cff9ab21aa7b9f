package com.weltetia.common.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;

final class InsuranceHelpClickListener implements View.OnClickListener
{
	final InsuranceListRunnable parent;

	InsuranceHelpClickListener(InsuranceListRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(View v)
	{
		// The tag was set in InsuranceListRunnable to the item's index in the cart list.
		int index = (Integer) v.getTag();
		// Nothing is shown when the item is null or has no intro; "&nbsp;" is turned into line
		// breaks for the dialog.
		if (FlightDetailData.getCartItems().get(index) != null && !TextUtils.isEmpty(FlightDetailData.getCartItems().get(index).intro))
		{
			parent.parent
					.activity
					.showRuleDialog(
							parent.parent.activity.getResources().getString(R.string.jdtravel_insurance_intro),
							FlightDetailData.getCartItems().get(index).intro.replace("&nbsp;", "\n"));
		}
	}
}
