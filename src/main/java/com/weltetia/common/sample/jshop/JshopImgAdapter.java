/*
 * Pager adapter for an image carousel. With more than one URL, getCount reports 2000 times the URL
 * count and each page uses URL index position % size, so swiping repeats the images over a long
 * range. Each ImageView is created once per page position, cached until destroyItem, tagged with
 * the matching JSON extra, given a click listener and loaded through ImageLoader. The constructor
 * reads the shop name, page param and source from the parent activity.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.ImageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class JshopImgAdapter extends PagerAdapter {
    Activity activity;
    List imageUrls;
    private JSONArray imageExtras;
    String shopName;
    String pageParam;
    SourceEntity source;
    /**
     * Keyed by pager position, not by URL index, so each repeated copy of an image gets its own
     * view.
     */
    private HashMap imageViewCache;

    /**
     * The parent must be a JshopMainShopActivity, because it is cast to read the shop name, page
     * param and source once.
     */
    public JshopImgAdapter(Activity parent, ArrayList imageUrls, JSONArray jsonArray) {
        this.activity = parent;
        this.imageUrls = imageUrls;
        imageViewCache = new HashMap();
        imageExtras = jsonArray;
        shopName =  ((JshopMainShopActivity)activity).getShopName();
        pageParam = ((JshopMainShopActivity)activity).getPageParam();
        source = ((JshopMainShopActivity)activity).source;

    }

    /**
     * The bitmap is cleared and the view is removed from the container and from imageViewCache,
     * so instantiateItem creates and adds it again when the page returns. The cache holds only
     * the pages the pager currently keeps.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ImageView)object).setImageBitmap(null);
        ((ViewPager) container).removeView((View) object);
        imageViewCache.remove(position);

    }

    @Override
    public int getCount() {
        if(imageUrls != null) {
            if(imageUrls.size() > 1) {
                // Example: 3 URLs give 6000 pages, and page 4001 shows URL 4001 % 3 = 2. One URL
                // gives a single page, and a null list gives none.
                return imageUrls.size() * 2000;
            }
            return imageUrls.size();

        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        Log.e("ImageAdapter", "init adapter pos = " + position);
        final int index = position % imageUrls.size();
        ImageView view;

        // A cached view is still attached to the pager, so it is reused without being added again.
        if(imageViewCache.containsKey(position)) {
            view = (ImageView)imageViewCache.get(position);
        }
        else {
            view = new ImageView(activity);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViewCache.put(position, view);

            ((ViewPager) container).addView(view);
        }

        view.setClickable(true);
        if(imageExtras != null) {
            // optJSONObject returns null for an index beyond the extras array, leaving that view's
            // tag null.
            view.setTag(imageExtras.optJSONObject(index));
        }
        Log.e("ImageAdapter", "init urllist position = " + index);
        view.setOnClickListener(new JshopImgClickListener(this));

        // The image is requested again on every instantiate, including when a cached view is
        // reused.
        ImageLoader.displayImage((String)imageUrls.get(index), view,
                new JshopImgLoadListener(this, view, index));
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }


}
