/*
 * Handles the password-status reply requested in onStart. A true status unlocks password entry,
 * recolours the title and hides the enable row. A false status locks entry, greys the title and
 * shows the enable row, wired to PaymentPwdEnableClickListener. Failures show a toast.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.view.View;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.zucai.StatusResponse;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.ToastUtil;

class PaymentRequestListener extends SimpleRequestListener<StatusResponse> {

	final PaymentMethodFragment fragment;

	PaymentRequestListener(PaymentMethodFragment f) {
		fragment = f;
	}

	@Override
	public void onSuccess(StatusResponse entity) {
		if (!entity.isTrue()) {
			fragment.mPdwEditText.setEditable(false);
			fragment.mPayPwdTitle.setTextColor(0xffdedede);
			fragment.mEnablePwdLayout.setVisibility(View.VISIBLE);
			fragment.mEnablePWD
					.setOnClickListener(new PaymentPwdEnableClickListener(
							PaymentRequestListener.this));

		} else {
			fragment.mPayPwdTitle.setTextColor(0xff686868);
			fragment.mPdwEditText.setEditable(true);
			fragment.mEnablePwdLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(StatusResponse res, Throwable e) {
		// The exception's own API error message is shown when it carries an error other than
		// UNDEFINED or SUCCESS; anything else, including a null throwable, falls through to the
		// generic toast.
		if (e != null && e instanceof ErrorCodeException) {
			ErrorCodeException errorCodeException = (ErrorCodeException) e;
			Constants.API_ERROR error = errorCodeException.getError();
			if (error != null && error != Constants.API_ERROR.UNDEFINED
					&& error != Constants.API_ERROR.SUCCESS) {
				ToastUtil.shortToast(fragment.getActivity(), error.getErrMsg());
				return;
			}
		}
		ToastUtil
				.shortToast(fragment.getActivity(), R.string.toast_load_rpc_payment_entity);
	}
}
