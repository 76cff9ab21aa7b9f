/*
 * Lays out the price-tag strip: each row is a fixed-height tag whose margins, background and text
 * color the holder sets from its PriceTag. Every getView also registers a pre-draw listener that
 * reports the tag's measured width to the presenter, which may then scroll the strip toward the
 * default tag.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.entity.PriceTag;
import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public final class PriceTagAdapter extends MySimpleAdapter {

	protected IMyActivity myActivity;
	/**
	 * The pre-draw listener reads and writes this presenter's width fields and pending flag.
	 */
	CombineOrderPresenter model;

	public PriceTagAdapter(IMyActivity myActivity, CombineOrderPresenter model, List<?> data,
			int resource, String[] from, int[] to) {
		super(myActivity, data, R.layout.price_tag_item, from, to);
		this.myActivity = myActivity;
		this.model = model;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null || convertView.getTag() == null) {
			row = super.getView(position, convertView, parent);
			PriceTagHolder priceTagHolder = new PriceTagHolder(row);
			row.setTag(priceTagHolder);
		} else {
			row = convertView;
		}

		TextView priceTagView = (TextView) row.findViewById(R.id.price_tag);
		// Added on every call, so a reused row's tag gains another listener bound to the new
		// position.
		priceTagView.getViewTreeObserver().addOnPreDrawListener(new PriceTagPreDrawListener(this, position, priceTagView));
		
		PriceTag item = (PriceTag)getItem(position);
		if(item != null) {
			PriceTagHolder vh = (PriceTagHolder)row.getTag();
			vh.bind(item, position);
		}
		return row;
	}

	final class PriceTagHolder {
		public TextView priceTagView;

		PriceTagHolder(View view) {
			priceTagView = (TextView) view.findViewById(R.id.price_tag);
		}

		final void bind(final PriceTag priceTag, final int position)
		{
			Resources resources = PriceTagAdapter.this.myActivity.getThisActivity().getResources();
			int combine_order_price_space_margin = resources.getDimensionPixelSize(R.dimen.combine_order_price_space_margin);
			// Height is fixed at 30 dp; width wraps the text.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(30));

			// All tags get a left margin; only the last also gets a right one, so with 3 tags only
			// row 2 has both.
			if (position < getCount() - 1) {
				lp.setMargins(combine_order_price_space_margin, 0, 0, 0);
				priceTagView.setLayoutParams(lp);
			} else {
				lp.setMargins(combine_order_price_space_margin, 0,
						combine_order_price_space_margin, 0);
				priceTagView.setLayoutParams(lp);
			}

			priceTagView.setText(priceTag.tagName);
			// checkType 1 means selected; any other value gets the unselected background and
			// color.
			if (priceTag.checkType == 1){
				priceTagView.setBackgroundResource(R.drawable.button_selected_bg);
				priceTagView.setTextColor(PriceTagAdapter.this.myActivity.getThisActivity().getResources().getColor(R.color.c_F15353));
			} else {
				priceTagView.setBackgroundResource(R.drawable.button_not_selected_bg);
				priceTagView.setTextColor(PriceTagAdapter.this.myActivity.getThisActivity().getResources().getColor(R.color.c_686868));
			}
		}
	}
}
