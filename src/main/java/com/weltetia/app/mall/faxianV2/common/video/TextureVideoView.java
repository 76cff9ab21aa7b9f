/*
 * Plays one Uri through an Android MediaPlayer drawn onto this TextureView's surface. Two fields
 * drive it: mCurrentState tracks what the player is doing, and mTargetState records a start that
 * could not run yet. setVideoUri stores the Uri and opens it only once a Surface exists, and
 * onSurfaceTextureAvailable reopens it when a start is pending. PreparedForwarder performs that
 * start on prepare. Player callbacks go to forwarder objects that update this view's fields and
 * then call the outer listeners set through the setters, while surface lifecycle events go to one
 * SurfaceEventListener.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.weltetia.common.videoplayer.IVideoControl;
import com.weltetia.corelib.utils.Log;

public class TextureVideoView extends TextureView implements Handler.Callback,
		TextureView.SurfaceTextureListener, IVideoControl {
	private MediaPlayer mediaPlayer;
	private Uri uri;
	/**
	 * Receives surface availability and destruction; its onSurfaceDestroyed result decides whether
	 * TextureView releases the SurfaceTexture.
	 */
	private SurfaceEventListener surfaceListener;

	public void setSurfaceListener(SurfaceEventListener listener) {
		this.surfaceListener = listener;
	}

	final String TAG = TextureVideoView.class.getSimpleName();

	public TextureVideoView(Context context) {
		super(context);
		initView();
	}

	public TextureVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@TargetApi(21)
	public TextureVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
		super(context, attrs, defStyle, defStyleRes);
		initView();
	}

	/**
	 * Registers this view as its own SurfaceTextureListener, so the surface callbacks below run
	 * without outside wiring, and caches the Context later used for audio focus and the data
	 * source.
	 */
	private void initView() {
		if(Log.D) Log.d(TAG, "init");
		setSurfaceTextureListener(this);
		mContext = getContext();
		android.util.Log.d("TextureVideoView","view init  "+Thread.currentThread().getName());
	}

	/**
	 * Resets and frees the player and drops the state to IDLE, and does nothing when no player
	 * exists. openUri passes false so that a start requested before preparation still fires after
	 * the new prepare, while true would also clear the target.
	 */
	private void release(boolean clearTarget) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			mCurrentState = STATE_IDLE;
			if (clearTarget) {
				mTargetState = STATE_IDLE;
			}
		}
	}

	/**
	 * If no Surface exists yet, openUri returns at once and onSurfaceTextureAvailable opens the
	 * Uri later, but only when a start is pending.
	 */
	public void setVideoUri(Uri uri) {
		this.uri = uri;
		openUri();
	}

	private Context mContext;

	private void openUri() {
		// There is nothing to open without a Uri or a Surface, and opening while preparing would
		// discard the player still being prepared.
		if (uri == null || surface == null || mCurrentState == STATE_PREPARING) {
			return;
		}
		AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// Audio focus is requested with no change listener, so a loss of focus is never reported
		// back to this view.
		am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		release(false);

		try {
			// release(false) has just cleared the field, so each open builds a new player.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			mediaPlayer.setSurface(surface);
			mediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
			mediaPlayer.setOnCompletionListener(mCompletionListener);
			mediaPlayer.setOnErrorListener(mErrorListener);
			mediaPlayer.setOnInfoListener(mInfoListener);
			mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
			mediaPlayer.setOnPreparedListener(mPreparedListener);
			mediaPlayer.setDataSource(mContext, uri);
			if(isMute){
				mediaPlayer.setVolume(0,0);
			}
			// The listeners are attached before prepareAsync, which reports back later through
			// mPreparedListener or mErrorListener.
			mediaPlayer.prepareAsync();
			// Until PreparedForwarder moves the state to PREPARED, start() only records the
			// target.
			mCurrentState = STATE_PREPARING;
		} catch (Exception ex) {
			// Any failure in setup or setDataSource leaves ERROR, so isInPlaybackState is false
			// and the calls below become no-ops or return their defaults.
			mCurrentState = STATE_ERROR;
			if(Log.D) ex.printStackTrace();
		}
	}

	/**
	 * Stops and frees the player without touching mCurrentState. The target STATE_ALL is not
	 * PLAYING, so a later surface availability will not reopen and start the video.
	 */
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			mTargetState = STATE_ALL;
		}
	}

	/**
	 * Opens the stored Uri again with a new player; playback starts on prepare only if
	 * mTargetState is still PLAYING.
	 */
	public void resume() {
		openUri();
	}

	private boolean isScale = true;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize uses the spec size for EXACTLY or AT_MOST and the video size for
		// UNSPECIFIED; these values stand while the video size is still 0 before prepare.
		int defaultWidth = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int defaultHeight = getDefaultSize(mVideoHeight, heightMeasureSpec);
		// Fit the view to the video's aspect ratio within the given measure specs.
		if (isScale) {
			if (mVideoWidth > 0 && mVideoHeight > 0) {
				int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
				int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
				int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
				int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

				// With both sides fixed, one side shrinks to keep the video ratio. For example, a
				// 1080x1080 spec with a 1920x1080 video gives 1920*1080 > 1080*1080, so the height
				// becomes 1080*1080/1920 = 607 and the width stays 1080.
				if (widthSpecMode == MeasureSpec.EXACTLY
						&& heightSpecMode == MeasureSpec.EXACTLY) {
					defaultWidth = widthSpecSize;
					defaultHeight = heightSpecSize;
					if (mVideoWidth * defaultHeight < defaultWidth
							* mVideoHeight) {
						defaultWidth = defaultHeight * mVideoWidth / mVideoHeight;
					} else if (mVideoWidth * defaultHeight > defaultWidth
							* mVideoHeight) {
						defaultHeight = defaultWidth * mVideoHeight
								/ mVideoWidth;
					}
				} else if (widthSpecMode == MeasureSpec.EXACTLY) {
					// With only the width fixed, the height follows the ratio and is clamped to an
					// AT_MOST limit without recomputing the width.
					defaultWidth = widthSpecSize;
					defaultHeight = defaultWidth * mVideoHeight / mVideoWidth;
					if (heightSpecMode == MeasureSpec.AT_MOST
							&& defaultHeight > heightSpecSize) {
						defaultHeight = heightSpecSize;
					}
				} else if (heightSpecMode == MeasureSpec.EXACTLY) {
					// The mirror case: the height is fixed, the width follows the ratio and is
					// clamped to an AT_MOST limit.
					defaultHeight = heightSpecSize;
					defaultWidth = defaultHeight * mVideoWidth / mVideoHeight;
					if (widthSpecMode == MeasureSpec.AT_MOST
							&& defaultWidth > widthSpecSize) {
						defaultWidth = widthSpecSize;
					}
				} else {
					// With neither side fixed, the size starts from the video size and scales
					// down, keeping the ratio, under any AT_MOST limit, checking the height first
					// and then the width.
					defaultWidth = mVideoWidth;
					defaultHeight = mVideoHeight;
					if (heightSpecMode == MeasureSpec.AT_MOST
							&& defaultHeight > heightSpecSize) {
						defaultHeight = heightSpecSize;
						defaultWidth = defaultHeight * mVideoWidth
								/ mVideoHeight;
					}
					if (widthSpecMode == MeasureSpec.AT_MOST
							&& defaultWidth > widthSpecSize) {
						defaultWidth = widthSpecSize;
						defaultHeight = defaultWidth * mVideoHeight
								/ mVideoWidth;
					}
				}
			}
		}
		setMeasuredDimension(defaultWidth, defaultHeight);
	}

	/**
	 * The outer listeners are package-visible so the forwarders can read them; each may be null,
	 * and the forwarders skip it then.
	 */
	MediaPlayer.OnPreparedListener onPreparedListener;

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
		this.onPreparedListener = onPreparedListener;
	}

	MediaPlayer.OnCompletionListener onCompletionListener;

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
		this.onCompletionListener = onCompletionListener;
	}

	MediaPlayer.OnErrorListener onErrorListener;

	public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
		this.onBufferingUpdateListener = onBufferingUpdateListener;
	}

	/**
	 * Player states. STATE_ALL is only ever used as a target and means stopped, so it blocks every
	 * pending-start check.
	 */
	final static int STATE_ERROR = -1;
	final static int STATE_IDLE = 0;
	final static int STATE_PREPARING = 1;
	final static int STATE_PREPARED = 2;
	final static int STATE_PLAYING = 3;
	final static int STATE_PAUSED = 4;
	final static int STATE_PLAYBACK_COMPLETE = 5;
	final static int STATE_ALL = 6;

	/**
	 * start() sets mTargetState to PLAYING when the player cannot start yet; PreparedForwarder and
	 * onSurfaceTextureAvailable read it.
	 */
	int mCurrentState = STATE_IDLE;
	int mTargetState = STATE_IDLE;

	/**
	 * True once a player exists and has prepared, that is, in PREPARED, PLAYING, PAUSED or
	 * PLAYBACK_COMPLETE.
	 */
	private boolean isInPlaybackState() {
		return (mediaPlayer != null
				&& mCurrentState != STATE_ERROR
				&& mCurrentState != STATE_IDLE
				&& mCurrentState != STATE_PREPARING);
	}

	/**
	 * Wraps the current SurfaceTexture; it is null until the first onSurfaceTextureAvailable, and
	 * openUri requires it.
	 */
	private Surface surface;

	/**
	 * Each forwarder holds this view and updates its fields before calling the matching outer
	 * listener.
	 */
	MediaPlayer.OnPreparedListener mPreparedListener = new PreparedForwarder(this);

	MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new SeekCompleteForwarder(this);

	MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

	MediaPlayer.OnCompletionListener mCompletionListener = new CompletionForwarder(this);

	int mVideoWidth;
	int mVideoHeight;

	MediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener = new VideoSizeForwarder(this);

	MediaPlayer.OnInfoListener mInfoListener = new InfoForwarder(this);

	MediaPlayer.OnErrorListener mErrorListener = new ErrorForwarder(this);

	MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;

	MediaPlayer.OnInfoListener onInfoListener;

	private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new BufferingForwarder(this);
	/**
	 * Holds the last percent stored by BufferingForwarder; getBufferPercentage returns it only in
	 * a playback state.
	 */
	int mCurrentBufferPercentage;

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		Log.d(TAG, "onSurfaceTextureAvailable " + width + "   " + height);
		// A new Surface wraps the texture on each availability. If a start is pending, the Uri is
		// reopened on it; otherwise an existing player is simply pointed at it.
		this.surface = new Surface(surface);
		if (mTargetState == STATE_PLAYING) {
			this.surface = new Surface(surface);
			openUri();
			// openUri has just left the player PREPARING, so this call only records the target
			// again, and the real start happens in PreparedForwarder.
			start();
		} else if (mediaPlayer != null) {
			mediaPlayer.setSurface(this.surface);
		}
		// The outer listener runs after the Surface is set, so its isPlaying and seekTo calls see
		// the current player.
		if (null != surfaceListener)
			surfaceListener.onSurfaceTextureAvailable(surface, width, height);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Without a listener this returns false, which leaves the SurfaceTexture unreleased by
		// TextureView; with a listener, its answer decides.
		return null != surfaceListener && surfaceListener.onSurfaceDestroyed();
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	@Override
	public void start() {
		// Starts now if the player is prepared; otherwise it only records the request for
		// PreparedForwarder or onSurfaceTextureAvailable to act on.
		if (isInPlaybackState()) {
			mCurrentState = STATE_PLAYING;
			mediaPlayer.start();
		} else {
			mTargetState = STATE_PLAYING;
		}
	}

	@Override
	public void pause() {
		if (isInPlaybackState()) {
			mediaPlayer.pause();
		}
		// The state becomes PAUSED even when no player is in a playback state, and mTargetState is
		// left as it is.
		mCurrentState = STATE_PAUSED;
	}

	@Override
	public void stop() {
		// Stopping keeps the player object but moves the state to IDLE, so later calls are no-ops
		// until openUri runs again.
		if (isInPlaybackState()) {
			mediaPlayer.stop();
			mCurrentState = STATE_IDLE;
		}
		mTargetState = STATE_ALL;
	}

	@Override
	public void seekTo(int msec) {
		// A seek made before prepare is dropped, not queued.
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
		}
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	public int getDuration() {
		// Outside a playback state the accessors return defaults: -1 duration, position 0 and -1
		// buffer percentage.
		return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
	}

	@Override
	public int getCurrentPosition() {
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public int getBufferPercentage() {
		return isInPlaybackState() ? mCurrentBufferPercentage : -1;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Log.d(TAG, "handler   " + msg.what);
		// Message 1 retries openUri; returning false lets a Handler built with this callback still
		// run its own handleMessage.
		switch (msg.what) {
			case 1:
				openUri();
				break;
		}
		return false;
	}

	/**
	 * When true, openUri sets both channel volumes of each new player to 0.
	 */
	private boolean isMute = false;

	/**
	 * Surface events forwarded to the owner; the result of onSurfaceDestroyed becomes the result
	 * of onSurfaceTextureDestroyed.
	 */
	public interface SurfaceEventListener {
		void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
		boolean onSurfaceDestroyed();
	}
}
