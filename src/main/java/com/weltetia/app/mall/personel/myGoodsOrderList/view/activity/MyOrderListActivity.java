/*
 * Shows a paged list of orders driven by OrderListPresenter, which is built from the launch intent
 * and attached to this activity in onCreate. The presenter calls back through the OrderListView
 * methods: showOrders replaces the list, showMoreOrders appends a page, showError and
 * hideOrderEmpty switch to the error or empty views, and showTip drives the list footer. While
 * resumed, the activity is registered with PersonalMessageManager and receives personal message
 * updates. Results from screens it opened make it reload the list, scroll to one order or refetch
 * that order. A visible loadingDialog is closed by the next touch or back press before normal
 * handling resumes.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.DragImageView;
import com.weltetia.app.mall.personel.myGoodsOrderList.adapter.OrderListAdapter2;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.OrderListView;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.RefreshListener;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.FilterOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;
import com.weltetia.app.mall.personel.myGoodsOrderList.view.view.OrderFilterView;
import com.weltetia.app.mall.personel.view.OrderCenterNoticeView;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.utils.ui.ClipboardCopyListener;
import com.weltetia.app.mall.utils.ui.LoadingView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.widget.popupwindow.JDPullDownPopupWindow;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的订单列表
 */
public class MyOrderListActivity extends MvpBaseActivity implements OrderListView, PersonalMessageObserver {
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.title_back_button)
    SimpleDraweeView titleBackButton;
    @Bind(R.id.emptyView)
    TextView emptyView;
    @Bind(R.id.title_right_number_point)
    TextView redNumView;
    @Bind(R.id.title_right_img_point)
    ImageView redPoint;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.my_always_purchase_imageview)
    DragImageView alwaysPurchaseImage;
    @Bind(R.id.titleBg)
    SimpleDraweeView titleBg;
    @Bind(R.id.listview_real_order)
    PullToRefreshLoadMoreListView pullToRefreshLoadMoreListView;
    @Bind(R.id.back_to_top_btn)
    Button backToTopBtn;
    @Bind(R.id.title_message_img)
    ImageView messageView;
    @Bind(R.id.message_center)
    RelativeLayout messageCenterLayout;
    @Bind(R.id.ldvRealOrder)
    LoadingView ldvRealOrder;
    /**
     * Built anew on each non-null showFilters call, so it stays null until the first filter list
     * arrives.
     */
    private JDPullDownPopupWindow filterPopup;

    /**
     * The fields without a private modifier are package-private, so same-package helper classes
     * constructed with this activity can reach them.
     */
    ListView listView;
    OrderCenterNoticeView noticeView;
    private View errorView;
    private ClipboardCopyListener loadingDialog;
    /**
     * Backing list for orderAdapter; showOrders clears and refills it, showMoreOrders appends to
     * it and hideOrderEmpty empties it.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    OrderListAdapter2 orderAdapter;
    /**
     * Starts true, so onCreate shows the loading view before the first refresh.
     */
    boolean showLoading = true;
    /**
     * Read and cleared by updateListState, so a refresh-complete task is posted at most once for
     * each time the flag is set.
     */
    boolean pendingScrollReset = false;
    int loadedCount;
    int pageNumber;
    int pageCount;
    int totalCount;
    String orderSource;
    /**
     * First visible row saved in onPause and restored in onResume.
     */
    private int mCurrentPosition;
    /**
     * Status code read from the presenter in onCreate; it selects the page id and defaults to the
     * code 0 page id when out of range.
     */
    int listType;
    boolean messageEnabled = false;

    @Override
    protected BaseNavigator createNavigator() {
        // No navigator is used by this screen.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter reads its settings from the launch intent, so getOrderStatusCode,
        // getFunctionTitle and getFunctionId in onCreate depend on the extras passed here.
        return new OrderListPresenter(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_my_order_list_layout);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this);
        // Built before the presenter is used so that requestPersonalMessage further down can use
        // its HttpGroup.
        mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), MyOrderListActivity.class.getSimpleName(), "", true);
        ((OrderListPresenter) getPresenter()).attachUI(this);
        // attachUI runs first so that later presenter calls can reach this activity through
        // OrderListView.
        listType = ((OrderListPresenter) getPresenter()).getOrderStatusCode();
        orderSource = ((OrderListPresenter) getPresenter()).getFunctionTitle();
        String pageId;
        // Maps each status code to a page id, e.g. code 4 gives "OrderCenter_CancelList"; any code
        // outside 0 to 6 uses the same id as code 0.
        switch (listType) {
            case 0:
                pageId = "OrderCenter_List";
                break;
            case 1:
                pageId = "OrderCenter_ToReceive";
                break;
            case 2:
                pageId = "OrderCenter_ToPay";
                break;
            case 3:
                pageId = "OrderCenter_Search";
                break;
            case 4:
                pageId = "OrderCenter_CancelList";
                break;
            case 5:
                pageId = "OrderCenter_MyPurchase";
                break;
            case 6:
                pageId = "OrderCenter_SearchResult";
                break;
            default:
                pageId = "OrderCenter_List";
                break;
        }
        setPageId(pageId);
        ((OrderListPresenter) getPresenter()).setTime(System.currentTimeMillis());
        //init error view
        errorView = findViewById(R.id.order_net_error);
        // The error view's image, texts and retry button live in an included layout and are filled
        // in here, not in XML.
        ImageView imageViewError = (ImageView) findViewById(R.id.jd_tip_image);
        TextView tvTip1 = (TextView) findViewById(R.id.jd_tip_tv1);
        TextView tvTip2 = (TextView) findViewById(R.id.jd_tip_tv2);
        Button buttonRetry = (Button) findViewById(R.id.jd_tip_button);
        imageViewError.setImageResource(R.drawable.y_03);
        tvTip1.setText(R.string.order_net_work_failed);
        tvTip2.setText(R.string.order_check_net_work);
        buttonRetry.setText(R.string.order_reload);
        buttonRetry.setOnClickListener(new MyOrderRetryClickListener(this));
        // A click listener on the error view itself stops taps from reaching the views beneath it.
        errorView.setOnClickListener(new MyOrderNoOpClickListener(this));
        // The inner ListView is kept in listView, since selection and adapter calls go to it
        // rather than to the pull-to-refresh wrapper.
        listView = pullToRefreshLoadMoreListView.getRefreshableView();
        noticeView = new OrderCenterNoticeView(this);
        //tab
        ((OrderListPresenter) getPresenter()).showStatusTab();
        setTitleBack(titleBackButton);
        //message
        messageCenterLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        //搜索
        if ("newUserAllOrderList".equals(((OrderListPresenter) getPresenter()).getFunctionId())) {
            setSearchIconVisible(true);
        } else {
            setSearchIconVisible(false);
        }
        // For these two functions the title becomes a tappable filter trigger with a down arrow;
        // showFilters swaps in the up arrow.
        if ("newUserAllOrderList".equals(((OrderListPresenter) getPresenter()).getFunctionId())
                || "canceledOrderList".equals(((OrderListPresenter) getPresenter()).getFunctionId())) {
            titleText.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(5), DPIUtil.dip2px(10), DPIUtil.dip2px(5));
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_order_list_title_arrow, 0);
            titleText.setCompoundDrawablePadding(DPIUtil.dip2px(5));
            titleText.setOnClickListener(new MyOrderFilterClickListener(this));
        }

        // The "title" extra is used unless the function is newUserAllOrderList; that function, or
        // a missing extra, gives "全部订单".
        String sTitle = getIntent().hasExtra("title") && !"newUserAllOrderList".equals(((OrderListPresenter) getPresenter()).getFunctionId()) ? getIntent().getStringExtra("title") : "全部订单";
        titleText.setText(sTitle);
        ((OrderListPresenter) getPresenter()).requestFilterList();
        // Created here, so dispatchTouchEvent and onKeyDown, which read it, find it non-null once
        // onCreate has finished.
        loadingDialog = new ClipboardCopyListener(this);
        // The manager instance is taken for the current login user before the static request call;
        // onPause and onResume keep the same order.
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.requestPersonalMessage(mHttpGroupWithNPS.getHttpGroup());
        //event
        pullToRefreshLoadMoreListView.setOnRefreshListener(new MyOrderRefreshListener(this));
        pullToRefreshLoadMoreListView.setOnLoadMoreListener(new MyOrderLoadMoreListener(this));
        backToTopBtn.setOnClickListener(new MyOrderBackToTopClickListener(this));
        messageView.setOnClickListener(new MyOrderMessageClickListener(this));
        alwaysPurchaseImage.setOnTouchListener(new MyOrderTouchListener(this));
        pullToRefreshLoadMoreListView.setOnScrollListener(new MyOrderScrollListener(this));

        // showLoading is still true at this point, so the loading view is always shown here.
        if (showLoading) {
            ldvRealOrder.showLoading();
        }
        // When opened with from=pay, a clear task is posted to run after onCreate returns.
        if ("pay".equals(getIntent().getStringExtra("from"))) {
            post(new MyOrderClearTask(this));
        }
        ((OrderListPresenter) getPresenter()).refresh();
        if ("newUserAllOrderList".equals(((OrderListPresenter) getPresenter()).getFunctionId())
                || "wait4Delivery".equals(((OrderListPresenter) getPresenter()).getFunctionId())) {
            ((OrderListPresenter) getPresenter()).clearFilter();
        }
    }

    /**
     * 处理刷新状态
     */
    private void updateListState() {
        if (pullToRefreshLoadMoreListView != null && pendingScrollReset) {
            post(new MyOrderRefreshCompleteTask(this));
            pendingScrollReset = false;
        }
        post(new MyOrderLoadingTask(this));
    }

    /**
     * Returns true only if loadingDialog was showing and has now been dismissed; loadingDialog
     * must not be null here.
     */
    private boolean dismissPopupIfShowing() {
        boolean dismissed = false;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * 操作栏搜索按钮
     */
    private void setSearchIconVisible(boolean visible) {
        ImageView typeText = (ImageView) findViewById(R.id.title_new_tip);
        if (visible) {
            typeText.setImageResource(R.drawable.search_icon);
            ViewGroup.LayoutParams layoutParams = typeText.getLayoutParams();
            // New params replace the old ones only when the current ones are RelativeLayout
            // params, since the placement rules below are RelativeLayout rules.
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.dip2px(17),
                        DPIUtil.dip2px(17));
                // With the message center visible, the 17dp icon sits to its left with a 3dp gap;
                // otherwise it is pinned to the parent's right edge with a 14dp margin.
                if (messageCenterLayout.getVisibility() == View.VISIBLE) {
                    params.addRule(RelativeLayout.LEFT_OF, messageCenterLayout.getId());
                    params.rightMargin = DPIUtil.dip2px(3);
                } else {
                    params.rightMargin = DPIUtil.dip2px(14);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                typeText.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                typeText.setAdjustViewBounds(true);
                typeText.setLayoutParams(params);
            }
            typeText.setVisibility(View.VISIBLE);
            typeText.setOnClickListener(new MyOrderSearchClickListener(this));
        } else {
            typeText.setVisibility(View.GONE);
        }
    }

    /**
     * One listener shared by every adapter that showOrders or showMoreOrders creates.
     */
    private RefreshListener itemListener = new MyOrderEmptyViewListener(this);

    /**
     * Replaces the whole list with mList and hides the error and empty views; the adapter is built
     * on the first call and only notified after that.
     */
    @Override
    public final void showOrders(ArrayList<Order> mList) {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        orders.clear();
        orders.addAll(mList);
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter2(this, orders, orderSource, ((OrderListPresenter) getPresenter()).getFunctionId(), ((OrderListPresenter) getPresenter()).getTestId());
            orderAdapter.setListener(itemListener);
            listView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
        updateListState();
    }

    /**
     * Appends a page to the current list; unlike showOrders it leaves errorView as it is and does
     * not call updateListState.
     */
    @Override
    public final void showMoreOrders(ArrayList<Order> mArrayList) {
        emptyView.setVisibility(View.GONE);
        orders.addAll(mArrayList);
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter2(this, orders, orderSource, ((OrderListPresenter) getPresenter()).getFunctionId(), ((OrderListPresenter) getPresenter()).getTestId());
            orderAdapter.setListener(itemListener);
            listView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Jumps to the first row once a refresh has finished.
     */
    @Override
    public final void finishRefresh() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Shows alwaysPurchaseImage when the flag is true and hides it otherwise.
     */
    @Override
    public final void setEmptyVisible(boolean isRealOrder) {
        if (isRealOrder) {
            alwaysPurchaseImage.setVisibility(View.VISIBLE);
        } else {
            alwaysPurchaseImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message center when enabled and hides it otherwise.
     */
    @Override
    public final void setRefreshEnabled(boolean enable) {
        if (enable) {
            messageCenterLayout.setVisibility(View.VISIBLE);
        } else {
            messageCenterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the search icon; setSearchIconVisible places the icon by checking whether the
     * message center is visible.
     */
    @Override
    public final void setLoadMoreEnabled(boolean isReal) {
        if (isReal) {
            setSearchIconVisible(true);
        } else {
            setSearchIconVisible(false);
        }
    }

    /**
     * Maps presenter status strings to footer states; "loading" and "reset" both reset the footer,
     * and any unknown string hides the end marker. tip must not be null, because a switch on a
     * null String throws NullPointerException.
     */
    @Override
    public final void showTip(String tip) {
        switch (tip) {
            case "loading":
                pullToRefreshLoadMoreListView.resetFooter();
                break;
            case "loading_failed":
                pullToRefreshLoadMoreListView.setLoadingMoreFailed();
                break;
            case "loading_success":
                pullToRefreshLoadMoreListView.setLoadingMoreSucceed();
                break;
            case "reset":
                pullToRefreshLoadMoreListView.resetFooter();
                break;
            case "reach_end":
                pullToRefreshLoadMoreListView.setReachEnd();
                break;
            case "reach_end_invisible":
                pullToRefreshLoadMoreListView.setReachEndInvisible();
                break;
            default:
                pullToRefreshLoadMoreListView.setReachEndInvisible();
                break;

        }

    }

    /**
     * Shows the error view over the list and settles the refresh and loading state through
     * updateListState.
     */
    @Override
    public final void showError() {
        errorView.setVisibility(View.VISIBLE);
        updateListState();
    }

    /**
     * A null list means the filter request failed and only shows a toast. Otherwise a new popup is
     * built whose height is the screen height less the title bar parent's height less 105dp; e.g.
     * 1920 px, 144 px and 315 px at density 3 give 1461 px.
     */
    @Override
    public final void showFilters(ArrayList<FilterOrder> filterOrders) {
        if (filterOrders == null) {
            ToastUtils.longToast(getThisActivity(), "网络异常，请稍后再试");
        } else {
            filterPopup = new JDPullDownPopupWindow(this);
            filterPopup.setOnDismissListener(new MyOrderFilterDismissListener(this));
            OrderFilterView view = new OrderFilterView(this);
            view.initData(((OrderListPresenter) getPresenter()).getFunctionId(), filterOrders);
            view.setListener(new MyOrderFilterCallback(this));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.getHeight() - SearchViewHelper.getViewHeight((View) titleBg.getParent()) - DPIUtil.dip2px(105)));
            filterPopup.addContent(view);
            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.app_order_list_title_arrow_up, 0);
            filterPopup.showOrClose((View) titleBg.getParent(), 0, 0);
        }
    }

    /**
     * Closes the filter popup; it needs a non-null filter list to have reached showFilters before
     * this call, or filterPopup is null.
     */
    @Override
    public final void resetList() {
        filterPopup.dismiss();
    }

    /**
     * Shows the empty view and empties the list, notifying the adapter only if one has been
     * created.
     */
    @Override
    public final void hideOrderEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        orders.clear();
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        updateListState();
    }

    /**
     * An empty or null title is ignored, so the current title stays.
     */
    @Override
    public final void setTitle(String mTitle) {
        if (!TextUtils.isEmpty(mTitle)) {
            titleText.setText(mTitle);
        }
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {

    }

    @Override
    protected int createLayout() {
        // Returns 0 because onCreate sets the layout itself with setContentView.
        return 0;
    }

    /**
     * Passes the value to the adapter's fetchOrderInfo; nothing happens before the first list has
     * created the adapter.
     */
    @Override
    public final void setTabTitle(String title) {
        if (orderAdapter != null) {
            orderAdapter.fetchOrderInfo(title);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stores the first visible row for onResume and deregisters from message updates, so no update
     * arrives while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ((OrderListPresenter) getPresenter()).setIsShow(false);
        mCurrentPosition = listView.getFirstVisiblePosition();
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.deregisterPersonalMessageObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Restores the saved row only when the adapter has rows, registers for message updates, and
     * then refreshes any order paid for or opened while away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((OrderListPresenter) getPresenter()).setIsShow(true);
        if (listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
            listView.setSelection(mCurrentPosition);//切后台回来时当前列表的位置
        }

        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.registPersonalMessageObserver(this);
        // Each stored id is cleared after use so the same order is not refreshed on the next
        // resume.
        if (orderAdapter != null && !TextUtils.isEmpty(orderAdapter.paidOrderId)) {
            orderAdapter.refreshOrderInfo(orderAdapter.paidOrderId);
            orderAdapter.paidOrderId = "";
        }
        if (orderAdapter != null && !TextUtils.isEmpty(orderAdapter.lastOpenedOrderId)) {
            orderAdapter.fetchOrderInfo(orderAdapter.lastOpenedOrderId);
            orderAdapter.lastOpenedOrderId = "";
        }
    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageParam() {
        return super.getPageParam();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with no repeat and a visible loadingDialog only closes the dialog and
        // returns true; any other key event gets default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && pullToRefreshLoadMoreListView != null) {
            if (!dismissPopupIfShowing()) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * A touch of any action type while loadingDialog is showing closes it and is consumed without
     * dispatch; otherwise the event is dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (ev.getAction() == MotionEvent.ACTION_DOWN && pullToRefreshLoadMoreListView != null) {
            if (!dismissPopupIfShowing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                } else {
                    result = super.dispatchTouchEvent(ev);
                }
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    /**
     * The callback is set before init so it is ready for the notice view set up with mIndex.
     */
    @Override
    public final void setTabIndex(int mIndex) {
        noticeView.setNoticeCallback(new MyOrderHeaderCallback(this));
        noticeView.init(mIndex);
    }

    /**
     * Only refreshes noticeView; the list and empty view are left as they are.
     */
    @Override
    public final void showOrderEmpty() {
        noticeView.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        // Request code 0 with Activity.RESULT_OK carries a modified_type. Types 1 and 5
        // reload the whole list. Type 0 scrolls to the order. Types 2, 3 and 4 scroll only when
        // this list is the matching status list (wait4Payment, wait4Delivery, wait4Evaluate);
        // otherwise they refetch just that order. A missing modified_type reads as -1 and matches
        // nothing.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && Data != null && orderAdapter != null) {
            // The need_update extra must be present and true, or the result is ignored.
            if (Data.hasExtra("need_update") && Data.getExtras().getBoolean("need_update")) {
                String orderId = Data.getStringExtra("orderId");
                int modified_type = Data.getIntExtra("modified_type", -1);
                if (modified_type == 1) {
                    ((OrderListPresenter) getPresenter()).refresh();
                }
                if (modified_type == 0) {
                    orderAdapter.scrollToOrder(orderId);
                }
                if (modified_type == 2) {
                    if ("wait4Payment".equals(((OrderListPresenter) getPresenter()).getFunctionId())) {
                        orderAdapter.scrollToOrder(orderId);
                    } else {
                        orderAdapter.fetchOrderInfo(orderId);
                    }
                }
                if (modified_type == 3) {
                    if ("wait4Delivery".equals(((OrderListPresenter) getPresenter()).getFunctionId())) {
                        orderAdapter.scrollToOrder(orderId);
                    } else {
                        orderAdapter.fetchOrderInfo(orderId);
                    }
                }
                if (modified_type == 4) {
                    if ("wait4Evaluate".equals(((OrderListPresenter) getPresenter()).getFunctionId())) {
                        orderAdapter.scrollToOrder(orderId);
                    } else {
                        orderAdapter.fetchOrderInfo(orderId);
                    }
                }
                if (modified_type == 5) {
                    ((OrderListPresenter) getPresenter()).refresh();
                }
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && Data != null && orderAdapter != null) {
            boolean isRemark = Data.getBooleanExtra("result_ok_comment_complement", false);
            String orderId = Data.getStringExtra("orderId");
            if (isRemark) {
                if ("wait4Evaluate".equals(((OrderListPresenter) getPresenter()).getFunctionId())) {
                    orderAdapter.scrollToOrder(orderId);
                } else {
                    orderAdapter.fetchOrderInfo(orderId);
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ((OrderListPresenter) getPresenter()).refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, Data);
        }
    }

    /**
     * The map is handed to a task queued with post instead of updating views directly in this
     * callback.
     */
    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> map) {
        post(new MyOrderMessageTask(this, map));
    }

    /**
     * Forwards the function id and track page to the adapter; before the first list arrives there
     * is no adapter and the call does nothing.
     */
    @Override
    public final void setTimeRange(String functionId, String trackPage) {
        if (orderAdapter != null) {
            orderAdapter.setFunctionId(functionId);
            orderAdapter.setTrackPage(trackPage);
        }
    }

    /**
     * 设置红点数字
     */
    public final void setRedNumber(int count) {
        redPoint.setVisibility(View.GONE);
        if (count <= 0) {
            redNumView.setVisibility(View.GONE);
        } else {
            redNumView.setVisibility(View.VISIBLE);
            if (count < 100) {
                redNumView.setText(String.valueOf(count));
            } else {
                redNumView.setText("99+");
            }
        }
    }
}
