package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.support.v7.widget.RecyclerView;

/**
 * 各Item的ViewHolder基类 主要实现RecyclerView.ViewHolder
 *
 */
public abstract class DiscoveryBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only subclasses can call this, and it supplies no item view of its own.
     */
    protected DiscoveryBaseViewHolder() {
        super(null);
    }
}
