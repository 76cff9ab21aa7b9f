/*
 * Turns the system screen-on, screen-off and unlock broadcasts into calls on a list of
 * ActivityListener objects. startObserve registers one receiver on the given context for those
 * three actions, and stopObserve unregisters it, so the two calls must be paired on the same
 * instance. A second startObserve before stopObserve does nothing. Each broadcast's action goes to
 * dispatch, which calls the matching method on every non-null listener in the list set through
 * setListeners.
 */
package com.weltetia.common.sample.jshop.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听亮屏、灭屏和解锁广播，分发给页面登记的 ActivityListener
 */
public class JShopScreenObserver {
    private final Context context;
    /**
     * setListeners stores the caller's list itself, so later changes the caller makes to it show
     * up in dispatch.
     */
    private List<ActivityListener> listeners = new ArrayList<ActivityListener>();
    private BroadcastReceiver receiver;

    public JShopScreenObserver(Context context) {
        this.context = context;
    }

    public void setListeners(List<ActivityListener> listeners) {
        this.listeners = listeners;
    }

    public void startObserve() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                dispatch(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void stopObserve() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field lets a later startObserve register again and makes a repeated
            // stopObserve a no-op.
            receiver = null;
        }
    }

    void dispatch(String action) {
        if (listeners == null) {
            return;
        }
        // The loop walks a copy, so a listener that changes the list from inside its callback does
        // not break it. Actions other than the three registered ones reach no listener.
        for (ActivityListener listener : new ArrayList<ActivityListener>(listeners)) {
            if (listener == null) {
                continue;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
