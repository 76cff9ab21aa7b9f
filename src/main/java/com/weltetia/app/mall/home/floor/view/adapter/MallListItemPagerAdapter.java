/*
 * Base pager adapter that lays pages out as an optional advert page first, data pages in the
 * middle and an optional trailing page last, with the page count read from the model. Subclasses
 * supply the data and trailing views, and model and mContext must be set before the pager asks for
 * any page.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.countdown.FloorModel;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;

public abstract class MallListItemPagerAdapter<P extends FloorModel> extends PagerAdapter {
    protected OnPagerItemListener listener;
    protected Context mContext;
    protected P model;

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so a plain identity comparison
        // is enough here and in destroyItem's cast.
        return view == obj;
    }

    /**
     * This method should create the page for the given position passed to it as an argument.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Positions map as follows: the advert is at 0, the trailing page is at getCount()-1, and
        // data indexes shift down by one when an advert exists. For example, with both and 5
        // pages, positions 1 to 3 call getView(0) to getView(2).
        if (model.isHaveAdvert() && position == 0) {
            view = createAdvertView();
        } else if (model.isHaveLast() && position == getCount() - 1) {
            view = getLast();
        } else if (model.isHaveAdvert()) {
            view = getView(position - 1);
        } else {
            view = getView(position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) obj);
    }


    @Override
    public int getCount() {
        return model.getPageCount();
    }

    protected View createAdvertView() {
        // Sized to the model's content box and stretched with FIT_XY. Its click goes to a listener
        // bound to this adapter.
        View view = new SimpleDraweeView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(model.getContentWidth(), model.getContentHeight());
        view.setLayoutParams(params);
        ((SimpleDraweeView) view).setScaleType(ImageView.ScaleType.FIT_XY);

        HomeImageLoader.displayImage((SimpleDraweeView) view, model.getAdvertImgUrl());

        view.setOnClickListener(new MallListItemPagerClickListener(this));
        return view;
    }


    protected abstract View getLast();

    protected abstract View getView(int position);

    public static interface OnPagerItemListener {
        void onAdvertClosed();

        void onItemClick(int index);

        void onViewClicked(View view);
    }
}
