package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts of one size stacked in one place, the front one shown: the others wait one layout away, below it
 * (orientation 1) or to its right (0). getViews() lists them front first; currentTab is the front one's place in
 * the order they were added.
 */
public class BabelGradationLinePagerView extends FrameLayout {
    protected final List<ViewGroup> views = new ArrayList<>();
    protected int orientation;
    protected int layoutHeight;
    protected int currentTab;
    protected TabSwipeListener listener;

    public BabelGradationLinePagerView(Context context) {
        super(context);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    /**
     * The floor's id, kept as the view's tag.
     */
    public void setId(String id) {
        setTag(id);
    }

    public void setListener(TabSwipeListener listener) {
        this.listener = listener;
    }

    public List<ViewGroup> getViews() {
        return views;
    }

    public void addLayout(ViewGroup layout, int margin) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(layout, params);
        views.add(layout);
        placeViews();
    }

    /**
     * The distance between two stacked layouts: the layout height, or the pager's width when it turns sideways.
     */
    protected int getOffset() {
        return orientation == 1 ? layoutHeight : getWidth();
    }

    /**
     * The front layout in place, the others one layout away.
     */
    protected void placeViews() {
        for (int i = 0; i < views.size(); i++) {
            float offset = i == 0 ? 0 : getOffset();
            if (orientation == 1) {
                views.get(i).setTranslationY(offset);
            } else {
                views.get(i).setTranslationX(offset);
            }
        }
    }
}
