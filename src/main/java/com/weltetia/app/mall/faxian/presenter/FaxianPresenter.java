/*
 * Presenter for the discovery home. It owns an ArticleHomeModel that it shares with a
 * FaxianFloorInteractor, whose callback fills the model. checkNeedRefresh decides when to reload,
 * and onEventMainThread reacts to the ArticleIndexEvent strings that the loader posts. The view
 * then reads entries, tabs, banner and web layer from the shared model. When no view is attached,
 * createNullObject gives an EmptyFaxianHomeView.
 */
package com.weltetia.app.mall.faxian.presenter;

import com.weltetia.app.mall.faxian.articledetail.FaxianFloorInteractor;
import com.weltetia.app.mall.faxian.article.view.EmptyFaxianHomeView;
import com.weltetia.app.mall.faxian.article.view.FaxianHomeView;
import com.weltetia.app.mall.faxian.model.detail.ArticleHomeModel;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.login.LoginUserBase;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FaxianPresenter extends BasePresenter {
	private ArticleHomeModel faxianModel;
	private FaxianFloorInteractor faxianHelper;

	public FaxianPresenter() {
		faxianModel = new ArticleHomeModel();
		faxianHelper = new FaxianFloorInteractor(faxianModel);
	}

	@Override
	protected final IBaseUI createNullObject() { return new EmptyFaxianHomeView(); }
	@Override
	protected final void onAttach(IBaseUI iBaseUI) { }
	@Override
	protected final void onDetach(IBaseUI iBaseUI) { }
	/**
	 * Reloads when more than 900000 ms (15 minutes) have passed since updateTime: an update 16
	 * minutes ago gives 960000, which triggers a reload. It also reloads when the logged-in name
	 * differs from the stored cacheKey. A null cacheKey skips the user check. cacheKey is updated
	 * at once, while updateTime changes only on "faxian_show_article_tab", so a failed load is
	 * retried on the next call.
	 */
	public final boolean checkNeedRefresh() {
		String userName = LoginUserBase.getLoginUserName();
		if (System.currentTimeMillis() - faxianModel.updateTime > 900000 || (faxianModel.cacheKey != null && !faxianModel.cacheKey.equals(userName))) {
			faxianHelper.loadFloorList();
			faxianModel.cacheKey = userName;
			return true;
		}
		return false;
	}

	public final boolean hasGuidingBanner() { return faxianModel.banner != null; }
	@Override
	public final void onEvent(BaseEvent baseEvent) { }

	@Override
	public final void onEventMainThread(BaseEvent baseEvent) {
		FaxianHomeView ui = (FaxianHomeView) getUI();
		if (ui == null) { return; }
		String type = baseEvent.getType();
		switch (type) {
			case "faxian_show_article_tab":
				faxianModel.updateTime = System.currentTimeMillis();
				ui.refreshEntryList(faxianModel.getEntryList());
				ui.showChannelTabs(faxianModel.getChannelTabs(), faxianModel.isCache);
				return;
			case "faxian_show_banner":
				// The static loaded flag stops the banner for every instance once it is set.
				if (!ArticleHomeModel.loaded) {
					ui.showBanner(faxianModel.banner);
					return;
				}
				return;
			case "faxian_no_data":
				// Tabs are reloaded only when none are held, so a failed refresh keeps tabs
				// already on screen.
				if (faxianModel.getChannelTabs() == null || faxianModel.getChannelTabs().size() == 0) {
					ui.reloadTabs();
					return;
				}
				return;
			case "faxian_show_web_Layer":
				if (faxianModel.getXView() != null) {
					// The stored value is a yyyy-MM-dd date in the device locale, so the layer
					// shows at most once per calendar day. A second event on the same date does
					// nothing.
					String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis());
					if (!CommonUtil.getJdSharedPreferences().getString("faxian_web_layer_open", "").equals(format)) {
						ui.showHeader(faxianModel.getXView());
						CommonUtil.getJdSharedPreferences().edit().putString("faxian_web_layer_open", format).commit();
						return;
					}
					return;
				}
				return;
			default:
				return;
		}
	}

	@Override
	protected final void onSuspend() { }
}
