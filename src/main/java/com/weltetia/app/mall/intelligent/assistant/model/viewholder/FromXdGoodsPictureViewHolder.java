/*
 * Holds the nested RecyclerView that shows a message's goods pictures; no adapter or layout
 * manager is set here.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;

/**
 * @description :商品图片列表
 */
public class FromXdGoodsPictureViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView picRecycler;

    public FromXdGoodsPictureViewHolder(View view) {
        super(view);
        picRecycler = (RecyclerView) view.findViewById(R.id.xd_msg_goodspic_rv);
    }
}
