/*
 * Draws the order's price breakdown into the settle container and records flags that the
 * fill-order screen reads back through FillOrderStateProvider. setCurrentOrder and bindGiftView
 * must run before showMoneyInfo, because showMoneyInfo reads the order, the container and the gift
 * checkbox. showMoneyInfo adds one row per labelled price item except the last, which it hands to
 * the callback as the payable total. addSettleView attaches tax, freight and delivery info icons
 * whose listeners call back into this view. Price comparisons use baselines kept in static
 * Constants fields, so those baselines outlive any single instance.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.SettlementDialogFactory;
import com.weltetia.app.mall.settlement.SkuRemoteComparator;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPriceItem;
import com.weltetia.common.entity.ShuiFeiDetail;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.settlement.DeliverySku;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * UI模块：界面价格
 */

public class FillOrderPriceView extends SettlePartBase implements FillOrderStateProvider {
	public static final String TAG = FillOrderPriceView.class.getSimpleName();

	/**
	 * Package-visible because the listener classes read it. showMoneyInfo needs it non-null;
	 * showDeliveryService and showFreightDetail do nothing while it is null.
	 */
	NewCurrentOrder currentOrder;

	/**
	 * Taken from the intent's giftBuy extra. Only when it is true is the gift price switch shown
	 * and wired.
	 */
	private boolean giftbuy;
	/**
	 * Limits the checkbox sync in bindGiftView to the first bind of a gift order.
	 */
	private boolean firstBind =true;
	private View rootView;
	/**
	 * Package-visible so GiftCheckListener can force it off.
	 */
	CheckBox giftCheckBox;
	private View giftPriceView;
	private LinearLayout giftMessageLayout;
	private TextView giftMessageName;
	private LinearLayout settleContainer;

	public FillOrderPriceView(Context context) {
		super(context);
	}

	public void setCurrentOrder(NewCurrentOrder currentOrder) {
		this.currentOrder = currentOrder;
	}

