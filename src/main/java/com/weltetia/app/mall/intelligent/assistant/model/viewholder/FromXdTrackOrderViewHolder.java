/*
 * Holds the views of a shipment-tracking message: the LinearLayout for trace rows and the text
 * view found by the xd_msg_findoter id.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * @description :物流信息
 */
public class FromXdTrackOrderViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout traceLayout;
    public TextView findOrderText;

    public FromXdTrackOrderViewHolder(View view) {
        super(view);
        traceLayout = (LinearLayout) view.findViewById(R.id.xd_msg_ordertrace_ll);
        findOrderText = (TextView) view.findViewById(R.id.xd_msg_findoter);
    }
}
