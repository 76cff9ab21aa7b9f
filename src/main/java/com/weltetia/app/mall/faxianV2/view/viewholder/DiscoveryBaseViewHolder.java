package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;

/**
 * 各Item的ViewHolder基类 主要实现RecyclerView.ViewHolder
 *
 */
public abstract class DiscoveryBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only subclasses can call this, with the row's item view.
     */
    protected DiscoveryBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定该行的数据
     */
    public abstract void bindData(DiscoveryBaseEntity entity);
}
