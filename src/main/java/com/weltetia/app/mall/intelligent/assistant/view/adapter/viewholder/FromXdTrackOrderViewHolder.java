/*
 * Caches the trace LinearLayout and the "find other" text view of one order tracking row, looked
 * up once by id when the holder is created.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class FromXdTrackOrderViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout traceLayout;
    public TextView findOtherText;
    public FromXdTrackOrderViewHolder(View itemView) {
        super(itemView);
        traceLayout = (LinearLayout) itemView.findViewById(R.id.xd_msg_ordertrace_ll);
        findOtherText = (TextView) itemView.findViewById(R.id.xd_msg_findoter);
    }
}
