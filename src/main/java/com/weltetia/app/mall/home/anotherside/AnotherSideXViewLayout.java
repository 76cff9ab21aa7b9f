/*
 * Runs a full-screen overlay that loads and reveals a web view while a reverse animation is in
 * progress. While the web view loads, a clickable background image covers it, with back and share
 * buttons and a centered progress indicator. setupXView must be called first, because every start
 * and error path checks the animation controller it stores. startXView lays the web view
 * underneath the cover and arms a delayed timeout message. A status of "1" reveals the page and
 * fades the cover, while any other status fires the same message at once. The flags isXViewActive,
 * isDisplayed and errorShown decide which later calls still take effect, and most follow-up work
 * is handed to small runnables through AsyncExecutor.
 */
package com.weltetia.app.mall.home.anotherside;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.ctrl.ExposureManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.common.web.ui.X5WebView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class AnotherSideXViewLayout extends FrameLayout {

    /**
     * Timeout in milliseconds, 8 * 1000 = 8000. startXView posts message 0 with this delay, and
     * onStatusUpdate, closeXView, onReverseEnd and stopXView cancel it by clearing the handler's
     * queue.
     */
    private static int TIMEOUT_MILLIS = 8 * 1000;
    private ReverseListener reverseListener;
    /**
     * Supplied by the caller in setupXView. loadBackground uses it to report that the overlay
     * cannot be enabled when no background URL exists.
     */
    XViewLayoutCallback callback;
    /**
     * Created lazily by getXViewCallback and handed to the web view only once, when it is first
     * configured.
     */
    private XViewLayoutCallback xViewCallback;
    private AnimationController animationController;
    /**
     * Pixel sizes converted from dp once, at class load.
     */
    public static final int BUTTON_SIZE = DPIUtil.dip2px(37);
    public static final int SIDE_MARGIN = DPIUtil.dip2px(8);
    public static final int TOP_MARGIN = DPIUtil.dip2px(5);
    public static final int MAX_SCROLL_HEIGHT_ALPHA = DPIUtil.dip2px(48.0F);
    ViewGroup mParentView;
    private ImageView backButton = null;
    private ImageView shareButton = null;
    SimpleDraweeView backgroundImage = null;
    AnotherSideXView xView = null;
    /**
     * 0 selects the normal icons and any other value selects the dark ones. setTheme compares
     * against this value to skip redundant image changes.
     */
    private int currentTheme = 0;
    /**
     * In both icon arrays, index 0 is the back icon and index 1 is the share icon.
     */
    private int[] normalIcons = {R.drawable.xview_anotherside_back_gray, R.drawable.xview_anotherside_share_gray};
    private int[] darkIcons = {R.drawable.xview_anotherside_back_black, R.drawable.xview_anotherside_share_black};
    private XViewEntity mXViewEntity;
    /**
     * Set once the web view is revealed, so later status updates are ignored until closeXView
     * resets it.
     */
    boolean isDisplayed = false;
    /**
     * Set when the error dialog is shown; while it is true, onStatusUpdate does nothing.
     */
    boolean errorShown = false;
    public boolean isXViewActive = false;
    Handler mHandler;
    BaseActivity mActivity;
    private XviewProgressBar progressBar;
    private JDDialog errorDialog;
    ShareInfo shareInfo;

    public AnotherSideXViewLayout(Context context) {
        this(context, null);
    }

    public AnotherSideXViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnotherSideXViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts invisible, and the constructor never changes this.
        this.setVisibility(INVISIBLE);
        //获得当前的activity
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
        // Bound to the main looper, so the timeout message is handled on the UI thread whichever
        // thread sends it.
        mHandler = new TimeoutHandler(this, Looper.getMainLooper());
        backgroundImage = new SimpleDraweeView(getContext());
        backgroundImage.setClickable(true);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The cover is added first. startXView later inserts the web view at index 0, beneath the
        // cover, the buttons and the progress bar, because FrameLayout draws children in index
        // order.
        addView(backgroundImage, params);
        backButton = new ImageView(getContext());
        backButton.setImageResource(normalIcons[0]);
        LayoutParams backParams = new LayoutParams(BUTTON_SIZE, BUTTON_SIZE);
        backParams.leftMargin = SIDE_MARGIN;
        addView(backButton, backParams);
        shareButton = new ImageView(getContext());
        shareButton.setImageResource(normalIcons[1]);
        LayoutParams shareParams = new LayoutParams(BUTTON_SIZE, BUTTON_SIZE);
        shareParams.gravity = Gravity.RIGHT;
        shareParams.rightMargin = SIDE_MARGIN;
        addView(shareButton, shareParams);
        // Stays hidden until setShareInfo supplies share data with a non-empty URL.
        shareButton.setVisibility(GONE);
        // Must run after both buttons are added, because it casts and edits the LayoutParams that
        // addView assigned.
        adjustButtonMargins();
        progressBar = new XviewProgressBar(getContext());
        // -2 is WRAP_CONTENT in both directions.
        LayoutParams tmpParams = new LayoutParams(-2, -2);
        tmpParams.gravity = Gravity.CENTER;
        addView(progressBar, tmpParams);
        progressBar.setVisibility(GONE);
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Only stores references. Without a controller, isReverseMode returns false, so startXView and
     * showErrorDialog do nothing.
     */
    public void setupXView(ViewGroup parent, XViewEntity data, XViewLayoutCallback callback, ReverseListener
            listener, AnimationController drawableController) {
        this.mParentView = parent;
        this.callback = callback;
        this.mXViewEntity = data;
        this.animationController = drawableController;
        this.reverseListener = listener;
    }

    public void startXView() {
        if (isReverseMode()) {
            isXViewActive = true;
            // The web view is reused across starts until closeXView drops it, so configXView runs
            // only once for each instance.
            if (xView == null) {
                createXView();
                xView.configXView(this, mXViewEntity, getXViewCallback());
            }
            // Guards against adding the same child twice when startXView is called again on an
            // attached web view.
            if (indexOfChild(xView) == -1) {
                this.addView(xView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            xView.startXView();
            mHandler.sendEmptyMessageDelayed(0, TIMEOUT_MILLIS);
            backgroundImage.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * A null or empty URL disables the overlay through the callback and schedules postHide,
     * without loading anything.
     */
    public void loadBackground(String url) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onEnabledChanged(false);
            }
            postHide();
        } else {
            JDImageUtils.loadImage(url, new ImageLoadListener(this));
        }
    }

    final void postSourceUpdate(String source) {
        AsyncExecutor.execute(new PostSourceUpdateTask(this, source));
    }

    final void onStatusUpdate(String status) {
        // Clears the pending timeout first, so it cannot fire after a status has arrived.
        mHandler.removeCallbacksAndMessages(null);
        if (!isDisplayed && !errorShown && xView != null) {
            // For example, "1" reveals the page, hides the progress bar and fades the cover. "0"
            // or "-1" sends message 0 immediately, taking the timeout path without the 8-second
            // wait.
            if (TextUtils.equals("1", status)) {
                xView.displayXView();
                isDisplayed = true;
                progressBar.setVisibility(GONE);
                fadeOut(backgroundImage);
            } else {
                if (TextUtils.equals("-1", status)) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Resets state so the next startXView builds a fresh web view, and restores the cover so the
     * next start begins hidden behind it.
     */
    public void closeXView() {
        shareInfo = null;
        updateShareButton();
        isDisplayed = false;
        mHandler.removeCallbacksAndMessages(null);
        if (xView != null) {
            xView.closeXView();
            xView = null;
        }

        backgroundImage.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void postHide() {
        AsyncExecutor.execute(new JumpClickListener(this));
    }

    /**
     * Created on first use and then reused for every later configuration.
     */
    private XViewLayoutCallback getXViewCallback() {
        if (xViewCallback == null) {
            xViewCallback = new DefaultXViewCallback(this);
        }
        return xViewCallback;
    }

    private void fadeOut(View view) {
        // Fades alpha from 1 to 0 over 300 ms. The listener receives the faded view so it can act
        // when the animation ends.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new OutfitClickListener(this, view));
        view.startAnimation(animation);
    }

    final void showErrorDialog() {
        if (errorDialog == null) {
            // Built once and reused. Because it cannot be cancelled by touching outside or by
            // Back, the user must press one of its two buttons.
            errorDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(), "网络走神了，请检查网络后重试", "取消", "点击重试");
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.setOnLeftButtonClickListener(new CancelClickListener(this));
            errorDialog.setOnRightButtonClickListener(new RetryClickListener(this));
        }

        if (mActivity != null && !mActivity.isFinishing()) {
            // Shown only while the activity is alive, the overlay is active, reverse mode holds
            // and no animation is running. Setting errorShown makes onStatusUpdate ignore later
            // statuses until stopXView clears it.
            if (isXViewActive && isReverseMode() && !isAnimationRunning()) {
                errorShown = true;
                errorDialog.show();
                JDMtaUtils.onClickWithPageId(getContext(), "HomeB_Alert", ExposureManager.HOME_PAGE_ID, "Home_Main");
            }
        }
    }

    private void createXView() {
        xView = new AnotherSideXView(getContext());

        // The scroll listener is attached only when both the JDWebView and its inner X5WebView
        // exist. Otherwise the page runs without it.
        JDWebView jdWebView = xView.getJdWebView();
        if (jdWebView != null) {
            X5WebView x5WebView = jdWebView.getWebView();
            if (x5WebView != null) {
                x5WebView.setWebViewScrollListener(new WebViewScrollListener(this));
            }
        }
    }

    public void onAnimationFinished(boolean isForward) {
        // Ignored while the controller reports a running animation, when there is no controller,
        // or when no web view exists. A forward finish ends the reverse directly, while a backward
        // finish schedules ReverseRunnable.
        if (animationController != null && !isAnimationRunning()) {
            if (xView != null) {
                if (isForward) {
                    onReverseEnd();
                } else {
                    AsyncExecutor.execute(new ReverseRunnable(this));
                }
            }
        }
    }

    private boolean isAnimationRunning() {
        return animationController != null ? animationController.isRunning() : false;
    }

    /**
     * Marks the overlay inactive and cancels the timeout. The listener is notified only if reverse
     * mode still holds at this point.
     */
    public void onReverseEnd() {
        isXViewActive = false;
        mHandler.removeCallbacksAndMessages(null);
        if (reverseListener != null && isReverseMode()) {
            reverseListener.onReverse();
        }
    }

    public void stopXView() {
        // errorShown is reset only when a dialog has been created, since no dialog can have been
        // shown otherwise.
        isXViewActive = false;
        mHandler.removeCallbacksAndMessages(null);
        if (errorDialog != null) {
            dismissErrorDialog();
            errorShown = false;
        }
    }

    private boolean isReverseMode() {
        return animationController != null ? animationController.isReverse() : false;
    }

    final void setTheme(int theme) {
        if (currentTheme != theme) {
            currentTheme = theme;
            if (theme == 0) {
                backButton.setImageResource(normalIcons[0]);
                shareButton.setImageResource(normalIcons[1]);
            } else {
                backButton.setImageResource(darkIcons[0]);
                shareButton.setImageResource(darkIcons[1]);
            }
        }
    }

    /**
     * With status bar tint enabled, the status bar height is added to the top margin. For example,
     * a 60 px status bar gives 60 + TOP_MARGIN. The LayoutParams are edited in place before the
     * first layout pass.
     */
    private void adjustButtonMargins() {
        LayoutParams backLayoutParams = (LayoutParams) backButton.getLayoutParams();
        LayoutParams shareLayoutParams = (LayoutParams) shareButton.getLayoutParams();
        if (mActivity != null && mActivity.isStatusBarTintEnable()) {
            int statusbarHeight = UnStatusBarTintUtil.getStatusBarHeight(mActivity);
            backLayoutParams.topMargin = statusbarHeight + TOP_MARGIN;
            shareLayoutParams.topMargin = statusbarHeight + TOP_MARGIN;
        } else {
            backLayoutParams.topMargin = TOP_MARGIN;
            shareLayoutParams.topMargin = TOP_MARGIN;
        }
    }

    final void updateShareButton() {
        // The button becomes visible only when there is an activity, share data and a non-empty
        // share URL.
        if (mActivity == null || shareButton == null || shareInfo == null || TextUtils.isEmpty(shareInfo.getUrl())) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
    }

    final void setShareInfo(ShareInfo info) {
        this.shareInfo = info;
        // Views are touched only on the main thread. From any other thread, the update is
        // delegated to ShareInfoUpdateTask through AsyncExecutor.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            updateShareButton();
        } else {
            AsyncExecutor.execute(new ShareInfoUpdateTask(this));
        }
    }

    final void dismissErrorDialog() {
        // Skipped while the activity is finishing, so dismiss is not called on a dialog whose
        // window is going away.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
        }
    }

    public interface ReverseListener {
        void onReverse();
    }

    /**
     * Every hook has an empty default, so subclasses override only the events they need.
     */
    public abstract static class XViewLayoutCallback extends XViewCallBackAdapter {

        public void onEnabledChanged(boolean isEnabled) {

        }

        public void sourceIsReady(String source) {

        }

        public void onShareInfoChanged(ShareInfo info) {

        }
    }
}
