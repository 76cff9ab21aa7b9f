package com.weltetia.common.babel.view.view.floor;

import android.content.Context;

import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Opens a floor item's jump and reports the click under the floor's id, with the item's type and the jump's srv.
 */
final class JumpEntityUtils {

    private JumpEntityUtils() {
    }

    static void startJump(Context context, BabelJumpEntity jump, String floorId, String type, String eventId) {
        // Without jump data, the tap neither navigates nor is tracked.
        if (jump == null) {
            return;
        }
        JumpUtil.execJump(context, jump, 6);
        JDMtaUtils.onClick(context, eventId, floorId, type + "_" + jump.getSrv(), "");
    }
}
