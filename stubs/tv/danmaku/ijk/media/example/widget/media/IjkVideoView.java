/*
 * Stand-in for the ijkplayer video library (tv.danmaku.ijk), which is not served by any registry.
 * Written from this app's calls only; it plays through android.media.MediaPlayer.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays one video path on a surface and reports each step to its listener.
 */
public class IjkVideoView extends FrameLayout {

    /**
     * Told when the video surface comes and goes.
     */
    public interface SurfaceHolderCallback {
        void onCreate(SurfaceHolder holder);

        void onDestroy(SurfaceHolder holder);
    }

    private String mPath;
    private MediaPlayer mMediaPlayer;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private IPlayerControl.PlayerState mState = IPlayerControl.PlayerState.STATE_IDLE;
    private boolean mStartWhenPrepared;
    private int mSeekWhenPrepared;
    private IPlayerControl.OnPlayerStateListener mListener;
    private IPlayerControl.PlayerOptions mOptions = new IPlayerControl.PlayerOptions(false);
    private final List<SurfaceHolderCallback> mSurfaceCallbacks = new ArrayList<SurfaceHolderCallback>();

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenders();
    }

    public void setPlayerOptions(IPlayerControl.PlayerOptions options) {
        mOptions = options;
    }

    /**
     * 0 to 1 on both channels, now and for each player opened later.
     */
    public void setVolume(float volume) {
        mOptions.setVolume(volume);
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        mListener = listener;
    }

    public void addSurfaceHolderCallback(SurfaceHolderCallback callback) {
        mSurfaceCallbacks.add(callback);
    }

    /**
     * Puts up a new video surface; the video opens when it is ready.
     */
    public void initRenders() {
        if (mSurfaceView != null) {
            removeView(mSurfaceView);
        }
        mSurfaceHolder = null;
        mSurfaceView = new SurfaceView(getContext());
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                for (SurfaceHolderCallback callback : mSurfaceCallbacks) {
                    callback.onCreate(holder);
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                } else {
                    openVideo();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mSurfaceHolder = holder;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                for (SurfaceHolderCallback callback : mSurfaceCallbacks) {
                    callback.onDestroy(holder);
                }
                releasePlayer();
            }
        });
        addView(mSurfaceView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        mPath = path;
        mSeekWhenPrepared = 0;
        openVideo();
    }

    /**
     * Keeps the path; the video opens with the next surface.
     */
    public void setVideoPathWithoutOpen(String path) {
        mPath = path;
        mSeekWhenPrepared = 0;
    }

    private void openVideo() {
        if (mPath == null || mSurfaceHolder == null) {
            return;
        }
        releasePlayer();
        if (mOptions.mRequestAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        if (mListener != null) {
            mListener.onCreatePlayer();
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setState(IPlayerControl.PlayerState.STATE_PREPARED);
                if (mListener != null) {
                    mListener.onPrepared(mp.getDuration());
                }
                if (mSeekWhenPrepared > 0) {
                    mp.seekTo(mSeekWhenPrepared);
                }
                if (mStartWhenPrepared) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mStartWhenPrepared = false;
                setState(IPlayerControl.PlayerState.STATE_COMPLETED);
                if (mListener != null) {
                    mListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return reportError(what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mListener == null) {
                    return false;
                }
                boolean handled = mListener.onInfo(what, extra);
                return mListener.onPlayerInfo(what, extra) || handled;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onSeekComplete();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mListener != null && width > 0 && height > 0) {
                    mListener.onVideoSizeChanged(width, height);
                }
            }
        });
        try {
            player.setDataSource(getContext(), Uri.parse(mPath));
            player.setDisplay(mSurfaceHolder);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            if (mOptions.mVolume >= 0) {
                player.setVolume(mOptions.mVolume, mOptions.mVolume);
            }
            player.prepareAsync();
            setState(IPlayerControl.PlayerState.STATE_PREPARING);
        } catch (Exception e) {
            reportError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private boolean reportError(int what, int extra) {
        mStartWhenPrepared = false;
        setState(IPlayerControl.PlayerState.STATE_ERROR);
        if (mListener == null) {
            return false;
        }
        boolean handled = mListener.onError(what, extra);
        return mListener.onPlayerError(what, extra) || handled;
    }

    private void setState(IPlayerControl.PlayerState state) {
        mState = state;
        if (mListener != null) {
            mListener.onPlayerStateChanged(state);
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mState != IPlayerControl.PlayerState.STATE_IDLE
                && mState != IPlayerControl.PlayerState.STATE_PREPARING && mState != IPlayerControl.PlayerState.STATE_ERROR;
    }

    public void start() {
        mStartWhenPrepared = true;
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setState(IPlayerControl.PlayerState.STATE_PLAYING);
        } else if (mMediaPlayer == null) {
            openVideo();
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setState(IPlayerControl.PlayerState.STATE_PAUSED);
        }
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * This player stops with its surface; it never plays on in the background.
     */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /**
     * Lets the player go but keeps the place, so that the next surface goes on from there.
     */
    public void suspendBackgroundPlayer() {
        suspend();
    }

    public void suspend() {
        if (isInPlaybackState()) {
            mSeekWhenPrepared = mMediaPlayer.getCurrentPosition();
        }
        releasePlayer();
    }

    public void stop() {
        mStartWhenPrepared = false;
        mSeekWhenPrepared = 0;
        releasePlayer();
    }

    public void release() {
        stop();
        mPath = null;
    }

    /**
     * Like release (or stop, when clearPath is false), but the player is let go on a worker thread,
     * as that can take a while.
     */
    public void releaseInThread(boolean clearPath) {
        mStartWhenPrepared = false;
        mSeekWhenPrepared = 0;
        if (clearPath) {
            mPath = null;
        }
        if (mMediaPlayer != null) {
            final MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            setState(IPlayerControl.PlayerState.STATE_IDLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.reset();
                    player.release();
                }
            }).start();
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.reset();
            player.release();
            setState(IPlayerControl.PlayerState.STATE_IDLE);
        }
    }
}
