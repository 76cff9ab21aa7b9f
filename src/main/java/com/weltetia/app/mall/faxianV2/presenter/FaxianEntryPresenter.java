/*
 * Presents the discovery entry list. It takes its EntryInteractor from getInstance() and passes
 * main-thread FaxianEntryEvents either to an EntryView or back to the interactor. A red-dot fetch
 * starts either through fetchRedDot or through a FAXIAN_GET_RED_DOT event, and both call
 * loadRedDot(false).
 */
package com.weltetia.app.mall.faxianV2.presenter;

import com.weltetia.app.mall.faxianV2.article.view.EntryView;
import com.weltetia.app.mall.faxianV2.cart.helper.EntryInteractor;
import com.weltetia.app.mall.faxianV2.common.event.FaxianEntryEvent;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

/**
 * Faxian Entry
 */
public class FaxianEntryPresenter extends BasePresenter {
    private EntryInteractor entryLoader;

    public FaxianEntryPresenter() {
        entryLoader = EntryInteractor.getInstance();
    }

    @Override
    protected IBaseUI createNullObject() {
        return createNullUI();
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {
        // The attached UI must be an EntryView, or this cast throws ClassCastException.
        bindUI((EntryView) iBaseUI);
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {
        unbindUI((EntryView) iBaseUI);
    }

    protected void bindUI(EntryView UI) {

    }

    protected void unbindUI(EntryView UI) {

    }

    protected EntryView createNullUI() {
        return null;
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {

    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        EntryView entryView = (EntryView) getUI();
        if (baseEvent == null || entryView == null) {
            return;
        }
        // Only FaxianEntryEvent instances are handled, since the branches read list or JSON data
        // from that class; types not listed fall through and are ignored.
        if (!(baseEvent instanceof FaxianEntryEvent)) {
            return;
        }
        switch (baseEvent.getType()) {
            case "FAXIAN_REFRESH_ENTRY_DATA":
                entryView.refreshEntryList(((FaxianEntryEvent) baseEvent).getList());
                break;
            case "FAXIAN_GET_RED_DOT":
                entryLoader.loadRedDot(false);
                break;
            case "FAXIAN_REFRESH_RED_DOT":
                entryView.refreshRedDot(((FaxianEntryEvent) baseEvent).getJsonObject());
                break;
        }
    }

    public List<FaxianEntryEntity> parseEntries(JSONObjectProxy responseData, List<FaxianEntryEntity> cachedList) {
        // Hands the response and the cached list to handleRedDotResponse, always with false as the
        // last argument, and returns that call's list.
        return entryLoader.handleRedDotResponse(responseData, cachedList,false);
    }

    public void fetchRedDot() {
        entryLoader.loadRedDot(false);
    }

}
