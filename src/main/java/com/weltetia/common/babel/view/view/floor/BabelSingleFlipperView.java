package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A pager of stacked layouts that flips on its own: while its floor's tab is the current one, every three seconds
 * the front layout moves out, up (or left), and the next moves in; the one that left waits behind the others, and
 * the listener hears the new front.
 */
public class BabelSingleFlipperView extends BabelGradationLinePagerView implements Runnable {
    static final long FLIP_DELAY = 3000;
    static final long FLIP_DURATION = 500;
    private boolean isCurrentTab;

    public BabelSingleFlipperView(Context context) {
        super(context);
    }

    public void setCurrentTab(boolean isCurrentTab) {
        this.isCurrentTab = isCurrentTab;
        if (isCurrentTab) {
            startAnim();
        } else {
            removeCallbacks(this);
        }
    }

    public void startAnim() {
        removeCallbacks(this);
        if (isCurrentTab && views.size() > 1) {
            postDelayed(this, FLIP_DELAY);
        }
    }

    /**
     * After a change of size: the layouts go back to their places and the flips start again.
     */
    public void reSetAnimUpdate() {
        placeViews();
        startAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (views.size() < 2) {
            return;
        }
        ViewGroup front = views.remove(0);
        ViewGroup next = views.get(0);
        views.add(front);
        currentTab = (currentTab + 1) % views.size();
        int offset = getOffset();
        Runnable flipped = new Runnable() {
            @Override
            public void run() {
                placeViews();
                if (listener != null) {
                    listener.onTabSwipe(BabelSingleFlipperView.this, currentTab);
                }
            }
        };
        if (orientation == 1) {
            front.animate().translationY(-offset).setDuration(FLIP_DURATION).withEndAction(flipped);
            next.animate().translationY(0).setDuration(FLIP_DURATION);
        } else {
            front.animate().translationX(-offset).setDuration(FLIP_DURATION).withEndAction(flipped);
            next.animate().translationX(0).setDuration(FLIP_DURATION);
        }
        startAnim();
    }
}
