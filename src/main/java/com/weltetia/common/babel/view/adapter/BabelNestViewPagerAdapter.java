/*
 * Supplies the pages of a nested-scrolling ViewPager, one two-column RecyclerView per product tab.
 * instantiateItem builds each page lazily and pairs it with a BabelTabProductLoader that binds the
 * list and loads its data. Both are cached by position, so a page that is destroyed and shown
 * again is reattached without reloading. The isChildAtTop, scrollChildToTop and getRecyclerAt
 * overrides expose the cached lists to the nesting parent.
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

import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.common.utils.BabelCommonHelper;
import com.weltetia.common.babel.common.utils.BabelMarginDecoration;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.view.view.BabelTabProductLoader;
import com.weltetia.common.babel.view.view.nesting.BabelStaggeredGridLayoutManager;
import com.weltetia.common.babel.view.view.nesting.NestRecyclerView;
import com.weltetia.common.babel.view.view.nesting.NestViewPagerAdapter;
import com.weltetia.common.babelrn.BabelRNManager;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager适配器
 */
public class BabelNestViewPagerAdapter extends NestViewPagerAdapter {
    private Context context;
    private BabelCommonHelper helper;
    private ArrayList<ProductTabEntity> tabs;
    private BabelRNManager rnManager;
    /**
     * Loaders keyed by page position and kept for the adapter's lifetime, so setRnManager can
     * reach every loader created so far.
     */
    private SparseArray<BabelTabProductLoader> productViews = new SparseArray<>();
    /**
     * Page lists keyed by position; destroyItem only detaches them, so entries are never removed
     * here.
     */
    private SparseArray<RecyclerView> recyclerViews;
    private int height;
    private boolean stagger;

    /**
     * The tab list is copied, so later changes to the caller's list do not change getCount(); a
     * null list gives an adapter with no pages.
     */
    public BabelNestViewPagerAdapter(Context context, List<ProductTabEntity> tabs, int height, boolean stagger) {
        this.context = context;
        this.height = height;
        this.stagger = stagger;
        helper = new BabelCommonHelper();
        recyclerViews = new SparseArray<>();
        this.tabs = new ArrayList<>();
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
    }

    /**
     * Only the first non-null manager is kept and later calls are ignored. Loaders that already
     * exist get it here, and loaders built later get it in instantiateItem.
     */
    public void setRnManager(BabelRNManager rnManager) {
        if (rnManager != null && this.rnManager == null) {
            this.rnManager = rnManager;
            int size = productViews.size();
            for (int i=0;i<size;i++) {
                productViews.valueAt(i).setRnManager(rnManager);
            }
        }
    }

    /**
     * Positions past the tab list get an empty title instead of throwing.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        if (position < tabs.size()) {
            title = tabs.get(position).name;
        }
        return title;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView;
        // A cached list is only re-added to the container; its loader is not asked to load again.
        if (recyclerViews.indexOfKey(position) >= 0) {
            recyclerView = recyclerViews.get(position);
        } else {
            recyclerView = new NestRecyclerView(context);
            // Both layout choices use two columns, which the span lookup below relies on.
            recyclerView.setLayoutManager(stagger ? new BabelStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new BabelMarginDecoration(2));
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setFocusable(false);
            BabelTabProductLoader productView;
            if (productViews.indexOfKey(position) >= 0) {
                productView = productViews.get(position);
            } else {
                productView = new BabelTabProductLoader(context, helper, tabs.get(position), height);
                productView.setRnManager(rnManager);
                productViews.put(position, productView);
            }
            // The list is bound before getData() so that loaded data has a view to land in.
            productView.bindRecyclerView(recyclerView);
            productView.getData();
            // Only a GridLayoutManager accepts a span lookup, so this sizing applies to the grid
            // layout; the lookup asks the loader's engine about each row.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(
                        new NestSpanSizeLookup(productView.engine));
            }
            recyclerViews.put(position, recyclerView);
        }
        container.addView(recyclerView);

        return recyclerView;
    }

    /**
     * canScrollVertically with -1 asks whether the list can still scroll up, so false means it
     * sits at its top; a page that was never built counts as at top.
     */
    @Override
    public boolean isChildAtTop(int position) {
        if (recyclerViews.get(position) != null) {
            return !ViewCompat.canScrollVertically(recyclerViews.get(position), -1) ;
        }
        return true;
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

    /**
     * Only detaches the view; the cached list and loader stay for reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public class NestSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        BabelEngine layoutInfo;

        public NestSpanSizeLookup(BabelEngine layoutInfo) {
            this.layoutInfo = layoutInfo;
        }

        /**
         * With two spans, a row the engine flags as two-per-row takes 1 span and shares its line;
         * any other row takes 2 and fills the width.
         */
        @Override
        public int getSpanSize(int position) {
            return layoutInfo.getAdapter().isRowTwo(position) ? 1 : 2;
        }
    }

}
