/*
 * Pager adapter for the splash guide images, with one page per entry in splashData.images. Each
 * page is a SimpleDraweeView stretched with FIT_XY and filled with the bitmap that getImageBitmap
 * returns for its position. The created view is added to the container and returned as the page
 * key. That is why isViewFromObject compares identity and destroyItem removes the key as a view.
 */
package com.weltetia.app.mall;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SplashFragment 引导图的PagerAdapter
 */
class SplashPagerAdapter extends PagerAdapter {
    final SplashFragment splashFragment;

    SplashPagerAdapter(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public int getCount() {
        return splashFragment.splashData.images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new SimpleDraweeView(splashFragment.thisActivity);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        iv.setImageBitmap(splashFragment.getImageBitmap(position));

        container.addView(iv);
        return iv;
    }
}
