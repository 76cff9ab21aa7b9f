/*
 * Applies the refresh header's text colour to the fragment's root view when run, and does nothing
 * once that view has been destroyed.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * 布局完成后按标题样式设置下拉刷新头的文字颜色
 */
final class PostLayoutRunnable implements Runnable {
    final FaxianMainFragment fragment;

    PostLayoutRunnable(FaxianMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View view = fragment.getView();
        if (view != null) {
            fragment.applyLoadingHeadColor(view);
        }
    }
}
