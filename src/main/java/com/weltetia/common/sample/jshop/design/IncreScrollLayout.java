/*
 * Lengthens the app bar's scroll distance by a fixed pixel increment, taken from the first
 * IncreScrollLayout styleable attribute or set in code. The total and downward nested ranges both
 * add it. getTotalScrollRange also stores the unextended range in origiRange each time it runs.
 * isCollasped checks whether the behavior's offset has reached the negative of the extended range.
 */
package com.weltetia.common.sample.jshop.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;

/**
 * 通过增加scrollrange，扩大AppBarLayout的总滑动距离
 */
public class IncreScrollLayout extends AppBarLayout {
    private int origiRange;// 原始总滑动距离
    private int increment;// 增量

    public IncreScrollLayout(Context context) {
        this(context, null);
    }

    public IncreScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IncreScrollLayout);
            // Without the attribute the increment stays 0, and every range equals the superclass
            // value.
            if (a.hasValue(0)) {
                increment = a.getDimensionPixelOffset(0, 0);
            }
            a.recycle();
        }
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public int getOrigiRange() {
        return origiRange;
    }

    public void setOrigiRange(int origiRange) {
        this.origiRange = origiRange;
    }

    @Override
    public int getTotalScrollRange() {
        // origiRange is refreshed only here, so getOrigiRange reports the value from the latest
        // call. Example: a superclass range of 300 and an increment of 100 return 400.
        origiRange = super.getTotalScrollRange();
        return origiRange + increment;
    }

    @Override
    public int getDownNestedScrollRange() {
        return super.getDownNestedScrollRange() + increment;
    }

    @Override
    public int getDownNestedPreScrollRange() {
        // Returns the superclass value with no increment added, unlike the two ranges above.
        return super.getDownNestedPreScrollRange();
    }

    public boolean isCollasped() {
        try {
            IncreScrollLayout.Behavior behavior = (IncreScrollLayout.Behavior) ((CoordinatorLayout.LayoutParams) this.getLayoutParams()).getBehavior();
            if (behavior != null) {
                int offset = behavior.getTopAndBottomOffset();
                // With an extended range of 400, only an offset of exactly -400 counts as
                // collapsed.
                return offset == 0 - getTotalScrollRange();
            }
        } catch (Exception e) {
            // Layout params that are missing or of another type make the cast throw; the exception
            // is caught and false is returned.
            e.printStackTrace();
        }
        return false;
    }
}
