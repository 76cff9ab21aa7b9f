/*
 * RecyclerView holder whose getConvertView returns the item view given to the constructor, for
 * adapters written in convert-view terms.
 */
package com.weltetia.common.baseRecycleAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的 ViewHolder：持有整项的视图
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }
}
