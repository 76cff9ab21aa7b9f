/*
 * Sends a like request for one article row when its like icon is tapped. The article and row
 * position are captured when the adapter binds the row, and the HTTP pool and handler come from
 * the adapter's activities.
 */
package com.weltetia.app.mall.select;

import android.view.View;

/**
 * 点赞点击监听
 */
final class LikeClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final Article entity;
    final Integer position;

    LikeClickListener(RecommendAdapter adapter, Article entity, Integer position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SelectHelper.requestLike(
                2,
                entity.id, // id
                position, // position
                adapter.myActivity.getHttpGroupaAsynPool(),
                adapter.loader.activity.handler,
                adapter.myActivity);
    }
}
