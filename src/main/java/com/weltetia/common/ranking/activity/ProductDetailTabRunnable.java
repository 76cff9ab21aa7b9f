/*
 * Moves the ranking list pager to index 2, the third page, without animation. Nothing happens
 * while viewPager is null.
 */
package com.weltetia.common.ranking.activity;


/**
 * 从商品详情进入时切到第3个分类（商品所在的三级分类）
 */
class ProductDetailTabRunnable implements Runnable {
    final RankingListActivity activity;

    ProductDetailTabRunnable(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(2, false);
        }
    }
}
