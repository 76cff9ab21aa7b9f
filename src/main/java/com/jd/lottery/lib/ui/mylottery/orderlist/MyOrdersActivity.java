/*
 * Shows the signed-in user's lottery orders in an expandable list with up to two groups, orders
 * from the last month and older orders, fetched page by page through RequestManager.
 * Pull-to-refresh restarts at page 1 of the recent period with mRefreshListener and marks the
 * lists for clearing. Load-more continues the current period with mLoadMoreRequestListener. Both
 * listeners feed appendData, which adds each page to the last group. After a short or empty page,
 * appendData either moves from the recent period to the older one through loadNextPeriod or marks
 * the list as ended. groupData and childData are the same lists MyOrdersAdapter reads, so
 * appendData's changes show after notifyDataSetChanged.
 */
package com.jd.lottery.lib.ui.mylottery.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreExpandableListView;
import com.jd.droidlib.annotation.inject.InjectDependency;
import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.RequestManager.RequestListener;
import com.jd.lottery.lib.engine.jdlop.RequestManager.SimpleRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.MyOrderListEntity;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.LotteryCommon;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.RefreshBaseActivity;
import com.jd.lottery.lib.ui.mylottery.orderdetail.OrderDetailsActivity;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的购彩列表
 */
public class MyOrdersActivity extends RefreshBaseActivity {
	/**
	 * Page numbers sent to the server start at 1, and a page with fewer than PAGE_SIZE orders is
	 * taken as the last one of its period.
	 */
	private static final int PAGE_START = 1;
	private static final int PAGE_SIZE = 20;

    @InjectDependency
    private RequestManager mRequestManager;
    @InjectView
    private TempTitle titlebar;
    @InjectView
    PullToRefreshLoadMoreExpandableListView myOrdersListView;
    
    /**
     * Group titles indexed by currLoaddingGroup: index 0 for the last month and index 1 for older
     * orders.
     */
    private String[] mGroupStrings = {"最近一个月订单", "一个月之前订单"};
    /**
     * Parallel lists read directly by the adapter: groupData holds the titles shown, and childData
     * holds one order list per title at the same index.
     */
    private List groupData = new ArrayList();
    List childData = new ArrayList();
    BaseExpandableListAdapter mAdapter;

    /**
     * nextpage is the page the next request asks for; currLoaddingGroup picks the group title and,
     * plus one, the period sent to the server.
     */
    int nextpage = PAGE_START, currLoaddingGroup = 0/*当前正在加载的数据*/;
    /**
     * Set by refreshOrders so that the first page to arrive replaces the old lists instead of
     * adding to them.
     */
    private boolean clearBeforeAdd = false;
    /**
     * True while the first page of the older period is in flight; the load-more callback sends no
     * request while it is set.
     */
    boolean isLoadingNextPeriod = false;

