/*
 * Drives paging of the score list. onScroll records whether the last row is in view. When the
 * scroll state next changes with that flag set, the next page is requested, unless a load is
 * already running. If mHasNext is false, the footer is set to state 3 instead.
 */
package com.weltetia.common.sample.jshopmember;

import android.widget.AbsListView;

import com.weltetia.corelib.utils.Log;

class ScoreScrollListener implements AbsListView.OnScrollListener {
    final JshopMemberScoreActivity activity;

    ScoreScrollListener(JshopMemberScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.isNeedLoadNext) {
            Log.d("JshopMemberScoreActivity", "isNeedLoadNext = " + activity.isNeedLoadNext);
            if (activity.isLoading()) {
                return;
            }
            if (activity.mHasNext) {
                activity.setFooterState(1);
                try {
                    // mPage is pre-incremented before the request. ScoreHttpListener.onError
                    // decrements it again if that page fails.
                    activity.mParam.put("pageIdx", ++activity.mPage);
                    activity.mParam.put("pageSize", activity.pageSize);
                    activity.mParam.put("startRowKey", activity.startRowKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.requestScoreList(false);
            } else {
                activity.setFooterState(3);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True only when the last item is visible. For example, first 10 plus 8 visible equals a
        // total of 18.
        activity.isNeedLoadNext = firstVisibleItem + visibleItemCount == totalItemCount;
    }
}
