/*
 * Bridges the verification SDK's AuthResultCallback to the controller: errors become a toast, and
 * a non-null AuthCheckResult goes to handleStatusResult together with the stored activity.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.BaseActivity;
import com.jd.rvc.common.AuthResultCallback;
import com.jd.rvc.model.AuthCheckResult;

import org.json.JSONObject;

/**
 * 校验回调，结果交给 handleStatusResult 处理
 */
class RvcCallbackAdapter implements AuthResultCallback {
    final RvcDialogController helper;
    final BaseActivity activity;

    RvcCallbackAdapter(RvcDialogController helper, BaseActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // The message is read as JSON with an errMsg string; if parsing fails or the key is
        // missing, the generic error text is shown, and a null message leaves the toast text
        // empty.
        String errMsg = "";
        if (message != null) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                errMsg = jsonObject.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                errMsg = "矮油，程序出错了";
            }
        }
        helper.showToast(errMsg);
    }

    @Override
    public void onAuthResult(AuthCheckResult result) {
        if (result != null) {
            helper.handleStatusResult(activity, result);
        } else {
            helper.showToast("矮油，程序出错了");
        }
    }
}
