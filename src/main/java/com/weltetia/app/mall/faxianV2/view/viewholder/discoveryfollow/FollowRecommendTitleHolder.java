/*
 * Holds a fixed section-title row. Its bindData is final and empty, so the row never changes with
 * the entity bound to it.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;

/**
 * “推荐关注”栏目
 */
public class FollowRecommendTitleHolder extends DiscoveryBaseViewHolder {
    public FollowRecommendTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData(DiscoveryBaseEntity viewObject) {

    }
}
