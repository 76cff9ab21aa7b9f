/*
 * Fills list rows with CartRecommend products: getView inflates or reuses a row, keeps a
 * PopItemHolder in its tag and has it bind image, name, price and divider. The holder's listeners
 * call back into the adapter. A content tap must pass the 800 ms repeat check before opening the
 * detail page, and an add tap adds one unit through the interactor. lastClickTime is shared by
 * every row.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.PopCombineOrderInteractor;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.CustomTextViewNoEnter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

@SuppressWarnings("deprecation")
public final class PopCombineOrderAdapter extends MySimpleAdapter
{
	protected IMyActivity myActivity;
	private PopCombineOrderInteractor controller;
	/**
	 * Rounds image corners by 3 dp converted to pixels; one options object serves every row.
	 */
	private JDDisplayImageOptions mDisplayImageOptions = new JDDisplayImageOptions()
	.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));

    protected long lastClickTime = 0;
	
	public PopCombineOrderAdapter(IMyActivity myActivity, List<?> data, int resource, String[] from, int[] to) {
		super(myActivity, data, R.layout.pop_combine_order_item, from, to);
   		this.myActivity = myActivity;
   		controller = new PopCombineOrderInteractor();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
    	View row;
		// A row is built anew when none is recycled or the recycled one has no tag, so every
		// returned row carries a PopItemHolder.
		if (convertView == null || convertView.getTag() == null) {
    		row = super.getView(position, convertView, parent);
        	PopItemHolder itemHolder = new PopItemHolder(row);
        	row.setTag(itemHolder);
		} else {
			row = convertView;
		}
    	
		CartRecommend item = (CartRecommend)getItem(position);
		if(item != null) {
			PopItemHolder itemHolder = (PopItemHolder)row.getTag();
			itemHolder.bind(item, position);
		}
		return row;
    }
	
	/**
	 * Rejects taps under 800 ms after the last accepted one without moving the mark: after a tap
	 * accepted at 1000, a tap at 1500 is rejected and one at 1900 is accepted.
	 */
	protected final boolean isRepeatClick() {
		long currentTime = System.currentTimeMillis();  
		if (currentTime - lastClickTime < 800) {  
			return true;
		} else {
			lastClickTime = currentTime;  
			return false;
		}
	}
	
	/**
	 * wareId must be a decimal number; Long.parseLong throws NumberFormatException on null, empty
	 * or non-numeric ids.
	 */
	protected final void openProductDetail(CartRecommend item){
		SourceEntity source = new SourceEntity("shoppingCart_product", null);
		ProductNavigator.startProductDetail(this.myActivity.getThisActivity(), Long.valueOf(Long.parseLong(item.wareId)), item.name, 0, source);
	}
	
	public final void selectWare(String wareId) {
		SourceEntity source = new SourceEntity("shoppingCart_product", "");
		// Adds exactly one unit of the ware through the interactor, tagged with the cart product
		// source.
		controller.addPopProductToCart(this.myActivity, ""+wareId, 1, "", source);
    }
	
	final class PopItemHolder 
	{
		// lets the click listeners reach the owning adapter
		final PopCombineOrderAdapter adapter = PopCombineOrderAdapter.this;

		public TextView priceView;
		public ImageView imageView;
		public CustomTextViewNoEnter nameView;
		public ImageButton addButton;
		public View divider;
		public RelativeLayout content;
		public RelativeLayout addLayout;
		
		PopItemHolder(View view) 
		{
			divider = view.findViewById(R.id.shopping_cart_edit_devider);
			priceView = (TextView)view.findViewById(R.id.cart_single_product_price_item);
			imageView = (ImageView)view.findViewById(R.id.cart_single_product_image_item);
			nameView = (CustomTextViewNoEnter)view.findViewById(R.id.cart_single_product_name_item);
			content = (RelativeLayout)view.findViewById(R.id.pop_combine_order_content);
			addButton = (ImageButton) view.findViewById(R.id.btn_shop_cart);
			addLayout = (RelativeLayout)view.findViewById(R.id.btn_shop_cart_layout);
		}
		
		final void bind(final CartRecommend product, final int position)
		{
			// Every row but the last shows a divider: with 3 items, rows 0 and 1 show it and row 2
			// hides it.
			if (position < getCount() - 1) {
				divider.setVisibility(View.VISIBLE);
			} else {
				divider.setVisibility(View.GONE);
			}
			JDImageUtils.displayImage(product.imageUrl, imageView, mDisplayImageOptions);
			nameView.setText(product.name);
			// Empty text when there is no price, so a recycled row drops its old price.
			String price = TextUtils.isEmpty(product.jdPrice) ? "" : myActivity.getThisActivity().getString(R.string.pg_home_jdpirce, product.jdPrice);
			priceView.setText(price);
				
			// Listeners are rebuilt on each bind so a recycled row acts on its current product and
			// position.
			content.setOnClickListener(new PopItemClickListener(this, product, position));
				
			addLayout.setOnClickListener(new PopItemButtonClickListener(this));
		    addButton.setOnClickListener(new PopItemAddClickListener(this, product, position));
		}
	}
}
