/*
 * An on-demand video view that pairs the player with a VodVideoSkin overlay and a CountdownTimer
 * that runs VodTimerTask at timerInterval. Player events update the skin's loading and playing
 * state. The current position is saved in lastPosition and restored by seeking on event 206. The
 * timer starts only on status 500006 when autoPlay is set. It is stopped and nulled on event 202,
 * on a media-data error, on pause and on destroy, and it is rebuilt lazily the next time it is
 * needed. The static helpers act on a view passed in as an argument.
 */
package com.weltetia.app.mall.videolive.help;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import com.weltetia.app.mall.videolive.model.event.GoodsListEvent;
import com.weltetia.app.mall.videolive.view.widget.VodVideoSkin;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.sdk.surfaceview.impl.BaseSurfaceView;
import com.lecloud.sdk.videoview.vod.VodVideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class JDVodVideoView extends VodVideoView implements PlayerEventListener {
    BaseSurfaceView surfaceView;
    private LinkedHashMap<String, String> videoTypes;
    boolean seeking = false;
    boolean autoPlay = true;
    private boolean mobileDataAllowed;
    long lastPosition;
    VodVideoSkin skin;
    private CountdownTimer timer;
    private long timerInterval = 1000;

    static String getRateSuffix(JDVodVideoView view, int rate) {
        // Only rate 2 maps to "Sec"; any other rate, such as 1, maps to "".
        return rate == 2 ? "Sec" : "";
    }

    static void saveCurrentPosition(JDVodVideoView view) {
        // The saved value is what event 208 seeks back to when it is positive. The player must be
        // non-null here.
        view.lastPosition = view.player.getCurrentPosition();
    }

    // Always marks the view as seeking, whatever value is passed.
    static boolean markSeeking(JDVodVideoView view, boolean seeking) {
        view.seeking = true;
        return true;
    }

    final IMediaDataPlayer getPlayer() {
        return player;
    }

    public final VodVideoSkin getSkin() {
        return skin;
    }

    @Override
    protected void prepareVideoSurface() {
        surfaceView = new BaseSurfaceView(context);
        surfaceCallback = surfaceHolderCallback;
        setVideoView(surfaceView);
    }

    @Override
    public final BaseSurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void onDestroy() {
        if (Log.D)
            Log.d("MMM", "=====> stopTimer() ");
        // The timer is nulled, not just stopped, so the next start builds a fresh one.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        super.onDestroy();
    }

    public JDVodVideoView(Context context) {
        super(context);
        skin = new VodVideoSkin(context);
        // The skin stays hidden until event 208 makes it visible.
        skin.setVisibility(GONE);
        skin.setPlayerListener(new SkinListener(this, context));
        long timerInterval = this.timerInterval;
        if (timer == null) {
            // A timer exists from construction, using the default interval of 1000.
            timer = new CountdownTimer(new VodTimerTask(this), timerInterval);
        }
    }

    /**
     * Switches to the second available rate when more than one is offered.
     */
    @Override
    protected void onInterceptVodMediaDataSuccess(int eventType, Bundle bundle) {
        super.onInterceptVodMediaDataSuccess(eventType, bundle);
        // The bundle is expected to carry a VideoHolder under "data".
        VideoHolder data = bundle.getParcelable("data");
        videoTypes = data.getVtypes();
        if (videoTypes == null) {
            return;
        }
        // LinkedHashMap keeps the keys in insertion order, so index 1 is the second type as
        // delivered. With only one type, the default source is kept.
        if (videoTypes.size() > 1) {
            ArrayList<String> types = new ArrayList<String>(videoTypes.keySet());
            ((IMediaDataPlayer) player).setDataSourceByRate(types.get(1));
        }
    }

    @Override
    protected void onInterceptMediaDataError(int eventType, Bundle bundle) {
        super.onInterceptMediaDataError(eventType, bundle);
        int statusCode = bundle.getInt("status_code");
        if (Log.D)
            Log.e("MMM", "onInterceptMediaDataError:" + statusCode);
        skin.hideLoading();
        if (skin != null) {
            skin.setPlaying(false);
        }

        // The skin's bar and time are refreshed to wherever the player stopped.
        if (skin != null && player != null) {
            skin.setDuration(player.getDuration());
            skin.setProgress(player.getCurrentPosition());
            skin.updateTime(player.getCurrentPosition(), player.getDuration());
        }
        if (Log.D)
            Log.d("MMM", "=====> stopTimer() ");
        // Stopping the timer here ends the ticks after an error. A later 500006 status recreates
        // it.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }

    @Override
    protected void notifyPlayerEvent(int event, Bundle bundle) {
        if (Log.D)
            Log.e("MMM", "notifyPlayerEvent:" + bundle);
        // The base class handles the event before the skin is updated.
        super.notifyPlayerEvent(event, bundle);
        switch (event) {
            case 202:
                if (skin != null) {
                    skin.setPlaying(false);
                }

                if (skin != null && player != null) {
                    skin.setDuration(player.getDuration());
                    skin.setProgress(player.getCurrentPosition());
                    skin.updateTime(player.getCurrentPosition(), player.getDuration());
                }
                // Subscribers to GoodsListEvent on the default EventBus are told about this event.
                EventBus.getDefault().post(new GoodsListEvent("EVENTTYPE_STOP_VIDEO"));
                // lastPosition is reset so that the next event 208 does not seek back.
                lastPosition = 0;
                if (Log.D)
                    Log.d("MMM", "=====> stopTimer() ");
                if (timer != null) {
                    timer.stop();
                    timer = null;
                }
                break;
            case 205:
                skin.hideLoading();
                break;
            case 206:
                int code = bundle.getInt("status_code");
                // Within event 206, 500004 shows the loading indicator, 500005 hides it, and
                // 500006 hides it and then either pauses or starts the timer.
                switch (code) {
                    case 500004:
                        skin.showLoading();
                        break;
                    case 500005:
                        skin.hideLoading();
                        break;
                    case 500006:
                        skin.hideLoading();
                        // autoPlay starts as true, and nothing here sets it to false.
                        if (!autoPlay) {
                            if (Log.D)
                                Log.e("MMM", "player.pause()");
                            player.pause();
                        } else {
                            if (Log.D)
                                Log.d("MMM", "=====> startTimer() ");
                            // The timer may have been nulled by event 202, by an error or by
                            // onPause, so it is rebuilt here before starting.
                            if (timer == null) {
                                long timerInterval = this.timerInterval;
                                if (timer == null) {
                                    timer = new CountdownTimer(new VodTimerTask(this), timerInterval);
                                }
                            }

                            // Starting playback ends any seek that markSeeking recorded.
                            seeking = false;
                            if (timer != null) {
                                timer.start();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 208:
                skin.showLoading();
                skin.setVisibility(View.VISIBLE);

                // Only a positive saved position triggers a seek. A zero, as left by event 202,
                // plays from the start.
                if (lastPosition > 0) {
                    player.seekTo(lastPosition);
                    skin.setDuration(player.getDuration());
                    skin.setProgress(lastPosition);
                    skin.updateTime(lastPosition, player.getDuration());
                }
                break;
            case 209:
                // Event 209 saves the current position and clears the seeking flag.
                lastPosition = player.getCurrentPosition();
                seeking = false;
                break;
            default:
                break;
        }
    }

    protected SurfaceHolder.Callback surfaceHolderCallback = new VodSurfaceCallback(this);

    @Override
    public void onPause() {
        // The skin is marked as not playing and the timer is dropped before the base pause runs.
        // onResume does not restart the timer; a later 500006 status does.
        skin.setPlaying(false);

        if (Log.D)
            Log.d("MMM", "=====> stopTimer() ");
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Without mobileDataAllowed, any network type other than "wifi" shows the warning toast.
        // The base resume still runs afterwards, so playback continues on mobile data.
        if (!mobileDataAllowed && !"wifi".equals(NetUtils.getNetworkType())) {
            ToastUtils.shortToast(getContext(), "当前处于移动网络下，将会消耗移动网络流量");
        }
        super.onResume();
    }

    public final boolean isComplete() {
        // A null player counts as not complete. Only status 5 returns true.
        return player != null && player.getStatus() == 5;
    }
}
