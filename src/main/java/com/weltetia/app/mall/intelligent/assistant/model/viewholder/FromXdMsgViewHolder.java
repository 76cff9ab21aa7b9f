/*
 * Holds the text view for one message sent by the service side, found by its xd_from_user_content
 * id.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * @description :客服发送的消息
 */
public class FromXdMsgViewHolder extends RecyclerView.ViewHolder {

    public TextView msgText;

    public FromXdMsgViewHolder(View view) {
        super(view);
        msgText = (TextView) view.findViewById(R.id.xd_from_user_content);
    }
}
