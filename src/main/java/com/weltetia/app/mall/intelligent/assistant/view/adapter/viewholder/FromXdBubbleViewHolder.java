/*
 * Holds the nested RecyclerView of a bubble row, found once by id so the binding code can set it
 * up without repeated lookups.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

public class FromXdBubbleViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView bubbleRecyclerView;

    public FromXdBubbleViewHolder(View itemView) {
        super(itemView);
        bubbleRecyclerView = (RecyclerView) itemView.findViewById(R.id.xd_bubble_recommad_rv);
    }
}
