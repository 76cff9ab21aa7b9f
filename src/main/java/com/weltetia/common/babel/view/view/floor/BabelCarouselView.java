/*
 * Shows a floor of advertisement pictures as a horizontally swiping carousel over a background
 * image, with a point indicator below it. The constructor inflates the layout and wires the
 * ViewPager to an adapter, a page transformer and a page-change listener. Each of the three is
 * built with this view, so it can read package-visible fields such as picList, pageWidthRatio and
 * floorChanged. Each update copies the entity's ads into picList, refreshes the adapter and
 * indicator, and jumps to a central page.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelCarouselIndicator;

import java.util.ArrayList;
import java.util.List;

public class BabelCarouselView extends FrameLayout implements FloorView<FloorEntity> {

    Context mContext;
    ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    List<PicEntity> picList;
    BabelCarouselIndicator pointIndicator;
    String babelId, activityId, pageId;
    private int mScreenWidth;
    int mPageWidth;
    float pageWidthRatio;
    private SimpleDraweeView backgroundView;
    boolean floorChanged;
    private int localFloorNum = -1;

    public BabelCarouselView(Context context) {
        super(context);
        mContext = context;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mPageWidth = DensityUtils.dip2px(178.0F);
        // Share of the screen that one page covers; for example, a 534-pixel page on a 1080-pixel
        // screen gives about 0.494.
        pageWidthRatio = (float) mPageWidth / mScreenWidth;
        picList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.babel_carousel_one, null);
        mViewPager = (ViewPager) view.findViewById(com.weltetia.common.R.id.viewpager);
        backgroundView = (SimpleDraweeView)view.findViewById(R.id.ivBackground);
        pointIndicator = (BabelCarouselIndicator) view.findViewById(com.weltetia.common.R.id.indicator);
        mPagerAdapter = new CarouselPagerAdapter(this);
        // The negative margin pulls neighbouring pages in: 534 - 1080 = -546, so the next page
        // begins one page width after the current one and the side pages show.
        mViewPager.setPageMargin(mPageWidth - mScreenWidth);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new CarouselPageTransformer(this));
        mViewPager.setOnPageChangeListener(new CarouselPageChangeListener(this));
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(view);
    }

    @Override
    public void initView(String source) {
        picList = new ArrayList<>();
    }


    @Override
    public void update(@NonNull FloorEntity entity) {
        if (entity.adsList != null) {
            this.babelId = entity.p_babelId;
            this.activityId = entity.p_activityId;
            this.pageId = entity.p_pageId;
            picList.clear();
            picList.addAll(entity.adsList);
            // localFloorNum starts at -1, so the first update counts as a change unless the
            // entity's number is also -1.
            floorChanged = localFloorNum != entity.p_localFloorNum;
            localFloorNum = entity.p_localFloorNum;
            mPagerAdapter.notifyDataSetChanged();
            pointIndicator.setPointCount(entity.adsList.size());
            if (picList.size() >= 3) {
                // Jumps to a multiple of the list size near 5000; for example, with 7 pictures
                // 5000 % 7 = 2, so the item is 4998. Lists with fewer than 3 pictures keep their
                // current item.
                mViewPager.setCurrentItem(5000 - 5000 % picList.size());
            }
            // An empty URL is passed when the entity has no config entity.
            BabelImageUtils.loadImage(backgroundView, entity.configEntity !=null ? entity.configEntity.backgroundImgUrl : "");
        }
    }
}
