/*
 * Serves as the host activity for dynamic-shop fragments. Fragments register screen listeners,
 * which share one JShopScreenObserver created on the first registration, and coupon callbacks,
 * which receive matching activity results. The selected tab lives in the intent extras, where
 * selectHotTab writes it and getTabIndex reads it, and the observer is stopped in onDestroy.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopHotFragment;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.utils.JShopScreenObserver;

import java.util.ArrayList;

/**
 * 动态页宿主：把屏幕状态和领券返回（requestCode 1234 / resultCode 9111）转给登记的 fragment
 */
public class JshopDynaFragmentActivity extends MyActivity {

    private JShopScreenObserver screenObserver = null;
    private ArrayList<ActivityCallback> couponCallbacks = null;
    private ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();

    public void addListener(ActivityListener listener) {
        if (listener != null) {
            // The observer starts on the first non-null listener. After every add the full list is
            // passed to it again; null listeners are ignored and duplicates are kept.
            if (screenObserver == null) {
                screenObserver = new JShopScreenObserver(this);
                screenObserver.startObserve();
            }
            listeners.add(listener);
            screenObserver.setListeners(listeners);
        }
    }

    public void addCouponCallback(ActivityCallback callback) {
        if (couponCallbacks == null) {
            couponCallbacks = new ArrayList<ActivityCallback>();
        }
        // Null callbacks are stored but skipped when a result is dispatched.
        couponCallbacks.add(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == 9111 && couponCallbacks != null) {
            for (ActivityCallback callback : couponCallbacks) {
                if (callback != null) {
                    callback.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /** The tab shown: 0 the shops' dynamics, 1 the hot shops (extra "tabIndex"). */
    public int getTabIndex() {
        return getIntent().getIntExtra("tabIndex", 0);
    }

    public void selectHotTab() {
        // The extra is written before the replace, so getTabIndex returns 1 from then on.
        // commitAllowingStateLoss lets the replace run even after state is saved, but then the
        // change may not survive a restore.
        getIntent().putExtra("tabIndex", 1);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new JShopHotFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screenObserver != null) {
            screenObserver.stopObserve();
            screenObserver = null;
        }
    }
}
