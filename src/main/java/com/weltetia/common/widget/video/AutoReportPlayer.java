/*
 * Inline video player built on IjkVideoViewWithReport, with its own controls laid over the video:
 * play button, seek bar, time, full-screen button, loading view, a cover image and a voice button.
 * The decoder's state changes arrive in onStateChanged. It updates the controls, keeps the screen
 * on only while playing, starts the once-a-second progress loop and maps each state to the STATE_
 * constants for the host's listener. A main-thread handler drives the progress redraw and hides
 * the controls after 3 seconds. The place reached is saved when the video pauses, is suspended,
 * released or replaced, and dropped when it completes.
 */
package com.weltetia.common.widget.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;
import java.util.Locale;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * Inline video player on IjkVideoViewWithReport, which reports the playback, with the ijk control
 * bar and a voice button; the place reached is kept per video id for getPlayPosition.
 */
public class AutoReportPlayer extends FrameLayout {

	static final String TAG = "AutoReportPlayer";

	/** Playback states handed to OnPlayerStateListener.onPlayerStateChanged. */
	public static final int STATE_IDLE = 1;
	public static final int STATE_BUFFERING = 2;
	public static final int STATE_READY = 3;
	public static final int STATE_ENDED = 4;

	static final String EVENT_PLAY = "Video_Play";
	static final String EVENT_PAUSE = "Video_Pause";
	static final String EVENT_VOICE = "Video_Voice";

	/**
	 * Handler message codes: MSG_PROGRESS redraws the progress and repeats every second while
	 * playing; MSG_AUTO_HIDE hides the controls after AUTO_HIDE_DELAY ms.
	 */
	static final int MSG_PROGRESS = 1;
	static final int MSG_AUTO_HIDE = 2;
	static final long AUTO_HIDE_DELAY = 3000;

	/** The place reached in each video, by the id given to setVideoPath; a finished video has none. */
	private static final HashMap<String, Long> playPositions = new HashMap<>();

	/**
	 * Static, so every player in the process shares it: one player can resume where another left a
	 * video. Gives 0 for a null id, an unknown one or a completed video.
	 */
	public static long getPlayPosition(String id) {
		Long position = id == null ? null : playPositions.get(id);
		return position == null ? 0 : position;
	}

	public interface OnPlayerStateListener {
		void onCreatePlayer();
		boolean onError(int what, int extra);
		void onCompletion();
		void onPlayerStateChanged(boolean playWhenReady, int playbackState);
		void playBtnOnClick(boolean playWhenReady);
	}

	/** Told of the taps on the player's own buttons, so that the host can report them. */
	public interface MtaListener {
		void onPlayBtnClick(boolean play);
		void onVoiceBtnClick(boolean voiceOn);
	}

	/**
	 * ts is the time played of this video so far, te the place reached and total the length, all
	 * in ms; it is told at the end of each stretch of playback.
	 */
	public interface OnPlayDurationListener {
		void onChange(long ts, long te, long total);
	}

	/** Told the place reached and the length, in ms, each time the progress is redrawn while playing. */
	public interface OnUpdatePositionListener {
		void onUpdatePosition(long position, long duration);
	}

	IjkVideoViewWithReport videoView;
	View loadingView;
	View bottomView;
	ImageButton playBtn;
	SeekBar seekBar;
	TextView timeText;
	View fullBtn;
	TextView voiceBtn;
	ImageView bgView;
	private View[] controls;
	private View headerBar;

	private String videoUrl;
	private String id;
	private boolean playWhenReady;
	private boolean couldAutoHide;
	private boolean voiceOn = true;
	private String mtaType;
	private String mtaVideoId;
	private String mtaId;

