package com.weltetia.common.sample.jshop.design;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's app bar: a vertical header in a CoordinatorLayout that scrolls away as the content
 * below scrolls up, and back as it scrolls down. Its scroll ranges can be overridden, so a
 * subclass can scroll further than its own height.
 */
public class AppBarLayout extends LinearLayout implements CoordinatorLayout.AttachedBehavior {

    /**
     * Told the header's offset each time it moves: 0 expanded, down to minus the total range.
     */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private Behavior behavior;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * The children's height with margins, less the height that stays on screen.
     */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Children scroll from the top down to the first one that does not.
                if ((lp.scrollFlags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                    break;
                }
                range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                if ((lp.scrollFlags & LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                    range -= ViewCompat.getMinimumHeight(child);
                    break;
                }
            }
        }
        return Math.max(0, range - ViewCompat.getMinimumHeight(this));
    }

    /**
     * How far the header comes back while the content scrolls down.
     */
    public int getDownNestedScrollRange() {
        return getTotalScrollRange();
    }

    /**
     * How far the header comes back before the content scrolls down.
     */
    public int getDownNestedPreScrollRange() {
        int range = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if ((lp.scrollFlags & LayoutParams.SCROLL_FLAG_ENTER_ALWAYS) != 0) {
                range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else if (range > 0) {
                break;
            }
        }
        return range;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public void setExpanded(boolean expanded) {
        getBehavior().setOffset(this, expanded ? 0 : -getTotalScrollRange());
    }

    @Override
    public Behavior getBehavior() {
        if (behavior == null) {
            behavior = new Behavior();
        }
        return behavior;
    }

    final void dispatchOffsetUpdates(int offset) {
        for (int i = 0, size = listeners.size(); i < size; i++) {
            listeners.get(i).onOffsetChanged(offset);
        }
    }

    /**
     * A child's scroll flags: SCROLL moves it with the content (the default here), EXIT_UNTIL_COLLAPSED
     * stops it at its minimum height, ENTER_ALWAYS brings it back as soon as the content scrolls down.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 2;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 4;

        int scrollFlags = SCROLL_FLAG_SCROLL;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }

        public int getScrollFlags() {
            return scrollFlags;
        }
    }

    /**
     * Moves the header by the content's vertical nested scrolls: scrolling up first collapses the
     * header, and scrolling down past the content's top expands it.
     */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        private int offset;

        public int getTopAndBottomOffset() {
            return offset;
        }

        final void setOffset(AppBarLayout appBar, int newOffset) {
            if (newOffset != offset) {
                ViewCompat.offsetTopAndBottom(appBar, newOffset - offset);
                offset = newOffset;
                appBar.dispatchOffsetUpdates(offset);
            }
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
            parent.onLayoutChild(child, layoutDirection);
            // Layout puts the header back at its top, so the kept offset is applied again.
            offset = Math.max(offset, -child.getTotalScrollRange());
            ViewCompat.offsetTopAndBottom(child, offset);
            return true;
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTarget, View target, int axes, int type) {
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && child.getTotalScrollRange() > 0;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            int newOffset = offset;
            if (dy > 0) {
                newOffset = Math.max(offset - dy, -child.getTotalScrollRange());
            } else if (dy < 0 && child.getDownNestedPreScrollRange() > 0) {
                newOffset = Math.min(offset - dy, -child.getTotalScrollRange() + child.getDownNestedPreScrollRange());
                newOffset = Math.max(newOffset, offset);
            }
            consumed[1] = offset - newOffset;
            setOffset(child, newOffset);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            if (dyUnconsumed < 0) {
                int newOffset = Math.min(offset - dyUnconsumed, 0);
                setOffset(child, Math.max(newOffset, -child.getDownNestedScrollRange()));
            }
        }
    }

    /**
     * Keeps a scrolling view right below the header, following it as it moves.
     */
    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency instanceof AppBarLayout;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            parent.onLayoutChild(child, layoutDirection);
            List<View> dependencies = parent.getDependencies(child);
            if (!dependencies.isEmpty()) {
                onDependentViewChanged(parent, child, dependencies.get(0));
            }
            return true;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            int shift = dependency.getBottom() - child.getTop();
            ViewCompat.offsetTopAndBottom(child, shift);
            return shift != 0;
        }
    }
}
