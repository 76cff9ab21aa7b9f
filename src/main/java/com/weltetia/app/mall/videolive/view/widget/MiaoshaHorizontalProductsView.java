/*
 * Shows a horizontally scrolling strip with a card for each product of a seckill list item,
 * followed by a footer card for viewing them all. The constructors build one horizontal
 * LinearLayout as the scroll view's only child. bindProducts clears that container, inflates and
 * fills a card for each non-null product through bindProductView, and appends the footer. It then
 * scrolls back to the start. The cards and the footer get click listeners that receive this view
 * and the item data.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListItemEntity;
import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListProductEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 秒杀预告列表-横向商品列表
 *
 */
public class MiaoshaHorizontalProductsView extends HorizontalScrollView {
    /**
     * 容器布局
     */
    private LinearLayout mContainer;
    Context mContext;
    public int index;

    public MiaoshaHorizontalProductsView(Context context) {
        this(context, null);
    }

    public MiaoshaHorizontalProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container must exist before bindProducts runs, so both constructors create it here.
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mContainer = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainer.setLayoutParams(linearLayoutParams);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        setHorizontalScrollBarEnabled(false);

        // HorizontalScrollView accepts only one direct child, so every card is added to mContainer
        // rather than to this view.
        addView(mContainer);
    }

    /**
     * 绑定商品列表的数据
     */
    public void bindProducts(MiaoshaLiveListItemEntity data, String finalFootUrl) {
        // Null or empty data returns before clearing, so any cards bound earlier stay on screen.
        if (data == null || data.goods == null || data.goods.isEmpty()) {
            return;
        }
        //清空数据
        notifyDataSetChanged();

        int count = data.goods.size();//实际商品数量

        for (int i = 0; i < count; i++) {
            View productView = ImageUtil.inflate(mContext, R.layout.live_list_item_miaosha_slide_product_item, null);
            // Cards are square, with both sides derived from the design value 192 by
            // DPIUtil.getWidthByDesignValue720.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(192), DPIUtil.getWidthByDesignValue720(192));
            // The first card gets a 10dp leading margin and later cards 5dp; with three products
            // the leading gaps run 10, 5, 5, then 5 before the footer.
            if (i == 0) {
                params.setMargins(DPIUtil.dip2px(10.0F), 0, 0, 0);
            } else {
                params.setMargins(DPIUtil.dip2px(5.0F), 0, 0, 0);
            }
            productView.setLayoutParams(params);

            // Null products are skipped, so the strip can hold fewer cards than count.
            if (data.goods.get(i) != null && productView != null) {
                bindProductView(data, productView, i);
                mContainer.addView(productView);
            }
        }

        View footerView = ImageUtil.inflate(mContext, R.layout.live_list_item_miaosha_slide_product_footer, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(192), DPIUtil.getWidthByDesignValue720(192));
        // A 10dp trailing margin on the footer mirrors the first card's leading margin.
        params.setMargins(DPIUtil.dip2px(5.0F), 0, DPIUtil.dip2px(10.0F), 0);
        footerView.setLayoutParams(params);
        TextView countTV = (TextView) footerView.findViewById(R.id.tv_productCount);
        // finalFootUrl is inserted into the format string resource as the footer's label text.
        countTV.setText(String.format(mContext.getResources().getString(R.string.video_list_miaosha_product_count), finalFootUrl));
        footerView.setOnClickListener(new ProductsCheckAllClickListener(this, data));
        mContainer.addView(footerView);
        //滚动到初始位置
        scrollTo(0, 0);
    }

    private void bindProductView(MiaoshaLiveListItemEntity data, View productView, int position) {
        final MiaoshaLiveListProductEntity product = data.goods.get(position);
        SimpleDraweeView productImg = (SimpleDraweeView) productView.findViewById(R.id.sdv_product_img);
        TextView miaoShaPriceTV = (TextView) productView.findViewById(R.id.tv_miaoShaPrice);
        TextView jdPriceTV = (TextView) productView.findViewById(R.id.tv_jdPrice);
        // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
        // strike-through.
        jdPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //显示图片
        JDImageUtils.displayImage(product.imageurl, productImg);
        //显示京东价
        if (!TextUtils.isEmpty(product.getJdPrice())) {
            jdPriceTV.setVisibility(VISIBLE);
            jdPriceTV.setText(mContext.getResources().getString(R.string.product_jd_price_label) + product.getJdPrice());
        } else {
            jdPriceTV.setVisibility(GONE);
        }
        //显示秒杀价
        if (!TextUtils.isEmpty(product.getMiaoShaPrice())) {
            miaoShaPriceTV.setVisibility(VISIBLE);
            miaoShaPriceTV.setText(mContext.getResources().getString(R.string.product_jd_price_label) + product.getMiaoShaPrice());
        } else {
            miaoShaPriceTV.setVisibility(GONE);
            // This branch runs after the regular-price block, so a missing seckill price hides
            // both prices even when a regular price exists.
            jdPriceTV.setVisibility(GONE);
        }
        // The position lets the listener identify which product in data.goods was tapped.
        productView.setOnClickListener(new ProductHookClickListener(this, data, position));
    }

    public void notifyDataSetChanged() {
        if (mContainer != null) {
            // This removes the footer along with the product cards, so a later bind rebuilds the
            // strip from scratch.
            mContainer.removeAllViews();
        }
    }
}
