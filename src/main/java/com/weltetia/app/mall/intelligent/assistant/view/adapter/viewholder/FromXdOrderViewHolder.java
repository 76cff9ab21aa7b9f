/*
 * Keeps the row's root view as parentView, which is the same object as itemView, together with the
 * order LinearLayout found inside it.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;

public class FromXdOrderViewHolder extends RecyclerView.ViewHolder {
    public View parentView;
    public LinearLayout orderLayout;

    public FromXdOrderViewHolder(View parentView) {
        super(parentView);
        this.parentView = parentView;
        orderLayout = (LinearLayout) parentView.findViewById(R.id.xd_msg_order_ll);
    }
}
