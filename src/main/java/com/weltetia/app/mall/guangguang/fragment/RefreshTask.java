package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** Builds the tab row and one page per label once the labels have come. */
final class RefreshTask implements Runnable {
    final GuangguangTabFragment fragment;
    final boolean refresh;

    RefreshTask(GuangguangTabFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.mColumnLayout.removeAllViews();
        fragment.initTabColumn();
        fragment.initFragments();
    }
}
