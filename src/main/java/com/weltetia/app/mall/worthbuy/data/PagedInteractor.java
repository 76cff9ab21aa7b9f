/*
 * Base for lists fetched page by page. loadPage creates a fresh PagedListLoader wired to this
 * interactor, sets it up from the RequestParams and shows page one, and the loader calls parseList
 * for each response. tryShowNextPage and showPageOne reuse that loader, so they do nothing until
 * loadPage has run with a non-null activity.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

public abstract class PagedInteractor extends BaseInteractor {
    protected final String TAG = getClass().getSimpleName();
    protected RequestParams request;
    protected RecyclerPageLoader pageLoader;

    public PagedInteractor(RequestParams request) {
        this.request = request;
    }

    /**
     * Turns one page's response into items; PagedListLoader clears its data flag when page 1
     * returns an empty, non-null list.
     */
    protected abstract ArrayList<?> parseList(HttpGroup.HttpResponse response);

    public final void loadPage(BaseActivity activity, boolean effect) {
        if (activity != null) {
            // Any earlier loader is destroyed before being replaced, so every call restarts paging
            // with a new loader at page one.
            if (pageLoader != null) {
                pageLoader.onDestroy();
            }
            pageLoader = new PagedListLoader(this, activity, null, request.functionId,
                    request.extraParams);
            pageLoader.host = request.host;
            pageLoader.setEffect(effect);
            pageLoader.setHttpNotifyUser(false);
            pageLoader.setPageSize(request.pageSize);
            pageLoader.setPageSizeParamKey(request.pageSizeKey);
            // A pageToken containing page_list, such as "home_page_list", switches the loader to
            // one item per page.
            if (request.pageToken != null && request.pageToken.contains("page_list")) {
                pageLoader.setOneItemPerPage(true);
            }
            pageLoader.showPageOne();
        }
    }

    public final void tryShowNextPage() {
        if (pageLoader != null) {
            // Params are applied again so that changes made to request.extraParams since loadPage
            // go out with the next page.
            pageLoader.setParams(request.extraParams);
            pageLoader.tryShowNextPage();
        }
    }

    @Override
    public void cancleIO() {
    }

    @Override
    public void clearState(int state) {
    }

    public final void showPageOne(boolean effect) {
        if (pageLoader != null) {
            pageLoader.setEffect(effect);
            pageLoader.setParams(request.extraParams);
            pageLoader.showPageOne();
        }
    }
}
