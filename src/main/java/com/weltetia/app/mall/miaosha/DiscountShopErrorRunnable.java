package com.weltetia.app.mall.miaosha;

final class DiscountShopErrorRunnable implements Runnable {

    final DiscountShopListener listener;

    DiscountShopErrorRunnable(DiscountShopListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // With pages shown only the failed category says so; before that the whole page does.
        if (listener.fragment.pagerAdapter != null) {
            listener.fragment.pagerAdapter.setLoadFailed(listener.categoryId);
        } else {
            listener.fragment.showLoadError();
        }
    }
}
