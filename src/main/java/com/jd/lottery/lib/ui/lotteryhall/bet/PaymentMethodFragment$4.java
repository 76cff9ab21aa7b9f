/*
 * Handles the reply to a payment-password status request: a failure shows a toast, and a success
 * switches the password input between a locked state that offers an enable button and a normal
 * editable state.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.jd.lottery.lib.constants.Constants;
import android.view.View;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants.API_ERROR;
import com.jd.lottery.lib.engine.jdlop.RequestManager$SimpleRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.zucai.StatusResponse;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.ToastUtil;

class PaymentMethodFragment$4 extends RequestManager$SimpleRequestListener<StatusResponse>{
    final PaymentMethodFragment fragment;


        PaymentMethodFragment$4(PaymentMethodFragment fragment){
            this.fragment=fragment;
        }

        public void onFailure(
          StatusResponse object,
          Throwable e){
            // The server's own message is shown only for an ErrorCodeException whose error is
            // neither UNDEFINED nor SUCCESS; anything else, including a null throwable, gets the
            // generic toast.
            if (e != null && e instanceof ErrorCodeException) {
                 Constants.API_ERROR error = ((ErrorCodeException)e).getError();
                 if (error != null
                     && error != Constants.API_ERROR.UNDEFINED
                     && error != Constants.API_ERROR.SUCCESS) {
                     ToastUtil.shortToast(fragment.getActivity(), error.getErrMsg());
                     return;
                 }
             }
             ToastUtil.shortToast(fragment.getActivity(), R.string.toast_load_rpc_payment_entity);
        }

        @Override
        public void onSuccess(StatusResponse object){
            // A false status locks the field, greys the title and shows the enable layout, whose
            // button gets a listener holding this object so it can reach the fragment.
            if (!object.isTrue()) {
                fragment.mPdwEditText.setEditable(false);
                fragment.mPayPwdTitle.setTextColor(0xffdedede);
                fragment.mEnablePwdLayout.setVisibility(View.VISIBLE);
                fragment.mEnablePWD.setOnClickListener(new PaymentMethodFragment$4$1(this));
            } else {
                // This branch undoes the locked state, so a later status can switch either way.
                fragment.mPayPwdTitle.setTextColor(0xff686868);
                fragment.mPdwEditText.setEditable(true);
                fragment.mEnablePwdLayout.setVisibility(View.GONE);
            }
        }
    }
