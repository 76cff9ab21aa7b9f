/*
 * Pages a feed for one TypedItem through NiceGoodsListInteractor, handing it the page, the lastId
 * cursor and the footer controller. showPageOne resets the cursor in PagingBase before requesting,
 * and loadNextPage requests with the cursor unchanged. appendPage merges a returned PageEvent into
 * one accumulated list, advances page and returns that list by reference.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.event.PageEvent;
import com.weltetia.app.mall.goodstuff.presenter.interactor.NiceGoodsListInteractor;
import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;

import java.util.ArrayList;

public final class FloorPaging extends PagingBase {
    private ArrayList<FeedItem> items = new ArrayList<>();
    private final TypedItem imageItem;

    public FloorPaging(TypedItem imageItem,FooterViewController viewController){
        super(viewController);
        this.imageItem = imageItem;
    }

    @Override
    public final void showPageOne() {
        super.showPageOne();
        new NiceGoodsListInteractor().loadNiceGoods(imageItem,page,lastId,view);
    }

    @Override
    public final void loadNextPage() {
        new NiceGoodsListInteractor().loadNiceGoods(imageItem,page,lastId,view);
    }

    public final ArrayList<FeedItem> appendPage(PageEvent pageEvent){
        // page is still 1 only for the first response after a reset, so the list is replaced
        // rather than extended.
        if(1 == page){
            items.clear();
        }
        page++;
        // The cursor comes from the event's own lastId, whatever the items hold, and it is stored
        // even when the page is empty.
        lastId = pageEvent.lastId;
        for (int i = 0;i < pageEvent.items.size();i++){
            items.add(pageEvent.items.get(i));
        }
        return items;
    }
}
