/*
 * Binds one cart pack, held as a CartResponseSuit, onto a reused list item view. initView caches
 * the item's subviews in a PackViewHolder kept in the view's tag, then fills either the default
 * header (sType "4") or the other-title header, rebuilds the gift rows and refills the sku rows.
 * Sku rows come from a static pool shared by every instance, which is fed by the children a row
 * held before, so row views can move between packs. Pack and sku quantities come from
 * ShopCartState's edited packs when present, else from the response, and edit mode drives
 * checkboxes from ShopCartState's selection instead of the server's checked flags. Gift-selection
 * changes reach the ShopCartInteractor through onGiftsSelected.
 */
package com.weltetia.app.mall.shopping;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * One instance renders one pack on one item view: suit and view are set only in the constructor,
 * so another pack needs another instance.
 */
public final class PackSkuView extends CartSkuItemView {


	/**
	 * Pack data bound by initView; its type, link, promotion, gifts and skus decide every branch
	 * below.
	 */
	private CartResponseSuit suit;
	/**
	 * Item view being bound; its tag caches a PackViewHolder between binds, so the same view must
	 * always carry this layout.
	 */
	private View view;
	/**
	 * Package-private so the static onGiftsSelected can hand it to the interactor; also the source
	 * of strings and colors.
	 */
	BaseActivity context;

	/**
	 * Only stores its arguments; nothing is looked up or bound until initView runs.
	 */
	public PackSkuView (BaseActivity context, CartResponseSuit suit, View view, ShopCartInteractor interactor) {
		super(context, interactor);
		this.context = context;
		this.suit = suit;
		this.view = view;
	}

	// Sends the changed gift selection of a pack: the new selection if there is one, else the previous one.
	static void onGiftsSelected(PackSkuView packSkuView, CartResponseSuit suit, ArrayList lastSelected, ArrayList currentSelected)
	{
		if (Log.D)
		{
			Log.d("PackSkuView", " -->> lastSelcted : " + (lastSelected == null ? -1 : lastSelected.size()));
			Log.d("PackSkuView", " -->> currentSelected : " + (currentSelected != null ? currentSelected.size() : -1));
		}
		// A non-empty current selection wins and is sent whole to selectGifts; only when nothing
		// is selected now is the previous list sent to unselectGifts. If both lists are null or
		// empty, or the interactor is null, nothing is sent.
		if (currentSelected != null && currentSelected.size() != 0)
		{
			// Both calls build a fresh CartPackSummary from the suit's pack id, count and type,
			// and pass it with the view's own getCartSummary().
			if (packSkuView.shopCartInteractor != null)
				packSkuView.shopCartInteractor.selectGifts(packSkuView.context, currentSelected,
						new CartPackSummary(suit.getPackId(), suit.getNum(), suit.getsType()), packSkuView.getCartSummary());
		}
		else if (lastSelected != null && lastSelected.size() != 0 && packSkuView.shopCartInteractor != null)
		{
			packSkuView.shopCartInteractor.unselectGifts(packSkuView.context, lastSelected,
					new CartPackSummary(suit.getPackId(), suit.getNum(), suit.getsType()), packSkuView.getCartSummary());
		}
	}

