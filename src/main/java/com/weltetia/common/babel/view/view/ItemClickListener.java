/*
 * Click handler for one good-stuff item: it opens the item's jump from the item view's context,
 * then reports a Babel_Goods click with the item's activity id, the jump's srv value and the page
 * id.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 好物单元点击：打开单元的跳转，并上报好物点击
 */
class ItemClickListener implements View.OnClickListener {
    final BabelGoodStuffItemView itemView;
    final PicEntity entity;

    ItemClickListener(BabelGoodStuffItemView itemView, PicEntity entity) {
        this.itemView = itemView;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // An item without a jump ignores the click.
        if (entity.jump != null) {
            JumpUtil.execJump(itemView.getContext(), entity.jump, 6);
            // The report reads jump.getSrv(), so it stays inside the same null check as the jump.
            JDMtaUtils.onClick(itemView.getContext(), "Babel_Goods", entity.p_activityId,
                    entity.jump.getSrv(), entity.p_pageId);
        }
    }
}
