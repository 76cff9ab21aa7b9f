/*
 * Holder for an empty header item; it keeps no view references beyond itemView.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *@description :空头布局
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder{

    public HeaderViewHolder(View v) {
        super(v);
    }
}
