/*
 * Grid adapter built on MySimpleAdapter with the jshop_topicgrid_item layout: each row from the
 * base class is adjusted by ware id, where -1, -2 and -3 draw placeholder cells and other ids draw
 * image, name and prices, and every row gets a ProductItemClickListener2.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.JshopProductInfo;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class TopicGridAdapter extends MySimpleAdapter {
	final TopicWarePageLoader pageLoader;

	TopicGridAdapter(TopicWarePageLoader pageLoader, IMyActivity mActivity,
			List productList, int j, String[] strings,
			int[] is) {
		super(mActivity, productList, R.layout.jshop_topicgrid_item, strings,
				is);
		this.pageLoader = pageLoader;
	}

	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		// The base class supplies the row view, so everything below adjusts that view and must
		// come after this call.
		v = super.getView(position, v, parent);
		JshopProductInfo product = (JshopProductInfo) getItem(position);
		JShopTopicWareFragment.ItemViewHolder holder = pageLoader.fragment.createViewHolder(v);
		int padValue = pageLoader.fragment.getResources()
				.getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_l);
		int padValue2 = pageLoader.fragment.getResources()
				.getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_r);
		// Even positions get left padding and odd ones right padding; e.g. position 4 takes
		// jshop_topicgrid_margin_l, position 5 jshop_topicgrid_margin_r.
		if (position % 2 == 0) {
			holder.itemLayoutWrapper.setPadding(padValue, 0, 0, 0);
		} else {
			holder.itemLayoutWrapper.setPadding(0, 0, padValue2, 0);
		}
		final String wareId = (null == product ? "" : product.wareId);
		// -1 shows only the header text from wareName, -2 keeps the header's space but hides
		// everything, -3 hides the header and leaves the item's space empty.
		if ("-1".equals(wareId)) {
			holder.headerName.setVisibility(View.VISIBLE);
			holder.itemLayoutWrapper.setVisibility(View.GONE);
			holder.headerName.setText(product.wareName);
		} else if ("-2".equals(wareId)) {
			holder.headerName.setVisibility(View.INVISIBLE);
			holder.itemLayoutWrapper.setVisibility(View.GONE);
		} else if ("-3".equals(wareId)) {
			holder.headerName.setVisibility(View.GONE);
			holder.itemLayoutWrapper.setVisibility(View.INVISIBLE);
		} else {
			holder.headerName.setVisibility(View.GONE);
			holder.itemLayoutWrapper.setVisibility(View.VISIBLE);

			JDDisplayImageOptions options = JDDisplayImageOptions
					.createSimple().bitmapConfig(Bitmap.Config.RGB_565);
			JDImageUtils.displayImage(product.imgPath, holder.productImage,
					options);
			holder.wareName.setText(product.wareName);
			final String jdPrice = product.jdPrice;
			// Only a price that ShopUtils accepts gets the ¥ sign and a sized span; otherwise the
			// raw string is shown and the market price cleared.
			if (ShopUtils.isValidPrice(jdPrice)) {
				Spannable spannable = null;
				try {
					spannable = SpannableStringUtils
							.createSizedSpannable(
									"¥" + product.jdPrice,
									-1,
									pageLoader.fragment
											.getResources()
											.getDimensionPixelSize(
													R.dimen.jshop_product_grid_price_size));
				} catch (Exception e) {
					e.printStackTrace();
				}
				holder.jdPrice.setText(spannable);
				//促销状态显示市场价
				if (pageLoader.fragment.mType.equals("promo")) {
					final String marketPrice = product.marketPrice;
					//市场价格式
					if (ShopUtils.isValidPrice(marketPrice)) {
						holder.marketPrice.setText("¥" + marketPrice);
						holder.marketPrice.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						holder.marketPrice.setText(marketPrice);
						//not valid
						holder.marketPrice.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
					}
				}
			}
			//no prices
			else {
				holder.jdPrice.setText(jdPrice);
				holder.marketPrice.setText("");
			}

		}
		// A new listener is set on every bind, so a recycled row always clicks through to its
		// current item.
		v.setOnClickListener(new ProductItemClickListener2(this, product));
		return v;
	}

}
