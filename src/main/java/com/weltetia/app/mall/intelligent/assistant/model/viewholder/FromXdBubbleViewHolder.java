/*
 * Holds the nested RecyclerView that lists bubbles inside one message item; the holder sets no
 * adapter or layout manager on it.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * @description :推荐recycler的容器
 */
public class FromXdBubbleViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView bubbleRecycler;

    public FromXdBubbleViewHolder(View view) {
        super(view);
        bubbleRecycler = (RecyclerView) view.findViewById(R.id.xd_bubble_recommad_rv);
    }
}
