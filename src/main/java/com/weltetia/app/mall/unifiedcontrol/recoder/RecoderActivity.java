/*
 * Recording dialog in which the user records a voice clip of up to three minutes, can finish it
 * after ten seconds, then replays or resets it. AudioRecorder reports progress to
 * onRecordingProgress, which posts a TimeUpdateRunnable to update the clock, playedTime and the
 * finish state. onRecordingSaved supplies audioPath for MediaPlayer playback, whose clock
 * PlaybackTimer drives. The listener classes call the package-private methods and fields, so
 * isStop, isPause and finishEnabled are shared state. onPause stops recording and pauses playback,
 * and onResume restores the idle, finished or playing state from those flags.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import java.io.IOException;

public class RecoderActivity extends BaseActivity implements AudioRecorder.RecorderCallback {
    ImageView startButton;
    /**
     * Playback position in ms, written by PlaybackTimer; startPlayback subtracts it from
     * playedTime to size the next countdown.
     */
    long playbackProgress = 0L;
    String audioPath;
    /**
     * Set when playback is paused part-way, so onResume continues it from currentPosition.
     */
    boolean isPause = false;
    /**
     * Clip length in ms, overwritten by every recording progress report.
     */
    long playedTime;
    /**
     * Set once recording passes ten seconds; the start button and onResume then finish the
     * recording instead of starting over.
     */
    boolean isStop = false;
    ImageView playButton;
    private RecoderTimeView recordTimeView;
    private ImageView recordAnimView;
    private ImageView resetButton;
    private LinearLayout finishLayout;
    TextView hintText;
    private TextView closeText;
    private TextView messageText;
    private TextView publishText;
    /**
     * The AudioRecorder that does the recording and calls back into this activity.
     */
    private AudioRecorder startTime;
    /**
     * Recording animation, taken from recordAnimView after its animation list is set.
     */
    private AnimationDrawable timeView;
    private MediaPlayer mediaPlayer;
    private String TAG = "RecoderActivity";
    // Set once the recording is long enough to be finished.
    boolean finishEnabled = false;
    /**
     * Player position in ms captured on pause; zero means play from the start.
     */
    private int currentPosition = 0;
    private MyCountdownTimer playbackTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep the screen on while this dialog is shown.
        getWindow().setFlags(128, 128);
        setContentView(R.layout.activity_recoder_dialog);
        this.recordAnimView = (ImageView)findViewById(R.id.record_audio);
        this.startButton = (ImageView)findViewById(R.id.record_start);
        this.playButton = (ImageView)findViewById(R.id.record_play);
        this.resetButton = (ImageView)findViewById(R.id.record_reset);
        this.finishLayout = (LinearLayout)findViewById(R.id.record_finish);
        this.recordTimeView = (RecoderTimeView)findViewById(R.id.record_time);
        this.closeText = (TextView)findViewById(R.id.record_close);
        this.messageText = (TextView)findViewById(R.id.record_message);
        this.publishText = (TextView)findViewById(R.id.record_publish);
        this.hintText = (TextView)findViewById(R.id.record_hint);
        this.recordAnimView.setImageResource(R.drawable.recoder_animlist);
        this.initView();
        this.timeView = (AnimationDrawable)this.recordAnimView.getDrawable();
        this.startTime = new AudioRecorder();
        this.startTime.setCallback(this);
        this.startButton.setOnClickListener(new StartClickListener(this));
        this.closeText.setOnClickListener(new CloseClickListener(this));
        this.resetButton.setOnClickListener(new ResetClickListener(this));
        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.publishText.setOnClickListener(new PublishClickListener(this));
    }

    /**
     * Reuses one MediaPlayer; a used player must be reset before its data source can be set again.
     */
    final void startPlayback(boolean seekToStart) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }

        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            // seekToStart clears both saved positions, so the player and the countdown both start
            // at zero.
            if (seekToStart) {
                currentPosition = 0;
                playbackProgress = 0L;
            }

            // Seeks only to a position strictly inside the clip; zero, or a position at or past
            // playedTime, plays from the beginning.
            if (currentPosition < playedTime && currentPosition > 0) {
                mediaPlayer.seekTo(currentPosition);
            }

            mediaPlayer.start();
            playButton.setImageResource(R.drawable.record_pause);
            playButton.setClickable(false);
            // Cancels the old countdown first, so only one timer updates the clock.
            stopTimer();
            // The countdown covers only the unplayed rest and ticks every 500 ms; stopTimer
            // cancels it with the same id, 123.
            playbackTimer = new PlaybackTimer(this, playedTime - playbackProgress, 500L, 123);
            playbackTimer.start();
        } catch (IOException exception) {
            if (Log.D) {
                Log.e(TAG, "播放失败");
                playButton.setImageResource(R.drawable.record_play);
                playButton.setClickable(true);
                isPause = false;
            }

        }
    }

    final void startRecording() {
        // Does nothing when the recorder says it cannot record.
        if (startTime.canRecord(this)) {
            // The start button stays unclickable until TimeUpdateRunnable enables finishing after
            // ten seconds.
            startButton.setClickable(false);
            recordAnimView.setVisibility(View.VISIBLE);
            timeView.start();
            messageText.setText("语音录入中~");
            hintText.setVisibility(View.VISIBLE);
            startTime.beginRecording(this);
            startButton.setImageResource(R.drawable.record_finish_unusable);
        }
    }

    final void finishRecording() {
        // Clearing isStop keeps a later start click or onResume from finishing a second time.
        isStop = false;
        startTime.stopRecording();
        messageText.setText("录音完成~");
        recordTimeView.setFinishTime();
        timeView.stop();
        this.hintText.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        this.finishLayout.setVisibility(View.VISIBLE);
        // Publish gets its active text colour as a packed ARGB int; initView sets the inactive
        // one.
        publishText.setTextColor(-905168);
        publishText.setClickable(true);
    }

    /**
     * Returns the controls to the idle, nothing-recorded state and clears finishEnabled, isPause
     * and currentPosition. It is called from onCreate, from the reset button, and from onResume
     * when no recording was finished.
     */
    final void initView() {
        this.messageText.setText("开始录音吧~");
        this.startButton.setImageResource(R.drawable.record_start);
        this.recordTimeView.setTextEnd("/03:00");
        this.recordTimeView.setTextTime("00", "00");
        this.startButton.setVisibility(View.VISIBLE);
        this.finishLayout.setVisibility(View.GONE);
        this.hintText.setVisibility(View.INVISIBLE);
        this.recordAnimView.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.VISIBLE);
        this.playButton.setImageResource(R.drawable.record_play);
        this.playButton.setClickable(true);
        this.publishText.setTextColor(-3421237);
        this.startButton.setClickable(true);
        this.publishText.setClickable(false);
        this.finishEnabled = false;
        this.isPause = false;
        this.currentPosition = 0;
    }

    /**
     * Takes milliseconds and splits them into whole hours, minutes and seconds, clamping negative
     * parts to zero. For example, 3725000 gives 1, 2 and 5.
     */
    public long[] toHMS(long seconds) {
        long hours = seconds / 1000L / 60L / 60L;

        long minutes = (seconds - hours * 60L * 60L * 1000L) / 1000L / 60L;
        long remainingSeconds = seconds / 1000L - hours * 60L * 60L - minutes * 60L;
        if (hours < 0L) {
            hours = 0L;
        }

        if (minutes < 0L) {
            minutes = 0L;
        }

        if (remainingSeconds < 0L) {
            remainingSeconds = 0L;
        }

        return new long[]{hours, minutes, remainingSeconds};
    }

    @Override
    public void onRecordingProgress(double level, long elapsedMillis) {
        // Hands the elapsed time to a TimeUpdateRunnable through post instead of updating views
        // here; the level argument is not used.
        post(new TimeUpdateRunnable(this, elapsedMillis));
    }

    /**
     * Shows only minutes and seconds, padded to two digits, so {0, 3, 7} shows as 03 and 07. Hours
     * are dropped, which the 180-second auto-finish allows. Any exception, such as one from a
     * too-short array, is printed and ignored.
     */
    public void setDateDrawable(long[] time) {
        try {
            String minutes = time[1] + "";
            String seconds = time[2] + "";

            if (minutes.length() <= 1) {
                minutes = "0" + minutes;
            }

            if (seconds.length() <= 1) {
                seconds = "0" + seconds;
            }

            this.recordTimeView.setTextTime(minutes, seconds);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A GONE finish layout means no recording was finished. A recording stopped by onPause
        // after the ten-second mark is finished now; otherwise the screen goes back to idle. If
        // the finished layout is showing, playback paused by onPause resumes from currentPosition.
        if (this.finishLayout.getVisibility() == View.GONE) {
            if (this.isStop) {
                this.finishRecording();
            } else {
                this.initView();
            }
        } else if (this.isPause) {
            this.startPlayback(false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    /**
     * Always stops recording. Only if the player is playing does it cancel the countdown, pause,
     * and store the position and isPause for onResume.
     */
    final void pausePlayback() {
        startTime.stopRecording();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopTimer();
            mediaPlayer.pause();
            currentPosition = mediaPlayer.getCurrentPosition();
            isPause = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Nulls the field after releasing, so a later startPlayback creates a new player.
     */
    final void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopTimer();
            }

            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRecordingSaved(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * Uses the same id, 123, that startPlayback created the timer with.
     */
    private void stopTimer() {
        if (playbackTimer != null) {
            playbackTimer.cancel(123);
        }
    }

    /**
     * Starts at once if all three storage and audio permissions are already granted; otherwise
     * recording starts only when the helper reports a grant through PermissionGrantCallback.
     */
    final void checkPermissionAndStart() {
        if (PermissionHelper.hasGrantedPermissions(this, PermissionHelper.generateBundle("recoder", this.getClass().getSimpleName(), "onClick"), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, true, new PermissionGrantCallback(this))) {
            startRecording();
        }
    }
}
