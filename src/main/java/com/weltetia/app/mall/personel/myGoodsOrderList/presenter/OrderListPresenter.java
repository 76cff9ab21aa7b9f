/*
 * Drives a paged order list screen. The starting intent picks the order category (functionId) and
 * the tab index. loadOrderList and loadMore ask OrderRequester for a page, and the results return
 * as TimedOrderEvent objects on the main thread; only events matching the sourceId set through
 * setTime are handled. pageNum, hasMore and loadFailed are shared between the request methods and
 * the event handler: the handler reads pageNum to choose between replacing and appending orders,
 * and loadMore reads loadFailed to retry the same page instead of advancing. handleFilterState
 * either reloads this list with another functionId or opens another screen.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.StockStateHelper;
import com.weltetia.app.mall.personel.UrgeOrderUtils;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.FilterOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.OrderFilterState;
import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.app.mall.personel.myGoodsOrderList.interactor.OrderRequester;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.NullOrderListView;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.OrderListView;
import com.weltetia.app.mall.personel.myGoodsOrderList.view.activity.MyOrderListActivity;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public final class OrderListPresenter extends BasePresenter {
	/**
	 * 当前订单功能号
	 */
	private String functionId = "newUserAllOrderList";//默认展示全部订单
	/**
	 * 订单列表展示页码
	 */
	private int pageNum = 1;
	/**
	 * 订单状态下标
	 */
	private int orderStatusType = 0;
	/**
	 * Recomputed on each Show_Order_List event: true when the reported orderCount equals the page
	 * size, so a page that is exactly full leads to one more request, which may come back empty.
	 */
	private boolean hasMore = false;
	/**
	 * Set only when a later page fails, so that loadMore requests the same pageNum again instead
	 * of incrementing it. It is cleared by each non-empty successful page.
	 */
	private boolean loadFailed = false;
	private boolean needRefresh; //if true, the refresh view is finished once the first page arrives
	
	private OrderRequester orderModel;

	/**
	 * Maps the intent's functionId extra to a request function and a tab index. Unknown values and
	 * dingdanchaxun fall back to all orders on tab 1. daipingjia and yiquxiao leave
	 * orderStatusType at 0, so showStatusTab and refreshTabs do nothing for them. A null intent
	 * keeps the field defaults: all orders with tab 0.
	 */
	public OrderListPresenter(Intent intent) {
		super();
		if(null != intent){
			if (intent.hasExtra("functionId")) {
				String functionIdTemp = intent.getStringExtra("functionId");
				if ("dingdanchaxun".equals(functionIdTemp)) {
					functionId = "newUserAllOrderList";
					orderStatusType = 1;
				} else if ("daifukuan".equals(functionIdTemp)){
					functionId = "wait4Payment";
					orderStatusType = 3;
				} else if ("daishouhuo".equals(functionIdTemp)){
					functionId = "wait4Delivery";
					orderStatusType = 2;
				} else if ("daipingjia".equals(functionIdTemp)) {
					functionId = "wait4Evaluate";
				} else if ("yiquxiao".equals(functionIdTemp)) {
					functionId = "canceledOrderList";
				} else {
					functionId = "newUserAllOrderList";
					orderStatusType = 1;
				}
			} else {
				//默认为全部订单
				orderStatusType = 1;
			}
		}
		

		orderModel = new OrderRequester();
	}

	@Override
	public boolean handleIntent(Intent intent) {
		return super.handleIntent(intent);
	}
	
	@Override
	public void suspend() {
		super.suspend();
	}

	@Override
	public void detachUI(IBaseUI ui) {
		// The ui must be an OrderListView or the cast throws ClassCastException; the detach itself
		// runs synchronized on this presenter.
		detachUISafely((OrderListView) ui);
	}
	
	private synchronized void detachUISafely(OrderListView ui) {
		super.detachUI(ui);
	}
	
	@Override
	protected void onAttach(IBaseUI ui) {
		
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		
	}

	@Override
	protected void onSuspend() {
		
	}

	@Override
	protected IBaseUI createNullObject() {
		return new NullOrderListView();
	}

	@Override
	public void onEvent(BaseEvent event) {
		
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		
	}
	
	public void onEventMainThread(TimedOrderEvent event){
		// Results are matched to this screen by time: any event whose time differs from the
		// sourceId set through setTime is ignored.
		if(orderModel.getOrderDataModel().sourceId != event.getTime()){
			return;
		}
		
		ArrayList<Order> orders;
    	switch (event.getType()) {
	    	case "Show_Order_List":
	    		orders = orderModel.getOrderDataModel().getOrders();
	    		// Example: for wait4Delivery the page size is 40, so an orderCount of 40 sets
	    		// hasMore and 39 clears it.
	    		if(orderModel.getOrderDataModel().orderCount == getPageSize(functionId)){
	    			hasMore = true; //可能还有更多订单
	    		}else{
	    			hasMore = false; //已加载所有订单
	    		}
	    		if(pageNum == 1){
	    			// An empty first page still passes the list to showOrders so that earlier
	    			// orders are replaced. It then returns before finishRefresh is called and
	    			// before loadFailed is reset.
	    			if(null == orders || 0 == orders.size()){
	    				((OrderListView)getUI()).showOrders(orders);
	    				((OrderListView)getUI()).hideOrderEmpty();
	    				((OrderListView)getUI()).showTip("reach_end_invisible");
	    				return;
	    			}
	    			((OrderListView)getUI()).showOrders(orders);
	    			
	    			//如果是刷新，则刷新完成后隐藏刷新视图
					if (needRefresh) {
						((OrderListView)getUI()).finishRefresh();
					}
					
					if(hasMore){
						((OrderListView)getUI()).showTip("loading_success");
						// orderCount and the size of the order list are read separately, so a page
						// can report a full count yet hold fewer than 4 orders; in that case the
						// next page is requested at once so that the screen fills up.
						if(orders.size() < 4){
							loadMore();
						}
					}else{
						((OrderListView)getUI()).showTip("reach_end_invisible");
					}
					loadFailed = false;
	    		}else{
	    			// An empty later page only shows the end tip. pageNum keeps its incremented
	    			// value, and hasMore has already been updated above.
	    			if(null == orders || 0 == orders.size()){
	    				((OrderListView)getUI()).showTip("reach_end_invisible");
	    				return;
	    			}
	    			((OrderListView)getUI()).showMoreOrders(orders);
					if(hasMore){
						((OrderListView)getUI()).showTip("loading_success");
					}else{
						((OrderListView)getUI()).showTip("reach_end_invisible");
					}
					
					loadFailed = false;
	    		}
	    		break;
	    	case "Show_Order_Error":
	    		// A failed first page shows the full error view and leaves loadFailed unchanged.
	    		// Only later pages set the flag, so that loadMore retries them.
	    		if(pageNum == 1){
					((OrderListView)getUI()).showError();
					return;
				}
	    		loadFailed = true;
	    		((OrderListView)getUI()).showTip("loading_failed");
	    		break;
	    	case "Show_Message_Center":
	    		((OrderListView)getUI()).setRefreshEnabled(true);
	    		break;
	    	case "Not_Show_Message_Center":
	    		((OrderListView)getUI()).setRefreshEnabled(false);
	    		break;
	    	case "Show_SerachBtn":
	    		((OrderListView)getUI()).setLoadMoreEnabled(true);
	    		break;
	    	case "Not_Show_SerachBtn":
	    		((OrderListView)getUI()).setLoadMoreEnabled(false);
	    		break;
	    	case "Show_PurchaseWare":
	    		// The empty view's visibility follows the model's hasPurchaseWare flag at the
	    		// moment the event is handled.
	    		if(orderModel.getOrderDataModel().hasPurchaseWare){
	    			((OrderListView)getUI()).setEmptyVisible(true);
	    		}else{
	    			((OrderListView)getUI()).setEmptyVisible(false);
	    		}
	    		break;
	    	case "Show_Order_Filter":
	    		((OrderListView)getUI()).showFilters(orderModel.getOrderDataModel().getFilterOrders());
	    		break;
    	}
	}
	
	public void onEventMainThread(UrgeOrderUtils.OrderIdHolder event){
		if(event.hasOrderId){
			((OrderListView)getUI()).setTabTitle(event.orderId);
		}
	}
	
	public void onEventMainThread(OrderEvent event){
		if("APPLY_FOR_REFUND_CANCEL_SUCCESS".equals(event.getType())){
			// A successful refund-cancel event reloads from page 1 with needRefresh false, so
			// finishRefresh is not called for it.
			loadOrderList(false);
		}
	}
	
	public void onEventMainThread(StockStateHelper.StockEvent event){
        // The event is acted on only while this screen is shown, the event carries products, and
        // its from field equals 2.
        if(!isShow() || !event.hasProducts || event.from != 2) return;
        if(event.products != null){
			// getUI() must be the MyOrderListActivity here, because it is cast and passed to
			// addProductsToCart as the activity.
			MyOrderListActivity activity = (MyOrderListActivity) getUI();
        	OrderHelper.addProductsToCart(activity, event.products, new SourceEntity("OrderList_BuyAgain", ""),true,false,true,2);
        }
    }

	public void refresh() {
		loadOrderList(false);
	}
    
	/**
	 * 加载更多
	 */
	public void loadMore() {
		// When hasMore is false, no request is made and only the end tip is shown.
		if(hasMore){
			((OrderListView)getUI()).showTip("loading");
			// After a failed later page, pageNum is not advanced. Example: if page 3 fails, the
			// next call asks for page 3 again, not page 4; a success then clears loadFailed.
			if(loadFailed){
				//重试
			}else{
				pageNum++;
			}
			orderModel.loadOrderList(pageNum, getPageSize(functionId), functionId);
		}else{
			((OrderListView)getUI()).showTip("reach_end_invisible");
		}
	}

	/**
	 * 加载订单
	 * 
	 * @param needRefresh
	 */
	private void loadOrderList(boolean needRefresh) {
		// Read when page 1 arrives. refresh() and the refund event pass false, while filter
		// switches in handleFilterState pass true so that the refresh view is finished.
		this.needRefresh = needRefresh;
		// Resetting to page 1 makes the next Show_Order_List response replace the list instead of
		// appending to it.
		pageNum = 1;
		String functionId = this.functionId;
		orderModel.loadOrderList(pageNum, getPageSize(functionId), this.functionId);
	}
	
	/**
	 * 参数为空不处理
	 * 
	 * @param functionId
	 */
	private void setFunctionId(String functionId) {
		if(!TextUtils.isEmpty(functionId)){
			this.functionId = functionId;
		}
	}

	public String getFunctionId() {
		return functionId;
	}
	
	public void setTime(long eventBusId) {
		// Writes into the requester's data model, which the event handler reads to filter incoming
		// events by time.
		orderModel.getOrderDataModel().sourceId = eventBusId;
	}


	/**
	 * Example: wait4Delivery gets 40 orders per page, canceledOrderList gets 10, and every other
	 * function gets 20. Both the requests and the hasMore check use this size.
	 */
	private static int getPageSize(String functionId) {
		int pageSize = 20;
		if(functionId.equals("wait4Delivery")){
			pageSize = 40;
		}else if (functionId.equals("canceledOrderList")) {
			pageSize = 10;
		}
		return pageSize;
	}
	
	public String getFunctionTitle() {
		// The default title also covers any functionId not listed below.
		String functionTitleTemp = "全部订单";
		if ("newUserAllOrderList".equals(functionId)) {
			functionTitleTemp = "全部订单";
		} else if ("wait4Payment".equals(functionId)) {
			functionTitleTemp = "待付款";
		} else if ("wait4Delivery".equals(functionId)) {
			functionTitleTemp = "待收货";
		} else if ("wait4Evaluate".equals(functionId)) {
			functionTitleTemp = "待评价";
		} else if ("canceledOrderList".equals(functionId)) {
			functionTitleTemp = "已取消";
		} else if ("userCompletedOrderList".equals(functionId)) {
			functionTitleTemp = "已完成";
		}
		return functionTitleTemp;
	}

	private void setTitle(String title) {
		((OrderListView)getUI()).setTitle(title);
	}
	
	public void showStatusTab() {
		// An orderStatusType of 0 means the intent chose no tab, so the current tab is left
		// unchanged.
		if (orderStatusType != 0) {
			((OrderListView)getUI()).setTabIndex(orderStatusType);
		}
	}

	public void refreshTabs(){
		if(orderStatusType != 0){
			((OrderListView) getUI()).showOrderEmpty();
		}
	}
	

	public void showFilterOrders() {
		ArrayList<FilterOrder> filterOrders = orderModel.getOrderDataModel().getFilterOrders();
        // The filter list is fetched only while the model holds none; otherwise the cached filters
        // are shown directly. A Show_Order_Filter event also shows the filters from the same
        // model.
        if(null == filterOrders || 0 == filterOrders.size()){
        	orderModel.loadAllOrdersNewList();
        }else{
        	((OrderListView)getUI()).showFilters(filterOrders);
        }
	}

	public void handleFilterState(Context context, OrderFilterState state) {
		//埋点
		String orderId = null;
		// A null type skips tracking but still reaches the navigation below. A type not listed
		// sends no tracking call.
		if(null != state.type){
			switch(state.type){
				case "allOrder":
					orderId = "OrderFilter_AllOrders";
					break;
				case "cancle":
					orderId = "OrderFilter_CancelOrderIn";
					break;
				case "completed":
					orderId = "OrderFilter_OrderFinish";
					break;
				case "cinema":
					orderId = "OrderFilter_Movie";
					break;
				case "fluxrecharge":
					orderId = "OrderFilter_DataCharge";
					break;
				case "groupbuy":
					orderId = "OrderFilter_Coupon";
					break;
				case "hotel":
					orderId = "OrderFilter_Hotel";
					break;
				case "jingDongDaoJia":
					orderId = "OrderFilter_JDFamily";
					break;
				case "LOC":
					orderId = "OrderFilter_LOC";
					break;
				case "lottery":
					orderId = "OrderFilter_Lottery";
					break;
				case "MyAppointment":
					orderId = "OrderFilter_MyReserved";
					break;
				case "plane":
					orderId = "OrderFilter_Air";
					break;
				case "qqgame":
					orderId = "OrderFilter_QQCharge";
					break;
				case "recharge":
					orderId = "OrderFilter_Charge";
					break;
				case "tuNiuDuJia":
					orderId = "OrderFilter_Travel";
					break;
				case "tuNiuMenPiao":
					orderId = "OrderFilter_Ticket";
					break;
				case "YiChe":
					orderId = "OrderFilter_Auto";
					break;
				case "YiYuanQiangBao":
					orderId = "OrderFilter_TreasurebyOne";
					break;
				case "oldToNew":
					orderId = "OrderFilter_TradeIn";
					break;
				case "jiayouka":
					orderId = "OrderFilter_FuelCard";
					break;
				case "trainTicket":
					orderId = "OrderFilter_TrainTicket";
					break;
				case "zhongchou":
					orderId = "OrderFilter_Crowdfunding";
					break;
			}
			if (orderId != null) {
				OrderJumpHelper.sendOrderCenterData(context, 7, orderId);
			}
		}
		try {
			String url = state.url;
			String type = state.type;
			int direct = state.direct;
			// direct 1 is handled inside the app and direct 0 opens the url in WebActivity; any
			// other value does nothing.
			// The virtual-order lists (game cards, data and phone charge, flights) are named by class
			// name: they are started here but built on their own.
			if (direct == 1) {
				// setFunctionId must run before loadOrderList, which reads this.functionId for
				// both the page size and the request. The check against url prevents reloading the
				// list already shown. An empty url keeps the old functionId but still reloads.
				if ("allOrder".equals(type) && !functionId.equals(url)) {
					setFunctionId(url);
					loadOrderList(true);
					setTitle("\u5168\u90e8\u8ba2\u5355");
					((OrderListView)getUI()).setTimeRange(functionId, getFunctionTitle());
				} else if ("cinema".equals(type)) {
					Intent intent = new Intent();
					intent.putExtra("orderType", "order");
					JDReactAuraHelper.getInstance().launchMovieHomeActivity(context, intent);
				} else if ("qqgame".equals(type)) {
					// context must be a BaseActivity here; otherwise the cast throws, and the
					// catch below absorbs the exception.
					Intent intent = new Intent().setClassName(context, "com.weltetia.common.phonecharge.game.QBGameOrderListActivity");
					((BaseActivity) context)
							.startActivityInFrameWithNoNavigation(intent);
				} else if (!"lottery".equals(type)) {
					// lottery orders are not opened from here
					if ("fluxrecharge".equals(type)) {
						Intent intent = new Intent().setClassName(context, "com.weltetia.common.phonecharge.PhoneChargeFlowListActivity");
						context.startActivity(intent);
					} else if ("recharge".equals(type)) {
						Intent intent = new Intent().setClassName(context, "com.weltetia.common.phonecharge.PhoneChargeOrderlistActivity");
						context.startActivity(intent);
					} else if ("cancle".equals(type)
							&& !functionId.equals(url)) {
						setFunctionId(url);
						// Same order as for allOrder: set the new functionId, reload from page 1
						// with needRefresh true, then update the title and the time range.
						loadOrderList(true);
						setTitle("\u5df2\u53d6\u6d88");
						((OrderListView)getUI()).setTimeRange(functionId, getFunctionTitle());
					} else if ("completed".equals(type)
							&& !functionId.equals(url)) {
						setFunctionId(url);
						loadOrderList(true);
						setTitle("\u5df2\u5b8c\u6210\u8ba2\u5355");
						((OrderListView)getUI()).setTimeRange(functionId, getFunctionTitle());

					} else if ("plane".equals(type)) {
						Intent intent = new Intent().setClassName(context, "com.weltetia.common.jdtravel.FlightOrderListActivity");
						context.startActivity(intent);
					}
				}
			} else if (direct == 0) {
				String link = url;
				// An empty url shows a toast instead of opening WebActivity.
				if (TextUtils.isEmpty(link)) {
					ToastUtils.longToast(context, "暂无此订单");
				} else {
					URLParamMap urlParamMap = new URLParamMap();
					urlParamMap.put("to", link);
					Intent orderIntent = new Intent(context,
							WebActivity.class);
					SerializableContainer serializableContainer = new SerializableContainer();
					serializableContainer.setMap(urlParamMap);
					orderIntent.putExtra("urlParamMap", serializableContainer);
					// The filter state's own functionId, not this presenter's functionId, is
					// passed as urlAction and sent again in the tracking call below.
					orderIntent.putExtra("urlAction", state.functionId);
					orderIntent.putExtra("isShowMoreBtn", false);
					orderIntent.putExtra(
							"com.360buy:navigationDisplayFlag",
							(int) 0xffffffff);
					context.startActivity(orderIntent);
					OrderJumpHelper.sendOrderCenterData(context, 7, "MyJD_Nextpage", state.functionId);
				}
			}
		} catch (Exception e) {
			// Any exception from navigation, including the context casts, is swallowed, and the
			// stack trace is printed only when Log.D is set.
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	public int getOrderStatusCode() {
		return OrderJumpHelper.getOrderListType(functionId);
	}
	
	public void clearFilter() {
		// Clearing the filter only asks the requester to check purchase wares. It neither reloads
		// the orders nor resets functionId.
		orderModel.checkPurchaseWare();
	}

	public String getSourceValue() {
		return orderModel.getOrderDataModel().sourceValue;
	}

	public void requestFilterList() {
		// Uses whatever functionId is current, so after a filter switch the config request follows
		// the new list.
		orderModel.loadConfigMessage(functionId);
	}

	public String getTestId() {
		return orderModel.getOrderDataModel().testId;
	}
}
