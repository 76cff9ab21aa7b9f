package com.weltetia.app.mall.inventory.model.paging;

import com.weltetia.app.mall.inventory.presenter.request.ListInteractor;
import com.weltetia.common.BaseActivity;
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
    public void loadNextPage() {
        new ListInteractor((BaseActivity) footerView.getContext()).forTag(tagId == null ? "" : tagId, detailInventoryId)
                .requestList(page, lastId, footerView, null);
    }
}
