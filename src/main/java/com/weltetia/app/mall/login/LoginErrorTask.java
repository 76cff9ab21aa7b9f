package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

/**
 * Shows the error toast described by a JSON error result.
 */
class LoginErrorTask implements Runnable {
    final RefreshCodeCallback holder;
    final String jsonResult;

    LoginErrorTask(RefreshCodeCallback holder, String jsonResult) {
        this.holder = holder;
        this.jsonResult = jsonResult;
    }

    @Override
    public void run() {
        // Loading state is cleared first, so it ends even when the error text cannot be parsed.
        holder.activity.setLoadingState(false);
        String error = "";
        String errcode = null;
        try {
            if (jsonResult != null) {
                JSONObject jsonObject = new JSONObject(jsonResult);
                error = jsonObject.getString("errMsg");
                errcode = jsonObject.getString("errCode");
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = "矮油，程序出错了！";
            ToastUtils.showToast(error);
        }

        // No toast for a null or empty errCode or for -103. A failed parse also lands here,
        // because errcode is still null then; its toast was already shown in the catch.
        if (TextUtils.isEmpty(errcode) || errcode.equals("-103")) {
        } else if (errcode.equals("-102")) {
            // -102 stays silent until retryCount reaches 4.
            if (holder.activity.pendingAction >= 4) {
                ToastUtils.showToast("系统繁忙，请稍后再试!");
            }
        } else {
            ToastUtils.showToast(error);
        }
    }
}
