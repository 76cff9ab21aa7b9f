/*
 * Wraps a row view in a holder that binds no data, so the view stays exactly as it was passed in.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;

/**
 * 空白存根
 */

public class EmptyHolder extends DiscoveryBaseViewHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
    }

    /**
     * Final and empty, so any entity passed in, null included, is ignored.
     */
    @Override
    public final void bindData(DiscoveryBaseEntity viewObject) {

    }
}
