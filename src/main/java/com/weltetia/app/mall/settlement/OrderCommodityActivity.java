/*
 * Shows the commodity list of an order being filled in, with the item count in the title area and
 * a footer under the list. onCreate reads the order, the selected cart info and an extra count
 * from the launching Intent, then sets up the title, back button and footer. onResume works out
 * the count shown next to the title and, when the order has a commodity list, posts a refresh. The
 * inner CommodityAdapter splits the order's show map into main items, gifts and suit groups, and
 * binds each row through the shared productViewHelper. Each commodity's isOpen flag switches its
 * promotion area between a collapsed strip of icons and an expanded list of messages, two per
 * line.
 */
package com.weltetia.app.mall.settlement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartWareUtils;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.IconText;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.ui.ListDialogItem;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.TitleUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCommodityActivity extends MyActivity implements ProductViewHelper.Callback {

	/**
	 * Holds this same activity and is assigned in onCreate; nothing in this class reads it back.
	 */
	MyActivity activity;
	/**
	 * Deserialized from the "newCurrentOrder" extra. onResume and the adapter dereference it
	 * without a null check, so launching without that extra fails once the screen resumes.
	 */
	NewCurrentOrder currentOrder;
	ArrayList<OrderCommodity> commodities = new ArrayList<OrderCommodity>();

	ListView commodityList;
	/**
	 * 购物车商品信息
	 */
	public SubmitOrderProductInfo selectedProductInfo;

	TextView cartCountView;

	/**
	 * Built in onCreate with this activity as its callback. The adapter's binding steps all go
	 * through it, so it must exist before any row is drawn.
	 */
	ProductViewHelper productViewHelper;

	private RelativeLayout footerView;
	
	/**
	 * Created when the field is initialized, so it already exists when onCreate attaches it to the
	 * footer.
	 */
	private android.view.View.OnClickListener footerClickListener = new FooterClickListener(this);

	/**
	 * Comes from the "otcSkuNum" extra and defaults to 0. For domestic orders onResume subtracts
	 * it from the checked item count.
	 */
	int otcSkuNum;

	/**
	 * Order matters here: the Intent extras are read before productViewHelper and the views are
	 * set up, and the footer is attached before the adapter binds any row.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Log.D){Log.d("OrderCommodityActivity"," onCreate -->> ");}
		setContentView(R.layout.fill_order_commodity);

		activity = this;

		Intent i = getIntent();
		// getSerializableExtra returns null when the key is absent, so both casts can yield null
		// rather than throw.
		currentOrder = (NewCurrentOrder) i
				.getSerializableExtra("newCurrentOrder");
		selectedProductInfo = (SubmitOrderProductInfo) getIntent()
				.getSerializableExtra("selectedCartResponseInfo");
		otcSkuNum = getIntent().getIntExtra("otcSkuNum", 0);
		setUseBasePV(false);

		// Passing this as the callback lets the helper call back into showProtectInfoDialog on
		// this activity.
		productViewHelper = new ProductViewHelper(this.getThisActivity(),this);
		TextView titleView = (TextView) findViewById(R.id.titleText);
		TitleUtils.setTitle(titleView, getIntent(), getString(R.string.product_inventory_title_string));

		ImageView back = (ImageView) findViewById(R.id.title_back);
		back.setVisibility(android.view.View.VISIBLE);
		back.setOnClickListener(new BackButtonListener(this));

		// The footer is inflated with no parent and added in onCreate. ListView on older platform
		// versions only accepts footers added before setAdapter.
		footerView = (RelativeLayout) ImageUtil.inflate(R.layout.fill_order_commodity_list_footreview, null);
		footerView.setOnClickListener(footerClickListener);
		commodityList = (ListView) findViewById(R.id.fill_order_commodity_list);
		commodityList.addFooterView(footerView);

		cartCountView = (TextView) findViewById(R.id.shopping_car_count);

	}

	/**
	 * Recomputes the title-side count on every resume and then queues the list refresh. Because of
	 * that, data changed while paused shows up again when the user returns.
	 */
	@Override
	protected void onResume() {
		if(Log.D){Log.d("OrderCommodityActivity","onResume -->> " );}
		super.onResume();

		// The count comes from the first source that applies. That is the cart info when present,
		// otherwise the gift-buy product number, otherwise the ware number of a 170-type order,
		// otherwise 0.
		int productCount = 0;
		if (selectedProductInfo != null) {
			if (Log.D) {
				Log.d("OrderCommodityActivity", "getCheckedWareNum() -->> "
						+ selectedProductInfo.getCheckedWareNum());
			}
			int checkedWareNum = selectedProductInfo.getCheckedWareNum();
			// Only a CartResponseInfo can report excluded wares. For any other
			// SubmitOrderProductInfo the excluded count stays 0.
			if(selectedProductInfo instanceof CartResponseInfo){
				productCount = CartWareUtils.getExcludedWareNum((CartResponseInfo) selectedProductInfo);
			}
			// Example for a domestic order: 10 checked, 2 excluded and otcSkuNum 1 gives 10 - 2 -
			// 1 = 7. For an international order no subtraction happens, so productCount keeps the
			// excluded count, 2, or 0 when there is no cart info.
			if(!currentOrder.getIsInternational()){
				productCount = checkedWareNum - productCount - otcSkuNum;
			}
		} else if (currentOrder.isGiftbuy()) {
			productCount =  currentOrder.getProductsNumber();
		} else if (currentOrder.is170()) {
			productCount = currentOrder.getWareNum();
		}else{
			productCount = 0;
		}
		// A zero or negative result hides the label entirely instead of showing a count of 0.
		if(productCount>0){
			cartCountView.setVisibility(android.view.View.VISIBLE);
			cartCountView.setText(getString(R.string.fill_order_product_num, productCount));
			cartCountView.setTextSize(15);
			cartCountView.setTextColor(Color.BLACK);
			// New layout params are built on every resume. They pin the label to the right edge,
			// centred vertically, with the right margin taken from the dimension resource.
			RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lay.addRule(RelativeLayout.CENTER_VERTICAL);
			lay.rightMargin = (int) getResources().getDimension(R.dimen.fill_order_title_right_margin);
			cartCountView.setLayoutParams(lay);
			cartCountView.setBackgroundResource(R.color.transparent);
		}else{
			cartCountView.setVisibility(android.view.View.GONE);
		}

		// The refresh is posted rather than run inline, so it runs after onResume returns. It is
		// skipped when the order carries no commodity list.
		if (currentOrder != null
				&& currentOrder.getOrderCommodityArrayList() != null) {
			post(new RefreshRunnable(this));
		}
		
	}

	/**
	 * Back finishes the activity and still passes the key on to the superclass, so its own back
	 * handling also runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Part of the ProductViewHelper.Callback contract. A null or empty list shows no dialog;
	 * otherwise a style-8 list dialog opens, which also closes on an outside touch.
	 */
	@Override
	public final void showProtectInfoDialog(List<ListDialogItem> list){
		if(list!=null&&!list.isEmpty()){
			String title = getResources().getString(R.string.jdprice_protect_info_dialog_title);
			String button = getResources().getString(R.string.i_know);
			JDListDialog dialog =  JDDialogFactory.getInstance().createJdDialogWithStyle8(this,title,list,button);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
		
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Acts on resultCode alone, whatever the requestCode was. A RESULT_OK from any launched screen
	 * also closes this one, and RESULT_CANCELED leaves it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Log.D){Log.d("OrderCommodityActivity","resultCode -->> " + resultCode);}
		switch (resultCode) {
		case RESULT_OK:
			finish();
			break;
		case RESULT_CANCELED:

			break;
		}
	}

	/**
	 * Rows are laid out as all main items first, then one row per suit group. Gift entries are not
	 * rows of their own; they are drawn inside the main rows whose promoId matches.
	 */
	final class CommodityAdapter extends BaseAdapter {

		ArrayList<OrderCommodity> mainList;
		private ArrayList<OrderCommodity> giftList;
		/**
		 * Captured when the adapter is constructed, so currentOrder must already be set by then. A
		 * later change to the order is not seen by an existing adapter.
		 */
		private HashMap<String, ArrayList<OrderCommodity>> showMap = currentOrder.getShowMap();
		/**
		 * Filled from the show map's HashMap entries, so suit rows follow HashMap iteration order,
		 * which Java leaves unspecified.
		 */
		ArrayList<ArrayList<OrderCommodity>> suitGroups = new ArrayList<ArrayList<OrderCommodity>>();
		private int mainCount;

		/**
		 * Sorts the show map by key. "main" becomes mainList, "gift" becomes giftList, and every
		 * other key adds one suit group. Without a "main" key, mainList stays null and the size
		 * call below throws; without a "gift" key, giftList stays null.
		 */
		public CommodityAdapter() {
			for (Map.Entry<String, ArrayList<OrderCommodity>> entry : showMap
					.entrySet())
				if (entry.getKey().equals("main"))
					mainList = entry.getValue();
				else if (entry.getKey().equals("gift"))
					giftList = entry.getValue();
				else
					suitGroups.add(entry.getValue());

			mainCount = mainList.size();
		}

		@Override
		public final int getViewTypeCount() {
			// Two view types keep recycled rows apart. A main row's convertView is only handed
			// back for main positions, so each tag cast below matches its holder class.
			return 2;
		}

		@Override
		public final int getItemViewType(int position) {
			// Example: with mainCount 3, positions 0 to 2 are type 0 (main) and position 3 onward
			// is type 1 (suit).
			return position < mainCount ? 0 : 1;
		}

		@Override
		public final int getCount() {
			// Example: 3 main items and 2 suit groups give 5 rows. Position 4 maps to
			// suitGroups.get(4 - 3), that is, the second group.
			return mainCount + suitGroups.size();
		}

		@Override
		public final Object getItem(int position) {
			return position < mainCount ? mainList.get(position) : suitGroups
					.get(position - mainCount);
		}

		@Override
		public final long getItemId(int position) {
			// The position itself serves as the id, so ids are not stable across data changes.
			return position;

		}

		/**
		 * Main rows reuse a cached holder and reset the views that may carry state from their last
		 * use. Suit rows rebuild their whole content on each bind.
		 */
		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {

			if (getItemViewType(position) == 0) {
				// For type 0, position is below mainCount, so it indexes mainList directly.
				OrderCommodity commodity = mainList.get(position);
				CommodityViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new CommodityViewHolder();
					convertView = LayoutInflater
							.from(getThisActivity()).inflate(
									R.layout.fill_order_commodity_item, null);
					viewHolder.giftLayout = (LinearLayout) convertView
							.findViewById(R.id.order_commodity_gift_item);
					viewHolder.redemptionLayout = (LinearLayout) convertView
							.findViewById(R.id.order_commodity_redemption_item);
					viewHolder.returnPriceIcon = (ImageView) convertView.findViewById(R.id.order_item_one_product_return_price);
					viewHolder.bigItemIcon = (ImageView) convertView.findViewById(R.id.order_item_product_big_item_icon);
					viewHolder.bigItemMsgView=(TextView) convertView.findViewById(R.id.order_item_product_big_item_msg);
					viewHolder.giveJdIcon=(ImageView) convertView.findViewById(R.id.order_item_one_product_give_jd);
					viewHolder.promotionJdIcon=(ImageView) convertView.findViewById(R.id.order_item_one_product_promotion_jd);
					viewHolder.phoneVipPriceIcon=(ImageView) convertView.findViewById(R.id.order_item_phone_vip_price);
					viewHolder.venderCashBackIcon=(ImageView) convertView.findViewById(R.id.order_item_vender_cash_back);
					viewHolder.internationalBuyIcon = (ImageView) convertView.findViewById(R.id.order_item_international_buy);
					viewHolder.returnMsgView=(TextView) convertView.findViewById(R.id.order_item_product_return_msg);
					viewHolder.promotionIconLayout = (LinearLayout)convertView.findViewById(R.id.order_commodity_item_promotion_icon);
					viewHolder.pullDownImage = (ImageView)convertView.findViewById(R.id.fill_order_commodity_pull_down_img);
					viewHolder.promotionMessageLayout = (LinearLayout)convertView.findViewById(R.id.order_commodity_item_promotion_message);
					viewHolder.leftImage = convertView
							.findViewById(R.id.order_commodity_item_left_image);
					viewHolder.noStockView = convertView
							.findViewById(R.id.order_commodity_item_left_no_stock);
					viewHolder.nameView = (TextView) convertView
							.findViewById(R.id.order_commodity_item_name);
					viewHolder.jdPriceView = (NewPriceTextView) convertView
							.findViewById(R.id.order_commodity_item_jdprice);
					viewHolder.otherStockView = (TextView) convertView
							.findViewById(R.id.order_commodity_item_left_other_stock);
					viewHolder.returnIcon = (ImageView) convertView.findViewById(R.id.order_item_product_return_icon);
					viewHolder.numView = (TextView) convertView
							.findViewById(R.id.order_commodity_item_num);
					viewHolder.colorNameView = (TextView) convertView
							.findViewById(R.id.order_commodity_item_color_name);
					viewHolder.colorValueView = (TextView) convertView
							.findViewById(R.id.order_commodity_item_color_value);
					viewHolder.sizeNameView = (TextView) convertView
							.findViewById(R.id.order_commodity_item_size_name);
					viewHolder.sizeValueView = (TextView) convertView
							.findViewById(R.id.order_commodity_item_size_value);
					viewHolder.colorLayout = (LinearLayout) convertView
							.findViewById(R.id.order_commodity_item_color_layout);
					viewHolder.sizeLayout = (LinearLayout) convertView
							.findViewById(R.id.order_commodity_item_size_layout);

					convertView.setTag(viewHolder);
				} else {
					viewHolder = (CommodityViewHolder) convertView.getTag();
				}

				// A recycled row may still show the last item's stock markers. Both are hidden
				// first, and the stock check further down shows them again only when needed.
				viewHolder.noStockView.setVisibility(View.GONE);
				viewHolder.otherStockView.setVisibility(View.GONE);
				productViewHelper.applyStockColor(viewHolder.nameView,
						commodity.isNoStock(), getResources().getColor(R.color.pd_black_25));
				productViewHelper.applyStockColor(viewHolder.jdPriceView,
						commodity.isNoStock(), getResources().getColor(R.color.order_commodity_txt_price_red));
				productViewHelper.applyStockColor(viewHolder.colorNameView,
						commodity.isNoStock(), getResources().getColor(R.color.order_commodity_txt_color));
				productViewHelper.applyStockColor(viewHolder.colorValueView,
						commodity.isNoStock(), getResources().getColor(R.color.order_commodity_txt_color));
				productViewHelper.applyStockColor(viewHolder.sizeNameView,
						commodity.isNoStock(), getResources().getColor(R.color.order_commodity_txt_color));
				productViewHelper.applyStockColor(viewHolder.sizeValueView,
						commodity.isNoStock(), getResources().getColor(R.color.order_commodity_txt_color));
				productViewHelper.applyStockColor(viewHolder.numView,
						commodity.isNoStock(), getResources().getColor(R.color.order_commodity_txt_grey_dark));
				// Built fresh on every bind and shared by the collapsed icons, the expanded
				// message list and the click listener for this row.
				ArrayList<IconText> iconTexts = new ArrayList<IconText>();
				fillIconTexts(commodity, iconTexts);
				try {
					if(!TextUtils.isEmpty(commodity.getReturnGoodsMsg())){
						viewHolder.returnMsgView.setVisibility(View.VISIBLE);
					
						// the message starts with a 7-char color code, the text begins at index 8
						String returnGoodsMsg =commodity.getReturnGoodsMsg();
						// A message of 8 characters or fewer is not applied here. For a
						// 15-character message whose first 7 characters are "#333333", the text
						// gets that color and shows the 7 characters from index 8; index 7 is
						// never shown. Color.parseColor throws IllegalArgumentException on a bad
						// code. It is caught around that call alone, so the remaining bindings in
						// this try block still run.
						if(!TextUtils.isEmpty(returnGoodsMsg)&&returnGoodsMsg.length()>8){
							String colorStr =returnGoodsMsg.substring(0,7);
							String msgStr =returnGoodsMsg.substring(8);
							try {
								viewHolder.returnMsgView.setTextColor(Color.parseColor(colorStr));
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							}
							viewHolder.returnMsgView.setText(msgStr);
							// The margin is set on the message's parent LinearLayout. It gets 13
							// dp only when the message exactly matches the fixed literal compared
							// next; any other message resets the margin to 0, which clears a
							// margin left by a recycled row.
							LinearLayout iconLayout =(LinearLayout) viewHolder.returnMsgView.getParent();
							LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) iconLayout.getLayoutParams();
						if(msgStr.equals("支持7天无理由退货")){
							params.rightMargin=DPIUtil.dip2px(13);
						}else{
							params.rightMargin=0;
						}
							iconLayout.setLayoutParams(params);
						}
						viewHolder.returnMsgView.setVisibility(View.GONE);
					}
					
					// An empty colour or size value hides the whole block: the layout, the label
					// and the value. When a value is present, the label is shown as the name
					// followed by " : ".
					if (TextUtils.isEmpty(commodity.getColorValue())) {
						viewHolder.colorLayout.setVisibility(View.GONE);
						viewHolder.colorValueView.setVisibility(View.GONE);
						viewHolder.colorNameView.setVisibility(View.GONE);
					} else {
						viewHolder.colorLayout.setVisibility(View.VISIBLE);
						viewHolder.colorValueView.setVisibility(View.VISIBLE);
						viewHolder.colorValueView.setText(commodity
								.getColorValue());
						productViewHelper.bindText(commodity.getColorName()+" : ",
								viewHolder.colorNameView);
					}
					if (TextUtils.isEmpty(commodity.getSizeValue())) {
						viewHolder.sizeLayout.setVisibility(View.GONE);
						viewHolder.sizeValueView.setVisibility(View.GONE);
						viewHolder.sizeNameView.setVisibility(View.GONE);
					} else {
						viewHolder.sizeLayout.setVisibility(View.VISIBLE);
						viewHolder.sizeValueView.setVisibility(View.VISIBLE);
						viewHolder.sizeValueView.setText(commodity
								.getSizeValue());
						productViewHelper.bindText(commodity.getSizeName()+" : ",
								viewHolder.sizeNameView);
					}
					productViewHelper.bindText(commodity.getNum(),
							viewHolder.numView);
					productViewHelper.loadImage(commodity.getImageUrl(),
							(ImageView) viewHolder.leftImage,true);
					productViewHelper.bindText(commodity.getJdPrice(),
							viewHolder.jdPriceView);
					productViewHelper.bindText(commodity.getName(),
							viewHolder.nameView);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Gift lines are added as child views each time. Clearing first stops a recycled
				// row from stacking the previous item's gifts.
				viewHolder.giftLayout.removeAllViews();

				// Iterated without a null check, so a commodity must return a non-null gift list,
				// even if it is empty.
				ArrayList<OrderCommodityGift> gifts = commodity.getGifts();
				viewHolder.giftLayout.setVisibility(View.VISIBLE);
				for (OrderCommodityGift commodityGift : gifts) {

					View giftItem = LayoutInflater.from(OrderCommodityActivity.this).inflate(
							R.layout.commodity_must_gift_item_layout, null);

					TextView mustGiftName = (TextView) giftItem
							.findViewById(R.id.commodity_must_gift_name);
					TextView mustGiftNum = (TextView) giftItem
							.findViewById(R.id.commodity_must_gift_num);
					TextView mustGiftNoStock = (TextView) giftItem
							.findViewById(R.id.commodity_must_gift_no_stock);

					// Type 5 takes the fujian prefix, type 8 the yanbao prefix, and any other type
					// the gift prefix, each put before the gift name.
					if (commodityGift.getType() == 5) {
						mustGiftName.setText(getString(R.string.fujian)
								+ commodityGift.getName());
					} else if (commodityGift.getType() == 8) {
						mustGiftName.setText(getString(R.string.yanbao)
								+ commodityGift.getName());
					} else {
						mustGiftName.setText(getString(R.string.gift)
								+ commodityGift.getName());
					}

					productViewHelper.bindText(commodityGift.getNum(),
							mustGiftNum);
					// An out-of-stock gift swaps its quantity for the no-stock text in the same
					// slot.
					if (commodityGift.isNoStock()) {
						mustGiftNum.setVisibility(View.GONE);
						mustGiftNoStock.setVisibility(View.VISIBLE);
						mustGiftNoStock.setText(getString(R.string.no_stock));
					} else {
						mustGiftNoStock.setVisibility(View.GONE);
					}

					viewHolder.giftLayout.addView(giftItem);
				}

				// Cleared for the same recycling reason as the gift layout. It gets children only
				// when a matching type-16 entry is found below.
				viewHolder.redemptionLayout.removeAllViews();

				String promoId = commodity.getPromoId();
				// Matches order-level gift entries to this item by promoId. Type-16 matches become
				// redemption rows; every other match joins the gift lines after the item's own
				// gifts. An empty promoId skips the scan, and giftList is only touched when
				// promoId is non-empty.
				if (!TextUtils.isEmpty(promoId)) {
					for (OrderCommodity orderCommodity : giftList) {
						if (TextUtils.equals(promoId, orderCommodity.getPromoId())) {
							if (orderCommodity.getType() == 16) {
								viewHolder.redemptionLayout.setVisibility(View.VISIBLE);
								View redemptionItem = LayoutInflater.from(getThisActivity())
										.inflate(R.layout.commodity_redemption_item_layout, null);
								ImageView mustRedemptionImg = (SimpleDraweeView) redemptionItem
										.findViewById(R.id.order_commodity_redemption_item_left_image);
								TextView mustRedemptionName = (TextView) redemptionItem
										.findViewById(R.id.order_commodity_redemption_item_name);
								TextView mustRedemptionTag = (TextView) redemptionItem.findViewById(R.id.order_commodity_redemption_tag);
								TextView mustRedemptionNum = (TextView) redemptionItem
										.findViewById(R.id.order_commodity_redemption_item_num);
								NewPriceTextView mustRedemptionAmt = (NewPriceTextView) redemptionItem
										.findViewById(R.id.order_commodity_redemption_item_jdprice);
								ImageView mustRedemptionNoStockLeft = (ImageView) redemptionItem
										.findViewById(R.id.order_commodity_redemption_item_left_no_stock);
								productViewHelper.loadImage(
										orderCommodity.getImageUrl(), mustRedemptionImg,
										true);
								// A missing redemption item shows the no-stock overlay, dims its
								// image, and greys its name, quantity and price.
								if (orderCommodity.isNoStock()) {
									mustRedemptionNoStockLeft
											.setVisibility(View.VISIBLE);
									mustRedemptionImg.setAlpha(100);
									mustRedemptionName
											.setTextColor(getResources().getColor(
													R.color.color_bfbfbf));
									mustRedemptionNum
											.setTextColor(getResources().getColor(
													R.color.color_bfbfbf));
									mustRedemptionAmt
											.setTextColor(getResources().getColor(
													R.color.color_bfbfbf));
								}

								// When a name exists, the tag text is shown and the name is padded
								// with eight leading spaces. An empty name hides the name view
								// instead.
								if (!TextUtils.isEmpty(orderCommodity.getName())) {
									mustRedemptionTag.setText(getString(R.string.huan_gou));
									mustRedemptionTag.setTextSize(11);
									mustRedemptionTag.setTextColor(getResources().getColor(R.color.order_commodity_txt_price));
									mustRedemptionName.setText("        " + orderCommodity.getName());
								} else {
									mustRedemptionName.setVisibility(View.GONE);
								}
								productViewHelper.bindText(orderCommodity.getNum(),
										mustRedemptionNum);
								productViewHelper.bindText(orderCommodity.getJdPrice(),
										mustRedemptionAmt);
								viewHolder.redemptionLayout.addView(redemptionItem);
							} else {
								View giftItem = LayoutInflater.from(OrderCommodityActivity.this).inflate(
										R.layout.commodity_must_gift_item_layout, null);

								TextView mustGiftName = (TextView) giftItem.findViewById(R.id.commodity_must_gift_name);
								TextView mustGiftNum = (TextView) giftItem.findViewById(R.id.commodity_must_gift_num);
								TextView mustGiftNoStock = (TextView) giftItem.findViewById(R.id.commodity_must_gift_no_stock);

								if (orderCommodity.getType() == 5) {
									mustGiftName.setText(getString(R.string.fujian) + orderCommodity.getName());
								} else if (orderCommodity.getType() == 8) {
									mustGiftName.setText(getString(R.string.yanbao) + orderCommodity.getName());
								} else {
									mustGiftName.setText(getString(R.string.gift) + orderCommodity.getName());
								}

								productViewHelper.bindText(orderCommodity.getNum(), mustGiftNum);
								if (orderCommodity.isNoStock()) {
									mustGiftNum.setVisibility(View.GONE);
									mustGiftNoStock.setVisibility(View.VISIBLE);
									mustGiftNoStock.setText(getString(R.string.no_stock));
								} else {
									mustGiftNoStock.setVisibility(View.GONE);
								}

								viewHolder.giftLayout.addView(giftItem);
							}
						}
					}
				}

				// A stock status of "-" leaves both stock markers hidden. Otherwise an
				// out-of-stock item shows the overlay at half alpha. An in-stock item at full
				// alpha shows its status text only when it differs from the literal compared here.
				if (!TextUtils.equals(commodity.getStockStatus(), "-")) {
					if (commodity.isNoStock()) {
						viewHolder.noStockView.setVisibility(View.VISIBLE);
						viewHolder.leftImage.setAlpha(0.5f);
					} else {
						viewHolder.noStockView.setVisibility(View.GONE);
						viewHolder.leftImage.setAlpha(1f);
						if (!TextUtils.equals(commodity.getStockStatus(), "现货")) {
							viewHolder.otherStockView.setVisibility(View.VISIBLE);
							viewHolder.otherStockView.setText(commodity.getStockStatus());
						}
					}
				}
				// Binds the collapsed or expanded promotion area first. The listener then gets the
				// same holder and icon list, so it can redraw this row in the other state.
				bindCommodityIcons(viewHolder, commodity, iconTexts);
				viewHolder.promotionIconLayout.setTag(true);
				viewHolder.promotionIconLayout.setOnClickListener(new CommodityClickListener(this, commodity, viewHolder, iconTexts));
			} else {
				// Element 0 of a group is the suit header. Its price and quantity fill the header,
				// and the loop below starts at index 1.
				final ArrayList<OrderCommodity> group = suitGroups
						.get(position - mainCount);
				SuitViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new SuitViewHolder();
					convertView = LayoutInflater.from(getThisActivity())
							.inflate(R.layout.commodity_suit_item_layout, null);
					viewHolder.suitLayout = (LinearLayout) convertView
							.findViewById(R.id.order_commodity_suit_item);
					viewHolder.suitTagView = (TextView) convertView
							.findViewById(R.id.suit_tag);
					viewHolder.suitPriceView = (NewPriceTextView) convertView
							.findViewById(R.id.suit_price);
					viewHolder.suitNumView = (TextView) convertView
							.findViewById(R.id.suit_num);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (SuitViewHolder) convertView.getTag();
				}

				viewHolder.suitTagView.setText(getString(R.string.suit));
				viewHolder.suitTagView.setTextColor(getResources().getColor(R.color.order_commodity_txt_price));
				String suitPrice = group.get(0).getJdPrice();
				viewHolder.suitPriceView.setText(suitPrice);
				viewHolder.suitNumView.setText(group.get(0).getNum());

				// Suit content is rebuilt from fresh inflations on every bind. Clearing first
				// drops the previous group's items from a recycled row.
				viewHolder.suitLayout.removeAllViews();
				for (int i = 1; i < group.size(); i++) {
					OrderCommodity commodity = group.get(i);
					// Only main-SKU entries start a new item block. Non-main entries are drawn by
					// the inner loop under the main SKU before them, and the outer loop skips
					// them.
					if (commodity.isMainSku()) {

						View suitItem = LayoutInflater.from(getThisActivity()).inflate(
								R.layout.commodity_suit_item_layout_content,
								null);

						ImageView mustSuitContentLeftImage = (SimpleDraweeView) suitItem
								.findViewById(R.id.order_commodity_suit_item_left_image);
						TextView mustSuitContentName = (TextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_name);
						NewPriceTextView mustSuitContentJdPrice = (NewPriceTextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_jdprice);
						TextView mustSuitContentNum = (TextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_num);
						LinearLayout mustSuitContentColorLayout = (LinearLayout) suitItem
								.findViewById(R.id.order_commodity_suit_item_color_layout);
						LinearLayout mustSuitContentSizeLayout = (LinearLayout) suitItem
								.findViewById(R.id.order_commodity_suit_item_size_layout);
						TextView mustSuitContentColorName = (TextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_color_name);
						TextView mustSuitContentColorValue = (TextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_color_value);
						TextView mustSuitContentSizeName = (TextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_size_name);
						TextView mustSuitContentSizeValue = (TextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_size_value);
						LinearLayout mustSuitGiftContent = (LinearLayout) suitItem
								.findViewById(R.id.order_commodity_suit_gift_item);

						ImageView mustSuitContentNoStockLeft = (ImageView) suitItem
								.findViewById(R.id.order_commodity_suit_item_left_no_stock);

						TextView mustSuitContentOtherStockLeft = (TextView) suitItem
								.findViewById(R.id.order_commodity_suit_item_left_other_stock);

						productViewHelper.applyStockColor(mustSuitContentName,
								commodity.isNoStock(),
								getResources().getColor(R.color.pd_black_25));
						productViewHelper.applyStockColor(mustSuitContentJdPrice,
								commodity.isNoStock(),
								getResources().getColor(R.color.order_commodity_txt_price_red));
						productViewHelper.applyStockColor(mustSuitContentColorName,
								commodity.isNoStock(),
								getResources().getColor(R.color.order_commodity_txt_color));
						productViewHelper.applyStockColor(mustSuitContentColorValue,
								commodity.isNoStock(),
								getResources().getColor(R.color.order_commodity_txt_color));
						productViewHelper.applyStockColor(mustSuitContentSizeName,
								commodity.isNoStock(),
								getResources().getColor(R.color.order_commodity_txt_color));
						productViewHelper.applyStockColor(mustSuitContentSizeValue,
								commodity.isNoStock(),
								getResources().getColor(R.color.order_commodity_txt_color));
						productViewHelper.applyStockColor(mustSuitContentNum,
								commodity.isNoStock(),
								getResources().getColor(R.color.order_commodity_txt_grey_dark));

						// Suit items are inflated fresh, so views need no reset here. The status
						// text appears only for a non-empty status that differs from the fixed
						// literal.
						if (commodity.isNoStock()) {
							mustSuitContentNoStockLeft
									.setVisibility(View.VISIBLE);
							mustSuitContentLeftImage.setAlpha(0.5f);
						} else {
							mustSuitContentNoStockLeft.setVisibility(View.GONE);
							mustSuitContentLeftImage.setAlpha(1f);
							if(!TextUtils.isEmpty(commodity.getStockStatus())){
								if(!TextUtils.equals(commodity.getStockStatus(), "现货")){
									mustSuitContentOtherStockLeft.setVisibility(View.VISIBLE);
									mustSuitContentOtherStockLeft.setText(commodity.getStockStatus());
								}
							}
						}

						ArrayList<IconText> iconTexts = new ArrayList<IconText>();
						fillIconTexts(commodity, iconTexts);

						productViewHelper.loadImage(commodity.getImageUrl(),
								mustSuitContentLeftImage,true);
						productViewHelper.bindText(commodity.getName(), 
								mustSuitContentName);
						productViewHelper.bindText(commodity.getNum(),
								mustSuitContentNum);
						productViewHelper.bindText(commodity.getJdPrice(),
								mustSuitContentJdPrice);
						if (TextUtils.isEmpty(commodity.getColorValue())) {
							mustSuitContentColorLayout.setVisibility(View.GONE);
							mustSuitContentColorValue.setVisibility(View.GONE);
							mustSuitContentColorName.setVisibility(View.GONE);
						} else {
							mustSuitContentColorLayout
									.setVisibility(View.VISIBLE);
							mustSuitContentColorValue
									.setVisibility(View.VISIBLE);
							mustSuitContentColorValue.setText(commodity
									.getColorValue());
							productViewHelper.bindText(commodity.getColorName()+" : ",
									mustSuitContentColorName);
						}
						if (TextUtils.isEmpty(commodity.getSizeValue())) {
							mustSuitContentSizeLayout.setVisibility(View.GONE);
							mustSuitContentSizeValue.setVisibility(View.GONE);
							mustSuitContentSizeName.setVisibility(View.GONE);
						} else {
							mustSuitContentSizeLayout
									.setVisibility(View.VISIBLE);
							mustSuitContentSizeValue
									.setVisibility(View.VISIBLE);
							mustSuitContentSizeValue.setText(commodity
									.getSizeValue());
							productViewHelper.bindText(commodity.getSizeName()+" : ",
									mustSuitContentSizeName);
						}

						// As in the main row, the gift list is iterated without a null check, and
						// the same type-based prefixes apply.
						ArrayList<OrderCommodityGift> gifts = commodity
								.getGifts();
						mustSuitGiftContent.setVisibility(View.VISIBLE);
						for (OrderCommodityGift commodityGift : gifts) {

							View giftItem = LayoutInflater.from(getThisActivity())
									.inflate(R.layout.commodity_must_gift_item_layout,
											null);

							TextView mustGiftName = (TextView) giftItem
									.findViewById(R.id.commodity_must_gift_name);
							TextView mustGiftNum = (TextView) giftItem
									.findViewById(R.id.commodity_must_gift_num);
							TextView mustGiftNoStock = (TextView) giftItem
									.findViewById(R.id.commodity_must_gift_no_stock);

							if (commodityGift.getType() == 5) {
								mustGiftName.setText(getString(R.string.fujian)
										+ commodityGift.getName());
							} else if (commodityGift.getType() == 8) {
								mustGiftName.setText(getString(R.string.yanbao)
										+ commodityGift.getName());
							} else {
								mustGiftName.setText(getString(R.string.gift)
										+ commodityGift.getName());
							}

							productViewHelper.bindText(commodityGift.getNum(),
									mustGiftNum);

							if (commodityGift.isNoStock()) {
								mustGiftNum.setVisibility(View.GONE);
								mustGiftNoStock.setVisibility(View.VISIBLE);
								mustGiftNoStock
										.setText(getString(R.string.no_stock));
							} else {
								mustGiftNoStock.setVisibility(View.GONE);
							}

							mustSuitGiftContent.addView(giftItem);
						}

						// entries following a main SKU up to the next main SKU belong to it
						for (int j = i + 1; j < group.size(); j++) {

							if (!group.get(j).isMainSku()) {

								View giftItem = LayoutInflater.from(getThisActivity())
										.inflate(
												R.layout.commodity_must_gift_item_layout,
												null);

								TextView mustGiftName = (TextView) giftItem
										.findViewById(R.id.commodity_must_gift_name);
								TextView mustGiftNum = (TextView) giftItem
										.findViewById(R.id.commodity_must_gift_num);
								TextView mustGiftNoStock = (TextView) giftItem
										.findViewById(R.id.commodity_must_gift_no_stock);

								if (group.get(j).getType() == 5) {
									mustGiftName.setText(getString(R.string.fujian)
											+ group.get(j).getName());
								} else if (group.get(j).getType() == 8) {
									mustGiftName.setText(getString(R.string.yanbao)
											+ group.get(j).getName());
								} else {
									mustGiftName.setText(getString(R.string.gift)
											+ group.get(j).getName());
								}

								productViewHelper.bindText(group.get(j).getNum(),
										mustGiftNum);
								if (group.get(j).isNoStock()) {
									mustGiftNum.setVisibility(View.GONE);
									mustGiftNoStock.setVisibility(View.VISIBLE);
									mustGiftNoStock.setText(getString(R.string.no_stock));
								} else {
									mustGiftNoStock.setVisibility(View.GONE);
								}

								mustSuitGiftContent.addView(giftItem);
							} else {
								// Example group [header, A, g1, g2, B, g3] where A and B are main
								// SKUs. At i=1 the inner loop draws g1 and g2, meets B at j=4 and
								// sets i=3. The outer i++ then lands on B, and g3 goes under B.
								i = j - 1;
								break;
							}
						}
						viewHolder.suitLayout.addView(suitItem);
						// Icons are bound after the item joins the suit layout, using the icon
						// list built for this item alone.
						LinearLayout promotionLayout = (LinearLayout)suitItem.findViewById(R.id.order_commodity_suit_item_promotion_icon);
						bindSuitItemIcons(suitItem, promotionLayout, commodity, iconTexts);
						promotionLayout.setOnClickListener(new SuitPromotionClickListener(this, commodity, suitItem, promotionLayout, iconTexts));
					}

				}
			}
			return convertView;
		}
		
		/**
		 * Same two-state logic as bindCommodityIcons, but every view is looked up by id on the
		 * freshly inflated suit item instead of taken from a holder.
		 */
		final void bindSuitItemIcons(View suitItem,LinearLayout promotionLayout,OrderCommodity commodity,List<IconText> iconTexts){
			ImageView retrunPrice = (SimpleDraweeView)suitItem.findViewById(R.id.order_item_suit_product_return_price);
			ImageView bigIcon = (SimpleDraweeView)suitItem.findViewById(R.id.order_item_suit_product_big_item_icon);
			TextView bigMsg=(TextView) suitItem.findViewById(R.id.order_item_suit_product_big_item_msg);
			ImageView jdBean = (SimpleDraweeView)suitItem.findViewById(R.id.order_item_suit_product_give_jd);
			ImageView jdBeanPromotion=(SimpleDraweeView) suitItem.findViewById(R.id.order_item_suit_product_promotion_jd);
			ImageView vipPrice =(SimpleDraweeView) suitItem.findViewById(R.id.order_item_suit_phone_vip_price);
			ImageView venderCashBack=(SimpleDraweeView) suitItem.findViewById(R.id.order_item_suit_vender_cash_back);
			ImageView internationalBuy = (SimpleDraweeView) suitItem.findViewById(R.id.order_item_suit_international_buy);
			TextView returnMsg=(TextView) suitItem.findViewById(R.id.order_item_suit_product_return_msg);
			ImageView returnIcon = (SimpleDraweeView) suitItem.findViewById(R.id.order_item_suit_product_return_icon);
			ImageView mPullDown =(ImageView) suitItem.findViewById(R.id.order_item_suit_commodity_pull_down_img);
			LinearLayout promotionMessageLayout=(LinearLayout) suitItem.findViewById(R.id.order_commodity_suit_item_promotion_message);
			// Expanded state: all small icons are hidden, the return-goods icon and message are
			// shown, and the message area is refilled. The pack-up arrow appears only when there
			// is at least one icon entry.
			if(commodity.isOpen){
				if(iconTexts.size() > 0){
					mPullDown.setImageDrawable(getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
					mPullDown.setVisibility(View.VISIBLE);
				}
				promotionMessageLayout.setVisibility(View.VISIBLE);
				jdBean.setVisibility(View.GONE);
				retrunPrice.setVisibility(View.GONE);
				jdBeanPromotion.setVisibility(View.GONE);
				vipPrice.setVisibility(View.GONE);
				venderCashBack.setVisibility(View.GONE);
				internationalBuy.setVisibility(View.GONE);
				bigIcon.setVisibility(View.GONE);
				
				promotionMessageLayout.removeAllViews();
				returnIcon.setVisibility(View.VISIBLE);
				returnMsg.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(commodity.getReturnGoodsIcon(), returnIcon);
				
				if(!TextUtils.isEmpty(commodity.getReturnGoodsMsg())){
					returnMsg.setVisibility(View.VISIBLE);
				
					String returnGoodsMsg =commodity.getReturnGoodsMsg();
					// Same colour-and-text split as in getView. Here Color.parseColor is not
					// wrapped in a try, so an invalid colour code throws out of this method.
					if(!TextUtils.isEmpty(returnGoodsMsg)&&returnGoodsMsg.length()>8){
						String colorStr =returnGoodsMsg.substring(0,7);
						String msgStr =returnGoodsMsg.substring(8);
						returnMsg.setTextColor(Color.parseColor(colorStr));
						returnMsg.setText(msgStr);
					}
					
				}
				
				fillIconLayout(iconTexts, promotionMessageLayout);
			}else{
				// Collapsed and clickable when the return-goods icon is empty, the item is an
				// overseas purchase, or any promotion icon is present. Example: only a
				// return-goods icon and not overseas falls to the else branch, which shows just
				// that icon and its message and makes the strip not clickable.
				if (TextUtils.isEmpty(commodity.getReturnGoodsIcon()) || commodity.isOverseaPurchase()||!TextUtils.isEmpty(commodity.getBigItemInstallIcon())||
					!TextUtils.isEmpty(commodity.getJDBeanPromotionIcon())||!TextUtils.isEmpty(commodity.getPhoneExclusiveIcon())||
					!TextUtils.isEmpty(commodity.getRePriceIcon())||!TextUtils.isEmpty(commodity.getVenderCashBackIcon())||!TextUtils.isEmpty(commodity.getReJdBeanIcon())) {
					promotionLayout.setClickable(true);
					if(commodity.isBigItem()){
						bigMsg.setVisibility(View.GONE);
						productViewHelper.loadImage(commodity.getBigItemInstallIcon(), bigIcon, false);
					}
					productViewHelper.loadImage(commodity.getReturnGoodsIcon(), returnIcon, false);
					productViewHelper.loadImage(commodity.getRePriceIcon(), retrunPrice, false);
					productViewHelper.loadImage(commodity.getReJdBeanIcon(), jdBean, false);
					productViewHelper.loadImage(commodity.getJDBeanPromotionIcon(), jdBeanPromotion, false);
					productViewHelper.loadImage(commodity.getPhoneExclusiveIcon(), vipPrice, false);
					productViewHelper.loadImage(commodity.getVenderCashBackIcon(), venderCashBack, false);
					if(commodity.isOverseaPurchase()){
						internationalBuy.setVisibility(View.VISIBLE);
					}else{
						internationalBuy.setVisibility(View.GONE);
					}
					returnMsg.setVisibility(View.GONE);
					bigMsg.setVisibility(View.GONE);
					mPullDown.setVisibility(View.VISIBLE);
					mPullDown.setImageDrawable(getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
				}else{
					promotionLayout.setClickable(false);
					returnIcon.setVisibility(View.VISIBLE);
					JDImageUtils.displayImage(commodity.getReturnGoodsIcon(), returnIcon, new JDDisplayImageOptions().isScale(false));
						bigIcon.setVisibility(View.GONE);
						bigMsg.setVisibility(View.GONE);
						jdBean.setVisibility(View.GONE);
						retrunPrice.setVisibility(View.GONE);
						jdBeanPromotion.setVisibility(View.GONE);
						vipPrice.setVisibility(View.GONE);
						venderCashBack.setVisibility(View.GONE);
						internationalBuy.setVisibility(View.GONE);
						mPullDown.setVisibility(View.GONE);
						returnMsg.setVisibility(View.VISIBLE);
						if(!TextUtils.isEmpty(commodity.getReturnGoodsMsg())){
							returnMsg.setVisibility(View.VISIBLE);
						
							String returnGoodsMsg =commodity.getReturnGoodsMsg();
						if(!TextUtils.isEmpty(returnGoodsMsg)&&returnGoodsMsg.length()>8){
							String colorStr =returnGoodsMsg.substring(0,7);
							String msgStr =returnGoodsMsg.substring(8);
							returnMsg.setTextColor(Color.parseColor(colorStr));
							returnMsg.setText(msgStr);
							LinearLayout iconLayout =(LinearLayout) returnMsg.getParent();
						    LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) iconLayout.getLayoutParams();
						    if(msgStr.equals("支持7天无理由退货")){
						    	params.rightMargin=DPIUtil.dip2px(13);
						    }else{
						    	params.rightMargin=0;
						    }
						     iconLayout.setLayoutParams(params);
						  }
							
					}else{
							returnMsg.setVisibility(View.GONE);
				    }
					
				}
				promotionMessageLayout.setVisibility(View.GONE);
			}
			// postInvalidate queues a redraw of the item after its children's visibility changed.
			suitItem.postInvalidate();
		}
		
		/**
		 * Appends entries in a fixed order: re-price, reJdBean, JD bean promotion, phone VIP
		 * price, vendor cash back, then international and big-item entries when flagged. The
		 * expanded layout shows them in this order.
		 */
		private void fillIconTexts(OrderCommodity commodity,List<IconText> iconTexts){
			productViewHelper.addIconText(getString(R.string.re_price)+commodity.getRePrice(), commodity.getRePriceIcon(), iconTexts);
			productViewHelper.addIconText(commodity.getReJdBean(), commodity.getReJdBeanIcon(), iconTexts);
			productViewHelper.addIconText(commodity.getJDBeanPromotion(), commodity.getJDBeanPromotionIcon(), iconTexts);
			productViewHelper.addIconText(getString(R.string.phone_vip_price), commodity.getPhoneExclusiveIcon(), iconTexts);
			productViewHelper.addIconText(commodity.getVenderCashBackMsg(), commodity.getVenderCashBackIcon(), iconTexts);
			if(commodity.isOverseaPurchase()){
				// The international entry passes the same string as both its text and its icon
				// argument.
				productViewHelper.addIconText(getString(R.string.international_msg), getString(R.string.international_msg), iconTexts);
			}
			if(commodity.isBigItem()){
				String bigMsg = commodity.getBigItemInstallMsg();
				// The first 8 characters of the install message are dropped. Example: a
				// 12-character message keeps its last 4; an 8-character one becomes an empty
				// string; a shorter or null message adds no entry.
				if(bigMsg!=null&&bigMsg.length()>=8){
				   bigMsg=bigMsg.substring(8);
					productViewHelper.addIconText(bigMsg, commodity.getBigItemInstallIcon(), iconTexts);
				}
			}
		}
		
		/**
		 * Lays entries out two per line, for ceil(n/2) lines. Example: 5 entries make 5/2 + 5%2 =
		 * 3 lines, and the third binds entry 4 on the left with null on the right. With 0 entries
		 * the layout is only cleared.
		 */
		private void fillIconLayout(List<IconText> iconTexts,LinearLayout promotionLayout){
			int itemCount = iconTexts.size();
			int lineCount = itemCount / 2 + itemCount % 2;
			
			promotionLayout.removeAllViews();
			for (int i = 0; i < lineCount; ++i) {
				View promotionIconItem = LayoutInflater.from(
						getThisActivity()).inflate(
								R.layout.order_commodity_icon_content, null);
				View item1 = promotionIconItem.findViewById(R.id.item1);
				View item2 = promotionIconItem.findViewById(R.id.item2);
				productViewHelper.bindIconItem(item1,
						iconTexts.get(i * 2));
				if ( i * 2 + 1 < itemCount) {
					productViewHelper.bindIconItem(item2,
						iconTexts.get(i * 2 + 1));
				}else{
					productViewHelper.bindIconItem(item2,
							null);
				}

				promotionLayout.addView(promotionIconItem);
			}
		}
		
		/**
		 * 绑定商品促销信息
		 */
		final void bindCommodityIcons(CommodityViewHolder holder, OrderCommodity commodity, List<IconText> iconTexts){

			// Expanded state: the small icons and the big-item views are hidden, the return-goods
			// icon is reloaded, and the message area is rebuilt from iconTexts.
			if (commodity.isOpen) {
				if (iconTexts.size() > 0) {
					holder.pullDownImage.setImageDrawable(getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
					holder.pullDownImage.setVisibility(View.VISIBLE);
				}

				holder.promotionMessageLayout.setVisibility(View.VISIBLE);
				
				holder.giveJdIcon.setVisibility(View.GONE);
				holder.returnPriceIcon.setVisibility(View.GONE);
				holder.promotionJdIcon.setVisibility(View.GONE);
				holder.phoneVipPriceIcon.setVisibility(View.GONE);
				holder.venderCashBackIcon.setVisibility(View.GONE);
				holder.internationalBuyIcon.setVisibility(View.GONE);
				
				holder.promotionMessageLayout.removeAllViews();
				holder.bigItemIcon.setVisibility(View.GONE);
				holder.bigItemMsgView.setVisibility(View.GONE);
				holder.returnIcon.setVisibility(View.VISIBLE);
				JDImageUtils.displayImage(commodity.getReturnGoodsIcon(), holder.returnIcon);
				holder.returnMsgView.setVisibility(View.VISIBLE);
				fillIconLayout(iconTexts, holder.promotionMessageLayout);
			} else {

				// Same collapse test as bindSuitItemIcons. Any promotion icon, an overseas
				// purchase or a missing return-goods icon makes the strip clickable and shows the
				// pull-down arrow.
				if (TextUtils.isEmpty(commodity.getReturnGoodsIcon()) || commodity.isOverseaPurchase()||
					!TextUtils.isEmpty(commodity.getBigItemInstallIcon())||!TextUtils.isEmpty(commodity.getJDBeanPromotionIcon())||
					!TextUtils.isEmpty(commodity.getPhoneExclusiveIcon())||!TextUtils.isEmpty(commodity.getRePriceIcon())||
					!TextUtils.isEmpty(commodity.getVenderCashBackIcon())||!TextUtils.isEmpty(commodity.getReJdBeanIcon())) {
					holder.promotionIconLayout.setClickable(true);

					// The big-item icon is loaded only for big items. In either case its message
					// view stays hidden while the row is collapsed.
					if(commodity.isBigItem()){
						holder.bigItemMsgView.setVisibility(View.GONE);
						productViewHelper.loadImage(commodity.getBigItemInstallIcon(),holder.bigItemIcon, false);
					}
					productViewHelper.loadImage(commodity.getReturnGoodsIcon(), holder.returnIcon, false);
					productViewHelper.loadImage(commodity.getRePriceIcon(),holder.returnPriceIcon,false);
					productViewHelper.loadImage(commodity.getReJdBeanIcon(),holder.giveJdIcon,false);
					productViewHelper.loadImage(commodity.getJDBeanPromotionIcon(),holder.promotionJdIcon,false);
					productViewHelper.loadImage(commodity.getPhoneExclusiveIcon(),holder.phoneVipPriceIcon,false);
					productViewHelper.loadImage(commodity.getVenderCashBackIcon(), holder.venderCashBackIcon, false);
			
					if(commodity.isOverseaPurchase()){
						holder.internationalBuyIcon.setVisibility(View.VISIBLE);
					}else{
						holder.internationalBuyIcon.setVisibility(View.GONE);
					}
					holder.returnMsgView.setVisibility(View.GONE);
					holder.bigItemMsgView.setVisibility(View.GONE);
					holder.pullDownImage.setVisibility(View.VISIBLE);
					holder.pullDownImage.setImageDrawable(getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
				} else {
					// With only a return-goods icon, the strip is not clickable and only that icon
					// and its coloured message stay visible. As in the suit version, the colour
					// parse here is not wrapped in a try.
					holder.promotionIconLayout.setClickable(false);
					holder.returnIcon.setVisibility(View.VISIBLE);
					JDImageUtils.displayImage(commodity.getReturnGoodsIcon(), holder.returnIcon, new JDDisplayImageOptions().isScale(false));
					holder.bigItemIcon.setVisibility(View.GONE);
					holder.bigItemMsgView.setVisibility(View.GONE);
					holder.giveJdIcon.setVisibility(View.GONE);
					holder.returnPriceIcon.setVisibility(View.GONE);
					holder.promotionJdIcon.setVisibility(View.GONE);
					holder.phoneVipPriceIcon.setVisibility(View.GONE);
					holder.venderCashBackIcon.setVisibility(View.GONE);
					holder.internationalBuyIcon.setVisibility(View.GONE);
					holder.pullDownImage.setVisibility(View.GONE);
					holder.returnMsgView.setVisibility(View.VISIBLE);
				
					if(!TextUtils.isEmpty(commodity.getReturnGoodsMsg())){
						holder.returnMsgView.setVisibility(View.VISIBLE);
					
						String returnGoodsMsg =commodity.getReturnGoodsMsg();
					if(!TextUtils.isEmpty(returnGoodsMsg)&&returnGoodsMsg.length()>8){
						String colorStr =returnGoodsMsg.substring(0,7);
						String msgStr =returnGoodsMsg.substring(8);
						holder.returnMsgView.setTextColor(Color.parseColor(colorStr));
						holder.returnMsgView.setText(msgStr);
						LinearLayout iconLayout =(LinearLayout) holder.returnMsgView.getParent();
						LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) iconLayout.getLayoutParams();
					    if(msgStr.equals("支持7天无理由退货")){
					    	params.rightMargin=DPIUtil.dip2px(13);
					    }else{
					    	params.rightMargin=0;
					    }
					    iconLayout.setLayoutParams(params);
					  }
					}else{
						holder.returnMsgView.setVisibility(View.GONE);
				    }
				}
				holder.promotionMessageLayout.setVisibility(View.GONE);
			
				
			}
		}
		
		/**
		 * Caches every view of a main row, looked up once when the row is inflated, so rebinding a
		 * recycled row skips findViewById.
		 */
		final class CommodityViewHolder {
			LinearLayout giftLayout;
			LinearLayout redemptionLayout;
			LinearLayout promotionIconLayout;
			ImageView returnIcon;
			ImageView pullDownImage;
			LinearLayout promotionMessageLayout;
			View leftImage;
			View noStockView;
			TextView nameView;
			NewPriceTextView jdPriceView;
			TextView numView;
			TextView colorNameView;
			TextView colorValueView;
			TextView sizeNameView;
			TextView sizeValueView;
			LinearLayout colorLayout;
			LinearLayout sizeLayout;
			TextView otherStockView;
			ImageView bigItemIcon;
			TextView bigItemMsgView;
			ImageView giveJdIcon;
			ImageView returnPriceIcon;
			ImageView promotionJdIcon;
			ImageView phoneVipPriceIcon;
			ImageView venderCashBackIcon;
			ImageView internationalBuyIcon;
			TextView returnMsgView;
		}

		/**
		 * Holds only the suit header views. The per-item content under suitLayout is inflated
		 * fresh on each bind, so it is not cached here.
		 */
		final class SuitViewHolder {
			LinearLayout suitLayout;
			TextView suitTagView;
			NewPriceTextView suitPriceView;
			TextView suitNumView;
		}

	}
}
