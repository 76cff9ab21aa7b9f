/*
 * Handles a tap in the pay-city choice dialog. It stores the picked index and shows that city's
 * label, with its matching value as the tag.
 */
package com.weltetia.app.mall.personel;

import android.content.DialogInterface;

final class PayCityChoiceListener implements android.content.DialogInterface.OnClickListener
{

	PayCityChoiceListener(PayCityClickListener listener)
	{
		parent = listener;
	}

	final PayCityClickListener parent;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The index is stored so that the next dialog opens with this city already checked.
		parent.activity.cityIndex = which;
		parent.activity.cityChoosedText.setText(parent.payCities[which]);
		// The tag comes from cityValues at the same index as the label in payCities, so the two
		// arrays must line up and cityValues needs at least as many entries.
		parent.activity.cityChoosedText.setTag(parent.activity.cityValues[which]);
		dialog.dismiss();
	}
}
