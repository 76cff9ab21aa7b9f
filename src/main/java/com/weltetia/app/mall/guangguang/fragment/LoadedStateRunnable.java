/*
 * Gathers the distinct, non-empty account ids of the adapter's rows in row order and asks for
 * their follow states as one comma-joined parameter.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.text.TextUtils;

import com.weltetia.app.mall.guangguang.model.ProductFeed;

import java.util.LinkedHashSet;

/** Once rows are shown, asks whether the user follows their accounts. */
final class LoadedStateRunnable implements Runnable {
    final GuangguangItemFragment fragment;

    LoadedStateRunnable(GuangguangItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter == null) {
            return;
        }
        // A LinkedHashSet drops repeats but keeps the first-seen order, so rows with accounts a,
        // b, a give "a,b".
        LinkedHashSet<String> ids = new LinkedHashSet<String>();
        for (Object feed : fragment.adapter.getData()) {
            if (!TextUtils.isEmpty(((ProductFeed) feed).getAccountId())) {
                ids.add(((ProductFeed) feed).getAccountId());
            }
        }
        // No request is made when no row has an account id. The earlier return covers the case
        // where no adapter exists yet.
        if (!ids.isEmpty()) {
            GuangguangItemFragment.requestFollowStates(fragment, TextUtils.join(",", ids));
        }
    }
}
