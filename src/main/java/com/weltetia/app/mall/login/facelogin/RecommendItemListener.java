package com.weltetia.app.mall.login.facelogin;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.login.FaceLoginLauncher;

/**
 * Click listener of the face login page's two buttons: the quick (face) login button starts face
 * login, the other one switches to the full login page.
 */
class RecommendItemListener implements View.OnClickListener {
    final FaceloginFragment fragment;

    RecommendItemListener(FaceloginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.faceLoginButton) {
            fragment.trackFaceLoginClick();
            FaceLoginLauncher.startFaceLogin(fragment.loginActivity, new Bundle());
        } else if (v == fragment.jdLoginButton) {
            fragment.switchToJdLogin();
        }
    }
}
