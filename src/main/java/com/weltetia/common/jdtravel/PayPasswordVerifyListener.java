/*
 * Handles the pay password verification response. The server code and the result flag decide
 * whether coupon use is enabled in FlightDetailData2 and choose the hint text. The outcome then
 * goes to the dialog callback stored by PasswordDialogCallback2 or, when FlightDetailData2 needs a
 * refresh, to a newly shown password dialog. A JSON failure and a network error both take the same
 * failure path.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONException;
import org.json.JSONObject;

final class PayPasswordVerifyListener implements HttpGroup.OnAllListener {
    final IntFlightDetailActivity activity;

    PayPasswordVerifyListener(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse payPswVerifyResponse) {
        try {
            JSONObject payPswVerifyResultJson = payPswVerifyResponse.getJSONObject();
            String errCode = payPswVerifyResultJson.optString("code");
            // getJSONObject throws when "result" is missing, and that lands in the catch below as
            // a failure.
            JSONObject resultObj = payPswVerifyResultJson.getJSONObject("result");
            String flag = resultObj.optString("flag");
            String hint = "";
            // Under code "0", an unrecognized flag changes neither the coupon state nor the empty
            // hint.
            if ("0".equals(errCode)) {
                // "0000" enables coupons and starts the cabin check before the outcome is reported
                // below.
                if ("0000".equals(flag)) {
                    FlightDetailData2.setCouponEnabled(true);
                    this.activity.orderPresenter.checkCabin();
                    hint = "支付密码验证成功";
                } else if ("E0003".equals(flag)) {
                    FlightDetailData2.setCouponEnabled(false);
                    hint = "抱歉，您的支付密码已错误6次，将锁定2小时";
                } else if ("E0001".equals(flag)) {
                    FlightDetailData2.setCouponEnabled(false);
                    // For example, an errorTime of 4 gives a hint of 2 attempts left, while 6
                    // gives the lock message instead.
                    int error_time = resultObj.optInt("errorTime");
                    if (error_time == 6) {
                        hint = "抱歉，您的支付密码已错误6次，将锁定2小时";
                    } else {
                        hint = "支付密码不正确，您最多还可以输入" + (6 - error_time) + "次";
                    }
                }
            } else {
                FlightDetailData2.setCouponEnabled(false);
                hint = "支付密码验证失败";
            }
            // Without a refresh, the stored dialog callback gets the result, and on success it
            // receives the fixed success text.
            if (!FlightDetailData2.isNeedRefresh()) {
                if (this.activity.payDialogCallback != null) {
                    if (FlightDetailData2.isCouponEnabled()) {
                        this.activity.payDialogCallback.onResult(true, "支付密码验证成功");
                    } else {
                        this.activity.payDialogCallback.onResult(false, hint);
                    }
                }
            } else if (!FlightDetailData2.isCouponEnabled()) {
                // With a refresh pending, only a failure shows a new password dialog with the
                // hint. Success shows nothing here.
                this.activity.showPayPasswordDialog(hint);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            FlightDetailData2.setCouponEnabled(false);
            if (FlightDetailData2.isNeedRefresh()) {
                this.activity.showPayPasswordDialog("支付密码验证失败");
            } else if (this.activity.payDialogCallback != null) {
                this.activity.payDialogCallback.onResult(false, "支付密码验证失败");
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        FlightDetailData2.setCouponEnabled(false);
        if (FlightDetailData2.isNeedRefresh()) {
            this.activity.showPayPasswordDialog("支付密码验证失败");
        } else if (this.activity.payDialogCallback != null) {
            this.activity.payDialogCallback.onResult(false, "支付密码验证失败");
        }
    }

    @Override
    public final void onProgress(int i, int i1) {
    }

    @Override
    public final void onStart() {
    }
}
