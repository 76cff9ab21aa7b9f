/*
 * Pages a product's pictures in a ViewPager and adds one extra page at the end that shows a
 * loading icon and a short vertical caption. Each page view is built on demand in instantiateItem,
 * added to the container and returned as its own key, then removed again in destroyItem. Picture
 * pages share one click listener type built with this adapter.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class SingleProductViewPagerAdapter extends PagerAdapter {

    private List<String> picList;
    Context mContext;
    ProductItem product;

    public SingleProductViewPagerAdapter(Context mContext, List<String> picList, ProductItem productInfo) {
        this.mContext = mContext;
        this.picList = picList;
        this.product = productInfo;
    }

    @Override
    public int getCount() {
        // No pictures means no pages at all, not even the trailing page; 4 pictures give 5 pages,
        // with position 4 being the trailing page.
        return picList != null && picList.size() > 0 ? picList.size() + 1 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // The last position has no picture behind it; positions 0 to getCount() - 2 map straight
        // to picList indices.
        if (position == getCount() - 1) {
            view = getLast();
        } else {
            view = getView(position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the full pager width.
        return 1f;
    }

    /**
     * Builds the trailing page: a horizontal row, centred vertically and padded on both sides,
     * holding the icon followed by the caption.
     */
    private View getLast() {
        LinearLayout container = new LinearLayout(mContext);

        LinearLayout lv = new LinearLayout(mContext);
        lv.setOrientation(LinearLayout.HORIZONTAL);
        lv.setGravity(Gravity.CENTER_VERTICAL);
        lv.setPadding(DPIUtil.dip2px(12.5f), 0, DPIUtil.dip2px(33), 0);
        container.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));


        SimpleDraweeView imageView = new SimpleDraweeView(mContext);
        imageView.setImageResource(R.drawable.worthbuy_detail_more_loading_icon);
        lv.addView(imageView);

        TextView tv = new TextView(mContext);
        tv.setTextColor(0xFF9B9B9B);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        tv.setText("滑动进入商品详情");
        // A one-em width wraps the caption to roughly one character per line, so it reads
        // vertically beside the icon.
        tv.setEms(1);
        LinearLayout.LayoutParams layoutParamsTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTv.leftMargin = DPIUtil.dip2px(12);
        lv.addView(tv, layoutParamsTv);

        return container;
    }

    /**
     * Wraps the picture in a FrameLayout so the image fills the page; only the image view, not the
     * frame, takes clicks.
     */
    private View getView(int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(mContext);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        JDImageUtils.displayImage(picList.get(position), imageView);
        FrameLayout container = new FrameLayout(mContext);
        container.addView(imageView, layoutParams);
        imageView.setOnClickListener(new PictureClickListener(this));
        return container;
    }

}
