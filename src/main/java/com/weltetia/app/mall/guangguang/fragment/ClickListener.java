package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;

/** The empty view's button loads the list again. */
final class ClickListener implements View.OnClickListener {
    final GuangguangItemFragment fragment;

    ClickListener(GuangguangItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageLoader.reload();
    }
}
