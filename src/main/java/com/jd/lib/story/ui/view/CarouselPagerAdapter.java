/*
 * A ViewPager adapter builds a fixed number of padded, stretched ImageView pages and passes each
 * one to an optional listener, which fills it and handles taps. instantiateItem creates the page,
 * lets the listener set it up, adds it to the container and returns the view itself as the page
 * key. isViewFromObject matches that key by identity, and destroyItem removes the view.
 */
package com.jd.lib.story.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.LayoutParams;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CarouselPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Page count is fixed at construction, and getCount returns it unchanged.
     */
    private int mCount;
    /**
     * The same padding, in pixels, is applied to all four sides of each page.
     */
    private int imagePadding;
    private CarouselPagerAdapter.CarouseItemListener mListener;

    public CarouselPagerAdapter(Context context, CarouselPagerAdapter.CarouseItemListener listener, int count, int padding) {
        this.mContext = context;
        this.mListener = listener;
        this.mCount = count;
        this.imagePadding = padding;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new LayoutParams());
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        // FIT_XY stretches the image to fill the padded area and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Position is captured when the page is created, so each click reports the index
                // that page was built for.
                doStartActivity(view, position);
            }
        });
        // The listener gets the view before it is attached to the container.
        doInitViewItem(imageView, position);
        container.addView(imageView);
        return imageView;
    }

    private void doInitViewItem(View view, int position) {
        // With no listener, pages stay empty and clicks do nothing.
        if (mListener != null) {
            mListener.onViewItemInit(view, position);
        }
    }

    final void doStartActivity(View view, int position) {
        if (mListener != null) {
            mListener.onViewItemClick(view, position);
        }
    }

    public interface CarouseItemListener {
        void onViewItemInit(View view, int position);

        void onViewItemClick(View view, int position);
    }
}
