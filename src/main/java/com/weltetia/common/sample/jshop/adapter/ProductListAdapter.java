/*
 * Backs a list of promotion rows for a shop activity, choosing each row's layout from the
 * activity's type. Activity types 3 and 11 show a single image row built from the activity's own
 * fields, with a detail button. All other types show one row per product, with an image, a status
 * mask, prices and a name. Clicks are passed to listener objects that receive this adapter and the
 * row position, and login-gated actions go through executeLoginAction.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ProductListAdapter
 * @Description: JshopProduct商品列表
 */
public final class ProductListAdapter extends BaseAdapter {

	/**
	 * Held as the activity type so it can be passed to the login helper; the same object also
	 * serves as mContext.
	 */
	MyActivity mActivity;
	
	/**
	 * Stored by reference, so changes made by the caller to this list show up on the next getView
	 * pass.
	 */
	private ArrayList<ShopDynamicInfo.ShopActivity.ProductItem> mProductList;
	private Context mContext;
	/**
	 * Its activityType decides both the row count and the branch taken in getView.
	 */
	ShopDynamicInfo.ShopActivity floorInfo;

	/**
	 * 登录后执行动作
	 * @param adapter
	 */
	static void executeLoginAction(ProductListAdapter adapter) {
		// Hands the login helper a runnable bound to this adapter, together with the adapter's
		// activity.
		LoginUserHelper.getInstance().executeLoginRunnable(adapter.mActivity, new LoginActionRunnable(adapter));
	}

	public ProductListAdapter(MyActivity mActivity, ShopDynamicInfo.ShopActivity floorInfo, ArrayList<ShopDynamicInfo.ShopActivity.ProductItem> productList) {
		this.mContext = mActivity;
		this.mActivity = mActivity;
		this.floorInfo = floorInfo;
		mProductList = productList;
	}

	/**
	 * 设置商品列表
	 * @param productlist
	 */
	public final void setProductList(ArrayList<ShopDynamicInfo.ShopActivity.ProductItem> productlist) {
		// Replaces the list reference, and notifyDataSetChanged makes the list view ask for count
		// and rows again.
		mProductList = productlist;
		notifyDataSetChanged();
	}

	/**
	 * Activity types 3 and 11 always report exactly one row, even when the product list is null or
	 * empty; other types report the list size, or 0 for a null list.
	 */
	@Override
	public final int getCount() {
		//签到，有奖，不显示商品图.
		if ((floorInfo!=null && floorInfo.activityType == 3l) || (floorInfo!=null && floorInfo.activityType == 11l)) {
			return 1;
		} else {
			return mProductList == null ? 0 : mProductList.size();
		}
	}

	@Override
	public final Object getItem(int position) {
		return getProductAt(position);
	}

	/**
	 * Returns null only for a null or empty list; on a non-empty list, a position past its end
	 * makes ArrayList.get throw.
	 */
	private final ShopDynamicInfo.ShopActivity.ProductItem getProductAt(int position) {
		if (mProductList != null && mProductList.size() > 0) {
			return mProductList.get(position);
		}
		return null;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductItemHolder holder;
		// Recycled rows carry their ProductItemHolder in the tag, which skips repeated
		// findViewById lookups.
		if (convertView != null) {
			holder = (ProductItemHolder) convertView.getTag();
		} else {
			// Inflating with a null parent drops the layout root's XML layout params, so each
			// branch below sets the container size itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.jshop_dynamic_detail_large_item, null);
			holder = new ProductItemHolder();
			holder.containerView = (RelativeLayout) convertView.findViewById(R.id.item_container);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.item_img);
			holder.maskView = (TextView) convertView.findViewById(R.id.item_mask);
			holder.priceContainer = (LinearLayout) convertView.findViewById(R.id.price_view);
			holder.jdPriceView = (TextView) convertView.findViewById(R.id.jd_price);
			holder.marketPriceView = (TextView) convertView.findViewById(R.id.market_price);
			holder.descView = (TextView) convertView.findViewById(R.id.item_des);
			holder.detailButton = (TextView) convertView.findViewById(R.id.item_look_detail);
			convertView.setTag(holder);
		}

