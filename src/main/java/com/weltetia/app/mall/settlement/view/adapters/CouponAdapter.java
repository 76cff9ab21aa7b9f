/*
 * Binds coupon rows for the order settlement screen from CouponInfo items held by BaseListAdapter.
 * It also opens a dialog of the order's goods that a coupon applies to. getView picks the badge,
 * background and value layout from the coupon's style and type, and shows a checkbox while the
 * inherited enabled flag is set, otherwise a button that lists usable products. That button goes
 * through ProductListClickListener, which reads the row position from the button's tag and calls
 * showSupportedItems. Long limit texts get an ExpandToggleListener that switches them between one
 * and two lines, and measurePadding supplies the leading spaces that indent the scope text.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.app.Dialog;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.SettlementDialogFactory;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon List Item Adapter
 */
public class CouponAdapter extends BaseListAdapter<CouponInfo> {


    /**
     * Fallback indent returned by measurePadding; the constructor replaces this default with a
     * string resource.
     */
    private String blankPadding = "             ";

    /**
     * One listener is shared by every row's product-list button; it tells rows apart by the
     * position stored in the button's tag.
     */
    View.OnClickListener mOnClickListener = new ProductListClickListener(this);

    private ArrayList<OrderCommodity> orderCommodityArrayList;
    /**
     * Number of order commodities, 0 for a null list; multiplied by a coupon's SKU count to decide
     * whether the product-list button appears.
     */
    private int commodityCount;
    /**
     * Exclusive upper bound for that product of counts.
     */
    private int showCanUseSkulimitNum;
    private String noCanUsedCouponExplainMsg;
    private BaseActivity context;
    /**
     * Indent computed once from the first bound row's paint and reused by all later rows; it stays
     * empty until then.
     */
    private String measuredPadding;

    public CouponAdapter(BaseActivity context, ArrayList<CouponInfo> couponInfoArrayList,
                         boolean isUsable, ArrayList<OrderCommodity> orderCommodityArrayList,
                         int showCanUseSkulimitNum, String noCanUsedCouponExplainMsg) {

        // super construct
        super(couponInfoArrayList, isUsable);

        this.context = context;

        this.orderCommodityArrayList = orderCommodityArrayList;
        this.commodityCount = orderCommodityArrayList == null ? 0 : orderCommodityArrayList.size();

        this.showCanUseSkulimitNum = showCanUseSkulimitNum;
        this.noCanUsedCouponExplainMsg = noCanUsedCouponExplainMsg;

        this.blankPadding = context.getString(R.string.settlementRetractPlaceholder);
    }

    @Override
    public void setItems(ArrayList<CouponInfo> items) {
        super.setItems(items);
    }

    /**
     * Replaces the items together with the product-list limit and the dialog message, so unusable
     * coupons are judged with values that match the new list.
     */
    public void updateCoupons(ArrayList<CouponInfo> items, int showCanUseSkulimitNum, String noCanUsedCouponExplainMsg) {
        super.setItems(items);
        this.showCanUseSkulimitNum = showCanUseSkulimitNum;
        this.noCanUsedCouponExplainMsg = noCanUsedCouponExplainMsg;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        // A new row is inflated only when Android supplies no recycled view.
        if (null == convertView) {
            view = ImageUtil.inflate(R.layout.settlement_coupon_list_item, null);
        } else {
            view = convertView;
        }

        // max value tag icon
        ImageView maxValueTagIcon = (ImageView) ViewHolderUtil.findCachedView(view, R.id.coupon_max_value_tag_icon);
        ImageView usableImageView = (ImageView) ViewHolderUtil.findCachedView(view, R.id.settelment_unable_gradient);
        TextView tvCouponName = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_coupon_name);

        // coupon item selected
        CheckBox cbCoupon = (CheckBox) ViewHolderUtil.findCachedView(view, R.id.cb_coupon_select);

        // coupon style dong
        View dongCouponValueContentLayout = ViewHolderUtil.findCachedView(view, R.id.dong_coupon_value_content_layout);
        // coupon type jing
        View jingCouponValueContentLayout = ViewHolderUtil.findCachedView(view, R.id.jing_coupon_value_content_layout);

        View couponContentLeftLayout = ViewHolderUtil.findCachedView(view, R.id.coupon_content_left_layout);

