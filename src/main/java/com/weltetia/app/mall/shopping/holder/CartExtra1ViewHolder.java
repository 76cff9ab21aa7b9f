/*
 * Renders one secondary row beneath a cart item, covering service add-ons, attached service SKUs,
 * gifts, tied gifts, promotions, bean-exchange promotions, location or bean-score lines and coupon
 * lines. bindActivity reads the bean's type code and sends it to one show method. Most show
 * methods first follow parentPosition links through getItem to find the owning SKU and suit. They
 * then fill the shared title, name, number and modify views, set click listeners and the action
 * icon, and finish with updateDividers. Holders are reused across rows, so each show method first
 * hides or clears the views it may not use. The static iconMode is shared by every instance.
 * CartEngine exposure flags keep some analytics events to one report each.
 */
package com.weltetia.app.mall.shopping.holder;

import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartExtrasLocOrBeanScore;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.entity.cart.cartinterface.ICartBeanType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class CartExtra1ViewHolder extends CartHolder {
	/**
	 * Static, so every holder shares it. The first holder constructed sets it from the cart info,
	 * and no line here resets it to -1, so later changes to the cart flag have no effect on it.
	 */
	private static int iconMode = -1;// -1未设置；0不显示；1显示
	private TextView giftTitle;
	private TextView giftName;
	private TextView giftNum;
	private TextView modifyButton;
	private View modifyDivider;
	private ImageView actionIcon;
	private View topDivider;
	private View centerRect;
	private View bottomDivider;
    /**
     * Looks up every child view once. The inflated layout must contain all of these ids.
     */
    public CartExtra1ViewHolder(View itemView) {
        super(itemView);
        giftTitle = (TextView) itemView.findViewById(R.id.cart_gift_title);
        giftName = (TextView) itemView.findViewById(R.id.cart_must_gift_name);
		giftNum = (TextView) itemView.findViewById(R.id.cart_must_gift_num);
        modifyButton = (TextView) itemView.findViewById(R.id.cart_must_gift_modify);
		modifyDivider = itemView.findViewById(R.id.cart_must_gift_modify_divider);
		actionIcon = (ImageView) itemView.findViewById(R.id.cart_must_gift_actionicon);
		topDivider = itemView.findViewById(R.id.cart_gift_top_divider);
		centerRect = itemView.findViewById(R.id.cart_gift_center_rect);
		bottomDivider = itemView.findViewById(R.id.cart_gift_bottom_divider);
		// Only the first construction evaluates this. A flag equal to "1" gives 1. Missing cart
		// info, missing extraInfo, or any other flag gives 0, which keeps the action icon hidden
		// in setIconVisible and setIconVisibleForGift.
		if (iconMode == -1) {
			if (CartEngine.getInstance().getCartInfo() != null
					&& CartEngine.getInstance().getCartInfo().extraInfo != null
					&& !TextUtils.isEmpty(CartEngine.getInstance().getCartInfo().extraInfo.flag)
					&& "1".equals(CartEngine.getInstance().getCartInfo().extraInfo.flag)) {
				iconMode = 1;
			} else {
				iconMode = 0;
			}
		}
    }

	/**
	 * The superclass call comes first because the show methods below read baseActivity, rootView
	 * and readOnly. A bean that does not implement ICartBeanType keeps type 0. Type 0 matches no
	 * case, so the row's views keep whatever the previous binding left in them.
	 */
	@Override
	public void bindActivity(BaseActivity baseActivity, Object bean, int mode) {
		super.bindActivity(baseActivity, bean, mode);
		int cartBeanType = 0;
		if (bean instanceof ICartBeanType) {
			if (Log.D) {
				Log.d("CartExtra1ViewHolder", " show ---> ICartBeanType : ");
			}
			cartBeanType = ((ICartBeanType) bean).getType();
		}
		if (Log.D) {
			Log.d("CartExtra1ViewHolder", " show ---> cartBeanType : " + cartBeanType);
		}
		if (Log.D) {
			Log.d("CartExtra1ViewHolder", " show ---> cartBeanType : " + cartBeanType);
		}
		// Each cast assumes the type code agrees with the bean's class, and a mismatch throws
		// ClassCastException. Codes 15 and 16 share one path, and showLocOrBeanScore later tells
		// them apart by cartBeanType.
		switch (cartBeanType) {
			case 9:
				showYbSelected((CartResonseYBSelected) bean);
				break;
			case 10:
				showSku((CartResponseSku) bean);
				break;
			case 5:
				showGift((CartResponseGift) bean);
				break;
			case 6:
				showTiedGift((CartResponseGift) bean);
				break;
			case 7:
				showTiedPromotion( (CartPromotion)bean);
				break;
			case 8:
				showPromotionSku( (CartPromotion)bean);
				break;
			case 15:
			case 16:
				showExtrasScore( (CartExtrasLocOrBeanScore)bean);
				break;
			case 17:
				showCouponExtras( (CartExtrasLocOrBeanScore)bean);
				break;
		}
	}

	/**
	 * The "服务" label is visible only on the first service line (giftNo 0). Later lines keep its
	 * space with INVISIBLE, so the names stay aligned. The price goes in giftNum and the quantity,
	 * e.g. "x2", goes in modifyButton. If the bean or its SKU is null, only the three views are
	 * hidden and the rest of the row stays as it was.
	 */
	private void showYbSelected(CartResonseYBSelected yBSelected) {
		giftNum.setVisibility(View.GONE);
		modifyButton.setVisibility(View.GONE);
		modifyDivider.setVisibility(View.GONE);
		if (null != yBSelected && null != yBSelected.getYbSku()) {
			if(yBSelected.giftNo == 0){
				giftTitle.setVisibility(View.VISIBLE);
			} else {
				giftTitle.setVisibility(View.INVISIBLE);
			}
			giftTitle.setText("服务");
			CartResponseSku ybSku = yBSelected.getYbSku();
			giftName.setText(ybSku.getName());
			giftNum.setText(ybSku.getPriceShow());
			giftNum.setVisibility(View.VISIBLE);
			modifyButton.setText("x"+ybSku.getNum());
			modifyButton.setVisibility(View.VISIBLE);
			rootView.setOnClickListener(new SuitClickListener(CartExtra1ViewHolder.this,ybSku));
			setIconVisible(true);
			updateDividers(yBSelected.isLastForShop, yBSelected.isLastForPack, yBSelected.isShowWhiteLine);
		}
	}


	/**
	 * The parent at skuItem.parentPosition must be a CartResponseSku, or nothing is drawn. If that
	 * parent already has service selections, the title is hidden so the label is not repeated. The
	 * row and the quantity button are made inert, and the icon is hidden.
	 */
	private void showSku(CartResponseSku skuItem) {
		if (skuItem != null) {
			giftNum.setVisibility(View.GONE);
			modifyButton.setVisibility(View.GONE);
			modifyDivider.setVisibility(View.GONE);
			CartResponseSuit suit = null;
			CartResponseSku parentSku = null;
			Object parentObj = getItem(skuItem.parentPosition);
			if (parentObj instanceof CartResponseSku) {
				parentSku = (CartResponseSku) parentObj;
				Object obj = getItem(parentSku.parentPosition);
				if (obj instanceof CartResponseSuit) {
					suit = (CartResponseSuit) obj;
				}
			}
			if (null != parentSku) {
				ArrayList<CartResonseYBSelected> mYbSkus = parentSku.getYbSkus();
				boolean hasYBSelected = false;
				if (mYbSkus != null && mYbSkus.size() > 0) {
					hasYBSelected = true;
				}
				if (hasYBSelected) {
					giftTitle.setVisibility(View.INVISIBLE);
				} else {
					if(skuItem.giftNo == 0){
						giftTitle.setVisibility(View.VISIBLE);
					} else {
						giftTitle.setVisibility(View.INVISIBLE);
					}
					giftTitle.setText("服务");
				}
				giftName.setText(skuItem.getName());
				giftNum.setText(skuItem.getPriceShow());
				modifyButton.setText("x"+skuItem.getNum());
				modifyButton.setOnClickListener(null);
				modifyButton.setVisibility(View.VISIBLE);
				giftNum.setVisibility(View.VISIBLE);
				rootView.setOnClickListener(null);
				setIconVisible(false);
				updateDividers(skuItem.isLastForShop, skuItem.isLastForPack, skuItem.isShowWhiteLine);
			}
		}
	}

	/**
	 * Walks gift → owning SKU → suit containing the SKU → outer suit. If the gift's parent is not
	 * a SKU, skuItem stays null and handleMustGift draws nothing.
	 */
	private void showGift(CartResponseGift gift) {
		CartResponseSku skuItem = null;
		CartResponseSuit suit = null;
		CartResponseSuit parentSuit = null;
		Object parentObj = getItem(gift.parentPosition);
		if (parentObj instanceof CartResponseSku) {
			skuItem = (CartResponseSku) parentObj;
			Object obj = getItem(skuItem.parentPosition);
			if (obj instanceof CartResponseSuit) {
				parentSuit = (CartResponseSuit) obj;
				obj = getItem(parentSuit.parentPosition);
				if (obj instanceof CartResponseSuit) {
					suit = (CartResponseSuit) obj;
				}
			}
		}
		// The flag is set before the event is sent, so in mode 10 only the first gift row bound
		// reports exposure "1" until the engine's flag is reset to 0.
		if(CartEngine.getInstance().cartMode == 10) {
			if(CartEngine.getInstance().giftExpoShown == 0) {
				CartEngine.getInstance().giftExpoShown = 1;
				CartHelper.sendClickData(baseActivity, "Shopcart_TiedSKU_Expo", "1", getFragment(), "");
				//仅在第一次展示时上报
			}
		}
		handleMustGift(parentSuit, skuItem, suit, gift);
	}

	/**
	 * A non-empty gift pool on the SKU means the user can choose gifts, and createGiftForSku then
	 * takes the bindGiftState path with a modify button. Otherwise it draws a fixed gift. Type 2
	 * is passed on to GiftClickListener.
	 */
	protected void handleMustGift(CartResponseSuit skuView,
							   CartResponseSku skuItem, CartResponseSuit suitItem, CartResponseGift gift) {
		if (Log.D) {
			Log.d("CartExtra1ViewHolder", " handleMustGiftItemView ---> skuItem : " + skuItem);
			Log.d("CartExtra1ViewHolder", " handleMustGiftItemView ---> getName : " + gift.getName());
			Log.d("CartExtra1ViewHolder", " handleMustGiftItemView ---> parentPosition : " + gift.parentPosition);
		}
		boolean result = false;
		if (null != skuItem) {
			ArrayList<GiftPool> list = skuItem.getGiftPools();
			if (Log.D) {
				Log.d("CartExtra1ViewHolder", " addMustGiftToSku ---> size : " + (list == null ? -1 : list.size()));
			}
			if (list != null && list.size() > 0) {
				result = true;
			}
			createGiftForSku(skuView, skuItem, suitItem, gift, result, gift.giftNo, 2);
			updateDividers(gift.isLastForShop, gift.isLastForPack, gift.isShowWhiteLine);
		}
	}

	/**
	 * Resolves the same parent chain as showGift and reports exposure "3" once per engine flag in
	 * mode 10.
	 */
	private void showTiedGift( CartResponseGift gift) {
		CartResponseSku skuItem = null;
		CartResponseSuit suit = null;
		CartResponseSuit parentSuit = null;
		Object parentObj = getItem(gift.parentPosition);
		if (parentObj instanceof CartResponseSku) {
			skuItem = (CartResponseSku) parentObj;
			Object obj = getItem(skuItem.parentPosition);
			if (obj instanceof CartResponseSuit) {
				parentSuit = (CartResponseSuit) obj;
				obj = getItem(parentSuit.parentPosition);
				if (obj instanceof CartResponseSuit) {
					suit = (CartResponseSuit) obj;
				}
			}
		}
		if(CartEngine.getInstance().cartMode == 10) {
			if(CartEngine.getInstance().tiedGiftExpoShown == 0) {
				CartEngine.getInstance().tiedGiftExpoShown = 1;
				CartHelper.sendClickData(baseActivity, "Shopcart_TiedSKU_Expo", "3", getFragment(), "");
				//仅在第一次展示时上报
			}
		}
		showTiedGiftItem(parentSuit, skuItem, suit, gift);
	}

	/**
	 * Always takes the fixed-gift path with type 3. The setIconVisible call after createGiftForSku
	 * replaces the icon state set there, so a tied gift shows the icon whenever iconMode is 1,
	 * even when the gift is unavailable.
	 */
	protected void showTiedGiftItem(CartResponseSuit skuView,
							   CartResponseSku skuItem, CartResponseSuit suitItem, CartResponseGift gift) {
		boolean result = false;
		createGiftForSku(skuView, skuItem, suitItem, gift, result, gift.giftNo, 3);
		setIconVisible(true);
		updateDividers(gift.isLastForShop, gift.isLastForPack, gift.isShowWhiteLine);
	}

	/**
	 * The first true flag wins: shop end, then pack end, then white line, else none. For example,
	 * a row that ends both its shop and its pack gets the full dividers.
	 */
	private void updateDividers(boolean isLastForShop, boolean isLastForPack, boolean isShowWhiteLine) {
		if (isLastForShop) {
			showFullDividers();
		} else if (isLastForPack) {
			showThinDivider();
		} else if (isShowWhiteLine) {
			showWhiteDivider();
		} else {
			hideDividers();
		}
	}

	/**
	 * Shows the icon only when b is true and iconMode is 1. In every other case it is hidden.
	 */
	private void setIconVisible(boolean b) {
		if (b) {
			if (iconMode == -1) {
				actionIcon.setVisibility(View.GONE);
			} else if (iconMode == 1) {
				actionIcon.setVisibility(View.VISIBLE);
			} else {
				actionIcon.setVisibility(View.GONE);
			}
		} else {
			actionIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Same as setIconVisible, but an unavailable gift also hides the icon.
	 */
	private void setIconVisibleForGift(boolean b,boolean unvaliable) {
		if (b) {
			if (iconMode == -1) {
				actionIcon.setVisibility(View.GONE);
			} else if (iconMode == 1 && !unvaliable) {
				actionIcon.setVisibility(View.VISIBLE);
			} else {
				actionIcon.setVisibility(View.GONE);
			}
		} else {
			actionIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks a shop boundary: a gray top line one raw pixel high, plus the center block and the
	 * bottom divider.
	 */
	public void showFullDividers() {
		topDivider.getLayoutParams().height = 1;
		topDivider.setBackgroundColor(ActivityCompat.getColor(baseActivity, R.color.c_E0E0E0));
		topDivider.setVisibility(View.VISIBLE);
		centerRect.setVisibility(View.VISIBLE);
		bottomDivider.setVisibility(View.VISIBLE);
	}

	/**
	 * Marks a pack boundary: a 1dp gray line converted to pixels, with no center block.
	 */
	public void showThinDivider() {
		topDivider.getLayoutParams().height = DPIUtil.dip2px(1.0f);
		topDivider.setBackgroundColor(ActivityCompat.getColor(baseActivity, R.color.c_E0E0E0));
		topDivider.setVisibility(View.VISIBLE);
		centerRect.setVisibility(View.GONE);
		bottomDivider.setVisibility(View.GONE);
	}

	/**
	 * Hides all three divider views for rows in the middle of a group.
	 */
	public void hideDividers() {
		topDivider.setVisibility(View.GONE);
		centerRect.setVisibility(View.GONE);
		bottomDivider.setVisibility(View.GONE);
	}

	/**
	 * A one-pixel line in white instead of gray, with no center block.
	 */
	public void showWhiteDivider() {
		topDivider.getLayoutParams().height = 1;
		topDivider.setBackgroundColor(ActivityCompat.getColor(baseActivity, R.color.white));
		topDivider.setVisibility(View.VISIBLE);
		centerRect.setVisibility(View.GONE);
		bottomDivider.setVisibility(View.GONE);
	}

	/**
	 * Draws one gift line. The title is visible only for giftNo 0. Tapping the row opens
	 * GiftClickListener with the given type, unless the cart is read-only. A choosable gift goes
	 * to bindGiftState. A fixed gift with awardType 1 is labelled as an accessory with its
	 * quantity. Any other fixed gift is labelled as a required gift. When that gift is
	 * unavailable, it shows the no-stock text and a delete button instead of its quantity.
	 */
	private void createGiftForSku(CartResponseSuit skuView,
			final CartResponseSku skuItem,final CartResponseSuit suitItem, final CartResponseGift gift,
			boolean hasGiftChooses, final int giftNo,final int type) {
		giftNum.setVisibility(View.GONE);
		modifyButton.setOnClickListener(null);
		modifyButton.setVisibility(View.GONE);
		modifyDivider.setVisibility(View.GONE);
		if (Log.D) {
			Log.d("CartExtra1ViewHolder", " createGift4Sku ---> skuItem : " + skuItem);
			Log.d("CartExtra1ViewHolder", " createGift4Sku ---> getName : " + gift.getName());
			Log.d("CartExtra1ViewHolder", " createGift4Sku ---> parentPosition : " + gift.parentPosition);
		}
		if (gift.giftNo == 0) {
			giftTitle.setVisibility(View.VISIBLE);
		} else {
			giftTitle.setVisibility(View.INVISIBLE);
		}
		giftName.setText(gift.getName());
		if(!readOnly) {
			rootView.setOnClickListener(new GiftClickListener(CartExtra1ViewHolder.this,gift, type));
		} else {
			rootView.setOnClickListener(null);
		}
		// Both availability checks come from the superclass.
		boolean isSkuUnValiable = isUnavailable(skuItem);
		boolean isGiftInValiable = isUnavailable(gift);
		if (hasGiftChooses) {
			bindGiftState(skuView, skuItem, suitItem, giftNo, isSkuUnValiable, isGiftInValiable, gift.getNum());
		} else {
			if(gift.getAwardType()==1){
				giftTitle.setText(baseActivity.getString(R.string.cart_must_gift_accessory_tag));
				modifyButton.setText(baseActivity.getString(R.string.cart_product_num_x) + gift.getNum());
				modifyButton.setVisibility(View.VISIBLE);
			}else{
				giftTitle.setText(baseActivity.getString(R.string.cart_must_gift_tag));
				if (isGiftInValiable) {
					modifyButton.setText(baseActivity.getString(R.string.delete));
					modifyButton.setVisibility(View.VISIBLE);
					modifyDivider.setVisibility(View.VISIBLE);
					giftNum.setText(baseActivity.getString(R.string.cart_gift_common_no_stock));
					giftNum.setVisibility(View.VISIBLE);
					modifyButton.setOnClickListener(new DeleteGiftListener(CartExtra1ViewHolder.this,skuView, skuItem, suitItem, gift));
				} else {
					modifyButton.setText(baseActivity.getString(R.string.cart_product_num_x) + gift.getNum());
					modifyButton.setVisibility(View.VISIBLE);
				}
			}
			// A fixed gift shows the action icon only when iconMode is 1 and the gift itself is
			// available.
			setIconVisibleForGift(true, isGiftInValiable);
		}
	}

	/**
	 * A null skuView means the SKU is not inside a suit, so DeleteGiftDialogListener handles the
	 * removal. Otherwise DeleteSuitGiftListener also receives both suits. The left button only
	 * dismisses the dialog, and the dialog is shown only while isAdded() returns true.
	 */
	final void showDeleteGiftDialog(CartResponseSuit skuView, CartResponseSku skuItem,
									CartResponseSuit suitView, CartResponseGift gift) {
		final JDDialog mDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(baseActivity, baseActivity.getResources().getString(R.string.delete_must_gift), "我再想想", "删除赠品");
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setOnLeftButtonClickListener(new DialogDismissListener(mDialog));
		if (skuView == null) {
			mDialog.setOnRightButtonClickListener(new DeleteGiftDialogListener(CartExtra1ViewHolder.this, skuItem, gift, mDialog));
		} else {
			mDialog.setOnRightButtonClickListener(new DeleteSuitGiftListener(CartExtra1ViewHolder.this, suitView, skuItem, gift, skuView, mDialog));
		}
		if (isAdded()) {
			mDialog.show();
		}
	}

	/**
	 * Only the first gift line (giftNo 0) can hold the modify button, and only when the SKU is
	 * available. In that case the icon is forced off by passing true as the unavailability flag.
	 * Every line shows either the no-stock text or the quantity, e.g. "x1". Later lines hide the
	 * title and the modify controls.
	 */
	private void bindGiftState(final CartResponseSuit skuView,final CartResponseSku skuItem, final CartResponseSuit skuView_, final int giftNo,
								 final boolean isSkuUnValiable, final boolean isGiftInValiable,final int num) {
		if (giftNo == 0) {
			giftTitle.setVisibility(View.VISIBLE);
			if (isGiftInValiable) {
				giftNum.setText(baseActivity.getString(R.string.cart_gift_common_no_stock));
			} else {
				giftNum.setText(baseActivity.getString(R.string.cart_product_num_x) + num);
			}
			giftNum.setVisibility(View.VISIBLE);
			if(isSkuUnValiable) {
				modifyButton.setVisibility(View.GONE);
				modifyDivider.setVisibility(View.GONE);
				setIconVisibleForGift(true,isGiftInValiable);
			} else {
				modifyButton.setVisibility(View.VISIBLE);
				modifyDivider.setVisibility(View.VISIBLE);
				modifyButton.setText(baseActivity.getString(R.string.cart_gift_modify));
				modifyButton.setOnClickListener(new ModifyGiftListener(CartExtra1ViewHolder.this,skuItem, skuView, skuView_));
				setIconVisibleForGift(true,true);
			}
		} else {
			giftTitle.setVisibility(View.INVISIBLE);
			if (isGiftInValiable) {
				giftNum.setText(baseActivity.getString(R.string.cart_gift_common_no_stock));
			} else {
				giftNum.setText(baseActivity.getString(R.string.cart_product_num_x) + num);
			}
			giftNum.setVisibility(View.VISIBLE);
			modifyButton.setVisibility(View.GONE);
			modifyDivider.setVisibility(View.GONE);
			setIconVisibleForGift(true, isGiftInValiable);
		}
	}

	/**
	 * The parent may be a SKU or a suit. Under a SKU, parentSuitItem is the suit holding that SKU
	 * and suitItem stays null, which later selects the single-item promotion title. Under a suit,
	 * the outer suit becomes suitItem, which selects the pack title. Any other non-null parent
	 * type throws ClassCastException, and a null parent skips the row. Exposure "2" is reported
	 * once per engine flag in mode 10.
	 */
	private void showTiedPromotion(CartPromotion item) {
		CartResponseSku skuItem = null;
		CartResponseSuit suitItem = null;
		CartResponseSuit parentSuitItem = null;
		Object parentObj = getItem(item.parentPosition);
		if (parentObj instanceof CartResponseSku) {
			skuItem = (CartResponseSku) parentObj;
			Object obj = getItem(skuItem.parentPosition);
			if (obj instanceof CartResponseSuit) {
				parentSuitItem = (CartResponseSuit) obj;
			}
		} else {
			parentSuitItem = (CartResponseSuit) parentObj;
			if (parentSuitItem == null) {
				return;
			}
			Object obj = getItem(parentSuitItem.parentPosition);
			if (obj instanceof CartResponseSuit) {
				suitItem = (CartResponseSuit) obj;
			}
		}
		if(CartEngine.getInstance().cartMode == 10) {
			if(CartEngine.getInstance().promotionExpoShown == 0) {
				CartEngine.getInstance().promotionExpoShown = 1;
				CartHelper.sendClickData(baseActivity, "Shopcart_TiedSKU_Expo", "2", getFragment(), "");
				//仅在第一次展示时上报
			}
		}
		handleModifyPrivilegeItem(parentSuitItem, skuItem, suitItem, item);
	}

	/**
	 * The title depends only on whether an outer suit was found. The modify button opens
	 * ModifyPromotionListener, while tapping the row itself does nothing.
	 */
	protected void handleModifyPrivilegeItem(CartResponseSuit skuView,
									   CartResponseSku skuItem, CartResponseSuit suitItem,CartPromotion cartPromotion) {
		giftNum.setVisibility(View.GONE);
		modifyButton.setVisibility(View.GONE);
		modifyDivider.setVisibility(View.GONE);
		String title = cartPromotion.title;
		if (Log.D) {
			Log.d("CartExtra1ViewHolder", " handleModifyPrivilegeItemView --->  : ");
		}
		giftTitle.setVisibility(View.VISIBLE);
		if (suitItem == null) {
			giftTitle.setText(baseActivity.getString(R.string.cart_change_promotion_title));
		} else {
			giftTitle.setText(baseActivity.getString(R.string.cart_change_pack_promotion_title));
		}
		giftName.setText(title);
		modifyButton.setText(baseActivity.getString(R.string.cart_gift_modify));
		modifyButton.setVisibility(View.VISIBLE);
		modifyButton.setOnClickListener(new ModifyPromotionListener(CartExtra1ViewHolder.this,skuView, skuItem, suitItem));
		rootView.setOnClickListener(null);
		setIconVisible(false);
		updateDividers(cartPromotion.isLastForShop, cartPromotion.isLastForPack, cartPromotion.isShowWhiteLine);
	}

	/**
	 * Finds the owning SKU and the suit containing it. The suit is passed in the skuView position
	 * of showJBeanPromotion.
	 */
	private void showPromotionSku(CartPromotion cartPromotion) {
		CartResponseSku skuItem = null;
		CartResponseSuit suitItem = null;
		Object parentObj = getItem(cartPromotion.parentPosition);
		if (parentObj instanceof CartResponseSku) {
			skuItem = (CartResponseSku) parentObj;
			Object obj = getItem(skuItem.parentPosition);
			if (obj instanceof CartResponseSuit) {
				suitItem = (CartResponseSuit) obj;
			}
		}
		showJBeanPromotion(suitItem, skuItem, cartPromotion);
	}

	/**
	 * checkType 1 means the bean promotion is already chosen, so the button cancels it. Any other
	 * value offers to join it through JBeanAttendListener.
	 */
	protected void showJBeanPromotion(CartResponseSuit skuView,
							   CartResponseSku skuItem, CartPromotion cartPromotion) {
		giftNum.setVisibility(View.GONE);
		modifyButton.setVisibility(View.GONE);
		modifyDivider.setVisibility(View.GONE);
		giftTitle.setVisibility(View.VISIBLE);
		giftTitle.setText(baseActivity.getString(R.string.cart_jbean_title));
		giftName.setText(cartPromotion.title);
		modifyButton.setVisibility(View.VISIBLE);
		if (cartPromotion.checkType == 1) {
			modifyButton.setText(baseActivity.getString(R.string.cart_jbean_promotion_cancel));
			modifyButton.setOnClickListener(new CancelJBeanListener(CartExtra1ViewHolder.this,skuItem, skuView));
		} else {
			modifyButton.setText(baseActivity.getString(R.string.cart_jbean_promotion_attend));
			modifyButton.setOnClickListener(new JBeanAttendListener(CartExtra1ViewHolder.this,skuView, skuItem, cartPromotion));
		}
		rootView.setOnClickListener(null);
		setIconVisible(false);
		updateDividers(cartPromotion.isLastForShop, cartPromotion.isLastForPack, cartPromotion.isShowWhiteLine);
	}


	/**
	 * Type 15 and type 16 beans share this lookup. Both need a SKU parent, because
	 * showLocOrBeanScore reads the value from it.
	 */
	private void showExtrasScore(CartExtrasLocOrBeanScore beanScore) {
		CartResponseSku skuItem = null;
		CartResponseSuit suitItem = null;
		Object parentObj = getItem(beanScore.parentPosition);
		if (parentObj instanceof CartResponseSku) {
			skuItem = (CartResponseSku) parentObj;
			Object obj = getItem(skuItem.parentPosition);
			if (obj instanceof CartResponseSuit) {
				suitItem = (CartResponseSuit) obj;
			}
		}
		showLocOrBeanScore(suitItem, skuItem, beanScore);
	}

	/**
	 * Type 15 shows the SKU's location name and type 16 shows its bean score. Any other type
	 * blanks only the title, so giftName keeps its previous text.
	 */
	protected void showLocOrBeanScore(CartResponseSuit skuView,
							   CartResponseSku skuItem, CartExtrasLocOrBeanScore beanScore) {
		giftNum.setVisibility(View.GONE);
		modifyButton.setVisibility(View.GONE);
		modifyDivider.setVisibility(View.GONE);
		giftTitle.setVisibility(View.VISIBLE);
		if (beanScore.cartBeanType == 15) {
			giftTitle.setText(baseActivity.getString(R.string.cart_loc_name_title));
			giftName.setText(skuItem.getLocName());
		} else if (beanScore.cartBeanType == 16) {
			giftTitle.setText(baseActivity.getString(R.string.cart_bean_score_title));
			giftName.setText(skuItem.getBeanScore());
		} else {
			giftTitle.setText("");
		}
		rootView.setOnClickListener(null);
		setIconVisible(false);
		updateDividers(beanScore.isLastForShop, beanScore.isLastForPack, beanScore.isShowWhiteLine);
	}

	/**
	 * Draws the row only when the parent is a SKU, because the coupon text is read from that SKU.
	 */
	private void showCouponExtras(CartExtrasLocOrBeanScore beanScore) {
		CartResponseSku skuItem = null;
		CartResponseSuit suitItem = null;
		Object parentObj = getItem(beanScore.parentPosition);
		if (parentObj instanceof CartResponseSku) {
			skuItem = (CartResponseSku) parentObj;
			Object obj = getItem(skuItem.parentPosition);
			if (obj instanceof CartResponseSuit) {
				suitItem = (CartResponseSuit) obj;
			}
		}
		if(skuItem != null) {
			showJdCoupon(suitItem, skuItem, beanScore);
		}
	}

	/**
	 * lineNo picks which entry of the SKU's coupon list this row shows, and the title appears only
	 * on entry 0. For example, lineNo 2 shows the third coupon with its title hidden. The entry is
	 * cast to CharSequence, so the list must hold text.
	 */
	protected void showJdCoupon(CartResponseSuit skuView,
							   CartResponseSku skuItem, CartExtrasLocOrBeanScore beanScore) {
		giftNum.setVisibility(View.GONE);
		modifyButton.setVisibility(View.GONE);
		modifyDivider.setVisibility(View.GONE);
		giftTitle.setText(baseActivity.getString(R.string.cart_jdcoupon_title));
		if(beanScore.lineNo == 0) {
			giftTitle.setVisibility(View.VISIBLE);
		} else {
			giftTitle.setVisibility(View.INVISIBLE);
		}
		giftName.setText((CharSequence) skuItem.getJdCoupons().get(beanScore.lineNo));
		rootView.setOnClickListener(null);
		setIconVisible(false);
		updateDividers(beanScore.isLastForShop, beanScore.isLastForPack, beanScore.isShowWhiteLine);
	}
}
