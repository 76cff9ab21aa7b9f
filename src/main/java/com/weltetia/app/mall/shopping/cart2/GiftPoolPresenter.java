/*
 * Handles the outcome of changing cart gifts for a footer view. changeGift passes the chosen sku
 * and pack gifts to GiftChangeInteractor, and the result returns as an event on the main thread.
 * On success, the cache's size-id list is replaced by its spec ids, a success toast is shown and
 * the footer is refreshed. On failure, a failure toast is shown and the footer is hidden. Toast
 * text is read through the activity stored by onAttach, so onAttach must run first.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.GiftChangeInteractor;
import com.weltetia.app.mall.shopping.model.cache.GiftPoolCache;
import com.weltetia.app.mall.shopping.view.CartFooterView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public final class GiftPoolPresenter extends BasePresenter {

	private CartFooterView giftView;
	private GiftChangeInteractor giftService;
	private BaseActivity baseActivity;

	protected void onAttach(IBaseUI baseUI) {
		// The attached UI must be both a CartFooterView and a BaseActivity, or a
		// ClassCastException is thrown.
		baseActivity = (BaseActivity) (CartFooterView) baseUI;
	}

	protected void onDetach(IBaseUI ui) {
	}

	protected void onSuspend() {
	}

	@Override
	protected IBaseUI createNullObject() {
		return null;
	}

	public GiftPoolPresenter(CartFooterView giftView) {
		this.giftView = giftView;
		giftService = new GiftChangeInteractor();
	}

	public void changeGift(BaseActivity activity, ArrayList<CartSkuGiftSummary> venderGifts,
							ArrayList<CartPackGiftSummary> packGiftSummarys) {
		giftService.changeGifts(activity, venderGifts, packGiftSummarys);
	}

	@Override
	public void onEvent(BaseEvent event) {
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		switch (event.getType()) {
			case "cartChangeGiftSuccess":
				// Clearing and then refilling keeps the same list object while copying every spec
				// id into it.
				GiftPoolCache.getInstance().getSizeIds().clear();
				GiftPoolCache.getInstance().getSizeIds().addAll(GiftPoolCache.getInstance().getSpecIds());
				ToastUtils.showToastInCenter((BaseActivity) getUI(), (byte)2,baseActivity.getString(R.string.gift_pool_change_success),0);
				giftView.refreshFooter();
				break;
			case "cartChangeGiftFail":
				ToastUtils.showToastInCenter((BaseActivity)getUI(), (byte)1,baseActivity.getString(R.string.gift_pool_change_fail),0);
				giftView.hideFooter();
				break;
		}
	}
}
