/*
 * A click handler that finishes the activity hosting the fragment, so the whole host screen closes
 * and not just this fragment.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** The title's back button closes the host. */
final class BackClickListener implements View.OnClickListener {
    final GuangguangTabFragment fragment;

    BackClickListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
