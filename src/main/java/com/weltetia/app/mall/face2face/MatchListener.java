package com.weltetia.app.mall.face2face;

import com.weltetia.common.utils.MatchClient;

import org.json.JSONObject;

/**
 * Hears the matching service for one connection: once connected the client becomes the screen's,
 * each user matched while the search is open joins the list (the first starts the countdown), and
 * each send result marks its user. Callbacks of a connection that a reshake has replaced are
 * dropped.
 */
final class MatchListener implements MatchClient.Listener {
    final Face2FaceSelectActivity activity;
    final MatchClient client;
    private boolean connected;

    MatchListener(Face2FaceSelectActivity activity, MatchClient client) {
        this.activity = activity;
        this.client = client;
    }

    private boolean isCurrent() {
        return !connected || activity.matchClient == client;
    }

    @Override
    public void onConnected() {
        activity.matchClient = client;
        connected = true;
    }

    @Override
    public void onMatched(final JSONObject receiver) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                String uuid = receiver.optString("receiverUuid", "");
                if (!isCurrent() || activity.matched || activity.sending || activity.containsReceiver(uuid)) {
                    return;
                }
                activity.matchedUsers.add(receiver);
                if (activity.matchedUsers.size() == 1) {
                    activity.startCountdown();
                }
                activity.showMatchedUsers();
            }
        });
    }

    @Override
    public void onSendResult(String receiverUuid, int result) {
        if (isCurrent()) {
            activity.updateResultByUuid(receiverUuid, result);
        }
    }
}
