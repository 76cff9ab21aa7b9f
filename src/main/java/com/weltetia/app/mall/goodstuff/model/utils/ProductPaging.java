/*
 * Pages a user's list of GoodsItem through UserZanListInteractor, using the activity and footer
 * controller given at construction. showPageOne resets the cursor before requesting, and
 * loadNextPage requests with the current page and lastId. Each returned ListEvent goes to
 * appendPage, which accumulates items in one list and returns it by reference.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.model.event.ListEvent;
import com.weltetia.app.mall.goodstuff.presenter.interactor.UserZanListInteractor;
import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

public final class ProductPaging extends PagingBase {

    private ArrayList<GoodsItem> items = new ArrayList<>();
    private BaseActivity baseActivity;

    public ProductPaging(BaseActivity act,FooterViewController viewController){
        super(viewController);
        baseActivity = act;
    }

    @Override
    public final void showPageOne() {
        super.showPageOne();
        // super.showPageOne must run first so the request carries page 1 and lastId "-1".
        new UserZanListInteractor(baseActivity).loadZanList(page,lastId,view);
    }

    @Override
    public final void loadNextPage() {
        new UserZanListInteractor(baseActivity).loadZanList(page,lastId,view);
    }

    /**
     * lastId becomes the id of the page's last item; an empty page still advances page but keeps
     * lastId. Page 1 replaces the earlier items.
     */
    public final ArrayList<GoodsItem> appendPage(ListEvent eventt){
        if(1 == page){
            items.clear();
        }
        // For example, a first response with three items after a reset leaves page at 2 and lastId
        // equal to the third item's id.
        page++;
        for (int i = 0;i < eventt.items.size();i++){
            items.add(eventt.items.get(i));
            lastId = eventt.items.get(i).id;
        }
        return items;
    }

}
