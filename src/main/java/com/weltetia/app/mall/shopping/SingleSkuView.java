package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Cart row for one sku outside any suit. It binds into the view passed in and keeps a
 * CartItemViewHolder in that view's tag. The suit argument to the base helpers is always null
 * here.
 */
public class SingleSkuView extends CartItemBase {

	BaseActivity context;

	CartResponseSku sku;

	private View view;

	/**
	 * view is the row layout the holder is built from. It is not inflated here, so the caller owns
	 * recycling it.
	 */
	public SingleSkuView(BaseActivity context, CartResponseSku sku,View view, ShopCartInteractor shopCartInteractor) {
		super(context, shopCartInteractor);
		this.context = context;
		this.sku = sku;
		this.view = view;

	}
	@Override
	public void initView() {
		super.initView();
		if (Log.D) {
			Log.d("SingleSkuView", " initView -->> ");
		}
		// getColumn() becomes the position that is set as the product image's tag.
		createSingleView(sku, view, getColumn());
	}

	/**
	 * create a single product
	 * 
	 * @param sku
	 * @param convertView
	 */
	private void createSingleView(CartResponseSku sku, View convertView, int position) {
		// Binds every part of the row from sku. On a recycled view, each field must be set in both
		// states so nothing from the previous sku stays visible.
		if (Log.D) {
			Log.d("SingleSkuView", " createSingleView -->> ");
		}
		// A null sku leaves the view untouched, so a recycled view keeps what it showed before.
		if (sku != null) {
			CartItemViewHolder holder;
			// The holder is reused only when the tag really is a CartItemViewHolder. Any other tag
			// is replaced by a new holder.
			if (convertView.getTag() != null && convertView.getTag() instanceof CartItemViewHolder) {
				// old view to be reused
				if (Log.D) {
					Log.d("SingleSkuView", " -->> in use tag ");
				}
				holder = (CartItemViewHolder) convertView.getTag();
			} else {
				// new view to create
				if (Log.D) {
					Log.d("SingleSkuView", " -->> in new tag ");
				}
				holder = new CartItemViewHolder(convertView);
				convertView.setTag(holder);
			}

			if (Log.D) {
				Log.d("SingleSkuView", " createSingleView -->> getName : " + sku.getName());
			}

			initPanicView(sku, holder);

			// product main logic UI :
			// --------------------------------------------------------------------------
			// image, jd logo, product name,number,
			// productname state, cannot buy, price, select check box, etc.

			// All the data has be set into "sku" param for binding view
			// 1. set image , jdlogo, name

			holder.productImage.setTag(position);
			loadProductImage(sku, holder.productImage,true);

			// 2. set name, jdlogo, price
			bindStockView(sku, holder.productName, holder.priceView,
					holder.stockTipView, holder.productImage,
					holder.noStockIcon, holder.similarButton);

			// 3. set extras layout: service item and install item
			boolean hasExtras = hasExtras(sku);
			// hasExtras decides both the service icon and, further down, where the divider is
			// anchored.
			if (hasExtras) {
				holder.serviceIcon.setVisibility(View.VISIBLE);
			} else {
				holder.serviceIcon.setVisibility(View.GONE);
			}
			initYanBaoView(null, sku, holder);
			// 4. set select layout
			setSelectState(holder);

			// 5. set item layout to be single item mode: extras and divider
			// lines
			addExtraItems(null, sku, holder);
			// With extras the divider hangs below the extras layout; without them it hangs below
			// the image.
			setDividerLayout(holder, hasExtras);
			holder.productNameNewIcon.setVisibility(View.GONE);
			// isUnavailable is computed once and shared by the icon, name, state and number
			// picker, so they all agree.
			boolean isUnavailable = isUnavailable(sku);
			setSkuIcon(sku, holder, isUnavailable);
			bindState(holder, isUnavailable);
			
			// 6. add gift items with no gift tip
			addGiftItems(null, sku, holder, false);

			// 7. set sale, gift, yanbao labels
			showSkuLabels(sku, holder);

			// 8. set number picker , can be edit, and read only
			initProductNumView(convertView, holder, isUnavailable);
			// ------------------------------------------------------------------------------

			bindClickListeners(holder, null, sku);
		}
	}

