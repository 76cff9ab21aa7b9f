/*
 * Plays a list item's video inline inside a FrameLayout. A centred play button sits over the
 * item's info views. On a click or an auto play, a player is added beneath the other children, the
 * article's video info is loaded asynchronously, and playback starts from the stored position. The
 * player can move into a full-screen dialog and back, tracked by isFullScreen and the activity's
 * requested orientation. Scrolling, window visibility, errors and completion release the player or
 * show a state overlay. Player creation, auto-play rules, voice state and rotation listeners go
 * through the shared VideoPlayerManager.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.common.widget.video.AutoReportPlayer;
import com.weltetia.common.widget.video.FullVideoDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public class ListItemVideoView extends FrameLayout {
    protected static String TAG = "ListItemVideoView";
    String articleId;
    /**
     * When true, exitFullScreen reports a "0_" screen-switch event. When false, exitFullScreen
     * skips that one report and sets the flag back to true.
     */
    boolean skipNextScreenSwitch = true;
    int videoPosition;
    private View titleView;
    /**
     * Non-null from preparePlayer until release. Checks use getParent() == this because during
     * full screen the player is held by the dialog, not by this layout.
     */
    AutoReportPlayer player;
    boolean isFullScreen = false;
    private VideoPlayerManager.RotateListener rotateListener;
    private ImageView playButton;
    private String title;
    private VideoStateViewHolder stateViewHolder;
    private View videoInfoLayer;
    View extraInfoView;
    private VideoActionListener actionListener;
    private FullVideoDialog fullVideoDialog;
    private String sourceTag;
    private String playType;
    String videoUrl;
    String type;
    String videoSource;

    /**
     * Values used here: 0 is reported as a play click, 2 as an auto play, and 1 makes
     * showVideoView start from the beginning.
     */
    @interface ClickType {
    }

    public ListItemVideoView(Context context) {
        super(context);
        init();
    }

    public ListItemVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListItemVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only views whose visibility differs are touched. extraInfoView is only ever shown here,
     * never hidden. Showing the controls also hides the error or complete overlay.
     */
    public void setControlsVisibility(int visibility) {
        if (playButton != null && playButton.getVisibility() != visibility) {
            if (Log.D) {
                Log.d(TAG, "playBtn " + title);
            }
            playButton.setVisibility(visibility);
        }

        if (videoInfoLayer != null && videoInfoLayer.getVisibility() != visibility) {
            if (Log.D) {
                Log.d(TAG, "videoInfoLayer " + title);
            }
            videoInfoLayer.setVisibility(visibility);
        }

        if (extraInfoView != null && visibility == VISIBLE && extraInfoView.getVisibility() != visibility) {
            extraInfoView.setVisibility(VISIBLE);
        }
        if (visibility == VISIBLE) {
            hideStateView();
        }
    }

    private void init() {
        playButton = new ImageView(getContext());
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playButton.setImageResource(R.drawable.ic_ijk_player_play);
        // The click listener is attached only if video playback is enabled when the view is built.
        // Enabling playback later does not add it.
        if (VideoPlayerManager.getInstance().isVideoPlayEnabled()) {
            setOnClickListener(new ViewClickListener(this));
        }
        int size = DPIUtil.dip2px(36);
        LayoutParams playBtnLP = new LayoutParams(size, size);
        playBtnLP.gravity = Gravity.CENTER;
        addView(playButton, playBtnLP);
        if (Log.D) {
            Log.d(TAG, "init a");
        }
        initRotateListener();
    }

    public void setVideoActionListener(VideoActionListener videoActionListener) {
        actionListener = videoActionListener;
    }

    final void onNoticeMtaClick(View view) {
        if (Log.D) {
            Log.d(TAG, "noticeMtaOnClickListener");
        }
        if (actionListener != null) {
            actionListener.onMtaClick();
        }
    }

    /**
     * type is stored as playType, which goes into the player's report params. It is separate from
     * the type field set by setVideoParams.
     */
    public void setArticleInfo(String articleId, String title, String sourceTag, String type) {
        this.articleId = articleId;
        this.title = title;
        this.sourceTag = sourceTag;
        this.playType = type;
        if (Log.D) {
            Log.d(TAG, "set article id:" + articleId);
        }
    }

    public void setTitleView(int topSize, String title) {
        if (topSize != 0 && !TextUtils.isEmpty(title)) {
            titleView = LayoutInflater.from(getContext()).inflate(R.layout.video_item_title, null);
            ((TextView) titleView.findViewById(R.id.video_title)).setText(title);
            addView(titleView);
        }
    }

    public void setVideoParams(String videoUrl, int position, String videoSource, String type) {
        this.videoUrl = videoUrl;
        this.videoPosition = position;
        this.videoSource = videoSource;
        this.type = type;
    }

    /**
     * Reads only the cached info and returns "" while the article's video info has not been
     * loaded.
     */
    public String getVideoId() {
        VideoInfo info = BabelStyleHelper.getInstance().getCachedVideoInfo(articleId);
        if (info == null) {
            return "";
        }
        return info.videoId;
    }



    public void setInfoViews(View infoView, View extraInfoView) {
        videoInfoLayer = infoView;
        this.extraInfoView = extraInfoView;
    }

    /**
     * Acts only while the player is inline. The view is removed at once and the field is cleared
     * so show can create a new player, while the old player is handed to ReleaseRunnable after a
     * 2-second delay.
     */
    public void releasePlayerView() {
        if (player != null && player.getParent() == this) {
            removeView(player);
            AutoReportPlayer oldPlayer = player;
            postDelayed(new ReleaseRunnable(this, oldPlayer), 2000);
            player = null;
        }
    }

    /**
     * Plays automatically only when all of the following hold: the auto-play setting is on,
     * playback and auto play are enabled, and the network is "wifi", or "4g" with 4G auto play
     * allowed. No other video may be playing, and both the window and the play button must be
     * visible. A visible play button means no player is inline.
     */
    public void autoPlayIfWifi() {
        if (JDSettingUtils.isWifiVideoAutoPlay() && VideoPlayerManager.getInstance().isVideoPlayEnabled() && VideoPlayerManager.getInstance().isAutoPlayEnabled()) {
            String network_type = NetUtils.getNetworkType();
            // && binds tighter than ||, so "4g" counts only when isAutoPlayOn4GEnabled is true,
            // while "wifi" always counts.
            if (!TextUtils.isEmpty(network_type) && ("wifi".equals(network_type) || VideoPlayerManager.getInstance().isAutoPlayOn4GEnabled() && "4g".equals(network_type))) {
                if (Log.D) {
                    Log.d(TAG, "autoPlay " + title);
                }
                if (!VideoPlayerManager.getInstance().hasPlayingVideo() && getWindowVisibility() == VISIBLE && playButton.getVisibility() == VISIBLE) {
                    if (Log.D) {
                        Log.d(TAG, "autoPlay wv:" + getWindowVisibility() + "bv:" + playButton.getVisibility());
                    }
                    show(2);
                }
            }
        }
    }

    /**
     * Playback is kept while each edge is at or below 40dp above the top. For example, top at
     * -30dp keeps playing, and top at -50dp resets. Large positive values never trigger a reset
     * here.
     */
    public void onItemLocationChanged(int top, int bottom) {
        if (Log.D) {
            Log.d("ListItemVideoView", "noticeItemLocation t:" + top + " b:" + bottom);
        }
        if ((top >= 0 || (-top) <= DPIUtil.dip2px(40))
                && (bottom >= 0 || (-bottom) <= DPIUtil.dip2px(40))) {
            return;
        }
        reset();
    }

    /**
     * Does nothing without an articleId. Otherwise it reports the click type, hides the overlays
     * and controls, and adds a player showing its loading view. It then starts the asynchronous
     * info load, whose PlayStateCallback receives the start time and click type.
     */
    final void show(@ClickType int cType) {
        if (!TextUtils.isEmpty(articleId)) {
            switch (cType) {
                case 0:
                    if (actionListener != null) {
                        actionListener.onPlayClick();
                    }
                    break;
                case 2:
                    if (actionListener != null) {
                        actionListener.onAutoPlayClick();
                    }
                    break;
            }
            if (Log.D) {
                Log.d(TAG, "show article id:" + articleId);
            }
            hideStateView();
            setControlsVisibility(GONE);
            preparePlayer();
            final long beginTime = System.currentTimeMillis();
            BabelStyleHelper.getInstance().loadVideoInfo(articleId, new PlayStateCallback(this, beginTime, cType));
        }
    }

    private void preparePlayer() {
        player = VideoPlayerManager.getInstance().createPlayer(getContext());
        // Index 0 puts the player beneath the play button, the title view and the state overlay,
        // so those draw on top of it.
        addView(player, 0, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        player.hideControlView();
        player.setCouldAutoHide(true);
        player.showLoadingView();
        playButton.setVisibility(GONE);
        if (videoInfoLayer != null) {
            videoInfoLayer.setVisibility(GONE);
        }
        isFullScreen = false;
    }

    /**
     * Called with the loaded video info. It configures reporting, the path and start position,
     * voice, listeners and the header bar on the current player.
     */
    final void showVideoView(VideoInfo result, long beginTime, @ClickType int cType) {
        if (Log.D) {
            Log.d(TAG, "showVideoView");
        }
        // The result can arrive after the item was rebound to another article or its player was
        // released. A mismatched articleId or a null player discards it.
        if (!articleId.equals(result.articleId) || player == null) {
            return;
        }
        player.setKeepScreenOnActivity(getActivity());
        // Resumes from the position stored for this article. Click type 1 (retry) starts from 0.
        long progress = AutoReportPlayer.getPlayPosition(articleId);
        // 重试时从头播放
        if (cType == 1) {
            progress = 0;
        }
        long progress2 = progress;
        player.setReportParams(result.videoId, playType, result.videoUrl, sourceTag, null, articleId, "", "");
        player.setMtaParams("3", result.videoId, articleId, title);
        if (Log.D) {
            Log.d("ListItemVideoView", "showVideoView: vid = " + result.videoId + ", videoUrl = " + result.videoUrl + ", articleId = " + articleId + ", title = " + title);
        }
        player.setVideoPath(result.videoUrl, articleId, "3", beginTime, progress2);
        // The voice state is read from the manager, so every new player starts with the same mute
        // state.
        player.changeVoiceState(VideoPlayerManager.getInstance().getVoiceState());
        player.showVoiceBtn();
        player.registerVoiceReceiver();
        player.setFullBtnOnClickListener(new FullButtonClickListener(this, result));
        // The rotate listener is added each time a video is shown, and releaseVideo removes it.
        VideoPlayerManager.getInstance().addRotateListener(rotateListener);
        player.setOnPlayerStateListener(new PlayerStateListener(this, cType, result));
        player.setOnPlayDurationListener(new JumpClickListener(this, result));
        player.setMtaListener(new MtaListener(this, result));
        if (titleView != null) {
            player.setAutoHideHeaderBar(titleView);
        }
    }

    /**
     * A button-driven switch. In full screen it dismisses the dialog if one exists. Otherwise it
     * goes to landscape with 0, which is SCREEN_ORIENTATION_LANDSCAPE.
     */
    final void toggleOrientation() {
        if (Log.D) {
            Log.d(TAG, "changeScreenOrientation a");
        }
        Activity activity = getActivity();
        if (activity == null || player == null) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "changeScreenOrientation b");
        }
        if (isFullScreen) {
            if (fullVideoDialog != null) {
                fullVideoDialog.dismiss(false);
                return;
            }
            return;
        }
        changeToLandscape(activity, 0);
    }

    /**
     * A sensor-driven switch. Portrait while in full screen dismisses the dialog. Any other value
     * goes to changeToLandscape, which acts only on landscape or reverse landscape. For example,
     * portrait while inline does nothing.
     */
    final void setScreenOrientation(int screenOrientation) {
        if (Log.D) {
            Log.d(TAG, "setScreenOrientation a");
        }
        Activity activity = getActivity();
        if (activity == null || player == null) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "setScreenOrientation b");
        }
        if (isFullScreen && screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (fullVideoDialog != null) {
                fullVideoDialog.dismiss(false);
                return;
            }
            return;
        }
        changeToLandscape(activity, screenOrientation);
    }

    public void showFullScreenDialog(Activity activity) {
        // A view can have only one parent, so the player leaves this layout before the dialog
        // takes it. The dismiss listener gets this view and the activity.
        removeView(player);
        fullVideoDialog = new FullVideoDialog();
        fullVideoDialog.showFullScreen(activity, player, title);
        fullVideoDialog.setOnDismissListener(new OutfitClickListener(this, activity));
    }

    /**
     * Runs when leaving full screen. It puts the player back at index 0 under the controls, forces
     * portrait and relayouts. fullVideoDialog is cleared so later orientation calls do not dismiss
     * it again.
     */
    final void exitFullScreen(Activity activity) {
        if (skipNextScreenSwitch) {
            reportMta("Discover_ScreenSwitch", "0_" + articleId);
        } else {
            skipNextScreenSwitch = true;
        }
        fullVideoDialog = null;
        hideStateView();
        setControlsVisibility(GONE);
        if (player != null) {
            player.setUiFullScreenState(false);
            addView(player, 0, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        }
        isFullScreen = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestLayout();
    }

    private void changeToLandscape(Activity activity, int screenOrientation) {
        if (screenOrientation == 0 || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            reportMta("Discover_ScreenSwitch", "1_" + articleId);
            if (isFullScreen) {
                if (Log.D) {
                    Log.d(TAG, "changeToLandscape a");
                }
                activity.setRequestedOrientation(screenOrientation);
                return;
            }
            if (Log.D) {
                Log.d(TAG, "changeToLandscape b");
            }
            // isFullScreen is set before the dialog is shown. When already in full screen, only
            // the orientation changes, for example from landscape to reverse landscape, and no
            // second dialog is opened.
            isFullScreen = true;
            activity.setRequestedOrientation(screenOrientation);
            showFullScreenDialog(activity);
            if (player.isPlaying()) {
                player.hideControlView();
            }
            player.setUiFullScreenState(true);
        }
    }

    /**
     * Returns null when the view's context is not an Activity itself, and the orientation methods
     * then return early.
     */
    private Activity getActivity() {
        Context activity = getContext();
        if (Log.D) {
            Log.d(TAG, "getActivity " + activity);
        }
        return (activity == null || !(activity instanceof Activity)) ? null  : (Activity) activity;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Log.D) {
            Log.d(TAG, "onDetachedFromWindow " + title);
        }
    }

    /**
     * When the window becomes GONE, the video is reset. After that, the controls show when no
     * player is inline and hide when one is.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (Log.D) {
            Log.d(TAG, "onWindowVisibilityChanged v:" + visibility + " t:" + title);
        }
        super.onWindowVisibilityChanged(visibility);
        if (visibility == GONE) {
            reset();
        }
        if (player == null || player.getParent() != this) {
            setControlsVisibility(VISIBLE);
        } else {
            setControlsVisibility(GONE);
        }
    }

    /**
     * Releases the inline player and shows the play button and info views again.
     */
    public void reset() {
        releaseVideo();
        setControlsVisibility(VISIBLE);
    }

    public void releaseVideo() {
        if (Log.D) {
            Log.d(TAG, "release");
        }
        // Only an inline player is released. A player inside the full-screen dialog is left alone,
        // but the rotate listener is removed in both cases.
        if (player != null && player.getParent() == this) {
            if (Log.D) {
                Log.d(TAG, "release a");
            }
            VideoPlayerManager.getInstance().onPlayerRelease();
            player.releaseInThread();
            removeView(player);
            player = null;
        }
        VideoPlayerManager.getInstance().removeRotateListener(rotateListener);
    }

    private void initRotateListener() {
        rotateListener = new ScreenRotateListener(this);
    }

    final void showError() {
        setControlsVisibility(GONE);
        ensureStateView();
        // Overlay state 1 means the network is available and 2 means it is not. Each state gets
        // its own click listener.
        int state = NetUtils.isNetworkAvailable() ? 1 : 2;
        stateViewHolder.showState(state);
        if (state == 2) {
            stateViewHolder.setErrorClickListener(new ErrorRetryListener(this));
        } else {
            stateViewHolder.setErrorClickListener(new ErrorPlayListener(this));
        }
    }

    private void hideStateView() {
        if (stateViewHolder != null) {
            stateViewHolder.getView().setVisibility(GONE);
        }
    }

    /**
     * Shows overlay state 3 and the info views. The play button stays hidden because
     * setControlsVisibility is not called.
     */
    final void showComplete() {
        ensureStateView();
        stateViewHolder.showState(3);
        if (player != null) {
            player.hideControlView();
        }
        if (videoInfoLayer != null) {
            videoInfoLayer.setVisibility(VISIBLE);
        }
        if (extraInfoView != null) {
            extraInfoView.setVisibility(VISIBLE);
        }
        if (Log.D) {
            Log.d(TAG, "showComplete ");
        }
        stateViewHolder.setCompleteClickListener(new CompleteReplayListener(this));
    }

    /**
     * The overlay is created once, on first use, and added last, so it draws above the player and
     * the play button.
     */
    private void ensureStateView() {
        if (stateViewHolder == null) {
            stateViewHolder = new VideoStateViewHolder(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            addView(stateViewHolder.getView(), params);
        }
    }

    /**
     * The page name is the hosting context's class name. The source comes from shared preferences,
     * defaulting to "3".
     */
    final void reportMta(String eventid, String param) {
        JDMtaUtils.onClickWithPageId(getContext(), eventid, getContext().getClass().getSimpleName(), param, SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"), "DiscoverMain");
    }

    /**
     * onPlayClick is fired for click type 0, onAutoPlayClick for type 2, and onMtaClick from
     * onNoticeMtaClick.
     */
    public interface VideoActionListener {
        void onPlayClick();

        void onAutoPlayClick();

        void onMtaClick();
    }
}
