/*
 * Handles a tap on a subscription row's add button: it reads the row position from the button's
 * tag, takes that item from the adapter's list and sends a request carrying the item's ids. The
 * FollowRequestCallback keeps the button id, the position and the item for handling the reply.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.model.SubscriptionItem;

/**
 * 点击关注按钮
 */
class FollowClickListener implements View.OnClickListener {

    final SubscriptionAdapter adapter;

    final SubscriptionAdapter.SubscriptionViewHolder holder;

    FollowClickListener(SubscriptionAdapter adapter, SubscriptionAdapter.SubscriptionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in SubscriptionAdapter.getView.
        final int position = (Integer) v.getTag();
        final int id = v.getId();

        SubscriptionItem item = adapter.items.get(position);
        MessageCenterRequests.cancelShield(item.subTypeId, item.subId, item.venderId, new FollowRequestCallback(this, id, position, item));
    }

}
