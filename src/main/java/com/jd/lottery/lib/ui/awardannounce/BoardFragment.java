/*
 * Shows the latest winning numbers in a pull-to-refresh list. onCreateView inflates the root and
 * finds the list. onActivityCreated then binds an adapter built over awardDatas, runs one refresh,
 * and makes each pull repeat it. refreshWinningNumbers either shows the no-network view or asks
 * RequestManager for the board. RefreshListener drops entries without a lottery type, refills
 * awardDatas in place and notifies the adapter, or on failure picks an empty view or a toast.
 */
package com.jd.lottery.lib.ui.awardannounce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleCachedRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.AwardDataEntity;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.awardannounce.adapter.AbsWinningNumbersAdapter;
import com.jd.lottery.lib.ui.awardannounce.adapter.WinningNumbersBoardAdapter;
import com.jd.lottery.lib.ui.base.RefreshBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoardFragment extends RefreshBaseFragment {
    PullToRefreshListView mWinning_numbers_board_listview;

    /**
     * RefreshListener only clears and refills this list, never reassigns it, so the adapter built
     * from it stays bound to the same list.
     */
    List awardDatas = new ArrayList();
    AbsWinningNumbersAdapter winningNumbersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        FrameLayout fragmentRootView = (FrameLayout) inflater.inflate(R.layout.lottery_activity_board_fragment, container,false);

        mWinning_numbers_board_listview = (PullToRefreshListView) fragmentRootView.findViewById(R.id.winning_numbers_board_listview);
        return fragmentRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view is the empty view until data arrives or a later branch swaps in the
        // no-network or empty view.
        mWinning_numbers_board_listview.setEmptyView(getLoadingView());

        winningNumbersAdapter = new WinningNumbersBoardAdapter(getActivity(), awardDatas);
        mWinning_numbers_board_listview.setAdapter(winningNumbersAdapter);

        // 刷新一次
        refreshWinningNumbers();

        // 下拉刷新支持
        mWinning_numbers_board_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
                refreshWinningNumbers();
            }
        });
    }

    /**
     * 过滤彩种为空、不需要显示的条目
     */
    final void lotteryTypeFilter(List awardDataEntities) {
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException. It mutates the caller's list; for example
        // [A, B with null type, C] becomes [A, C].
        Iterator iterator =awardDataEntities.iterator();
        while (iterator.hasNext()){
            AwardDataEntity entity = (AwardDataEntity) iterator.next();
            //过滤不显示的彩种
            if (entity.getLotteryType() == null) {
                iterator.remove();
            }
        }
    }

    final void refreshWinningNumbers() {

        if (!NetworkUtil.isNetworkAvailable(getActivity())) {  //没有网络
            ToastUtil.shortToast(getActivity().getApplicationContext(),R.string.lottery_no_network);
            // The empty view only shows while the list has no rows, so data from an earlier load
            // stays visible offline.
            mWinning_numbers_board_listview.setEmptyView(getNoNetWorkView());
            // 延迟,不然一闪而过
            mWinning_numbers_board_listview.post(new Runnable() {
                @Override
                public void run() {
                    mWinning_numbers_board_listview.onRefreshComplete();
                }
            });
        } else {
            // The listener reaches the list view, data list and adapter through its explicit
            // fragment reference.
            SimpleCachedRequestListener requestListener = new RefreshListener(this);

            RequestManager rmInst = RequestManager.getInstance(getActivity());
            rmInst.requestWinningNumbersBoard(
                    Constants.WINNING_NUMBERS_BOARD_LOTTERIES,
                    requestListener);
        }
    }

    /**
     * Request callbacks for the board. onCached and onSuccess both replace the whole list with the
     * filtered result, so a cached copy is overwritten once fresh data arrives.
     */
    static class RefreshListener extends SimpleCachedRequestListener<List>{

        final BoardFragment fragment;

        RefreshListener(BoardFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onFinish() {
            // Ends the pull-to-refresh spinner once the request completes, whatever its outcome.
            fragment.mWinning_numbers_board_listview.onRefreshComplete();
        }

        @Override
        public void onSuccess(List awardDataEntities) {
            // A result arriving after the fragment has left its activity is dropped; onCached
            // makes no such check.
            if(fragment.getActivity()!=null){
                fragment.lotteryTypeFilter(awardDataEntities);
                fragment.awardDatas.clear();
                fragment.awardDatas.addAll(awardDataEntities);
                fragment.winningNumbersAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onCached(List awardDataEntities) {
            fragment.lotteryTypeFilter(awardDataEntities);
            fragment.awardDatas.clear();
            fragment.awardDatas.addAll(awardDataEntities);
            fragment.winningNumbersAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(List awardDataEntities, Throwable error) {
            if (fragment.awardDatas.isEmpty()){  //for默认提示加载数据失败，下拉刷新
                fragment.mWinning_numbers_board_listview.setEmptyView(fragment.getEmptyView());
            } else {//for下拉刷新数据之后提示刷新失败
                ToastUtil.shortToast(fragment.getActivity(),R.string.toast_refresh_error);
            }
        }
    }
}
