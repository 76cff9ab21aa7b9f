/*
 * Lists flow products with a price, an optional promotion badge and a tip line built from the
 * product's area, dates and card fields. setProducts replaces the list and resets the highlighted
 * row to the first one. bindHolder marks the row whose position equals selectedPosition as
 * selected. Taps go to a FlowItemClickListener given this adapter, the row position and the
 * product.
 */
package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.charge.common.util.ChargeConfig;
import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;

import java.util.List;

public class FlowListAdapter extends RecyclerView.Adapter {

	FlowSelectListener listener;
	private Context mContext;
	private List<FlowProduct> products;

	public FlowListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ProductHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public void setListener(FlowSelectListener listener) {
		this.listener = listener;
	}

	public void setProducts(List<FlowProduct> products) {
		this.products = products;
		// Resetting to 0 highlights the first product of the new list, so a stale index from the
		// old list is not carried over.
		this.selectedPosition = 0;
		this.notifyDataSetChanged();
	}

	public ProductHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.charge_flow_product_item, parent, false);
		return new ProductHolder(view);
	}

	private FlowProduct getProduct(int position) {
		// A null list yields a null product, which bindHolder handles by hiding all the row's
		// texts.
		return products == null ? null : products.get(position);
	}

	static class ProductHolder extends RecyclerView.ViewHolder {

		View rootView;
		TextView valueText;
		TextView discountBg;
		TextView discountText;
		TextView tipText;

		public ProductHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(com.weltetia.common.R.id.root_view);
			valueText = (TextView) itemView.findViewById(R.id.flow_value);
			discountBg = (TextView) itemView.findViewById(R.id.hui_bj);
			discountText = (TextView) itemView.findViewById(R.id.hui_message);
			tipText = (TextView) itemView.findViewById(R.id.flow_charge_tip);
		}
	}
	
	/**
	 * Package-visible index of the highlighted row; nothing checks it against the list size.
	 */
	int selectedPosition = 0;

	public void bindHolder(ProductHolder holder, final int position) {
		FlowProduct product = getProduct(position);
		if (product == null) {
			holder.valueText.setVisibility(View.GONE);
			holder.discountBg.setVisibility(View.GONE);
			holder.discountText.setVisibility(View.GONE);
			holder.tipText.setVisibility(View.GONE);
		} else {
			holder.valueText.setText(ChargeConfig.formatPrice(product.price));
			holder.valueText.setVisibility(View.VISIBLE);
			// setSelected lets a selector drawable or colour on the price view show the
			// highlighted state.
			if(selectedPosition == position){
				holder.valueText.setSelected(true);
			}else{
				holder.valueText.setSelected(false);
			}

			if (product.havDiscount) {
				holder.discountBg.setVisibility(View.VISIBLE);
				// salesSign values 1 to 4 each pick their own badge background; any other value
				// falls back to a generic promotion background.
				if (product.salesSign == 1) {
					holder.discountBg.setBackgroundResource(R.drawable.lib_phone_charge_cu_bj);
				} else if (product.salesSign == 2) {
					holder.discountBg.setBackgroundResource(R.drawable.lib_phone_charge_jian_bj);
				} else if (product.salesSign == 3) {
					holder.discountBg.setBackgroundResource(R.drawable.lib_phone_charge_new_bj);
				} else if (product.salesSign == 4) {
					holder.discountBg.setBackgroundResource(R.drawable.lib_phone_charge_re_bj);
				} else {
					holder.discountBg.setBackgroundResource(R.drawable.lib_phone_charge_youhui_bj);
				}
				holder.discountText.setVisibility(View.VISIBLE);
				holder.discountText.setText(product.salesDesc);
			} else {
				holder.discountBg.setVisibility(View.GONE);
				holder.discountText.setVisibility(View.GONE);
			}

			// The tip is joined with full-width commas. With faceAmount >= 0 the order is area
			// label, effectDate, validDate, availableCard. Otherwise validDate comes first, then
			// area label, effectDate, availableCard.
			StringBuilder sb  = new StringBuilder();

			if(product.faceAmount >= 0){
				// Only areaUsed 0 or 1 adds a label. With areaUsed 2 the tip starts directly with
				// the separator.
				if(product.areaUsed == 0){
					sb.append("全国通用");
				}else if (product.areaUsed == 1){
					sb.append("省内适用");
				}
				sb.append("，").append(product.effectDate).append("，").append(product.validDate).append("，").append(product.availableCard);

			}else{
				sb.append(product.validDate).append("，");
				if (product.areaUsed == 0) {
					sb.append("全国通用");

				} else if (product.areaUsed == 1) {
					sb.append("省内适用");
				}
				sb.append("，").append(product.effectDate).append("，").append(product.availableCard);
			}

			holder.tipText.setText(sb.toString());
			// Attached only in the non-null branch, so a row reused for a null product keeps its
			// earlier listener.
			holder.rootView.setOnClickListener(new FlowItemClickListener(this,position,product));

		}
	}

	@Override
	public int getItemCount() {
		// Counts null entries too; bindHolder renders them as rows with every text hidden.
		return products == null ? 0 : products.size();
	}
}
