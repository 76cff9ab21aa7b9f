/*
 * A LinearSmoothScroller for RecyclerView that places the target child according to a
 * SnapPreference. Instances are created through Builder. On the first seek step it estimates the
 * remaining distance from the average laid-out child size, and for long jumps it scales step
 * timing by the configured long duration. When the target appears, onTargetFound moves it into
 * place using the configured duration and interpolator. START, END and CENTER results are clamped
 * so the first or last adapter item stops at the padded edge.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

public class SnappySmoothScroller extends LinearSmoothScroller {

    /**
     * A shared sentinel meaning no long-scroll timing. It is compared by identity, and because it
     * makes snapVector non-null, initSnapVector runs only once.
     */
    private static final ScrollVector ZERO_VECTOR = new ScrollVector(0f, 0f);

    /**
     * Direction in which an element snaps into view.
     */
    public enum SnapPreference {

        /**
         * Aligns the element to the start edge of the RecyclerView.
         */
        START,
        /**
         * Aligns the element to the end edge of the RecyclerView.
         */
        END,
        /**
         * Aligns the element to the center of the RecyclerView.
         */
        CENTER,
        /**
         * Scrolls only as far as needed to make the element visible.
         */
        VISIBLE
    }

    /**
     * centerOffset is subtracted in CENTER mode; startOffset and endOffset adjust the START, END
     * and VISIBLE targets.
     */
    private int centerOffset;
    private int startOffset;
    private int endOffset;
    /**
     * Holds the Builder's longDuration and becomes the durationFactor of a long-scroll
     * ScrollVector.
     */
    private int fallbackFactor;
    private int scrollDuration;
    private Interpolator interpolator;
    private ScrollVector snapVector;

    private SnapPreference snapPreference;
    private VectorProvider vectorProvider;
    /**
     * Set from allowCenterScrollUp; only vertical CENTER snapping reads it.
     */
    private boolean scrollToEndOnCenter;

    public interface VectorProvider {

        /**
         * Computes the scroll vector towards the given target position.
         *
         * @param targetPosition the index of the child element to scroll to
         * @return {@link PointF} vector towards that element
         */
        PointF computeScrollVectorForPosition(int targetPosition);
    }

    protected SnappySmoothScroller() {
        super(null);
    }

    private SnappySmoothScroller(Context context) {
        super(context);
    }

    /**
     * Sets up a scroller: the snap preference, the target, the final step's duration and
     * interpolator, the whole duration of a long scroll, the center offset and whether centering
     * may scroll toward the top.
     */
    public static class Builder {
        /**
         * Defaults to VISIBLE. The other fields default to 0, false or a null interpolator.
         */
        private SnapPreference snapPreference = SnapPreference.VISIBLE;
        private int targetPosition;
        private Interpolator interpolator;
        private int duration;
        private int longDuration;
        private int centerOffset;
        private boolean allowCenterScrollUp;

        public Builder setSnapMode(SnapPreference snapPreference) {
            this.snapPreference = snapPreference;
            return this;
        }

        public Builder setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setLongDuration(int longDuration) {
            this.longDuration = longDuration;
            return this;
        }

        public Builder setCenterOffset(int centerOffset) {
            this.centerOffset = centerOffset;
            return this;
        }

        public Builder setAllowCenterScrollUp(boolean allowCenterScrollUp) {
            this.allowCenterScrollUp = allowCenterScrollUp;
            return this;
        }

        /**
         * The duration controls only the final move in onTargetFound, while longDuration feeds the
         * seek-phase timing.
         */
        public SnappySmoothScroller build(Context context) {
            SnappySmoothScroller scroller = new SnappySmoothScroller(context);
            scroller.snapPreference = snapPreference;
            scroller.setTargetPosition(targetPosition);
            scroller.interpolator = interpolator;
            scroller.scrollDuration = duration;
            scroller.fallbackFactor = longDuration;
            scroller.centerOffset = centerOffset;
            scroller.scrollToEndOnCenter = allowCenterScrollUp;
            return scroller;
        }
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        // calculate*ToMakeVisible returns how far the view must move, and Action.update takes a
        // scroll amount, so both values are negated.
        action.update(-calculateDxToMakeVisible(targetView, getHorizontalSnapPreference()),
                -calculateDyToMakeVisible(targetView, getVerticalSnapPreference()), scrollDuration, interpolator);
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, Action action) {
        // The vector is computed lazily on the first seek step, when the layout manager already
        // has children laid out.
        if (snapVector == null) {
            initSnapVector();
        }
        super.onSeekTargetStep(dx, dy, state, action);
    }

    private void initSnapVector() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // With nothing laid out or nothing scrollable, the zero sentinel is stored and the default
        // timing applies.
        if (layoutManager == null || layoutManager.getChildCount() <= 0 || layoutManager.getItemCount() <= 0) {
            snapVector = ZERO_VECTOR;
            return;
        }
        if (!layoutManager.canScrollHorizontally() && !layoutManager.canScrollVertically()) {
            snapVector = ZERO_VECTOR;
            return;
        }

        View first = layoutManager.getChildAt(0);
        int firstPosition = layoutManager.getPosition(first);

        int px = 0, py = 0;
        int childCount = layoutManager.getChildCount();
        int widthSum = 0;
        int heightSum = 0;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            widthSum += child.getWidth();
            heightSum += child.getHeight();
        }

        if (layoutManager.canScrollHorizontally()) {
            // The average child width (integer division) times the number of positions to the
            // target. For example, five children summing to 1000 px average 200, and first
            // position 10 with target 70 gives 200 × 60 = 12000.
            px = Math.abs(widthSum / childCount * (firstPosition - getTargetPosition()));
        }
        if (layoutManager.canScrollVertically()) {
            py = Math.abs(heightSum / childCount * (firstPosition - getTargetPosition()));
        }

        // The diagonal distance, computed in double so the squares cannot overflow int.
        int d = (int) Math.sqrt((double) px * px + (double) py * py);
        // Only estimates above 10000 px get a custom vector; shorter ones fall through to the zero
        // sentinel.
        if (d > 10000) {
            snapVector = new ScrollVector(d, fallbackFactor);
        }
        if (snapVector == null) {
            snapVector = ZERO_VECTOR;
        }
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int dt = 0;
        switch (this.snapPreference) {
            case START:
                dt = (boxStart - viewStart) + startOffset;
                break;
            case END:
                dt = (boxEnd - viewEnd) - endOffset;
                break;
            case CENTER:
                // Half the free space in the box. For a box of 0..1000 and a view of 100..300, b =
                // 400 and dt = 300, which moves the view to 400..600.
                int b = ((boxEnd - boxStart) - (viewEnd - viewStart)) >> 1;
                dt = (b - viewStart + boxStart) - centerOffset;
                break;
            // Moves by the smallest amount: positive if the view starts before the box, negative
            // if it ends after it, 0 if it already fits.
            case VISIBLE:
                dt = (boxStart - viewStart) + startOffset;
                if (dt > 0) {
                    return dt;
                }
                dt = (boxEnd - viewEnd) - endOffset;
                if (dt < 0) {
                    return dt;
                }
                dt = 0;
                break;
            default:
                dt = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
        return dt;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // Super derives dx from calculateDtToFit using the child's decorated bounds and margins.
        int dx = super.calculateDxToMakeVisible(view, snapPreference);
        if (dx == 0) {
            return dx;
        }
        // The direction that could pull an end item away from its edge is clamped; a zero dx
        // returns early.
        switch (this.snapPreference) {
            case START:
                return clampScrollToEnd(dx);
            case END:
                return clampScrollToStart(dx);
            case CENTER:
                if (dx > 0) {
                    return clampScrollToStart(dx);
                }
                return clampScrollToEnd(dx);
            default:
                return dx;
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        int dy = super.calculateDyToMakeVisible(view, snapPreference);
        if (dy == 0) {
            return dy;
        }
        switch (this.snapPreference) {
            case START:
                return clampDyToBottom(dy);
            case END:
                return clampDyToTop(dy);
            case CENTER:
                if (dy <= 0) {
                    return clampDyToBottom(dy);
                }
                // Downward moves in CENTER mode are dropped unless allowCenterScrollUp was set.
                return scrollToEndOnCenter ? clampDyToTop(dy) : 0;
            default:
                return dy;
        }
    }

    /**
     * Applies only when the last adapter item is laid out. It limits a leftward move so that
     * item's right edge stops at the right padding. For example, edge 1000 and right 1150 give
     * -150, so -300 becomes -150.
     */
    private int clampScrollToEnd(int delta) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }

        final View lastView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        if (layoutManager.getPosition(lastView) != layoutManager.getItemCount() - 1) {
            return delta;
        }

        RecyclerView.LayoutParams lastLayoutParams = (RecyclerView.LayoutParams) lastView.getLayoutParams();
        final int edge = layoutManager.getWidth() - layoutManager.getPaddingRight();
        final int edgeOffset = edge - (layoutManager.getDecoratedRight(lastView) + lastLayoutParams.rightMargin);

        return Math.max(delta, edgeOffset);
    }

    /**
     * Mirror of clampScrollToEnd: when item 0 is laid out, a rightward move is capped so its left
     * edge stops at the left padding.
     */
    private int clampScrollToStart(int delta) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }

        final View firstView = layoutManager.getChildAt(0);
        if (layoutManager.getPosition(firstView) != 0) {
            return delta;
        }

        RecyclerView.LayoutParams firstLayoutParams = (RecyclerView.LayoutParams) firstView.getLayoutParams();
        final int edge = layoutManager.getPaddingLeft();
        final int edgeOffset = edge - (layoutManager.getDecoratedLeft(firstView) - firstLayoutParams.leftMargin);

        return Math.min(delta, edgeOffset);
    }

    /**
     * The vertical counterpart of clampScrollToEnd, using the bottom padding and bottom margin.
     */
    private int clampDyToBottom(int delta) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }

        final View lastView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        if (layoutManager.getPosition(lastView) != layoutManager.getItemCount() - 1) {
            return delta;
        }

        RecyclerView.LayoutParams lastLayoutParams = (RecyclerView.LayoutParams) lastView.getLayoutParams();
        final int edge = layoutManager.getHeight() - layoutManager.getPaddingBottom();
        final int edgeOffset = edge - (layoutManager.getDecoratedBottom(lastView) + lastLayoutParams.bottomMargin);

        return Math.max(delta, edgeOffset);
    }

    /**
     * The vertical counterpart of clampScrollToStart, using the top padding and top margin.
     */
    private int clampDyToTop(int delta) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }

        final View firstView = layoutManager.getChildAt(0);
        if (layoutManager.getPosition(firstView) != 0) {
            return delta;
        }

        RecyclerView.LayoutParams firstLayoutParams = (RecyclerView.LayoutParams) firstView.getLayoutParams();
        final int edge = layoutManager.getPaddingTop();
        final int edgeOffset = edge - (layoutManager.getDecoratedTop(firstView) - firstLayoutParams.topMargin);

        return Math.min(delta, edgeOffset);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Returns null when no provider is set.
        if (vectorProvider != null) {
            return vectorProvider.computeScrollVectorForPosition(targetPosition);
        }

        return null;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        if (snapVector != null && snapVector != ZERO_VECTOR) {
            // The time scales linearly with distance. For example, d = 20000 and longDuration 1000
            // make dx 1000 take 50 ms.
            final int time = (int) (dx / snapVector.distance * snapVector.durationFactor);
            if (time > 0) {
                return time;
            }
        }
        // Used for short scrolls or when the scaled time rounds to zero.
        return super.calculateTimeForScrolling(dx);
    }

    private static class ScrollVector {
        public final float distance;
        public final float durationFactor;

        private ScrollVector(float distance, float durationFactor) {
            this.distance = distance;
            this.durationFactor = durationFactor;
        }
    }
}
