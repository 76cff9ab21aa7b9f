package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.BaseSlideCloseActivity;

/**
 * The title's back button: the host goes back (the pager to the page before, else closes).
 */
class ArticleBackClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    ArticleBackClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof BaseSlideCloseActivity) {
            ((BaseSlideCloseActivity) fragment.getActivity()).back();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
