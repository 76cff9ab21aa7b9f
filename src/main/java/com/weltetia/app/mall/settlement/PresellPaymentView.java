/*
 * Renders the presale block of an order: the payment name, the shipping name and one row per
 * presale payment option. Each row shows two-step price text built from the option's step lists,
 * plus a radio button when there is more than one option. show rebuilds all rows on every call. It
 * preselects the option whose step-pay equals the order's pay step type, or the first option when
 * none matches. PaymentCheckListener and PaymentItemClickListener share this object's
 * package-level fields (order, selectedPayment, checkedRadio, changeCallback) to track the
 * selection and update the order.
 */
package com.weltetia.app.mall.settlement;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.JdShipment;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPayment;
import com.weltetia.common.entity.OtherShipment;
import com.weltetia.common.entity.PresellPaymentInfo;
import com.weltetia.common.entity.PresellStepItem;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SopOtherShipment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class PresellPaymentView {


	/**
	 * 回调
	 */
	public interface PresellChangeCallback {
		 /**
		  * Fired by PaymentCheckListener when the user switches to an option with a different
		  * step-pay value.
		  */
		 void onPaymentChanged();
	}
	
	/**
	 * Also used as the log tag by PaymentCheckListener.
	 */
	static final String TAG = PresellPaymentView.class.getSimpleName();
	
	MyActivity myActivity;
	private View rootView;
	
	NewCurrentOrder order;
	/**
	 * Stays null until the first radio is checked, which happens during show's default selection.
	 */
	PresellPaymentInfo selectedPayment;
	/**
	 * The most recently checked or unchecked radio, kept so the next selection can clear it.
	 */
	RadioButton checkedRadio;
	PresellChangeCallback changeCallback;
	
	/**
	 * 支付方式
	 */
	private LinearLayout payWayLayout;
	
	/**
	 * 配送方式
	 */
	private TextView shipWayView;
	
	private TextView paymentView;
	
	/**
	 * Prefixed to every non-empty amount in buildStepText.
	 */
	private static final String currencySymbol = "¥";
	
	/**
	 * Two spaces between a label and its amount.
	 */
	private static final String separator = "  ";
	
	
	public PresellPaymentView(MyActivity myActivity,View rootView,NewCurrentOrder order,PresellChangeCallback changeCallback) {
		this.myActivity = myActivity;
		this.rootView = rootView;
		this.order = order;
		this.changeCallback = changeCallback;
		payWayLayout = (LinearLayout) rootView.findViewById(R.id.presale_pay_way_layout);
		shipWayView = (TextView) rootView.findViewById(R.id.presale_ship_way_value);
		paymentView = (TextView) rootView.findViewById(R.id.presale_payment_value);
	}
	
	public final void show(){
		// The block is made visible even when the order is null; in that case it is left unfilled.
		rootView.setVisibility(View.VISIBLE);
		if (order != null) {
			try {

				if (Log.D) {
					Log.d(TAG, " -->> mNewCurrentOrder : " + order);
					Log.d(TAG, " -->> getSopOtherShipment() : " + order.getSopOtherShipment());
				}

				// 获取配送方式
				JdShipment jdShipment = order.getJdShipment();
				SelfPickShipment selfPickShipment = order.getSelfPickShipment();
				OtherShipment otherShipment = order.getOtherShipment();
				SopOtherShipment sopOtherShipment = order.getSopOtherShipment();
				
				
				// 支付方式
				NewCurrentOrderPayment opyments = order.getNewCurrentOrderPayShipMap().getPayment();
				if (opyments != null) {
					setTextSafe(paymentView, opyments.getPaymentName());
				}

				// Later non-empty names overwrite earlier ones, so the order of precedence is
				// other, then self-pick, then standard, then SOP. Example: when both the standard
				// and self-pick shipments have names, the self-pick name is shown. With no names
				// at all, the previous text stays.
				if (sopOtherShipment!=null && !TextUtils.isEmpty(sopOtherShipment.getName())) {
					shipWayView.setText(sopOtherShipment.getName());
				}

				if (jdShipment != null && !TextUtils.isEmpty(jdShipment.getName())) {
					shipWayView.setText(jdShipment.getName());
				}

				if (selfPickShipment != null && !TextUtils.isEmpty(selfPickShipment.getName())) {

					shipWayView.setText(selfPickShipment.getName());
				}

				if (otherShipment != null && !TextUtils.isEmpty(otherShipment.getName())) {
					shipWayView.setText(otherShipment.getName());
				}

				// Existing rows are cleared so that calling show again does not duplicate them.
				payWayLayout.removeAllViews();

				ArrayList<PresellPaymentInfo> presellPaymentList = order.getPresellPaymentList();
				int length = 0;
				if (presellPaymentList != null) {
					length = presellPaymentList.size();
				}

				if(Log.D){
					Log.d("TEST", " -->> length : " + length);
				}
				
				//判断是否存在与订单支付步骤一致的默认选项
				boolean isDefaulSelect = false;
				// The first pass only decides whether any option matches the order's pay step
				// type; the second pass uses that to decide whether to fall back to the first
				// option.
				for (int i = 0; i < length; i++) {
					PresellPaymentInfo  presellPaymentInfo =  presellPaymentList.get(i);
					if(TextUtils.equals(order.getPayStepType(), presellPaymentInfo.getPresaleStepPay())){
						
						isDefaulSelect = true;
						break;
					}
				}
				


				for (int i = 0; i < length; i++) {
					PresellPaymentInfo presellPaymentInfo = presellPaymentList.get(i);
					
					if(Log.D){
						Log.d("TEST", " -->> presellPaymentInfo : " + presellPaymentInfo + " , i : "+ i);
					}

					// Each option row is wrapped in its own horizontal layout, so no RadioGroup
					// links the radios.
					LinearLayout itemLayout = new LinearLayout(myActivity);
					itemLayout.setOrientation(LinearLayout.HORIZONTAL);
					itemLayout.setWeightSum(1.0f);

					// A single option is shown without a radio or divider line.
					boolean isRadioNeed = length > 1;
					View item = null;
					item = ImageUtil.inflate(R.layout.presell_payment_item, null);
					// A row that fails to inflate is skipped without affecting the others.
					if (null == item) {
						continue;
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.topMargin = DPIUtil.dip2px(10.0f);
					item.setLayoutParams(params);

					// The title is the label of the last item that has no amount; the value text
					// joins the items that do have amounts.
					PresellStepText presellStepText1 = buildStepText(presellPaymentInfo.getStep1List());
					PresellStepText presellStepText2 = buildStepText(presellPaymentInfo.getStep2List());
					String step1 = presellStepText1.valueText;
					String step2 = presellStepText2.valueText;

					TextView paymentType1Title = (TextView) item.findViewById(R.id.payment_type_1_title);
					TextView paymentType1 = (TextView) item.findViewById(R.id.payment_type_1);
					TextView paymentType2Title = (TextView) item.findViewById(R.id.payment_type_2_title);
					TextView paymentType2 = (TextView) item.findViewById(R.id.payment_type_2);
					TextView paymentType3 = (TextView) item.findViewById(R.id.payment_type_3);

					TextView description1 = (TextView) item.findViewById(R.id.payment_type_1_description);

					
					RadioButton button = (RadioButton) item.findViewById(R.id.payment_type_checkbox);
					
					//多种支付方式时显示单选按钮
					if (isRadioNeed) {
						button.setVisibility(View.VISIBLE);
						View view  =	item.findViewById(R.id.payment_type_line);
						view.setVisibility(View.VISIBLE);
					} else {
						button.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(step1)) {
						
						// For step-pay "2", the earnest description is shown under the step 1
						// text.
						if(TextUtils.equals("2", presellPaymentInfo.getPresaleStepPay())){
						    description1.setText( order.getEarnestDescription());
							description1.setVisibility(View.VISIBLE);
							paymentType1.setText(step1);
							
						}else if(TextUtils.equals("1", presellPaymentInfo.getPresaleStepPay())){
							// For step-pay "1", the step 2 title is appended in grey on a new line
							// under step 1. It is then cleared so the step 2 title view hides.
							String value = step1 + "\n";

							//设置第一组的支付方式
							SpannableStringBuilder spannableString = new SpannableStringBuilder(value);
							CharSequence highlightText = SettlementUtils.buildHighlightedText(myActivity, presellStepText2.title, 0, R.color.c_848689);
							spannableString.append(highlightText);
							
							presellStepText2.title = "";
							paymentType1.setText(spannableString);
						}
						// For any other step-pay value, the view is shown with its inflated text.
						paymentType1.setVisibility(View.VISIBLE);

					} else {
						paymentType1.setVisibility(View.GONE);
						paymentType1.setText("");
						// INVISIBLE keeps the description's space in the layout.
						description1.setVisibility(View.INVISIBLE);
					}

					if (!TextUtils.isEmpty(step2)) {
						paymentType2.setVisibility(View.VISIBLE);
						paymentType2.setText(step2);
						// The last-price tip is shown only next to a non-empty step 2 text.
						if (!TextUtils.isEmpty(order.getLastPriceTip())) {
							paymentType3.setVisibility(View.VISIBLE);
							paymentType3.setText(order.getLastPriceTip());
						} else {
							paymentType3.setVisibility(View.GONE);
						}


					} else {
						paymentType2.setVisibility(View.GONE);
						paymentType2.setText("");
						paymentType3.setVisibility(View.GONE);
					}

					// These run after the step 1 branch, so the title cleared for step-pay "1"
					// makes the step 2 title view GONE.
					setTextSafe(paymentType1Title, presellStepText1.title);
					setTextSafe(paymentType2Title, presellStepText2.title);

					setVisibilitySafe(paymentType1Title, TextUtils.isEmpty(presellStepText1.title) ? View.GONE : View.VISIBLE);
					setVisibilitySafe(paymentType2Title, TextUtils.isEmpty(presellStepText2.title) ? View.GONE : View.VISIBLE);

				
					//添加支付项并设置默认选中
					if (item != null) {

						itemLayout.addView(item);
						TextView PaymentType = (TextView) item.findViewById(R.id.payment_type_1);
						TextView Description = (TextView) item.findViewById(R.id.payment_type_1_description);
						RadioButton radioButton = (RadioButton) item.findViewById(R.id.payment_type_checkbox);

						//设置点击事件
						item.setTag(presellPaymentInfo);
						item.setOnClickListener(new PaymentItemClickListener(this, radioButton));
						radioButton.setTag(presellPaymentInfo);
						// The listener is attached before the setChecked calls below, so the
						// default selection also runs it. On the first render, selectedPayment is
						// still null, so it only records the choice without firing
						// onPaymentChanged.
						radioButton.setOnCheckedChangeListener(new PaymentCheckListener(this, presellPaymentInfo, PaymentType, Description));
						
						// When nothing matches, the first option is checked and stored on the
						// order, but it is not turned red.
						if (!isDefaulSelect && i == 0){
							radioButton.setChecked(true);
							order.setPresaleStepPay(presellPaymentInfo.getPresaleStepPay()); 
						}

						// The matching option is checked, stored on the order and highlighted in
						// red.
						if (TextUtils.equals(order.getPayStepType(),presellPaymentInfo.getPresaleStepPay())){//默认选择
							radioButton.setChecked(true);
							order.setPresaleStepPay(presellPaymentInfo.getPresaleStepPay()); 
							setTextColorSafe(PaymentType, myActivity.getResources().getColor(R.color.c_F15353));
							setTextColorSafe(Description, myActivity.getResources().getColor(R.color.c_F15353));
						}

						
						
						payWayLayout.addView(itemLayout);
					}
				}


			} catch (Exception e) {
				if(Log.D){
					e.printStackTrace();
				}
			}
		}
	}
	
	public final void hide(){
		rootView.setVisibility(View.GONE);
	}
	
	/**
	 * 为了可以返回多个字符串，把两个字符串封装成一个对象
	 */
	final static class PresellStepText {
		/**
		 * Holds the label of the last amount-less step item, or an empty string when every item
		 * has an amount.
		 */
		public String title;
		/**
		 * The joined label and amount text. Both fields stay null when the step list itself is
		 * null.
		 */
		public String valueText;
	}
	
	/**
	 * Builds the title and value text from a step list. Items with an empty label are skipped, and
	 * items without a value become the title. An operator of "+" gives "+label  ¥value", any other
	 * non-null operator gives "label" followed by the operator and "¥value", and a null operator
	 * gives "label  ¥value". Entries are joined with no separator. Example: [{A, 10, null}, {B, 5,
	 * "+"}, {C, empty}] gives value "A  ¥10+B  ¥5" and title "C".
	 */
	private static PresellStepText buildStepText(ArrayList<PresellStepItem> stepItems) {
		PresellStepText stepText = new PresellStepText();
		if (stepItems != null) {
			String title = "";
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < stepItems.size(); i++) {
				PresellStepItem item = stepItems.get(i);
				if (item != null) {
					String label = item.getLabel();
					String itemTitle;
					if (!TextUtils.isEmpty(label)) {
						itemTitle = label;
					} else {
						continue;
					}
					String value = item.getValue();
					if (!TextUtils.isEmpty(value)) {
						value = currencySymbol + value;
					} else {
						// 没有金额的项作为标题
						title = itemTitle;
						continue;
					}
					String operator = item.getOperator();
					if (operator != null) {
						if (TextUtils.equals(operator, "+")) {
							sb.append(operator).append(itemTitle).append(separator).append(value);
						}else{
							sb.append(itemTitle).append(operator).append(value);
						}
					}else{
						sb.append(itemTitle).append(separator).append(value);
					}
				}
			}
			stepText.title = title;
			stepText.valueText = sb.toString();
		}

		return stepText;
	}


	
	/**
	 * 安全地控制一个TextView组件的可见性
	 */
	private void setVisibilitySafe(TextView view,int w){
		// Does nothing when either the view or the activity is null.
		if (view != null && myActivity != null) {
			view.setVisibility(w);
		}
	}
	
	
	/**
	 * 安全地为控件设置内容
	 */
	private void setTextSafe(TextView view,String txt){
		if (view != null && myActivity != null) {
			view.setText(txt);
		}
	}
	
	/**
	 * 安全地为控件设置文字颜色
	 */
	protected static void setTextColorSafe(TextView view,int color){
		// A color of 0 is treated as unset and skipped.
		if (color != 0  && view != null ) {
			view.setTextColor(color);
		}
	}
}
