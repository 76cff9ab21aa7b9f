/*
 * Builds one 6dp dot per content item and colours the dots through setSelect. injectData adds only
 * uncoloured dots, so setSelect must follow it before any dot is visible.
 */
package com.weltetia.app.mall.faxianV2.view.ShaiDanViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 图片页的圆点指示：每页一个点，当前页为红色
 */
public class ShaiDanIndicatorLayout extends LinearLayout {

    public ShaiDanIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void injectData(List<ShaiDanListEntity.SkuContent> contents) {
        removeAllViews();
        int size = DPIUtil.dip2px(6);
        int count = contents == null ? 0 : contents.size();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            // Each side gets half the dot size, so dots sit one full dot apart. Integer division
            // rounds an odd pixel size down.
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        // 只有一页时不需要指示
        setVisibility(count > 1 ? VISIBLE : GONE);
    }

    /**
     * An index outside 0 to childCount-1 colours every dot grey. Each call builds fresh drawables
     * for all dots.
     */
    public void setSelect(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.parseColor("#F23030") : Color.parseColor("#CCCCCC"));
            getChildAt(i).setBackgroundDrawable(dot);
            getChildAt(i).setSelected(i == index);
        }
    }
}
