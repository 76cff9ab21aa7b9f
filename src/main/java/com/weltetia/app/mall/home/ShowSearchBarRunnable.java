/*
 * Makes the fragment's top bar visible, deferred until the posted runnable runs.
 */
package com.weltetia.app.mall.home;

import android.view.View;

final class ShowSearchBarRunnable implements Runnable {
    final JDHomeFragment fragment;

    ShowSearchBarRunnable(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.topBar.setVisibility(View.VISIBLE);
    }
}
