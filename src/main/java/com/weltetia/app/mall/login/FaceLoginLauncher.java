/*
 * Starts face login through the deep-link login helper, but only when deep-link switch 8 is open
 * and the liveness-verification bundle is prepared. Otherwise it logs the refusal and shows a
 * failure toast, so the caller always gets either the login flow or a visible message.
 */
package com.weltetia.app.mall.login;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

public class FaceLoginLauncher {
    public static void startFaceLogin(Context context, Bundle parameter) {
        /** 开关打开且 Aura 中已有 com.jd.lib.liveverification 包时走人脸登录，否则提示失败 */
        if (DeepLinkSwitch.getInstance().isSwitchOpen(8L)
            && AuraBundleConfig.getInstance().isBundlePrepared("com.jd.lib.liveverification")) {
            // The FaceLoginSwitchListener is built from the same context and bundle passed in
            // here, and the last argument is a fixed string key.
            DeepLinkLoginHelper.startLoginActivity(context,
                null,
                new FaceLoginSwitchListener(context, parameter),
                "faceLoginSwitchStatus");
        }else{
            Log.i("DeeplinkFaceloginLivenessHelper", "aura is closed, so can't start delivery staff");
            // The toast text comes from the context's string resources.
            ToastUtils.showToast(context.getResources().getString(R.string.aura_fail));
        }
    }
}