	/**
	 * Rebinds the whole row in order: the header chosen by sType, then the gift rows, then the sku
	 * rows, and finally the divider and, for sType "4", the pack quantity controls.
	 */
	@Override
	public final void initView() {
		super.initView();

		PackViewHolder packHolder = null;
		CartResponseSuit suitItem = this.suit;
		View itemView = this.view;
		String sType = suitItem.getsType();
		int isLastGift;
		// A null tag means this item view has never been bound; its subviews are looked up once
		// and cached in the tag, so later binds skip every findViewById.
		if (itemView.getTag() == null)
		{
			if (Log.D)
				Log.d("PackSkuView", " -->> in new tag ");
			packHolder = new PackViewHolder();
			packHolder.defaultLayout = itemView.findViewById(R.id.cart_product_pack_default_layout);
			packHolder.otherTitleLayout = itemView.findViewById(R.id.cart_product_pack_other_title_layout);
			packHolder.otherTitleClickLayout = itemView.findViewById(R.id.cart_pack_other_title_layout);
			packHolder.subtotalLayout = ((RelativeLayout)itemView.findViewById(R.id.shopping_cart_subtotal));
			packHolder.giftLayout = ((LinearLayout)itemView.findViewById(R.id.cart_product_zengpin_layout));
			packHolder.childProductsLayout = ((LinearLayout)itemView.findViewById(R.id.cart_product_child_products_layout));
			packHolder.otherGiftButton = ((TextView)itemView.findViewById(R.id.cart_product_other_get_handle_but));
			packHolder.giftVerticalDivider = itemView.findViewById(R.id.cart_gift_vertical_divider);
			packHolder.commonIndexArrow = ((ImageView)itemView.findViewById(R.id.cart_product_common_index_arrow));
			packHolder.packLabel = ((TextView)itemView.findViewById(R.id.cart_pack_label));
			packHolder.packTitle = ((TextView)itemView.findViewById(R.id.cart_pack_title));
			packHolder.packCheckBox = ((CheckBox)itemView.findViewById(R.id.cart_pack_product_cb));
			packHolder.defaultPackNumTips = ((TextView)itemView.findViewById(R.id.cart_product_default_pack_num_tips));
			packHolder.singleProductNumEdit = ((TextView)itemView.findViewById(R.id.cart_single_product_et_num));
			packHolder.commonSubtotalPrice = ((TextView)itemView.findViewById(R.id.cart_product_common_subtal_price));
			packHolder.numAddButton = ((ImageButton)itemView.findViewById(R.id.cart_single_product_num_add));
			packHolder.numReduceButton = ((ImageButton)itemView.findViewById(R.id.cart_single_product_num_reduce));
			packHolder.defaultPackNumEditLayout = ((LinearLayout)itemView.findViewById(R.id.cart_default_pack_product_num_edit));
			packHolder.otherTitleText = ((TextView)itemView.findViewById(R.id.cart_product_other_title));
			packHolder.activityIcon = ((TextView)itemView.findViewById(R.id.product_activity_icon));
			packHolder.indexArrow = ((ImageView)itemView.findViewById(R.id.cart_product_index_arrow));
			packHolder.indexText = ((TextView)itemView.findViewById(R.id.cart_product_index_tv));
			packHolder.itemDividerShort = itemView.findViewById(R.id.cart_pack_item_divider_short);
			itemView.setTag(packHolder);
		}
		else
		{
			if (Log.D)
				Log.d("PackSkuView", " -->> in use tag ");
			packHolder = (PackViewHolder)itemView.getTag();
		}
		RelativeLayout.LayoutParams childLayoutParams = null;
		View defaultLayout = packHolder.defaultLayout;
		View otherTitleLayout = packHolder.otherTitleLayout;
		LinearLayout giftLayout = packHolder.giftLayout;
		// The sku list's layout params are edited in place; rule 3 is RelativeLayout.BELOW, so the
		// list is anchored under whichever header is shown.
		childLayoutParams = (RelativeLayout.LayoutParams)packHolder.childProductsLayout.getLayoutParams();
		// Only sType "4" uses the default header with a pack checkbox, subtotal price and
		// pack-level quantity; every other type uses the other-title header.
		if ("4".equals(sType))
		{
			otherTitleLayout.setVisibility(View.GONE);
			defaultLayout.setVisibility(View.VISIBLE);
			childLayoutParams.addRule(3, R.id.cart_product_pack_default_layout);
			if (Log.D)
				Log.d("PackSkuView", " createSuitView -->>普通套装 ");
			// A null or empty price clears the text, so a reused view doesn't keep another pack's
			// subtotal.
			if (TextUtils.isEmpty(suitItem.getPriceShow()))
				packHolder.commonSubtotalPrice.setText("");
			else
			{
				SpannableStringBuilder priceBuilder = new SpannableStringBuilder(suitItem.getPriceShow());
				// Shrinks the first character and everything from the dot onward to 75%. For
				// "A12.50", dotIndex is 3, so the spans cover [0,1) and [3,6); with no dot,
				// dotIndex becomes the length and the second span is empty.
				int dotIndex = suitItem.getPriceShow().indexOf(".");
				if (dotIndex == -1)
					dotIndex = priceBuilder.length();
				priceBuilder.setSpan(new RelativeSizeSpan(0.75F), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				priceBuilder.setSpan(new RelativeSizeSpan(0.75F), dotIndex, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				packHolder.commonSubtotalPrice.setText(priceBuilder);
			}
			packHolder.packTitle.setText(suitItem.getName());
			packHolder.subtotalLayout.setVisibility(View.VISIBLE);
			packHolder.defaultLayout.setVisibility(View.VISIBLE);
			// A new long-click listener is attached on each bind so it always holds the suit of
			// this bind.
			packHolder.defaultLayout.setOnLongClickListener(new SuitLongClickListener(this,suitItem));
			// The arrow shows only when the pack has a link or a promotion id and edit mode is
			// off.
			if ((!TextUtils.isEmpty(suitItem.getLinkUrl())) || (!TextUtils.isEmpty(suitItem.getPromotionId())))
			{
				if (isEditMode)
					packHolder.commonIndexArrow.setVisibility(View.GONE);
				else
					packHolder.commonIndexArrow.setVisibility(View.VISIBLE);
			}
			else
			{
				packHolder.commonIndexArrow.setVisibility(View.GONE);
				packHolder.defaultLayout.setOnClickListener(null);
			}
			// In edit mode the checkbox mirrors ShopCartState's selected-pack map keyed by suit
			// id, not the server's checked flag; the background drawable is switched together with
			// the checked state.
			if (isEditMode)
			{
				if (Log.D)
				{
					Log.d("PackSkuView", " -->> containsKey : " + ShopCartState.getInstance().getSelectedPacks().containsKey(suitItem.getSuitId()));
					Log.d("PackSkuView", " -->> getSuitId : " + suitItem.getSuitId());
				}
				if (ShopCartState.getInstance().getSelectedPacks().containsKey(suitItem.getSuitId()))
				{
					packHolder.packCheckBox.setChecked(true);
					packHolder.packCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
				}
				else
				{
					packHolder.packCheckBox.setChecked(false);
					packHolder.packCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
				}
				packHolder.packCheckBox.setOnClickListener(new SuitCheckClickListener(this,suitItem));
			}
			else
			{
				// Outside edit mode the server's isChecked drives both the drawable and the
				// checked state.
				if (suitItem.isChecked())
					packHolder.packCheckBox.setBackgroundResource(R.drawable.cart_product_select_on);
				else
					packHolder.packCheckBox.setBackgroundResource(R.drawable.cart_product_select_off);
				packHolder.packCheckBox.setChecked(suitItem.isChecked());
				packHolder.packCheckBox.setOnClickListener(new SuitCheckChangeListener(this,suitItem));
			}
			if (Log.D)
				Log.d("PackSkuView", " -->> suitItem.getName() : " + suitItem.getName());
			packHolder.packLabel.setText(suitItem.getSuitLabel());
		}
		else
		{
			childLayoutParams.addRule(3, R.id.cart_product_pack_other_title_layout);
			defaultLayout.setVisibility(View.GONE);
			otherTitleLayout.setVisibility(View.VISIBLE);
			String packType = suitItem.getsType();
			if (Log.D)
				Log.d("PackSkuView", " createPackView -->> getLinkUrl : " + suitItem.getLinkUrl());
			// With neither a link nor a promotion id, or in edit mode, the arrow and index text
			// are hidden and the title row is made unclickable.
			if ((TextUtils.isEmpty(suitItem.getLinkUrl())) && (TextUtils.isEmpty(suitItem.getPromotionId())))
			{
				packHolder.indexArrow.setVisibility(View.GONE);
				packHolder.indexText.setVisibility(View.GONE);
				packHolder.otherTitleClickLayout.setClickable(false);
			}
			else
			{
				if (isEditMode)
				{
					packHolder.indexArrow.setVisibility(View.GONE);
					packHolder.indexText.setVisibility(View.GONE);
					packHolder.otherTitleClickLayout.setClickable(false);
				}
				else
				{
					packHolder.indexArrow.setVisibility(View.VISIBLE);
					// The old gift layout shows only a plain arrow; the newer layout shows
					// indexText beside a red arrow, and its text is chosen further down.
					if (suitItem.isOldGiftLayout()) {
						packHolder.indexText.setVisibility(View.GONE);
						packHolder.indexArrow.setImageResource(R.drawable.cart_promotion_next_normal);
					} else {
						packHolder.indexText.setVisibility(View.VISIBLE);
						packHolder.indexArrow.setImageResource(R.drawable.cart_promotion_red_arrow);
					}
					packHolder.otherTitleClickLayout.setOnClickListener(new SuitPromotionClickListener(this, suitItem));
				}
			}
			packHolder.subtotalLayout.setVisibility(View.GONE);
			// suitTip is extended only outside edit mode and only for the old gift layout; the
			// newer layout writes its hint into indexText instead.
			String suitTip = suitItem.getSuitTip();
			if (!isEditMode)
			{
				if(suitItem.isOldGiftLayout()){
					// Type "11" appends the group-list hint unless the pack is checked and has
					// reached its condition.
					if ("11".equals(packType))
					{
						if(suitItem.isChecked()) {
							if(!suitItem.isReachCondition()){
								suitTip += context.getString(R.string.cart_promotion_group_list);
							}
						} else {
							suitTip += context.getString(R.string.cart_promotion_group_list);
						}
					}
					else if ("16".equals(packType))
					{
						// Type "16" appends a check-list hint only when checked and reached,
						// picking the click variant when gifts are already present; every other
						// case gets the group-list hint.
						if(suitItem.isChecked()) {
							if(suitItem.isReachCondition()){
								if(hasGifts(suitItem)) {
									suitTip += context.getString(R.string.cart_promotion_click_check_list);
								} else {
									suitTip += context.getString(R.string.cart_promotion_check_list);
								}
							} else {
								suitTip += context.getString(R.string.cart_promotion_group_list);
							}
						} else {
							suitTip += context.getString(R.string.cart_promotion_group_list);
						}
					}
					
				} 
				else if ("11".equals(packType))
				{
					// Newer layout, type "11": indexText shows the combine-order hint unless the
					// pack is checked and reached, in which case it is hidden.
					if((!suitItem.isChecked()) ||
					(suitItem.isChecked() && !suitItem.isReachCondition()))
						packHolder.indexText.setText(R.string.cart_promotion_combine_order_index);
					else
						packHolder.indexText.setVisibility(View.GONE);
				}
				else if ("16".equals(packType))
				{
					// Type "16" picks among four gift hints only when checked and reached:
					// reobtain versus obtain by whether gifts exist, each with an add-money
					// variant when getAddMoney() is positive. Otherwise the combine-order hint is
					// shown.
					if(suitItem.isChecked()){
						if(suitItem.isReachCondition()){
							if(hasGifts(suitItem)){
								if(suitItem.getAddMoney() > 0){									
									packHolder.indexText.setText(R.string.cart_promotion_add_money_reobtain_gift);
								} else {							
									packHolder.indexText.setText(R.string.cart_promotion_reobtain_gift);
								}
							} else {
								if(suitItem.getAddMoney() > 0){								
									packHolder.indexText.setText(R.string.cart_promotion_add_money_obtain_gift);
								} else {							
									packHolder.indexText.setText(R.string.cart_promotion_obtain_gift);
								}
							}
						} else {
							packHolder.indexText.setText(R.string.cart_promotion_combine_order_index);
						}
					} else {
						packHolder.indexText.setText(R.string.cart_promotion_combine_order_index);
					}
				}
			}
			packHolder.activityIcon.setText(suitItem.getSuitLabel());
			if ("16".equals(packType))
			{
				if (Log.D)
					Log.d("PackSkuView", " createSuitView -->>满增 ");
				// Only the old gift layout shows the gift button and its divider; the newer layout
				// hides both.
				if(suitItem.isOldGiftLayout()){
					packHolder.otherGiftButton.setVisibility(View.VISIBLE);
					packHolder.giftVerticalDivider.setVisibility(View.VISIBLE);
	
					// With selectable gifts, reach, checked and add-money choose the label pair,
					// and setGiftButtonText then takes the first label when gifts are already
					// chosen. E.g. reached, checked, addMoney 0, no gifts yet gives
					// cart_pack_get_gifts.
					if ((suitItem.getCanSelectGifts() != null) && (suitItem.getCanSelectGifts().size() > 0))
					{
						if (Log.D)
						{
							Log.d("PackSkuView", " handleGiftBut ---> isReachCondition : " + suitItem.isReachCondition());
							Log.d("PackSkuView", " handleGiftBut ---> getCheckType : " + suitItem.getCheckType());
							Log.d("PackSkuView", " handleGiftBut ---> isChecked : " + suitItem.isChecked());
						}
						if (suitItem.isReachCondition())
						{
							if(suitItem.isChecked()) {
								if(suitItem.getAddMoney() > 0) {
									setGiftButtonText(suitItem, packHolder.otherGiftButton, 
											context.getString(R.string.shopping_cart_rechange_additional), context.getString(R.string.shopping_cart_product_change_product));
								} else {
									setGiftButtonText(suitItem, packHolder.otherGiftButton, 
											context.getString(R.string.shopping_cart_rechange_gift), context.getString(R.string.cart_pack_get_gifts));
								}
	
							} else {
								if(suitItem.getAddMoney() > 0) {
									setGiftButtonText(suitItem, packHolder.otherGiftButton, 
											context.getString(R.string.shopping_cart_rechange_additional), context.getString(R.string.shopping_cart_check_additional));
								} else {
									setGiftButtonText(suitItem, packHolder.otherGiftButton, 
											context.getString(R.string.shopping_cart_rechange_gift), context.getString(R.string.shopping_cart_check_gift));
								}
							}
						} else {
							if(suitItem.getAddMoney() > 0) {
								setGiftButtonText(suitItem, packHolder.otherGiftButton, 
										context.getString(R.string.shopping_cart_rechange_additional), context.getString(R.string.shopping_cart_check_additional));
							} else {
								setGiftButtonText(suitItem, packHolder.otherGiftButton, 
										context.getString(R.string.shopping_cart_rechange_gift), context.getString(R.string.shopping_cart_check_gift));
							}
						}
	
						final PackViewHolder holder = packHolder;
						final CartResponseSuit item = suitItem;

						// The callback gets this bind's holder and suit, and is handed to the
						// button's click listener along with the suit.
						SuitPickerCallback mobileCallback = new SuitPickerCallback(this,holder,item);
						packHolder.otherGiftButton.setOnClickListener(new SuitChangeClickListener(this,suitItem,mobileCallback));

						// Edit mode disables and greys the button; otherwise it is enabled with
						// the normal color.
						if (isEditMode)
						{
							packHolder.otherGiftButton.setEnabled(false);
							packHolder.otherGiftButton.setTextColor(context.getResources().getColor(R.color.c_BDBDBD));
						}
						else
						{
							packHolder.otherGiftButton.setEnabled(true);
							packHolder.otherGiftButton.setTextColor(context.getResources().getColor(R.color.c_81838E));
						}
					}
					else
					{
						// No selectable gifts: the label is still set, but the button is always
						// disabled and grey.
						if(suitItem.getAddMoney() > 0) {
							setGiftButtonText(suitItem, packHolder.otherGiftButton, 
									context.getString(R.string.shopping_cart_rechange_additional), context.getString(R.string.shopping_cart_product_change_product));
						} else {
							setGiftButtonText(suitItem, packHolder.otherGiftButton, 
									context.getString(R.string.shopping_cart_rechange_gift), context.getString(R.string.cart_pack_get_gifts));
						}
						packHolder.otherGiftButton.setEnabled(false);
						packHolder.otherGiftButton.setTextColor(context.getResources().getColor(R.color.c_BDBDBD));
					}
				} else {
					packHolder.otherGiftButton.setVisibility(View.GONE);
					packHolder.giftVerticalDivider.setVisibility(View.GONE);
				}
				if(suitItem.getAddMoney() > 0){
					packHolder.otherTitleText.setText("           " + suitTip);
				} else {
					packHolder.otherTitleText.setText("           " + suitTip);
				}
			}
			else if ("11".equals(packType))
			{
				if (Log.D)
					Log.d("PackSkuView", " createSuitView -->>满减 ");
				packHolder.otherGiftButton.setVisibility(View.GONE);
				packHolder.giftVerticalDivider.setVisibility(View.GONE);
	
				// specialId is tested as bits: bit 1 or bit 2 gets the longer space prefix before
				// suitTip, any other value the shorter one.
				if ((1 == (1 & suitItem.getSpecialId())))
					packHolder.otherTitleText.setText("                      " + suitTip);
				else if ((2 == (2 & suitItem.getSpecialId())))
					packHolder.otherTitleText.setText("                      " + suitTip);
				else
					packHolder.otherTitleText.setText("           " + suitTip);
			}
		}
		// Gift rows are inflated fresh on each bind rather than pooled; removeAllViews drops the
		// previous pack's gifts first.
		giftLayout.removeAllViews();
		if ((suitItem.getGifts() != null) && (suitItem.getGifts().size() > 0))
		{
			isLastGift = 0;
			giftLayout.setVisibility(View.VISIBLE);
			int giftCount = suitItem.getGifts().size();
			for (int giftIndex = 0; giftIndex < giftCount; giftIndex++)
			{
				// Only the last gift gets an 8dp bottom padding; earlier gifts have none, so the
				// gaps between them come from top padding alone.
				if (giftIndex == giftCount - 1)
					isLastGift = 1;
				CartResponseGift crg = (CartResponseGift)suitItem.getGifts().get(giftIndex);
				View gifView = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
				gifView.setBackgroundDrawable(null);
				if (isLastGift != 0)
					gifView.setPadding(0, DPIUtil.dip2px(8.0F), 0, DPIUtil.dip2px(8.0F));
				else
					gifView.setPadding(0, DPIUtil.dip2px(8.0F), 0, DPIUtil.dip2px(0.0F));
				View detailLayoutView = gifView.findViewById(R.id.cart_single_product_detail_layout);
				TextView productName = (TextView)gifView.findViewById(R.id.cart_single_product_name_new);
				TextView productNameIcon = (TextView)gifView.findViewById(R.id.cart_single_product_name_new_icon);
				LinearLayout propertyLayout = (LinearLayout)gifView.findViewById(R.id.cart_single_product_property_layout);
				LinearLayout internationalLayout = (LinearLayout)gifView.findViewById(R.id.international_and_mobile_layout);
				TextView productPrice = (TextView)gifView.findViewById(R.id.cart_single_product_price);
				TextView stockTip = (TextView)gifView.findViewById(R.id.cart_single_product_stock_tip);
				TextView numTip = (TextView)gifView.findViewById(R.id.cart_single_product_num_tip);
				TextView numTipNew = (TextView)gifView.findViewById(R.id.cart_single_product_num_tip_new);
				ImageView iconNoStock = (ImageView)gifView.findViewById(R.id.cart_single_no_stock_icon);
				CheckBox cbSingle = (CheckBox)gifView.findViewById(R.id.cart_single_product_cb);
				ImageView singleProductImg = (ImageView)gifView.findViewById(R.id.cart_single_product_image);
				RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams)singleProductImg.getLayoutParams();
				// Gift images are forced to a 75dp square with no bottom margin, overriding
				// whatever the inflated layout set.
				imgParams.width = (imgParams.height = DPIUtil.dip2px(75.0F));
				imgParams.bottomMargin = 0;
				RelativeLayout.LayoutParams noStockParams = (RelativeLayout.LayoutParams)iconNoStock.getLayoutParams();
				// Centers the no-stock icon inside the image: (75dp - 55dp) / 2 in pixels, e.g. at
				// density 2, (150 - 110) / 2 = 20px from left and top.
				noStockParams.leftMargin = (noStockParams.topMargin =
						(DPIUtil.dip2px(75.0F) - DPIUtil.dip2px(55.0F)) / 2);
				
				loadProductImage(crg, singleProductImg, true);
				
				// Add-money packs label every gift with the with-additional string; other packs
				// use the gift label.
				int addMoeny = suitItem.getAddMoney() > 0 ? R.string.shopping_cart_product_with_addtional : R.string.shopping_cart_product_zeng_label;
				
				productNameIcon.setText(context.getResources().getText(addMoeny));

				productName.setText("        " + crg.getName());
				propertyLayout.setVisibility(View.GONE);
				internationalLayout.setVisibility(View.GONE);
				productPrice.setText(crg.getPriceShow());
				numTip.setVisibility(View.GONE);
				numTipNew.setVisibility(View.VISIBLE);
				numTipNew.setText(context.getString(R.string.shopping_cart_product_num_x) + crg.getNum());
				showStockState(crg, productName, productPrice, stockTip, singleProductImg, iconNoStock, null);
				// Gift rows have no checkbox; INVISIBLE rather than GONE keeps its space in the
				// row.
				cbSingle.setVisibility(View.INVISIBLE);
				productName.setOnClickListener(new GiftClickListener(this, crg));

				// Long-clicks on the name go to a performer holding detailLayoutView, whose own
				// long-click listener carries the gift and its suit.
				LongClickPerformer productNameLongClickPerformer = new LongClickPerformer(this, detailLayoutView);
				productName.setOnLongClickListener(productNameLongClickPerformer);
				detailLayoutView.setOnLongClickListener(new GiftLongClickListener(this, crg, suitItem));
				giftLayout.addView(gifView);
			}
		}
		else
			giftLayout.setVisibility(View.GONE);

		// Sku binding starts here; these locals alias the same suit and holder used above.
		CartResponseSuit packSuit = this.suit;
		PackViewHolder packViewHolder = packHolder;
		ArrayList skus = packSuit.getSkus();
		int skuCount = skus.size();
		String suitType = packSuit.getsType();
		int fixedNumFlag = 0;
		int maxPackNum = 0;
		LinearLayout childProductsLayout = packViewHolder.childProductsLayout;
		boolean lastHasService = false;
		if (Log.D)
			Log.d("PackSkuView", " addSkuToPack ------------------------------------------------------------------------------>  ");
		// The row's current sku views go into the static pool before being detached, so they can
		// be reused for this pack or by any other PackSkuView.
		int childCount = childProductsLayout.getChildCount();
		for (int childIndex = 0; childIndex < childCount; childIndex++)
		{
			View child = childProductsLayout.getChildAt(childIndex);
			recycledViews.addLast(child);
		}
		childProductsLayout.removeAllViews();
		if (Log.D)
			Log.i("PackSkuView", " addSkuToPack -->> getName : " + packSuit.getSuitTip() + " , skuListsize : " + skuCount);
		for (int skuIndex = 0; skuIndex < skuCount; ++skuIndex) {
			CartResponseSku crsku = (CartResponseSku)skus.get(skuIndex);
			View skuView = null;
			// Empty pool: inflate. Otherwise take the head; a polled view that is null or still
			// attached to a parent can't be added here, so a new one is inflated instead.
			if (recycledViews.isEmpty()){
				skuView = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
				skuView.setBackgroundDrawable(null);
				if (Log.D)
					Log.d("PackSkuView", " addSkuToPack ---> 1 getSkuId : ");
			}else { 
				skuView = recycledViews.poll();
				if(skuView == null || skuView.getParent()!=null) { 
					skuView = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
					if (Log.D)
						Log.d("PackSkuView", " addSkuToPack ---> 3 getSkuId : ");
				}
				if (Log.D)
					Log.d("PackSkuView", " addSkuToPack ---> 2 getSkuId : ");
			}
			
			CartItemViewHolder skuHolder = null;
			// A reused view keeps its CartItemViewHolder in its tag; a newly inflated one gets a
			// holder built and stored.
			if (skuView.getTag() == null){			
				skuHolder = new CartItemViewHolder(skuView);
				if (Log.D)
					Log.d("PackSkuView", " initSkuViewHolder ---> new Holder ");
				skuView.setTag(skuHolder);
				
			} else {		
				if (Log.D)
					Log.d("PackSkuView", " initSkuViewHolder ---> old holder ");
				skuHolder = (CartItemViewHolder)skuView.getTag();
			}
			
			// The first sku gets 7dp top padding, later ones 8dp, and none get bottom padding.
			if (skuIndex == 0)
				skuView.setPadding(0, DPIUtil.dip2px(7.0F), 0, DPIUtil.dip2px(0.0F));
			else
				skuView.setPadding(0, DPIUtil.dip2px(8.0F), 0, DPIUtil.dip2px(0.0F));
			// Only the last sku's service icon is kept, for the divider margin after the loop.
			if (skuIndex == skuCount - 1)
				lastHasService = hasServiceIcon(crsku);
			// isChecked holds isSkuInvalid's result; below it sets fixedNumFlag, shapes the price
			// text and dims the international icon.
			boolean isChecked = isSkuInvalid(crsku);
			// Pack count: the locally edited value from ShopCartState when this suit id has one,
			// else the response count; it depends only on the pack.
			CartPackSummary packSummary = (CartPackSummary)ShopCartState.getInstance().getEditedPacks().get(packSuit.getSuitId());
			int num = 0;
			if (packSummary != null)
				num = packSummary.getNum();
			else
				num = packSuit.getNum();
			loadProductImage(crsku, skuHolder.productImage, true);
			skuHolder.productNameNewIcon.setVisibility(View.GONE);
			RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams)skuHolder.productImage.getLayoutParams();
			// A visible service icon needs an 8dp margin under the image; otherwise it is reset to
			// 0 because the view may have come from the pool.
			if (hasServiceIcon(crsku))
			{
				skuHolder.serviceIcon.setVisibility(View.VISIBLE);
				imgParam.bottomMargin = DPIUtil.dip2px(8.0F);
			}
			else
			{
				skuHolder.serviceIcon.setVisibility(View.GONE);
				imgParam.bottomMargin = 0;
			}
			showStockState(crsku, skuHolder.productName, skuHolder.price, skuHolder.stockTip, skuHolder.productImage, skuHolder.noStockIcon, skuHolder.similarRecommendationButton);

			RelativeLayout.LayoutParams productsLayoutParams = (RelativeLayout.LayoutParams)childProductsLayout.getLayoutParams();
			// Type "4" skus have no own checkbox or quantity editor; their long-clicks are
			// forwarded to the pack holder.
			if ("4".equals(suitType))
			{
				// Any sku with isChecked set raises fixedNumFlag, which after the loop swaps the
				// pack quantity editor for a plain count.
				if ((isChecked) && (fixedNumFlag == 0))
					fixedNumFlag = 1;
				// The pack can be bought at most as often as its scarcest sku allows.
				int remainNum = crsku.getRemainNumInt();
				// E.g. remaining counts 5, 0 and 3 give 3: 5 sets the first value, 0 is skipped as
				// not positive, 3 is smaller.
				if ((remainNum > 0) && ((maxPackNum == 0) || (remainNum < maxPackNum)))
					maxPackNum = remainNum;
				childProductsLayout.setOnLongClickListener(null);
				productsLayoutParams.addRule(3, R.id.cart_product_pack_default_layout);
				skuHolder.productDetailLayout.setOnClickListener(new PackSkuDetailClickListener(this, skuHolder));
				skuHolder.productName.setOnClickListener(new DetailLayoutClickListener(this, skuHolder));
				skuHolder.priceLayout.setOnClickListener(new DetailPriceClickListener(this, skuHolder));
				skuHolder.propertyLayout.setOnLongClickListener(new NameLongClickForwarder(this,packViewHolder));
				skuHolder.priceLayout.setOnLongClickListener(new DetailPriceLongClickForwarder(this,packViewHolder));
				skuHolder.productImage.setOnLongClickListener(new NonTrialLongClickForwarder(this,packViewHolder));
				skuHolder.productDetailLayout.setOnLongClickListener(new LongClickForwarder(this,packViewHolder));
				skuHolder.productName.setOnLongClickListener(new SecondaryLongClickForwarder(this,packViewHolder));
				skuHolder.numEditLayout.setVisibility(View.GONE);
				skuHolder.checkBox.setVisibility(View.INVISIBLE);
				skuHolder.productNameNewIcon.setVisibility(View.GONE);
				// With isChecked, the count follows the price and numTip is hidden; e.g. priceShow
				// "P", sku num 2 and pack num 3 give "P 2件/套x3". Otherwise the price stands alone
				// and numTip shows the count.
				if (isChecked)
				{
					int skuNum = crsku.getNum();
					String strNumTip = skuNum + "件/套x" + String.valueOf(num);
					skuHolder.numTip.setVisibility(View.GONE);
					skuHolder.price.setText(crsku.getPriceShow() + " " + strNumTip);
				}
				else
				{
					String strNumTip = crsku.getNum() + "件/套    x" + String.valueOf(num);
					skuHolder.price.setText(crsku.getPriceShow());
					skuHolder.numTip.setVisibility(View.VISIBLE);
					skuHolder.numTip.setText(strNumTip);
				}
				bindPackSkuState(packSuit, crsku, skuHolder, true);
			}
			else
			{
				// Other types give each sku its own checkbox and, when not invalid, its own
				// quantity editor.
				childProductsLayout.setOnLongClickListener(null);
				productsLayoutParams.addRule(3, R.id.cart_product_pack_other_title_layout);
				bindSkuDetailClick(skuHolder, packSuit, crsku);

				skuHolder.productNameNewIcon.setVisibility(View.GONE);

				CheckBox checkBox = skuHolder.checkBox;
				LinearLayout selectLayout = skuHolder.selectLayout;
				checkBox.setVisibility(View.VISIBLE);
				// Taps on the wider select area are forwarded to the checkbox.
				selectLayout.setOnClickListener(new CheckBoxClickForwarder(this,checkBox));

				// In edit mode the checkbox mirrors ShopCartState.isSkuSelected for this pack and
				// sku; outside it, the sku's own isChecked.
				if (isEditMode)
				{
					if (Log.D)
						Log.d("PackSkuView", " addSkuToPack -->> suitItem.getSuitId() : " + packSuit.getSuitId() + " , crs.getSkuId() : " + crsku.getSkuId());
					if (ShopCartState.getInstance().isSkuSelected(packSuit, crsku))
					{
						checkBox.setBackgroundResource(R.drawable.cart_product_select_on);
						checkBox.setChecked(true);
					}
					else
					{
						checkBox.setChecked(false);
						checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
					}
					checkBox.setOnClickListener(new PackSkuCheckClickListener(this, crsku, packSuit));
				}
				else
				{
					if (crsku.isChecked())
						checkBox.setBackgroundResource(R.drawable.cart_product_select_on);
					else
						checkBox.setBackgroundResource(R.drawable.cart_product_select_off);
					checkBox.setChecked(crsku.isChecked());
					checkBox.setOnClickListener(new PackSkuSelectListener(this, crsku, packSuit));
				}

				// An invalid sku shows neither the quantity editor nor numTip; a valid one gets
				// its editor set up by initProductNumLayout.
				if (isSkuInvalid(crsku))
				{
					skuHolder.numEditLayout.setVisibility(View.GONE);
					skuHolder.numTip.setVisibility(View.GONE);
				}
				else
				{
					skuHolder.numTip.setVisibility(View.GONE);
					skuHolder.numEditLayout.setVisibility(View.VISIBLE);
					initProductNumLayout(packSuit, crsku, skuView);
				}

				bindPackSkuState(packSuit, crsku, skuHolder, false);	
				// With isChecked, the num-x string and the sku count are appended to the price.
				if (isChecked)
					skuHolder.price.setText(crsku.getPriceShow() + this.context.getString(R.string.shopping_cart_product_num_x) + crsku.getNum());
				else
					skuHolder.price.setText(crsku.getPriceShow());
			}
			// These binders run for both pack kinds, after the type-specific part.
			bindSkuProperties(crsku, skuHolder);
			bindSkuGiftTips(packSuit, crsku, skuHolder);

			addMustGiftViews(packSuit, crsku, skuHolder.mustGiftLayout);
			addAffixViews(packSuit, crsku, skuHolder.affixLayout);

			bindSkuPromotion(packSuit, crsku, skuHolder);
			bindSkuService(packSuit, crsku, skuHolder);

			// ybLayout is emptied before addYbViews so a pooled view doesn't keep another sku's
			// rows.
			skuHolder.ybLayout.removeAllViews();
			addYbViews(crsku, skuHolder.ybLayout);
			bindSkuRemark(crsku, skuHolder);

			if (isEditMode) {
				skuHolder.editIcon.setVisibility(View.VISIBLE);
			} else {
				skuHolder.editIcon.setVisibility(View.GONE);
			}

			// Bit 1 of specialId shows the international icon, at alpha 128 of 255 when isChecked,
			// and pads the name with spaces; otherwise the icon is hidden and the plain name is
			// used.
			if ((1 == (1 & crsku.getSpecialId()))) {
				skuHolder.internationalIcon.setVisibility(View.VISIBLE);
				if (skuHolder.internationalIcon.getBackground() != null)
				{
					if (isChecked)
						skuHolder.internationalIcon.getBackground().setAlpha(128);
					else
						skuHolder.internationalIcon.getBackground().setAlpha(255);
				}
				TextView productNameView = skuHolder.productName;
				productNameView.setText("             " + crsku.getName());
			}
			else
			{
				skuHolder.internationalIcon.setVisibility(View.GONE);
				skuHolder.productName.setText(crsku.getName());
			}
			childProductsLayout.addView(skuView);
		}
		// The short divider's params are edited in place and its top margin depends on the pack
		// type.
		RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams)packViewHolder.itemDividerShort.getLayoutParams();
		
