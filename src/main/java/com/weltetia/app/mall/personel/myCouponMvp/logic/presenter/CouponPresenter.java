/*
 * Paged loader for fetchable coupons. requestCoupons sends the next page asynchronously.
 * FetchListListener hands the reply to the main thread through PageRunnable, and onPage appends it
 * and tells the view to refresh or show the empty state. The presenter's lock guards the shared
 * fields. A generation counter, bumped by loadCoupons, drops replies to requests made before a
 * reset.
 */
package com.weltetia.app.mall.personel.myCouponMvp.logic.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.personel.myCouponMvp.model.entity.JdFetchCoupon;
import com.weltetia.app.mall.personel.myCouponMvp.view.contract.CouponFetchView;
import com.weltetia.app.mall.personel.myCouponMvp.view.contract.EmptyCouponFetchView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the list of coupons the user may fetch (couponFetchList): loadCoupons starts again from
 * page 1, requestCoupons asks the next page. The pages gather in coupons.
 */
public final class CouponPresenter extends BasePresenter {
	static final int PAGE_SIZE = 10;

	public final List<JdFetchCoupon> coupons = new ArrayList<JdFetchCoupon>();
	private final HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int page;
	private boolean end;
	/**
	 * Set while a page request is out, so only one is sent at a time; onPage or a reset clears it.
	 */
	private boolean requesting;
	/**
	 * Listeners and runnables capture this when built and drop their reply if it has changed
	 * since.
	 */
	private int generation;

	@Override
	protected IBaseUI createNullObject() {
		return new EmptyCouponFetchView();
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
	}

	public synchronized void loadCoupons() {
		coupons.clear();
		page = 0;
		end = false;
		requesting = false;
		// Requests still out keep the old generation, so their replies are ignored and not mixed
		// into the new list.
		generation++;
	}

	/**
	 * Asks the next page unless the last one has come or a request is running.
	 */
	public synchronized void requestCoupons() {
		if (end || requesting) {
			return;
		}
		requesting = true;
		page++;
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setHost(HostConfig.getInstance().getHost("personal_host"));
		setting.setFunctionId("couponFetchList");
		setting.setNotifyUser(false);
		setting.setEffect(0);
		setting.putJsonParam("page", "" + page);
		setting.putJsonParam("pageSize", "" + PAGE_SIZE);
		setting.setListener(new FetchListListener());
		httpGroupUtil.getHttpGroupaAsynPool().add(setting);
	}

	final synchronized void onPage(JSONObjectProxy json) {
		requesting = false;
		List<JdFetchCoupon> pageList = json == null ? new ArrayList<JdFetchCoupon>()
				: JDJSON.parseArray(json.optString("couponFetchList", "[]"), JdFetchCoupon.class);
		if (json == null) {
			// A failed request gives an empty page and moves page back, so the next requestCoupons
			// asks for the same page again; end stays as it was.
			page--;
		} else {
			// A short page is the last: 7 rows with PAGE_SIZE 10 set end, while exactly 10 leave
			// it open, and the next request may come back empty.
			end = pageList.size() < PAGE_SIZE;
		}
		coupons.addAll(pageList);
		// The empty state shows only when no page has added anything, so a failed later page still
		// refreshes the list.
		if (coupons.isEmpty()) {
			((CouponFetchView) getUI()).showEmptyState();
		} else {
			((CouponFetchView) getUI()).refreshList();
		}
	}

	/**
	 * Hands the reply to onPage on the main thread, where the view may be changed.
	 */
	private final class FetchListListener implements HttpGroup.OnCommonListener {
		private final int requestGeneration = generation;

		@Override
		public void onReady(HttpGroup.HttpSettingParams params) {
		}

		private void deliver(JSONObjectProxy json) {
			synchronized (CouponPresenter.this) {
				// First check, on the network thread: a stale reply is never posted.
				if (requestGeneration == generation) {
					mainHandler.post(new PageRunnable(json));
				}
			}
		}

		@Override
		public void onError(HttpGroup.HttpError error) {
			deliver(null);
		}

		@Override
		public void onEnd(HttpGroup.HttpResponse response) {
			deliver(response.getJSONObject());
		}
	}

	private final class PageRunnable implements Runnable {
		private final JSONObjectProxy json;
		private final int requestGeneration = generation;

		PageRunnable(JSONObjectProxy json) {
			this.json = json;
		}

		@Override
		public void run() {
			synchronized (CouponPresenter.this) {
				// Checked again on the main thread, since loadCoupons may have run between posting
				// and running.
				if (requestGeneration == generation) {
					onPage(json);
				}
			}
		}
	}
}
