/*
 * Video player view that inflates a controller layout around a VideoView, with a cover image, top
 * and bottom control bars, a loading spinner and a network error panel. A Handler runs three
 * timers: a 15 second loading timeout that opens an error dialog, a delayed auto-hide of the bars,
 * and a progress tick about once a second. Each tick updates the time label and compares the
 * position with the previous tick to spot stalls. Callers set the URI, which shows loading, and
 * then call start. onPrepared hides the cover and the loading spinner, and onDestory stops
 * playback and blocks later error dialogs.
 */
package com.weltetia.common.videoplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.Formatter;
import java.util.Locale;

public class LiveVideoPlayer extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, View.OnTouchListener {
    /**
     * 加载超时时长
     */
    private static final int TIME_OUT = 15000;
    /**
     * Handler message codes; messages are removed and re-posted by these values, so they must stay
     * distinct.
     */
    private static final int TIME_OUT_WHAT = 3;
    /**
     * Milliseconds the control bars stay visible after show(true) before they auto-hide.
     */
    private static final int SHOW_TIME_MAX = 5000;
    private static final int HIDE_WHAT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * 显示与关闭
     */
    private RelativeLayout mTopView;
    private RelativeLayout mBottomView;
    /**
     * 播放时长
     */
    private TextView mPlayTime;
    /**
     * 播放时间格式转换
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    /**
     * 全屏播放
     */
    private ImageButton mScreenBtn;
    Context mContext;
    VideoView mVideoView;
    private SimpleDraweeView cover;
    private ProgressBar loadingBar;
    private LinearLayout mNetErrorLayout;
    private TextView mRetry;
    /**
     * 视频地址 Uri
     */
    private Uri mUri;
    private TextView mTitle;
    private ImageButton mClose;
    /**
     * A Handler built with no Looper argument is bound to the thread that constructs this view,
     * normally the UI thread, so all three timers run there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Log.D) {
                Log.d("VideoPlayer", "handler   " + msg.what);
            }
            switch (msg.what) {
                case TIME_OUT_WHAT:
                    // Fires only if hideLoading did not cancel the timeout within TIME_OUT.
                    showErrorDialog();
                    break;
                case HIDE_WHAT:
                    hide();
                    break;
                case (SHOW_PROGRESS): {
                    // 更新进度
                    int pos = setProgress();
                    // 播放中时对齐到下一整秒再次刷新
                    if (mVideoView.isPlaying()) {
                        // The delay lands on the next whole second, e.g. pos 2300 gives 700 ms;
                        // once the video stops playing nothing is re-posted and the loop ends.
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                }
                break;
            }
        }

    };
    /**
     * Positions in ms of the current and previous tick, compared by progressState to detect a
     * stall.
     */
    private int thisProgress = 0;
    private int oldProgress = 0;
    /**
     * Set by onDestory so that showErrorDialog returns early after teardown.
     */
    private boolean isDestory = false;
    public LiveVideoPlayer(Context context) {
        super(context);
        initView();
    }

    public LiveVideoPlayer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveVideoPlayer(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
    /**
     * Cancels the loading timeout and stops playback; through isDestory, any later showErrorDialog
     * call also returns at once.
     */
    public void onDestory() {
        isDestory = true;
        mHandler.removeMessages(TIME_OUT_WHAT);
        if (mVideoView!=null) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * Registers this view as click, touch and MediaPlayer listener on the inflated children, so
     * each lookup here must find its view in the layout or the listener calls throw.
     */
    private void initView() {
        mContext = getContext();
        inflate(mContext, R.layout.uni_video_live_controller, this);
        cover = (SimpleDraweeView) findViewById(R.id.loadingCover);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        mTopView = (RelativeLayout) findViewById(R.id.topView);
        mBottomView = (RelativeLayout) findViewById(R.id.bottom);
        mPlayTime = (TextView) findViewById(R.id.playTime);
        mScreenBtn = (ImageButton) findViewById(R.id.screen);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        mNetErrorLayout = (LinearLayout) findViewById(R.id.netErrorLayout);
        mRetry = (TextView) findViewById(R.id.retry);
        mRetry.setOnClickListener(this);
        setOnTouchListener(this);
        mTopView.setOnTouchListener(this);
        mBottomView.setOnTouchListener(this);
        mScreenBtn.setOnClickListener(this);

        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnTouchListener(this);

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        mTitle = (TextView) findViewById(R.id.title);
        mClose = (ImageButton) findViewById(R.id.close);

        mClose.setOnClickListener(this);
    }

    public void setTitle(String title){
        if(title!=null){
            mTitle.setText(title);
        }
    }

    public void setCoverUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            JDDisplayImageOptions build = new JDDisplayImageOptions()
                    .showImageForEmptyUri(R.drawable.vd_player_fail_bg)
                    .showImageOnFail(R.drawable.vd_player_fail_bg)
                    .showImageOnLoading(R.drawable.vd_player_fail_bg);
            JDImageUtils.displayImage(url, cover, build);
        }
    }

