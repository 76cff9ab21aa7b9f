/*
 * Runnable that makes the fragment's snapToTopView visible, the counterpart of
 * HideLoadingRunnable, so the change can be posted as a task.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

/**
 * 显示snapToTopView的Runnable
 */
class ShowLoadingRunnable implements Runnable {

    final JDPersonalFragment fragment;

    ShowLoadingRunnable(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.snapToTopView.setVisibility(View.VISIBLE);
    }
}