	private Activity keepScreenOnActivity;
	private boolean isScreenOn;
	private BroadcastReceiver voiceReceiver;
	private OnPlayerStateListener playerStateListener;
	private MtaListener mtaListener;
	private OnUpdatePositionListener updatePositionListener;
	/**
	 * Runs on the main thread, so handleMessage can touch the views. The progress loop re-posts
	 * itself only while the video plays, so a pause ends it until PLAYING starts it again.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_PROGRESS) {
				updateProgress();
				if (videoView.isPlaying()) {
					sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
				}
			} else if (msg.what == MSG_AUTO_HIDE) {
				// A pending hide is skipped when auto-hide was turned off meanwhile or the video
				// no longer plays, so paused controls stay up.
				if (couldAutoHide && videoView.isPlaying()) {
					hideControlView();
				}
			}
		}
	};

	public AutoReportPlayer(Context context) {
		super(context);
		initView(context);
	}

	public AutoReportPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The video view goes in first, so the inflated controls added after it are drawn over it.
		videoView = new IjkVideoViewWithReport(context);
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		inflate(context, R.layout.fx_ijk_view_video_player, this);
		loadingView = findViewById(R.id.ijk_loading_view);
		bottomView = findViewById(R.id.ijk_bottom_view);
		playBtn = (ImageButton) findViewById(R.id.ijk_play_status_btn);
		seekBar = (SeekBar) findViewById(R.id.ijk_play_status_bar);
		timeText = (TextView) findViewById(R.id.ijk_play_status_time);
		fullBtn = findViewById(R.id.ijk_play_full_btn);
		// The seek bar works in thousandths of the duration; updateProgress and the seek handler
		// both scale by 1000.
		seekBar.setMax(1000);
		voiceBtn = new TextView(context);
		voiceBtn.setVisibility(GONE);
		// Added last, so it sits above everything else, at the bottom right.
		addView(voiceBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		controls = new View[]{bottomView, playBtn, seekBar, timeText, fullBtn};
		updateVoiceBtn();
		loadingView.setVisibility(GONE);

		playBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choice is taken from the state at tap time: a playing video is paused, and
				// anything else is started.
				boolean play = !videoView.isPlaying();
				if (play) {
					start();
				} else {
					pause();
				}
				if (playerStateListener != null) {
					playerStateListener.playBtnOnClick(play);
				}
				if (mtaListener != null) {
					mtaListener.onPlayBtnClick(play);
				}
				sendMta(play ? EVENT_PLAY : EVENT_PAUSE);
			}
		});
		voiceBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// MtaListener gets the new state.
				changeVoiceState(!voiceOn);
				if (mtaListener != null) {
					mtaListener.onVoiceBtnClick(voiceOn);
				}
				sendMta(EVENT_VOICE);
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				// Both stop while the thumb is dragged, so redraws do not move it under the finger
				// and the controls stay up.
				handler.removeMessages(MSG_AUTO_HIDE);
				handler.removeMessages(MSG_PROGRESS);
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				// The target in ms is duration × progress / 1000, computed in long so the product
				// cannot overflow an int, as 3,600,000 ms × 1000 would. Example: progress 250 of a
				// 200,000 ms video seeks to 50,000 ms.
				videoView.seekTo((int) ((long) videoView.getDuration() * bar.getProgress() / 1000));
				handler.removeMessages(MSG_PROGRESS);
				// Restarts the progress loop, which the drag stopped; the first redraw comes one
				// second later.
				handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
				scheduleAutoHide();
			}
		});
		// A tap on the picture shows or hides the controls.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The play button's visibility stands for that of all the controls.
				if (playBtn.getVisibility() == VISIBLE) {
					hideControlView();
				} else {
					showControlView();
				}
			}
		});
		videoView.setOnPlayerStateListener(new IPlayerControl.OnPlayerStateListener() {
			@Override
			public void onCreatePlayer() {
				if (playerStateListener != null) {
					playerStateListener.onCreatePlayer();
				}
			}

			@Override
			public boolean onError(int what, int extra) {
				// Without a host listener this returns false.
				return playerStateListener != null && playerStateListener.onError(what, extra);
			}

			@Override
			public void onPlayerStateChanged(IPlayerControl.PlayerState state) {
				onStateChanged(state);
			}
		});
	}

	final void onStateChanged(IPlayerControl.PlayerState state) {
		if (Log.D) {
			Log.d(TAG, "onStateChanged " + state);
		}
		int playbackState;
		// Maps ijk states to the STATE_ constants: preparing is buffering; prepared, playing and
		// paused are ready; completed is ended; error and any other state are idle.
		switch (state) {
			case STATE_PREPARING:
				loadingView.setVisibility(VISIBLE);
				playbackState = STATE_BUFFERING;
				break;
			case STATE_PREPARED:
				loadingView.setVisibility(GONE);
				playbackState = STATE_READY;
				break;
			case STATE_PLAYING:
				loadingView.setVisibility(GONE);
				playBtn.setImageResource(R.drawable.ic_ijk_player_pause);
				if (bgView != null) {
					bgView.setVisibility(GONE);
				}
				setScreenOn();
				// Removing first keeps a single progress loop running, even when PLAYING arrives
				// again.
				handler.removeMessages(MSG_PROGRESS);
				handler.sendEmptyMessage(MSG_PROGRESS);
				scheduleAutoHide();
				playbackState = STATE_READY;
				break;
			case STATE_PAUSED:
				// Saving on pause lets getPlayPosition give this place to a later play of the same
				// id.
				savePosition();
				playBtn.setImageResource(R.drawable.ic_ijk_player_play);
				setScreenOff();
				showControlView();
				playbackState = STATE_READY;
				break;
			case STATE_COMPLETED:
				// The kept place is dropped, so the next play of this id starts from the
				// beginning.
				if (id != null) {
					playPositions.remove(id);
				}
				// Cleared before the listener below is called, so it hears playWhenReady false
				// together with ENDED.
				playWhenReady = false;
				playBtn.setImageResource(R.drawable.ic_ijk_player_play);
				setScreenOff();
				showControlView();
				playbackState = STATE_ENDED;
				break;
			case STATE_ERROR:
				loadingView.setVisibility(GONE);
				playBtn.setImageResource(R.drawable.ic_ijk_player_play);
				setScreenOff();
				showControlView();
				playbackState = STATE_IDLE;
				break;
			default:
				playbackState = STATE_IDLE;
				break;
		}
		if (playerStateListener != null) {
			playerStateListener.onPlayerStateChanged(playWhenReady, playbackState);
			// onCompletion follows the state change for a completed video.
			if (state == IPlayerControl.PlayerState.STATE_COMPLETED) {
				playerStateListener.onCompletion();
			}
		}
	}

	/**
	 * Opens url and plays it from position (ms); id keys the kept place, as getPlayPosition reads it,
	 * and beginTime is when the video was asked for. The play type reported is setReportParams'.
	 */
	public void setVideoPath(String url, String id, String playType, long beginTime, long position) {
		resetVideo(url, id);
		videoView.setBeginTime(beginTime);
		playWhenReady = true;
		videoView.setVideoPath(url);
		// A position of 0 or less plays from the start.
		if (position > 0) {
			videoView.seekTo((int) position);
		}
		videoView.start();
		// The controls are hidden and the loading view shown; PREPARED or PLAYING hide the loading
		// view again.
		hideControlView();
		loadingView.setVisibility(VISIBLE);
	}

