/*
 * Handles a tap on the like button of a goods row in the content list. It reports the click, asks
 * UserZanListInteractor to toggle the like, and only when the user is logged in flips the row's
 * like state and count in place and redraws the list.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.presenter.interactor.UserZanListInteractor;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 列表里的点赞按钮点击监听器
 */
final class ContentLikeClickListener implements View.OnClickListener {
    final int position;
    final AdapterForContentList adapter;

    ContentLikeClickListener(AdapterForContentList adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // 点击的是item里的点赞按钮
        GoodsItem goodsItem = (GoodsItem) adapter.floorList.get(position);
        // The view tag holds the current state, with 0 meaning not liked, so isLike is true when
        // this tap adds a like; any non-zero tag counts as liked.
        boolean isLike = (Integer) view.getTag() == 0;// 点赞状态
        String params = goodsItem.id + "_" + goodsItem.sku + "_" + (isLike ? 1 : 0) + "_" + goodsItem.srv;
        JDMtaUtils.onClickWithPageId(adapter.activity, "GoodStuff_LikeProduct", adapter.activity.getClass().getName(), params, GoodStuffKeys.describeTypedItem(adapter.section), "GoodStuff");

        // The tag is passed before it is flipped, so the interactor receives the old state.
        new UserZanListInteractor(adapter.activity).toggleZan((Integer) view.getTag(), ((FeedItem) adapter.floorList.get(position)).id);
        if (LoginUserBase.hasLogin()) {
            // 实时变化点赞状态
            view.setTag(isLike ? 1 : 0);
            ((GoodsItem) adapter.floorList.get(position)).hasLiked = (Integer) view.getTag();
            // Example: tag 0 and likeNum 5 become tag 1, hasLiked 1 and likeNum 6.
            int likeNum = 1 == (Integer) view.getTag() ? ((FeedItem) adapter.floorList.get(position)).likeNum + 1 :
                    ((FeedItem) adapter.floorList.get(position)).likeNum - 1;
            ((FeedItem) adapter.floorList.get(position)).likeNum = likeNum;
            adapter.notifyDataSetChanged();
        }
    }
}
