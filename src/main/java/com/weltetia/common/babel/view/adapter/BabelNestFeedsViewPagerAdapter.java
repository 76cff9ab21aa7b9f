/*
 * Backs a swipeable pager where each page is a nested two-column RecyclerView that shows one tab's
 * floors through a MultiFloorAdapter. Page views and their adapters are cached by page position,
 * so destroyItem only detaches a view and instantiateItem reattaches the cached one. One view pool
 * helper is shared by all pages, and an RN manager set later is passed to every adapter already
 * created. The top checks and scroll calls read the same cache for the nested scrolling parent.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.BabelCommonHelper;
import com.weltetia.common.babel.common.utils.BabelMarginDecoration;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.floor.WuXianMultiFloorEntity;
import com.weltetia.common.babel.view.view.multi.MultiFloorAdapter;
import com.weltetia.common.babel.view.view.nesting.BabelStaggeredGridLayoutManager;
import com.weltetia.common.babel.view.view.nesting.NestRecyclerView;
import com.weltetia.common.babel.view.view.nesting.NestViewPagerAdapter;
import com.weltetia.common.babelrn.BabelRNManager;

import java.util.ArrayList;

/**
 * 页面左右滑动的Adapter
 */
public class BabelNestFeedsViewPagerAdapter extends NestViewPagerAdapter {

    private Context context;
    private SparseArray<MultiFloorAdapter> viewAdapters = new SparseArray<>();
    /**
     * Each page's view stays here for the life of the adapter, including after destroyItem.
     */
    private SparseArray<RecyclerView> recyclerViews;// scrollChildToTop时需要，与viewAdapters中的key值相同
    private ArrayList<ProductTabEntity> tabs; //页面滑动tab
    private FloorEntity mFloorEntity;
    /**
     * One helper shared by every page adapter.
     */
    private BabelCommonHelper sharedViewPool;
    private int height;
    private boolean stagger;
    private BabelRNManager babelRNManager;

    public BabelNestFeedsViewPagerAdapter(Context context, FloorEntity floorEntity, int height, boolean stagger) {
        super();
        this.context = context;
        this.mFloorEntity = floorEntity;
        this.height = height;
        this.stagger = stagger;
        sharedViewPool = new BabelCommonHelper();
        recyclerViews = new SparseArray<>();
        tabs = new ArrayList<>();

        // The tab list is copied, so the page count is fixed at construction.
        if (floorEntity.tabList != null) {
            tabs.addAll(floorEntity.tabList);
        }
    }

    /**
     * Takes effect only once: a null manager, or one after the first, is ignored. Adapters made
     * later get it at creation.
     */
    public void setRNManager(BabelRNManager babelRNManager) {
        if (babelRNManager == null || this.babelRNManager != null) {
            return;
        }

        this.babelRNManager = babelRNManager;
        int count = viewAdapters.size();
        for (int i = 0; i < count; i++) {
            viewAdapters.valueAt(i).setRNManager(babelRNManager);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the tab list gets an empty title.
        return position < tabs.size() ? tabs.get(position).name : "";
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RecyclerView recyclerView;

        // A cached page is reused as it is, keeping its scroll state and adapter.
        if (recyclerViews.indexOfKey(position) >= 0) {
            recyclerView = recyclerViews.get(position);
        } else {
            recyclerView = new NestRecyclerView(context);
            RecyclerView.LayoutManager layoutManager;

            // Both choices use two columns, either staggered or as a regular grid.
            if (stagger) {
                layoutManager = new BabelStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else {
                layoutManager = new GridLayoutManager(context, 2);
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new BabelMarginDecoration(2));
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setFocusable(false);

            MultiFloorAdapter viewAdapter;

            if (viewAdapters.indexOfKey(position) >= 0) {
                viewAdapter = viewAdapters.get(position);
            } else {
                viewAdapter = new MultiFloorAdapter(context, sharedViewPool, getFloorEntity(position), height);
                viewAdapter.setRNManager(babelRNManager);
                viewAdapters.put(position, viewAdapter);
            }
            viewAdapter.attachRecyclerView(recyclerView);
            // Only a regular grid takes a span lookup, so two-column rows there share one line.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new NestSpanSizeLookup(viewAdapter.rowHelper));
            }

            recyclerViews.put(position, recyclerView);
        }

        container.addView(recyclerView);
        return recyclerView;
    }

    /**
     * A WuXianMultiFloorEntity supplies the nested floor for this page. Any other floor yields an
     * empty FloorEntity that carries only the page info.
     */
    private FloorEntity getFloorEntity(int position) {
        FloorEntity entity;
        if (mFloorEntity instanceof WuXianMultiFloorEntity) {
            entity = ((WuXianMultiFloorEntity) mFloorEntity).getNestFloorEntity(position);
        } else {
            entity = new FloorEntity();
            entity.p_babelPageInfo = mFloorEntity.p_babelPageInfo;
        }
        return entity;
    }

    public class NestSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        BabelEngine rowHelper;

        public NestSpanSizeLookup(BabelEngine rowHelper) {
            this.rowHelper = rowHelper;
        }

        @Override
        public int getSpanSize(int position) {
            boolean isRowTwo = rowHelper.getAdapter().isRowTwo(position);
            // A two-column row takes 1 of the 2 spans (half width); every other row takes the full
            // width.
            return isRowTwo ? 1 : 2;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the cached RecyclerView and adapter are kept for reuse.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Scrolls the given page to the top, then marks every cached page whose adapter is a
     * BabelModuleMultiAdapter for relayout and rebinds it.
     */
    public void refreshPage(int position) {
        if (recyclerViews == null) {
            return;
        }

        scrollChildToTop(position);
        for (int i = 0; i < recyclerViews.size(); i++) {
            RecyclerView.Adapter adapter = recyclerViews.valueAt(i).getAdapter();

            if (adapter instanceof BabelModuleMultiAdapter) {
                ((BabelModuleMultiAdapter) adapter).markNeedRelayout();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean isChildAtTop(int position) {
        // A page with no cached view counts as at the top. Direction -1 checks whether the page
        // can still scroll up.
        return recyclerViews.get(position) == null || !ViewCompat.canScrollVertically(recyclerViews.get(position), -1);
    }

    @Override
    public void scrollChildToTop(int position) {
        if (recyclerViews.get(position) != null) {
            recyclerViews.get(position).scrollToPosition(0);
        }
    }

    @Override
    public RecyclerView getRecyclerAt(int position) {
        return recyclerViews.get(position);
    }
}
