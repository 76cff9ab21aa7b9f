/*
 * Lays out a shop dynamic's products two to a list row. The flat product list is paired into
 * ProductRow objects when the adapter is built or setProductList is called. getView binds each
 * row's left and right cells: it sizes the images, chooses price labels by the dynamic type and
 * attaches click listeners. Those listeners read the package-private activity and shopInfo fields
 * and rebuild each product's flat index from the row position.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.Entity.ProductEntity2;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class JshopDynamicDetailSmallAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Rows of two products from ProductRow.toList; there are half as many rows as products,
	 * rounded up.
	 */
	private ArrayList<ProductRow> mProductList;
	/**
	 * Package-private so the click listeners can send tracking events and start navigation with
	 * it.
	 */
	MyActivity activity;
	/**
	 * Supplies dynamicType for mask and price display, and subType and shopId for click tracking.
	 */
	ActivityInfo2 shopInfo;

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	public JshopDynamicDetailSmallAdapter(MyActivity context, ActivityInfo2 shopInfo, ArrayList<ProductEntity2> productList) {
		mContext = context;
		activity = context;
		this.shopInfo = shopInfo;
		mProductList = ProductRow.toList(productList);
	}

	/**
	 * Replaces every row with rows rebuilt from the new flat list before notifying the view.
	 */
	public void setProductList(ArrayList<ProductEntity2> productList) {
		mProductList = ProductRow.toList(productList);

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mProductList == null ? 0 : mProductList.size();
	}

	public ProductRow getProduct(int position) {
		// Null only when there are no rows; a position past the end still makes ArrayList.get
		// throw.
		return (mProductList == null || mProductList.size() <= 0) ? null : mProductList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductRowHolder rowHolder;
		// Any recycled view is taken to carry the ProductRowHolder tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.jshop_dynamic_detail_small_item, null);
			rowHolder = new ProductRowHolder();

			rowHolder.itemView1 = convertView.findViewById(R.id.item_pd_1);
			rowHolder.image1 = (ImageView) convertView.findViewById(R.id.item_img_1);
			rowHolder.mask1 = (TextView) convertView.findViewById(R.id.item_mask_1);
			rowHolder.priceView1 = convertView.findViewById(R.id.item_price_view_1);
			rowHolder.jdPriceView1 = (TextView) convertView.findViewById(R.id.jd_price_1);
			rowHolder.marketPriceView1 = (TextView) convertView.findViewById(R.id.market_price_1);
			rowHolder.descView1 = (TextView) convertView.findViewById(R.id.item_des_1);

			rowHolder.itemView2 = convertView.findViewById(R.id.item_pd_2);
			rowHolder.image2 = (ImageView) convertView.findViewById(R.id.item_img_2);
			rowHolder.mask2 = (TextView) convertView.findViewById(R.id.item_mask_2);
			rowHolder.priceView2 = convertView.findViewById(R.id.item_price_view_2);
			rowHolder.jdPriceView2 = (TextView) convertView.findViewById(R.id.jd_price_2);
			rowHolder.marketPriceView2 = (TextView) convertView.findViewById(R.id.market_price_2);
			rowHolder.descView2 = (TextView) convertView.findViewById(R.id.item_des_2);

			convertView.setTag(rowHolder);
		} else {
			rowHolder = (ProductRowHolder) convertView.getTag();
		}

		ProductRow row = getProduct(position);
		if (row != null) {
			// Each image is a square half the width left after 25 dp. If DPIUtil.getWidth() is
			// 1080 and 25 dp is 75 px, each side is (1080 - 75) / 2 = 502 px.
			int itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(25f)) / 2;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
			rowHolder.image1.setLayoutParams(lp);
			rowHolder.image2.setLayoutParams(lp);

			// An empty first ware id means there is no left product, and the cell is removed with
			// GONE.
			if (!TextUtils.isEmpty(row.firstWareId)) {
				rowHolder.itemView1.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(ShopUtils.formatImageUrl(row.firstImgPath), rowHolder.image1);
				// A new listener per bind holds this row and position and replaces any listener
				// left on a recycled view.
				rowHolder.itemView1.setOnClickListener(new FirstProductClickListener(this, position, row));
				ShopUtils.setStatusMask(rowHolder.mask1, shopInfo.dynamicType, row.firstStatus);
				// Hidden first, then shown again unless the dynamic type is 3, which shows no
				// prices.
				rowHolder.priceView1.setVisibility(View.GONE);
				if (shopInfo.dynamicType != 3) {
					rowHolder.priceView1.setVisibility(View.VISIBLE);
					String jdp = row.firstJdPrice;
					String mprice = row.firstMarketPrice;
					// A price that fails isValidPrice is shown as-is, without the label.
					if (ShopUtils.isValidPrice(jdp)) {
						rowHolder.jdPriceView1.setText(mContext.getString(
								R.string.product_jd_price_label)
								+ ShopUtils.formatPrice(jdp));
					} else {
						rowHolder.jdPriceView1.setText(jdp);
					}
					// Dynamic type 1 never shows the market price; for other types it shows only
					// when valid, struck through.
					if (shopInfo.dynamicType != 1 && ShopUtils.isValidPrice(mprice)) {
						rowHolder.marketPriceView1.setVisibility(View.VISIBLE);
						rowHolder.marketPriceView1.setText(mContext.getString(
								R.string.product_jd_price_label)
								+ ShopUtils.formatPrice(mprice));
						// setFlags replaces the paint's whole flag set with the strike-through
						// flag alone.
						rowHolder.marketPriceView1.getPaint()
								.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
					} else {
						rowHolder.marketPriceView1.setVisibility(View.GONE);
						rowHolder.marketPriceView1.setText(jdp);
					}
				} else {
					rowHolder.priceView1.setVisibility(View.GONE);
				}
				rowHolder.descView1.setVisibility(View.VISIBLE);
				rowHolder.descView1.setText(row.firstWareName);
			} else {
				rowHolder.itemView1.setVisibility(View.GONE);
			}

			// The right cell is bound the same way as the left one, from the second-product
			// fields.
			if (!TextUtils.isEmpty(row.secondWareId)) {
				rowHolder.itemView2.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(ShopUtils.formatImageUrl(row.secondImgPath), rowHolder.image2);
				rowHolder.itemView2.setOnClickListener(new SecondProductClickListener(this, position, row));
				ShopUtils.setStatusMask(rowHolder.mask2, shopInfo.dynamicType, row.secondStatus);
				rowHolder.priceView2.setVisibility(View.GONE);
				if (shopInfo.dynamicType != 3) {
					rowHolder.priceView2.setVisibility(View.VISIBLE);
					String jdp = row.secondJdPrice;
					String mprice = row.secondMarketPrice;
					if (ShopUtils.isValidPrice(jdp)) {
						rowHolder.jdPriceView2.setText(mContext.getString(
								R.string.product_jd_price_label)
								+ ShopUtils.formatPrice(jdp));
					} else {
						rowHolder.jdPriceView2.setText(jdp);
					}
					if (shopInfo.dynamicType != 1 && ShopUtils.isValidPrice(mprice)) {
						rowHolder.marketPriceView2.setVisibility(View.VISIBLE);
						rowHolder.marketPriceView2.setText(mContext.getString(
								R.string.product_jd_price_label)
								+ ShopUtils.formatPrice(mprice));
						rowHolder.marketPriceView2.getPaint()
								.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
					} else {
						rowHolder.marketPriceView2.setVisibility(View.GONE);
						rowHolder.marketPriceView2.setText(jdp);
					}
				} else {
					rowHolder.priceView2.setVisibility(View.GONE);
				}
				rowHolder.descView2.setVisibility(View.VISIBLE);
				rowHolder.descView2.setText(row.secondWareName);
			} else {
				// INVISIBLE rather than GONE keeps the empty right cell's space in the layout when
				// a row holds only one product.
				rowHolder.itemView2.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	static class ProductRowHolder {
		View itemView1, itemView2;
		ImageView image1, image2;
		TextView descView1, descView2;
		TextView jdPriceView1, jdPriceView2;
		TextView marketPriceView1, marketPriceView2;
		TextView mask1, mask2;
		View priceView1, priceView2;
	}

	/**
	 * Two products shown side by side in one list row.
	 */
	static class ProductRow {
		/**
		 * For a missing product these fields stay null or 0, and an empty wareId is what getView
		 * checks before hiding a cell.
		 */
		public String firstWareId;
		public String firstWareName;
		public String firstImgPath;
		public String firstMarketPrice;
		public String firstJdPrice;
		public JSONObject firstExtra;
		public int firstStatus;
		public String secondWareId;
		public String secondWareName;
		public String secondImgPath;
		public String secondMarketPrice;
		public String secondJdPrice;
		public JSONObject secondExtra;
		public int secondStatus;
		
		/**
		 * Either entity may be null, and that half of the row then keeps default values.
		 */
		public ProductRow(ProductEntity2 entity1, ProductEntity2 entity2) {
			if(entity1 != null){
				firstMarketPrice = entity1.marketPrice;
				firstJdPrice = entity1.jdPrice;
				firstWareName = entity1.wareName;
				firstImgPath = entity1.imgPath;
				firstWareId = entity1.wareId;
				firstStatus = entity1.status;
				firstExtra = entity1.toJson();
			}
			if(entity2 !=  null){
				secondMarketPrice = entity2.marketPrice;
				secondJdPrice = entity2.jdPrice;
				secondWareName = entity2.wareName;
				secondImgPath = entity2.imgPath;
				secondWareId = entity2.wareId;
				secondStatus = entity2.status;
				secondExtra = entity2.toJson();
			}
		}
		/**
		 * Pairs neighbouring items; a null or empty list yields an empty list, not null.
		 */
		public static ArrayList<ProductRow> toList(ArrayList<ProductEntity2> list){
			final ArrayList<ProductRow> results = new ArrayList<JshopDynamicDetailSmallAdapter.ProductRow>();
			if(list != null && list.size() > 0){
				// Steps by two: while i < size - 1 it pairs items i and i + 1, and i == size - 1
				// catches an odd last item. For size 5 the rows are (0,1), (2,3) and (4,null),
				// three in all.
				for(int i = 0,size = list.size();i < size;i+=2){
					if(i<(size-1)){
						results.add(new ProductRow(list.get(i), list.get(i+1)));
					}
					if(i==(size-1)){
						results.add(new ProductRow(list.get(i), null));
					}
				}
			}
			Log.d("JShopDynamicDetailSmallAdapter", "   === two product list size ==> :  "+results.size());
			return results;
		}
	}
}
