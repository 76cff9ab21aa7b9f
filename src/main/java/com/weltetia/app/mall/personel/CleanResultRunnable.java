/*
 * Turns the clean-messages response into a toast: only an HTTP 200 reply is read, and the code
 * field in its JSON picks the message.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

/**
 * CleanMessageListener的内部类
 */
final class CleanResultRunnable implements Runnable {
    final CleanMessageListener outer;
    final HttpGroup.HttpResponse response;

    CleanResultRunnable(CleanMessageListener listener, HttpGroup.HttpResponse httpResponse) {
        this.outer = listener;
        this.response = httpResponse;
    }

    public final void run() {
        if (this.response.getCode() == 200) {
            // Starts at -2 so that an unreadable code matches no branch below and no toast is
            // shown.
            int code = -2;
            try {
                code = this.response.getJSONObject().getInt("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (code == 0) {
                ToastUtils.showToastInCenter(this.outer.activity, (byte) 2, this.outer.activity.getString(R.string.clean_message_success), 0);
                // Result 1 is set only for code 0, the success case. Codes -1 and 3 show the
                // failure and not-logged-in strings, and any other code shows nothing.
                this.outer.activity.setResult(1);
            } else if (code == -1) {
                ToastUtils.showToastInCenter(this.outer.activity, (byte) 1, this.outer.activity.getString(R.string.clean_message_failure), 0);
            } else if (code == 3) {
                ToastUtils.showToastInCenter(this.outer.activity, (byte) 1, this.outer.activity.getString(R.string.no_login), 0);
            }
        }
    }
}
