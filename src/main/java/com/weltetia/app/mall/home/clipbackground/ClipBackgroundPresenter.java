/*
 * Keeps clip paths with a parallel list of colours, plus one base colour that the returned
 * ColorDrawable shares. draw paints the paths first, then, with auto clip, the visible children's
 * rectangles in the base colour. The whole canvas is filled only when there are no paths and no
 * usable auto clip.
 */
package com.weltetia.app.mall.home.clipbackground;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints a view's clipped background: each added path in its own colour (the clip colour where
 * none is given) and, with auto clip on, the rectangle of each visible child of the parent;
 * with neither, the whole view.
 */
public class ClipBackgroundPresenter {

    /**
     * Parallel lists: mClipColors at index i is the colour of path i, and both are only ever
     * appended together.
     */
    private final List<Path> mClipPaths = new ArrayList<Path>();
    private final List<Integer> mClipColors = new ArrayList<Integer>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ColorDrawable mBackground = new ColorDrawable();
    /**
     * Base colour for the whole-canvas fill, child rectangles and paths added without a colour;
     * its default 0 is fully transparent.
     */
    private int mColor;
    private boolean mAutoClipChildRect;
    private ViewGroup mParent;

    public void setClipBackgroundColor(@ColorInt int color, boolean isNeedOpenHardWareAttr) {
        mColor = color;
        mBackground.setColor(color);
    }

    public void setIsAutoClipChildRect(boolean isAutoClip, ViewGroup parent) {
        mAutoClipChildRect = isAutoClip;
        mParent = parent;
    }

    public void addClipPath(Path clipPath) {
        // Takes the colour current at this call, so a later setClipBackgroundColor doesn't
        // recolour paths already added.
        addClipPath(clipPath, mColor);
    }

    public void addClipPath(Path clipPath, @ColorInt int color) {
        // Null paths are dropped, which keeps the two lists the same length.
        if (clipPath != null) {
            mClipPaths.add(clipPath);
            mClipColors.add(color);
        }
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void draw(Canvas canvas) {
        // Auto clip with a null parent counts as no auto clip, so without paths it still falls
        // back to the whole-canvas fill.
        if (mClipPaths.isEmpty() && !(mAutoClipChildRect && mParent != null)) {
            canvas.drawColor(mColor);
        }
        for (int i = 0; i < mClipPaths.size(); i++) {
            // The shared paint takes each path's colour in turn, then the base colour for the
            // child rectangles.
            mPaint.setColor(mClipColors.get(i));
            canvas.drawPath(mClipPaths.get(i), mPaint);
        }
        if (mAutoClipChildRect && mParent != null) {
            mPaint.setColor(mColor);
            for (int i = 0; i < mParent.getChildCount(); i++) {
                View child = mParent.getChildAt(i);
                // INVISIBLE and GONE children leave their area unpainted.
                if (child.getVisibility() == View.VISIBLE) {
                    canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mPaint);
                }
            }
        }
    }
}
