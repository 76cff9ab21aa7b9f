/*
 * Holds a header row whose content comes only from the view given to the constructor. The final,
 * empty bindData ignores every entity, null included.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;

/**
 * 未关注作者时的标题
 */
public class NotFollowedHeaderHolder extends DiscoveryBaseViewHolder {
    public NotFollowedHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData(DiscoveryBaseEntity viewObject) {

    }
}
