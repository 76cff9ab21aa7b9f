/*
 * Binds one cart product row (a CartResponseSku) into its list item and wires up its controls.
 * bindActivity finds up to two enclosing suit rows by following parentPosition links and records
 * whether the sku stands alone. createSingleView then fills the countdown banner, image, name
 * icons, service and yanbao buttons, checkbox, dividers, price, property text and price-top
 * labels, and picks one of three quantity-control setups. Quantities shown come from the edited
 * maps on the CartEngine singleton when an entry exists, otherwise from the item itself; several
 * exposure events are gated by flags on that same singleton. Listener objects receive this holder,
 * and later user actions call back into showSkuInfoDialog, showRemoveDialog, addToCollect and
 * submitSelection, which send changes through cartUpdater.
 */
package com.weltetia.app.mall.shopping.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.PanicProgressDrawable;
import com.weltetia.app.mall.shopping.CartCountDownUtil;
import com.weltetia.app.mall.shopping.cartdialog.CartChangeInfoDialog;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.engine.entity.CartSubmitItem;
import com.weltetia.app.mall.shopping.ui.SimpleRTFTextView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.cart.CartSpecialHelper;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPanicPromotion;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.entity.cart.LabelProperty;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.uniconfig.UnIconConfigHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class CartSkuViewHolder extends CartHolder {

	private static final String TAG = "CartSkuViewHolder";

	LinearLayout propertyLayout;
	CheckBox selectCheckBox;

	/**
	 * updateDividerVisibility sets the visibility of these three views from whether the row ends a
	 * shop or a pack.
	 */
	private View topDivider;
	private View centerRect;
	private View bottomDivider;

	/**
	 * The yanbao button; handleYanBaoButton sets its visibility, label and listener.
	 */
	private TextView yanbaoButton;

	private TextView similarButton;
	private LinearLayout numEditLayout;
	private TextView numEdit;
	private ImageButton addButton;
	private ImageButton reduceButton;
	private TextView numTip;
	private TextView stockTip;
	private ImageView editIcon;
	private TextView propertyText;
	/**
	 * The suit row directly above this sku in the item list, found through the sku's
	 * parentPosition. It is null when the sku stands alone or the bound data is not a sku.
	 */
	private CartResponseSuit parentSuit;
	/**
	 * The suit that encloses parentSuit. It is set only when parentSuit's own parentPosition
	 * points at another suit; otherwise it is null.
	 */
	private CartResponseSuit grandParentSuit;
	private LinearLayout selectLayout;
	LinearLayout priceTopLayout;
	/**
	 * Horizontal gap in pixels between neighbouring price-top labels, converted once from 7.5 dp
	 * when the class loads.
	 */
	private static final int iconSpacing = DPIUtil.dip2px(7.5f);
	/**
	 * Pixel budget for the price-top label row. It is static, so every holder shares it. While it
	 * is zero, initIntlLayout posts a runnable instead of filling the labels directly.
	 */
	static int maxWidth = 0;
	private NewPriceTextView priceView;
	/**
	 * updatePriceIcon shows this image for items with special flag 6, or the second bitmap for
	 * flag 8. When the bitmap is null, the image the price view already has is left in place.
	 */
	public Bitmap firstTagBitmap;
	public Bitmap secondTagBitmap;
	private RelativeLayout panicLayout;
	private ImageView panicIcon;
	private ImageView panicTimeIcon;
	private TextView panicTitle;
	public long dataLoadedTime = 0;// 打开购物车时的时间
	private ImageView noStockIcon;
	private ImageView serviceIcon;
	/**
	 * True when no parent suit was found. It decides whether the yanbao and property handlers
	 * receive parentSuit or null.
	 */
	private boolean isTopLevel = true;
	/**
	 * The sku that createSingleView draws. Listeners and helpers such as initSelectBox read it
	 * after binding.
	 */
	CartResponseSku currentSku;


	SimpleDraweeView productImage;
	SimpleRTFTextView productName;

	/**
	 * Looks up each child view once, so later binds only set data on fields. An id missing from
	 * the row layout leaves its field null.
	 */
	public CartSkuViewHolder(View itemView) {
		super(itemView);
		productName = (SimpleRTFTextView) itemView
				.findViewById(R.id.cart_single_product_name);
		priceView = (NewPriceTextView) itemView
				.findViewById(R.id.cart_single_product_price);
		propertyText = (TextView) itemView
				.findViewById(R.id.cart_single_product_color_and_size_property);
		propertyLayout = (LinearLayout) itemView
				.findViewById(R.id.cart_single_product_property_layout);
		stockTip = (TextView) itemView
				.findViewById(R.id.cart_single_product_stock_tip);
		priceTopLayout = (LinearLayout) itemView
				.findViewById(R.id.international_and_mobile_layout);
		productImage = (SimpleDraweeView) itemView
				.findViewById(R.id.cart_single_product_image);
		selectCheckBox = (CheckBox) itemView
				.findViewById(R.id.cart_single_product_cb);
		selectLayout = (LinearLayout) itemView
				.findViewById(R.id.cart_single_product_select);
		yanbaoButton = (TextView) itemView
				.findViewById(R.id.cart_single_product_yb_but);
		editIcon = (ImageView) itemView.findViewById(R.id.cart_edit_icon);
		similarButton = (TextView) itemView
				.findViewById(R.id.similar_recommendation_but);
		numEdit = (TextView) itemView.findViewById(R.id.cart_single_product_et_num);
		numTip = (TextView) itemView.findViewById(R.id.cart_single_product_num_tip);
		numEditLayout = (LinearLayout) itemView
				.findViewById(R.id.cart_single_product_num_edit);
		addButton = (ImageButton) itemView
				.findViewById(R.id.cart_single_product_num_add);
		reduceButton = (ImageButton) itemView
				.findViewById(R.id.cart_single_product_num_reduce);
		noStockIcon = (ImageView)itemView.findViewById(R.id.cart_single_no_stock_icon);
		panicLayout = (RelativeLayout) itemView
				.findViewById(R.id.cart_panic_layout);
		panicIcon = (ImageView) itemView.findViewById(R.id.cart_panic_icon);
		panicTimeIcon = (ImageView) itemView.findViewById(R.id.cart_panic_time);
		panicTitle = (TextView) itemView.findViewById(R.id.cart_panic_title);
		serviceIcon = (ImageView) itemView.findViewById(R.id.cart_single_service_icon);

		topDivider = itemView.findViewById(R.id.cart_single_top_divider);
		centerRect = itemView.findViewById(R.id.cart_single_center_rect);
		bottomDivider = itemView.findViewById(R.id.cart_single_bottom_divider);
	}

	/**
	 * Walks at most two levels up. For example, a sku inside a suit that itself sits in another
	 * suit gets both parentSuit and grandParentSuit, while a plain sku gets neither. Drawing only
	 * happens once a sku has been stored.
	 */
	@Override
	public void bindActivity(BaseActivity activity, Object data, int position) {
		super.bindActivity(activity, data, position);
		if(data instanceof CartResponseSku){
			currentSku = (CartResponseSku) data;
			if(Log.D){
				Log.d(TAG," show ---> getName : "+currentSku.getName()+" , position : "+position);
			}
			// getItem returns the list entry at that index. Anything other than a CartResponseSuit
			// means the sku has no parent suit.
			Object topSummary = getItem(currentSku.parentPosition);
			if(topSummary instanceof CartResponseSuit){
				parentSuit = (CartResponseSuit) topSummary;

				topSummary = getItem(parentSuit.parentPosition);
				if(topSummary instanceof CartResponseSuit){
					grandParentSuit = (CartResponseSuit) topSummary;
				}else{
					grandParentSuit = null;
				}
			}else{
				parentSuit = null;
				grandParentSuit = null;
			}
		}else{
			parentSuit = null;
			grandParentSuit = null;
		}
		// isTopLevel must be settled before createSingleView, because the yanbao and property
		// steps branch on it.
		if(currentSku != null){
			if(parentSuit == null){
				isTopLevel = true;
			}else{
				isTopLevel = false;
			}
			createSingleView(currentSku,position);
		}
	}

	/**
	 * Fills the row in a fixed order: panic banner and image first, then the seven-argument
	 * overload for the name, price, stock tip and similar button, then the service icon, yanbao
	 * button, checkbox, dividers, name icons, price area, property text and price-top labels. The
	 * quantity branch comes last, so its price text overrides the one bindPriceArea set for suit
	 * members.
	 */
	private void createSingleView(CartResponseSku crs, int position) {
		if(Log.D){
			Log.d(TAG," createSingleView -->> ");
		}
		if (crs != null) {
			if(Log.D){
				Log.d(TAG," createSingleView -->> getName : "+crs.getName());
			}
			initPanicView(crs);
			loadProductImage(crs,productImage,true);
			createSingleView(crs,  productName, priceView, stockTip,productImage, noStockIcon,
					similarButton);
			// This one result drives both the service icon and where updateDividerMargin anchors
			// the top divider.
			boolean isSpecialStock = hasPromotionInfo(crs);

            if(isSpecialStock || crs.isShowExtraIcon){
                serviceIcon.setVisibility(View.VISIBLE);
            }else{
                serviceIcon.setVisibility(View.GONE);
            }

			if(isTopLevel){
				handleYanBaoButton(null,crs,grandParentSuit);
			}else{
				handleYanBaoButton(parentSuit,crs,grandParentSuit);
			}
			initSelectBox();
			updateDividerMargin(isSpecialStock);
			// isUnavailable decides sellOutTips. That flag then switches the name highlight, the
			// price styling and the quantity controls to their unavailable form.
			boolean sellOutTips = isUnavailable(crs);
			handleSkuIcon(crs, sellOutTips);
			bindPriceArea(sellOutTips);

			if(isTopLevel){
				handlePropertyView(null, crs, crs.isBelongCommonSuit);
			}else{
				handlePropertyView(parentSuit, crs, crs.isBelongCommonSuit);
			}
			initIntlLayout(crs);

			// Suit members split by the suit's itemType. Type 4 hides the quantity editor and
			// shows a per-set tip. For that tip, the edited pack count from CartEngine wins over
			// the suit's own count when an entry exists for the suit id.
			if(parentSuit != null){
				boolean isPriceError = CartHelper.isPriceError(crs);

				if(parentSuit.itemType == 4){
					bindPackListeners(parentSuit,crs,grandParentSuit);
					CartPackSummary commonSuitSummary = (CartPackSummary) CartEngine.getInstance().getEditedPacks().get(parentSuit.getSuitId());
					int parentNum = 0;
					if(commonSuitSummary != null){
						parentNum = commonSuitSummary.getNum();
					}else{
						parentNum = parentSuit.getNum();
					}
					updatePackPrice(crs, sellOutTips, parentNum,isPriceError);
				}else{
					// Members of other suits get pack-aware checkbox and quantity buttons. Their
					// price text is then rewritten without an icon update.
					bindSkuControls(parentSuit, crs, sellOutTips);
					updatePriceText(crs, sellOutTips, isPriceError);
				}
			}else{
				// A standalone sku uses the single-sku quantity buttons, and its long-press
				// listeners get a null suit.
				initProductNumView(sellOutTips);
				bindClickListeners(null, crs);
			}

			trackLocExposure(crs);
		}
	}

    /**
     * Runs only when cartComeFrom is 10. It sends Shopcart_isLOC_Expo with value "1" for special
     * flag 13, "2" for flag 14 and "4" for flag 15. Each hasTrack field on the CartEngine
     * singleton is set to 1 before sending, so later rows carrying the same flag skip it while the
     * field stays at 1.
     */
    private void trackLocExposure(CartResponseSku crs) {
        if (CartEngine.getInstance().cartComeFrom == 10) {
            if (CartEngine.getInstance().hasTrackLOC == 0) {
                if (CartSpecialHelper.hasFlag(crs.getSpecialId(), 13)) {
                    CartEngine.getInstance().hasTrackLOC = 1;
                    CartHelper.sendClickData(baseActivity, "Shopcart_isLOC_Expo", "1", getFragment(),"");
                }
            }

            if (CartEngine.getInstance().hasTrackCenterStore == 0) {
                if (CartSpecialHelper.hasFlag(crs.getSpecialId(), 14)) {
                    CartEngine.getInstance().hasTrackCenterStore = 1;
                    CartHelper.sendClickData(baseActivity, "Shopcart_isLOC_Expo", "2", getFragment(),"");
                }
            }

            if (CartEngine.getInstance().hasTrackOutCenterStore == 0) {
                if (CartSpecialHelper.hasFlag(crs.getSpecialId(), 15)) {
                    CartEngine.getInstance().hasTrackOutCenterStore = 1;
                    CartHelper.sendClickData(baseActivity, "Shopcart_isLOC_Expo", "4", getFragment(),"");
                }
            }
        }
    }

	/**
	 * Used for members of suits whose itemType is not 4. It wires the clicks and the pack-aware
	 * checkbox, then shows pack quantity buttons only when the sku is available. numTip is hidden
	 * in both branches because only type-4 rows use it.
	 */
	private void bindSkuControls(CartResponseSuit cartResponseSuit, CartResponseSku crs,
								 boolean sellOutTips) {
		bindClickListeners(cartResponseSuit,crs);
		bindPackSelect(cartResponseSuit,crs, selectCheckBox, selectLayout);
		if (sellOutTips) {
			numEditLayout.setVisibility(View.GONE);
			numTip.setVisibility(View.GONE);
		} else {
			numTip.setVisibility(View.GONE);
			numEditLayout.setVisibility(View.VISIBLE);
			initProductNumLayout(cartResponseSuit,crs);
		}
	}

	//填充数量View
	private void initProductNumLayout(CartResponseSuit cartResponseSuit, CartResponseSku crs) {
		// The upper bound is the smaller of the purchase limit and maxNum when a limit is set,
		// otherwise maxNum. The lower bound is the lowest-buy count, or 1. For example, remain 3
		// with maxNum 200 gives max 3, and remain 0 gives 200.
		int maxNum = 0, minNum = 0;
		if(crs.getRemainNumInt() > 0){//有限购数量
			maxNum = Math.min(crs.getRemainNumInt(), crs.maxNum);
		}else{//没有限购数量
			maxNum = crs.maxNum;
		}
		if(crs.getLowestBuy() > 0){//最小起购数量
			minNum = crs.getLowestBuy();
		}else{
			minNum = 1;
		}

		// When the suit has an edited pack summary, its children are searched for this sku. Only
		// itemType 1 entries are treated as CartSkuSummary and compared by skuId. summary is reset
		// to null after each mismatch, so a loop that finds nothing falls back to crs.getNum().
		CartPackSummary packsummary = (CartPackSummary) CartEngine.getInstance().getEditedPacks().get(cartResponseSuit.getSuitId());
		int productNum = 0;

		if(Log.D){
			Log.d(TAG, " initProductNumLayout -->> packsummary : " + packsummary);
			Log.d(TAG, " initProductNumLayout -->> getRemainNumInt() : " + crs.getRemainNumInt());
		}
		if (packsummary != null) {
			ArrayList skuSummarys = packsummary.getChildItems();
			int num = skuSummarys == null ? 0 : skuSummarys.size();
			CartSkuSummary summary = null;
			CartSummary cartSummary;
			for(int i=0; i<num; i++){
				cartSummary = (CartSummary) skuSummarys.get(i);
				if(cartSummary.itemType != 1){
					continue;
				}
				summary = (CartSkuSummary) cartSummary;
				if (summary.getSkuId().equals(crs.getSkuId())) {
					break;
				}
				summary = null;
			}
			if (summary != null) {
				productNum = summary.getNum();
			}else{
				productNum = crs.getNum();
			}
		}else{
			productNum = crs.getNum();
		}

		if(Log.D){
			Log.d(TAG, " initProductNumLayout -->> showNum : " + productNum);
		}
		numEdit.setText(String.valueOf(productNum));

		// The buttons are disabled at the bounds. With count 3, min 1 and max 3, add is off and
		// reduce is on; a count of 5 with max 3 also disables add.
		if(productNum >= maxNum){
			addButton.setEnabled(false);
		}else{
			addButton.setEnabled(true);
		}
		if(productNum <= minNum){
			reduceButton.setEnabled(false);
		}else{
			reduceButton.setEnabled(true);
		}


		bindPackNumButtons(cartResponseSuit,crs,
				numEdit, addButton,reduceButton,minNum,maxNum);
	}

	//绑定增加减少按钮
	private void bindPackNumButtons(CartResponseSuit cartResponseSuit, CartResponseSku crs,
									TextView editText, View numAdd, View numReduce, int minNum, int maxNum) {
		// Each listener receives both buttons, the bounds and the suit/sku pair, so it can update
		// the count text and the enablement together.
		numAdd.setOnClickListener(new PackAddClickListener(this,maxNum, editText, numAdd, numReduce,minNum,cartResponseSuit,crs));
		numReduce.setOnClickListener(new PackReduceClickListener(this,editText, numAdd, numReduce,minNum,maxNum,cartResponseSuit,crs));
		PackNumEditListener editListener = new PackNumEditListener(this,maxNum, editText,numAdd,numReduce,cartResponseSuit,crs);
		// The click listener is cleared so that taps on the count go only to the touch listener.
		// That listener gets the displayed count parsed back from editText, which
		// initProductNumLayout has just filled from an int, and the mode value 3 where the
		// standalone path passes 1.
		editText.setOnClickListener(null);
		editText.setOnTouchListener(new EditOnTouchListener(Integer.parseInt(editText.getText().toString()), minNum, maxNum, crs.getSkuId(),3,crs.getRemainNumInt() > 0,editListener));
	}

	//绑定选择按钮
	private void bindPackSelect(CartResponseSuit suitItem, CartResponseSku crs, final CheckBox cb,
								LinearLayout layout) {
		// The checkbox is always shown here, and the surrounding layout forwards taps through
		// PackSelectClickListener. In readOnly mode the checked state comes from
		// CartEngine.isPackSkuSelected and clicks go to PackCheckClickListener.
		cb.setVisibility(View.VISIBLE);
		layout.setOnClickListener(new PackSelectClickListener(this,cb));
		if(readOnly){
			if(Log.D){
				Log.d(TAG, " addSkuToPack -->> suitItem.getSuitId() : "+suitItem.getSuitId()+" , crs.getSkuId() : "+crs.getSkuId());
			}
			layout.setEnabled(true);
			cb.setEnabled(true);
			if (CartEngine.getInstance().isPackSkuSelected(suitItem, crs)) {// 选中的sku
				cb.setBackgroundResource(R.drawable.cart_product_select_on);
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
				cb.setBackgroundResource(R.drawable.cart_product_select_off);
			}
			cb.setOnClickListener(new PackCheckClickListener(this,crs,suitItem));
		}else{
			// Outside readOnly, a price-error sku gets a disabled box and layout with the
			// cannot-select drawable. Any other sku mirrors crs.isChecked(). Both cases use
			// SkuCheckClickListener with the suit.
			if (CartHelper.isPriceError(crs)) {
				layout.setEnabled(false);
				cb.setEnabled(false);
				cb.setBackgroundResource(R.drawable.cart_product_cannot_select);
			} else {
				layout.setEnabled(true);
				cb.setEnabled(true);
				if (crs.isChecked()) {
					cb.setBackgroundResource(R.drawable.cart_product_select_on);
				} else {
					cb.setBackgroundResource(R.drawable.cart_product_select_off);
				}
				cb.setChecked(crs.isChecked());
			}
			cb.setOnClickListener(new SkuCheckClickListener(this,crs,suitItem));
		}
	}

	//绑定价格栏
	private void bindPriceArea(boolean sellOutTips) {
		// The price-error flag is computed once and passed to all three steps. updatePriceIcon
		// receives it as its second argument, so its hide-image branch follows price errors rather
		// than sellOutTips.
		boolean isprice4error = CartHelper.isPriceError(currentSku);
		updatePriceIcon(currentSku, isprice4error);
		updatePriceText(currentSku, sellOutTips, isprice4error);
		trackStockExposure(currentSku, sellOutTips, isprice4error);
	}
	//处理特殊库存类型
	protected void updatePriceIcon(CartResponseSku crs, boolean sellOutTips) {
		// Flag 6 is tested before flag 8, so an item with both uses firstTagBitmap. When the
		// second argument is true the tag image is hidden; otherwise it stays shown even if the
		// bitmap is still null.
		if (CartSpecialHelper.hasFlag(crs.getSpecialId(), 6)) {
			if (sellOutTips) {
				priceView.setShowImage(false);
			} else {
				priceView.setShowImage(true);
				if(firstTagBitmap != null){
					priceView.setImage(firstTagBitmap);
				}
			}
		} else if (CartSpecialHelper.hasFlag(crs.getSpecialId(), 8)) {
			if (sellOutTips) {
				priceView.setShowImage(false);
			} else {
				priceView.setShowImage(true);
				if(secondTagBitmap != null){
					priceView.setImage(secondTagBitmap);
				}
			}
		} else {
			priceView.setShowImage(false);
		}
	}

	/**
	 * Runs only when cartComeFrom is 10. Here outStockAndSoldOff works as a two-bit mask: bit 2
	 * marks that the not-sell event was sent for a price-error row, and bit 1 marks the
	 * out-of-stock event for other unavailable rows. For example, an out-of-stock row turns 0 into
	 * 1, and a later price-error row turns 1 into 3. At 3 the outer test skips both.
	 */
	protected void trackStockExposure(CartResponseSku crs, boolean sellOutTips,
									  boolean isprice4error) {
		if (CartEngine.getInstance().cartComeFrom == 10) {
			if (sellOutTips && CartEngine.getInstance().outStockAndSoldOff != 3) {
				if (isprice4error) {
					if ((CartEngine.getInstance().outStockAndSoldOff & 2) != 2) {
						CartHelper.sendClickData(baseActivity, "Shopcart_NotSell_Expo","",getFragment(),"");
						CartEngine.getInstance().outStockAndSoldOff = CartEngine.getInstance().outStockAndSoldOff | 2;
					}
				} else {
					if ((CartEngine.getInstance().outStockAndSoldOff & 1) != 1) {
						CartHelper.sendClickData(baseActivity, "Shopcart_OutOfStock_Expo","",getFragment(),"");
						CartEngine.getInstance().outStockAndSoldOff = CartEngine.getInstance().outStockAndSoldOff | 1;
					}
				}
			}
			// The next three events each fire once while their hasTrack field is 0: flag 9 and
			// flag 10 of specialId, and flag 2 of cardSpecialId.
			if (CartEngine.getInstance().hasTrackGlobElse == 0) {
				if (CartSpecialHelper.hasFlag(crs.getSpecialId(), 9)) {
					CartEngine.getInstance().hasTrackGlobElse = 1;
					CartHelper.sendClickData( baseActivity, "Shopcart_GlobalFerrying_Expo","",getFragment(),"");
				}
			}
			if (CartEngine.getInstance().hasTrackJdLab == 0) {
				if (CartSpecialHelper.hasFlag(crs.getSpecialId(), 10)) {
					CartEngine.getInstance().hasTrackJdLab = 1;
					CartHelper.sendClickData( baseActivity, "Shopcart_JDSelected_Expo","",getFragment(),"");
				}
			}
			if (CartEngine.getInstance().hasTrackNotCarry == 0) {
				if (CartSpecialHelper.hasFlag(crs.cardSpecialId, 2)) {
					CartEngine.getInstance().hasTrackNotCarry = 1;
					CartHelper.sendClickData( baseActivity, "Shopcart_BlankNote_Expo","",getFragment(),"");
				}
			}
		}
		if(Log.D){
			Log.d(TAG, " createSingleView ---> outStockAndSoldOff : "
					+ CartEngine.getInstance().outStockAndSoldOff);
		}

	}

	/**
	 * Unavailable rows dim the price image, anchor the price left of the similar button and append
	 * the count string with crs.getNum(). A price error shows the error string with a "*"
	 * separator, and setSplitRegex is given the matching pattern. Available rows anchor left of
	 * the quantity editor and show only the price, with "." as the split pattern.
	 */
	protected void updatePriceText(CartResponseSku crs, boolean sellOutTips, boolean isprice4error) {
		if (sellOutTips) {
			priceView.setImageDimmed(true);
			((RelativeLayout.LayoutParams)priceView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.similar_recommendation_but);
			if (isprice4error) {
				priceView.setSplitRegex("\\*");
				priceView.setText(baseActivity.getResources().getString(R.string.cart_price_error)+"*"+baseActivity.getString(R.string.cart_product_num_x) + String.valueOf(crs.getNum()));
			} else {
				priceView.setSplitRegex("\\.");
				priceView.setText(crs.getPriceShow()+baseActivity.getString(R.string.cart_product_num_x)+String.valueOf(crs.getNum()));
			}
		} else {
			priceView.setImageDimmed(false);
			priceView.setSplitRegex("\\.");
			((RelativeLayout.LayoutParams)priceView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.cart_single_product_num_edit);
			priceView.setText(crs.getPriceShow());
		}
	}

	//更新多个卖场的item之间的分割线
	private void updateDividerMargin(boolean isSpecialStock) {
		// With isSpecialStock true, the top divider sits below the extras layout with no margin;
		// otherwise it sits below the image with a 1 dp margin. addRule replaces any earlier BELOW
		// anchor, so a recycled view takes the new one. The params object is edited in place and
		// then sized by updateDividerVisibility.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topDivider
				.getLayoutParams();
		if(isSpecialStock){
			params.topMargin = 0;
			params.addRule(RelativeLayout.BELOW, R.id.cart_single_product_extras_layout);
		}else{
			if(Log.D){
				Log.d(TAG, " else ---> getName : "+currentSku.getName());
			}
			params.addRule(RelativeLayout.BELOW,R.id.cart_single_product_image);
			params.topMargin = DPIUtil.dip2px(1f);
		}
		updateDividerVisibility(params);
	}

	private void updateDividerVisibility(
			android.widget.RelativeLayout.LayoutParams params) {
		if (currentSku.isLastForShop) {
			params.height = 1;
			topDivider.setVisibility(View.VISIBLE);
			centerRect.setVisibility(View.VISIBLE);
			bottomDivider.setVisibility(View.VISIBLE);
		} else if(currentSku.isLastForPack){
			params.height = DPIUtil.dip2px(1f);
			topDivider.setVisibility(View.VISIBLE);
			centerRect.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.GONE);
		} else {
			topDivider.setVisibility(View.GONE);
			centerRect.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.GONE);
		}
	}

	//初始化选择框上面的背景layout,复用该背景，绑定两个监听
	private void initSelectBox() {
		// There are three states. In readOnly mode selection comes from CartEngine.isSkuSelected,
		// with ReadOnlySelectListener. A price-error sku is disabled with the cannot-select
		// drawable and given no new click listener. Any other sku mirrors currentSku.isChecked()
		// and uses SelectClickListener.
		selectCheckBox.setVisibility(View.VISIBLE);
		if(readOnly){
			selectLayout.setEnabled(true);
			selectCheckBox.setEnabled(true);
			if(CartEngine.getInstance().isSkuSelected(currentSku.getSkuId())){
				selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
				selectCheckBox.setChecked(true);
			} else {
				selectCheckBox.setChecked(false);
				selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
			}
			selectCheckBox.setOnClickListener(new ReadOnlySelectListener(this));
		}else if(CartHelper.isPriceError(currentSku) ){
			selectLayout.setEnabled(false);
			selectCheckBox.setEnabled(false);
			selectCheckBox.setBackgroundResource(R.drawable.cart_product_cannot_select);
		}else{
			selectLayout.setEnabled(true);
			selectCheckBox.setEnabled(true);
			if(currentSku.isChecked()){
				selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
			} else {
				selectCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
			}
			selectCheckBox.setChecked(currentSku.isChecked());
			selectCheckBox.setOnClickListener(new SelectClickListener(this));
		}
		// The surrounding layout always gets SelectLayoutClickListener, including when the box
		// itself is disabled.
		selectLayout.setOnClickListener(new SelectLayoutClickListener(this));
	}

	//数量调节栏
	private void initProductNumView(boolean sellOutTips) {
		int productNum = 0;
		int maxNum = 0;
		int minNum = 0;
		// An entry for this skuId in CartEngine's edited-sku map takes priority, so a count
		// changed there is shown instead of currentSku.getNum().
		CartSkuSummary csupdatesku = (CartSkuSummary) CartEngine.getInstance().getEditedSkus()
				.get(currentSku.getSkuId());// 购物车全局数据
		if (csupdatesku != null) {
			productNum = csupdatesku.getNum();
		} else {
			productNum = currentSku.getNum();
		}
		if(Log.D){
			Log.d(TAG, " initProductNumView --->getRemainNumInt :  "+currentSku.getRemainNumInt());
		}
		// These are the same bounds as initProductNumLayout. For example, lowest-buy 0 gives min
		// 1.
		if(currentSku.getRemainNumInt() > 0){//有限购数量
			maxNum = Math.min(currentSku.getRemainNumInt(), currentSku.maxNum);
		}else{//没有限购数量
			maxNum = currentSku.maxNum;
		}
		if(currentSku.getLowestBuy() > 0){//最小起购数量
			minNum = currentSku.getLowestBuy();
		}else{
			minNum = 1;
		}
		// Unavailable skus hide the editor and numTip, and the buttons keep whatever listeners
		// they had.
		if (sellOutTips) {
			numEditLayout.setVisibility(View.GONE);
			numTip.setVisibility(View.GONE);
		} else {
			numTip.setVisibility(View.GONE);
			numEditLayout.setVisibility(View.VISIBLE);
			bindNumButtons(productNum, minNum, maxNum, numEdit, addButton,
					reduceButton);
		}
	}
	//绑定增加减少按钮
	private void bindNumButtons(int productNum, int minNum, int maxNum,
								TextView editText, ImageButton numAdd, ImageButton numReduce) {
		// Unlike the pack path, the count arrives as productNum and goes straight into the touch
		// listener with mode 1, with no parse of the text.
		editText.setText(String.valueOf(productNum));
		if(productNum >= maxNum){
			numAdd.setEnabled(false);
		}else{
			numAdd.setEnabled(true);
		}
		if(productNum <= minNum){
			numReduce.setEnabled(false);
		}else{
			numReduce.setEnabled(true);
		}

		numAdd.setOnClickListener(new NumAddClickListener(this,editText, numAdd,numReduce,minNum,maxNum));
		numReduce.setOnClickListener(new NumReduceClickListener(this,editText, numAdd,numReduce,minNum,maxNum));

		NumEditListener editListener = new NumEditListener(this,maxNum,editText, numAdd, numReduce);
		editText.setOnClickListener(null);
		editText.setOnTouchListener(new EditOnTouchListener(productNum, minNum, maxNum,currentSku.getSkuId(),1,currentSku.getRemainNumInt()>0,editListener));
	}

	/**
	 * Shows a countdown banner only for flag-3 items with a nonzero panic time. A positive time
	 * means the promotion is ending and a negative one that it is starting. Its absolute value is
	 * scaled by 1000 to milliseconds, and the time elapsed since dataLoadedTime is subtracted.
	 */
	protected void initPanicView(CartResponseSku crs) {
		if (crs.getSpecialId() != 0
				&& CartSpecialHelper.hasFlag(crs.getSpecialId(), 3)) {
			if(Log.D){
				Log.d(TAG, " initPanicView ---> getSpecialId() : "+crs.getSpecialId()+" , getName :  "+crs.getName());
			}
			CartPanicPromotion panicPromotion = crs.getPanicPromotion();
			if (panicPromotion != null && panicPromotion.time != 0) {
				if(Log.D){
					Log.d(TAG, " initPanicView ---> getTime : "+panicPromotion.time);
				}
				// Example: time 7200 becomes 7200000 ms. With 600000 ms elapsed, 6600000 ms
				// remain; that is under 86400000, so the timer ticks every second. A time of
				// 200000 would give 200000000 ms and tick every minute.
				long time = panicPromotion.time * 1000L;
				time = Math.abs(time);
				long gap = System.currentTimeMillis() - dataLoadedTime;

				long surplusTime = time - gap;// 剩下的时间
				if(Log.D){
					Log.d(TAG, " initPanicView ---> gap : "+gap);
					Log.d(TAG, " initPanicView ---> end : "+surplusTime);
				}
				if (surplusTime > 0) {
					long interval = 60000L;// 每隔一分钟刷新一次
					if (surplusTime < 86400000L) {// 如果剩余时间小于一天鸟
						interval = 1000L;
					}
					if(Log.D){
						Log.d(TAG, " initPanicView ---> interval : "+interval);
					}
					panicLayout.setVisibility(View.VISIBLE);
					if (panicPromotion.time > 0) {// end
						panicTitle.setText(R.string.cart_panic_to_end);
					} else {// start
						panicTitle.setText(R.string.cart_panic_to_start);
					}
					JDImageUtils.displayImage(panicPromotion.icon,
							panicIcon);

					PanicProgressDrawable panicProgressDrawable = null;
					// The drawable already in panicTimeIcon is reused when present. The cast
					// requires any such drawable to be a PanicProgressDrawable.
					Drawable drawable = panicTimeIcon.getDrawable();
					if(drawable != null){
						panicProgressDrawable = (PanicProgressDrawable)drawable;
					}else{
						panicProgressDrawable = new PanicProgressDrawable(baseActivity);
					}
					panicTimeIcon.setImageDrawable(panicProgressDrawable);
					CartCountDownUtil.startCountDown(time, dataLoadedTime, interval,
							crs.getSkuId(), new PanicTimerListener(this,panicProgressDrawable));// 按刷新间隔更新秒杀倒计时

				} else {
					panicLayout.setVisibility(View.GONE);
				}
			} else {
				if(Log.D){
					Log.d(TAG, " initPanicView ---> null : ");
				}
				panicLayout.setVisibility(View.GONE);
			}
		} else {
			panicLayout.setVisibility(View.GONE);
		}
	}

	//延保服务按钮
	protected void handleYanBaoButton(CartResponseSuit cartResponseSuit, CartResponseSku crs,CartResponseSuit cartResponseGrandSuit) {
		// Hidden when the sku is null, has isProvideService 1, or isUnavailable reports it cannot
		// be bought. Otherwise the button is made visible first, and later steps may hide it
		// again.
		if (crs == null || crs.isProvideService == 1) {
			yanbaoButton.setVisibility(View.GONE);
		}else{
			yanbaoButton.setVisibility(View.VISIBLE);
			boolean isprice4error = isUnavailable(crs);
			if (isprice4error) {
				if(Log.D){
					Log.d(TAG, " handleYanBaoBtn --->3 GONE : "+crs.getName());
				}
				yanbaoButton.setVisibility(View.GONE);
			} else {
				try{
					YanBaoInfo cartResonseNewYB = null;
					// The getYanBaoMap key depends on nesting. A standalone sku uses its skuId. A
					// suit member uses the suit's vid plus skuId when vid is set, otherwise the
					// suitId plus skuId; for example suit "S1" and sku "100" give "S1100". A
					// member of a nested suit is looked up only by vid plus skuId.
					if(CartEngine.getInstance().getYanBaoMap() != null){
						if(cartResponseSuit == null){//普通的sku
							 cartResonseNewYB = (YanBaoInfo) CartEngine.getInstance().getYanBaoMap().get(crs.getSkuId());
						}else{
							if(cartResponseGrandSuit == null){//suitItem
								if(TextUtils.isEmpty(cartResponseSuit.vid)){
									if(CartEngine.getInstance().getYanBaoMap().containsKey(cartResponseSuit.getSuitId()+crs.getSkuId()) ){
										cartResonseNewYB = (YanBaoInfo) CartEngine.getInstance().getYanBaoMap().get(cartResponseSuit.getSuitId()+crs.getSkuId());
									}
								}else{
									if(CartEngine.getInstance().getYanBaoMap().containsKey(cartResponseSuit.vid+crs.getSkuId())){
										cartResonseNewYB = (YanBaoInfo) CartEngine.getInstance().getYanBaoMap().get(cartResponseSuit.vid+crs.getSkuId());
									}
								}
							}else{
									if(Log.D){
										Log.d(TAG, " handleYanBaoBtn ---> vid : " + cartResponseSuit.vid);
									}
									if(!TextUtils.isEmpty(cartResponseSuit.vid) && CartEngine.getInstance().getYanBaoMap().containsKey(cartResponseSuit.vid + crs.getSkuId()) ){
										cartResonseNewYB = (YanBaoInfo) CartEngine.getInstance().getYanBaoMap().get(cartResponseSuit.vid+crs.getSkuId());
									}
							}
						}
					}
					if(Log.D){
						if(cartResonseNewYB!=null){
							Log.d(TAG, " handleYanBaoBtn ---> getName : "+crs.getName()+" , size :"+(cartResonseNewYB.getBrands() == null ? -1:cartResonseNewYB.getBrands().size()));
						}
						else{
							Log.d(TAG, " handleYanBaoBtn ---> cartResonseNewYB  : null ");
						}
					}
					// The button needs a map entry with at least one brand, or special flag 12.
					// Its label switches to the modify string when the sku already has ybSkus or
					// giftPackings. In readOnly mode it is hidden but still gets
					// YanBaoClickListener, which may receive a null entry when only flag 12
					// matched.
					if (((cartResonseNewYB!=null)&&(cartResonseNewYB.getBrands() != null && cartResonseNewYB.getBrands().size() > 0))||
							(CartSpecialHelper.hasFlag(crs.getSpecialId(), 12))) {
						if((crs.getYbSkus() != null && crs.getYbSkus().size() > 0) || (crs.giftPackings != null && crs.giftPackings.size() > 0)){
							yanbaoButton.setText(baseActivity
									.getString(R.string.cart_modify_yb_service));
						}else{
							yanbaoButton.setText(baseActivity
									.getString(R.string.cart_yb_service));
						}
						if(readOnly){
							yanbaoButton.setVisibility(View.GONE);
							if(Log.D){
								Log.d(TAG, " handleYanBaoBtn --->1 GONE : "+crs.getName());
							}
						}else{
							if(Log.D){
								Log.d(TAG, " handleYanBaoBtn ---> VISIBLE : "+crs.getName());
							}
							yanbaoButton.setVisibility(View.VISIBLE);
						}
						yanbaoButton.setOnClickListener(new YanBaoClickListener(this,crs, cartResonseNewYB));
					}else{
						if(Log.D){
							Log.d(TAG, " handleYanBaoBtn --->2 GONE : "+crs.getName());
						}
						yanbaoButton.setVisibility(View.GONE);
					}
				}catch(Exception e){
					if(Log.E){
						Log.e(TAG, " handleYanBaoBtn -->> "+e.getMessage());
						e.printStackTrace();
					}
				}
			}
		}
	}

	//在商品名称处理角标
	protected void handleSkuIcon(CartResponseSku crs,boolean isHighLight) {
		if(Log.D){
			Log.i(TAG, " handleSkuIcon --->  : ");
		}
		// Each non-null label's u is turned into a bitmap and added even when getBitmap returns
		// null, so the prefix list has one slot per non-null label. The capacity of 3 is only the
		// initial size.
		ArrayList<LabelProperty> skuHeads = crs.skuHead;
		if (skuHeads != null && skuHeads.size() > 0) {
			ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>(3);// 定义三个icon的容量
			Bitmap bitmap = null;
			for(LabelProperty labelProperty : skuHeads){
				if(labelProperty!= null){
					bitmap = UnIconConfigHelper.getBitmap(labelProperty.u);
					bitmaps.add(bitmap);
				}
			}
			productName.setPrefixBitmapList(bitmaps);
		}else{
			productName.clearPrefixBitmaps();
		}
		// isHighLight is the unavailable flag passed from createSingleView.
		productName.setNStock(isHighLight);
		productName.setText(crs.getName());
	}

	//在颜色尺码为空的情况下隐藏有颜色尺码的布局，保留编辑按钮位置
	protected void handlePropertyView(CartResponseSuit crs, CartResponseSku cart,
								   boolean sellOutTips) {
		if(Log.D){
			Log.i(TAG, " handlePropertyView ---> getName : "+cart.getName());
			Log.d(TAG, " handlePropertyView ---> getPropertyTags : "+cart.getPropertyTags());
		}
		// Builds the text from weight, color (a) and size (b), skipping empty parts and separating
		// the rest with three spaces; weight is left out in readOnly mode. For example "1kg",
		// "Red", "XL" gives "1kg   Red   XL". INVISIBLE rather than GONE keeps the row's space.
		if(cart.getPropertyTags() != null){
			if(TextUtils.isEmpty(cart.getPropertyTags().b) && TextUtils.isEmpty(cart.getPropertyTags().a) && TextUtils.isEmpty(cart.getWeight())){
				if(Log.D){
					Log.i(TAG, " handlePropertyView ---> in getName : "+cart.getName());
				}
				propertyText.setVisibility(View.INVISIBLE);
			}else{
				propertyText.setVisibility(View.VISIBLE);
				String color = cart.getPropertyTags().a;
				String size = cart.getPropertyTags().b;
				StringBuilder sb = null;
				if(!readOnly && !TextUtils.isEmpty(cart.getWeight())){
					sb = new StringBuilder();
					sb.append(cart.getWeight());
				}
				if(!TextUtils.isEmpty(color)){
					if(sb == null){
						sb = new StringBuilder();
					}else{
						sb.append("   ");
					}
					sb.append(color);
				}
				if(!TextUtils.isEmpty(size)){
					if(sb == null){
						sb = new StringBuilder();
					}else{
						sb.append("   ");
					}
					sb.append(size);
				}
				propertyText.setText(sb);
			}
		}else{
			if(Log.D){
				Log.i(TAG, " handlePropertyView ---> in getName : "+cart.getName());
			}
			propertyText.setVisibility(View.INVISIBLE);
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) propertyLayout.getLayoutParams();
		// createSingleView passes crs.isBelongCommonSuit as this third argument. When it is true
		// the edit icon and background are removed, and taps go to NameClickListener unless the
		// row is readOnly.
		if (sellOutTips) {// 套装或者不能修改
			editIcon.setVisibility(View.GONE);
			if(readOnly){
				propertyLayout.setOnClickListener(null);
			} else {
				propertyLayout
						.setOnClickListener(new NameClickListener(this));
			}
			layoutParams.topMargin = 0;
			propertyLayout.setBackgroundResource(0);
		} else {// 单品可以修改
			// Only readOnly rows whose sku allows modification and has a color or size get the
			// edit icon, a padded background, a 5 dp top margin and ModifyPropertyListener.
			if(readOnly && cart.isModify()){
				if(cart.getPropertyTags() != null && (!TextUtils.isEmpty(cart.getPropertyTags().a) || !TextUtils.isEmpty(cart.getPropertyTags().b))){//颜色&尺码不为空
					editIcon.setVisibility(View.VISIBLE);
					propertyLayout.setPadding(DPIUtil.dip2px(4f), DPIUtil.dip2px(2f),
							DPIUtil.dip2px(4f), DPIUtil.dip2px(2f));
					propertyLayout
							.setBackgroundResource(R.drawable.cart_property_bg_shape);
					layoutParams.topMargin = DPIUtil.dip2px(5f);
					propertyLayout.setOnClickListener(new ModifyPropertyListener(this, crs, cart));
				}else{//颜色尺码都为空
					editIcon.setVisibility(View.GONE);
					layoutParams.topMargin = 0;
					propertyLayout.setBackgroundResource(0);
				}
			}else{
				editIcon.setVisibility(View.GONE);
				propertyLayout.setBackgroundResource(0);
				propertyLayout.setPadding(0, DPIUtil.dip2px(2f),0, DPIUtil.dip2px(2f));
				layoutParams.topMargin = 0;
				if(readOnly){
					propertyLayout.setOnClickListener(null);
				}else{
					propertyLayout
							.setOnClickListener(new NameClickListener(this));
				}
			}
		}
	}

	/**
	 * Copies the sku's id, image, price, cid and property tags into a CartSubmitItem for
	 * CartChangeInfoDialog. A price error sends "-1.00" in place of the price. Pack id, count and
	 * sType are filled only when a suit is given. The boolean argument is whether
	 * getExtFlag().dist equals "jd". Edits come back through SkuInfoCallback.
	 */
	void showSkuInfoDialog(CartResponseSuit crs, CartResponseSku skuinfo) {
		CartSubmitItem info = new CartSubmitItem();
		info.skuId = skuinfo.getSkuId();
		info.imageUrl = skuinfo.getImgUrl();
		boolean isPrice4error = CartHelper.isPriceError(skuinfo);
		if (isPrice4error) {
			info.price = "-1.00";
		} else {
			info.price = skuinfo.getPriceShow();
		}
		info.cid = skuinfo.getCid();
		if(crs != null){
			info.packId = crs.getPackId();
			info.num = crs.getNum();
			info.sType = crs.getsType();
		}
		// When color (a) is empty, b is sent in the color field and size stays unset.
		if (TextUtils.isEmpty(skuinfo.getPropertyTags().a)) {
			info.color = skuinfo.getPropertyTags().b;
		} else {
			info.color = skuinfo.getPropertyTags().a;
			info.size = skuinfo.getPropertyTags().b;
		}
		CartChangeInfoDialog dialog = new CartChangeInfoDialog(baseActivity,info, TextUtils
                .equals(skuinfo.getExtFlag().dist,"jd"));
		dialog.setChangeListener(new SkuInfoCallback(this));
		// The dialog is shown only while isAdded() reports the holder as attached.
		if (isAdded()) {
			dialog.show();
		}
	}

	/**
	 * readOnly rows hide the label row. Otherwise the labels are filled now when maxWidth is
	 * known; while it is still zero, IntlLayoutPostRunnable is posted to the view's message queue
	 * to run later.
	 */
	protected void initIntlLayout(CartResponseSku crs) {
		if (readOnly){
			priceTopLayout.setVisibility(View.GONE);
		} else {
			priceTopLayout.setVisibility(View.VISIBLE);
			if(maxWidth == 0){
				priceTopLayout.post(new IntlLayoutPostRunnable(this,crs));
			}else{
				fillPriceTopLabels(crs);
			}
		}
	}

	/**
	 * Rebuilds the price-top row from crs.priceTop, fitting labels from left to right within
	 * maxWidth pixels. A label with text t becomes a styled 10sp TextView; any other label becomes
	 * an ImageView as wide as its bitmap, or 0 without one. Labels after the first cost
	 * iconSpacing more, and the first label that does not fit ends the loop, so later ones are
	 * dropped even if smaller. Unavailable skus draw at half alpha.
	 */
	final void fillPriceTopLabels(CartResponseSku crs) {
		priceTopLayout.removeAllViews();

		ArrayList<LabelProperty> skuPriceTops = crs.priceTop;
		if(skuPriceTops != null && skuPriceTops.size() > 0){
			boolean isprice4error = isUnavailable(crs);
			LabelProperty labelProperty = null;
			TextView tvTmp = null;
			ImageView imageView = null;
			Bitmap bitmap = null;
			int totalWidth = 0;
			int count = skuPriceTops.size();
			int widthNeed = 0;
			int blank = 0;
			for(int i=0; i<count; i++){
				labelProperty = skuPriceTops.get(i);
				if(labelProperty != null){
					if(!TextUtils.isEmpty(labelProperty.t)){
						imageView = null;
						tvTmp = UnIconConfigHelper.getTextView(labelProperty.u, labelProperty.t);
						tvTmp.setIncludeFontPadding(false);
						tvTmp.setGravity(Gravity.CENTER);
						tvTmp.setTextSize(10);//10sp
						tvTmp.setPadding(DPIUtil.dip2px(2f), 0, DPIUtil.dip2px(2f), 0);
						// Width is the measured text plus the 2 dp padding on each side. For
						// example, if 2 dp is 4 px, text measuring 40 px needs 48.
						widthNeed = (int) (tvTmp.getPaint().measureText(labelProperty.t) + 2 * DPIUtil.dip2px(2f));
						if(isprice4error){
							if(tvTmp.getBackground() != null){
								tvTmp.getBackground().setAlpha(128);
							}
							// The mask 0x80FFFFFF keeps the RGB part and only the top bit of
							// alpha, so an opaque color drops from alpha 0xFF to 0x80.
							tvTmp.setTextColor(tvTmp.getCurrentTextColor() & 0x80FFFFFF);
						}else{
							if(tvTmp.getBackground() != null){
								tvTmp.getBackground().setAlpha(255);
							}
						}
					}else{
						imageView = new ImageView(baseActivity);
						bitmap = UnIconConfigHelper.getBitmap(labelProperty.u);
						widthNeed = 0;
						if(bitmap != null){
							widthNeed = bitmap.getWidth();
							imageView.setImageBitmap(bitmap);
							if(isprice4error){
								imageView.setAlpha(128);
							}else{
								imageView.setAlpha(255);
							}
						}
						tvTmp = null;
					}

					blank = 0;
					if(i != 0){
						blank = iconSpacing;
					}
					// Example: with maxWidth 100 and spacing 15, a first label of 48 fits. A
					// second label of 45 would need 48 + 45 + 15 = 108, so the loop stops there.
					if((totalWidth + widthNeed + blank) <= maxWidth){
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						if(i == 0){
							totalWidth = totalWidth + widthNeed;
							params.setMargins(0, 0, 0, 0);
						}else{
							totalWidth = widthNeed + iconSpacing + totalWidth;
							params.setMargins(iconSpacing, 0, 0, 0);
						}
						if(tvTmp != null){
							priceTopLayout.addView(tvTmp, params);
						}else if(imageView != null){
							priceTopLayout.addView(imageView, params);
						}
					}else{
						break;
					}
				}
			}
		}
	}

	/**
	 * A tap on the image goes to ImageClickListener and a tap on the name to NameClickListener. A
	 * long press on the property area, image or name goes to NameLongClickListener, with the suit,
	 * or null for a standalone sku.
	 */
	protected void bindClickListeners(CartResponseSuit suitItem, CartResponseSku crs) {
		productImage.setOnClickListener(new ImageClickListener(this,crs));
		productName.setOnClickListener(new NameClickListener(this));
		propertyLayout.setOnLongClickListener(new NameLongClickListener(this,suitItem, crs));
		productImage.setOnLongClickListener(new NameLongClickListener(this,suitItem, crs));
		productName.setOnLongClickListener(new NameLongClickListener(this,suitItem, crs));
	}

	/**
	 * Uses the same click wiring as bindClickListeners. It then hides the quantity editor and
	 * makes the checkbox INVISIBLE, keeping its space, with no layout click handler.
	 */
	private void bindPackListeners(CartResponseSuit suitItem, CartResponseSku crs,CartResponseSuit cartResponseGrandSuit) {
		productImage.setOnClickListener(new ImageClickListener(this,crs));
		productName.setOnClickListener(new NameClickListener(this));
		propertyLayout.setOnLongClickListener(new NameLongClickListener(this,suitItem, crs));
		productImage.setOnLongClickListener(new NameLongClickListener(this,suitItem, crs));
		productName.setOnLongClickListener(new NameLongClickListener(this,suitItem, crs));
		// 套装非普通套装，没有增加数量的操作入口
		numEditLayout.setVisibility(View.GONE);
		selectCheckBox.setVisibility(View.INVISIBLE);
		selectLayout.setOnClickListener(null);

	}

	/**
	 * Shows the per-set count and the pack count. For crs.getNum() 2 and submitNum 3, an
	 * unavailable row puts the price plus "2件/套x3" into the price text. An available row shows
	 * only the price and puts "2件/套    x3" into numTip, with the price anchored left of that tip.
	 */
	private void updatePackPrice(CartResponseSku crs, boolean sellOutTips, int submitNum,boolean isPrice4Error) {
		if (sellOutTips) {
			priceView.setImageDimmed(true);
			((RelativeLayout.LayoutParams)priceView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.similar_recommendation_but);
			int num = crs.getNum();
			String packageNum = num+"件/"+"套"+"x"+String.valueOf(submitNum);
			numTip.setVisibility(View.GONE);
			if (isPrice4Error) {
				priceView.setSplitRegex("\\*");
				priceView.setText(baseActivity.getResources().getString(R.string.cart_price_error)+"*    "+packageNum);
			} else {
				priceView.setSplitRegex("\\.");
				priceView.setText(crs.getPriceShow()+" "+packageNum);
			}
		} else {
			priceView.setImageDimmed(false);
			((RelativeLayout.LayoutParams)priceView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.cart_single_product_num_tip);
			int num = crs.getNum();
			String packageNum = num+"件/"+"套"+"    x"+String.valueOf(submitNum);
			priceView.setSplitRegex("\\.");
			priceView.setText(crs.getPriceShow());
			numTip.setVisibility(View.VISIBLE);
			numTip.setText(packageNum);
		}
	}

	/**
	 * Opens a two-button dialog with outside-tap cancel. RemoveLeftListener and
	 * RemoveRightListener each receive the sku, the suit and the dialog itself. Nothing is shown
	 * unless isAdded() is true.
	 */
	protected void showRemoveDialog(final CartResponseSuit suitItem,final CartResponseSku mCartResponseSkusCart) {
		final JDDialog removeDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(baseActivity, "请选择您的操作","移入关注", "删除");
		removeDialog.setCanceledOnTouchOutside(true);
		removeDialog.setOnLeftButtonClickListener(new RemoveLeftListener(this,mCartResponseSkusCart, suitItem,removeDialog));
		removeDialog.setOnRightButtonClickListener(new RemoveRightListener(this,mCartResponseSkusCart, suitItem,removeDialog));
		if (isAdded()) {
			removeDialog.show();
		}
	}

	/**
	 * For a logged-in user, the skuId list goes to cartUpdater.moveToCollect along with one
	 * summary: an unpacked sku when there is no suit, or the sku inside a pack summary built from
	 * the suit's pack id, count and sType. triggerSkuId is set before the call. A null skuinfo
	 * sends nothing.
	 */
	protected void addToCollect(final CartResponseSku skuinfo,final CartResponseSuit suitItem) {
		if (LoginUser.hasLogin()) {
			JSONArray mList = new JSONArray();
			if (skuinfo != null) {
				mList.put(skuinfo.getSkuId());
			}

			if (suitItem == null) {
				if (skuinfo != null) {
					ArrayList<CartSkuSummary> unpacks = new ArrayList<CartSkuSummary>();
					CartSkuSummary unpackCartSkuSummary = new CartSkuSummary(
							skuinfo.getSkuId(), skuinfo.getNum());
					unpacks.add(unpackCartSkuSummary);
					CartEngine.getInstance().triggerSkuId = skuinfo.getSkuId();
					this.cartUpdater.moveToCollect(baseActivity, mList,0,unpacks, null,containerView,getBaseFragment(),true);
				}
			} else if (skuinfo != null) {
				ArrayList<CartPackSummary> packs = new ArrayList<CartPackSummary>();
				CartSkuSummary cartSkuSummary = new CartSkuSummary(
						skuinfo.getSkuId(), skuinfo.getNum());
				CartPackSummary cartPackSummary = new CartPackSummary(
						suitItem.getPackId(), Integer.valueOf(suitItem
						.getNum()), suitItem.getsType());
				cartPackSummary.addSku(cartSkuSummary);
				packs.add(cartPackSummary);
				CartEngine.getInstance().triggerSkuId = skuinfo.getSkuId();
				this.cartUpdater.moveToCollect(baseActivity, mList,0,null, packs,containerView,getBaseFragment(),true);
			}
		} else {
			// Without a login, LoginCallback is handed to the login flow together with the
			// must-login message.
			LoginCallback login = new LoginCallback(this);
			LoginUser.getInstance().executeLoginRunnable(
					baseActivity,
					login,
					baseActivity
							.getString(R.string.product_collect_must_login), true);
		}
	}

	/**
	 * Sends a check-state change and records the affected sku ids in triggerSkuId. In pack mode
	 * the pack summary is built for the outer suit when there is one, else for the suit itself. A
	 * non-null sku is added alone. Non-pack mode reads crs directly, so crs must not be null
	 * there.
	 */
	protected void submitSelection(CartResponseSku crs, CartResponseSuit suitItem,CartResponseSuit cartResponseGrandSuit,boolean submitPack) {
		StringBuilder sb = new StringBuilder();
		if(submitPack){
			CartPackSummary sumitPack = null;
			if(cartResponseGrandSuit == null){
				sumitPack = new CartPackSummary(suitItem.getSuitId(),Integer.valueOf(suitItem.getNum()), suitItem.getsType());
			}else{
				sumitPack = new CartPackSummary(cartResponseGrandSuit.getSuitId(),Integer.valueOf(cartResponseGrandSuit.getNum()), cartResponseGrandSuit.getsType());
			}

			if(crs != null){
				sumitPack.addSku(crs);
				sb.append(crs.getSkuId());
			}else{
				// A null sku means the whole suit is toggled. A nested suit enters the outer pack
				// as one entry keyed by its pack id, with sType "29" when the outer itemType is 12
				// and "24" otherwise.
				if(cartResponseGrandSuit != null){
					CartSkuSummary skuSummary = new CartSkuSummary(suitItem.getPackId(),suitItem.getNum());
					if(cartResponseGrandSuit.itemType == 12){
						skuSummary.setsType("29");
					}else{
						skuSummary.setsType("24");
					}
					sumitPack.addSku(skuSummary);
				}
				ArrayList<? super CartSummary> childs = suitItem.getChildItems();
				int skuCount = childs.size();
				Object item;
				for(int i=0; i<skuCount; i++){
					item = childs.get(i);
					if(item instanceof CartSkuSummary){
						sb.append(((CartSkuSummary) item).getSkuId()+"#");
					}
				}
				// Each child id was appended with a trailing "#", and the last one is removed
				// here, so ids 1, 2, 3 give "1#2#3". An empty builder is left as it is.
				if(!TextUtils.isEmpty(sb)){
					sb = sb.deleteCharAt(sb.length()-1);
				}
			}

			if(cartUpdater != null){
				cartUpdater.updatePackCheck(baseActivity,sumitPack,getParentView());
			}
		}else{
			sb.append(crs.getSkuId());
			if(cartUpdater != null){
				cartUpdater.updateSkuCheck(baseActivity,crs,getParentView());
			}
		}
		// triggerSkuId is set after the update call has been issued, whatever cartUpdater was.
		CartEngine.getInstance().triggerSkuId = sb.toString();
	}

	protected enum StockState{
		NOSTOCK,REMAIN,BOOK,HASSTOCK,SOLDOFF
	}
}
