/*
 * Pages a floor's ad pictures through a ViewPager, filling each page with a slide view whose child
 * count fixes how many pictures it shows. getCount derives the page total from the ad count and
 * the per-style child count, and instantiateItem cuts the matching slice of adsList for each page;
 * the object returned for a page is the view itself, which is why isViewFromObject compares by
 * identity.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.floor.ADFloorEntity;
import com.weltetia.common.babel.view.view.BabelAdAvgSlideView;

import java.util.List;

/**
 * 大首焦异形平均分配
 */
public class BabelAdAvgAdapter extends PagerAdapter {
    private Context context;
    private ADFloorEntity floorEntity;
    private String style;

    /**
     * Upper bound on the number of pages, however many ads there are.
     */
    private static int maxPageCount = 3;

    public BabelAdAvgAdapter(Context context, String style, ADFloorEntity floorEntity) {
        this.context = context;
        this.style = style;
        this.floorEntity = floorEntity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BabelAdAvgSlideView adAvgSlideView = new BabelAdAvgSlideView(context, floorEntity, style);
        if (floorEntity != null) {
            List<PicEntity> adsList = floorEntity.adsList;
            if (adsList != null && adsList.size() > 0) {
                int styleChildCount = adAvgSlideView.getChildCount();
                // Page p takes pictures from index c*p up to but not including c*(p+1); with 3
                // children per slide, page 1 gets indexes 3 to 5.
                adAvgSlideView.bindPics(adsList.subList(styleChildCount*position, styleChildCount*(position+1)));
            }
            container.addView(adAvgSlideView);
        }
        return adAvgSlideView;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (floorEntity != null && floorEntity.adsList != null && floorEntity.adsList.size() > 0) {
            int styleChildCount = floorEntity.getStyleChildCount(style);
            int adSize = floorEntity.adsList.size();
            if (styleChildCount != 0) {
                // Integer division drops a partial last page: 7 ads at 3 per page give 2 pages and
                // the seventh ad is not shown, while 10 ads give 3.
                count = adSize / styleChildCount;
                if (count > maxPageCount) {
                    count = maxPageCount;
                }
            }
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
