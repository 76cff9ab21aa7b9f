package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** The error view's button hides it and loads the list again. */
final class EmojiTextWatcher implements View.OnClickListener {
    final GuangguangItemFragment fragment;

    EmojiTextWatcher(GuangguangItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.pageLoader.reload();
    }
}
