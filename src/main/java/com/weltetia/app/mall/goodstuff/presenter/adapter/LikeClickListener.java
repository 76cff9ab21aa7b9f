/*
 * Toggles the like state of a product row. The clicked view's tag holds the current state as 0 or
 * 1. A click records an event, passes the old state and the item id to ZanListInteractor, and for
 * a logged-in user updates the tag, hasLiked and likeNum before redrawing the list.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.presenter.nicegoods.ZanListInteractor;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LikeClickListener implements View.OnClickListener {
    final AdapterForContentList listAdapter;
    /**
     * Adapter position, converted through toDataPosition before each lookup into items.
     */
    final int position;

    LikeClickListener(AdapterForContentList listAdapter, int position) {
        this.listAdapter = listAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ProductItem product = ((ProductItem) listAdapter.items.get(listAdapter.toDataPosition(position)));
        // The target state is the inverse of the tag: tag 0 gives 1 and any other value gives 0.
        // The tag must be a non-null Integer.
        int likeOrNot = ((Integer) v.getTag()) == 0 ? 1 : 0;
        String value = "" + product.id + "_" + product.sku + "_" + likeOrNot + "_" + product.srv;

        JDMtaUtils.onClickWithPageId(listAdapter.activity, "GoodStuff_LikeProduct", listAdapter.activity.getClass().getName(), value, GoodStuffKeys.buildItemKey(listAdapter.channel), "GoodStuff");
        ZanListInteractor zanListInteractor = new ZanListInteractor(listAdapter.activity);
        // Receives the state before the click, not likeOrNot.
        zanListInteractor.toggleZan((int) v.getTag(), ((BaseItem) listAdapter.items.get(listAdapter.toDataPosition(position))).id);
        // Without login the local row stays unchanged. Example: tag 0 and likeNum 5 become tag 1,
        // hasLiked 1 and likeNum 6.
        if (LoginUserBase.hasLogin()) {
            v.setTag(likeOrNot);
            ((ProductItem) listAdapter.items.get(listAdapter.toDataPosition(position))).hasLiked = (int) v.getTag();
            int likeNum = 1 == (int) v.getTag() ? ((BaseItem) listAdapter.items.get(listAdapter.toDataPosition(position))).likeNum + 1 : ((BaseItem) listAdapter.items.get(listAdapter.toDataPosition(position))).likeNum - 1;
            ((BaseItem) listAdapter.items.get(listAdapter.toDataPosition(position))).likeNum = likeNum;
            listAdapter.notifyDataSetChanged();
        }
    }
}
