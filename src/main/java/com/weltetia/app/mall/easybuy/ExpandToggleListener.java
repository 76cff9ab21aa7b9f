/*
 * Toggles the panel according to the activity's panelExpanded flag, copies the new state into
 * address.isDefaultFirst and logs a fold/unfold click event.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

final class ExpandToggleListener implements View.OnClickListener //折叠展开
{
	final EditNewEasyBuyAddressActivity activity;
	/**
	 * Holds the state chosen by the current click; it is rewritten before each use, so no value
	 * carries over between clicks.
	 */
	private boolean isExpand;

	ExpandToggleListener(final EditNewEasyBuyAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		if (activity.panelExpanded)
		{
			isExpand = false;
			/* 折叠 */
			activity.collapsePanel();
		}
		else
		{
			isExpand = true;
			/* 展开 */
			activity.expandPanel();
		}

		activity.address.isDefaultFirst = isExpand;

		/* MTA 统计 */
		if (activity.addressMode == 1)
		{
			activity.onClickEventWithPageId("Newreceive_EasybuyFolder", isExpand ? "open" : "close", "", "MyJDMyAccountMyAddressNewAdd");
		}
		else
		{
			// Only mode 1 sends open or close as the event value; every other mode sends an empty
			// value.
			activity.onClickEventWithPageId("EditAddress_EasybuyFolder", "", "", "MyJDMyAccountMyAddressEdit");
		}
	}
}
