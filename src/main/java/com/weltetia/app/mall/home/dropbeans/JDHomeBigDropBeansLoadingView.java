/*
 * Drives a pull-to-refresh header that shows a large pulled-down ad image, optionally with a muted
 * video and a sound toggle. applyBackground sizes everything from the bitmap: it computes
 * scaledHeight, a pullHeight capped by the usable screen area, and a video bottom margin that
 * becomes -1 when out of range, then calls reset. Each resetLoadingViews call adds a player
 * through showVideo, lazily builds the tip and sound buttons, and sends handler message 256.
 * closePullAd and reset clear pullMoreReleased and remove that message. resetViews runs only with
 * the header at top 0; otherwise it is deferred through pendingReset until onScroll sees headerTop
 * 0.
 */
package com.weltetia.app.mall.home.dropbeans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.common.widget.video.IjkVideoViewWithReport;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.sdk.log.Log;

import java.lang.reflect.Method;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

/**
 * 下拉的大广告样式
 */
public class JDHomeBigDropBeansLoadingView extends JDHomeAdLoadingView {
    /**
     * Sizes are converted from a 750-wide design; MAX_WIDTH is also the starting pullHeight until
     * applyBackground derives one from the bitmap.
     */
    private static final int MAX_WIDTH = DPIUtil.getWidthByDesignValue750(1000);
    private static final int ARROW_WIDTH = DPIUtil.getWidthByDesignValue750(84);
    private static final int ARROW_HEIGHT = DPIUtil.getWidthByDesignValue750(84);
    private static final int TEXT_WIDTH = DPIUtil.getWidthByDesignValue750(140);
    private static final int ITEM_HEIGHT = DPIUtil.getWidthByDesignValue750(50);
    private static final int MARGIN = DPIUtil.getWidthByDesignValue750(20);
    private static final int BOTTOM_OFFSET = DPIUtil.getWidthByDesignValue750(68);
    private static final int PADDING = DPIUtil.getWidthByDesignValue750(30);
    /**
     * Full-width 16:9 player height; for example, a 1080 px wide screen gives 1080 * 9 / 16 = 607
     * px with integer division.
     */
    private static final int VIDEO_HEIGHT = DPIUtil.getWidth() * 9 / 16;


    private ImageView pullAdImage = null;
    TextView tipText = null;
    ImageView soundToggle = null;

    private int scaledHeight;
    /**
     * addPullAdViews recomputes adDurationMillis from this, so a new setAdDurationSeconds value
     * takes effect at the next resetLoadingViews.
     */
    private int adDurationSeconds = 5;
    int adDurationMillis = adDurationSeconds * 1000;
    private int pullHeight = MAX_WIDTH;
    /**
     * triggerPullDown sets this, and closePullAd and reset clear it; while it is true and the ad
     * is enabled, resolveHeight reports pullHeight.
     */
    boolean pullMoreReleased = false;
    String pageParam = "";
    /**
     * closePullAd sets this when it reports a close with a non-negative type, so resetViews skips
     * its own type-2 report once and then clears the flag.
     */
    private boolean closeReported = false;
    private boolean pullAdEnabled = true;

    /**
     * Fraction of the scaled bitmap height used as the pull height; setHeightRatio stores a
     * percent divided by 100.
     */
    private float heightRatio = 0.5f;

    private int minVideoMargin;
    private int maxVideoMargin;

    /**
     * Set when reset runs away from the top or when a pull ends; onScroll then runs resetViews
     * once headerTop returns to 0.
     */
    private boolean pendingReset = false;

    private String videoUrl;
    private int videoPosition;
    String videoId;
    int hasVoice;

    boolean voiceOn = false;
    long lastEventTime = -1;
    /**
     * Ensures focus is requested and abandoned at most once each, however often setVoiceOn
     * toggles.
     */
    private boolean audioFocusHeld = false;
    IjkVideoViewWithReport mIjkVideoView;
    /**
     * Bottom margin of the video inside the header; -1 means no video, both before applyBackground
     * and when the configured position falls outside the allowed band.
     */
    private int videoMarginBottom = -1;

