/*
 * Builds each carousel page on demand as a full-size, stretched picture view. It loads the
 * picture, wires the page's tap to the picture's jump and posts an exposure event. Each page is
 * removed from the container when the pager drops it. Every call reads the carousel's mList and
 * mFloorEntity as they are at that moment.
 */
package com.weltetia.common.babel.view.view.custom;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * Pages of a custom floor's picture carousel. With more than one picture the pager runs over
 * 10000 positions, each showing picture position % size, so it turns on past the last one; a tap
 * opens the picture's jump.
 */
class CarouselAdapter extends PagerAdapter {
    final CustomPhotoCarousel carousel;

    CarouselAdapter(CustomPhotoCarousel carousel) {
        this.carousel = carousel;
    }

    @Override
    public int getCount() {
        int size = carousel.mList.size();
        // One picture gives one page with no wrapping. An empty list gives zero pages, so
        // instantiateItem is never reached with an empty list.
        return size > 1 ? 10000 : size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 pictures, pager position 7 shows picture 7 % 3 = 1.
        CustomerChildEntity entity = carousel.mList.get(position % carousel.mList.size());
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        JDImageUtils.displayImage(entity.pictureUrl, view, ViewUtils.displayOptions);
        // Each page gets its own listener that holds that picture's jump.
        view.setOnClickListener(new PhotoClickListener(carousel, carousel.mFloorEntity, entity.jump));
        // The event is posted each time a page is built, so a picture that is destroyed and built
        // again reports again.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", carousel.mFloorEntity.p_babelId, entity.expoSrv, "Babel_DIYExpo"));
        return view;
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
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed mList shows at
        // once.
        return POSITION_NONE;
    }
}
