/*
 * Holds the most recent page of history products and its hasNext flag. The fetch listener writes
 * them and HistoryPresenter reads them.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.entity.Product;

import java.util.List;

public final class HistoryState extends BaseState {
    private List<Product> historyList = null;
    private boolean hasNext;

    public HistoryState() {
        super();
    }

    /**
     * The type argument is ignored; only the list is cleared, and hasNext keeps its value.
     */
    public final void clearState(int type) {
        this.historyList = null;
    }

    public final List<Product> getProductList() {
        return this.historyList;
    }

    /**
     * Replaces rather than appends, so only the last fetched page is kept.
     */
    public final void setProductList(List<Product> historyList) {
        this.historyList = historyList;
    }

    public final boolean isHasNext() {
        return this.hasNext;
    }

    public final void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
