/*
 * Adapter for a list of recommended products that lets MySimpleAdapter create each row and stores
 * a PopRecommendViewHolder in the row's tag. On every bind the holder fills the image, name and
 * price, then sets three click listeners: the content area opens product detail, the button layout
 * forwards to the add button, and the add button gets its own listener. addRecommendToCart adds
 * one unit through PopCombineOrderInteractor. isRepeatClick holds an 800 ms click window shared by
 * every row of the adapter.
 */
package com.weltetia.app.mall.shopping.adapters;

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
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.CustomTextViewNoEnter;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class CartPopRecommendAdapter extends MySimpleAdapter {

	/**
	 * Time of the last accepted click; it is shared by all rows, so two quick taps on different
	 * rows also count as a repeat.
	 */
	protected long lastClickTime = 0;
	protected IMyActivity myActivity;

	private JDDisplayImageOptions mDisplayImageOptions;
	private PopCombineOrderInteractor popCartHelper;

	public CartPopRecommendAdapter(IMyActivity activity, List<?> data, int resource,String[] from, int[] to) {
		super(activity, data, resource, from, to);
		// Images get rounded corners with a radius of 3dp converted to pixels.
		mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
		myActivity = activity;
		popCartHelper = new PopCombineOrderInteractor();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row and holder are made only when no recyclable view exists or its tag is null; a
		// tagged view is rebound as it is.
		if (convertView == null || convertView.getTag() == null) {
			convertView = super.getView(position, convertView, parent);
			PopRecommendViewHolder tag = new PopRecommendViewHolder(convertView);
			convertView.setTag(tag);
		}

		CartRecommend item = (CartRecommend) getItem(position);
		// A null item leaves a reused row showing whatever it was last bound to.
		if (item != null) {
			PopRecommendViewHolder holder = (PopRecommendViewHolder) convertView.getTag();
			holder.bind(item,position);
		}
		return convertView;
	}

	protected boolean isRepeatClick() {
		long nowTime = System.currentTimeMillis();
		// Rejected clicks do not move lastClickTime. Example: clicks at 1000 and 1500 ms return
		// false then true, and a click at 1900 ms is accepted because 900 is not below 800.
		if (nowTime - lastClickTime < 800) {
			return true;
		}
		lastClickTime = nowTime;
		return false;
	}

	protected void openProductDetail(CartRecommend cp) {
		
		SourceEntity source = new SourceEntity("shoppingCart_product", null);

		// wareId must parse as a long, or Long.parseLong throws NumberFormatException.
		DeeplinkProductDetailHelper.startProductDetailForResult(myActivity.getThisActivity(), Long.parseLong(cp.wareId), cp.name, cp.imageUrl, "", "", source,0);

	}

	public void addRecommendToCart(String wareId, String cartSourceValue) {
		SourceEntity source = new SourceEntity("shoppingCart_product", "");
		popCartHelper.addPopProductToCart(myActivity, ""+wareId, 1, cartSourceValue, source);
	}

	class PopRecommendViewHolder {
		// owning adapter, used by the click listeners
		final CartPopRecommendAdapter adapter = CartPopRecommendAdapter.this;
		public ImageView imageView;
		public CustomTextViewNoEnter nameText;
		public TextView priceText;
		public ImageButton addButton;
		public RelativeLayout addButtonLayout;
		public RelativeLayout content;
		public View divider;

		PopRecommendViewHolder(View v) {
			divider = (View) v.findViewById(R.id.shopping_cart_edit_devider);
			priceText = (TextView) v.findViewById(R.id.cart_single_product_price_item);
			imageView = (ImageView) v.findViewById(R.id.cart_single_product_image_item);
			nameText = (CustomTextViewNoEnter) v.findViewById(R.id.cart_single_product_name_item);
			content = (RelativeLayout) v.findViewById(R.id.pop_combine_order_content);
			addButton = (ImageButton) v.findViewById(R.id.btn_shop_cart);
			addButtonLayout = (RelativeLayout) v.findViewById(R.id.btn_shop_cart_layout);
		}

		void bind(final CartRecommend cp, int position) {
			 // Every row except the last shows the divider; with 4 rows, rows 0 to 2 show it.
			 // INVISIBLE keeps the divider's space in the layout.
			 if(position < getCount()-1){
				 divider.setVisibility(View.VISIBLE);
			 }else{
				 divider.setVisibility(View.INVISIBLE);
			 }
			 
			JDImageUtils.displayImage(cp.imageUrl, imageView, mDisplayImageOptions);
			nameText.setText(cp.name);

			// With no price the text is empty; otherwise the price is formatted into a string
			// resource.
			priceText.setText(TextUtils.isEmpty(cp.jdPrice) ? "" : myActivity.getThisActivity().getString(R.string.pg_home_jdpirce,cp.jdPrice));

			// New listeners are made on each bind so that a recycled row acts on the item it now
			// shows, not the one it showed before.
			content.setOnClickListener(new PopRecommendClickListener(this, cp));
			addButtonLayout.setOnClickListener(new PopButtonForwardListener(this));
			addButton.setOnClickListener(new RecommendClickListener(this, cp));

		}

	}

}