    private PullAdCallback callback = null;
    /**
     * addPullAdViews sends message 256 on this handler, and closePullAd and reset remove it.
     */
    Handler mHandler = new NewShopCreator(this);

    public JDHomeBigDropBeansLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode, float scale) {
        super(context, mode, scale);
    }

    /**
     * For example, with pullHeight 900 and height 300 this returns 900 after a released pull with
     * the ad enabled, and 300 otherwise.
     */
    public int resolveHeight(int height) {
        return isAdVisible() && pullMoreReleased ? pullHeight : height;
    }

    public void setCallback(PullAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPullOffset(int pullOffset) {
        // The argument is ignored; the base class always receives defaultPullOffset.
        super.setPullOffset(defaultPullOffset);
    }

    @Override
    protected void onLoadingFinished(boolean force) {
    }

    @Override
    protected void prepareLoading() {
    }

    @Override
    public void onBeginRefresh() {
        super.onBeginRefresh();
    }

    @Override
    public synchronized boolean updateRefreshing(boolean shouldRefresh) {
        super.updateRefreshing(shouldRefresh);
        if (Log.D) {
            Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "refreshing");
        }

        if (mTimeText != null && mTimeText.getText() != null && !shouldRefresh) {
            String text = mTimeText.getText().toString();
            if(text != null && text.equals(pullMoreLabel)) {
                mTimeText.setText(mRefreshingLabel);
            }
        }

        return false;
    }

    @Override
    protected void triggerPullDown() {
        super.triggerPullDown();
        // From now on resolveHeight switches to pullHeight, as long as the ad is enabled.
        pullMoreReleased = true;
        if (Log.D) {
            Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "onReleasePullMore:" + pullHeight);
        }
    }

    @Override
    protected void resetLoadingViews() {
        if (Log.D) {
            Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "getReleasePullMoreLayout a " + (mHeaderLayout == null ? 0 : mHeaderLayout.getHeight()));
        }

        // The player is added before the buttons are built; minVideoMargin in applyBackground
        // keeps it above the button row, so neither covers the other.
        showVideo();

        addPullAdViews();
    }

    @Override
    public boolean isBeansEnabled() {
        // The tip text starts invisible and resetViews hides it again, so this is false until the
        // tip is shown.
        return tipText != null && tipText.getVisibility() == View.VISIBLE;
    }

    private void addPullAdViews() {
        // Both buttons are built only once; later calls only restart the duration and resend
        // message 256.
        if (tipText == null) {
            tipText = new TextView(getContext());
            tipText.setGravity(Gravity.CENTER);
            tipText.setTextColor(Color.WHITE);
            tipText.setSingleLine();
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(26));
            float radius = ITEM_HEIGHT / 2f;
            // Eight equal radii of half the item height give a pill shape with fully rounded ends.
            float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(radii, null, null));
            configurePaint(shape.getPaint());
            tipText.setBackgroundDrawable(shape);
            tipText.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(TEXT_WIDTH, ITEM_HEIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.setMargins(0, 0, MARGIN, MARGIN);
            if (mHeaderLayout != null) {
                mHeaderLayout.addView(tipText, lp);
            }
            tipText.setOnClickListener(new OrderModeCreator(this));
            soundToggle = new ImageView(getContext());
            soundToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            soundToggle.setImageResource(R.drawable.home_bean_sound_off);
            shape = new ShapeDrawable(new OvalShape());
            configurePaint(shape.getPaint());
            soundToggle.setBackgroundDrawable(shape);
            int padding = DPIUtil.getWidthByDesignValue750(10);
            soundToggle.setPadding(padding, padding, padding, padding);
            lp = new RelativeLayout.LayoutParams(ITEM_HEIGHT, ITEM_HEIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The right margin MARGIN + TEXT_WIDTH + MARGIN puts the round button to the left of
            // the tip text, with one MARGIN gap between them.
            lp.setMargins(0, 0, MARGIN + TEXT_WIDTH + MARGIN, MARGIN);
            if (mHeaderLayout != null) {
                mHeaderLayout.addView(soundToggle, lp);
            }
            soundToggle.setOnClickListener(new PurseCreator(this));
            soundToggle.setVisibility(View.INVISIBLE);
        }
        adDurationMillis = adDurationSeconds * 1000;
        mHandler.sendEmptyMessage(256);
    }

    /**
     * Gives both button backgrounds a 1 px white anti-aliased outline instead of a fill.
     */
    private void configurePaint(Paint paint) {
        if (paint != null) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1f);
            paint.setAntiAlias(true);
        }
    }

    public void setAdDurationSeconds(int seconds) {
        // Zero or a negative value falls back to 5 seconds.
        if (seconds <= 0) {
            adDurationSeconds = 5;
        } else {
            adDurationSeconds = seconds;
        }
    }

    /**
     * A closeType of 0 or more reports a close tagged pageParam_closeType and sets closeReported;
     * for example, page "home" with type 1 sends "home_1". A closeType of -1 only hides the ad,
     * and a lower value calls onAdClosed(0). Without a callback nothing is reported or notified,
     * but message 256 is always removed.
     */
    final void closePullAd(int closeType) {
        if (Log.D) {
            Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "closePullAd:" + closeType);
        }
        pullMoreReleased = false;
        if (callback != null) {
            if (closeType >= 0) {
                String param = String.format("%s_%d", pageParam, closeType);
                JDMtaUtils.sendCommonData(getContext(), "Home_Pulldown4JDBeanClose", param, "", this, "", "", "", "Home_Main");
                closeReported = true;
            }
            if (closeType >= -1) {
                callback.onAdHidden();
            } else {
                callback.onAdClosed(0);
            }
        }

        mHandler.removeMessages(256);
    }

    /**
     * The percentage is clamped to 0..100, so 150 becomes 1.0 and 40 becomes 0.4; it affects
     * pullHeight only at the next applyBackground.
     */
    public void setHeightRatio(int ratio) {
        if (ratio < 0) {
            ratio = 0;
        }
        if (ratio > 100) {
            ratio = 100;
        }
        heightRatio = ratio / 100.0f;
    }

    /**
     * Only stores the values. applyBackground reads videoPosition and showVideo reads the URL, so
     * call this before applyBackground for the position to count.
     */
    public void setVideoInfo(String videoUrl, int videoPosition, String videoId, int hasVoice) {
        this.videoUrl = videoUrl;
        this.videoPosition = videoPosition;
        this.videoId = videoId;
        this.hasVoice = hasVoice;
    }

    @Override
    public int getContentSize() {
        return DPIUtil.getWidthByDesignValue(165, 1080);
    }

    @Override
    protected boolean isAdVisible() {
        // isAdVisible and isAdShowing both just report adEnabled.
        return adEnabled;
    }

    @Override
    protected boolean isAdShowing() {
        return adEnabled;
    }

    @Override
    public void reset() {
        super.reset();
        pullMoreReleased = false;
        // Stops pending 256 messages before the views are reset or the reset is deferred.
        if (mHandler != null) {
            mHandler.removeMessages(256);
        }
        // Views are touched only with the header at the top; otherwise onScroll performs the reset
        // later through pendingReset.
        if (getTop() == 0) {
            resetViews();
        } else {
            pendingReset = true;
        }
    }

    private void resetViews() {
        // With the ad disabled, resetViews changes nothing.
        if (adEnabled) {
            if (mHeaderIcon != null) {
                mHeaderIcon.setVisibility(View.INVISIBLE);
            }
            if (mHeaderGoods != null) {
                mHeaderGoods.setVisibility(View.INVISIBLE);
            }
            if (bottomView != null) {
                bottomView.setVisibility(INVISIBLE);
            }

            if (tipText != null) {
                tipText.setVisibility(View.INVISIBLE);
            }

            if (loadingView != null) {
                clearLoadingState();
                loadingView.setVisibility(VISIBLE);
            }

            if (mTimeText != null) {
                mTimeText.setVisibility(VISIBLE);
            }

            // Removes the player so the next resetLoadingViews builds a new one.
            releaseVideo();

            // A type-2 close is reported unless closePullAd already reported one or pageParam is
            // empty; in either of those cases the flag is cleared instead.
            if (!closeReported && !StringUtil.isEmpty(pageParam)) {
                String param = String.format("%s_2", pageParam);
                JDMtaUtils.sendCommonData(getContext(), "Home_Pulldown4JDBeanClose", param, "", this, "", "", "", "Home_Main");
            } else {
                closeReported = false;
            }
        }
    }

    @Override
    protected void applyBackground(Bitmap bg) {
        super.applyBackground(bg);

        // Sizing needs both a bitmap and a header, but reset at the end runs in every case.
        if (bg != null && mHeaderLayout != null) {
            int statusBarHeight = 0;
            int navigationBarHeight = 0;
            int maxAreaHeight = DPIUtil.getHeight();
            boolean isStatusBarTintEnable = false;

            Context ctx = getContext();
            // Outside a BaseActivity both bar heights stay 0 and DPIUtil's screen height is the
            // limit.
            if (ctx != null && ctx instanceof BaseActivity) {
                BaseActivity act = (BaseActivity) ctx;
                isStatusBarTintEnable = act.isStatusBarTintEnable();
                statusBarHeight = UnStatusBarTintUtil.getStatusBarHeight(act);
                navigationBarHeight = UnStatusBarTintUtil.getNavigationBarHeight(act);
                maxAreaHeight = act.getRootFrameLayout().getRootView().getHeight();
            }

            // Scales the bitmap to screen width. For example, a 750x1500 bitmap on a 1080 px
            // screen gives 1500 * 1080 / 750 = 2160, and a ratio of 0.5 makes pullHeight 1080.
            scaledHeight = bg.getHeight() * DPIUtil.getWidth() / bg.getWidth();
            pullHeight = (int) (scaledHeight * heightRatio);
            // With status bar tint enabled only the navigation bar is subtracted; otherwise both
            // bars are.
            if (isStatusBarTintEnable) {
                maxAreaHeight -= navigationBarHeight;
            } else {
                maxAreaHeight = maxAreaHeight - statusBarHeight - navigationBarHeight;
            }
            if (pullHeight > maxAreaHeight) {
                pullHeight = maxAreaHeight;
            }

            // videoPosition is a percent of the scaled height, measured from the bottom; 20 on a
            // 2160 scaled height gives 432.
            videoMarginBottom = scaledHeight * videoPosition / 100;
            // The lower bound lifts the video above the button row, which is one item height plus
            // a margin below and above. The upper bound keeps the video's top inside pullHeight
            // after the padding, bottom offset and status bar.
            minVideoMargin = ITEM_HEIGHT + MARGIN * 2;
            maxVideoMargin = pullHeight - PADDING - BOTTOM_OFFSET - statusBarHeight - PADDING - VIDEO_HEIGHT;
            if (videoMarginBottom < minVideoMargin || videoMarginBottom > maxVideoMargin) {
                videoMarginBottom = -1;//超过了边界就不播放视频了
                if (Log.D) {
                    Log.d("JDHomeBigDropBeansLoadingView", "error area : videoMarginBottom=" + videoMarginBottom + " min=" + minVideoMargin + " max=" + maxVideoMargin);
                }
            } else if (Log.D) {
                Log.d("JDHomeBigDropBeansLoadingView", "correct area : videoMarginBottom=" + videoMarginBottom + " min=" + minVideoMargin + " max=" + maxVideoMargin);
            }

            setOnClickListener(new WareBeanCreator(this));
        }

        // Runs even when the bitmap is null, so the views are reset on every call.
        reset();
    }

    @Override
    protected void loadHeaderStrings() {
        // Loads the four header labels; updateRefreshing compares the text against pullMoreLabel.
        mPullLabel = getResources().getString(R.string.pull_to_refresh_header_hint_home_loading);
        mReleaseLabel = getResources().getString(R.string.home_ad_pull_to_refresh_big_header_releaseloading_hint);
        pullMoreLabel = getResources().getString(R.string.home_ad_pull_to_refresh_big_header_pullmore_hint);
        releaseBigLabel = getResources().getString(R.string.home_ad_beans_refresh_header_hint_release_big);
    }

    public void setPageParam(String page) {
        this.pageParam = page;
    }

    @Override
    protected void attachColorCallback() {
        super.attachColorCallback();
        ColorUtils.requestColor(new ColorCallback(this));
    }

    /**
     * Turns the ad off. When pulling is enabled, the header icon and goods are hidden and the
     * pull-more view is shown. It is created through the base implementation, because this class's
     * createPullMoreView override builds nothing. Otherwise the pull-more view is hidden and the
     * pull state and header are restored.
     */
    final void updateHeaderState() {
        headerHidden = pullAdEnabled;
        adEnabled = false;
        if (mHeaderIcon != null) {
            mHeaderIcon.setVisibility(headerHidden ? View.INVISIBLE : View.VISIBLE);
        }
        if (mHeaderGoods != null) {
            mHeaderGoods.setVisibility(headerHidden ? View.INVISIBLE : View.VISIBLE);
        }
        if (headerHidden) {
            if (pullMoreView == null) {
                super.createPullMoreView();
            }
            pullMoreView.setVisibility(View.VISIBLE);
        } else {
            if (pullMoreView != null) {
                pullMoreView.setVisibility(View.INVISIBLE);
            }
            resetPullState();
            restoreHeader();
        }
        if (bottomView != null) {
            bottomView.setVisibility(INVISIBLE);
        }
        if (mTimeText != null) {
            mTimeText.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void createPullMoreView() {
        // Builds no view; it only clears headerHidden while the ad is enabled.
        if (adEnabled) {
            headerHidden = false;
        }
    }

    @Override
    public void onPullEnabledChanged(boolean enabled) {
        super.onPullEnabledChanged(enabled);
        // updateHeaderState later copies this into headerHidden.
        pullAdEnabled = enabled;
    }

    @Override
    public void onPullProgress(float scaleOfLayout, boolean isRefreshing, boolean topScreen) {
        // Pull progress reaches the base class only while the ad is enabled.
        if (adEnabled) {
            super.onPullProgress(scaleOfLayout, isRefreshing, topScreen);
        }
    }

    @Override
    public void onScroll(int moveY, int headerTop) {
        super.onScroll(moveY, headerTop);
        // Runs the deferred reset once the header is back at the top.
        if (headerTop == 0 && pendingReset) {
            pendingReset = false;
            resetViews();
        }
        // The icon and goods are hidden on every scroll, whether or not a reset ran.
        if (mHeaderIcon != null) {
            mHeaderIcon.setVisibility(View.INVISIBLE);
        }
        if (mHeaderGoods != null) {
            mHeaderGoods.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPullEnd() {
        // Set before the base call so that the next scroll reaching the top resets the views.
        pendingReset = true;
        super.onPullEnd();
    }

    private void showVideo() {
        // A player is created only on Wi-Fi, with a valid margin, a header, a non-empty URL and no
        // existing player.
        if (!NetUtils.isWifi()) {
            if (Log.D) {
                Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "no showVideo not wifi");
            }
        } else if (videoMarginBottom != -1 && mIjkVideoView == null && mHeaderLayout != null && !TextUtils.isEmpty(videoUrl)) {
            mIjkVideoView = new IjkVideoViewWithReport(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, VIDEO_HEIGHT);
            params.bottomMargin = videoMarginBottom;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mHeaderLayout.addView(mIjkVideoView, params);
            IPlayerControl.PlayerOptions options = new IPlayerControl.PlayerOptions(false);
            // Focus is instead requested and abandoned by setVoiceOn alongside the volume change.
            options.setIsRequestAudioFocus(false);//手动控制音频焦点
            mIjkVideoView.setPlayerOptions(options);
            // Starts muted with the sound-off icon, whatever hasVoice holds.
            setVoiceOn(false);
            mIjkVideoView.setReportParams(videoId, "18", videoUrl, "Home_Main", "", "", "", "");
            mIjkVideoView.setVideoPath(videoUrl);
            mIjkVideoView.setOnPlayerStateListener(new PlayerStateListener(this));
        } else if (Log.D) {
            Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), videoMarginBottom == -1 ? "error area" : "");
        }
    }

    /**
     * Hides the sound toggle, releases and detaches the player, nulls it so showVideo can build a
     * fresh one, and gives up any held focus.
     */
    final void releaseVideo() {
        if (soundToggle != null) {
            soundToggle.setVisibility(View.INVISIBLE);
        }
        if (mIjkVideoView != null) {
            mIjkVideoView.releaseInThread(true);
            ((ViewGroup) mIjkVideoView.getParent()).removeView(mIjkVideoView);
            mIjkVideoView = null;
            abandonAudioFocus2();
        }
    }

    private void requestAudioFocus2() {
        // The flag makes repeat calls do nothing until focus is abandoned.
        if (!audioFocusHeld) {
            audioFocusHeld = true;
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus2() {
        if (audioFocusHeld) {
            audioFocusHeld = false;
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
    }

    final void setVoiceOn(boolean voiceOn) {
        // Turning sound on is refused during a ringing or off-hook call, or while the voice-call
        // stream is active; state, volume and icon then stay unchanged. Turning it off always goes
        // through.
        if (voiceOn && (isTelephonyCalling() || isCallAudioFocused())) {
            //正在打电话或其他应用端聚焦，不允许设置声音
            if (Log.D) {
                Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "could not play voice");
            }
        } else {
            this.voiceOn = voiceOn;
            if (mIjkVideoView != null) {
                // Full volume is paired with taking transient focus, and mute with releasing it.
                mIjkVideoView.setVolume(voiceOn ? 1 : 0);
                if (voiceOn) {
                    requestAudioFocus2();
                } else {
                    abandonAudioFocus2();
                }
            }
            if (soundToggle != null) {
                soundToggle.setImageResource(voiceOn ? R.drawable.home_bean_sound_on : R.drawable.home_bean_sound_off);
            }
        }
    }

    private boolean isTelephonyCalling() {
        boolean ret = false;
        try {
            // Off-hook or ringing counts as a call; any exception leaves the result false.
            int stat = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
            if (TelephonyManager.CALL_STATE_OFFHOOK == stat || TelephonyManager.CALL_STATE_RINGING == stat) {//接听 or 来电
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Log.D) {
            Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "is telephony calling:" + ret);
        }
        return ret;
    }

    private boolean isCallAudioFocused() {
        boolean ret = false;
        try {
            // Looks up the non-public static AudioSystem.isStreamActive(int, int) by reflection;
            // any failure leaves the result false.
            Method getMethodString = Class.forName("android.media.AudioSystem").getMethod("isStreamActive", new Class[]{Integer.TYPE, Integer.TYPE});
            ret = (Boolean) getMethodString.invoke(null, new Object[]{0 /*STREAM_VOICE_CALL*/, 0});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Log.D) {
            Log.i(JDHomeBigDropBeansLoadingView.class.getSimpleName(), "is call audio focused:" + ret);
        }
        return ret;
    }

    /**
     * 松手看豆子回调
     */
    public interface PullAdCallback {
        /**
         * closePullAd calls onAdHidden for close types of -1 or more, and onAdClosed(0) for lower
         * types.
         */
        void onAdClosed(int showSeconds);

        void onAdHidden();
    }
}
