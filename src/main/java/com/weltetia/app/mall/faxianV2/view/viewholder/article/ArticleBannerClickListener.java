/*
 * Handles a tap on a banner by running the entity's jump through JumpUtil.execJump. Unlike most
 * sibling listeners, it sends no click report.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleBannerEntity;
import com.weltetia.common.jump.JumpUtil;

class ArticleBannerClickListener implements View.OnClickListener {

    final ArticleBannerHolder holder;
    final ArticleBannerEntity entity;
    ArticleBannerClickListener(ArticleBannerHolder holder, ArticleBannerEntity entity){
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's own context is used, so no activity cast is needed.
        JumpUtil.execJump(v.getContext(), entity.jump, 4);
    }
}
