/*
 * Supplies a ViewPager with coupon cards for one favourite shop, each page about a third of the
 * pager wide. getCount decides how many pages exist and, as a side effect, sets hasMore, which
 * instantiateItem reads to decide whether the last position is a "view more" page or a coupon
 * card. Coupon cards are inflated fresh for each position and styled by the coupon's type, kind
 * and availability. Both page kinds get click listeners that hold this adapter, and
 * gotoNextActivity opens the shop's full coupon list for a result, passing the shop id, name and
 * source.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.JshopCouponsListActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 店铺券的adapter
 *
 */
public class FavoShopCouponAdapter extends PagerAdapter {

    /**
     * Used to build views and read resources; activity below is the same object cast to
     * BaseActivity, so the constructor throws ClassCastException for any other Context.
     */
    private Context context;
    BaseActivity activity;
    private String shopId;
    String shopName;
    /**
     * Assigned only when the constructor gets a non-null list; otherwise it stays null and
     * getCount returns 0.
     */
    ArrayList<BackToTopClickListener> coupons;// 优惠券列表
    /**
     * Written only by getCount, so instantiateItem sees the value from the latest count.
     */
    private boolean hasMore;
    boolean expanded = false;

    FavoShopInfo shopInfo;
    SourceEntity source; // 数据来源

    /**
     * info must be non-null because its shop id and name are read at once; the id becomes a String
     * by concatenation with "".
     */
    public FavoShopCouponAdapter(Context context, ArrayList<BackToTopClickListener> coupons,
                                 FavoShopInfo info, SourceEntity src) {
        if (coupons != null) {
            this.coupons = coupons;
        }
        this.context = context;
        activity = (BaseActivity) context;
        shopId = "" + info.getShopId();
        shopName =  info.getShopName();
        shopInfo = info;
        source = src;
    }

