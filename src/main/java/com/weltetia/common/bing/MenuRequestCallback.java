package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;

/**
 * The answer to "getXBMenu": the bar is built from its menu; on an error the menu shown stays.
 */
final class MenuRequestCallback implements HttpGroup.OnCommonListener {

    private final InputBarFragment owner;

    MenuRequestCallback(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        if (owner.getActivity() != null) {
            InputBarFragment.onMenuLoaded(owner, response.getJSONObject());
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
    }
}
