/*
 * Coordinates coupon actions at checkout. The public methods forward to CouponInteractor, and
 * onEventMainThread maps the coupon event types to OrderView calls: use/cancel results show the
 * updated order, coupon lists show the order detail, failures show an error, and rules open a
 * dialog list. sendCouponRequest reports through a CouponUseCallback rather than events.
 * EmptyOrderView is the null UI.
 */
package com.weltetia.app.mall.settlement.promo.presenter;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.interactor.CouponInteractor;
import com.weltetia.app.mall.settlement.order.view.EmptyOrderView;
import com.weltetia.app.mall.settlement.order.view.OrderView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.ArrayList;

/**
 * 
 * CouponPresenter 代金券
 *
 */
public class CouponPresenter extends BasePresenter {

	private CouponInteractor interactor;

	public CouponPresenter() {
		super();
		interactor = new CouponInteractor();
	}

	@Override
	protected IBaseUI createNullObject() {
		return createNullUi();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		// The cast means attaching a UI that is not an OrderView throws ClassCastException.
		attachUi((OrderView) ui);
	}

	@Override
	protected void onSuspend() {

	}

	@Override
	protected void onDetach(IBaseUI ui) {
		detachUi((OrderView) ui);
	}

	protected void attachUi(OrderView iUi) {

	}

	protected void detachUi(OrderView iUi) {

	}

	protected OrderView createNullUi() {
		return new EmptyOrderView();
	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		// A failed coupon use shows the event's own message as the error text.
		if ("useFailedCouponEnd".equals(event.getType())) {
			((OrderView)getUI()).showError(event.getMessage());
		} else if ("useOrCancelCouponEnd".equals(event.getType())) {
			Bundle bundle = event.getBundle();
			// The order is shown only when the bundle holds "mNewCurrentOrder". The value is cast
			// without an instanceof check.
			if (bundle != null && bundle.containsKey("mNewCurrentOrder")) {
				NewCurrentOrder order = (NewCurrentOrder)bundle.getSerializable("mNewCurrentOrder");
				((OrderView)getUI()).showOrderInfo(order);
			}
		} else if("SETTLMENT_USE_CANCEL_COUPON_NOTIFY_DATACHANGE".equals(event.getType())){
			((OrderView)getUI()).onCheckoutComplete();
		} else if ("getCashCouponsNewEnd".equals(event.getType())) {
			Bundle bundle = event.getBundle();
			if (bundle != null && bundle.containsKey("mNewCurrentOrder")) {
				// This is the same lookup as above, but the coupon-list reply shows the order
				// detail rather than the order info.
				NewCurrentOrder order = (NewCurrentOrder)bundle.getSerializable("mNewCurrentOrder");
				((OrderView)getUI()).showOrderDetail(order);
			}
		} else if ("getCashCouponsNewError".equals(event.getType())) {
			((OrderView)getUI()).onCheckoutError();
		} else if ("getCouponsNewRulesStart".equals(event.getType())) {
			Bundle bundle = event.getBundle();
			if (bundle != null && bundle.containsKey("items")) {
				ArrayList<ListDialogEntity> items = (ArrayList<ListDialogEntity>)bundle.getSerializable("items");
				// The rules dialog opens only for a non-null, non-empty "items" list, so an empty
				// rule set shows nothing.
				if (items != null && !items.isEmpty()) {
					((OrderView)getUI()).showDialogList(items);
				}
			}
		}
	}

	/**
	 * 使用或取消代金券
	 * @param activity
	 * @param order 
	 * @param product 某个商品
	 * @param productCouponInfo 某个代金卷
	 * @param isAdd 是否添加
	 */
	public void applyCoupon(BaseActivity activity, NewCurrentOrder order,
                            SubmitOrderProductInfo product,
                            CouponInfo productCouponInfo,
                            boolean isAdd) {
		if (interactor != null) {
			// isAdd is passed through unchanged and selects use or cancel in the interactor. The
			// result comes back here as the useOrCancelCouponEnd or useFailedCouponEnd events
			// handled above.
			interactor.useOrCancelCoupon(activity, order, product, productCouponInfo, isAdd);
		}
	}

	/**
	 * 查询订单里的可用代金卷
	 * @param activity
	 * @param order
	 */
	public void loadCashCoupons(BaseActivity activity, NewCurrentOrder order) {
		if (interactor != null) {
			interactor.getCashCoupons(activity, order);
		}
	}

	public void loadCouponRules(BaseActivity activity) {
		if (interactor != null) {
			interactor.getCouponRules(activity);
		}
	}

    /**
     * The request runs on the caller's HttpGroup, and its result goes through CouponUseCallback
     * straight to OrderView.updateOrder, so it never passes through onEventMainThread.
     */
    public void sendCouponRequest(BaseActivity baseActivity, HttpGroup httpGroup,
                                  SubmitOrderProductInfo settlementProduct,
                                  NewCurrentOrder newOrder) {
        if (interactor != null) {
            interactor.runCouponController(baseActivity, httpGroup, settlementProduct,
                    newOrder, new CouponUseCallback(this));
        }
    }

}
