/*
 * Feeds the shop floor's ViewPager one page per shop, built in code as a vertical column with a
 * square image above the shop name. Each page claims half the pager's width, so two shops share
 * the view. Each page view is added to the container and returned as its own key, and the same
 * view is removed when the pager discards that position.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.common.entity.GoodShopModel;

import java.util.List;

/**
 * 店铺街楼层的翻页：两家店一屏，每家店的图与店名，点开店铺
 */
class GoodShopPagerAdapter extends PagerAdapter {
    final HomeGoodShopView shopView;
    final List shops;

    GoodShopPagerAdapter(HomeGoodShopView shopView, List shops) {
        this.shopView = shopView;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public float getPageWidth(int position) {
        // A width of 0.5 means two pages fit across the pager at once, e.g. shops 0 and 1 side by
        // side.
        return 0.5f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GoodShopModel shop = (GoodShopModel) shops.get(position);
        LinearLayout item = new LinearLayout(container.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is square, with both sides taken from the floor's viewPagerLeftImgWidth.
        item.addView(image, new LinearLayout.LayoutParams(shopView.viewPagerLeftImgWidth, shopView.viewPagerLeftImgWidth));
        JDHomeBJFragment.loadImageWithCache(image, shop.shopImage, true);
        TextView name = new TextView(container.getContext());
        name.setText(shop.shopName);
        item.addView(name);
        // The listener sits on the whole column, so a tap on either the image or the name opens
        // this shop.
        item.setOnClickListener(new GoodShopClickListener(shopView, shop));
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
