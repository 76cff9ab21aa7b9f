/*
 * Pages recommended products six at a time. setRecommendData stores the list, the detail flag and
 * the layout type, and works out the page count. instantiateItem reuses a page kept by destroyItem
 * or inflates a new one. fillPage then hands that page its slice of up to six entries, the shared
 * image options and the product, and asks it to bind. Every page is reported as changed, so a data
 * refresh rebuilds them all.
 */
package com.weltetia.app.mall.product.detail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.view.PDRecommendPageView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductDetailEntity$Recommend;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Role 推荐列表
 */
public class RecommendPagerAdapter extends PagerAdapter {
    private int pageCount;
    private int itemCount;
    private Context context;
    private List<WeakReference<PDRecommendPageView>> recycledPages;
    private List<ProductDetailEntity$Recommend> recommendList;
    private JDDisplayImageOptions imageOptions;
    private boolean showDetail;
    private ProductDetailEntity product;// 商品详情数据
    private int layoutType;

    @SuppressWarnings("deprecation")
    public RecommendPagerAdapter(Context context,ProductDetailEntity product) {
        this.context = context;
        // Rounded-corner image options shared by every page; the 4 dp radius is converted to
        // pixels for the current screen.
        this.imageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)));
        this.product = product;
        recycledPages = new ArrayList<WeakReference<PDRecommendPageView>>();
    }
    
    /** 设置推荐数据 */
    public final void setRecommendData(List<ProductDetailEntity$Recommend> recommendList, boolean showDetail,int layoutType) {
        this.recommendList = recommendList;
        // The list must not be null; it is kept by reference and sliced again each time a page is
        // filled.
        itemCount = recommendList.size();
        // 每页6个，向上取整
        pageCount = itemCount % 6 == 0 ? itemCount / 6 : itemCount / 6 + 1;
        this.showDetail = showDetail;
        this.layoutType = layoutType;
    }
    
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return (pageCount <= 0) ? 0 : pageCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PDRecommendPageView pageView = (PDRecommendPageView) object;
        container.removeView(pageView);
        recycledPages.add(new WeakReference<PDRecommendPageView>(pageView));
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to rebuild shown pages after notifyDataSetChanged, so new
        // recommendations appear.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1.0f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PDRecommendPageView view = null;
        // Takes the oldest detached page; a cleared weak reference makes fillPage inflate a new
        // one.
        if (recycledPages.size() > 0) {
            if (recycledPages.get(0) != null) {
                view = fillPage(recycledPages.get(0).get(), position);
                recycledPages.remove(0);
            }
        } else {
            view = fillPage(null, position);
        }
        container.addView(view);
        return view;
    }

    /** 填充page view */
    private PDRecommendPageView fillPage(PDRecommendPageView view, int position) {
    	if (view == null) {
            view = (PDRecommendPageView) LayoutInflater.from(context).inflate(R.layout.pd_recommend_pager_view, null);
        }
        // Example with 13 entries: page 2 spans 12 to 18, clamped to 13, so it gets one entry.
        int posForTest = position % pageCount;
        int startIndex = posForTest * 6;
        int endIndex = (posForTest + 1) * 6;
        if (endIndex >= itemCount) {
            endIndex = itemCount;
        }
        if (startIndex < 0 || endIndex > itemCount || endIndex < startIndex) {
            return view;
        }
        view.setData(recommendList.subList(startIndex, endIndex), imageOptions, product);
        // The page gets the raw pager position here, not the wrapped index used for the slice.
        view.bindData2View(showDetail,layoutType,position);
        return view;
    }
}
