/*
 * Shows a horizontal pager floor of NByNEntity pages, in one of two page layouts chosen by style.
 * getLastFloorId inflates the floor once, then binds data on every call. bindData builds dataList
 * through loadDataList and attaches a fresh adapter, transformer and page listener. With three or
 * more pages, dataList is padded at both ends for a carousel, and the pager starts at index 1.
 * Both adapters read the shared dataList and fill the shared imageViews array, and
 * ScalePageTransformer shrinks pages as they move away from the centre.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.channel.presenter.ModulePresenter;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.NByNEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelFloor_nByn extends ChannelBaseFloor {

    private final static int bannerHeight = DPIUtil.getWidthByDesignValue720(130);
    private final static int bannerWidth = DPIUtil.getWidthByDesignValue720(576);
    private final static int indicatorMargin = DPIUtil.getWidthByDesignValue720(20);

    private final static int imageCount = DPIUtil.getWidthByDesignValue720(4);

    public PagerAdapter pagerAdapter;
    public ViewPager mViewPager;

    TextView pageIndicator;

    /**
     * Number of real pages, capped at five, before any carousel padding; it is shown in the "1/n"
     * indicator.
     */
    int pageCount;
    /**
     * True only when pageCount is greater than two; this turns on the padded list, the start index
     * of 1 and the offscreen limit.
     */
    boolean isCarousel;
    private String mStyle;

    /**
     * Page width as a fraction of the pager width, giving each page 310dp. For example, on a 1080
     * px screen at density 3, 310dp is 930 px, so the ratio is about 0.86 and neighbouring pages
     * peek in at the sides.
     */
    private float pageWidthRatio = DPIUtil.dip2px(310) * 1.0f / DPIUtil.getWidth();

    /**
     * Rebuilt by loadDataList on each bind; both adapters index into it directly, so it must not
     * change while a pager is showing it.
     */
    List<NByNEntity> dataList = new ArrayList<>();

    /**
     * Reused for every page in turn; instantiateItem repoints these four slots at the current
     * page's thumbnails just before it loads images into them.
     */
    private SimpleDraweeView imageViews[] = new SimpleDraweeView[4];
    private int imageIds[] = new int[]{R.id.fresco_img1, R.id.fresco_img2, R.id.fresco_img3, R.id.fresco_img4};

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    protected ModulePresenter createPresenterImpl() {
        return null;
    }

    public ChannelFloor_nByn(Context context) {
        super(context);
    }

    public ChannelFloor_nByn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFloor_nByn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getMinItemCount() {
        return 1;
    }

    @Override
    protected ChannelBaseFloor createFloor(String style, int anchorId) {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity entity, int anchorId) {
        List<NByNEntity> nBynList = entity.nBynList;
        mStyle = entity.style;
        // The floor view takes the id anchorId + 1, so finding that id means an earlier bind
        // already inflated it and only the data needs refreshing.
        View view = findViewById(anchorId + 1);
        if (view != null) {
            bindData(nBynList, view);
            if (isItemCountValid(dataList)) {
                anchorId++;
            }
        } else {
            // mViewPager and pageIndicator must be assigned before bindData, because bindData and
            // loadDataList use them directly.
            view = LayoutInflater.from(getContext()).inflate(R.layout.channel_nbyn_floor, this, false);
            mViewPager = (ViewPager) view.findViewById(R.id.channel_nbyn_viewpager);
            pageIndicator = (TextView) view.findViewById(R.id.channel_nbyn_right_bottom_tv);
            bindData(nBynList, view);
            // The view is added only when the data passes the count check; otherwise it stays
            // detached and the anchor is returned unchanged.
            if (isItemCountValid(dataList)) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = null;
                // The inflated view has no RelativeLayout params when inflated without attaching,
                // so new wrap-content params are created. Params of any other type are left
                // untouched.
                if (lp == null) {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (lp instanceof RelativeLayout.LayoutParams) {
                    layoutParams = (RelativeLayout.LayoutParams) lp;
                }
                if (layoutParams != null) {
                    // An anchor of 0 means there is nothing to sit below, so no BELOW rule is
                    // added.
                    if (anchorId != 0) layoutParams.addRule(RelativeLayout.BELOW, anchorId);
                    view.setLayoutParams(layoutParams);
                }
                // Pre-increment gives the view its id and also advances the returned anchor in one
                // step.
                view.setId(++anchorId);
                addView(view);
            }
        }
        return anchorId;
    }

    /**
     * Hides the view, the pager and the indicator when the data fails the count check; otherwise
     * it installs a new adapter each time instead of updating the old one.
     */
    private synchronized void bindData(List<NByNEntity> nByNList, View view) {
        loadDataList(nByNList);
        if (!isItemCountValid(dataList)) {
            clean();
            view.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
        } else {
            // Style "002" uses single-image pages; every other style uses pages with a slogan and
            // four thumbnails.
            if ("002".equals(mStyle)) {
                pagerAdapter = new ViewPagerAdapterStyle_002(dataList);
                mViewPager.setAdapter(pagerAdapter);
                // In carousel mode dataList has pageCount + 3 entries, at most 8, so the limit is
                // always applied. For example, 3 pages give 6 entries and a limit of 4, which
                // keeps the padded copies laid out around the current page.
                if (isCarousel && dataList.size() < 13) mViewPager.setOffscreenPageLimit(dataList.size() - 2);
                mViewPager.setPageTransformer(true, new ScalePageTransformer());
                // Index 1 holds the first real entry, because index 0 is the copy of the last one.
                if (isCarousel) mViewPager.setCurrentItem(1);
                mViewPager.setOnPageChangeListener(new NBynPagerListener(this));
            } else {
                pagerAdapter = new ViewPagerAdapterStyle_001(dataList);
                mViewPager.setAdapter(pagerAdapter);
                if (isCarousel && dataList.size() < 13) mViewPager.setOffscreenPageLimit(dataList.size() - 2);
                mViewPager.setPageTransformer(true, new ScalePageTransformer());
                if (isCarousel) mViewPager.setCurrentItem(1);
                mViewPager.setOnPageChangeListener(new NBynPagerListener(this));
            }
        }
    }

    /**
     * Styles other than "002" keep only entries with at least four images, because each page fills four
     * thumbnails. The list is capped at five. With three or more entries it is padded as last, all
     * entries, first, second; for example A,B,C becomes C,A,B,C,A,B.
     */
    private void loadDataList(List<NByNEntity> nByNList) {
        // Cleared first, so the list holds only this bind's entries.
        dataList.clear();

        List<NByNEntity> midNList = new ArrayList<NByNEntity>();
        // Reset on every call, so a null input list leaves the carousel off and dataList empty.
        isCarousel = false;
        if (nByNList != null) {

            NByNEntity headNItem = new NByNEntity();
            NByNEntity tailNItem = new NByNEntity();

            // For style "002", every entry is kept, even one without images.
            if (!"002".equals(mStyle)) {
                for (int i = 0; i < nByNList.size(); i++) {
                    if (nByNList.get(i).imgList != null && nByNList.get(i).imgList.length >= 4) {
                        midNList.add(nByNList.get(i));
                    }
                }
            } else {
                for (int i = 0; i < nByNList.size(); i++) {
                    midNList.add(nByNList.get(i));
                }
            }

            // For example, seven entries become the first five, so pageCount is 5.
            if (midNList.size() > 5) {
                midNList = new ArrayList<NByNEntity>(midNList.subList(0, 5));
            }

            pageCount = midNList.size();
            pageIndicator.setText("1/" + pageCount);
            // One or two pages are shown as they are, without padding.
            if (pageCount > 2) isCarousel = true;

            for (int i = 0; i < pageCount; i++) {
                NByNEntity item = midNList.get(i);
                if (item != null) {
                    dataList.add(item);
                    if (i == 0) {
                        headNItem = item;
                        tailNItem = item;
                    }
                    if (1 == i) tailNItem = item;
                    // The last real entry is inserted at the front once the loop reaches it.
                    if (i == pageCount - 1 && isCarousel) dataList.add(0, item);
                }
            }
            // Appends copies of the first and second entries after the real last one, completing
            // the padding at the tail.
            if (isCarousel) {
                dataList.add(headNItem);
                dataList.add(tailNItem);
            }
        }
    }

    /**
     * Expects at least four URLs and four bound image views; loadDataList's filter guarantees the
     * four URLs for non-"002" styles.
     */
    private void displayImages(String urls[] ) {
        for (int i = 0; i < 4; i++) {
            JDImageUtils.displayImage(urls[i], imageViews[i]);
        }
    }

    /**
     * Null or empty URLs are skipped entirely, leaving whatever the view showed before.
     */
    private void loadRoundImage(SimpleDraweeView view, String url) {

        if (url == null || url.isEmpty()) return;

        // The white overlay fills the clipped corners, so the rounded image blends with a white
        // background.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setOverlayColor(Color.WHITE);
        view.getHierarchy().setRoundingParams(roundingParams);
        JDImageUtils.displayImage(url, view);
    }


    /**
     * Page adapter for non-"002" styles: each page shows a rounded backdrop image, a slogan and
     * four thumbnails.
     */
    public class ViewPagerAdapterStyle_001 extends PagerAdapter {
        private List<NByNEntity> itemList = new ArrayList<>();

        public ViewPagerAdapterStyle_001(List<NByNEntity> nByNList) {
            if (nByNList != null) itemList.addAll(nByNList);
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container instanceof ViewPager) {
                ((ViewPager) container).removeView((View) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
            // instead of keeping stale views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Reads the outer dataList rather than itemList; the two hold the same entries because
            // the adapter is built from dataList.
            NByNEntity nByNItem = dataList.get(position);

            // A page view's id is set to its position, so a view still in the container for this
            // position is reused with its holder.
            View item = container.findViewById(position);

            DetailHolder holder;
            if (item == null) {
                item = ImageUtil.inflate(R.layout.channel_nbyn_floor_detail, null);
                holder = new DetailHolder();

                holder.img = (SimpleDraweeView) item.findViewById(R.id.channel_nbyn_item_backImg);
                holder.sloganView = (TextView) item.findViewById(R.id.channel_nbyn_item_slogan_text);
                holder.imageList = (RelativeLayout) item.findViewById(R.id.channel_nbyn_item_imglists);

                item.setId(position);
                item.setTag(holder);
            } else {
                holder = (DetailHolder) item.getTag();
            }

            // Repoints the shared thumbnail slots at this page's views before displayImages fills
            // them.
            for (int i = 0; i < 4; i++) {
                imageViews[i] = (SimpleDraweeView) item.findViewById(imageIds[i]);
            }
            displayImages(nByNItem.imgList);
            loadRoundImage(holder.img, nByNItem.img);
            String slogan = nByNItem.slogan;
            // An empty slogan falls back to a fixed default text.
            if (TextUtils.isEmpty(slogan)) {
                slogan = "精选促销";
            }
            holder.sloganView.setText(slogan);
            if (container instanceof ViewPager) {
                ((ViewPager) container).addView(item);
            }
            setOnClickListener(item, nByNItem.jump);
            return item;
        }


        /**
         * A single page fills the whole pager; otherwise each page uses the 310dp ratio, so its
         * neighbours show at the edges.
         */
        @Override
        public float getPageWidth(int position) {
            return getCount() == 1 ? 1 : pageWidthRatio;
        }
    }

    /**
     * Page adapter for style "002": each page shows only a rounded image with a click target.
     */
    public class ViewPagerAdapterStyle_002 extends PagerAdapter {
        private List<NByNEntity> itemList = new ArrayList<>();

        public ViewPagerAdapterStyle_002(List<NByNEntity> nByNList) {
            if (nByNList != null) itemList.addAll(nByNList);
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container instanceof ViewPager) {
                ((ViewPager) container).removeView((View) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            NByNEntity nByNItem = dataList.get(position);

            View item = container.findViewById(position);

            ImageHolder holder;
            if (item == null) {
                item = ImageUtil.inflate(R.layout.channel_nbyn_floor_no_child, null);
                holder = new ImageHolder();

                holder.img = (SimpleDraweeView) item.findViewById(R.id.channel_nbyn_item_backImg);

                item.setId(position);
                item.setTag(holder);
            } else {
                holder = (ImageHolder) item.getTag();
            }

            // The rounding is reapplied on every instantiate, including when a page view is
            // reused.
            loadRoundImage(holder.img, nByNItem.img);

            if (container instanceof ViewPager) {
                ((ViewPager) container).addView(item);
            }
            setOnClickListener(item, nByNItem.jump);
            return item;
        }


        @Override
        public float getPageWidth(int position) {
            return getCount() == 1 ? 1 : pageWidthRatio;
        }
    }

    public static class DetailHolder {
        public SimpleDraweeView img;
        public TextView sloganView;
        public RelativeLayout imageList;
    }

    public static class ImageHolder {
        public SimpleDraweeView img;
    }

    /**
     * Scale stays at 1 for pages whose centre is within half a page of the middle. Between half a
     * page and a full page it falls linearly to 0.9, and beyond that it holds at 0.9.
     */
    private static class ScalePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {    // [-infinity,-1)
                // This page is way off-screen to the left.
                page.setScaleX(0.9f);
                page.setScaleY(0.9f);

            } else if (position >= -1 && position < -0.5) {  // [-1,-0.5)
                // For example, position -0.75 gives 0.9 + 0.25 / 5 = 0.95, and -0.5 gives exactly
                // 1, which matches the middle band.
                page.setScaleX(0.9f + (1 + position) / 5);
                page.setScaleY(0.9f + (1 + position) / 5);

            } else if (position >= -0.5 && position <= 0.5) {   // [-0.5,0.5]
                page.setScaleX(1);
                page.setScaleY(1);

            } else if (position >= 0.5 && position < 1) {    // [0.5,1)
                // For example, position 0.75 gives 1 - 0.25 / 5 = 0.95, and position 1 gives 0.9,
                // which matches the off-screen value.
                page.setScaleX(1 - (position - 0.5f) / 5);
                page.setScaleY(1 - (position - 0.5f) / 5);

            } else if (position >= 1) {  // [1,+infinity]
                // This page is way off-screen to the right.
                page.setScaleX(0.9f);
                page.setScaleY(0.9f);
            }
        }
    }

}
