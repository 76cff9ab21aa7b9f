/*
 * Connects a search tip view to a SearchEngine and the shared SuggestState. The request methods
 * start loads through the engine, which is given the same state at construction. Results come back
 * as events, and onEventMainThread maps each one to a view call that reads its data from
 * SuggestState. Detaching destroys the engine's HTTP group and clears the state with -1.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.app.mall.searchRefactor.model.state.SuggestState;
import com.weltetia.app.mall.searchRefactor.engine.SearchEngine;
import com.weltetia.app.mall.searchRefactor.view.ui.NoOpSearchTipView;
import com.weltetia.app.mall.searchRefactor.view.ui.SearchTipView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SearchHistory;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroupWithNPS;

import java.util.ArrayList;
import java.util.List;

public final class SearchPresenter extends BasePresenter {
    private SearchEngine searchRequest;
    private SuggestState searchModel;

    public SearchPresenter() {
        searchModel = SuggestState.getInstance();
        searchRequest = new SearchEngine(new HttpGroupUtil());
        searchRequest.setSuggestModel(searchModel);
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {
        searchRequest.destroyHttpGroup();
        searchModel.clearState(-1);
    }

    @Override
    protected IBaseUI createNullObject() {
        return new NoOpSearchTipView();
    }

    public void requestSearch(IMyActivity activity, String keyWord, String client, boolean newWare) {
        // The keyword and client are passed on with null as the second argument and true as the
        // last.
        searchRequest.setHttpGroupNPS(activity, null, keyWord, client, true);
    }

    public HttpGroupWithNPS getHttpGroup() {
        return searchRequest.getHttpGroupNPS();
    }

    public ArrayList<SearchHistory> getSearchHistory() {
        return SuggestState.getSearchHistory();
    }

    public void stopHttpGroup() {
        // Despite the method's name, this loads hot words. It runs only when the UI is a
        // BaseActivity, which is then cast to IMyActivity.
        if (getUI() instanceof BaseActivity) {
            searchRequest.loadHotWords((IMyActivity) getUI());
        }
    }

    public void startHttpGroup() {
        if (getUI() instanceof BaseActivity) {
            searchRequest.loadHotKeywords((IMyActivity) getUI());
            // needsRefresh becomes true only when at least one saved search history entry exists.
            // The history is read twice from SuggestState.
            boolean hasRefreshWords = getSearchHistory() != null && getSearchHistory().size() > 0;
            searchModel.needsRefresh = hasRefreshWords;
        }
    }

    public void search(String input, String client, String pageType) {
        if (getUI() instanceof BaseActivity) {
            // Starts the tip request and then stores the typed input in the shared state.
            searchRequest.loadTips(input, client, pageType, (IMyActivity) getUI());
            searchModel.setInputText(input);
        }
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Events are dropped while the presenter is not shown or has no UI. The casts below
        // require the UI to be a SearchTipView.
        if (!isShow() || getUI() == null) {
            return;
        }
        switch (event.getType()) {
            case "GET_PHONE_SUCCESS":
                ((SearchTipView) getUI()).showTips(searchModel.getShopTips());
                break;
            case "GET_REMQUERY_SUCCESS":
                ((SearchTipView) getUI()).showKeyword(searchModel.remquery);
                break;
            case "GET_TIPS_SUCCESS": {
                List<Tip> tips = searchModel.getTips();
                searchModel.getInputText();
                ((SearchTipView) getUI()).showSearchTips(tips);
                break;
            }
            case "GET_TIPS_FAIL":
                ((SearchTipView) getUI()).showSearchTips(null);
                break;
            case "GET_HOTWORD_SUCCESS":
                ((SearchTipView) getUI()).showCmsWord(searchModel.getCmsWord());
            // GET_HOTWORD_SUCCESS falls through to default, which only breaks, so the fall-through
            // changes nothing.
            default:
                break;
        }
    }

    @Override
    protected void onSuspend() {

    }
}
