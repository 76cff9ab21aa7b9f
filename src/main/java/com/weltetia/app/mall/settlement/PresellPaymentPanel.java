/*
 * Fills the presale section of the order form: a shipping-method line, the payment name, the
 * delivery service, an optional error banner, and one row per presale payment option. show makes
 * the section visible and rebuilds it from the NewCurrentOrder. Each row gets a
 * CheckRowClickListener and a PaymentCheckedListener, which share this panel's selectedRadio,
 * selectedPayment, order and changeListener fields. Choosing a row therefore updates the order and
 * calls back the PresellChangeListener. enableSelection makes the whole section clickable and
 * reveals the index arrow and the delivery service text, which the constructor hides.
 */
package com.weltetia.app.mall.settlement;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JdShipment;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPayment;
import com.weltetia.common.entity.OtherShipment;
import com.weltetia.common.entity.PresellPaymentInfo;
import com.weltetia.common.entity.PresellStepItem;
import com.weltetia.common.entity.SelfPickShipment;
import com.weltetia.common.entity.SopJdAndOtherShipment;
import com.weltetia.common.entity.SopJdShipment;
import com.weltetia.common.entity.SopOtherShipment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class PresellPaymentPanel {
	static final String TAG = PresellPaymentPanel.class.getSimpleName();

	/**
	 * Currency sign placed before each step value in buildStepText.
	 */
	private final String currencySymbol = "\u00A5";
	private final String separator = " ";
	private LinearLayout payWayLayout;
	private TextView shipWayValue;
	private TextView paymentValue;
	private TextView deliveryServiceValue;
	private ImageView paymentIndex;
	private View rootView;
	BaseActivity activity;
	/**
	 * Package-visible so PaymentCheckedListener can read and replace the current radio and the
	 * selected option.
	 */
	RadioButton selectedRadio;
	PresellPaymentInfo selectedPayment;
	NewCurrentOrder order;
	PresellChangeListener changeListener;
	private TextView exceptionTips;
	private View exceptionLayout;
	/**
	 * Called after the user picks a presale option whose step-pay value differs from the previous
	 * one.
	 */
	public interface PresellChangeListener {
		public void onPresellChanged();
	}
	/**
	 * All views are looked up once under rootView, so its layout must contain every id used here;
	 * a missing one returns null and fails when first used.
	 */
	public PresellPaymentPanel(BaseActivity activity, View rootView, NewCurrentOrder order, PresellChangeListener changeListener) {
		this.activity = activity;
		this.rootView = rootView;
		this.order = order;
		this.changeListener = changeListener;
		this.payWayLayout = (LinearLayout) rootView.findViewById(R.id.presale_pay_way_layout);
		this.shipWayValue = (TextView) rootView.findViewById(R.id.presale_ship_way_value);
		this.paymentValue = (TextView) rootView.findViewById(R.id.presale_payment_value);
		this.deliveryServiceValue = (TextView)rootView.findViewById(R.id.presale_delivery_service_way_value);
		this.paymentIndex = (ImageView) rootView.findViewById(R.id.presale_payment_index);
		this.paymentIndex.setVisibility(View.GONE);
		this.deliveryServiceValue.setVisibility(View.GONE);
		this.exceptionTips = (TextView) rootView.findViewById(R.id.fill_order_presale_ship_pay_exception_tips);
		this.exceptionLayout = rootView.findViewById(R.id.fill_order_presale_ship_pay_exception_layout);
	}

	/**
	 * Rebuilds the rows before deciding on the banner, so each call reflects the order's current
	 * state.
	 */
	public void show() {
		this.rootView.setVisibility(View.VISIBLE);
		initView();
		// The banner's text and background colours are applied only when given. They must be
		// strings that Color.parseColor accepts; otherwise it throws IllegalArgumentException.
		if (order.getPayshipOrderErrorTips() != null  && !TextUtils.isEmpty(order.getPayshipOrderErrorTips().markStr)) {
			exceptionTips.setText(order.getPayshipOrderErrorTips().markStr);
			if (!TextUtils.isEmpty(order.getPayshipOrderErrorTips().markStrColor)) {
				exceptionTips.setTextColor(Color.parseColor(order.getPayshipOrderErrorTips().markStrColor));
			}
			if (!TextUtils.isEmpty(order.getPayshipOrderErrorTips().backColor)) {
				exceptionLayout.setBackgroundColor(Color.parseColor(order.getPayshipOrderErrorTips().backColor));
			}
			exceptionLayout.setVisibility(View.VISIBLE);
		} else {
			exceptionLayout.setVisibility(View.GONE);
		}
	}

	public void hide() {
		this.rootView.setVisibility(View.GONE);
	}

	public void enableSelection(View.OnClickListener clickListener) {
		this.rootView.setOnClickListener(clickListener);
		this.paymentIndex.setVisibility(View.VISIBLE);
		this.deliveryServiceValue.setVisibility(View.VISIBLE);
	}

	/**
	 * Any exception while reading the order stops the rebuild and is printed only in debug builds,
	 * so the section can be left partly filled.
	 */
	private void initView() {
		if (null != order) {
			try {
				if (Log.D) {
					Log.d(TAG," -->> mNewCurrentOrder : "
							+ order);
					Log.d(TAG, " -->> getSopOtherShipment() : "
							+ order.getSopOtherShipment());
				}

				JdShipment jdShipmentTemp = order.getJdShipment();
				SelfPickShipment selfPickShipment = order
						.getSelfPickShipment();

				OtherShipment otherShipment = order.getOtherShipment();

				SopOtherShipment sopOtherShipment = order
						.getSopOtherShipment();

				// A null pay-ship map throws here and ends the rebuild through the catch below,
				// before any ship or payment text is set.
				SopJdAndOtherShipment sopJdAndOtherShipment = order
						.getNewCurrentOrderPayShipMap()
						.getSopJdAndOtherShipment();

				SopJdShipment sopJdShipment = order
						.getNewCurrentOrderPayShipMap().getSopJdShipment();


				NewCurrentOrderPayment payment = order.getNewCurrentOrderPayShipMap().getPayment();


				if (payment != null) {
					setTextSafe(paymentValue, payment.getPaymentName());
				}

				// Each later match overwrites shipWayValue, so precedence runs from last to first.
				// The order is: other shipment, self-pick, jdShipment, SOP JD (only when available
				// and selected), the combined SOP entry, then SOP other. Example: when both a
				// self-pick name and a SOP other name exist, the self-pick name is shown.
				if (null != sopOtherShipment

						&& !TextUtils.isEmpty(sopOtherShipment.getName())) {
					shipWayValue.setText(sopOtherShipment.getName());
				}

				if (null != sopJdAndOtherShipment

						) {

					if (sopJdAndOtherShipment.isSopJdShipment
							&& !TextUtils
							.isEmpty(sopJdAndOtherShipment.sopJdShipmentName)) {

						shipWayValue
								.setText(sopJdAndOtherShipment.sopJdShipmentName);
					} else if (sopJdAndOtherShipment.isSopOtherShipment
							&& !TextUtils
							.isEmpty(sopJdAndOtherShipment.sopOtherShipmentName)) {

						shipWayValue
								.setText(sopJdAndOtherShipment.sopOtherShipmentName);
					}
				}

				if (null != sopJdShipment

						&& sopJdShipment.available && sopJdShipment.selected
						&& !TextUtils.isEmpty(sopJdShipment.getName())) {
					shipWayValue.setText(sopJdShipment.getName());
				}

				if (null != jdShipmentTemp

						&& !TextUtils.isEmpty(jdShipmentTemp.getName())) {
					shipWayValue.setText(jdShipmentTemp.getName());
				}

				if (null != selfPickShipment
						&& !TextUtils.isEmpty(selfPickShipment.getName())) {
					shipWayValue.setText(selfPickShipment.getName());
				}

				if (null != otherShipment
						&& !TextUtils.isEmpty(otherShipment.getName())) {
					shipWayValue.setText(otherShipment.getName());
				}

				// An empty delivery service leaves any text from a previous show in place.
				String deliveryServiceName = order.getDeliveryService();
				if (!TextUtils.isEmpty(deliveryServiceName)) {
					deliveryServiceValue.setText(deliveryServiceName);
				}

				// Cleared first so repeated show calls do not stack duplicate rows.
				payWayLayout.removeAllViews();


				ArrayList<PresellPaymentInfo> presellPayments = order
						.getPresellPaymentList();

				int length = presellPayments != null ? presellPayments.size()
						: 0;

				if (Log.D)
					Log.d("TEST", " -->> length : " + length);

				// The first pass only checks whether the order's pay step type matches any option;
				// if none does, the first row is chosen by default below.
				boolean hasSelected = false;
				int lengthNew = length;
				for (int i = 0; i < lengthNew; i++) {
					PresellPaymentInfo presellPayment = presellPayments.get(i);
					if (TextUtils.equals(order.getPayStepType(), presellPayment.getPresaleStepPay())) {
						hasSelected = true;
						break;
					}
				}
				for (int i = 0; i < lengthNew; i++) {
					PresellPaymentInfo presellPaymentInfo = presellPayments.get(i);

					if (Log.D)
						Log.d("TEST", " -->> presellPaymentInfo : "
								+ presellPaymentInfo + " , i : " + i);

					boolean isTop = (i == 0);

					LinearLayout linearLayout = new LinearLayout(activity);

					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setWeightSum(1.0f);

					// The radio button is shown only when there is more than one option; a single
					// option is displayed without one.
					View view = createItemView(presellPaymentInfo, isTop, length > 1);
					if (null != view) {

						linearLayout.addView(view);

						final TextView tv_type_1 = (TextView) view
								.findViewById(R.id.payment_type_1);
						final TextView descTV = (TextView) view.findViewById(R.id.payment_type_1_description);
						final RadioButton checkBox = (RadioButton) view
								.findViewById(R.id.payment_type_checkbox);

						// The option is stored as the tag on both the row and the radio, because
						// PaymentCheckedListener reads it back from the button.
						view.setTag(presellPaymentInfo);

						view.setOnClickListener(new CheckRowClickListener(this, checkBox));

						checkBox.setTag(presellPaymentInfo);
						checkBox.setOnCheckedChangeListener(new PaymentCheckedListener(this, presellPaymentInfo, tv_type_1, descTV));

						// Checking here fires the row's PaymentCheckedListener at once, which only
						// records the option while selectedPayment is null. Colouring happens only
						// in the matching branch below.
						if (!hasSelected && i == 0) {
							checkBox.setChecked(true);
							order.setPresaleStepPay(presellPaymentInfo.getPresaleStepPay());
						}

						// Example: with pay step type "2" and options "1" then "2", the first pass
						// finds a match. Row one is left unchecked, and row two is checked and
						// given the c_F15353 colour.
						if (TextUtils.equals(order.getPayStepType(), presellPaymentInfo.getPresaleStepPay())) {
							checkBox.setChecked(true);
							order.setPresaleStepPay(presellPaymentInfo.getPresaleStepPay());

							optionsTextViewColor(
									tv_type_1,
									activity.getResources().getColor(
											R.color.c_F15353));

							optionsTextViewColor(
									descTV,
									activity.getResources().getColor(
											R.color.c_F15353));
						}

						this.payWayLayout.addView(linearLayout);
					}
				}
			} catch (Exception e) {
				if (Log.D)
					e.printStackTrace();
			}
		}
	}

	/**
	 * Builds one option row. Each step's items become a title and a price line, and the option's
	 * step-pay value decides how the first line is composed.
	 */
	private View createItemView(PresellPaymentInfo presellPaymentInfo, boolean isTop, boolean showCheckBox) {
		View view = ImageUtil.inflate(R.layout.presell_payment_item, null);
		if (null == view)
			return null;

		StepText step1Text = buildStepText(presellPaymentInfo.getStep1List());
		StepText step2Text = buildStepText(presellPaymentInfo.getStep2List());

		String section1Title = step1Text.title;
		String section1 = step1Text.priceText;
		String section2Title = step2Text.title;
		String section2 = step2Text.priceText;

		TextView tv_type_1_title = (TextView) view
				.findViewById(R.id.payment_type_1_title);
		TextView tv_type_1 = (TextView) view.findViewById(R.id.payment_type_1);
		TextView tv_type_2_title = (TextView) view
				.findViewById(R.id.payment_type_2_title);
		TextView tv_type_2 = (TextView) view.findViewById(R.id.payment_type_2);
		TextView tv_type_3 = (TextView) view.findViewById(R.id.payment_type_3);
		TextView tv_type_1_description = (TextView) view
				.findViewById(R.id.payment_type_1_description);

		RadioButton checkBox = (RadioButton) view
				.findViewById(R.id.payment_type_checkbox);

		if (showCheckBox) {
			checkBox.setVisibility(View.VISIBLE);
			View line = view.findViewById(R.id.payment_type_line);
			line.setVisibility(View.VISIBLE);
		} else
			checkBox.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(section1)) {
			// For step-pay "2", the first line holds only step one's price, and the order's
			// earnest description goes in its own view after a space.
			if (TextUtils.equals("2",
					presellPaymentInfo.getPresaleStepPay())) {

				String earnestDescription = order.getEarnestDescription();

				if (TextUtils.isEmpty(earnestDescription)) {
					tv_type_1_description.setVisibility(View.GONE);
				} else {
					tv_type_1_description.setText(separator
							+ earnestDescription);
					tv_type_1_description.setVisibility(View.VISIBLE);
				}
				tv_type_1.setText(section1);

			} else if (TextUtils.equals("1",
					presellPaymentInfo.getPresaleStepPay())) {

				// For step-pay "1", the first line also carries step two's title on a new line in
				// the c_848689 colour.
				String section1_temp = section1 + "\n";

				SpannableStringBuilder temp = new SpannableStringBuilder(
						section1_temp);

				temp.append(SettlementTextHelper.buildColoredText(activity, section2Title,
						0, R.color.c_848689));

				// the second step's title is already shown under the first line
				section2Title = "";

				tv_type_1.setText(temp);

			}

			// Any other step-pay value leaves the line's inflated text in place but still shows
			// it.
			tv_type_1.setVisibility(View.VISIBLE);
		} else {
			tv_type_1.setVisibility(View.GONE);
			tv_type_1.setText("");
			// INVISIBLE rather than GONE keeps the description's space in the row.
			tv_type_1_description.setVisibility(View.INVISIBLE);
		}

		if (!TextUtils.isEmpty(section2)) {
			tv_type_2.setVisibility(View.VISIBLE);
			tv_type_2.setText(section2);

			// The last-price tip appears only together with a step-two price.
			if (!TextUtils.isEmpty(order.getLastPriceTip())) {
				tv_type_3.setVisibility(View.VISIBLE);
				tv_type_3.setText(order.getLastPriceTip());
			} else {
				tv_type_3.setVisibility(View.GONE);
			}

		} else {
			tv_type_2.setVisibility(View.GONE);
			tv_type_2.setText("");

			tv_type_3.setVisibility(View.GONE);
		}


		// Each title view hides when its title is empty, so a step without a label-only item shows
		// no title.
		setTextSafe(tv_type_1_title, section1Title);
		setTextSafe(tv_type_2_title, section2Title);

		setVisibilitySafe(
				tv_type_1_title,
				TextUtils.isEmpty(section1Title) ? View.GONE
						: View.VISIBLE);

		setVisibilitySafe(
				tv_type_2_title,
				TextUtils.isEmpty(section2Title) ? View.GONE
						: View.VISIBLE);
		return view;
	}

	/**
	 * Items with a label but no value give the step's title; the others are joined into the price text.
	 */
	private StepText buildStepText(ArrayList<PresellStepItem> list) {
		StringBuffer buffer = new StringBuffer();
		StepText text = new StepText();
		if (list != null) {
			String title = "";
			for (int i = 0; i < list.size(); i++) {
				PresellStepItem item = list.get(i);
				// Null entries, and entries with an empty label, add nothing.
				if (item == null)
					continue;
				String label = item.label;
				if (!TextUtils.isEmpty(label)) {
					label += "";
					String value = item.value;
					if (TextUtils.isEmpty(value)) {
						// A label with no value becomes the title; if several appear, the last one
						// wins.
						title = label;
						continue;
					}
					String priceText = "";
					// A non-empty valueChange replaces the currency sign and value, and is
					// preceded by a space instead.
					if (!TextUtils.isEmpty(item.valueChange)){
						priceText = " " + item.valueChange;
					} else {
						priceText = currencySymbol + value;
					}
					String operator = item.operator;
					// Example: {Deposit, 100, null} then {Final, 200, "+"} gives "Deposit ¥100 +
					// Final ¥200". Any other operator, such as "-", is joined directly to the
					// price, as in "Off -¥5".
					if (operator == null) {
						buffer.append(label).append(separator).append(priceText);
					}
					else if (TextUtils.equals(operator, "+")) {
						buffer.append(separator).append(operator).append(separator).append(label).append(separator).append(priceText);
					} else {
						buffer.append(label).append(separator).append(operator).append(priceText);
					}
				}
			}
			// When list is null both fields stay null, which the callers' TextUtils.isEmpty checks
			// treat as empty.
			text.title = title;
			text.priceText = buffer.toString();
		}
		return text;
	}

	/**
	 * Title and joined price line for one presale step, as produced by buildStepText.
	 */
	static class StepText {
		public String title;
		public String priceText;
	}

	/**
	 * A colour value of 0 is treated as none and leaves the current text colour.
	 */
	protected void optionsTextViewColor(TextView vTextView, int color) {
		if (color == 0 || vTextView == null)
			return;

		vTextView.setTextColor(color);
	}

	/**
	 * Does nothing when the view or the activity is null.
	 */
	private void setTextSafe(final TextView tv, final String text) {
		if (tv == null || activity == null) return;
		tv.setText(text);
	}

	private void setVisibilitySafe(final TextView tv, final int vis) {
		if (tv == null || activity == null) return;
		tv.setVisibility(vis);
	}
}
