/*
 * HTTP callback for a subscribe click. On completion it posts a ButtonBackgroundRunnable and on
 * error a SubscribeToggleRunnable, both to the owner's page handler. Each one gets this callback,
 * giving it the owner and the clicked view. onReady adds nothing to the request.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;

final class ProfileHttpCallback implements com.weltetia.common.utils.HttpGroup.OnCommonListener {

    final CategorySubscribeClickListener owner;
    final View view;

    ProfileHttpCallback(CategorySubscribeClickListener categorySubscribeClickListener, View view1) {
        owner = categorySubscribeClickListener;
        view = view1;
    }

    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        owner.page.handler.post(new ButtonBackgroundRunnable(this));
    }

    public void onError(HttpGroup.HttpError httpError) {
        owner.page.handler.post(new SubscribeToggleRunnable(this));
    }

    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
