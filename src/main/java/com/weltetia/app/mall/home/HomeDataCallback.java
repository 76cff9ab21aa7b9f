/*
 * Turns the home page response into fragment state. It records a timestamp and validates the
 * response, then reads the tips idle time and refreshes navigation when the server version is
 * newer. Next it loads the pull-to-refresh animation frames, loads a floor entity unless
 * WebViewFloorCtrl's view is visible, and applies the home data. Finally it posts one runnable:
 * retry when floorList is missing, empty when it parses to nothing, otherwise
 * ApplyFloorDataRunnable.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.common.FloorRefreshHelper;
import com.weltetia.app.mall.home.floor.common.WebViewFloorCtrl;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.model.verticalpulltorefresh.BaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshListView;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

final class HomeDataCallback implements AdLoader.DataCallback {
    final JDHomeFragment fragment;

    HomeDataCallback(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(HttpGroup.HttpResponse response) {
        // Runs before the null checks, so even a null response or null JSON updates this
        // timestamp.
        CommonUtil.setHomeActivityStoppedPeriod(System.currentTimeMillis());
        if (response == null) {
            return;
        }
        JSONObjectProxy jsonObject = response.getJSONObject();
        if (jsonObject == null) {
            return;
        }

        // -1 is stored when the key is absent.
        fragment.tipsIdleTime = jsonObject.optInt("tipsIdleTime", -1);
        JSONArrayPoxy floorList = jsonObject.getJSONArrayOrNull("floorList");

        long naviVer = jsonObject.optLong("naviVer");
        NavigationBarHelper navHelper = NavigationBarHelper.getInstance();
        // Stays 0 if reading the preferences throws, so any positive naviVer then triggers a
        // refresh.
        long localVer = 0L;
        try {
            localVer = com.weltetia.app.mall.utils.CommonUtil.getJdSharedPreferences().getLong("dataVersion_Navigation", 0L);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // For example, server version 5 against a stored 3 refreshes the navigation; equal
        // versions do not.
        if (naviVer > localVer) {
            navHelper.refreshNavigation();
        }

        SimpleVerticalPullToRefreshListView pullView = fragment.pullToRefreshListView;
        JDHomeLoadingView loadingView = null;
        if (pullView != null && jsonObject != null) {
            BaseLoadingView baseLoadingView = pullView.getLoadingView();
            // Only the home loading view subtype takes frames. For any other view, loadingView
            // stays null and is passed as null to loadFloor.
            if (baseLoadingView != null && baseLoadingView instanceof JDHomeLoadingView) {
                loadingView = (JDHomeLoadingView) baseLoadingView;
                JSONArrayPoxy jdRefreshArray = jsonObject.getJSONArrayOrNull("jdRefresh");
                // Without the refresh array, the existing animation views are removed; otherwise
                // the non-null strings are collected in order.
                if (jdRefreshArray == null) {
                    loadingView.removeAnimationViews(true);
                } else {
                    List<String> frames = new ArrayList<>();
                    for (int i = 0; i < jdRefreshArray.length(); i++) {
                        String frame = jdRefreshArray.optString(i);
                        if (frame != null) {
                            frames.add(frame);
                        }
                    }
                    loadingView.loadAnimationFrames(frames);
                }
            }
        }

        BaseActivity thisActivity = fragment.thisActivity;
        SimpleVerticalPullToRefreshListView pullToRefreshListView = fragment.pullToRefreshListView;
        if (!WebViewFloorCtrl.getInstance().isXViewVisible()) {
            FloorRefreshHelper.loadFloor(thisActivity, pullToRefreshListView,
                    WebViewFloorCtrl.getInstance().parseFloorEntity(jsonObject), loadingView);
        }

        // Applied before the floor checks, so the home data is used even when the floor list is
        // missing or empty.
        JDHomeFragment.applyHomeData(fragment, jsonObject);
        if (floorList == null) {
            // The controller's floors are reset here, before the posted runnable reports the
            // failure.
            fragment.floorController.resetFloors();
            fragment.post(new RefreshRetryRunnable(this));
            return;
        }

        ArrayList<HomeFloorNewModel> models = HomeFloorNewModel.toList(floorList);
        if (models == null || models.size() == 0) {
            fragment.floorController.resetFloors();
            fragment.post(new RefreshEmptyRunnable(this));
            return;
        }

        fragment.personalSourceValue = jsonObject.optString("personalSourceValue");
        // The empty-string concatenation turns a null value into the text "null" rather than
        // passing null.
        JDMtaUtils.sendCommonData(fragment.thisActivity, "Home_Floor_Expo", "" + fragment.personalSourceValue, "", this, "", "", "", "Home_Main");
        fragment.post(new ApplyFloorDataRunnable(this, response, models));
    }

    @Override
    public void onLoadFailed() {
        // Also reached one post later from RefreshRetryRunnable and RefreshEmptyRunnable, since
        // both call this method.
        fragment.post(new ShowNetErrorRunnable(this));
    }

    @Override
    public void onLoadEmpty() {
        // Unlike a failure, the empty state is shown directly rather than posted.
        JDHomeFragment.showEmptyState(fragment);
    }
}