		if (floorInfo!=null && floorInfo.activityType ==3l) {
			// A square side of screen width minus 17dp on each side: at 1080px wide and 3x
			// density, 17dp is 51px, so 1080 - 102 = 978px.
			int width = DPIUtil.getWidth() - DPIUtil.dip2px(17f) * 2;
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width,width);
			holder.containerView.setLayoutParams(imgParams);
			JDImageUtils.displayImage(ShopUtils.formatImageUrl(floorInfo.subjectUrl), holder.itemImage);
			holder.itemImage.setOnClickListener(new DynamicShopLinkClickListener(this,position));
			holder.priceContainer.setVisibility(View.GONE);
			holder.maskView.setVisibility(View.GONE);
			holder.descView.setVisibility(View.GONE);
			holder.detailButton.setVisibility(View.VISIBLE);
			holder.detailButton.setOnClickListener(new DynamicShopLinkTrackClickListener(this,position));
		} else if (floorInfo!=null && floorInfo.activityType == 11l) {
			//签到，有奖.
			int width = DPIUtil.getWidth() - DPIUtil.dip2px(17f) * 2;
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width,width);
			holder.containerView.setLayoutParams(imgParams);
			// With no signPic, activitySubType 1 picks the sign icon and any other value picks the
			// prize icon; both are set as a background, not loaded through JDImageUtils.
			if (TextUtils.isEmpty(floorInfo.signPic)) {
				if (floorInfo.activitySubType == 1) {
					holder.itemImage.setBackgroundResource(R.drawable.jshop_dynamic_sign_icon);
				} else {
					holder.itemImage.setBackgroundResource(R.drawable.jshop_dynamic_prize_icon);
				}
			} else {
				JDImageUtils.displayImage(ShopUtils.formatImageUrl(floorInfo.signPic), holder.itemImage);
			}
			holder.containerView.setOnClickListener(new DynamicShopActionClickListener(this,position));
			holder.priceContainer.setVisibility(View.GONE);
			holder.maskView.setVisibility(View.GONE);
			holder.descView.setVisibility(View.GONE);
			holder.detailButton.setVisibility(View.VISIBLE);
			holder.detailButton.setOnClickListener(new DynamicShopSecondaryActionClickListener(this,position));
		} else {

			// Null when the list is empty, and in that case the row is returned without any of
			// these bindings.
			ShopDynamicInfo.ShopActivity.ProductItem product = getProductAt(position);
			if (product != null) {
				int width = DPIUtil.getWidth() - DPIUtil.dip2px(17f) * 2;
				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width,width);
				holder.containerView.setLayoutParams(imgParams);

				JDImageUtils.displayImage(ShopUtils.formatImageUrl(product.imgPath), holder.itemImage);
				convertView.setOnClickListener(new ProductDetailClickListener(this,position,product));
				ShopUtils.setStatusMask(holder.maskView, floorInfo.activityType, product.status);
				holder.priceContainer.setVisibility(View.GONE);
				if (floorInfo.activityType!=3l) {
					holder.priceContainer.setVisibility(View.VISIBLE);
					String jdPrice = product.jdPrice;
					String marketPrice = product.mPrice;
					// Invalid prices are shown as the raw string with no label.
					if (ShopUtils.isValidPrice(jdPrice)) {
						holder.jdPriceView.setText(mContext.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(jdPrice));
					} else {
						holder.jdPriceView.setText(jdPrice);
					}

					// Activity type 1 never shows a market price; elsewhere a valid one is shown
					// struck through and the price row loses centering.
					if (floorInfo.activityType!=1l && ShopUtils.isValidPrice(marketPrice)) {
						holder.marketPriceView.setVisibility(View.VISIBLE);
						holder.priceContainer.setGravity(Gravity.NO_GRAVITY);
						holder.marketPriceView.setText(mContext.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(marketPrice));
						// ORs the strike-through bit into the view's existing paint flags, so the
						// other flags are kept.
						holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						holder.marketPriceView.setVisibility(View.GONE);
						holder.marketPriceView.setText(jdPrice);
						holder.priceContainer.setGravity(Gravity.CENTER);
					}
				} else {
					holder.priceContainer.setVisibility(View.GONE);
				}

				holder.descView.setVisibility(View.VISIBLE);
				holder.descView.setText(product.wareName);
				holder.detailButton.setVisibility(View.GONE);

			}
		}

		return convertView;  
	}

	/**
	 * Caches the row's child views after the first inflation so that later rebinds can reuse them.
	 */
	static final class ProductItemHolder {
		RelativeLayout containerView;
		ImageView itemImage;
		TextView maskView;
		LinearLayout priceContainer;
		TextView jdPriceView;
		TextView marketPriceView;
		TextView descView;
		TextView detailButton;
	}
}
