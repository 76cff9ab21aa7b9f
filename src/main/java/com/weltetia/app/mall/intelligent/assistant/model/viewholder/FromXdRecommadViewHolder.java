/*
 * Holds the nested RecyclerView of a recommendation list item; it is only looked up here, not
 * configured.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * @description :推荐列表
 */
public class FromXdRecommadViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recommendRecycler;

    public FromXdRecommadViewHolder(View view) {
        super(view);

        recommendRecycler = (RecyclerView) view.findViewById(R.id.xd_msg_recommad_rv);
    }
}
