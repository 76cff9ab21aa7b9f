/*
 * A RecyclerView subtype that adds nothing beyond the single context constructor.
 */
package com.weltetia.common.babel.view.view.nesting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 嵌在楼层列表（ParentRecyclerView）里的一页商品列表
 */
public class NestRecyclerView extends RecyclerView {
    public NestRecyclerView(Context context) {
        super(context);
    }
}
