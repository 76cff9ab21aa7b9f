/*
 * Presenter that loads a list of previously bought wares through an OrderListInteractor and pushes
 * the results to an AlwaysBuyView. load() starts the request, and results come back later as
 * TimedOrderEvent objects on the main thread. Only events whose time equals the model's sourceId
 * are handled; events with any other time are ignored. The UI is cast to AlwaysBuyView on each
 * event, so the attached UI must implement that interface.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.presenter;

import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.app.mall.personel.myGoodsOrderList.interactor.OrderListInteractor;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.AlwaysBuyView;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.NullAlwaysBuyView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public final class AlwaysBuyPresenter extends BasePresenter{
	private OrderListInteractor orderModel;
	
	public AlwaysBuyPresenter() {
		super();
		orderModel = new OrderListInteractor();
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
		return new NullAlwaysBuyView();
	}

	@Override
	public void onEvent(BaseEvent event) {
		
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		
	}
	
	public void onEventMainThread(TimedOrderEvent event){
		// Events stamped with a different time are dropped before any UI call is made.
		if(getTime() != event.getTime()){
			return;
		}
    	switch (event.getType()) {
	    	case "Show_Always_Buy_list":
	    		((AlwaysBuyView)getUI()).showAlwaysBuyOrders(orderModel.getOrderListModel().getBaseOrders());
	    		break;
	    	case "Add_To_Cart_Result":
	    		((AlwaysBuyView)getUI()).showAlwaysBuyEmpty();
	    		break;
	    	case "Delete_Result":
	    		getUI();
	    		break;
	    	case "Show_Always_Error":
	    		((AlwaysBuyView)getUI()).showError();
	    		break;
    	}
	}
	
	public void load() {
		orderModel.loadPurchaseWareList();
	}

	public long getTime() {
		// The model's sourceId serves as the time that incoming TimedOrderEvent objects are
		// compared against.
		return orderModel.getOrderListModel().sourceId;
	}

	public String getSourceValue() {
		return orderModel.getOrderListModel().sourceValue;
	}
}
