/*
 * Holds one process-wide list of title listeners and the last title style sent to them. The scroll
 * code calls notifySkinObserver again and again, and listeners hear only real changes. They are
 * called outside the lock, on the caller's thread.
 */
package com.weltetia.common.widget.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页标题换肤：吸顶的页签栏滑到顶部时为 1（标题用吸顶样式），回到顶部时为 0，通知注册的标题
 */
public class CustomSkinObservableManager {

    /**
     * 收到新的标题样式（0 默认，1 吸顶）
     */
    public interface SkinListener {
        void onSkinChanged(int skinType);
    }

    private static CustomSkinObservableManager instance;

    private final List<SkinListener> observers = new ArrayList<SkinListener>();
    /**
     * Starts at -1, so the first call with 0 or 1 always reaches the listeners.
     */
    private int skinType = -1;

    public static synchronized CustomSkinObservableManager getInstance() {
        if (instance == null) {
            instance = new CustomSkinObservableManager();
        }
        return instance;
    }

    public synchronized void registerObserver(SkinListener listener) {
        if (listener != null && !observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public synchronized void unregisterObserver(SkinListener listener) {
        observers.remove(listener);
    }

    //滑动中会反复调用，样式不变时不通知
    public void notifySkinObserver(int skinType) {
        List<SkinListener> copy;
        synchronized (this) {
            if (this.skinType == skinType) {
                return;
            }
            this.skinType = skinType;
            // Listeners run from a copy with the lock released, so a listener may unregister
            // itself during its own callback.
            copy = new ArrayList<SkinListener>(observers);
        }
        for (SkinListener listener : copy) {
            listener.onSkinChanged(skinType);
        }
    }
}
