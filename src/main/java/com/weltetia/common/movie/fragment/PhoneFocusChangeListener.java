/*
 * Focus handler for the mobile number box. On every focus change it records an analytics event and
 * empties the box. It then shows the keyboard when focus arrives and hides it when focus leaves.
 */
package com.weltetia.common.movie.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PhoneFocusChangeListener implements View.OnFocusChangeListener {
	final OrderSubmitFragment fragment;

	PhoneFocusChangeListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View v, boolean focused) {
			JDMtaUtils.sendCommonData(fragment.mContext, "E-couponOrderConfirm_PhoneNumberBox", "", "", fragment, "", OrderSubmitFragment.class.getSimpleName(), "", "E-couponOrderConfirm_Main", "");
			// The box is cleared on losing focus as well as on gaining it, so a typed number is
			// discarded when focus moves away.
			fragment.mobileInput.setText("");
			InputMethodManager inputMethodManager = (InputMethodManager) fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (focused) {
				inputMethodManager.showSoftInput(fragment.mobileInput, InputMethodManager.SHOW_FORCED);
			} else {
				inputMethodManager.hideSoftInputFromWindow(fragment.mobileInput.getWindowToken(), 0);
			}
	}
}
