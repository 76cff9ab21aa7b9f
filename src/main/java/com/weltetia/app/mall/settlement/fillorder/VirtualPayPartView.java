/*
 * Fills the virtual-payment block of the order form (coupon, gift card, balance and bean rows)
 * from a NewCurrentOrder. bindView must run first: it finds every child view and attaches
 * listeners that keep a reference to this part and read its package-visible fields at event time.
 * updateOrder then stores the order, refreshes each row and hides the whole block when all four
 * rows are forbidden. Some refreshes write back to the order, clearing use flags for hidden rows
 * or when no payment password is set. The ShipPayInfo getters report the cached available counts
 * and "0"/"1" discount flags.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.OrderNoticeListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.JDUseRule;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPayWaysItem;
import com.weltetia.common.entity.UsedBalance;
import com.weltetia.common.entity.UsedJdbean;
import com.weltetia.common.entity.UserInfoJDBeanEntity;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.CalculationUtil;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class VirtualPayPartView extends SettlePartBase implements ShipPayInfo{

	/**
	 * Shared with the listeners in this package; it is null until updateOrder runs, and the
	 * listeners return early while it is null.
	 */
	NewCurrentOrder order;
	private LinearLayout balanceLayout, jdBeanLayout;
	private RelativeLayout jdBeanEditLayout, jdBeanUseLayout, jdBeanNewRuleLayout;
	private TextView jdBeanNameText, jdBeanContentText, jdBeanEditText, jdBeanDeductionText;

	/**
	 * Package-visible so JdBeanCheckedListener can revert a check it rejects.
	 */
	CheckBox jdBeanCheckBox;

	//京豆自定义title
	private LinearLayout jdBeanExplainLayout;

	private TextView jdBeanEditNewRuleText;
	private LinearLayout jdBeanEditNewRuleLayout;
	private TextView jdBeanNewRuleDeductionText;
	private LinearLayout jdBeanNewRuleExplainLayout;

	/**
	 * Becomes true at the end of the first successful showJdBeanView; until then the checkbox
	 * listener only records the choice on the order.
	 */
	boolean jdBeanLoaded;
	private TextView balanceNameText, balanceContentText;
	CheckBox balanceCheckBox;
	private View balanceLine;
	/**
	 * Becomes true once showBalanceView finishes without an exception.
	 */
	boolean balanceLoaded;
	private ImageView jdCardImage;

	private TextView jdCardNameText, jdCardCountText, jdCardUsedText;
    private LinearLayout jdCardLayout,couponLayout;
    private View jdCardLine, couponLine;
	private TextView couponNameText,couponCountText,couponUsedText,couponErrorTipsText;
	/**
	 * Cached by showCouponView and returned by getPayTypeId.
	 */
	private int couponAvailableNum = 0;
	/**
	 * Cached by showJdCardView on every refresh where gift cards are allowed, and returned by
	 * getShipTypeId.
	 */
	int jdCardAvailableNum = 0;

	private View couponErrorLayout;
	private OrderNoticeListener noticeView;

	/**
	 * Root of the whole block, shown or hidden by updateRootVisibility.
	 */
	private View rootView;

	public VirtualPayPartView(Context context) {
		super(context);
	}

	public void bindView(Intent launcIntent,View root){
		rootView = root;
        // init all views
        couponLayout = (LinearLayout)root.findViewById(R.id.layout_coupon);
        jdCardLayout = (LinearLayout)root.findViewById(R.id.layout_jdcard);
        balanceLayout = (LinearLayout)root.findViewById(R.id.layout_balance);
		jdBeanLayout = (LinearLayout)root.findViewById(R.id.layout_jdbean);
		// The bean and balance rows use the same child ids, so each child is looked up inside its
		// own row layout rather than in root.
		jdBeanNameText = (TextView) jdBeanLayout.findViewById(R.id.fill_order_virtual_name);
		jdBeanContentText = (TextView) jdBeanLayout.findViewById(R.id.fill_order_content);
		// When DPIUtil reports a width below 720, the bean content text is set to the px2sp value
		// of 16.
		if(DPIUtil.getWidth() < 720){
			jdBeanContentText.setTextSize(DPIUtil.px2sp(JdSdk.getInstance().getApplication(), 16));
		}
		jdBeanCheckBox = (CheckBox) jdBeanLayout.findViewById(R.id.checkbox_fill_order_virtual_index);
		//-------------------------- 京豆自定义文案 ---------------------------
		jdBeanExplainLayout = (LinearLayout) jdBeanLayout.findViewById(R.id.jdbean_newrule_explain);
		jdBeanEditNewRuleText = (TextView) jdBeanLayout.findViewById(R.id.fill_order_use_jdbean_edit_newRule);
		jdBeanEditNewRuleLayout = (LinearLayout) jdBeanLayout.findViewById(R.id.layout_use_jdbean_edit_newRule);
		jdBeanNewRuleDeductionText = (TextView) jdBeanLayout.findViewById(R.id.use_jdbean_newRule_deduction);
		jdBeanNewRuleExplainLayout = (LinearLayout) jdBeanLayout.findViewById(R.id.use_jdbean_newrule_explain);
		//--------------------------------------------------------------


		jdBeanEditLayout = (RelativeLayout) jdBeanLayout.findViewById(R.id.fill_order_edit_jdbean);
		jdBeanEditText = (TextView) jdBeanLayout.findViewById(R.id.fill_order_use_jdbean_edit);
		jdBeanDeductionText = (TextView) jdBeanLayout.findViewById(R.id.use_jdbean_deduction);
		jdBeanUseLayout = (RelativeLayout) jdBeanLayout.findViewById(R.id.fill_order_use_jdbean);
		jdBeanNewRuleLayout = (RelativeLayout) jdBeanLayout.findViewById(R.id.fill_order_use_jdbean_newRule);

		balanceNameText = (TextView) balanceLayout.findViewById(R.id.fill_order_virtual_name);
		balanceContentText = (TextView) balanceLayout.findViewById(R.id.fill_order_content);
		balanceCheckBox = (CheckBox) balanceLayout.findViewById(R.id.checkbox_fill_order_virtual_index);
		balanceLine = balanceLayout.findViewById(R.id.fill_order_line);

        jdCardImage = (ImageView) jdCardLayout.findViewById(R.id.coupon_or_card_img);
        jdCardNameText = (TextView) jdCardLayout.findViewById(R.id.fill_order_virtual_name);
        jdCardCountText = (TextView) jdCardLayout.findViewById(R.id.fill_order_virtual_count);
        jdCardUsedText = (TextView) jdCardLayout.findViewById(R.id.fill_order_virtual_used);
        jdCardLine = jdCardLayout.findViewById(R.id.fill_order_line);

        couponNameText = (TextView) couponLayout.findViewById(R.id.fill_order_virtual_name);
        couponCountText = (TextView) couponLayout.findViewById(R.id.fill_order_virtual_count);
        couponUsedText = (TextView) couponLayout.findViewById(R.id.fill_order_virtual_used);
        couponLine = couponLayout.findViewById(R.id.fill_order_line);
		couponErrorTipsText = ((TextView)root.findViewById(R.id.fill_order_coupon_exption_tips));
		couponErrorLayout = root.findViewById(R.id.fill_order_coupon_exption_layout);

        // Listeners are attached last, after every field they read has been assigned.
        bindListeners();
	}

	/**
	 * Each listener is built with this part and reads its fields only when fired, so it sees
	 * whatever order the latest updateOrder stored.
	 */
	private void bindListeners(){
		// 京豆
		jdBeanCheckBox.setOnCheckedChangeListener(new JdBeanCheckedListener(this));

		jdBeanEditNewRuleLayout.setOnClickListener(new JdBeanSelectClickListener(this));
		jdBeanNewRuleExplainLayout.setOnClickListener(new JdBeanOffYesListener(this));
		jdBeanExplainLayout.setOnClickListener(new JdBeanOffNoListener(this));

		jdBeanEditText.setOnTouchListener(new SettleTouchListener(this));
		jdBeanEditText.setOnClickListener(new JdBeanEditClickListener(this));

		//余额
		balanceCheckBox.setOnCheckedChangeListener(new BalanceCheckedListener(this));
        jdCardLayout.setOnClickListener(new JdCardClickListener(this));
		//优惠券
		couponLayout.setOnClickListener(new CouponClickListener(this));
	}


    public void updateOrder(NewCurrentOrder order) {
		// Each show method catches its own exceptions, so a failure in one row leaves the others
		// refreshed. With a null order, every show method fails inside its own try and
		// updateRootVisibility hides the block.
		this.order = order;
		showCouponView();
		showJdCardView();
		showBalanceView();
		showJdBeanView();
		updateRootVisibility();
	}

	public void setNoticeView(OrderNoticeListener view) {
		this.noticeView = view;
	}

	/**
	 * Setting the checkbox here fires JdBeanCheckedListener; on the first pass jdBeanLoaded is
	 * still false, so the listener does not report the count.
	 */
	private void showJdBeanView() {
		try{
			UsedJdbean jdbean = order.getCurrJdbean();
			// A missing or forbidden bean entry hides the row and clears the order's use flag to
			// match.
			if(jdbean == null || order.getForbidJdBean()){
				jdBeanLayout.setVisibility(View.GONE);
				order.setIsUseJdBean(false);
			}else{
				jdBeanLayout.setVisibility(View.VISIBLE);
				// Without a payment password the use flag is forced off, although the row stays
				// visible.
				if(!order.getIsOpenPaymentPassword()){
					order.setIsUseJdBean(false);
				}
				jdBeanNameText.setText(R.string.jing_dou_item_text);
				String name = jdbean.jdbeanName;
				if (!TextUtils.isEmpty(name)) {
					jdBeanContentText.setText(name);
				}
				// A value of 1 selects the new-rule layout, where the checkbox shows only if
				// getIsShowJdbean holds and the explain layout takes its place otherwise. Any
				// other value uses the old layout with the checkbox always visible.
				if(order.getIsNewJDBeanRule() == 1){
					jdBeanCheckBox.setChecked(jdbean.getIsUseJdbean());
					if(jdbean.getIsShowJdbean()){
						jdBeanCheckBox.setVisibility(View.VISIBLE);
						jdBeanExplainLayout.setVisibility(View.GONE);
					}else{
						jdBeanCheckBox.setVisibility(View.GONE);
						jdBeanExplainLayout.setVisibility(View.VISIBLE);
					}
					//自定义文案
					jdBeanNewRuleLayout.setVisibility(View.VISIBLE);
					jdBeanUseLayout.setVisibility(View.GONE);
					showJdBeanNewRuleEdit(jdbean);
				} else {
					jdBeanNewRuleLayout.setVisibility(View.GONE);
					jdBeanUseLayout.setVisibility(View.VISIBLE);
					jdBeanCheckBox.setChecked(jdbean.getIsUseJdbean());
					jdBeanCheckBox.setVisibility(View.VISIBLE);
					jdBeanExplainLayout.setVisibility(View.GONE);
					showJdBeanEdit(jdbean);
				}
				String noticeMessage = order.getJdBeanRealNameMessage();

				// Missing user info counts as real-name, which suppresses the notice.
				UserInfoJDBeanEntity userinfo = order.getUserInfo();
				boolean isrealName = true;
				if(userinfo != null){
					isrealName = userinfo.isRealName();
				}
				// The notice is shown only if none is already showing, a message exists, the total
				// bean count reaches order.jdBeanLimit and the user is not real-name.
				if(!noticeView.isShowNoticeView() && !TextUtils.isEmpty(noticeMessage) && jdbean.getTotalJdBeanCount() >= order.jdBeanLimit && !isrealName){
					noticeView.showNoticeView(order, "jdBeanRealNameMessage");
				}
			}
			// Set even when the row is hidden; an exception above leaves it false.
			jdBeanLoaded = true;
		}catch(Exception e){
			if(Log.D){
				Log.d("VirtualPayPartView", "showJdbeanView.Exception-->" + e.getMessage());
			}
		}
	}

	/**
	 * 显示老规则下可以编辑的京豆数量及抵扣金额
	 */
	private void showJdBeanEdit(UsedJdbean jdbean) {
		// The deduction is the count divided by 100; a count of 300 shows "300" beans and a
		// deduction formatted from 3.
		if(jdbean.getIsShowJdbean() && jdbean.useJdBeanCount > 0){
			jdBeanEditText.setText(DecimalFormatUtils.format(jdbean.useJdBeanCount, "#"));
			jdBeanDeductionText.setText("¥" + DecimalFormatUtils.format(jdbean.useJdBeanCount / 100));
			jdBeanEditLayout.setVisibility(View.VISIBLE);
		}else{
			jdBeanEditLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same display as showJdBeanEdit, but gated on getIsUseJdbean instead of getIsShowJdbean.
	 */
	private void showJdBeanNewRuleEdit(UsedJdbean jdbean) {
		if(jdbean.getIsUseJdbean() && jdbean.useJdBeanCount > 0){
			jdBeanEditNewRuleText.setText(DecimalFormatUtils.format(jdbean.useJdBeanCount, "#"));
			jdBeanNewRuleDeductionText.setText("¥" + DecimalFormatUtils.format(jdbean.useJdBeanCount / 100));
			jdBeanEditNewRuleLayout.setVisibility(View.VISIBLE);
		}else{
			jdBeanEditNewRuleLayout.setVisibility(View.GONE);
		}
	}

	private void showBalanceView() {
		try{
			UsedBalance balance = order.getCurrBalance();
            // The row shows only with a balance entry that allows showing and is not forbidden.
            if (balance != null && balance.isShowBanance() && !order.getForbidBalance()) {
            		balanceLayout.setVisibility(View.VISIBLE);
					// Clearing the flag before setChecked below makes the checkbox appear
					// unchecked when no payment password is set.
					if(!order.getIsOpenPaymentPassword()){
	                	balance.IsUseBalance = false;
					}
                    balanceNameText.setText(context.getResources().getString(R.string.balance_item_text));
                	// Uses the same condition under which showJdBeanView hides the bean row.
                	if(order.getForbidJdBean() || order.getCurrJdbean() == null){// 京豆禁用或者京豆为空时隐藏分割线
     					balanceLine.setVisibility(View.GONE);
     				}else{
     					balanceLine.setVisibility(View.VISIBLE);
     				}
                    String balanceName = balance.getBalanceName();
                    if (!TextUtils.isEmpty(balanceName)) {
                    	balanceContentText.setText(balanceName);
                    }
                    if(Log.D){
                    	Log.d("VirtualPayPartView", "isUseBalance -->> " + balance.IsUseBalance);
                    }
                    balanceCheckBox.setChecked(balance.IsUseBalance);
            }else{
            	balanceLayout.setVisibility(View.GONE);
            	// The flag is cleared on the order's virtual-pay object because balance itself may
            	// be null here.
            	order.getNewCurrentOrderVirtualPay().IsUseBalance = false;
            }
            balanceLoaded = true;
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void showCouponView()
    {
		try{
			if (order.getForbidCoupon()) {
				couponLayout.setVisibility(View.GONE);
			}else{
				couponLayout.setVisibility(View.VISIBLE);

				// An error banner shows only when the tips object has non-empty text; text and
				// background colours are applied only when given.
				if(order.getCounponOrderErrorTips() != null && !TextUtils.isEmpty(order.getCounponOrderErrorTips().markStr)) {
					couponErrorTipsText.setText(order.getCounponOrderErrorTips().markStr);
					if(!TextUtils.isEmpty(order.getCounponOrderErrorTips().markStrColor)) {
						// Color.parseColor throws on a malformed colour string; the outer catch
						// then ends the rest of this refresh.
						couponErrorTipsText.setTextColor(Color.parseColor(order.getCounponOrderErrorTips().markStrColor));
					}
					if(!TextUtils.isEmpty(order.getCounponOrderErrorTips().backColor)) {
						couponErrorLayout.setBackgroundColor(Color.parseColor(order.getCounponOrderErrorTips().backColor));
					}
					couponErrorLayout.setVisibility(View.VISIBLE);
				}else {
					couponErrorLayout.setVisibility(View.GONE);
				}

				// The divider is hidden only when the bean, balance and gift-card rows are all
				// forbidden.
				if(order.getForbidJdBean() && order.getForbidBalance() && order.getForbidGiftCard()){
					couponLine.setVisibility(View.GONE);
				}else{
					couponLine.setVisibility(View.VISIBLE);
				}
				// The label comes from the pay-way entry with functionId "getGiftCart"; an empty
				// result falls back to a resource string.
				String couponName = findPayWayLabel("getGiftCart");
				if (TextUtils.isEmpty(couponName)) {
					couponName = context.getResources().getString(R.string.fill_order_coupon_name);
				}
				couponNameText.setText(couponName);
				couponUsedText.setTextColor(context.getResources().getColor(R.color.c_262629));
				// Fewer than one available coupon hides the count and shows the "none usable"
				// text; couponAvailableNum is left unchanged.
				if (order.getCouponInfos().availableNum < 1) {
					couponCountText.setVisibility(View.GONE);
					couponUsedText.setText(context.getString(R.string.fill_order_coupon_null_can_useable));
				} else {
					couponAvailableNum = order.getCouponInfos().availableNum;
					couponCountText.setText(order.getCouponInfos().availableNum + context.getString(R.string.fill_order_coupon_useable));
					couponCountText.setVisibility(View.VISIBLE);
					couponUsedText.setVisibility(View.VISIBLE);
					// The order discount is used first and couponDiscount only when it is not
					// positive. For example, 0 and 5 show "-¥" and 5 in red; both 0 show the
					// unusable text.
					double discount = order.getDiscountAmount();
					if (discount <= 0)
						discount = order.getNewCurrentOrderVirtualPay().couponDiscount;
					if (discount > 0){
						couponUsedText.setText("-¥" + CalculationUtil.resultDecimalFormat(discount));
						couponUsedText.setTextColor(context.getResources().getColor(R.color.c_F23030));
					}else{
						couponUsedText.setText(context.getString(R.string.fill_order_coupon_unuseable));
					}
				}
			}
		}catch(Exception e){
			if(Log.D){
				Log.d("VirtualPayPartView", "showCouponView.Exception-->" + e.getMessage());
			}
		}
    }

	// 按functionId查找支付方式的显示名称，有多个匹配时取最后一个
	private String findPayWayLabel(String functionId) {
		// A null list or no match yields "", which both callers replace with a resource string.
		ArrayList<NewCurrentOrderPayWaysItem> lis = order.getPayWaysItemList();
		String label = "";
		if (lis == null) {
			return label;
		}
		for (int i = 0; i < lis.size(); i++) {
			if (TextUtils.equals(functionId, lis.get(i).functionId)) {
				label = lis.get(i).label;
			}
		}
		return label;
	}

	private void showJdCardView(){
		try{
			if (order.getForbidGiftCard()) {
				jdCardLayout.setVisibility(View.GONE);
			}else{
				jdCardLayout.setVisibility(View.VISIBLE);

				// The divider is hidden when both the balance and bean rows are forbidden.
				if(order.getForbidBalance() && order.getForbidJdBean()){
					jdCardLine.setVisibility(View.GONE);
				}else{
					jdCardLine.setVisibility(View.VISIBLE);
				}
				jdCardImage.setImageDrawable(context.getResources().getDrawable(R.drawable.jdcard));
                // The label comes from the pay-way entry with functionId "usedElecCoupons", with a
                // resource fallback.
                String jdCardName = findPayWayLabel("usedElecCoupons");
                if (TextUtils.isEmpty(jdCardName)) {
                    jdCardName = context.getResources().getString(R.string.fill_order_jdcard_name);
                }
                jdCardNameText.setText(jdCardName);
				int availableNum = order.getGiftCardInfos().availableNum;
				jdCardAvailableNum = availableNum;
				jdCardUsedText.setTextColor(context.getResources().getColor(R.color.c_262629));
				// With cards available, a positive discountLipinka shows "-¥" and the amount in
				// red; otherwise the unusable text shows. Zero cards hides the count and shows the
				// "none usable" text.
				if(availableNum>0){
					double discountLipinka = order.getNewCurrentOrderVirtualPay().discountLipinka;
					if(discountLipinka>0){
						jdCardUsedText.setText("-¥"+CalculationUtil.resultDecimalFormat(discountLipinka));
						jdCardUsedText.setTextColor(context.getResources().getColor(R.color.c_F23030));
					}else{
						jdCardUsedText.setText(context.getString(R.string.fill_order_coupon_unuseable));
					}
					jdCardCountText.setText(availableNum+context.getString(R.string.fill_order_coupon_useable));
					jdCardCountText.setVisibility(View.VISIBLE);
					jdCardUsedText.setVisibility(View.VISIBLE);
				}else{
					jdCardUsedText.setText(context.getString(R.string.fill_order_coupon_null_can_useable));
					jdCardUsedText.setVisibility(View.VISIBLE);
					jdCardCountText.setVisibility(View.GONE);
				}
			}
		}catch(Exception e){
			if(Log.D){
				Log.d("VirtualPayPartView", "showJdCardView.Exception-->" + e.getMessage());
			}
		}
	}

	private void updateRootVisibility() {
		// A single allowed row keeps the block visible; only a null order or all four rows
		// forbidden hides it.
		if (order == null || (order.getForbidGiftCard() && order.getForbidCoupon() && order.getForbidBalance() && order.getForbidJdBean())) {
			rootView.setVisibility(View.GONE);
		} else {
			rootView.setVisibility(View.VISIBLE);
		}
	}

	// 生成step的整数倍列表（不超过max），step大于max时返回null
	final ArrayList<String> buildAmountOptions(double step, double max) {
		// The count is truncated by the int cast; step 100 and max 350 give size 3 and the list
		// "100", "200", "300".
		ArrayList<String> amounts = null;
		if (step <= max) {
			amounts = new ArrayList<String>();
			int size = (int)(max / step);
			for (int i = 1; i <= size; i++) {
				double value = step * i;
				amounts.add(DecimalFormatUtils.format(value, "#"));
			}
		}
		return amounts;
	}

	final void requestUseRule() {
		// The context must be a BaseActivity for this cast; the response is handled by
		// JdUseRuleListener, which shows the rule dialog.
		FillOrderController.queryUseRules((BaseActivity)this.context, 0, new JdUseRuleListener(this));
	}

	List<ListDialogEntity> buildRuleEntities(JDUseRule rule) {
		// Titles and contents are paired by index up to the shorter list, so 3 titles and 2
		// contents give 2 rows. Either list being null gives an empty list, never null.
		List<ListDialogEntity> lists = new ArrayList<ListDialogEntity>();
		List<String> title = rule.getTitle();
		List<String> content = rule.getContent();
		if (title != null && content != null) {
			int count = Math.min(title.size(), content.size());
			for (int i = 0; i < count; i++) {
				ListDialogEntity item = new ListDialogEntity(title.get(i), content.get(i));
				lists.add(item);
			}
		}
		return lists;
	}

	@Override
	public int getShipTypeId() {
		// Returns the cached gift-card count from showJdCardView.
		return jdCardAvailableNum;
	}

	@Override
	public int getPayTypeId() {
		// Returns the cached coupon count from showCouponView.
		return couponAvailableNum;
	}

	public boolean isJdBeanChecked() {
		// Null-safe, so it returns false before bindView.
		return this.jdBeanCheckBox != null && this.jdBeanCheckBox.isChecked();
	}

	public boolean isJdBeanShown() {
		// Both the row and the checkbox must be visible, because the new-rule layout can hide the
		// bean checkbox while the row stays visible.
		return this.jdBeanLayout != null && this.jdBeanLayout.getVisibility() == View.VISIBLE
			&& this.jdBeanCheckBox != null && this.jdBeanCheckBox.getVisibility() == View.VISIBLE;
	}

	public boolean isBalanceChecked() {
		return this.balanceCheckBox != null && this.balanceCheckBox.isChecked();
	}

	public boolean isBalanceShown() {
		 // Only row visibility is checked, since the balance checkbox is never hidden here.
		 return this.balanceLayout != null && this.balanceLayout.getVisibility() == View.VISIBLE
		     && this.balanceCheckBox != null;
	}

	@Override
	public String getShipTypeName() {
		// Returns "1" only when gift cards are allowed and discountLipinka is positive; a null
		// order gives "0".
		String value = "0";
		if (order != null && !order.getForbidGiftCard()) {
			if (order.getNewCurrentOrderVirtualPay().discountLipinka > 0) {
				value = "1";
            }
		}
		return value;
	}

	@Override
	public String getPayTypeName() {
		// Applies the same discount fallback as showCouponView and returns "1" for a positive
		// result.
		String value = "0";
		if (order != null && !order.getForbidCoupon()) {
			double discount = order.getDiscountAmount();
			if (discount <= 0) {
				discount = order.getNewCurrentOrderVirtualPay().couponDiscount;
			}
			if (discount > 0) {
				value = "1";
			}
		}
		return value;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
