/*
 * List adapter that shows products which cannot use coupons. Each row has the product's image and
 * a tag. A commodity's mark, when present, is drawn through MarkViewHelper. Otherwise the
 * unusable-coupon type code picks one of three tag strings, or hides the tag.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public class UnusableCouponAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<OrderCommodity> commodities;

	public UnusableCouponAdapter(ArrayList<OrderCommodity> commodities,
			Context context) {
		this.commodities = commodities;
		this.context = context;
	}

	public void setCommodities(ArrayList<OrderCommodity> commodities) {
		this.commodities = commodities;
	}

	public int getCount() {
		// A null list counts as empty.
		return null == commodities ? 0 : commodities.size();
	}

	public Object getItem(int position) {
		if (commodities != null && position >= 0
				&& position < commodities.size()) {
			return commodities.get(position);
		}
		return null;
				
	}

	public long getItemId(int position) {
		// Rows use their position as their id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when there is no recycled view. Cached lookups find the image and
		// tag views inside it.
		if (convertView == null) {
			convertView = ImageUtil.inflate(
					R.layout.unable_use_coupon_product_list_item, null);
		}

		ImageView imageView = (ImageView) ViewHolderUtil.findCachedView(
				convertView, R.id.unable_use_coupons_product_pic);
		TextView tvProductOrderBenefitGotTip = (TextView) ViewHolderUtil
				.findCachedView(convertView,
						R.id.unable_use_coupons_product_tag);

		OrderCommodity orderCommodity = this.commodities.get(position);

		if (orderCommodity != null) {
			JDImageUtils.displayImage(orderCommodity.getImageUrl(), imageView);
			// A mark takes priority over the coupon-type code for the tag.
			if (orderCommodity.mark != null) {
				MarkViewHelper.getInstance().applyMarkDefault(
						orderCommodity.mark, tvProductOrderBenefitGotTip, null, imageView);
			} else {
				// Types "1", "2" and "3" each map to their own string resource.
				if ("1".equals(orderCommodity.getUnUseCouponsType())) {
					tvProductOrderBenefitGotTip.setText(context.getResources()
							.getText(R.string.fill_order_un_use_dq));
					tvProductOrderBenefitGotTip.setVisibility(View.VISIBLE);
				} else if ("2".equals(orderCommodity.getUnUseCouponsType())) {
					tvProductOrderBenefitGotTip.setText(context.getResources()
							.getText(R.string.fill_order_un_use_jq));
					tvProductOrderBenefitGotTip.setVisibility(View.VISIBLE);
				} else if ("3".equals(orderCommodity.getUnUseCouponsType())) {
					tvProductOrderBenefitGotTip.setText(context.getResources()
							.getText(R.string.fill_order_un_use_jdq));
					tvProductOrderBenefitGotTip.setVisibility(View.VISIBLE);
				} else {
					// The tag must be hidden explicitly, because a recycled row may still show an
					// earlier product's tag.
					tvProductOrderBenefitGotTip.setVisibility(View.GONE);

				}
			}
		}
		return convertView;
	}
}
