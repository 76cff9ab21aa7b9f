/*
 * Runnable that dismisses the login fragment's inline toast layout, playing its out animation
 * first when one is set.
 */
package com.weltetia.app.mall.login;

import android.view.View;

/**
 * 隐藏提示布局
 */
class HideToastLayoutTask implements Runnable {

    final LoginFragment activity;

    HideToastLayoutTask(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 播放提示布局的退出动画
            if (activity.viewOutAnimation != null) {
                activity.toastLayout.startAnimation(activity.viewOutAnimation);
            }
        } catch (Exception e) {
        }
        // Hiding runs after the try, so the layout still ends up GONE even if starting the
        // animation throws.
        activity.toastLayout.setVisibility(View.GONE);
    }
}
