package com.weltetia.common.login;

import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;

/**
 * 人脸登录是否可用：开关（8）打开，且 Aura 中已有活体检测包 com.jd.lib.liveverification
 */
public class FaceLoginChecker {

    public static boolean isFaceLoginAvailable() {
        return DeepLinkSwitch.getInstance().isSwitchOpen(8L)
                && AuraBundleConfig.getInstance().isBundlePrepared("com.jd.lib.liveverification");
    }
}
