package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The preview video's state (the player's tag: 1 playing, 0 stopped); a start is reported with the preview's key.
 */
class PlayerStateListener implements View.OnClickListener {
    final LivePredictActivity activity;

    PlayerStateListener(LivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View player) {
        if (Integer.valueOf(1).equals(player.getTag())) {
            JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "LiveVideo_ForePlay",
                    LivePredictActivity.class.getName(), activity.event_param, "Live_Foreshow");
        }
    }
}
