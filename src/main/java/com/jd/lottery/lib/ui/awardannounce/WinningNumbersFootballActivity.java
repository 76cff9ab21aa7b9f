/*
 * Shows football results in an expandable list. Each success fills one BigIssue group with the
 * returned entries. onCreate hides the group arrow, shows the loading view, builds the adapter
 * over data, makes pull-to-refresh resend the request, and sends the first request itself.
 * RefreshListener replaces the groups on success and ends the refresh on finish; cached results
 * and failures change nothing.
 */
package com.jd.lottery.lib.ui.awardannounce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.ui.awardannounce.adapter.FootballWinningNumbersAdapter;
import com.jd.lottery.lib.ui.awardannounce.adapter.WinningNumbersFootballData;
import com.jd.lottery.lib.ui.base.RefreshBaseActivity;

import java.util.List;

public class WinningNumbersFootballActivity extends RefreshBaseActivity {

    @InjectView
    PullToRefreshExpandableListView footballWinningNumbersListView;
    @InjectView
    RelativeLayout buyMore;

    FootballWinningNumbersAdapter mAdapter;
    WinningNumbersFootballData data;

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activiyt_winning_numbers_football);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The buy-more click handler is empty, so the tap does nothing.
        buyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        ExpandableListView elv = footballWinningNumbersListView.getRefreshableView();
        // A null indicator removes the default expand/collapse arrow drawn beside each group.
        elv.setGroupIndicator(null);

        // The loading view stays as the empty view until onFinish swaps in the failed view.
        footballWinningNumbersListView.setEmptyView(getLoadingView());

        footballWinningNumbersListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                RequestManager requestManager = RequestManager.getInstance(WinningNumbersFootballActivity.this);
                // A request is sent from pull-to-refresh as well as from onCreate.
                requestManager.requestFootballResult(LotteryType.Zucai_HUNHE.getValue(), "20140428", new RefreshListener(WinningNumbersFootballActivity.this));
            }
        });

        // data and mAdapter must exist before the first request, because RefreshListener.onSuccess
        // writes into activity.data and notifies activity.mAdapter.
        data = new WinningNumbersFootballData();
        mAdapter = new FootballWinningNumbersAdapter(this, data);
        elv.setAdapter(mAdapter);

        RequestManager.getInstance(this).requestFootballResult(LotteryType.Zucai_HUNHE.getValue(), "20140428", new RefreshListener(this));
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, WinningNumbersFootballActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK, unlike BoardActivity.launch, the caller must pass an
        // activity context.
        context.startActivity(intent);
    }

    /**
     * Callbacks for the football result request, holding the activity so they can update its list
     * view, data and adapter.
     */
    static class RefreshListener extends RequestManager.SimpleCachedRequestListener<List>{

        final WinningNumbersFootballActivity activity;

        RefreshListener(WinningNumbersFootballActivity activity){
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // The failed view is set after every request, but it only shows while the list has no
            // groups, so it stays hidden after a success that added a group.
            activity.footballWinningNumbersListView.setEmptyView(activity.getFailedView());
            activity.footballWinningNumbersListView.onRefreshComplete();
        }

        @Override
        public void onSuccess(List result) {

            // Each success replaces the old BigIssue groups with one new group.
            WinningNumbersFootballData.BigIssue data = new WinningNumbersFootballData.BigIssue();
            // For example, a result of 3 entries and 2 earlier groups leaves a single group
            // holding those 3 entries.
            data.mSmallIssues.addAll(result);
            activity.data.mAllBigIssues.clear();
            activity.data.mAllBigIssues.add(data);
            activity.mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCached(List result) {
        }

        @Override
        public void onFailure(List result, Throwable error) {
        }
    }

}
