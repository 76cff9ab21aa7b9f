/*
 * Base for every page. It owns the page's lazily made request groups and its handler. It keeps
 * listener lists that it fires from onResume, onPause and onDestroy, and it sends a page PV on
 * each resume. Its page-start wrappers swallow a missing target instead of throwing. onCreate and
 * onDestroy add and remove the page in ActivityNumController and in the frame's current-page slot.
 * onResume and onPause add and remove a connectivity receiver that calls checkNetwork, so the
 * network check runs only while the page is in the foreground.
 */
package com.weltetia.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.LogoutListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.common.frame.PauseListener;
import com.weltetia.common.frame.ResumeListener;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：网络请求组、主线程投递、生命周期监听、埋点、页面跳转
 */
public class BaseActivity extends FragmentActivity implements IMyActivity {

    private static final String TAG = "BaseActivity";

    /** 不显示底部导航 */
    public static final String NAVIGATION_DISPLAY_FLAG = "com.360buy:navigationDisplayFlag";

    /** 两次点击间隔小于该值视为重复点击 */
    private static final long REPEAT_CLICK_INTERVAL = 500;

    /** 是否在 onResume 时发送页面 PV */
    protected boolean isUseBasePV = true;
    /** 是否使用沉浸式状态栏 */
    protected boolean statusBarTintEnable = true;
    /** 状态栏是否透明 */
    protected boolean statusBarTransparentEnable = false;
    /** 为 true 时 onCreate 之后立即结束页面 */
    protected boolean finishAfterSuperOnCreate = false;
    /** 为 true 时结束页面不播放退出动画 */
    public boolean isDisposeableUnableExitAnim = false;
    /** 从开普勒跳入时是否显示返回开普勒的浮层 */
    protected boolean isNeedKeplerFlowDragView = true;
    /** 网络不可用时是否提示（自行处理网络的页面置为 false） */
    protected boolean isOnNetwork = true;

    /**
     * Sent with every page PV from onResume; the setters turn null into the empty string, so the
     * PV never gets null.
     */
    protected String page_id = "";
    protected String shop_id = "";
    /**
     * Set by setSubRootView; while it is null, getSubRootView falls back to the first child of the
     * content frame.
     */
    private View subRootView;
    private String pageParam = "";

    /**
     * Used by post and getHandler. Everything still queued on it is dropped in onDestroy, so
     * delayed work never runs after the page is gone.
     */
    private final Handler handler = new JDHandler();
    /**
     * Both groups are made lazily by createHttpGroup with the same settings, but they are separate
     * objects.
     */
    private HttpGroup httpGroup;
    private HttpGroup httpGroupWithNPS;
    protected HttpGroupWithNPS mHttpGroupWithNPS;
    /**
     * Result data for the previous page; made on the first getJDData and sent by setJDResult.
     */
    private Intent jdData;
    private boolean networkModel = true;
    /**
     * Time of the last click that isRepeatClick accepted, on the elapsed-realtime clock.
     */
    private long lastClickTime;
    /** 页面可见时监听网络变化，变化时调用 checkNetwork */
    private BroadcastReceiver networkReceiver;
    /** 蒙层（请求时的加载进度）距页面顶部的距离（像素） */
    private int modelYDistance;

