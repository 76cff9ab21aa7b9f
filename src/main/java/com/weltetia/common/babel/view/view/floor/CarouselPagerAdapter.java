package com.weltetia.common.babel.view.view.floor;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * The card carousel's pages: a picture of the floor's list each, mPageWidth wide in the middle of
 * its page (the pager's negative margin lets the neighbours show). Three pictures or more loop
 * without end; a tap opens the picture's jump. A new floor rebuilds every page.
 */
class CarouselPagerAdapter extends PagerAdapter {
    final BabelCarouselView carouselView;

    CarouselPagerAdapter(BabelCarouselView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public int getCount() {
        int size = carouselView.picList.size();
        return size >= 3 ? Integer.MAX_VALUE : size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PicEntity pic = carouselView.picList.get(position % carouselView.picList.size());
        FrameLayout page = new FrameLayout(container.getContext());
        SimpleDraweeView image = new SimpleDraweeView(container.getContext());
        image.setLayoutParams(new FrameLayout.LayoutParams(carouselView.mPageWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        JDImageUtils.displayImage(pic.pictureUrl, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.execJump(carouselView.mContext, pic.jump, 3);
            }
        });
        page.addView(image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return carouselView.floorChanged ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
