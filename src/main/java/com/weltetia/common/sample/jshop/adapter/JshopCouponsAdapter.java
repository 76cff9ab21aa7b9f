/*
 * Feeds a ViewPager with a horizontal strip of shop coupon cards, each page 35% of the pager
 * width, plus an optional trailing "more" card. getCount decides how many pages exist and sets
 * hasMoreItem as a side effect, which instantiateItem then reads to choose between the "more" card
 * from getLast and a coupon card from getView. Each coupon card is inflated, its child views are
 * collected into a CouponViewHolder, and bindCoupon fills it with either a remote image or a
 * text-drawn default face, then applies the available or unavailable styling. Tapping the "more"
 * card opens the full coupon list through a deep link, but only when at least 10 coupons exist.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class JshopCouponsAdapter extends PagerAdapter implements View.OnClickListener {
    ArrayList<JshopCoupon> coupons;
    Context mContext;
    String shopId;
    String shopName;

    /**
     * Holds the position of the page to rebuild, or -1 when none; getItemPosition consumes it and
     * resets it.
     */
    private int refreshPosition = -1;   //需要刷新的item的位置。

    boolean needsRefresh = false;
    Handler mHandler;
    private static final boolean DBG = com.weltetia.corelib.utils.Log.D;
    private JDDisplayImageOptions options;

    // 优惠券达到10张时最多显示10张，大于等于3张时新增“更多”显示
    private boolean hasMoreItem;

    public JshopCouponsAdapter(Context context, ArrayList<JshopCoupon>coupons, String shopId, String shopName) {
        // The handler gets this adapter at construction, so it exists before any page is built.
        mHandler = new CouponHandler(this);
        this.coupons = coupons;
        this.mContext = context;
        this.shopId = shopId;
        this.shopName = shopName;

        options = new JDDisplayImageOptions().cacheInMemory(true).cacheInMemory(true);
    }

    @Override
    public int getItemPosition(Object object) {
        // The tag is the Integer position written by instantiateItem, so every page object
        // reaching here carries one.
        int position = (Integer) ((View) object).getTag();
        // Answering POSITION_NONE makes the ViewPager destroy and re-instantiate only this page;
        // resetting to -1 keeps later checks from rebuilding it again.
        if (position == refreshPosition) {
            refreshPosition = -1;
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    public void setRefreshPosition(int position) {
        this.refreshPosition = position;
        // notifyDataSetChanged is what makes the ViewPager call getItemPosition for each page, so
        // the position must be stored first.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Worked counts: 2 coupons give 2 pages and no "more" card; 5 give 6; 10 or 25 give 11,
        // i.e. at most 10 coupon pages plus the "more" card. A null list gives 0 and leaves
        // hasMoreItem as it was.
        int count = 0;
        if (coupons != null) {
            count = coupons.size();
            if (count >= 10) {
                hasMoreItem = true;
                count = 11;
            } else if (coupons.size() >= 3) {
                hasMoreItem = true;
                count++;
            }
            else {
                hasMoreItem = false;
            }
        }

        return count;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 35% of the pager width, so about three cards show at once;
        // initViewHolder sizes cards with the same 0.35 factor.
        return 0.35f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        // hasMoreItem is only updated by getCount, so this relies on the value from the most
        // recent count. With 5 coupons, position 5 is the "more" card.
        if (hasMoreItem && position == getCount() - 1) {
            v = getLast();
            // With 3 to 9 coupons the trailing page still exists but is hidden, matching
            // openCouponList refusing to navigate below 10.
            if (coupons.size()<10) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }

        } else {
            v = getView(position);
        }
        // getItemPosition reads this tag back to match refreshPosition.
        v.setTag(position);
        container.addView(v);
        return v;
    }

    private View getLast() {
        // The card is built in code: an outer layout wrapping a centered horizontal row of a
        // loading icon and the "more" label.
        LinearLayout item = new LinearLayout(mContext);
        final LinearLayout detail = new LinearLayout(mContext);
        detail.setOrientation(LinearLayout.HORIZONTAL);
        detail.setGravity(Gravity.CENTER);
        detail.setPadding(DPIUtil.dip2px(2), 0, DPIUtil.dip2px(5), 0);
        detail.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        item.addView(detail);
        ImageView icon = new ImageView(mContext);
        icon.setImageResource(R.drawable.home_more_loading_icon);
        detail.addView(icon);

        TextView today = new TextView(mContext);
        today.setTextColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.c_686868));
        today.setText(mContext.getResources().getString(R.string.home_text_more));
        // One em wide makes the label wrap to one character per line, so it reads vertically
        // beside the icon.
        today.setEms(1);
        today.setTextSize(12.0f);
        detail.addView(today, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The click lands in onClick on this adapter, which calls openCouponList.
        item.setOnClickListener(this);
        return item;
    }

    @Override
    public void onClick(View v) {
        openCouponList();
    }
    public void openCouponList(){
        // 少于10张时不跳转
        if (coupons != null && coupons.size() <10) {
            Log.d("JshopCouponsAdapter", "count < 10 and return!");
            return;
        }

        Log.d("JshopCouponsAdapter", "gotoNextActivity");
        // The Intent only gathers extras; just its Bundle is handed to the deep-link helper, with
        // "index" fixed at 10.
        Intent request = new Intent();
        request.putExtra("shopId", shopId);
        request.putExtra("shopName", shopName);
        request.putExtra("index", 10);

        Bundle extras = new Bundle();
        extras.putSerializable("source", null);
        request.putExtras(extras);
        DeepLinkJShopHomeHelper.gotoJShopCouponList(mContext, request.getExtras());
    }

    private void clearImageColorFilter(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // mutate gives this view its own drawable state, so removing the filter does not
            // change other views sharing the same drawable.
            drawable.mutate();
            drawable.setColorFilter(null);
            drawable.invalidateSelf();
        }
    }

    private void updateCouponState(CouponViewHolder holder, JshopCoupon coupon) {
        // applicability drives both the enabled state of the card views and which branch of
        // styling applies.
        boolean isTaken = coupon.applicability;
        holder.itemLayout.setEnabled(isTaken);
        holder.nameView.setEnabled(isTaken);
        holder.couponCenter.setEnabled(isTaken);
        holder.takeView.setEnabled(isTaken);
        holder.typeView.setEnabled(isTaken);

        if (isTaken) {
            // 可领取
            holder.takenView.setVisibility(View.GONE);
            clearImageColorFilter(holder.couponImageView);
        } else {
            // 不可领取
            holder.takenView.setVisibility(View.VISIBLE);
            // These colors overwrite the type colors that bindDefaultView set earlier, which is
            // why bindCoupon runs this method after loading.
            int disableCouponTextColor = mContext.getResources().getColor(R.color.jshop_dynamic_disable_coupon_color);
            holder.typeView.setTextColor(disableCouponTextColor);
            holder.discountView.setTextColor(disableCouponTextColor);

            JDImageUtils.imageToGray(holder.couponImageView);
            // Types 1, 2 and 3 each pick their own mark drawable; any other value falls back to
            // the same mark as type 1.
            switch (coupon.unavailableType) {
                case 1:
                    holder.takenView.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark);
                    break;

                case 2:
                    holder.takenView.setBackgroundResource(R.drawable.jshop_focus_coupon_unactive_mark);
                    break;

                case 3:
                    holder.takenView.setBackgroundResource(R.drawable.jshop_focus_coupon_sellout_mark);
                    break;

                default:
                    holder.takenView.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark);
                    break;
            }
        }
    }

    private void bindCoupon(CouponViewHolder holder, JshopCoupon coupon) {
        //loadCouponImage
        loadCouponImage(holder, coupon);
        updateCouponState(holder, coupon);
    }

    private void loadCouponImage(CouponViewHolder holder, JshopCoupon coupon) {
        // Clears the view's pending display task before either branch, so an earlier load does not
        // settle on this card.
        JDImageUtils.cancelDisplayTask(holder.couponImageView);
        if (!TextUtils.isEmpty(coupon.imageUrl)) {
            holder.couponImageView.setVisibility(View.VISIBLE);
            holder.defaultLayout.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(android.R.color.transparent);
            //loadImage
            JDImageUtils.displayImage(coupon.imageUrl, holder.couponImageView, options, new CouponImageLoadingListener(this, holder, coupon));
        } else {
            bindDefaultView(holder, coupon);
        }
    }

    final void bindDefaultView(CouponViewHolder holder, JshopCoupon coupon) {
        //view
        holder.couponImageView.setVisibility(View.GONE);
        holder.defaultLayout.setVisibility(View.VISIBLE);

        //type
        if (coupon.type == 1) {
            // Only type 1 distinguishes vipLevel 3 from other levels for its label; every other
            // type shares one label and color.
            if (coupon.vipLevel == 3) {
                holder.typeView.setText(R.string.jshop_vip_vtext);
            } else {
                holder.typeView.setText(R.string.jshop_normal_vtext);
            }
            holder.typeView.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
            holder.discountView.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
        } else {
            holder.typeView.setText(R.string.jshop_jing_vtext);
            holder.typeView.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
            holder.discountView.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
        }

        //style
        if (coupon.type == 1) {
            SpannableStringBuilder sBuilder = new SpannableStringBuilder();

            // Example: quota 100, discount 20 and a separator of length j build "¥100" + separator
            // + "20", with small-size spans over [0,1) and [4,4+j) and big-size spans over [1,4)
            // and [4+j,6+j).
            String quota = "" + coupon.quota;
            String jian = mContext.getString(R.string.jshop_coupon_jian);
            String discount = "" + coupon.discount;

            float bigSize = mContext.getResources().getDimension(R.dimen.jshop_dynamic_coupon_number_size);
            float smallSize = mContext.getResources().getDimension(R.dimen.jshop_dynamic_coupon_text_size);

            int span0 = 0;
            int span1 = 0;
            int span2 = 0;
            int span3 = 0;

            // ￥
            span0 = "\u00a5".length(); //1
            sBuilder.append("\u00a5");
            // Each size span covers exactly the text just appended, so the offsets must be summed
            // in append order; the +1 adds one pixel to each dimension.
            sBuilder.setSpan(new AbsoluteSizeSpan((int) smallSize + 1), 0, span0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 【数字】
            span1 = quota.length();
            sBuilder.append(quota);
            sBuilder.setSpan(new AbsoluteSizeSpan((int) bigSize + 1), span0, span0 + span1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // 减
            span2 = jian.length();
            sBuilder.append(jian);
            sBuilder.setSpan(new AbsoluteSizeSpan((int) smallSize + 1), span0 + span1, span0 + span1 + span2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 【数字】
            span3 = discount.length();
            sBuilder.append(discount);
            sBuilder.setSpan(new AbsoluteSizeSpan((int) bigSize + 1), span0 + span1 + span2, span0 + span1 + span2 + span3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.discountView.setText(sBuilder);
            holder.discountView.setVisibility(View.VISIBLE);
            holder.quanView.setVisibility(View.GONE);
        } else {

            float bigSize = mContext.getResources().getDimension(R.dimen.jshop_dynamic_coupon_number_size);
            float smallSize = mContext.getResources().getDimension(R.dimen.jshop_dynamic_coupon_text_size);

            SpannableStringBuilder sBuilder = new SpannableStringBuilder();

            // The other types show only "¥" and the discount, e.g. discount 50 gives a small span
            // over [0,1) and a big span over [1,3).
            String discount = "" + coupon.discount;

            int span0 = 0;
            int span1 = 0;
            // ￥
            span0 = "\u00a5".length(); //1
            sBuilder.append("\u00a5");
            sBuilder.setSpan(new AbsoluteSizeSpan((int) smallSize + 1), 0, span0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 【数字】
            span1 = discount.length();
            sBuilder.append(discount);
            sBuilder.setSpan(new AbsoluteSizeSpan((int) bigSize + 1), span0, span0 + span1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.discountView.setText(sBuilder);
            holder.quanView.setVisibility(View.GONE);
        }

        //background
        if (!coupon.applicability) {
            holder.itemLayout.setBackgroundResource(R.drawable.jshop_focus_coupon_grey);
        } else {
            if (coupon.type == 1) {
                holder.itemLayout.setBackgroundResource(R.drawable.jshop_focus_coupon_blue_selector);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.jshop_focus_coupon_red_selector);
            }
        }
    }

    public View getView(int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent leaves the root's layout params unset; the card's size
        // comes from initViewHolder instead.
        View view = inflater.inflate(R.layout.jshop_coupons_horiz_item, null);
        initViewHolder(view, position);

        return view;
    }

    public void initViewHolder(View view, int position) {
        CouponViewHolder holder = new CouponViewHolder();
        holder.itemLayout = view.findViewById(R.id.jshop_coupon_item_layout);
        holder.couponCenter = view.findViewById(R.id.jshop_coupon1_center);
        holder.takenView = view.findViewById(R.id.jshop_coupon1_taken);
        holder.takeView = (TextView) view.findViewById(R.id.jshop_coupon1_take);
        holder.nameView = (TextView) view.findViewById(R.id.jshop_coupon1_name);
        holder.discountView = (TextView) view.findViewById(R.id.jshop_coupon1_discount);
        holder.quanView = (TextView) view.findViewById(R.id.jshop_coupon1_quan);
        holder.typeView = (TextView) view.findViewById(R.id.jshop_coupon1_type);
        holder.couponImageView = (SimpleDraweeView) view.findViewById(R.id.jshop_iv_coupon_image);
        holder.defaultLayout = (RelativeLayout) view.findViewById(R.id.jshop_coupon_layout_default);
        // Card width is 35% of DPIUtil.getWidth() less a margin dimension, and height comes from a
        // fixed dimension.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (DPIUtil.getWidth() * 0.35f - mContext.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right)),
                (int) (mContext.getResources().getDimension(R.dimen.jshop_concern_item_coupon_height)));

        holder.itemLayout.setLayoutParams(lp);

        //data
        if (coupons != null && position < coupons.size()) {
            JshopCoupon coupon = coupons.get(position);
            if (coupon != null) {
                // The coupon is kept as the card's tag, and the click listener is given this
                // adapter and the position.
                holder.itemLayout.setTag(coupon);
                holder.itemLayout.setOnClickListener(new CouponClickListener(this, position));
                bindCoupon(holder, coupon);
            }
        }
    }

    /**
     * Caches the views of one inflated card so binding does not look them up again; fields stay
     * null if the layout lacks an id.
     */
    static class CouponViewHolder {
        View itemLayout;
        View couponCenter;
        View takenView;
        TextView takeView;
        TextView nameView;
        TextView discountView;
        TextView quanView;
        TextView typeView;
        SimpleDraweeView couponImageView;
        RelativeLayout defaultLayout;
    }
}
