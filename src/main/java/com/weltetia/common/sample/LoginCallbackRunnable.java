package com.weltetia.common.sample;

/**
 * Runs once the user is signed in: the followed products' first page loads (after the product list
 * is set up), and later resumes do not load it again.
 */
class LoginCallbackRunnable implements Runnable {

    final JshopFavoListActivity activity;

    LoginCallbackRunnable(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginRunnable = null;
        activity.drawerView.post(new Runnable() {
            @Override
            public void run() {
                activity.setupProductList();
            }
        });
    }
}
