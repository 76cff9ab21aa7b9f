/*
 * Wraps IjkVideoView to send two analytics events through JDMtaUtils. A start event goes out on
 * the first STATE_PLAYING after a path is set, and a duration event goes out each time a stretch
 * of playback ends. The constructor installs a private ReportListener on the parent class so it
 * sees every state change, while the public setOnPlayerStateListener only stores the caller's
 * listener for ReportListener to forward to. segmentStart holds where the open stretch began;
 * endSegment folds it into playedTime and reports. Setting a new path closes any open stretch and
 * clears the counters.
 */
package com.weltetia.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * IjkVideoView that reports its playback: the first start, and each stretch played (time played
 * so far, place reached, length, in ms) once setReportParams has named the video.
 */
public class IjkVideoViewWithReport extends IjkVideoView {

	static final String EVENT_PLAY_START = "Video_PlayStart";
	static final String EVENT_PLAY_DURATION = "Video_PlayDuration";

	private IPlayerControl.OnPlayerStateListener outListener;
	private AutoReportPlayer.OnPlayDurationListener playDurationListener;
	private long beginTime;
	private boolean started;
	private boolean complete;
	/**
	 * -1 means no stretch is open. Pause, completion, seek, stop, suspend and release each call
	 * endSegment, which closes the stretch and sets this back to -1, so a stretch is never counted
	 * twice.
	 */
	private long segmentStart = -1;
	/**
	 * Sum of all closed stretches since the last path change, in ms of media time.
	 */
	private long playedTime;

	private String reportVideoId;
	private String reportPlayType;
	private String reportVideoUrl;
	private String reportPageId;
	private String reportArticleId;
	private String reportReferPageId;
	private String reportProjectId;

	public IjkVideoViewWithReport(Context context) {
		this(context, null);
	}

	public IjkVideoViewWithReport(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPlayerStateListener(new ReportListener());
	}

	/**
	 * The caller's listener hears every event after the report has been made.
	 */
	@Override
	public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
		outListener = listener;
	}

	final void setOnPlayDurationListener(AutoReportPlayer.OnPlayDurationListener listener) {
		playDurationListener = listener;
	}

	/**
	 * When the video was asked for, so that the first start reports the wait; 0 reports none.
	 */
	final void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	final boolean isComplete() {
		return complete;
	}

	/**
	 * source is not reported.
	 */
	public void setReportParams(String videoId, String playType, String videoUrl, String pageId, String source, String articleId, String referPageId, String projectId) {
		reportVideoId = videoId;
		reportPlayType = playType;
		reportVideoUrl = videoUrl;
		reportPageId = pageId;
		reportArticleId = articleId;
		reportReferPageId = referPageId;
		reportProjectId = projectId;
	}

	@Override
	public void setVideoPath(String path) {
		resetReport();
		super.setVideoPath(path);
	}

	@Override
	public void setVideoPathWithoutOpen(String path) {
		resetReport();
		super.setVideoPathWithoutOpen(path);
	}

	private void resetReport() {
		endSegment();
		started = false;
		complete = false;
		playedTime = 0;
	}

	@Override
	public void start() {
		// Clearing it on restart makes the next stretch end at the current position again rather
		// than at the full length.
		complete = false;
		super.start();
	}

	/**
	 * A jump ends the stretch played so far; the next one begins where it lands.
	 */
	@Override
	public void seekTo(int msec) {
		// Read first, so a new stretch is opened only when playback was running; after a seek
		// while paused, the next STATE_PLAYING opens one instead.
		boolean playing = isPlaying();
		endSegment();
		super.seekTo(msec);
		if (playing) {
			// The new stretch starts at the seek target. Playing at 10000 ms and seeking to 40000,
			// the next close counts from 40000, not from 10000.
			segmentStart = msec;
		}
	}

	@Override
	public void suspend() {
		endSegment();
		super.suspend();
	}

	@Override
	public void stop() {
		endSegment();
		super.stop();
	}

	@Override
	public void releaseInThread(boolean clearPath) {
		endSegment();
		super.releaseInThread(clearPath);
	}

	final void endSegment() {
		if (segmentStart < 0) {
			return;
		}
		long total = getDuration();
		// After completion the end is taken as the full length: a stretch from 50000 ms in a 60000
		// ms video adds 10000.
		long end = complete ? total : getCurrentPosition();
		// A stretch that ends at or before its start adds nothing, but it is still reported.
		if (end > segmentStart) {
			playedTime += end - segmentStart;
		}
		segmentStart = -1;
		if (playDurationListener != null) {
			playDurationListener.onChange(playedTime, end, total);
		}
		// The value is playedTime_end_total, for example 10000_60000_60000; report drops it while
		// no video id has been set.
		report(EVENT_PLAY_DURATION, playedTime + "_" + end + "_" + total);
	}

	private void report(String eventId, Object value) {
		if (reportVideoId == null) {
			return;
		}
		// Fields are joined by string concatenation, so any that were never set appear as the text
		// null.
		String param = reportVideoId + "_" + reportPlayType + "_" + reportArticleId + "_" + reportProjectId + "_" + value;
		JDMtaUtils.sendCommonData(getContext(), eventId, param, "", reportPageId, reportReferPageId, "", reportVideoUrl);
	}

	private class ReportListener implements IPlayerControl.OnPlayerStateListener {

		@Override
		public void onPlayerStateChanged(IPlayerControl.PlayerState playerState) {
			switch (playerState) {
				case STATE_PLAYING:
					if (!started) {
						started = true;
						// A beginTime of 0 or less reports a wait of 0. Asked for at 1000 and
						// playing at 3500 wall-clock ms, it reports 2500.
						report(EVENT_PLAY_START, beginTime > 0 ? System.currentTimeMillis() - beginTime : 0);
					}
					// Every entry into playing, a resume after pause included, opens a new stretch
					// at the current position.
					segmentStart = getCurrentPosition();
					break;
				case STATE_PAUSED:
					endSegment();
					break;
				case STATE_COMPLETED:
					complete = true;
					endSegment();
					break;
				default:
					break;
			}
			// Forwarded after the report work, so the caller sees each state with the counters
			// already updated.
			if (outListener != null) {
				outListener.onPlayerStateChanged(playerState);
			}
		}

		@Override
		public void onCreatePlayer() {
			if (outListener != null) {
				outListener.onCreatePlayer();
			}
		}

		@Override
		public void onPrepared(long duration) {
			if (outListener != null) {
				outListener.onPrepared(duration);
			}
		}

		@Override
		public void onCompletion() {
			if (outListener != null) {
				outListener.onCompletion();
			}
		}

		@Override
		public void onSeekComplete() {
			if (outListener != null) {
				outListener.onSeekComplete();
			}
		}

		@Override
		public void onVideoSizeChanged(int width, int height) {
			if (outListener != null) {
				outListener.onVideoSizeChanged(width, height);
			}
		}

		@Override
		public boolean onError(int what, int extra) {
			// With no caller listener, the error and info callbacks return false.
			return outListener != null && outListener.onError(what, extra);
		}

		@Override
		public boolean onPlayerError(int what, int extra) {
			return outListener != null && outListener.onPlayerError(what, extra);
		}

		@Override
		public boolean onInfo(int what, int extra) {
			return outListener != null && outListener.onInfo(what, extra);
		}

		@Override
		public boolean onPlayerInfo(int what, int extra) {
			return outListener != null && outListener.onPlayerInfo(what, extra);
		}
	}
}
