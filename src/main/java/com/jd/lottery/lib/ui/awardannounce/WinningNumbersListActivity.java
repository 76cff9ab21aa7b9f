/*
 * Shows a paged, pull-to-refresh list of past draw results for one lottery type passed in the
 * launching Intent. onCreate picks an adapter by type, and every adapter is built over the shared
 * awardDatas list, then starts the first refresh. Pulling refreshes and reaching the footer loads
 * more; each path sends its request through RequestManager with its own listener. The refresh
 * listener replaces the list contents and the load-more listener appends to them. The listeners
 * also keep nextpage, which each refresh resets and which each load-more sends as its page number.
 */
package com.jd.lottery.lib.ui.awardannounce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.AwardBoardEntity;
import com.jd.lottery.lib.tools.LotteryCommon;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.awardannounce.adapter.AbsWinningNumbersAdapter;
import com.jd.lottery.lib.ui.awardannounce.adapter.CommonWinningNumbersAdapter;
import com.jd.lottery.lib.ui.awardannounce.adapter.FootballWinningNumbersAdapter2;
import com.jd.lottery.lib.ui.awardannounce.adapter.Kuai3WinningNumbersAdapter;
import com.jd.lottery.lib.ui.awardannounce.adapter.NewShiCaiWinningNumbersAdapter;
import com.jd.lottery.lib.ui.base.RefreshBaseActivity;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Views marked InjectView are read in onCreate, so the layout is set earlier in onPreInject,
 * before onCreate runs.
 */
public class WinningNumbersListActivity extends RefreshBaseActivity {
    @InjectView
    PullToRefreshLoadMoreListView winning_numbers_list;
    AbsWinningNumbersAdapter mAdapter;

    private static final String LOTTERY_TYPE = "lottery_type";
    private static final String HIDE_BUYMORE_BUTTON = "hide_buymore_button";
    LotteryType mLotteryType;
    @InjectView
    private RelativeLayout lottery_wining_number_buy_more;
    private TempTitle mTitle;
    /**
     * first page index
     */
    private static final int PAGE_START = 1;
    /**
     * This is the page number the next load-more asks for. It starts at PAGE_START, is reset by
     * each refresh, and moves forward in the success and cache callbacks.
     */
    int nextpage = PAGE_START;

    /**
     * fetch per page size
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The adapter is built with this same list object. The listeners change it in place and then
     * call notifyDataSetChanged.
     */
    List awardDatas = new ArrayList();
    @InjectDependency
    private RequestManager mRequestManager;

    /**
     * Handles page PAGE_START requests started by refreshWinningNumbers.
     */
    private final RequestManager.RequestListener mRefreshReuestListener = new RequestManager.SimpleCachedRequestListener<AwardBoardEntity>() {
        @Override
        public void onSuccess(AwardBoardEntity responseData) {
            // The list is cleared first so a refresh replaces the old data instead of adding to
            // it.
            awardDatas.clear();
            Collections.addAll(awardDatas, responseData.openawardlist);
            mAdapter.notifyDataSetChanged();

            // The refresh asked for page 1, so after success nextpage is 2.
            ++nextpage;
        }

        @Override
        public void onCached(AwardBoardEntity responseData) {
            awardDatas.clear();
            Collections.addAll(awardDatas, responseData.openawardlist);
            mAdapter.notifyDataSetChanged();

            int totalSize = responseData.openawardlist.length;
            // A cached result may hold several pages, so the next page comes from the item count
            // by integer division. For example, 45 cached items give 45 / 20 + 1 = 3.
            nextpage = totalSize / PAGE_SIZE + 1;
        }

        @Override
        public void onFailure(AwardBoardEntity data, Throwable e) {
            // With nothing yet shown, the failure view becomes the empty view. Otherwise the old
            // rows stay on screen and only a toast is shown.
            if (awardDatas.isEmpty()) {
                winning_numbers_list.setEmptyView(getFailedView());
            } else {
                ToastUtil.shortToast(WinningNumbersListActivity.this,
                        R.string.toast_refresh_error);
            }
        }

        @Override
        public void onFinish() {
            // Runs after refresh requests, so the pull indicator is ended and the load-more footer
            // is reset.
            winning_numbers_list.onRefreshComplete();
            winning_numbers_list.resetFooter();
        }
    };

