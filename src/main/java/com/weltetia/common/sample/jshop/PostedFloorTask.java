package com.weltetia.common.sample.jshop;

import android.view.View;

import org.json.JSONObject;

/**
 * A template 92 floor is the sign-in entry: it is kept aside and shows the sign button, which
 * slides half away after 5 s.
 */
final class PostedFloorTask implements Runnable {
    PostedFloorTask(JshopMainShopActivity a, JSONObject floor) {
        activity = a;
        this.floor = floor;
    }
    private final JshopMainShopActivity activity;
    private final JSONObject floor;

    @Override
    public final void run() {
        activity.pendingFloors.add(floor);
        activity.signButton.setVisibility(View.VISIBLE);
        activity.postHideSignEvent2(5000);
    }
}
