/*
 * Processes the login-jump response on the activity. It first tells the activity that member data
 * has returned, then passes the parsed JSON to handleData.
 */
package com.weltetia.common.sample.jshopmember;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class LoginJumpResultRunnable implements Runnable {
    final LoginJumpHttpListener listener;
    final HttpResponse response;

    LoginJumpResultRunnable(LoginJumpHttpListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        Log.d("JshopMemberActivity", "登录跳转处理返回的数据");

        // The JSON is read from the response here, inside the posted runnable, not in the listener
        // callback.
        JSONObjectProxy json = response.getJSONObject();

        listener.activity.onMemberDataReturned();
        listener.activity.handleData(json);
    }
}
