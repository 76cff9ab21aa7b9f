/*
 * Runs through fragment.post and passes the "result" object of the product response to
 * showDueWares. When the response is null or carries no "result" object, the fragment shows its
 * error state instead.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * Parses the product response posted by ProDataCallback. Every path sets dueWaresLoaded.
 */
final class ProDataRunnable implements Runnable {
    /**
     * The callback that posted this runnable; it is used only to reach its fragment.
     */
    final ProDataCallback outerListener;
    final HttpGroup.HttpResponse response;

    ProDataRunnable(ProDataCallback outerListener, HttpGroup.HttpResponse res) {
        this.outerListener = outerListener;
        this.response = res;
    }

    @Override
    public final void run() {
        if (this.response == null) {
            this.outerListener.fragment.dueWaresLoaded = false;
            this.outerListener.fragment.showError();
            return;
        }
        JSONObjectProxy json = this.response.getJSONObject();
        Log.d("JShopProFragment", " promotion due data , json  ==  " + json.toString());
        // optJSONObject returns null for a missing or non-object "result", which leads to the
        // error branch.
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            // The flag is set before showDueWares runs.
            this.outerListener.fragment.dueWaresLoaded = true;
            this.outerListener.fragment.showDueWares(result);
            return;
        }
        this.outerListener.fragment.dueWaresLoaded = false;
        this.outerListener.fragment.showError();
    }
}
