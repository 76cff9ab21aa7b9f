/*
 * Binds the rows of a two-column product grid grouped under date headers. getView reuses a
 * ProductHolder kept as the row's tag, reads the row's WarePairItem from the fragment's mList, and
 * sets header and divider visibility by comparing leftWinsDate with the rows on either side.
 * bindProductRow then fills the left and right cells, sizes the images and attaches click
 * listeners.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.WarePairItem;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * Two-column product grid. Rows are read from fragment.mList by position, so shopList must be
 * at least as long as the adapter's item count.
 */
final class NewFragmentAdapter extends MySimpleAdapter
{
	final NewFragmentListLoader	loader;

	/**
	 * The layout id and boolean arguments are ignored: the super call always gets
	 * jshop_new_acitivity_item and true.
	 */
	NewFragmentAdapter(NewFragmentListLoader listLoader, IMyActivity activity, List<?> list, int i, String[] from, int[] to,
			boolean flag, JDDisplayImageOptions options)
	{
		super(activity, list, R.layout.jshop_new_acitivity_item, from, to, true,
				options);
		loader = listLoader;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		com.weltetia.common.sample.jshop.fragment.JShopNewFragment.ProductHolder holder = (com.weltetia.common.sample.jshop.fragment.JShopNewFragment.ProductHolder) view.getTag();
		// The holder is built once per inflated row and cached as its tag, so recycled rows skip
		// findViewById.
		if (holder == null)
		{
			holder = new com.weltetia.common.sample.jshop.fragment.JShopNewFragment.ProductHolder();
			holder.mEmptyView = view.findViewById(R.id.empty_view);
			holder.titleContainer = view.findViewById(R.id.time_view);
			holder.titleView = (TextView) view.findViewById(R.id.time);
			holder.bottomDivider = view.findViewById(R.id.line1);
			holder.leftDivider = view.findViewById(R.id.line2);
			holder.leftItemView = view.findViewById(R.id.product_one_view);
			holder.leftProductImage = (ImageView) view.findViewById(R.id.pd_one_img);
			holder.leftProductName = (TextView) view.findViewById(R.id.pd_one_name);
			holder.leftPriceText = (TextView) view.findViewById(R.id.pd_one_price);
			holder.rightItemView = view.findViewById(R.id.product_two_view);
			holder.rightProductImage = (ImageView) view.findViewById(R.id.pd_two_img);
			holder.rightProductName = (TextView) view.findViewById(R.id.pd_two_name);
			holder.rightPriceText = (TextView) view.findViewById(R.id.pd_two_price);
			view.setTag(holder);
		}
		// Data comes from fragment.mList, not from the adapter's own list, which the loader fills
		// with empty placeholders.
		WarePairItem item = (WarePairItem) loader.fragment.mList.get(position);
		if (item != null)
		{
			holder.titleView.setText(item.leftTitle);
			holder.bottomDivider.setVisibility(View.GONE);
			holder.leftDivider.setVisibility(View.GONE);
			// The header and bottom divider set here are always overwritten below. What remains is
			// leftDivider on the last row, because no next row is checked for it. On a one-row
			// list the position-0 branch wins, so it stays hidden.
			if (position == 0)
			{
				holder.mEmptyView.setVisibility(View.GONE);
				holder.titleContainer.setVisibility(View.VISIBLE);
				holder.bottomDivider.setVisibility(View.VISIBLE);
			}
			else if (position == loader.fragment.mList.size() - 1)
				holder.leftDivider.setVisibility(View.VISIBLE);
			else
			{
				holder.mEmptyView.setVisibility(View.GONE);
				holder.titleContainer.setVisibility(View.GONE);
			}

			// Each date group gets one header: with dates A, A, B, rows 0 and 2 show the header
			// and bottom divider.
			if (position - 1 >= 0 && item.leftWinsDate.equals(((WarePairItem) loader.fragment.mList.get(position - 1)).leftWinsDate))
			{
				holder.titleContainer.setVisibility(View.GONE);
				holder.mEmptyView.setVisibility(View.GONE);
				holder.bottomDivider.setVisibility(View.GONE);
			}
			else
			{
				holder.bottomDivider.setVisibility(View.VISIBLE);
				holder.titleContainer.setVisibility(View.VISIBLE);
				holder.mEmptyView.setVisibility(View.GONE);
			}
			// leftDivider marks the last row of a date group: with A, A, B it shows on row 1 here
			// and on row 2 through the last-row case.
			if (position + 1 < loader.fragment.mList.size())
			{
				if (item.leftWinsDate.equals(((WarePairItem) loader.fragment.mList.get(position + 1)).leftWinsDate))
					holder.leftDivider.setVisibility(View.GONE);
				else
					holder.leftDivider.setVisibility(View.VISIBLE);
			}

			bindProductRow(item, holder);
		}
		return view;
	}

	private void bindProductRow(WarePairItem item, JShopNewFragment.ProductHolder holder)
	{
		// Both cells start INVISIBLE, so they keep their space, and each shows only when its
		// ware id is present.
		holder.leftItemView.setVisibility(View.INVISIBLE);
		holder.rightItemView.setVisibility(View.INVISIBLE);
		// Square side is half of screen width minus 30dp: on a 1080px screen where 30dp is 90px,
		// (1080 - 90) / 2 = 495px.
		int size = (DPIUtil.getWidth() - DPIUtil.dip2px(30F)) / 2;
		LinearLayout.LayoutParams iconLayout = new LinearLayout.LayoutParams(size, size);

		if (!TextUtils.isEmpty(item.leftWareId))
		{
			holder.leftItemView.setVisibility(View.VISIBLE);
			// A new listener is bound each time, so a recycled row opens the item it now shows.
			holder.leftItemView.setOnClickListener(new ProductOneClickListener(this, item));
			holder.leftProductImage.setLayoutParams(iconLayout);
			JDImageUtils.displayImage(item.leftImgPath, holder.leftProductImage);
			holder.leftProductName.setText(item.leftWareName);
			holder.leftPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
			// A valid price gets the label prepended and goes through createDipSizedSpannable at
			// 15dip over the 12dip base. If that throws, the error is printed and the text is left
			// as it was.
			if (ShopUtils.isValidPrice(item.leftPrice))
				try
				{
					String price = loader.fragment.getString(R.string.product_jd_price_label) + item.leftPrice;
					Spannable ss = SpannableStringUtils.createDipSizedSpannable(price, 15F);
					holder.leftPriceText.setText(ss);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			else
			{
				// Invalid prices are shown raw at 15dip, without the label.
				holder.leftPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
				holder.leftPriceText.setText(item.leftPrice);
			}
		}

		// Same binding as the left cell, using the right-side fields and ProductTwoClickListener.
		if (!TextUtils.isEmpty(item.rightWareId))
		{
			holder.rightItemView.setVisibility(View.VISIBLE);
			holder.rightItemView.setOnClickListener(new ProductTwoClickListener(this, item));
			holder.rightProductImage.setLayoutParams(iconLayout);
			JDImageUtils.displayImage(item.rightImgPath, holder.rightProductImage);
			holder.rightProductName.setText(item.rightWareName);
			holder.rightPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
			if (ShopUtils.isValidPrice(item.rightPrice))
				try
				{
					String price = loader.fragment.getString(R.string.product_jd_price_label) + item.rightPrice;
					Spannable ss2 = SpannableStringUtils.createDipSizedSpannable(price, 15F);
					holder.rightPriceText.setText(ss2);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			else
			{
				holder.rightPriceText.setText(item.rightPrice);
				holder.rightPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
			}
		}
	}
}
