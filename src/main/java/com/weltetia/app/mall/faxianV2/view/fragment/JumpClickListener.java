package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * The snap-to-top button: the article scrolls back to its first floor.
 */
class JumpClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    JumpClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.scrollToPosition(0);
        v.setVisibility(View.INVISIBLE);
    }
}
