package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The article of the three-part article floor opens its jump and reports the guide's click (its
 * exposure is Babel_InfoshoppingguideExpo). An article without a jump does nothing.
 */
class ThreeItemClickListener implements View.OnClickListener {
    final BabelArticleThemeThree themeView;
    final FloorEntity floorEntity;

    ThreeItemClickListener(BabelArticleThemeThree themeView, FloorEntity floorEntity) {
        this.themeView = themeView;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onClick(View v) {
        if (floorEntity.contentInfo != null && floorEntity.contentInfo.jump != null) {
            JumpUtil.execJump(themeView.getContext(), floorEntity.contentInfo.jump, 6);
            JDMtaUtils.onClick(themeView.getContext(), "Babel_Infoshoppingguide", floorEntity.p_activityId, floorEntity.contentInfo.jump.getSrv(), floorEntity.p_pageId);
        }
    }
}
