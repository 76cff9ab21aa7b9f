/*
 * Page hooks for the plugin framework. No redirect to a dex-loading page is ever made. A page
 * whose class is missing is replaced by an intent for UfoPageNotFound, which
 * FLAG_ACTIVITY_NO_HISTORY keeps out of the back stack.
 */
package com.weltetia.app.mall.aura.internal;

import android.content.Intent;

import com.weltetia.aura.wrapper.listener.AuraPageCallback;
import com.weltetia.jdsdk.JdSdk;

public class UfoPageCallback implements AuraPageCallback {

    @Override
    public Intent isRedirectToLoadingDexPage(Intent intent) {
        return null;
    }

    @Override
    public Intent getClassNotFoundPage(Intent intent) {
        Intent newIntent = new Intent();
        newIntent.setClass(
                JdSdk.getInstance().getApplication(),
                UfoPageNotFound.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return newIntent;
    }

}