		// Type "4" finishes with a flush divider and the pack-level quantity controls.
		if ("4".equals(suitType))
		{
			dividerParams.topMargin = 0;
			if (fixedNumFlag != 0)
			{
				packViewHolder.defaultPackNumEditLayout.setVisibility(View.GONE);
				packViewHolder.defaultPackNumTips.setVisibility(View.VISIBLE);
			}
			else
			{
				packViewHolder.defaultPackNumEditLayout.setVisibility(View.VISIBLE);
				packViewHolder.defaultPackNumTips.setVisibility(View.GONE);
			}
			// No sku had a positive remaining count, so the pack limit falls back to
			// defaultBuyLimit.
			if (maxPackNum <= 0)
				maxPackNum = defaultBuyLimit;
			
			TextView numTips = packViewHolder.defaultPackNumTips;
			TextView numEdit = packViewHolder.singleProductNumEdit;
			ImageButton addButton = packViewHolder.numAddButton;
			ImageButton reduceButton = packViewHolder.numReduceButton;
			// Same source as the per-sku count in the loop: edited value first, else the response
			// count.
			CartPackSummary editedPackSummary = (CartPackSummary)ShopCartState.getInstance().getEditedPacks().get(packSuit.getSuitId());
			int showNum;
			if (editedPackSummary != null)
				showNum = editedPackSummary.getNum();
			else
				showNum = packSuit.getNum();

			if (Log.D)
			{
				Log.d("PackSkuView", " initCommonPackNumView -->> packsummary : " + editedPackSummary);
				Log.d("PackSkuView", " initCommonPackNumView -->> showNum : " + showNum);
			}

			numEdit.setText(String.valueOf(showNum));
			numTips.setText(this.context.getString(R.string.shopping_cart_product_num_x) + String.valueOf(showNum));

			SuitNumChangeListener numberChangeListener = new SuitNumChangeListener(this, maxPackNum, numEdit, addButton, reduceButton, packSuit);

			// Add is disabled at or above maxPackNum and reduce at 1 or below; e.g. showNum 3 with
			// max 3 leaves only reduce enabled.
			if (showNum >= maxPackNum)
				addButton.setEnabled(false);
			else
				addButton.setEnabled(true);
			if (showNum <= 1)
				reduceButton.setEnabled(false);
			else
				reduceButton.setEnabled(true);

			// Both button listeners receive numEdit, both buttons and the bounds 1 to maxPackNum.
			addButton.setOnClickListener(new QuantityMinusClickListener(this, numEdit, addButton, reduceButton, 1, maxPackNum, packSuit));

			reduceButton.setOnClickListener(new QuantityPlusClickListener(this, numEdit, addButton, reduceButton, 1, maxPackNum, packSuit));
			
			numEdit.setOnClickListener(null);
			// numEdit's click listener is cleared; touches start typed entry with the current
			// count, bounds 1 to maxPackNum, the suit id, 2, and the change listener.
			numEdit.setOnTouchListener(new EditTouchListener(showNum, 1, maxPackNum, packSuit.getSuitId(), 2, numberChangeListener));
			// hideDivider makes the divider INVISIBLE, which keeps its space.
			if(hideDivider) {
				packViewHolder.itemDividerShort.setVisibility(View.INVISIBLE);
			} else {
				packViewHolder.itemDividerShort.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// Other types: the divider sits flush when the last sku shows a service icon or the
			// pack has gifts, else 8dp lower; hideDivider makes it GONE in the first case and
			// INVISIBLE in the second.
			boolean hasGift = packSuit.getGifts() != null && packSuit.getGifts().size() > 0;
			if ((lastHasService) || (hasGift))
			{
				dividerParams.topMargin = 0;
				if(hideDivider) {
					packViewHolder.itemDividerShort.setVisibility(View.GONE);
				} else {
					packViewHolder.itemDividerShort.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				dividerParams.topMargin = DPIUtil.dip2px(8.0F);
				if (Log.D)
				{
					Log.d("PackSkuView", " addSkuToPack ---> topMargin  : " + dividerParams.topMargin);
					Log.d("PackSkuView", " addSkuToPack ---> dip2px topMargin  : " + DPIUtil.dip2px(8.0F));
				}
				if(hideDivider) {
					packViewHolder.itemDividerShort.setVisibility(View.INVISIBLE);
				} else {
					packViewHolder.itemDividerShort.setVisibility(View.VISIBLE);
				}
			}
			
		}
		if (Log.D)
			Log.e("PackSkuView", " addSkuToPack ---> size : " + recycledViews.size());
	
	}

	/**
	 * Pool shared by every PackSkuView: each initView pushes the row's old sku views to the tail
	 * and polls from the head, so its size is whatever earlier binds left unused.
	 */
	private static LinkedList<View> recycledViews = new LinkedList<View>();
	/**
	 * Sets up one sku's quantity editor inside view: bounds, shown count, button states and
	 * listeners.
	 */
	private void initProductNumLayout(CartResponseSuit suit, CartResponseSku sku, View view)
	{
		ImageButton addButton = (ImageButton)view.findViewById(R.id.cart_single_product_num_add);
		ImageButton reduceButton = (ImageButton)view.findViewById(R.id.cart_single_product_num_reduce);
		// Upper bound: the sku's remaining count when positive, else bookBuyLimit for books, else
		// defaultBuyLimit.
		int maxNum = 0;
		if (sku.getRemainNumInt() > 0)
			maxNum = sku.getRemainNumInt();
		else if (sku.isBook())
			maxNum = bookBuyLimit;
		else
			maxNum = defaultBuyLimit;
		// Lower bound: the sku's lowest buy when positive, else 1.
		int lowestBuy = 0;
		if (sku.getLowestBuy() > 0)
			lowestBuy = sku.getLowestBuy();
		else
			lowestBuy = 1;
		TextView numEdit = (TextView)view.findViewById(R.id.cart_single_product_et_num);
		CartPackSummary packSummary = (CartPackSummary)ShopCartState.getInstance().getEditedPacks().get(suit.getSuitId());
		if (Log.D)
		{
			Log.d("PackSkuView", " initProductNumLayout -->> packsummary : " + packSummary);
			Log.d("PackSkuView", " initProductNumLayout -->> getRemainNumInt() : " + sku.getRemainNumInt());
		}
		int showNum = 0;

		// Searches the edited pack's sku summaries by sku id; with no edited pack or no match the
		// response count is shown. E.g. summaries for ids A and B with sku B shows B's edited
		// count.
		if (packSummary != null)
		{
			int skuCount = packSummary.getSkus().size();
			CartSkuSummary skuSummary = null;
			int index = 0;
			while (true)
			{
				if (index >= skuCount)
				{
					skuSummary = null;
					break;
				}
				skuSummary = (CartSkuSummary)packSummary.getSkus().get(index);
				if ((skuSummary != null) && (skuSummary.getSkuId().equals(sku.getSkuId())))
					break;
				index++;
			}
			if (skuSummary != null)
				showNum = skuSummary.getNum();
			else
				showNum = sku.getNum();
		}
		else
			showNum = sku.getNum();
		if (Log.D)
			Log.d("PackSkuView", " initProductNumLayout -->> showNum : " + showNum);

		numEdit.setText(String.valueOf(showNum));

		// Add is disabled at or above maxNum and reduce at or below lowestBuy; e.g. lowestBuy 0
		// becomes 1, so showNum 1 disables reduce.
		if (showNum >= maxNum)
			addButton.setEnabled(false);
		else
			addButton.setEnabled(true);
		if (showNum <= lowestBuy)
			reduceButton.setEnabled(false);
		else
			reduceButton.setEnabled(true);

		// Both listeners and the typed-entry path share numEdit, the two buttons and the lowestBuy
		// to maxNum bounds.
		addButton.setOnClickListener(new PromotionNumFirstClickListener(this, maxNum, numEdit, addButton, reduceButton, lowestBuy, suit, sku));

		reduceButton.setOnClickListener(new PromotionNumSecondClickListener(this, numEdit, addButton, reduceButton, lowestBuy, maxNum, suit, sku));

		PackSkuNumChangeListener numberChangeListener = new PackSkuNumChangeListener(this, maxNum, numEdit, addButton, reduceButton, suit, sku);

		numEdit.setOnClickListener(null);
		// Typed entry gets the sku id and 3 where the pack path passes the suit id and 2.
		numEdit.setOnTouchListener(new EditTouchListener(showNum, lowestBuy, maxNum, sku.getSkuId(), 3, numberChangeListener));		
	}

	/**
	 * Shows addMoney when the suit already has gifts and gift otherwise; the parameter names don't
	 * change that rule.
	 */
	private void setGiftButtonText(CartResponseSuit suit, TextView target, String addMoney, String gift){
		if(hasGifts(suit)){
			target.setText(addMoney);
		} else {
			target.setText(gift);
		}		
	}
	
	/**
	 * False for a null or empty gift list.
	 */
	private static boolean hasGifts(CartResponseSuit suit) {
		return (suit.getGifts() != null) && (suit.getGifts().size() > 0);
	}

	/**
	 * Subviews of one pack item view, found once and kept in its tag; the last six serve only the
	 * sType "4" header's quantity and subtotal.
	 */
	static final class PackViewHolder
	{
		View itemDividerShort;
		View defaultLayout;
		View otherTitleLayout;
		View otherTitleClickLayout;
		RelativeLayout subtotalLayout;
		LinearLayout giftLayout;
		LinearLayout childProductsLayout;
		TextView otherGiftButton;
		View giftVerticalDivider;
		TextView otherTitleText;
		TextView activityIcon;
		ImageView indexArrow;
		TextView indexText;
		ImageView commonIndexArrow;
		TextView packLabel;
		TextView packTitle;
		CheckBox packCheckBox;

		TextView defaultPackNumTips;
		TextView singleProductNumEdit;
		TextView commonSubtotalPrice;
		ImageButton numAddButton;
		ImageButton numReduceButton;
		LinearLayout defaultPackNumEditLayout;
	}
}
