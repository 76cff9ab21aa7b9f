/*
 * Applies the outcome of an address save on the form activity. Success toasts, stores user info,
 * sets a result code and finishes; failure shows either the region message or a toast.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.settlement.AddressAllInfo;
import com.weltetia.jdsdk.widget.ToastUtils;

final class AddressSaveResultRunnable implements Runnable {
    final EditOrderAddressActivityNew activity;
    AddressAllInfo addressInfo;
    boolean success;
    String message;

    AddressSaveResultRunnable(EditOrderAddressActivityNew editOrderAddressActivity, boolean isSuccess, String messageText, AddressAllInfo addressAllInfo) {
        activity = editOrderAddressActivity;
        success = isSuccess;
        message = messageText;
        addressInfo = addressAllInfo;
    }

    public final void run() {
        if (success) {
            // An empty success message shows no toast.
            if (!TextUtils.isEmpty(message))
                ToastUtils.shortToast(message);
            activity.putUserInfoExtra();
            // The result is 1000 for the add/edit page and -1000 otherwise.
            if (activity.isAddOrEditPage())
                activity.setJDResult(1000);
            else
                activity.setJDResult(-1000);
            activity.finish();
        } else
        if (activity.hasRealRegion(addressInfo)) {
            EditOrderAddressActivityNew addressActivity = activity;
            String infoMessage = addressInfo.getMessage();
            addressInfo.getRealRegion().getAddressDetail();
            addressActivity.showMessage(infoMessage);
        } else {
            String errorMessage;
            // An empty failure message falls back to the fixed save-failed string.
            if (TextUtils.isEmpty(message))
                errorMessage = activity.getResources().getString(R.string.fill_order_save_address_fail);
            else
                errorMessage = message;
            ToastUtils.shortToast(errorMessage);
        }
    }
}
