/*
 * Click handler that runs the fragment's verifyPayPassword with the HttpSetting captured at
 * construction, the same call PasswordInputCompleteListener makes when input is complete.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.jdsdk.network.toolbox.HttpSetting;

final class PasswordConfirmClickListener2 implements View.OnClickListener {

	final PerformanceOrderConfirmFragment fragment; 
	final HttpSetting httpSetting;

	PasswordConfirmClickListener2(
			PerformanceOrderConfirmFragment confirmFragment,
			HttpSetting setting) {
		fragment = confirmFragment;
		httpSetting = setting;
	}

	public final void onClick(View v) {
		fragment.verifyPayPassword(httpSetting);
	}
}
