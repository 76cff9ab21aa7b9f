package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

/**
 * Follow / unfollow button of a shop message row: tag is the row's current follow state and goes
 * to followShop with the clicked view, which stays disabled while the request runs.
 */
class FollowCallback implements View.OnClickListener {
    final MessageListAdapter2 adapter;
    final Integer position;
    final Object holder;
    final boolean tag;

    FollowCallback(MessageListAdapter2 adapter, Integer position, Object holder, boolean tag) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        adapter.followShop(v, position, tag);
    }
}
