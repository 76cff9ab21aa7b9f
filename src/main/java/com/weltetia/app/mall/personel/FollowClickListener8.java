/*
 * Handles a follow tap on a message row that uses ViewHolder8. It logs a MessageCenter_JDFollow
 * click labelled with the message id and shop id, then asks the adapter to update the follow state
 * through the holder's temp8Follow view. The position is fixed at construction and looked up in
 * adapter.messageList only when clicked.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.entity.MessageCenterViewHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FollowClickListener8 implements View.OnClickListener {

    final MessageCenterAdapter  	adapter;
    final int                   	position;
    final MessageCenterViewHolder.ViewHolder8 	holder;
    final boolean               	follow;

    FollowClickListener8(MessageCenterAdapter adapter, int position, MessageCenterViewHolder.ViewHolder8 holder, boolean follow) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        // The follow argument is not read; the field is always false, so followShop always
        // receives true.
        this.follow = false;//关注
    }

    @Override
    public final void onClick(View v) {
        MessageCenterSecondType messageCenterSecondType = adapter.messageList.get(this.position);
        // Example: msgId 9 with shop id "B2" gives "9_B2"; without a shop id it gives "9_none".
        String post = messageCenterSecondType.getMsgId() + "_"
                + (TextUtils.isEmpty(messageCenterSecondType.getMessageExtra().getShopId()) ? "none" : messageCenterSecondType.getMessageExtra().getShopId());
        JDMtaUtils.onClickWithPageId(adapter.activity.getBaseContext(), "MessageCenter_JDFollow", adapter.activity.getClass().getName(), post, "MessageCenter_MessageMerge");
        adapter.followShop(holder.temp8Follow, this.position, !this.follow);
    }
}
