/*
 * Handles the reply to the copy-right request. It reads the iphoneVersion field of the JSON body
 * and posts that value as the message of an about_app_copy_right AboutEvent.
 */
package com.weltetia.app.mall.personel.extra.mvp.presenter.interactor;

import com.weltetia.app.mall.personel.extra.mvp.event.AboutEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

class AboutNetListener implements HttpGroup.OnCommonListener {

    final AboutInteractor interactor;

    AboutNetListener(AboutInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingsParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();

        if (Log.D) {
            Log.d("AboutInteractor", " onEnd-->> jsonObject:" + json);
        }

        // This value becomes the text the presenter passes to showCopyRight.
        String productCopyRight = json.getStringOrNull("iphoneVersion");

        if (Log.D) {
            Log.d("AboutInteractor", " onEnd-->> productCopyRight:" + productCopyRight);
        }

        // Posted on the network callback thread; the presenter's onEventMainThread receives it on
        // the main thread.
        EventBus.getDefault().post(new AboutEvent("about_app_copy_right", productCopyRight));
    }

    /**
     * Errors post no event, so the view's copy-right text stays as it was.
     */
    @Override
    public void onError(HttpError error) {

    }

}
