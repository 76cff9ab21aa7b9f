/*
 * List adapter for promotion rows, each built from a SuitWarePairItem. MySimpleAdapter creates or
 * reuses the row view, and this class caches the row's child views in a PromotionViewHolder stored
 * as the view tag. Binding is then handed to the static PromotionAdapter.bindItemView together
 * with the owning adapter. The holder is built only once per row view, so recycled rows skip the
 * findViewById lookups.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.SuitWarePairItem;
import com.weltetia.common.sample.jshop.ui.JShopProRuleTextView;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class PromotionItemAdapter extends MySimpleAdapter {

    final PromotionAdapter adapter;

    PromotionItemAdapter(PromotionAdapter adapter, IMyActivity activity, List paramList, int paramInt, String from[], int to[], boolean paramBoolean, JDDisplayImageOptions options) {
        super(activity, paramList, R.layout.jshop_promotion_fragment_item, from, to, true, options);
        this.adapter = adapter;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A null tag means the view has no holder yet; a reused convertView that already went
        // through this method carries one.
        JShopPromotionFragment.PromotionViewHolder holder = (JShopPromotionFragment.PromotionViewHolder) view.getTag();
        if (holder == null) {
            holder = new JShopPromotionFragment.PromotionViewHolder();
            // Field names differ from the ids they hold, for example mPriceContainer holds
            // product_one_view and mDividerView holds product_two_view; bindItemView works through
            // these fields, so the mapping must stay as written.
            holder.mItemRoot = view.findViewById(R.id.content_view);
            holder.mTitle = (TextView) view.findViewById(R.id.content_time);
            holder.mRuleText = (JShopProRuleTextView) view.findViewById(R.id.content_rule);
            holder.mTagImage = (ImageView) view.findViewById(R.id.content_arrow);
            holder.mTitleView = view.findViewById(R.id.content_title_view);
            holder.mPriceContainer = view.findViewById(R.id.product_one_view);
            holder.mBadgeImage = (ImageView) view.findViewById(R.id.pd_one_img);
            holder.mSubtitle = (TextView) view.findViewById(R.id.pd_one_name);
            holder.mDescText = (TextView) view.findViewById(R.id.pd_one_activity_img);
            holder.mCountText = (TextView) view.findViewById(R.id.pd_one_activity_name);
            holder.mOldPriceText = (TextView) view.findViewById(R.id.pd_one_price);
            holder.mDividerView = view.findViewById(R.id.product_two_view);
            holder.mImage = (ImageView) view.findViewById(R.id.pd_two_img);
            holder.mTagText = (TextView) view.findViewById(R.id.pd_two_name);
            holder.mDiscountText = (TextView) view.findViewById(R.id.pd_two_activity_img);
            holder.mStockText = (TextView) view.findViewById(R.id.pd_two_activity_name);
            holder.mPriceText = (TextView) view.findViewById(R.id.pd_two_price);
            // Storing the holder as the tag is what lets the next getView for this recycled view
            // skip the lookups.
            view.setTag(holder);
        }
        // The item is cast to SuitWarePairItem, so the list given to the constructor must hold
        // only that type or this cast throws.
        SuitWarePairItem pairItem = (SuitWarePairItem) getItem(position);
        PromotionAdapter.bindItemView(adapter, position, holder, pairItem);
        return view;
    }
}
