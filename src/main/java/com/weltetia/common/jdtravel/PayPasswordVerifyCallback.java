/*
 * Handles the pay-password check response and sets the shared form-valid flag. On success it
 * submits the order through the presenter. It reports the outcome by re-showing the password
 * dialog for new users, or otherwise through the result callback stored by PasswordDialogCallback.
 * Network and JSON errors are both reported as a generic failure.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONException;
import org.json.JSONObject;

final class PayPasswordVerifyCallback implements HttpGroup.OnAllListener {
    final FlightDetailActivity activity;

    PayPasswordVerifyCallback(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int i, int i2) {
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        String message = "支付密码验证失败";
        FlightDetailData.setFormValid(false);
        // New users get the dialog re-shown with the message. Others get onResult(false) only if a
        // callback was stored.
        if (FlightDetailData.isNewUser()) {
            activity.showPayPasswordDialog(message);
        } else if (activity.payPasswordCallback != null) {
            activity.payPasswordCallback.onResult(false, message);
        }
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONObject rootObj = httpResponse.getJSONObject();
            String code = rootObj.optString("code");
            String message = "";
            JSONObject resultObj = rootObj.getJSONObject("result");
            String flag = resultObj.optString("flag");
            // Validity is reset to false first, so every path except code "0" with flag "0000"
            // ends invalid.
            FlightDetailData.setFormValid(false);
            if ("0".equals(code)) {
                // On a pass, submitCreatedOrder runs when a promotion is applied and submitOrder
                // runs otherwise. Either call happens before the result is reported.
                if ("0000".equals(flag)) {
                    // 密码校验通过
                    FlightDetailData.setFormValid(true);
                    if (FlightDetailData.isPromotionApplied()) {
                        activity.orderPresenter.submitCreatedOrder();
                    } else {
                        activity.orderPresenter.submitOrder();
                    }
                } else if ("E0003".equals(flag)) {
                    FlightDetailData.setFormValid(false);
                    message = "抱歉，您的支付密码已错误6次，将锁定2小时";
                } else if ("E0001".equals(flag)) {
                    FlightDetailData.setFormValid(false);
                    // Example: an errorTime of 2 gives 6 - 2 = 4 attempts left in the message, and
                    // 6 gives the locked message. Other flags under code "0" leave the message
                    // empty.
                    int time = resultObj.optInt("errorTime");
                    if (time == 6) {
                        message = "抱歉，您的支付密码已错误6次，将锁定2小时";
                    } else {
                        message = "支付密码不正确，您最多还可以输入" + String.valueOf(6 - time) + "次";
                    }
                }
            } else {
                FlightDetailData.setFormValid(false);
                message = "支付密码验证失败";
            }
            // New users see the dialog only on failure; success shows nothing here. Others get
            // onResult true with the success text, or false with the message.
            if (FlightDetailData.isNewUser()) {
                if (!FlightDetailData.isFormValid()) {
                    activity.showPayPasswordDialog(message);
                }
            } else {
                if (activity.payPasswordCallback != null) {
                    if (FlightDetailData.isFormValid()) {
                        activity.payPasswordCallback.onResult(true, "支付密码验证成功");
                    } else {
                        activity.payPasswordCallback.onResult(false, message);
                    }
                }

            }
        } catch (JSONException e) {
            // A JSONException, such as a missing "result" object from getJSONObject, is reported
            // the same way as a network error.
            e.printStackTrace();
            String message = "支付密码验证失败";
            FlightDetailData.setFormValid(false);
            if (FlightDetailData.isNewUser()) {
                activity.showPayPasswordDialog(message);
            } else if (activity.payPasswordCallback != null) {
                activity.payPasswordCallback.onResult(false, message);
            }
        }
    }
}
