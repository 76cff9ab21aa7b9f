/*
 * Opens a given jump from the shop view and reports it as a shop click, using the jump's srv with
 * the activity and page ids of the view's shop entity.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopJumpClickListener implements View.OnClickListener {
    final BabelShopView shopView;
    final JumpEntity jumpEntity;

    ShopJumpClickListener(BabelShopView shopView, JumpEntity jumpEntity) {
        this.shopView = shopView;
        this.jumpEntity = jumpEntity;
    }

    @Override
    public void onClick(View v) {
        // Both must be set: the jump to open and the entity for the report ids.
        if (null != jumpEntity
                && null != shopView.mEntity) {
            JumpUtil.execJump(shopView.mContext, jumpEntity, 3);
            JDMtaUtils.onClick(shopView.mContext, "Babel_Shop", shopView.mEntity.p_activityId,
                    jumpEntity.getSrv(), shopView.mEntity.p_pageId);
        }
    }
}
