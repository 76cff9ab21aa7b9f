/*
 * Shows a promotion's products in a horizontal pager where each page takes 30% of the pager width,
 * so about three items show at once. Positions 0 to n-1 are product images inflated and sized from
 * the screen width, and one more position after them holds a hidden footer view. instantiateItem
 * builds a fresh view for each page and destroyItem removes it, and the view itself is the page
 * key that isViewFromObject compares.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.Entity.SuitPackItem;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 店铺促销商品ViewPager适配器
 */
public class JShopPromotionAdapter extends PagerAdapter {
    private Context mContext;
    SuitPackItem promotionInfo;
    NextPageLoader nextPageLoader;

    private boolean hasFooter;

    private ArrayList<SuitWareItem> list;

    private BaseActivity mActivity;
    public JShopPromotionAdapter( Context mContext,NextPageLoader nextPageLoader,SuitPackItem promotionInfo) {
        this.mContext = mContext;
        // The context must be a BaseActivity or this cast throws; mActivity supplies the resources
        // used for sizing in bindItem.
        mActivity = (BaseActivity) mContext;
        this.nextPageLoader = nextPageLoader;
        // Holds the product list by reference, so later changes to promotionInfo.combList show
        // up here after notifyDataSetChanged.
        this.list = promotionInfo.combList;
        this.promotionInfo = promotionInfo;
    }

    /**
     * 获取全部项数
     */
    @Override
    public int getCount() {
        // Set to true on every count, so once counted the last position is always treated as the
        // footer.
        hasFooter = true;

        // One more than the product count for the footer, e.g. 4 products give 5 pages, 0 to 3
        // items and 4 the footer; a null list gives only the footer.
        return list != null ? list.size() + 1 : 1;


    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page is 30% of the pager width, which matches the item width set in bindItem.
        return 0.3f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View bindView = null;
        // The footer is the last position; any other position indexes the product list.
        if (hasFooter && position == getCount() - 1) {
            bindView = getLast();
            bindView.setVisibility(View.GONE);
        } else {
            bindView = getView(position);
        }

        // The view must be added to the container and returned as is, since isViewFromObject
        // matches pages by identity.
        container.addView(bindView);

        return bindView;
    }

    /**
     * 为每一项设置视图
     */
    public View getView(int position) {
        View view = ImageUtil.inflate(R.layout.jshop_promotion_product_item, null);
        bindItem(view, position);
        return view;
    }

    private View getLast() {

        // An outer layout wraps a horizontal, centered row holding a placeholder image and a blank
        // text view.
        LinearLayout frameLayout = new LinearLayout(mContext);

        LinearLayout relativeLayout = new LinearLayout(mContext);
        relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(5), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        frameLayout.addView(relativeLayout);

        SimpleDraweeView iv = new SimpleDraweeView(mContext);
        iv.setImageResource(com.weltetia.common.R.drawable.none);

        relativeLayout.addView(iv);

        TextView tv = new TextView(mContext);
        tv.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.c_686868));
        tv.setText(" ");
        tv.setEms(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.addView(tv, params);

        return frameLayout;
    }

    /**
     * 设置每一项的内容
     */
    public void bindItem(View view, int position) {
        PromotionItemHolder holder = new PromotionItemHolder();
        holder.rowLayout = (LinearLayout) view.findViewById(R.id.jshop_promotion_pd_rl);

        // Width is 30% of the screen width minus the list margin, e.g. a 1080 px screen and a 24
        // px margin give 324 - 24 = 300 px.
        LinearLayout.LayoutParams lpRow = new LinearLayout.LayoutParams((int)(DPIUtil.getWidth()*0.3 - mActivity.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right)), ViewGroup.LayoutParams.MATCH_PARENT);
        holder.rowLayout.setLayoutParams(lpRow);


        // The image is a square with the same side as the row width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(DPIUtil.getWidth()*0.3 - mActivity.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right)), (int)(DPIUtil.getWidth()*0.3 - mActivity.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right))
        );
        lp.gravity = Gravity.CENTER_VERTICAL;
        holder.productImg = (ImageView) view.findViewById(R.id.jshop_promotion_pd_iv);
        holder.productImg.setLayoutParams(lp);

        // Position is within 0 to size - 1 here because the footer position never reaches
        // bindItem.
        JDImageUtils.displayImage(ShopUtils.formatImageUrl(list.get(position).imgPath), holder.productImg);
        // Each item gets its own listener that holds this adapter.
        holder.productImg.setOnClickListener(new PromotionClickListener(this));
    }

    /**
     * Created fresh on each bind and not stored on the view, so it only groups the lookups within
     * one bindItem call.
     */
    static class PromotionItemHolder {
        LinearLayout rowLayout;
        ImageView productImg;
    }
}
