/*
 * Shows one row per coupon with its type, title, scope, validity dates and a toggle button, and
 * lets available coupons be tapped to select them. The selection itself lives in the fragment's
 * selectedCoupon. The adapter mirrors it by painting the matching row's button open and recording
 * that button in selectedButton, which CouponClickListener reads and updates.
 */
package com.weltetia.common.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.fragment.CouponListFragmentMovie;
import com.weltetia.common.movie.models.Coupon;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.Date;
import java.util.List;

/**
 * 优惠卡列表Adapter
 *
 */
public final class CouponListAdapter extends ArrayAdapter<Coupon> {
    /**
     * The button currently painted open, shared with CouponClickListener so a new selection can
     * repaint the old one. It is null when nothing is selected.
     */
    TextView selectedButton;

    Context mContext;

    CouponListFragmentMovie fragment;

    /**
     * When true, the stored begin and end times are shown as given. When false, they are parsed as
     * millisecond timestamps and formatted as dates.
     */
    private boolean useRawDates;


    public CouponListAdapter(Context context, List<Coupon> coupons, CouponListFragmentMovie fragment, boolean useRawDates) {
        super(context, 0, coupons);
        mContext = context;
        this.fragment = fragment;
        this.useRawDates = useRawDates;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null, false);
            CouponViewHolder holder = new CouponViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.limitInfo = (TextView) convertView.findViewById(R.id.couponLimitInfo);
            holder.validityText = (TextView) convertView.findViewById(R.id.endtime);
            holder.openButton = (TextView) convertView.findViewById(R.id.tv_open);
            convertView.setTag(holder);
        }

        CouponViewHolder holder = (CouponViewHolder) convertView.getTag();
        final Coupon coupon = getItem(position);

        // Type 0 shows only the discount, and type 1 shows a threshold and a discount; for
        // example, quota 100 and discount 20 gives 满100减20. Any other type leaves both texts
        // empty.
        if (coupon.couponType == 0) {
            holder.type.setText("京券");
            holder.title.setText(coupon.discount + "元");
        } else if (coupon.couponType == 1) {
            holder.type.setText("东券");
            holder.title.setText("满" + coupon.quota + "减" + coupon.discount);
        } else {
            holder.type.setText("");
            holder.title.setText("");
        }

        holder.limitInfo.setText("使用范围：" + coupon.couponLimitInfo);
        if (useRawDates) {
            holder.validityText.setText("有效日期：从" + coupon.beginTime + "至" + coupon.endTime);
        } else {
            // Long.parseLong throws NumberFormatException for text that is not a whole number, so
            // this branch needs numeric time strings.
            holder.validityText.setText("有效日期：从" + StringDateUtils.formatDate(new Date(Long.parseLong(coupon.beginTime)), "yyyy.MM.dd") + "至" + StringDateUtils.formatDate(new Date(Long.parseLong(coupon.endTime)), "yyyy.MM.dd"));
        }

        if (coupon.isAvailable) {
            holder.openButton.setVisibility(View.VISIBLE);
        } else {
            holder.openButton.setVisibility(View.GONE);
        }
        // Both backgrounds are set on every call because a recycled row would otherwise keep
        // another coupon's state.
        if (fragment.selectedCoupon != null && fragment.selectedCoupon.couponId.equals(coupon.couponId)) {
            holder.openButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_c_open));
            selectedButton = holder.openButton;
        } else {
            holder.openButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_c_close));
        }

        if (coupon.isAvailable) {
            convertView.setOnClickListener(new CouponClickListener(this, coupon, holder));
        } else {
            // Clears any listener left on a recycled row, so unavailable coupons cannot be
            // toggled.
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Package-private so CouponClickListener can repaint openButton on the row it was built for.
     */
    static final class CouponViewHolder {
        public TextView title;
        public TextView type;
        public TextView limitInfo;
        public TextView validityText;
        public TextView openButton;
    }
}
