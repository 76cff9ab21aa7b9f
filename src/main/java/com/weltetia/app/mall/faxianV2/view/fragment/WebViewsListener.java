/*
 * Passes each delivered list of FXWebView entries to the express news fragment's handleWebViews. A
 * value that is not an ArrayList fails at the cast, and element types are not checked.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.listui.Observable;

import java.util.ArrayList;

class WebViewsListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    WebViewsListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object data) {
        fragment.handleWebViews((ArrayList<FaxianEntity.FXWebView>) data);
    }
}
