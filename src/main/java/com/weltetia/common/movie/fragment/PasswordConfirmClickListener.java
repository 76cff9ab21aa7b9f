/*
 * Button that submits the payment password by calling confirmPayPassword with the params captured
 * at construction; the clicked view is ignored.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.common.movie.models.NameValueParams;

/**
 * Button counterpart of PasswordInputListener; both call confirmPayPassword with the same params.
 */
final class PasswordConfirmClickListener implements View.OnClickListener {
	final NameValueParams params;
	final OrderSubmitFragment fragment;
	
	PasswordConfirmClickListener(OrderSubmitFragment fragment, NameValueParams params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public final void onClick(View view) {
		fragment.confirmPayPassword(params);
	}
}
