/*
 * A FrameLayout video player that wraps a TextureVideoView and adds a cover image, play and pause,
 * a seek bar, time labels, a restart overlay and a full-screen mode. Callers set a Uri (plus an
 * optional cover and report info) and call start(), which checks the network, hides the cover and
 * hands the Uri to the video view; once the view reports it is prepared, onPrepared seeks to
 * currentPlayPosition and shows the controls. Pausing, completion, errors and failed network
 * checks all feed the shared helpers resetUI, forceShowBottom, show and hide, and the
 * handleProgress messages 0 and 1, which are removed whenever playback stops. Full screen moves
 * rootView out of this layout into a PopupWindow and registers two accelerometer listeners whose
 * angle is posted to an orientation handler; exitFullScreen puts rootView back.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.view.view.BabelHorizontalVideoRecyclerView;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.Formatter;
import java.util.Locale;

public class Player extends FrameLayout implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener,
        View.OnTouchListener {

    private View.OnClickListener clickListener;
    TextureVideoView videoView;
    private RelativeLayout rootView;
    private SimpleDraweeView mVidoeCover;
    TextView mCurrentTime;
    TextView mTotalTime;
    SeekBar mPlaySeekbar;
    private ImageButton mFullScreen;
    private ImageButton mPlay;
    private ProgressBar loadingBar;
    private Context mContext;
    private LinearLayout mRestart;
    private TextView mShowTime;
    RelativeLayout mTopView,mBottomView;
    RelativeLayout mClose;
    private BabelHorizontalVideoRecyclerView showRoomView;

    private PopupWindow mPopupWindow;
    private ViewGroup container;
    /**
     * Playback position in milliseconds that onPrepared seeks to after each start; it is set by
     * onError and by a seek-bar drag, and reset to 0 once the video is over.
     */
    int currentPlayPosition;
    Activity mActivity;
    private Uri mUri;
    boolean isFullScreen = false;
    boolean firstRun = true;
    /**
     * Set by onCompletion and cleared by start, doPlayOrPause and reset; while true, the next
     * start or play begins again at position 0.
     */
    boolean isOver;
    /**
     * Set in onPrepared and not cleared by reset; until it is true, show() only calls hide() and
     * never animates the controls in.
     */
    private boolean isOnPrepared;
    /**
     * While false, showNetError and show3GTip do nothing, so neither playback is stopped nor a
     * toast or dialog shown.
     */
    boolean onWindowVisibility;

    /**
     * Messages 0 and 1 are the two codes this class sends and removes; every stop, pause or reset
     * removes both, so no earlier schedule outlives the state change.
     */
    Handler handleProgress = new ProgressHandler(this);

    /**
     * When true, checkNet returns true at once, skipping both the no-network toast and the
     * mobile-data dialog.
     */
    public boolean mMobileDataAllowed = false;

    JDDialog mMobileDataDialog;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Set by OrientationListener from the measured angle and compared with stretch_flag (true by
     * default); RotateListener only posts angles while the two differ.
     */
    boolean sensor_flag = true;
    boolean stretch_flag = true;
    private SensorManager sensorManager;
    private SensorManager orientationSensorManager;
    // 传感器
    private Sensor sensor;
    private Sensor sensor1;
    private RotateListener rotateListener;
    private OrientationListener orientationListener;
    private Handler handler = new OrientationHandler(this);
    /**
     * Only the value "babel" turns on the analytics clicks for close, pause and drag.
     */
    public String sourceFrom;
    private String sourcePage;
    private String vidoeId;
    private String paramId;
    /**
     * Set on entering full screen so that the first tap shows the bars at once, with no animation
     * and no auto-hide message.
     */
    private boolean isInitScreen;


    /**
     * Sets both bars to their final visibility once an animation ends: tag 0 makes them VISIBLE,
     * tag 1 makes them GONE, and any other tag leaves them as they are.
     */
    class VisibilityAnimationListener implements Animation.AnimationListener{

        private int tag = -1;

        public VisibilityAnimationListener(int tag){
            super();
            this.tag = tag;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            switch (tag){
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

    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Player(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout into this view, so rootView is a child of this layout, which is the one
     * that full screen detaches and exitFullScreen attaches again.
     */
    private void initView(Context context) {
        mContext = context;

        if(mContext instanceof Activity){
            mActivity = (Activity) mContext;
        }

        inflate(mContext,
                R.layout.view_video_play, this);
        // container is this layout itself; showFullScreen removes rootView from it and
        // exitFullScreen adds it back.
        container = this;
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        videoView = (TextureVideoView) findViewById(R.id.video_view);
        mVidoeCover = (SimpleDraweeView) findViewById(R.id.video_cover);
        mRestart = (LinearLayout) findViewById(R.id.restart);
        mRestart.setOnClickListener(this);
        mShowTime = (TextView) findViewById(R.id.video_show_duration);
        mClose = (RelativeLayout) findViewById(R.id.close);
        mClose.setVisibility(View.GONE);
        mPlay = (ImageButton) findViewById(R.id.play);
        mCurrentTime = (TextView) findViewById(R.id.currentTime);
        mTotalTime = (TextView) findViewById(R.id.totalTime);
        mPlaySeekbar = (SeekBar) findViewById(R.id.play_bar);
        mFullScreen = (ImageButton) findViewById(R.id.full_screen);
        mFullScreen.setOnClickListener(this);

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        mTopView = (RelativeLayout) findViewById(R.id.topView);
        mTopView.setVisibility(View.GONE);
        mBottomView = (RelativeLayout) findViewById(R.id.bottomView);
        mBottomView.setVisibility(View.GONE);

        showRoomView = (BabelHorizontalVideoRecyclerView) findViewById(R.id.showRoom);

        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnBufferingUpdateListener(this);
        mRestart.setOnClickListener(this);
        mClose.setOnClickListener(this);

        mPlay.setOnClickListener(this);
        findViewById(R.id.right_area).setOnClickListener(this); //增加手势点击相应区域
        mCurrentTime.setOnClickListener(this);
        setOnTouchListener(this);

        // Each of these views routes ACTION_DOWN to onTouch, so a tap anywhere on the video
        // toggles the control bars.
        rootView.setOnTouchListener(this);
        mBottomView.setOnTouchListener(this);
        mTopView.setOnTouchListener(this);
        videoView.setOnTouchListener(this);

        mPlaySeekbar.setOnSeekBarChangeListener(new SeekBarListener());
        videoView.setSurfaceListener(new VideoSurfaceListener(this));
    }

    //点击埋点：来源页面、视频 id 和页面参数
    public void setReportInfo(String sourcePage, String vidoeId, String paramId) {
        this.sourcePage = sourcePage;
        this.vidoeId = vidoeId;
        this.paramId = paramId;
    }

    public void setShowTime(String showTime) {
        mShowTime.setText(showTime);
    }

    public void setCoverUrl(String coverUrl) {
        JDImageUtils.displayImage(coverUrl, mVidoeCover);
    }

    public void setVideoUri(Uri uri) {
        mUri = uri;
    }

    /** Stops what plays and shows the cover again, so that the player can take another video. */
    public void reset() {
        videoView.stopPlayback();
        currentPlayPosition = 0;
        isOver = false;
        mUri = null;
        resetUI(true);
    }

    /** The cover shows the placeholder where the url is empty. */
    public void setCoverImage(String coverUrl, int placeholderRes) {
        mVidoeCover.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(coverUrl)) {
            mVidoeCover.setImageResource(placeholderRes);
        } else {
            setCoverUrl(coverUrl);
        }
    }

    /** Told of each play state change, with the state (1 playing, 0 stopped) as the player's tag. */
    public void setPlayerListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void start() {
        if(!checkNet()){
            return;
        }
        // With no Uri set (for example after reset()), start does nothing beyond the network
        // check.
        if(mUri == null){
            return;
        }
        notifyStateChanged(1);
        // A finished video starts again from 0; otherwise onPrepared resumes at the stored
        // position.
        if (isOver) {
            currentPlayPosition = 0;
        }
        mVidoeCover.setVisibility(View.GONE);
        mRestart.setVisibility(View.GONE);
        showLoading();
        // Playback itself begins in onPrepared, which the video view calls back once this Uri is
        // ready.
        videoView.setVideoUri(mUri);
        // Only in the replay case is message 1 scheduled here, 4000 ms ahead, after any earlier
        // copy is removed.
        if (isOver) {
            handleProgress.removeMessages(1);
            handleProgress.sendMessageDelayed(
                    handleProgress.obtainMessage(1),
                    4000L);
        }
        isOver = false;
        mPlay.setBackgroundResource(R.drawable.icon_pause_seekbar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // From the babel source the close button reports the click and leaves the activity
                // through onBackPressed; otherwise it dismisses the full-screen popup if one was
                // created.
                if("babel".equals(sourceFrom) && mActivity != null){
                    JDMtaUtils.onClick(mActivity,"Babel_VideoClose",sourcePage,vidoeId,paramId);
                    mActivity.onBackPressed();
                }else if(mPopupWindow!=null){
                    mPopupWindow.dismiss();
                }
                break;

            case R.id.restart:
                JDMtaUtils.onClick(mActivity, "Discover_ContentFullScreen", sourcePage, vidoeId, paramId);
                start();
                break;

            case R.id.play:
            case R.id.currentTime:
                if("babel".equals(sourceFrom)){
                    if(mActivity != null){
                        JDMtaUtils.onClick(mActivity,"Babel_VideoPause",sourcePage,vidoeId,paramId);
                    }
                }
                doPlayOrPause();
                break;

            case R.id.right_area:
            case R.id.full_screen:
                showFullScreen();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns true, so every touch on these views is consumed; touches on the two bars
        // are consumed without toggling anything.
        switch (v.getId()) {
            case R.id.topView:
            case R.id.bottomView:
                break;
            default:
                // While the cover is showing, no video is on screen, so taps do not toggle the
                // controls.
                if(mVidoeCover.getVisibility() != View.VISIBLE) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mBottomView.getVisibility() == View.VISIBLE) {
                            hide();
                        } else {
                            // The first tap after entering full screen sets the bars visible
                            // directly; later taps go through the animated show(true) with
                            // auto-hide.
                            if(isInitScreen){
                                isInitScreen = false;
                                mTopView.setVisibility(View.VISIBLE);
                                mBottomView.setVisibility(View.VISIBLE);
                            }else {
                                show(true);
                            }
                        }
                    }
                }
            break;
        }

        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d("Player", "onBufferingUpdate");
        mPlaySeekbar.setSecondaryProgress(percent);
        // Runs on every buffering update, so a switch to a mobile network during playback stops
        // the video and shows the prompt, unless mMobileDataAllowed is set.
        checkNet();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d("Player", "onPrepared");
        // Starts and then seeks, so a resumed video picks up where it stopped; currentPlayPosition
        // is 0 for a fresh or replayed video.
        isOnPrepared = true;
        videoView.start();
        videoView.seekTo(currentPlayPosition);
        show(true);
        handleProgress.sendEmptyMessage(0);
        hideLoading();

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("Player", "onCompletion");

        // Marks the video as over before forceShowBottom, which uses isOver to show the cover and
        // the restart overlay.
        isOver = true;
        mCurrentTime.setText(stringForTime(videoView.getDuration()));
        mPlaySeekbar.setProgress(mPlaySeekbar.getMax());
        forceShowBottom();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("Player", "onError-->" + what + "  " + extra);
        // Keeps the position first, so a later start resumes near where the error happened.
        currentPlayPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
        resetUI(true);

        // extra -1004 equals MediaPlayer.MEDIA_ERROR_IO and shows the network toast only when no
        // network is available; -19 shows no toast; any other code shows the generic failure
        // toast.
        switch (extra) {
            case -1004:
                if (!NetUtils.isNetworkAvailable()) {
                    showNetError("网络连接错误，请查看您的网络");
                }
                break;
            case -19:
                break;
            default:
                showNetError("视频君已送去抢救，请稍后再来探望~");
                break;
        }

        return false;
    }

    private void doPlayOrPause() {
        if(!checkNet()){
            return;
        }
        // Read before the next line hides the overlay, since it decides between resume and start
        // below.
        boolean restartShown = mRestart.getVisibility() == View.VISIBLE;
        mVidoeCover.setVisibility(View.GONE);
        mRestart.setVisibility(View.GONE);
        if (videoView.isPlaying()) {
            notifyStateChanged(0);
            videoView.pause();
            mPlay.setBackgroundResource(R.drawable.icon_play_seekbar);
            handleProgress.removeMessages(0);
            handleProgress.removeMessages(1);
        } else {
            notifyStateChanged(1);
            // resume is used after a stop, when the restart overlay is showing; start is used
            // after a plain pause.
            if (restartShown) {
                videoView.resume();
            } else {
                videoView.start();
            }
            mPlay.setBackgroundResource(R.drawable.icon_pause_seekbar);
            handleProgress.sendEmptyMessage(0);
            handleProgress.removeMessages(1);
            handleProgress.sendMessageDelayed(
                    handleProgress.obtainMessage(1),
                    4000L);
        }
        // After completion the video is played again from 0: the seek follows the start call.
        if (isOver) {
            currentPlayPosition = 0;
            videoView.seekTo(currentPlayPosition);
        }

        isOver = false;


    }

    final void updatePausePlay() {
        if (videoView.isPlaying()) {
            mPlay.setBackgroundResource(R.drawable.icon_pause_seekbar);
        } else {
            mPlay.setBackgroundResource(R.drawable.icon_play_seekbar);
        }
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from one hour up; e.g. 125000 gives 125 s, 5 s and
     * 2 min, so "02:05", and 3725000 gives 3725 s, so 1 h, 62 % 60 = 2 min and 5 s, giving
     * "1:02:05".
     */
    final String stringForTime(long timeMs) {
        if (mFormatBuilder == null) {
            mFormatBuilder = new StringBuilder();
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        }

        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        // The builder is reused on every call and the Formatter appends to it, so clearing it
        // first keeps each result to one time.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Maps bar progress to milliseconds: with a 200000 ms video, progress 50 and max 100,
            // this gives 200000 * 50 / 100 = 100000.
            this.progress = videoView.getDuration() * progress
                    / seekBar.getMax();

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.d("Player", "onStartTrackingTouch");
            handleProgress.removeMessages(0);
            handleProgress.removeMessages(1);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.d("Player", "onStopTrackingTouch");
            // Stores the target so that a later start via onPrepared resumes at the dragged
            // position.
            currentPlayPosition = progress;
            videoView.seekTo(progress);
            mCurrentTime.setText(stringForTime(videoView.getCurrentPosition()));
            handleProgress.sendEmptyMessage(0);
            handleProgress.sendMessageDelayed(
                    handleProgress.obtainMessage(1),4001L);
            if("babel".equals(sourceFrom)){
                if(mActivity != null){
                    JDMtaUtils.onClick(mActivity,"Babel_VideoDrag",sourcePage,vidoeId,paramId);
                }
            }
        }
    }

    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * true shows the cover and hides the bars with animation; false hides the cover and shows the
     * bars without auto-hide. Both leave the play icon and restart overlay showing and remove
     * messages 0 and 1.
     */
    final void resetUI(boolean isError) {
        if(isError){
            mVidoeCover.setVisibility(View.VISIBLE);
            hide();
        }else {
            mVidoeCover.setVisibility(View.GONE);
            show(false);
        }


        mPlay.setBackgroundResource(R.drawable.icon_play_seekbar);
        mRestart.setVisibility(View.VISIBLE);
        // When the close button is visible, the duration label takes its text from the total-time
        // label.
        if(mClose.getVisibility() == View.VISIBLE){
            mShowTime.setText(mTotalTime.getText().toString());
        }

        hideLoading();
        handleProgress.removeMessages(0);
        handleProgress.removeMessages(1);

    }

    /**
     * Sets both bars visible at once, with no animation, and removes the pending messages so
     * nothing hides them again.
     */
    private void forceShowBottom() {
        handleProgress.removeMessages(0);
        handleProgress.removeMessages(1);
        if (isOver) {
            mVidoeCover.setVisibility(View.VISIBLE);
        }

        mPlay.setBackgroundResource(R.drawable.icon_play_seekbar);

        // The restart overlay is hidden only while the video is prepared and not over, so it shows
        // after completion or before any preparation.
        if (!isOver && isOnPrepared) {
            mRestart.setVisibility(View.GONE);
        }else {
            mRestart.setVisibility(View.VISIBLE);
        }
        if(mClose.getVisibility() == View.VISIBLE){
            mShowTime.setText(mTotalTime.getText().toString());
        }

        hideLoading();

        mTopView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when mMobileDataAllowed is set or the active network is not mobile. With no
     * network, a toast is shown. On a mobile network, the confirmation dialog is shown and
     * playback is stopped.
     */
    private boolean checkNet() {
        boolean canPlay = false;
        if (mMobileDataAllowed) {
            canPlay = true;
        } else if (!NetUtils.isNetworkAvailable()) {
            showNetError("网络连接错误，请查看您的网络");
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = connectivityManager
                    .getActiveNetworkInfo();
            // A null or unconnected active network falls through to canPlay = true; only a
            // connected mobile network shows the dialog and returns false.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                    && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                show3GTip();
            } else {
                canPlay = true;
            }
        }
        return canPlay;
    }

    private void notifyStateChanged(int state){
        if(clickListener != null){
            // The state travels as the view's tag, and the tag is only set when a listener exists.
            this.setTag(state);
            clickListener.onClick(this);
        }
    }

    private void showNetError(String errorMsg) {
        if (onWindowVisibility) {
            videoView.stopPlayback();
            resetUI(true);
            ToastUtils.showToast(errorMsg);
        }

    }

    public void show3GTip() {
        if(!onWindowVisibility){
            return;
        }
        // A new dialog is made only when none is showing, so repeated checks from
        // onBufferingUpdate do not stack dialogs.
        if(mMobileDataDialog == null || !mMobileDataDialog.isShowing()){
            // Playback stops first and resetUI(false) leaves the cover hidden and the bars shown
            // behind the dialog.
            videoView.stopPlayback();
            resetUI(false);

            mMobileDataDialog = JDDialogFactory
                    .getInstance()
                    .createJdDialogWithStyle2(
                            mContext,
                            "您正在使用非WIFI网络，观看视频将产生流量费用，确认继续？",
                            "取消",
                            "确认"
                    );
            mMobileDataDialog.setOnLeftButtonClickListener(new PopupCancelListener(this));
            mMobileDataDialog.setOnRightButtonClickListener(new PopupConfirmListener(this));

            mMobileDataDialog.show();
        }
    }

    public void hide() {
        // Runs only while the bottom bar is visible; the bars stay visible during the leave
        // animation and become GONE when it ends, through tag 1.
        if (mBottomView.getVisibility() == View.VISIBLE) {
            Animation topAnim =AnimationUtils.loadAnimation(mContext, R.anim.vd_option_leave_from_top);
            Animation bottomAnim = AnimationUtils.loadAnimation(mContext,  R.anim.vd_option_leave_from_bottom);
            mTopView.clearAnimation();
            mBottomView.clearAnimation();
            topAnim.setAnimationListener(new VisibilityAnimationListener(1));
            bottomAnim.setAnimationListener(new VisibilityAnimationListener(1));
            mTopView.startAnimation(topAnim);
            mBottomView.startAnimation(bottomAnim);

        }
    }

    public void show(boolean autoHide) {
        if (mTopView.getVisibility() != View.VISIBLE) {
            // 未准备好时不显示控制栏
            if(!isOnPrepared){
                // Not prepared yet: hide() is called instead, which animates only if the bottom
                // bar is visible.
                hide();
            }else {
                Animation topAnim =AnimationUtils.loadAnimation(mContext, R.anim.vd_option_entry_from_top);
                Animation bottomAnim = AnimationUtils.loadAnimation(mContext,  R.anim.vd_option_entry_from_bottom);
                topAnim.setAnimationListener(new VisibilityAnimationListener(0));
                bottomAnim.setAnimationListener(new VisibilityAnimationListener(0));
                mTopView.startAnimation(topAnim);
                mBottomView.startAnimation(bottomAnim);

                // Any earlier message 1 is removed; a new one is scheduled 4000 ms ahead only when
                // autoHide is true.
                handleProgress.removeMessages(1);
                if (autoHide) {
                    handleProgress.sendMessageDelayed(
                            handleProgress.obtainMessage(1),
                            4000L);
                }
                updatePausePlay();
            }
        }
    }

    /**
     * Undoes full screen: it stops the sensors, sets portrait, clears FLAG_FULLSCREEN and
     * FLAG_LAYOUT_NO_LIMITS and attaches rootView again.
     */
    final void exitFullScreen(Activity activity) {
        if(activity != null) {
            unregisterSensor(); //取消传感器注册

            isFullScreen = false;
            mFullScreen.setVisibility(View.VISIBLE);
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams baseLayerParams = mActivity.getWindow().getAttributes();
            baseLayerParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(baseLayerParams);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


            // rootView must have been detached from its popup parent before this, since
            // ViewGroup.addView rejects a child that still has a parent.
            container.addView(rootView);
        }
    }

    /**
     * Sets the full-screen state and sensors and starts playback, but leaves rootView in this
     * layout instead of moving it into the popup.
     */
    public void startFullScreen() {
        if(mActivity != null){
            isInitScreen = true;
            isFullScreen = true;
            registerSensor(mActivity);    // 注册传感器
            mFullScreen.setVisibility(View.GONE);
            start();
        }
    }

    public void showFullScreen() {
        if(mActivity != null){
            isInitScreen = true;
            isFullScreen = true;

            registerSensor(mActivity);    // 注册传感器
            mFullScreen.setVisibility(View.GONE);
            mTopView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);

            // The popup is created once with rootView as its content and reused on later entries.
            if (mPopupWindow == null) {
                mPopupWindow = new PopupWindow(rootView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                // 设置是否响应触摸事件
                mPopupWindow.setOutsideTouchable(false);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                // 添加pop窗口关闭事件
                mPopupWindow.setOnDismissListener(new PopupDismissListener(this));
            }
            // rootView leaves this layout before the popup shows it, because a view can have only
            // one parent.
            container.removeView(rootView);

            // set layoutParams
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().getDecorView().invalidate();

            mPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 启动重力感应
     */
    private void registerSensor(Activity activity) {
        if(activity != null) {
            // Unregistering first keeps repeated entries from registering the listeners twice.
            unregisterSensor();
            // 旋转：加速度传感器
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            rotateListener = new RotateListener(handler);

            sensorManager.registerListener(rotateListener, sensor,
                    SensorManager.SENSOR_DELAY_UI);

            // 拉伸：加速度传感器
            orientationSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            sensor1 = orientationSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            orientationListener = new OrientationListener();

            orientationSensorManager.registerListener(orientationListener, sensor1, SensorManager.SENSOR_DELAY_UI);
        }

    }

    /**
     * Before the first registerSensor the managers are null, so the calls throw and the empty
     * catch swallows it.
     */
    public void unregisterSensor() {
        // 取消注册
        try {
            sensorManager.unregisterListener(rotateListener,sensor);
            orientationSensorManager.unregisterListener(orientationListener, sensor1);
        } catch (Exception e) {
        }
    }


    // 重力感应旋转角度
    public class RotateListener implements SensorEventListener {

        private Handler rHandler;

        public RotateListener(Handler handler) {
            rHandler = handler;
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            // Angles are posted only while sensor_flag differs from stretch_flag.
            if(sensor_flag!=stretch_flag){
                float[] values = event.values;

                int orientation = -1;
                float x = -values[0], y = -values[1], z = -values[2];
                // The angle is computed only when the x/y component is at least half of z in
                // magnitude; otherwise orientation stays -1.
                if ((x * x + y * y) * 4 >= z * z) {
                    // 57.29578 converts radians to degrees; e.g. values {9.8, 0.5, 0} give
                    // atan2(0.5, -9.8) ≈ 177°, 90 - 177 = -87, and the loops below bring this to
                    // 273.
                    orientation = 90 - Math.round(57.29578F * (float) Math.atan2(-y, x));
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    while (orientation < 0) {
                        orientation += 360;
                    }
                }

                if (rHandler != null)
                    rHandler.obtainMessage(888, orientation, 0).sendToTarget();
            }
        }
    }



    // 当前屏幕方向
    public class OrientationListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;

            int orientation = -1;// 转相应方向所需要转过的角度
            float x = -values[0], y = -values[1], z = -values[2];
            if ((x * x + y * y) * 4 >= z * z) {
                orientation = 90 - Math.round(57.29578F * (float) Math.atan2(-y, x));
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // Values strictly between 225 and 315 clear sensor_flag; values in (315, 360) or (0,
            // 45) set it; 0, -1, the bounds and any other angle leave it unchanged, e.g. 273
            // clears it and 90 keeps it.
            if((orientation>225&&orientation<315)){
                sensor_flag = false;
            }else{
                if((orientation>315&&orientation<360)||(orientation>0&&orientation<45)){
                    sensor_flag = true;
                }
            }
            // Registers the rotation listener again whenever the two flags match.
            if(stretch_flag==sensor_flag){
                sensorManager.registerListener(rotateListener,sensor,SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        //锁屏时暂停播放，亮屏时显示控制栏
        if (screenState == SCREEN_STATE_OFF) {
            // Pauses through doPlayOrPause, which runs checkNet first, so the pause only happens
            // when that check passes.
            if (!isOver && videoView.isPlaying()) {
                doPlayOrPause();
            }
        } else if(screenState == SCREEN_STATE_ON){
            if(onWindowVisibility){
                show(false);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE pauses playback; the null check guards against a call before initView has set
        // videoView.
        if(visibility == View.GONE) {
            if (videoView != null && videoView.isPlaying()) {
                doPlayOrPause();
            }
        }
    }
}
