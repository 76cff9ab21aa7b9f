/*
 * Plain RecyclerView holder that wraps a header or footer view and binds no data to it.
 */
package com.weltetia.common.recommend.forlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecommedHeaderAndFooterViewHolder extends RecyclerView.ViewHolder {


    public RecommedHeaderAndFooterViewHolder(View itemView) {
        super(itemView);
    }
}
