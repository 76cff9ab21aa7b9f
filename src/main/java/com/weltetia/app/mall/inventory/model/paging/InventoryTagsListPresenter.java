package com.weltetia.app.mall.inventory.model.paging;

import com.weltetia.app.mall.inventory.presenter.request.ListInteractor;
import com.weltetia.common.widget.custom.CustomListFooterView;

/**
 * Paging of the inventories under one tag; each page is requested for the tag and the detail it
 * was opened from, and comes back as an InventoryTagsResult.
 */
public class InventoryTagsListPresenter extends InventoryListPresenter {

    private String tagId;
    private String detailInventoryId;

    public InventoryTagsListPresenter(CustomListFooterView footerView) {
        super(footerView, null);
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setDetailInventoryId(String detailInventoryId) {
        this.detailInventoryId = detailInventoryId;
    }

    @Override
    protected ListInteractor newInteractor() {
        return super.newInteractor().forTag(tagId == null ? "" : tagId, detailInventoryId);
    }
}
