/*
 * Lets the user choose an invoice type for an order, fill in the invoice title, content, e-invoice
 * phone and email, VAT consignee address and gift-order separate shipping address, and then writes
 * those choices back onto the order. onCreate reads the order, cart and invoice parameters from
 * the intent and binds the views. When an order is present it also queues an "invoiceGeneral"
 * request whose listener wraps an InvoiceController. The controller reports back through the
 * InvoiceDataCallback methods, which cache the data in fields and post UI tasks built around this
 * activity. pushAddressToGlobal copies the current selection into currentOrder, while onFormReady,
 * isBaseCheckPassed and showErrorToast fill and report the validation fields inherited from the
 * base activity.
 */
package com.weltetia.app.mall.settlement;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.common.constant.Constants;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.GiftInvoiceConsigneeMap;
import com.weltetia.common.entity.InvoiceBaseInfo;
import com.weltetia.common.entity.InvoiceContent;
import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.InvoiceType;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.VatInvoiceType;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.CommonUseInvoiceEntity;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDHttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InvoiceDataCallback so the InvoiceController created in onCreate can hand loaded data
 * back here; as an OnClickListener it reacts only to the title-bar notice button.
 */
public class ReceiptInfoEditNewActivity extends EditReceiverInfoBaseActivity implements View.OnClickListener, InvoiceController.InvoiceDataCallback{
	String tag = ReceiptInfoEditNewActivity.class.getSimpleName();
	int touchX = 0, touchY = 0;
	private TextView titleText;
	private LinearLayout titleListLayout;
	RelativeLayout invoiceTitleLayout;
	/**
	 * Fallback content-type ids used when the order carries none; onCreate overwrites them from
	 * currentOrder, and pushAddressToGlobal overwrites them from the radio containers.
	 */
	private int bookContentType = 4;
	private int generalContentType = 1;
	/**
	 * Set from the loaded invoice info; they decide whether pushAddressToGlobal writes book or
	 * general content ids and whether updateTitleLayoutVisibility clears the matching need flags.
	 */
	boolean hasBookSku = false, hasCommonSku = false;
	/**
	 * Set to true only in onInvoiceInfoLoaded, when the usual-invoice map or the notice list is
	 * non-empty; nothing shown here sets them back to false.
	 */
	boolean hasUsualInvoice = false;
	private boolean hasNoticeMessage = false;
	/**
	 * Read from the intent; when true and login info exists, the user's pin is added to the
	 * invoice request.
	 */
	private boolean noRegisterOrder = false;
	String companyName;
	String electroCompanyName;

	//Two receipt title if exist,defined two boolean values for receipt titles whether exist or not
	private boolean needBookReceipt, needGeneralReceipt;

	/**
	 * Attached to both radio containers only for solid-card orders.
	 */
	private RadioButtonRowContainer.ReceiptListener receiptInfoListener = new ReceiptListenerImpl(this);

	/**
	 * Handed to the address dialog opened by showAddressPicker.
	 */
	AddressChangeCallback consigneeCallback = new ConsigneeAddressCallback(this);
	/**
	 * Handed to the address dialog opened by showVatAddressPicker.
	 */
	AddressChangeCallback bookCallback = new BookAddressCallback(this);

	View.OnTouchListener touchListener = new EditTouchListener(this);
	/**
	 * The type check listener reports a click event only while this is true, and it resets the
	 * flag to false after reporting.
	 */
	boolean invoiceTypeChanged = false;
	View.OnFocusChangeListener focusListener = new EditFocusListener(this);

	private LinearLayout.LayoutParams layoutParamsWrap = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	/**
	 * Currently chosen invoice type id, defaulting to 1; pushAddressToGlobal branches on 1, 3 and
	 * 2, and updateTitleLayoutVisibility treats 3 specially.
	 */
	int invoiceType = 1;
	protected boolean isFirstBook = true;
	protected boolean isFirstGeneral = true;
	protected boolean isFirstElectro = true;
	protected boolean isFirstVat = true;
	/**
	 * Compared against the type passed to onAddressSelected to route a picked address to the
	 * primary or secondary handler.
	 */
	int primaryAddressType = 1;
	int secondaryAddressType = 2;

	TextView companyNameContent, taxpayerNumText, registeredAddressText, registeredPhoneText,
			bankText, bankAccountText;
	RelativeLayout vatContentLayout;
	LinearLayout vatQualificationLayout, bookInvoiceLayout, generalInvoiceLayout, invoiceContentLayout,
			consigneeInfoLayout;
	RadioButtonRowContainer bookRadioContainer, generalRadioContainer;
	EditText companyNameEdit, receiveEmailEdit, electroPhoneEdit, companyNameElectro,
			//收票人信息
			consigneeNameEdit, consigneePhoneEdit, consigneeDetailEdit;
	TextView consigneeRegionText;
	private ImageView deleteCompanyButton, deleteElectroButton;
	ImageView bookLayoutLine;
	private JDResizeRelativeLayout invoiceAllLayout;
	View bottomBar;
	/**
	 * Results of the last e-invoice phone and email checks in pushAddressToGlobal.
	 */
	boolean phoneInvalid, emailInvalid;
	ScrollView scrollView;
	/**
	 * Changed only through setSelectedInvoiceType, which ignores -1; needsExtraCheck reads it.
	 */
	private int selectedInvoiceType;
	String invoiceTypeName;
	private String selectedTypeName;
	InvoiceInfoNew invoiceInfo;
	ReceiptListView companyNameListView;
	/**
	 * Values of the usual-invoice map, rebuilt on every load in the map's iteration order.
	 */
	List<Object> invoiceEntries;
	private Map<Integer, Object> usualInvoiceMap;
	Map<String, Object> invoiceTypes;
	ArrayList<InvoiceBaseInfo> noticeMessages;
	InvoiceType normalInvoice, electroInvoice;
	NewCurrentOrder currentOrder;
	ReceiptInfoEditNewActivity activityRef;
	RadioButton bookRadio1, bookRadio2;
	TextView bookRadio1Text, bookRadio2Text, electroRadio1Text, electroRadio2Text;
	JDDrawableRadioButton invoiceTypeButton1, invoiceTypeButton2, invoiceTypeButton3;
	RadioButton electroRadio1, electroRadio2;
	LinearLayout electroTypeLayout;
	RelativeLayout receiveInfoLayout;
	AddressGlobal vatAddress;
	AddressGlobal giftAddress;
	boolean keyboardVisible;
	private LinearLayout invoiceTypeLayout;
	InvoiceController invoiceController;
	/**
	 * When the order is a gift order and this is true, pushAddressToGlobal attaches a separate
	 * consignee map and isBaseCheckPassed validates the separate address fields.
	 */
	boolean sendSeparate;
	View giftSendAddressView;
	RadioButton giftSendRadio, separateSendRadio;
	LinearLayout separateAddressLayout;
	EditText sendInvoiceNameEdit, sendInvoicePhoneEdit;
	TextView sendInvoiceRegionText;
	EditText sendInvoiceDetailEdit;
	private RelativeLayout sendInvoiceStreetLayout, giftSendItemLayout, separateSendItemLayout;
	private TextView giftSendText, separateSendText;
	/**
	 * When true, an email that fails the suffix check is still accepted in pushAddressToGlobal.
	 */
	boolean ignoreEmailCheck;
	private RelativeLayout invoiceInfoLayout;
	boolean solidCardFlag;
	ImageView moreContentIcon;
	private LinearLayout moreContentIconLayout;
	boolean moreContentExpanded;
	TextView invoiceNoticeText;
	int remainingCount;

	public SubmitOrderProductInfo cartResponseInfo;
	public InvoiceInfoParams invoiceParams;

