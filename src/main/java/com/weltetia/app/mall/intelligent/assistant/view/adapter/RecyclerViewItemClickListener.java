/*
 * A single listener type that can be registered on four different list adapters; each adapter's
 * onItemClick is funnelled into onItemClickListener, which receives only the clicked view.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.view.View;

import com.weltetia.app.mall.intelligent.assistant.presenter.adapter.GoodsPicAdapter;
import com.weltetia.app.mall.intelligent.assistant.presenter.adapter.XdBubbleAdapter;

/**
 * 聊天消息里横向列表的一项被点击；列表的 adapter 给出的位置由监听者自己从 view 算出。
 */
public interface RecyclerViewItemClickListener extends XdRecommadAdapter.OnItemClickListener,
        XdMoreOrderAdapter.OnItemClickListener, XdBubbleAdapter.OnItemClickListener,
        GoodsPicAdapter.OnItemClickListener {

    void onItemClickListener(View view);

    /**
     * This default means implementers only have to supply onItemClickListener.
     */
    @Override
    default void onItemClick(View view, int position) {
        onItemClickListener(view);
    }
}
