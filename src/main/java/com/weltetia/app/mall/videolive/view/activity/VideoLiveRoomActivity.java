/*
 * Runs a live room screen: once LivePlayerHelper is ready, at once or via a 15-second
 * RoomLoadingTimer shown with a loading view, initWithIntent builds a LiveSkinEngine and
 * LiveReporter for the "id" extra. The play and skin engines and the float view are static fields,
 * so the static closeLiveWindow and any instance can stop them. Lifecycle callbacks, EventBus
 * LiveEvents and background/foreground notices drive stop, resume and the playerRemoved float-view
 * handoff. A new room intent or onDestroy reports the visit, stamping an end time if none was set,
 * and tears down the engines.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.help.LiveFloatView;
import com.weltetia.app.mall.videolive.help.LivePlayEngine;
import com.weltetia.app.mall.videolive.help.LivePlayerHelper;
import com.weltetia.app.mall.videolive.help.LiveReporter;
import com.weltetia.app.mall.videolive.help.LiveSkinEngine;
import com.weltetia.app.mall.videolive.model.event.LiveEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.BackForegroundWatcher;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.lecloud.sdk.videoview.base.BaseVideoView;

import de.greenrobot.event.EventBus;

public class VideoLiveRoomActivity extends BaseActivity implements BackForegroundWatcher.BackForegroundListener {

    /** 播放控制Controller */
    static LivePlayEngine playEngine;
    /** 皮肤控制Controller */
    static LiveSkinEngine skinEngine;
    /** 播放悬浮窗 */
    static LiveFloatView floatView;

    /** 直播数据上报 */
    private LiveReporter liveReporter;
    /** 播放器容器 */
    RelativeLayout videoContainer;
    /** 播放器加载view */
    View mLoadingView;
    /** 加载超时定时器 */
    CountDownTimer loadingTimer;

    /** 是否在前台 */
    private boolean isVisible;
    /** 播放器是否已被remove，注意悬浮窗管理 */
    boolean playerRemoved;

    // ===========  Intent extras
    String id;
    /**
     * Read from the "position" extra with default 0; 2 selects the "SecLive_Room" page-view name,
     * any other value "Live_Room".
     */
    int position;

    /**
     * Created with the activity on the main thread, so runnables posted by showViewDelayed run
     * there.
     */
    private Handler mHandler = new Handler();

    /** 创建activity */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window format and keep-screen-on flag are set before super.onCreate and setContentView.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live_room);
        videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);

        // isVisible is set true only here and false in onStop, so after the first stop every
        // onResume also resumes the skin.
        isVisible = true;

        Intent intent = getIntent();

        //  注册EventBus
        EventBus.getDefault().register(this);
        // Both registrations come before the helper check, so they also happen when the screen
        // finishes early; onDestroy undoes them.
        BackForegroundWatcher.getInstance().registerListener(this);

        LivePlayerHelper playerHelp = LivePlayerHelper.getInstance();
        if (playerHelp == null) {
            if (Log.D) {
                Log.d("MMM", "null == mPlayerHelp");
            }
            ToastUtils.shortToast(this, "内容获取失败，请稍后再试");
            finish();
            return;
        }
        // A ready helper sets up now; otherwise the loading view shows and RoomLoadingTimer runs
        // 15000 ms with 1000 ms ticks (15 ticks), holding helper and intent; onDestroy cancels it.
        if (playerHelp.isReady()) {
            initWithIntent(intent);
        } else {
            // 显示loading view
            mLoadingView = ImageUtil.inflate(R.layout.activity_video_live_room_loading, null);
            videoContainer.addView(mLoadingView);
            // 启动15秒的加载定时器
            loadingTimer = new RoomLoadingTimer(this, 15000, 1000, playerHelp, intent).start();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Log.D) {
            Log.d("MMM", "onNewIntent");
        }
        // An intent with isFromFloatView=true keeps the current room untouched; any other replaces
        // it: the visit is reported, engines destroyed, the container emptied, and the new intent
        // set up.
        boolean fromFloat = false;
        if (intent != null) {
            fromFloat = intent.getBooleanExtra("isFromFloatView", false);
        }
        if (fromFloat) {
            return;
        }
        if (null != skinEngine) {
            skinEngine.onDestroy();
        }
        if (null != liveReporter) {
            // Only an unset end time is stamped, so a time set earlier is kept.
            if (TextUtils.isEmpty(liveReporter.getEndTime())) {
                liveReporter.setEndTime(ExceptionReporter.getCurrentMicrosecond());
            }
            liveReporter.report();
            liveReporter = null;
        }
        if (playEngine != null) {
            playEngine.onDestroy();
            playEngine = null;
        }
        if (skinEngine != null) {
            skinEngine.onDestroy();
            skinEngine = null;
        }
        if (videoContainer != null) {
            videoContainer.removeAllViews();
        }
        initWithIntent(intent);
    }

    final void initWithIntent(Intent intent) {

        // Setup needs a non-null intent, a container and a non-empty "id"; otherwise a failure
        // toast shows and the screen finishes, e.g. an intent without "id" creates no engine or
        // reporter.
        if (intent == null) {
            ToastUtils.shortToast(this, "内容获取失败，请稍后再试");
            finish();
        } else {
            id = intent.getStringExtra("id");
            position = intent.getIntExtra("position", 0);
            if (videoContainer != null && !TextUtils.isEmpty(id)) {
                skinEngine = new LiveSkinEngine(this, id, position, videoContainer, new RoomSkinCallback(this));

                // A fresh reporter per room records entry time and room id; onNewIntent and
                // onDestroy report and drop it.
                liveReporter = LiveReporter.create();
                liveReporter.setEnterTime(ExceptionReporter.getCurrentMicrosecond());
                liveReporter.setRoomNumber(id);

                setUseBasePV(false);
                JDMtaUtils.sendPagePv(this, this, id, position == 2 ? "SecLive_Room" : "Live_Room", "");
            } else {
                ToastUtils.shortToast(this, "内容获取失败，请稍后再试");
                finish();
            }
        }

    }

    // ================================================== Engine Life Cycle

    /** 屏幕配置发生变化时调用 */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Config changes reach the play engine only if it exists.
        super.onConfigurationChanged(newConfig);
        if (playEngine != null) {
            playEngine.onConfigurationChanged(newConfig);
        }
    }

    // ================================================ Function Methods


    /** EventBus订阅方法 */
    @SuppressWarnings("unused")
    public void onEventMainThread(LiveEvent event) {
        // Events match by exact type string; unknown types are ignored and each branch checks its
        // engine for null.
        switch (event.getType()) {
            case "EVENTTYPE_GO_TO_ITEM_LIST":
                if (skinEngine != null) {
                    skinEngine.goToItemList();
                }
                break;
            case "EVENTTYPE_GO_TO_ANCHOR":
                if (skinEngine != null) {
                    skinEngine.goToAnchor();
                }
                break;
            case "EVENTTYPE_AUDIENCE_ADD_PRODUCT_TO_CART":
                if (skinEngine != null) {
                    skinEngine.onAddProductToCart();
                }
                break;
            case "EVENTTYPE_ANCHOR_RESUME_LIVE":
                if (Log.D) {
                    Log.d("MMM", "====> LiveEvent.EVENTTYPE_ANCHOR_RESUME_LIVE");
                }
                // On anchor resume the video view retries first, then the skin is told.
                if (playEngine != null) {
                    BaseVideoView baseView = playEngine.getVideoView();
                    if (baseView != null) {
                        baseView.retry();
                    }
                }
                if (skinEngine != null) {
                    skinEngine.onAnchorResumeLive();
                }
                break;
            case "EVENTTYPE_STOP_VIDEO":
                if (Log.D) {
                    Log.d("MMM", "====> LiveEvent.EVENTTYPE_STOP_VIDEO");
                }
                closeLiveWindow();
                break;
            case "eventType_jump_off":
                // Handled 500 ms later through post with a JumpOffRunnable.
                post(new JumpOffRunnable(this), 500);
                break;
        }
    }

    /**
     * 使view延后time毫秒显示出来
     */
    public final void showViewDelayed(View view, int time) {
        // Nothing is scheduled for a null view; the ShowViewRunnable gets this activity and the
        // view.
        if (view != null && mHandler != null) {
            mHandler.postDelayed(new ShowViewRunnable(this, view), time);
        }
    }

    public final void removePlayerView() {
        if (playEngine != null) {
            // Removes the engine's video view from the container; without an engine it does
            // nothing.
            videoContainer.removeView(playEngine.getVideoView());
        }
    }

    /** 关闭直播窗口 */
    public static void closeLiveWindow() {
        // Static so it can run without an instance: stops skin then player and dismisses and
        // clears the float view, leaving the engines for onDestroy.
        if (Log.D) {
            Log.d("MMM", "closeLiveWindow");
        }
        if (null != skinEngine) {
            skinEngine.onStop();
        }
        if (null != playEngine) {
            playEngine.onStop();
        }
        if (null != floatView) {
            floatView.dismiss();
            floatView = null;
        }
    }

    // ====================================================== Background Service Interface

    /** 回到前台 */
    @Override
    public final void onBackToForeground() {
        // Only logs.
        if (Log.D) {
            Log.d("MMM", "onBackToForeground");
        }
    }

    /** 退到后台 */
    @Override
    public final void onForeToBackground() {
        if (Log.D) {
            Log.d("MMM", "onForeToBackground");
        }
        // Going to background stops player and skin; the float view is dismissed only when
        // playerRemoved is set.
        if (null != playEngine) {
            playEngine.onStop();
        }
        if (null != floatView && playerRemoved) {
            floatView.dismiss();
        }
        if (null != skinEngine) {
            skinEngine.onStop();
        }
    }

    // ====================================================== Activity life Callback

    /** 恢复播放器和皮肤界面 */
    @Override
    protected void onResume() {
        super.onResume();

        if (Log.D) {
            Log.d("MMM", "onResume :  time ->" + System.currentTimeMillis());
        }

        // While the float view shows, the player is left alone; otherwise the play engine resumes.
        if (null != floatView && floatView.isShow()) {
            // 显示悬浮窗，不再播放器相关操作
            if (Log.D) {
                Log.d("MMM", "No onResume : floatView");
            }
        } else {
            // 恢复 经过悬浮窗管理的播放器
            if (playEngine != null) {
                if (Log.D) {
                    Log.d("MMM", "mPlayEngin.onResume()");
                }
                playEngine.onResume();
            }
        }

        // After a removal the flag is cleared, the float view dismissed and the video view shown
        // again: after 1000 ms on models M355 and GT-I9200, after 0 ms on all others.
        if (playerRemoved) {
            if (Log.D) {
                Log.d("MMM", "===> isRemove");
            }
            playerRemoved = false;
            if (floatView != null) {
                floatView.dismiss();
            }

            // 重新加载播放器
            if (playEngine != null) {
                String model = android.os.Build.MODEL;
                if ("M355".equals(model) || "GT-I9200".equals(model)) {
                    BaseVideoView baseVideoView = playEngine.getVideoView();
                    // 延后显示播放器
                    if (baseVideoView != null) {
                        showViewDelayed(baseVideoView, 1000);
                    }
                } else {
                    BaseVideoView baseVideoView = playEngine.getVideoView();
                    if (baseVideoView != null) {
                        showViewDelayed(baseVideoView, 0);
                    }
                }
            }
        }

        // 恢复 经过悬浮窗管理的皮肤界面
        if (!isVisible && skinEngine != null) {
            if (Log.D) {
                Log.d("MMM", "mSkinEngin---》onResume");
            }
            skinEngine.onResume();
        }

    }

    @Override
    protected void onStop() {
        if (Log.D) {
            Log.d("MMM", "onStop");
        }
        isVisible = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Reports the visit, destroys and nulls both static engines so later calls see none,
        // cancels the loading timer, and unregisters from EventBus and the watcher.
        super.onDestroy();

        if (Log.D) {
            Log.d("MMM", "onDestroy");
        }

        if (null != liveReporter) {
            if (TextUtils.isEmpty(liveReporter.getEndTime())) {
                liveReporter.setEndTime(ExceptionReporter.getCurrentMicrosecond());
            }
            liveReporter.report();
            liveReporter = null;
        }

        if (playEngine != null) {
            playEngine.onDestroy();
            playEngine = null;
        }
        if (skinEngine != null) {
            skinEngine.onDestroy();
            skinEngine = null;
        }
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }

        EventBus.getDefault().unregister(this);
        BackForegroundWatcher.getInstance().unRegisterListener(this);

        // The float view is dismissed only if the player was removed, but the static reference is
        // cleared in every case.
        if (floatView != null && playerRemoved) {
            floatView.dismiss();
        }

        floatView = null;
    }
}