	/**
	 * A count of zero or less posts command 33 and stores the count; a positive count posts a
	 * CountdownTask carrying count and interval. For example, count 0 posts the command at once,
	 * while count 5 with interval 1000 is handed to the task.
	 */
	void updateRemainingCount(int count, int interval) {
		if (count <= 0) {
			dispatchInvoiceCommand(33);
			remainingCount = count;
		} else {
			post(new CountdownTask(this, count, interval));
		}
	}

	void postViewUpdate(View view) {
		if (view != null) {
			post(new ViewUpdateTask(this, view));
		}
	}

	/**
	 * Places the cursor after the last character by casting the text to Spannable; any exception
	 * is logged only in debug builds and otherwise ignored.
	 */
	void moveCursorToEnd(EditText editText) {
		if (editText != null) {
			try {
				CharSequence text = editText.getText();
				if (text != null) {
					Selection.setSelection((Spannable) text, text.length());
				}
			} catch (Exception e) {
				if (Log.D) {
					Log.d(tag, e.getMessage());
				}
			}
		}
	}

	/**
	 * An absent VAT invoice hides the VAT button with no listeners attached. For other entries,
	 * listeners and text are attached and the button is checked when its key matches the
	 * preselected type. With no preselection (-1), the "1" entry is checked by default. For
	 * example, if selectedType is 3, only the "3" button is checked, but invoiceType becomes 3 on
	 * every call that reaches that branch.
	 */
	void bindInvoiceTypeButton(JDDrawableRadioButton button, Map.Entry<String, Object> entry) {
		// VAT button is shown but disabled when its data can still be edited
		if (AddressAreaHelper.toInteger(entry.getKey()).intValue() == 2) {
			if (invoiceInfo.getVatInvoice() == null) {
				button.setVisibility(View.GONE);
				return;
			}
			if (invoiceInfo.getVatInvoice().isCanEdit()) {
				button.setVisibility(View.VISIBLE);
				button.setText((String) entry.getValue());
				button.setEnabled(false);
				button.setClickable(false);
				return;
			}
		}
		button.setOnCheckedChangeListener(new InvoiceTypeCheckListener(entry));
		button.setOnClickListener(new InvoiceTypeClickListener(this));
		button.setText((String) entry.getValue());
		button.setVisibility(View.VISIBLE);
		button.setEnabled(true);
		button.setClickable(true);
		int selectedType = invoiceInfo.getSelectedInvoiceType();
		int entryType = AddressAreaHelper.toInteger(entry.getKey());
		// toInteger and the click reporting run inside this try; a failure is only logged in debug
		// builds, which can leave the check state unset.
		try {
			if (selectedType != -1) {
				if (selectedType == entryType) {
					button.setChecked(true);
					invoiceTypeName = (String) entry.getValue();
					onClickEventWithPageId("OrderInvoice_InvoiceCategory", invoiceTypeName, AddressAreaHelper.getPageParam(currentOrder), "NeworderInvoiceInformation");
				}
				invoiceType = selectedType;
			} else if (TextUtils.equals("1", entry.getKey())) {
				button.setChecked(true);
				invoiceType = entryType;
				invoiceTypeName = (String) entry.getValue();
				onClickEventWithPageId("OrderInvoice_InvoiceCategory", invoiceTypeName, AddressAreaHelper.getPageParam(currentOrder), "NeworderInvoiceInformation");
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The changed flag is ignored; a type matching neither field does nothing.
	 */
	void onAddressSelected(boolean changed, int addressType, AddressGlobal global) {
		if (addressType == primaryAddressType) {
			applyPrimaryAddress(global);
		} else if (addressType == secondaryAddressType) {
			applySecondaryAddress(global);
		}
	}

	/**
	 * Keeps whatever is already in the field when the server's company name is empty, moves the
	 * cursor to the end, and attaches the click listener. Nothing happens when no normal invoice
	 * has been loaded.
	 */
	void fillCompanyName() {
		if (normalInvoice != null) {
			if (!TextUtils.isEmpty(normalInvoice.getCompanyName())) {
				companyNameEdit.setText(normalInvoice.getCompanyName());
			}
			Editable text = companyNameEdit.getText();
			if (text != null) {
				companyNameEdit.setSelection(text.length());
			}
			companyNameEdit.setOnClickListener(new CompanyNameClickListener(this));
		}
	}

	/**
	 * Same as fillCompanyName for the e-invoice company field, but no click listener is attached.
	 */
	void fillElectroCompanyName() {
		if (electroInvoice != null) {
			if (!TextUtils.isEmpty(electroInvoice.getCompanyName())) {
				companyNameElectro.setText(electroInvoice.getCompanyName());
			}
			Editable text = companyNameElectro.getText();
			if (text != null) {
				companyNameElectro.setSelection(text.length());
			}
		}
	}

	/**
	 * Sizes the suggestion list to a quarter of the screen height (>> 2 divides by 4), so a height
	 * of 1920 px gives 480 px, and then shows it.
	 */
	void showCompanyNameList() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) companyNameListView.getLayoutParams();
		layoutParams.height = DPIUtil.getHeight() >> 2;
		companyNameListView.setLayoutParams(layoutParams);
		companyNameListView.setVisibility(View.VISIBLE);
	}

	void postRefresh() {
		post(new RefreshTask(this));
	}

	void postLayoutUpdate() {
		post(new LayoutUpdateTask(this));
	}

	/**
	 * Reuses the last picked VAT address if there is one. Otherwise it seeds a new AddressGlobal
	 * from the VAT invoice's ids and names, with the country id and name going into the area slot;
	 * without VAT data the dialog starts from an empty address.
	 */
	void showVatAddressPicker(View view) {
		AddressGlobal address;
		if (vatAddress != null) {
			address = vatAddress;
		} else {
			address = new AddressGlobal();
			if (invoiceInfo != null && invoiceInfo.getVatInvoice() != null) {
				VatInvoiceType vatInvoice = invoiceInfo.getVatInvoice();
				address.setIdProvince(vatInvoice.getProvinceId());
				address.setIdCity(vatInvoice.getCityId());
				address.setIdArea(vatInvoice.getCountryId());
				address.setIdTown(vatInvoice.getTownId());
				address.setProvinceName(vatInvoice.getConsigneeProvince());
				address.setCityName(vatInvoice.getConsigneeCity());
				address.setAreaName(vatInvoice.getConsigneeCountry());
				address.setTownName(vatInvoice.getConsigneeTown());
			}
		}
		JDAddress jdAddress = new JDAddress();
		jdAddress.setAddressGlobal(address);
		new AddressSelectDialog(this, jdAddress, bookCallback).show();
	}

	/**
	 * Opens the picker on the given address; the result arrives through consigneeCallback.
	 */
	void showAddressPicker(AddressGlobal global) {
		JDAddress jdAddress = new JDAddress();
		jdAddress.setAddressGlobal(global);
		new AddressSelectDialog(this, jdAddress, consigneeCallback).show();
	}

	/**
	 * Type 1 takes normal and book content plus the gift consignee map from the normal invoice,
	 * and type 3 takes only the two contents from the e-invoice. Any other id posts no content
	 * tasks. Each non-null piece is posted as its own task, book first, and setSelectedInvoiceType
	 * runs last for every id except -1.
	 */
	void updateInvoiceContent(int typeId) {
		InvoiceContent selectedBookInvoice = null;
		InvoiceContent selectedNormalInvoice = null;
		GiftInvoiceConsigneeMap giftInvoiceConsigneeMap = null;
		if (typeId == 1) {
			if (normalInvoice != null) {
				selectedNormalInvoice = normalInvoice.getNormalInvoiceContent();
				selectedBookInvoice = normalInvoice.getBookInvoiceContent();
				giftInvoiceConsigneeMap = normalInvoice.getConsigneeMap();
			}
		} else if (typeId == 3) {
			if (electroInvoice != null) {
				selectedNormalInvoice = electroInvoice.getNormalInvoiceContent();
				selectedBookInvoice = electroInvoice.getBookInvoiceContent();
			}
		}
		if (selectedBookInvoice != null) {
			post(new BookContentTask(this, selectedBookInvoice));
		}
		if (selectedNormalInvoice != null) {
			post(new NormalContentTask(this, selectedNormalInvoice));
		}
		if (giftInvoiceConsigneeMap != null) {
			post(new ConsigneeMapTask(this, giftInvoiceConsigneeMap));
		}
		setSelectedInvoiceType(typeId);
	}

	/**
	 * Scrolls to the company field's bottom edge, or to the top when the field is null.
	 */
	void scrollToCompanyName() {
		int bottom = companyNameEdit != null ? companyNameEdit.getBottom() : 0;
		if (scrollView != null) {
			scrollView.smoothScrollTo(0, bottom);
		}
	}

	/**
	 * Same pattern as showVatAddressPicker, using the normal invoice's gift consignee map, with
	 * its county going into the area slot; the result is returned rather than shown.
	 */
	AddressGlobal getGiftAddress() {
		AddressGlobal address;
		if (giftAddress != null) {
			address = giftAddress;
		} else {
			address = new AddressGlobal();
			if (normalInvoice != null && normalInvoice.getConsigneeMap() != null) {
				GiftInvoiceConsigneeMap consigneeMap = normalInvoice.getConsigneeMap();
				address.setIdProvince(consigneeMap.getConsigneeProvinceId());
				address.setIdCity(consigneeMap.getConsigneeCityId());
				address.setIdArea(consigneeMap.getConsigneeCountyId());
				address.setIdTown(consigneeMap.getConsigneeTownId());
				address.setProvinceName(consigneeMap.getConsigneeProvince());
				address.setCityName(consigneeMap.getConsigneeCity());
				address.setAreaName(consigneeMap.getConsigneeCounty());
				address.setTownName(consigneeMap.getConsigneeTown());
			}
		}
		return address;
	}

	/**
	 * Joins the non-empty inherited error strings with newlines in the order region, name, phone,
	 * detail. For example, name and phone errors alone give "nameError\nphoneError". A toast is
	 * shown only when at least one error is set.
	 */
	void showErrorToast() {
		errorMessage = "";
		if (!TextUtils.isEmpty(regionError)) {
			errorMessage = (TextUtils.isEmpty(errorMessage) ? "" : errorMessage + "\n") + regionError;
		}
		if (!TextUtils.isEmpty(nameError)) {
			errorMessage = (TextUtils.isEmpty(errorMessage) ? "" : errorMessage + "\n") + nameError;
		}
		if (!TextUtils.isEmpty(phoneError)) {
			errorMessage = (TextUtils.isEmpty(errorMessage) ? "" : errorMessage + "\n") + phoneError;
		}
		if (!TextUtils.isEmpty(detailError)) {
			errorMessage = (TextUtils.isEmpty(errorMessage) ? "" : errorMessage + "\n") + detailError;
		}
		if (!TextUtils.isEmpty(errorMessage)) {
			ToastUtils.shortToast(errorMessage);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.receipt_info_new);
		activityRef = this;

		// The controller is created before the intent is read; the request built later in onCreate
		// hands this controller to its listener.
		invoiceController = new InvoiceController(activityRef, getThisActivity());

		if (getIntent() != null) {
			//获取是否来自免注册订单
			noRegisterOrder = getIntent().getBooleanExtra("isNoRegisterOrder", false);
			currentOrder = (NewCurrentOrder) getIntent().getSerializableExtra("ExtraNewCurrentOrder");
			cartResponseInfo = (SubmitOrderProductInfo) getIntent().getSerializableExtra("selectedCartResponseInfo");
			invoiceParams = (InvoiceInfoParams) getIntent().getSerializableExtra("invoiceInfoParams");
			//获取是否为礼品单标志
			customCheckEnabled = invoiceParams.isGiftbuy();
			solidCardFlag = invoiceParams.isSolidCard();
		}

		invoiceInfoLayout = (RelativeLayout) findViewById(R.id.invoice_info_layout);
		Button invoiceNoticeBtn = (Button) findViewById(R.id.titleRightButton);
		invoiceNoticeBtn.setVisibility(View.VISIBLE);
		invoiceNoticeBtn.setText(getString(R.string.invoiceNotice));
		invoiceNoticeBtn.setOnClickListener(this);
		initNoticeView();
		companyNameElectro = (EditText) findViewById(R.id.company_name_electro);
		bookRadio1 = (RadioButton) findViewById(R.id.btn_invoice_normal_type_1);
		bookRadio2 = (RadioButton) findViewById(R.id.btn_invoice_normal_type_2);
		bookRadio1Text = (TextView) findViewById(R.id.btn_invoice_normal_type_1_tv);
		bookRadio2Text = (TextView) findViewById(R.id.btn_invoice_normal_type_2_tv);
		electroRadio1Text = (TextView) findViewById(R.id.btn_invoice_type_electro_1_tv);
		electroRadio2Text = (TextView) findViewById(R.id.btn_invoice_type_electro_2_tv);
		scrollView = (ScrollView) findViewById(R.id.fill_order_scroll_view);
		companyNameContent = (TextView) findViewById(R.id.company_name_content);
		taxpayerNumText = (TextView) findViewById(R.id.taxpayer_num);
		registeredAddressText = (TextView) findViewById(R.id.registered_Address_content);
		registeredPhoneText = (TextView) findViewById(R.id.registered_phone_content);
		bankText = (TextView) findViewById(R.id.bank_content);
		bankAccountText = (TextView) findViewById(R.id.bankAccount_content);
		vatQualificationLayout = (LinearLayout) findViewById(R.id.vatInvoice_qualification_layout);
		vatContentLayout = (RelativeLayout) findViewById(R.id.vatinvoice_content_layout);
		invoiceContentLayout = (LinearLayout) findViewById(R.id.invoice_content_layout);
		consigneeInfoLayout = (LinearLayout) findViewById(R.id.consignee_info_layout);
		consigneeNameEdit = (EditText) findViewById(R.id.et_consignee_name);
		consigneePhoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
		consigneeRegionText = (TextView) findViewById(R.id.tv_consignee__region_content);
		consigneeRegionText.setOnClickListener(new RegionPickClickListener(this));
		consigneeDetailEdit = (EditText) findViewById(R.id.et_consignee_detail_address);
		deleteCompanyButton = (ImageView) findViewById(R.id.delete_edit_content);
		deleteCompanyButton.setOnClickListener(new ClearCompanyListener(this));
		deleteElectroButton = (ImageView) findViewById(R.id.delete_electro_edit_content);
		deleteElectroButton.setOnClickListener(new ClearElectroListener(this));
		invoiceTitleLayout = (RelativeLayout) findViewById(R.id.invoice_title_layout);
		// Starts hidden; later in onCreate it is shown only if the order needs a book or general
		// receipt.
		invoiceTitleLayout.setVisibility(View.GONE);
		bookInvoiceLayout = (LinearLayout) findViewById(R.id.invoice_book_layout);
		generalInvoiceLayout = (LinearLayout) findViewById(R.id.invoice_general_layout);
		bookRadioContainer = (RadioButtonRowContainer) findViewById(R.id.book_radio_group_container);
		generalRadioContainer = (RadioButtonRowContainer) findViewById(R.id.general_radio_group_container);
		bottomBar = findViewById(R.id.invoice_bottombar);
		submitButton = (Button) findViewById(R.id.btn_comfirm);
		submitButton.setVisibility(View.VISIBLE);
		// The confirm button starts disabled.
		updateButtonEnable(submitButton, false);
		companyNameEdit = (EditText) findViewById(R.id.company_name);
		// Each watcher toggles the matching clear icon as the field's text changes.
		bindClearButton(companyNameEdit, deleteCompanyButton);
		bindClearButton(companyNameElectro, deleteElectroButton);
		companyNameListView = (ReceiptListView) findViewById(R.id.invoice_company_name_listview);
		companyNameListView.setParentScrollView((ScrollView) findViewById(R.id.fill_order_scroll_view));
		companyNameListView.setVisibility(View.GONE);
		companyNameListView.setOnItemClickListener(new CompanyNameItemClickListener(this));
		// Inflated without a parent, so it is not attached to the screen here.
		titleListLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.receipt_title_list_layout, null);

		// Only solid-card orders get the receipt listener on the content containers.
		if (solidCardFlag) {
			generalRadioContainer.setReceiptInfoListener(receiptInfoListener);
			bookRadioContainer.setReceiptInfoListener(receiptInfoListener);
		}

		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.receipt_info_new);
		ImageView backButton = (ImageView) findViewById(R.id.title_back);
		this.setTitleBack(backButton);
		invoiceTypeButton1 = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_1);
		styleInvoiceTypeButton(invoiceTypeButton1);
		invoiceTypeButton2 = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_2);
		styleInvoiceTypeButton(invoiceTypeButton2);
		invoiceTypeButton3 = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_3);
		styleInvoiceTypeButton(invoiceTypeButton3);
		receiveInfoLayout = (RelativeLayout) findViewById(R.id.receive_information_layout);
		electroTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_electro_layout);
		electroRadio1 = (RadioButton) findViewById(R.id.btn_invoice_type_electro_1);
		electroRadio2 = (RadioButton) findViewById(R.id.btn_invoice_type_electro_2);
		receiveEmailEdit = (EditText) findViewById(R.id.receive_information_email_edit);
		electroPhoneEdit = (EditText) findViewById(R.id.receive_information_phone_edit);
		electroPhoneEdit.setOnFocusChangeListener(focusListener);
		receiveEmailEdit.setOnFocusChangeListener(focusListener);
		electroPhoneEdit.addTextChangedListener(new ReceiptTextWatcher(R.id.receive_information_phone_edit));
		bookLayoutLine = (ImageView) findViewById(R.id.invoice_book_layout_line);
		invoiceAllLayout = (JDResizeRelativeLayout) findViewById(R.id.invoice_all_layout);

		invoiceAllLayout.setOnResizeListener(new InvoiceAllLayoutListener(this));

		invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_layout);
		giftSendAddressView = findViewById(R.id.gift_invoice_send_address);
		giftSendRadio = (RadioButton) findViewById(R.id.radio_button_send_invoice_with_gift);
		separateSendRadio = (RadioButton) findViewById(R.id.radio_button_send_invoice_separate);
		separateAddressLayout = (LinearLayout) findViewById(R.id.separate_address_info);
		sendInvoiceNameEdit = (EditText) findViewById(R.id.et_send_invoice_name);
		sendInvoicePhoneEdit = (EditText) findViewById(R.id.et_send_invoice_phone);
		sendInvoiceRegionText = (TextView) findViewById(R.id.tv_send_invoice__region_content);
		sendInvoiceDetailEdit = (EditText) findViewById(R.id.et_send_invoice_detail_address);
		sendInvoiceStreetLayout = (RelativeLayout) findViewById(R.id.invoice_send_invoice_street_layout);
		giftSendItemLayout = (RelativeLayout) findViewById(R.id.radio_item_send_invoice_with_gift);
		separateSendItemLayout = (RelativeLayout) findViewById(R.id.radio_item_send__invoice_separate);
		giftSendText = (TextView) findViewById(R.id.radio_content_send_invoice_with_gift);
		separateSendText = (TextView) findViewById(R.id.radio_content_send_invoice_separate);

		// On screens narrower than 720 px, the two send-option labels use a smaller text size.
		if (DPIUtil.getWidth() < 720) {
			giftSendText.setTextSize(DPIUtil.px2sp(ReceiptInfoEditNewActivity.this, 20));
			separateSendText.setTextSize(DPIUtil.px2sp(ReceiptInfoEditNewActivity.this, 20));
		}

		// Each watcher carries its view's id so ReceiptTextWatcher can choose whether to re-verify
		// the form, reformat phone input, or both.
		sendInvoicePhoneEdit.addTextChangedListener(new ReceiptTextWatcher(R.id.et_send_invoice_phone));
		sendInvoiceNameEdit.addTextChangedListener(new ReceiptTextWatcher(R.id.et_send_invoice_name));
		sendInvoicePhoneEdit.addTextChangedListener(new ReceiptTextWatcher(R.id.et_send_invoice_phone));
		sendInvoiceRegionText.addTextChangedListener(new ReceiptTextWatcher(R.id.tv_send_invoice__region_content));
		sendInvoiceDetailEdit.addTextChangedListener(new ReceiptTextWatcher(R.id.et_send_invoice_detail_address));
		invoiceNoticeText = (TextView) findViewById(R.id.invoice_type_notice);
		moreContentIcon = (ImageView) findViewById(R.id.more_invoice_content_icon);
		moreContentIconLayout = (LinearLayout) findViewById(R.id.more_invoice_content_icon_layout);

		// Solid-card orders show the more-content toggle with the down icon; other orders hide it.
		if (solidCardFlag){
			moreContentIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_invoice_content_icon_down));
			moreContentIconLayout.setOnClickListener(new MoreContentToggleListener(this));
			moreContentIconLayout.setVisibility(View.VISIBLE);
		} else {
			moreContentIconLayout.setVisibility(View.GONE);
		}

		// The request, the remaining listeners and the page id are all set up only when an order
		// was passed in; without one, the screen stays in its initial state.
		if (currentOrder != null) {
			if (Log.D) {
				Log.e(tag, "mNewCurrentOrder -->> " + currentOrder);
			}
			if (currentOrder.getIdInvoiceContentsType() != null) {
				generalContentType = currentOrder.getIdInvoiceContentsType();
			}
			if (currentOrder.getIdInvoiceContentTypeBook() != null) {
				bookContentType = currentOrder.getIdInvoiceContentTypeBook();
			}
			needBookReceipt = false;
			needGeneralReceipt = false;
			// The book receipt is needed only when the book content name is non-empty and its id
			// is neither -1 nor -2; the general receipt is needed when its name is non-empty and
			// its id is not -1. For example, a book name with id -2 gives false.
			if (!TextUtils.isEmpty(currentOrder.getInvoiceContentTypeBookName())) {
				if (currentOrder.getIdInvoiceContentTypeBook() == -1 || currentOrder.getIdInvoiceContentTypeBook() == -2) {
					needBookReceipt = false;
				} else {
					needBookReceipt = true;
				}
			}
			if (!TextUtils.isEmpty(currentOrder.getInvoiceContentsTypeName())) {
				if (currentOrder.getIdInvoiceContentsType() == -1) {
					needGeneralReceipt = false;
				} else {
					needGeneralReceipt = true;
				}
			}
			if (Log.D) {
				Log.d(tag, "initTitleLayoutVisibility: needBookReceipt -->> " + needBookReceipt);
			}
			if (Log.D) {
				Log.d(tag, "initTitleLayoutVisibility: needGeneralReceipt -->> " + needGeneralReceipt);
			}
			//Two receipt titles do not exist,both receive layout(book or general) shall be gone
			if (!needBookReceipt && !needGeneralReceipt) {
				invoiceTitleLayout.setVisibility(View.GONE);
			}
			//Show two receipt titles layout
			else {
				invoiceTitleLayout.setVisibility(View.VISIBLE);
			}

			// query all invoice data
			InvoiceController controller = invoiceController;
			HttpGroup httpGroup = getHttpGroupaAsynPool();
			if (Log.D) {
				Log.d(InvoiceController.TAG, "queryInvoinceAllData");
			}
			if (currentOrder == null) {
				Log.e(InvoiceController.TAG, "newCurrentOrder--->null");
			} else {
				boolean giftbuy = invoiceParams.isGiftbuy();
				boolean solidCard = invoiceParams.isSolidCard();
				boolean isYYS = invoiceParams.ismIsYYS();
				JSONObject params = new JSONObject();
				JSONObject orderStr = currentOrder.toOrderStr();
				try {
					// optInt yields 0 when the key is missing, so only an explicit payment type of
					// 4 is rewritten to 1 in the order JSON sent.
					if (orderStr.optInt("IdPaymentType") == 4) {
						orderStr.put("IdPaymentType", 1);
					}
				} catch (JSONException e) {
					if (Log.D) {
						e.printStackTrace();
					}
				}
				JSONObject cartStr;
				// Easy-buy sends a one-item cart holding the configured product id with quantity
				// "1". Otherwise the checked cart is sent if there is one, else null.
				if (Constants.bEasyBuy) {
					JSONObject sku = new JSONObject();
					JSONArray skus = new JSONArray();
					cartStr = null;
					try {
						sku.put("Id", Constants.easyBuyProdId);
						sku.put("num", "1");
						skus.put(sku);
						cartStr = new JSONObject();
						cartStr.put("TheSkus", skus);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (cartResponseInfo != null) {
					cartStr = cartResponseInfo.toCheckedCartStr();
				} else {
					cartStr = null;
				}
				try {
					params.put("OrderStr", orderStr);
					// JSONObject.put with a null value removes the key, so CartStr is left out of
					// the request when no cart was built.
					params.put("CartStr", cartStr);
					params.put("isSupportAllInvoice", true);
					// Each optional flag is added only when it is true, so false values never
					// appear in the request.
					if (giftbuy) {
						params.put("giftBuy", giftbuy);
					}
					if (solidCard) {
						params.put("solidCard", solidCard);
					}
					if (currentOrder.isIousBuy()) {
						params.put("isIousBuy", currentOrder.isIousBuy());
					}
					if (isYYS) {
						params.put("isYYS", isYYS);
					}
					if (currentOrder.getHasSopSku()) {
						params.put("hasSopSku", currentOrder.getHasSopSku());
					}
					JSONObject loginUserInfo = LoginUser.getLoginUserInfo();
					if (loginUserInfo != null && noRegisterOrder) {
						params.put("pin", loginUserInfo.getString("pin"));
					}
				} catch (JSONException e) {
					if (Log.D) {
						e.printStackTrace();
					}
				}
				// The response goes to InvoiceGeneralListener, which wraps the controller; the
				// controller then calls back into onInvoiceInfoLoaded and the other callbacks.
				// Results may come from the local file cache.
				HttpGroup.HttpSetting setting = new JDHttpSetting();
				setting.setFunctionId("invoiceGeneral");
				setting.setJsonParams(params);
				ExceptionReporter reporter = new ExceptionReporter(setting);
				setting.setListener(new InvoiceGeneralListener(controller, reporter));
				setting.setNotifyUser(true);
				setting.setLocalFileCache(true);
				httpGroup.add(setting);
			}

			invoiceInfoLayout.setOnClickListener(new InvoiceInfoClickListener(this));
			scrollView.setOnTouchListener(new ScrollTouchListener(this));
			submitButton.setOnClickListener(new ConfirmClickListener(this));

			if (electroPhoneEdit != null) {
				electroPhoneEdit.setOnTouchListener(touchListener);
			}
			if (receiveEmailEdit != null) {
				receiveEmailEdit.setOnTouchListener(touchListener);
			}
			// The receiver listeners are inherited fields that the base class uses.
			receiverListener = new ReceiverListener(this);
			giftSendItemLayout.setOnClickListener(new GiftSendClickListener(this));
			separateSendItemLayout.setOnClickListener(new SeparateSendClickListener(this));
			sendInvoiceRegionText.setOnClickListener(new SendRegionClickListener(this));
			secondListener = new SecondReceiverListener(this);

			/**
			 * PV统计：新订单-填写发票信息页面
			 */
			setUseBasePV(true);
			setPageId("NeworderInvoiceInformation");

		} else {
			if (Log.D) {
				Log.e(tag, "mNewCurrentOrder -->> null");
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Writes the invoice type and name first, then the content ids when book or general items
	 * exist, then the fields for the chosen type. For type 3, a phone that fails the check returns
	 * early, leaving the email and title unwritten while the type and content stay written. It
	 * requires currentOrder to be non-null.
	 */
	public final void pushAddressToGlobal() {
		currentOrder.getNewCurrentOrderInvoice().setIdInvoiceType(invoiceType);
		currentOrder.getNewCurrentOrderInvoice().setInvoiceTypeName(invoiceTypeName);
		if (hasBookSku) {
			bookContentType = bookRadioContainer.getCurrentCheckedId();
			currentOrder.getNewCurrentOrderInvoice().setIdInvoiceContentTypeBook(bookContentType);
			currentOrder.getNewCurrentOrderInvoice().setInvoiceContentsTypeBook(bookRadioContainer.getCurrentCheckedStr());
		}
		if (hasCommonSku) {
			generalContentType = generalRadioContainer.getCurrentCheckedId();
			currentOrder.getNewCurrentOrderInvoice().setIdInvoiceContentsType(generalContentType);
			currentOrder.getNewCurrentOrderInvoice().setInvoiceContentsType(generalRadioContainer.getCurrentCheckedStr());
		}
		if (Log.D) {
			Log.d(tag, "updateInvoinceInfo: sCompanyName -->> " + companyName);
		}
		// A non-empty company name gives the "单位" title with header type 5; otherwise the title is
		// "个人" with an empty company name and header type 4.
		if (invoiceType == 1) {
			if (!TextUtils.isEmpty(companyName)) {
				currentOrder.getNewCurrentOrderInvoice().setInvoiceTitle("单位");
				currentOrder.getNewCurrentOrderInvoice().setCompanyName(companyName);
				currentOrder.getNewCurrentOrderInvoice().setIdInvoiceHeaderType(5);
			} else {
				currentOrder.getNewCurrentOrderInvoice().setInvoiceTitle("个人");
				currentOrder.getNewCurrentOrderInvoice().setCompanyName("");
				currentOrder.getNewCurrentOrderInvoice().setIdInvoiceHeaderType(4);
			}
			if (customCheckEnabled) {
				currentOrder.getNewCurrentOrderInvoice().setSendSeparate(sendSeparate);
				// The consignee map combines the gift name, phone and detail read by
				// isBaseCheckPassed with the region held in the base class's AddressGlobal.
				if (sendSeparate) {
					GiftInvoiceConsigneeMap map = new GiftInvoiceConsigneeMap();
					map.setConsigneeName(giftName);
					map.setConsigneePhone(giftPhone);
					map.setSendSeparate(sendSeparate);
					map.setConsigneeAddress(giftDetail);
					map.setConsigneeCountyId(getAddressGlobal().getIdArea());
					map.setConsigneeCounty(getAddressGlobal().getAreaName());
					map.setConsigneeProvince(getAddressGlobal().getProvinceName());
					map.setConsigneeProvinceId(getAddressGlobal().getIdProvince());
					map.setConsigneeCityId(getAddressGlobal().getIdCity());
					map.setConsigneeCity(getAddressGlobal().getCityName());
					map.setConsigneeTown(getAddressGlobal().getTownName());
					map.setConsigneeTownId(getAddressGlobal().getIdTown());
					currentOrder.setGiftInvoiceConsigneeMap(map);
				}
			}
		} else if (invoiceType == 3) {
			if (electroPhoneEdit != null) {
				String phone;
				if (electroPhoneEdit.getText() == null) {
					phone = "";
				} else {
					phone = electroPhoneEdit.getText().toString();
				}
				if (Log.D) {
					Log.d(tag, "phone -->> " + phone);
				}
				// The phone is trimmed before checking, so "1380013" (7 characters) fails: the
				// screen scrolls to the field, a toast is shown, phoneInvalid is set and the
				// method returns.
				if (TextUtils.isEmpty(phone.trim()) || phone.trim().length() < 11) {
					scrollToView(electroPhoneEdit);
					ToastUtils.shortToast(R.string.fill_order_address_mobile_error_hint);
					phoneInvalid = true;
					return;
				}
				phoneInvalid = false;
				currentOrder.getNewCurrentOrderInvoice().setElectroInvoicePhone(phone);
			}
			// An empty email counts as valid and is not written. A failing email does not return,
			// so the title below is still written even while emailInvalid is true.
			if (receiveEmailEdit != null) {
				String email = receiveEmailEdit.getText().toString();
				if (!TextUtils.isEmpty(email)) {
					if (!CommonUtil.checkEmailWithSuffix(email) && !ignoreEmailCheck) {
						scrollToView(receiveEmailEdit);
						ToastUtils.shortToast(R.string.fill_order_address_email_error_hint);
						emailInvalid = true;
					} else {
						currentOrder.getNewCurrentOrderInvoice().setElectroInvoiceEmail(email);
						emailInvalid = false;
					}
				} else {
					emailInvalid = false;
				}
			}
			if (!TextUtils.isEmpty(electroCompanyName)) {
				currentOrder.getNewCurrentOrderInvoice().setInvoiceTitle("单位");
				currentOrder.getNewCurrentOrderInvoice().setCompanyName(electroCompanyName);
				currentOrder.getNewCurrentOrderInvoice().setIdInvoiceHeaderType(5);
			} else {
				currentOrder.getNewCurrentOrderInvoice().setInvoiceTitle("个人");
				currentOrder.getNewCurrentOrderInvoice().setCompanyName("");
				currentOrder.getNewCurrentOrderInvoice().setIdInvoiceHeaderType(4);
			}
		} else if (invoiceType == 2) {
			// A new VatInvoiceType is always set on the order. Registration data is copied from
			// the loaded VAT invoice, and consignee data from the form and AddressGlobal; with no
			// loaded VAT invoice an empty object is set. The header type becomes 1 in both cases.
			VatInvoiceType vatInvoice = invoiceInfo.getVatInvoice();
			VatInvoiceType invoice = new VatInvoiceType();
			if (vatInvoice != null) {
				invoice.setRegAddr(vatInvoice.getRegAddr());
				invoice.setRegPhone(vatInvoice.getRegPhone());
				invoice.setConsigneeAddress(consigneeDetailEdit.getText().toString());
				invoice.setConsigneeName(consigneeNameEdit.getText().toString());
				invoice.setConsigneePhone(consigneePhoneEdit.getText().toString());
				invoice.setRegCompanyName(vatInvoice.getRegCompanyName());
				invoice.setRegBankAccount(vatInvoice.getRegBankAccount());
				invoice.setRegBank(vatInvoice.getRegBank());
				invoice.setRegCode(vatInvoice.getRegCode());
				invoice.setConsigneeProvince(getAddressGlobal().getProvinceName());
				invoice.setConsigneeCity(getAddressGlobal().getCityName());
				invoice.setConsigneeCountry(getAddressGlobal().getAreaName());
				invoice.setConsigneeTown(getAddressGlobal().getTownName());
				invoice.setProvinceId(getAddressGlobal().getIdProvince());
				invoice.setCityId(getAddressGlobal().getIdCity());
				invoice.setTownId(getAddressGlobal().getIdTown());
				invoice.setCountryId(getAddressGlobal().getIdArea());
			}
			currentOrder.setVatInvoice(invoice);
			currentOrder.getNewCurrentOrderInvoice().setIdInvoiceHeaderType(1);
		}
		if (Log.D) {
			Log.d(tag, "updateInvoinceInfo: 发票类型 -->> " + currentOrder.getInvoiceTitle());
		}
	}

	private void scrollToView(final View view){
		if (view != null){
			// Scrolling is posted rather than done at once, so it runs after pending view changes.
			this.post(new ScrollToViewTask(this, view));
		}
	}

	private void dispatchInvoiceCommand(final int commandType){
		this.post(new InvoiceCommandTask(this, commandType));
	}

	/**
	 * Only the title-bar notice button has this listener; it opens the notice through the
	 * controller.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.titleRightButton:
				invoiceController.showNotice();
				break;
		}
	}

	private void bindClearButton(EditText editText, final ImageView deleteButton) {
		editText.addTextChangedListener(new ClearButtonWatcher(this, deleteButton));
	}

	/**
	 * Splits the screen width minus 40 dp equally among the three type buttons. If dip2px(40)
	 * returned 120 on a 1080 px screen, each button would be (1080 - 120) / 3 = 320 px wide.
	 * Screens 480 px wide or less also get smaller text.
	 */
	private void styleInvoiceTypeButton(JDDrawableRadioButton radioButton) {
		RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
		layoutParams.width = (DPIUtil.getWidth() - DPIUtil.dip2px(40)) / 3;
		radioButton.setLayoutParams(layoutParams);
		if (DPIUtil.getWidth() <= 480) {
			radioButton.setTextSize(DPIUtil.px2sp(ReceiptInfoEditNewActivity.this, 16));
		}
	}

	/**
	 * The visibility change is posted, so callers see it applied only after the current message
	 * finishes.
	 */
	private void updateViewVisible(final LinearLayout linearLayout, final int visible) {
		if (Log.D) {
			Log.d(tag, "updateViewVisible visible -->> " + visible);
		}
		if (linearLayout != null) {
			post(new VisibilityTask(this, linearLayout, visible));
		}
	}

	@Override
	public final void saveAddressToIntent() {
	}

	/**
	 * Ids -1 and -2 mean no receipt is needed; every other id counts as valid.
	 */
	private static boolean isValidInvoiceId(int sInvoiceId) {
		if (sInvoiceId == -1 || sInvoiceId == -2) {
			return false;
		}
		return true;
	}

	/**
	 * Ignores -1; otherwise it records the id and posts the type task that applies it to the UI.
	 */
	private void setSelectedInvoiceType(int invoiceTypeId){
		if (-1 != invoiceTypeId){
			selectedInvoiceType = invoiceTypeId;
			post(new InvoiceTypeTask(this, invoiceTypeId));
		}
	}

	@Override
	public final boolean needsExtraCheck() {
		// 选中【个人】发票，且单独寄送地址栏可见
		if (selectedInvoiceType == 1 && separateAddressLayout != null && separateAddressLayout.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	/**
	 * Position 1 recomputes the book flag and position 2 the general flag from invoiceId. The sku
	 * checks run first, so the switch can set a flag back to true even without matching items.
	 * When at least one flag is true and the type is 3, the title layout's visibility is left as
	 * it was.
	 */
	public final void updateTitleLayoutVisibility(int position, int invoiceId) {
		if (!hasBookSku) {
			needBookReceipt = false;
		}
		if (!hasCommonSku) {
			needGeneralReceipt = false;
		}
		switch (position) {
			case 1:
				needBookReceipt = isValidInvoiceId(invoiceId);
				break;
			case 2:
				needGeneralReceipt = isValidInvoiceId(invoiceId);
				break;
		}
		if (Log.D) {
			Log.d(tag, "updateTitleLayoutVisibility: needBookReceipt -->> " + needBookReceipt);
		}
		if (Log.D) {
			Log.d(tag, "updateTitleLayoutVisibility: needGeneralReceipt -->> " + needGeneralReceipt);
		}
		//Both two receipt info do not exist, receipt title shall be gone
		if (!needBookReceipt && !needGeneralReceipt) {
			invoiceTitleLayout.setVisibility(View.GONE);
		}
		//If one of two receipt types exists,receipt title shall be visible except the situation that receipt type equals 3(电子发票)
		else if (invoiceType != 3) {
			invoiceTitleLayout.setVisibility(View.VISIBLE);
		}

		//如果订单里不含有普通商品，并且不包含有书发票，则隐藏发票类型栏
		if (!needGeneralReceipt) {
			// The type row is hidden only when the sole offered type is "1", the normal content
			// supports "-1", and there is no book content. For example, types {"1"} with normal
			// content {"-1", "1"} and no book content hide the row, while adding type "3" shows
			// it.
			boolean onlyPersonalInvoice = false;
			if (invoiceTypes != null && invoiceTypes.size() == 1 && invoiceTypes.containsKey("1")) {
				onlyPersonalInvoice = true;
			}

			boolean supportNoneInvoice = false;
			if (normalInvoice != null && normalInvoice.getNormalInvoiceContent() != null
					&& normalInvoice.getNormalInvoiceContent().getSupportContent() != null
					&& normalInvoice.getNormalInvoiceContent().getSupportContent().size() > 0
					&& normalInvoice.getNormalInvoiceContent().getSupportContent().containsKey("-1")) {
				supportNoneInvoice = true;
			}

			boolean hasBookInvoice = false;
			if (normalInvoice != null && normalInvoice.getBookInvoiceContent() != null &&
					normalInvoice.getBookInvoiceContent().getSupportContent() != null
					&& normalInvoice.getBookInvoiceContent().getSupportContent().size() > 0) {
				hasBookInvoice = true;
			}

			if (onlyPersonalInvoice && supportNoneInvoice && !hasBookInvoice) {
				updateViewVisible(invoiceTypeLayout, View.GONE);
			} else {
				updateViewVisible(invoiceTypeLayout, View.VISIBLE);
			}
		} else {
			updateViewVisible(invoiceTypeLayout, View.VISIBLE);
		}

	}

	/**
	 * A null result is ignored and leaves every cached field as it was. Otherwise the fields are
	 * filled and the UI tasks are posted in this order: info, VAT, reset, scroll, and the company
	 * list last.
	 */
	@Override
	public final void onInvoiceInfoLoaded(InvoiceInfoNew invoiceInfo) {
		if (invoiceInfo != null){
			this.invoiceInfo = invoiceInfo;
		} else {
			return;
		}
		electroInvoice = invoiceInfo.getElectroInvoice();
		normalInvoice = invoiceInfo.getNormalInvoice();
		noticeMessages = invoiceInfo.getInvoiceNoticeMessage();
		usualInvoiceMap = invoiceInfo.getUsualInvoiceList();
		invoiceTypes = invoiceInfo.getInvoiceType();
		hasCommonSku = invoiceInfo.getHasCommonSku();
		hasBookSku = invoiceInfo.getHasBookSku();
		if (usualInvoiceMap != null && usualInvoiceMap.size() > 0) {
			hasUsualInvoice = true;
		}
		if (noticeMessages != null && noticeMessages.size() > 0) {
			hasNoticeMessage = true;
		}
		if (invoiceInfo != null){
			this.post(new InvoiceInfoTask(this, invoiceInfo));
		}
		VatInvoiceType vatInvoice = invoiceInfo.getVatInvoice();
		this.post(new VatInvoiceTask(this, vatInvoice));
		this.post(new ResetTask(this));
		this.post(new ScrollTask(this));
		invoiceEntries = new ArrayList<Object>();
		if (usualInvoiceMap != null) {
			for (Map.Entry<Integer, Object> usualInvoice: usualInvoiceMap.entrySet()){
				invoiceEntries.add(usualInvoice.getValue());
			}
		}
		this.post(new CompanyNameListTask(this));
	}

	/**
	 * Content id -1 marks the content list as expanded and shows the up icon; any other id
	 * collapses it and shows the down icon.
	 */
	@Override
	public final void onInvoiceContentSelected(final InvoiceContent selectedContent) {
		int resId = -1;
		if (selectedContent.getSelectContent() == -1){
			moreContentExpanded = true;
			resId = R.drawable.more_invoice_content_icon_up;
		} else {
			moreContentExpanded = false;
			resId = R.drawable.more_invoice_content_icon_down;
		}
		moreContentIcon.setImageDrawable(getResources().getDrawable(resId));
	}

	@Override
	public final void onCompanyNameListLoaded(final List<CommonUseInvoiceEntity> commonUseInvoiceEntitys) {
		// The adapter is set inside a posted task rather than in this callback.
		this.post(new CompanyNameAdapterTask(this, commonUseInvoiceEntitys));
	}

	/**
	 * Takes a snapshot of the consignee fields into the inherited fields and clears every error
	 * string, so showErrorToast reports only the errors found in the current check.
	 */
	@Override
	protected final void onFormReady() {
		receiverName = consigneeNameEdit.getText().toString();
		mobile = consigneePhoneEdit.getText().toString();
		region = consigneeRegionText.getText().toString();
		addressDetail = consigneeDetailEdit.getText().toString();
		errorMessage = "";
		regionError = "";
		nameError = "";
		phoneError = "";
		detailError = "";
	}

	/**
	 * The gift fields are always read, but they are checked only for gift orders sent separately.
	 * A blank name fails checkUsername or runs past 25 trimmed characters; detail and region fail
	 * past 50 trimmed characters or when blank; a phone fails below 11 trimmed characters or on
	 * checkPhoneNumber. A blank detail marks an error without setting a message. A region over 50
	 * characters reuses the detail message, and a non-mainland or empty region sets regionError.
	 */
	@Override
	protected final boolean isBaseCheckPassed() {
		boolean isValid = true;
		giftName = sendInvoiceNameEdit.getText().toString();
		giftPhone = sendInvoicePhoneEdit.getText().toString();
		giftRegion = sendInvoiceRegionText.getText().toString();
		giftDetail = sendInvoiceDetailEdit.getText().toString();
		if (customCheckEnabled && sendSeparate) {
			boolean errorName = false, errorPhone = false, errorArea = false, errorDetail = false;
			// check name
			if (!CommonUtil.checkUsername(giftName)){
				nameError = getString(R.string.fill_order_address_name_content_error_hint);
				errorName = true;
			}
			if (!TextUtils.isEmpty(giftName) && giftName.trim().length() > 25) {
				nameError = getString(R.string.fill_order_address_name_length_error_hint);
				errorName = true;
			}

			if (!TextUtils.isEmpty(giftDetail) && giftDetail.trim().length() > 50) {
				detailError = getString(R.string.fill_order_address_detail_error_hint);
				errorDetail = true;
			}

			if(TextUtils.isEmpty(giftDetail) || TextUtils.isEmpty(giftDetail.trim())){
				errorDetail = true;
			}

			if (!TextUtils.isEmpty(giftRegion) && giftRegion.trim().length() > 50) {
				detailError = getString(R.string.fill_order_address_detail_error_hint);
				errorArea = true;
			}

			if(TextUtils.isEmpty(giftRegion) || TextUtils.isEmpty(giftRegion.trim())){
				errorArea = true;
			}

			// For example, the phone "138" is shorter than 11 characters, so phoneError is set and
			// the check fails.
			if(TextUtils.isEmpty(giftPhone.trim()) || giftPhone.trim().length() < 11 ||
					! CommonUtil.checkPhoneNumber(giftPhone.trim())){
				phoneError = getString(R.string.fill_order_address_mobile_error_hint);
				errorPhone = true;
			}


			if (isNotMainland() || TextUtils.isEmpty(giftRegion)) {
				regionError = getString(R.string.fill_order_address_region_error_hint);
				errorArea = true;
			}

			if (errorName || errorPhone || errorArea || errorDetail) {
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Chooses the action for a text change by the view id given at construction. Consignee and
	 * send-invoice fields re-run verify, the phone fields are reformatted through
	 * PhoneInputHelper, and the e-invoice phone is only reformatted, never verified. Ids not
	 * listed do nothing.
	 */
	final class ReceiptTextWatcher implements TextWatcher {

		private int viewId;

		public ReceiptTextWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
										int count) {
			switch (viewId) {
				case R.id.et_consignee_detail_address:
				case R.id.tv_consignee__region_content:
				case R.id.et_consignee_name:
					verify();
					break;
				case R.id.et_send_invoice_phone:
					verify();
					PhoneInputHelper.formatPhone(ReceiptInfoEditNewActivity.this, sendInvoicePhoneEdit, s, 2);
					break;
				case R.id.et_send_invoice_name:
				case R.id.tv_send_invoice__region_content:
				case R.id.et_send_invoice_detail_address:
					verify();
					break;
				case R.id.receive_information_phone_edit:
					PhoneInputHelper.formatPhone(ReceiptInfoEditNewActivity.this, electroPhoneEdit, s, 2);
					break;
				case R.id.et_consignee_phone:
					verify();
					PhoneInputHelper.formatPhone(ReceiptInfoEditNewActivity.this, consigneePhoneEdit, s, 2);
					break;
			}
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start,
											int count, int after) {
		}

		@Override
		public final void afterTextChanged(Editable s) {
		}

	}

	/**
	 * Reacts only when a button becomes checked. The "个人" label hides the e-invoice company field
	 * and its clear icon and closes the keyboard; "单位" shows and focuses the field and shows the
	 * clear icon if it holds text. Any other label changes nothing.
	 */
	public final class InvoiceContentCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

		private Map.Entry<String, Object> entry;

		public InvoiceContentCheckListener(Map.Entry<String, Object> entry) {
			this.entry = entry;
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView,
										   boolean isChecked) {
			if (isChecked) {
				if (entry != null) {
					selectedTypeName = (String) entry.getValue();
					if (TextUtils.equals(selectedTypeName, "个人")) {
						companyNameElectro.setVisibility(View.GONE);
						deleteElectroButton.setVisibility(View.GONE);
						hideSoftInput();
						scrollView.postInvalidate();
					} else if (TextUtils.equals(selectedTypeName, "单位")) {
						companyNameElectro.setVisibility(View.VISIBLE);
						companyNameElectro.requestFocus();
						if (companyNameElectro.getText().toString().length() > 0) {
							deleteElectroButton.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Always updates the button's drawable state, even when it is unchecked. For a checked button,
	 * keys "1" and "3" load their content through updateInvoiceContent and set invoiceType. Key
	 * "2" only records the selected type and moves focus to the VAT qualification layout. Ids that
	 * convert to -1 are skipped.
	 */
	public final class InvoiceTypeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
		private Map.Entry<String, Object> entry;

		public InvoiceTypeCheckListener(Map.Entry<String, Object> entry) {
			this.entry = entry;
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The cast fails for buttons that are not JDDrawableRadioButton; the exception is
			// logged only in debug builds, and the type logic below still runs.
			try {
				((JDDrawableRadioButton) buttonView).updateCheckedState(isChecked);
			} catch (Exception e) {
				if (Log.D)
					e.printStackTrace();
			}

			if (entry != null) {
				int invoiceTypeId = AddressAreaHelper.toInteger(entry.getKey());
				if (invoiceTypeId != -1) {
					if (isChecked) {
						invoiceTypeName = (String) entry.getValue();
						if (invoiceTypeChanged) {
							onClickEventWithPageId("OrderInvoice_InvoiceCategory", invoiceTypeName, AddressAreaHelper.getPageParam(currentOrder), "NeworderInvoiceInformation");
							invoiceTypeChanged = false;
						}
						if (Log.I) {
							Log.i("test", "mInvoiceTypeName = " + invoiceTypeName);
						}
					}
					if (TextUtils.equals(entry.getKey(), "1")) {
						if (isChecked) {
							updateInvoiceContent(invoiceTypeId);
							hideSoftInput();
							invoiceType = invoiceTypeId;
						}
					} else if (TextUtils.equals(entry.getKey(), "3")) {
						if (isChecked) {
							updateInvoiceContent(invoiceTypeId);
							invoiceType = invoiceTypeId;
						}
					} else if (TextUtils.equals(entry.getKey(), "2")) {
						if (isChecked) {
							setSelectedInvoiceType(invoiceTypeId);
							invoiceType = invoiceTypeId;
							vatQualificationLayout.requestFocus();
						}
					}
				}
			}
		}
	}

	/**
	 * Same as the content listener but for the normal company field. "个人" also hides the
	 * suggestion list, and "单位" hides the clear icon when the field is empty.
	 */
	public final class CompanyNameCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {

		private Map.Entry<String, Object> entry;

		public CompanyNameCheckListener(Map.Entry<String, Object> entry) {
			this.entry = entry;
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView,
										   boolean isChecked) {
			if (isChecked) {
				if (entry != null) {
					selectedTypeName = (String) entry.getValue();
					if (TextUtils.equals(selectedTypeName, "个人")) {
						companyNameEdit.setVisibility(View.GONE);
						deleteCompanyButton.setVisibility(View.GONE);
						companyNameListView.setVisibility(View.GONE);
						hideSoftInput();
						scrollView.postInvalidate();
					} else if (TextUtils.equals(selectedTypeName, "单位")) {
						companyNameEdit.setVisibility(View.VISIBLE);
						companyNameEdit.requestFocus();
						if (companyNameEdit.getText().toString().length() > 0) {
							deleteCompanyButton.setVisibility(View.VISIBLE);
						} else {
							deleteCompanyButton.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	/**
	 * Shows each item as a string in a recycled row. A null list becomes an empty one, and
	 * getItemId is simply the position. Every item must be a String or getView's cast fails.
	 */
	final class TitleListAdapter extends BaseAdapter {

		private List<Object> items;

		public TitleListAdapter(List<Object> items) {
			if (items != null) {
				this.items = items;
			} else {
				this.items = new ArrayList<Object>();
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String content = (String) items.get(position);
			TitleViewHolder holder = null;
			if (convertView == null) {
				holder = new TitleViewHolder();
				convertView = LayoutInflater.from(ReceiptInfoEditNewActivity.this).inflate(R.layout.receipt_title_list_item, null);
				holder.titleContent = (TextView) convertView.findViewById(R.id.item_title_content);
				convertView.setTag(holder);
			} else {
				holder = (TitleViewHolder) convertView.getTag();
			}

			// An empty item leaves whatever text a recycled row already showed.
			if (!TextUtils.isEmpty(content)) {
				holder.titleContent.setText(content);
			}
			return convertView;
		}

		/**
		 * Caches the row's text view in the view's tag so recycled rows skip findViewById.
		 */
		final class TitleViewHolder {
			TextView titleContent;
		}

	}

}
