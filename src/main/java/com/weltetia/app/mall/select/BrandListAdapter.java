/*
 * Binds brand product rows for GoodActivity's list. BrandListPageLoader creates this adapter with
 * empty from/to arrays, so getView fills every field itself. Each row's child views are looked up
 * once and cached in a GoodActivityViewHolder kept as the view's tag. The first row bound records
 * the normal price text size in goodActivity.scrollOffset, and every later row sizes its price
 * from that stored value.
 */
package com.weltetia.app.mall.select;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;
import android.util.TypedValue;

final class BrandListAdapter extends MySimpleAdapter {
    final BrandListPageLoader loader;
    final IMyActivity myActivity;

    /**
     * The int argument is ignored and the layout is always fragment_select_brand_list_item; the
     * first IMyActivity goes to the base adapter, the last is kept for like requests.
     */
    BrandListAdapter(BrandListPageLoader brandListPageLoader, IMyActivity iMyActivity, List list, int i, String[] strArr, int[] iArr, IMyActivity myActivity) {
        super(iMyActivity, list, R.layout.fragment_select_brand_list_item, strArr, iArr);
        this.loader = brandListPageLoader;
        this.myActivity = myActivity;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Only a fresh row is built by the base adapter; a recycled view is reused as it is.
        if (view == null) {
            view = super.getView(i, view, viewGroup);
        }
        // A recycled row already carries its holder, so the findViewById lookups below run once
        // per view.
        GoodActivity.GoodActivityViewHolder goodActivityViewHolder = view.getTag() != null ? (GoodActivity.GoodActivityViewHolder) view.getTag() : null;
        if (null == goodActivityViewHolder) {
            goodActivityViewHolder = new GoodActivity.GoodActivityViewHolder();
            goodActivityViewHolder.titleView = (TextView) view.findViewById(R.id.select_brand_product_item_name);
            goodActivityViewHolder.originalPriceView = (TextView) view.findViewById(R.id.select_brand_product_item_price);
            // Remember the default price text size the first time a row is bound
            if (loader.goodActivity.scrollOffset == 0.0f) {
                loader.goodActivity.scrollOffset = goodActivityViewHolder.originalPriceView.getTextSize();
            }
            goodActivityViewHolder.discountView = (TextView) view.findViewById(R.id.select_brand_product_item_promote_tag);
            goodActivityViewHolder.imageView = (ImageView) view.findViewById(R.id.select_brand_product_item_image);
            goodActivityViewHolder.priceView = (TextView) view.findViewById(R.id.select_brand_product_item_time);
            goodActivityViewHolder.iconView = (ImageView) view.findViewById(R.id.select_brand_product_item_like_image);
            goodActivityViewHolder.subtitleView = (TextView) view.findViewById(R.id.select_brand_product_item_liked_cnt);
            goodActivityViewHolder.countView = (TextView) view.findViewById(R.id.imageView_corner_txt);
            goodActivityViewHolder.tagView = (TextView) view.findViewById(R.id.imageView_corner_inner_txt);
            view.setTag(goodActivityViewHolder);
        }
        RecommendItem2 recommendItem2 = (RecommendItem2) getItem(i);
        // A null item leaves the row showing whatever a recycled view last held.
        if (recommendItem2 != null) {
            goodActivityViewHolder.titleView.setText(recommendItem2.title);
            JDImageUtils.displayImage(recommendItem2.img, goodActivityViewHolder.imageView);
            // A page of "-1" shows the no-price text at a smaller size: with a stored size of 30px
            // and 2dp equal to 4px, that is 26px.
            if (TextUtils.equals(recommendItem2.page, "-1")) {
                goodActivityViewHolder.originalPriceView.setText("¥" + loader.goodActivity.getString(R.string.no_price));
                goodActivityViewHolder.originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loader.goodActivity.scrollOffset - ((float) DPIUtil.dip2px(2.0f)));
            } else {
                goodActivityViewHolder.originalPriceView.setText("¥" + recommendItem2.page);
                // The size is set on every bind, since a recycled row may still carry the smaller
                // no-price size.
                goodActivityViewHolder.originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loader.goodActivity.scrollOffset);
            }
            if (TextUtils.isEmpty(recommendItem2.tag)) {
                // INVISIBLE rather than GONE keeps the tag's space in the row layout.
                goodActivityViewHolder.discountView.setVisibility(View.INVISIBLE);
            } else {
                goodActivityViewHolder.discountView.setText(recommendItem2.tag);
                goodActivityViewHolder.discountView.setVisibility(View.VISIBLE);
            }
            goodActivityViewHolder.priceView.setText(recommendItem2.createTime);
            // A hasLiked of 0 picks the first icon and text colour; any other value picks the
            // second.
            goodActivityViewHolder.iconView.setImageResource(recommendItem2.hasLiked.intValue() == 0 ? R.drawable.activities_like_icon1 : R.drawable.activities_like_icon2);
            // A new listener on every bind ties the icon to the current item and position, not to
            // what the recycled view showed before.
            goodActivityViewHolder.iconView.setOnClickListener(new BrandLikeClickListener(this, recommendItem2, Integer.valueOf(i)));
            goodActivityViewHolder.subtitleView.setText(String.valueOf(SelectHelper.formatLikeCount(recommendItem2.likeCnt)));
            goodActivityViewHolder.subtitleView.setTextColor(recommendItem2.hasLiked.intValue() == 0 ? -8092023 : -65536);
            // The corner text views are filled from the item's style and content by SelectHelper.
            SelectHelper.setTagView(recommendItem2.style, recommendItem2.content, goodActivityViewHolder.countView, goodActivityViewHolder.tagView);
        }
        return view;
    }
}
