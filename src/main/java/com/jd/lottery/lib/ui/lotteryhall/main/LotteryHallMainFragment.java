/*
 * Shows the lottery hall: a pull-to-refresh scroll view holding a grid of lottery categories, a
 * banner, and football hot-cup text, all filled from RequestManager. refreshAll sends the
 * requests. Each listener raises mFetchingWorkerCount in onStart and lowers it in onFinish, so a
 * new round starts only when no request is in flight and the failure count is still within
 * MAX_FAILED_COUNT. While the fragment is resumed, a handler runnable runs every second. It
 * redraws the grid and calls refreshAll again when the adapter asks for network data.
 * onActivityCreated must run first, because it creates the handler and wires the views.
 */
package com.jd.lottery.lib.ui.lotteryhall.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.droidlib.fragment.support.Fragment;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.BannerEntity;
import com.jd.lottery.lib.engine.jdlop.model.HotCupEntity;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.LotteryCommon;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.ActivityPathUtil;
import com.jd.lottery.lib.tools.utils.StringUtils;
import com.jd.lottery.lib.tools.utils.TimeManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.tools.utils.Util;
import com.jd.lottery.lib.ui.awardannounce.BoardActivity;
import com.jd.lottery.lib.ui.common.widget.FullSizeGridView;
import com.jd.lottery.lib.ui.mylottery.orderlist.MyOrdersActivity;

import java.util.List;

public class LotteryHallMainFragment extends Fragment implements View.OnClickListener {

    /** 如果是网络错误，那么就尝试N次之后，就停止自动刷新的策略 */
    private static final int MAX_FAILED_COUNT = 15;

    /**
     * Filled by dependency injection, not assigned here; refreshAll calls it directly.
     */
    @InjectDependency
    private RequestManager mRequestManager;

    /**
     * Views injected with click set are handled by onClick below, which tells them apart by
     * comparing references.
     */
    @InjectView(click = true)
    private TextView myLottery;
    @InjectView(click = true)
    private TextView awardBoard;
    @InjectView
    private PhoneChargeFigureView lotteryBanner;
    @InjectView
    private View lotteryBannerDefault;
    @InjectView
    private TextView lottery_item_footabll_wordcup_deadline;
    @InjectView
    private TextView lottery_item_footabll_hot_match;
    @InjectView
    PullToRefreshScrollView main_scrollView;
    @InjectView(click = true)
    private View football;
    /**
     * The grid listener hides this view and the loading view once any data arrives. It shows this
     * view only when a failure leaves the adapter empty.
     */
    @InjectView(click = true)
    View lotteryEmptyView;
    @InjectView(click = true)
    View lotteryLoadingView;
    /**
     * 彩种网格
     * */
    private FullSizeGridView mGridView;
    /**
     * Created only once, in initViews, behind a null check, so the grid's content survives a
     * rebuilt view.
     */
    LotteryCategoryAdapter mAdapter;

    /**
     * Stays null until onActivityCreated, which is why onResume and onPause check it.
     */
    Handler mHandler;

    /**
     * Every listener's onFailure adds one, and any success or a manual pull resets it to 0.
     * refreshAll still runs at 15 but stops at 16, so 16 failures in a row end automatic
     * refreshing.
     */
    int mFailedRequestCount;
    /**
     * Counts requests between onStart and onFinish. refreshAll and the ticker act only when it is
     * 0, so refresh rounds never overlap.
     */
    int mFetchingWorkerCount;
    /**
     * Cleared by the first network success of its request, so later rounds re-fetch only the
     * lottery list.
     */
    boolean mIsNeedRequestHotCup = true;
    boolean mIsNeedRequestBanner = true;
    /**
     * Lets only the first grid result, cached or fresh, reset the scroll position.
     */
    private boolean isFirstTimeRefresh = true;

    /**
     * Posted to the scroll view so the scroll runs after layout, not before the content is
     * measured.
     */
    private Runnable mMoveScollViewRunnable = new Runnable() {
        @Override
        public void run() {
            main_scrollView.getRefreshableView().scrollTo(0, 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(Bundle inState, LayoutInflater inflater, ViewGroup container) {
        super.onCreateView(inState, inflater, container);
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.lottery_fragment_lotteryhall_main, container, false);
        // The grid is looked up by hand here, unlike the injected views.
        mGridView = (FullSizeGridView) rootView.findViewById(R.id.grid);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TimeManager timeManager = TimeManager.getInstace();
        // Registered with the application context; onDestroy unregisters with the same context.
        timeManager.registerTimeChange(getActivity().getApplicationContext());
        mHandler = new Handler();
        initViews();
    }

    private void initViews() {
        main_scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A manual pull resets the failure count, so the user can restart refreshing after
                // the automatic retries have stopped.
                mFailedRequestCount = 0;
                refreshAll();
            }
        });

