/*
 * Handles the two identity-number buttons on the order page, choosing the branch by view id. The
 * edit button logs a click and calls updateIdentityNumber with null. The save button validates the
 * typed number and encrypts it. It then builds a UserAddress from the order's receiver data and
 * sends it through the settlement helper, and SaveAddressListener handles the reply.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.util.IdCardChecker;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.ParseException;

final class CertificateIdClickListener implements View.OnClickListener {

    
    final NewFillOrderActivity activity; 

    CertificateIdClickListener(NewFillOrderActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_certificateid_edit:
            activity.onClickEventWithPageId("Neworder_GlobalPurchsEditID", "SettleAccounts_OrderNew");
            activity.updateIdentityNumber(null);
            break;
        case R.id.button_certifacateid:
            activity.hideSoftInput();
            activity.onClickEventWithPageId("Neworder_GlobalPurchsSaveID", "SettleAccounts_OrderNew");
            // The input is uppercased, so a lowercase x is validated and stored as X.
            final String identityNumber = activity.certificateEdit.getText().toString().toUpperCase();
            String strTipReason = "";
            try {// 校验身份证号是否合法
                // validateIdCard returns a non-empty reason when it rejects the number. A
                // ParseException is treated the same way by setting a reason, so either case shows
                // the error toast.
                strTipReason = IdCardChecker.validateIdCard(identityNumber);
            } catch (ParseException e) {
                e.printStackTrace();
                strTipReason = "身份证号不正确";
            }
            if (!TextUtils.isEmpty(strTipReason))
                ToastUtils.shortToast("身份证号不正确，请核对");
            else {
                ExceptionReporter exceptionReporter = new ExceptionReporter();
                UserAddress saveAddress = activity.currentOrder.toModelForUserAddress(activity.currentOrder
                        .toOldModelForUserInfo());
                try {
                    // The number is encrypted with Triple DES in ECB mode. If encryption throws,
                    // the error is only printed and the address is still saved without this new
                    // number.
                    saveAddress.setIdentityCard(DesCommonUtils.encryptThreeDESECB(identityNumber,
                                "PLACEHOLDER_3DES_KEY_24B" ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This click listener is handed to the reply handler, which reaches the activity
                // through it.
                activity.settlementHelper.saveAddress(saveAddress, true, exceptionReporter, new SaveAddressListener(this, saveAddress));
                }
            break;
        }
    }
    
}
