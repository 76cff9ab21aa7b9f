/*
 * Touch handler for the phone field on the urge-order screen. If the stored telephone is non-empty
 * but fails CommonUtil.checkPhone, the field's text is cleared before the user types.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class PhoneInputTouchListener implements View.OnTouchListener
{
	final MyOrderUrgeActivity activity;
	PhoneInputTouchListener(MyOrderUrgeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// An empty stored number leaves the field alone, as does one that passes the check.
		if (!TextUtils.isEmpty(activity.telephone) && !CommonUtil.checkPhone(activity.telephone))
		{
			activity.telContentEdit.setText("");
		}
		// Returning false leaves the touch unconsumed, so the field still gets its normal focus
		// and cursor handling.
		return false;
	}
}
