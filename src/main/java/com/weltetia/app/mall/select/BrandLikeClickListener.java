/*
 * Click handler for a brand row's like icon: it sends a like request through SelectHelper with the
 * row's item id and adapter position, replying to GoodActivity's handler.
 */
package com.weltetia.app.mall.select;

import android.view.View;

final class BrandLikeClickListener implements View.OnClickListener {
    final BrandListAdapter adapter;
    final RecommendItem2 item;
    final Integer position;

    BrandLikeClickListener(BrandListAdapter brandListAdapter, RecommendItem2 recommendItem2, Integer num) {
        adapter = brandListAdapter;
        item = recommendItem2;
        position = num;
    }

    @Override
    public final void onClick(View view) {
        SelectHelper.requestLike(3, item.id.intValue(), position.intValue(), adapter.myActivity.getHttpGroupaAsynPool(), adapter.loader.goodActivity.handler, adapter.myActivity);
    }
}
