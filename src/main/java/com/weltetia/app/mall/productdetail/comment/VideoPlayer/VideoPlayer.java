/*
 * A video player view that wraps the package's VideoView with top and bottom control bars, a seek
 * bar, time labels, a cover image, a loading spinner, a network-error panel and an error dialog.
 * The host calls showCover and setVideoUri, which shows the loading state, then startPlayback; the
 * view's own MediaPlayer callbacks then drive the UI. onPrepared enables the controls, and the
 * handler's message 2 leads into updateProgress, which fills the seek bar and time labels and
 * watches for stalled playback. isLoading, lastProgress, progress and bufferProgress are shared
 * between updateProgress, the loading helpers and the click handlers.
 */
package com.weltetia.app.mall.productdetail.comment.VideoPlayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.corelib.utils.Log;

import java.util.Formatter;
import java.util.Locale;

public class VideoPlayer extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener {

	Context context;
	VideoView videoView;
	private RelativeLayout topBar, bottomBar;
	TextView currentTimeView, totalTimeView;
	private ImageButton playButton, screenButton;
	SeekBar seekBar;
	private Uri videoUri;
	private StringBuilder formatBuilder;
	private Formatter formatter;
	private ProgressDialog loadingDialog;
	private TextView titleView;
	private ImageButton closeButton;
	private ImageButton restartButton;
	private SimpleDraweeView coverImage;
	private ProgressBar loadingBar;
	private LinearLayout netErrorLayout;
	private TextView retryView;
	/**
	 * Playback position on the seek bar's 0..1000 scale, as last computed by updateProgress.
	 */
	public int progress = 0;
	/**
	 * Progress from the previous updateProgress call; zero turns off stall detection for the next
	 * call.
	 */
	int lastProgress = 0;
	/**
	 * Buffered fraction on the same 0..1000 scale, which is the buffer percentage times ten.
	 */
	int bufferProgress = 0;
	/**
	 * Set by release so that showErrorDialog shows nothing once the player has been stopped on
	 * purpose.
	 */
	private boolean released = false;
	private boolean controlsEnabled = false;

	final Handler handler = new PlayerHandler(this);
	/**
	 * Guards showLoading and hideLoading so the spinner and the delayed message 3 are handled only
	 * on a real state change.
	 */
	boolean isLoading = false;
	SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

	public VideoPlayer(Context context) {
		super(context);
		initViews();
	}

	public VideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	/**
	 * The flag is set before stopPlayback, so an error raised while stopping does not open the
	 * dialog.
	 */
	public final void release() {
		released = true;
		if (null != videoView) {
			videoView.stopPlayback();
		}
	}

