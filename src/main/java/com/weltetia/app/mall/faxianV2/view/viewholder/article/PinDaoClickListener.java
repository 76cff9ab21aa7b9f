/*
 * Click handler for an article's channel floor that passes the channel entity's jump target to
 * JumpUtil, along with the clicked view's context.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticlePinDaoEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * Opens the article's channel through its jump target.
 */
class PinDaoClickListener implements View.OnClickListener {
    final ArticlePinDaoHolder holder;
    final ArticlePinDaoEntity entity;

    PinDaoClickListener(ArticlePinDaoHolder holder, ArticlePinDaoEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The jump is read from the entity when the click happens, so any later change to that
        // field on the same object is used.
        JumpUtil.execJump(v.getContext(), entity.jump, 4);
    }
}
