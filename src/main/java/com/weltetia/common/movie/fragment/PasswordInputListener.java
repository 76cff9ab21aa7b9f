package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.widget.PasswordInputView;

/**
 * Submits as soon as the input view reports completion. The typed text is not passed on;
 * confirmPayPassword works from params.
 */
final class PasswordInputListener implements PasswordInputView.PasswordCompleteListener {
	final NameValueParams params;
	final OrderSubmitFragment fragment;
	
	PasswordInputListener(OrderSubmitFragment fragment, NameValueParams params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public final void onComplete(String paramString) {
		fragment.confirmPayPassword(params);
	}
}
