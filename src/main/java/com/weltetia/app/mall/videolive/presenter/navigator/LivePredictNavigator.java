package com.weltetia.app.mall.videolive.presenter.navigator;

import android.content.Context;

import com.weltetia.app.mall.videolive.launcher.LiveNavigator;
import com.weltetia.app.mall.videolive.model.entity.LivePredictMiaoShaEntity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.jump.JumpUtil;

/**
 * The flash-sale preview's jumps.
 */
public class LivePredictNavigator extends BaseNavigator {

    /** A preview opened for a discovery live (position 0) goes on to that kind's preview page. */
    public void redirect(Context context, String id) {
        LiveNavigator.startLivePredict(context, id);
    }

    /** A live that is on opens its room. */
    public void openRoom(Context context, String id) {
        LiveNavigator.startVideoLiveRoom(context, id);
    }

    /** A good opens by its jump; one without a jump does nothing. */
    public void navigateToSku(Context context, LivePredictMiaoShaEntity sku) {
        if (sku.jump != null) {
            JumpUtil.execJump(context, sku.jump, -1);
        }
    }
}
