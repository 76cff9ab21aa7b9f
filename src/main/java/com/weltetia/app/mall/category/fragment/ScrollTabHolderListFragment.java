/*
 * Hosts a ListView, forwards its scroll events, tagged with this fragment's mPosition, to the
 * outer holder, and records the first visible row so the scroll can be put back after a pause.
 * Subclasses must assign mListView before onActivityCreated, which installs the forwarder. onPause
 * sets a flag that makes the next onResume restore the recorded row, first installing an adapter
 * from createAdapter if needed.
 */
package com.weltetia.app.mall.category.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

public abstract class ScrollTabHolderListFragment extends ScrollTabHolderFragment {
    private static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK_INT).intValue() < Build.VERSION_CODES.HONEYCOMB;
    protected ListView mListView;
    /**
     * -1 means no position is set, and then addHeaderPadding adds nothing; the value goes out as
     * referrerPosition with every forwarded scroll.
     */
    protected int mPosition = -1;

    private boolean viewDestroyed = false;
    private boolean paused = false;
    /**
     * Both are written by rememberFirstVisibleItem on each scroll and replayed by
     * restoreScrollState; the top is in pixels, e.g. -40 when the first row is scrolled 40px above
     * the list's edge.
     */
    private int firstVisiblePosition = 0;
    private int firstVisibleTop = 0;

    /*****************************************************************************************
     *  一、将位置保存到 Bundle 中
     *****************************************************************************************/
    public final void savePosition(Bundle outState, int position) {
        if (outState != null) {
            outState.putInt("position", position);
        }
    }

    /**
     * Returns -1 when there is no bundle at all; a bundle without the key yields Bundle.getInt's
     * default of 0.
     */
    public final int restorePosition(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return -1;
        } else {
            return savedInstanceState.getInt("position");
        }
    }

    /**
     *******************************************************************************************
     * 二、addHeaderPadding：添加透明的顶部占位 Header
     *******************************************************************************************
     */
    public void addHeaderPadding(int pos) {
        // The padded empty FrameLayout takes up pos pixels at the top of the list.
        if (-1 != mPosition) {
            FrameLayout headerContentLayout = new FrameLayout(getContext());
            headerContentLayout.setPadding(0, pos, 0, 0);
            headerContentLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mListView.addHeaderView(headerContentLayout);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.setOnScrollListener(new ScrollForwarder());
        if (isPreHoneycomb) {
            mListView.setOnTouchListener(new ScrollTabTouchListener(this));
        }
    }

    @Override
    public void scrollToTabOffset(int tabOffset) {
        // Resetting to offset 0 is skipped when row 1 or later is already at the top, so a
        // scrolled list isn't jumped back; otherwise index 1, the first item after one header,
        // goes tabOffset pixels below the top.
        if (0 == tabOffset && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        mListView.setSelectionFromTop(1, tabOffset);
    }

    /**
     * Empty hook run after each forwarded scroll, for subclasses to override.
     */
    @Override
    public void onTabScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int referrerPosition) {
    }

    public class ScrollForwarder implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The holder is optional; recording and the local hook still run without it.
            if (scrollTabHolder != null) {
                scrollTabHolder.onTabScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
            }
            rememberFirstVisibleItem(listView);
            onTabScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
        }
    }

    private void rememberFirstVisibleItem(AbsListView listView) {
        // Null when the list shows no children, so the last recorded values stay.
        View firstVisibleView = listView.getChildAt(0);
        if (null != firstVisibleView) {
            this.firstVisibleTop = firstVisibleView.getTop();
            this.firstVisiblePosition = listView.getFirstVisiblePosition();
        }
    }

    /**
     * 恢复滚动位置时，若 ListView 尚无 Adapter，则使用此处返回的 Adapter
     */
    protected BaseAdapter createAdapter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores only after a pause, not on the first resume, then clears both flags.
        if (paused) {
            restoreScrollState(viewDestroyed);
            paused = false;
            viewDestroyed = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    protected void restoreScrollState(boolean viewDestroyed) {
        BaseAdapter adapter = createAdapter();
        // An adapter is installed only if the list has none, though createAdapter is called every
        // time.
        if (null == mListView.getAdapter() && null != adapter) {
            mListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // E.g. position 5 with top -40 puts item 5's top 40px above the list's top edge.
        mListView.setSelectionFromTop(firstVisiblePosition, firstVisibleTop);
    }
}
