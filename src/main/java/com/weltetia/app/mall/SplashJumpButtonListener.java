/*
 * Button click handler that delegates straight to the splash fragment's jump method, with no
 * checks or logging.
 */
package com.weltetia.app.mall;

import android.view.View;

class SplashJumpButtonListener implements View.OnClickListener {
    final SplashFragment splashFragment;

    SplashJumpButtonListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View view) {
        splashFragment.jump();
    }
}
