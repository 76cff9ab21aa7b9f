/*
 * Vertical LinearLayout that creates a three-column grid RecyclerView as its first child and
 * passes the adapter on to it.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

/**
 * 自定义页签面板：上方可放标题栏，下方为页签网格（每行 3 个）
 */
public class DraggableRecyclerView extends LinearLayout {
    private final RecyclerView recyclerView;

    public DraggableRecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Added first, so any view meant to sit above the grid has to be inserted at index 0.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
