package com.weltetia.common.sample.jshop.fragment;

/**
 * Runs after login. It always sends praised as true rather than toggling, then reloads the feed
 * page.
 */
final class LoginThumbRunnable implements Runnable {
    final ThumbClickListener listener;

    LoginThumbRunnable(ThumbClickListener thumbClickListener) {
        this.listener = thumbClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DynamicListAdapter.requestPraise(this.listener.adapter, this.listener.holder.productSecondPriceText, this.listener.shopActivity.praiseCount, true, String.valueOf(this.listener.shopActivity.activityId), this.listener.shopActivity.validTime, this.listener.shopInfo.venderId);
        JShopDynamicFragment.loadDynamicPage(this.listener.adapter.loader.fragment, "");
    }
}
