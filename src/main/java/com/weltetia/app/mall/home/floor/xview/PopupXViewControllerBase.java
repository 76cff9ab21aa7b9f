/*
 * Base controller for a popup web view (FitWindowXView) on the home page. init takes the first
 * web-floor entry, reads the url parameter from its jump JSON and stores an XViewEntity.
 * addPopupXView later creates, reloads or defers the view from that entity. Entity fields are
 * guarded by readWriteLock and the view reference by xViewLock; both are static, so every
 * controller instance shares them. View work is routed to the main thread through handler and
 * small task classes, and subclasses extend the flow through the empty on… hooks.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.XView.FitWindowXView;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorViewEntity;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 弹窗类控制器基类
 * 
 */
public class PopupXViewControllerBase {
    /**
     * Guards mXViewEntity, mModelId and isXViewReady during init and resetState; being static, it
     * is shared across all controller instances.
     */
    protected static final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * Guards the xView reference; the write lock is taken where the view is created, reconfigured,
     * closed or dropped.
     */
    protected static final ReadWriteLock xViewLock = new ReentrantReadWriteLock();
    public Context mContext = null;
    protected ViewGroup container = null;
    protected XViewEntity mXViewEntity = null;// xView实体
    protected FitWindowXView xView;
    public boolean isXViewReady = false;// xView是否已经加载过url
    protected boolean allFloorVisible = false; // 指定楼层是否可视
    public boolean resumed = false;// 是否处于onResume状态
    protected boolean autoDisplayEnabled = false; // 允许自动显示
    protected String sourceValue = null;
    protected String mModelId = null;
    protected String mFloorId = null;
    protected XViewVisibleListener visibleListener = null;
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Passed to every configXView call so the view reports back to this controller.
     */
    XViewCallBack xViewCallback = new PopupXViewCallback(this);

    protected interface XViewVisibleListener {
        void onXViewVisibleChanged(boolean visible);
    }

    public boolean init(Context context, HomeWebFloorEntity webFloorEntity) {

        // A null context keeps the one set earlier.
        if (context != null) {
            mContext = context;
        }

        // Any missing piece of data removes the current view and clears state, and init returns
        // false.
        if (webFloorEntity == null || webFloorEntity.getWebViewList() == null || webFloorEntity.getWebViewList().size() == 0) {
            if (Log.D)
                Log.i("PopupXViewCtrlBase", "init to removeXView1");
            removeXView();
            return false;
        } else {
            // Only the first entry of the list is used.
            HomeWebFloorViewEntity xViewEntity = webFloorEntity.getWebViewList().get(0);
            if (xViewEntity == null || xViewEntity.getJump() == null) { // 弹出实体或跳转实体不存在
                if (Log.D)
                    Log.i("PopupXViewCtrlBase", "init to removeXView2");
                removeXView();
                return false;
            } else {
                JumpEntity jump = xViewEntity.getJump();
                String url = null;
                try {
                    // Any exception while parsing leaves url null, which is handled like a missing
                    // url key.
                    url = JDJSON.parseObject(jump.params).getString("url");
                } catch (Exception e) {
                }

                if (url == null) {// 配置的Url参数为空--> 不加载不弹出
                    if (Log.D)
                        Log.i("PopupXViewCtrlBase", "init to removeXView3");
                    removeXView();
                    return false;
                } else {

                    if (Log.D)
                        Log.i("PopupXViewCtrlBase", "init");
                    // 弹窗数据存在
                    readWriteLock.writeLock().lock();
                    try {
                        mXViewEntity = new XViewEntity();
                        mXViewEntity.url = url;
                        mXViewEntity.isIntercepted = true;
                        mXViewEntity.needAutoDisplay = false;
                        mXViewEntity.needAutoClose = false;
                        sourceValue = webFloorEntity.sourceValue;
                        if (sourceValue != null) {
                            // The model id is the text before the first underscore, so "abc_12"
                            // gives "abc", and a value without underscores is used whole.
                            String[] split = sourceValue.split("_");
                            if (split != null && split.length > 0) {
                                mModelId = split[0];
                            }
                        }
                        mFloorId = webFloorEntity.floorId;
                        // The hook runs while the write lock is held, so readers never see the
                        // entity half-filled.
                        onEntityBound(webFloorEntity);
                    } finally {
                        readWriteLock.writeLock().unlock();
                    }
                    // No view is created here; addPopupXView builds it from the stored entity.
                    return true;
                }
            }
        }
    }

