/*
 * Splits a list of business info entities into ViewPager pages of three horizontal slots each.
 * setItems stores the list and computes the page count, which getCount reports. On each
 * instantiateItem the adapter reuses a page layout released by destroyItem when one is still
 * reachable, otherwise it builds a new one, and fillPage refills it with the page's slice. The
 * click listener set by setOnItemClickListener is attached to every filled slot, and each slot
 * carries its entity as the view tag.
 */
package com.weltetia.app.mall.productdetail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.entity.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.mall.productdetail.view.PDBusinessItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息分页适配器
 */
public class BusinessPagerAdapter extends PagerAdapter{

    // 每页显示3个
    private static final int PER_COLUMN_COUNT = 3;

    /**
     * Page layouts released by destroyItem; weak references let the system reclaim them, in which
     * case fillPage builds a new layout.
     */
    private List<WeakReference<LinearLayout>> recycledViews;
    private List<PDBusinessInfoEntity> items;

    // ItemView 的点击事件
    private View.OnClickListener clickListener;

    private Context context;
    /**
     * Both counts are set only by setItems, so setItems must run before the pager asks for pages.
     */
    private int itemCount;
    private int pageCount;

    public BusinessPagerAdapter(Context context){
        this.context = context;
        recycledViews = new ArrayList<WeakReference<LinearLayout>>();
    }

    /**
     * 设置数据源
     */
    public final void setItems(final List<PDBusinessInfoEntity> items){
        this.items = items;
        itemCount = items.size();
        // Ceiling division: 7 items gives 7 / 3 + 1 = 3 pages, 6 items gives exactly 2, and an
        // empty list gives 0.
        pageCount = (itemCount % PER_COLUMN_COUNT == 0)?(itemCount / PER_COLUMN_COUNT):(itemCount / PER_COLUMN_COUNT + 1);
    }

    /** 设置服务项的点击事件
     */
    public final void setOnItemClickListener(final View.OnClickListener listener){
        clickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount(){
        return (pageCount <= 0?0:pageCount);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        // The page object is the LinearLayout itself (see isViewFromObject), so it can be cast
        // back and queued for reuse.
        final LinearLayout view = (LinearLayout) object;
        container.removeView(view);
        recycledViews.add(new WeakReference<LinearLayout>(view));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the ViewPager destroy and rebuild all pages on
        // notifyDataSetChanged, so new items from setItems appear.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1.f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        LinearLayout target = null;
        // Reuses the oldest released layout; if its referent was collected, get() returns null and
        // fillPage creates a fresh one.
        if(recycledViews.size() > 0){
            if(null != recycledViews.get(0)){
                target = fillPage(recycledViews.get(0).get(), position);
                recycledViews.remove(0);
            }
        } else {
            target = fillPage(null, position);
        }
        container.addView(target);
        return target;
    }

    /**
     * 每页的填充
     */
    private LinearLayout fillPage(LinearLayout target,int position){
        // 初始化框架
        if(target == null){
            target = new LinearLayout(context);
            target.setOrientation(LinearLayout.HORIZONTAL);
        }
        // Clears the slots a reused layout still holds from an earlier page before three new ones
        // are added.
        target.removeAllViews();

        // 取出当页数据
        position = position % pageCount;
        // Slice bounds: page 2 of 7 items starts at 6 and ends at 9, which is clamped below to 7,
        // giving a single item.
        int start = position * PER_COLUMN_COUNT;
        int end = (position + 1) * PER_COLUMN_COUNT;
        end = (end >= itemCount)? itemCount:end;
        if(start < 0 || end > itemCount || end < start)
            return target;

        // 初始化数据
        List<PDBusinessInfoEntity> pageData = items.subList(start, end);
        int realCount = pageData.size();

        // 添加服务项
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Equal weights make the visible slots split the row width evenly, and GONE slots drop out
        // of that split.
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER_VERTICAL;

        // Always adds three slots, so a partly filled page keeps the same column positions as a
        // full one.
        for(int i = 0; i < PER_COLUMN_COUNT; ++i){
            LayoutInflater inflater = LayoutInflater.from(context);
            PDBusinessItemView itemView =
                    (PDBusinessItemView) inflater.inflate(R.layout.lib_pd_business_item,null);

            // Every slot except the first gets the divider background, which separates it from the
            // slot before it.
            if(i != 0)
                itemView.setBackgroundResource(R.drawable.lib_pd_vertical_line);

            int visibility;
            // Filled slots carry their entity as tag, and the shared listener can read it back
            // from the clicked view.
            if(i <= realCount - 1) {
                PDBusinessInfoEntity entity = pageData.get(i);
                itemView.setTag(entity);
                itemView.bindData2View(entity);
                itemView.setOnClickListener(clickListener);
                visibility = View.VISIBLE;
            } else {
                // With a single page of fewer than three items, the empty slots become GONE so the
                // rest spread out; otherwise they are INVISIBLE and keep their width, e.g. the two
                // trailing slots on page 3 of 7 items.
                boolean hide = false;
                // 如果只有一页且总数少于3个，则不显示空占位框
                if(itemCount < PER_COLUMN_COUNT && pageCount == 1)
                    hide = true;
                // 否则空位需要占位
                visibility = (hide)? View.GONE: View.INVISIBLE;
            }

            itemView.setVisibility(visibility);
            target.addView(itemView, params);
        }
        return target;
    }

}
