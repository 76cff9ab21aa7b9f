/*
 * Takes the user's mobile from the getUserMobile reply and stores it in the static boundPhone once
 * it is a plain 11-character number. Errors and empty replies leave boundPhone unchanged.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * getUserMobile 的返回：userInfo.mobile 为登录用户绑定的手机号
 */
final class UserMobileListener implements HttpGroup.OnAllListener {
    final PhoneChargeActivity activity;

    UserMobileListener(PhoneChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        if (json == null) {
            return;
        }
        String mobile = PhoneChargeJsonParser.parseMobile(json);
        // An empty value skips decoding. Any other length except 11 is treated as encrypted, and
        // decodeMobile returns it unchanged if it does not decrypt.
        if (mobile.length() != 11 && mobile.length() > 0) {
            mobile = ChargeMobileUtils.decodeMobile(mobile);
        }
        // Only an exact 11-character result replaces boundPhone; anything else keeps the old
        // value.
        if (mobile != null && mobile.length() == 11) {
            PhoneFlowChargeFragment.boundPhone = mobile;
        }
    }
}
