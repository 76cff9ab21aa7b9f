/*
 * Receives the brand-page HTTP result and forwards it by posting a runnable on the fragment. A
 * completed response posts BrandDataRunnable, an error posts BrandErrorRunnable, and a throw while
 * posting the data runnable posts BrandFailRunnable. Both outcomes clear the fragment's refreshing
 * flag first.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class BrandRequestListener implements HttpGroup.OnAllListener {
    final MiaoShaNewBrandInnerFragment fragment;

    BrandRequestListener(MiaoShaNewBrandInnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int sofar, int total) {
    }

    @Override
    public void onError(HttpError error) {
        fragment.refreshing = false;
        fragment.post(new BrandErrorRunnable(BrandRequestListener.this));
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        fragment.refreshing = false;
        // Records the moment the response arrived in localStartTime. The try covers only building
        // and posting the runnable, so exceptions thrown later inside its run are not caught here.
        fragment.localStartTime = System.currentTimeMillis();
        try {
            fragment.post(new BrandDataRunnable(BrandRequestListener.this, httpResponse));
        } catch (Exception ex) {
            fragment.post(new BrandFailRunnable(BrandRequestListener.this));
            ex.printStackTrace();
        }
    }
}
