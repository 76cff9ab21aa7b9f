/*
 * Coordinates gift card actions at checkout. The public methods forward to GiftCardInteractor, and
 * onEventMainThread maps the gift card event types to CheckoutView calls. A refresh calls
 * setCouponChecked(false) at start and setCouponChecked(true) at end or on error. A use-or-cancel
 * reply shows either the order detail or an error text, depending on resultCode. The rules reply
 * opens a dialog list. The use-or-cancel start and error events cause no UI change.
 * sendGiftCardRequest reports through GiftCardUseCallback rather than events. EmptyCheckoutView is
 * the null UI.
 */
package com.weltetia.app.mall.settlement.promo.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.settlement.interactor.GiftCardInteractor;
import com.weltetia.app.mall.settlement.order.view.CheckoutView;
import com.weltetia.app.mall.settlement.order.view.EmptyCheckoutView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GiftCardPresenter 礼品卡
 * 
 */
public class GiftCardPresenter extends BasePresenter {

	private GiftCardInteractor interactor;

	public GiftCardPresenter() {
		super();
		interactor = new GiftCardInteractor();
	}

	@Override
	protected IBaseUI createNullObject() {
		return createNullUi();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		// The cast means attaching a UI that is not a CheckoutView throws ClassCastException.
		attachUi((CheckoutView) ui);
	}

	@Override
	protected void onSuspend() {

	}

	@Override
	protected void onDetach(IBaseUI ui) {
		detachUi((CheckoutView) ui);
	}

	protected void attachUi(CheckoutView iUi) {

	}

	protected void detachUi(CheckoutView iUi) {

	}

	protected CheckoutView createNullUi() {
		return new EmptyCheckoutView();
	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	public void onEventMainThread(BaseEvent event) {
        // A refresh always pairs setCouponChecked(false) at start with setCouponChecked(true) on
        // both end and error, so the checkbox is restored whatever the outcome.
        if ("refreshJdCardStart".equals(event.getType())) {
            ((CheckoutView) getUI()).setCouponChecked(false);
        } else if ("refreshJdCardEnd".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable("mNewCurrentOrder");
                // The order is shown only when the bundle holds a NewCurrentOrder.
                // setCouponChecked(true) below runs either way.
                if (serializable != null && serializable instanceof NewCurrentOrder) {
                    NewCurrentOrder order = (NewCurrentOrder) serializable;
                    ((CheckoutView) getUI()).showOrderInfo(order);
                }
            }
            ((CheckoutView) getUI()).setCouponChecked(true);
        } else if ("refreshJdCardError".equals(event.getType())) {
            ((CheckoutView) getUI()).setCouponChecked(true);
            ((CheckoutView) getUI()).showCoupons();
        } else if ("useOrCancelLiPinkaEnd".equals(event.getType())) {
            Bundle bundle = event.getBundle();
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable("mNewCurrentOrder");
                // The instanceof check skips a missing or wrongly typed payload silently, with no
                // error shown.
                if (serializable != null && serializable instanceof NewCurrentOrder) {
                    NewCurrentOrder newOrder = (NewCurrentOrder) serializable;
                    // Only resultCode "0" leads to showOrderDetail. Any other value, including
                    // null, shows an error. For example, resultCode "2" with cantUseMessage "" and
                    // preparedMessage "X" shows "X".
                    if ("0".equals(newOrder.resultCode)) {
                        ((CheckoutView) getUI()).showOrderDetail(newOrder);
                    } else {
                        String msg = newOrder.cantUseMessage;
                        if (TextUtils.isEmpty(msg)) {
                            msg = newOrder.preparedMessage;
                        }
                        ((CheckoutView) getUI()).showError(msg);
                    }
                }
            }
        } else if ("useOrCancelLiPinkaStart".equals(event.getType())) {
        } else if ("useOrCancelLiPinkaError".equals(event.getType())) {
        } else if ("SETTLMENT_USE_CANCEL_JDCARD_NOTIFY_DATACHANGE".equals(event.getType())){
            ((CheckoutView) getUI()).onCheckoutComplete();
		} else if ("getJDCardNewRulesStart".equals(event.getType())) {
			Bundle bundle = event.getBundle();
			if (bundle != null && bundle.containsKey("items")) {
				ArrayList<ListDialogEntity> items = (ArrayList<ListDialogEntity>) bundle.getSerializable("items");
				// The rules dialog opens only for a non-null, non-empty "items" list, as posted by
				// GiftCardRulesListener.
				if (items != null && !items.isEmpty()) {
					((CheckoutView)getUI()).showDialogList(items);
				}
			}
		}
	}

	public void refreshGiftCard(BaseActivity baseActivity, NewCurrentOrder newOrder, SubmitOrderProductInfo checkedProduct) {
		if (interactor != null) {
			interactor.getGiftCard(baseActivity, newOrder, checkedProduct);
		}
	}

	public void fetchGiftCardRules(BaseActivity baseActivity) {
		if (interactor != null) {
			interactor.getGiftCardRules(baseActivity);
		}
	}

	/**
	 * isAdd is passed through unchanged. Replies come back through the useOrCancelLiPinka events
	 * that GiftCardUseListener posts and onEventMainThread handles.
	 */
	public void useOrCancelGiftCard(BaseActivity baseActivity, NewCurrentOrder newOrder, SubmitOrderProductInfo checkedProduct, GiftCartInfo cartInfo, boolean isAdd) {
		if (interactor != null) {
			interactor.useOrCancelGiftCard(baseActivity, newOrder, checkedProduct, cartInfo, isAdd);
		}
	}

    /**
     * The request runs on the caller's HttpGroup, and its result goes through GiftCardUseCallback
     * straight to CheckoutView.updateOrder, bypassing onEventMainThread.
     */
    public void sendGiftCardRequest(BaseActivity baseActivity, HttpGroup httpGroup,
                                    SubmitOrderProductInfo settlementProduct,
                                    NewCurrentOrder newOrder) {
        if (interactor != null) {
            interactor.runGiftCardController(baseActivity, httpGroup, settlementProduct,
                    newOrder, new GiftCardUseCallback(this));
        }
    }

}
