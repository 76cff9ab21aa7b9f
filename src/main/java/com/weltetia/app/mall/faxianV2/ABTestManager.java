/*
 * Process-wide singleton that lazily builds one FaxianMainFragment, caches it, and hands the same
 * instance to every caller until reset drops it. It also keeps two plain flags, abTestEnabled and
 * shown, for other code to read and write. The nested FaxianTM task module pulls that shared
 * fragment in onInit. If the fragment has no arguments yet, it puts navigation flag 2 in its
 * bundle and attaches it. In onShow it switches to the fragment with the same value 2.
 */
package com.weltetia.app.mall.faxianV2;

import android.support.v4.app.Fragment;

import com.weltetia.app.mall.basic.JDTaskModule;
import com.weltetia.app.mall.faxianV2.presenter.controller.AdapterState;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianMainFragment;

public class ABTestManager {

    private static ABTestManager instance;
    private boolean abTestEnabled = false;
    /** 本次进程中发现页弹层（XView）是否已展示过 */
    private boolean shown = false;

    private FaxianMainFragment fragment;

    private ABTestManager() {
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two instances.
     */
    public static synchronized ABTestManager getInstance() {
        if (instance == null) {
            instance = new ABTestManager();
        }
        return instance;
    }

    public void setTabIndex(int tabIndex) {
    }

    /**
     * Synchronized for the same reason: concurrent first calls must share one fragment, or
     * FaxianTM could hold a different one than other callers.
     */
    public synchronized Fragment getFragment() {
        if (fragment == null) {
            fragment = new FaxianMainFragment();
        }
        return fragment;
    }

    /**
     * After this, the next getFragment call builds a fresh fragment, which has no arguments until
     * a FaxianTM onInit sets them.
     */
    public void reset() {
        fragment = null;
    }

    public Class getFragmentClass() {
        return FaxianMainFragment.class;
    }

    public boolean getAbTestEnabled() {
        return abTestEnabled;
    }

    public void setAbTestEnabled(boolean abTestEnabled) {
        this.abTestEnabled = abTestEnabled;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void clearAdapterState() {
        // Pushes 0 and null into AdapterState's static update.
        AdapterState.update(0, null);
    }

    public static class FaxianTM extends JDTaskModule {

        private Fragment fragment;

        @Override
        protected void onInit() {
            fragment = ABTestManager.getInstance().getFragment();
            // Arguments are attached only once; a cached fragment reused by a later onInit keeps
            // its first bundle, and Fragment.setArguments would throw if the fragment were already
            // added with saved state.
            if (fragment.getArguments() == null) {
                getBundle().putInt("com.360buy:navigationFlag", 2);
                fragment.setArguments(getBundle());
            }
        }

        @Override
        protected void onShow() {
            // Passes 2, the same value written as navigationFlag in onInit.
            switchFragment(fragment, Integer.valueOf(2));
        }
    }

}
