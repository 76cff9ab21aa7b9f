/*
 * Pages through a typed item list. showPageOne resets the cursor and requests page one, and
 * loadNextPage requests with the current page and cursor. The caller passes each result to
 * appendPage, which logs a tracking event, advances page and cursor, and adds items whose id did
 * not appear in the previous page. It returns the accumulated list.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.presenter.nicegoods.NiceGoodsListInteractor;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class ItemPageLoader extends PagedLoader {

    private ArrayList<BaseItem> items = new ArrayList<>();
    /**
     * Ids of the page appended last; an item whose id is in here is skipped.
     */
    private HashSet<String> seenIds = new HashSet<>();
    /**
     * Ids collected while the current page is appended; they become seenIds afterwards.
     */
    private HashSet<String> pendingIds = new HashSet<>();

    private final TypedItem model;

    public ItemPageLoader(TypedItem model, ChannelFooterHolder view) {
        super(view);
        this.model = model;
    }

    @Override
    public void showPageOne() {
        super.showPageOne();
        new NiceGoodsListInteractor().loadList(model, page, lastId, view);
    }

    @Override
    public void loadNextPage() {
        new NiceGoodsListInteractor().loadList(model, page, lastId, view);
    }

    public ArrayList<BaseItem> appendPage(GoodStuffPageEvent event) {
        // page still names the page being appended, so 1 means a fresh start: earlier items and
        // ids are dropped.
        if (1 == page) {
            seenIds.clear();
            items.clear();
        }

        if (event.items.size() > 0) {
            BaseItem item = event.items.get(0);
            String srv;
            // The first item's srv is logged only when autoFlag is "1" and that item is a
            // ProductItem; otherwise the label ends in NULL, so page 2 logs 2_NULL.
            if ("1".equals(event.autoFlag) && item instanceof ProductItem) {
                srv = ((ProductItem) item).srv;
            } else {
                srv = "NULL";
            }
            JDMtaUtils.onClickWithPageId(view.getFooterView().getContext(), "GoodStuff_Auto",
                    GoodStuffActivity.class.getName(), page + "_" + srv, "GoodStuff");
        }

        page += 1;
        // The server cursor is taken as is, even if it is null.
        lastId = event.nextCursor;

        for (int i = 0; i < event.items.size(); i++) {
            BaseItem item = event.items.get(i);
            // isSeen records the id even for a skipped item, so it still counts as a duplicate for
            // the next page.
            if (!isSeen(item)) {
                items.add(item);
            }
        }

        // only ids of the previous page count as duplicates
        seenIds.clear();
        seenIds.addAll(pendingIds);
        pendingIds.clear();

        return items;
    }

    private boolean isSeen(BaseItem item) {
        if (item != null) {
            // A null item is neither recorded nor skipped, so it is still added to items.
            pendingIds.add(item.id);
            if (seenIds.contains(item.id)) {
                return true;
            }
        }
        return false;
    }
}