	/**
	 * A null intent keeps the previous giftbuy value. The views are looked up under settleView, so
	 * this must run before showMoneyInfo can draw any rows.
	 */
	public void bindGiftView(Intent intent, View settleView) {
		this.rootView = settleView;
		if (intent != null) {
			giftbuy = intent.getBooleanExtra("giftBuy", false);
		}
		if (giftbuy && firstBind) {
			firstBind = false;
			syncGiftCheck();
		}

		giftMessageLayout = (LinearLayout) rootView.findViewById(R.id.layout_gift_price_message);
		giftPriceView = rootView.findViewById(R.id.fill_order_gift_price_message);
		giftMessageName = (TextView) giftPriceView.findViewById(R.id.fill_order_gift_price_message_name);
		giftCheckBox = (CheckBox) giftPriceView.findViewById(R.id.checkbox_fill_order_gift_price_message_index);
		settleContainer = (LinearLayout) rootView.findViewById(R.id.settle_count);

		// Every bind starts unchecked, so for a gift order isGiftPriceHidden is true right after
		// binding.
		giftCheckBox.setChecked(false);
		if (giftbuy) {
			giftCheckBox.setOnCheckedChangeListener(new GiftCheckListener(this));
			giftMessageName.setText(context.getResources().getString(R.string.show_gift_price_message));

			giftMessageLayout.setVisibility(View.VISIBLE);
		} else {
			giftMessageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hidden only for a gift purchase whose checkbox is bound and unchecked. Non-gift orders
	 * always show prices.
	 */
	@Override
	public boolean isGiftPriceHidden() {
		return giftbuy && giftCheckBox != null && !giftCheckBox.isChecked();
	}

	/**
	 * Checks the box when the order does not ask to hide the gift price. It does nothing until the
	 * checkbox has been looked up.
	 */
	private void syncGiftCheck() {
		if (giftCheckBox != null) {
			giftCheckBox.setChecked(!currentOrder.isGiftBuyHidePrice());// 同步选择框状态
		}
	}

	/**
	 * Items with an empty label are skipped. The last list entry is taken as the payable total:
	 * its value goes to submitPriceValue and it is sent with code 12 instead of getting a row.
	 * Code 14 always follows the loop, and code 13 carries the whole list if the last entry was
	 * null or unlabelled. For example, items [goods, freight, total] give two rows and a code-12
	 * bundle. Nothing happens when the list or the container is null.
	 */
	public void showMoneyInfo() {
		/**
		 * 值是否为空
		 */
		boolean valueIsNull = true;

		ArrayList<NewCurrentOrderPriceItem> prices = currentOrder.getPriceItemList();
		if (prices != null && settleContainer != null) {

			// 移除所有一些消息
			settleContainer.removeAllViews();

			// 只显示有label的消息
			int size = prices.size();
			for (int index = 0; index < size; index++) {
				NewCurrentOrderPriceItem item = prices.get(index);
				if (item != null) {
					String label = item.label;
					if (!TextUtils.isEmpty(label)) {
						String value = item.value;
						String operator = item.operator;
						if (operator == null) operator = "";
						String sign = item.sign;
						if (sign == null) sign = "";
						// 记录商品实际总额
						if (label.equals(currentOrder.getProductPriceMatchChar())) {
							String totalPrice = currentOrder.getNewCurrentOrderVirtualPay().CommodityPrice + "";
							updatePriceDifference(totalPrice);
							Constants.dYTotalPrice = totalPrice;
						}
						if (index == size - 1) {
							if (Log.D) {
								Log.d(TAG, "showMoneyInfoView: 应付总额 -->> " + value);
							}

							submitPriceValue = value;
							Bundle bundle = new Bundle();
							bundle.putSerializable("SubmitPriceWithoutPayable", item);
							getCallbackOrDefault().onBundleResult(12, bundle);

							valueIsNull = false;
						} else {
							addSettleView(settleContainer, label, sign, operator, value, false);
						}
					}
				}
			}

			getCallbackOrDefault().onBundleResult(14, null);

			if (valueIsNull) {
				if (Log.D) {
					Log.d(TAG, "showMoneyInfoView: 找不到 应付总额 -->> ");
				}

				Bundle bundle = new Bundle();
				bundle.putSerializable("SubmitPriceWithPayable", prices);
				getCallbackOrDefault().onBundleResult(13, bundle);
			}

			settleContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 价格增加项 加到list 显示
	 */
	private void addSettleView(ViewGroup view, String label, String sign, String type1, String value1, boolean top) {
		// Nulls become empty strings so the label matches and the "operator value" text never see
		// null. An empty operator leaves a leading space.
		if (label == null) label = "";
		if (type1 == null) type1 = "";
		if (value1 == null) value1 = "";

		RelativeLayout layout = (RelativeLayout) ImageUtil.inflate(R.layout.new_fill_order_settle_view, null);
		TextView signTextView = (TextView) layout.findViewById(R.id.settle_view_name);
		TextView signValueTextView = (TextView) layout.findViewById(R.id.settle_view_money);
		// Values are grey while the gift price is hidden and red otherwise.
		if (isGiftPriceHidden()) {
			signValueTextView.setTextColor(context.getResources().getColor(R.color.c_999999));
		} else {
			signValueTextView.setTextColor(context.getResources().getColor(R.color.c_F23030));
		}
		ImageView signImageView = (ImageView) layout.findViewById(R.id.settle_view_icon);

		signTextView.setText(label);

		TextView orderTypeTextView = (TextView) layout.findViewById(R.id.settle_view_sign);
		if (!TextUtils.isEmpty(sign)) {
			orderTypeTextView.setVisibility(View.VISIBLE);
			orderTypeTextView.setText(sign);
		} else {
			orderTypeTextView.setVisibility(View.GONE);
		}

		// 显示符号
		signValueTextView.setText(type1 + " " + value1);

		/* 处理税费 */
		if (label.equals(currentOrder.getTaxMatchChar())) {
			// Tax row: the info icon appears only when tax details exist, and tapping it goes to
			// GlobalBuyClickListener.
			ArrayList<ShuiFeiDetail> details = currentOrder.getShuiFeiDetails();
			if (details != null && !details.isEmpty()) {
				signImageView.setImageResource(R.drawable.use_jdbean_newrule_explain);
				signImageView.setOnClickListener(new GlobalBuyClickListener(this));
				signImageView.setVisibility(View.VISIBLE);
			} else {
				signImageView.setVisibility(View.GONE);
			}
			/* 处理运费 */
		} else if (label.equals(currentOrder.getYunfeiMatchChar())) {
			// Freight row: freightFlag becomes 1 with details and 0 without. An exposure event is
			// logged each time the icon is shown.
			ArrayList<YunFeiDetail> details = currentOrder.getYunFeiDetails();
			if (details != null && !details.isEmpty()) {
				signImageView.setImageResource(R.drawable.use_jdbean_newrule_explain);
				signImageView.setOnClickListener(new FreightClickListener(this, details));
				FillOrderMtaUtils.onClickEventWithPageId("Neworder_FreightListInfoExpo", "SettleAccounts_OrderNew");
				signImageView.setVisibility(View.VISIBLE);
				freightFlag = 1;
			} else {
				freightFlag = 0;
				signImageView.setVisibility(View.GONE);
			}
			/* 处理配送费 */
		} else if (label.equals(currentOrder.getDeliveryMatchChar())) {
			// The change check runs before recordDeliveryServiceInfo, because it compares against
			// the price and sku services recorded by the previous delivery row.
			updateDeliveryPriceState(value1);
			if (!currentOrder.getDeliveryServiceDetails().isEmpty()) { // 是否显示服务项列表
				signImageView.setImageResource(R.drawable.use_jdbean_newrule_explain);
				signImageView.setOnClickListener(new DeliveryClickListener(this));
				signImageView.setVisibility(View.VISIBLE);
			} else {
				signImageView.setVisibility(View.GONE);
			}

			recordDeliveryServiceInfo(value1, currentOrder.getDeliverySkuList());
		} else {
			signImageView.setVisibility(View.GONE);
		}

		// showMoneyInfo always passes false, so rows keep the price list order.
		if (top) {
			view.addView(layout, 0);
		} else {
			view.addView(layout);
		}
	}

	/**
	 * Order-type text that the click listeners send as an event parameter.
	 */
	final String getOrderSummary() {
		return SettlementTextHelper.getOrderType(currentOrder);
	}

	/**
	 * 展示运费详情
	 */
	public void showFreightDetail() {
		// Sorts each freight item's sku list only when it holds at most getLimitYunfeiSkuOrderNum
		// entries. With a limit of 5, a 6-sku list keeps its order. The cast requires context to
		// be a BaseActivity.
		if (currentOrder != null) {
			ArrayList<YunFeiDetail> freightItems = currentOrder.getYunFeiDetails();
			if (freightItems != null && !freightItems.isEmpty()) {
				for (YunFeiDetail priceItem : freightItems) {
					List skuList = priceItem.getShowSku();
					if (skuList != null) {
						if (!skuList.isEmpty()) {
							int limit = currentOrder.getLimitYunfeiSkuOrderNum();
							if (skuList.size() <= limit) {
								// Created lazily once and reused for all later sorts.
								if (yunFeiSkuComparator == null) {
									yunFeiSkuComparator = new SkuRemoteComparator();
								}
								Collections.sort(skuList, yunFeiSkuComparator);
							}
						}
					}
				}

				Dialog yunFeiDialog = SettlementDialogFactory.createYunFeiDialog((BaseActivity) context, freightItems, currentOrder);
				if (yunFeiDialog != null) {
					yunFeiDialog.show();
				}
			}
		}
	}

	/** 配送费信息 */
	private boolean deliveryPriceChanged; // 配送费是否调整
	/**
	 * Keys and values are skuId and serviceItemId converted to strings, as recorded at the last
	 * delivery row.
	 */
	private HashMap<String, String> skuServiceMap = new HashMap<String, String>(); // 记录sku选择的服务

	/**
	 * Reports a change only when the order has a change message, a previous price other than empty
	 * or "0" was stored, and the call is in the address save flow. In that case it is true if the
	 * prices differ numerically (6 versus 8) or if any sku's service id differs. A parse failure
	 * gives false.
	 */
	private void updateDeliveryPriceState(String newValue) {
		if (TextUtils.isEmpty(currentOrder.getDeliveryChangeMsg())) { // 不存在变化提示
			deliveryPriceChanged = false;

		} else if (TextUtils.isEmpty(Constants.dYDeliveryServiceDetailPrice) || TextUtils.equals(Constants.dYDeliveryServiceDetailPrice, "0")) { // 第一次价格为空或者为0
			deliveryPriceChanged = false;

		} else if (!isAddressSaveFlow()) { // 非地址流程
			deliveryPriceChanged = false;

		} else {
			try {
				// Compared as doubles, so "6" and "6.00" count as equal.
				deliveryPriceChanged = Double.parseDouble(Constants.dYDeliveryServiceDetailPrice) != Double.parseDouble(newValue);

				if (!deliveryPriceChanged) { // 否则每个sku的服务项是否有变化
					for (DeliverySku sku : currentOrder.getDeliverySkuList()) {
						// A sku missing from the map yields null, which never equals the non-null
						// string id, so it counts as a change.
						String chooseServiceItemId = skuServiceMap.get(sku.skuId + ""); // 选择服务项id
						if (!(sku.serviceItemId + "").equals(chooseServiceItemId)) {
							deliveryPriceChanged = true;
							break;
						}
					}
				}

			} catch (Exception e) {
				deliveryPriceChanged = false;
			}
		}
	}

	/**
	 * 判断价格是否增加
	 *
	 * @param newValue
	 *            最新价
	 */
	private boolean priceIncreased;

	/**
	 * True only when the order has an area-change message and both the stored total and newValue
	 * are non-empty and parse. A stored "99" and a new "105.5" give true; equal or lower prices, a
	 * stored "0" and any parse error give false.
	 */
	private void updatePriceDifference(String newValue) {
		if (Log.D) {
			Log.d(TAG, " showPriceDifferentRemind -->> newValue: " + newValue);
		}

		if (TextUtils.isEmpty(currentOrder.getChangeAreaMessage())) { // 不显示价格提示
			priceIncreased = false;

		} else if (TextUtils.isEmpty(Constants.dYTotalPrice) || TextUtils.equals(Constants.dYTotalPrice, "0")) { // 第一次价格为空或者为0
			priceIncreased = false;

		} else if (TextUtils.isEmpty(newValue)) { // 价格为空
			priceIncreased = false;

		} else {
			try {
				double oldPrice = Double.parseDouble(Constants.dYTotalPrice);
				double newPrice = Double.parseDouble(newValue);

				if (newPrice > oldPrice) {
					priceIncreased = true;

				} else {
					priceIncreased = false;
				}

			} catch (Exception e) {
				priceIncreased = false;
			}
		}
	}

	/** 请求配送费用 */
	@SuppressWarnings("static-access")
	final void showDeliveryService() {
		// DeliveryFeeListener fills the fee data into the details and then notifies the callback.
		// The cast requires context to be a BaseActivity.
		if (currentOrder != null) {
			FillOrderController.requestDeliveryFee((BaseActivity) context, currentOrder.getDeliveryServiceDetails(), 1, currentOrder.getNewCurrentOrderAddress(),
					currentOrder.getDeliverySkuList(), new DeliveryFeeListener(this));
		}
	}

	/** 选择配送标准后，保存当前skuid与服务项id关系，退出时比较 */
	private void recordDeliveryServiceInfo(String newPrice, ArrayList<DeliverySku> skus) {
		if (Log.D) {
			Log.d(TAG, "recordDeliveryServiceInfo.newValue-->" + newPrice);
		}

		// Kept in a static field, so the next delivery row compares against it even from a new
		// view instance.
		Constants.dYDeliveryServiceDetailPrice = newPrice;
		// Cleared before refilling so skus removed from the order are forgotten. A duplicate skuId
		// keeps the last service id.
		skuServiceMap.clear();
		for (DeliverySku sku : skus) {
			skuServiceMap.put(sku.skuId + "", sku.serviceItemId + "");
		}
	}

	public boolean isAddressSaveFlow() {
		// Because && binds tighter than ||, this is true for saveConsigneeAddress alone, or for
		// additionalOrder with ex-function saveConsigneeAddress.
		return "saveConsigneeAddress".equals(currentOrder.getFunctionId()) ||
				"additionalOrder".equals(currentOrder.getFunctionId()) && "saveConsigneeAddress".equals(currentOrder.getExfunctionId());
	}

	@Override
	public boolean isDeliveryPriceChanged() {
		return deliveryPriceChanged;
	}

	@Override
	public boolean isPriceIncreased() {
		return priceIncreased;
	}


	/**
	 * Reflects only the most recently drawn freight row.
	 */
	private int freightFlag = 0;

	@Override
	public int getFreightFlag() {
		return freightFlag;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (skuServiceMap != null) {
            skuServiceMap.clear();
        }
    }

	/**
	 * Null until showMoneyInfo finds a labelled last item. A later call without one keeps the
	 * earlier value.
	 */
	private String submitPriceValue;

    @Override
    public String getSubmitPriceValue() {
        return submitPriceValue;
    }

	/** 运费明细 */
	public SkuRemoteComparator yunFeiSkuComparator;
}
