/*
 * Listens to the layer's player, writes readiness into the VideoFloatingLayer and forwards each
 * event to the layer's own listener.
 */
package com.weltetia.app.mall.home.video;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * 浮层播放器的状态：准备好后浮层才可点击；各事件再转给浮层的监听（有时）。
 */
class PlayerStateHandler implements IPlayerControl.OnPlayerStateListener {

    final VideoFloatingLayer layer;

    PlayerStateHandler(VideoFloatingLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onPrepared(long duration) {
        layer.isPrepared = true;
        // The layer becomes clickable only once the player is prepared, so earlier taps do
        // nothing.
        layer.setClickable(true);
        if (layer.mOnPlayerStateListener != null) {
            layer.mOnPlayerStateListener.onPrepared(duration);
        }
    }

    @Override
    public void onCompletion() {
        if (layer.mOnPlayerStateListener != null) {
            layer.mOnPlayerStateListener.onCompletion();
        }
    }

    @Override
    public boolean onError(int what, int extra) {
        // With no listener the error is reported as not handled, by returning false.
        return layer.mOnPlayerStateListener != null && layer.mOnPlayerStateListener.onError(what, extra);
    }
}
