/*
 * Binds one shop header row of the cart list: the shop name and logo, the selection checkbox, the
 * take-coupon link, the piece-order and freight hints, and the link to the shop. bindActivity
 * stores the CartResponseShop and calls updateGroupView, which picks edit or normal binding from
 * readOnly, then sets the freight line, name and logo. Normal binding chains bindShopLink,
 * bindCouponView and bindPieceOrderView, in that order, while edit binding hides those views.
 * Exposure events are sent once per flag kept on the CartEngine singleton, and each flag is set to
 * 1 after sending, so later rows and rebinds skip the event.
 */
package com.weltetia.app.mall.shopping.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CartShopViewHolder extends CartHolder {

	/**
	 * Set from outside this class; when true, updateFreightView hides the freight row whatever the
	 * shop data holds.
	 */
	public boolean freightHidden;
	/**
	 * Replaced on every bindActivity; all the bind methods below read it, so it must be set before
	 * updateGroupView runs.
	 */
	CartResponseShop shop;
	
	TextView shopNameView;
	CheckBox shopCheckBox;
	private ImageView arrowView;
	private ImageView logoView;
	private TextView takeCouponView;
	TextView pieceOrderView;
	private View couponDividerView;
	private SimpleDraweeView freightIntroView;
	private TextView freightTextView;
	private LinearLayout freightLayout;
	
	/**
	 * Looks up each child view once, so the row layout must contain every one of these ids.
	 */
	public CartShopViewHolder(View view) {
		super(view);
		shopNameView = (TextView)view.findViewById(R.id.cart_shop_group_name);
		shopCheckBox = (CheckBox)view.findViewById(R.id.cart_shop_group_cb);
		arrowView = (ImageView) view.findViewById(R.id.cart_shop_group_index_arrow);
		logoView = (ImageView)view.findViewById(R.id.cart_shop_group_logo);
		takeCouponView = (TextView)view.findViewById(R.id.cart_shop_group_take_coupon);
		pieceOrderView = (TextView)view.findViewById(R.id.cart_shop_group_piece_order);
		couponDividerView = view.findViewById(R.id.cart_coupon_divider);
		freightIntroView = (SimpleDraweeView) view.findViewById(R.id.cart_shop_group_freight_introduce);
		freightTextView = (TextView) view.findViewById(R.id.cart_shop_group_freight_text);
		freightLayout = (LinearLayout) view.findViewById(R.id.cart_shop_group_freight_layout);
	}
	
	@Override
	public void bindActivity(BaseActivity activity, Object data, int position) {
		super.bindActivity(activity, data, position);
		// A data object that is not a CartResponseShop throws ClassCastException here.
		shop = (CartResponseShop) data;
		updateGroupView();
	}
	
	private void updateGroupView() {
		// In readOnly mode the checkbox follows CartEngine's selection state and the link, coupon
		// and piece-order views are hidden; otherwise the shop's own isChecked flag and the full
		// link, coupon and piece-order binding apply.
		if(readOnly){
			bindEditMode();
		}else{
			bindNormalMode();
		}
		updateFreightView();
		
		String shopName = shop.shopName;
		// A missing name falls back to a string chosen by venderType (0, 99 or 3); any other type
		// with a null or empty shopName shows empty text.
		if (TextUtils.isEmpty(shopName)) {
			if (shop.venderType == 0) {
				shopName = baseActivity.getString(R.string.cart_shop_group_pop);
			} else if (shop.venderType == 99) {
				shopName = baseActivity.getString(R.string.cart_shop_group_jd);
			} else if (shop.venderType == 3) {
				shopName = baseActivity.getString(R.string.cart_shop_global_group_jd);
			} else {
				shopName = "";
			}
		}
		shopNameView.setText(shopName);
		if(Log.D) {
            Log.d("CartShopViewHolder", " getGroupView ---> getShopName() : "
                    + shop.shopName);
        }
		// The logo is always shown, and only its drawable and size change: type 99 gets 19x19 dp,
		// type 2 gets 18x16, type 3 gets 18x18, and every other type gets the pop icon at 19x19.
		logoView.setVisibility(View.VISIBLE);
		
		if(shop.venderType == 99) {
			logoView.setImageResource(R.drawable.cart_shop_jd_icon);
			setViewSize(logoView, DPIUtil.dip2px(19), DPIUtil.dip2px(19));
		} else if(shop.venderType == 2) {
			logoView.setImageResource(R.drawable.cart_shop_full_reduction);
			setViewSize(logoView, DPIUtil.dip2px(18), DPIUtil.dip2px(16));
		} else if(shop.venderType == 3) {
			logoView.setImageResource(R.drawable.label_31);
			setViewSize(logoView, DPIUtil.dip2px(18), DPIUtil.dip2px(18));
		} else {
			logoView.setImageResource(R.drawable.cart_shop_pop_icon);
			setViewSize(logoView, DPIUtil.dip2px(19), DPIUtil.dip2px(19));
		}
		// The virtual-shop exposure is sent only while modeFresh is 10, for a shop with a negative
		// venderId whose type is not -1, and only if the flag is still 0.
		if(CartEngine.getInstance().modeFresh == 10) {
			if(CartEngine.getInstance().virtualShopExpo == 0 && shop.venderType != -1 && shop.venderId <0){
				CartHelper.sendClickData(baseActivity, "Shopcart_VirtualShop_Expo", "", getFragment(), "");
				CartEngine.getInstance().virtualShopExpo = 1;
			}
		}
		if(Log.D) {
            Log.d("CartShopViewHolder", " getGroupView ---> getVenderType() : "
                    + shop.venderType);
        }
	}

	/**
	 * Edits the view's existing LayoutParams in place, so the view must already have params, as a
	 * view inflated inside a parent does.
	 */
	private void setViewSize(ImageView titleLeftIcon, int width, int height) {
		ViewGroup.LayoutParams params = titleLeftIcon.getLayoutParams();
		params.width = width;
		params.height = height;
		titleLeftIcon.setLayoutParams(params);
	}

	/**
	 * The freight row shows only if none of the four checks below hides it: it must not be hidden
	 * by the flag, not be in readOnly mode, have a venderType of 99 or 1, and have a non-empty
	 * fareMsg.
	 */
	private void updateFreightView() {
		if(freightHidden) {
			freightLayout.setVisibility(View.GONE);
			return;
		}
		if(readOnly) {
			freightLayout.setVisibility(View.GONE);
			return;
		}
		if(shop.venderType != 99 && shop.venderType != 1) {
			freightLayout.setVisibility(View.GONE);
			return;
		}
		if(TextUtils.isEmpty(shop.fareMsg)) {
			freightLayout.setVisibility(View.GONE);
			return;
		}
		
		freightTextView.setText(shop.fareMsg);
		freightLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears the arrow and name listeners as well as hiding the arrow, so a reused row cannot
	 * still open a shop link from an earlier normal bind.
	 */
	private void bindEditMode() {
		shopCheckBox.setEnabled(true);
		if(CartEngine.getInstance().isShopChecked(shop)){
			shopCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
			shopCheckBox.setChecked(true);
		}else{
			shopCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
			shopCheckBox.setChecked(false);
		}
		if(Log.D) {
            Log.d("CartShopViewHolder", " getGroupView ---> isChecked : "
                    + shopCheckBox.isChecked());
        }
		shopCheckBox.setOnClickListener(new CheckBoxListener(this));
		takeCouponView.setVisibility(View.GONE);
		pieceOrderView.setVisibility(View.GONE);
		couponDividerView.setVisibility(View.GONE);
		freightIntroView.setVisibility(View.GONE);
		
		arrowView.setVisibility(View.GONE);
		arrowView.setOnClickListener(null);
		shopNameView.setOnClickListener(null);
	}

	private void bindNormalMode() {
		if(Log.D) {
            Log.d("CartShopViewHolder", " getGroupView ---> isEditStatus : "
                    + readOnly);
            Log.d("CartShopViewHolder", " getGroupView ---> isChecked : "
                    + shopCheckBox.isChecked());
            Log.d("CartShopViewHolder", " getGroupView ---> group.isChecked() : "
                    + shop.isChecked);
        }
		// A shop that cannot be checked gets a disabled checkbox with the cannot-select drawable;
		// in that case its checked state is not set on this bind.
		if(!CartHelper.canCheckShop(shop)){
			shopCheckBox.setEnabled(false);
			shopCheckBox.setBackgroundResource(R.drawable.cart_product_cannot_select);
		}else{
			shopCheckBox.setEnabled(true);
			if(shop.isChecked){
				shopCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
			}else{
				shopCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
			}
			shopCheckBox.setChecked(shop.isChecked);
		}
		// Attached in both branches; a disabled view does not dispatch clicks, so the listener
		// only acts when the checkbox is enabled.
		shopCheckBox.setOnClickListener(new ShopCheckListener(this));
		bindShopLink();
		bindCouponView();
	}
		
	/**
	 * Types -1, 99 and 3 never get a link. Otherwise a positive venderId and shopId give a shop
	 * link, and a negative venderId with a linkUrl or promotionId gives a virtual-shop link. For
	 * example, type 0 with venderId -5, an empty linkUrl and promotionId "p1" takes the
	 * virtual-shop branch.
	 */
	private void bindShopLink() {
		if(shop.venderType == -1 || shop.venderType == 99 || shop.venderType == 3){
			setArrowListener(false, null);
		}else{
			if(shop.venderId > 0 && shop.shopId >0){
				setArrowListener(true, new ShopLinkListener(this));
			}else{
				if(shop.venderId <0 && (!TextUtils.isEmpty(shop.linkUrl) || !TextUtils.isEmpty(shop.promotionId))){
					setArrowListener(true, new VirtualShopListener(this));
				}else{
					setArrowListener(false, null);
				}
			}
		}
	}

	/**
	 * The arrow always gets its own ArrowClickListener, and only the name view receives the
	 * listener passed in. Both views are wired only when isVisible is true and the listener is
	 * non-null.
	 */
	private void setArrowListener(boolean isVisible, View.OnClickListener listener) {
		if(isVisible && listener != null){
			arrowView.setVisibility(View.VISIBLE);
			arrowView.setOnClickListener(new ArrowClickListener(this));
			shopNameView.setOnClickListener(listener);
		}else{
			arrowView.setVisibility(View.GONE);
			arrowView.setOnClickListener(null);
			shopNameView.setOnClickListener(null);
		}
	}

	/**
	 * Hides the divider in both branches, and bindPieceOrderView may show it again afterwards, so
	 * this must run before the piece-order binding.
	 */
	private void bindCouponView() {
		if(shop.hasCoupon == 1){
			takeCouponView.setVisibility(View.VISIBLE);
			couponDividerView.setVisibility(View.GONE);
			if(Log.D) {
                Log.d("CartShopViewHolder", " handleCouponPieceOrder ---> modeFresh : "
                        + CartEngine.getInstance().modeFresh);
                Log.d("CartShopViewHolder", " handleCouponPieceOrder ---> takeCouponExpo : "
                        + CartEngine.getInstance().takeCouponExpo);
                Log.d("CartShopViewHolder", " handleCouponPieceOrder ---> venderType : "
                        + shop.venderType);
            }
			if(shop.venderType == 99) {
				if(CartEngine.getInstance().modeFresh == 10) {
					if(CartEngine.getInstance().takeCouponExpo == 0){
						// Self-run shops (type 99) report the coupon exposure with variant "B" or
						// "A" from isTakeCouponPlanB. Other shops send the shop-coupon event
						// instead, and both only while modeFresh is 10.
						CartHelper.sendClickData(baseActivity, "Shopcart_ZYCoupon_Expo", shop.isTakeCouponPlanB?"B":"A", getFragment(), "");
						CartEngine.getInstance().takeCouponExpo = 1;
					}
				}
			} else {
				if(CartEngine.getInstance().modeFresh == 10){
					if(CartEngine.getInstance().shopCouponExpo == 0) {
						CartHelper.sendClickData(baseActivity, "Shopcart_ShopCoupon_Expo", "", getFragment(), "");
						CartEngine.getInstance().shopCouponExpo = 1;
					}
				}
			}
			takeCouponView.setOnClickListener(new CouponClickListener(this));
		}else{
			takeCouponView.setVisibility(View.GONE);
			couponDividerView.setVisibility(View.GONE);
		}
		
		bindPieceOrderView();
	}

	private void bindPieceOrderView() {
		if(shop.venderType == 99 || shop.venderType == 1) {//非店铺凑单
			// An empty shopMsg hides the piece-order text, the divider and the freight intro icon
			// together.
			if(TextUtils.isEmpty(shop.shopMsg)) {
				pieceOrderView.setVisibility(View.GONE);
				couponDividerView.setVisibility(View.GONE);
				freightIntroView.setVisibility(View.GONE);
				return;
			}
			if(shop.hasCoupon == 1) {
				couponDividerView.setVisibility(View.VISIBLE);
			} else {
				couponDividerView.setVisibility(View.GONE);
			}
			pieceOrderView.setVisibility(View.VISIBLE);
			pieceOrderView.setTextColor(baseActivity.getResources().getColor(R.color.c_434343));
			// fareType 0 shows plain text with no click. Type 1 shows a tip in the highlight
			// colour with a click listener. Types 2 and 3 show the text plus a clickable freight
			// intro icon. Any other value hides the whole group.
			switch (shop.fareType) {
			case 0:
				freightIntroView.setVisibility(View.GONE);
				pieceOrderView.setText(shop.shopMsg);
				pieceOrderView.setOnClickListener(null);
				break;
			case 1:
				String pieceMsg = null;
				if(CartEngine.getInstance().orderFreeExpo == 0) {
					CartEngine.getInstance().orderFreeExpo = 1;
					CartHelper.sendClickData(baseActivity, "Shopcart_OrderFree_Expo", "", getFragment(), "");
				}
				ForegroundColorSpan span = new ForegroundColorSpan(
						baseActivity.getResources().getColor(R.color.c_F23030));
				int width = DPIUtil.getWidth();
				SpannableStringBuilder builder;
				// On screens 480 px wide or less, only the short tip (or the short string
				// resource) is shown, and all of it is coloured. On wider screens shopMsg comes
				// first and only the appended long tip is coloured. For example, a 10-char shopMsg
				// and a 4-char tip give a span over 10 to 14.
				if (width <= 480) {
					builder = new SpannableStringBuilder();
					if(CartEngine.getInstance().getCartInfo() != null && CartEngine.getInstance().getCartInfo().pieceOrderTip != null
							&& !TextUtils.isEmpty(CartEngine.getInstance().getCartInfo().pieceOrderTip.shortTip)){
						pieceMsg = CartEngine.getInstance().getCartInfo().pieceOrderTip.shortTip;
						builder.append(pieceMsg);
					} else {
						pieceMsg = baseActivity.getResources().getString(R.string.cart_shop_piece_gap_short);
						builder = new SpannableStringBuilder(pieceMsg);
					}
					builder.setSpan(span, 0, builder.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					if(CartEngine.getInstance().getCartInfo() != null && CartEngine.getInstance().getCartInfo().pieceOrderTip != null
							&& !TextUtils.isEmpty(CartEngine.getInstance().getCartInfo().pieceOrderTip.longTip)){
						builder = new SpannableStringBuilder(shop.shopMsg);
						pieceMsg = CartEngine.getInstance().getCartInfo().pieceOrderTip.longTip;
						int start = builder.length();
						builder.append(pieceMsg);
						builder.setSpan(span, start, builder.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						// With no long tip, shopMsg is shown unstyled and the span is never
						// applied.
						pieceMsg = shop.shopMsg;
						builder = new SpannableStringBuilder(pieceMsg);
					}
				}
				freightIntroView.setVisibility(View.GONE);
				pieceOrderView.setText(builder);
				bindPieceOrderListener();
				break;
			case 2:
				pieceOrderView.setText(shop.shopMsg);
				freightIntroView.setVisibility(View.VISIBLE);
				freightIntroView.setOnClickListener(new FreightIntroClickListener(this));
				pieceOrderView.setOnClickListener(new PieceOrderClickListener(this));
				break;
			case 3:
				pieceOrderView.setText(shop.shopMsg);
				freightIntroView.setVisibility(View.VISIBLE);
				freightIntroView.setOnClickListener(new FreightIntroClickListener(this));
				pieceOrderView.setOnClickListener(new PieceOrderClickListener(this));
				break;
			default:
				pieceOrderView.setText("");
				pieceOrderView.setVisibility(View.GONE);
				couponDividerView.setVisibility(View.GONE);
				freightIntroView.setVisibility(View.GONE);
				pieceOrderView.setOnClickListener(null);
				break;
			}
		} else {//店铺凑单
			// Shops not of type 99 or 1 show the hint only when freeFreight is positive, the
			// computed gap is negative, and CartHelper allows piece orders.
			double gap = CartToolUtils.subtractDouble(shop.vendorPrice, shop.freeFreight);
			freightIntroView.setVisibility(View.GONE);
			pieceOrderView.setTextColor(baseActivity.getResources().getColor(R.color.c_f23030));
			if(shop.freeFreight > 0 && gap < 0 && CartHelper.supportsPieceOrder(shop)){
				pieceOrderView.setVisibility(View.VISIBLE);
				if(shop.hasCoupon == 1) {
					couponDividerView.setVisibility(View.VISIBLE);
				} else {
					couponDividerView.setVisibility(View.GONE);
				}
			} else {
				pieceOrderView.setVisibility(View.GONE);
				freightIntroView.setVisibility(View.GONE);
				// The divider was already hidden by bindCouponView, so this early return only
				// needs to hide the piece-order text and the freight intro icon.
				return;
			}
			pieceOrderView.setText(R.string.cart_shop_piece_order);
			if(CartEngine.getInstance().popOrderFreeExpo == 0){
				CartEngine.getInstance().popOrderFreeExpo = 1;
				CartHelper.sendClickData(baseActivity, "Shopcart_OrderFree_POPExpo", "", getFragment(), "");
			}
			bindPieceOrderListener();
		}
		
	}
	
	private void bindPieceOrderListener() {
		pieceOrderView.setOnClickListener(new PieceOrderClickListener(this));
	}
}
