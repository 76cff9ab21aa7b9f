/*
 * Manages one floor view that is added to a container hidden and shown only once the page has
 * scrolled past a fixed threshold. The constructor attaches the view, and sets a top margin when
 * the container is a RelativeLayout. updateVisibility is called with each new scroll offset.
 * detach removes the view and drops the reference, after which both methods do nothing.
 */
package com.weltetia.app.mall.home.floor.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LinearWithCenterIcon;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class FloorView {
    /**
     * Two and a half screen heights, computed once at class load; for example, a height of 1920 px
     * gives 4800.
     */
    private static final float scrollThreshold = (((float) DPIUtil.getHeight()) * 2.5f);
    protected ViewGroup container = null;
    protected View floorView = null;

    /**
     * Nothing is attached when the container or the view is null. Existing RelativeLayout params
     * are reused so their left, right and bottom margins survive; otherwise new (-2, -2) params
     * are created. Only the top margin is overwritten.
     */
    public FloorView(View view, ViewGroup container, int topMargin, FloorType floorType) {
        if (container != null) {
            this.floorView = view;
            if (this.floorView != null) {
                this.container = container;
                ViewGroup.LayoutParams layoutParams = this.floorView.getLayoutParams();
                if (container instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams relativeLayoutParams;
                    if (layoutParams == null || !(layoutParams instanceof RelativeLayout.LayoutParams)) {
                        relativeLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    } else {
                        relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                    }
                    if (floorType == FloorType.ALMOSTTOP_CENTERICON) {
                        relativeLayoutParams.addRule(14);
                    }
                    relativeLayoutParams.setMargins(relativeLayoutParams.leftMargin, topMargin, relativeLayoutParams.rightMargin, relativeLayoutParams.bottomMargin);
                    this.floorView.setLayoutParams(relativeLayoutParams);
                }
                container.addView(this.floorView);
                // Starts at visibility 8 (View.GONE) until updateVisibility decides otherwise.
                this.floorView.setVisibility(8);
            }
        }
    }

    /**
     * A MallFloor_LinearWithCenterIcon whose canShow() is false stays hidden at any scroll. Any
     * other view becomes visible (0) only when scrollY is strictly greater than the threshold:
     * 4801 against 4800 shows it, 4800 does not.
     */
    public final void updateVisibility(int scrollY) {
        if (this.floorView != null) {
            if (!(this.floorView instanceof MallFloor_LinearWithCenterIcon) || ((MallFloor_LinearWithCenterIcon) this.floorView).canShow()) {
                this.floorView.setVisibility(scrollY > scrollThreshold ? 0 : 8);
            } else {
                this.floorView.setVisibility(8);
            }
        }
    }

    public final void detach() {
        if (this.floorView != null) {
            this.floorView.setVisibility(8);
            // The view is removed only when it still has a parent and a container was recorded.
            if (this.floorView.getParent() != null && this.container != null) {
                this.container.removeView(this.floorView);
            }
            this.floorView = null;
        }
    }
}