	/**
	 * isNotCouponable is evaluated once so the tag bitmap, the name view and exposure tracking use
	 * the same value.
	 */
	private void bindState(CartItemViewHolder holder, boolean isUnavailable) {

		boolean isNotComment = ShoppingCartUtil.isNotCouponable(sku);
		setTagBitmap(sku, holder, isNotComment);
		setNameView(sku, holder, isUnavailable, isNotComment);
		trackExposure(sku, isUnavailable, isNotComment);
	
	}

	/**
	 * set layouts for middle divider line, if showing extras layout, the
	 * divider starts below extras
	 * 
	 * @param holder
	 * @param hasExtras
	 */
	private void setDividerLayout(CartItemViewHolder holder, boolean hasExtras) {
		// These params are changed in place, and applyDividerParams sets their height.
		// addRule(BELOW) overwrites any BELOW anchor left by a previous bind.
		RelativeLayout.LayoutParams topDivideParams = (RelativeLayout.LayoutParams) holder.topDivider
				.getLayoutParams();
		if (hasExtras) {
			topDivideParams.topMargin = 0;
			topDivideParams.addRule(RelativeLayout.BELOW,R.id.cart_single_product_extras_layout);
		} else {
			if (Log.D) {
				Log.d("SingleSkuView", " else ---> getName : "	+ sku.getName());
			}
			topDivideParams.addRule(RelativeLayout.BELOW,
					R.id.cart_single_product_image);
			// Without extras the divider sits 1dp under the image; with extras the margin is reset
			// to 0.
			topDivideParams.topMargin = DPIUtil.dip2px(1);
		}
		applyDividerParams(holder, topDivideParams);
	}

	/**
	 * apply params for top divider line, either 1px with the center rect and
	 * bottom divider shown, or 1dp with only the top divider shown
	 * 
	 * @param holder
	 * @param topDivideParams
	 */
	private void applyDividerParams(CartItemViewHolder holder,
			RelativeLayout.LayoutParams topDivideParams) {
		// unusedFlagOne picks a 1 pixel divider with all three lines shown, or a 1dp top line
		// alone.
		if (unusedFlagOne) {
			topDivideParams.height = 1;
			holder.topDivider.setVisibility(View.VISIBLE);
			holder.centerRect.setVisibility(View.VISIBLE);
			holder.bottomDivider.setVisibility(View.VISIBLE);
		} else {
			topDivideParams.height = DPIUtil.dip2px(1);
			holder.topDivider.setVisibility(View.VISIBLE);
			holder.centerRect.setVisibility(View.GONE);
			holder.bottomDivider.setVisibility(View.GONE);
		}
	}

	/**
	 * set the select check box state and the click listeners of the select
	 * area
	 * 
	 * @param holder
	 */
	private void setSelectState(CartItemViewHolder holder) {
		holder.selectCheckBox.setVisibility(View.VISIBLE);

		// In readOnly mode the check state comes from ShopCartState.selectSku by sku id, not from
		// sku.isChecked(). The background and the checked flag are always set together.
		if (readOnly) {
			// order list
			holder.selectLayout.setEnabled(true);
			holder.selectCheckBox.setEnabled(true);

			if (ShopCartState.getInstance().selectSku(sku.getSkuId())) {
				holder.selectCheckBox
						.setBackgroundResource(R.drawable.cart_product_select_on);
				holder.selectCheckBox.setChecked(true);
			} else {
				holder.selectCheckBox.setChecked(false);
				holder.selectCheckBox
						.setBackgroundResource(R.drawable.cart_product_select_off);
			}
			// normal item listener, check background and selected clicked in one callback
			holder.selectCheckBox.setOnClickListener(new SkuCheckClickListener(this));
		} else {
			// shoppingcart fragment list
			if (ShoppingCartUtil.isNotCouponable(sku)) {
				// cannot select state here
				holder.selectLayout.setEnabled(false);
				// Rows where isNotCouponable is true get disabled controls and no new check box
				// listener.
				holder.selectCheckBox.setEnabled(false);
				holder.selectCheckBox
						.setBackgroundResource(R.drawable.cart_product_cannot_select);
			} else {

				holder.selectLayout.setEnabled(true);
				holder.selectCheckBox.setEnabled(true);
				// The background is chosen from sku.isChecked() so the picture matches the
				// setChecked call below.
				if (sku.isChecked()) {
					holder.selectCheckBox
							.setBackgroundResource(R.drawable.cart_product_select_on);
				} else {
					holder.selectCheckBox
							.setBackgroundResource(R.drawable.cart_product_select_off);
				}

				holder.selectCheckBox.setChecked(sku.isChecked());
				holder.selectCheckBox
						.setOnClickListener(new SkuCheckChangedListener(this));

			}
		}

		// set select parent view clicked
		holder.selectLayout.setOnClickListener(new SelectButtonClickListener(this,holder));
	}

