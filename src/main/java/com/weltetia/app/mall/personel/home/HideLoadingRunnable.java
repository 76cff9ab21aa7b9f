/*
 * Runnable that hides the fragment's snapToTopView by setting it to GONE, the counterpart of
 * ShowLoadingRunnable.
 */
package com.weltetia.app.mall.personel.home;

import android.view.View;

/**
 * 隐藏snapToTopView的Runnable
 */
class HideLoadingRunnable implements Runnable {

    final JDPersonalFragment fragment;

    HideLoadingRunnable(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.snapToTopView.setVisibility(View.GONE);
    }
}
