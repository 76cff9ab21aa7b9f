/*
 * Binds one image view to a jump target. A click runs the jump through JumpUtil, then logs the
 * click with the event, activity and page ids given at construction, using the entity's srv value.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class JumpClickListener implements View.OnClickListener {
    final JumpEntity entity;
    final String mtaActivityId;
    final String mtaEventId;
    final String mtaPageId;
    final BabelImageView view;

    JumpClickListener(BabelImageView view, JumpEntity entity, String eventId, String activityId, String pageId) {
        this.view = view;
        this.entity = entity;
        this.mtaEventId = eventId;
        this.mtaActivityId = activityId;
        this.mtaPageId = pageId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The context comes from the stored image view, not from the clicked view passed in.
        JumpUtil.execJump(this.view.getContext(), this.entity, 6);
        JDMtaUtils.onClick(this.view.getContext(), this.mtaEventId, this.mtaActivityId, this.entity.getSrv(), this.mtaPageId);
    }
}