	/**
	 * Like setVideoPath, from the start, but the video waits for the play button.
	 */
	public void setVideoPathNoAutoPlay(String url, String id, String playType) {
		resetVideo(url, id);
		videoView.setBeginTime(0);
		playWhenReady = false;
		videoView.setVideoPathWithoutOpen(url);
		playBtn.setImageResource(R.drawable.ic_ijk_player_play);
		showControlView();
	}

	private void resetVideo(String url, String id) {
		// Must come before the fields change: savePosition reads this.id and the current position,
		// so it stores the outgoing video's place under the outgoing id.
		savePosition();
		this.videoUrl = url;
		this.id = id;
	}

	public void start() {
		// Before any video is set there is nothing to start.
		if (TextUtils.isEmpty(videoUrl)) {
			return;
		}
		playWhenReady = true;
		videoView.start();
	}

	public void pause() {
		playWhenReady = false;
		videoView.pause();
	}

	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	public boolean isComplete() {
		return videoView.isComplete();
	}

	public boolean isSameToLast(String id) {
		// False for a null stored id, even when the id given is null too.
		return this.id != null && this.id.equals(id);
	}

	/**
	 * Lets the decoder go and keeps the place; initRenders brings the picture back from there.
	 */
	public void suspend() {
		savePosition();
		// Stops the progress loop while the decoder is let go.
		handler.removeMessages(MSG_PROGRESS);
		setScreenOff();
		videoView.suspend();
		playBtn.setImageResource(R.drawable.ic_ijk_player_play);
	}

