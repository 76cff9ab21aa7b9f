/*
 * Deferred praise toggle for ShopDynamicAdapter2, run once login is done. It flips the praise
 * state of one shop activity, redraws the list, then sends the activity's count, praised flag, id,
 * valid time and the shop's venderId through updatePraiseCount.
 */
package com.weltetia.common.sample.jshop.fragment;

/**
 * Runs after login: flips the praise of one dynamic, redraws the list and sends the change.
 */
final class PraiseActionListener implements Runnable {
    final ShopDynamicAdapter2 adapter;
    final ShopDynamicInfo.ShopActivity shopActivity;
    final ShopDynamicInfo shopInfo;

    PraiseActionListener(ShopDynamicAdapter2 adapter, ShopDynamicInfo.ShopActivity shopActivity, ShopDynamicInfo shopInfo) {
        this.adapter = adapter;
        this.shopActivity = shopActivity;
        this.shopInfo = shopInfo;
    }

    @Override
    public final void run() {
        ShopDynamicAdapter2.togglePraise(adapter, shopInfo, shopActivity);
        adapter.notifyDataSetChanged();
        // praiseCount and hadPraised are read only after togglePraise has run, so any change it
        // made to them is what gets sent.
        ShopDynamicAdapter2.updatePraiseCount(adapter, null, shopActivity.praiseCount, shopActivity.hadPraised,
                String.valueOf(shopActivity.activityId), shopActivity.validTime, shopInfo.venderId);
    }
}
