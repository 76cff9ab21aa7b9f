/*
 * Binds a list of CartResponseGift entries to grid cells showing image, name, price and a
 * checkbox. The checkbox state is derived from the GiftSelectPresenter's selected gifts by SKU id.
 * Each cell's holder wires its check area to a GiftCheckClickListener, which reads the bound gift
 * back from the root view tag and updates the presenter's selection, so the adapter keeps no
 * selection of its own. Gifts carrying a message are drawn greyed and unchecked.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.GiftSelectPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;
import java.util.List;

public final class RaiseUpGiftAdapter extends BaseAdapter {

	/**
	 * These fields have package access so GiftCheckClickListener can reach the context and
	 * presenter.
	 */
	BaseActivity mContext;
	GiftSelectPresenter presenter;
	List<CartResponseGift> gifts;
	
	public RaiseUpGiftAdapter(BaseActivity mContext,
			GiftSelectPresenter presenter, List<CartResponseGift> gifts) {
		this.mContext = mContext;
		this.presenter = presenter;
		// The list is kept by reference, not copied.
		this.gifts = gifts;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// A view without a tag gets a fresh layout and holder; otherwise the holder in its tag is
		// reused.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shoppingcart_raise_up_grid_item, null);
			GiftViewHolder holder = new GiftViewHolder(convertView);
			convertView.setTag(holder);
		}

		GiftViewHolder holder = (GiftViewHolder) convertView.getTag();
		CartResponseGift gift = getGift(position);
		// A null entry hides the cell's content instead of binding it.
		if(gift == null){
			holder.rootView.setVisibility(View.GONE);
		}else{
			holder.rootView.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(gift.getImgUrl(), holder.imageView);
			holder.nameText.setText(gift.getName());
			// In mode 0 the price gets the label prefix and the whole string is struck through.
			// Other modes show priceShow as plain text, and both fall back to empty text.
			if(presenter.getMode() == 0){ // 普通模式下，显示京价，划线
				String price = gift.getPrice();
				if (!TextUtils.isEmpty(price)) {
					String priceStr = mContext.getString(R.string.product_jd_price_label) + price;
					SpannableString ss = new SpannableString(priceStr);
					ss.setSpan(new StrikethroughSpan(), 0, ss.length(),
					        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.priceText.setText(ss);
				} else {
					holder.priceText.setText("");
				}
			}else{ // 其他模式显示priceShow
				String price = gift.getPriceShow();
				if (!TextUtils.isEmpty(price)) {
					holder.priceText.setText(price);
				} else {
					holder.priceText.setText("");
				}
			}
			
			// Stores the bound gift so GiftCheckClickListener can read it back on click.
			holder.rootView.setTag(gift);

			if (Log.D) {
				Log.d("PackSkuView", " show -->> getGiftMsg : " + gift.getGiftMsg());
			}
			if (TextUtils.isEmpty(gift.getGiftMsg())) {
				// The checked state is recomputed on every bind because cells are recycled.
				if (isGiftSelected(gift)) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
				holder.priceText.setTextColor(mContext.getResources().getColor(R.color.c_232326));
				holder.nameText.setTextColor(mContext.getResources().getColor(R.color.c_686868));
				// Restores full opacity that a greyed bind may have left at 128 on a recycled
				// cell.
				if (holder.imageView.getDrawable() != null) {
					holder.imageView.getDrawable().setAlpha(255);
				}
			} else {
				holder.priceText.setTextColor(mContext.getResources().getColor(R.color.c_BFBFBF));
				holder.nameText.setTextColor(mContext.getResources().getColor(R.color.c_BFBFBF));
				holder.checkBox.setChecked(false);
				if (holder.imageView.getDrawable() != null) {
					holder.imageView.getDrawable().setAlpha(128);
				}
			}
		}
		
		return convertView;
	}
	
	/**
	 * Expects a valid index; when gifts is null, getCount is 0 and the list asks for no rows.
	 */
	private CartResponseGift getGift(int position){
		return gifts.get(position);
	}

	@Override
	public int getCount() {
		return gifts != null ? gifts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getGift(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	/**
	 * Compares by SKU id and skips null entries. A null or empty selection returns false without
	 * looping.
	 */
	private boolean isGiftSelected(CartResponseGift gift) {
		if (null!=presenter.getSelectedGifts() && 0!=presenter.getSelectedGifts().size()) {
			CartResponseGift tempItem = null;
			for(Iterator<CartResponseGift> it = presenter.getSelectedGifts().iterator(); it.hasNext(); ) {
				tempItem = it.next();
	        	if (null!=tempItem) {
	    			if (tempItem.getSkuId().equals(gift.getSkuId())) {
	    				return true;
	    			}
	        	}
	        }
		}
		return false;
	}
	
	/**
	 * Declared as an inner class so it can hand RaiseUpGiftAdapter.this to its click listener.
	 */
	public final class GiftViewHolder {
		public View rootView;
		public ImageView imageView;
		public TextView nameText;
		public TextView priceText;
		public CheckBox checkBox;
		public View checkBoxArea;

		GiftViewHolder(View rootView) {
			// rootView is the r_layout_1 child, not the inflated view: the holder tag sits on the
			// outer view, while the gift tag and visibility changes apply to this child.
			this.rootView = rootView.findViewById(R.id.r_layout_1);
			this.imageView = (ImageView) rootView.findViewById(R.id.img_1);
			this.nameText = (TextView) rootView.findViewById(R.id.txt_1);
			this.priceText = (TextView) rootView.findViewById(R.id.txt_2);
			this.checkBox = (CheckBox) rootView
					.findViewById(R.id.cart_pack_product_gift_cb);
			this.checkBoxArea = rootView
					.findViewById(R.id.cart_pack_product_gift_cb_view);
			// The listener is created once per holder and finds the current gift through the tag,
			// so rebinding does not have to replace it.
			this.checkBoxArea
					.setOnClickListener(new GiftCheckClickListener(this, RaiseUpGiftAdapter.this));
		}
	}
}