	public void initRenders() {
		videoView.initRenders();
	}

	public void release() {
		savePosition();
		// Null removes every message and callback, so neither the progress loop nor a pending hide
		// runs after release.
		handler.removeCallbacksAndMessages(null);
		setScreenOff();
		// The volume receiver is registered on the application context and would otherwise stay
		// registered.
		unregisterVoiceReceiver();
		videoView.release();
	}

	/**
	 * Like release, but the decoder is let go on a worker thread.
	 */
	public void releaseInThread() {
		savePosition();
		handler.removeCallbacksAndMessages(null);
		setScreenOff();
		unregisterVoiceReceiver();
		videoView.releaseInThread(true);
	}

	private void savePosition() {
		// Saves only for a set id, an unfinished video and a place past 0, so a completed video's
		// removed entry is not written back.
		if (id != null && !videoView.isComplete()) {
			int position = videoView.getCurrentPosition();
			if (position > 0) {
				playPositions.put(id, (long) position);
			}
		}
	}

	/**
	 * Reported only after setMtaParams set a type; the label joins the video id and the id, e.g.
	 * "v1_a2".
	 */
	private void sendMta(String eventId) {
		if (mtaType != null) {
			JDMtaUtils.onClick(getContext(), eventId, mtaType, mtaVideoId + "_" + mtaId);
		}
	}

	public void setReportParams(String videoId, String playType, String videoUrl, String pageId) {
		setReportParams(videoId, playType, videoUrl, pageId, null, null, null, null);
	}

	/**
	 * source is not reported.
	 */
	public void setReportParams(String videoId, String playType, String videoUrl, String pageId, String source, String articleId, String referPageId, String projectId) {
		videoView.setReportParams(videoId, playType, videoUrl, pageId, source, articleId, referPageId, projectId);
	}

	/**
	 * Button taps are reported by the player itself only after this is set; title is not reported.
	 */
	public void setMtaParams(String type, String videoId, String id, String title) {
		mtaType = type;
		mtaVideoId = videoId;
		mtaId = id;
	}

	final void updateProgress() {
		long duration = videoView.getDuration();
		long position = videoView.getCurrentPosition();
		// Example: 30,000 ms of 120,000 gives 30,000 × 1000 / 120,000 = 250. An unknown duration
		// (0 or less) shows 0.
		seekBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
		// A negative duration shows as 00:00.
		timeText.setText(stringForTime(position) + " / " + stringForTime(Math.max(duration, 0)));
		if (updatePositionListener != null) {
			updatePositionListener.onUpdatePosition(position, duration);
		}
	}

	public void setOnUpdatePositionListener(OnUpdatePositionListener listener) {
		updatePositionListener = listener;
	}

	/**
	 * Examples: 65,000 ms gives "01:05"; 3,725,000 ms is 3725 s and gives "1:02:05".
	 */
	private String stringForTime(long timeMs) {
		long totalSeconds = timeMs / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;
		return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}

