package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;

/**
 * The answer of signActivityRule: the rule's time and texts are shown on the main thread; a
 * failure or an answer without JSON shows the fail view.
 */
class RuleListener implements HttpGroup.OnAllListener {

    final JShopRuleFragment fragment;

    RuleListener(JShopRuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (httpResponse == null || httpResponse.getJSONObject() == null) {
            fragment.postRefresh();
        } else {
            fragment.post(new RuleInfoRunnable(this, httpResponse.getJSONObject()));
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        fragment.postRefresh();
    }

    @Override
    public void onProgress(int max, int progress) {
    }
}
