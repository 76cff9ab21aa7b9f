/*
 * Adds a floor view to a parent container in a hidden state, then shows or hides it as the page
 * scrolls. The constructor attaches the view, and in a RelativeLayout it also sets the top margin
 * and optional horizontal centering. Each updateVisibility call then decides visibility from the
 * scroll distance, or, once an anchor is set, from whether that anchor has scrolled above the
 * window top plus an offset. removeFromParent detaches the view and clears the reference, after
 * which updateVisibility does nothing.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LinearWithCenterIcon;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FloorViewHelper {
    /**
     * Computed once when the class loads as 2.5 times DPIUtil.getHeight(); for example, a height
     * of 2000 gives a threshold of 5000.
     */
    private static final float scrollThreshold = DPIUtil.getHeight() * 2.5f;
    protected View view = null;
    protected ViewGroup mParent = null;
    protected View anchorView = null;

    public FloorViewHelper(View view, ViewGroup parent, int topMargin, FloorType floorType) {

        // When parent or view is null, view stays null, so updateVisibility and removeFromParent
        // both become no-ops.
        if (parent == null) {
            return;
        }

        this.view = view;
        if (this.view == null) {
            return;
        }

        this.mParent = parent;

        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp;
            // Existing RelativeLayout params are reused so their side and bottom margins survive;
            // any other params type is replaced by wrap_content params.
            if (params != null && (params instanceof RelativeLayout.LayoutParams)) {
                lp = (RelativeLayout.LayoutParams) params;
            } else {
                lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            if (floorType == FloorType.ALMOSTTOP_CENTERICON) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            // Only the top margin is replaced; the other three margins keep their current values.
            lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin);
            this.view.setLayoutParams(lp);
        }

        parent.addView(this.view);
        // The view starts hidden until the first updateVisibility call decides otherwise.
        this.view.setVisibility(View.GONE);

    }

    public void updateVisibility(int scrollY, int offset) {
        if (view == null) {
            return;
        }

        boolean visible;

        // A center-icon floor that reports it cannot be shown stays hidden whatever the scroll
        // position.
        if (view instanceof MallFloor_LinearWithCenterIcon && !((MallFloor_LinearWithCenterIcon) view).isCanBeShow()) {
            visible = false;
        } else {
            // With a threshold of 5000, scrollY 5000 hides the view and 5001 shows it.
            visible = scrollY > scrollThreshold;
            // with an anchor set, only the anchor's position decides
            if (anchorView != null) {
                visible = isInViewport(anchorView, offset);
            }
        }

        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void removeFromParent() {
        if (view != null) {
            view.setVisibility(View.GONE);
            if (view.getParent() != null && mParent != null) {
                mParent.removeView(view);
            }
            view = null;
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Returns true once the view's bottom edge on screen is above the visible frame top plus
     * offset, which means it has scrolled past. For example, frame top 60, offset 100, top -50 and
     * height 100 give 50 < 160, so true.
     */
    public static boolean isInViewport(View view, int offset) {
        Rect scrollBounds = new Rect();
        view.getWindowVisibleDisplayFrame(scrollBounds);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1];
        int height = view.getHeight();

        // A view at screen top 0 that has no height or is still dirty is treated as not laid out
        // yet and counts as not passed.
        if (top == 0 && (height == 0 || view.isDirty())) {
            return false;
        }

        return top + height < scrollBounds.top + offset;
    }
}
