/*
 * Hosts one child fragment in a FrameLayout it builds itself, and picks that child from its
 * arguments. The "isNative" argument selects the child: "1" gives a NoDestoryCommonMFragment, "2"
 * gives a BabelRNFragment, and anything else gives an ErrorFragment. The child is placed only
 * while the container is visible. That happens either at view creation, or when the visible hint
 * turns true after resume. The "Fragment_isInit" flag is then removed, so placement happens once.
 * While its view exists, the container listens on EventBus for an ExpoEvent whose message matches
 * the activityId from the "doge" JSON. On a match it replaces the child with the "1" kind.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.app.mall.faxianV2.common.utils.FragmentHelper;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babelrn.view.BabelRNFragment;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BabelContainer extends BaseFragment {
    /**
     * Used as the root FrameLayout's id and as the target of the first child placement.
     */
    @IdRes
    int containerId = 0xCD4C;

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        setIsUseBasePV(false);
        // A full-size FrameLayout carrying containerId, so child fragments can be placed into it
        // by that id.
        rootView = new FrameLayout(getContext());
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setId(containerId);
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so ExpoEvents only arrive while the
        // view exists.
        EventBus.getDefault().register(this);
        if (getUserVisibleHint()) {
            loadInitialFragment();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume, the getUserVisibleHint check in onCreateView covers the visible case.
        if (isVisibleToUser && isResumed()) {
            loadInitialFragment();
        }
    }

    /**
     * Needs non-null arguments. Removing the flag turns later calls into no-ops.
     */
    private void loadInitialFragment() {
        Bundle args = getArguments();
        if (args.getBoolean("Fragment_isInit")) {
            Fragment fragment = createFragment(false);
            FragmentHelper.replaceFragment(getChildFragmentManager(), fragment, containerId, null);
            args.remove("Fragment_isInit");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Set from the "doge" JSON by createFragment and compared against ExpoEvent messages. It stays
     * null until createFragment runs.
     */
    private String activityId;

    private Fragment createFragment(boolean isDoge) {
        Fragment fragment;
        Bundle args = getArguments();
        if (args != null) {
            // A missing or malformed "doge" value is only printed, and activityId keeps its
            // earlier value.
            try {
                JSONObject dogeObj = new JSONObject(args.getString("doge"));
                activityId = dogeObj.optString("activityId");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // isDoge forces case "1". For example, "isNative" = "2" without isDoge gives a
            // BabelRNFragment with isTopBarGone set.
            switch (isDoge ? "1" : args.getString("isNative")) {
                case "1":
                    fragment = new NoDestoryCommonMFragment();
                    args.putBoolean("isTopBarGone", true);
                    args.putBoolean("needCheckToNative", false);
                    args.putBoolean("switch_immersive", false);
                    // The container's own arguments Bundle is handed to the child, so these flags
                    // are also written into the container's arguments.
                    fragment.setArguments(args);
                    break;
                case "2":
                    fragment = new BabelRNFragment();
                    args.putBoolean("isTopBarGone", true);
                    fragment.setArguments(args);
                    break;
                default:
                    fragment = new ErrorFragment();
                    break;
            }
        } else {
            fragment = new ErrorFragment();
        }
        return fragment;
    }

    /**
     * Runs on the main thread under EventBus's method-name convention. Only a message equal to
     * activityId swaps the child.
     */
    public void onEventMainThread(ExpoEvent expoEvent) {
        if (expoEvent.getMessage() != null && expoEvent.getMessage().equals(activityId)) {
            Fragment fragment = createFragment(true);
            FragmentHelper.replaceFragment(getChildFragmentManager(), fragment, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
