/*
 * Receives the web view entries published by the observable and passes them unchanged to the
 * discovery fragment's own web view handling.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.listui.Observable;

import java.util.ArrayList;

class FaxianWebViewAction implements Observable.Action {
    final FaxianFragment fragment;

    FaxianWebViewAction(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        handleWebViews((ArrayList<FaxianEntity.FXWebView>) data);
    }

    public void handleWebViews(ArrayList<FaxianEntity.FXWebView> data) {
        fragment.handleWebViews(data);
    }
}
