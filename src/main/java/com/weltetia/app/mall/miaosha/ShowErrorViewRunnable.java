package com.weltetia.app.mall.miaosha;

final class ShowErrorViewRunnable implements Runnable {
    final MiaoShaListResponseListener listener;

    ShowErrorViewRunnable(MiaoShaListResponseListener miaoShaListResponseListener) {
        this.listener = miaoShaListResponseListener;
    }

    /**
     * Hides the pager, tabs and floating image and shows errorView. 8 is View.GONE and 0 is
     * View.VISIBLE.
     */
    @Override
    public void run() {
        this.listener.fragment.viewPager.setVisibility(8);
        this.listener.fragment.tabGroup.setVisibility(8);
        this.listener.fragment.floatImageView.setVisibility(8);
        this.listener.fragment.errorView.setVisibility(0);
    }
}