        TextView tvCouponValue = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_coupon_value);
        TextView tvJingCouponValue = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_jing_coupon_value);
        TextView tvCouponValueDescription = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_coupon_value_description);
        TextView tvFreeFreightCouponValueDescription = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_free_freight_coupon_value_description);

        TextView tvCouponUseScopeDescription = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_coupon_use_scope_description);
        TextView tvCouponUseTime = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_coupon_use_time);


        // view items for unusable coupons
        RelativeLayout layoutUnableCoupons = (RelativeLayout) ViewHolderUtil.findCachedView(view, R.id.unable_use_coupons_description_layout);
        TextView showCanUseProductList = (TextView) ViewHolderUtil.findCachedView(view, R.id.unable_use_coupons_show_product_list);
        View unableUseCouponDividerLine = ViewHolderUtil.findCachedView(view, R.id.unable_use_coupon_divider_line);
        ImageButton arrowImageButton = (ImageButton) ViewHolderUtil.findCachedView(view, R.id.imbt_arrow_more);

        TextView tvUnableUseCouponsDescription = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_unable_use_coupons_description);
        RelativeLayout checkMoreUnableUseCouponDescriptionLayout =
                (RelativeLayout) ViewHolderUtil.findCachedView(view, R.id.check_more_unable_use_coupon_description_layout);

        CouponInfo couponInfo = getItem(position);
        // A null item leaves the view as it was inflated or recycled.
        if (couponInfo != null) {

            // set coupon logo
            if (couponInfo.getCouponStyle() == 2) {
                // Read-only coupons in an enabled list get the read-only badge, the unusable
                // background and light scope text instead of their normal look.
                if (couponInfo.readOnly && enabled) {
                    tvCouponName.setBackgroundResource(R.drawable.settelment_coupon_read_only_icon_bg);
                    couponContentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                    tvCouponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_c2c2c2));
                } else {
                    tvCouponName.setBackgroundResource(R.drawable.settelment_coupon_free_freight_icon_bg);
                    couponContentLeftLayout.setBackgroundResource(R.drawable.settlment_value_background_yun);
                    tvCouponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
                }
                dongCouponValueContentLayout.setVisibility(View.GONE);
                tvCouponValueDescription.setVisibility(View.GONE);

                // A non-empty couponMsg replaces the numeric value here and in both type branches
                // below.
                if (!TextUtils.isEmpty(couponInfo.couponMsg)) {
                    tvFreeFreightCouponValueDescription.setText(couponInfo.couponMsg);
                    tvFreeFreightCouponValueDescription.setVisibility(View.VISIBLE);
                    jingCouponValueContentLayout.setVisibility(View.GONE);
                } else {
                    // -1 means there is no integer discount value; the text from getDiscountDes is
                    // shown instead of a number.
                    if (-1 != couponInfo.getCouponDiscountIntValue()) {
                        tvJingCouponValue.setText(couponInfo.getCouponDiscountIntValue() + "");
                        jingCouponValueContentLayout.setVisibility(View.VISIBLE);
                        tvFreeFreightCouponValueDescription.setVisibility(View.GONE);
                    } else {

                        tvFreeFreightCouponValueDescription.setText(couponInfo.getDiscountDes());
                        tvFreeFreightCouponValueDescription.setVisibility(View.VISIBLE);
                        jingCouponValueContentLayout.setVisibility(View.GONE);
                    }
                }
            } else if (couponInfo.getCouponType() == 0) {
                // get item coupon type, if readOnly and in unusadbe style
                if (couponInfo.readOnly && enabled) {
                    tvCouponName.setBackgroundResource(R.drawable.settelment_coupon_read_only_icon_bg);
                    couponContentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                    tvCouponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_c2c2c2));
                } else {
                    tvCouponName.setBackgroundResource(R.drawable.settelment_coupon_jing_icon_bg);
                    couponContentLeftLayout.setBackgroundResource(R.drawable.settlment_value_background_jing);
                    tvCouponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
                }
                if (!TextUtils.isEmpty(couponInfo.couponMsg)) {
                    tvFreeFreightCouponValueDescription.setText(couponInfo.couponMsg);
                    tvFreeFreightCouponValueDescription.setVisibility(View.VISIBLE);
                    jingCouponValueContentLayout.setVisibility(View.GONE);
                } else {
                    // Falls back to getIntDiscount when the discount int value is -1.
                    tvJingCouponValue.setText((-1 != couponInfo.getCouponDiscountIntValue()) ?
                            (couponInfo.getCouponDiscountIntValue() + "") : (couponInfo.getIntDiscount() + ""));
                    jingCouponValueContentLayout.setVisibility(View.VISIBLE);
                    tvFreeFreightCouponValueDescription.setVisibility(View.GONE);//优惠劵
                }


                dongCouponValueContentLayout.setVisibility(View.GONE);
                tvCouponValueDescription.setVisibility(View.GONE);
            } else if (couponInfo.getCouponType() == 1) {
                // get item coupon type, if readOnly and in unsuable style
                if (couponInfo.readOnly && enabled) {
                    tvCouponName.setBackgroundResource(R.drawable.settelment_coupon_read_only_icon_bg);
                    couponContentLeftLayout.setBackgroundResource(R.drawable.settelment_unable_use_coupon_bg);
                    tvCouponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_c2c2c2));
                } else {
                    tvCouponName.setBackgroundResource(R.drawable.settelment_coupon_dong_icon_bg);
                    couponContentLeftLayout.setBackgroundResource(R.drawable.settlment_value_background_dong);
                    tvCouponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
                }

                if (!TextUtils.isEmpty(couponInfo.couponMsg)) {
                    tvFreeFreightCouponValueDescription.setText(couponInfo.couponMsg);
                    tvFreeFreightCouponValueDescription.setVisibility(View.VISIBLE);
                    dongCouponValueContentLayout.setVisibility(View.GONE);
                } else {
                    tvCouponValue.setText((-1 != couponInfo.getCouponDiscountIntValue()) ?
                            (couponInfo.getCouponDiscountIntValue() + "") : (couponInfo.getIntDiscount() + ""));
                    String couponValueDesStr = couponInfo.getReductionName();

                    // The reduction name line under the value appears only when it is non-empty.
                    if (!TextUtils.isEmpty(couponValueDesStr)) {
                        tvCouponValueDescription.setText(couponValueDesStr);
                        tvCouponValueDescription.setVisibility(View.VISIBLE);
                    } else {
                        tvCouponValueDescription.setVisibility(View.GONE);
                    }

                    dongCouponValueContentLayout.setVisibility(View.VISIBLE);
                    tvFreeFreightCouponValueDescription.setVisibility(View.GONE);//优惠劵
                }
                jingCouponValueContentLayout.setVisibility(View.GONE);
            }

            // set Coupon name
            tvCouponName.setText(couponInfo.name);
            // Measured only once, from the scope TextView paint of the first row bound with a
            // coupon.
            if (TextUtils.isEmpty(measuredPadding)) {
                measuredPadding = measurePadding(tvCouponUseScopeDescription.getPaint());
            }
            // The leading spaces indent the scope text by about 41dp.
            tvCouponUseScopeDescription.setText(measuredPadding + couponInfo.getScope());

            tvCouponUseTime.setText(couponInfo.getTimeBeginShow() + "-" + couponInfo.getTimeEndShow());

            if (couponInfo.isMaxValue) {
                maxValueTagIcon.setVisibility(View.VISIBLE);
            } else {
                maxValueTagIcon.setVisibility(View.GONE);
            }

            // Enabled lists show a selection checkbox; disabled lists hide it and may show the
            // product-list button instead.
            if (enabled) {
                cbCoupon.setChecked(couponInfo.getSelected());
                cbCoupon.setVisibility(View.VISIBLE);
                showCanUseProductList.setVisibility(View.GONE);
            } else {
                cbCoupon.setVisibility(View.GONE);
                List<String> useAbleSkuIDs = couponInfo.getSupportSkuIDs();

                // if the coupon can't be used, show the usable product list button
                if (!couponInfo.getCanUsed() && null != useAbleSkuIDs && !useAbleSkuIDs.isEmpty()) {
                    // Example: 3 SKUs times 4 commodities is 12. With a limit of 20 the button
                    // shows; with a limit of 12 or less it stays hidden.
                    if (useAbleSkuIDs.size() * commodityCount < showCanUseSkulimitNum) {

                        showCanUseProductList.setOnClickListener(mOnClickListener);
                        // The position in the tag is how the shared listener finds this row's
                        // coupon.
                        showCanUseProductList.setTag(position);
                        showCanUseProductList.setVisibility(View.VISIBLE);
                    } else {
                        showCanUseProductList.setVisibility(View.GONE);
                    }
                } else {
                    showCanUseProductList.setVisibility(View.GONE);
                }
            }

            // if description is not blank show or not show
            final String limitDesc = couponInfo.limitDesc;
            // The limit text block and the gradient overlay appear only when limitDesc is
            // non-empty.
            if (!TextUtils.isEmpty(limitDesc)) {

                int maxWidth;
                // The button takes room in the row, so the text gets 196dp beside it and 275dp
                // otherwise. INVISIBLE keeps the divider's space even though it isn't drawn.
                if (View.VISIBLE == showCanUseProductList.getVisibility()) {
                    unableUseCouponDividerLine.setVisibility(View.VISIBLE);
                    maxWidth = DPIUtil.dip2px(196f);
                } else {
                    unableUseCouponDividerLine.setVisibility(View.INVISIBLE);
                    maxWidth = DPIUtil.dip2px(275f);
                }

                int measuredTextWidth = (int) (tvUnableUseCouponsDescription.getPaint()).measureText(limitDesc);
                // Text at least as wide as the limit would be cut off, so the expand control is
                // shown. It starts collapsed with tag "0", the state ExpandToggleListener reads.
                if (measuredTextWidth >= maxWidth) {
                    tvUnableUseCouponsDescription.setMaxWidth(maxWidth);
                    checkMoreUnableUseCouponDescriptionLayout.setVisibility(View.VISIBLE);
                    checkMoreUnableUseCouponDescriptionLayout.setTag("0");
                    checkMoreUnableUseCouponDescriptionLayout.setOnClickListener(new ExpandToggleListener(this, arrowImageButton, tvUnableUseCouponsDescription));
                } else {
                    tvUnableUseCouponsDescription.setMaxWidth(maxWidth);
                    checkMoreUnableUseCouponDescriptionLayout.setVisibility(View.GONE);
                }

                tvUnableUseCouponsDescription.setText(limitDesc);
                layoutUnableCoupons.setVisibility(View.VISIBLE);
                usableImageView.setVisibility(View.VISIBLE);
            } else {
                layoutUnableCoupons.setVisibility(View.GONE);
                usableImageView.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /**
     * Collects the order items a coupon supports and shows them in a dialog. It returns without
     * showing anything when the coupon, its SKU list or the order list is null or empty, or when
     * nothing matches.
     */
    void showSupportedItems(final CouponInfo couponInfo) {
        if (null == couponInfo) {
            return;
        }

        List<String> skuIDs = couponInfo.getSupportSkuIDs();
        if (null == skuIDs || skuIDs.isEmpty() || null == orderCommodityArrayList || orderCommodityArrayList.isEmpty()) {
            return;
        }

        // Matching commodities come first and matching gifts after them, each in the order of the
        // order list.
        ArrayList<OrderCommodity> supportedCommodities = new ArrayList<OrderCommodity>();
        ArrayList<OrderCommodityGift> tempGifts = new ArrayList<OrderCommodityGift>();

        for (OrderCommodity orderCommodity : orderCommodityArrayList) {
            if (null == orderCommodity) {
                continue;
            }

            ArrayList<OrderCommodityGift> gifts = orderCommodity.getGifts();
            // Gifts are gathered from every commodity, even ones the coupon doesn't support, and
            // matched separately below.
            if (gifts != null && !gifts.isEmpty()) {
                tempGifts.addAll(gifts);
            }
            if (skuIDs.contains(orderCommodity.getId())) {
                supportedCommodities.add(orderCommodity);
            }
        }

        for (OrderCommodityGift gift : tempGifts) {
            if (skuIDs.isEmpty()) {
                break;
            }
            if (gift == null) {
                continue;
            }
            String giftid = gift.getId();
            if (skuIDs.contains(giftid)) {
                // A gift becomes a minimal OrderCommodity with only id, name and image, because
                // the dialog takes a list of commodities.
                OrderCommodity orderCommodity = new OrderCommodity();
                orderCommodity.id = giftid;
                orderCommodity.name = gift.getName();
                orderCommodity.imageUrl = gift.getImageUrl();
                supportedCommodities.add(orderCommodity);
            }
        }

        if (supportedCommodities.isEmpty()) {
            return;
        }

        // Tapping outside the dialog closes it.
        Dialog dialog = SettlementDialogFactory.createSelfPickDialog(context, supportedCommodities, noCanUsedCouponExplainMsg);
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    /**
     * Builds a run of spaces about 41dp wide, used to indent the scope text.
     */
    public String measurePadding(TextPaint textPaint) {
        // Without a paint the width of a space is unknown, so the fixed fallback is used.
        if (null == textPaint) {
            return blankPadding;
        }

        String paddingStr = "";

        float blankCharWidth = textPaint.measureText(" ");

        int maxWidth = DPIUtil.dip2px(41f);

        // Float division rounded up, so the run is never narrower than the target. If dip2px gives
        // 82 and a space measures 5px, 82 / 5 = 16.4, which rounds up to 17 spaces.
        int n = (int) Math.ceil(maxWidth / blankCharWidth);

        if (n > 0) {
            for (int i = 0; i < n; i++) {
                paddingStr += " ";
            }
        } else {
            paddingStr = blankPadding;
        }
        return paddingStr;
    }
}
