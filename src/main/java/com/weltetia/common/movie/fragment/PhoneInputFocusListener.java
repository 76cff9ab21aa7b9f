/*
 * Shows or hides the soft keyboard as SeatChooseFragment's mobile number field gains or loses
 * focus. Gaining focus forces the keyboard up, clears the field and sends an
 * OrderConfirm_PhoneNumberBox event. Losing focus hides the keyboard for the field's window.
 */
package com.weltetia.common.movie.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Event Hanlder - Phone Number Focus
 */
final class PhoneInputFocusListener implements View.OnFocusChangeListener {
	final SeatChooseFragment fragment;

	PhoneInputFocusListener(SeatChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		InputMethodManager inputMethodManager = (InputMethodManager) fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE );
		if (hasFocus){
			inputMethodManager.showSoftInput(fragment.mobileEdit, InputMethodManager.SHOW_FORCED);
			// Clearing on focus drops any earlier text, so the number is entered anew.
			fragment.mobileEdit.setText("");
			JDMtaUtils.sendCommonData(fragment.mContext, "OrderConfirm_PhoneNumberBox", "", "", fragment, fragment.movie.movieId + "_" + fragment.cinema.cinemaId, SeatChooseFragment.class.getSimpleName(), "", "ChooseSeat_Main", "");
		}else{
			inputMethodManager.hideSoftInputFromWindow(fragment.mobileEdit.getWindowToken(), 0);
		}
	}
}
