/*
 * Hosts a shop dynamic page. onCreate reads the optional shopId extra and hands it to setShopId,
 * then sets the title bar and places JShopIndependentDynamicFragment in the container with the
 * full extras. Last, it starts a JShopScreenObserver. Child code can register screen listeners,
 * which are collected in observerList and pushed to the shared observer. It can also register
 * activity-result callbacks, which receive only one request and result code pair. onDestroy stops
 * the observer, and destroy drops both listener lists.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopIndependentDynamicFragment;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.sample.jshop.utils.JShopScreenObserver;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class JShopDynamicActivity extends MyActivity {
    private FragmentManager mFragmentManager;
    private Fragment currentFragment;
    private Bundle extras;
    /* 店铺ID */
    private String shopId;
    private JShopScreenObserver screenObserver = null;
    private ArrayList<ActivityCallback> activityResultListeners = null;
    private ArrayList<ActivityListener> observerList = new ArrayList<ActivityListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            this.extras = getIntent().getExtras();
            if (extras != null) {
                // shopId stays null when there are no extras or no such key, and setShopId is then
                // called with null.
                this.shopId = this.extras.getString("shopId");
            }
        }
        setContentView(R.layout.jshop_dynamic_activity);
        setShopId(shopId);
        initView();
        startScreenObserver();
    }

    private void initView() {
        ImageView backImg = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        setTitleBack(backImg);
        TextView titleText = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        titleText.setText(getString(R.string.jshop_dynamic_title));
        mFragmentManager = getSupportFragmentManager();
        showFragment(JShopIndependentDynamicFragment.class);
    }

    private void showFragment(
            Class<? extends Fragment> clazz) {
        if (Log.D) {
            Log.d("JShopDynamicActivity", " JShopIndependentDynamicFragment is added !!!");
        }
        // currentFragment is passed in and replaced by the result so the switcher knows which
        // fragment is shown.
        this.currentFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.dynamic_container,
                currentFragment, clazz, this.extras);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.currentFragment != null) {
            this.currentFragment = null;
        }
        if (this.screenObserver != null) {
            // The observer is stopped before being released so it no longer reports screen changes
            // after the activity is gone.
            this.screenObserver.stopObserve();
            this.screenObserver = null;
        }
    }

    @Override
    public void destroy() {
        if (this.observerList != null) {
            this.observerList = null;
        }
        if (this.activityResultListeners != null) {
            this.activityResultListeners = null;
        }
    }

    public void addScreenListener(ActivityListener listener) {
        if (listener != null) {
            if (this.screenObserver == null) {
                // Created lazily so listeners can be added before startScreenObserver runs;
                // startScreenObserver then reuses this same instance.
                this.screenObserver = new JShopScreenObserver(this);
            }
            observerList.add(listener);
            // The whole list is handed over on every add, so the observer holds all listeners
            // registered so far.
            this.screenObserver.setListeners(observerList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair is forwarded; any other result stops at the
        // superclass.
        if (requestCode == 1234 && resultCode == 9111) {
            Log.d("dev", " === JshopDynaFragmentActivity take coupon === ");
            if (this.activityResultListeners != null && activityResultListeners.size() > 0) {
                for (ActivityCallback listener : activityResultListeners) {
                    // addActivityResultListener accepts null, and such entries are skipped here.
                    if (listener != null) {
                        listener.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    public void addActivityResultListener(ActivityCallback listener) {
        if (this.activityResultListeners == null) {
            // Created on first add; until then no result is forwarded.
            this.activityResultListeners = new ArrayList<>();
        }
        this.activityResultListeners.add(listener);
    }

    /**
     * 启动屏幕状态监听
     */
    private void startScreenObserver() {
        // If addScreenListener already created the observer, that instance is started rather than
        // a second one.
        if (this.screenObserver == null) {
            this.screenObserver = new JShopScreenObserver(this);
        }
        this.screenObserver.startObserve();
    }
}
