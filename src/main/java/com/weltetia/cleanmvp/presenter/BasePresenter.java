package com.weltetia.cleanmvp.presenter;

import android.content.Intent;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

/**
 * MVP 的 Presenter：绑定一个 UI，并在绑定期间接收 EventBus 上的 BaseEvent。
 * Without a UI, getUI() returns the null object from createNullObject(), so calls made after
 * detach reach no screen. A detached UI that is retained (isRetain) only suspends the presenter;
 * otherwise the presenter leaves the bus.
 */
public abstract class BasePresenter<U extends IBaseUI> {
    private U mUI;

    protected abstract U createNullObject();

    protected abstract void onAttach(U ui);

    protected abstract void onDetach(U ui);

    protected abstract void onSuspend();

    public abstract void onEvent(BaseEvent event);

    public abstract void onEventMainThread(BaseEvent event);

    public synchronized void attachUI(U ui) {
        if (ui == null || ui == mUI) {
            return;
        }
        mUI = ui;
        onAttach(ui);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public synchronized void detachUI(U ui) {
        if (ui == null || ui != mUI) {
            return;
        }
        mUI = null;
        onDetach(ui);
        if (ui.isRetain()) {
            onSuspend();
        } else if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 从页面的 Intent 取参数；subclasses read their extras and end with this. False for no intent.
     */
    public boolean handleIntent(Intent intent) {
        return intent != null;
    }

    /**
     * 系统内存紧张时由页面转来；the base holds nothing to release, presenters with caches override it.
     */
    public void onTrimMemory(int level) {
    }

    /**
     * 挂起：页面暂时不显示时，Presenter 保留数据（onSuspend）。
     */
    public void suspend() {
        onSuspend();
    }

    private boolean shown = true;

    /**
     * 页面是否在前台（页面在 onResume/onPause 或可见性变化时设置）
     */
    public synchronized void setIsShow(boolean isShow) {
        shown = isShow;
    }

    /**
     * 是否有 UI 绑定且页面在前台；没有绑定时事件不再送到页面。
     */
    public synchronized boolean isShow() {
        return mUI != null && shown;
    }

    public synchronized U getUI() {
        return mUI != null ? mUI : createNullObject();
    }
}
