/*
 * Hands each click straight to the main fragment's onSearchClick; the listener keeps no state of
 * its own.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * 标题右按钮：搜索
 */
final class RightButtonClickListener implements View.OnClickListener {
    final FaxianMainFragment fragment;

    RightButtonClickListener(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onSearchClick();
    }
}
