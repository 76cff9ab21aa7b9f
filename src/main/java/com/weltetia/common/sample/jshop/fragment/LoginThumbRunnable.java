/*
 * Passed to LoginUserHelper.executeLoginRunnable by ThumbClickListener when no user is logged in.
 * When it runs, it updates the praise count with the praised state set to true, using the
 * listener's activity and shop data, and then reloads the fragment's data.
 */
package com.weltetia.common.sample.jshop.fragment;

final class LoginThumbRunnable implements Runnable {
    final ThumbClickListener listener;

    LoginThumbRunnable(ThumbClickListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShopDynamicAdapter2.updatePraiseCount(this.listener.adapter, this.listener.holder.fifthText, this.listener.shopActivity.praiseCount, true, String.valueOf(this.listener.shopActivity.activityId), this.listener.shopActivity.validTime, this.listener.shopInfo.venderId);
        this.listener.adapter.holder.fragment.loadData("");
    }
}
