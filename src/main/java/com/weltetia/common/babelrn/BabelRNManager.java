/*
 * Decides when a page's RN bundle is ready and tells one listener. load() treats a built-in or
 * local bundle as ready at once; otherwise it may queue a download and, if forced, reports ready
 * anyway. onReady stores the entity so views such as BabelRNFloor can read it later through
 * getReadyEntity. Set the listener before load(), or the first ready event is not delivered. On
 * ON_DESTROY both the listener and the stored entity are dropped.
 */
package com.weltetia.common.babelrn;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.res.Configuration;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.babelrn.utils.BabelRNUtils;

/**
 * 通天塔页面的RN楼层：js包可用（已下载或预置）时通知页面展示，否则交给RN更新管理下载；
 * 随页面的生命周期释放
 */
public class BabelRNManager implements LifecycleObserver {

    public interface LoadListener {
        void onRNReady(BabelRNEntity entity);
    }

    private LoadListener loadListener;
    /**
     * Last entity passed to onReady; null before that and after onDestroy.
     */
    private BabelRNEntity readyEntity;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void load(BaseActivity activity, BabelRNEntity entity, String activityId) {
        if (entity == null) {
            return;
        }
        // A ready bundle skips the download path entirely.
        if (entity.isBuildIn() || BabelRNUtils.isRnAvailable(entity.jsBundleName, entity.moduleName)) {
            onReady(entity);
            return;
        }
        // A download needs URL, module and bundle names all set; the forceShow check below runs
        // whether or not one was queued.
        if (entity.isLegalToDownLoad()) {
            BabelRNUtils.download(activity, entity.jsUrl, entity.moduleName, entity.jsBundleName, activityId);
        }
        // forceShow shows the RN floor even before its bundle is on the device.
        if (entity.forceToShowRN()) {
            onReady(entity);
        }
    }

    private void onReady(BabelRNEntity entity) {
        readyEntity = entity;
        if (loadListener != null) {
            loadListener.onRNReady(entity);
        }
    }

    public BabelRNEntity getReadyEntity() {
        return readyEntity;
    }

    /**
     * RN楼层按新的屏幕配置重新展示
     */
    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        // Re-sends the stored entity so the listener can lay the floor out again; nothing happens
        // if nothing is ready or the activity is gone or finishing.
        if (readyEntity != null && loadListener != null && activity != null && !activity.isFinishing()) {
            loadListener.onRNReady(readyEntity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        loadListener = null;
        readyEntity = null;
    }
}
