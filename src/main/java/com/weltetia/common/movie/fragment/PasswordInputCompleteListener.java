package com.weltetia.common.movie.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.widget.PasswordInputView;

final class PasswordInputCompleteListener implements
		PasswordInputView.PasswordCompleteListener {

	final PerformanceOrderConfirmFragment fragment;
	final HttpGroup.HttpSetting httpSetting;
	
	PasswordInputCompleteListener(PerformanceOrderConfirmFragment confirmFragment, HttpGroup.HttpSetting setting){
		fragment = confirmFragment;
		httpSetting = setting;
	}
	
	/**
	 * Submits as soon as the password view reports completion. The entered string is not used
	 * here.
	 */
	public final void onComplete(String string) {
		PerformanceOrderConfirmFragment.submitOrder(fragment,
				httpSetting);
	}
}
