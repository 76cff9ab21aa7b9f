/*
 * Shows a paged grid of entrance slots, eight per page, in a ViewPager with a row of indicator
 * dots. setItems drives the work: layoutPages derives the page count from the list size, inflates
 * page layouts only when that count changes, and gathers their eight MoreItem slots into one flat
 * list; updateItemVisibility then shows as many slots as there are items, and refreshIndicator
 * brings the dots in line with the page count. MorePagerAdapter serves the prebuilt page views and
 * reads the shared pageCount, so pageCount, pageViews and moreItems must stay in step.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.JDPersonalFragment;
import com.weltetia.app.mall.personel.home.ChannelSelectListener;
import com.weltetia.app.mall.personel.home.view.MoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多入口，分页展示
 */
public class HomeMoreEntranceViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.personal_my_activity_appointmentguide)
    public ImageView appointmentguide;
    @Bind(R.id.personal_home_more_viewpager)
    public ViewPager viewPager;
    @Bind(R.id.personal_main_item_more_adapter_indicator)
    public LinearLayout indicatorLayout;
    @Bind(R.id.more_divide_line)
    public View divider;

    /**
     * Page count last computed by layoutPages; the adapter's getCount and the dot rebuild both
     * read it.
     */
    private int pageCount = 1;
    /**
     * Flat list of the slots on all pages, eight per page in page order, so slot index i sits on
     * page i / 8.
     */
    public List<MoreItem> moreItems = new ArrayList<>();

    /**
     * Inflated page views that the adapter adds and removes; they are reused while the page count
     * stays the same.
     */
    public List<View> pageViews = new ArrayList<>();
    private MorePagerAdapter pagerAdapter;


    private final int indicatorSelectedRes = R.drawable.personal_home_item_more_indicator_icon_selected;
    private final int indicatorNormalRes = R.drawable.personal_home_item_more_indicator_icon_normal;
    private JDPersonalFragment fragment;
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    ChannelSelectListener callback;
    public Context context;
    public HomeMoreEntranceViewHolder(View itemView, JDPersonalFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // ButterKnife must have filled the fields first, because viewPager is null until binding.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Null input is ignored. Pages are laid out before the indicator is refreshed, because
     * refreshIndicator compares against the pageCount that layoutPages has just set.
     */
    public void setItems(List items) {
        if (items != null) {
            layoutPages(items);
            refreshIndicator();
        }
    }

    /**
     * Dots are rebuilt only when their number differs from pageCount, and a rebuild also selects
     * the first dot and moves the pager back to page 0 so dot and page agree. With exactly one
     * page the row is hidden.
     */
    private void refreshIndicator() {
        if (indicatorLayout != null) {
            if (indicatorLayout.getChildCount() != pageCount) {
                indicatorLayout.removeAllViews();
                for (int i = 0; i < pageCount; i++) {
                    View dot = createIndicatorDot(i);
                    indicatorLayout.addView(dot);
                }
                selectIndicator(0);

                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
            if (pageCount == 1) {
                indicatorLayout.setVisibility(View.GONE);
            } else {
                indicatorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void layoutPages(List items) {
        if (items != null) {
            // Only the list's size is used here; the items themselves are not read.
            int itemSize = items.size();

            // 每页 8 个入口
            int tempPageCount = itemSize / 8;
            // Rounds up. For 13 items, 13 / 8 is 1 full page and the 5 left over add an offset of
            // 1, so pageCount is 2; 16 items give exactly 2.
            int offset = itemSize % 8 == 0 ? 0 : 1;
            pageCount = offset + tempPageCount;
            // Pages are inflated only when their count changes. Otherwise the existing slots are
            // reused. Either way the slots' visibility is then updated.
            if (pageViews.size() != pageCount) {
                // Both lists are cleared together so that moreItems holds exactly eight slots for
                // each entry in pageViews.
                pageViews.clear();
                moreItems.clear();
                for (int i = 0; i < pageCount; i++) {
                    View pageView = View.inflate(context, R.layout.personal_home_more_pager_item, null);
                    moreItems.addAll(collectMoreItems(pageView));
                    pageViews.add(pageView);
                    // Only the last page's divider is set. With 13 items the remainder is 5, which
                    // is above 4, so the divider shows; with 12 the remainder is 4 and with 16 it
                    // is 0, so it is made invisible but keeps its space.
                    if (pageCount == i + 1) {
                        int totalRemain = itemSize % 8;
                        View divider = pageView.findViewById(R.id.home_more_pager_item_divider);
                        if (divider != null) {
                            if (totalRemain > 4) {
                                divider.setVisibility(View.VISIBLE);
                            } else {
                                divider.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // A new adapter makes the pager reload its pages from the rebuilt pageViews.
                pagerAdapter = new MorePagerAdapter();
                viewPager.setAdapter(pagerAdapter);
            }
            updateItemVisibility(itemSize);
        }
    }


    /**
     * Builds one square dot with the unselected drawable, sized by the dimension resource. Each
     * dot after the first gets a left margin equal to its width, so the gaps match the dot size.
     */
    private View createIndicatorDot(int index) {
        View view = new View(context);
        view.setBackgroundResource(R.drawable.personal_home_item_more_indicator_icon_normal);

        int size = context.getResources().getDimensionPixelOffset(R.dimen.personal_main_item_more_indicator);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        if (index != 0) {
            params.leftMargin = size;
        }
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Sets the dot at index to the selected drawable and every other dot to the normal one; an
     * index outside the child range leaves all dots normal.
     */
    final void selectIndicator(int index) {
        if (indicatorLayout != null) {
            int count = indicatorLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View indicatorChild = indicatorLayout.getChildAt(i);
                if (index == i) {
                    indicatorChild.setBackgroundResource(indicatorSelectedRes);
                } else {
                    indicatorChild.setBackgroundResource(indicatorNormalRes);
                }
            }
        }
    }

    /**
     * Forwards to the pager adapter; until layoutPages has created one, the call does nothing.
     */
    public void notifyDataSetChanged() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the page's eight slots in id order 1 to 8. That order fixes the flat index used by
     * updateItemVisibility, so index 9 is the second slot of the second page.
     */
    private List<MoreItem> collectMoreItems(View view) {
        List<MoreItem> tmps = new ArrayList<MoreItem>();
        MoreItem one = (MoreItem) view.findViewById(R.id.personal_home_more_1);
        MoreItem two = (MoreItem) view.findViewById(R.id.personal_home_more_2);
        MoreItem three = (MoreItem) view.findViewById(R.id.personal_home_more_3);
        MoreItem four = (MoreItem) view.findViewById(R.id.personal_home_more_4);
        MoreItem five = (MoreItem) view.findViewById(R.id.personal_home_more_5);
        MoreItem six = (MoreItem) view.findViewById(R.id.personal_home_more_6);
        MoreItem seven = (MoreItem) view.findViewById(R.id.personal_home_more_7);
        MoreItem eighth = (MoreItem) view.findViewById(R.id.personal_home_more_8);
        tmps.add(one);
        tmps.add(two);
        tmps.add(three);
        tmps.add(four);
        tmps.add(five);
        tmps.add(six);
        tmps.add(seven);
        tmps.add(eighth);
        return tmps;
    }

    /**
     * Every slot is reset, then slots below itemSize are shown and the rest made INVISIBLE so the
     * grid keeps its shape. With 13 items, indices 0 to 12 show and 13 to 15 on page two are
     * hidden.
     */
    public void updateItemVisibility(int itemSize) {
        int count = moreItems.size();

        for (int i = 0; i < count; i++) {
            MoreItem child = moreItems.get(i);
            child.resetView();
            if (i < itemSize) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.INVISIBLE);
            }
        }

    }


    public void setCallback(ChannelSelectListener callback){
        this.callback = callback;
    }



    /**
     * Serves the already inflated pageViews instead of inflating in instantiateItem, and uses each
     * page's view as its own key.
     */
    class MorePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager only; it stays in pageViews for the next
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View result = null;
            // A position beyond pageViews returns null without adding anything.
            if (position < pageViews.size()) {
                View child = pageViews.get(position);
                container.addView(child);
                result = pageViews.get(position);
            }
            return result;
        }
    }
}
