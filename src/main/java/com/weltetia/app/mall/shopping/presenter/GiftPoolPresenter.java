/*
 * Sends gift and package change lists to ChangeGiftInteractor and handles the outcome when it
 * comes back as main-thread events. On success, the pack ids in the SelectedIdsState singleton
 * become a copy of the gift ids, a success toast appears and the loading view is shown. On
 * failure, a failure toast appears and the loading view is hidden. Two views take part: the one
 * given to the constructor drives the loading view, and the one attached later supplies the
 * activity used for strings and toasts.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.ChangeGiftInteractor;
import com.weltetia.app.mall.shopping.engine.state.SelectedIdsState;
import com.weltetia.app.mall.shopping.view.CartLoadingView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public class GiftPoolPresenter extends BasePresenter {
	private ChangeGiftInteractor giftModel;
	private CartLoadingView giftView;
	private BaseActivity baseActivity;

	@Override
	protected IBaseUI createNullObject() {
		return newNullView();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		this.bindView((CartLoadingView) ui);
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		this.unbindView((CartLoadingView) ui);
	}

	/**
	 * This view is used only for showLoadingView and hideLoadingView; the interactor is created
	 * once per presenter.
	 */
	public GiftPoolPresenter(CartLoadingView giftView) {
		this.giftView = giftView;
		giftModel = new ChangeGiftInteractor();
	}

	/**
	 * Returns nothing; the result arrives later as cartChangeGiftSuccess or cartChangeGiftFail.
	 */
	public void submitGiftChange(BaseActivity handler,
			ArrayList<CartSkuGiftSummary> changeGiftList,
			ArrayList<CartPackGiftSummary> changePackageList) {
		giftModel.changeGifts(handler, changeGiftList, changePackageList);
	}

	protected CartLoadingView newNullView() {
		return null;
	}

	protected void bindView(CartLoadingView giftView) {
		// The attached view must be a BaseActivity. baseActivity stays null until attach, and both
		// event branches read it, so attach must come before any result event.
		this.baseActivity = (BaseActivity) giftView;
	}

	protected void unbindView(CartLoadingView giftView) {
	}

	@Override
	protected void onSuspend() {
	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	public void onEventMainThread(BaseEvent event) {

		switch (event.getType()) {
		case "cartChangeGiftSuccess":
			// Clearing first makes pack ids an exact copy of gift ids; without it stale pack ids
			// would remain alongside.
			SelectedIdsState.getInstance().getPackIds().clear();
			SelectedIdsState.getInstance().getPackIds().addAll(SelectedIdsState.getInstance().getGiftIds());
			// Byte 2 marks a success toast and 1 a failure toast, the same codes the cart
			// presenters pass to showMessage.
			ToastUtils.showToastInCenter((BaseActivity) getUI(),
					(byte) 2,
					baseActivity.getString(R.string.gift_pool_change_success),
					Toast.LENGTH_SHORT);
			giftView.showLoadingView();
			break;
		case "cartChangeGiftFail":
			ToastUtils.showToastInCenter((BaseActivity) getUI(),
					(byte) 1,
					baseActivity.getString(R.string.gift_pool_change_fail),
					Toast.LENGTH_SHORT);
			giftView.hideLoadingView();

			break;
		default:
			break;
		}
	}
}
