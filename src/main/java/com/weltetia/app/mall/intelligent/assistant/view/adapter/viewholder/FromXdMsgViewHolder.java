/*
 * Holds the single message text view of one row, found once by id when the holder is created.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class FromXdMsgViewHolder extends RecyclerView.ViewHolder {
    public TextView userContent;

    public FromXdMsgViewHolder(View itemView) {
        super(itemView);
        userContent = (TextView) itemView.findViewById(R.id.xd_from_user_content);
    }
}