    /**
     * Handles the first page after a pull-to-refresh; onFinish stops the pull indicator and resets
     * the footer whatever the outcome.
     */
    private final RequestListener<MyOrderListEntity> mRefreshListener = new SimpleRequestListener<MyOrderListEntity>() {
        @Override
        public void onFinish() {
            myOrdersListView.onRefreshComplete();
            myOrdersListView.resetFooter();
        }

        @Override
        public void onSuccess(MyOrderListEntity entity) {
            appendData(entity);
            setNodataEmptyView();
        }

        @Override
        public void onFailure(final MyOrderListEntity entity, final Throwable cause) {
            // A no-result error with no body means the period is empty: for the recent month the
            // older period is tried next, and for the older period the no-data view shows. Any
            // other failure shows a toast and the failed view.
            if (entity == null && cause != null && cause instanceof ErrorCodeException && Constants.API_ERROR.NO_SERACH_RESULT == ((ErrorCodeException) cause).getError()) {
                if (currLoaddingGroup == 0) {
                    loadNextPeriod();
                } else {
                    setNodataEmptyView();
                }
            } else {
                setLoadFailedView(R.string.loading_error_pull_to_refresh);
            }
        }
    };
    /**
     * Handles load-more pages, including the first page of the older period started by
     * loadNextPeriod.
     */
    private final RequestListener<MyOrderListEntity> mLoadMoreRequestListener = new SimpleRequestListener<MyOrderListEntity>() {
        private boolean wasLoadingNextPeriod;

        @Override
        public void onFinish() {
            // The older-period first page clears the flag when it ends, whether it succeeded or
            // failed, so load more works again after the period switch.
            if (wasLoadingNextPeriod) {
                isLoadingNextPeriod = false;
            }
        }

        @Override
        public void onSuccess(final MyOrderListEntity entity) {
            // The flag is read before appendData because appendData can itself start the period
            // switch and set it to true. For example, a recent page of 7 orders captures false
            // here, so this request's onFinish leaves the new switch flagged. The older period's
            // first page later captures true and clears the flag.
            wasLoadingNextPeriod = isLoadingNextPeriod;
            appendData(entity);
            setNodataEmptyView();
            myOrdersListView.setLoadingMoreSucceed();
        }

        @Override
        public void onFailure(final MyOrderListEntity entity, final Throwable cause) {
            wasLoadingNextPeriod = isLoadingNextPeriod;
            // With no more results, the recent period moves on to the older one. In the older
            // period, the no-data view shows if no group was ever added; otherwise the list is
            // marked as ended.
            if (entity == null && cause != null && cause instanceof ErrorCodeException && Constants.API_ERROR.NO_SERACH_RESULT == ((ErrorCodeException) cause).getError()) {
                if (currLoaddingGroup == 0) {
                    loadNextPeriod();
                } else if (mAdapter.getGroupCount() == 0) {
                    setNodataEmptyView();
                } else {
                    myOrdersListView.setReachEnd();
                }
            } else {
                myOrdersListView.setLoadingMoreFailed();
            }
        }
    };

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.lottery_activity_my_orders_list);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titlebar.setOnTitleClickListener(new TitleClickListener() {
            @Override
            public void onRightClicked() {

            }

            @Override
            public void onLeftClicked() {
                finish();
            }
        });

        // The adapter receives these same list objects, so what appendData puts in them is what
        // gets displayed.
        mAdapter = new MyOrdersAdapter(this, childData, groupData);
        myOrdersListView.getRefreshableView().setAdapter(mAdapter);
        // The loading view stays as the empty view until a callback swaps in the no-data or failed
        // view.
        myOrdersListView.setEmptyView(getLoadingView());
        myOrdersListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                refreshOrders();
            }
        });
        myOrdersListView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void loadMore() {
                // The request reads the page and period from the nextpage and currLoaddingGroup
                // fields.
                if (!isLoadingNextPeriod)
                    loadMoreOrders(nextpage, PAGE_SIZE);
            }
        });
        myOrdersListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v,
                                        final int groupPosition, final long id) {
                // Returning true consumes group clicks, so the groups that appendData expands are
                // not collapsed by tapping them.
                return true;
            }
        });

        // Removes the expand arrow, since tapping a group does nothing.
        myOrdersListView.getRefreshableView().setGroupIndicator(null);
        myOrdersListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index straight into childData because the adapter builds its rows from
                // the same lists.
                final MyOrderListEntity.OrderData data = (MyOrderListEntity.OrderData) ((List) childData.get(groupPosition)).get(childPosition);
                if (data != null) {
                    // The third argument is true only for orders whose type is ZhuiHao.
                    OrderDetailsActivity.launchOrderDetailOrAppendDetail(MyOrdersActivity.this,
                            data.getOrderid(), data.getErporderid(), data.getOrdertype() == Constants.OrderType.ZhuiHao,
                            data.getLotteryType(), "OnChildClick");
                }

                return true;
            }
        });

        refreshOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void refreshOrders() {
        // Without a network, the pull indicator is stopped here because no request callback will
        // run to stop it.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            setLoadFailedView(R.string.lottery_no_network);
            myOrdersListView.onRefreshComplete();
        } else {
            // Resetting to page 1 of the recent period and flagging a clear makes the first
            // response replace the whole list.
            nextpage = PAGE_START;
            currLoaddingGroup = 0;
            clearBeforeAdd = true;
            mRequestManager.requestOrderList(LoginManager.getInstance()
                            .getUserName(), currLoaddingGroup + 1/*1:1month,2:before*/, nextpage,
                    PAGE_SIZE, mRefreshListener);
        }
    }

    /**
     * Only pageSize is taken from the arguments; the page number and period come from nextpage and
     * currLoaddingGroup.
     */
    final void loadMoreOrders(int page, int pageSize) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Offline, the footer is put in its failed state and no request is sent.
            myOrdersListView.setLoadingMoreFailed();
        } else {
            mRequestManager.requestOrderList(LoginManager.getInstance()
                            .getUserName(), currLoaddingGroup + 1/*1:1month,2:before*/, nextpage,
                    pageSize, mLoadMoreRequestListener);
        }
    }

    final void setNodataEmptyView() {
        // The no-data view's action opens the DoubleColor lottery through LotteryCommon.
        myOrdersListView.setEmptyView(getNoDataView(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LotteryCommon.gotoLotteryByType(MyOrdersActivity.this, LotteryType.DoubleColor, MyOrdersActivity.this);
            }
        }));
    }

    final void setLoadFailedView(int res) {
        ToastUtil.shortToast(getApplicationContext(), res);
        myOrdersListView.setEmptyView(getFailedView());
    }


    final void appendData(MyOrderListEntity entity) {
        // The clear happens when the first refresh response arrives, not when the refresh starts,
        // so old orders stay listed while the reload is pending.
        if (clearBeforeAdd) {
            groupData.clear();
            childData.clear();
            clearBeforeAdd = false;
        }

        if (entity != null) {
            if (entity.getOrderlist() != null && entity.getOrderlist().length > 0) {
                // Each period's title is added only once. Its orders go into the last child list,
                // which belongs to the current period because the older period is only loaded
                // after the recent one.
                if (!groupData.contains(mGroupStrings[currLoaddingGroup])) {
                    groupData.add(mGroupStrings[currLoaddingGroup]);
                    childData.add(new ArrayList());
                }

                ((List)childData.get(childData.size() - 1)).addAll(Arrays.asList(entity.getOrderlist()));
                // Expands the group that just received orders so its rows are visible.
                myOrdersListView.getRefreshableView().expandGroup(groupData.size() -1);
                mAdapter.notifyDataSetChanged();

                // Only a non-empty page advances the page number: after page 1 returns 20 orders,
                // the next load-more asks for page 2.
                nextpage++;
            }

            // A null or short page ends the period. With 7 orders in the recent month,
            // loadNextPeriod switches to the older period at page 1; a short page in the older
            // period marks the list as ended.
            if (entity.getOrderlist() == null || entity.getOrderlist().length < PAGE_SIZE) {
                if (currLoaddingGroup == 0) {
                    /*one month*/
                    loadNextPeriod();
                } else if (currLoaddingGroup == 1) {
                    /*before one month*/
                    myOrdersListView.setReachEnd();
                }
            }
        }
    }

    /**
     * Switches once from the recent period to the older one and requests its first page through
     * the load-more listener; in the older period it does nothing.
     */
    final void loadNextPeriod() {
        if (currLoaddingGroup == 0) {
            isLoadingNextPeriod = true;
            currLoaddingGroup++;
            nextpage = PAGE_START;
            loadMoreOrders(PAGE_START, PAGE_SIZE);
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
