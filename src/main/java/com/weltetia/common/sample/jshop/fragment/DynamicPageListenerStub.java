/*
 * Implements HttpGroup.OnAllListener with an empty body in all four callbacks, so start, end,
 * error and progress events do nothing; the adapter is stored but not read here.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;

final class DynamicPageListenerStub implements HttpGroup.OnAllListener {
    final ShopDynamicAdapter adapter;
    
    DynamicPageListenerStub(ShopDynamicAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onStart() {
    }
    
    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
    }
    
    @Override
    public final void onError(HttpGroup.HttpError error) {
    }
    
    @Override
    public final void onProgress(int current, int total) {
    }
}
