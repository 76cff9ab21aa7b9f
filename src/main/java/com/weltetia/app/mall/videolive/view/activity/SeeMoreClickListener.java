package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.app.mall.videolive.presenter.navigation.PredictNavigator;

/**
 * After sign-in, a live that is no longer foreshown opens its room and the preview closes.
 */
class SeeMoreClickListener implements Runnable {
    final LivePredictActivity activity;

    SeeMoreClickListener(LivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((PredictNavigator) activity.getNavigator()).openUrl(activity.getThisActivity(), activity.id);
        activity.finish();
    }
}
