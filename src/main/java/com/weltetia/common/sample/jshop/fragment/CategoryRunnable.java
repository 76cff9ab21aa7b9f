/*
 * Runs through fragment.post and turns the category response into a call to showPromotionTypes
 * with its "result" object. A null response, a null JSON body and a missing "result" object all
 * take the same failure path: the flag is cleared, then showError is called.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * Parses the category response posted by CategoryCallback. Every path sets promotionTypesLoaded.
 */
final class CategoryRunnable implements Runnable {
    /**
     * The callback that posted this runnable; it is used only to reach its fragment.
     */
    final CategoryCallback outerListener;
    final HttpGroup.HttpResponse response;

    CategoryRunnable(CategoryCallback outerListener, HttpGroup.HttpResponse res) {
        this.outerListener = outerListener;
        this.response = res;
    }

    @Override
    public final void run() {
        if (this.response == null) {
            this.outerListener.fragment.promotionTypesLoaded = false;
            this.outerListener.fragment.showError();
            return;
        }
        JSONObjectProxy json = this.response.getJSONObject();
        if (json == null) {
            this.outerListener.fragment.promotionTypesLoaded = false;
            this.outerListener.fragment.showError();
            return;
        }
        Log.d("JShopProFragment", " promotion category , json  ==  " + json.toString());
        // optJSONObject returns null when "result" is absent or is not a JSON object, and that
        // sends control to the error branch below.
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            // The flag is set before showPromotionTypes runs.
            this.outerListener.fragment.promotionTypesLoaded = true;
            this.outerListener.fragment.showPromotionTypes(result);
            return;
        }
        this.outerListener.fragment.promotionTypesLoaded = false;
        this.outerListener.fragment.showError();
    }
}
