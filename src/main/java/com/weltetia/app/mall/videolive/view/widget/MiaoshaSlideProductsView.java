/*
 * Shows products in a horizontal list backed by its own MiaoshaSlideProductsRecyclerAdapter. An
 * item decoration gives outer margins at both ends and even gaps between items. Both constructors
 * store the context and then run the same setup.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;
import com.weltetia.app.mall.videolive.view.adapter.MiaoshaSlideProductsRecyclerAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoshaSlideProductsView extends MallFloor_PanicRecyclerView {

    private Context mContext;

    private MiaoshaSlideProductsRecyclerAdapter adapter;

    public MiaoshaSlideProductsView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MiaoshaSlideProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        // Margin 20 and spacing 10 are in 720-wide design units, scaled by DPIUtil.
        addItemDecoration(new ItemSpacingDecoration(DPIUtil.getWidthByDesignValue720(20), DPIUtil.getWidthByDesignValue720(10)));
        adapter = new MiaoshaSlideProductsRecyclerAdapter(mContext);
        setAdapter(adapter);
    }

    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int margin;
        private int spacing;
        public ItemSpacingDecoration(int margin, int spacing) {
            this.margin = margin;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Inner edges get half the spacing each, so neighbors are a full spacing apart:
            // spacing 10 gives 5 + 5. The first item's left and the last item's right get the
            // margin instead, and a single item gets it on both sides.
            int itemPos = parent.getChildPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            outRect.left = itemPos == 0 ? this.margin : this.spacing / 2;
            outRect.right = itemPos == itemCount-1 ? this.margin : this.spacing / 2;
        }
    }
}
