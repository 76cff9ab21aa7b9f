/*
 * Grid layout manager whose smooth scrolls run through a SnappySmoothScroller that centers the
 * target item, rather than through the default scroller.
 */
package com.weltetia.common.babel.view.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;

import com.weltetia.common.babel.view.view.SnappySmoothScroller;
import com.weltetia.jdsdk.utils.DPIUtil;

class SnappyGridLayoutManager extends GridLayoutManager {
    final BabelModuleFragment fragment;

    SnappyGridLayoutManager(BabelModuleFragment parent, Context activity, int columns){
        // columns becomes the span count that ModuleSpanSizeLookup reads for full-width rows.
        super(activity, columns);
        fragment = parent;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        // Builds a new scroller for each call, with center snapping, a decelerating curve, 200 for
        // both durations, upward centering disabled and a 30 dp offset converted to pixels, bound
        // to the RecyclerView's context.
        startSmoothScroll(new SnappySmoothScroller.Builder()
                .setSnapMode(SnappySmoothScroller.SnapPreference.CENTER)
                .setTargetPosition(position)
                .setInterpolator(new DecelerateInterpolator())
                .setLongDuration(200)
                .setDuration(200)
                .setAllowCenterScrollUp(false)
                .setCenterOffset(DPIUtil.dip2px(30.0f))
                .build(recyclerView.getContext()));
    }
}