    protected void onEntityBound(HomeWebFloorEntity webFloorEntity) {

    }

    public void removeXView() {
        // State is cleared before removal, so an addPopupXViewOnMainThread that runs afterwards
        // finds a null entity and stops.
        resetState();
        // 执行移除
        removeXViewSafely();
    }

    protected void resetState() {
        readWriteLock.writeLock().lock();
        try {
            // sourceValue and mFloorId are left untouched, so tracking events still carry the last
            // source value.
            isXViewReady = false;
            mXViewEntity = null;
            mModelId = null;

            onClearState();
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    protected void onClearState() {

    }

    public boolean isXViewShown() {
        xViewLock.readLock().lock();
        try {
            return xView != null && xView.getVisibility() == View.VISIBLE;
        } finally {
            xViewLock.readLock().unlock();
        }

    }

    public String getSourceValue() {
        return this.sourceValue;
    }

    public void setAutoDisplayEnabled(boolean autoDisplayEnabled) {
        this.autoDisplayEnabled = autoDisplayEnabled;
    }

    protected void displayXView() {
        // 显示xView
        xViewLock.readLock().lock();
        try {
            if (xView != null) {
                onBeforeDisplay();
                xView.displayXView();
            }
        } finally {
            xViewLock.readLock().unlock();
        }
    }

    protected void onBeforeDisplay() {

    }

    protected void removeXViewSafely() {
        // 执行移除
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeXViewOnMainThread();
        } else {
            // Off the main thread the removal is posted to the main-thread handler as
            // ControllerMdTask.
            handler.post(new ControllerMdTask(this));
        }
    }

    protected void removeXViewOnMainThread() {
        if (Log.D)
            Log.i("PopupXViewCtrlBase", "removeXViewOnMainThread");
        //销毁
        xViewLock.writeLock().lock();
        try {
            if (xView != null) {
                xView.closeXView();
                // Dropping the reference makes the next addPopupXViewOnMainThread build a new
                // view; closeXViewOnMainThread below keeps it.
                xView = null;
            }
        } finally {
            xViewLock.writeLock().unlock();
        }

    }

    protected void closeXView() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            closeXViewOnMainThread();
        } else {
            // Off the main thread the close is posted as ControllerNjTask.
            handler.post(new ControllerNjTask(this));
        }
    }

    protected void closeXViewOnMainThread() {
        if (Log.D)
            Log.i("PopupXViewCtrlBase", "closeXViewOnMainThread");
        xViewLock.writeLock().lock();
        try {
            if (xView != null) {
                // Unlike removal, the reference is kept, so the same view can be reconfigured and
                // shown again.
                xView.closeXView();
            }
        } finally {
            xViewLock.writeLock().unlock();
        }
    }

    public void setAllFloorVisible(boolean allFloorVisible) {
        this.allFloorVisible = allFloorVisible;
        if (Log.D)
            Log.i("PopupXViewCtrlBase", "setAllFloorVisibleState:" + this.allFloorVisible);
        // Only true triggers the hook; false just records the flag.
        if (allFloorVisible) {
            runAllFloorVisible();
        }
    }

    protected void runAllFloorVisible() {
        //指定楼层可视
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onAllFloorVisible();
        } else {
            handler.post(new ControllerLyTask(this));
        }

    }

    protected void onAllFloorVisible() {

    }

    protected void notifyXViewHidden() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onXViewHidden();
        } else {
            handler.post(new ControllerNmTask(this));
        }
    }

    protected void onXViewHidden() {

    }

    protected void notifyVisibleChanged(boolean visible) {
        // 弹窗可显示状态改变
        if (visibleListener != null) {
            // Runs on the caller's thread, unlike the hooks above that are routed to the main
            // thread.
            visibleListener.onXViewVisibleChanged(visible);
        }
    }

    public void addPopupXView(Context activity, ViewGroup container, ViewGroup expand) {
        mContext = activity;
        // mContext and container are set on the calling thread; the view itself is built on the
        // main thread, directly or through CreateXViewTask.
        this.container = container;
        if (Looper.myLooper() == Looper.getMainLooper())
            addPopupXViewOnMainThread(mContext, container, expand);
        else
            handler.post(new CreateXViewTask(this, container, expand));
    }

    public void addPopupXViewOnMainThread(Context activity, ViewGroup container, ViewGroup expand) {

        XViewEntity xEntity;
        // The entity reference is copied under the read lock and used after release, so a later
        // init or resetState does not change this pass.
        readWriteLock.readLock().lock();
        try {
            xEntity = this.mXViewEntity;
        } finally {
            readWriteLock.readLock().unlock();
        }

        if (xEntity == null) { // 弹出数据不存在
            if (Log.D)
                Log.i("PopupXViewCtrlBase", "addPopupXViewOnMainThread xViewEntity == null");
            return;
        }
        if (Log.D)
            Log.i("PopupXViewCtrlBase", "addPopupXViewOnMainThread start");
        // Called before any expand group is created and outside xViewLock.
        onAddPopupXView(activity, container, expand);

        if (expand == null) {
            // The base version returns null, in which case configXView receives a null group.
            expand = createExpandGroup();
        }
        xViewLock.writeLock().lock();
        try {
            if (Log.D)
                Log.i("PopupXViewCtrlBase", "expandXView-addExpandXViewOnMainThread:" + (xView == null));
            // The flag returns to false in all three branches before the view is loaded or
            // reloaded.
            isXViewReady = false;
            if (xView == null) {
                xView = new FitWindowXView(activity);
                xView.configXView((ViewGroup) expand, xEntity, xViewCallback);
                JDWebView jdWeb = xView.getJdWebView();
                if (jdWeb != null && jdWeb.getWebView() != null) {
                    jdWeb.getWebView().setScrollContainer(true);
                }
                // A new view starts invisible and preloads its content; displayXView shows it
                // later.
                xView.setVisibility(View.INVISIBLE);
                // 缓存xView小界面
                xView.preloadXView();
            } else if (xView.getVisibility() == View.VISIBLE) {
                if (Log.D)
                    Log.i("PopupXViewCtrlBase", "expandXView-addExpandXViewOnMainThread: xView is shown");
                // A visible view is not reloaded now; the stored ReloadXViewListener receives
                // later visibility changes through notifyVisibleChanged.
                this.visibleListener = new ReloadXViewListener(this, expand);

            } else {
                if (Log.D)
                    Log.i("PopupXViewCtrlBase", "expandXView-addExpandXViewOnMainThread: else");
                // A hidden existing view is reconfigured with the new entity and loads its url
                // again.
                xView.configXView((ViewGroup) expand, xEntity, xViewCallback);
                xView.gentokenAndLoadUrl(xEntity.url);
            }

            onXViewAdded();
        } finally {
            xViewLock.writeLock().unlock();
        }

    }

    protected void onXViewAdded() {

    }

    protected ViewGroup createExpandGroup() {
        return null;
    }

    protected void onAddPopupXView(Context activity, ViewGroup container, ViewGroup expand) {

    }

    protected void setXViewHeight(int height) {
        //改变高度
        xViewLock.readLock().lock();
        try {
            if (xView != null) {
                ViewGroup.LayoutParams layoutParams = xView.getLayoutParams();
                if (layoutParams != null) {
                    // The height is written into the existing params, so it takes effect when the
                    // view is next laid out.
                    layoutParams.height = height;
                }
            }
        } finally {
            xViewLock.readLock().unlock();
        }
    }

    public void setResumed(boolean resumed) {
        // onResume is called whatever value is passed.
        this.resumed = resumed;
        onResume();
    }

    public void onPaused() {
        // 控制器失去焦点
    }

    public void onResume() {
        // 控制器获取焦点
    }

    public void onDestroyed() {
        // 控制器销毁
    }

    protected void onXViewShown() {
        sendXViewMta("Home_XVIEW");
    }

    protected void onXViewClosed() {
        sendXViewMta( "Home_XVIEWClose");

    }

    protected void sendXViewMta(String id) {
        // Events carry the home fragment's class name as page name and sourceValue as the
        // parameter.
        JDMtaUtils.onClickWithPageId(mContext, id, JDHomeFragment.class.getSimpleName(), sourceValue, "Home_Main");
    }

    protected void onXViewCreated() {

    }

    public void onNavigationChanged(int old, int pos) {

        // Only a real tab change closes the view; the reference is kept, so it can be shown again
        // later.
        if (old != pos) {
            if (Log.D)
                Log.d("PopupXViewCtrlBase", "onClickNavigation:old-->" + old + " now-->" + pos);
            closeXView();
        }
    }
}
