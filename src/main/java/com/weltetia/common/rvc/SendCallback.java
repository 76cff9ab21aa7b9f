/*
 * RefreshCallback passed with a request for a new code or view. Every outcome first turns loading
 * off for the stored type. A non-null result goes to the owner's handleSmsResult with the stored
 * text view and image view, and an error is shown as a toast.
 */
package com.weltetia.common.rvc;

import android.widget.ImageView;
import android.widget.TextView;

import com.jd.rvc.common.RefreshCallback;
import com.jd.rvc.model.RefreshResult;
import com.weltetia.common.BaseActivity;

import org.json.JSONObject;

class SendCallback implements RefreshCallback {
    final RvcDialogController owner;
    final BaseActivity activity;
    final int type;
    final TextView textView;
    final ImageView imageView;

    SendCallback(RvcDialogController owner, BaseActivity activity, int type, TextView textView, ImageView imageView) {
        this.owner = owner;
        this.activity = activity;
        this.type = type;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onError(String error) {
        this.owner.setLoading(this.activity, false, this.type);
        // A null error gives an empty toast. Text that is not JSON, or has no errMsg key, falls
        // back to the fixed error text, while {"errMsg":"busy"} shows "busy".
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
    public void onRefreshSuccess(RefreshResult refreshResult) {
        this.owner.setLoading(this.activity, false, this.type);
        if (refreshResult != null) {
            this.owner.handleSmsResult(this.activity, refreshResult, this.type, this.textView, this.imageView);
        }
    }

    @Override
    public void onRefreshVerify(RefreshResult refreshResult) {
        this.owner.setLoading(this.activity, false, this.type);
        // Unlike onRefreshSuccess, a null result here still shows the fixed error toast.
        if (refreshResult != null) {
            this.owner.handleSmsResult(this.activity, refreshResult, this.type, this.textView, this.imageView);
        } else {
            this.owner.showToast("矮油，程序出错了");
        }
    }
}
