package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.AuthorInfoEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The author card's jump button: opens the author's shop (the author's jump) and reports the click with the
 * room's statistics key.
 */
class ShopJumpClickListener implements View.OnClickListener {
    final MiaoshaAuthorPopView popView;
    final AuthorInfoEntity author;
    final String mtaParam;

    ShopJumpClickListener(MiaoshaAuthorPopView popView, AuthorInfoEntity author, String mtaParam) {
        this.popView = popView;
        this.author = author;
        this.mtaParam = mtaParam;
    }

    @Override
    public void onClick(View v) {
        if (author.jump != null) {
            JumpUtil.execJump(popView.getContext(), author.jump, -1);
        }
        JDMtaUtils.onClickWithPageId(popView.getContext(), "LiveVideo_AuthorShop", MiaoshaAuthorPopView.class.getSimpleName(), mtaParam, "Live_Room");
    }
}
