/*
 * Pages a list of business items into a ViewPager, three per horizontal row. setData must run
 * first: it stores the list and computes the page count that getCount and initView rely on.
 * instantiateItem fills a LinearLayout for a page, reusing a layout that destroyItem parked under
 * a weak reference when one exists, and returns that layout as the page key. Because
 * getItemPosition reports every page as gone, the pager rebuilds every page after
 * notifyDataSetChanged.
 */
package com.weltetia.sdk.platform.business.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.sdk.platform.business.R;
import com.weltetia.sdk.platform.business.entity.BusinessItemEntity;
import com.weltetia.sdk.platform.business.views.CommonBusinessItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BusinessPagerAdapter extends PagerAdapter {
    private Context mContext;
    private static final int COUNT_OF_ONE_PAGE = 3;//遮阳伞ViewPager每页数量
    private int pageSize;//遮阳伞分页数量
    private int mTotalSize;//遮阳伞数据集合大小
    private List<BusinessItemEntity> mItems;
    private View.OnClickListener mItemClickListener;
    /**
     * Layouts removed by destroyItem, held weakly so instantiateItem can reuse them or the garbage
     * collector can reclaim them.
     */
    private List<WeakReference<LinearLayout>> viewList;

    public BusinessPagerAdapter(Context context) {
        super();
        this.mContext = context;
        viewList = new ArrayList<>();
    }

    /**
     * 设置遮阳伞数据
     * @param items 遮阳伞数据
     */
    public void setData(List<BusinessItemEntity> items){
        this.mItems = items;
        mTotalSize = mItems.size();
        int  size = mItems.size();
        // Rounds up: 7 items give 7 % 3 = 1, so 7 / 3 + 1 = 3 pages; 6 items give exactly 2; an
        // empty list gives 0.
        pageSize = size % COUNT_OF_ONE_PAGE == 0 ? size / COUNT_OF_ONE_PAGE
                : (size / COUNT_OF_ONE_PAGE + 1);
    }

    /**
     * 设置遮阳伞内容的点击事件
     * @param clickListener 点击事件OnClickListener
     */
    public void setItemOnClickListener(View.OnClickListener clickListener){
        this.mItemClickListener = clickListener;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Page keys are the layouts themselves, as returned by instantiateItem.
        return arg0 == arg1;
    }

    /**
     * 获取当前遮阳伞分页的数量
     *
     * @return int 分页数量
     */
    @Override
    public int getCount() {
        return pageSize > 0 ? pageSize : 0;
    }

    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        if(arg2 instanceof LinearLayout){
            arg0.removeView((LinearLayout) arg2);
            // Parks the removed page for reuse rather than discarding it.
            viewList.add(new WeakReference<>((LinearLayout) arg2));
        }
    }

    /**
     * 禁止ViewPager缓存
     *
     * @param object 缓存的objects
     * @return int POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;//如需每页展示多个分页Pager，请修改此值为1/多页
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
        LinearLayout item = null;
        //优先复用已销毁的分页布局
        if(viewList.size() > 0){
            if(viewList.get(0) != null){
                // If the weakly held layout was already collected, get() yields null and initView
                // builds a new one.
                item = initView(viewList.get(0).get(),arg1);
                viewList.remove(0);
            }
        }else {
            item = initView(null,arg1);
        }
        arg0.addView(item);
        return item;

    }

    /**
     * 初始化分页遮阳伞内部布局
     *
     * @param convertView 重复利用
     * @param position 当前位置
     * @return LinearLayout 布局view
     */
    private LinearLayout initView(LinearLayout convertView, int position) {
        if(convertView == null) {
            convertView = new LinearLayout(mContext);
            convertView.setOrientation(LinearLayout.HORIZONTAL);
        }
        //移除所有item
        convertView.removeAllViews();

        //index指向下一个分页start的起始位置,始终为3的倍数
        int index = (position % pageSize) * COUNT_OF_ONE_PAGE, end = index + COUNT_OF_ONE_PAGE;

        if (end >= mTotalSize) {//当前末尾超出或等于总数量
            end = mTotalSize;//末尾位置指向总数量
        }

        if (index < 0 || end > mTotalSize || end < index) {
            return convertView;
        }
        List<BusinessItemEntity> itemEntities = mItems.subList(index, end);
        int itemEntitiesSize = itemEntities.size();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;

        // Always builds three slots so columns line up across pages; all share one params object
        // whose weight 1 splits the row width evenly.
        for (int i = 0; i < COUNT_OF_ONE_PAGE; i++) {
            CommonBusinessItemView businessItemView = (CommonBusinessItemView) LayoutInflater.from(mContext)
                    .inflate(R.layout.lib_platform_floor_business_item, null);
            if(i != 0){//竖线样式
                businessItemView.setBackgroundResource(R.drawable.lib_vertical_line);
            }

            if(i <= itemEntitiesSize-1){//设置遮阳伞物料数据
                BusinessItemEntity itemEntity = itemEntities.get(i);
                businessItemView.setTag(itemEntity);
                businessItemView.bindData2View(itemEntity);
                businessItemView.setOnClickListener(mItemClickListener);
                businessItemView.setVisibility(View.VISIBLE);
            }else{//隐藏无物料的item
                //仅一页且不足一页时不保留无物料位，否则占位显示
                boolean showInvisibleItem =
                        (mTotalSize >= COUNT_OF_ONE_PAGE) || (pageSize != 1);
                businessItemView.setVisibility(showInvisibleItem ?
                        View.INVISIBLE : View.GONE);
            }

            convertView.addView(businessItemView, params);
        }
        return convertView;
    }
}
