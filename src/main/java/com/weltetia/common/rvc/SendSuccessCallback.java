/*
 * AuthListener passed with a request that checks the code the user typed. Each callback first
 * turns loading off for the stored type. An error shows its errMsg, success hands the result to
 * successListener and closes all dialogs, and a verify-required message is shown before all
 * dialogs are closed. A check result goes to handleInputResult together with the stored views.
 */
package com.weltetia.common.rvc;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.rvc.common.AuthListener;
import com.jd.rvc.model.CheckResult;
import com.weltetia.common.BaseActivity;

import org.json.JSONObject;

class SendSuccessCallback implements AuthListener {
    final RvcDialogController owner;
    final BaseActivity activity;
    final int type;
    final TextView textView;
    final EditText editText;
    final ImageView imageView;

    SendSuccessCallback(RvcDialogController owner, BaseActivity activity, int type, TextView textView, EditText editText, ImageView imageView) {
        this.owner = owner;
        this.activity = activity;
        this.type = type;
        this.textView = textView;
        this.editText = editText;
        this.imageView = imageView;
    }

    @Override
    public void onError(String error) {
        this.owner.setLoading(this.activity, false, this.type);
        // Parsed the same way as in SendCallback.onError: null gives an empty message, and
        // unparsable text or a missing errMsg key gives the fixed error text.
        String errMsg = "";
        if (error != null) {
            try {
                errMsg = new JSONObject(error).getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
                errMsg = "矮油，程序出错了";
            }
        }
        this.owner.showToast(errMsg);
    }

    @Override
    public void onSuccess(String result) {
        this.owner.setLoading(this.activity, false, this.type);
        // Dialogs close only when a successListener is set; without one the result is dropped and
        // the dialogs stay open.
        if (this.owner.successListener != null) {
            this.owner.successListener.rvcSuccess(result);
            this.owner.dismissAllDialogs(this.activity);
        }
    }

    @Override
    public void onVerifyRequired(String message) {
        this.owner.setLoading(this.activity, false, this.type);
        this.owner.showToast(message);
        this.owner.dismissAllDialogs(this.activity);
    }

    @Override
    public void onCheckResult(CheckResult checkResult) {
        this.owner.setLoading(this.activity, false, this.type);
        if (checkResult != null) {
            this.owner.handleInputResult(this.activity, checkResult, this.textView, this.editText, this.imageView, this.type);
        } else {
            this.owner.showToast("矮油，程序出错了");
        }
    }
}
