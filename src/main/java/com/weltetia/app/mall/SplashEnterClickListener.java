/*
 * Click handler that calls the splash fragment's jump method for any click on the view it is
 * attached to.
 */
package com.weltetia.app.mall;

import android.view.View;

class SplashEnterClickListener implements View.OnClickListener {
    final SplashFragment splashFragment;

    SplashEnterClickListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(View v) {
        splashFragment.jump();
    }
}
