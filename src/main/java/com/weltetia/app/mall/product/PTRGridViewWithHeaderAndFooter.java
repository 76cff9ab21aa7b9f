/*
 * Embeds the header-and-footer grid in the pull-to-refresh framework as a vertically pulled view.
 * createRefreshableView builds the inner grid: an OverScrollGridView on API 9 and above, otherwise
 * a CompatGridView. Both inner grids send setEmptyView calls to the outer view, and
 * setEmptyViewInternal reaches the grid's own empty-view handling. The overscroll variant lets the
 * grid handle its overscroll first and then reports the same deltas to OverscrollHelper for the
 * outer view.
 */
package com.weltetia.app.mall.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.weltetia.common.ui.GridViewWithHeaderAndFooter;

import java.lang.reflect.Field;

public class PTRGridViewWithHeaderAndFooter extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    /**
     * Inner class, so its setEmptyView can reach the enclosing pull-to-refresh view through
     * PTRGridViewWithHeaderAndFooter.this.
     */
    class CompatGridView extends GridViewWithHeaderAndFooter implements EmptyViewMethodAccessor {
        public CompatGridView(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(final View emptyView) {
            // Public empty-view calls go to the outer view rather than straight to the grid.
            PTRGridViewWithHeaderAndFooter.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(final View emptyView) {
            // Reaches the grid's own AdapterView empty-view logic, which the public override above
            // bypasses.
            super.setEmptyView(emptyView);
        }

        @Override
        public int getColumnWidthCompatible() {
            // getColumnWidth is public from API 16, so older versions read the private field
            // instead.
            if (Build.VERSION.SDK_INT >= 16) {
                return super.getColumnWidth();
            } else try {
                Class<?> clazz = this.getClass();
                // Walks up the class chain, matching by name, until it reaches GridView, which
                // declares mColumnWidth; the loop ends with null if no ancestor matches.
                while (clazz != null && !clazz.getName().equals(GridView.class.getName())) {
                    clazz = clazz.getSuperclass();
                }
                if (clazz != null) {
                    final Field mColumnWidth = clazz.getDeclaredField("mColumnWidth");
                    mColumnWidth.setAccessible(true);
                    return mColumnWidth.getInt(this);
                } else {
                    // Without a GridView ancestor there is no field to read, so the superclass
                    // method is used.
                    return super.getColumnWidth();
                }
            } catch (final NoSuchFieldException e) {
                // Reflection failures are rethrown unchecked, so callers never receive a
                // placeholder width.
                throw new RuntimeException(e);
            } catch (final IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * overScrollBy exists only from API 9, which matches the version check in
     * createRefreshableView.
     */
    @TargetApi(9)
    final class OverScrollGridView extends PTRGridViewWithHeaderAndFooter.CompatGridView {
        public OverScrollGridView(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected final boolean overScrollBy(final int deltaX, final int deltaY, final int scrollX, final int scrollY, final int scrollRangeX, final int scrollRangeY, final int maxOverScrollX, final int maxOverScrollY, final boolean isTouchEvent) {
            // The grid's own overscroll runs first, and its return value is kept for the caller.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // The helper takes its arguments in x, scrollX, y, scrollY order, unlike overScrollBy.
            OverscrollHelper.overScrollBy(PTRGridViewWithHeaderAndFooter.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }
    
    public PTRGridViewWithHeaderAndFooter(final Context context) {
        super(context);
    }
    
    public PTRGridViewWithHeaderAndFooter(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PTRGridViewWithHeaderAndFooter(final Context context, final Mode mode) {
        super(context, mode);
    }
    
    public PTRGridViewWithHeaderAndFooter(final Context context, final Mode mode, final AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(final Context context, final AttributeSet attrs) {
        return Build.VERSION.SDK_INT >= 9 ? new PTRGridViewWithHeaderAndFooter.OverScrollGridView(context, attrs) : new PTRGridViewWithHeaderAndFooter.CompatGridView(context, attrs);
    }
}
