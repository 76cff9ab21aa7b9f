/*
 * ViewPager adapter for the guide floor, one page per GuideEntity, laid out as three product
 * images with optional prices for style "3" or four images for style "4", over a rounded
 * background picture. instantiateItem looks in the container for a page view whose id equals the
 * position and reuses its GuideViewHolder tag, otherwise it inflates the layout for the style and
 * tags it. Each page then gets its product pictures, an exposure event on the default EventBus, a
 * click listener and a left padding. getPageWidth lets pages take 86% of the width when there is
 * more than one, leaving part of the next page visible.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.GuideEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 引导楼层
 */
public class BabelGuidePagerAdapter extends PagerAdapter {
    Context mContext;
    private List<GuideEntity> mData;
    OnGuideClickListener listener;
    private String style;
    private String babelId;
    /**
     * The list is kept by reference, not copied.
     */
    public BabelGuidePagerAdapter(Context context, List<GuideEntity> list,String style, String babelId) {
        mContext = context;
        mData = list;
        this.style = style;
        this.babelId = babelId;
    }

    public void setData(List<GuideEntity> list, String style) {
        mData = list;
        this.style = style;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideEntity guide = mData.get(position);
        BabelGuidePagerAdapter.GuideViewHolder viewHolder = null;
        // Page views are given an id equal to their position further down, so this finds a page
        // already built for the same position and reuses it.
        View view = container.findViewById(position);
        if ("3".equals(style)) {
            if (view == null) {
                viewHolder = new BabelGuidePagerAdapter.GuideViewHolder();
                view = ImageUtil.inflate(mContext, R.layout.babel_guide_type3, null);
                // The price and image arrays are sized from picIds3, so textIds must have at least
                // as many entries.
                viewHolder.images = new SimpleDraweeView[picIds3.length];
                viewHolder.prices = new TextView[picIds3.length];
                for (int i = 0; i < picIds3.length; i++) {
                    viewHolder.images[i] = (SimpleDraweeView)view.findViewById(picIds3[i]);
                    viewHolder.prices[i] = (TextView) view.findViewById(textIds[i]);
                    FontsUtil.changeTextFont(viewHolder.prices[i]);
                }
                viewHolder.backImage = (SimpleDraweeView)view.findViewById(R.id.dv_backImg);
                view.setTag(viewHolder);
                view.setId(position);
            } else {
                viewHolder = (BabelGuidePagerAdapter.GuideViewHolder)view.getTag();
            }

        } else if ("4".equals(style)) {
            if (view == null) {
                viewHolder = new BabelGuidePagerAdapter.GuideViewHolder();
                view = ImageUtil.inflate(mContext, R.layout.babel_guide_type4, null);
                viewHolder.images = new SimpleDraweeView[picIds4.length];
                for (int i = 0; i < picIds4.length; i++) {
                    viewHolder.images[i] = (SimpleDraweeView)view.findViewById(picIds4[i]);
                }
                viewHolder.backImage = (SimpleDraweeView)view.findViewById(R.id.dv_backImg);
                view.setTag(viewHolder);
                view.setId(position);
            } else {
                viewHolder = (BabelGuidePagerAdapter.GuideViewHolder)view.getTag();
            }
        }


        // For a style other than "3" or "4" no holder is made, and the view found above, possibly
        // null, is returned without being bound or added.
        if (viewHolder == null) return view;
        if ("3".equals(style)) {
            // Style 3 reads the first three entries of waresList, so each guide needs at least
            // three wares; style 4 below needs four.
            for (int i = 0; i < 3; i++) {
                JDImageUtils.displayImage(guide.waresList.get(i).pictureUrl,viewHolder.images[i]);
                if (guide.jdPrice == 1) {
                    // 1 表示展示京东价
                    viewHolder.prices[i].setText("¥"+guide.waresList.get(i).getpPrice());
                    viewHolder.prices[i].setVisibility(View.VISIBLE);
                } else {
                    viewHolder.prices[i].setVisibility(View.GONE);
                }
            }
        } else if ("4".equals(style)) {
            for (int i = 0; i < 4; i++) {
                JDImageUtils.displayImage(guide.waresList.get(i).pictureUrl,viewHolder.images[i]);
            }
        }
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", babelId, guide.expoSrv));

        loadRoundImage(viewHolder.backImage,guide.pictureUrl);
        view.setOnClickListener(new GuideClickListener(this, guide));
        view.setPadding(DensityUtils.dip2px(10),0,0,0);
        // Views are added here and removed in destroyItem only when the container is a ViewPager;
        // for any other container the view is just returned.
        if (container instanceof ViewPager) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // A single guide fills the whole width; with two or more, each page is 0.86 of it, so 14%
        // of the next page shows.
        return getCount() == 1?1:pageScale;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container instanceof ViewPager) {
            container.removeView((View)object);
        }
    }

    private void loadRoundImage(SimpleDraweeView draweeView, String url) {
        // Rounds the corners with a radius of 5 and paints the cut-off corners white through an
        // overlay color rather than clipping the image.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setOverlayColor(Color.WHITE);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        JDImageUtils.displayImage(url,draweeView);
    }

    public void setListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    /**
     * Cached as the page view's tag so a reused page skips the findViewById lookups; prices is
     * filled only for style 3.
     */
    static class GuideViewHolder {
        SimpleDraweeView backImage;
        TextView[] prices;
        SimpleDraweeView[] images;
    }

    public static interface OnGuideClickListener {
        void onGuideClick(String floorId);
    }

    //Guide floor
    final int[] textIds = new int[]{R.id.tv1, R.id.tv2, R.id.tv3};
    final int[] picIds3 = {R.id.fresco_img1,R.id.fresco_img2,R.id.fresco_img3};
    final int[] picIds4 = {R.id.fresco_img1,R.id.fresco_img2,R.id.fresco_img3,R.id.fresco_img4};

    final float pageScale = 0.86f;
}
