/*
 * Watches the captcha input of the coupon-taking activity and enables the submit button only while
 * that input holds text.
 */
package com.weltetia.common.sample;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.weltetia.corelib.utils.Log;

final class CaptchaTextWatcher implements TextWatcher {
    final JshopTakeCouponActivity activity;

    CaptchaTextWatcher(JshopTakeCouponActivity jshopTakeCouponActivity) {
        activity = jshopTakeCouponActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, so deleting the last character leaves it empty and
        // disables submit again.
        String obj = activity.verifyResultEdit.getText().toString();
        Log.e("onTextChanged", "captcha: " + obj);
        activity.verifySubmitBtn.setEnabled(!TextUtils.isEmpty(obj));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
