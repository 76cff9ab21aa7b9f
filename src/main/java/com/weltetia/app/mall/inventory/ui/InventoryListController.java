/*
 * Pages through the inventory list. Each page request goes out through a fresh ListInteractor
 * built by newInteractor, and mergeItems takes each resulting ListEvent and appends its new items
 * to one growing list. Duplicates are dropped by comparing a page's ids only with the ids of the
 * page just before it, not with every earlier page.
 */
package com.weltetia.app.mall.inventory.ui;

import com.weltetia.app.mall.goodstuff.model.utils.PagingHelper;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.presenter.request.ListInteractor;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class InventoryListController extends PagingHelper {

    private ArrayList<InventoryItem> items = new ArrayList<>();
    private BaseActivity baseActivity;

    /**
     * inner_anchor
     */
    private String anchor;
    /**
     * shownIds单次页内去重过滤
     * pendingIds存储每次返回后的原始全体id数据，最后赋值给shownIds为下次页内去重做准备（上次原始全体ids就是这次的shownIds）
     */
    private HashSet<String> shownIds = new HashSet<>();
    private HashSet<String> pendingIds = new HashSet<>();

    public InventoryListController(BaseActivity activity, ChannelFooterView pageView, String anchor) {
        super(pageView);
        baseActivity = activity;
        this.anchor = anchor;
    }

    @Override
    public void showPageOne() {
        super.showPageOne();
        // This runs after super.showPageOne, so the request reads page and lastId as that call
        // leaves them.
        newInteractor().requestList(page, lastId, pageView, anchor);
    }

    @Override
    public void loadNextPage() {
        // Reads page and lastId as the last mergeItems left them, so the previous reply must be
        // merged before the next page is requested.
        newInteractor().requestList(page, lastId, pageView, anchor);
    }

    /**
     * The interactor of each page request; a list narrowed to a tag narrows it.
     */
    protected ListInteractor newInteractor() {
        return new ListInteractor(baseActivity);
    }

    /**
     * 合并列表数据
     */
    public ArrayList<InventoryItem> mergeItems(final ListEvent event) {
        // Page 1 starts over, dropping earlier items and the previous page's ids.
        if (1 == page) {
            shownIds.clear();
            items.clear();
        }
        JDMtaUtils.onClick(baseActivity, "Discover_ListVirtual", InventoryActivity.class.getName(), page + "_" + event.testId);
        // Merging page 1 leaves page at 2 and lastId at that reply's offset, ready for
        // loadNextPage.
        page++;
        lastId = event.offset;

        for (int i = 0; i < event.items.size(); i++) {
            final InventoryItem forCheckItem = event.items.get(i);
            if (isDuplicate(forCheckItem)) {
                continue;
            }
            items.add(forCheckItem);
        }

        // All ids just seen, kept or dropped, become the filter for the next page. For example, an
        // id on pages 1 and 3 but not on page 2 is kept both times.
        shownIds.clear();
        shownIds.addAll(pendingIds);
        pendingIds.clear();

        return items;
    }

    /**
     * Records the id before checking it, so a dropped item still passes its id to the next page's
     * filter; a null item is never a duplicate.
     */
    private boolean isDuplicate(final InventoryItem forCheckItem) {
        if (null == forCheckItem) {
            return false;
        }
        pendingIds.add(forCheckItem.id);
        if (shownIds.contains(forCheckItem.id)) {
            return true;
        }
        return false;
    }

}
