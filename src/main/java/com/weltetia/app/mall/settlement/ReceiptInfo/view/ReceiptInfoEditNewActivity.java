/*
 * Lets the buyer edit the invoice for an order being settled. It reads the order, cart data and
 * invoice parameters from the launching intent and asks ReceiptPresenter to load the invoice
 * options. It fills the screen once onInvoiceInfoLoaded receives an InvoiceInfoNew. Most view
 * changes are handed to the base class's post method as small Runnable objects instead of being
 * done inline. The user's choices of type, content, title and delivery way are kept in fields such
 * as invoiceTypeId, invoicePutType and sendSeparate, and updateInvoiceInfo copies them into
 * currentOrder. One shared AddressGlobal holds the region: pickers, consignee data and the saved
 * invoice or VAT address all read or write it.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.weltetia.app.mall.settlement.AddressPickerController;
import com.weltetia.app.mall.settlement.AddressSelectedListener;
import com.weltetia.app.mall.settlement.ReceiptListView;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.ReceiptInfo.presenter.ReceiptPresenter;
import com.weltetia.app.mall.settlement.address.AddressFormatUtils;
import com.weltetia.app.mall.settlement.callback.InputChangeListener;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.GiftInvoiceConsigneeMap;
import com.weltetia.common.entity.InvoiceBaseInfo;
import com.weltetia.common.entity.InvoiceContent;
import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.InvoicePutTypeMap;
import com.weltetia.common.entity.InvoiceType;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.VatInvoiceType;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ReceiptInfoView so the presenter can push loaded data and notices back, and
 * View.OnClickListener only for the title-bar notice button.
 */
public class ReceiptInfoEditNewActivity extends SettlementMvpBaseActivity implements View.OnClickListener, ReceiptInfoView
{

    String TAG = ReceiptInfoEditNewActivity.class.getSimpleName();
    /**
     * 当前订单
     */
    NewCurrentOrder currentOrder;
    /**
     * Assigned this in onCreate, so it always refers to the same instance as this once created.
     */
    ReceiptInfoEditNewActivity mActivity;
    private TextView mTitle;
    int bookIndex = 0;
    int generalIndex = 0;
    /**
     * Fallback content ids, used when currentOrder carries none; onCreate overwrites them from the
     * order and updateInvoiceInfo overwrites them from the radio containers.
     */
    private int bookContentId = 4;
    private int generalContentId = 1;
    /**
     * Set from the loaded invoice info; updateInvoiceInfo copies book or general content into the
     * order only when the matching flag is true, and updateTitleVisibility clears the matching
     * need flag when it is false.
     */
    boolean hasBookSku = false;
    boolean hasCommonSku = false;
    /**
     * Only ever set to true, in onInvoiceInfoLoaded, when the usual invoice map is non-empty; a
     * later empty result does not reset it.
     */
    boolean hasUsualInvoice = false;
    ArrayList<InvoiceBaseInfo> invoiceNoticeMessages;
    private boolean hasNoticeMessage = false;
    /**
     * Filled from the loaded info; buildUsualInvoiceList copies its values in the map's iteration
     * order.
     */
    private Map<Integer, Object> usualInvoiceMap;
    /**
     * Invoice type codes as string keys ("1", "2", "3") mapped to display names;
     * isOnlyNormalContent checks whether "1" is its only key.
     */
    Map<String, Object> invoiceTypeMap;
    //1 普通发票，2 增值税发票，3 电子发票
    int invoiceTypeId = 1;
    // 发票类型名称
    String invoiceTypeName;
    // 普通发票公司名称等内容
    InvoiceType normalInvoice;
    // 电子发票公司名称等内容
    InvoiceType electroInvoice;

    RadioButton normalType1Button;
    RadioButton normalType2Button;
    TextView normalType1Text;
    TextView normalType2Text;
    TextView electroType1Text;
    TextView electroType2Text;
    /**
     * 电子发票 输入 单位名称
     */
    EditText electroCompanyNameEdit;
    JDDrawableRadioButton invoiceType1Button;
    JDDrawableRadioButton invoiceType2Button;
    JDDrawableRadioButton invoiceType3Button;
    /**
     * 书籍发票类型
     */
    RadioButtonRowContainer bookRadioContainer;
    /**
     * 普通发票类型
     */
    RadioButtonRowContainer generalRadioContainer;
    ScrollView scrollView;

    /**
     * Suggestion list for the company title; adjustCompanyListHeight sizes it to a quarter of the
     * screen height before showing it.
     */
    ReceiptListView companyNameListView;
    /**
     * Rebuilt from scratch on each buildUsualInvoiceList call, before SetAdapterRunnable is
     * posted.
     */
    List<Object> usualInvoiceValues;
    //公司名称
    EditText companyNameEdit;
    private ImageView clearCompanyButton;
    private ImageView clearElectroButton;

    /**
     * Click handling comes from SaveInvoiceClickListener in bindClickListeners;
     * InvoicePutCheckListener enables it again for common-invoice put types 1 and 3.
     */
    protected Button confirmButton;
    /**
     * Null until onInvoiceInfoLoaded runs; bindUsualInvoiceButton, the VAT branch of
     * updateInvoiceInfo and the key "2" path of InvoiceTypeCheckListener read it directly, so they
     * depend on that load having happened.
     */
    InvoiceInfoNew invoiceInfo;
    private LinearLayout titleListLayout;
    RadioButton electroType1Radio;
    RadioButton electroType2Radio;
    //收货人地址修改
    /**
     * 增值税发票-收货人姓名
     */
    EditText consigneeNameEdit;
    /**
     * 增值税发票-收货人电话
     */
    EditText consigneePhoneEdit;
    /**
     * 增值税发票-收货人区域
     */
    TextView consigneeRegionText;
    /**
     * 增值税发票-收货人街道
     */
    EditText consigneeDetailEdit;
    /**
     * 邮寄-收件人姓名
     */
    EditText invoicePutNameEdit;
    /**
     * 邮寄-收件人电话
     */
    EditText invoicePutPhoneEdit;
    /**
     * 邮寄-收件人地址
     */
    TextView invoicePutRegionText;
    /**
     * 邮寄-收件人街道
     */
    EditText invoicePutDetailEdit;

    RelativeLayout invoiceTitleLayout;
    /**
     * 普通图书发票布局
     */
    LinearLayout bookLayout;
    /**
     * 普通发票布局
     */
    LinearLayout generalLayout;
    /**
     * Whether a book or general content with a real id is chosen; set by initTitleVisibility from
     * the order and by updateTitleVisibility from the radio check ids, and together they decide
     * whether invoiceTitleLayout is shown.
     */
    private boolean needBookReceipt;
    private boolean needGeneralReceipt;
    /**
     * Titles handed to setCompanyInvoice for the common and electronic types; a null or empty
     * value saves a personal title.
     */
    String companyName;
    String electroCompanyName;

    /**
     * Read from the intent extra "selectedCartResponseInfo" and passed unchanged to the
     * presenter's query.
     */
    public SubmitOrderProductInfo cartProductInfo;

    /**
     * Read from the intent extra "invoiceInfoParams"; when present it supplies giftbuy and
     * solidCard before the views are built.
     */
    public InvoiceInfoParams invoiceInfoParams;

    boolean hasPhoneError;
    private LinearLayout invoiceTypeLayout;
    View giftSendAddressView;
    View putConsigneeInfoLayout;

    RadioButton giftSendRadio;
    /**
     * 单独寄送发票
     */
    RadioButton separateSendRadio;
    LinearLayout separateAddressLayout;
    EditText sendInvoiceNameEdit;
    EditText sendInvoicePhoneEdit;
    TextView sendInvoiceRegionText;
    EditText sendInvoiceDetailEdit;
    private RelativeLayout sendStreetLayout;
    private RelativeLayout giftItemLayout;


    LinearLayout electroTypeLayout;
    RelativeLayout receiveInfoLayout;
    EditText electroEmailEdit;
    EditText electroPhoneEdit;
    ImageView bookLayoutLine;
    private JDResizeRelativeLayout allLayout;
    View bottomBar;

    /**
     * Written by the electronic branch of updateInvoiceInfo; a phone error makes that method
     * return before the email and title are saved, while an email error does not stop it.
     */
    boolean phoneError;
    boolean emailError;
    /**
     * Holds the last id given to updateInvoiceTypeSelection other than -1.
     */
    private int lastInvoiceContentId;
    /**
     * Last title option checked in ContentCheckListener or CompanyCheckListener; only the values
     * "个人" and "单位" change any views.
     */
    private String selectedInvoiceName;
    /**
     * Event id sent through onClickEventWithPageId when an invoice type becomes selected.
     */
    private static final String INVOICE_CATEGORY_US = "OrderInvoice_InvoiceCategory";


    private RelativeLayout separateItemLayout;

    private TextView giftItemText;
    private TextView separateItemText;

    /**
     * When true, any non-empty electronic invoice email is stored without the suffix check.
     */
    boolean skipEmailCheck;

    private RelativeLayout invoiceInfoLayout;

    ImageView moreContentIcon;
    /**
     * Set by buildContentMap: true when the content's selectContent is -1, and the more-content
     * icon switches to the up arrow to match.
     */
    boolean moreContentExpanded ;
    TextView invoiceTypeNotice;

    AddressGlobal normalAddress;
    AddressGlobal electroAddress;
    /**
     * 地址省市拾取回调类
     */
    private AddressSelectedListener senderPickerCallback = new SenderPickerCallback(this);
    /**
     * Given to the picker opened by openAddressPicker; senderPickerCallback goes with
     * openReceiverPicker and companyPickerCallback with openSenderPicker.
     */
    private AddressSelectedListener receiverPickerCallback = new ReceiverPickerCallback(this);

    /**
     * 地址省市区ID
     */
    private int currProvinceId, currCityId, currAreaId, currTownsId;
    /**
     * 地址省市区名字
     */
    private String consigneeAreaName, consigneeCityName, consigneeProvinceName, consigneeTownName;
    private AddressSelectedListener companyPickerCallback = new CompanyPickerCallback(this);

    /**
     * 地址暂存
     */
    protected AddressGlobal protectedAddress = new AddressGlobal();

    /**
     * Created in onCreate before initComponent; showBlankView places it below the title bar.
     */
    FillOrderBlankPage blankView;
    /**
     * The four consignee values below are refreshed from their fields by readConsigneeFields each
     * time validateConsignee runs.
     */
    protected String sUserName;
    protected String sMobile;
    protected String consigneeRegion;
    protected String consigneeDetail;

    /**
     * putConsigneePhone is reread from its field in updateInvoiceInfo, while the name and detail
     * here are used as they stand when the mailing consignee is saved.
     */
    protected String putConsigneeName;
    protected String putConsigneePhone;
    protected String putConsigneeDetail;

    /**
     * The send-separately values are read from their fields by validateSendGift, and
     * updateInvoiceInfo uses them as last read, so the validation must run first for the saved
     * consignee to match the screen.
     */
    protected String sendInvoiceName;
    protected String sendInvoicePhone;

    protected String sendInvoiceRegion;
    protected String sendInvoiceDetail;

