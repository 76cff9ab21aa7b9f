/*
 * Wraps the item view without looking up any child views.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 头部统一的Item
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder{

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
