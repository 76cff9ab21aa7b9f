/*
 * Adapter for the coupon lists on the settlement page, drawing each CouponInfo as a card styled by
 * kind: free-shipping (style 2), 京券 (type 0) or 东券 (type 1). The inherited enabled flag chooses
 * between selection mode, which shows a check box, and viewing mode, where an unusable coupon may
 * offer a link to the order items it supports. That link gets the shared mOnClickListener with the
 * row position as its tag, and showSupportedProducts builds the matching product dialog for a
 * coupon. A limit description too wide for its space gets an ExpandToggleListener that switches it
 * between one and two lines. The SKU limit and explanation message held here feed both the link
 * check and the dialog.
 */
package com.weltetia.app.mall.settlement.view.adapter;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CouponProductDialog;
import com.weltetia.app.mall.settlement.view.dialog.CustomViewDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public final class CouponListAdapter extends BaseListAdapter<CouponInfo> {
	/**
	 * Activity used for resources and as the owner of the supported-products dialog.
	 */
	BaseActivity context;
	/**
	 * 订单商品列表
	 */
	ArrayList<OrderCommodity> orderCommodityArrayList;
	/**
	 * 商品集合的数量
	 */
	private int commodityCount;
	/**
	 * 能展示的可用商品数量,如果可用商品数量大于最大值，则不显示
	 */
	private int showCanUseSkulimitNum;
	/**
	 * 不可用优惠券views的提示
	 */
	String noCanUsedCouponExplainMsg;

	public CouponListAdapter(BaseActivity context, ArrayList<CouponInfo> couponList, boolean enabledCoupon, ArrayList<OrderCommodity> orderCommodityArrayList, int skulimitNum, String explainMsg) {
		super(couponList, enabledCoupon);
		this.context = context;
		this.orderCommodityArrayList = orderCommodityArrayList;
		// A null commodity list counts as zero items, so in getView the product-limit product is 0
		// and the link check passes whenever the limit is positive.
		this.commodityCount = orderCommodityArrayList == null?0:orderCommodityArrayList.size();
		this.showCanUseSkulimitNum = skulimitNum;
		this.noCanUsedCouponExplainMsg = explainMsg;
	}

	/**
	 * Replaces only the coupons; the SKU limit and explanation message keep their earlier values,
	 * unlike updateCoupons.
	 */
	@Override
	public final void setItems(ArrayList<CouponInfo> couponList) {
		super.setItems(couponList);
	}

	/**
	 * 更新优惠券数据信息
	 */
	public final void updateCoupons(ArrayList<CouponInfo> couponList, int canUsedSkulimitNum, String couponMsg) {
		// Also refreshes the limit and message that getView and showSupportedProducts read, so
		// both stay in step with the new coupons.
		super.setItems(couponList);
		this.showCanUseSkulimitNum = canUsedSkulimitNum;
		this.noCanUsedCouponExplainMsg = couponMsg;
	}
	
	/*
	 * 中间部分优惠劵背景 京券：settlment_coupon_jing 东券：settlment_coupon_dong 
	 * 不可用优惠券的背景：settlment_unbale_use_coupon
	 * 			
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the binding below resets the visibility and colors that differ
		// between coupon kinds and modes.
		if (convertView == null) {
			convertView = ImageUtil.inflate(R.layout.settlement_coupon_list_item, null);
		}
		final SimpleDraweeView couponWave = (SimpleDraweeView) ViewHolderUtil.findCachedView(convertView, R.id.image_coupon_wave);
		final ImageView maxValueTagIcon = (ImageView) ViewHolderUtil.findCachedView(convertView, R.id.coupon_max_value_tag_icon);
		final TextView couponName = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_coupon_name);
		final CheckBox couponSelected = (CheckBox) ViewHolderUtil.findCachedView(convertView, R.id.cb_coupon_select);
		//券价值
		final RelativeLayout couponValueContentLayout = (RelativeLayout) ViewHolderUtil.findCachedView(convertView, R.id.coupon_value_content_layout);
		final TextView couponRMB = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_coupon_RMB);
		final TextView couponValue = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_coupon_value);
		//券唯一详细介绍
		final TextView couponValueDescription = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_coupon_value_description);
		final TextView freeFreightCouponValueDescription = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_free_freight_coupon_value_description);
		
		final TextView couponUseScopeDescription = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_coupon_use_scope_description);
		//有效时间
		final TextView couponUseTime = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_coupon_use_time);
		final RelativeLayout unableUseCouponDescriptionLayout =  (RelativeLayout) ViewHolderUtil.findCachedView(convertView, R.id.unable_use_coupons_description_layout);
		//不可用优惠券查看支持商品的入口
		final TextView unableUseCouponsShowProductList = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.unable_use_coupons_show_product_list);
		final View unableUseValueMarginLeft = ViewHolderUtil.findCachedView(convertView, R.id.unable_use_value_margin_left);
		final View unableUseCouponDividerLine = ViewHolderUtil.findCachedView(convertView, R.id.unable_use_coupon_divider_line);
		final ImageButton moreUnableUseCouponDescription = (ImageButton) ViewHolderUtil.findCachedView(convertView, R.id.imbt_arrow_more);
		//不可用优惠券的描述
		final TextView unableUseCouponsDescription = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.tv_unable_use_coupons_description);
		final RelativeLayout checkMoreUnableUseCouponDescription = (RelativeLayout) ViewHolderUtil.findCachedView(convertView, R.id.check_more_unable_use_coupon_description_layout);
		// 设置数据
		final CouponInfo couponInfo = getItem(position);
		// A null item leaves a recycled row showing the content of the coupon it last displayed.
		if (couponInfo != null) {
			String couponNameValue = "";
			// Style 2 is checked before the type, so a free-shipping coupon takes this branch
			// whatever its type; style 2 with type 0 is drawn as free-shipping, not 京券.
			if (couponInfo.getCouponStyle().intValue() == 2) {//免邮券
				couponNameValue = context.getResources().getString(R.string.mian_quan);
				//免邮
				couponValueContentLayout.setVisibility(View.GONE);
				freeFreightCouponValueDescription.setVisibility(View.VISIBLE);
				// Gray styling applies only when the coupon is read-only and the list is in
				// selection mode; in viewing mode read-only coupons keep their normal colors.
				if (couponInfo.isReadOnly() && enabled) {//不可用优惠券时显示的颜色
					couponWave.setBackgroundResource(R.drawable.settlment_unbale_use_coupon);
					couponName.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
				} else {//可用或选中的颜色
					couponWave.setBackgroundResource(R.drawable.settlment_coupon_free_freight);
					couponName.setTextColor(context.getResources().getColor(R.color.fill_order_coupon_free_freight_text_color));
					couponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
				}
				//券使用的范围
				couponUseScopeDescription.setText(couponInfo.getScope());
				//免邮券价值
				freeFreightCouponValueDescription.setText(couponInfo.getDiscountDes());
			} else if (couponInfo.getCouponType().intValue() == 0) {// 京券
				couponNameValue = context.getResources().getString(R.string.jing_quan2);
				couponValueContentLayout.setVisibility(View.VISIBLE);
				freeFreightCouponValueDescription.setVisibility(View.GONE);
				if (couponInfo.isReadOnly() && enabled) {//不可用优惠券时显示的颜色
					couponWave.setBackgroundResource(R.drawable.settlment_unbale_use_coupon);
					couponName.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponValue.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponValueDescription.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponRMB.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
				} else {//可用或选中的颜色
					couponWave.setBackgroundResource(R.drawable.settlment_coupon_jing);
					couponRMB.setTextColor(context.getResources().getColor(R.color.fill_order_coupon_jing_text_color));
					couponName.setTextColor(context.getResources().getColor(R.color.fill_order_coupon_jing_text_color));
					couponValue.setTextColor(context.getResources().getColor(R.color.fill_order_coupon_jing_text_color));
					couponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
					couponValueDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
				}
				//京券价值
				couponValue.setText("" + couponInfo.getIntDiscount());
				//券使用的范围
				couponUseScopeDescription.setText(couponInfo.getScope());
				// 京券 cards never show the reduction-name line, even on a recycled row that had
				// one.
				couponValueDescription.setVisibility(View.GONE);//京券没有唯一详细介绍
			} else if (couponInfo.getCouponType().intValue() == 1) {//东券
				couponNameValue = context.getResources().getString(R.string.dong_quan2);
				couponValueContentLayout.setVisibility(View.VISIBLE);
				freeFreightCouponValueDescription.setVisibility(View.GONE);
				if (couponInfo.isReadOnly() && enabled) {//不可用优惠券时显示的颜色
					couponWave.setBackgroundResource(R.drawable.settlment_unbale_use_coupon);
					couponName.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponValue.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponValueDescription.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponRMB.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
					couponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
				} else {//可用或选中的颜色
					couponWave.setBackgroundResource(R.drawable.settlment_coupon_dong);
					couponRMB.setTextColor(context.getResources().getColor(R.color.fill_order_coupon_dong_text_color));
					couponName.setTextColor(context.getResources().getColor(R.color.fill_order_coupon_dong_text_color));
					couponValue.setTextColor(context.getResources().getColor(R.color.fill_order_coupon_dong_text_color));
					couponUseScopeDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
					couponValueDescription.setTextColor(context.getResources().getColor(R.color.c_686868));
				}
				//东券价值
				couponValue.setText("" + couponInfo.getIntDiscount());
				//券使用的范围
				couponUseScopeDescription.setText(couponInfo.getScope());
				// Only 东券 can show the reduction-name line, and only when that text is non-empty.
				String couponReductionName = couponInfo.getReductionName();
				if (!TextUtils.isEmpty(couponReductionName)) {//券的唯一详细介绍不为空时
					couponValueDescription.setText(couponReductionName);
					couponValueDescription.setVisibility(View.VISIBLE);
				} else {//券的唯一详细介绍为空时
					couponValueDescription.setVisibility(View.GONE);
				}
			}
			//券的名字
			couponName.setText(couponNameValue);
			//券的使用时间
			String useTime = couponInfo.getTimeBeginShow() + "-" + couponInfo.getTimeEndShow();
			// Both parts arrive preformatted from CouponInfo; only a hyphen is added, so begin "A"
			// and end "B" show as "A-B".
			couponUseTime.setText(useTime);
			//是否是券中最大值
			if (couponInfo.isMaxValue()) {
				maxValueTagIcon.setVisibility(View.VISIBLE);
			} else {
				maxValueTagIcon.setVisibility(View.GONE);
			}
			//选择时，显示标记券是否选中的样式
			if (enabled) {
				//复选框是否选中
				couponSelected.setChecked(couponInfo.getSelected());
				// In selection mode the box mirrors the coupon's selected flag, and the
				// product-list link is never offered.
				couponSelected.setVisibility(View.VISIBLE);
				unableUseCouponsShowProductList.setVisibility(View.GONE);
				unableUseValueMarginLeft.setVisibility(View.GONE);
			} else {//查看时样式
				// Viewing mode hides the check box and shows the margin spacer in its place in the
				// layout.
				couponSelected.setVisibility(View.GONE);
				unableUseValueMarginLeft.setVisibility(View.VISIBLE);
				//不可用的商品劵是否能展示出支持的商品列表
				List<String> skuIdsList = couponInfo.getSupportSkuIDs();
				// The link appears only for a coupon that cannot be used, has at least one
				// supported SKU id, and whose id count times the order's item count stays below
				// the limit; e.g. 3 ids × 4 items = 12 shows the link for a limit of 20 but not
				// for a limit of 12.
				boolean unableUseCouponCanShowProductList = (!couponInfo.getCanUsed() && (skuIdsList != null) && !skuIdsList.isEmpty()) && skuIdsList.size() * commodityCount < showCanUseSkulimitNum;
				//不可用优惠券支持的商品列表
				if (unableUseCouponCanShowProductList) {//可以展示支持的商品列表
					unableUseCouponsShowProductList.setOnClickListener(mOnClickListener);
					// Every row gets the same listener instance, so this position tag is the only
					// per-row data attached to the link.
					unableUseCouponsShowProductList.setTag(position);
					unableUseCouponsShowProductList.setVisibility(View.VISIBLE);
				} else {
					unableUseCouponsShowProductList.setVisibility(View.GONE);
				}
			}
			//不可用优惠券的描述
			String unableUseDescription = couponInfo.getLimitDesc();
			if (!TextUtils.isEmpty(unableUseDescription)) {//描述不为空时
				int limitDescShowMaxWidth = 0;
				// Must run after the mode branch above, which decides the link's visibility; a
				// visible link leaves the description 200dp, otherwise it gets 280dp, and in
				// selection mode the link is always hidden.
				if (unableUseCouponsShowProductList.getVisibility() == View.VISIBLE) {
					unableUseCouponDividerLine.setVisibility(View.VISIBLE);
					limitDescShowMaxWidth = DPIUtil.dip2px(200);
				} else {
					unableUseCouponDividerLine.setVisibility(View.INVISIBLE);
					limitDescShowMaxWidth = DPIUtil.dip2px(280);
				}
				TextPaint textPaint = unableUseCouponsDescription.getPaint();
				// Measures the whole text on one line with the view's own paint; e.g. at density
				// 1.5 a 200dp limit is 300px, so a 350px text, or one exactly 300px, gets the
				// expand toggle.
				float textWidth = textPaint.measureText(unableUseDescription);
				int needShowTwoLine = (int) textWidth;
				if (needShowTwoLine >= limitDescShowMaxWidth) {
					unableUseCouponsDescription.setMaxWidth(limitDescShowMaxWidth);
					checkMoreUnableUseCouponDescription.setVisibility(View.VISIBLE);
					// Tag "0" marks the collapsed state, which ExpandToggleListener reads on each
					// click to choose the next state.
					checkMoreUnableUseCouponDescription.setTag("0");
					// A new listener is made on every bind, holding this row's arrow button and
					// description view.
					checkMoreUnableUseCouponDescription.setOnClickListener(new ExpandToggleListener(this, moreUnableUseCouponDescription, unableUseCouponsDescription));
				} else {
					unableUseCouponsDescription.setMaxWidth(limitDescShowMaxWidth);
					checkMoreUnableUseCouponDescription.setVisibility(View.GONE);
				}
				unableUseCouponsDescription.setText(unableUseDescription);
				unableUseCouponDescriptionLayout.setVisibility(View.VISIBLE);
			} else {//不可用优惠券的描述为空时
				// An empty limit description hides the whole description block, toggle included.
				unableUseCouponDescriptionLayout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * 弹窗展示不可用优惠券支持的商品（含赠品）
	 */
	static void showSupportedProducts(CouponListAdapter adapter, CouponInfo couponInfo) {
		// Static, so the caller passes the adapter whose order list, activity and message are
		// used; nothing happens unless the coupon has supported SKU ids and the order has items.
		if (couponInfo != null) {
			List<String> supportSkuIDs = couponInfo.getSupportSkuIDs();
			if (supportSkuIDs != null && !supportSkuIDs.isEmpty() && adapter.orderCommodityArrayList != null
					&& !adapter.orderCommodityArrayList.isEmpty()) {
				ArrayList<OrderCommodity> supportedCommodities = new ArrayList<OrderCommodity>();
				ArrayList<OrderCommodityGift> allGifts = new ArrayList<OrderCommodityGift>();
				// Gifts are gathered from every commodity, not only supported ones, because a gift
				// can be supported on its own.
				for (OrderCommodity commodity : adapter.orderCommodityArrayList) {
					if (commodity != null) {
						ArrayList<OrderCommodityGift> gifts = commodity.getGifts();
						if (gifts != null && !gifts.isEmpty()) {
							allGifts.addAll(gifts);
						}
						// Matching uses equals on the ids, so an order item is listed only when
						// its id equals one of the coupon's SKU id strings exactly.
						if (supportSkuIDs.contains(commodity.getId())) {
							supportedCommodities.add(commodity);
						}
					}
				}
				//赠品也作为商品展示
				for (OrderCommodityGift gift : allGifts) {
					if (supportSkuIDs.isEmpty()) {
						break;
					}
					if (gift != null) {
						String giftId = gift.getId();
						if (supportSkuIDs.contains(giftId)) {
							OrderCommodity commodity = new OrderCommodity();
							commodity.setId(giftId);
							commodity.setName(gift.getName());
							commodity.setImageUrl(gift.getImageUrl());
							supportedCommodities.add(commodity);
						}
					}
				}
				// No dialog opens when nothing in the order matches, or when there is no activity
				// or explanation message.
				if (!supportedCommodities.isEmpty()) {
					BaseActivity activity = adapter.context;
					String explainMsg = adapter.noCanUsedCouponExplainMsg;
					Dialog dialog;
					if (activity != null && !TextUtils.isEmpty(explainMsg)) {
						CouponProductDialog helper = new CouponProductDialog(activity);
						DialogEntity entity = new DialogEntity();
						// Only the left button text is set on the entity; the product view that
						// CouponProductDialog builds from the matches and message becomes the
						// dialog content.
						entity.leftText = activity.getResources().getString(R.string.fill_order_self_pick_dialog_button);
						dialog = new CustomViewDialog(activity, entity,
								helper.bindProducts(supportedCommodities, explainMsg)).createDialog();
					} else {
						dialog = null;
					}
					if (dialog != null) {
						dialog.show();
					}
				}
			}
		}
	}
	
	/**
	 * 不可用优惠券中的支持商品列表的点击
	 */
	View.OnClickListener mOnClickListener = new CouponProductClickListener(this);
}
