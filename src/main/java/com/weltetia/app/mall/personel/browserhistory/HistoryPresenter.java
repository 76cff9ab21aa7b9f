/*
 * Drives the browse history screen. View actions call into HistoryInteractor, and results come
 * back as BrowseHistoryEvent objects that onEventMainThread turns into HistoryView calls.
 * pageIndex decides whether a list result replaces the screen (0) or is appended. hasNext, copied
 * from the model on each list result, gates further loading. The history source is unknown until a
 * config result arrives, so the first reload fetches config instead of a page.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryEvent;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;
import java.util.List;

public final class HistoryPresenter extends BasePresenter {
    private HistoryInteractor interactor;
    private int pageIndex;
    /**
     * Number of rows requested per call; also passed to loadConfig.
     */
    private int pageSize;
    private boolean hasNext;
    /**
     * Stays -1 until the config event or setBrowseHistorySource sets it. A value of 2 switches
     * getPvMode to 2.
     */
    private int browseHistorySource;
    /**
     * Set by requestPageView and cleared by the first page-view report that follows.
     */
    private boolean pvRequested;

    /**
     * Supplies the do-nothing HistoryView that the base presenter can use in place of a real view.
     */
    protected final IBaseUI createNullObject() {
        return new NullHistoryView();
    }

    public HistoryPresenter(IMyActivity activity) {
        super();
        this.pageIndex = 0;
        this.pageSize = 20;
        this.hasNext = false;
        this.browseHistorySource = -1;
        this.interactor = new HistoryInteractor(activity);
    }

    protected final void onAttach(IBaseUI ui) {
    }

    protected final void onDetach(IBaseUI ui) {
    }

    public final void reloadHistory() {
        this.pageIndex = 0;
        // With no source known yet, the config is requested instead of a page. The
        // Get_History_Config_Success case stores the source for later calls.
        if(this.browseHistorySource == -1) {
            this.interactor.loadConfig(this.pageSize);
        } else {
            this.interactor.loadHistoryPage(0, this.pageSize, this.browseHistorySource);
        }

    }

    /**
     * HistoryLoadMoreListener passes the count of loaded products here, and that count is stored
     * as pageIndex and sent unchanged as the page argument. Before the first list result hasNext
     * is false, so no request is made.
     */
    public final void loadMore(int pageIndex) {
        this.pageIndex = pageIndex;
        if(this.hasNext) {
            this.interactor.loadHistoryPage(this.pageIndex, this.pageSize, this.browseHistorySource);
        } else {
            ((HistoryView)this.getUI()).setFooterState("reach_end_invisible");
        }

    }

    public final void deleteHistory(long id) {
        ArrayList list = new ArrayList();
        list.add(Long.valueOf(id));
        this.interactor.deleteHistory(list, "delete_one");
    }

    public final void deleteProducts(List<Long> ids) {
        this.interactor.deleteHistory(ids, "delete_more");
    }

    public final void deleteAll(String tag) {
        this.interactor.queryHistory(tag);
    }

    protected final void onSuspend() {
    }

    public final boolean hasMore() {
        return this.hasNext;
    }

    public final void onEvent(BaseEvent event) {
    }

    public final void onEventMainThread(BaseEvent event) {
    }

    public final void onEventMainThread(BrowseHistoryEvent event) {
        switch(event.getType()) {
            case "Get_History_Config_Success":
                // Select mode and source change only when the event carries params.
                if(event.getParams() != null) {
                    ((HistoryView)this.getUI()).setSelectMode(event.getParams().enabled);
                    this.browseHistorySource = event.getParams().browseHistorySource;
                }
                break;
            case "Show_History_Empty":
                this.reportPageViewOnce(0);
                ((HistoryView)this.getUI()).showEmpty();
                break;
            case "Show_History_List":
                List<Product> list = this.interactor.getModel().getProductList();
                this.hasNext = this.interactor.getModel().isHasNext();
                // A first page (pageIndex 0) replaces the list and may report the page view; an
                // empty first page shows the empty state instead. Later pages are appended, and an
                // empty later page only hides the footer.
                if(this.pageIndex == 0) {
                    this.reportPageViewOnce(list == null ? 0 : list.size());
                    if(list != null && list.size() != 0) {
                        ((HistoryView)this.getUI()).showProducts(list);
                        if(this.hasNext) {
                            ((HistoryView)this.getUI()).setFooterState("loading_success");
                        } else {
                            ((HistoryView)this.getUI()).setFooterState("reach_end_invisible");
                        }
                    } else {
                        ((HistoryView)this.getUI()).showEmpty();
                        ((HistoryView)this.getUI()).setFooterState("reach_end_invisible");
                    }
                } else if(list != null && list.size() != 0) {
                    ((HistoryView)this.getUI()).appendProducts(list);
                    if(this.hasNext) {
                        ((HistoryView)this.getUI()).setFooterState("loading_success");
                    } else {
                        ((HistoryView)this.getUI()).setFooterState("reach_end_invisible");
                    }
                } else {
                    ((HistoryView)this.getUI()).setFooterState("reach_end_invisible");
                }
                break;
            case "Show_History_Error":
                // An error on the first page shows the full error screen. On later pages only the
                // footer shows the failure, so rows already loaded stay visible.
                if(this.pageIndex == 0) {
                    ((HistoryView)this.getUI()).showError();
                } else {
                    ((HistoryView)this.getUI()).setFooterState("loading_failed");
                }
                break;
            case "Delete_History_Success":
                ((HistoryView)this.getUI()).onDeleteFinished(event.getMessage());
                break;
            case "Delete_History_Failed":
                ((HistoryView)this.getUI()).showDeleteFailed();
                break;
            default:
                break;
        }

    }

    public final void setBrowseHistorySource(int browseHistorySource) {
        this.browseHistorySource = browseHistorySource;
    }

    /**
     * 1：首屏数据到达时由 presenter 上报 PV；2：浏览记录来自本地数据库，页面直接上报库中条数
     */
    public final int getPvMode() {
        // Any source other than 2, including the unset -1, gives mode 1.
        return this.browseHistorySource == 2 ? 2 : 1;
    }

    public final void requestPageView() {
        this.pvRequested = true;
    }

    private void reportPageViewOnce(int count) {
        // One-shot: after one report, later list or empty events send nothing until
        // requestPageView is called again. Example: after requestPageView, a first page of 20
        // products reports count 20 with fromDatabase false.
        if(this.pvRequested) {
            this.pvRequested = false;
            ((HistoryView)this.getUI()).reportPageView(false, count);
        }
    }
}
