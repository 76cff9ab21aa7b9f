/*
 * Shows the category guide at most once per saved state. If hasShownGuid is false, it queues
 * HomeTitle$6$1 on AsyncExecutor and immediately records the guide as shown.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.common.utils.AsyncExecutor;

class HomeTitle$6 implements Runnable {
    final HomeTitle homeTitle;

    HomeTitle$6(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void run() {
        // The category guide is shown only once
        if (!this.homeTitle.hasShownGuid()) {
            AsyncExecutor.execute(new HomeTitle$6$1(this));
            // The state is saved right after queuing, before the queued task has actually built
            // the guide.
            this.homeTitle.saveGuidShowState();
        }
    }
}
