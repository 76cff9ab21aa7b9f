/*
 * Applies product-comment list loads for evaluation-center tabs 0, 1 and 2 to the shared activity
 * state. A result is dropped when its tab index no longer equals activity.currentTab or the
 * activity is destroyed; only the pull-to-refresh is ended then. A successful load updates tab
 * counts, may set the banner carousel, sets the tab's loaded flag, and passes the items with that
 * tab's controller and list to EvaluateCenterActivity.onCommentListLoaded. A failure marks a
 * network error and, when the tab's list has no rows, shows the adapter's empty state on a white
 * background.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.adapter.ProductAdapter;
import com.weltetia.app.mall.coo.comment.adapter.ServiceAdapter;
import android.graphics.Color;
import android.view.View;

import com.weltetia.app.mall.coo.comment.entity.BannerInfo;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CommentFetchCallback implements WareCommentLoader.WareLoadListener {

    final EvaluateCenterActivity activity;

    CommentFetchCallback(EvaluateCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onWaresLoaded(int curIndex,
                                    boolean isLoadMore,
                                    ArrayList<CommentWareInfo2> items,
                                    HashMap<String, String> status,
                                    List<BannerInfo> bannerInfos) {

        if (Log.D && bannerInfos != null) {
            for (BannerInfo bannerInfo : bannerInfos) {
                Log.d("CommentBanner", bannerInfo.toString());
            }
        }

        // The user may have switched tabs while the request ran, and applying the result would
        // fill the wrong tab's list. So the result is ignored, but the refresh indicator is still
        // stopped.
        if ((curIndex != activity.currentTab) || activity.destroyed) {
            if (Log.D) {
                Log.d("EvaluateCenterActivity", "not current page");
            }
            if (activity.listView != null) {
                activity.listView.onRefreshComplete();
            }
            return;
        }

        // status must be non-null here; an empty map leaves the tab counts unchanged.
        if (!status.isEmpty()) {
            EvaluateCenterActivity.updateTabCounts(activity, status);
        }

        //处理banner
        if (activity.banners == null || bannerInfos == null) {

            activity.banners = bannerInfos;

            CarouselFigureView bannerView = activity.bannerView;
            // An empty list also hides the carousel, but it is stored as non-null, so later banner
            // lists are skipped.
            if (bannerInfos != null && bannerInfos.size() != 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setDataSource(new BannerClickListener(activity, bannerInfos));
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }

        switch (curIndex) {
            case 0:
                Log.d("EvaluateCenterActivity", "OnFetchFinishListener: PAGE_WAIT_4_EVAL");

                // Tab 0 keeps its flag in doneLoading. It is true after any load-more or any
                // non-empty first page. A first page with no items clears it, so
                // TabCheckedListener fetches again when the tab is reselected.
                activity.doneLoading = true;

                if (!isLoadMore &&
                        (items == null || items.size() <= 0)) {
                    activity.doneLoading = false;
                }
                EvaluateCenterActivity.onCommentListLoaded(activity, isLoadMore,
                        activity.waitEvalController,
                        items,
                        activity.waitEvalList);
                break;
            case 1:
                Log.d("EvaluateCenterActivity", "OnFetchFinishListener: PAGE_WAIT_4_PIC");

                // Same rule as tab 0, kept in waitPicLoading for tab 1.
                activity.waitPicLoading = true;

                if (!isLoadMore &&
                        (items == null || items.size() <= 0)) {
                    activity.waitPicLoading = false;
                }
                EvaluateCenterActivity.onCommentListLoaded(activity, isLoadMore,
                        activity.waitPicController,
                        items,
                        activity.waitPicList);

                break;
            case 2:
                Log.d("EvaluateCenterActivity", "OnFetchFinishListener: PAGE_DONE");

                // Tab 2 keeps its flag in waitEvalLoading, under the same rule.
                activity.waitEvalLoading = true;

                if (!isLoadMore &&
                        (items == null || items.size() <= 0)) {
                    activity.waitEvalLoading = false;
                }

                EvaluateCenterActivity.onCommentListLoaded(activity, isLoadMore,
                        activity.doneController,
                        items,
                        activity.doneList);
                break;
        }
    }

    @Override
    public final void onLoadFailed(int curIndex, boolean isRefresh) {

        if ((curIndex != activity.currentTab) || activity.destroyed) {
            return;
        }

        // When isRefresh is false, the pull-to-refresh is ended. When it is true, the load-more
        // footer shows a failure.
        if (!isRefresh) {
            activity.listView.onRefreshComplete();
        } else {
            activity.listView.setLoadingMoreFailed();
        }

        activity.networkError = true;

        switch (curIndex) {
            case 0:
                // The empty state replaces the list only when the tab has no rows, so rows already
                // shown stay visible. setData(null, true) is the empty form of the call.
                if (activity.waitEvalList == null || activity.waitEvalList.size() <= 0) {
                    // listBackgroundColor caches the root view's color, so the background is set
                    // only when it actually changes.
                    if (activity.listBackgroundColor != Color.WHITE) {
                        activity.rootView.setBackgroundColor(Color.WHITE);
                        activity.listBackgroundColor = Color.WHITE;
                    }

                    activity.commentAdapter.setData(null, true);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (activity.waitPicList == null || activity.waitPicList.size() <= 0) {
                    if (activity.listBackgroundColor != Color.WHITE) {
                        activity.rootView.setBackgroundColor(Color.WHITE);
                        activity.listBackgroundColor = Color.WHITE;
                    }

                    activity.commentAdapter.setData(null, true);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (activity.doneList == null || activity.doneList.size() <= 0) {
                    if (activity.listBackgroundColor != Color.WHITE) {
                        activity.rootView.setBackgroundColor(Color.WHITE);
                        activity.listBackgroundColor = Color.WHITE;
                    }

                    activity.commentAdapter.setData(null, true);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public final void onRefreshComplete() {

        // listView may still be null when this runs, so it is checked first.
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
    }

}
