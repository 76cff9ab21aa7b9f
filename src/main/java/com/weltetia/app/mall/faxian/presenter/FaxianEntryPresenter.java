/*
 * Presenter for the discovery entry view. It uses the interactor from
 * FaxianInteractor.getInstance() rather than building its own. onEventMainThread accepts only
 * FaxianEntryEvent instances while a UI is attached. It either pushes entry lists and red-dot JSON
 * to the FaxianEntryView2 or asks the interactor to load red-dot data. Every interactor call here
 * passes false as its flag.
 */
package com.weltetia.app.mall.faxian.presenter;

import com.weltetia.app.mall.faxian.common.event.FaxianEntryEvent;
import com.weltetia.app.mall.faxian.articledetail.FaxianInteractor;
import com.weltetia.app.mall.faxian.article.view.FaxianEntryView2;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public final class FaxianEntryPresenter extends BasePresenter {
	private FaxianInteractor entryHelper;

	public FaxianEntryPresenter() { entryHelper = FaxianInteractor.getInstance(); }

	@Override
	protected final IBaseUI createNullObject() { return null; }
	@Override
	protected final void onAttach(IBaseUI iBaseUI) { }
	@Override
	protected final void onDetach(IBaseUI iBaseUI) { }

	@Override
	public final void onEvent(BaseEvent baseEvent) { }

	@Override
	public final void onEventMainThread(BaseEvent baseEvent) {
		FaxianEntryView2 ui = (FaxianEntryView2) getUI();
		// Events of other classes, or with unknown types, are dropped.
		if (baseEvent == null || ui == null || !(baseEvent instanceof FaxianEntryEvent)) { return; }
		String type = baseEvent.getType();
		switch (type) {
			case "FAXIAN_REFRESH_ENTRY_DATA":
				ui.refreshEntryList(((FaxianEntryEvent) baseEvent).getList());
				return;
			case "FAXIAN_GET_RED_DOT":
				// Starts a load and does not touch the view directly.
				entryHelper.loadRedDot(false);
				return;
			case "FAXIAN_REFRESH_RED_DOT":
				ui.refreshRedDot(((FaxianEntryEvent) baseEvent).getJsonObject());
				return;
			default:
				return;
		}
	}

	@Override
	protected final void onSuspend() { }

	/**
	 * Returns the interactor's result for the response and the current list.
	 */
	public final List<FaxianEntryEntity> parseEntries(JSONObjectProxy jSONObjectProxy, List<FaxianEntryEntity> list) { return entryHelper.handleRedDotResponse(jSONObjectProxy, list, false); }
	/**
	 * Makes the same loadRedDot(false) call as the "FAXIAN_GET_RED_DOT" event.
	 */
	public final void clearRedDot() { entryHelper.loadRedDot(false); }
}
