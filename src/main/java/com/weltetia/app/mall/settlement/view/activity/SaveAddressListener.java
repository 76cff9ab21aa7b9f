/*
 * Handles the reply to saving the identity number. When updateAddress.Flag is true, it stores the
 * sent address in the activity's user info, redraws the receiver section and shows a success
 * toast. Otherwise it shows the server's Message, or a local failure string when that message is
 * empty. The error and ready callbacks are empty.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SaveAddressListener implements HttpGroup.OnCommonListener {
    
    final CertificateIdClickListener certificateClick;
    
    final UserAddress address;

    SaveAddressListener(CertificateIdClickListener c,UserAddress address){
        this.certificateClick = c;
        this.address = address;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        try {
            String msg = null;
            JSONObjectProxy rootJson = response.getJSONObject();
            JSONObjectProxy updateAddressJson = rootJson.getJSONObject("updateAddress");
            Boolean flag = updateAddressJson.getBooleanOrNull("Flag");
            // A null Flag counts as failure, the same as false.
            if (flag != null && flag) {

                certificateClick.activity.userInfo.setUserAddress(address);
                certificateClick.activity.updateReceiverData();
                ToastUtils.showToast("保存成功");
            } else {
                msg = updateAddressJson.getStringOrNull("Message");
                if (TextUtils.isEmpty(msg)) {
                    msg = certificateClick.activity.getResources().getString(R.string.fill_order_save_address_fail);
                }
                ToastUtils.showToast(msg);
            }

        } catch (Exception e) {
            // A malformed reply is only printed, and no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {

    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {

    }
}
