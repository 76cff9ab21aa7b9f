/*
 * Login callback that opens the evaluate edit screen once login succeeds, passing the stored
 * bundle marked with the fromOpenApp flag.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;
import com.weltetia.common.login.ILogin;

final class EvaluateEditLoginCallback implements ILogin {
    final Bundle bundle;
    final Context context;
    EvaluateEditLoginCallback(Bundle bundle, Context context){
        this.bundle=bundle;
        this.context=context;
    }
    /**
     * The tag is never checked, so every successful login leads to the edit screen.
     */
    @Override
    public void onSuccess(String tag) {
        Intent orderCenterIntent = new Intent();
        // Changes the caller's bundle in place before its entries are copied into the intent
        // extras.
        bundle.putBoolean("fromOpenApp", true);
        orderCenterIntent.putExtras(bundle);
        DeepLinkEvaluateCenterHelper.startEvaluateEdit(context, orderCenterIntent.getExtras());
    }
}
