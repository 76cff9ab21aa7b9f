/*
 * Receives the WeChat authorization broadcast and passes its code and state to the held fragment,
 * or the error code on failure. It acts only when this fragment's lastActiveTime equals the static
 * LoginFragment.sLastActiveTime. Among several receivers, only the one matching the shared value
 * proceeds.
 */
package com.weltetia.app.mall.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltetia.corelib.utils.Log;

/**
 * Handles the WeChat authorization response broadcast.
 */
class WxResponseReceiver extends BroadcastReceiver {
    final LoginFragment activity;

    WxResponseReceiver(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Log.I) {
            Log.i("LoginActivity", "wxResponseReceiver onReceive intent ：" + intent);
            Log.i("LoginActivity", "curretRegistWXToken :" + activity.lastActiveTime);
            Log.i("LoginActivity", "registWXToken :" + LoginFragment.sLastActiveTime);
        }
        if (activity.lastActiveTime != LoginFragment.sLastActiveTime) {
            return;
        }
        // A missing errCode defaults to 0 and so counts as authorized. A missing type defaults to
        // -1, and only type 1 is handled, so every other type is ignored.
        int result = intent.getIntExtra("errCode", 0);
        int type = intent.getIntExtra("type", -1);
        String token = intent.getStringExtra("code");
        String state = intent.getStringExtra("state");

        if (Log.D) {
            Log.i("WxAuthDebug", "Broadcast received.");
            Log.d("WxAuthDebug", "Error Code: " + result);
            Log.d("WxAuthDebug", "Type: " + type);
            // The authorization code is a credential, so only its presence is logged
            Log.d("WxAuthDebug", "Code: " + (token == null ? "null" : "***"));
            Log.d("WxAuthDebug", "State: " + state);
            Log.e("WxAuthDebug", "OnReceiver");
        }

        if (type == 1) {
            if (result == 0) {
                // Authorized
                activity.onWxCodeReceived(token, state);
            } else {
                // Failed to authorize
                activity.onWxLoginFailed(result);
            }
        }
    }
}
