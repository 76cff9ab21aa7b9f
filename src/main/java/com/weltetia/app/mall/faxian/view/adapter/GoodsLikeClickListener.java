package com.weltetia.app.mall.faxian.view.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.LikeHelper;
import com.weltetia.common.frame.IMyActivity;

/**
 * A goods row's like: likes the product, or takes the like back when the tag says it is liked
 * (sign-in first); the answer's state and count go into the row.
 */
final class GoodsLikeClickListener implements View.OnClickListener, LikeHelper.LikeCallback, Runnable {
    private final AuthorGoodsListAdapter.GoodsViewHolder holder;
    private final ProductItem item;
    private View view;
    private int status;

    GoodsLikeClickListener(AuthorGoodsListAdapter.GoodsViewHolder holder, ProductItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof IMyActivity) {
            view = v;
            LikeHelper.sendLike((IMyActivity) v.getContext(), 2, item.id, (Integer) v.getTag(), this);
        }
    }

    @Override
    public void onResult(int status, long cnt) {
        this.status = status;
        view.post(this);
    }

    @Override
    public void run() {
        // 0 and 2 are a new like, 1 an earlier one, 3 and 4 take it back
        if (status == 0 || status == 2) {
            item.hasLiked = 1;
            item.likeNum++;
        } else if (status == 1) {
            item.hasLiked = 1;
        } else if (status == 3 || status == 4) {
            item.hasLiked = 0;
            item.likeNum--;
        }
        holder.bindItem(item);
    }
}