    /**
     * Created in bindListeners, which runs only when an order exists; the apply*Region methods
     * skip a null listener and still store the address.
     */
    protected InputChangeListener provinceListener;
    protected InputChangeListener sendRegionListener;
    protected InputChangeListener putRegionListener;

    /**
     * Attached to both content radio containers only for solidCard orders.
     */
    private RadioButtonRowContainer.OnCheckedListener mReceiptInfoListener = new RadioRowCheckListener(this);

    /**
     * Last put-way name, set when a put button is bound and again when a put way is saved to the
     * order.
     */
    String invoicePutName;
    /**
     * Null until a put way is checked; updateInvoiceInfo saves the mailing consignee only when
     * this equals 2.
     */
    private Integer invoicePutType;
    private TextView makeInvoiceNotice;
    JDDrawableRadioButton makeInvoiceWay1Button;
    JDDrawableRadioButton makeInvoiceWay2Button;
    JDDrawableRadioButton makeInvoiceWay3Button;
    LinearLayout makeInvoiceTypeLayout;
    /**
     * Put ways for the common invoice, refreshed from normalInvoice by applyInvoiceTypeContent; a
     * null or empty list hides the put-way buttons.
     */
    List<InvoicePutTypeMap> invoicePutTypeList;
    /**
     * Put ways for the VAT invoice, reread on every check change of the VAT type button; its size
     * decides which way buttons are shown.
     */
    List<InvoicePutTypeMap> invoiceVatPutTypeList;

    /**
     * 普通发票
     */
    private static final int TYPE_COMMON_INVOICE = 1;
    /**
     * 增值税发票
     */
    private static final int TYPE_VAT_INVOICE = 2;
    /**
     * 电子发票
     */
    private static final int TYPE_E_INVOICE = 3;

    /**
     * Recorded only when sendTypeIndex receives an index below 1.
     */
    int lastIndex;
    AddressGlobal vatAddress;

    /**
     * Levels compared in dispatchAddress: 1 goes to applySendRegion, 2 to applyBusinessRegion and
     * 3 to applyCompanyRegion.
     */
    int typeProvince = 1;
    int typeCity = 2;
    int typeArea = 3;
    LinearLayout vatQualificationLayout;
    RelativeLayout vatContentLayout;
    LinearLayout invoiceContentLayout;
    /**
     * 是否单独寄送发票
     */
    boolean sendSeparate;
    private LinearLayout moreContentIconLayout;
    LinearLayout consigneeInfoLayout;

    /**
     * 输入框触摸监听
     */
    View.OnTouchListener onTouchListener = new ReceiptInfoTouchListener(this);
    /**
     * InvoiceTypeCheckListener sends the selection event only while this is true, and both check
     * listeners set it to false.
     */
    boolean firstInvoiceSelection = false;
    /** 软键盘首次弹出时滚动到抬头输入框并隐藏底栏，之后的弹出不再处理 */
    boolean firstSoftInputShow = true;
    /**
     * Attached to the electronic phone and email fields in initComponent.
     */
    View.OnFocusChangeListener focusChangeListener = new FocusScrollListener(this);


