/*
 * Holds the message text view and the chat time text view of one message row, both looked up once
 * when the row is created.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class ToUserMsgViewHolder extends RecyclerView.ViewHolder {

    public TextView toUserContent;
    public TextView chatTime;

    public ToUserMsgViewHolder(View itemView) {
        super(itemView);
        toUserContent = (TextView) itemView.findViewById(R.id.xd_to_user_content);
        chatTime = (TextView) itemView.findViewById(R.id.xd_to_chat_time);
    }
}
