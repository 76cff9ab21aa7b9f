/*
 * Adds a fixed right gap after every RecyclerView item, such as between coupon cards, defaulting
 * to 8 dp.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaCouponDrecration extends RecyclerView.ItemDecoration {


    /**
     * 两个item的margin_right
     */
    private int rightMargin = DPIUtil.dip2px(8);

    public MiaoShaCouponDrecration() {
    }

    /**
     * Takes the gap in pixels, used as given.
     */
    public MiaoShaCouponDrecration(int widthOffset) {
        rightMargin = widthOffset;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge is set; the other offsets stay as passed in.
        outRect.right = rightMargin;
    }

}
