/*
 * Drives a mobile data top-up screen. A typed or picked 11-digit number is shown as "3 4 4" digit
 * groups and sent, encrypted, in a product search whose listener gets this fragment;
 * showAmountOptions then shows up to nine products as selectable amount options. Picking an option
 * sets selectedProduct, totalPrice and payableAmount, and for a logged-in user requests discount
 * data that feeds the coupon and bean rows through selectBestCoupon, updateCouponView and
 * updateBeanView. onPayClick then submits directly or opens a confirmation or password dialog
 * before submitOrder. Widgets are bound only once, in onCreateView, and nearly every method
 * assumes they and activity are set.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.common.phonecharge.phone.ContactsHelper;
import com.weltetia.common.phonecharge.phone.PhoneNumberAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDListView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public class PhoneChargeFlowFragment extends Fragment {
	public static boolean beanEnabled = false;
	/**
	 * Any coupon list at all; updateCouponView uses it only to tell "no coupons" from "coupons but
	 * none applied".
	 */
	ArrayList<FlowDxqInfo> allCoupons;

	/**
	 * Coupons that can be chosen for the current product; selectBestCoupon picks from them and
	 * their count fills the "N available" label.
	 */
	ArrayList<FlowDxqInfo> availableCoupons;
	CheckBox beanCheckBox;
	TextView beanContentText;
	TextView beanLabel;
	RelativeLayout beanLayout;
	private LocalBroadcastManager localBroadcastManager;
	TextView chargeNumberText;
	TextView couponContentText;
	TextView couponCountText;
	RelativeLayout couponLayout;
	TextView couponLabel;
	TextView couponValueText;
	TextView deleteButton;
	View dividerLine8;
	TextView addressValueText;
	TextView productInfoText;
	ImageView cancelPhoneIcon;
	ImageView selectPhoneIcon;
	String faceAmount;
	private FlowProduct selectedProduct;
	ArrayList<HashMap<String, String>> contactList;
	JDListView historyList;
	ArrayList<String> historyPhones;
	PhoneNumberAdapter historyAdapter;
	TextView phoneRecordText;
	EditText phoneNumberEdit;
	InputMethodManager inputMethodManager;
	ArrayList<FlowDxqInfo> usableCoupons;
	private View payLine1;

	Dialog passwordDialog;
	TextView passwordWrongText;
	String pendingPhone;
	View line2Divider;
	/**
	 * Copy of appliedCoupon as selectBestCoupon last chose it.
	 */
	FlowDxqInfo selectedCoupon;
	private PaySuccessReceiver payReceiver;
	/**
	 * Coupon priced into the order and sent by submitOrder; null means no coupon is used.
	 */
	FlowDxqInfo appliedCoupon;
	LinearLayout nameAddressLayout;
	/**
	 * Starts at 1; selectBestCoupon and updateCouponView do their work only when the bean box is
	 * unchecked or this is not 0.
	 */
	int chargeMode;
	/**
	 * Beans to spend, capped by updateBeanView; 100 beans are one yuan, so 500 means 5.00.
	 */
	int beanBalance;
	Handler handler;
	/**
	 * Payment password; submitOrder sends its MD5 and refuses any coupon or bean order while it is
	 * blank.
	 */
	String payPassword;
	FlowJDBeanInfo beanInfo;
	/**
	 * Chooses the password dialog's link text and which toast submitOrder shows for a blank
	 * password.
	 */
	boolean payPasswordSet;
	TextView priceText9;
	TextView priceText8;
	TextView priceText7;
	TextView priceText6;
	TextView priceText5;
	TextView priceText4;
	TextView priceText3;
	TextView priceText2;
	TextView priceText1;
	TextView amountText9;
	TextView amountText8;
	TextView amountText7;
	TextView amountText6;
	TextView amountText5;
	TextView amountText4;
	TextView amountText3;
	TextView amountText2;
	TextView amountText1;
	LinearLayout amountOption9;
	LinearLayout amountOption8;
	LinearLayout amountOption7;
	LinearLayout amountOption6;
	LinearLayout amountOption5;
	LinearLayout amountOption4;
	LinearLayout amountOption3;
	LinearLayout amountOption2;
	LinearLayout amountOption1;
	private LinearLayout virtualLayout;
	private LinearLayout phoneIconLayout;
	String savedMobile;
	private String initialMobile;
	/**
	 * Face amount to preselect, first from the intent's "faceAmount" extra and then from each
	 * option click, so a redraw keeps the user's choice.
	 */
	int preselectedFaceAmount;
	/**
	 * Together with shownFlag, makes onResume refresh the discount info once after coming back.
	 */
	boolean needsRefresh;
	boolean shownFlag;
	/**
	 * Price of the selected product, parsed from its string; 0 when parsing fails.
	 */
	double totalPrice;
	/**
	 * Price after a coupon or beans, never below zero when a coupon applies; reset to totalPrice
	 * on each product selection.
	 */
	double payableAmount;
	/**
	 * Number that getPhoneLabel reports as bound; starts empty, which turns that check off.
	 */
	String boundPhone;
	/**
	 * Slot passed to every activity.setPrice call; always 1 here.
	 */
	int priceIndex;
	/**
	 * Registered on the contacts URI in onCreateView and unregistered in onDestroy, so it is built
	 * here before any view exists.
	 */
	public ContentObserver contactObserver;
	/**
	 * Guards the one-time widget binding in onCreateView.
	 */
	private boolean initialized;
	PhoneChargeActivity activity = null;

	/**
	 * Text this fragment last wrote into the phone field; onPhoneTextChanged uses it to skip its
	 * own echo and to shift the cursor.
	 */
	String lastInputPhone;
	boolean ignoreTextChange;
	/**
	 * Set by any option click; updateSelectedProduct looks for a product only when it is true.
	 */
	boolean productSelected;
	/**
	 * Products of the latest search; option j shows products.get(j). Cleared to null when a new
	 * search starts.
	 */
	ArrayList<FlowProduct> products;
	/**
	 * When true, each option click recomputes the selected product at once.
	 */
	boolean pendingQuery;
	boolean inputFocused;
	/**
	 * Becomes false when every candidate coupon is larger than the price, so updateCouponView
	 * shows the "not used" text.
	 */
	boolean couponApplicable;
	/**
	 * False from the start of a search until its results arrive; updateSelectedProduct selects
	 * nothing while it is false.
	 */
	boolean productsLoaded;
	/**
	 * Starts at -1; updateSelectedProduct chooses its "unsupported number" toast from 0, 1, 2, 3
	 * or null.
	 */
	Integer carrierType;

	/**
	 * Sets field defaults; the Handler binds to the looper of the thread that builds the fragment.
	 */
	public PhoneChargeFlowFragment() {
		payPassword = "";
		savedMobile = "";
		initialMobile = "";

		preselectedFaceAmount = 0;
		needsRefresh = false;

		shownFlag = true;

		chargeMode = 1;
		beanBalance = 0;

		payPasswordSet = false;
		faceAmount = "";

		totalPrice = 0.0D;
		payableAmount = 0.0D;
		boundPhone = "";

		handler = new Handler();
		priceIndex = 1;

		contactObserver = new ContactsObserver(this, new Handler());

		initialized = false;

		lastInputPhone = null;
		ignoreTextChange = false;
		productSelected = false;
		products = null;
		pendingQuery = false;
		inputFocused = false;
		couponApplicable = true;
		productsLoaded = false;
		carrierType = Integer.valueOf(-1);
	}

	/**
	 * Picks the coupon with the highest discount that does not exceed the
	 * price, preferring coupon type 1 on equal discounts.
	 */
	void selectBestCoupon() {
		// Coupons and beans are exclusive: with beans checked in mode 0 the coupon choice is left
		// alone.
		if (!this.beanCheckBox.isChecked() || this.chargeMode != 0) {
			this.appliedCoupon = null;
			this.couponApplicable = true;
			// A null or empty list leaves appliedCoupon null with couponApplicable true.
			if (this.availableCoupons != null && this.availableCoupons.size() > 0) {
				// Starts from the first coupon even if it is too large; the next step replaces it
				// as soon as a fitting one turns up.
				this.appliedCoupon = this.availableCoupons.get(0);
				for (FlowDxqInfo info : this.availableCoupons) {
					if (!(info.discount > this.totalPrice)) {
						// Example with price 20 and discounts 30, 10 (type 0), 10 (type 1), 5: 30
						// is skipped, the 30 start is replaced by the first 10, the type-1 10 wins
						// the tie, and 5 is lower, so the type-1 10 is chosen.
						if (this.appliedCoupon.discount > this.totalPrice) {
							this.appliedCoupon = info;
						}
						if (info.discount > this.appliedCoupon.discount) {
							this.appliedCoupon = info;
							continue;
						}
						if (info.discount == this.appliedCoupon.discount
								&& this.appliedCoupon.couponType != 1
								&& info.couponType == 1) {
							this.appliedCoupon = info;
						}
					}
				}
				// Reached when no coupon fits, e.g. price 20 and only a 30 coupon: nothing is
				// applied and the row will say the coupon is unused.
				if (this.appliedCoupon.discount > this.totalPrice) {
					this.appliedCoupon = null;
					this.couponApplicable = false;
				}
				this.selectedCoupon = this.appliedCoupon;
			}
		}
	}

	void updateCouponView() {
		// Resets the colour first so the highlight appears only when a discount is shown.
		this.couponValueText.setTextColor(getResources().getColor(
				R.color.phone_charge_virtual_content_color_bg));
		if (!this.beanCheckBox.isChecked() || this.chargeMode != 0) {
			// Keeps the bean box unchecked whenever the coupon row is shown.
			this.beanCheckBox.setChecked(false);
			String couponText = "";
			if (this.allCoupons != null && this.allCoupons.size() > 0) {
				if (this.appliedCoupon != null) {
					// A coupon worth more than the price shows an empty value and leaves
					// payableAmount as it was.
					if (this.appliedCoupon.discount > this.totalPrice) {
						couponText = "";
					} else {
						// The cast drops any fraction, so a 10.5 discount shows "-￥10.00".
						couponText = "-￥" + (int) this.appliedCoupon.discount + ".00";
						// Same literal highlight colour that onActivityResult uses for a discount.
						this.couponValueText.setTextColor(-905168);
						try {
							double remaining = this.totalPrice - this.appliedCoupon.discount;
							// Clamps at zero: price 8 with a 10 coupon gives 0.
							if (remaining <= 0.0D) {
								this.payableAmount = 0.0D;
							} else {
								this.payableAmount = remaining;
							}
						} catch (Exception localException) {
						}
					}
				} else if (!this.couponApplicable) {
					couponText = "未使用";
				}
			} else {
				// With no coupons at all the full price is payable.
				this.payableAmount = this.totalPrice;
				this.appliedCoupon = null;
			}
			this.couponLayout.setEnabled(true);
			// The count comes from availableCoupons, e.g. 3 coupons give "3张可用"; with none the
			// value shows the "none available" text.
			if (this.availableCoupons != null && this.availableCoupons.size() > 0) {
				this.couponCountText.setVisibility(View.VISIBLE);
				this.couponCountText.setText(this.availableCoupons.size() + "张可用");
				this.couponValueText.setText(couponText);
			} else {
				this.couponCountText.setVisibility(View.GONE);
				this.couponValueText.setText("无可用");
			}
			this.couponContentText.setVisibility(View.GONE);
			this.couponValueText.setVisibility(View.VISIBLE);
		}
	}

	void showAmountOptions() {
		int i = 0;
		// Undoes resetAmountOptions, which disables all 27 option views while a search runs.
		this.amountOption1.setEnabled(true);
		this.amountOption2.setEnabled(true);
		this.amountOption3.setEnabled(true);
		this.amountOption4.setEnabled(true);
		this.amountOption5.setEnabled(true);
		this.amountOption6.setEnabled(true);
		this.amountOption7.setEnabled(true);
		this.amountOption8.setEnabled(true);
		this.amountOption9.setEnabled(true);
		this.amountText1.setEnabled(true);
		this.amountText2.setEnabled(true);
		this.amountText3.setEnabled(true);
		this.amountText4.setEnabled(true);
		this.amountText5.setEnabled(true);
		this.amountText6.setEnabled(true);
		this.amountText7.setEnabled(true);
		this.amountText8.setEnabled(true);
		this.amountText9.setEnabled(true);
		this.priceText1.setEnabled(true);
		this.priceText2.setEnabled(true);
		this.priceText3.setEnabled(true);
		this.priceText4.setEnabled(true);
		this.priceText5.setEnabled(true);
		this.priceText6.setEnabled(true);
		this.priceText7.setEnabled(true);
		this.priceText8.setEnabled(true);
		this.priceText9.setEnabled(true);
		// Face amounts in product order; option j is paired with products.get(j) below.
		ArrayList<Integer> amounts = new ArrayList<Integer>();
		if (this.products != null && this.products.size() > 0) {
			for (FlowProduct product : this.products) {
				amounts.add(Integer.valueOf(product.faceAmount));
			}
		}
		ArrayList<LinearLayout> options = new ArrayList<LinearLayout>();
		options.add(this.amountOption1);
		options.add(this.amountOption2);
		options.add(this.amountOption3);
		options.add(this.amountOption4);
		options.add(this.amountOption5);
		options.add(this.amountOption6);
		options.add(this.amountOption7);
		options.add(this.amountOption8);
		options.add(this.amountOption9);
		ArrayList<TextView> amountTexts = new ArrayList<TextView>();
		amountTexts.add(this.amountText1);
		amountTexts.add(this.amountText2);
		amountTexts.add(this.amountText3);
		amountTexts.add(this.amountText4);
		amountTexts.add(this.amountText5);
		amountTexts.add(this.amountText6);
		amountTexts.add(this.amountText7);
		amountTexts.add(this.amountText8);
		amountTexts.add(this.amountText9);
		ArrayList<TextView> priceTexts = new ArrayList<TextView>();
		priceTexts.add(this.priceText1);
		priceTexts.add(this.priceText2);
		priceTexts.add(this.priceText3);
		priceTexts.add(this.priceText4);
		priceTexts.add(this.priceText5);
		priceTexts.add(this.priceText6);
		priceTexts.add(this.priceText7);
		priceTexts.add(this.priceText8);
		priceTexts.add(this.priceText9);
		if (amounts.size() > 0) {
			// Products exist, so the coupon and bean rows become clickable.
			this.couponLayout.setEnabled(true);
			this.beanLayout.setEnabled(true);
			int count;
			// Only nine option views exist; extra products are not shown.
			if (amounts.size() > 9) {
				count = 9;
			} else {
				count = amounts.size();
			}
			// Keep whole rows of three options in the layout, hide the rest
			int index = 0;
			// Fills whole rows of three: 1–3 products keep options 1–3 in layout, 4–6 keep 1–6,
			// 7–9 keep all; the rest are GONE. Options in layout start INVISIBLE and the next loop
			// shows the used ones.
			for (LinearLayout layout : options) {
				index++;
				if (count <= 3) {
					if (index <= 3) {
						layout.setVisibility(View.INVISIBLE);
						continue;
					}
					layout.setVisibility(View.GONE);
					continue;
				}
				if (count <= 6) {
					if (index <= 6) {
						layout.setVisibility(View.INVISIBLE);
						continue;
					}
					layout.setVisibility(View.GONE);
					continue;
				}
				if (count <= 9) {
					if (index <= 9) {
						layout.setVisibility(View.INVISIBLE);
						continue;
					}
					layout.setVisibility(View.GONE);
					continue;
				}
				if (count <= 12) {
					if (index <= 12) {
						layout.setVisibility(View.INVISIBLE);
						continue;
					}
					layout.setVisibility(View.GONE);
					continue;
				}
				layout.setVisibility(View.GONE);
			}
			int clicked = 0;
			// Example with 5 products: options 1–5 become visible, option 6 stays invisible to
			// finish its row, 7–9 stay gone.
			for (int j = 0; j < count; j++) {
				options.get(j).setVisibility(View.VISIBLE);
				TextView amountView = amountTexts.get(j);
				int amount = amounts.get(j);
				String megabytes = "" + amount;
				String amountLabel;
				// Multiples of 512 are shown in G: 512 gives "0.5G", 1536 gives "1.5G", 2048 gives
				// "2G"; 300 gives "300M".
				if (amount % 512 == 0) {
					String gigabytes = "" + amount / 1024;
					if (amount % 1024 != 0) {
						gigabytes = gigabytes + ".5";
					}
					amountLabel = gigabytes + "G";
				} else {
					amountLabel = megabytes + "M";
				}
				amountView.setText(amountLabel);
				// The tag carries the face amount that onAmountOptionClick and
				// updateSelectedProduct read back.
				options.get(j).setTag(amounts.get(j));
				priceTexts.get(j).setText("售价：" + this.products.get(j).price + "元");
				priceTexts.get(j).setVisibility(View.VISIBLE);
				// Clicks the first option whose amount matches the preselected one; performClick
				// fires the option's click listener.
				if (this.preselectedFaceAmount == amounts.get(j).intValue() && clicked == 0) {
					options.get(j).performClick();
					clicked = 1;
				}
			}
			// Without a preselected match, the first option of amount 500 is clicked instead.
			for (; i < count; i++) {
				if (500 == amounts.get(i).intValue() && clicked == 0) {
					options.get(i).performClick();
					clicked = 1;
				}
			}
			// Otherwise the first option is clicked, so a product list always ends with one option
			// clicked.
			if (clicked == 0) {
				this.amountOption1.performClick();
			}
		} else {
			// No products: this clears the price and disables submission.
			updateSelectedProduct();
		}
	}

	void onAmountOptionClick(View view) {
		// Hides the keyboard only while the phone field has focus.
		if (this.inputFocused) {
			((InputMethodManager) this.activity.getSystemService("input_method"))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		String amountLabel = "";
		// Clears every option so exactly one stays selected.
		this.amountOption1.setSelected(false);
		this.amountOption2.setSelected(false);
		this.amountOption3.setSelected(false);
		this.amountOption4.setSelected(false);
		this.amountOption5.setSelected(false);
		this.amountOption6.setSelected(false);
		this.amountOption7.setSelected(false);
		this.amountOption8.setSelected(false);
		this.amountOption9.setSelected(false);
		// Unknown ids select nothing and leave the label empty.
		switch (view.getId()) {
		case R.id.flow_charge_value_1:
			this.amountOption1.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText1.getText().toString();
			// Options without a face-amount tag keep the old preselectedFaceAmount.
			if (this.amountOption1.getTag() != null && !"".equals(this.amountOption1.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption1.getTag();
			}
			break;
		case R.id.flow_charge_value_2:
			this.amountOption2.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText2.getText().toString();
			if (this.amountOption2.getTag() != null && !"".equals(this.amountOption2.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption2.getTag();
			}
			break;
		case R.id.flow_charge_value_3:
			this.amountOption3.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText3.getText().toString();
			if (this.amountOption3.getTag() != null && !"".equals(this.amountOption3.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption3.getTag();
			}
			break;
		case R.id.flow_charge_value_4:
			this.amountOption4.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText4.getText().toString();
			if (this.amountOption4.getTag() != null && !"".equals(this.amountOption4.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption4.getTag();
			}
			break;
		case R.id.flow_charge_value_5:
			this.amountOption5.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText5.getText().toString();
			if (this.amountOption5.getTag() != null && !"".equals(this.amountOption5.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption5.getTag();
			}
			break;
		case R.id.flow_charge_value_6:
			this.amountOption6.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText6.getText().toString();
			if (this.amountOption6.getTag() != null && !"".equals(this.amountOption6.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption6.getTag();
			}
			break;
		case R.id.flow_charge_value_7:
			this.amountOption7.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText7.getText().toString();
			if (this.amountOption7.getTag() != null && !"".equals(this.amountOption7.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption7.getTag();
			}
			break;
		case R.id.flow_charge_value_8:
			this.amountOption8.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText8.getText().toString();
			if (this.amountOption8.getTag() != null && !"".equals(this.amountOption8.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption8.getTag();
			}
			break;
		case R.id.flow_charge_value_9:
			this.amountOption9.setSelected(true);
			this.productSelected = true;
			amountLabel = this.amountText9.getText().toString();
			if (this.amountOption9.getTag() != null && !"".equals(this.amountOption9.getTag())) {
				this.preselectedFaceAmount = (Integer) this.amountOption9.getTag();
			}
			break;
		default:
			break;
		}
		// Shows the chosen amount in the row under the options.
		this.dividerLine8.setVisibility(View.VISIBLE);
		this.nameAddressLayout.setVisibility(View.VISIBLE);
		this.chargeNumberText.setText(amountLabel);
		// Reports the chosen amount label as an analytics click event.
		JDMtaUtils.onClickWithPageId(this.activity, "DataCharge_DataAmountCheck",
				this.activity.getClass().getName(), amountLabel, "Charge_HomeMain");
		if (this.pendingQuery) {
			updateSelectedProduct();
		}
	}

	/**
	 * Matches by id rather than by object, so a coupon returned from another screen is still
	 * found; a null coupon or empty list gives false.
	 */
	boolean isCouponAvailable(FlowDxqInfo info) {
		if (info != null && this.availableCoupons != null && this.availableCoupons.size() > 0) {
			for (FlowDxqInfo available : this.availableCoupons) {
				if (info.id.equals(available.id)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	boolean setIgnoreTextChange(boolean flag) {
		this.ignoreTextChange = true;
		return true;
	}

	/**
	 * Deletes history slots "3", "2" and "1", the keys used by saveHistoryPhone and
	 * loadHistoryPhones.
	 */
	void clearHistoryPhones() {
		PreferenceStore preferenceStore = PreferenceStore.getInstanceWithName(
				this.activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
		for (int i = 3; i > 0; i--) {
			if (preferenceStore.contains(String.valueOf(i))) {
				preferenceStore.remove(String.valueOf(i));
			}
		}
	}

	/**
	 * state 0 means beans usable, 1 none, 2 below the minimum face amount, 3 daily limit reached;
	 * other values change only the cap and the checkbox.
	 */
	void updateBeanView(int state) {
		// Without bean info the state is forced to 1, so case 2 only reads minifaceAmount from
		// non-null bean info.
		if (this.beanInfo == null) {
			this.beanCheckBox.setEnabled(false);
			state = 1;
		}
		if (this.beanInfo != null && this.totalPrice != 0.0D) {
			int balance = this.beanInfo.jingdouBanlance;
			// 100 beans make one yuan, limited to maxRate of the price
			int maxBeans = (int) (this.totalPrice * 100.0D * this.beanInfo.maxRate);
			if (balance >= maxBeans) {
				this.beanBalance = maxBeans;
			} else {
				this.beanBalance = balance;
			}
		}
		// Disabled by default; only state 0 turns the checkbox back on.
		this.beanCheckBox.setEnabled(false);
		StringBuilder builder = new StringBuilder();
		switch (state) {
		case 0: {
			this.beanCheckBox.setEnabled(true);
			this.beanLayout.setEnabled(true);
			// Beans to yuan: 500 beans format as "5.00".
			String amount = new DecimalFormat("0.00").format(this.beanBalance / 100.0F);
			if (this.beanCheckBox.isChecked()) {
				builder.append("可用<font color='#f15353'>").append(this.beanBalance)
						.append("</font>京豆 抵").append("<font color='#f15353'>").append(amount)
						.append("</font>元");
				// Checked beans lower the payable amount, e.g. 10 - 500/100 = 5.0.
				this.payableAmount = this.totalPrice - this.beanBalance / 100.0D;
			} else {
				builder.append("可用").append(this.beanBalance).append("京豆 抵").append(amount)
						.append("元");
			}
			this.beanContentText.setText(Html.fromHtml(builder.toString()));
			break;
		}
		case 1:
			this.beanLayout.setEnabled(false);
			this.beanContentText.setText("无可用");
			break;
		case 2: {
			this.beanLayout.setEnabled(false);
			builder.append("充值").append(this.beanInfo.minifaceAmount)
					.append("M流量以上可使用");
			this.beanContentText.setText(builder.toString());
			break;
		}
		case 3: {
			this.beanLayout.setEnabled(false);
			builder.append("该业务使用京豆次数超过每日上限");
			this.beanContentText.setText(builder.toString());
			break;
		}
		default:
			break;
		}
	}

	boolean setPendingQuery(boolean flag) {
		this.pendingQuery = true;
		return true;
	}

	String maskPhone(String phone) {
		// Masks only 11-character values: "13812345678" becomes "138****5678"; others, null and
		// empty included, come back unchanged.
		return !TextUtils.isEmpty(phone) && phone.length() == 11
				? phone.substring(0, 3) + "****" + phone.substring(7, 11)
				: phone;
	}

	/**
	 * Reformats the phone field after an edit and, once a full number starting with 1 is present,
	 * starts a product search for it.
	 */
	void onPhoneTextChanged() {
		String text = this.phoneNumberEdit.getText().toString();
		int selection = this.phoneNumberEdit.getSelectionStart();
		// Spaces are ignored when counting, so "138 1234 5678" counts as 11 digits.
		if (text.replaceAll(" ", "").length() == 11) {
			if (this.inputMethodManager == null) {
				this.inputMethodManager = (InputMethodManager) this.activity
						.getSystemService("input_method");
			}
			if (this.inputMethodManager != null) {
				this.inputMethodManager.hideSoftInputFromWindow(
						this.phoneNumberEdit.getWindowToken(), 0);
			}
			if (text.charAt(0) == '1') {
				// Submission is enabled here from the number alone; updateSelectedProduct disables
				// it again if no product is chosen.
				this.activity.submitButton.setEnabled(true);
			}
		}
		// Text equal to what was last written is this method's own output, so it is not
		// reformatted or searched again.
		if (this.lastInputPhone != null && text != null && this.lastInputPhone.equals(text)) {
			this.ignoreTextChange = false;
		} else {
			String digits = text.replaceAll(" ", "");
			int length = digits.length();
			// Below 11 digits the spaces are removed, so partial numbers are shown ungrouped.
			if (length < 11 && length > 0) {
				this.phoneNumberEdit.setSelection(digits.length());
				this.phoneNumberEdit.setText(digits);
			} else if (length == 11) {
				// Exactly 11 digits: "13812345678" becomes "138 1234 5678" and the label shows the
				// owner from getPhoneLabel.
				this.phoneNumberEdit.setText(digits.substring(0, 3) + " "
						+ digits.substring(3, 7) + " " + digits.substring(7, 11));
				this.phoneRecordText.setText(getPhoneLabel(digits));
			} else if (length > 11) {
				// More than 11 digits only gives a toast; the text is left as typed.
				Toast.makeText(this.activity, "号码有误，请输入正确的号码", Toast.LENGTH_SHORT).show();
			}
			this.ignoreTextChange = false;
			if (this.lastInputPhone != null) {
				int previousLength = this.lastInputPhone.replaceAll(" ", "").length();
				int currentLength = digits.length();
				// Move the cursor over the separators added or removed by formatting
				if (previousLength == 11 || currentLength == 11) {
					if (currentLength > previousLength) {
						if (selection >= 3) {
							if (selection < 7) {
								selection++;
							} else {
								selection += 2;
							}
						}
					} else if (currentLength < previousLength && selection >= 3) {
						if (selection < 9) {
							selection--;
						} else {
							selection -= 2;
						}
					}
					if (selection < 0) {
						selection = 0;
					}
				}
			}
			// Recorded before the cursor move so the next call can recognise this text as its own.
			this.lastInputPhone = this.phoneNumberEdit.getText().toString();
			// Keeps the cursor inside the new, possibly shorter text.
			if (selection > this.lastInputPhone.length()) {
				this.phoneNumberEdit.setSelection(this.lastInputPhone.length());
			} else {
				this.phoneNumberEdit.setSelection(selection);
			}
			if (digits.length() == 11) {
				try {
					// A number not starting with 1 stops here, before any search is sent.
					if (digits.charAt(0) != '1') {
						Toast.makeText(this.activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception localException) {
				}
				// Drops the old products so no stale option is priced while the search runs.
				this.products = null;
				this.productsLoaded = false;
				new JSONObject();
				HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
				httpSetting.setHost(Configuration.getVirtualHost());
				httpSetting.setFunctionId("searchRscFlowProduct");
				// The number is sent encrypted with DesCipher, never in plain form.
				httpSetting.putJsonParam("mobile", DesCipher.encrypt(digits, "MOBILE_KEY_PLACEHOLDER"));
				httpSetting.setNotifyUser(true);
				httpSetting.setEffect(1);
				httpSetting.setListener(new SearchFlowProductListener(this));
				// Queued on the activity's asynchronous request pool; the listener gets this
				// fragment to apply the results.
				this.activity.getHttpGroupaAsynPool().add(httpSetting);
			}
		}
	}

	public void onInputFocused() {
		// With a full number, focus swaps the contact-picker icon for the clear icon and hides the
		// divider; onInputBlurred swaps them back. Shorter numbers leave the icons as they are.
		inputFocused = true;
		String str = phoneNumberEdit.getText().toString();
		try {
			if (str.replaceAll(" ", "").length() == 11) {
				selectPhoneIcon.setVisibility(View.GONE);
				cancelPhoneIcon.setVisibility(View.VISIBLE);
				line2Divider.setVisibility(View.GONE);
			}
		} catch (Exception localException) {
		}
	}

	public void onInputBlurred() {
		inputFocused = false;
		String str = phoneNumberEdit.getText().toString();
		try {
			if (str.replaceAll(" ", "").length() == 11) {
				selectPhoneIcon.setVisibility(View.VISIBLE);
				cancelPhoneIcon.setVisibility(View.GONE);
				line2Divider.setVisibility(View.VISIBLE);
			}
		} catch (Exception localException) {
		}
	}

	public void onDestroy() {
		// Undoes the receiver and observer registrations made in onCreateView, then releases the
		// voice recognizer.
		if ((this.payReceiver != null) && (this.localBroadcastManager != null))
			this.localBroadcastManager.unregisterReceiver(this.payReceiver);
		if (this.contactObserver != null)
			this.activity.getContentResolver().unregisterContentObserver(
					this.contactObserver);
		com.jd.voice.jdvoicesdk.VoiceRecognizer.release();
		super.onDestroy();
	}

	/**
	 * Handles the contact picker result (request 1); ContactsHelper gives the contact as a
	 * "number|name" string.
	 */
	public final void handleContactResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if ((resultCode == Activity.RESULT_OK) && (data != null)) {
				Uri uri = data.getData();
				String str = ContactsHelper.getContactInfo(this.activity, uri);
				// A null, blank or bare "|" result is taken as missing contacts permission.
				if ((str != null)
						&& (!str.replaceAll(" ", "").equals(""))
						&& (!str.replaceAll(" ", "").equals("|"))) {
					// Accepted only with exactly 11 characters before the separator and a leading
					// 1; the options and discount rows are cleared before the new number is set.
					if ((str.indexOf("|") == 11)
							&& (str.replaceAll(" ", "").charAt(0) == '1')) {
						resetAmountOptions();
						resetBeanCouponViews();
						setPhoneAndName(str);
						break;
					}
					Toast.makeText(this.activity, "此联系人手机号码不正确", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				Toast.makeText(this.activity,
						"未开通读取联系人权限，请先开通权限", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the "phonename" of the first contact map that has the number among any of its
	 * values, or "" when none does or the list is empty.
	 */
	@SuppressLint({ "NewApi" })
	private String findContactName(String paramString) throws Exception {
		if ((this.contactList != null) && (this.contactList.size() > 0)) {
			Iterator localIterator = this.contactList.iterator();
			while (localIterator.hasNext()) {
				HashMap map = (HashMap) localIterator.next();
				if (!map.containsValue(paramString))
					continue;
				paramString = (String) map.get("phonename");
				return paramString;
			}
		}
		paramString = "";
		return paramString;
	}

	/**
	 * Builds a 304dp-wide password dialog that a touch outside does not close.
	 */
	final void showPasswordDialog() {
		this.passwordDialog = new Dialog(this.activity,
				R.style.lib_phone_secure_dialog);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				DPIUtil.dip2px(304.0F), -2);
		View view = LinearLayout.inflate(this.activity,
				R.layout.phone_charge_safety_layout, null);
		this.passwordDialog.setContentView(view, layoutParams);
		this.passwordDialog.setCanceledOnTouchOutside(false);
		this.passwordDialog.show();
		final EditText editText = (EditText) view
				.findViewById(R.id.password_value);
		// Kept in a field so the dialog's listeners can show a wrong-password message.
		this.passwordWrongText = ((TextView) view
				.findViewById(R.id.password_wrong_message));
		TextView textView = (TextView) view
				.findViewById(R.id.forget_password);
		// The link text depends on whether a payment password exists.
		if (this.payPasswordSet)
			textView.setText(this.activity.getResources().getString(
					R.string.lib_game_charge_password_find));
		else
			textView.setText(this.activity.getResources().getString(
					R.string.lib_game_charge_password_open));
		textView.setOnClickListener(new ForgetPasswordListener(this));
		((Button) view.findViewById(R.id.cancel))
				.setOnClickListener(new CancelPasswordListener(this));
		Button button = (Button) view
				.findViewById(com.weltetia.app.pay.R.id.confirm);
		button.setOnClickListener(new ConfirmPasswordListener(this,
				editText));
		this.passwordDialog
				.setOnDismissListener(new PasswordDismissListener(this));
		// Confirm starts disabled; the text watcher is handed both the field and the button.
		button.setEnabled(false);
		editText.addTextChangedListener(new PasswordTextWatcher(this,
				editText, button));
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			// Only a successful coupon selection (request 200) with data is handled; anything else
			// leaves the row as it was.
			if ((requestCode != 200) || (resultCode != Activity.RESULT_OK)
					|| (data == null))
				return;
			this.couponValueText.setTextColor(getResources().getColor(
					R.color.phone_charge_virtual_content_color_bg));
			// A null extra means the user chose no coupon.
			this.appliedCoupon = ((FlowDxqInfo) data
					.getParcelableExtra("selectCoupon"));
			StringBuilder builder = new StringBuilder();
			if (this.appliedCoupon != null) {
				builder.append("-￥" + (int) this.appliedCoupon.discount
						+ ".00");
				this.couponValueText.setTextColor(-905168);
				// Shows the price minus the coupon, clamped at zero: 30 - 10 shows "¥20.00". Only
				// the displayed price changes here; payableAmount keeps its value.
				double d = this.totalPrice - this.appliedCoupon.discount;
				if (d <= 0.0D) {
					this.activity.setPrice(this.priceIndex, "¥0.00");
				} else {
					DecimalFormat decimalFormat = new DecimalFormat("0.00");
					this.activity.setPrice(this.priceIndex, "¥"
							+ decimalFormat.format(d).toString());
				}
			} else {
				builder.append("未使用");
				DecimalFormat localDecimalFormat2 = new DecimalFormat("0.00");
				this.activity.setPrice(this.priceIndex, "¥"
						+ localDecimalFormat2.format(this.totalPrice));
			}
			this.couponLayout.setEnabled(true);
			if ((this.availableCoupons != null)
					&& (this.availableCoupons.size() > 0)) {
				this.couponCountText.setText(this.availableCoupons
						.size() + "张可用");
				this.couponValueText.setText(builder
						.toString());
			} else {
				// With no available coupons the row reads "0张可用" and "not used" whatever was
				// returned.
				this.couponCountText.setText("0张可用");
				this.couponValueText.setText("未使用");
			}
			this.couponContentText.setVisibility(View.GONE);
			this.couponCountText.setVisibility(View.VISIBLE);
			this.couponValueText.setVisibility(View.VISIBLE);
		} catch (Exception localException) {
		}
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.lib_phone_charge_flow, container, false);
		// Every new view starts with a zero price and submission off.
		this.activity.setPrice(this.priceIndex, "¥0.00");
		this.activity.submitButton.setEnabled(false);
		this.chargeNumberText = ((TextView) view
				.findViewById(R.id.flow_charge_number));
		this.nameAddressLayout = ((LinearLayout) view
				.findViewById(R.id.name_adress));
		this.nameAddressLayout.setVisibility(View.GONE);
		this.dividerLine8 = view.findViewById(R.id.line8);
		this.dividerLine8.setVisibility(View.GONE);
		this.deleteButton = ((TextView) view
				.findViewById(R.id.delete_click));
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));
		// Listens for local "pay_success" broadcasts; onDestroy unregisters the receiver.
		this.localBroadcastManager = LocalBroadcastManager
				.getInstance(this.activity);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("pay_success");
		this.payReceiver = new PaySuccessReceiver();
		this.localBroadcastManager.registerReceiver(this.payReceiver,
				intentFilter);
		// Watches the contacts URI with descendants; platforms before Eclair use the older People
		// URI.
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)
			uri = Contacts.People.CONTENT_URI;
		this.activity.getContentResolver().registerContentObserver(uri,
				true, this.contactObserver);
		// Contacts load on a background thread so view creation is not blocked.
		loadContacts();
		Intent intent = this.activity.getIntent();
		if (intent != null) {
			// A caller can pass the number and the face amount to preselect.
			this.initialMobile = intent.getStringExtra("mobile");
			this.preselectedFaceAmount = intent.getIntExtra(
					"faceAmount", 0);
		}
		((RelativeLayout) view
				.findViewById(R.id.flow_charge_resize_layout))
				.setOnClickListener(new ResizeLayoutClickListener(this));
		this.line2Divider = view.findViewById(R.id.line2);
		// Widget lookup, listeners and the first number run only on the first call; later calls
		// run only the steps after this block.
		if (!this.initialized) {
			this.initialized = true;
			this.addressValueText = ((TextView) view
					.findViewById(R.id.flow_charge_address_value));
			this.addressValueText.setVisibility(View.GONE);
			this.productInfoText = ((TextView) view
					.findViewById(R.id.flow_charge_tip));
			this.productInfoText.setVisibility(View.GONE);
			this.historyList = ((JDListView) view
					.findViewById(R.id.flow_history_list));
			PreferenceStore preferenceStore = PreferenceStore.getInstanceWithName(
					this.activity, "text_config");
			preferenceStore.getString("flowHelp", "");
			this.phoneIconLayout = ((LinearLayout) view
					.findViewById(R.id.flow_charge_phone_number_icon_ll));
			this.selectPhoneIcon = ((ImageView) view
					.findViewById(R.id.flow_charge_sel_phone_number));
			this.cancelPhoneIcon = ((ImageView) view
					.findViewById(R.id.flow_charge_cancle_phonenum_iv));
			this.phoneIconLayout
					.setOnClickListener(new PhoneIconClickListener(this));
			this.selectPhoneIcon
					.setOnClickListener(new SelectContactClickListener(this));
			this.cancelPhoneIcon
					.setOnClickListener(new CancelPhoneClickListener(this));
			// History entries, newest first, fill the drop-down under the phone field.
			this.historyPhones = loadHistoryPhones();
			this.historyAdapter = new PhoneNumberAdapter(this.activity,
					this.historyPhones, null);
			this.historyList.setDivider(null);
			this.historyList.setAdapter(this.historyAdapter);
			// Must follow setAdapter, since the height is computed from the adapter's item count.
			adjustListHeight(this.historyList);
			this.historyList
					.setOnItemClickListener(new HistoryItemClickListener(this));
			this.amountOption1 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_1));
			this.amountText1 = ((TextView) view
					.findViewById(R.id.flow_charge_value_1_txt));
			this.priceText1 = ((TextView) view
					.findViewById(R.id.flow_charge_value_1_value));
			this.amountOption1
					.setOnClickListener(new AmountOptionClickListener1(this));
			this.amountOption2 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_2));
			this.amountText2 = ((TextView) view
					.findViewById(R.id.flow_charge_value_2_txt));
			this.priceText2 = ((TextView) view
					.findViewById(R.id.flow_charge_value_2_value));
			this.amountOption2
					.setOnClickListener(new AmountOptionClickListener2(this));
			this.amountOption3 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_3));
			this.amountText3 = ((TextView) view
					.findViewById(R.id.flow_charge_value_3_txt));
			this.priceText3 = ((TextView) view
					.findViewById(R.id.flow_charge_value_3_value));
			this.amountOption3
					.setOnClickListener(new AmountOptionClickListener3(this));
			this.amountOption4 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_4));
			this.amountText4 = ((TextView) view
					.findViewById(R.id.flow_charge_value_4_txt));
			this.priceText4 = ((TextView) view
					.findViewById(R.id.flow_charge_value_4_value));
			this.amountOption4
					.setOnClickListener(new AmountOptionClickListener4(this));
			this.amountOption5 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_5));
			this.amountText5 = ((TextView) view
					.findViewById(R.id.flow_charge_value_5_txt));
			this.priceText5 = ((TextView) view
					.findViewById(R.id.flow_charge_value_5_value));
			this.amountOption5
					.setOnClickListener(new AmountOptionClickListener5(this));
			this.amountOption6 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_6));
			this.amountText6 = ((TextView) view
					.findViewById(R.id.flow_charge_value_6_txt));
			this.priceText6 = ((TextView) view
					.findViewById(R.id.flow_charge_value_6_value));
			this.amountOption6
					.setOnClickListener(new AmountOptionClickListener6(this));
			this.amountOption7 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_7));
			this.amountText7 = ((TextView) view
					.findViewById(R.id.flow_charge_value_7_txt));
			this.priceText7 = ((TextView) view
					.findViewById(R.id.flow_charge_value_7_value));
			this.amountOption7
					.setOnClickListener(new AmountOptionClickListener7(this));
			this.amountOption8 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_8));
			this.amountText8 = ((TextView) view
					.findViewById(R.id.flow_charge_value_8_txt));
			this.priceText8 = ((TextView) view
					.findViewById(R.id.flow_charge_value_8_value));
			this.amountOption8
					.setOnClickListener(new AmountOptionClickListener8(this));
			this.amountOption9 = ((LinearLayout) view
					.findViewById(R.id.flow_charge_value_9));
			this.amountText9 = ((TextView) view
					.findViewById(R.id.flow_charge_value_9_txt));
			this.priceText9 = ((TextView) view
					.findViewById(R.id.flow_charge_value_9_value));
			this.amountOption9
					.setOnClickListener(new AmountOptionClickListener9(this));
			this.phoneNumberEdit = ((EditText) view
					.findViewById(R.id.flow_charge_phone_number));
			this.phoneRecordText = ((TextView) view
					.findViewById(R.id.flow_charge_phone_number_record));
			this.phoneNumberEdit
					.addTextChangedListener(new PhoneTextWatcher(this));
			this.phoneNumberEdit
					.setOnTouchListener(new PhoneTouchListener(this));
			this.activity.submitButton.setEnabled(false);
			// Initial number in order of preference: intent extra, newest history entry, bound
			// number. " | " is appended so setPhoneAndName finds the "number|name" separator.
			if (!TextUtils.isEmpty(this.initialMobile))
				setPhoneAndName(this.initialMobile + "| | ");
			else if (this.historyPhones != null && this.historyPhones.size() > 0)
				setPhoneAndName(this.historyPhones.get(0));
			else if (this.boundPhone != null)
				setPhoneAndName(this.boundPhone + "| | ");
			this.virtualLayout = ((LinearLayout) view
					.findViewById(R.id.phone_charge_virtual_layout));
			this.couponLayout = ((RelativeLayout) view
					.findViewById(R.id.charge_coupon_layout));
			this.beanLayout = ((RelativeLayout) view
					.findViewById(R.id.charge_bean_layout));
			this.payLine1 = view.findViewById(R.id.pay_line1);
			// The bean row follows the activity's static display setting.
			if (PhoneChargeActivity.llJdShowConfig) {
				this.beanLayout.setVisibility(View.VISIBLE);
				this.payLine1.setVisibility(View.VISIBLE);
			} else {
				this.beanLayout.setVisibility(View.GONE);
				this.payLine1.setVisibility(View.GONE);
			}
			this.couponLabel = ((TextView) view
					.findViewById(R.id.phone_charge_coupon_text));
			this.beanLabel = ((TextView) view
					.findViewById(R.id.phone_charge_bean_text));
			this.couponContentText = ((TextView) view
					.findViewById(R.id.phone_charge_coupon_content));
			this.couponCountText = ((TextView) view
					.findViewById(R.id.phone_charge_coupon_content1));
			this.couponValueText = ((TextView) view
					.findViewById(R.id.phone_charge_coupon_content2));
			this.beanContentText = ((TextView) view
					.findViewById(R.id.phone_charge_bean_content));
			this.beanCheckBox = ((CheckBox) view
					.findViewById(R.id.phone_charge_bean_cb));
			// The coupon and bean rows stay disabled until a product and discount data exist.
			this.couponLayout.setEnabled(false);
			this.beanLayout.setEnabled(false);
			this.couponLayout.setOnClickListener(new CouponClickListener(
					this));
			this.beanCheckBox.setEnabled(false);
			this.beanCheckBox
					.setOnCheckedChangeListener(new BeanCheckedListener(
							this));
			resetAmountOptions();
			resetBeanCouponViews();
			// The discount section is shown only to logged-in users.
			if (LoginUserBase.hasLogin())
				this.virtualLayout.setVisibility(View.VISIBLE);
			else
				this.virtualLayout.setVisibility(View.GONE);
		}
		// Each creation requests the charge record for a logged-in user, tagged "OnCreate".
		if (LoginUserBase.hasLogin())
			queryChargeRecord("OnCreate");
		resetBeanCouponViews();
		return view;
	}

	public void onHiddenChanged(boolean paramBoolean) {
		super.onHiddenChanged(paramBoolean);
		PreferenceStore preferenceStore = PreferenceStore.getInstanceWithName(
				this.activity, "lib_phone_charge_price");
		// On hide, saves whether submission was enabled; on show, the price and that state are
		// restored from the same store.
		if (paramBoolean) {
			boolean bool = this.activity.submitButton.isEnabled();
			preferenceStore.putBoolean("lib_phone_charge_pric1_submit", bool);
			return;
		}
		// A login made while hidden opens the discount section and requests the charge record.
		if ((LoginUser.hasLogin()) && (this.virtualLayout != null)
				&& (this.virtualLayout.getVisibility() == View.GONE)) {
			showVirtualLayout();
			queryChargeRecord("OnCreate");
		}
		if ((this.activity != null) && (this.activity.submitButton != null)) {
			String str = preferenceStore.getString("lib_phone_charge_pric1", "");
			this.activity.setPrice(this.priceIndex, str);
			boolean bool = preferenceStore.getBoolean("lib_phone_charge_pric1_submit", false);
			this.activity.submitButton.setEnabled(bool);
		}
	}

	public void onResume() {
		Log.d("phone-charge-fragment", "onResume");
		super.onResume();
		// needsRefresh is cleared first, so returning from the pay page refreshes the discount
		// info once, and only when a coupon or beans are in use.
		if ((this.needsRefresh) || (!this.shownFlag)) {
			this.needsRefresh = false;
			Log.d("PhoneChargeFragment",
					"return from pay page after use coupon or bean");
			if ((this.appliedCoupon != null)
					|| ((this.beanCheckBox != null) && (this.beanCheckBox
							.isChecked()))) {
				Log.d("############", "refresh virtual view");
				refreshCouponInfo();
			}
		}
	}

	final void loadContacts() {
		// Each call starts a new thread.
		new Thread(new BackgroundLoadRunnable(this)).start();
	}

	void showVirtualLayout() {
		this.virtualLayout.setVisibility(View.VISIBLE);
		refreshCouponInfo();
	}

	/**
	 * Resolves the selected option to a product and updates the price, the info text, submission
	 * and the discount section.
	 */
	void updateSelectedProduct() {
		FlowProduct product = null;
		String phone = this.phoneNumberEdit.getText().toString()
				.replaceAll(" ", "");
		// Before results arrive, one toast explains why no product can be chosen yet.
		if (!this.productsLoaded)
			if (TextUtils.isEmpty(phone))
				ToastUtils.shortToast(this.activity, "充值号码不能为空");
			else if ((!TextUtils.isEmpty(phone)) && (phone.length() != 11))
				ToastUtils.shortToast(this.activity, "请输入正确号码");
			else if ((!TextUtils.isEmpty(phone)) && (phone.length() == 11)
					&& (NetUtils.isNetworkAvailable()))
				ToastUtils.shortToast(this.activity, "网络不给力，请稍后再试");
		// A full number with no products gets an "unsupported" toast: type 3 has its own message,
		// 0–2 and null share one, and other values such as the initial -1 do nothing. Toasts
		// appear only with network access.
		if ((this.products == null) || (this.products.size() <= 0)) {
			if ((!TextUtils.isEmpty(phone)) && (phone.length() == 11)) {
				if (this.carrierType != null) {
					if (this.carrierType.intValue() != 3) {
						if ((this.carrierType.intValue() == 0)
								|| (this.carrierType.intValue() == 1)
								|| (this.carrierType.intValue() == 2)) {
							resetAmountOptions();
							resetBeanCouponViews();
							if (NetUtils.isNetworkAvailable())
								ToastUtils.shortToast(this.activity,
										"流量充值暂不支持部分号码号段");
						}
					} else {
						resetAmountOptions();
						resetBeanCouponViews();
						if (NetUtils.isNetworkAvailable())
							ToastUtils.shortToast(this.activity,
									"流量充值暂不支持京东通信号码");
					}
				} else {
					resetAmountOptions();
					resetBeanCouponViews();
					if (NetUtils.isNetworkAvailable())
						ToastUtils.shortToast(this.activity,
								"流量充值暂不支持部分号码号段");
				}
			}
		}
		// Reads the tag of the first visible, selected option; if none, the amount stays 0 and no
		// product is found.
		if (this.productSelected) {
			Object localObject = Integer.valueOf(0);
			if (this.amountOption1.getVisibility() == View.VISIBLE
					&& this.amountOption1.isSelected())
				localObject = (Integer) this.amountOption1.getTag();
			else if (this.amountOption2.getVisibility() == View.VISIBLE
					&& this.amountOption2.isSelected())
				localObject = (Integer) this.amountOption2.getTag();
			else if (this.amountOption3.getVisibility() == View.VISIBLE
					&& this.amountOption3.isSelected())
				localObject = (Integer) this.amountOption3.getTag();
			else if (this.amountOption4.getVisibility() == View.VISIBLE
					&& this.amountOption4.isSelected())
				localObject = (Integer) this.amountOption4.getTag();
			else if (this.amountOption5.getVisibility() == View.VISIBLE
					&& this.amountOption5.isSelected())
				localObject = (Integer) this.amountOption5.getTag();
			else if (this.amountOption6.getVisibility() == View.VISIBLE
					&& this.amountOption6.isSelected())
				localObject = (Integer) this.amountOption6.getTag();
			else if (this.amountOption7.getVisibility() == View.VISIBLE
					&& this.amountOption7.isSelected())
				localObject = (Integer) this.amountOption7.getTag();
			else if (this.amountOption8.getVisibility() == View.VISIBLE
					&& this.amountOption8.isSelected())
				localObject = (Integer) this.amountOption8.getTag();
			else if (this.amountOption9.getVisibility() == View.VISIBLE
					&& this.amountOption9.isSelected())
				localObject = (Integer) this.amountOption9.getTag();
			// The first product with that face amount wins.
			if ((localObject != null)
					&& (((Integer) localObject).intValue() != 0)
					&& (this.products != null) && (this.products.size() > 0)) {
				Iterator localIterator = this.products.iterator();
				while (localIterator.hasNext()) {
					FlowProduct flowProduct = (FlowProduct) localIterator
							.next();
					if (flowProduct.faceAmount != ((Integer) localObject)
							.intValue())
						continue;
					product = flowProduct;
					break;
				}
			}
		}
		// Saved even when null, which clears the selection.
		this.selectedProduct = product;
		// A product counts only with a full number and loaded results.
		if ((this.selectedProduct != null) && (phone.length() == 11)
				&& (this.productsLoaded)) {
			if ((phone.length() != 11) || (!this.productsLoaded)) {
				this.addressValueText.setText("");
				this.addressValueText.setVisibility(View.GONE);
			}
			try {
				// A price that cannot be parsed counts as 0.
				this.totalPrice = Double
						.parseDouble(this.selectedProduct.price);
			} catch (Exception localException) {
				this.totalPrice = 0.0D;
			}
			// Starts from the full price; discounts are applied later by the coupon and bean
			// views.
			this.payableAmount = this.totalPrice;
			this.faceAmount = String.valueOf(this.selectedProduct.faceAmount);
			StringBuilder builder = new StringBuilder();
			builder.append("全国通用，")
					.append(this.selectedProduct.effectDate).append("，")
					.append(this.selectedProduct.validDate).append("，")
					.append(this.selectedProduct.availableCard);
			this.productInfoText.setText(builder.toString());
			this.productInfoText.setVisibility(View.VISIBLE);
			this.activity.submitButton.setEnabled(true);
			// Logged-in users get fresh discount info; others see the plain product price.
			if (LoginUser.hasLogin()) {
				refreshCouponInfo();
				this.virtualLayout.setVisibility(View.VISIBLE);
			} else {
				this.activity.setPrice(this.priceIndex, "¥"
						+ this.selectedProduct.price);
			}
		} else {
			// No valid selection: zero price, no submission, no info text.
			this.activity.setPrice(this.priceIndex, "¥0.00");
			this.activity.submitButton.setEnabled(false);
			this.productInfoText.setVisibility(View.GONE);
		}
	}

	void submitOrder() {
		String str1 = this.phoneNumberEdit.getText().toString()
				.replaceAll(" ", "");
		// Without a product or number nothing is sent and no message is shown.
		if ((this.selectedProduct == null) || (TextUtils.isEmpty(str1)))
			return;
		new JSONObject();
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("submitRscFlowOrder");
		httpSetting.putJsonParam("skuId", "" + this.selectedProduct.skuId);
		httpSetting.putJsonParam("mobile", DesCipher.encrypt(str1, "MOBILE_KEY_PLACEHOLDER"));
		httpSetting.putJsonParam("orderPrice", this.selectedProduct.price);
		// A new random id is made for each submission.
		httpSetting.putJsonParam("sourceId", UUID.randomUUID().toString());
		// onlinePay is the activity's shown total without the "¥" sign.
		String str2 = this.activity.orderMoneyText.getText().toString();
		// payType "0": no usable coupon and no beans, the whole amount paid online.
		if (((this.appliedCoupon == null) || (!this.couponLayout.isEnabled()))
				&& (!this.beanCheckBox.isChecked())) {
			httpSetting.putJsonParam("onlinePay", str2.replace("¥", ""));
			httpSetting.putJsonParam("payType", "0");
		} else if (this.beanCheckBox.isChecked()) {
			if ("".equals(this.payPassword.trim())) {
				if (this.payPasswordSet) {
					Toast.makeText(this.activity, "请输入支付密码", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this.activity, "您尚未开启支付密码",
							Toast.LENGTH_LONG).show();
				}
				return;
			}
			DecimalFormat localDecimalFormat2 = new DecimalFormat("0.00");
			httpSetting.putJsonParam("onlinePay", str2.replace("¥", ""));
			httpSetting.putJsonParam("payType", "5");
			httpSetting.putJsonParam("jingdouPay",
					localDecimalFormat2.format(this.beanBalance / 100.0F));
			httpSetting.putJsonParam("pwd",
					Md5Encrypt.md5(this.payPassword.trim()));
		} else if ((this.appliedCoupon != null)
				&& (this.couponLayout.isEnabled())) {
			// A blank password shows a toast and sends nothing.
			if ("".equals(this.payPassword.trim())) {
				if (this.payPasswordSet) {
					Toast.makeText(this.activity, "请输入支付密码", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this.activity, "您尚未开启支付密码",
							Toast.LENGTH_LONG).show();
				}
				return;
			}
			if (this.appliedCoupon.discount >= this.totalPrice) {
				httpSetting.putJsonParam("payType", "2");
			} else if (this.appliedCoupon.discount < this.totalPrice) {
				if (this.appliedCoupon.couponType == 0)
					httpSetting.putJsonParam("payType", "6");
				else if (this.appliedCoupon.couponType == 1)
					httpSetting.putJsonParam("payType", "4");
			}
			httpSetting.putJsonParam("onlinePay", str2.replace("¥", ""));
			httpSetting.putJsonParam("couponId", this.appliedCoupon.id);
			httpSetting.putJsonParam("couponPay", ""
					+ this.appliedCoupon.discount);
			httpSetting.putJsonParam("pwd",
					Md5Encrypt.md5(this.payPassword.trim()));
		}
		// One attempt only; the listener gets the number and the paid amount text.
		httpSetting.setAttempts(1);
		httpSetting.setNotifyUser(true);
		httpSetting.setEffect(1);
		httpSetting.setListener(new SubmitOrderListener(this, str1,
				str2));
		this.activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Sizes the list to show every row: each row is 35dp rounded to pixels plus the divider, plus
	 * 40px. Example: density 2, three rows, no divider height gives 3 × 70 + 40 = 250.
	 */
	private void adjustListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int i = 0;
			for (int j = 0; j < listAdapter.getCount(); j++) {
				float f = this.activity.getApplicationContext()
						.getResources().getDisplayMetrics().density;
				i += (int) (35.0F * f + 0.5F)
						+ listView.getDividerHeight();
			}
			ViewGroup.LayoutParams layoutParams = listView
					.getLayoutParams();
			layoutParams.height = (i + 40);
			listView.setLayoutParams(layoutParams);
		}
	}

	public final void hideHistoryList() {
		// Does nothing before the list is bound.
		if (this.historyList != null)
			this.historyList.setVisibility(View.GONE);
	}

	/**
	 * Keeps three "number|name" entries in slots "1" to "3", "3" being newest. Older entries shift
	 * down until an empty slot or the same number is reached. Example: 3=A, 2=B, 1=C and saving D
	 * gives 3=D, 2=A, 1=B; saving A again then gives 3=A, 2=D, 1=B with no duplicate.
	 */
	protected final void saveHistoryPhone(String paramString) {
		PreferenceStore preferenceStore = PreferenceStore.getInstanceWithName(
				this.activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
		String str1 = preferenceStore.getString("3", "");
		String str2 = "";
		// Only entries with a non-empty number before "|" take part in the shift.
		int k = str1.indexOf("|");
		if (k > 0)
			str2 = str1.substring(0, k);
		int m = paramString.indexOf("|");
		String str3 = "";
		if (m >= 0)
			str3 = paramString.substring(0, m);
		int i = 3;
		while (i > 1) {
			String str4 = preferenceStore.getString(String.valueOf(i - 1), "");
			if (("".equals(str2)) || (str3.equals(str2)))
				break;
			preferenceStore.putString(String.valueOf(i - 1), str1);
			int n = str4.indexOf("|");
			if (n > 0)
				str2 = str4.substring(0, n);
			i--;
			str1 = str4;
		}
		preferenceStore.putString("3", paramString);
	}

	/**
	 * Newest first, from slot "3" down to "1"; empty slots are skipped, so the list holds zero to
	 * three entries.
	 */
	final ArrayList<String> loadHistoryPhones() {
		PreferenceStore preferenceStore = PreferenceStore.getInstanceWithName(
				this.activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 3; i > 0; i--) {
			String str = preferenceStore.getString(String.valueOf(i), "");
			if ("".equals(str))
				continue;
			list.add(str);
		}
		return list;
	}

	/**
	 * Parses "number|name|...": "13812345678|Ann|x" shows "138 1234 5678" and "Ann". Numbers under
	 * 11 characters leave the field as it was; input without "|" clears both.
	 */
	final void setPhoneAndName(String paramString) {
		int i = paramString.indexOf("|");
		if (i >= 0) {
			String str1 = paramString.substring(0, i);
			if (str1.length() >= 11)
				this.phoneNumberEdit.setText(str1.substring(0, 3) + " "
						+ str1.substring(3, 7) + " " + str1.substring(7, 11));
			String str2 = "";
			if (paramString.length() > i)
				str2 = paramString.substring(i + 1,
						paramString.length());
			int j = str2.indexOf("|");
			if (j >= 0) {
				this.phoneRecordText.setText(str2.substring(0, j));
				return;
			}
			this.phoneRecordText.setText(str2);
			return;
		}
		this.phoneNumberEdit.setText("");
		this.phoneRecordText.setText("");
	}

	/**
	 * The fragment needs a PhoneChargeActivity; any other activity only logs, leaving activity
	 * null for the many methods that use it.
	 */
	public void onAttach(Activity paramActivity) {
		super.onAttach(paramActivity);
		try {
			this.activity = ((PhoneChargeActivity) paramActivity);
		} catch (ClassCastException localClassCastException) {
			Log.d("PhoneChargeFragment",
					"QBChargeFragment --> ClassCastException");
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Requests discount data for the selected product. Without a login user name it only shows
	 * payableAmount; with an empty phone field it does nothing.
	 */
	final void refreshCouponInfo() {
		if ("".equals(LoginUserBase.getLoginUserName())) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			this.activity.setPrice(this.priceIndex, "¥"
					+ decimalFormat.format(this.payableAmount));
			return;
		}
		if (TextUtils.isEmpty(this.phoneNumberEdit.getText().toString()))
			return;
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("getRscFavourableInfo");
		// With no product the discount section is hidden and no request is sent.
		if (this.selectedProduct == null) {
			this.virtualLayout.setVisibility(View.GONE);
			return;
		}
		httpSetting.putJsonParam("skuId", this.selectedProduct.skuId);
		// The discount request gets a 120-second connect timeout.
		httpSetting.setConnectTimeout(120000);
		httpSetting.setEffect(1);
		httpSetting.setListener(new CouponInfoListener(this));
		this.activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Asks the personal host for the user's mobile number; the listener gets this fragment.
	 */
	protected final void fetchUserMobile() {
		new JSONObject();
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost((HostConfig.getInstance().getHost(
				HostConstants.PERSONAL_HOST)));
		httpSetting.setFunctionId("getUserMobile");
		httpSetting.setEffect(1);
		httpSetting.setListener(new UserMobileListener(this));
		this.activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Requests the charge record silently; the tag tells the listener which caller asked.
	 */
	protected final void queryChargeRecord(String paramString) {
		new JSONObject();
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("queryPczRecord");
		httpSetting.setNotifyUser(false);
		httpSetting.setEffect(1);
		httpSetting
				.setListener(new PczRecordListener(this, paramString));
		this.activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Labels a number: the own-number string when the device line number ends with it, otherwise
	 * the matching contact name. Any exception, such as denied phone access, gives " ".
	 */
	final String getPhoneLabel(String paramString) {
		String str1;
		if ((paramString != null) && (!"".equals(paramString))) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) this.activity
						.getSystemService("phone");
				String str4 = telephonyManager.getLine1Number();

				if ((str4 != null) && (str4.endsWith(paramString)))
					str1 = getResources().getString(
							R.string.lib_phone_charge_self_phone);
				else
					str1 = findContactName(paramString);
			} catch (Exception localException1) {
				localException1.printStackTrace();
				str1 = " ";
			}
			// A label that just repeats the number is blanked.
			if (str1 != null && !"".equals(str1) && str1.contains(paramString))
				str1 = "";
			// Returns the bound-number label only when boundPhone is non-empty, equals the number,
			// and the label is not the own-number text.
			if (("本机号码".equals(str1)) || (!paramString.equals(boundPhone))
					|| ("".equals(boundPhone)))
				return str1;
			return "已绑号码";
		}
		return "";
	}

	public void onPayClick() {
		if ((this.activity == null) || (this.activity.submitButton == null))
			return;
		// Blocks repeat taps; a runnable with a 2000 delay is handed to the activity.
		this.activity.submitButton.setEnabled(false);
		this.activity.post(new EnableSubmitRunnable(this),
				2000);
		JDMtaUtils.onClickWithPageId(this.activity,
				"Recharge_DataChargetoPay",
				this.activity.getClass().getName(), "B", "Charge_HomeMain");
		// Logged-out users are sent to login with a callback instead of paying.
		if (!LoginUserBase.hasLogin()) {
			LoginUser.getInstance().executeLoginRunnable(this.activity,
					new LoginCallback(this));
			return;
		}
		// A usable coupon or checked beans need a dialog first; otherwise the order is submitted
		// at once.
		if (((this.appliedCoupon != null) && (this.couponLayout.isEnabled()))
				|| (this.beanCheckBox.isChecked())) {
			// A coupon larger than the price, with no beans, opens a 303dp confirmation dialog
			// that a touch outside closes.
			if ((this.appliedCoupon != null)
					&& (this.totalPrice < this.appliedCoupon.discount)
					&& (!this.beanCheckBox.isChecked())) {
				Dialog dialog = new Dialog(this.activity,
						R.style.lib_phone_secure_dialog);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						DPIUtil.dip2px(303.0F), -2);
				View view = LinearLayout.inflate(this.activity,
						R.layout.phone_charge_value_charge, null);
				dialog.setContentView(view, layoutParams);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				((Button) view.findViewById(R.id.cancel))
						.setOnClickListener(new ValueDialogCancelListener(
								this, dialog));
				((Button) view.findViewById(com.weltetia.app.pay.R.id.confirm))
						.setOnClickListener(new ValueDialogConfirmListener(
								this, dialog));
				return;
			}
			// Every other coupon or bean payment asks for the password.
			showPasswordDialog();
			return;
		}
		submitOrder();
	}

	final void resetAmountOptions() {
		// Deselects and disables all options while a new number is searched; showAmountOptions
		// enables them again.
		this.productInfoText.setText("");
		this.amountOption1.setSelected(false);
		this.amountOption2.setSelected(false);
		this.amountOption3.setSelected(false);
		this.amountOption4.setSelected(false);
		this.amountOption5.setSelected(false);
		this.amountOption6.setSelected(false);
		this.amountOption7.setSelected(false);
		this.amountOption8.setSelected(false);
		this.amountOption9.setSelected(false);
		this.amountOption1.setEnabled(false);
		this.amountOption2.setEnabled(false);
		this.amountOption3.setEnabled(false);
		this.amountOption4.setEnabled(false);
		this.amountOption5.setEnabled(false);
		this.amountOption6.setEnabled(false);
		this.amountOption7.setEnabled(false);
		this.amountOption8.setEnabled(false);
		this.amountOption9.setEnabled(false);
		this.amountText1.setEnabled(false);
		this.amountText2.setEnabled(false);
		this.amountText3.setEnabled(false);
		this.amountText4.setEnabled(false);
		this.amountText5.setEnabled(false);
		this.amountText6.setEnabled(false);
		this.amountText7.setEnabled(false);
		this.amountText8.setEnabled(false);
		this.amountText9.setEnabled(false);
		this.priceText1.setEnabled(false);
		this.priceText2.setEnabled(false);
		this.priceText3.setEnabled(false);
		this.priceText4.setEnabled(false);
		this.priceText5.setEnabled(false);
		this.priceText6.setEnabled(false);
		this.priceText7.setEnabled(false);
		this.priceText8.setEnabled(false);
		this.priceText9.setEnabled(false);
		this.nameAddressLayout.setVisibility(View.GONE);
		this.dividerLine8.setVisibility(View.GONE);
	}

	final void resetBeanCouponViews() {
		// Puts the coupon and bean rows back to their empty, disabled state until new discount
		// data arrives.
		this.couponLabel
				.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
		this.beanLabel
				.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
		this.couponContentText.setText("");
		this.couponCountText.setText("");
		this.couponCountText.setVisibility(View.GONE);
		this.couponValueText.setText("");
		this.beanContentText.setText("");
		this.beanCheckBox.setChecked(false);
		this.beanCheckBox.setEnabled(false);
		this.couponLayout.setEnabled(false);
		this.beanLayout.setEnabled(false);
	}

	/**
	 * Listens for the local pay-success broadcast registered in onCreateView.
	 */
	private final class PaySuccessReceiver extends BroadcastReceiver {
		private PaySuccessReceiver() {
		}

		public final void onReceive(Context context, Intent intent) {
			// Ignores other actions; a match is only logged when debug logging is on.
			if ((intent == null)
					|| (!"pay_success".equals(intent.getAction())))
				return;
			if (Log.D)
				Log.d("PhoneChargeFragment", "pay_success_ation done");
		}
	}
}
