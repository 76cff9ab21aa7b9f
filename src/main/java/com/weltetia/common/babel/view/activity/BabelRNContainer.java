/*
 * Hosts one navigation tab's page inside a FrameLayout it builds in code, showing either a
 * BabelRNFragment or a CommonMFragment web page as its single child. When its view is created it
 * reads the activity id, navigation position and NavigationEntity from its arguments, builds the
 * child and puts it into the container. It also registers on the default EventBus. When an
 * ExpoEvent of type "babel_rn_fail_show_m" arrives for the same activity id and position, it
 * replaces the child with the web fragment built from the entity's "url" parameter. It unregisters
 * in onDestroy.
 */
package com.weltetia.common.babel.view.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelBundleUtils;
import com.weltetia.common.babelrn.utils.BabelRNUtils;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.babelrn.view.BabelRNFragment;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.web.ui.CommonMFragment;

import de.greenrobot.event.EventBus;

public class BabelRNContainer extends BaseFragment {
    /**
     * Compared with each ExpoEvent's message to pick out events for this page, and also passed to
     * the BabelRNFragment.
     */
    private String activityId;

    /**
     * Stays -1 when no "navigationPosition" argument is given, and must equal an event's position
     * before the web fallback runs.
     */
    private int navigationIndex = -1;
    /**
     * Kept after creation because the fallback in onEventMainThread reads its "url" parameter
     * again.
     */
    private NavigationEntity navigationEntity;
    /**
     * Fixed id of the root FrameLayout, used as the target of every replace transaction on the
     * child fragment manager.
     */
    @IdRes
    int containerId = 52556;

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        // The root is built in code rather than inflated, and it needs the id so the child
        // fragment manager can place fragments into it.
        rootView = new FrameLayout(getContext());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.setId(containerId);

        // Paired with the unregister in onDestroy, so events reach this fragment only between view
        // creation and destruction.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            activityId = arguments.getString("activityId");
            navigationIndex = arguments.getInt("navigationPosition", -1);
            navigationEntity = (NavigationEntity) arguments.getParcelable("navigation");
        }
        // A null result leaves the container empty.
        BaseFragment initialFragment = createFragment(navigationIndex, navigationEntity);
        if (initialFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(containerId, initialFragment);
            // commitAllowingStateLoss lets the commit run even after the host state was saved, at
            // the cost of the change not being restored.
            transaction.commitAllowingStateLoss();
        }

        return rootView;
    }

    /**
     * Returns null for a null or empty url, otherwise a CommonMFragment with arguments url,
     * showSubPage true, isTopBarGone true and needCheckToNative false.
     */
    public BaseFragment createWebFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        BaseFragment webFragment = new CommonMFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putBoolean("showSubPage",true);
        bundle.putBoolean("isTopBarGone",true);
        bundle.putBoolean("needCheckToNative",false);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Chooses the BabelRNFragment when the entity has an RN entity that is either forced to show
     * or whose js bundle is available. Otherwise it builds a web fragment from the "url"
     * parameter. For example, with forceToShowRN() false and an unavailable bundle, it takes the
     * web path. It returns null when the entity is null or no url is found.
     */
    private BaseFragment createFragment(int navigationIndex,NavigationEntity navigationEntity) {
        BaseFragment fragment = null;
        if (navigationEntity != null) {
            BabelRNEntity rnRntity = navigationEntity.getRNRntity();
            if (rnRntity != null && (rnRntity.forceToShowRN() || BabelRNUtils.isJsBundleAvailable(rnRntity.jsBundleName))) {
                fragment = new BabelRNFragment();
                // The jump params become the base argument bundle, and a null parse result falls
                // back to an empty Bundle.
                Bundle bundle = BabelBundleUtils.parseToBundle(navigationEntity.jump.params);
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // These puts run after the parse, so they overwrite any same-named keys that came
                // from the jump params.
                bundle.putInt("navigationPosition", navigationIndex);
                bundle.putString("activityId",activityId);
                bundle.putBoolean("isTopBarGone", true);

                fragment.setArguments(bundle);
            } else {
                String url = navigationEntity.getParamValue("url");
                if(url != null){
                    fragment = createWebFragment(url);
                }
            }
        }
        return fragment;
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread, which the fragment
     * transaction below needs. Only the "babel_rn_fail_show_m" type is handled, and only when both
     * the message and the position match this page.
     */
    public void onEventMainThread(ExpoEvent event) {
        if (event.getMessage() != null && event.getMessage().equals(activityId)) {
            switch (event.getType()) {
                case "babel_rn_fail_show_m":
                    if (event.getPosition() == navigationIndex) {
                        BaseFragment fragment = createWebFragment(navigationEntity.getParamValue("url"));
                        if (fragment != null) {
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(containerId, fragment);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed by this fragment.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
