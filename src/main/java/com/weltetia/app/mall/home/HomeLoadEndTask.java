/*
 * Runnable that applies a finished home-data response to the fragment, reached through
 * owner.controller. It stops the refresh, keeps the response in a static field, binds floors with
 * the recommendation list, recolors the search bar, and makes the recommendation adapter exist and
 * match the current config. Only a non-cached response triggers onRemoteDataLoaded. It ends by
 * refreshing pending web view floor displays, recording crash checkpoint 3 and scheduling an
 * upload.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.crash.CrashStepRecorder;
import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;
import com.weltetia.app.mall.home.floor.view.adapter.HomeRecommendProductAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

class HomeLoadEndTask implements Runnable {
    final HomeDataTask owner;
    /**
     * Raw list handed unchanged to bindHomeFloors.
     */
    final ArrayList recommendList;

    HomeLoadEndTask(HomeDataTask owner, ArrayList recommendList) {
        this.owner = owner;
        this.recommendList = recommendList;
    }

    @Override
    public void run() {
        owner.controller.fragment.pullToRefreshView.onRefreshComplete();
        // Stored in a static field of JDHomeFragment before the floors are bound.
        JDHomeFragment.lastResponse = owner.response;
        owner.controller.fragment.bindHomeFloors(recommendList, owner.response.isCache());
        if (owner.controller.fragment.searchBarController != null) {
            // A null layout counts as hidden; visibility 0 is View.VISIBLE. When visible with a
            // top of, say, 40, the color follows that offset; at 0 or below it resets to the
            // visible color.
            boolean searchbarIsVisible = owner.controller.fragment.searchBarLayout != null && owner.controller.fragment.searchBarLayout.getVisibility() == 0;
            int headerTopMargin = owner.controller.fragment.getTop();
            if (searchbarIsVisible) {
                if (headerTopMargin > 0) {
                    owner.controller.fragment.searchBarController.changeSearchBarColorVarScrolling(headerTopMargin);
                } else {
                    owner.controller.fragment.searchBarController.initSearchBarColor(true);
                }
            } else {
                owner.controller.fragment.searchBarController.initSearchBarColor(false);
            }
        }
        // The adapter is created only once; after that, a different config object (a reference
        // comparison) is copied into it, and notifyDataSetChanged redraws the list.
        if (owner.controller.fragment.recommendAdapter == null) {
            owner.controller.fragment.recommendAdapter = new HomeRecommendProductAdapter(owner.controller.fragment.thisActivity, owner.controller.fragment.recommendController.getRecommendUtil(), owner.controller.fragment.loadingFooter, owner.controller.fragment.recommendConfig);
            owner.controller.fragment.listView.setAdapter(owner.controller.fragment.recommendAdapter);
        } else if (owner.controller.fragment.recommendConfig != owner.controller.fragment.recommendAdapter.recommendConfig) {
            owner.controller.fragment.recommendAdapter.recommendConfig = owner.controller.fragment.recommendConfig;
            owner.controller.fragment.recommendAdapter.notifyDataSetChanged();
        }
        // Footer state 4 is set on every run, whether the data came from cache or network.
        owner.controller.fragment.loadingFooter.setFooterState(4);
        // Cached responses skip the remote-data hook, so it runs only for network results.
        if (!owner.response.isCache()) {
            owner.controller.fragment.onRemoteDataLoaded();
        }
        WebViewFloorController.getInstance().refreshPendingDisplay();
        if (Log.D) {
            long endtime = System.nanoTime();
            // Duration is in nanoseconds since owner.requestTime and is logged only when debug
            // logging is on.
            Log.d(owner.controller.fragment.TAG, "timetest-onHomeEnd duration-->> " + (endtime - owner.requestTime));
            Log.d(owner.controller.fragment.TAG, "timetest-onHomeEnd end -->> " + endtime);
        }
        CrashStepRecorder.recordCheckpoint(3);
        CrashStepRecorder.scheduleUpload();
    }
}
