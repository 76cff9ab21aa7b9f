/*
 * A presenter shared by several UIs, kept in a copy-on-write set so iteration is not disturbed by
 * concurrent attach or detach. The first attach registers the presenter with EventBus, and
 * detachAllUI unregisters it. findUI looks a UI up through the overridable getId.
 */
package com.weltetia.cleanmvp.presenter;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 可管理多个UI的Presenter<br>
 *     可以添加多个UI到缓存中，表示当前Presenter可以管理的所有UI，可以使用id来查找UI实例
 *
 */
public abstract class GroupPresenter extends BasePresenter {
    private Set<IBaseUI> mUI = new CopyOnWriteArraySet<IBaseUI>();
    /**
     * This is a read-only view of mUI, not a copy, so it shows later attaches and detaches.
     */
    private Set<IBaseUI> mUnmodifiableUis = Collections.unmodifiableSet(mUI);

    @Override
    public synchronized void attachUI(IBaseUI ui) {
        if (ui != null && !mUI.contains(ui)) {
            mUI.add(ui);
            onAttach(ui);
            // 多个UI共用同一个Presenter，只注册一次
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public synchronized void detachUI(IBaseUI ui) {
        if (ui != null && mUI.contains(ui)) {
            mUI.remove(ui);
            onDetach(ui);
        }
    }

    /**
     * 返回不可修改的Set集合，不建议使用该方法，因为在多线程的时候你每次调用该方法都有可能因为其他的请求
     * 导致UI发生新增和移除的操作，不过需要注意[不要用强转的方式]把返回的结果转为mUI。
     */
    protected final Set<IBaseUI> getUIs() {
        return mUnmodifiableUis;
    }

    /**
     * 要遍历的操作，在多线程的时候该操作要慎用，建议对当前对象进行加锁。
     */
    protected synchronized IBaseUI findUI(int id) {
        IBaseUI ui = null;
        for (IBaseUI temp : mUI) {
            // The first match wins. With hashCode ids, two UIs can share an id; then the one the
            // set yields first is returned. Returns null if none matches.
            if (getId(temp) == id) {
                ui = temp;
                break;
            }
        }
        return ui;
    }

    /**
     * 获取UID，默认使用hashCode，建议复写该方法
     */
    protected int getId(IBaseUI ui) {
        return ui.hashCode();
    }

    public synchronized void detachAllUI() {
        // Unregistering happens only if at least one UI is present. The cleared UIs do not get
        // onDetach.
        if (mUI != null && mUI.size() > 0) {
            mUI.clear();
            EventBus.getDefault().unregister(this);
        }
    }
}
