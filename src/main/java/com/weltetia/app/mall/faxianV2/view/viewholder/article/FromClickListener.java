/*
 * Click handler for an article's source floor that hands the source entity's jump target to
 * JumpUtil, along with the context of the clicked view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFromEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * Opens the article source's jump target.
 */
class FromClickListener implements View.OnClickListener {
    final ArticleFromHolder holder;
    final ArticleFromEntity entity;

    FromClickListener(ArticleFromHolder holder, ArticleFromEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The context is read from the clicked view at click time rather than stored in the
        // listener.
        JumpUtil.execJump(v.getContext(), entity.jump, 4);
    }
}
