/*
 * Handles an unfollow tap on a message row that uses ViewHolder6. It builds a tracking label from
 * the row's message id and shop id and logs it as a MessageCenter_JDCancel click. It then asks the
 * adapter to change the follow state for that row through the holder's temp6HasFollow view. The
 * position is fixed at construction and indexes adapter.messageList as it stands when the click
 * happens.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.entity.MessageCenterViewHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelFollowClickListener6 implements View.OnClickListener {

    final MessageCenterAdapter          adapter;
    final int                           position;
    final MessageCenterViewHolder.ViewHolder6         holder;
    final boolean                          follow;

    CancelFollowClickListener6(MessageCenterAdapter adapter, int position, MessageCenterViewHolder.ViewHolder6 holder, boolean follow) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        // The follow argument is not read; the field is always true, so onClick passes false to
        // followShop.
        this.follow = true;//取消关注
    }

    @Override
    public final void onClick(View v) {
        MessageCenterSecondType messageCenterSecondType = adapter.messageList.get(this.position);
        // Example: msgId 42 with shop id "A7" gives "42_A7"; a null or empty shop id gives
        // "42_none".
        String post = messageCenterSecondType.getMsgId() + "_"
                + (TextUtils.isEmpty(messageCenterSecondType.getMessageExtra().getShopId()) ? "none" : messageCenterSecondType.getMessageExtra().getShopId());
        JDMtaUtils.onClickWithPageId(adapter.activity.getBaseContext(), "MessageCenter_JDCancel", adapter.activity.getClass().getName(), post, "MessageCenter_MessageMerge");
        adapter.followShop(holder.temp6HasFollow, this.position, !this.follow);
    }
}
