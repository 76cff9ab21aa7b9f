/*
 * Click handler for the information shopping-guide floor: it opens the jump of the floor's
 * content, then reports a Babel_Infoshoppingguide click with the floor's activity id, the jump's
 * srv value and the page id.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 资讯导购楼层点击：打开内容的跳转，并上报资讯导购点击
 */
class JumpClickListener implements View.OnClickListener {
    final BabelInformationListSDView informationView;
    final FloorEntity floorEntity;

    JumpClickListener(BabelInformationListSDView informationView, FloorEntity floorEntity) {
        this.informationView = informationView;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onClick(View v) {
        // Precondition: floorEntity.contentInfo and its jump are non-null, since this line and the
        // report below both read them.
        JumpUtil.execJump(informationView.getContext(), floorEntity.contentInfo.jump, 6);
        JDMtaUtils.onClick(informationView.getContext(), "Babel_Infoshoppingguide", floorEntity.p_activityId,
                floorEntity.contentInfo.jump.getSrv(), floorEntity.p_pageId);
    }
}
