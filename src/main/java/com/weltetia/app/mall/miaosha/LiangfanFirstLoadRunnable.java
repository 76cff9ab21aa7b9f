package com.weltetia.app.mall.miaosha;

final class LiangfanFirstLoadRunnable implements Runnable {

    final NewLiangfanFragment fragment;

    LiangfanFirstLoadRunnable(NewLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The first load shows loading and asks for the categories with the goods.
        fragment.requestDiscountShop(fragment.mCategoryId, true, true);
    }
}
