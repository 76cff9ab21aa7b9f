/*
 * Login callback that opens the evaluate center once login succeeds, passing the stored bundle
 * marked with the fromOpenApp flag.
 */
package com.weltetia.app.mall.basic;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;
import com.weltetia.common.login.ILogin;

final class EvaluateCenterLoginCallback implements ILogin{
    final Bundle bundle;
    final android.content.Context context;
    EvaluateCenterLoginCallback(Bundle bundle,android.content.Context context){
        this.bundle=bundle;
        this.context=context;
    }
    /**
     * The tag is never checked, so every successful login leads to the evaluate center.
     */
    @Override
    public void onSuccess(String tag) {
        Intent orderCenterIntent = new Intent();
        // Changes the caller's bundle in place before its entries are copied into the intent
        // extras.
        bundle.putBoolean("fromOpenApp", true);
        orderCenterIntent.putExtras(bundle);
        DeepLinkEvaluateCenterHelper.startEvaluateCenter(context, orderCenterIntent.getExtras());
    }
}
