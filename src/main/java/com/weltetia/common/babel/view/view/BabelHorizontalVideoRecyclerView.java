/*
 * A horizontally scrolling RecyclerView that configures itself in both constructors with a
 * horizontal LinearLayoutManager and its own BabelHorizontalVideoAdapter. Before the adapter is
 * attached, it is given a BabelVideoWatchBuyHeader as its header view.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.weltetia.common.babel.view.adapter.BabelHorizontalVideoAdapter;

public class BabelHorizontalVideoRecyclerView extends RecyclerView {

    /**
     * Created by initView for each instance; the shown code sets it on this view and keeps no
     * other reference.
     */
    private BabelHorizontalVideoAdapter adapter;

    public BabelHorizontalVideoRecyclerView(Context context) {
        super(context);
        initView();
    }

    public BabelHorizontalVideoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        adapter = new BabelHorizontalVideoAdapter(getContext());
        adapter.setHeaderView(new BabelVideoWatchBuyHeader(getContext()));
        setAdapter(adapter);
    }


}