	/**
	 * set product num picker display, find the real number, and number limit,
	 * minimum is lowest buy and maximum is remainNum, if isUnavailable hide
	 * the number picker area
	 * 
	 * @param convertView
	 * @param holder
	 * @param isUnavailable
	 */
	private void initProductNumView(View convertView, CartItemViewHolder holder, boolean isUnavailable) {
		// A pending edit in ShopCartState wins over the server count. Example: sku.getNum() is 2
		// and the edit summary holds 5, so the picker shows 5.
		CartSkuSummary cartSkuSummary = ShopCartState.getInstance().getEditSkus().get(sku.getSkuId());
		int temNum;
		if (cartSkuSummary != null) {
			temNum = cartSkuSummary.getNum();
		} else {
			temNum = sku.getNum();
		}
		if (Log.D) {
			Log.d("SingleSkuView", " initProductNumView --->getRemainNumInt :  "+ sku.getRemainNumInt());
		}
		// A remaining count of 0 or less falls back to getLayoutResId(). Example: remain 8 gives
		// max 8; remain 0 gives the value from getLayoutResId().
		int maxNum = sku.getRemainNumInt() > 0 ? sku.getRemainNumInt() : getLayoutResId();
		// The minimum is never below 1. Example: lowestBuy 0 gives 1; lowestBuy 3 gives 3.
		int minNum = sku.getLowestBuy() > 0 ? sku.getLowestBuy() : 1;

		// numTip is hidden in both branches; only numEditLayout depends on availability.
		if (isUnavailable) {
			holder.numEditLayout.setVisibility(View.GONE);
			holder.numTip.setVisibility(View.GONE);
		} else {
			// show the number edit layout
			holder.numTip.setVisibility(View.GONE);
			holder.numEditLayout.setVisibility(View.VISIBLE);
			bindNumControls(temNum, minNum, maxNum, holder.numEditText,
					holder.numAddButton, holder.numReduceButton);
		}
	}

	/**
	 * bind the controls for editing number of product
	 * @param temNum
	 * @param minNum
	 * @param maxNum
	 * @param numEditText
	 * @param addButton
	 * @param reduceButton
	 */
	private void bindNumControls(int temNum, int minNum, int maxNum, TextView numEditText, ImageButton addButton, ImageButton reduceButton) {
		numEditText.setText(String.valueOf(temNum));
		// Both limits are inclusive. Example: temNum 5, max 5, min 1 turns add off and leaves
		// reduce on.
		if (temNum >= maxNum) {
			addButton.setEnabled(false);
		} else {
			addButton.setEnabled(true);
		}

		if (temNum <= minNum) {
			reduceButton.setEnabled(false);
		} else {
			reduceButton.setEnabled(true);
		}

		// New listeners are made on every bind so each captures this bind's limits and views.
		addButton.setOnClickListener(new NumIncreaseListener(this,numEditText, addButton, reduceButton, minNum, maxNum));
		reduceButton.setOnClickListener(new NumDecreaseListener( this,numEditText, addButton, reduceButton, minNum, maxNum));

		QuantityChangeListener quantityChangeListener = new QuantityChangeListener(
				this, maxNum, numEditText, addButton, reduceButton);
		// The click listener is cleared so a recycled view only reacts through the touch listener,
		// which hands the chosen count to quantityChangeListener.
		numEditText.setOnClickListener(null);
		numEditText.setOnTouchListener(new EditOnTouchListener(temNum, minNum, maxNum, sku.getSkuId(), 1, quantityChangeListener));
	}

	/**
	 * purchase limit used when the sku has no remaining number
	 * 
	 * @return
	 */
	@Override
	protected int getLayoutResId() {
		// Books use limitBookNum; every other sku uses unusedMaxNum.
		return sku.isBook() ? limitBookNum : unusedMaxNum;
	}

}
