/*
 * Holds a message's order container, a LinearLayout that can carry several order rows.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;

/**
 * @description :订单列表容器，里面装载多个订单
 */
public class FromXdOrderViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout orderLayout;
    public View parentView;

    public FromXdOrderViewHolder(View view) {
        super(view);
        // Same reference as the inherited itemView.
        parentView = view;
        orderLayout = (LinearLayout) view.findViewById(R.id.xd_msg_order_ll);
    }
}