    /**
     * Shows loading before setting the URI, so the 15 second timeout also covers preparation; a
     * null URI is ignored and the previous one is kept.
     */
    public void setVideoUri(Uri u) {
        if (u == null)
            return;
        showLoading();
        mUri = u;
        mVideoView.setVideoURI(mUri);

    }

    /**
     * Resets oldProgress so the first tick compares against zero, then starts the progress loop; a
     * URI must already be set by setVideoUri.
     */
    public void start() {
        oldProgress = 0;
        mVideoView.start();
        //开启进度显示
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public void pause() {
        mVideoView.pause();
    }

    /**
     * Acts only while the bars are visible; the exit animation's listener sets them GONE when it
     * ends, so visibility changes after the animation, not at once.
     */
    public void hide() {
        if (mTopView.getVisibility() == View.VISIBLE) {
            Animation topAni = AnimationUtils.loadAnimation(mContext, R.anim.vd_option_leave_from_top);
            Animation bottomAni = AnimationUtils.loadAnimation(mContext, R.anim.vd_option_leave_from_bottom);
            mTopView.clearAnimation();
            mBottomView.clearAnimation();
            topAni.setAnimationListener(new AniListener(1));
            bottomAni.setAnimationListener(new AniListener(1));
            mTopView.startAnimation(topAni);
            mBottomView.startAnimation(bottomAni);
        }
    }

    /**
     * Acts only when the bars are not visible. It cancels any pending auto-hide and, with
     * needResetDelay, schedules a new one SHOW_TIME_MAX later. When the bars are already visible,
     * nothing changes, not even the timer.
     */
    public void show(boolean needResetDelay) {
        if (mTopView.getVisibility() != View.VISIBLE) {
            Animation topAni = AnimationUtils.loadAnimation(mContext, R.anim.vd_option_entry_from_top);
            Animation bottomAni = AnimationUtils.loadAnimation(mContext, R.anim.vd_option_entry_from_bottom);
            topAni.setAnimationListener(new AniListener(0));
            bottomAni.setAnimationListener(new AniListener(0));
            mTopView.startAnimation(topAni);
            mBottomView.startAnimation(bottomAni);
            mHandler.removeMessages(HIDE_WHAT);
            if (needResetDelay) {
                Message msg = mHandler.obtainMessage(HIDE_WHAT);
                mHandler.sendMessageDelayed(msg, SHOW_TIME_MAX);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (Log.D) {
            Log.d("videoPlayer", "onClick");
        }
        // The screen button toggles orientation, close finishes the host activity, and retry
        // reloads the current URI.
        int id = v.getId();
        if (id == R.id.screen) {
            displayChange();
        } else if (id == R.id.close) {
            getActivity().finish();
        } else if (id == R.id.retry) {
            reTry();
        }
    }

    /**
     * Formats milliseconds, showing hours only when non-zero, e.g. 3725000 gives 1:02:05 and 65000
     * gives 01:05.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Cleared first because mFormatter appends to this shared builder on every call.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Applies the final visibility once a bar animation ends: tag 0 makes both bars VISIBLE, tag 1
     * makes them GONE, and any other tag does nothing.
     */
    class AniListener implements Animation.AnimationListener {


        private int tag = -1;

        public AniListener(int tag) {
            super();
            this.tag = tag;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            switch (tag) {
                case 0:
                    mTopView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mTopView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    /**
     * Assumes the view's context is an Activity; any other context makes this cast throw
     * ClassCastException.
     */
    private Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Only a requested orientation of exactly portrait switches to landscape; any other value,
     * including unspecified, switches back to portrait. Only the move to full screen records a
     * click event.
     */
    private void displayChange() {
        if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mScreenBtn.setBackgroundResource(R.drawable.vd_shrink_video);
            JDMtaUtils.onClick(mContext, "CommentsShare_VideoFullScreen",
                    mContext.getClass().getName());
            VideoPlayerUtils.setActivityFullScreen(mVideoView);
        } else {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mScreenBtn.setBackgroundResource(R.drawable.vd_enlarge_video);
            VideoPlayerUtils.setActivityNotFullScreen(mVideoView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (Log.D) {
            Log.d("VideoPlayer", "onTouch");
        }
        // Touches on the bars are swallowed, and a touch down on the video toggles the bars; a
        // touch reaching any other view that uses this listener finishes the host activity.
        int id = v.getId();
        if (id == R.id.topView || id == R.id.bottom) {
            // 控制栏上的触摸不做处理
        } else if (id == R.id.videoView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mTopView.getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show(true);
                }
            }
        } else {
            getActivity().finish();
        }
        // Returning true consumes every event, so no other touch handling sees it.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (Log.D) {
            Log.d("VideoPlayer", "onCompletion");
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (Log.D) {
            Log.d("VideoPlayer", "onError-->" + what + "  " + extra);
        }
        // video 播放不能
        switch (extra) {
            // -1004 is the MediaPlayer I/O error; the network panel appears only when the device
            // is offline, and while online nothing is shown here.
            case -1004:
                if (!NetUtils.isNetworkAvailable()) {
                    showNetErrorlayout();
                }

                break;
            default:
                showErrorDialog();
                break;
        }
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // onCompletion is not called.
        return true;
    }
    private int seekToPoint = 0;

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (Log.D) {
            Log.d("VideoPlayer", "onPrepared seek to " + seekToPoint);
        }
        cover.setVisibility(GONE);
        //开启进度显示
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        hideLoading();
        // Arms a 5 second auto-hide; show(true) below replaces it with a SHOW_TIME_MAX delay when
        // the bars are hidden.
        mHandler.removeMessages(HIDE_WHAT);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(HIDE_WHAT), 5000);
        show(true);
    }
    /**
     * True while the spinner is shown and its timeout message is pending; showLoading and
     * hideLoading check it so they never arm or cancel twice.
     */
    private boolean isLoading = false;

    /**
     * Reads the position in ms, runs stall detection, stores it as playTime and updates the label;
     * the handler uses the returned value to time its next tick.
     */
    final int setProgress() {
        int pos = mVideoView.getCurrentPosition();
        if (Log.D) {
            Log.d("videoplayer", "progress-->" + pos + "   buffer--" + mVideoView.getBufferPercentage() * 10);
        }
        thisProgress = pos;
        // 播放卡顿检测
        progressState();
        playTime = pos;
        if (mPlayTime != null)
            mPlayTime.setText(stringForTime(pos));
        return pos;
    }

    /**
     * Hides the network panel and re-arms loading before reloading the same URI; onPrepared then
     * clears loading, or the timeout opens the error dialog.
     */
    private void reTry() {
        hideNetErrorLayout();
        showLoading();
        new Thread() {
            @Override
            public void run() {
                mVideoView.setVideoURI(mUri);
            }
        }.start();
    }
    /**
     * Stall check, run once per tick. While playing, an unchanged position (e.g. 4000 on two
     * ticks) shows the network panel if offline, or else loading. Once the position moves again,
     * loading is hidden. oldProgress is updated even when not playing.
     */
    private void progressState(){
        if(mVideoView.isPlaying()){
            if(oldProgress==thisProgress  ){
                if(!isLoading){
                    if(!NetUtils.isNetworkAvailable()) {
                        showNetErrorlayout();
                    }else{
                        if (Log.D) {
                            Log.d("ProgressState", "showloading");
                        }
                        showLoading();
                    }
                }
            }else if(oldProgress!=thisProgress && isLoading){

                hideLoading();
            }
        }
        oldProgress = thisProgress;
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        // Arms the timeout only when entering loading, so repeated calls never queue several
        // TIME_OUT_WHAT messages.
        if(!isLoading){
            loadingBar.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessageDelayed(TIME_OUT_WHAT, TIME_OUT);
        }
        isLoading = true;
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        if(isLoading){
            loadingBar.setVisibility(View.GONE);
            // Cancelling the timeout here is what keeps a load that recovered from opening the
            // error dialog.
            mHandler.removeMessages(TIME_OUT_WHAT);
        }
        isLoading = false;
    }

    /**
     * 展示网络异常view
     */
    final void showNetErrorlayout() {
        // Hides loading first so its timeout cannot raise the error dialog over the panel; pausing
        // also ends the progress loop, since ticks re-post only while playing.
        hideLoading();
        mNetErrorLayout.setVisibility(View.VISIBLE);
        mVideoView.pause();
    }

    private void hideNetErrorLayout() {
        mNetErrorLayout.setVisibility(View.GONE);
    }

    JDDialog errorDialog ;
    final void showErrorDialog() {
        // Returns early after onDestory or without a context; otherwise it clears loading and the
        // network panel and stops playback before the dialog appears.
        if(isDestory || mContext==null)return;
        hideLoading();
        hideNetErrorLayout();
        mVideoView.stopPlayback();
        errorDialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle1(mContext, "视频君已送去抢救，请稍后再来探望~", "知道了");
        // The dialog's left button closes the host activity.
        errorDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        errorDialog.show();
    }

    /**
     * Last position in ms read by setProgress; 0 until the first tick.
     */
    private int playTime; //播放时长

    public int getPlayTime(){
        return playTime;
    }
}
