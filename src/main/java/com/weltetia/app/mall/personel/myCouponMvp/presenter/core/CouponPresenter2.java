package com.weltetia.app.mall.personel.myCouponMvp.presenter.core;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.myCouponMvp.model.entity.JdCoupon;
import com.weltetia.app.mall.personel.myCouponMvp.model.store.CouponDataStore;
import com.weltetia.app.mall.personel.myCouponMvp.view.contract.CouponView;
import com.weltetia.app.mall.personel.myCouponMvp.view.contract.EmptyCouponView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;

import org.json.JSONArray;

import java.util.List;

/**
 * Drives the coupon screen: pages through the usable (couponList plus productCouponList), expired
 * and used lists, asks the counts, deletes and exchanges coupons. Replies are written into
 * CouponDataStore by CouponRequestListener, which posts a CouponEvent that is mapped to the view
 * on the main thread.
 */
public final class CouponPresenter2 extends BasePresenter {

	static final int PAGE_SIZE = 10;

	private final HttpGroupUtil httpGroupUtil = new HttpGroupUtil();

	int page = 1;
	/** The last page of the tab's list has come; loadMore asks for no further page. */
	boolean end;
	int couponCount;
	int productCouponCount;
	/** loadMore has moved page on and no reply has come for it yet. */
	private boolean pageAdvanced;
	/** The coupon that showDeleteDialog asks about. */
	private JdCoupon pendingDelete;