    @Override
    public int getCount() {
        // Caps at 10 coupons plus one "more" page, e.g. 15 coupons give 11 pages, 5 give 6, and 2
        // give 2 with no "more" page.
        int size = 0;
        if (coupons != null) {
            if (coupons.size() > 10) {
                size = 11;
                hasMore = true;
            } else if (coupons.size() >= 3) {
                size = coupons.size() + 1;
                hasMore = true;
            } else {
                size = coupons.size();
                hasMore = false;
            }
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    @Override
    public float getPageWidth(int position){
        // Each page takes 34% of the pager width, so about three cards show at once; the card
        // width set in instantiateItem uses the same factor.
        return 0.34f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Only the last position becomes the "more" page, and only when getCount reported extra
        // pages.
        if (hasMore && position == (getCount() - 1)) {
            LinearLayout view1 = null;
            view1 = new LinearLayout(context);
            view = view1;
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER);
            ll.setPadding(DPIUtil.dip2px(10), 0, DPIUtil.dip2px(5), 0);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
            view1.addView(ll);
            ImageView imageView;
            imageView = new SimpleDraweeView(context);
            imageView.setImageResource(R.drawable.favo_newdetailbtn_more_ico);
            ll.addView(imageView);
            TextView tvMore;
            tvMore = new TextView(context);
            tvMore.setTextColor(context.getResources().getColor(
                    R.color.back_title_bg_gray));
            tvMore.setText(context.getResources().getString(
                    R.string.fav_view_more));
            tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // Narrows the label to one em so its text wraps into a vertical column beside the
            // icon.
            tvMore.setEms(1);
            ll.addView(tvMore, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The listener gets this adapter, through which gotoNextActivity can be reached.
            view1.setOnClickListener(new MoreCouponsClickListener(this));

            // 判断优惠券现有数量进行后续操作
            if (coupons.size() < 10) {
                view1.setVisibility(View.GONE);
            } else {
                view1.setVisibility(View.VISIBLE);
            }
        } else {
            CouponViewHolder holder = null;
            view = ImageUtil.inflate(R.layout.favo_newdetailitem_couponlayout, null);
            holder = new CouponViewHolder();
            holder.rootView = view.findViewById(R.id.rl_coupon);
            // Width is screen width times 0.34 minus a dimension, e.g. 1080 px gives 367.2, and if
            // the dimension is 20 px the card is 347 px after the int cast.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) (DPIUtil.getWidth() * 0.34f -  activity.getResources()
                            .getDimension(R.dimen.product_detail_dimen_10)),
                    (int)  activity.getResources().getDimension(R.dimen.product_detail_dimen_65));
            holder.rootView.setLayoutParams(lp);
            holder.bgView = view.findViewById(R.id.ll_coupon_bg);
            holder.maskView = view.findViewById(R.id.ll_coupon_mask);
            holder.priceView = (TextView) view
                    .findViewById(R.id.tv_faovo_productdetail_coupon_value);
            holder.titleView = (TextView) view
                    .findViewById(R.id.tv_faovo_productdetail_coupon_title);
            // Safe to index by position here because the "more" page, when present, holds the last
            // index.
            BackToTopClickListener coupon = coupons.get(position);
            // Type 1 gets one background drawable and every other type gets the other.
            if (1 == coupon.getType()) {
                holder.rootView
                        .setBackgroundResource(R.drawable.product_detail_coupon_green);
            } else {
                holder.rootView
                        .setBackgroundResource(R.drawable.product_detail_coupon_green_cute);
            }

            // 现金券显示方式
            if (coupon.getType() == 0) {
                holder.titleView.setText(R.string.fav_cash_coupon);
                holder.titleView
                        .setTextColor(activity.getResources().getColor(
                                R.color.productdetail_coupon_title_color));
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil
                        .px2sp(activity, activity.getResources().getDimension(
                                2131035684)));
                float priceTextSize = context.getResources().getDimension(
                        R.dimen.product_detail_dimen_21);
                float symbolTextSize = context.getResources().getDimension(
                        R.dimen.product_detail_dimen_19);

                // For value 50 the text is "¥50", with the symbol size on range 0 to 1 and the
                // larger price size on 1 to 3; each span size is the dimension in px plus 1.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                String cash = "" + coupon.getValue();
                // 人民币符号
                String rmbSymbol = "¥";
                ssb.append(rmbSymbol);
                int start = 0;
                int end = rmbSymbol.length();
                ssb.setSpan(new AbsoluteSizeSpan((int) symbolTextSize + 1),
                        start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                start = end;
                end += cash.length();
                ssb.append(cash);
                ssb.setSpan(new AbsoluteSizeSpan((int) priceTextSize + 1),
                        start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.priceView.setText(ssb);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView
                        .setTextColor(activity.getResources().getColor(
                                R.color.productdetail_coupon_title_color));
                // The base text size applies only to characters no span covers, since the
                // AbsoluteSizeSpans set sizes for the ranges they cover.
                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        DPIUtil.px2sp(
                                activity,
                                activity.getResources().getDimension(
                                        R.dimen.product_detail_dimen_21)));
            } else {
                // Kind 3 chooses a different title string; every other kind uses the general
                // coupon title.
                if (coupon.getKind() == 3) {
                    holder.titleView.setText(R.string.fav_coupon_store_price);
                } else {
                    holder.titleView.setText(R.string.fav_coupon);
                }
                holder.titleView
                        .setTextColor(activity.getResources().getColor(
                                R.color.productdetail_coupon_priceText_color));
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil
                        .px2sp(activity, activity.getResources().getDimension(
                                2131035684)));

                SpannableStringBuilder ssb = new SpannableStringBuilder();

                // Builds symbol, quota, the resource message, then value, e.g. quota 100 and value
                // 20 with a message of length m give spans 0 to 1, 1 to 4, 4 to 4+m, and 4+m to
                // 6+m.
                String cash = "" + coupon.getQuota();
                String fullMessage =  activity.getString(R.string.storecoupon_full_reduce);
                String reduced = "" + coupon.getValue();
                float priceTextSize = activity.getResources().getDimension(
                        R.dimen.product_detail_dimen_21);
                float symbolTextSize = activity.getResources().getDimension(
                        R.dimen.product_detail_dimen_19);
                String rmb = "¥";
                ssb.append(rmb);
                int start = 0;
                int end = rmb.length();
                ssb.setSpan(new AbsoluteSizeSpan((int) symbolTextSize + 1),
                        start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                start = end;
                end += cash.length();
                ssb.append(cash);
                ssb.setSpan(new AbsoluteSizeSpan((int) priceTextSize + 1),
                        start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                start = end;
                end += fullMessage.length();
                ssb.append(fullMessage);
                ssb.setSpan(new AbsoluteSizeSpan((int) symbolTextSize + 1),
                        start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                start = end;
                end += reduced.length();
                ssb.append(reduced);
                ssb.setSpan(new AbsoluteSizeSpan((int) priceTextSize + 1),
                        start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.priceView.setText(ssb);
                holder.priceView
                        .setTextColor(activity.getResources().getColor(
                                R.color.productdetail_coupon_priceText_color));
            }

            // Views are inflated fresh for each call, so the available case only hides the mask
            // and needs no reset of colours or backgrounds.
            boolean isUseable = coupon.isAvailable();
            holder.rootView.setEnabled(isUseable);
            holder.bgView.setEnabled(isUseable);
            holder.titleView.setEnabled(isUseable);
            // 券不可用的情况遮罩，调整字体颜色
            if (isUseable) {
                holder.maskView.setVisibility(View.GONE);
            } else {
                // Greys both text views, which overrides the colours set above, so this must
                // follow the type-specific styling.
                holder.titleView.setTextColor(activity.getResources()
                        .getColor(R.color.product_detail_invalid_string_color));
                holder.priceView.setTextColor(activity.getResources()
                        .getColor(R.color.product_detail_invalid_string_color));
                holder.maskView.setVisibility(View.VISIBLE);
                holder.bgView
                        .setBackgroundResource(R.drawable.product_detail_coupon_gray);
            }

            // The listener receives the adapter, the page position and the coupon object.
            holder.rootView.setOnClickListener(new CouponClickListener(this, position, coupon));
        }
        ((ViewPager) container).addView(view);

        // The view is returned as the page key, which isViewFromObject compares by identity.
        return view;
    }

    /**
     * 前往查看更多列表
     */
    public final void gotoNextActivity() {
        // With fewer than 10 coupons this only logs and returns, matching the hidden "more" page.
        if (coupons.size() < 10) {
            Log.d("FavoShopCouponAdapter", "count < 10 and return!");
        } else {
            Log.d("FavoShopCouponAdapter", "gotoNextActivity");
            // Passes the shop id and name, the index value 10, and the source entity as a
            // Serializable in a Bundle, then starts the list with request code 11.
            Intent intent = new Intent(activity, JshopCouponsListActivity.class);
            intent.putExtra("shopId",shopId);
            intent.putExtra("shopName",shopName);
            intent.putExtra("index",10);
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("source", source);
            intent.putExtras(mbundle);
            activity.startActivityForResult(intent, 11);
        }
    }
}
