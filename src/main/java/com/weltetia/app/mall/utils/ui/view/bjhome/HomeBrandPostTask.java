/*
 * Runnable that installs a fresh adapter on the brand floor's pager. The nested adapter owns no
 * data, only a reference to the floor, and it reads elementList on every call, so it follows the
 * list as it currently stands.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 品牌楼层在界面线程换上翻页：每个元素一页（三页一屏），最后一页进入品牌页
 */
class HomeBrandPostTask implements Runnable {
    final HomeBrandView brandView;

    HomeBrandPostTask(HomeBrandView brandView) {
        this.brandView = brandView;
    }

    @Override
    public void run() {
        brandView.pager.setAdapter(new BrandPagerAdapter(brandView));
    }

    private static final class BrandPagerAdapter extends PagerAdapter {
        private final HomeBrandView brandView;

        BrandPagerAdapter(HomeBrandView brandView) {
            this.brandView = brandView;
        }

        @Override
        public int getCount() {
            // One extra page past the elements holds the floor's last view, e.g. 7 elements give 8
            // pages: positions 0–6 are brands and 7 is getLast.
            return brandView.elementList.size() + 1;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes a third of the pager, so three pages are seen at once.
            return 1f / 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = position < brandView.elementList.size() ? brandView.generateLayout(brandView.elementList.get(position)) : brandView.getLast();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
