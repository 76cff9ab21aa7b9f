/*
 * Switches the member page to its error state. It calls showErrorLayout and then initTipViews, and
 * after that sets the tip button, image and text to the retry label, the empty-list picture and
 * the no-data message.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;

/**
 * error 运行方法，主线程刷新
 */
final class MemberErrorRunnable implements Runnable {
    final MemberDataListener listener;

    MemberErrorRunnable(MemberDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.activity.showErrorLayout();


        // initTipViews runs before tipButton, tipImage and tipText are used below, so keep that
        // order.
        listener.activity.initTipViews();
        listener.activity.tipButton.setText(listener.activity.getString(R.string.loading_error_again));
        // Retry calls initData again.
        listener.activity.tipButton.setOnClickListener(new MemberRetryClickListener(this));
        listener.activity.tipImage.setBackgroundResource(R.drawable.empty_always_purchae_list);
        //tipText 提示文字
        listener.activity.tipText.setText(listener.activity.getString(R.string.no_data));
    }
}
