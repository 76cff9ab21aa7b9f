/*
 * Implements ProductListUI and IBaseUI with empty bodies, so appended product pages, foot states
 * and end-of-list signals are all dropped.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.common.channel.model.entity.AggregateProductEntity;

import java.util.List;

public final class EmptyProductListUI implements ProductListUI {
    @Override
    public final void appendProducts(List<AggregateProductEntity> list, int pageNum) {
    }

    @Override
    public final void setFootState(int footState) {
    }

    @Override
    public final void showEndOfList() {
    }

    @Override
    public final void hideProgress() {
    }

    /**
     * Fixed at false, the only value this class returns.
     */
    @Override
    public final boolean isRetain() {
        return false;
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void showToast(String message) {
    }
}