    /**
     * Delegates to createReceiptPresenter so a subclass can supply another ReceiptPresenter; the
     * rest of the class casts getPresenter() to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createReceiptPresenter();
    }

    protected ReceiptPresenter createReceiptPresenter() {
        return new ReceiptPresenter(getThisActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ((ReceiptPresenter) getPresenter()).attachUI(this);
        // Must run before initComponent, which reads solidCard to decide whether content listeners
        // and the more-content icon are set up.
        initData();
        blankView = new FillOrderBlankPage(getThisActivity());
        initComponent();

        // Without an order, nothing is queried, and the confirm button, the send-region text and
        // the region listeners stay unbound; the screen keeps only what initComponent set up.
        if (currentOrder != null) {
            if (Log.D) {
                Log.e(TAG, "mNewCurrentOrder -->> " + currentOrder);
            }
            // Order values replace the defaults (general 1, book 4) only when present.
            if (currentOrder.getIdInvoiceContentsType() != null) {
                generalContentId = currentOrder.getIdInvoiceContentsType();
            }
            if (currentOrder.getIdInvoiceContentTypeBook() != null) {
                bookContentId = currentOrder.getIdInvoiceContentTypeBook();
            }

            // Reads currentOrder directly, which is why it runs only inside this non-null branch
            // and before the query is issued.
            initTitleVisibility();
            ((ReceiptPresenter) getPresenter()).queryInvoiceData(cartProductInfo, invoiceInfoParams, currentOrder, true);
            // Listeners are bound after the query call; both methods use views that initComponent
            // has already looked up.
            bindClickListeners();
            bindListeners();
            setUseBasePV(true);
            setPageId("NeworderInvoiceInformation");
        } else {
            if (Log.D) {
                Log.e(TAG, "mNewCurrentOrder -->> null");
            }
        }
    }

    private void initData() {
        // Reads the order, cart info and invoice parameters from the intent; giftbuy and solidCard
        // keep their field defaults when invoiceInfoParams is absent.
        if (getIntent() != null) {
            currentOrder = (NewCurrentOrder) getIntent().getSerializableExtra("ExtraNewCurrentOrder");
            cartProductInfo = getIntent().getParcelableExtra("selectedCartResponseInfo");
            invoiceInfoParams = (InvoiceInfoParams) getIntent().getSerializableExtra("invoiceInfoParams");
            if (invoiceInfoParams != null) {
                giftbuy = invoiceInfoParams.giftbuy;
                solidCard = invoiceInfoParams.solidCard;
            }
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.receipt_info_new;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * 创建支持的发票目录
     */
    private void buildUsualInvoiceList() {
        usualInvoiceValues = new ArrayList<>();
        // Requires usualInvoiceMap to be set; values are appended in the map's own iteration
        // order.
        for (Map.Entry<Integer, Object> entry : usualInvoiceMap.entrySet()) {
            usualInvoiceValues.add(entry.getValue());
        }
        post(new SetAdapterRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存发票寄送联系人地址
     */
    private void saveGiftConsignee(String name, String phone, boolean sendSeparate, String address) {
        // Builds a new consignee map from the given name, phone and street text, and takes the
        // whole region from the shared address at call time rather than from any text field; the
        // order's previous map is replaced.
        GiftInvoiceConsigneeMap consigneeMap = new GiftInvoiceConsigneeMap();
        consigneeMap.consigneeName = name;
        consigneeMap.consigneePhone = phone;
        consigneeMap.sendSeparate = sendSeparate;
        consigneeMap.consigneeAddress = address;

        consigneeMap.consigneeCountyId =
                getAddressGlobal().getIdArea();
        consigneeMap.consigneeCounty =
                getAddressGlobal().getAreaName();
        consigneeMap.consigneeProvince =
                getAddressGlobal().getProvinceName();
        consigneeMap.consigneeProvinceId =
                getAddressGlobal().getIdProvince();
        consigneeMap.consigneeCityId =
                getAddressGlobal().getIdCity();
        consigneeMap.consigneeCity =
                getAddressGlobal().getCityName();
        consigneeMap.consigneeTown = getAddressGlobal().getTownName();
        consigneeMap.consigneeTownId = getAddressGlobal().getIdTown();
        currentOrder.setGiftInvoiceConsigneeMap(consigneeMap);
    }

    /**
     * 填写选中的发票内容
     */
    final void updateInvoiceInfo() {
        // Type id and name are saved first, so they reach the order even when the electronic
        // branch below returns early on a bad phone.
        currentOrder.getNewCurrentOrderInvoice().IdInvoiceType = invoiceTypeId;
        currentOrder.getNewCurrentOrderInvoice().InvoiceTypeName = invoiceTypeName;

        if (hasBookSku) {
            // Content ids and names come from the checked radios, and the local content id fields
            // are refreshed to match.
            bookContentId = bookRadioContainer.getCurrentCheckedId();
            currentOrder.getNewCurrentOrderInvoice().IdInvoiceContentTypeBook = bookContentId;
            currentOrder.getNewCurrentOrderInvoice().InvoiceContentsTypeBook = bookRadioContainer.getCurrentCheckedStr();
        }
        if (hasCommonSku) {
            generalContentId = generalRadioContainer.getCurrentCheckedId();
            currentOrder.getNewCurrentOrderInvoice().IdInvoiceContentsType = generalContentId;
            currentOrder.getNewCurrentOrderInvoice().InvoiceContentsType = generalRadioContainer.getCurrentCheckedStr();
        }
        if (Log.D) {
            Log.d(TAG, "updateInvoinceInfo: sCompanyName -->> " + companyName);
        }
        // 是否为纸质发票
        if (invoiceTypeId == TYPE_COMMON_INVOICE) {
            // Common paper invoice: the title is saved from companyName before any delivery data.
            setCompanyInvoice(companyName);
            //无货给我开发票
            if (giftbuy) {
                // For gift orders the separate flag is always stored; the consignee map is written
                // only when sending separately.
                currentOrder.getNewCurrentOrderInvoice().sendSeparate = sendSeparate;
                if (sendSeparate) {
                    saveGiftConsignee(sendInvoiceName, sendInvoicePhone, sendSeparate, sendInvoiceDetail);
                }
            }
            // 邮寄发票
            if (invoicePutType != null && invoicePutType == 2) {
                putConsigneePhone = invoicePutPhoneEdit.getText().toString();
                saveGiftConsignee(putConsigneeName, putConsigneePhone, sendSeparate, putConsigneeDetail);
            }
        } else if (invoiceTypeId == TYPE_E_INVOICE) {
            // 电子发票
            if (electroPhoneEdit != null) {
                // A null Editable is treated as an empty phone.
                String sPhone = electroPhoneEdit.getText() == null ? "" : electroPhoneEdit.getText().toString();
                if (Log.D) {
                    Log.d(TAG, "phone -->> " + sPhone);
                }
                // The trimmed phone must be non-empty and at least 11 characters long; for example
                // "12345" trims to 5 characters and fails, and the method returns before the email
                // and title are saved.
                if (TextUtils.isEmpty(sPhone.trim()) || sPhone.trim().length() < 11) {
                    focusErrorView(electroPhoneEdit);
                    ToastUtils.shortToast(R.string.fill_order_address_mobile_error_hint);
                    phoneError = true;
                    return;
                } else {
                    phoneError = false;
                    currentOrder.getNewCurrentOrderInvoice().setElectroInvoicePhone(sPhone);
                }
            }
            if (electroEmailEdit != null) {
                String sEmail = electroEmailEdit.getText().toString();
                // An empty email is accepted and leaves the order's email untouched; a non-empty
                // one is stored only when it passes checkEmailWithSuffix or skipEmailCheck is set.
                // A rejected email shows a toast but processing goes on, so the title is still
                // saved.
                if (TextUtils.isEmpty(sEmail)) {
                    emailError = false;
                } else if (JdStringUtils.checkEmailWithSuffix(sEmail) || skipEmailCheck) {
                    currentOrder.getNewCurrentOrderInvoice().electroInvoiceEmail = sEmail;
                    emailError = false;
                } else {
                    focusErrorView(electroEmailEdit);
                    ToastUtils.shortToast(R.string.fill_order_address_email_error_hint);
                    emailError = true;
                }
            }

            //电子发票抬头
            setCompanyInvoice(electroCompanyName);
        } else if (invoiceTypeId == TYPE_VAT_INVOICE) {
            // 增值税发票
            VatInvoiceType source = invoiceInfo.getVatInvoice();
            // The VAT invoice is always rebuilt: registration data is copied from the loaded VAT
            // data, consignee name, phone and street come from the fields, and the region comes
            // from the shared address. With no loaded VAT data an empty object still replaces the
            // order's.
            VatInvoiceType VatInvoiceType = new VatInvoiceType();
            if (source != null) {
                VatInvoiceType.regAddr = source.regAddr;
                VatInvoiceType.regPhone = source.regPhone;
                VatInvoiceType.consigneeAddress = consigneeDetailEdit.getText().toString();
                VatInvoiceType.consigneeName = consigneeNameEdit.getText().toString();
                VatInvoiceType.consigneePhone = consigneePhoneEdit.getText().toString();
                VatInvoiceType.regCompanyName = source.regCompanyName;
                VatInvoiceType.regBankAccount = source.regBankAccount;
                VatInvoiceType.regBank = source.regBank;
                VatInvoiceType.regCode = source.regCode;
                VatInvoiceType.setBookInvoiceContent(source.getBookInvoiceContent());
                VatInvoiceType.setNormalInvoiceContent(source.getNormalInvoiceContent());
                //增值税发票保存城市信息
                VatInvoiceType.consigneeProvince = getAddressGlobal().getProvinceName();
                // City, area and town names and ids are read from the same shared address as the
                // province, so they stay consistent with the last picker or data source that
                // filled it.
                VatInvoiceType.consigneeCity = getAddressGlobal().getCityName();
                VatInvoiceType.consigneeCountry = getAddressGlobal().getAreaName();
                VatInvoiceType.consigneeTown = getAddressGlobal().getTownName();

                VatInvoiceType.provinceId = getAddressGlobal().getIdProvince();
                VatInvoiceType.cityId = getAddressGlobal().getIdCity();
                VatInvoiceType.townId = getAddressGlobal().getIdTown();
                VatInvoiceType.countryId = getAddressGlobal().getIdArea();
            }
            currentOrder.setVatInvoice(VatInvoiceType);
            // VAT always uses header type 1, unlike the 4 or 5 that setCompanyInvoice picks for
            // the other types.
            currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 1;
        }

        if(Log.D) {
            Log.d(TAG, "updateInvoinceInfo: 发票类型 -->> " + currentOrder.getInvoiceTitle());
        }

    }

    private void setCompanyInvoice(String company) {

        // A non-empty name gives a company title ("单位", header type 5); null or empty gives a
        // personal title ("个人", header type 4) with the company name cleared to "".
        if (!TextUtils.isEmpty(company)) {
            //单位
            currentOrder.getNewCurrentOrderInvoice().InvoiceTitle = "单位";
            currentOrder.getNewCurrentOrderInvoice().CompanyName = company;
            currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 5;
        } else {
            //个人
            currentOrder.getNewCurrentOrderInvoice().InvoiceTitle = "个人";
            currentOrder.getNewCurrentOrderInvoice().CompanyName = "";
            currentOrder.getNewCurrentOrderInvoice().IdInvoiceHeaderType = 4;
        }
    }

    /**
     * Returns the shared address that region pickers, consignee data and the saved invoice all
     * use; it is recreated when null, so callers never receive null. applyAddressGlobal writes
     * into this object, and storeAddress swaps it for a picker result.
     */
    protected AddressGlobal getAddressGlobal() {
        if (protectedAddress == null) {
            protectedAddress = new AddressGlobal();
        }
        return protectedAddress;
    }


    /**
     * 为目标view获得焦点
     *
     * @param target 需要获得焦点的view
     */
    final void focusErrorView(final View target) {
        // A null target is ignored; otherwise the focus request is handed to post instead of being
        // made inline.
        if (target != null) {
            post(new RequestFocusRunnable(this, target));
        }
    }

    final void focusInputView(final View target){
        // Same null rule as focusErrorView, but posts FocusViewRunnable.
        if (target != null) {
            post(new FocusViewRunnable(this, target));
        }
    }

    /**
     * 展示发票类型
     *
     * @param index
     */
    final void sendTypeIndex( final int index, final int method) {
        // Indexes below 1 post a full scroll with method 33 and record the index in lastIndex;
        // larger ones post a scroll to that index with the given method.
        if (index < 1) {
            postTypeChange(33);
            lastIndex = index;

        } else {
            post(new ScrollToPositionRunnable(this, index, method));
        }
    }

    final void postTypeChange(final int method) {
        // Wraps the method value in FullScrollRunnable and hands it to post.
        post(new FullScrollRunnable(this, method));
    }

    /**
     * giftbuy and solidCard are copied from invoiceInfoParams in initData; giftbuy gates the
     * separate-sending logic and solidCard the content listeners and more-content icon.
     */
    protected boolean giftbuy;
    protected boolean showGiftOption = true;
    protected boolean showSeparateOption = true;
    protected boolean showPutOption = true;
    protected boolean showVatOption = true;
    boolean solidCard;

    @Override
    public void onClick(View v) {
        // Only the title-bar button has a case; it asks the presenter for the invoice notices,
        // which come back through showNoticeList.
        switch (v.getId()) {
            case R.id.titleRightButton:
                ((ReceiptPresenter) getPresenter()).openInvoiceSelector();
                break;
            default:
                break;
        }
    }



    /**
     * Opens the picker at vatAddress, or, when that is null, at an address built from the loaded
     * VAT consignee region.
     */
    final void openRegionPicker(View view) {
        openAddressPicker(buildAddressFromVat(vatAddress, invoiceInfo));
    }

    private AddressGlobal buildAddressFromVat(AddressGlobal address, InvoiceInfoNew invoiceInfo) {
        // A non-null address is returned as is. Otherwise a new one is filled from the VAT data or
        // left empty, and openAddressPicker then uses the shared address instead when its province
        // id is not above 0.
        if (address == null) {
            address = new AddressGlobal();
            if (invoiceInfo != null && invoiceInfo.getVatInvoice() != null) {
                VatInvoiceType VatInvoice = invoiceInfo.getVatInvoice();
                address.setIdProvince(VatInvoice.provinceId);
                address.setIdCity(VatInvoice.cityId);
                address.setIdArea(VatInvoice.countryId);
                address.setIdTown(VatInvoice.townId);

                address.setProvinceName(VatInvoice.consigneeProvince);
                address.setCityName(VatInvoice.consigneeCity);
                address.setAreaName(VatInvoice.consigneeCountry);
                address.setTownName(VatInvoice.consigneeTown);
            }
        }
        return address;
    }

    private void initComponent() {

        invoiceInfoLayout = (RelativeLayout) findViewById(R.id.invoice_info_layout);
        Button titleButton = (Button) findViewById(R.id.titleRightButton);
        // The title button is shown with the notice label and sends clicks to onClick.
        titleButton.setVisibility(View.VISIBLE);
        titleButton.setText(getString(R.string.invoiceNotice));
        titleButton.setOnClickListener(this);
        initNoticeView();
        electroCompanyNameEdit = (EditText) findViewById(R.id.company_name_electro);

        normalType1Button = (RadioButton) findViewById(R.id.btn_invoice_normal_type_1);
        normalType2Button = (RadioButton) findViewById(R.id.btn_invoice_normal_type_2);
        normalType1Text = (TextView) findViewById(R.id.btn_invoice_normal_type_1_tv);
        normalType2Text = (TextView) findViewById(R.id.btn_invoice_normal_type_2_tv);
        electroType1Text = (TextView) findViewById(R.id.btn_invoice_type_electro_1_tv);
        electroType2Text = (TextView) findViewById(R.id.btn_invoice_type_electro_2_tv);
        scrollView = (ScrollView) findViewById(R.id.fill_order_scroll_view);

        companyNameContent = (TextView) findViewById(R.id.company_name_content);
        taxpayerNumber = (TextView) findViewById(R.id.taxpayer_num);
        registeredAddressText = (TextView) findViewById(R.id.registered_Address_content);
        registeredPhoneText = (TextView) findViewById(R.id.registered_phone_content);
        bankText = (TextView) findViewById(R.id.bank_content);
        bankAccountText = (TextView) findViewById(R.id.bankAccount_content);
        vatQualificationLayout = (LinearLayout) findViewById(R.id.vatInvoice_qualification_layout);
        vatContentLayout = (RelativeLayout) findViewById(R.id.vatinvoice_content_layout);
        // 增值税内容
        invoiceContentLayout = (LinearLayout) findViewById(R.id.invoice_content_layout);

        consigneeInfoLayout = (LinearLayout) findViewById(R.id.consignee_info_layout);
        consigneeNameEdit = (EditText) findViewById(R.id.et_consignee_name);
        consigneePhoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
        consigneeRegionText = (TextView) findViewById(R.id.tv_consignee__region_content);
        // Region text for the VAT consignee; clicks are handled by ConsigneeRegionClickListener.
        consigneeRegionText.setOnClickListener(new ConsigneeRegionClickListener(this));
        consigneeDetailEdit = (EditText) findViewById(R.id.et_consignee_detail_address);

        invoicePutNameEdit = (EditText) findViewById(R.id.invoice_put_consignee_name);
        invoicePutPhoneEdit = (EditText) findViewById(R.id.invoice_put_consignee_phone);
        // Shares the common touch listener with the electronic phone and email fields bound later.
        invoicePutPhoneEdit.setOnTouchListener(onTouchListener);
        invoicePutRegionText = (TextView) findViewById(R.id.invoice_put_consignee__region_content);
        invoicePutRegionText.setOnClickListener(new InvoicePutRegionClickListener(this));
        invoicePutDetailEdit = (EditText) findViewById(R.id.invoice_put_consignee_detail_address);

        clearCompanyButton = (ImageView) findViewById(R.id.delete_edit_content);
        clearCompanyButton.setOnClickListener(new ClearInvoiceTextClickListener(this));
        clearElectroButton = (ImageView) findViewById(R.id.delete_electro_edit_content);
        clearElectroButton.setOnClickListener(new ClearPhoneTextClickListener(this));

        invoiceTitleLayout = (RelativeLayout) findViewById(R.id.invoice_title_layout);
        // Hidden until initTitleVisibility or updateTitleVisibility decides a title is needed.
        invoiceTitleLayout.setVisibility(View.GONE);
        bookLayout = (LinearLayout) findViewById(R.id.invoice_book_layout);
        generalLayout = (LinearLayout) findViewById(R.id.invoice_general_layout);
        bookRadioContainer = (RadioButtonRowContainer) findViewById(R.id.book_radio_group_container);
        generalRadioContainer = (RadioButtonRowContainer) findViewById(R.id.general_radio_group_container);
        bottomBar = findViewById(R.id.invoice_bottombar);
        confirmButton = (Button) findViewById(R.id.btn_comfirm);
        confirmButton.setVisibility(View.VISIBLE);
        companyNameEdit = (EditText) findViewById(R.id.company_name);

        // Each clear button is tied to its field through a ClearButtonWatcher created for that
        // button.
        bindClearButton(companyNameEdit, clearCompanyButton);
        bindClearButton(electroCompanyNameEdit, clearElectroButton);
        companyNameListView = (ReceiptListView) findViewById(R.id.invoice_company_name_listview);
        // The suggestion list is given the scroll view that contains it; it starts hidden until
        // adjustCompanyListHeight shows it.
        companyNameListView.setParentViewGroup((ScrollView) findViewById(R.id.fill_order_scroll_view));
        companyNameListView.setVisibility(View.GONE);
        companyNameListView.setOnItemClickListener(new InputSuggestItemClickListener(this));

        // Inflated without a parent, so this layout is not attached to the screen by this method.
        titleListLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.receipt_title_list_layout, null);
        // Content radio listeners are attached only for solidCard orders, the same condition that
        // shows the more-content icon below.
        if (solidCard) {
            generalRadioContainer.setReceiptInfoListener(mReceiptInfoListener);
            bookRadioContainer.setReceiptInfoListener(mReceiptInfoListener);
        }

        mTitle = (TextView) findViewById(R.id.titleText);
        mTitle.setText(R.string.receipt_info_new);

        setTitleBack((ImageView) findViewById(R.id.title_back));
        invoiceType1Button = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_1);
        // Each invoice type and put way button gets a third of the usable screen width.
        setButtonWidth(invoiceType1Button);
        invoiceType2Button = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_2);
        setButtonWidth(invoiceType2Button);
        invoiceType3Button = (JDDrawableRadioButton) findViewById(R.id.btn_invoice_type_3);
        setButtonWidth(invoiceType3Button);

