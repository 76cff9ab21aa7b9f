/*
 * Adapter for the cart's recommended-product list. MySimpleAdapter creates each row, and a
 * RecommendViewHolder2 stored in the row's tag binds it. On each bind the holder fills the image,
 * the name with an optional prefix bitmap, the weight and the price. It also sets listeners: the
 * content area opens product detail, the button layout forwards to the add button, and the add
 * button runs AddToCartClickListener, which calls back into addRecommendToCart. That method adds
 * one unit through CombineOrderInteractor and passes along the page type given to the constructor.
 * isRepeatClick keeps an 800 ms click window shared by all rows.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.CombineOrderInteractor;
import com.weltetia.app.mall.shopping.engine.entity.CartPromoRules;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.shopping.ui.SimpleRTFTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class CartRecommendAdapter extends MySimpleAdapter {

	protected long lastClickTime = 0;
	protected IMyActivity myActivity;
	private CombineOrderInteractor cartAddHelper;
	/**
	 * Passed unchanged to every add-to-cart request made by this adapter.
	 */
	private int cartPageType;

	/**
	 * Price text for items that have no jdPrice.
	 */
	private static String defaultText = "";

	private JDDisplayImageOptions mDisplayImageOptions;

	public CartRecommendAdapter(IMyActivity activity, List<?> data,
			int resource, String[] from, int[] to, int cartPageTyp) {
		super(activity, data, resource, from, to);
		mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
		myActivity = activity;
		cartAddHelper = new CombineOrderInteractor();
		this.cartPageType = cartPageTyp;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows with a holder tag are reused; a new row and holder are made only when the view is
		// missing or untagged.
		if (convertView == null || convertView.getTag() == null) {
			convertView = super.getView(position, convertView, parent);
			RecommendViewHolder2 tag = new RecommendViewHolder2(convertView);
			convertView.setTag(tag);

		}

		CartRecommend item = (CartRecommend) getItem(position);
		if (item != null) {
			RecommendViewHolder2 holder = (RecommendViewHolder2) convertView.getTag();
			holder.bind(item, position);
		}
		return convertView;
	}

	protected boolean isRepeatClick() {
		long nowTime = System.currentTimeMillis();
		// Example: an accepted click at 1000 ms makes a click at 1500 ms a repeat; rejected clicks
		// leave lastClickTime unchanged.
		if (nowTime - lastClickTime < 800) {
			return true;
		}
		lastClickTime = nowTime;
		return false;
	}

	protected void openProductDetail(CartRecommend cp) {
		SourceEntity source = new SourceEntity("shoppingCart_product", null);

		// wareId must be numeric, or Long.parseLong throws NumberFormatException.
		DeeplinkProductDetailHelper.startProductDetailForResult(myActivity.getThisActivity(),
				Long.parseLong(cp.wareId), cp.name, cp.imageUrl, "", "", source, 0);

	}

	public void addRecommendToCart(String wareId, String cartSourceValue) {
		SourceEntity source = new SourceEntity("shoppingCart_product", "");
		// Quantity is fixed at 1.
		cartAddHelper.addSingleProductToCart(myActivity, wareId, 1, cartSourceValue, source, cartPageType);

	}

	class RecommendViewHolder2 {
		// owning adapter, used by the click listeners
		final CartRecommendAdapter adapter = CartRecommendAdapter.this;
		public ImageView imageView;
		public SimpleRTFTextView nameText;
		public TextView priceText;
		public TextView weightText;
		public ImageButton addButton;
		public RelativeLayout contentLayout;
		public View divider;
		public RelativeLayout addButtonLayout;

		RecommendViewHolder2(View v) {
			divider = (View) v.findViewById(R.id.shopping_cart_edit_devider);
			priceText = (TextView) v.findViewById(R.id.cart_single_product_price_item);
			weightText = (TextView) v.findViewById(R.id.cart_single_product_weight);
			imageView = (ImageView) v.findViewById(R.id.cart_single_product_image_item);
			nameText = (SimpleRTFTextView) v.findViewById(R.id.cart_single_product_name_item);
			contentLayout = (RelativeLayout) v.findViewById(R.id.recommendation_content);
			addButton = (ImageButton) v.findViewById(R.id.btn_shop_cart);
			addButtonLayout = (RelativeLayout) v.findViewById(R.id.btn_shop_cart_layout);
		}

		void bind(final CartRecommend cp, int position) {
			// The last row hides its divider but keeps its space; with 3 rows, rows 0 and 1 show
			// the divider.
			if(position < getCount()-1){
				divider.setVisibility(View.VISIBLE);
			}else{
				divider.setVisibility(View.INVISIBLE);
			}
			JDImageUtils.displayImage(cp.imageUrl, imageView, mDisplayImageOptions);
			// Tests one bit of wareType: 0x21 gives 0x21 & 0x20 = 32, so a prefix is shown; 0x11
			// gives 0, so it is not.
			if ((cp.wareType & 0x20) == 32) {
				CartPromoRules rules = ShopCartState.getInstance().cartEntity;
				Bitmap bitmap;
				// Uses the icon from the shared ShopCartState cart rules when present; otherwise
				// it decodes a bundled drawable on every bind.
				if (rules != null && rules.freshSku != null) {
					bitmap = rules.freshSku.iconBitmap;
				} else {
					bitmap = BitmapFactory.decodeResource(myActivity.getThisActivity().getResources(), R.drawable.shopping_cart_label_jd_fresh);
				}
				nameText.setPrefixDimmed(false);
				nameText.setPrefixBitmap(bitmap);
				nameText.setText(cp.name);
			} else {
				// The prefix is cleared explicitly so that a recycled row does not keep the
				// previous item's bitmap.
				nameText.setPrefixDimmed(false);
				nameText.clearPrefixBitmap();
				nameText.setText(cp.name);
			}
			weightText.setText(cp.weight);
			priceText.setText(TextUtils.isEmpty(cp.jdPrice) ? defaultText
					: myActivity.getThisActivity().getString(R.string.pg_home_jdpirce, cp.jdPrice));

			// Listeners are recreated on each bind so they capture the item the row now shows.
			contentLayout.setOnClickListener(new RecommendContentClickListener(this, cp));
			addButtonLayout.setOnClickListener(new RecommendButtonForwardListener(this));
			addButton.setOnClickListener(new AddToCartClickListener(this, cp));

		}
	}

}
