package com.weltetia.app.mall.videolive.view.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * A heart has floated up (HEART_MESSAGE_END with the time its run began): it leaves the container and goes back
 * to the pool.
 */
class HeartHandler extends Handler {
    final LiveSkinView owner;

    HeartHandler(LiveSkinView owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != LiveSkinView.HEART_MESSAGE_END) {
            return;
        }
        for (ImageView heartView : owner.heartViews) {
            LiveSkinView.HeartState state = (LiveSkinView.HeartState) heartView.getTag();
            if (state.used && msg.obj instanceof Long && state.time == (Long) msg.obj) {
                state.used = false;
                if (owner.heartContainer != null) {
                    owner.heartContainer.removeView(heartView);
                }
                return;
            }
        }
    }
}
