/*
 * Pages recommendation entries six per page for a ViewPager with looping support. setData stores
 * the list, the page count and a flag pair that is passed on to each page view. When there is more
 * than one page, getCount adds one extra page at each end, and instantiateItem maps these to the
 * last and first data pages so the ends mirror each other. Page views released in destroyItem are
 * kept through weak references and refilled by fillPage, which hands a six-item slice, the
 * rounded-corner image options and the product entity to the page view.
 */
package com.weltetia.app.mall.productdetail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.mall.productdetail.view.PDRecommendPageView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 配件、搭配
 */
public class RecommendPagerAdapter extends PagerAdapter {

    private Context context;
    private ProductDetailEntity productEntity;

    private JDDisplayImageOptions displayOptions;

    private List<ProductDetailEntity.Recommend> recommends;

    private int itemCount;
    private int pageCount;

    private boolean showFlag;
    private int flagValue;

    // 移除view列表
    private List<WeakReference<PDRecommendPageView>> recycledViews;

    public RecommendPagerAdapter(Context context, ProductDetailEntity productEntity) {
        this.context = context;
        // Images on every page use rounded corners with a 4dp radius, converted to pixels for the
        // current screen density.
        this.displayOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4.0F)));
        this.productEntity = productEntity;

        recycledViews = new ArrayList<WeakReference<PDRecommendPageView>>();
    }

    /**
     * 设置数据源
     */
    public final void setData(final List<ProductDetailEntity.Recommend> items, final boolean showFlag, final int flagValue){
        this.recommends = items;
        int PER_COLUMN_COUNT = 6;
        itemCount = items.size();
        // Ceiling division by six: 13 items gives 13 / 6 + 1 = 3 pages, and 12 gives 2.
        pageCount = (itemCount % PER_COLUMN_COUNT == 0)?(itemCount / PER_COLUMN_COUNT):(itemCount / PER_COLUMN_COUNT + 1);

        this.showFlag = showFlag;
        this.flagValue = flagValue;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount(){
        // Zero pages gives 0, and one page gives 1 with no wrapping. More pages add two edge
        // copies: 3 data pages make 5 pager positions.
        return (pageCount <= 0)? 0:((pageCount > 1)? (pageCount + 2):pageCount);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        // Pages are PDRecommendPageView instances, and each is queued by weak reference so
        // instantiateItem can reuse it.
        final PDRecommendPageView view = (PDRecommendPageView) object;
        container.removeView(view);
        recycledViews.add(new WeakReference<PDRecommendPageView>(view));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so new data from setData is
        // shown.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1.f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        PDRecommendPageView target = null;
        int dataPosition;
        // With 3 data pages, pager positions 0 to 4 map to data pages 2, 0, 1, 2, 0. The first and
        // last positions copy the opposite end.
        if(position == 0){
            dataPosition = pageCount - 1;
        } else if(position == pageCount + 1){
            dataPosition = 0;
        } else {
            dataPosition = position - 1;
        }
        // Takes the oldest released view. A collected referent yields null, and fillPage then
        // inflates a new page view.
        if(recycledViews.size() > 0){
            if(null != recycledViews.get(0)){
                target = fillPage(recycledViews.get(0).get(),dataPosition);
                recycledViews.remove(0);
            }
        } else {
            target = fillPage(null,dataPosition);
        }
        container.addView(target);
        return target;
    }

    /**
     * 每页的填充
     */
    private PDRecommendPageView fillPage(PDRecommendPageView target,int position) {
        // 初始化框架
        if(target == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            target = (PDRecommendPageView) inflater.inflate(R.layout.lib_pd_recommend_viewpager,null);
        }

        // The modulo keeps the slice on a valid page. For 13 items, page 2 spans 12 to 18, and 18
        // is clamped to 13.
        int page = position % pageCount;
        int PER_COLUMN_COUNT = 6;
        int start = page * PER_COLUMN_COUNT;
        int end = (page + 1) * PER_COLUMN_COUNT;
        end = (end >= itemCount)? itemCount:end;
        if(start < 0 || end > itemCount || end < start)
            return target;

        target.setData(
                recommends.subList(start, end),
                displayOptions,
                productEntity
        );
        // The data page index, not the pager position, is what the page view receives here.
        target.bindData2View(showFlag, flagValue,position);
        return target;
    }
}
