/*
 * Couples a collapsing header view with a ViewPager of scrollable lists and a tab strip. Each
 * page's list reports scrolls through onScroll; only the current page moves the header, by
 * translationY on API 11 and up or by scrollTo with headerTranslation below it. When the pager is
 * dragged or a page is selected, the incoming page's ScrollTabHolder receives the header's visible
 * height through setHeaderOffset so its list lines up. setHeader, bindTabStrip and bindViewPager
 * must all run before paging or scrolling starts, because the callbacks use their fields without
 * null checks.
 */
package com.weltetia.app.mall.category.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.weltetia.app.mall.category.adapter.ScrollTabHolderPagerAdapter;
import com.weltetia.app.mall.category.model.CategoryConstants;
import com.weltetia.common.widget.PagerSlidingTabStrip;

@SuppressLint("NewApi")
public class ParallaxHeaderHelper implements ViewPager.OnPageChangeListener, NestedViewPager.AdapterSetListener, ScrollTabHolder {
    /**
     * View.setTranslationY exists only from API 11, so older devices fall back to scrolling the
     * header's content.
     */
    private static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK_INT) < 11;
    private static final int offscreenPageLimit = 4;
    /**
     * Reset to FROM_SLIDE_REFRESH after each reported selection, so a tab click must set it before
     * the page changes.
     */
    public static int pageChangeSource = CategoryConstants.FROM_SLIDE_REFRESH;


    // //states
    private boolean isHeaderSticky = true;
    /**
     * Header offset in pixels used only on pre-Honeycomb devices.
     */
    private int headerTranslation = 0;
    /**
     * Becomes 1 once a list's first child has zero height and stays 1 on later calls, since
     * nothing resets it.
     */
    private int headerItemOffset = 0;
    private PageSelectListener pageSelectListener = null;;

    // ///header heigth and min height
    private int mHeaderHeight, mMinHeaderTranslation;

    private TextView scrollPositionText;

    private View headerView;
    private PagerSlidingTabStrip tabStrip;
    private NestedViewPager viewPager;
    private ScrollTabHolderPagerAdapter pagerAdapter;

    public void setHeader(View view, int headerHeight) {
        this.headerView = view;
        this.mHeaderHeight = headerHeight;
    }

    public void bindTabStrip(PagerSlidingTabStrip tabStrip,int tabStripHeight, boolean isHeaderSticky) {
        this.tabStrip = tabStrip;
        this.tabStrip.setTabClickListener(new HeadSingleBannerClickListenerAlt(this));
        this.tabStrip.setOnPageChangeListener(this);
        // Negative lower bound for a sticky header's translation; e.g. a 48 px strip lets the
        // header move up at most 48 px.
        this.mMinHeaderTranslation = -tabStripHeight;
        this.isHeaderSticky = isHeaderSticky;
    }

    public void bindViewPager(NestedViewPager viewPager, ScrollTabHolderPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.viewPager.setOffscreenPageLimit(offscreenPageLimit);
        this.pagerAdapter= adapter;
        pagerAdapter.setScrollTabHolder(ParallaxHeaderHelper.this);
        // Checked before setAdapter replaces it; an already present adapter gets an explicit
        // refresh afterwards.
        boolean hasAdapter = this.viewPager.getAdapter() != null;
        this.viewPager.setAdapter(adapter);
        this.viewPager.setAdapterSetListener(this);
        if (hasAdapter) {
            adapter.notifyDataSetChanged();
        }
    }
    public void setScrollPositionText(TextView scrollPositionText) {
        this.scrollPositionText = scrollPositionText;
    }


    @Override
    public void onAdapterSet() {
        tabStrip.setViewPager(viewPager);
    }

    // implement viewpager listener
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs only while the pager is actually moving; zero offset means a page is fully settled.
        if (positionOffsetPixels > 0) {
            int currentItem = viewPager.getCurrentItem();

            SparseArrayCompat<ScrollTabHolder> scrollTabHolders = pagerAdapter.getScrollTabHolders();
            ScrollTabHolder currentHolder;

            // Dragging back makes position the incoming page; otherwise the incoming page is
            // position + 1.
            if (position < currentItem) {
                currentHolder = scrollTabHolders.valueAt(position);
            } else {
                currentHolder = scrollTabHolders.valueAt(position + 1);
            }


            if (isPreHoneycomb) {
                // Visible header height from the scroll offset; postInvalidate forces a redraw
                // because scrollTo alone is not used here.
                currentHolder.setHeaderOffset(headerView.getHeight() - headerTranslation);
                headerView.postInvalidate();
            } else {
                // translationY is zero or negative, so e.g. a 300 px header moved by -48 gives an
                // offset of 252.
                currentHolder.setHeaderOffset((int) (headerView.getHeight() + headerView.getTranslationY()));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    	// The source is reset only when a listener is present.
    	if(pageSelectListener!=null){
    		pageSelectListener.onPageSelectSource(position,pageChangeSource);
        	pageChangeSource = CategoryConstants.FROM_SLIDE_REFRESH;
    	}
    	
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = pagerAdapter.getScrollTabHolders();
        // Gives the newly selected page the current header offset so its list starts below the
        // visible header.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        if (currentHolder != null) {   
            if (isPreHoneycomb) {
                currentHolder.setHeaderOffset(headerView.getHeight() - headerTranslation);
                headerView.postInvalidate();
            } else {
                currentHolder.setHeaderOffset((int) (headerView.getHeight() + headerView.getTranslationY()));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Scrolls of offscreen pages, such as those caused by setHeaderOffset, do not move the
        // header.
        if (viewPager.getCurrentItem() == pagePosition) {
            int scrollY = computeScrollY(view);
            if (isPreHoneycomb) {
                if (isHeaderSticky) {
                    // Equals min(scrollY, strip height); with a 48 px strip, scrollY 100 gives 48
                    // and scrollY 20 gives 20.
                    headerTranslation = -Math.max(-scrollY, mMinHeaderTranslation);
                } else {
                    headerTranslation = scrollY;
                }
                if (scrollPositionText != null) {
                    scrollPositionText.setText(String.valueOf(scrollY));
                }
                headerView.scrollTo(0, headerTranslation);
                headerView.postInvalidate();
            } else {
                if (scrollPositionText != null) {
                    scrollPositionText.setText(String.valueOf(scrollY));
                }
                if (isHeaderSticky) {
                    // Clamped at mMinHeaderTranslation so the header stops moving; without
                    // stickiness it follows the list fully.
                    headerView.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
                } else {
                    headerView.setTranslationY(-scrollY);
                }
            }
        }
    }

    /**
     * The helper never receives offsets itself; it implements ScrollTabHolder only to get
     * onScroll.
     */
    @Override
    public void setHeaderOffset(int headerOffset) {
    }

    /**
     * Estimates the list's scroll distance from the first visible child, assuming all rows share
     * that child's height.
     */
    public int computeScrollY(AbsListView view) {
        int itemCount = 0;
        View child = view.getChildAt(0);
        int top = 0;
        int scrollY = 0;
        if (child != null) {
            // 首个子项高度为0时改用第二个子项计算
            if (child.getHeight() == 0) {
                child = view.getChildAt(1);
                if (child == null) {
                    return 0;
                }
                headerItemOffset = 1;
            }

            int firstVisibleItem = view.getFirstVisiblePosition();
            // Subtracts the skipped zero-height row from the position only when the list has
            // reached it.
            if (firstVisibleItem >= headerItemOffset) {
                firstVisibleItem -= headerItemOffset;
            }
            top = child.getTop();
            // The header height is added once as soon as the first row has scrolled past.
            itemCount = firstVisibleItem >= 1 ? 1 : 0;

            // With offset 0, first visible 3, top -20, row height 100 and header 200: 20 + 300 +
            // 200 = 520; at position 0 it is just 20.
            scrollY = -top + firstVisibleItem * child.getHeight() + itemCount * mHeaderHeight;
        }
        return scrollY;
    }
    
    public void setPageSelectListener(PageSelectListener listener){
    	this.pageSelectListener = listener;
    }
    
    /**
     * Receives the selected page and the pageChangeSource code that was in effect when it was
     * selected.
     */
    public interface PageSelectListener{
    	public void onPageSelectSource(int position,int flag);
    }
}
