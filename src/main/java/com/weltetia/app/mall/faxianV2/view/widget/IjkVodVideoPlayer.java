/*
 * Wraps an IjkVideoView in a FrameLayout with an inflated overlay. The overlay holds a loading
 * indicator, a bottom bar (play/pause button, seek bar, time text) and a full-screen slot. State
 * callbacks from the video view drive the overlay, retry a failed open once and restart playback
 * when looping. A Handler message with what 1 re-posts itself every second to refresh the seek bar
 * and time and to toggle keep-screen-on. A connectivity receiver is registered on the application
 * in the constructor and removed only in release(), so owners should call release() when finished.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.Formatter;
import java.util.Locale;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVodVideoPlayer extends FrameLayout {

	static final String TAG = "IjkVideoPlayer";

	IjkVideoView mIjkVideoView;
	View loadingView;
	View bottomView;
	ImageButton playStatusButton;
	SeekBar seekBar;
	TextView timeText;
	private FrameLayout fullScreenLayout;
	private View fullScreenButton;

	private ViewGroup bottomParent;

	private View controlsView = null;
	private String videoPath = null;

	/**
	 * Set by onPlayerError. From then on later errors return true early, until resume() clears it.
	 */
	boolean errorShown = false;
	/**
	 * Limits STATE_ERROR to one automatic reopen of the same path. resume() clears it.
	 */
	boolean retried = false;
	boolean looping = false;
	/**
	 * Starts true. pause() clears it, which stops the progress loop from re-posting and makes the
	 * delayed initRenders runnable skip its work.
	 */
	boolean playing = true;

	long position;

	int controlState = -1;
	Handler mHandler;
	IPlayerControl.OnPlayerStateListener playerStateListener;
	View.OnClickListener playClickListener;

	private BroadcastReceiver networkReceiver;
	private StringBuilder mFormatBuilder;
	private Formatter mFormatter;

	public IjkVodVideoPlayer(Context context) {
		super(context);
		initView(context);
	}

	public IjkVodVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public IjkVodVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mIjkVideoView = new IjkVideoView(context);
		// The video view is added before the layout is inflated into this FrameLayout, so the
		// overlay children sit above it in drawing order.
		addView(mIjkVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		inflate(context, R.layout.fx_ijk_view_video_player, this);
		mIjkVideoView.addSurfaceHolderCallback(new IjkVideoView.SurfaceHolderCallback() {
			@Override
			public void onCreate(SurfaceHolder holder) {
				if (Log.D) {
					Log.d(TAG, "onCreate");
				}
			}

			@Override
			public void onDestroy(SurfaceHolder holder) {
				if (Log.D) {
					Log.d(TAG, "onDestroy");
				}
				// When the surface is torn down while background playback is enabled, the player
				// is handed to suspendBackgroundPlayer instead of being left attached.
				if (mIjkVideoView.isBackgroundPlayEnabled()) {
					mIjkVideoView.suspendBackgroundPlayer();
				}
			}
		});

		loadingView = findViewById(R.id.ijk_loading_view);
		bottomView = findViewById(R.id.ijk_bottom_view);
		playStatusButton = (ImageButton) findViewById(R.id.ijk_play_status_btn);
		seekBar = (SeekBar)findViewById(R.id.ijk_play_status_bar);
		// Progress is kept in thousandths of the duration. For example, progress 500 on a 120000
		// ms video maps to 60000 ms.
		seekBar.setMax(1000);

		fullScreenLayout = (FrameLayout) findViewById(R.id.ijk_play_full_layout);
		fullScreenButton = findViewById(R.id.ijk_play_full_btn);
		timeText = (TextView)findViewById(R.id.ijk_play_status_time);

		// The bar stays hidden and loading stays shown until STATE_PREPARED arrives.
		bottomView.setVisibility(GONE);
		loadingView.setVisibility(VISIBLE);

		initPlayerListener();
		initListeners();
		registerNetworkReceiver();
	}

	private void initListeners() {
		playStatusButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until setVideoPath has supplied a path.
				if (TextUtils.isEmpty(videoPath)) {
					return;
				}
				if (mIjkVideoView.isPlaying()) {
					pause();
				} else {
					// Starting playback is left to the listener from setPlayClickListener. With
					// none set, tapping while paused does nothing.
					if (playClickListener != null) {
						playClickListener.onClick(playStatusButton);
					}
				}
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// During a drag only the displayed position and time change. The actual seek
				// happens once, in onStopTrackingTouch.
				if (fromUser) {
					long duration = mIjkVideoView.getDuration();
					long newPosition = (duration * progress) / 1000L;
					updatePosition(newPosition);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (mHandler != null) {
					// Stops the periodic refresh so it cannot overwrite the thumb with the
					// playback position while the user drags.
					mHandler.removeMessages(1);
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				long duration = mIjkVideoView.getDuration();
				// Example: duration 90000 ms and progress 250 give 90000*250/1000 = 22500 ms.
				long newPosition = (duration * seekBar.getProgress()) / 1000L;
				mIjkVideoView.seekTo((int) newPosition);
				startProgressUpdate();
			}
		});
		// Every touch is consumed. While playing, a touch hides the bar and queues one refresh;
		// that refresh does not re-post, because the bar is no longer visible.
		setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(mIjkVideoView.isPlaying()){
					hideControls();
					startProgressUpdate();
				}
				return true;
			}});
	}

	private void initPlayerListener() {
		mIjkVideoView.setOnPlayerStateListener(new IPlayerControl.OnPlayerStateListener() {
			@Override
			public void onPlayerStateChanged(IPlayerControl.PlayerState playerState) {
				if (Log.D) {
					Log.d(TAG, "onPlayerStateChanged " + playerState);
				}
				if(playerStateListener != null) {
					// The outer listener sees each state before the overlay reacts to it.
					playerStateListener.onPlayerStateChanged(playerState);
				}
				switch (playerState) {
					case STATE_IDLE:
						if (!looping) {
							// The pending message is removed before one is queued, so two refresh
							// loops cannot run at once.
							stopProgressUpdate();
							showControls();
							bottomView.setVisibility(VISIBLE);
							startProgressUpdate();
						}
						break;
					case STATE_PREPARING:
						if (loadingView != null && loadingView.getVisibility() != VISIBLE) {
							loadingView.setVisibility(VISIBLE);
						}
						break;
					case STATE_PREPARED:
						loadingView.setVisibility(View.GONE);
						bottomView.setVisibility(VISIBLE);
						startProgressUpdate();
						break;
					case STATE_ERROR:
						ToastUtils.shortToast("播放失败，请重试");
						// The first error reopens the same path. A second error only hides the
						// loading view. The toast shows each time.
						if (!retried) {
							mIjkVideoView.stop();
							mIjkVideoView.setVideoPath(videoPath);
							retried = true;
						} else {
							loadingView.setVisibility(View.GONE);
						}
						break;
					case STATE_COMPLETED:
						if (looping) {
							// In looping mode a completion restarts playback, and the overlay is
							// left as it is.
							mIjkVideoView.start();
						} else {
							loadingView.setVisibility(View.GONE);
							showControls();
						}
						break;
					case STATE_PLAYING:
						playStatusButton.setImageResource(R.drawable.ic_ijk_player_pause);
						loadingView.setVisibility(View.GONE);
						break;
					case STATE_PAUSED:
						playStatusButton.setImageResource(R.drawable.ic_ijk_player_play);
						stopProgressUpdate();
						break;
				}
			}

			@Override
			public boolean onPlayerInfo(int what, int extra) {
				if (Log.D) {
					Log.d(TAG, "onPlayerInfo " + what + "," + extra);
				}
				return false;
			}

			@Override
			public boolean onPlayerError(int errorNum, int code) {
				if (Log.D) {
					Log.d(TAG, "onPlayerError " + errorNum + "," + code);
				}
				// After one error has been displayed, every further error is reported as handled,
				// without touching the overlay.
				if (errorShown) {
					return true;
				}
				switch (errorNum) {
					// Server-died, and unknown errors with code 100, return true without changing
					// the overlay. Every other error falls through to the error display below and
					// returns false.
					case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
						if (Log.D) {
							Log.d(TAG, "MEDIA_ERROR_SERVER_DIED");
						}
						return true;
					case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
						if (Log.D) {
							Log.d(TAG, "MEDIA_ERROR_UNKNOWN");
						}
						if (code == 100) {
							if (Log.D) {
								Log.w(TAG, "MEDIA_ERROR_UNKNOWN error code -100");
							}
							return true;
						}
						break;
				}
				stopProgressUpdate();
				showControls();
				bottomView.setVisibility(VISIBLE);
				loadingView.setVisibility(GONE);
				errorShown = true;
				return false;
			}

			@Override
			public void onVideoSizeChanged(int width, int height) {
				LayoutParams layoutParams = (LayoutParams) mIjkVideoView.getLayoutParams();
				// A negative width (MATCH_PARENT or WRAP_CONTENT) falls back to the measured
				// width.
				int layoutWidth = layoutParams.width >= 0 ? layoutParams.width : mIjkVideoView.getWidth();
				float layoutRatio = (float) layoutWidth / layoutParams.height;
				float videoRatio = (float) width / height;
				if (Log.D) {
					Log.d(TAG, "onVideoSizeChanged " + width + "," + height + "," + layoutRatio + "," + videoRatio);
				}
				// The width is kept and the height is recomputed to match the video's aspect
				// ratio. Example: width 1080 and video 1280x720 give a ratio of about 1.778 and a
				// height of 607. The 0.001 tolerance skips a relayout when the ratios already
				// match.
				if (Math.abs(layoutRatio - videoRatio) > 0.001f) {
					layoutParams.height = (int)(layoutWidth / videoRatio);
					mIjkVideoView.setLayoutParams(layoutParams);
					if (Log.D) {
						Log.d(TAG, "onVideoSizeChanged height " + layoutParams.height);
					}
				}
			}
		});
	}

	/**
	 * Passing -1 reads the live position from the player; any other value is shown as a preview. A
	 * duration of 0 or less is clamped to 1 to avoid dividing by zero. Example: position 30000 and
	 * duration 120000 give progress 250. The keep-screen-on flag follows isPlaying on every call.
	 */
	final void updatePosition(long newPosition) {
		int duration = mIjkVideoView.getDuration();
		if (duration <= 0) duration = 1;
		if (newPosition == -1) {
			position = mIjkVideoView.getCurrentPosition();
		} else {
			position = newPosition;
		}
		int progress = (int)((position * 1000) / duration);
		if (Log.D) {
			Log.d(TAG, "updatePosition " + position + " progress " + progress);
		}
		seekBar.setProgress(progress);
		updateTimeText(timeText, position, duration);
		if(mIjkVideoView.isPlaying()) {
			setScreenOn();
		} else {
			setScreenOff();
		}
	}

	final void hideControls() {
		bottomView.setVisibility(GONE);
		if (controlsView != null){
			controlsView.setVisibility(GONE);
		}
	}

	final void showControls() {
		controlState = 4;
		bottomView.setVisibility(VISIBLE);
		if (controlsView != null){
			controlsView.setVisibility(VISIBLE);
		}
	}

	public void initRenders() {
		mIjkVideoView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 50 ms later and is skipped if pause() was called in the meantime.
				if (mIjkVideoView != null && playing) {
					mIjkVideoView.initRenders();
				}
			}
		}, 50);
	}

	final void startProgressUpdate() {
		if (mHandler == null) {
			initHandler();
		}
		// Each call queues another message. Callers that may already have a loop running remove
		// the pending one first.
		mHandler.sendEmptyMessageDelayed(1, 1000);
	}

	final void stopProgressUpdate() {
		if(mHandler != null) {
			mHandler.removeMessages(1);
		}
		// Ending the loop also clears keep-screen-on.
		setScreenOff();
	}

	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				updatePosition(-1);
				// The loop continues only while the bar is visible, a path is set and playing is
				// true. Otherwise it ends until startProgressUpdate is called again.
				if (bottomView.getVisibility() == VISIBLE && videoPath != null && playing) {
					mHandler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		};
	}

	public void setVideoPath(String videoPath) {
		stopProgressUpdate();
		position = 0;
		playing = true;
		// The first path sets the player options and opens directly. Later paths suspend the
		// current playback, set the new path without opening it, and rely on initRenders 50 ms
		// later.
		if (this.videoPath == null) {
			mIjkVideoView.setPlayerOptions(new IPlayerControl.PlayerOptions(false));
			mIjkVideoView.setVideoPath(videoPath);
		} else {
			suspend();
			mIjkVideoView.setVideoPathWithoutOpen(videoPath);
			initRenders();
		}
		// Stored after the branch, because the branch tells first use apart by the old value being
		// null.
		this.videoPath = videoPath;
		checkNetworkState();
		loadingView.setVisibility(VISIBLE);
		bottomView.setVisibility(GONE);
		playStatusButton.setImageResource(R.drawable.ic_ijk_player_pause);
	}


	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void detachBottomView() {
		ViewParent parent = bottomView.getParent();
		if (parent != null) {
			// The parent is remembered so attachBottomView can re-add the bar. It is re-added at
			// the end of that parent's children.
			this.bottomParent = (ViewGroup) parent;
			this.bottomParent.removeView(bottomView);
		}
	}

	public void attachBottomView() {
		// Does nothing if the bar was never detached or is already attached.
		if (this.bottomParent != null && bottomView.getParent() == null) {
			this.bottomParent.addView(bottomView);
		}
	}

	public void setFullScreenClickListener(OnClickListener fullScreenClickListener) {
		fullScreenLayout.setOnClickListener(fullScreenClickListener);
	}

	public void setFullScreenContent(View view) {
		// A view that already has a parent is ignored, and the current content is left in place.
		if(view.getParent() == null){
			fullScreenLayout.removeAllViews();
			fullScreenLayout.addView(view);
		}
	}

	public void resetFullScreenButton() {
		fullScreenLayout.removeAllViews();
		fullScreenLayout.addView(fullScreenButton);
	}

	public void setBottomHeight(int height) {
		bottomView.getLayoutParams().height = height;
		bottomView.requestLayout();
	}

	public void pause() {
		if (Log.D) {
			Log.d(TAG, "pause");
		}
		playing = false;
		mIjkVideoView.pause();
		playStatusButton.setImageResource(R.drawable.ic_ijk_player_play);
	}

	public void resume() {
		// Clears both error flags so a fresh error can retry and be displayed again. It suspends
		// and re-creates the renders rather than calling start, and puts the overlay into the same
		// loading state as setVideoPath.
		playing = true;
		errorShown = false;
		retried = false;
		suspend();
		initRenders();
		checkNetworkState();
		loadingView.setVisibility(VISIBLE);
		bottomView.setVisibility(GONE);
		playStatusButton.setImageResource(R.drawable.ic_ijk_player_pause);
	}

	public void suspend() {
		stopProgressUpdate();
		mIjkVideoView.suspend();
		playStatusButton.setImageResource(R.drawable.ic_ijk_player_play);
	}

	public void release() {
		stopProgressUpdate();
		// Also unregisters the connectivity receiver. A second call throws
		// IllegalArgumentException there, which is caught.
		mIjkVideoView.release();
		unregisterNetworkReceiver();
	}

	final void checkNetworkState() {
		if (!NetUtils.isNetworkAvailable()) {
			ToastUtils.shortToast("网络连接错误，请查看您的网络");
		} else {
			String netType = NetUtils.getNetworkType();
			// Any network type other than "wifi" triggers the mobile-data warning toast.
			if(!"wifi".equals(netType)) {
				ToastUtils.shortToast("当前处于移动网络下，将会消耗移动网络流量");
			}
		}
	}

	private void registerNetworkReceiver() {
		initNetworkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the application, not on the view, so it keeps firing until release().
		JdSdk.getInstance().getApplication().registerReceiver(networkReceiver, filter);
	}

	private void unregisterNetworkReceiver() {
		try{
			JdSdk.getInstance().getApplication().unregisterReceiver(networkReceiver);
		} catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	private void initNetworkReceiver() {
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
					checkNetworkState();
				}
			}
		};
	}

	final void updateTimeText(TextView timeText2, long pos, long total) {
		// Negative values are shown as zero.
		long timePos = pos < 0 ? 0 : pos;
		long timeTotal = total < 0 ? 0 : total;
		String text = String.format("%s / %s", stringForTime(timePos),stringForTime(timeTotal));
		timeText2.setText(text);
	}

	private String stringForTime(long timeMs) {
		// A single builder and Formatter are reused. setLength(0) is required because Formatter
		// appends. Examples: 65000 ms gives 01:05, and 3725000 ms gives 1:02:05.
		if (mFormatBuilder == null) {
			mFormatBuilder = new StringBuilder();
			mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		}
		long totalSeconds = timeMs / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	public void setPlayClickListener(OnClickListener playClickListener) {
		this.playClickListener = playClickListener;
	}

	/**
	 * Ensures the window flag is added or cleared only on a change. It has effect only when the
	 * context is an Activity.
	 */
	private boolean isScreenOn = false;

	private void setScreenOn() {
		if(!isScreenOn) {
			Context context = getContext();
			if (context != null && context instanceof Activity) {
				if (Log.D) {
					Log.d(TAG, "setScreenOn");
				}
				isScreenOn = true;
				Activity activity = (Activity) context;
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}

	private void setScreenOff() {
		if(isScreenOn) {
			Context context = getContext();
			if (context != null && context instanceof Activity) {
				if (Log.D) {
					Log.d(TAG, "setScreenOff");
				}
				isScreenOn = false;
				Activity activity = (Activity) context;
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}
}
