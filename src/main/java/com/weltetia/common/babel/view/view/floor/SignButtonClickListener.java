package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.presenter.impl.SignPresenter;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;

/**
 * The sign floor's button: signs the user in for today, after sign-in to the app, through the
 * floor's SignPresenter, which redraws the floor with the state answered.
 */
class SignButtonClickListener implements View.OnClickListener {
    final BabelSignView signView;

    SignButtonClickListener(BabelSignView signView) {
        this.signView = signView;
    }

    @Override
    public void onClick(View v) {
        if (signView.floorEntity == null || signView.floorEntity.signInfos == null || !(signView.context instanceof IMyActivity)) {
            return;
        }
        LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) signView.context, new Runnable() {
            @Override
            public void run() {
                if (signView.signPresenter == null) {
                    signView.signPresenter = new SignPresenter(signView.context, signView.signListener);
                }
                signView.signPresenter.sign(signView.floorEntity);
            }
        });
    }
}
