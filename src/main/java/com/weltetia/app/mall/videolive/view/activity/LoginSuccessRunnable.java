package com.weltetia.app.mall.videolive.view.activity;

import com.weltetia.app.mall.videolive.presenter.navigator.LivePredictNavigator;

/**
 * After sign-in, a flash-sale live that is no longer foreshown opens its room and the preview closes.
 */
class LoginSuccessRunnable implements Runnable {
    final MiaoShaLivePredictActivity activity;

    LoginSuccessRunnable(MiaoShaLivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((LivePredictNavigator) activity.getNavigator()).openRoom(activity.getThisActivity(), activity.id);
        activity.finish();
    }
}
