/*
 * Feeds a ViewPager for the scale-carousel floor. In carousel mode getCount adds CAROUSEL_PADDING
 * extra pages on each side. instantiateItem maps each pager position back to a data index through
 * the presenter before loading that item's image. Clicks and finished image loads report that
 * index back to the presenter, so a padded page and its original share one index.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.presenter.impl.ScaleCarouseFigurePresenter;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 缩放轮播楼层的翻页：循环时两侧各多两页，显示另一端的图；点击交给 presenter。
 */
public class ScaleCarouseFigurePagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final boolean mIsCarousel;
    private final ScaleCarouseFigurePresenter mPresenter;

    public ScaleCarouseFigurePagerAdapter(Context context, boolean isCarousel, ScaleCarouseFigurePresenter presenter) {
        mContext = context;
        mIsCarousel = isCarousel;
        mPresenter = presenter;
    }

    @Override
    public int getCount() {
        int count = mPresenter.getCount();
        // Padding applies only when carousel mode is on and there are items: if CAROUSEL_PADDING
        // is 2, 5 items give 9 pages, while 0 items stay 0.
        return mIsCarousel && count > 0 ? count + 2 * ScaleCarouseFigurePresenter.CAROUSEL_PADDING : count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the image view that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Mapped once here and captured by both callbacks, so they report the data index rather
        // than the pager position.
        final int realPosition = mPresenter.toRealPosition(position);
        FloorElement item = mPresenter.getItem(realPosition);
        SimpleDraweeView image = new SimpleDraweeView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClick(realPosition);
            }
        });
        // getItem may return null; then null is passed as the URL instead of reading getImg.
        JDImageUtils.displayImage(item == null ? null : item.getImg(), image, null, new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only a completed load is reported; a failed or cancelled load leaves the item
                // unmarked.
                mPresenter.markItemLoaded(realPosition);
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
