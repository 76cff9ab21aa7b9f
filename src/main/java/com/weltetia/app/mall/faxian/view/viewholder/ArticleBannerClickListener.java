/*
 * Opens the banner's jump target when the banner view is tapped, using the tapped view's context
 * rather than the holder's.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.common.jump.JumpUtil;

final class ArticleBannerClickListener implements View.OnClickListener {
    final ArticleBannerHolder holder;
    final ArticleBannerEntity entity;

    ArticleBannerClickListener(ArticleBannerHolder articleBannerHolder, ArticleBannerEntity articleBannerEntity) {
        this.holder = articleBannerHolder;
        this.entity = articleBannerEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The holder is not read here; only the entity's jump and the constant 4 are passed on.
        JumpUtil.execJump(view.getContext(), this.entity.jump, 4);
    }
}
