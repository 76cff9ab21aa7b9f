/*
 * Supplies pager pages for one of two hosts, chosen by which constructor ran: exactly one of
 * carousel and photoView2 is set, and every method branches on that. getCount reports 10000 when
 * the host list has two or more entries so the pager can keep swiping, and instantiateItem maps a
 * pager position back to a list entry with position % size. Each video page writes its entry into
 * the shared floor entity just before its player reads it, and it posts an exposure event. Pages
 * are built fresh each time and are never reused.
 */
package com.weltetia.common.babel.view.view.custom;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.model.entity.personal.FlexiblePicEntity;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * Pages of a custom floor's video carousel: each its cover picture under the player, which tells
 * the carousel when a video starts and ends. With more than one video the pager runs over 10000
 * positions, each showing video position % size. The older picture carousel's pages are its
 * pictures, each opening its jump.
 */
class CarouselPagerAdapter extends PagerAdapter {
    /**
     * Set only by the video-carousel constructor; null when the adapter serves a picture view.
     */
    final CustomVideoCarousel carousel;
    /**
     * Set only by the picture-view constructor; null when the adapter serves the video carousel.
     */
    final CustomPhotoView2 photoView2;

    CarouselPagerAdapter(CustomVideoCarousel carousel) {
        this.carousel = carousel;
        this.photoView2 = null;
    }

    CarouselPagerAdapter(CustomPhotoView2 photoView2) {
        this.carousel = null;
        this.photoView2 = photoView2;
    }

    @Override
    public int getCount() {
        // Example: 3 entries give 10000 positions, 1 entry gives 1 and 0 entries give 0, so an
        // empty list shows no page and instantiateItem is not asked for one.
        int size = carousel != null ? carousel.mList.size() : photoView2.mList.size();
        return size > 1 ? 10000 : size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (photoView2 != null) {
            // With 3 pictures, pager position 7 shows picture 7 % 3 = 1.
            FlexiblePicEntity picture = photoView2.mList.get(position % photoView2.mList.size());
            SimpleDraweeView view = new SimpleDraweeView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            JDImageUtils.displayImage(picture.pictureUrl, view, ViewUtils.displayOptions);
            view.setOnClickListener(new PhotoClickListener(photoView2, photoView2.mFloorEntity, picture.jump));
            return view;
        }
        // The same wrap-around as for pictures: with 2 videos, position 5 shows video 1.
        CustomerChildEntity entity = carousel.mList.get(position % carousel.mList.size());
        FrameLayout page = new FrameLayout(container.getContext());
        SimpleDraweeView cover = new SimpleDraweeView(container.getContext());
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        page.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        JDImageUtils.displayImage(entity.pictureUrl, cover, ViewUtils.displayOptions);
        BabelVideoPlayerView player = new BabelVideoPlayerView(container.getContext());
        page.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The carousel listens to this player's state changes.
        player.setPlayerStateListener(carousel);
        // The floor entity holds one video at a time, so the player reads it at once.
        carousel.mFloorEntity.videoEntity = VideoEntityParser.toVideoEntity(entity);
        // Must follow the assignment above, because update reads the video from the floor entity,
        // and every page build overwrites it.
        player.update(carousel.mFloorEntity);
        // Posted each time a page is built, so a page that is rebuilt after being swiped away and
        // back is reported again.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", carousel.mFloorEntity.p_babelId, entity.expoSrv, "Babel_DIYExpo"));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it undoes that
        // method's addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is also its own key object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page when notifyDataSetChanged is
        // called, so a replaced list shows up at once.
        return POSITION_NONE;
    }
}
