/*
 * Handles the outcome of a login helper call. On success it logs the pin when debug is on and
 * continues through CommonUtil.loginAndForward. Errors and failures show their message on
 * whichever activity ActivityTracker reports as current, as a toast or, for one reply code, a
 * dialog.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

import org.json.JSONObject;

class LoginCallback implements OnCommonCallback {

    final CommonUtil       util;
    final String           tokenKey;
    final WJLoginHelper    loginHelper;

    LoginCallback(CommonUtil commonUtil, String key, WJLoginHelper helper) {
        util = commonUtil;
        tokenKey = key;
        loginHelper = helper;
    }

    @Override
    public void onSuccess() {
        if (Log.D) {
            Log.d("CommonUtil", "toClient()  -->> bindLogin , pin : " + loginHelper.getPin());
        }
        util.loginAndForward();
    }

    @Override
    public void onError(String str) {
        // errMsg has three fallbacks. It is empty for a null payload and the errMsg field of a
        // JSON payload. It becomes a fixed generic error text when parsing fails or errMsg is
        // missing.
        String errMsg = "";
        try {
            if (str == null) {
                errMsg = "";
            } else {
                JSONObject jsonObj = new JSONObject(str);
                errMsg = jsonObj.getString("errMsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = "矮油，程序出错了！";
        }
        ToastUtils.showToast(ActivityTracker.getInstance().getCurrentMyActivity(), errMsg);
    }

    @Override
    public void onFail(FailResult failResult) {
        String errMsg = failResult.getMessage();
        // Reply code 8 gets a one-button dialog labelled with R.string.regist_confirm. Every other
        // code shows the same message as a toast.
        if (failResult.getReplyCode() == 8) {
            util.showOneBtnDialog(ActivityTracker.getInstance().getCurrentMyActivity(), errMsg,
                    ActivityTracker.getInstance().getCurrentMyActivity().getString(R.string.regist_confirm));
        } else {
            ToastUtils.showToast(ActivityTracker.getInstance().getCurrentMyActivity(), errMsg);
        }
    }
}
