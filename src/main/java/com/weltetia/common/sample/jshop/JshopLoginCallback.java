package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * After the header's login: the followed-shops header shows and every category is loaded again
 * for the signed-in user.
 */
class JshopLoginCallback implements Runnable {

    final JshopBrandListActivity activity;

    JshopLoginCallback(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.emptyLoginContainer.setVisibility(View.GONE);
                activity.loggedInContainer.setVisibility(View.VISIBLE);
                JshopBrandListActivity.markLoggedIn(activity, true);
                activity.reloadAllCategories();
            }
        });
    }
}
