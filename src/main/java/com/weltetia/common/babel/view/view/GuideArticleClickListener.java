/*
 * Click handler for a guide article: it runs the article's jump, then logs a
 * Babel_Infoshoppingguide click with the floor's activity id, the jump's srv value and the floor's
 * page id.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GuideArticleClickListener implements View.OnClickListener {
    final BabelGuideArticleView guideArticleView;
    final JumpEntity jumpEntity;
    final FloorEntity floorEntity;

    GuideArticleClickListener(BabelGuideArticleView _instance, JumpEntity jumpEntity, FloorEntity floorEntity) {
        this.guideArticleView = _instance;
        this.jumpEntity = jumpEntity;
        this.floorEntity = floorEntity;
    }

    @Override
    public final void onClick(View v) {
        JumpUtil.execJump(guideArticleView.getContext(), jumpEntity, 6);
        // getSrv() is read without a null check, so a non-null jumpEntity is required.
        JDMtaUtils.onClick(guideArticleView.getContext(), "Babel_Infoshoppingguide", floorEntity.p_activityId, jumpEntity.getSrv(), floorEntity.p_pageId);
    }

}
