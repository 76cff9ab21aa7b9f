/*
 * Runnable run after login for a preview whose status is nonzero: it opens the URL for the
 * activity's id through PredictNavigator, then closes the preview page.
 */
package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.app.mall.videolive.presenter.navigation.PredictNavigator;

class ReloadTask implements Runnable {
    final FaxianLivePredictActivity activity;

    ReloadTask(FaxianLivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((PredictNavigator) activity.getNavigator()).openUrl(activity.getThisActivity(), activity.id);
        activity.finish();
    }
}