    /**
     * Each list ignores null and duplicate adds. Each is walked as a copy, so a listener can
     * remove itself while it is being called.
     */
    private final List<ResumeListener> resumeListeners = new ArrayList<ResumeListener>();
    private final List<PauseListener> pauseListeners = new ArrayList<PauseListener>();
    private final List<IDestroyListener> destroyListeners = new ArrayList<IDestroyListener>();
    protected final List<LogoutListener> logoutListenerList = new ArrayList<LogoutListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the main thread, so the thread recorded here is the UI thread.
        BaseApplication.setUiThread(Thread.currentThread());
        // Every page enters the page stack here, even one about to finish, and leaves it in
        // onDestroy.
        ActivityNumController.addActivity(this);
        if (needSetCurrentMyActivity()) {
            BaseFrameUtil.getInstance().setCurrentMyActivity(this);
        }
        // finish only requests the end. A subclass's onCreate code after its call to super still
        // runs, and onDestroy later removes the page from the stack.
        if (finishAfterSuperOnCreate) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed on each pause, so only the foreground page checks.
        // This broadcast is sticky, so registering calls checkNetwork at once with the current
        // state.
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    checkNetwork();
                }
            };
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Set again so that a page coming back to the front becomes current after the page it
        // covered.
        if (needSetCurrentMyActivity()) {
            BaseFrameUtil.getInstance().setCurrentMyActivity(this);
        }
        if (isUseBasePV) {
            // Reports the simple class name, while the click events below report the full class
            // name.
            JDMtaUtils.sendPagePv(this, getClass().getSimpleName(), getPageParam(), page_id, shop_id);
        }
        for (ResumeListener listener : new ArrayList<ResumeListener>(resumeListeners)) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkReceiver != null) {
            // Clearing the field lets the next onResume register a new receiver; unregistering the
            // same receiver twice would throw IllegalArgumentException.
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        for (PauseListener listener : new ArrayList<PauseListener>(pauseListeners)) {
            listener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners run before the lists are cleared, so each destroy listener fires once; the
        // handler is emptied afterwards.
        ActivityNumController.forgetActivity(this);
        for (IDestroyListener listener : new ArrayList<IDestroyListener>(destroyListeners)) {
            listener.onDestroy();
        }
        destroyListeners.clear();
        resumeListeners.clear();
        pauseListeners.clear();
        handler.removeCallbacksAndMessages(null);
        // Cleared only if this page is still current, so a newer page that already took the slot
        // keeps it.
        if (BaseFrameUtil.getInstance().getCurrentMyActivity() == this) {
            BaseFrameUtil.getInstance().setCurrentMyActivity(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results go on to PermissionHelper after the default handling.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so the (0, 0) transition replaces the exit animation
        // with none.
        if (isDisposeableUnableExitAnim) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public Activity getThisActivity() {
        return this;
    }

    /**
     * 是否登记为当前页面；中转页只在没有当前页面时登记
     */
    protected boolean needSetCurrentMyActivity() {
        // By default every page records itself as current in onCreate and onResume.
        return true;
    }

    /**
     * 当前在前台的页面
     */
    public BaseActivity getCurrentMyActivity() {
        return BaseFrameUtil.getInstance().getCurrentMyActivity();
    }

    @Override
    public synchronized HttpGroup getHttpGroupaAsynPool() {
        // Synchronized, so two threads that ask at the same time before it exists get the same
        // group.
        if (httpGroup == null) {
            httpGroup = createHttpGroup();
        }
        return httpGroup;
    }

    /**
     * 请求出错时提示网络异常的请求组
     */
    public synchronized HttpGroup getHttpGroupWithNPSGroup() {
        if (httpGroupWithNPS == null) {
            httpGroupWithNPS = createHttpGroup();
        }
        return httpGroupWithNPS;
    }

    /**
     * 请求组的进度条与错误提示挂在本页面上
     */
    private HttpGroup createHttpGroup() {
        HttpGroupSetting setting = HttpGroupUtils.createNewSettings();
        // The page is set as the group's activity, which its progress and error prompts use.
        setting.setMyActivity(this);
        return HttpGroup.getHttpGroup(setting);
    }

    public void addHttpGroupWithNPSSetting(HttpSetting httpSetting) {
        // Goes through getHttpGroupWithNPSGroup, so the first call creates that group.
        getHttpGroupWithNPSGroup().add(httpSetting);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void post(Runnable action) {
        handler.post(action);
    }

    @Override
    public void post(Runnable action, int delayMillis) {
        handler.postDelayed(action, delayMillis);
    }

    @Override
    public void addResumeListener(ResumeListener listener) {
        // contains compares with equals, so an equal listener added twice is kept only once.
        if (listener != null && !resumeListeners.contains(listener)) {
            resumeListeners.add(listener);
        }
    }

    @Override
    public void removeResumeListener(ResumeListener listener) {
        resumeListeners.remove(listener);
    }

    @Override
    public void addPauseListener(PauseListener listener) {
        if (listener != null && !pauseListeners.contains(listener)) {
            pauseListeners.add(listener);
        }
    }

    @Override
    public void removePauseListener(PauseListener listener) {
        pauseListeners.remove(listener);
    }

    @Override
    public void addDestroyListener(IDestroyListener listener) {
        if (listener != null && !destroyListeners.contains(listener)) {
            destroyListeners.add(listener);
        }
    }

    @Override
    public void removeDestroyListener(IDestroyListener listener) {
        destroyListeners.remove(listener);
    }

    /** 退出登录时（设置页）通知的监听 */
    public void addLogoutListener(LogoutListener listener) {
        // Guarded by the list's own lock, so any code that walks the list should hold the same
        // lock.
        synchronized (logoutListenerList) {
            if (listener != null && !logoutListenerList.contains(listener)) {
                logoutListenerList.add(listener);
            }
        }
    }

    public void removeLogoutListener(LogoutListener listener) {
        synchronized (logoutListenerList) {
            logoutListenerList.remove(listener);
        }
    }

    /**
     * 在主框架内打开页面
     */
    @Override
    public void startActivityInFrame(Intent intent) {
        // Starts the page through the wrapper, so a missing target is swallowed.
        startActivityNoException(intent);
    }

    /**
     * 在主框架内打开页面，且不显示底部导航
     */
    @Override
    public void startActivityInFrameWithNoNavigation(Intent intent) {
        // The flag travels in the intent so the opened page can read it.
        intent.putExtra(NAVIGATION_DISPLAY_FLAG, -1);
        startActivityInFrame(intent);
    }

    /**
     * 只保留一个该页面：已打开的同一页面移到前台
     */
    public void startSingleActivityInFrame(Intent intent) {
        // An instance of this page already in the task is brought to the front instead of a new
        // one being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityInFrame(intent);
    }

    @Override
    public void startActivityNoException(Intent intent) {
        // ActivityNotFoundException is caught and at most logged; the caller gets no sign that the
        // page did not open.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (Log.E) {
                Log.e(TAG, "no activity for " + intent, e);
            }
        }
    }

    @Override
    public void startActivityForResultNoException(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (Log.E) {
                Log.e(TAG, "no activity for " + intent, e);
            }
        }
    }

    /**
     * 标题栏返回按钮
     */
    public void setTitleBack(View backView) {
        // A null view is ignored, so pages without a back button can still call this.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBack();
                }
            });
        }
    }

    /**
     * The back button runs the given listener instead of onTitleBack.
     */
    public void setTitleBack(View backView, View.OnClickListener listener) {
        if (backView != null) {
            backView.setOnClickListener(listener);
        }
    }

    public void onTitleBack() {
        // By default the back button closes the page; pages override this for other behaviour.
        finish();
    }

    public void setUseBasePV(boolean useBasePV) {
        isUseBasePV = useBasePV;
    }

    public void setPageId(String pageId) {
        // null becomes the empty string, like the other PV fields.
        page_id = pageId == null ? "" : pageId;
    }

    public String getPageId() {
        return page_id;
    }

    public void setShopId(String shopId) {
        this.shop_id = shopId == null ? "" : shopId;
    }

    public String getShopId() {
        return shop_id;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam == null ? "" : pageParam;
    }

    /**
     * 页面 PV 的参数，子类可覆盖
     */
    public String getPageParam() {
        return pageParam;
    }

    public void onClickEvent(String eventId) {
        // The full class name identifies the page in click events.
        JDMtaUtils.onClick(this, eventId, getClass().getName());
    }

    public void onClickEvent(String eventId, String eventParam) {
        JDMtaUtils.onClick(this, eventId, getClass().getName(), eventParam);
    }

    public void onClickEventWithPageId(String eventId, String pageId) {
        JDMtaUtils.onClickWithPageId(this, eventId, getClass().getName(), pageId);
    }

    public void onClickEventWithPageId(String eventId, String eventParam, String pageParam, String pageId) {
        JDMtaUtils.onClickWithPageId(this, eventId, getClass().getName(), eventParam, pageParam, pageId);
    }

    @Override
    public void putBooleanToPreference(String key, boolean value) {
        CommonUtil.putBooleanToPreference(key, value);
    }

    public boolean getBooleanFromPreference(String key, boolean defValue) {
        return CommonUtil.getBooleanFromPreference(key, defValue);
    }

    public boolean getBooleanFromPreference(String key) {
        return CommonUtil.getBooleanFromPreference(key, false);
    }

    public String getStringFromPreference(String key, String defaultValue) {
        return CommonUtil.getStringFromPreference(key, defaultValue);
    }

    public void putStringToPreference(String key, String value) {
        CommonUtil.putStringToPreference(key, value);
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 状态栏高度（像素）
     */
    public int getStatusHeight() {
        // Looks the height up by name among the platform's dimensions and returns 0 when the
        // resource is missing.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public boolean isStatusBarTintEnable() {
        return statusBarTintEnable;
    }

    public boolean isStatusBarTransparentEnable() {
        return statusBarTransparentEnable;
    }

    /**
     * 页面内容的根布局
     */
    public FrameLayout getRootFrameLayout() {
        // The platform's content frame, which holds the view set by setContentView and any
        // progress overlays this class adjusts.
        return (FrameLayout) findViewById(android.R.id.content);
    }

    /**
     * 页面设置的子根布局；没有设置时为 setContentView 设置的布局
     */
    public View getSubRootView() {
        if (subRootView != null) {
            return subRootView;
        }
        // With no sub root set, returns the first child of the content frame, or null if it has no
        // children.
        ViewGroup root = getRootFrameLayout();
        return root != null && root.getChildCount() > 0 ? root.getChildAt(0) : null;
    }

    /**
     * null 时 getSubRootView 回到 setContentView 设置的布局
     */
    public void setSubRootView(View view) {
        subRootView = view;
    }

    /**
     * 与上次调用相隔不足 REPEAT_CLICK_INTERVAL 时返回 true
     */
    public boolean isRepeatClick() {
        // Take clicks at 1000, 1300 and 1600 ms. The first is accepted. The second is a repeat
        // (300 < 500) and leaves lastClickTime at 1000. The third is accepted (600 ≥ 500). So each
        // gap is timed from the last accepted click.
        long now = SystemClock.elapsedRealtime();
        boolean repeat = now - lastClickTime < REPEAT_CLICK_INTERVAL;
        if (!repeat) {
            lastClickTime = now;
        }
        return repeat;
    }

    /**
     * 返回给上一页面的数据
     */
    public Intent getJDData() {
        // Made on first use, so setJDResult always sends an Intent, empty if nothing was added.
        if (jdData == null) {
            jdData = new Intent();
        }
        return jdData;
    }

    public void setJDData(Intent data) {
        jdData = data;
    }

    /**
     * 以 getJDData() 为数据设置返回结果
     */
    public void setJDResult(int resultCode) {
        setResult(resultCode, getJDData());
    }

    /**
     * 页面是否需要网络（否则不提示网络异常）
     */
    /**
     * 网络变化时（及页面自行需要时）检查网络，不可用则提示
     */
    public void checkNetwork() {
        // Nothing is shown when isOnNetwork is false or the network is available.
        if (isOnNetwork && !NetUtils.isNetworkAvailable()) {
            ToastUtils.showToastInCenter(this, (byte) 1, getString(com.weltetia.app.mall.R.string.alert_message_poor_network), 0);
        }
    }

    public void setNetworkModel(boolean networkModel) {
        this.networkModel = networkModel;
    }

    public boolean isNetworkModel() {
        return networkModel;
    }

    /**
     * 蒙层下移 distance 像素，让出页面顶部（如随列表移动的头部）；对正在显示的与之后显示的蒙层都生效
     */
    public void setModelYDistance(int distance) {
        // The distance is stored for overlays added later. It is applied now to each progress
        // overlay among the content frame's direct children whose layout params carry margins.
        modelYDistance = distance;
        ViewGroup root = getRootFrameLayout();
        for (int i = 0; root != null && i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof JDProgressBar && child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin = distance;
                // requestLayout makes the new margin take effect.
                child.requestLayout();
            }
        }
    }

    public int getModelYDistance() {
        return modelYDistance;
    }

    /**
     * 移除页面上正在显示的蒙层
     */
    public void hideModel() {
        ViewGroup root = getRootFrameLayout();
        // Walks from the last child down, so removing a child does not shift the ones still to be
        // checked; a null root starts at -1 and skips the loop.
        for (int i = root == null ? -1 : root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof JDProgressBar) {
                root.removeViewAt(i);
            }
        }
    }

    /**
     * A filter panel hands its choice to the screen whose list it filters. Screens with such a
     * list override this; any other screen has nothing to refilter.
     */
    public void refreshProductListByFilterData(Intent filterData) {
    }

}
