package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;

/**
 * The answer to "cancelXBCorpora": the menu is asked for again, since it may have changed.
 */
final class CancelCorporaCallback implements HttpGroup.OnCommonListener {

    private final InputBarFragment owner;

    CancelCorporaCallback(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        if (owner.getActivity() != null) {
            InputBarFragment.reloadMenu(owner, false);
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
    }
}
