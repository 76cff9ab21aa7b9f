/*
 * Login-SDK callback for the password page; every path first dismisses confirmDialog in unbind
 * mode, then clears loading. onSuccess picks the register or unbind tip. For country code "86" it
 * toasts the tip, saves login info and finishes. Any other code shows a result dialog whose text
 * appends the padded code and phone number. Failures toast the message, except status 41, which
 * opens an action dialog tagged "check".
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

final class SetPasswordLoginCallback implements jd.wjlogin_sdk.a.a.b_2 {
    final SetPasswordActivity activity;

    SetPasswordLoginCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        if (activity.isUnbind && activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        SetPasswordActivity.setLoading(activity, false);
        String tip = activity.getResources().getString(R.string.registTip);
        if (activity.isUnbind) {
            tip = activity.getResources().getString(R.string.unbinfTip);
        }
        // A null countryCode lands in the else branch, because "86".equals(null) is false, and
        // then skips the number suffix.
        if ("86".equals(activity.countryCode)) {
            ToastUtils.showToast(activity, tip);
            LoginUserBase.saveInfoAfterLogin(activity);
            activity.finish();
        } else {
            if (!TextUtils.isEmpty(activity.countryCode)) {
                String code = activity.countryCode;
                int length = code.length();
                // Codes of one to three characters are zero-padded to four digits, so "1" becomes
                // "0001" and "852" becomes "0852". A non-numeric code throws, and the empty catch
                // keeps the raw text.
                if (length < 4 && length > 0) {
                    try {
                        code = String.format("%04d", Integer.valueOf(Integer.parseInt(code)));
                    } catch (Exception e) {
                    }
                }
                // Example: code "1" and phone "5551234" give the tip, a comma, fixed text, two
                // newlines, then "+00015551234" in quotes.
                tip = tip + ",\u767b\u5f55\u624b\u673a\u53f7\u4e3a\n\n\"+" + code + activity.phoneNumber + "\"";
            }
            SetPasswordActivity.showResultDialog(activity, tip, activity.getString(R.string.ok));
        }
    }

    @Override
    public final void a(jd.wjlogin_sdk.model.c_2 apiResponse) {
        if (activity.isUnbind && activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        SetPasswordActivity.setLoading(activity, false);
        String message = apiResponse.getMessage();
        // Only status 41 gets a dialog; every other status is shown as a toast.
        if (apiResponse.Yw() == 41) {
            SetPasswordActivity.showActionDialog(activity, activity, message,
                    activity.getResources().getString(R.string.regist_confirm),
                    "check");
        } else {
            ToastUtils.showToast(activity, message);
        }
    }

    @Override
    public final void onError(String json) {
        if (activity.isUnbind && activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        SetPasswordActivity.setLoading(activity, false);
        String errorMessage = "";
        if (json != null) {
            try {
                errorMessage = new JSONObject(json).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showToast(activity, errorMessage);
    }
}
