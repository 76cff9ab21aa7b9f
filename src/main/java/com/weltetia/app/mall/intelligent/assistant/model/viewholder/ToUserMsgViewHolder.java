/*
 * Holds the views of a message sent by the user: the content text and the chat time text.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * @description :构建自己消息的viewholder
 */
public class ToUserMsgViewHolder extends RecyclerView.ViewHolder {

    public TextView toUserText;
    public TextView chatTimeText;

    public ToUserMsgViewHolder(View view) {
        super(view);
        toUserText = (TextView) view.findViewById(R.id.xd_to_user_content);
        chatTimeText = (TextView) view.findViewById(R.id.xd_to_chat_time);
    }
}
