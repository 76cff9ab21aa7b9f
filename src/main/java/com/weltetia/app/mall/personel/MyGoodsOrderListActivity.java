/*
 * An Android screen that lists the user's goods orders, filtered by one order type. parseIntent
 * turns the intent's "functionId" code into an internal type key. That key then sets the title,
 * page size, top icon, config request location and how returned results change rows. onCreate
 * wires the views, requests a config message and the message count, then calls loadOrders, which
 * builds a fresh OrderListHelper to do the paging. Pull-to-refresh, activity results, EventBus
 * events and onResume all end in either loadOrders, for a full reload, or listHelper.refreshOrder
 * or removeOrder, for one row. The nested static listeners keep a reference to the activity and
 * call back into it.
 */
package com.weltetia.app.mall.personel;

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
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.DragImageView;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderDetailActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.LoadingView;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.common.utils.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 商品订单列表界面
 *
 */
public class MyGoodsOrderListActivity extends MyActivity implements PersonalMessageObserver {

    /**
     * Maps an internal order type key to its screen title. The literal is compared against the
     * argument, so a null or unknown key gets the all-orders title; for example "wait4Delivery"
     * gives "待收货" and "foo" gives "全部订单".
     */
    public static String titleForOrderType(String orderType){
        if ("newUserAllOrderList".equals(orderType)){
            return "全部订单";
        } else if ("wait4Payment".equals(orderType)){
            return "待付款";
        } else if ("wait4Delivery".equals(orderType)){
            return "待收货";
        } else if ("wait4Evaluate".equals(orderType)){
            return "待评价";
        } else if ("canceledOrderList".equals(orderType)){
            return "已取消订单";
        }

        return "全部订单";
    }

    /**
     * Read from the "isOtherOrder" extra in both onCreate and onNewIntent, and false when that
     * extra is absent.
     */
    private boolean showOtherOrders;

