/*
 * Reacts to the default-first switch: hides the keyboard, logs an on/off analytics event, stores
 * the checked state in address.isDefaultFirst and shows or hides goOrderLayout to match.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;
import android.widget.CompoundButton;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DefaultCheckChangeListener implements CompoundButton.OnCheckedChangeListener //展开/折叠
{
	final EditNewEasyBuyAddressActivity activity;

	DefaultCheckChangeListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		activity.hideKeyboard();

		// addressMode 1 selects the Newreceive event id; every other mode logs under the
		// EditAddress id.
		final String eventId = activity.addressMode == 1 ? "Newreceive_EasybuyDefault" : "EditAddress_EasybuyDefault";
		final String action = isChecked ? "on" : "off";
		JDMtaUtils.sendCommonData(activity.getBaseContext(), eventId, action, "", activity, "", activity.getClass(), "");

		activity.address.isDefaultFirst = isChecked;
		// Checked makes the layout VISIBLE; unchecked makes it GONE, so it takes no space.
		activity.goOrderLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