        // In the lottery client, the my-lottery and award-board shortcuts are hidden.
        if (LoginManager.getInstance().isLotteryClient()) {
            myLottery.setVisibility(View.GONE);
            awardBoard.setVisibility(View.GONE);
        } else {
            myLottery.setVisibility(View.VISIBLE);
            awardBoard.setVisibility(View.VISIBLE);
        }

        if (mAdapter == null) {
            mAdapter = new LotteryCategoryAdapter(getActivity());
            mGridView.setAdapter(mAdapter);
        }

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Non-clickable cells are ignored, so they never open a lottery.
                if (mAdapter.isClickable(position)) {
                    LotteryType type = mAdapter.getLotteryType(position);
                    LotteryCommon.gotoLotteryByType(getActivity(), type, this);
                }
            }
        });
        // A FROM extra can hold a URL naming a lottery. Only a positive parsed type jumps straight
        // into it; a missing extra leaves -1, and nothing happens.
        Intent intent = getActivity().getIntent();
        String from = intent.getStringExtra("FROM");
        int lotteryType = -1;
        if (from != null) {
            lotteryType = Util.getUrlLotteryType(from);
        }

        if (lotteryType > 0) {
            LotteryCommon.gotoLotteryByType(getActivity(), LotteryType.getTypeByValue(lotteryType), this);
        }
        // Scroll to the top first, then start the first data round.
        main_scrollView.post(mMoveScollViewRunnable);
        refreshAll();
    }

    @Override
    public void onDestroyView() {
        ActivityPathUtil.getInstance().pop();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK opens the order list, whatever the request code; onClick starts the login
        // screen for a result.
        if (resultCode == Activity.RESULT_OK) {
            MyOrdersActivity.launch(getActivity());
            MaiDian.sendClickPoint(this, "", MyOrdersActivity.class, "", "onActivityResult", LotteryMaiDianEvent.EventID.Lottery_MyLottery, "", null);
        }
    }

    @Override
    public void onClick(View v) {
        // My lottery needs a login. Without one, the login screen opens and onActivityResult shows
        // the orders afterwards; with one, the orders open at once.
        if (v == myLottery) {
            ActivityPathUtil.getInstance().put(101, "my_orders");
            if (!LoginManager.getInstance().hasLogin()) {
                Intent intent = LoginManager.getInstance().loginIntent();
                startActivityForResult(intent, 911);
            } else {
                MaiDian.sendClickPoint(this, "", MyOrdersActivity.class, "", "onClick", LotteryMaiDianEvent.EventID.Lottery_MyLottery, "", null);
                MyOrdersActivity.launch(getActivity());
            }
        } else if (v == awardBoard) {
            MaiDian.sendClickPoint(this, "", BoardActivity.class, "", "onClick", LotteryMaiDianEvent.EventID.Lottery_Announce, "", null);
            ActivityPathUtil.getInstance().put(101, "winning_num_list");
            BoardActivity.launch(getActivity());
        } else if (v == football) {
            LotteryCommon.gotoLotteryByType(getActivity(), LotteryType.Zucai_HUNHE, this);
        }
    }

    final void refreshAll() {
        // The lottery list is requested every time. Hot-cup and banner data are requested only
        // until each first succeeds.
        if (mFetchingWorkerCount == 0 && mFailedRequestCount <= MAX_FAILED_COUNT) {

            /**请求全部彩种*/
            mRequestManager.requestAllLottery(mRequestListener);
            if (mIsNeedRequestHotCup) {
                /**请求世界杯标题*/
                mRequestManager.requestHotCup(hotCupListener);
            }
            if (mIsNeedRequestBanner) {
                /**首页的轮播数据*/
                mRequestManager.requestBannerData(bannerRequestListener);
            }
        }
    }

    /**
     * Drives the grid. Cached and network results both hide the placeholder views and fill the
     * adapter, but only a network success resets the failure count. On failure, an empty grid
     * shows the empty view and a filled one only shows a toast.
     */
    private final RequestManager.RequestListener<List> mRequestListener = new RequestManager.SimpleCachedRequestListener<List>() {
        @Override
        public void onStart() {
            mFetchingWorkerCount++;
        }

        @Override
        public void onCached(List result) {
            lotteryEmptyView.setVisibility(View.GONE);
            lotteryLoadingView.setVisibility(View.GONE);
            mAdapter.setContent(result);
            scrollToTopAfterRequestSuccess();
        }

        @Override
        public void onSuccess(List result) {
            mFailedRequestCount = 0;
            lotteryEmptyView.setVisibility(View.GONE);
            lotteryLoadingView.setVisibility(View.GONE);
            mAdapter.setContent(result);
            scrollToTopAfterRequestSuccess();
        }

        @Override
        public void onFailure(List result, Throwable error) {
            mFailedRequestCount++;
            if (mAdapter.isEmpty()) {
                lotteryLoadingView.setVisibility(View.GONE);
                lotteryEmptyView.setVisibility(View.VISIBLE);
            } else {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    ToastUtil.shortToast(fragmentActivity, R.string.toast_refresh_error);
                }
            }
        }

        @Override
        public void onFinish() {
            // Ends the pull indicator whatever the outcome, since this listener finishes every
            // refresh round.
            main_scrollView.onRefreshComplete();
            mFetchingWorkerCount--;
        }

        @Override
        public boolean isValid() {
            // Ties callbacks to the fragment still being added to its activity.
            return LotteryHallMainFragment.this.isAdded();
        }
    };

    /**
     * A success turns off further hot-cup requests. A failure counts toward the limit and shows a
     * toast.
     */
    private final RequestManager.RequestListener<HotCupEntity> hotCupListener = new RequestManager.SimpleCachedRequestListener<HotCupEntity>() {

        @Override
        public void onStart() {
            mFetchingWorkerCount++;
        }

        @Override
        public void onSuccess(HotCupEntity result) {
            mFailedRequestCount = 0;
            mIsNeedRequestHotCup = false;
            setHotCup(result.worldCup, result.hottest);
        }

        @Override
        public void onCached(HotCupEntity result) {
            setHotCup(result.worldCup, result.hottest);
        }

        @Override
        public void onFailure(HotCupEntity result, Throwable error) {
            mFailedRequestCount++;
            ToastUtil.shortToast(LotteryHallMainFragment.this.getActivity(), R.string.toast_refresh_hotcup_error);
        }

        @Override
        public void onFinish() {
            mFetchingWorkerCount--;
        }
    };

    /**
     * A failure only counts toward the limit; the banner keeps whatever it last showed.
     */
    private final RequestManager.RequestListener<BannerEntity> bannerRequestListener = new RequestManager.SimpleCachedRequestListener<BannerEntity>() {

        @Override
        public void onCached(BannerEntity result) {
            setBannerEntity(result);
        }

        @Override
        public void onSuccess(BannerEntity result) {
            mFailedRequestCount = 0;
            mIsNeedRequestBanner = false;
            setBannerEntity(result);
        }

        @Override
        public void onStart() {
            mFetchingWorkerCount++;
        }

        @Override
        public void onFinish() {
            mFetchingWorkerCount--;
        }

        @Override
        public void onFailure(BannerEntity result, Throwable error) {
            mFailedRequestCount++;
        }

    };

    /**
     * A banner with at least one activity entry is shown. Null, a missing list or an empty list
     * clears the banner and shows the default view instead; onDestroy passes null to clear it.
     */
    final void setBannerEntity(BannerEntity bannerEntity) {
        if (bannerEntity != null && bannerEntity.activityList != null && bannerEntity.activityList.length > 0) {
            lotteryBanner.setData(bannerEntity);
            lotteryBannerDefault.setVisibility(View.GONE);
        } else {
            lotteryBanner.setData(null);
            lotteryBannerDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both strings are parsed as HTML. An empty value leaves its view unchanged rather than hiding
     * it, so earlier text stays.
     */
    final void setHotCup(String worldCup, String hottest) {
        if (!StringUtils.isEmpty(worldCup)) {
            lottery_item_footabll_wordcup_deadline.setVisibility(View.VISIBLE);
            lottery_item_footabll_wordcup_deadline.setText(Html.fromHtml(worldCup));
        }
        if (!StringUtils.isEmpty(hottest)) {
            lottery_item_footabll_hot_match.setVisibility(View.VISIBLE);
            lottery_item_footabll_hot_match.setText(Html.fromHtml(hottest));
        }
    }

    /**
     * Reposts itself every 1000 ms until onPause removes it. Each tick redraws the grid, and
     * fetches again when the adapter needs network data and nothing is in flight.
     */
    Runnable mRefreshViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter.isNeedRequestDataFromNetwork() && mFetchingWorkerCount == 0) {
                refreshAll();
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mHandler.postDelayed(mRefreshViewRunnable, 1000L);
        }
    };

    @Override
    public void onResume() {
        // Starts the ticker at once and resumes the banner's auto scroll; onPause undoes both.
        if (mHandler != null) {
            mHandler.post(mRefreshViewRunnable);
        }
        lotteryBanner.startAutoScroll();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRefreshViewRunnable);
        }
        // Ends a pull indicator left spinning by a request that has not finished.
        main_scrollView.onRefreshComplete();
        lotteryBanner.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimeManager timeManager = TimeManager.getInstace();
        // Matches the registration in onActivityCreated.
        timeManager.unregisterTimeChange(getActivity().getApplicationContext());
        setBannerEntity(null);
    }

    final void scrollToTopAfterRequestSuccess() {
        // The first grid result scrolls to the top. Later results keep the user's position.
        if (isFirstTimeRefresh) {
            main_scrollView.post(mMoveScollViewRunnable);
            isFirstTimeRefresh = false;
        }
    }

}
