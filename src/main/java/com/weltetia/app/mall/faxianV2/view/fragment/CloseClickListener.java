/*
 * Closes the hosting screen from the close button. A slide-close host ends through its own
 * close(), any other activity is finished, and a detached fragment does nothing.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.BaseSlideCloseActivity;

/**
 * The close button: the whole host closes, whatever page the pager shows.
 */
class CloseClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    CloseClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof BaseSlideCloseActivity) {
            ((BaseSlideCloseActivity) fragment.getActivity()).close();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
