/*
 * Receives the reply to the request sent by FollowClickListener. On success it posts a
 * FollowSuccessRunnable through the activity's post method, which swaps the row's buttons; on
 * error it shows a centered failure toast. The id, position and item are captured at click time
 * and are not read again from the list.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.app.mall.messagecenter.model.SubscriptionItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

class FollowRequestCallback implements HttpGroup.OnCommonListener {

    final FollowClickListener listener;

    final int id;

    final int position;

    final SubscriptionItem item;

    FollowRequestCallback(FollowClickListener listener, int id, int position, SubscriptionItem item) {
        this.listener = listener;
        this.id = id;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        listener.adapter.activity.post(new FollowSuccessRunnable(this));
    }

    @Override
    public void onError(HttpError httpError) {
        ToastUtils.showToastInCenter(listener.adapter.activity, (byte) 1, "订阅失败，请稍候再试", 0);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }
}
