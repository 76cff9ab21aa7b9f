package com.weltetia.app.mall.shopping.holder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 购物车列表的item装饰
 */
public class CartItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Draws one blue line at y equal to the parent's bottom padding, running from the left padding
     * across the full width.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int bottom = parent.getPaddingBottom();
        int width = parent.getWidth();
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        c.drawLine(left, bottom, left+width, bottom, paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves 2 px below every item.
        outRect.set(0, 0, 0, 2);
    }
}
