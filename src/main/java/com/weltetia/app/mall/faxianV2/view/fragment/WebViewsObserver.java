/*
 * Forwards each delivered webview configuration list to the main fragment's handleWebViews.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.listui.Observable;

import java.util.ArrayList;

/**
 * 弹层配置到达：交给页面生成翻转头图和 XView
 */
final class WebViewsObserver extends Observable.Subscriber {
    final FaxianMainFragment fragment;

    WebViewsObserver(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onNext(Object object) {
        // Values that are not an ArrayList, null included, are passed on as null instead of
        // failing the cast, so handleWebViews must accept null.
        fragment.handleWebViews(object instanceof ArrayList ? (ArrayList<FaxianEntity.FXWebView>) object : null);
    }
}
