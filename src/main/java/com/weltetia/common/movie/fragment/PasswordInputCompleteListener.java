/*
 * Starts pay-password verification as soon as the password view reports completion. The entered
 * string is not passed on, so verifyPayPassword gets only the HttpSetting captured here.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.common.widget.PasswordInputView;

final class PasswordInputCompleteListener implements
		PasswordInputView.PasswordCompleteListener {

	final PerformanceOrderConfirmFragment fragment;
	final HttpSetting httpSetting;
	
	PasswordInputCompleteListener(PerformanceOrderConfirmFragment confirmFragment, HttpSetting setting){
		fragment = confirmFragment;
		httpSetting = setting;
	}
	
	public final void onComplete(String string) {
		fragment.verifyPayPassword(httpSetting);
	}
}
