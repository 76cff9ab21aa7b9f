/*
 * Cycles through an adapter's pages in a FrameLayout while keeping at most two child views.
 * setAdapter builds and binds page 0. Each showNext moves the index on modulo the count, binds the
 * next page into the hidden view, swaps the two references and runs either the Animator pair or
 * the Animation pair, whichever setter was called last. getView is called at most twice per
 * adapter, while onBindView runs for every page shown.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * 翻转轮播：只用两个子 View（当前页与下一页）轮流复用，由适配器按序号绑定。showNext 把下一页绑定到
 * 另一个 View 上，用进出动画（View 动画或属性动画）切过去，最后一页之后回到第一页。
 */
public class RecyclerViewFlipper extends FrameLayout {

    private FlipperAdapter mAdapter;
    private int mCurrentIndex = 0;
    private View mCurrentView;
    private View mOtherView;
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private Animator mInAnimator;
    private Animator mOutAnimator;

    public RecyclerViewFlipper(Context context) {
        super(context);
    }

    /**
     * 换适配器后从第一页开始显示。
     */
    public void setAdapter(FlipperAdapter adapter) {
        // Both old pages are dropped; with a null or empty adapter the flipper stays blank and
        // showNext does nothing.
        removeAllViews();
        mAdapter = adapter;
        mCurrentIndex = 0;
        mCurrentView = null;
        mOtherView = null;
        if (adapter != null && adapter.getCount() > 0) {
            mCurrentView = adapter.getView(0, this);
            adapter.onBindView(mCurrentView, 0);
            addView(mCurrentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** 翻页用 View 动画，代替属性动画 */
    public void setInOutAnimation(Animation in, Animation out) {
        mInAnimation = in;
        mOutAnimation = out;
        mInAnimator = null;
        mOutAnimator = null;
    }

    /** 翻页用属性动画（目标是进出的页），代替 View 动画 */
    public void setInOutAnimator(Animator in, Animator out) {
        mInAnimator = in;
        mOutAnimator = out;
        mInAnimation = null;
        mOutAnimation = null;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * 翻到下一页；不足两页时不动。
     */
    public void showNext() {
        if (mAdapter == null || mAdapter.getCount() < 2 || mCurrentView == null) {
            return;
        }
        // Wraps after the last page: with 3 pages, index 2 becomes (2 + 1) % 3 = 0.
        mCurrentIndex = (mCurrentIndex + 1) % mAdapter.getCount();
        // The second view is created lazily on the first flip and reused after that; like any
        // reused view it is bound again below.
        if (mOtherView == null) {
            mOtherView = mAdapter.getView(mCurrentIndex, this);
            addView(mOtherView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        View in = mOtherView;
        View out = mCurrentView;
        // Binding before the swap keeps mCurrentView holding the page at mCurrentIndex and leaves
        // mOtherView as the view to recycle on the next flip.
        mAdapter.onBindView(in, mCurrentIndex);
        mCurrentView = in;
        mOtherView = out;
        // Raised so the incoming page draws above the outgoing one during the transition.
        in.bringToFront();
        in.setVisibility(VISIBLE);
        if (mInAnimator != null && mOutAnimator != null) {
            // The out page stays, turned edge-on by its animator, under the in page.
            mInAnimator.cancel();
            mOutAnimator.cancel();
            mInAnimator.setTarget(in);
            mOutAnimator.setTarget(out);
            mOutAnimator.start();
            mInAnimator.start();
            return;
        }
        // With View animations the out page is hidden at once instead of staying under the in
        // page.
        if (mInAnimation != null) {
            in.startAnimation(mInAnimation);
        }
        if (mOutAnimation != null) {
            out.startAnimation(mOutAnimation);
        }
        // A gone child still draws while its animation runs.
        out.setVisibility(GONE);
    }

    /**
     * 翻转轮播的页：按序号建页、绑定页。
     */
    public abstract static class FlipperAdapter {

        /**
         * Creates a page view for an index; the flipper calls it only for the first page and for
         * the one extra view it needs.
         */
        public abstract View getView(int index, ViewGroup parent);

        public abstract void onBindView(View view, int index);

        public abstract int getCount();
    }
}
