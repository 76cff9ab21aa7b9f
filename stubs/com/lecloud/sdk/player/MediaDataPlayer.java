/*
 * Stand-in for the LeCloud video SDK (com.lecloud.sdk), which is not served by any registry. Its
 * cloud media service can't be had here: a plain stand-in written from this app's calls, playing
 * through android.media.MediaPlayer.
 */
package com.lecloud.sdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays one of a video's rate streams and reports player events: 208 prepared, 206 with a
 * "status_code" (500004 buffering, 500005 buffered, 500006 playing), 209 seek done,
 * 202 completed, 205 error.
 */
public class MediaDataPlayer implements IMediaDataPlayer {

    public interface EventListener {
        void onPlayerEvent(int event, Bundle bundle);
    }

    private final Context mContext;
    private final EventListener mListener;
    private final Map<String, String> mRateUrls = new LinkedHashMap<String, String>();
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mDisplay;
    private int mStatus;
    private String mRate;

    public MediaDataPlayer(Context context, EventListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setRateUrls(Map<String, String> rateUrls) {
        mRateUrls.clear();
        mRateUrls.putAll(rateUrls);
    }

    public void setDisplay(SurfaceHolder holder) {
        mDisplay = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Opens the current rate's stream again.
     */
    public void replay() {
        if (mRate != null) {
            setDataSourceByRate(mRate);
        }
    }

    @Override
    public void setDataSourceByRate(String rate) {
        mRate = rate;
        String url = mRateUrls.get(rate);
        if (url == null) {
            notifyStatus(205, -1);
            return;
        }
        release();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mStatus = 2;
                mListener.onPlayerEvent(208, new Bundle());
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mStatus = 5;
                mListener.onPlayerEvent(202, new Bundle());
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mStatus = -1;
                notifyStatus(205, what);
                return true;
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    notifyStatus(206, 500004);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    notifyStatus(206, 500005);
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    notifyStatus(206, 500006);
                }
                return false;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                mListener.onPlayerEvent(209, new Bundle());
            }
        });
        try {
            player.setDataSource(mContext, Uri.parse(url));
            if (mDisplay != null) {
                player.setDisplay(mDisplay);
            }
            mStatus = 1;
            player.prepareAsync();
        } catch (Exception e) {
            mStatus = -1;
            notifyStatus(205, -1);
        }
    }

    private void notifyStatus(int event, int statusCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("status_code", statusCode);
        mListener.onPlayerEvent(event, bundle);
    }

    @Override
    public void start() {
        if (mMediaPlayer != null && mStatus >= 2) {
            mMediaPlayer.start();
            mStatus = 3;
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mStatus == 3) {
            mMediaPlayer.pause();
            mStatus = 4;
        }
    }

    @Override
    public void seekTo(long msec) {
        if (mMediaPlayer != null && mStatus >= 2) {
            mMediaPlayer.seekTo((int) msec);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null && mStatus >= 2 ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null && mStatus >= 2 ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mStatus = 0;
    }
}
