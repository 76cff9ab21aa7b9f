/*
 * Holds the nested RecyclerView of a recommendation row, found once by id so binding can reuse it.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

public class FromXdRecommadViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recommendRecyclerView;

    public FromXdRecommadViewHolder(View itemView) {
        super(itemView);
        recommendRecyclerView = (RecyclerView) itemView.findViewById(R.id.xd_msg_recommad_rv);
    }
}
