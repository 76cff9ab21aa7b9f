/*
 * Builds the home page floors from the region-based response. onSuccess and onError both go
 * through activity.post into bind; onError passes null. bind hides the progress bar, completes the
 * refresh and shows the error view unless the data is valid. With valid data it stores rankHome,
 * builds the floors, and sets an adapter whose title comes from the first floor whose rankId is
 * not rank3007.
 */
package com.weltetia.common.ranking.activity;

import android.view.View;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankFloorAdapter;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 按地区请求的首页楼层：code为"0"且有楼层时建楼层，否则显示出错界面
 */
class RankResponseCallback implements RankApi.RankCallback {
    final RankHomeActivity activity;

    RankResponseCallback(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObjectProxy json) {
        final RankHome home = JDJSON.parseObject(json.toString(), RankHome.class);
        activity.post(new Runnable() {
            @Override
            public void run() {
                bind(home);
            }
        });
    }

    @Override
    public void onError() {
        activity.post(new Runnable() {
            @Override
            public void run() {
                bind(null);
            }
        });
    }

    final void bind(RankHome home) {
        // Results that arrive after the page has started finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        // The progress bar and the refresh end before the checks, so loading indicators stop on
        // both outcomes. progressBar may be null.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.pullToRefreshScrollView.onRefreshComplete();
        // Valid means code "0" with a non-empty rankFloors list; anything else shows the error
        // view.
        if (home == null || !"0".equals(home.code) || home.rankFloors == null || home.rankFloors.isEmpty()) {
            activity.showErrorView(true);
            return;
        }
        activity.showErrorView(false);
        // This rankHome always replaces the one that RankHomeResponseCallback may have stored
        // earlier.
        activity.rankHome = home;
        // floorEntities is a copy, so changes to it leave home.rankFloors untouched.
        activity.floorEntities = new ArrayList<>(home.rankFloors);
        // Floors after the last non-guide floor are not built.
        activity.floorCount = activity.findLastFloorIndex(activity.floorEntities) + 1;
        // Reset before addFloors. It is read again below to decide whether the adapter gets a
        // title.
        activity.hasFloors = false;
        activity.addFloors(activity.floorEntities);
        int first = 0;
        // Skips null floors and rank3007 floors but stops at the last index, so first stays in
        // range. Example: [null, rank3007, X] gives 2; three rank3007 floors also give 2.
        while (first < home.rankFloors.size() - 1 && (home.rankFloors.get(first) == null
                || "rank3007".equals(home.rankFloors.get(first).rankId))) {
            first++;
        }
        // Without floors the adapter gets a null title instead of one taken from the floor at
        // index first.
        activity.adapter = new RankFloorAdapter(activity, activity.hasFloors ? activity.getRankTitle(home, first) : null);
        activity.listView.setAdapter(activity.adapter);
        // The back-to-top button is recomputed for the newly attached list.
        activity.updateSnapToTop(activity.getListScrollY());
    }
}
