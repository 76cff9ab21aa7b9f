/*
 * Holds one good and, on click, asks the adapter to open that good's comments, so each comment
 * button gets its own listener.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;

import com.weltetia.common.entity.GoodProductModel;

/**
 * 好货行的评论按钮：打开这件商品的评论页
 */
class CommentClickListener implements View.OnClickListener {
    final ChannelGoodAdapter adapter;
    final GoodProductModel good;

    CommentClickListener(ChannelGoodAdapter adapter, GoodProductModel good) {
        this.adapter = adapter;
        this.good = good;
    }

    @Override
    public void onClick(View v) {
        adapter.openComment(good);
    }
}
