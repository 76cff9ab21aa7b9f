/*
 * Adapter for the followed-shop list, created by FollowPageLoader.createAdapter. getView lets the
 * base adapter produce the row and caches its child views in a ShopItemViewHolder stored as the
 * view tag. It then binds one JshopShopInfo: click listeners, badges, a vendor-type specific
 * rating or label, the logo, the name and the follower count. The fragment's isEmptyShown flag,
 * read through the loader, collapses the rating and detail layouts.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.text.DecimalFormat;
import java.util.List;

final class FollowListAdapter extends MySimpleAdapter {
    final FollowPageLoader loader;
    FollowListAdapter(FollowPageLoader loader, IMyActivity activity, List data,
                             int resource, String[] from, int[] to, boolean isFade, JDDisplayImageOptions options) {
        // The resource and isFade arguments are not forwarded; the layout and the fade flag passed
        // to the base are fixed. The empty from/to arrays given by the loader mean all binding
        // happens in getView.
        super(activity, data, R.layout.jshop_concern_new_item, from, to, true, options);
        this.loader = loader;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rootView = super.getView(position, convertView, parent);
        JShopMyFragment.ShopItemViewHolder holder = (JShopMyFragment.ShopItemViewHolder) rootView.getTag();
        // A holder exists only after a row's first binding. Later calls with a recycled view reuse
        // the cached lookups instead of calling findViewById again.
        if (holder == null) {
            holder = new JShopMyFragment.ShopItemViewHolder();
            holder.itemView = rootView.findViewById(R.id.concern_shop_info_layout);
            holder.followText = (TextView) rootView.findViewById(R.id.concern_shop_self_sell_icon);
            holder.oldPriceText = (TextView) rootView.findViewById(R.id.shop_diamond_icon);
            holder.dividerView = rootView.findViewById(R.id.concern_shop_bottom_line);
            holder.promoLayout = (LinearLayout) rootView.findViewById(R.id.concern_shop_iv_layout_no);
            holder.logoImage = (ImageView) rootView.findViewById(R.id.concern_shop_icon_no);
            holder.infoLayout = (LinearLayout) rootView.findViewById(R.id.shop_info_content_no);
            holder.nameText = (TextView) rootView.findViewById(R.id.concern_shop_name_no);
            holder.ratingLayout = (LinearLayout) rootView.findViewById(R.id.score_layout_no);
            holder.ratingBar = (RatingBar) rootView.findViewById(R.id.concern_shop_score_rating_no);
            holder.scoreText = (TextView) rootView.findViewById(R.id.concern_shop_score_content_no);
            holder.tagLayout = (LinearLayout) rootView.findViewById(R.id.concern_shop_item_dynamic_icon_layout_no);
            holder.promoText = (TextView) rootView.findViewById(R.id.concern_shop_item_promotion_icon_no);
            holder.tagText = (TextView) rootView.findViewById(R.id.concern_shop_item_new_icon_no);
            holder.priceText = (TextView) rootView.findViewById(R.id.concern_shop_item_special_no);
            holder.couponText = (TextView) rootView.findViewById(R.id.concern_shop_item_coupon_icon_no);
            holder.fansText = (TextView) rootView.findViewById(R.id.concern_shop_concern_number_no);
            rootView.setTag(holder);
        }
        JshopShopInfo item = (JshopShopInfo) getItem(position);
        if (item != null) {
            // Listeners are replaced on every bind, so a recycled row always acts on its current
            // item rather than the one it showed before.
            holder.itemView.setOnClickListener(new ShopClickListener(this, item));
            holder.itemView.setOnLongClickListener(new ShopLongClickListener(this, item));

            // All four badges are reset to GONE before the flags are applied, because a recycled
            // row may still show badges from another shop.
            holder.promoText.setVisibility(View.GONE);
            holder.tagText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.couponText.setVisibility(View.GONE);
            if (item.hasPromotion) {
                holder.promoText.setVisibility(View.VISIBLE);
            }
            if (item.hasCoupon) {
                holder.couponText.setVisibility(View.VISIBLE);
            }
            if (item.hasActivity) {
                holder.priceText.setVisibility(View.VISIBLE);
            }
            if (item.hasNewWare) {
                holder.tagText.setVisibility(View.VISIBLE);
            }

            // Vendor type "0" may show a rating and the diamond icon. Type "1" shows the follow
            // label and hides both. Any other value skips this block.
            if ("0".equals(item.venderType)) {
                holder.followText.setVisibility(View.GONE);
                holder.ratingLayout.setVisibility(View.GONE);
                // The rating layout is hidden first and shown again only when isEmptyShown is
                // false and the score is zero or positive.
                if (!loader.fragment.isEmptyShown) {
                    holder.ratingLayout.setVisibility(View.VISIBLE);
                    Double score = item.score;
                    if (score != null && !(score < 0)) {
                        // Rounds the score to one decimal for the stars. For example, 8.76 becomes
                        // 87.6, rounds to 88 and gives 8.8; the stars are then (int)(8.8 / 2) = 4.
                        // The text below formats the unrounded item.score.
                        score = (double) Math.round(score * 10) / 10;
                        holder.ratingBar.setRating((int) (score / 2));
                        DecimalFormat df = new DecimalFormat("0.0");
                        holder.scoreText.setText(df.format(item.score) + "分");
                    } else {
                        holder.ratingLayout.setVisibility(View.GONE);
                    }
                }
                if (item.isDiamond){
                    holder.oldPriceText.setVisibility(View.VISIBLE);
                }else {
                    holder.oldPriceText.setVisibility(View.GONE);
                }
            } else if ("1".equals(item.venderType)) {
                holder.followText.setVisibility(View.VISIBLE);
                holder.ratingLayout.setVisibility(View.GONE);
                holder.oldPriceText.setVisibility(View.GONE);
            }
            JDImageUtils.displayImage(ShopUtils.formatImageUrl(item.logoUrl), holder.logoImage);
            holder.nameText.setText(item.shopName);

            // Counts of 10,000 or more are shown in units of ten thousand with one decimal. For
            // example, 12345 / 10000 = 1.2345, which prints as "1.2" followed by the suffix.
            // Smaller counts print as whole numbers.
            if (item.followCount >= 10000) {// 超万时
                double result = (double) item.followCount / 10000;
                DecimalFormat df = new DecimalFormat("0.0");
                holder.fansText.setText(df.format(result) + "万人关注");
            } else {
                holder.fansText.setText(item.followCount + "人关注");
            }

            // When isEmptyShown is set, the info, promotion and tag layouts collapse. The divider
            // stays visible in both branches.
            if (!loader.fragment.isEmptyShown) {
                holder.infoLayout.setVisibility(View.VISIBLE);
                holder.promoLayout.setVisibility(View.VISIBLE);
                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.infoLayout.setVisibility(View.GONE);
                holder.promoLayout.setVisibility(View.GONE);
                holder.tagLayout.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }
}
