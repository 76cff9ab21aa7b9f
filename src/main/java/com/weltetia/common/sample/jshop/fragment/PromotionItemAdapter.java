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

/**
 * List adapter for promotion rows. Each row is a SuitWarePairItem and is bound through
 * PromotionAdapter.bindItem.
 */
final class PromotionItemAdapter extends MySimpleAdapter {

    final PromotionAdapter adapter;

    PromotionItemAdapter(PromotionAdapter adapter, IMyActivity paramMyActivity, List paramList, int paramInt, String paramArrayOfString[], int paramArrayOfInt[], boolean paramBoolean, JDDisplayImageOptions paramJDDisplayImageOptions) {
        super(paramMyActivity, paramList, R.layout.jshop_promotion_fragment_item, paramArrayOfString, paramArrayOfInt, true, paramJDDisplayImageOptions);
        this.adapter = adapter;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // The super class creates or reuses the row. The holder is kept in the view tag, so child
        // lookups happen once per view.
        View localView = super.getView(paramInt, paramView, paramViewGroup);
        JShopPromotionFragment.PromotionViewHolder localPromotionItemHolder = (JShopPromotionFragment.PromotionViewHolder) localView.getTag();
        // A null tag means the row was just inflated. Every child view is looked up once here and
        // stored on the holder.
        if (localPromotionItemHolder == null) {
            localPromotionItemHolder = new JShopPromotionFragment.PromotionViewHolder();
            localPromotionItemHolder.mItemRoot = localView.findViewById(R.id.content_view);
            localPromotionItemHolder.mTitle = (TextView) localView.findViewById(R.id.content_time);
            localPromotionItemHolder.mRuleText = (JShopProRuleTextView) localView.findViewById(R.id.content_rule);
            localPromotionItemHolder.mTagImage = (ImageView) localView.findViewById(R.id.content_arrow);
            localPromotionItemHolder.mTitleView = localView.findViewById(R.id.content_title_view);
            localPromotionItemHolder.mPriceContainer = localView.findViewById(R.id.product_one_view);
            localPromotionItemHolder.mBadgeImage = (ImageView) localView.findViewById(R.id.pd_one_img);
            localPromotionItemHolder.mSubtitle = (TextView) localView.findViewById(R.id.pd_one_name);
            localPromotionItemHolder.mDescText = (TextView) localView.findViewById(R.id.pd_one_activity_img);
            localPromotionItemHolder.mCountText = (TextView) localView.findViewById(R.id.pd_one_activity_name);
            localPromotionItemHolder.mOldPriceText = (TextView) localView.findViewById(R.id.pd_one_price);
            localPromotionItemHolder.mDividerView = localView.findViewById(R.id.product_two_view);
            localPromotionItemHolder.mImage = (ImageView) localView.findViewById(R.id.pd_two_img);
            localPromotionItemHolder.mTagText = (TextView) localView.findViewById(R.id.pd_two_name);
            localPromotionItemHolder.mDiscountText = (TextView) localView.findViewById(R.id.pd_two_activity_img);
            localPromotionItemHolder.mStockText = (TextView) localView.findViewById(R.id.pd_two_activity_name);
            localPromotionItemHolder.mPriceText = (TextView) localView.findViewById(R.id.pd_two_price);
            // The tag has to be set here. Without it, every reuse of the row would repeat all the
            // findViewById calls.
            localView.setTag(localPromotionItemHolder);
        }
        // Binding runs on every call, for new and reused rows alike, so the row always shows this
        // position's pair.
        SuitWarePairItem localSuitWarePairItem = (SuitWarePairItem) getItem(paramInt);
        PromotionAdapter.bindItemView(adapter, paramInt, localPromotionItemHolder, localSuitWarePairItem);
        return localView;
    }
}
