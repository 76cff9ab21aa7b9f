/*
 * Receives the HTTP result of a ServiceLoader request and hands it back to the loader's listener.
 * Both onEnd and onError clear the loader's isQuerying flag, which lets the next fetch start.
 * Neither calls the listener directly: each posts a Runnable through the loader's activity. The
 * refresh flag given at construction travels with that Runnable to the listener.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;

final class ServiceLoadCallback implements HttpGroup.OnAllListener {
    final ServiceLoader loader;

    final boolean refresh;

    ServiceLoadCallback(ServiceLoader serviceLoader, boolean refresh) {
        this.loader = serviceLoader;
        this.refresh = refresh;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("EvaluateCenterServiceLoader", "onEnd");
        }
        this.loader.isQuerying = false;
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        HashMap<String, String> hashMap = new HashMap<>();
        ArrayList<ServiceEvaluate> list = null;
        try {
            // An exception here is caught below, so the listener can receive a null list and an
            // empty map. Each count defaults to "0" when its key is absent.
            list = ServiceEvaluate.toList(jSONObject.getJSONArray("serviceEvaluateList"));
            String commentFinishedCount = jSONObject.optString("commentFinishedCount", "0");
            String wait4CommentCount = jSONObject.optString("wait4CommentCount", "0");
            String wait4ShaidanCount = jSONObject.optString("wait4ShaidanCount", "0");
            String serviceCommentCnt = jSONObject.optString("serviceCommentCnt", "0");
            hashMap.put("wait4CommentCount", wait4CommentCount);
            hashMap.put("wait4ShaidanCount", wait4ShaidanCount);
            hashMap.put("commentFinishedCount", commentFinishedCount);
            hashMap.put("serviceCommentCnt", serviceCommentCnt);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        // With no listener set, the parsed result is dropped, though isQuerying has already been
        // cleared.
        if (this.loader.listener != null) {
            this.loader.mActivity.post(new ServiceLoadedRunnable(this, list, hashMap));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d("EvaluateCenterServiceLoader", "onError");
        }
        this.loader.isQuerying = false;
        // Rolls pageIndex back to the value stored through setSavedPageIndex, so the failed page
        // can be requested again from that index.
        this.loader.pageIndex = this.loader.savedPageIndex;
        if (this.loader.listener != null) {
            this.loader.mActivity.post(new ServiceLoadFailedRunnable(this));
        }
    }

    @Override
    public final void onProgress(int max, int progress) {
    }
}