        receiveInfoLayout = (RelativeLayout) findViewById(R.id.receive_information_layout);
        electroTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_electro_layout);
        electroType1Radio = (RadioButton) findViewById(R.id.btn_invoice_type_electro_1);
        electroType2Radio = (RadioButton) findViewById(R.id.btn_invoice_type_electro_2);
        electroEmailEdit = (EditText) findViewById(R.id.receive_information_email_edit);
        electroPhoneEdit = (EditText) findViewById(R.id.receive_information_phone_edit);
        electroPhoneEdit.setOnFocusChangeListener(focusChangeListener);
        electroEmailEdit.setOnFocusChangeListener(focusChangeListener);
        // The watcher for this id shows the phone tip while the user types.
        electroPhoneEdit.addTextChangedListener(new FieldTextWatcher(R.id.receive_information_phone_edit));

        bookLayoutLine = (ImageView) findViewById(R.id.invoice_book_layout_line);

        makeInvoiceTypeLayout = (LinearLayout) findViewById(R.id.make_invoice_type_layout);
        makeInvoiceWay1Button = (JDDrawableRadioButton) findViewById(R.id.btn_make_invoice_way_1);
        setButtonWidth(makeInvoiceWay1Button);
        makeInvoiceWay2Button = (JDDrawableRadioButton) findViewById(R.id.btn_make_invoice_way_2);
        setButtonWidth(makeInvoiceWay2Button);
        makeInvoiceWay3Button = (JDDrawableRadioButton) findViewById(R.id.btn_make_invoice_way_3);
        setButtonWidth(makeInvoiceWay3Button);
        makeInvoiceNotice = (TextView) findViewById(R.id.make_invoice_type_notice);

        allLayout = (JDResizeRelativeLayout) findViewById(R.id.invoice_all_layout);
        // Soft keyboard show and hide events from the root layout go to SoftInputListener.
        allLayout.setInputSoftListener(new SoftInputListener(this));

        invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_layout);

        giftSendAddressView = findViewById(R.id.gift_invoice_send_address);
        putConsigneeInfoLayout = findViewById(R.id.invoice_put_consignee_info_layout);
        giftSendRadio = (RadioButton) findViewById(R.id.radio_button_send_invoice_with_gift);
        separateSendRadio = (RadioButton) findViewById(R.id.radio_button_send_invoice_separate);

        separateAddressLayout = (LinearLayout) findViewById(R.id.separate_address_info);
        sendInvoiceNameEdit = (EditText) findViewById(R.id.et_send_invoice_name);
        sendInvoicePhoneEdit = (EditText) findViewById(R.id.et_send_invoice_phone);

        sendInvoiceRegionText = (TextView) findViewById(R.id.tv_send_invoice__region_content);
        sendInvoiceDetailEdit = (EditText) findViewById(R.id.et_send_invoice_detail_address);
        sendStreetLayout = (RelativeLayout) findViewById(R.id.invoice_send_invoice_street_layout);

        giftItemLayout = (RelativeLayout) findViewById(R.id.radio_item_send_invoice_with_gift);
        separateItemLayout = (RelativeLayout) findViewById(R.id.radio_item_send__invoice_separate);

        giftItemText = (TextView) findViewById(R.id.radio_content_send_invoice_with_gift);
        separateItemText = (TextView) findViewById(R.id.radio_content_send_invoice_separate);
        //小屏幕适配
        if (DPIUtil.getWidth()< 720){
            // On screens narrower than 720 px, both send-option labels use 20 px converted to sp.
            giftItemText.setTextSize(DPIUtil.px2sp(this,20));
            separateItemText.setTextSize(DPIUtil.px2sp(this,20));
        }
        // FieldTextWatcher has cases only for phone field ids, so of these four watchers only the
        // phone one shows a tip.
        sendInvoiceNameEdit.addTextChangedListener(new FieldTextWatcher(R.id.et_send_invoice_name));
        sendInvoicePhoneEdit.addTextChangedListener(new FieldTextWatcher(R.id.et_send_invoice_phone));
        sendInvoiceRegionText.addTextChangedListener(new FieldTextWatcher(R.id.tv_send_invoice__region_content));
        sendInvoiceDetailEdit.addTextChangedListener(new FieldTextWatcher(R.id.et_send_invoice_detail_address));

        invoiceTypeNotice = (TextView) findViewById(R.id.invoice_type_notice);

        //更多发票类型icon
        moreContentIcon = (ImageView) findViewById(R.id.more_invoice_content_icon);
        moreContentIconLayout = (LinearLayout) findViewById(R.id.more_invoice_content_icon_layout);

        // The more-content icon is set up only for solidCard orders; otherwise its layout is
        // hidden.
        if (solidCard) {
            initMoreContentIcon();
        } else {
            moreContentIconLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 设置文本框右侧清除按钮
     * @param editText 文本输入框
     * @param deleteButton 清除按钮
     */
    private void bindClearButton(EditText editText, ImageView deleteButton) {
        // The watcher receives the delete button it should show or hide.
        editText.addTextChangedListener(new ClearButtonWatcher(this, deleteButton));
    }

    final AddressGlobal buildAddressFromNormal(AddressGlobal address, InvoiceType mInvoiceType) {
        // Same rule as buildAddressFromVat: a non-null address is returned unchanged; otherwise
        // the region is taken from the invoice's consignee map, or left empty when there is none.
        if (address == null) {
            address = new AddressGlobal();
            if (mInvoiceType != null && mInvoiceType.getConsigneeMap() != null) {
                GiftInvoiceConsigneeMap giftInvoiceConsigneeMap = mInvoiceType.getConsigneeMap();
                address.setIdProvince(giftInvoiceConsigneeMap.consigneeProvinceId);
                address.setIdCity(giftInvoiceConsigneeMap.consigneeCityId);
                address.setIdArea(giftInvoiceConsigneeMap.consigneeCountyId);
                address.setIdTown(giftInvoiceConsigneeMap.consigneeTownId);

                address.setProvinceName(giftInvoiceConsigneeMap.getConsigneeProvince());
                address.setCityName(giftInvoiceConsigneeMap.getConsigneeCity());
                address.setAreaName(giftInvoiceConsigneeMap.getConsigneeCounty());
                address.setTownName(giftInvoiceConsigneeMap.getConsigneeTown());
            }
        }
        return address;
    }


    /**
     * 设置更多图标
     */
    private void initMoreContentIcon() {
        // Starts on the down arrow; buildContentMap switches the icon later based on the content's
        // selectContent.
        moreContentIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_invoice_content_icon_down));
        moreContentIconLayout.setOnClickListener(new ToggleMoreContentClickListener(this));
        moreContentIconLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 根据分辨率设置按钮宽度
     * @param rb
     */
    public void setButtonWidth(JDDrawableRadioButton rb){
        // The cast requires the button to sit inside a RadioGroup.
        RadioGroup.LayoutParams rb2Params = (RadioGroup.LayoutParams) rb.getLayoutParams();
        // Width is a third of the screen after 40 dp of margin; for example a 1080 px screen where
        // 40 dp is 120 px gives (1080 - 120) / 3 = 320 px.
        rb2Params.width = (DPIUtil.getWidth() - DPIUtil.dip2px(40)) /3;
        rb.setLayoutParams(rb2Params);
        // Screens at most 480 px wide also get 16 px text converted to sp.
        if (DPIUtil.getWidth() <=480) {
            rb.setTextSize(DPIUtil.px2sp(this,16));
        }
    }

    private void bindListeners() {

        // Null checks guard the electronic fields, although initComponent has already used them.
        if (electroPhoneEdit != null) {
            electroPhoneEdit.setOnTouchListener(onTouchListener);
        }
        if (electroEmailEdit != null) {
            electroEmailEdit.setOnTouchListener(onTouchListener);
        }

        // The three region listeners and the gift and separate item clicks are created here, so
        // they exist only when an order was present in onCreate.
        putRegionListener = new PutRegionSelectedListener(this);
        provinceListener = new ConsigneeNameCallback(this);
        // 无货给我
        giftItemLayout.setOnClickListener(new DeliverByPostClickListener(this));
        // 拆单
        separateItemLayout.setOnClickListener(new DeliverSeparateClickListener(this));

        sendInvoiceRegionText.setOnClickListener(new SendRegionClickListener(this));
        sendRegionListener = new ConsigneeEmailCallback(this);
    }

    /**
     * 读取收货人输入
     */
    protected void readConsigneeFields() {
        // Reads all four VAT consignee fields into fields of the same meaning for
        // validateConsignee.
        sUserName = consigneeNameEdit.getText().toString();
        sMobile = consigneePhoneEdit.getText().toString();
        consigneeRegion = consigneeRegionText.getText().toString();
        consigneeDetail = consigneeDetailEdit.getText().toString();
    }

    /**
     * 校验发票寄送地址
     */
    protected boolean validateConsignee() {

        // Returns true when a check fails, after showing a toast. Checks run in order name, phone,
        // street, so only the first failure is shown.
        readConsigneeFields();
        if (!TextUtils.isEmpty(sUserName) && sUserName.trim().length() != 0) {
            // The trimmed phone needs at least 11 characters and must pass checkPhoneNumber.
            if (!TextUtils.isEmpty(sMobile.trim()) && sMobile.trim().length() >= 11 && JdStringUtils.checkPhoneNumber(sMobile.trim())) {
                // The street must be non-empty and at most 50 characters after trimming.
                if (TextUtils.isEmpty(consigneeDetail) || consigneeDetail.trim().length() > 50) {
                    ToastUtils.shortToast(R.string.invoice_put_type_detail_address);
                    return true;
                }
            } else {
                ToastUtils.shortToast(R.string.invoice_put_type_phone);
                return true;
            }
        } else {
            ToastUtils.shortToast(R.string.invoice_put_type_name);
            return true;
        }

        return false;
    }

    public boolean isOverseasAddress() {
        boolean isOverseas = true; // 默认为海外
        // The address counts as overseas unless the shared address has a province id above 0 other
        // than 84; for example province 0 or 84 gives true, and 5 gives false.
        if (hasAddress(protectedAddress)) {
            int idProvince = protectedAddress.getIdProvince();
            if (idProvince > 0 && idProvince != 84) {
                isOverseas = false;
            }
        }
        return isOverseas;
    }

    /**
     * Only a null check; protected so a subclass can change what counts as having an address.
     */
    protected boolean hasAddress(AddressGlobal address) {
        return address != null;
    }

    private void bindClickListeners() {

        // Bound only from onCreate's order branch, together with the scroll view's swipe handling
        // and the save action on the confirm button.
        invoiceInfoLayout.setOnClickListener(new InvoiceInfoClickListener(this));
        scrollView.setOnTouchListener(new SwipeDownHideTouchListener(this));
        confirmButton.setOnClickListener(new SaveInvoiceClickListener(this));

    }
    /**
     * 展示可支持的邮寄方式
     *
     * @param source
     * @param method 1 普通发票，2 增值税发票
     */

    final void showPutTypes(final List<InvoicePutTypeMap> source, final int method) {
        // Method 1 is the common invoice and 2 the VAT invoice, as passed on to
        // ShowPutTypesRunnable and later to each InvoicePutCheckListener.
        post(new ShowPutTypesRunnable(this, source, method));
    }

    /**
     * Posts RefreshVatRunnable; onInvoiceInfoLoaded calls this right after showVatInvoice.
     */
    private void refreshVatView() {
        post(new RefreshVatRunnable(this));
    }

    /**
     * 展示可选的发票类型
     *
     * @param invoiceTypeEntry 可展示的发票类型
     */
    final void bindUsualInvoiceButton(JDDrawableRadioButton button, Map.Entry<String, Object> invoiceTypeEntry) {
        // Keys are parsed with parseIntOrDefault. Type 2 hides the button when there is no VAT
        // data, and any canEdit value of true sends the button down the disabled path.
        if (SettlementTextHelper.parseIntOrDefault(invoiceTypeEntry.getKey()) == TYPE_VAT_INVOICE) {
            if (invoiceInfo.getVatInvoice() == null) {
                button.setVisibility(View.GONE);
                return;
            } else if (invoiceInfo.getVatInvoice().canEdit) {
                // Disabled buttons get no listeners and are never selected by selectInvoiceType.
                bindDisabledInvoiceButton(button, invoiceTypeEntry, invoiceInfo);
                return;
            }
        } else if (SettlementTextHelper.parseIntOrDefault(invoiceTypeEntry.getKey()) == TYPE_COMMON_INVOICE) {
            // Type 1 checks normalInvoice's canEdit; every other key falls to the electronic
            // invoice's canEdit below.
            if (invoiceInfo.getNormalInvoice().canEdit) {
                bindDisabledInvoiceButton(button, invoiceTypeEntry, invoiceInfo);
                return;
            }
        } else {
            if (invoiceInfo.getElectroInvoice().canEdit) {
                bindDisabledInvoiceButton(button, invoiceTypeEntry, invoiceInfo);
                return;
            }
        }
        // Both the enabled and disabled paths set the notice from the same cantUseMsg, so the
        // notice is hidden only when that message is empty.
        if (!TextUtils.isEmpty(invoiceInfo.cantUseMsg)) {
            invoiceTypeNotice.setVisibility(View.VISIBLE);
            invoiceTypeNotice.setText(invoiceInfo.cantUseMsg);
        } else {
            invoiceTypeNotice.setVisibility(View.GONE);
        }
        // The check listener is attached before selectInvoiceType may check the button, so an
        // initial check already runs InvoiceTypeCheckListener for this entry.
        button.setOnCheckedChangeListener(new InvoiceTypeCheckListener(invoiceTypeEntry));
        button.setOnClickListener(new HideSoftInputClickListener(this));
        button.setText((String) invoiceTypeEntry.getValue());
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setClickable(true);
        // -1 from getSelectedInvoiceType means no stored choice, and selectInvoiceType then falls
        // back to key "1".
        selectInvoiceType(button, invoiceTypeEntry, invoiceInfo.getSelectedInvoiceType());
    }

    /**
     * Shows the type with its name but not enabled or clickable, and updates the notice the same
     * way as the enabled path.
     */
    private void bindDisabledInvoiceButton(JDDrawableRadioButton button, Map.Entry<String, Object> invoiceTypeEntry, InvoiceInfoNew mInvoiceInfo) {
        button.setVisibility(View.VISIBLE);
        button.setText((String) invoiceTypeEntry.getValue());
        button.setEnabled(false);
        button.setClickable(false);
        if (!TextUtils.isEmpty(mInvoiceInfo.cantUseMsg)) {
            invoiceTypeNotice.setVisibility(View.VISIBLE);
            invoiceTypeNotice.setText(mInvoiceInfo.cantUseMsg);
        } else {
            invoiceTypeNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 展示发票邮寄方式
     * */
    final void bindInvoicePutButton(JDDrawableRadioButton button, InvoicePutTypeMap invoicePutEntry, int method) {
        // The name is stored in invoicePutName before the empty check; an empty name leaves the
        // button's existing text.
        invoicePutName = invoicePutEntry.getInvoicePutName();
        if (!TextUtils.isEmpty(invoicePutName)) {
            button.setText(invoicePutName);
        }
        // The listener is set before the checked state, so checking a selected way here runs
        // InvoicePutCheckListener and saves that put type to the order.
        button.setOnCheckedChangeListener(new InvoicePutCheckListener(invoicePutEntry, method));
        button.setOnClickListener(new HideSoftInputClickListener(this));
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        button.setClickable(true);
        // The check state mirrors the entry's isSelect flag.
        if (invoicePutEntry.isSelect()) {
            button.setChecked(true);
        } else {
            button.setChecked(false);
        }

    }

    /**
     * 刷新页面视图
     */
    final void refreshPageView() {
        // Posts RefreshPageRunnable, which receives this activity.
        post(new RefreshPageRunnable(this));
    }

    /**
     * 将光标移动到最后
     */
    private void moveCursorToEnd(EditText mEditText) {
        // The text is cast to Spannable; any exception is only logged in debug builds and the
        // cursor stays where it was.
        if (mEditText != null) {
            try {
                Editable etext = mEditText.getText();
                if (etext != null) {
                    Selection.setSelection((Spannable) etext, etext.length());// 将光标移动到最后

                }
            } catch (Exception e) {
                if (Log.D) {
                    Log.d(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * 选中相对应的发票
     * @param button
     * @param entry
     * @param invoiceTypeId :means 1 3 2; -1 means follow the entry.key;
     */
    private void selectInvoiceType(JDDrawableRadioButton button, Map.Entry<String, Object> entry, int invoiceTypeId) {
        // With a real selected id, only the entry whose key matches is checked, but invoiceTypeId
        // is set to that id for every entry bound. For example, with a selected id of 3 and an
        // entry key of 1, the button stays unchecked and invoiceTypeId becomes 3.
        int invoiceTypeiCode = SettlementTextHelper.parseIntOrDefault(entry.getKey());
        try {
            if (invoiceTypeId != -1)
            {
                if (invoiceTypeId == invoiceTypeiCode) {
                    button.setChecked(true);
                    invoiceTypeName = (String) entry.getValue();
                    onClickEventWithPageId(INVOICE_CATEGORY_US, invoiceTypeName, SettlementTextHelper.getOrderType(currentOrder), "NeworderInvoiceInformation");
                }
                this.invoiceTypeId = invoiceTypeId;
            }
            else
            {
                //发票类型编号为-1时默认选中普通发票
                if (TextUtils.equals("1", entry.getKey()))
                {
                    // With -1 only key "1" is checked, and its code becomes the type; the other
                    // keys leave invoiceTypeId unchanged.
                    button.setChecked(true);
                    this.invoiceTypeId = invoiceTypeiCode;
                    invoiceTypeName = (String) entry.getValue();
                    onClickEventWithPageId(INVOICE_CATEGORY_US, invoiceTypeName, SettlementTextHelper.getOrderType(currentOrder), "NeworderInvoiceInformation");
                }
            }
        }
        catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示图书发票内容
     */
    private void showBookContent(final InvoiceContent mInvoiceContent) {
        // Null content posts nothing, so the book section keeps whatever it showed before.
        if (mInvoiceContent != null) {
            post(new BookContentRunnable(this, mInvoiceContent));
        }
    }

    /**
     * 根据发票类型展示对应的发票内容和寄送信息
     */
    private void applyInvoiceTypeContent(int typeId) {
        // For type 1, normal and book content are copied into the order, and the consignee map and
        // put ways are taken from normalInvoice. For type 3 only the electronic content is shown,
        // and nothing is copied into the order. Any other type, or missing data, passes nulls, and
        // the show methods below then post nothing.
        GiftInvoiceConsigneeMap consigneeMap = null;
        InvoiceContent normalContent;
        InvoiceContent bookContent;
        if (typeId == TYPE_COMMON_INVOICE) {
            if (normalInvoice != null) {
                normalContent = normalInvoice.getNormalInvoiceContent();
                bookContent = normalInvoice.getBookInvoiceContent();
                if (normalContent != null) {
                    currentOrder.getNewCurrentOrderInvoice().setNormalInvoiceContent(normalContent);
                }
                if (bookContent != null) {
                    currentOrder.getNewCurrentOrderInvoice().setBookInvoiceContent(bookContent);
                }
                consigneeMap = normalInvoice.getConsigneeMap();
                invoicePutTypeList = normalInvoice.getInvoicePutTypeList();
                // The put ways are posted only when non-empty, but invoicePutTypeList is replaced
                // either way, so later checks see the new list or null.
                if (invoicePutTypeList != null && invoicePutTypeList.size() > 0) {
                    showPutTypes(invoicePutTypeList, 1);
                }
            } else {
                bookContent = null;
                normalContent = null;
            }
        } else if (typeId == TYPE_E_INVOICE && electroInvoice != null) {
            normalContent = electroInvoice.getNormalInvoiceContent();
            bookContent = electroInvoice.getBookInvoiceContent();
        } else {
            bookContent = null;
            normalContent = null;
        }
        showBookContent(bookContent);
        showNormalContent(normalContent);
        showGiftConsignee(consigneeMap);
        // Runs after the content posts; updateInvoiceTypeSelection ignores -1.
        updateInvoiceTypeSelection(typeId);
    }

    private void showConsigneeMap(final GiftInvoiceConsigneeMap consigneeMap) {
        // Posts ShowConsigneeRunnable for the mailing consignee; showGiftConsignee below posts a
        // different runnable for the gift consignee.
        if (consigneeMap != null) {
            post(new ShowConsigneeRunnable(this, consigneeMap));
        }
    }

    private void showGiftConsignee(final GiftInvoiceConsigneeMap consigneeMap) {
        if (consigneeMap != null) {
            post(new GiftConsigneeRunnable(this, consigneeMap));
        }
    }

    /**
     * 返回发票内容
     */
    public Map<String, Object> buildContentMap(InvoiceContent invoiceContent) {
        // Null content returns null; content without a usual list returns getSupportContent()'s
        // map itself.
        Map<String, Object> resultMap = null;
        if (invoiceContent != null) {
            List<String> usualList = invoiceContent.getSolidGradUsualContent();
            // Usual entries come first in list order, then the rest in HashMap order; keys in the
            // usual list that are not supported are dropped. For example, supported {a, b, c} with
            // usual [c, x, a] gives c, a, b.
            if (usualList != null && !usualList.isEmpty()) {
                Map<String, Object> supportMap = new HashMap<String, Object>();
                supportMap.putAll(invoiceContent.getSupportContent());

                Map<String, Object> usualMap = new LinkedHashMap<String, Object>();
                for (String key : usualList) {
                    if (supportMap.containsKey(key)) {
                        usualMap.put(key, supportMap.get(key));
                        supportMap.remove(key);
                    }
                }
                resultMap = new LinkedHashMap<String, Object>();
                resultMap.putAll(usualMap);
                if (!supportMap.isEmpty()) {
                    resultMap.putAll(supportMap);
                }
                // This branch also sets the more-content state and icon, so moreContentIcon must
                // already be looked up.
                if (invoiceContent.getSelectContent() == -1) {
                    moreContentExpanded = true;
                    moreContentIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_invoice_content_icon_up));
                } else {
                    moreContentExpanded = false;
                    moreContentIcon.setImageDrawable(getResources().getDrawable(R.drawable.more_invoice_content_icon_down));
                }
            } else {
                resultMap = invoiceContent.getSupportContent();
            }
        }
        return resultMap;
    }

    /**
     * 展示发票信息
     *
     * @param mInvoiceInfo
     */
    private void showInvoiceInfo(final InvoiceInfoNew mInvoiceInfo) {
        // A null info posts nothing.
        if(null != mInvoiceInfo)
        {
            post(new InvoiceInfoRunnable(this, mInvoiceInfo));
        }
    }

    /**
     * 设置View是否显示
     *
     * @param layout
     * @param visible
     */
    private void setLayoutVisible(final LinearLayout layout, final int visible) {
        // The visibility change is handed to post, unlike the direct setVisibility calls made in
        // updateTitleVisibility; a null layout is ignored.
        if (Log.D) {
            Log.d(TAG, "updateViewVisible visible -->> " + visible);
        }
        if (layout != null) {
            post(new VisibilityTask(this, layout, visible));
        }
    }

    /**
     * VAT qualification text views, looked up in initComponent.
     */
    TextView companyNameContent;
    TextView taxpayerNumber;
    TextView registeredAddressText;
    TextView registeredPhoneText;
    TextView bankText;
    TextView bankAccountText;
    /**
     * 显示增值税信息
     *
     * @param invoiceType
     */
    public void showVatInvoice(final VatInvoiceType invoiceType) {
        // Posts even when invoiceType is null; the runnable receives it as given.
        post(new ShowVatRunnable(this, invoiceType));
    }

    /**
     * Copies the VAT region into the staging id and name fields, then into the shared address;
     * null leaves the shared address unchanged.
     */
    protected void applyVatConsignee(final VatInvoiceType data) {
        if (data != null) {
            this.currCityId = data.cityId;
            this.currAreaId = data.countryId;
            this.currProvinceId = data.provinceId;
            this.currTownsId = data.townId;

            this.consigneeAreaName = data.consigneeCountry;
            this.consigneeCityName = data.consigneeCity;
            this.consigneeProvinceName = data.consigneeProvince;
            this.consigneeTownName = data.consigneeTown;
            applyAddressGlobal();
        }
    }
    /**
     * Same as applyVatConsignee, but takes the region from the order, with the country name used
     * as the area name.
     */
    protected void applyOrderAddress(NewCurrentOrder data) {
        if (data != null) {
            this.currProvinceId = data.getIdProvince();
            this.currCityId = data.getIdCity();
            this.currAreaId = data.getIdArea();

            this.consigneeProvinceName = data.getProvinceName();
            this.consigneeAreaName = data.getCountryName();
            this.consigneeCityName = data.getCityName();

            this.currTownsId = data.getIdTown();
            this.consigneeTownName = data.getTownName();
            applyAddressGlobal();
        }
    }

    /**
     * Same as applyVatConsignee, using the gift consignee map's county as the area.
     */
    protected void applyConsigneeMap(GiftInvoiceConsigneeMap data) {
        if (data != null) {
            this.currCityId = data.consigneeCityId;
            this.currAreaId = data.consigneeCountyId;
            this.currProvinceId = data.consigneeProvinceId;
            this.currTownsId = data.consigneeTownId;

            this.consigneeAreaName = data.getConsigneeCounty();
            this.consigneeCityName = data.getConsigneeCity();
            this.consigneeProvinceName = data.getConsigneeProvince();
            this.consigneeTownName = data.getConsigneeTown();
            applyAddressGlobal();
        }
    }

    /**
     * Writes all eight staging fields into the shared address; every apply* method fills all eight
     * before calling it, so no value from an earlier source is left behind.
     */
    protected void applyAddressGlobal() {
        getAddressGlobal().setIdProvince(this.currProvinceId);
        getAddressGlobal().setIdCity(this.currCityId);
        getAddressGlobal().setIdArea(this.currAreaId);
        getAddressGlobal().setIdTown(this.currTownsId);
        getAddressGlobal().setProvinceName(
                this.consigneeProvinceName);
        getAddressGlobal().setCityName(this.consigneeCityName);
        getAddressGlobal().setAreaName(this.consigneeAreaName);
        getAddressGlobal().setTownName(this.consigneeTownName);
    }

    /**
     * 电子发票抬头自动填充
     */
    final void fillElectroCompanyName() {
        // The stored name overwrites the field only when it is non-empty, and the cursor is moved
        // to the end either way.
        if (electroInvoice != null) {
            if (!TextUtils.isEmpty(electroInvoice.getCompanyName())) {
                electroCompanyNameEdit.setText(electroInvoice.getCompanyName());
            }
            Editable etext = electroCompanyNameEdit.getText();
            if (etext != null) {
                electroCompanyNameEdit.setSelection(etext.length());// 将光标移动到最后
            }
        }
    }

    /**
     * 普通发票抬头自动填充
     */
    final void fillCompanyName() {
        // Same as fillElectroCompanyName, and it also attaches CompanyNameClickListener to the
        // field on each call.
        if (normalInvoice != null) {
            if (!TextUtils.isEmpty(normalInvoice.getCompanyName())) {
                companyNameEdit.setText(normalInvoice.getCompanyName());
            }
            Editable etext = companyNameEdit.getText();
            if (etext != null) {
                companyNameEdit.setSelection(etext.length());// 将光标移动到最后
            }
            companyNameEdit.setOnClickListener(new CompanyNameClickListener(this));

        }
    }

    /**
     * 滚动到 发票抬头输入框
     */
    final void scrollToInvoicePut() {
        // Without put types, the scroll target is the bottom of the company field within its
        // parent. With put types, it is the field's y within the scroll content, taken from the
        // on-screen positions. A null field scrolls to the top.
        if (invoicePutTypeList == null) {
            int scrollHeight = 0;
            if(companyNameEdit != null){
                scrollHeight = companyNameEdit.getBottom();
            }
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, scrollHeight);
            }
        } else {
            int[] location = new int[2];
            if (companyNameEdit != null) {
                companyNameEdit.getLocationOnScreen(location);
            }
            if (scrollView != null) {
                int[] scrollLocation = new int[2];
                scrollView.getLocationOnScreen(scrollLocation);
                // For example, a field at screen y 900 in a scroll view at screen y 200, already
                // scrolled by 300, gives 900 - 200 + 300 = 1000.
                scrollView.smoothScrollTo(0, companyNameEdit == null ? 0 : location[1] - scrollLocation[1] + scrollView.getScrollY());
            }
        }
    }

    /**
     * 修改列表的高度
     */
    final void adjustCompanyListHeight() {
        // 根据屏幕高度做变换  获取到RelativeLayout的参数
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) companyNameListView
                .getLayoutParams();
        // A right shift by 2 gives a quarter of the screen height; for example, 1920 gives 480.
        // The cast requires the list to sit in a RelativeLayout.
        lp.height = DPIUtil.getHeight() >> 2;
        companyNameListView.setLayoutParams(lp);
        companyNameListView.setVisibility(View.VISIBLE);
    }

    /**
     * 展示普通发票内容
     *
     * @param invoiceContent
     */
    private void showNormalContent(final InvoiceContent invoiceContent) {
        // Null content posts nothing.
        if (invoiceContent != null) {
            post(new NormalContentRunnable(this, invoiceContent));
        }
    }

    /**
     * Handles the electronic title options. "个人" hides the name field and its clear button; "单位"
     * shows and focuses the field and shows the clear button only when it has text. Unchecks and
     * any other name do nothing.
     */
    public class ContentCheckListener implements CompoundButton.OnCheckedChangeListener {
        private Map.Entry<String, Object> entry;

        public ContentCheckListener(Map.Entry<String, Object> entry) {
            this.entry = entry;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && entry != null) {
                selectedInvoiceName = (String) entry.getValue();
                if (TextUtils.equals(selectedInvoiceName, "个人")) {
                    electroCompanyNameEdit.setVisibility(View.GONE);
                    clearElectroButton.setVisibility(View.GONE);
                    hideSoftInput();
                    scrollView.postInvalidate();
                } else if (TextUtils.equals(selectedInvoiceName, "单位")) {
                    electroCompanyNameEdit.setVisibility(View.VISIBLE);
                    electroCompanyNameEdit.requestFocus();
                    if (electroCompanyNameEdit.getText().toString().length() > 0) {
                        clearElectroButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onInvoiceInfoLoaded(InvoiceInfoNew result) {
        // A null result is ignored and leaves all earlier data in place.
        if (result != null) {
            invoiceInfo = result;
            electroInvoice = result.getElectroInvoice();
            normalInvoice = result.getNormalInvoice();
            invoiceNoticeMessages = result.getInvoiceNoticeMessage();
            usualInvoiceMap = result.getUsualInvoiceList();
            invoiceTypeMap = result.getInvoiceType();

            hasCommonSku = result.getHasCommonSku();
            hasBookSku = result.getHasBookSku();
            if (usualInvoiceMap != null && usualInvoiceMap.size() > 0) {
                hasUsualInvoice = true;
            }
            // Like hasUsualInvoice, this flag is only ever set to true, never back to false.
            if (invoiceNoticeMessages != null && invoiceNoticeMessages.size() > 0) {
                hasNoticeMessage = true;
            }
            post(new RefreshContentRunnable(this));
            showInvoiceInfo(result);
            // 增值税赋值
            showVatInvoice(result.getVatInvoice());
            // The content refresh, invoice info, VAT data, VAT view, region and usual-list adapter
            // are posted in this order after the fields above are stored.
            refreshVatView();
            post(new RefreshRegionRunnable(this));
            buildUsualInvoiceList();
        }
    }

    /**
     * The presenter's notice entries are shown through a posted ShowRuleDialogRunnable.
     */
    @Override
    public void showNoticeList(List<ListDialogEntity> titleEntryList) {
        post(new ShowRuleDialogRunnable(this, titleEntryList));
    }

    /**
     * Posts HideScrollViewRunnable when the presenter finishes a request.
     */
    @Override
    public void onRequestFinished() {
        post(new HideScrollViewRunnable(this));
    }

	/**
	 * Places the blank page below the title bar and sets its click listener.
	 */
	public void showBlankView() {
		blankView.showBelow(R.id.receipt_info_title);
		blankView.setOnClickListener(new FillOrderBlankClickListener(this));
	}

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Always returns false.
     */
    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * radioId 1 is the book row and 2 the general row; check ids -1 and -2 mean no content. For
     * example (2, -1) clears needGeneralReceipt.
     */
    public void updateTitleVisibility(int radioId, int radioIdCheck) {

        // A row without SKUs can never need a title, whatever was stored before.
        if (!hasBookSku) {
            needBookReceipt = false;
        }
        if (!hasCommonSku) {
            needGeneralReceipt = false;
        }
        switch (radioId) {
            case 1:// book check
                needBookReceipt = isValidRadioId(radioIdCheck);
                break;
            case 2:// general check
                needGeneralReceipt = isValidRadioId(radioIdCheck);
                break;
            default:
                break;
        }
        if (Log.D) {
            Log.d(TAG, "updateTitleLayoutVisibility: needBookReceipt -->> " + needBookReceipt);
        }
        if (Log.D) {
            Log.d(TAG, "updateTitleLayoutVisibility: needGeneralReceipt -->> " + needGeneralReceipt);
        }
        if (needBookReceipt || needGeneralReceipt) {
            // When a title is needed and the type is electronic, the title layout keeps its
            // current visibility.
            if (invoiceTypeId != TYPE_E_INVOICE) {
                invoiceTitleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            invoiceTitleLayout.setVisibility(View.GONE);
        }
        // The type selector and put ways are hidden when no general title is needed and only
        // normal content exists.
        if (!needGeneralReceipt && isOnlyNormalContent()) {
            setLayoutVisible(invoiceTypeLayout, View.GONE);
            setLayoutVisible(makeInvoiceTypeLayout, View.GONE);
        } else {
            setLayoutVisible(invoiceTypeLayout, View.VISIBLE);
            // Put ways are shown for the common type only when it has any; for the VAT type they
            // are hidden.
            if (invoiceType2Button.isChecked()) {
                setLayoutVisible(makeInvoiceTypeLayout, View.GONE);
            } else if (invoiceType1Button.isChecked()) {
                if (invoicePutTypeList != null && invoicePutTypeList.size() > 0) {
                        setLayoutVisible(makeInvoiceTypeLayout, View.VISIBLE);
                }
            }
        }
        // When both kinds of content exist, the put ways for the common type follow the title
        // layout, and the mailing consignee is shown only while way 2 is checked.
        if (!isOnlyNormalContent()) {
            if (invoiceType1Button.isChecked()) {
                if (View.GONE == invoiceTitleLayout.getVisibility()) {
                    if (null != invoicePutTypeList && invoicePutTypeList.size() > 0) {
                        setLayoutVisible(makeInvoiceTypeLayout, View.GONE);
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                    }
                } else if (invoiceTitleLayout.getVisibility() == View.VISIBLE) {
                    if (null != invoicePutTypeList && invoicePutTypeList.size() > 0) {
                        setLayoutVisible(makeInvoiceTypeLayout, View.VISIBLE);
                        if (makeInvoiceWay2Button.isChecked()) {
                            putConsigneeInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else if(invoiceType2Button.isChecked())
            {
                setLayoutVisible(makeInvoiceTypeLayout, View.GONE);
            }
        }
        // A needed book title with only normal content hides the type selector, even if an earlier
        // step showed it.
        if (needBookReceipt && isOnlyNormalContent()) {
            setLayoutVisible(invoiceTypeLayout, View.GONE);
        }
    }

    /**
     * -1 and -2 both mean no valid content was chosen.
     */
    private boolean isValidRadioId(int checkId) {
        return checkId != -1 && checkId != -2;
    }

    /**
     * Starts from the order alone: the book row needs a name and an id other than null, -1 or -2,
     * while the general row needs a name and an id other than null or -1.
     */
    private void initTitleVisibility() {
        needBookReceipt = false;
        needGeneralReceipt = false;

        if (!TextUtils.isEmpty(currentOrder.getInvoiceContentTypeBookName())) {
            Integer bookId = currentOrder.getIdInvoiceContentTypeBook();
            if (bookId != null && bookId != -1 && bookId != -2) {
                needBookReceipt = true;
            }
        }
        if (!TextUtils.isEmpty(currentOrder.getInvoiceContentsTypeName())) {
            if (currentOrder.getIdInvoiceContentsType() != null && currentOrder.getIdInvoiceContentsType() != -1) {
                needGeneralReceipt = true;
            }
        }

        if (Log.D) {
            Log.d(TAG, "initTitleLayoutVisibility: needBookReceipt -->> " + needBookReceipt);
        }
        if (Log.D) {
            Log.d(TAG, "initTitleLayoutVisibility: needGeneralReceipt -->> " + needGeneralReceipt);
        }
        if (needBookReceipt || needGeneralReceipt) {
            invoiceTitleLayout.setVisibility(View.VISIBLE);
        } else {
            invoiceTitleLayout.setVisibility(View.GONE);
        }

    }

    /**
     * True only when "1" is the only type key, the normal content supports key "-1", and there is
     * no book content. For example, types {"1"} with normal keys {"-1"} and no book content gives
     * true.
     */
    private boolean isOnlyNormalContent() {
        boolean onlyNormal = false;
        boolean hasNormalContent = false;
        boolean hasEmptyNormalContent = false;
        boolean hasBookContent = false;
        if (invoiceTypeMap != null && invoiceTypeMap.size() == 1 && invoiceTypeMap.containsKey("1")) {
            hasNormalContent = true;
        }
        if (normalInvoice != null
                && normalInvoice.getNormalInvoiceContent() != null
                && normalInvoice.getNormalInvoiceContent().getSupportContent() != null
                && normalInvoice.getNormalInvoiceContent().getSupportContent().size() > 0
                && normalInvoice.getNormalInvoiceContent().getSupportContent().containsKey("-1")) {
            hasEmptyNormalContent = true;
        }
        if (normalInvoice != null
                && normalInvoice.getBookInvoiceContent() != null
                && normalInvoice.getBookInvoiceContent().getSupportContent() != null
                && normalInvoice.getBookInvoiceContent().getSupportContent().size() > 0) {
            hasBookContent = true;
        }
        onlyNormal = hasNormalContent && hasEmptyNormalContent && !hasBookContent;

        return onlyNormal;
    }

    private void updateInvoiceTypeSelection(final int id) {
        //检测该选中项是否有效
        if (-1 != id) {
            // The id is recorded before UpdateInvoiceTypeRunnable is posted; -1 is skipped
            // entirely.
            lastInvoiceContentId = id;
            post(new UpdateInvoiceTypeRunnable(this, id));
        }
    }

    /**
     * Posts RefreshBottomBarRunnable, which receives this activity.
     */
    final void refreshBottomBar() {
        post(new RefreshBottomBarRunnable(this));
    }

    /**
     * Runs on both check and uncheck: it always updates the selected icon, but only a checked
     * entry changes the type, content and put ways.
     */
    public class InvoiceTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
        private Map.Entry<String, Object> entry;

        public InvoiceTypeCheckListener(Map.Entry<String, Object> entry) {
            this.entry = entry;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                JDDrawableRadioButton button = (JDDrawableRadioButton) buttonView;
                button.setSelectedIconVisible(isChecked);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }

            if (entry != null) {
                int invoiceId = SettlementTextHelper.parseIntOrDefault(entry.getKey());
                // Keys that parseIntOrDefault turns into -1 are ignored after the icon update.
                if (-1 != invoiceId) {
                    if (isChecked) {
                        invoiceTypeName = (String) entry.getValue();
                        if (firstInvoiceSelection) {
                            onClickEventWithPageId(INVOICE_CATEGORY_US, invoiceTypeName, SettlementTextHelper.getOrderType(currentOrder), "NeworderInvoiceInformation");
                            firstInvoiceSelection = false;
                        }
                        if (Log.I) {
                            Log.i("test", "mInvoiceTypeName = " + invoiceTypeName);
                        }
                    }
                    if (TextUtils.equals(entry.getKey(), "1")) {
                        if (isChecked) {

                            // applyInvoiceTypeContent refreshes invoicePutTypeList before it is
                            // read below, and invoiceTypeId is set only after that call.
                            applyInvoiceTypeContent(invoiceId);
                            hideSoftInput();
                            invoiceTypeId = invoiceId;
                            // The mailing consignee section reappears only when put way 2 is
                            // already checked.
                            if (invoicePutTypeList != null && invoicePutTypeList.size() > 0) {
                                makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
                                makeInvoiceWay1Button.setVisibility(View.VISIBLE);
                                makeInvoiceWay2Button.setVisibility(View.VISIBLE);
                                makeInvoiceWay3Button.setVisibility(View.VISIBLE);
                                if (makeInvoiceWay2Button.isChecked()) {
                                    putConsigneeInfoLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                makeInvoiceTypeLayout.setVisibility(View.GONE);
                                makeInvoiceWay1Button.setVisibility(View.GONE);
                                makeInvoiceWay2Button.setVisibility(View.GONE);
                                makeInvoiceWay3Button.setVisibility(View.GONE);
                            }

                        }
                    } else if (TextUtils.equals(entry.getKey(), "3")) {
                        // The electronic type hides put ways and the mailing consignee, since this
                        // type shows none of them.
                        if (isChecked) {
                            applyInvoiceTypeContent(invoiceId);
                            makeInvoiceTypeLayout.setVisibility(View.GONE);
                            putConsigneeInfoLayout.setVisibility(View.GONE);
                            invoiceTypeId = invoiceId;
                        }

                    } else if (TextUtils.equals(entry.getKey(), "2")) {
                        // The VAT put list is reread on every change, checked or not.
                        invoiceVatPutTypeList = invoiceInfo.getVatInvoice().getInvoiceVatPutTypeList();
                        if (isChecked) {
                            putConsigneeInfoLayout.setVisibility(View.GONE);
                            if (invoiceVatPutTypeList != null && invoiceVatPutTypeList.size() > 0) {
                                // Two VAT put ways show buttons 2 and 3; one shows only button 3;
                                // more than two leaves the buttons as they were.
                                if (invoiceVatPutTypeList.size() == 2) {
                                    makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
                                    makeInvoiceWay1Button.setVisibility(View.GONE);
                                    makeInvoiceWay2Button.setVisibility(View.VISIBLE);
                                    makeInvoiceWay3Button.setVisibility(View.VISIBLE);
                                } else if (invoiceVatPutTypeList.size() == 1) {
                                    makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
                                    makeInvoiceWay1Button.setVisibility(View.GONE);
                                    makeInvoiceWay2Button.setVisibility(View.GONE);
                                    makeInvoiceWay3Button.setVisibility(View.VISIBLE);
                                }
                            } else {
                                makeInvoiceTypeLayout.setVisibility(View.GONE);
                                makeInvoiceWay1Button.setVisibility(View.GONE);
                                makeInvoiceWay2Button.setVisibility(View.GONE);
                                makeInvoiceWay3Button.setVisibility(View.GONE);
                            }
                            // The VAT type calls updateInvoiceTypeSelection directly, because
                            // applyInvoiceTypeContent is not used for it.
                            updateInvoiceTypeSelection(invoiceId);
                            invoiceTypeId = invoiceId;
                            vatQualificationLayout.requestFocus();
                        }
                    }
                }
            }
        }

    }


    /**
     * Same as ContentCheckListener for the common title, but it also hides the suggestion list for
     * "个人" and hides the clear button when the field is empty.
     */
    public class CompanyCheckListener implements CompoundButton.OnCheckedChangeListener {
        private Map.Entry<String, Object> entry;

        public CompanyCheckListener(Map.Entry<String, Object> entry) {
            this.entry = entry;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && entry != null) {
                selectedInvoiceName = (String) entry.getValue();
                if (TextUtils.equals(selectedInvoiceName, "个人")) {
                    companyNameEdit.setVisibility(View.GONE);
                    clearCompanyButton.setVisibility(View.GONE);
                    companyNameListView.setVisibility(View.GONE);
                    hideSoftInput();
                    scrollView.postInvalidate();
                } else if (TextUtils.equals(selectedInvoiceName, "单位")) {
                    companyNameEdit.setVisibility(View.VISIBLE);
                    companyNameEdit.requestFocus();
                    if (companyNameEdit.getText().toString().length() > 0) {
                        clearCompanyButton.setVisibility(View.VISIBLE);
                    } else {
                        clearCompanyButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The id selects which phone field gets the tip; ids without a case fall to default and do
     * nothing.
     */
    class FieldTextWatcher implements TextWatcher {
        private int id;

        public FieldTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each phone field gets a tip in mode 2 for the current text.
            switch (id) {
                case R.id.receive_information_phone_edit:
                    showEditTextTip(ReceiptInfoEditNewActivity.this, electroPhoneEdit, s, 2);
                    break;
                case R.id.invoice_put_consignee_phone:
                    showEditTextTip(ReceiptInfoEditNewActivity.this, invoicePutPhoneEdit, s, 2);
                    break;
                case R.id.et_consignee_phone:
                    showEditTextTip(ReceiptInfoEditNewActivity.this, consigneePhoneEdit, s, 2);
                    break;
                case R.id.et_send_invoice_phone:
                    showEditTextTip(ReceiptInfoEditNewActivity.this, sendInvoicePhoneEdit, s, 2);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }

    //切换发票邮寄方式
    public class InvoicePutCheckListener implements CompoundButton.OnCheckedChangeListener {
        private InvoicePutTypeMap map;
        private int method;

        public InvoicePutCheckListener(InvoicePutTypeMap map, int method) {
            this.map = map;
            this.method = method;
        }

        /**
         * Handles put-way choices: method 1 is the common invoice with ways 1, 2 and 3, and method
         * 2 is VAT with ways 2 and 3. Each chosen way is saved to the order through
         * applyInvoicePutType.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                JDDrawableRadioButton button = (JDDrawableRadioButton) buttonView;
                button.setSelectedIconVisible(isChecked);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            // The notice is shown whenever a description exists, even on uncheck, but its text
            // changes only on a check below.
            String description = map.getDescription();
            if (description != null) {
                makeInvoiceNotice.setVisibility(View.VISIBLE);
            }
            if (isChecked) {
                firstInvoiceSelection = false;
                if(method == 1){ //普通发票
                    if (1 == map.getInvoicePutType()) {
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        // The button is already checked here, so this setChecked does not fire the
                        // listener again.
                        buttonView.setChecked(true);
                        confirmButton.setEnabled(true);
                        makeInvoiceNotice.setText(description);
                        applyInvoicePutType();
                    } else if(2 == map.getInvoicePutType()){
                        // Way 2 also saves sendSeparate as true, and the mailing consignee section
                        // stays visible only when the entry carries a consignee map.
                        makeInvoiceNotice.setText(description);
                        buttonView.setChecked(true);
                        applyInvoicePutType();
                        putConsigneeInfoLayout.setVisibility(View.VISIBLE);
                        sendSeparate = true;
                        currentOrder.getNewCurrentOrderInvoice().sendSeparate = sendSeparate;

                        GiftInvoiceConsigneeMap consigneeMap = map.getConsigneeMap();
                        if (null != consigneeMap) {
                            showConsigneeMap(consigneeMap);
                        }else{
                            putConsigneeInfoLayout.setVisibility(View.GONE);
                        }
                    }else if(3 == map.getInvoicePutType()){
                        // Way 3 behaves like way 1 for the common invoice: it hides the consignee,
                        // enables confirm and saves the way.
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        buttonView.setChecked(true);
                        confirmButton.setEnabled(true);
                        makeInvoiceNotice.setText(description);
                        applyInvoicePutType();
                    }
                }else if(method == 2){//增值税发票
                    // For VAT, ways 2 and 3 only save the way and update the notice; the confirm
                    // button is not touched.
                    if (2 == map.getInvoicePutType())
                    {
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        buttonView.setChecked(true);
                        makeInvoiceNotice.setText(description);
                        applyInvoicePutType();
                    }
                    else if(3 == map.getInvoicePutType())
                    {
                        putConsigneeInfoLayout.setVisibility(View.GONE);
                        buttonView.setChecked(true);
                        makeInvoiceNotice.setText(description);
                        applyInvoicePutType();
                    }
                }
            }
        }

        // 保存邮寄方式
        private void applyInvoicePutType() {
            // Writes both the type and name into the order and the local fields that
            // updateInvoiceInfo reads later.
            invoicePutType = map.getInvoicePutType();
            currentOrder.getNewCurrentOrderInvoice().setInvoicePutType(invoicePutType);
            invoicePutName = map.getInvoicePutName();
            currentOrder.getNewCurrentOrderInvoice().setInvoicePutTypeContents(invoicePutName);
        }

    }

    /**
     * 校验单独寄送发票的信息
     */
    protected boolean validateSendGift() {

        // The fields are always read so updateInvoiceInfo has current values, but they are checked
        // only for gift orders sent separately.
        sendInvoiceName = sendInvoiceNameEdit.getText().toString();
        sendInvoicePhone = sendInvoicePhoneEdit.getText().toString();
        sendInvoiceRegion = sendInvoiceRegionText.getText().toString();
        sendInvoiceDetail = sendInvoiceDetailEdit.getText().toString();
        // Returns true on the first failed check, after a toast: name, phone, street, then region.
        if (giftbuy && sendSeparate) {
            if (TextUtils.isEmpty(sendInvoiceName)) {
                ToastUtils.shortToast(R.string.invoice_put_type_name);
                return true;
            }
            // The phone needs at least 11 characters after trimming; no format check is made here.
            if (TextUtils.isEmpty(sendInvoicePhone) || sendInvoicePhone.trim().length() < 11) {
                ToastUtils.shortToast(R.string.invoice_put_type_phone);
                return true;
            }
            // The street must contain non-blank text of at most 50 characters after trimming.
            if (TextUtils.isEmpty(sendInvoiceDetail)
                    || TextUtils.isEmpty(sendInvoiceDetail.trim())
                    || sendInvoiceDetail.trim().length() > 50) {
                ToastUtils.shortToast(R.string.invoice_put_type_detail_address);
                return true;
            }
            // The region fails when the shared address counts as overseas or the region text is
            // empty.
            if (isOverseasAddress() || TextUtils.isEmpty(sendInvoiceRegion)) {
                ToastUtils.shortToast(R.string.fill_order_address_region_error_hint);
                return true;
            }

        }
        return false;
    }

    /**
     * Opens the picker at the given address when its province id is above 0, else at the shared
     * address; the result goes to receiverPickerCallback.
     */
    private void openAddressPicker(AddressGlobal address) {
        JDAddress jdAddress = new JDAddress();
        if (address != null && address.getIdProvince() > 0) {
            jdAddress.setAddressGlobal(address);
        } else {
            jdAddress.setAddressGlobal(getAddressGlobal());
        }
        AddressPickerController picker = new AddressPickerController(this, jdAddress, receiverPickerCallback);
        picker.showPicker();
    }

    /**
     * Same fallback as openAddressPicker, with senderPickerCallback.
     */
    final void openReceiverPicker(AddressGlobal address) {
        JDAddress jdAddress = new JDAddress();
        if (address != null && address.getIdProvince() > 0) {
            jdAddress.setAddressGlobal(address);
        } else {
            jdAddress.setAddressGlobal(getAddressGlobal());
        }
        AddressPickerController picker = new AddressPickerController(this, jdAddress, senderPickerCallback);
        picker.showPicker();
    }

    /**
     * Same fallback as openAddressPicker, with companyPickerCallback.
     */
    final void openSenderPicker(AddressGlobal address) {
        JDAddress jdAddress = new JDAddress();
        if (address != null && address.getIdProvince() > 0) {
            jdAddress.setAddressGlobal(address);
        } else {
            jdAddress.setAddressGlobal(getAddressGlobal());
        }
        AddressPickerController picker = new AddressPickerController(this, jdAddress, companyPickerCallback);
        picker.showPicker();
    }

    /**
     * mustOverSeas is not read; only the level decides the target, and levels other than 1, 2 or 3
     * do nothing.
     */
    final void dispatchAddress(boolean mustOverSeas, int level, AddressGlobal address) {
        if (level == typeProvince) {
            applySendRegion(address);
        } else if (level == typeCity) {
            applyBusinessRegion(address);
        } else if (level == typeArea) {
            applyCompanyRegion(address);
        }
    }

    /**
     * Formats the picked address for the send-region listener, skipping an empty result, and then
     * makes it the shared address.
     */
    protected void applyBusinessRegion(AddressGlobal address) {
        if (address != null) {
            String region = AddressFormatUtils.formatFullAddress(address);
            if (sendRegionListener != null && !TextUtils.isEmpty(region)) {
                sendRegionListener.onTextChanged(region);
            }
            storeAddress(address);
        }
    }
    /**
     * Same as applyBusinessRegion, but notifies provinceListener.
     */
    protected void applySendRegion(AddressGlobal address) {
        if (address != null) {
            String region = AddressFormatUtils.formatFullAddress(address);
            if (!TextUtils.isEmpty(region) && provinceListener != null) {
                provinceListener.onTextChanged(region);
            }
            storeAddress(address);
        }
    }
    /**
     * Same as applyBusinessRegion, but notifies putRegionListener.
     */
    protected void applyCompanyRegion(AddressGlobal address) {
        if (address != null) {
            String region = AddressFormatUtils.formatFullAddress(address);
            if (putRegionListener != null && !TextUtils.isEmpty(region)) {
                putRegionListener.onTextChanged(region);
            }
            storeAddress(address);
        }
    }

    /**
     * Replaces the shared address object itself, so later applyAddressGlobal calls write into the
     * picker's object; null is ignored.
     */
    private void storeAddress(AddressGlobal address) {
        if (address != null) {
            this.protectedAddress = address;
        }
    }

}