    /**
     * If the parent implements IMyActivity, the intent is built from getThisActivity and started
     * through startActivityInFrame; otherwise a plain startActivity is used. Both branches carry
     * the same title and functionId extras, and clearTop adds FLAG_ACTIVITY_CLEAR_TOP, which
     * closes activities above an existing instance of this screen in the task.
     */
    public static void startOrderList(Activity parent, String title, String functionId, boolean clearTop){
        if (parent instanceof IMyActivity){
            Intent intent = new Intent(((IMyActivity)parent).getThisActivity(),MyGoodsOrderListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("functionId",functionId);
            if (clearTop){
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            ((IMyActivity)parent).startActivityInFrame(intent);
        } else {
            Intent intent = new Intent(parent, MyGoodsOrderListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("functionId",functionId);
            if (clearTop){
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            parent.startActivity(intent);
        }
    }

    /**
     * Same as startOrderList with clearTop set to false.
     */
    public static void openOrderList(Activity parent, String title, String functionId){

        startOrderList(parent,title,functionId,false);
    }


    /**
     * Reports the title of the current orderType, so a "wait4Payment" list reports "待付款".
     */
    @Override
    public String getPageParam() {
        return titleForOrderType(orderType);
    }

    /**
     * Reads actionLayout's visibility, so it must run after actionLayout is assigned; onCreate
     * calls it only after making that layout visible.
     */
    private void setTopIconVisible(boolean visible)
    {
        ImageView topIcon = (ImageView) findViewById(R.id.top_icon_iv);
        if(visible)
        {
            topIcon.setImageResource(R.drawable.order_list_notice);

            ViewGroup.LayoutParams lp = topIcon.getLayoutParams();
            // New layout params are built only when the icon already sits in a RelativeLayout,
            // because the rules below are RelativeLayout rules.
            if(lp != null && lp instanceof RelativeLayout.LayoutParams)
            {
                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // With the action area showing, the icon goes just left of it with a 3dp margin;
                // otherwise it is pinned to the parent's right edge with 14dp.
                if(actionLayout.getVisibility() == View.VISIBLE){
                    rllp.addRule(RelativeLayout.LEFT_OF, actionLayout.getId());
                    rllp.rightMargin = DPIUtil.dip2px(3);
                } else {
                    rllp.rightMargin = DPIUtil.dip2px(14);
                    rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }

                rllp.addRule(RelativeLayout.CENTER_VERTICAL);
                topIcon.setScaleType(ScaleType.CENTER_INSIDE);
                topIcon.setAdjustViewBounds(true);
                topIcon.setLayoutParams(rllp);
            }

            topIcon.setVisibility(View.VISIBLE);
            // Clicks go to a NoticeClickListener that holds this activity.
            topIcon.setOnClickListener(new NoticeClickListener(this));
        }
        else
        {
            topIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated once without a parent in onCreate, then passed to every new OrderListHelper.
     */
    private LinearLayout headerView;

    RelativeLayout actionLayout;
    private ImageView rightIcon;
    TextView emptyTipView;

    // 商品订单列表
    PullToRefreshListView refreshListView;
    ListView listView;
    /**
     * Saved in onPause and restored in onResume, so the list reopens where the user left it.
     */
    private int firstVisiblePosition;
    LoadingView loadingView;

    private final String tag = "MyGoodsOrderListActivity";
    /**
     * Set only in onCreate. Once OrderDetailActivity.lastActionTime moves past it, the next
     * onResume reloads the list and resets that time to 0, so the reload does not repeat.
     */
    private long lastUpdateTime;

    private String title;

    /**
     * Stays at this default unless the intent carries a "functionId" extra.
     */
    String orderType = "newUserAllOrderList"; // 默认全部订单

    /**
     * Makes the loading spinner appear only on the first loadOrders call.
     */
    private boolean firstLoad = true;

    // 是否需要刷新列表
    boolean needRefresh;

    OrderListHelper listHelper;
    /**
     * Replaced with a new empty object on each loadOrders and handed to the helper.
     */
    private JSONObject requestParams;
    String extraText;

    private OrderDataLoader dataLoader;

    private EditText searchInput;

    DragImageView dragImageView;

    int reserved1;
    int reserved2;
    int reserved3;
    int reserved4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set Content view
        setContentView(R.layout.act_my_goods_order_list);

        // 请求开始时间
        this.lastUpdateTime = System.currentTimeMillis();

        // Initial HttpGroup
        this.mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), MyGoodsOrderListActivity.class.getSimpleName(), "", true);

        // 解析Intent
        parseIntent();
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(title);
        applyButton = (Button)findViewById(R.id.apply_bt);
        // Only the all-orders and canceled lists get the dropdown triangle and a
        // TitleClickListener on the title.
        if("newUserAllOrderList".equals(orderType) || "canceledOrderList".equals(orderType))
        {
            title_tv.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(5), DPIUtil.dip2px(10), DPIUtil.dip2px(5));
            title_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_combination_title_triangle, 0);
            title_tv.setCompoundDrawablePadding(DPIUtil.dip2px(5));
            title_tv.setOnClickListener(new TitleClickListener(this));
        }
        ImageView backImg = (ImageView)findViewById(R.id.top_back_iv);
        setTitleBack(backImg);

        actionLayout = (RelativeLayout) findViewById(R.id.top_action_ll);
        actionLayout.setVisibility(View.VISIBLE);
        // The badge views are assigned here, before the message-count request below, because
        // updateBadgeCount uses them.
        countNumTv = (TextView) findViewById(R.id.cart_count_tv);
        countIcon = (ImageView) findViewById(R.id.cart_count_icon_iv);
        rightIcon = (ImageView) findViewById(R.id.top_action_iv);
        rightIcon.setVisibility(View.VISIBLE);

        if(orderType.equals("newUserAllOrderList"))
        {
            setTopIconVisible(true);
        }
        else
        {
            setTopIconVisible(false);
        }

        // 初始化其他参数
        refreshListView = (PullToRefreshListView) findViewById(R.id.order_plv);
        listView = refreshListView.getRefreshableView();

        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        applyButton.setOnClickListener(new ApplyClickListener(this));

        // 搜索输入框
        searchInput = (EditText) findViewById(R.id.search_et);
        headerView = (LinearLayout) ImageUtil.inflate(R.layout.order_list_header_view, null);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        emptyTipView = (TextView)findViewById(R.id.empty_text_tv);
        // 请求后台配置

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
        httpSetting.setFunctionId("getConfigMessage");
        // Sent as the "location" parameter of the config request. "wait4Evaluate" has no case, so
        // it keeps the default 1, the same value as the all-orders list.
        int location = 1;
        switch (orderType)
        {
            case "newUserAllOrderList":
                location = 1;
                break;
            case "wait4Payment":
                location = 4;
                break;
            case "wait4Delivery":
                location = 5;
                break;
            case "canceledOrderList":
                location = 6;
                break;

        }
        httpSetting.putJsonParam("location",String.valueOf(location));

        httpSetting.setListener(new ConfigResponseListener(this));
        // The reply comes back through ConfigResponseListener, which holds this activity.
        getHttpGroupaAsynPool().add(httpSetting);

        dragImageView = (DragImageView)findViewById(R.id.drag_carcon_view);
        dragImageView.setOnTouchListener(new DragTouchListener(this));

        String from = getIntent().getStringExtra("from");
        showOtherOrders = getIntent().getBooleanExtra("isOtherOrder", false);
        // When the screen is opened with "from" equal to "pay", a PayReturnTask is posted so it
        // runs after onCreate returns.
        if ("pay".equals(from)) {
            post(new PayReturnTask(this));
        }

        // 获取消息数接口
        PersonalMessageManager.setUserName(LoginUserBase.getLoginUserName());
        PersonalMessageManager.requestPersonalMessage(mHttpGroupWithNPS.getHttpGroup());
        // The loader is always created, but it fetches data only for the all-orders and
        // awaiting-delivery lists; results go to OrderLoadListener.
        dataLoader = new OrderDataLoader(getCurrentMyActivity(), new OrderLoadListener(this));
        if (orderType.equals("newUserAllOrderList") || orderType.equals("wait4Delivery")){
            dataLoader.loadData();
        }

        rightIcon.setOnClickListener(new BackClickListener(this));

        // Load data商品订单列表
        loadOrders();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is stored first, so parseIntent and the flag below read it.
        setIntent(intent);
        // orderType is assigned only when the new intent has a "functionId" extra, so otherwise
        // the previous type stays.
        parseIntent();
        showOtherOrders = getIntent().getBooleanExtra("isOtherOrder", false);
        super.onNewIntent(intent);
    }

    /**
     * Description: 下载数据
     *
     */
    final void loadOrders() {
        // Every call replaces listHelper with a new helper, so a full reload always goes through
        // this method.
        requestParams = new JSONObject();

        emptyTipView.setVisibility(View.GONE);

        listHelper = new OrderListHelper(MyGoodsOrderListActivity.this, listView, headerView, orderType,
                requestParams, getString(R.string.order_list_no_order_hint));

        // Canceled lists page by 10, the all-orders, payment and evaluate lists by 20, and the
        // delivery list by 40; any other type keeps the helper's own default.
        if ("canceledOrderList".equals(orderType)) {
            listHelper.setPageSize(10);
        } else if ("newUserAllOrderList".equals(orderType)) {
            listHelper.setPageSize(20);
        } else if ("wait4Payment".equals(orderType) ||"wait4Evaluate".equals(orderType)) {
            listHelper.setPageSize(20);
        } else if ("wait4Delivery".equals(orderType)) {
            listHelper.setPageSize(40);
        }
        listHelper.setEffect(false);
        listHelper.showPageOne(true);
        // The helper's own no-data view is turned off; this screen hides its emptyTipView at the
        // start of each load instead.
        listHelper.setNeedNoDateView(false);

        listHelper.setPageSuccessListener(new PageSuccessListener(this));

        // The spinner shows on the first call only, so later reloads rely on the list's own
        // refresh display.
        if (firstLoad) {
            loadingView.showLoading();
            firstLoad = false;
        }

        listHelper.setPageLoadListener(new PageLoadListener(this));
    }

    /**
     * When needRefresh is set and the list exists, one RefreshRunnable is posted and the flag is
     * cleared. A ResumeRunnable is posted on every call, even when the list view is null.
     */
    public final void refreshIfNeeded() {
        if (this.refreshListView != null) {
            if (this.needRefresh) {
                // 需要刷新
                post(new RefreshRunnable(this));
                this.needRefresh = false;
            }
        }
        post(new ResumeRunnable(this));
    }

    private TextView countNumTv;
    ImageView countIcon;

    /**
     * 更新消息数量显示
     *
     * @param countNum
     */
    public final void updateBadgeCount(int countNum) {
        countIcon.setVisibility(View.GONE);
        if (countNum <= 0) {
            countNumTv.setVisibility(View.GONE);
        } else {
            countNumTv.setVisibility(View.VISIBLE);
            if (countNum < 100) {
                countNumTv.setText(String.valueOf(countNum));
            } else {
                countNumTv.setText("99+");
            }
        }
    }

    @Override
    protected void onResume() {
        // 每次回到这个界面都去重新统计消息数目
        PersonalMessageManager.setUserName(LoginUserBase.getLoginUserName());
        PersonalMessageManager.registPersonalMessageObserver(this);
        // The saved position is restored only when the adapter exists and has rows.
        if(listView.getAdapter() != null){
            if (listView.getAdapter().getCount() > 0) {
                listView.setSelection(this.firstVisiblePosition);
            }
        }
        // A detail screen that acted after this list was created sets lastActionTime later than
        // lastUpdateTime, which triggers a full reload.
        if (this.lastUpdateTime < OrderDetailActivity.lastActionTime) {
            OrderDetailActivity.lastActionTime = 0L;
            loadOrders();
        }

        // A pending order id is handled once, then set to "" so TextUtils.isEmpty skips it on the
        // next resume.
        if (listHelper != null && !TextUtils.isEmpty(listHelper.getPendingOrderId())) {
            listHelper.handlePendingOrder(listHelper.getPendingOrderId());
            listHelper.setPendingOrderId("");
        }

        if (listHelper != null && !TextUtils.isEmpty(listHelper.getPendingRefreshOrderId())) {
            listHelper.refreshOrder(listHelper.getPendingRefreshOrderId());
            listHelper.setPendingRefreshOrderId("");
        }

        super.onResume();
        if ("newUserAllOrderList".equals(orderType)) {

        }
    }

    @Override
    protected void onPause() {
        // The scroll position is saved before leaving so onResume can restore it.
        this.firstVisiblePosition = this.listView.getFirstVisiblePosition();

        // 离开界面时移除消息监听
        PersonalMessageManager.setUserName(LoginUserBase.getLoginUserName());
        PersonalMessageManager.deregisterPersonalMessageObserver(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With request code 0, modified_type picks the change: 1 reloads everything and 0 removes
        // the row. Types 2, 3 and 4 remove the row only on the payment, delivery or evaluate list
        // respectively, and refresh it elsewhere. A missing type reads as -1 and does nothing.
        if(requestCode == 0
                &&  resultCode == RESULT_OK && data != null && listHelper != null){
            // getExtras is non-null here because hasExtra has just found "need_update".
            if(data.hasExtra("need_update") && data.getExtras().getBoolean("need_update")){
                String orderID = data.getStringExtra("order_id");
                int type = data.getIntExtra("modified_type", -1);
                if(type == 1) {
                    loadOrders();
                }
                if(type == 0) {
                    listHelper.removeOrder(orderID);
                }
                if(type == 2){
                    if(this.orderType.equals("wait4Payment")){
                        listHelper.removeOrder(orderID);
                    } else {
                        listHelper.refreshOrder(orderID);
                    }
                }
                if(type == 3){
                    // For example, type 3 on "wait4Delivery" drops the order from the list, while
                    // on "newUserAllOrderList" the same row is reloaded in place.
                    if(this.orderType.equals("wait4Delivery")){
                        listHelper.removeOrder(orderID);
                    } else {
                        listHelper.refreshOrder(orderID);
                    }
                }
                if(type == 4){
                    if(this.orderType.equals("wait4Evaluate")){
                        listHelper.removeOrder(orderID);
                    } else {
                        listHelper.refreshOrder(orderID);
                    }
                }
            }
        } else if(requestCode == 1
                && resultCode == RESULT_OK && data != null && listHelper != null){
            // A completed follow-up comment removes the order from the evaluate list and refreshes
            // it on any other list.
            boolean isCommentComplement = data.getBooleanExtra("result_ok_comment_complement", false);
            String orderID = data.getStringExtra("order_id");
            if(isCommentComplement){
                if(this.orderType.equals("wait4Evaluate")){
                    listHelper.removeOrder(orderID);
                } else {
                    listHelper.refreshOrder(orderID);
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // 刷新列表
            loadOrders();
        } else {
            // Any request that fails the checks above, including code 0 or 1 without OK, data or a
            // helper, falls through to the parent.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down while the helper's popup is showing only closes the popup and is consumed,
        // so the touch never reaches the list.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (listHelper != null && listHelper.dismissPopupIfShowing()) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The first press of back closes an open popup. With no popup it goes to the default
        // handling, and repeats and other keys always do.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (null != listHelper && listHelper.dismissPopupIfShowing()) {
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            }
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 解析Intent
     *
     */
    private void parseIntent() {
        // The title starts from a string resource. Each known functionId code maps to one order
        // type and, except "daipingjia", to a page id; an unknown code falls back to the
        // all-orders type.
        title = getString(R.string.pull_up_release_fresh_content);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("functionId")) {
                String _orderType = intent.getStringExtra("functionId");
                if (_orderType.equals("dingdanchaxun")) {
                    orderType = "newUserAllOrderList";
                    setPageId("OrderCenter_List");
                } else if (_orderType.equals("daifukuan")) {
                    orderType = "wait4Payment";
                    setPageId("OrderCenter_ToPay");
                } else if (_orderType.equals("daishouhuo")) {
                    orderType = "wait4Delivery";
                    setPageId("OrderCenter_ToReceive");
                } else if (_orderType.equals("daipingjia")) {
                    orderType = "wait4Evaluate";
                } else if (_orderType.equals("yiquxiao")) {
                    orderType = "canceledOrderList";
                    setPageId("OrderCenter_CancelList");
                } else {
                    orderType = "newUserAllOrderList";
                }
            }
            // The intent's title is used for every type except all orders, which keeps the
            // resource title.
            if (intent.hasExtra("title") && this.orderType != "newUserAllOrderList") {
                title = intent.getStringExtra("title");
            }
        }
    }

    Button applyButton;


    /**
     * Nothing is written to outState and super is not called, so no view state is saved for
     * re-creation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so registration is guarded;
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> personalMessageMap) {
        // The message map is handed to a PersonalMessageTask and posted, not applied inside the
        // callback.
        post(new PersonalMessageTask(this, personalMessageMap));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so the list can be changed
     * directly. Only the one order named by the event is refreshed.
     */
    public void onEventMainThread(OrderUpdateEvent event)
    {
        if (event.needsUpdate()){
            if (listHelper != null){
                listHelper.refreshOrder(event.getOrderId());
            }
        }

    }

    public void onEventMainThread(OrderEvent event)
    {
        // A refund-cancel success reloads the whole list, but only once a helper exists.
        if ("APPLY_FOR_REFUND_CANCEL_SUCCESS".equals(event.getType())){

            if (listHelper != null){
                loadOrders();
            }
        }

    }

    /** Pulling the list down loads it again from the first page. */
    static final class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
        final MyGoodsOrderListActivity activity;

        PullRefreshListener(MyGoodsOrderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
            activity.loadOrders();
        }
    }

    /** A refresh that refreshIfNeeded posts: the list shows its pull-down refresh and loads again. */
    static final class RefreshRunnable implements Runnable {
        final MyGoodsOrderListActivity activity;

        RefreshRunnable(MyGoodsOrderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Showing the refresh header goes through the pull-to-refresh listener, which calls
            // loadOrders.
            activity.refreshListView.setRefreshing();
        }
    }

    /** Posted on each refreshIfNeeded: the rows draw again with what the adapter holds now. */
    static final class ResumeRunnable implements Runnable {
        final MyGoodsOrderListActivity activity;

        ResumeRunnable(MyGoodsOrderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.listView.invalidateViews();
        }
    }
}
