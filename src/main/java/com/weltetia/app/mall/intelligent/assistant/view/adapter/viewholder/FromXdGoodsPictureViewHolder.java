/*
 * Holds the nested RecyclerView of a goods picture row, found once by id when the holder is
 * created.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

public class FromXdGoodsPictureViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView goodsPictureRecyclerView;

    public FromXdGoodsPictureViewHolder(View itemView) {
        super(itemView);
        goodsPictureRecyclerView = (RecyclerView) itemView.findViewById(R.id.xd_msg_goodspic_rv);
    }
}
