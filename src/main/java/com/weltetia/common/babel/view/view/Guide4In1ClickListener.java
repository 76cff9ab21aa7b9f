/*
 * Click handler for one guide entry in the 4-in-1 guide floor: it runs the entry's jump, then logs
 * a Babel_Singleshoppingguide click with the floor's activity id, the jump's srv value and page
 * id.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class Guide4In1ClickListener implements View.OnClickListener {
    final BabelGuide4In1View guide4In1View;
    final JumpEntity jumpEntity;
    final FloorEntity floorEntity;

    Guide4In1ClickListener(BabelGuide4In1View _instance, JumpEntity jumpEntity, FloorEntity floorEntity) {
        this.guide4In1View = _instance;
        this.jumpEntity = jumpEntity;
        this.floorEntity = floorEntity;
    }

    @Override
    public final void onClick(View v) {
        JumpUtil.execJump(guide4In1View.getContext(), jumpEntity, 6);
        // Unlike the announcement handler, nothing checks for a null jump here, so jumpEntity must
        // be non-null.
        JDMtaUtils.onClick(guide4In1View.getContext(), "Babel_Singleshoppingguide", floorEntity.p_activityId, jumpEntity.getSrv(), floorEntity.p_pageId);
    }

}