	/**
	 * Views must be looked up only after inflate has attached the layout. The controls stay
	 * disabled until onPrepared enables them.
	 */
	private void initViews() {
		context = getContext();
		inflate(context, R.layout.lib_pd_video_player, this);
		coverImage = (SimpleDraweeView) findViewById(R.id.loadingCover);
		videoView = (VideoView) findViewById(R.id.videoView);
		topBar = (RelativeLayout) findViewById(R.id.topView);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom);
		currentTimeView = (TextView) findViewById(R.id.thisTime);
		totalTimeView = (TextView) findViewById(R.id.totalTime);
		playButton = (ImageButton) findViewById(R.id.start);
		screenButton = (ImageButton) findViewById(R.id.screen);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		netErrorLayout = (LinearLayout) findViewById(R.id.netErrorLayout);
		retryView = (TextView) findViewById(R.id.retry);
		retryView.setOnClickListener(this);
		this.setOnTouchListener(this);
		topBar.setOnTouchListener(this);
		bottomBar.setOnTouchListener(this);
		playButton.setOnClickListener(this);
		screenButton.setOnClickListener(this);
		videoView.setOnPreparedListener((MediaPlayer.OnPreparedListener) this);
		videoView.setOnErrorListener((MediaPlayer.OnErrorListener) this);
		videoView.setOnCompletionListener((MediaPlayer.OnCompletionListener) this);
		videoView.setOnInfoListener((MediaPlayer.OnInfoListener) null);
		screenButton.setOnClickListener(this);
		seekBar = (SeekBar) findViewById(R.id.progress);
		// A 1000-step scale gives 0.1% resolution; updateProgress and the buffer value are both
		// scaled to it.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(seekListener);
		formatBuilder = new StringBuilder();
		// The Formatter appends into formatBuilder, so formatTime clears the builder before each
		// use.
		formatter = new Formatter(formatBuilder, Locale.getDefault());
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage("视频加载中，请稍后……");
		titleView = (TextView) findViewById(R.id.title);
		closeButton = (ImageButton) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		restartButton = (ImageButton) findViewById(R.id.restart);
		restartButton.setOnClickListener(this);
		setControlsEnabled(false);
	}

	private void setControlsEnabled(boolean enabled) {
		controlsEnabled = enabled;
		if (enabled) {
			seekBar.setEnabled(true);
			playButton.setEnabled(true);
		} else {
			seekBar.setEnabled(false);
			playButton.setEnabled(false);
		}
	}

	/**
	 * A null or empty URL leaves the cover untouched. One placeholder drawable covers the loading,
	 * failed and empty-URI cases.
	 */
	public final void showCover(String coverUrl) {
		if (!TextUtils.isEmpty(coverUrl)) {
			JDDisplayImageOptions options = new JDDisplayImageOptions().showImageForEmptyUri(R.drawable.lib_pd_player_fail_bg)
					.showImageOnFail(R.drawable.lib_pd_player_fail_bg)
					.showImageOnLoading(R.drawable.lib_pd_player_fail_bg);
			JDImageUtils.displayImage(coverUrl, coverImage, options);
		}
	}

	/**
	 * A null URI is ignored. The spinner is shown before loading starts and stays up until
	 * onPrepared or an error hides it.
	 */
	public final void setVideoUri(Uri vedioUri) {
		if(vedioUri != null){
            showLoading();
            this.videoUri = vedioUri;
            videoView.setVideoURI(videoUri, null);
        }
	}

	/**
	 * Resetting lastProgress makes the first progress update after a start skip the stall check.
	 */
	public final void startPlayback() {
		lastProgress = 0;
		restartButton.setVisibility(View.GONE);
		videoView.start();
		handler.sendEmptyMessage(2);
	}

	/**
	 * Bars are set to GONE only when the animation ends, so they still count as visible while they
	 * slide out. clearAnimation cancels an entry animation that is still running.
	 */
	public final void hideControls() {
		if (topBar.getVisibility() != View.VISIBLE)
			return;
		Animation animTop = AnimationUtils.loadAnimation(context, R.anim.lib_pd_option_leave_from_top);
		Animation animBottom = AnimationUtils.loadAnimation(context, R.anim.lib_pd_option_leave_from_bottom);
		topBar.clearAnimation();
		bottomBar.clearAnimation();
		animTop.setAnimationListener(new BarsVisibilityListener(View.GONE));
		animBottom.setAnimationListener(new BarsVisibilityListener(View.GONE));
		topBar.startAnimation(animTop);
		bottomBar.startAnimation(animBottom);
	}

	/**
	 * Any pending message 1 is removed, and it is rescheduled after 5 seconds only when canHide is
	 * true; showLoading passes false.
	 */
	private void showControls(boolean canHide) {
		if (topBar.getVisibility() != View.VISIBLE) {
			Animation animTop = AnimationUtils.loadAnimation(context, R.anim.lib_pd_option_entry_from_top);
			Animation animBottom = AnimationUtils.loadAnimation(context, R.anim.lib_pd_option_entry_from_bottom);
			animTop.setAnimationListener(new BarsVisibilityListener(View.VISIBLE));
			animBottom.setAnimationListener(new BarsVisibilityListener(View.VISIBLE));
			topBar.startAnimation(animTop);
			bottomBar.startAnimation(animBottom);
			handler.removeMessages(1);
			if (canHide) {
				handler.sendMessageDelayed(handler.obtainMessage(1), 5000);
			}
		}
	}

	/**
	 * Applies the chosen visibility to both bars when an animation ends. A mode other than VISIBLE
	 * or GONE does nothing.
	 */
	final class BarsVisibilityListener implements Animation.AnimationListener {

		private int mode = -1;

		public BarsVisibilityListener(int mode) {
			this.mode = mode;
		}

		@Override
		public final void onAnimationStart(Animation animation) {
		}

		@Override
		public final void onAnimationEnd(Animation animation) {
			switch (mode) {
			case View.VISIBLE:
				topBar.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				break;
			case View.GONE:
				topBar.setVisibility(View.GONE);
				bottomBar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
		}
	}

	@Override
	public void onClick(View v) {
		if (Log.D) {
			Log.d("videoPlayer", "onClick");
		}
		switch (v.getId()) {
		case R.id.start:
			restartButton.setVisibility(View.GONE);
			togglePlayPause();
			handler.sendEmptyMessage(2);
			break;
		// The close, screen and other Activity casts need the view to be created with an Activity
		// context.
		case R.id.close:
			((Activity) context).finish();
			break;
		case R.id.restart:
			// After completion the player is stopped at the start, so the toggle that follows
			// starts playback again.
			videoView.seekTo(0);
			togglePlayPause();
			handler.sendEmptyMessage(2);
			restartButton.setVisibility(View.GONE);
			break;
		case R.id.retry:
			hideNetError();
			showLoading();
			RetryThread retryThread = new RetryThread(this);
			retryThread.start();
			break;
		case R.id.screen:
			// Any requested orientation other than portrait, including unspecified, leads to a
			// request for portrait.
			if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				//切换成横向
				((Activity) context).setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				screenButton.setBackgroundResource(R.drawable.lib_pd_shrink_video);
				JDMtaUtils.onClick(context, "CommentsShare_VideoFullScreen", context.getClass().getName());
			} else {
				//切换成纵向
				((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				screenButton.setBackgroundResource(R.drawable.lib_pd_enlarge_video);
			}
			break;
		}
	}

	/**
	 * Milliseconds are cut down to whole seconds. For example, 3,725,000 ms becomes 3725 s and is
	 * shown as 1:02:05, while 65,000 ms is shown as 01:05.
	 */
	private String formatTime(int position) {
		position /= 1000;
		int seconds = position % 60;
		int minutes = (position / 60) % 60;
		int hours = position / 3600;
		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format(
				"%02d:%02d", minutes, seconds).toString();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The icon follows the real player state, so it must be called after any start or pause.
	 */
	private void updatePlayButton() {
		if (videoView.isPlaying()) {
			playButton.setBackgroundResource(R.drawable.lib_pd_pause_video);
		} else {
			playButton.setBackgroundResource(R.drawable.lib_pd_play_video);
		}
	}

	private void togglePlayPause() {
		hideLoading();
		restartButton.setVisibility(View.GONE);
		// Whether to pause or resume is decided by the player's current state, not by a stored
		// flag.
		if (videoView.isPlaying()) {
			videoView.pause();
			JDMtaUtils.onClick(context, "CommentsShare_VideoPause", context.getClass().getName());
		} else {
			videoView.start();
		}
		updatePlayButton();
	}

	/**
	 * Touches on the bars are consumed and do not toggle them. A press anywhere else toggles the
	 * bars on ACTION_DOWN and returns false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.bottom:
		case R.id.topView:
			break;
		default:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (topBar.getVisibility() == View.VISIBLE) {
					hideControls();
				} else {
					showControls(true);
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if (Log.D) {
			Log.d("VideoPlayer", "onCompletion");
		}
		// The restart button and icon are updated first, then the position goes back to zero for a
		// replay.
		showRestart();
		videoView.seekTo(0);
	}

	final void showRestart() {
		hideLoading();
		restartButton.setVisibility(View.VISIBLE);
		updatePlayButton();
	}

	@Override
	public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
		if (Log.D) {
			Log.d("VideoPlayer", "onError-->" + arg1 + "  " + arg2);
		}
		// The extra code is checked. An IO error shows the network panel only when no network is
		// available, and is otherwise ignored. Every other code opens the error dialog. The method
		// returns true in all cases.
		switch (arg2) {
		case MediaPlayer.MEDIA_ERROR_IO:
			if (!NetUtils.isNetworkAvailable()) {
				showNetError();
			}
			break;
		default:
			showErrorDialog();
			break;
		}
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	    setControlsEnabled(true);
		if (Log.D) {
			Log.d("VideoPlayer", "onPrepared " + videoView.getBufferPercentage());
		}
		// The cover hides the empty video surface until playback is ready. The message 1 timer
		// restarts at 5 seconds.
		coverImage.setVisibility(View.GONE);
		handler.sendEmptyMessage(2);
		hideLoading();
		handler.removeMessages(1);
		handler.sendMessageDelayed(handler.obtainMessage(1), 5000);

	}

	/**
	 * Returns the current position in milliseconds and updates the seek bar and time labels. With
	 * a position of 30,000 and a duration of 120,000, the progress is 250; a buffer of 40% gives
	 * 400.
	 */
	int updateProgress() {
		int position = videoView.getCurrentPosition();
		int duration = videoView.getDuration();
		if (Log.D) {
			Log.d("videoplayer", "progress-->" + position * 1000L / duration + "   buffer--"
					+ videoView.getBufferPercentage() * 10);
		}
		if (seekBar != null) {
			// A duration of zero or less leaves progress at its previous value.
			if (duration > 0) {
				long pos = 1000L * position / duration;
				seekBar.setProgress((int) pos);
				progress = (int) pos;
			}
			int bufPercent = videoView.getBufferPercentage();
			seekBar.setSecondaryProgress(bufPercent * 10);
			bufferProgress = bufPercent * 10;
		}
		// progress not advancing while playing means playback stalled
		if (videoView.isPlaying() && lastProgress != 0 && progress != 0 && progress <= bufferProgress
				&& bufferProgress != 1000) {
			// Unchanged progress starts loading, or shows the network panel when offline. Progress
			// that has moved again clears the loading state.
			if (lastProgress == progress && !isLoading) {
				if (!NetUtils.isNetworkAvailable()) {
					showNetError();
				} else {
					if (Log.D) {
						Log.d("ProgressState", "showloading");
					}
					showLoading();
				}
			} else if (lastProgress != progress && isLoading) {
				hideLoading();
			}
		}
		// Stored on every call so the next call compares against this one.
		lastProgress = progress;
		if (null != totalTimeView) {
			totalTimeView.setText(formatTime(duration));
		}
		if (null != currentTimeView) {
			currentTimeView.setText(formatTime(position));
		}
		return position;
	}

	/**
	 * Only the first call shows the spinner, schedules message 3 after 30 seconds and shows the
	 * bars without scheduling their auto-hide. Later calls just keep isLoading true.
	 */
	public final void showLoading() {
		if (!isLoading) {
			loadingBar.setVisibility(View.VISIBLE);
			handler.sendEmptyMessageDelayed(3, 30000);
			showControls(false);
		}
		isLoading = true;
	}

	/**
	 * Removes the pending message 3 so it cannot fire after loading has ended.
	 */
	final void hideLoading() {
		if (isLoading) {
			loadingBar.setVisibility(View.GONE);
			handler.removeMessages(3);
		}
		isLoading = false;
	}

	/**
	 * Playback is paused so it does not go on while the panel is shown; retry hides the panel
	 * again.
	 */
	final void showNetError() {
		hideLoading();
		netErrorLayout.setVisibility(View.VISIBLE);
		videoView.pause();
	}

	private void hideNetError() {
		netErrorLayout.setVisibility(View.GONE);
	}

	/**
	 * The spinner and network panel are cleared and playback is stopped before the dialog appears.
	 */
	final void showErrorDialog() {
		if (released) {
			return;
		}
		hideLoading();
		hideNetError();
		videoView.stopPlayback();
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(context, "视频君已送去抢救，请稍后再来探望~",
				"确定");
		dialog.setOnLeftButtonClickListener(new ErrorDialogListener(this, dialog));
		dialog.show();
	}
}
