/*
 * Login callback that opens the chat screen from the stored bundle, but only when login reports
 * the matching tag.
 */
package com.weltetia.app.mall.basic;

import android.os.Bundle;

import com.weltetia.app.mall.im.ImManager;
import com.weltetia.common.login.ILogin;

final class ImLoginCallback implements ILogin{
    final Bundle bundle;
    ImLoginCallback(Bundle bundle){
        this.bundle=bundle;
    }
    @Override
    public void onSuccess(String tag) {
        // Any other tag, including null, does nothing.
        if("forwardIMO1".equals(tag)){
            ImManager.openDongDongFromBundle(bundle);
        }
    }
}
