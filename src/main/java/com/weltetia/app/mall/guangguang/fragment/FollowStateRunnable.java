/*
 * Merges the given states into the fragment's followStates, overwriting ids already there and
 * keeping the rest. It then redraws the rows, but only once a list adapter exists.
 */
package com.weltetia.app.mall.guangguang.fragment;

import java.util.HashMap;

/** Keeps the rows' follow states and shows the rows again. */
final class FollowStateRunnable implements Runnable {
    final GuangguangItemFragment fragment;
    final HashMap<String, Boolean> map;

    FollowStateRunnable(GuangguangItemFragment fragment, HashMap<String, Boolean> map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void run() {
        fragment.followStates.putAll(map);
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
