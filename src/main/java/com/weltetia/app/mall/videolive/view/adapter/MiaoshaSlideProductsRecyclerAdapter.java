/*
 * Supplies product cells plus one trailing count cell to a RecyclerView through the data hooks of
 * HeaderFooterRecyclerAdapter. When a list is passed in, an empty placeholder entity is appended
 * to it, so the last data slot belongs to the count cell; view type 1 marks product cells and 0
 * the count cell. Both cell kinds are sized to the same square from a 192 design value via
 * DPIUtil. Clicks reach ItemActionListener, but only if a listener is set when a cell binds.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListProductEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class MiaoshaSlideProductsRecyclerAdapter extends HeaderFooterRecyclerAdapter {

	private List<MiaoshaLiveListProductEntity> products;
	private LayoutInflater inflater;
	private String skuNum;
	private Context mContext;

	public MiaoshaSlideProductsRecyclerAdapter(Context context) {
		this(context, null);
	}

	public MiaoshaSlideProductsRecyclerAdapter(Context context, List<MiaoshaLiveListProductEntity> products) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		// A null list becomes an empty list without a placeholder; a given list is changed in
		// place, so the caller's list grows by one.
		if (products == null) {
			this.products = new ArrayList<>();
		} else {
			this.products = products;
			this.products.add(new MiaoshaLiveListProductEntity());
		}
	}

	public interface ItemActionListener {
		void onItemClick(View v, int position);

		void onFooterClick();
	}

	/**
	 * Package-visible so the click listeners can reach it; it is read during binding, so set it
	 * before cells bind.
	 */
	ItemActionListener listener;

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		if (inflater == null) {
			inflater = LayoutInflater.from(mContext);
		}

		RecyclerView.ViewHolder holder = null;
		if (viewType == 1) {
			View v = inflater.inflate(R.layout.live_list_item_miaosha_slide_product_item, parent, false);
			// Width and height both come from the 192 design value, giving a square cell.
			v.setLayoutParams(new FrameLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(192), DPIUtil.getWidthByDesignValue720(192)));
			holder = new ProductViewHolder(v);
		} else {
			View v = inflater.inflate(R.layout.live_list_item_miaosha_slide_product_footer, parent, false);
			v.setLayoutParams(new FrameLayout.LayoutParams(DPIUtil.getWidthByDesignValue720(192), DPIUtil.getWidthByDesignValue720(192)));
			holder = new FooterViewHolder(v);
		}

		return holder;
	}

	@Override
	public void bindItemView(RecyclerView.ViewHolder holder, int position) {
		// Any other case, including an empty product list, binds the holder as the count cell.
		if (products != null && !products.isEmpty() && 1 == getDataItemViewType(position)) {
			final MiaoshaLiveListProductEntity p = products.get(position);
			if (p != null) {
				ProductViewHolder tempHolder = (ProductViewHolder) holder;
				JDImageUtils.displayImage(p.imageurl, tempHolder.imageView);

				//京东价
				if (!TextUtils.isEmpty(p.getJdPrice())) {
					tempHolder.jdPriceText.setVisibility(View.VISIBLE);
					tempHolder.jdPriceText.setText(mContext.getResources().getString(R.string.product_jd_price_label) + p.getJdPrice());
				} else {
					tempHolder.jdPriceText.setVisibility(View.GONE);
				}

				//秒杀价
				if (!TextUtils.isEmpty(p.getMiaoShaPrice())) {
					tempHolder.miaoShaPriceText.setVisibility(View.VISIBLE);
					tempHolder.miaoShaPriceText.setText(mContext.getResources().getString(R.string.product_jd_price_label) + p.getMiaoShaPrice());
				} else {
					//无秒杀价时，整个价格区都隐藏
					tempHolder.miaoShaPriceText.setVisibility(View.GONE);
					tempHolder.jdPriceText.setVisibility(View.GONE);
				}

				if (listener != null) {
					tempHolder.itemView.setOnClickListener(new ItemClickListener(this, tempHolder, position));
				}
			}
		} else {
			FooterViewHolder tempHolder = (FooterViewHolder) holder;
			// skuNum is formatted into the count text from resources.
			tempHolder.countText.setText(String.format(mContext.getResources().getString(R.string.video_list_miaosha_product_count), skuNum));

			if (listener != null) {
				tempHolder.itemView.setOnClickListener(new FooterClickListener(this));
			}
		}
	}

	@Override
	public int getDataItemCount() {
		// The appended placeholder entry takes the footer slot; an empty list gets one slot for it.
		return products != null ? (products.isEmpty() ? 1 : products.size()) : 0;
	}

	@Override
	public int getDataItemViewType(int position) {
		// Example: with getItemCount() of 4, positions 0 to 2 are products and 3 is the count
		// cell.
		return position < getItemCount() - 1 ? 1 : 0;
	}

	static class ProductViewHolder extends RecyclerView.ViewHolder {
		private TextView miaoShaPriceText;
		private TextView jdPriceText;
		private SimpleDraweeView imageView;

		public ProductViewHolder(View itemView) {
			super(itemView);
			imageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_product_img);
			miaoShaPriceText = (TextView) itemView.findViewById(R.id.tv_miaoShaPrice);
			jdPriceText = (TextView) itemView.findViewById(R.id.tv_jdPrice);
			// setFlags replaces all paint flags, so anti-aliasing is set again along with the
			// strike-through on the regular price.
			jdPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}

	}

	private static class FooterViewHolder extends RecyclerView.ViewHolder {
		private TextView countText;

		public FooterViewHolder(View itemView) {
			super(itemView);
			countText = (TextView) itemView.findViewById(R.id.tv_productCount);
		}
	}
}
