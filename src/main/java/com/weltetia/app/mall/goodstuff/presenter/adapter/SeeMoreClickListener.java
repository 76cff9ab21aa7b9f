package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.utils.LikeHelper;

/**
 * A product's like button: likes it, or takes the like back when the tag says it is liked (sign-in first);
 * the answer's state goes into the row and its count moves by one.
 */
class SeeMoreClickListener implements View.OnClickListener {
    final AdapterForGoodStuff adapter;
    final int position;

    SeeMoreClickListener(AdapterForGoodStuff adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final ProductItem product = (ProductItem) adapter.items.get(adapter.toDataIndex(position));
        LikeHelper.sendLike(adapter.activity, 2, product.id, (Integer) v.getTag(), new LikeHelper.LikeCallback() {
            @Override
            public void onResult(final int status, final long cnt) {
                adapter.activity.post(new Runnable() {
                    @Override
                    public void run() {
                        // as on the single-product page: 0 and 2 are a new like, 1 an earlier one, 3 and 4 undo it
                        if (status == 0 || status == 2) {
                            product.hasLiked = 1;
                            product.likeNum++;
                        } else if (status == 1) {
                            product.hasLiked = 1;
                        } else if (status == 3 || status == 4) {
                            product.hasLiked = 0;
                            product.likeNum--;
                        }
                        adapter.notifyItemChanged(position);
                    }
                });
            }
        });
    }
}
