/*
 * Login callback that reacts only to the exact string "faceLoginSwitchStatus". For it, the
 * callback builds a deep link from a fixed scheme and host and starts it directly with the stored
 * context and bundle.
 */
package com.weltetia.app.mall.login;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;
import com.weltetia.common.login.ILogin;

final class FaceLoginSwitchListener implements ILogin {
    final Context context;
    final Bundle bundle;

    FaceLoginSwitchListener(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(String intentUri) {
        // equals is called on the literal, so a null intentUri is ignored like any other unmatched
        // value.
        if ("faceLoginSwitchStatus".equals(intentUri)) {
            DeepLinkUri.Builder builder = new DeepLinkUri.Builder()
                    .scheme("jingdong")
                    .host("faceLoginSwitch");
            DeepLink.startActivityDirect(context, builder.toString(), bundle);
        }
    }
}
