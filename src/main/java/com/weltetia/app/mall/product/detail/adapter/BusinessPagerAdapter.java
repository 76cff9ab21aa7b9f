/*
 * Lays out business entries three to a page for a horizontally paging view. setBusinessList stores
 * the list and works out the page count that getCount reports. The pager then calls
 * instantiateItem for each page it shows; that reuses a page kept by destroyItem, or starts from
 * none, and hands it to fillPage to add that page's three slots. Each page view is its own key,
 * and every page is reported as changed, so a data refresh rebuilds them all. setBusinessList must
 * run before pages are requested, since fillPage takes the position modulo the page count.
 */
package com.weltetia.app.mall.product.detail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.entity.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.mall.product.detail.view.PDBusinessItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Role 商业后台adapter
 */
public class BusinessPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Pages detached by destroyItem, held weakly so the garbage collector can still reclaim them;
     * instantiateItem takes from the front of the list.
     */
    private List<WeakReference<LinearLayout>> recycledPages;
    private int itemCount;
    private int pageCount;
    private List<PDBusinessInfoEntity> businessList;
    private View.OnClickListener clickListener;
    
    public BusinessPagerAdapter(Context context) {
        this.context = context;
        recycledPages = new ArrayList<>();
    }
    /** 设置商业后台数据 */
    public final void setBusinessList(List<PDBusinessInfoEntity> businessList) {
        this.businessList = businessList;
        // The list must not be null, and it is kept by reference, so each page slices the caller's
        // list when it is filled.
        itemCount = businessList.size();
        // 每页3个，向上取整
        pageCount = itemCount % 3 == 0 ? itemCount / 3 : itemCount / 3 + 1;
    }
    /** 设置点击监听器 */
    public final void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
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
        LinearLayout layout = (LinearLayout) object;
        container.removeView(layout);
        recycledPages.add(new WeakReference<LinearLayout>(layout));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // new data reaches pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1.0f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout view = null;
        // Reuses the oldest detached page; if its weak reference was cleared, fillPage receives
        // null and builds a fresh layout.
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
    private LinearLayout fillPage(LinearLayout view, int position) {
    	if(view==null) {
    		view = new LinearLayout(context);
    		view.setOrientation(LinearLayout.HORIZONTAL);
    	}
        // A reused page still holds its old item views, so they are removed before the new slots
        // are added.
        view.removeAllViews();
        int posForTest = position % pageCount;
        // Example with 7 entries: page 2 starts at 6, and its end of 9 is clamped to 7, giving a
        // single entry.
        int startIndex = posForTest * 3;
        int endIndex = (posForTest + 1) * 3;
        if (endIndex >= itemCount) {
            endIndex = itemCount;
        }
        if (startIndex < 0 || endIndex > itemCount || endIndex < startIndex) {
            return view;
        }
        List<PDBusinessInfoEntity> subList = businessList.subList(startIndex, endIndex);
        int subListSize = subList.size();
        
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.gravity=Gravity.CENTER_VERTICAL;
        
        // Always adds three slots, so every page keeps the same columns; slots past the end of the
        // slice hold no entry.
        for (int i = 0; i < 3; i++) {
            PDBusinessItemView itemView = (PDBusinessItemView) LayoutInflater.from(context).inflate(R.layout.pd_business_view_item,null);
            // 第一个用纯色背景，其余用selector背景
            if(i != 0){
            	itemView.setBackgroundResource(R.drawable.iv_business_item_bg_selector);
            }else{
            	itemView.setBackgroundColor(context.getResources().getColor(R.color.business_head_bg));
            }
            int visibilityState = 0;
            if (i <= subListSize - 1) {
                visibilityState = View.VISIBLE;
                PDBusinessInfoEntity businessInfo = subList.get(i);
                // The entry rides on the view's tag, so the single shared listener can tell which
                // entry was tapped.
                itemView.setTag(businessInfo);
                itemView.bindData2View(businessInfo);
                itemView.setOnClickListener(clickListener);
            } else {
                // With fewer than three entries on a single page, spare slots are GONE, so the
                // shown items share the full width; otherwise they are INVISIBLE, so the last page
                // keeps the column widths of full pages.
                if (itemCount<3&&pageCount == 1){
                    visibilityState = View.GONE;
                } else {
                    visibilityState = View.INVISIBLE;
                }
            }
            itemView.setVisibility(visibilityState);
            view.addView(itemView,layoutParams);
        }
        return view;
    }
}
