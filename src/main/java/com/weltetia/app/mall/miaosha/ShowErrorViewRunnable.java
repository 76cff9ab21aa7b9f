/*
 * Posted by onError when no pager adapter exists. It hides the pager, the tab group and the float
 * image and shows only the error view. UpdateAdapterRunnable sets this same state when the first
 * response is empty.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class ShowErrorViewRunnable implements Runnable {
    final MiaoShaListResponseListener listener;

    ShowErrorViewRunnable(MiaoShaListResponseListener miaoShaListResponseListener) {
        this.listener = miaoShaListResponseListener;
    }

    @Override
    public void run() {
        this.listener.fragment.viewPager.setVisibility(View.GONE);
        this.listener.fragment.tabGroup.setVisibility(View.GONE);
        this.listener.fragment.floatImageView.setVisibility(View.GONE);
        this.listener.fragment.errorView.setVisibility(View.VISIBLE);
    }
}
