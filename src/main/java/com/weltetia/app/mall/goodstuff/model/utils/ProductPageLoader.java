package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.events.ItemListEvent;
import com.weltetia.app.mall.goodstuff.presenter.nicegoods.ZanListInteractor;
import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

public class ProductPageLoader extends PagedLoader {

    private ArrayList<ProductItem> products = new ArrayList<>();
    private BaseActivity baseActivity;

    public ProductPageLoader(BaseActivity baseActivity, ChannelFooterHolder view) {
        super(view);
        this.baseActivity = baseActivity;
    }

    @Override
    public void showPageOne() {
        super.showPageOne();
        new ZanListInteractor(baseActivity).loadZanList(page, lastId, view);
    }

    @Override
    public void loadNextPage() {
        new ZanListInteractor(baseActivity).loadZanList(page, lastId, view);
    }

    /**
     * page advances even for an empty event; lastId becomes the last item's id and is unchanged
     * when the event is empty. Page 1 replaces the earlier products. Returns the loader's own
     * accumulated list.
     */
    public ArrayList<ProductItem> appendProducts(ItemListEvent event) {
        if (1 == page) {
            products.clear();
        }
        page += 1;

        for (int i = 0; i < event.items.size(); i++) {
            products.add(event.items.get(i));
            lastId = event.items.get(i).id;
        }

        return products;
    }
}