	@Override
	protected IBaseUI createNullObject() {
		return new EmptyCouponView();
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
	public void onEvent(BaseEvent event) {
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		if (!(event instanceof CouponEvent)) {
			return;
		}
		CouponView ui = (CouponView) getUI();
		switch (event.getType()) {
			case CouponEvent.LIST:
				pageAdvanced = false;
				ui.refreshOnUiThread();
				break;
			case CouponEvent.COUNT:
				CouponDataStore.getInstance().unusedCount = couponCount + productCouponCount;
				ui.updateUseCount();
				ui.updateHasUsedCount();
				ui.updateExpiredCount();
				break;
			case CouponEvent.FETCH_NUM:
				ui.updateFetchNum();
				break;
			case CouponEvent.ERROR:
				CouponDataStore.getInstance().requesting = false;
				if (pageAdvanced) {
					page--;
					pageAdvanced = false;
				}
				ui.showErrorView();
				break;
			case CouponEvent.DELETE:
				if (!TextUtils.isEmpty(event.getMessage())) {
					ui.showToast(event.getMessage());
				}
				reloadUsable(ui);
				break;
			case CouponEvent.BATCH_DELETE:
				ui.showBatchDeleteSuccess();
				reloadUsable(ui);
				break;
			case CouponEvent.BATCH_DELETE_FAIL:
				ui.showBatchDeleteFail();
				break;
			case CouponEvent.EXCHANGE:
				ui.showExchangeSuccessToast();
				ui.showExchangeResult();
				reloadUsable(ui);
				break;
			case CouponEvent.EXCHANGE_FAIL:
				ui.showExchangeFailToast();
				break;
			default:
				break;
		}
	}

	/**
	 * After a delete or an exchange the usable list and the counts are loaded again from page 1.
	 */
	private void reloadUsable(CouponView ui) {
		ui.resetBatchDelete();
		if (CouponDataStore.getInstance().tabIndex == 0) {
			resetPage();
			requestCouponList();
			requestProductCouponList();
		}
		requestCouponCount();
		requestProductCouponCount();
	}

	public void resetPage() {
		page = 1;
		end = false;
		pageAdvanced = false;
		CouponDataStore.getInstance().listOf(CouponDataStore.getInstance().tabIndex).clear();
	}

	/**
	 * Asks the next page of the tab's list. Returns true when the last page has already come and
	 * nothing is asked.
	 */
	public boolean loadMore(byte tab) {
		if (end) {
			return true;
		}
		page++;
		pageAdvanced = true;
		if (tab == 0) {
			requestCouponList();
			requestProductCouponList();
		} else if (tab == 1) {
			requestExpiredCouponList();
		} else if (tab == 2) {
			requestUsedCouponList();
		}
		return false;
	}

	public void requestCouponList() {
		requestList("couponList", 0);
	}

	public void requestProductCouponList() {
		requestList("productCouponList", 0);
	}

	public void requestExpiredCouponList() {
		requestList("expiredCouponList", 1);
	}

	public void requestUsedCouponList() {
		requestList("usedCouponList", 2);
	}

	private void requestList(String functionId, int tab) {
		HttpGroup.HttpSetting setting = newSetting(functionId);
		setting.putJsonParam("page", "" + page);
		setting.putJsonParam("pageSize", "" + PAGE_SIZE);
		String filter = CouponDataStore.getInstance().couponTypeFilter;
		if (filter != null) {
			setting.putJsonParam("couponType", filter);
		}
		CouponDataStore.getInstance().requesting = true;
		send(setting, new CouponRequestListener(this, functionId, tab, page));
	}

	public void requestCouponCount() {
		send(newSetting("couponCount"), new CouponRequestListener(this, "couponCount", 0, 0));
	}

	public void requestProductCouponCount() {
		send(newSetting("productCouponCount"), new CouponRequestListener(this, "productCouponCount", 0, 0));
	}

	/**
	 * Asks how many coupons wait to be fetched, with the screen's menu settings (CouponRule).
	 */
	public void requestExchangeCount() {
		send(newSetting("couponExchangeCount"), new CouponRequestListener(this, "couponExchangeCount", 0, 0));
	}

	/**
	 * Remembers the coupon at the position of the usable list and asks the user to confirm.
	 */
	public void askDelete(int position) {
		List<JdCoupon> coupons = CouponDataStore.getInstance().coupons;
		if (position < 0 || position >= coupons.size()) {
			return;
		}
		pendingDelete = coupons.get(position);
		CouponDataStore.getInstance().scrollPosition = position;
		((CouponView) getUI()).showDeleteDialog();
	}

	public void deleteCoupon() {
		if (pendingDelete == null) {
			return;
		}
		JSONArray ids = new JSONArray();
		ids.put(pendingDelete.id);
		pendingDelete = null;
		HttpGroup.HttpSetting setting = newSetting("deleteCoupon");
		setting.putJsonParam("couponIds", ids);
		send(setting, new CouponRequestListener(this, "deleteCoupon", 0, 0));
	}

	public void batchDeleteCoupon() {
		HttpGroup.HttpSetting setting = newSetting("deleteCoupon");
		setting.putJsonParam("couponIds", selectedIds());
		send(setting, new CouponRequestListener(this, "batchDeleteCoupon", 0, 0));
	}

	/**
	 * Trades the selected coupons for one drawn coupon (the exchange result).
	 */
	public void exchangeCoupon() {
		HttpGroup.HttpSetting setting = newSetting("exchangeCoupon");
		setting.putJsonParam("couponIds", selectedIds());
		send(setting, new CouponRequestListener(this, "exchangeCoupon", 0, 0));
	}

	private JSONArray selectedIds() {
		JSONArray ids = new JSONArray();
		for (JdCoupon coupon : CouponDataStore.getInstance().coupons) {
			if (coupon.select) {
				ids.put(coupon.id);
			}
		}
		return ids;
	}

	/**
	 * Marks every usable coupon selected or not, then updates the count and the select-all box.
	 */
	public void selectAll(boolean select) {
		for (JdCoupon coupon : CouponDataStore.getInstance().coupons) {
			coupon.select = select;
		}
		CouponDataStore.getInstance().selectAllFlag = select;
		((CouponView) getUI()).updateSelectedCount();
		((CouponView) getUI()).refreshOnUiThread();
	}

	public void toggleSelect(int position) {
		List<JdCoupon> coupons = CouponDataStore.getInstance().coupons;
		if (position < 0 || position >= coupons.size()) {
			return;
		}
		coupons.get(position).select = !coupons.get(position).select;
		((CouponView) getUI()).updateSelectedCount();
		((CouponView) getUI()).syncSelectAll();
	}

	private HttpGroup.HttpSetting newSetting(String functionId) {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_host"));
		setting.setFunctionId(functionId);
		setting.setNotifyUser(false);
		setting.setEffect(0);
		return setting;
	}

	private void send(HttpGroup.HttpSetting setting, CouponRequestListener listener) {
		setting.setListener(listener);
		httpGroupUtil.getHttpGroupaAsynPool().add(setting);
	}
}
