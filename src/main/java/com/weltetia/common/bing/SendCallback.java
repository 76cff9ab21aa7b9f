/*
 * Receives the HTTP callbacks of the menu name request; reply and error alike enable the input
 * bar's menu items again.
 */
package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;

/**
 * The answer to "sendXBCorpora" (a tapped menu's name): the menu is enabled again.
 */
final class SendCallback implements HttpGroup.OnCommonListener {

    private final InputBarFragment owner;

    SendCallback(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        enable();
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        enable();
    }

    private void enable() {
        // A fragment no longer attached has no activity, so the menu stays as it is; runOnUiThread
        // moves the enable onto the UI thread whatever thread the callback comes on.
        if (owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputBarFragment.enableMenuItems(owner, true);
                }
            });
        }
    }
}