    private final RequestManager.RequestListener mLoadMoreReuestListener = new RequestManager.SimpleCachedRequestListener<AwardBoardEntity>() {
        @Override
        public void onSuccess(AwardBoardEntity responseData) {
            // Appends to the pages already loaded.
            Collections.addAll(awardDatas, responseData.openawardlist);
            mAdapter.notifyDataSetChanged();
            ++nextpage;
            winning_numbers_list.setLoadingMoreSucceed();
        }

        @Override
        public void onCached(AwardBoardEntity responseData) {
            Collections.addAll(awardDatas, responseData.openawardlist);
            mAdapter.notifyDataSetChanged();
            int totalSize = responseData.openawardlist.length;
            // Adds only whole cached pages. For example, 40 items give +2, while 15 items give +0,
            // so the same page is asked for again.
            nextpage += totalSize / PAGE_SIZE;
            winning_numbers_list.setLoadingMoreSucceed();
        }

        @Override
        public void onFailure(AwardBoardEntity data, Throwable e) {
            // Only an ErrorCodeException with no data and the NO_SERACH_RESULT code marks the end
            // of the list. Every other failure is reported as a failed load-more.
            if (data == null && e != null && e instanceof ErrorCodeException) {
                ErrorCodeException ece = (ErrorCodeException) e;
                if (Constants.API_ERROR.NO_SERACH_RESULT == ece.getError()) {
                    winning_numbers_list.setReachEnd();
                } else {
                    winning_numbers_list.setLoadingMoreFailed();
                }
            } else {
                winning_numbers_list.setLoadingMoreFailed();
            }
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_winning_numbers_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The activity must be started with this extra, for example through launch, because
        // mLotteryType.getName() is called right after.
        mLotteryType = (LotteryType) intent.getSerializableExtra(LOTTERY_TYPE);
        boolean hideBuyMore = intent.getBooleanExtra(HIDE_BUYMORE_BUTTON, false);

        mTitle = (TempTitle) findViewById(R.id.titlebar);
        mTitle.setTitle(getString(R.string.winning_numbers_list, mLotteryType.getName()));
        mTitle.setOnTitleClickListener(new TitleClickListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                // no need
            }

        });

        if (hideBuyMore) {
            // Hides the buy-more layout. The click listener below is still attached.
            lottery_wining_number_buy_more.setVisibility(View.GONE);
        }
        lottery_wining_number_buy_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(mLotteryType);
            }
        });
        // The loading view stays as the empty view until the first response or failure replaces
        // it.
        winning_numbers_list.setEmptyView(getLoadingView());
        // Both football types share one adapter, KuaiSan and NewShiCai each have their own, and
        // every other type uses the common adapter.
        if (mLotteryType == LotteryType.Zucai_NSP || mLotteryType == LotteryType.Zucai_RSP) {
            mAdapter = new FootballWinningNumbersAdapter2(this, awardDatas);
        } else if (mLotteryType == LotteryType.KuaiSan) {
            mAdapter = new Kuai3WinningNumbersAdapter(this, awardDatas);
        } else if (mLotteryType == LotteryType.NewShiCai) {
            mAdapter = new NewShiCaiWinningNumbersAdapter(this, awardDatas);
        } else {
            mAdapter = new CommonWinningNumbersAdapter(this, awardDatas);
        }
        winning_numbers_list.setAdapter(mAdapter);
        // Loads the first page as soon as the screen is created.
        refreshWinningNumbers(mLotteryType);
        winning_numbers_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                L.d("aaaaa%s", "listview on refresh");
                refreshWinningNumbers(mLotteryType);
            }
        });
        winning_numbers_list.setOnLoadMoreListener(new LoadMoreListener() {

            @Override
            public void loadMore() {
                L.d("aaaaa%s", "listview on load more");
                loadMoreWinningNumbers(nextpage, PAGE_SIZE, mLotteryType);
            }

        });
    }

    final void refreshWinningNumbers(LotteryType lotteryType) {
        // With no network, no request is sent and the no-network view is shown. onRefreshComplete
        // is posted to the list's queue, so it runs after the current call returns.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.shortToast(getApplicationContext(), R.string.lottery_no_network);
            winning_numbers_list.setEmptyView(getNoNetWorkView());
            winning_numbers_list.post(new Runnable() {
                @Override
                public void run() {
                    winning_numbers_list.onRefreshComplete();
                }
            });
        } else {
            // nextpage is reset before the request so the refresh listener's increment leaves it
            // at PAGE_START + 1.
            nextpage = PAGE_START;
            RequestManager.getInstance(this).requestWinningNumbersList(lotteryType, nextpage,
                    PAGE_SIZE, mRefreshReuestListener);
        }
    }

    /**
     * pagestart and limitsize go straight into the request. Offline, the footer is marked failed
     * and no request is made.
     */
    final void loadMoreWinningNumbers(int pagestart, int limitsize, LotteryType lotteryType) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            winning_numbers_list.setLoadingMoreFailed();
        } else {
            RequestManager.getInstance(this).requestWinningNumbersList(lotteryType, pagestart,
                    limitsize, mLoadMoreReuestListener);
        }
    }

    /**
     * 启动中奖列表
     *
     * @param context
     * @param lotteryType 彩种类型
     * @param hideBuyMore 是否隐藏前往购买按钮
     */
    public static void launch(Context context, LotteryType lotteryType, boolean hideBuyMore) {
        Intent intent = new Intent(context, WinningNumbersListActivity.class);
        // Both extras use the keys that onCreate reads back.
        intent.putExtra(LOTTERY_TYPE, lotteryType);
        intent.putExtra(HIDE_BUYMORE_BUTTON, hideBuyMore);
        context.startActivity(intent);
    }

    /**
     * 启动中奖列表
     *
     * @param context
     * @param lotteryType 彩种类型
     */
    public static void launch(Context context, LotteryType lotteryType) {
        // Keeps the buy-more button visible.
        launch(context, lotteryType, false);
    }

    /**
     * Sends the buy-more click, with the current lottery type, to LotteryCommon.gotoLotteryByType.
     */
    final void handleClick(LotteryType lotteryType) {
        LotteryCommon.gotoLotteryByType(this, lotteryType, this);
    }
}