	/**
	 * The cover shown over the video until it plays; defaultRes stands while it loads or when it
	 * can't.
	 */
	public void setBgImg(String url, int defaultRes) {
		if (bgView == null) {
			bgView = new ImageView(getContext());
			bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Index 1 puts the cover above the video view and below the controls; it is hidden
			// when playback starts.
			addView(bgView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		bgView.setVisibility(VISIBLE);
		JDImageUtils.displayImage(url, bgView, new JDDisplayImageOptions().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes));
	}

	public void setCouldAutoHide(boolean couldAutoHide) {
		this.couldAutoHide = couldAutoHide;
		// Rescheduling at once starts the 3-second timer when turned on and cancels a pending hide
		// when turned off.
		scheduleAutoHide();
	}

	private void scheduleAutoHide() {
		// Removing first restarts the delay from each call rather than stacking hides.
		handler.removeMessages(MSG_AUTO_HIDE);
		if (couldAutoHide) {
			handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, AUTO_HIDE_DELAY);
		}
	}

	/**
	 * The header bar is shown and hidden with the controls.
	 */
	public void setAutoHideHeaderBar(View headerBar) {
		this.headerBar = headerBar;
	}

	public void hideControlView() {
		// A pending hide is not cancelled; it will find the controls hidden already.
		setControlsVisibility(GONE);
	}

	final void showControlView() {
		setControlsVisibility(VISIBLE);
		scheduleAutoHide();
	}

	private void setControlsVisibility(int visibility) {
		for (View control : controls) {
			control.setVisibility(visibility);
		}
		if (headerBar != null) {
			headerBar.setVisibility(visibility);
		}
	}

	public void showLoadingView() {
		loadingView.setVisibility(VISIBLE);
	}

	public void setUiFullScreenState(boolean fullScreen) {
		fullBtn.setSelected(fullScreen);
	}

	public void setFullBtnOnClickListener(OnClickListener listener) {
		fullBtn.setOnClickListener(listener);
	}

	public void setOnPlayerStateListener(OnPlayerStateListener listener) {
		this.playerStateListener = listener;
	}

	public void setMtaListener(MtaListener listener) {
		this.mtaListener = listener;
	}

	public void setOnPlayDurationListener(OnPlayDurationListener listener) {
		videoView.setOnPlayDurationListener(listener);
	}

	/**
	 * The activity's window stays on while this player plays; null lets it go.
	 */
	public void setKeepScreenOnActivity(Activity activity) {
		// Clears the flag on the previous activity first, while the field still points at it.
		setScreenOff();
		keepScreenOnActivity = activity;
		// A player already playing keeps the new activity's screen on at once.
		if (videoView.isPlaying()) {
			setScreenOn();
		}
	}

	private void setScreenOn() {
		// isScreenOn makes adding and clearing happen once each, however many calls come.
		if (!isScreenOn && keepScreenOnActivity != null) {
			isScreenOn = true;
			keepScreenOnActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	private void setScreenOff() {
		if (isScreenOn && keepScreenOnActivity != null) {
			isScreenOn = false;
			keepScreenOnActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public void changeVoiceState(boolean voiceOn) {
		this.voiceOn = voiceOn;
		// Volume is either full or off.
		videoView.setVolume(voiceOn ? 1f : 0f);
		updateVoiceBtn();
	}

	private void updateVoiceBtn() {
		// The button names what a tap does.
		voiceBtn.setText(voiceOn ? "静音" : "开启声音");
	}

	public void showVoiceBtn() {
		voiceBtn.setVisibility(VISIBLE);
	}

	public void hideVoiceBtn() {
		voiceBtn.setVisibility(GONE);
	}

	/**
	 * A volume key pressed while muted turns the voice on.
	 */
	public void registerVoiceReceiver() {
		// Registered once, on the application context; unregisterVoiceReceiver or release must
		// undo it.
		if (voiceReceiver == null) {
			voiceReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (!voiceOn) {
						changeVoiceState(true);
					}
				}
			};
			getContext().getApplicationContext().registerReceiver(voiceReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
		}
	}

	public void unregisterVoiceReceiver() {
		if (voiceReceiver != null) {
			try {
				// Throws IllegalArgumentException for a receiver that is not registered; the field
				// is cleared anyway.
				getContext().getApplicationContext().unregisterReceiver(voiceReceiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			voiceReceiver = null;
		}
	}
}
