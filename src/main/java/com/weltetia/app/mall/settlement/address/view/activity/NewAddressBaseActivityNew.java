/*
 * Runs an abstract receiver-address form: onCreate reads intent extras, binds views, attaches
 * listeners, copies the starting address and starts region, location and suggestion work, all of
 * it in a fixed order. The NewAddressPresenter does the loading and answers through the
 * AddressView callbacks: onAddressLoaded, onLocateResult and onSearchResult. Region state lives in
 * three AddressGlobal objects: addressGlobal (read through getRegionGlobal), mAddressGlobal (what
 * the page shows) and the one held by addressInfo, and several methods copy fields between them.
 * Most view changes are queued through post instead of being applied directly. Subclasses supply
 * the abstract hooks and may override isExtraValid and isGiftBuyEnabled to change validation.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.easybuy.EditNewEasyBuyAddressActivity;
import com.weltetia.app.mall.settlement.AddressBottomDialog;
import com.weltetia.app.mall.settlement.ReceiptListView;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.app.mall.settlement.address.util.AddressInputHelper;
import com.weltetia.app.mall.settlement.address.mvp.presenter.NewAddressPresenter;
import com.weltetia.app.mall.settlement.address.mvp.view.AddressView;
import com.weltetia.app.mall.settlement.callback.InputChangeListener;
import com.weltetia.app.mall.settlement.view.activity.EditOrderAddressActivityNew;
import com.weltetia.app.mall.settlement.view.activity.LocationPickerActivity;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.AddressInfo;
import com.weltetia.common.entity.AddressSearch;
import com.weltetia.common.entity.AutoCompleteAddress;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AddressAllInfo;
import com.weltetia.common.entity.settlement.AddressRegion;
import com.weltetia.common.entity.settlement.AddressSearchAllData;
import com.weltetia.common.entity.settlement.CoordinateToRegion;
import com.weltetia.common.entity.settlement.RealRegion;
import com.weltetia.common.entity.settlement.UserAddressBase;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/** 修改地址界面*/
public abstract class NewAddressBaseActivityNew<BP extends NewAddressPresenter, BN extends BaseNavigator> extends SettlementMvpBaseActivity<BP, BN> implements AddressView {
	/**
	 * Built from this base class, so it has the same value in every subclass; showLocateGuide uses
	 * it both for the CommonUtil.activityIsGuided check and as the guide tag.
	 */
	public static final String CLASS_NAME = NewAddressBaseActivityNew.class.getSimpleName();
	/**
	 * Uses the runtime class, so log lines carry the subclass name, unlike CLASS_NAME.
	 */
	String TAG = this.getClass().getSimpleName();
	/**收货人*/
	protected EditText receiverNameEdit;
	/**收货人联系方式*/
	protected EditText receiverMobileEdit;
	/**标题*/
	protected TextView mTitle;
	protected TextView tightTitleView;
	/**收货人所在地区*/
	protected TextView regionTextView;
	/**详细地址*/
	protected JDClearEditText detailAddressEdit;
	/**提交按钮*/
	public Button confirmButton;
	/**City select*/
	JDAddressSelectView addressSelectView;
	JDAddressSelectView.AddressHelper addressHelper = new AddressSelectHelper(this);
	/**
	 * Receives the converted region lists from onAddressLoaded; while it is null, loaded levels
	 * are not passed on.
	 */
	JDAddressSelectView.OnAddressLoadCompletedListener addressLoadListener;
	/**设为默认地址，默认为false*/
	protected boolean saveAsDefault = false;
	boolean canSearch = true;
	/** 礼物地址 */
	protected boolean giftbuy;
	/** 开启精确定位时 所需要的权限列表 */
	static final String[] LOCATION_PERMISSIONS = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	/** 定位 */
	protected boolean isOpenLocate;
	/**
	 * Set from the flag of the level that onAddressLoaded just received; isAreaMissing reads it
	 * together with addressLoading.
	 */
	private boolean hasAreaData;
	/**
	 * Holds -1 until onActivityResult gets a result with data; while it equals 1000,
	 * searchAddressIfValid sends no suggestion queries.
	 */
	int lastResultCode = -1;
	/**编辑模式*/
	int addressLoadType;
	/**
	 * Read from the "addressPageType" intent extra, 0 when absent.
	 */
	protected int addressPageType;

	/** 自动补全地址候选栏 */
	protected ReceiptListView autoCompleteList;
	protected View contactsLayout;
	protected View positionLayout;
	protected View userLayout;
	protected View userOtherLayout;
	protected JDResizeRelativeLayout resizeLayout;
	/**当前编辑的地址数据*/
	protected JDAddress addressInfo = new JDAddress();
	/**
	 * Set only by applyRealRegion, as the four region names joined with no separator.
	 */
	protected String fullRegionName; //完整的地区名称
	private FrameLayout imageViewLayout;
	private ViewGroup rootView;

	/**
	 * onCreate reads isAreaWrong from this without a null check, so it must be set before onCreate
	 * runs; initData copies its ids and names into mAddressGlobal.
	 */
	public UserAddress userAddress;//原始地址信息
	/**
	 * Cleared by resetData; while it is true, a level that comes back without data makes
	 * onAddressLoaded call applyLoadedAddress.
	 */
	boolean addressLoading = false;
	/**		地址搜索 **/
	private MySimpleAdapter addressAdapter;	/**存放地址信息*/
	/**
	 * The same list object is handed to the adapter in initAdapter, and showSearchResults refills
	 * it in place; swapping in a new list would leave the adapter on the old one.
	 */
	private ArrayList<AutoCompleteAddress> autoCompleteData = new ArrayList<>();

	@Override
	protected int createLayout() {
		return R.layout.modify_order_addr_new;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the UI is attached to the presenter before bindLabels may call
		// requestLocation; extras come before bindLabels, which reads isOpenLocate; views come
		// before initListeners and initAdapter, which dereference them.
		super.onCreate(savedInstanceState);
		((NewAddressPresenter) getPresenter()).attachUI(this);
		readIntentExtras();
		initViews();
		initListeners();
		initData();
		// Shows the fix hint when the starting address is flagged as having a wrong area or no
		// town id.
		if (userAddress.isAreaWrong || userAddress.getIsNoIdTown()){
			showAddressFixHint();
		}
		initEmptyState();
		bindLabels();
		// Last, because it needs autoCompleteList from initViews and the autoCompleteData list.
		initAdapter();
	}

	/** 重写返回键*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back passes -1000 to setJDResult and is not consumed, so the default back handling still
		// runs.
		if (event.KEYCODE_BACK == keyCode) {
			setJDResult(-1000);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored and leave lastResultCode unchanged.
		if (data == null) {
			return ;
		}
		lastResultCode = resultCode;
		// Only result code 1000 is handled, the same number startLocate uses as its request code;
		// the picker returns a CoordinateToRegion stored under that class's simple name.
		switch (resultCode) {
			case 1000:
				coordinateRegion = (CoordinateToRegion) data.getSerializableExtra(CoordinateToRegion.class.getSimpleName());
				// Builds a fresh AddressGlobal from the four region levels plus the detail line.
				// The region text is the names joined with no separator (for example
				// "A"+"B"+"C"+"D" gives "ABCD"). setTextSafely skips empty strings, so an empty
				// detail leaves the old detail text in place.
				if (coordinateRegion != null && coordinateRegion.getAddress() != null) {
					AddressRegion region = coordinateRegion.getAddress();
					//从地址中获取省市区，详细地址
					AddressGlobal addressGlobal = new AddressGlobal();
					addressGlobal.setIdProvince(region.getProvince().id);
					addressGlobal.setProvinceName(region.getProvince().getName());
					addressGlobal.setIdCity(region.getCity().id);
					addressGlobal.setCityName(region.getCity().getName());
					addressGlobal.setIdArea(region.getArea().id);
					addressGlobal.setAreaName(region.getArea().getName());
					addressGlobal.setIdTown(region.getTown().id);
					addressGlobal.setTownName(region.getTown().getName());
					addressGlobal.setAddressDetail(region.getAddressDetail());
					setTextSafely(regionTextView, addressGlobal.getProvinceName() + addressGlobal.getCityName() + addressGlobal.getAreaName() + addressGlobal.getTownName());
					setTextSafely(detailAddressEdit, region.getAddressDetail());
					// Copies ids and names into getRegionGlobal and makes this object the global
					// held by addressInfo.
					applyAddressGlobal(addressGlobal);
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 1100 calls startLocate without looking at grantResults; startLocate only
		// checks whether a location provider is on.
		switch (requestCode) {
			case 1100: {
				startLocate();
				break;
			}
		}
	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.comfirm_addr);
		receiverNameEdit = (EditText) findViewById(R.id.order_receiver_name_content);
		receiverMobileEdit = (EditText) findViewById(R.id.order_receiver_mobile_content);
		mTitle = (TextView) findViewById(R.id.titleText);
		tightTitleView = (TextView) findViewById(R.id.common_title_tight_textView);
		regionTextView = (TextView) findViewById(R.id.order_receiver_region_content);
		detailAddressEdit = (JDClearEditText) findViewById(R.id.customer_addr_content);
		autoCompleteList = (ReceiptListView) findViewById(R.id.customer_addr_autocomplete_list);
		//关联外层滚动视图
		autoCompleteList.setParentViewGroup((ScrollView) findViewById(R.id.common_addr_scrollview));
		defaultLayout = (RelativeLayout) findViewById(R.id.order_receiver_default_layout);
		defaultEmptyLayout = findViewById(R.id.order_receiver_default_layout_empty);
		defaultCheckBox = (CheckBox) findViewById(R.id.checkbox_order_receiver_defalut);
		contactsLayout = findViewById(R.id.common_addr_contacts);
		positionLayout = findViewById(R.id.common_addr_position);
		// Starts hidden; bindLabels fills its label and icon only when locating applies and hides
		// it again otherwise.
		positionLayout.setVisibility(View.GONE);
		userLayout = findViewById(R.id.common_addr_user_layout);
		userOtherLayout = findViewById(R.id.common_addr_user_other);
		saveLayout = (LinearLayout) findViewById(R.id.layout_address_save);
		// Called after defaultLayout, defaultEmptyLayout, defaultCheckBox and saveLayout are
		// bound, so the subclass can use them here.
		initDefaultLayout(defaultLayout);

		contactsLayout.setOnClickListener(new FirstFilterDeliveryClick(this));
		regionTextView.setOnClickListener(new DeliveryFirstFilterTwoItemFirstClick(this));
		positionLayout.setOnClickListener(new DeliveryFirstFilterTwoItemSecondClick(this));
		receiverNameEdit.setOnTouchListener(touchListener);
		receiverMobileEdit.setOnTouchListener(touchListener);
		// touchListener, regionTextWatcher and softInputListener are field initializers, so they
		// already exist when these views get them.
		regionTextView.addTextChangedListener(regionTextWatcher);

		post(new DeliveryFirstFilterThreeItemSecondClick(this), 500);
		/** back */
		ImageView back = (ImageView) findViewById(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new MyCarOneItemClick(this));
		resizeLayout = (JDResizeRelativeLayout) findViewById(R.id.jdresize_layout);
		resizeLayout.setInputSoftListener(softInputListener);
	}

	/**根据输入框内的内容查询联想地址*/
	final void searchAddress(String key) {
		// The caller must pass a non-null key, because trim is called on it. regionBase is created
		// at field init and never reassigned here, so the province, city and area ids are always
		// attached as decimal strings. The country name fills the third region slot, and only the
		// province name is formatted without the true flag.
		final AddressSearch search = new AddressSearch();

		search.key = key.trim();   //搜索关键字
		if (regionBase != null) {
			search.provinceId = "" + regionBase.getIdProvince();
			search.cityId = "" + regionBase.getIdCity();
			search.areaId = "" + regionBase.getIdArea();

			search.setRegion(search.formatText(regionBase.getProvinceName()), search.formatText(regionBase.getCityName(), true),
					search.formatText(regionBase.getCountryName(), true), search.formatText(regionBase.getTownName(), true));
		}
		((NewAddressPresenter) getPresenter()).searchAddress(search);
	}

	/**从定位页带回地址时不再查询联想地址*/
	final void searchAddressIfValid(String key) {
		// Skips empty keys, and skips all queries while the last activity result was 1000, so a
		// detail line filled in from the location picker does not set off suggestions.
		if (!TextUtils.isEmpty(key) && lastResultCode != 1000) {
			searchAddress(key);
		}
	}

	/**
	 * A missing view counts as empty.
	 */
	private boolean isEditTextEmpty(EditText editText) {
		if (editText != null) {
			Editable text = editText.getText();
			return text == null || text.length() == 0;
		}
		return true;
	}

	/**展示地址搜索结果*/
	private void showSearchResults(AddressSearchAllData allData) {
		if (allData == null) {
			return;
		}
		try {
			// Any exception from here down is caught and only logged under Log.D, and the list
			// keeps whatever state it had before.
			String request_id = allData.getRequest_id();
			List<AutoCompleteAddress> addressList = allData.getData();
			searchKey = allData.getKey();

			// Drops suggestions whose title equals the returned key exactly; i-- re-checks the
			// slot the next entry moves into. For example, titles [k, k, x] with key k become [x].
			for (int i = 0; i < addressList.size(); i++) {
				String title = addressList.get(i).title;
				if (title.equals(searchKey)) {
					addressList.remove(i);
					i--;
					if (Log.D) {
						Log.d(TAG, "移除重复地址：" + title);
					}
				}
			}

			if (Log.D) {
				Log.d(TAG, "联想地址：size = " + addressList.size());
			}

			// Also hides the list when the detail field was cleared while the request was pending.
			if (addressList.size() == 0 || isEditTextEmpty(detailAddressEdit)) {
				autoCompleteList.setVisibility(View.GONE);
				return ;
			}

			//第一次搜索，返回上报
			if (firstSearch) {
				firstSearch = false;
				reportSearchShown();
			}

			// Replaces the adapter's backing list in place and then notifies the adapter.
			if (addressAdapter != null) {
				autoCompleteData.clear();
				autoCompleteData.addAll(addressList);
				addressAdapter.notifyDataSetChanged();
			}

			showAutoCompleteList();
			// The click listener is set again for each response so that it carries that response's
			// request_id.
			autoCompleteList.setOnItemClickListener(new MovieListHandler(this, request_id));//点击选取地址到输入框
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	final void setDetailAddressFocus(boolean isFocus) {
		// Does nothing before detailAddressEdit is bound; otherwise the focus change is posted.
		if (detailAddressEdit != null) {
			post(new MovieListRefreshListener(this, isFocus));
		}
	}

	/**默认地址开关*/
	protected CheckBox defaultCheckBox;
	LinearLayout saveLayout;
	protected RelativeLayout defaultLayout;  //设为默认地址的布局
	protected View defaultEmptyLayout;
	/**firstSearch*/
	private boolean firstSearch = true;

	/**
	 * Key of the most recent search response, set in showSearchResults.
	 */
	String searchKey = "";
	protected String regionText;  //地址展示区域
	protected String sWhere;
	protected String sUserName;
	protected String sMobile;
	protected String detailAddress;
	/**
	 * When it is 1, readInputs reads only name and mobile and leaves regionText, detailAddress and
	 * sWhere as they are.
	 */
	public int inputMode = 0;
	/**
	 * The value 1 selects the "new address" report ids and is required for the locate row in
	 * bindLabels.
	 */
	public int addressMode;
	protected CoordinateToRegion coordinateRegion;
	/**传送的数据*/
	protected UserAddressParameter userAddressParameter;
	/**
	 * While this is 0, showGuideImage adds no overlay.
	 */
	private int guideResourceId = 0;
	private String guideTag = "";

	/** 如果需要对输入信息进行校验则实现 */
	protected void verifyInput() {
		if (Log.D) {
			Log.d(TAG, " verification ");
		}
		// Posts work only after initViews has bound the button.
		if (confirmButton != null) {
			post(new SecondFilterOneItemClick(this));
		}
	}

	/**判断新增或添加地址的收货人、地址、电话信息是否完整*/
	protected boolean isAddressValid() {
		// readInputs must have run first, because sMobile is trimmed without a null check.
		// isExtraValid is computed up front but only used on the gift path.
		boolean addValid = isExtraValid();
		boolean valid3;
		// Gift path: returns true when isGiftBuyEnabled is false, and otherwise returns
		// isExtraValid. Both default to false, so by default every gift address passes.
		if (giftbuy) {
			if (!isGiftBuyEnabled()) {//不用判断地址合法性
				return true;
			}
			valid3 = addValid;
		} else {
			// Non-gift path requires a non-empty name with at most 25 characters after trimming, a
			// non-blank detail with at most 50 after trimming, and a mobile with at least 11
			// trimmed characters that also passes checkPhoneNumber.
			if (TextUtils.isEmpty(sUserName) || (!TextUtils.isEmpty(sUserName) && sUserName.trim().length() > 25) ||
					TextUtils.isEmpty(detailAddress) || TextUtils.isEmpty(detailAddress.trim()) ||
					(!TextUtils.isEmpty(detailAddress) && detailAddress.trim().length() > 50) ||
					TextUtils.isEmpty(sMobile.trim()) || sMobile.trim().length() < 11 || !JdStringUtils.checkPhoneNumber(sMobile.trim())) {
				return false;
			} else {
				// Once the fields pass, isDomesticAddress returning true makes the address
				// invalid; otherwise regionText must be non-empty. For example, province id 12
				// with regionText "ABCD" gives true, and province id 0 gives false.
				if (isDomesticAddress()) {
					valid3 = false;
				} else {
					if (TextUtils.isEmpty(regionText)) {
						valid3 = false;
					} else {
						valid3 = true;
					}
				}
			}
		}
		return valid3;
	}

	/**
	 * Default false; it becomes the whole result when a gift address has isGiftBuyEnabled set.
	 */
	protected boolean isExtraValid() {
		return false;
	}

	/** 礼物地址时,不用动态校验JD地址合法性  */
	protected boolean isGiftBuyEnabled() {
		return false;
	}

	/**
	 * Overridable presence test used by isDomesticAddress.
	 */
	protected boolean hasGlobal(AddressGlobal global) {
		return global != null;
	}

	/** 未选择地区或省份id不可用(<=0 或 84)时返回true */
	public boolean isDomesticAddress() {
		if (hasGlobal(addressGlobal)) {
			int provinceId = addressGlobal.getIdProvince();
			return provinceId <= 0 || provinceId == 84;
		}
		return true;
	}

	/**
	 * The helper runs only once the name reaches 20 characters, with mode 1; the mobile field uses
	 * mode 2.
	 */
	private void limitNameLength(CharSequence s) {
		if (!TextUtils.isEmpty(s) && s.length() >= 20) {
			AddressInputHelper.checkInput(this, receiverNameEdit, s, 1);
		}
	}

	public void hideKeyboard() {
		InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Hides the keyboard only when the input method reports active and a view has focus; focus
		// is cleared first.
		boolean isOpen = im.isActive();
		View v = this.getCurrentFocus();
		if(isOpen &&  v != null){
			v.clearFocus();
			im.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	protected void setTextSafely(TextView textView, String text) {
		// Empty text is ignored, so this cannot clear a field; the update is posted.
		if (textView != null && !TextUtils.isEmpty(text)) {
			post(new DeliveryFilterTwoItemSecondClick(this, textView, text));
		}
	}

	/**读取各个编辑框输入的数据*/
	public void readInputs() {
		// getTextSafely never returns null. sWhere is the region text followed by the detail, for
		// example "ABCD" + "Room 1" gives "ABCDRoom 1".
		sUserName = getTextSafely(receiverNameEdit);
		sMobile = getTextSafely(receiverMobileEdit);
		if (inputMode != 1) {
			regionText = getTextSafely(regionTextView);
			detailAddress = getTextSafely(detailAddressEdit);
			sWhere = nonNullText(regionText) + nonNullText(detailAddress);
		}
	}

	/**获取String,处理空字符串*/
	protected String nonNullText(String detailAddress) {
		if (TextUtils.isEmpty(detailAddress)) {
			return "";
		}
		return detailAddress;
	}

	/**重新合成地址区域名称*/
	private String buildRegionText(JDAddress modelData2) {
		// Joins the four names with no separator and returns "" when there is no address or no
		// global.
		if (modelData2 != null && modelData2.getAddressGlobal() != null) {
			AddressGlobal addressGlobal = modelData2.getAddressGlobal();
			return addressGlobal.getProvinceName() + addressGlobal.getCityName() + addressGlobal.getAreaName() +
					addressGlobal.getTownName();
		}
		return "";
	}

	/** 把地址数据放入AddressGlobal */
	private void applyAddressGlobal(AddressGlobal global) {
		// The eight fields are copied into getRegionGlobal, while addressInfo keeps a reference to
		// global itself, so later edits to global show up in addressInfo but not in the copy.
		if (global == null) {
			return;
		}
		copyAddressGlobal(global);
		if (addressInfo != null) {
			addressInfo.setAddressGlobal(global);
		}
	}

	private void copyAddressGlobal(AddressGlobal global) {
		if (global == null) {
			return;
		}
		// Copies names and ids only; the detail line and the id are not copied.
		getRegionGlobal().setProvinceName(global.getProvinceName());
		getRegionGlobal().setCityName(global.getCityName());
		getRegionGlobal().setAreaName(global.getAreaName());
		getRegionGlobal().setTownName(global.getTownName());
		getRegionGlobal().setIdProvince(global.getIdProvince());
		getRegionGlobal().setIdCity(global.getIdCity());
		getRegionGlobal().setIdArea(global.getIdArea());
		getRegionGlobal().setIdTown(global.getIdTown());
	}

	protected AddressGlobal getRegionGlobal() {
		// Recreated lazily if null, so every region write through this method has a target.
		if (addressGlobal == null) {
			addressGlobal = new AddressGlobal();
		}
		return addressGlobal;
	}

	/**存储地址选择数据*/
	protected AddressGlobal addressGlobal = new AddressGlobal();
	/**收货地址*/
	private UserAddressBase regionBase = new UserAddressBase();

	/**存储在界面上显示的地址*/
	protected AddressGlobal mAddressGlobal = new AddressGlobal();
	private void initEmptyState() {
	}
	/**设置输入框 */
	private void initListeners() {
		// One watcher class serves both fields and tells them apart by view id.
		receiverNameEdit.addTextChangedListener(new InputTextWatcher(R.id.order_receiver_name_content));
		receiverMobileEdit.addTextChangedListener(new InputTextWatcher(R.id.order_receiver_mobile_content));

		regionChangeListener = new RegionChangeHandler(this);
	}

	void loadAddressLevel(int type, String param, AddressGlobal global, JDAddressSelectView.OnAddressLoadCompletedListener listener) {
		// Stores global in addressInfo first. Type 2 loads provinces, 3 loads cities for the
		// chosen province, 4 loads areas for the city, and 5 loads towns for the area. Any other
		// type only stores global.
		addressInfo.setAddressGlobal(global);

		switch (type) {
			case 5:
				addressInfo.currAreaId = global.getIdArea();
				((NewAddressPresenter) getPresenter()).loadTowns();
				break;
			case 4:
				addressInfo.currCityId = global.getIdCity();
				((NewAddressPresenter) getPresenter()).loadAreas();
				break;
			case 3:
				addressInfo.currProvinceId = global.getIdProvince();
				((NewAddressPresenter) getPresenter()).loadCities();
				break;
			case 2:
				((NewAddressPresenter) getPresenter()).loadProvinces();
				break;
		}
	}

	/** 请求当前位置对应的地区 */
	private void requestLocation() {
		((NewAddressPresenter) getPresenter()).queryLocationRegion();
	}

	/** 根据坐标定位时，处理定位结果 */
	@Override
	public void onLocateResult(boolean isSuccess, CoordinateToRegion locate) {
		// A response with code 0 passes isCloseLocateCity on; a nonzero code or no data passes
		// true. Because onLocateFinished acts only on false, the failure task runs only for code 0
		// with isCloseLocateCity false.
		if (isSuccess) {
			if (locate.code != 0) { //定位失败
				onLocateFinished(true);
			} else {
				onLocateFinished(locate.isCloseLocateCity);
			}
		} else {   //没有拿到数据
			onLocateFinished(true);
		}
	}

	@Override
	public void onAddressLoaded(JDAddress address, int param, boolean flag) {
		// Parameters 11 to 14 stand for the province, city, area and town levels. A level whose
		// flag is false sends a null list. The listener gets addressLoadType, except that 1 is
		// sent as 2 (for example 1 → 2, 3 → 3).
		if (address == null || !flag) {// 异常无数据处理
			return;
		}
		ArrayList<AddressBaseMode> transfor = null;
		switch (param) {
			case 11:
				hasAreaData = address.getProvices().isFlag();
				if (hasAreaData) {
					transfor = toBaseModes(address.getProvices().getAreas());
				}
				if (addressLoadListener != null) {
					int flag1 = addressLoadType != 1 ? addressLoadType : 2;
					addressLoadListener.onThirdAddressLoadCompleted(true, flag1, transfor);
				}
				break;
			case 12:
				hasAreaData = address.getCity().isFlag();
				if (hasAreaData) {
					transfor = toBaseModes(address.getCity().getAreas());
				}
				if (addressLoadListener != null) {
					int flag2 = addressLoadType != 1 ? addressLoadType : 2;
					addressLoadListener.onThirdAddressLoadCompleted(true, flag2, transfor);
				}
				break;
			case 13:
				hasAreaData = address.getArea().isFlag();
				if (hasAreaData) {
					transfor = toBaseModes(address.getArea().getAreas());
				}
				if (addressLoadListener != null) {
					int flag3 = addressLoadType != 1 ? addressLoadType : 2;
					addressLoadListener.onThirdAddressLoadCompleted(true, flag3, transfor);
				}
				// At the area and town levels, an empty level during a running load ends the
				// selection through applyLoadedAddress.
				if (isAreaMissing()) {
					applyLoadedAddress();
				}
				break;
			case 14:
				hasAreaData = address.getTown().isFlag();
				if (hasAreaData) {
					transfor = toBaseModes(address.getTown().getAreas());
				}
				if (addressLoadListener != null) {
					int flag4 = addressLoadType != 1 ? addressLoadType : 2;
					addressLoadListener.onThirdAddressLoadCompleted(true, flag4, transfor);
				}
				if (isAreaMissing()) {
					applyLoadedAddress();
				}
				break;
			default:
				break;
		}
	}

	private ArrayList<AddressBaseMode> toBaseModes(ArrayList<AddressInfo.AddressAreas> provices) {
		ArrayList<AddressBaseMode> transfor;
		// A null source gives an empty list, null elements are skipped, and ids become decimal
		// strings.
		if (provices == null) {
			transfor = new ArrayList<>();
		} else {
			transfor = new ArrayList<>();
			for (AddressInfo.AddressAreas temp : provices) {
				AddressBaseMode mode = new AddressBaseMode();
				if (temp != null) {
					mode.id = "" + temp.getId();
					mode.name = temp.getName();
					transfor.add(mode);
				}
			}
		}
		return transfor;
	}

	@Override
	public void onSearchResult(boolean isSuccess, AddressSearchAllData data) {
		if (isSuccess) {
			showSearchResults(data);
		} else {
			// A failed search hides the suggestion list.
			if (autoCompleteList != null) {
				autoCompleteList.setVisibility(View.GONE);
			}
		}
	}

	OnInputSoftListener softInputListener = new MovieListItemClickListener(this);	//对软键盘的监听

	final void showAddressFixHint() {
		post(new SecondFilterTwoItemFirstClick(this));
	}

	final void notifyAddressHelper() {
		// Posts only when settlementHelper has been assigned.
		if (settlementHelper != null) {
			post(new SecondFilterThreeItemFirstClick(this));
		}
	}
	AddressBottomDialog settlementHelper;

	/**       数据区      */
	private void initData() {
		// Copies the starting address; its country name goes into the area slot. mAddressGlobal
		// then becomes addressInfo's global by reference, not as a copy.
		if (userAddress != null && mAddressGlobal != null) {
			mAddressGlobal.setId(userAddress.id);    //原始地址
			mAddressGlobal.setIdProvince(userAddress.getIdProvince());
			mAddressGlobal.setIdCity(userAddress.getIdCity());
			mAddressGlobal.setIdArea(userAddress.getIdArea());
			mAddressGlobal.setIdTown(userAddress.getIdTown());
			mAddressGlobal.setProvinceName(userAddress.getProvinceName());
			mAddressGlobal.setCityName(userAddress.getCityName());
			mAddressGlobal.setAreaName(userAddress.getCountryName());
			mAddressGlobal.setTownName(userAddress.getTownName());
			addressInfo.setAddressGlobal(mAddressGlobal);
		}
	}

	final void resetData() {
		// Clears addressLoading, which makes isAreaMissing false, then drops the current
		// selections and sets all four current ids to 0.
		addressLoading = false;
		if (this.addressInfo != null) {
			this.addressInfo.setCurrProviceAddressAreas(null);    //清空当前选择的省
			this.addressInfo.setCurrCityAddressAreas(null);    //清空当前选择的市
			this.addressInfo.setCurrAreaAddressAreas(null);    //清空当前选择的县区
			this.addressInfo.setCurrTownsAddressAreas(null);
			this.addressInfo.currProvinceId = 0;
			this.addressInfo.currCityId = 0;
			this.addressInfo.currAreaId = 0;
			this.addressInfo.currTownsId = 0;
		}
	}

	private void bindLabels() {
		if (contactsLayout != null) {
			SimpleDraweeView selector = (SimpleDraweeView)contactsLayout.findViewById(R.id.common_addr_select_image);
			TextView textView = (TextView)contactsLayout.findViewById(R.id.common_addr_select_text);
			setTextAsync(textView, getString(R.string.fill_order_address_contacts));
			setImageResourceAsync(selector, R.drawable.address_contacts_select_icon);
		}
		if (positionLayout != null) {
			// The locate row needs addressMode 1, the show_location extra and an enabled provider.
			// When all hold, it also asks the presenter for the current region and may show the
			// guide; otherwise the row stays hidden.
			if (addressMode == 1 && isOpenLocate && isLocationEnabled(this)) {
				requestLocation();
				SimpleDraweeView selector = (SimpleDraweeView)positionLayout.findViewById(R.id.common_addr_select_image);
				TextView textView = (TextView)positionLayout.findViewById(R.id.common_addr_select_text);
				setTextAsync(textView, getString(R.string.fill_order_onekey_position));
				setImageResourceAsync(selector, R.drawable.address_position_icon);
				showLocateGuide();
			} else {
				positionLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onLocateFinished(boolean isSuccess) {
		// Only failure (false) posts a task; true does nothing.
		if (!isSuccess) {
			post(new LocateFailedAction(this));
		}
	}

	private void setImageResourceAsync(ImageView view, int drawable) {
		if (view != null) {
			post(new ImageResourceSetter(this, view, drawable));
		}
	}
	private void setVisibilitySafely(View view, int isVisibility) {
		if (view != null) {
			post(new PopupDismissListener(this, view, isVisibility));
		}
	}

	protected void setTextAsync(TextView view, String hint) {
		if (view != null && !TextUtils.isEmpty(hint)) {
			post(new DeliveryFilterTwoItemSecondClick(this, view, hint));
		}
	}
	private void showAutoCompleteList() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.autoCompleteList.getLayoutParams();
		// The height is DPIUtil.getHeight shifted right by 2, so 1920 gives 480. The user info
		// area is hidden while the list shows.
		layoutParams.height = DPIUtil.getHeight() >> 2;//列表高度为屏幕高度的四分之一
		this.autoCompleteList.setLayoutParams(layoutParams);
		this.autoCompleteList.setVisibility(View.VISIBLE);
		//隐藏用户信息区域
		setVisibilitySafely(userLayout, View.GONE);
	}

	/** 地址选择控件 */
	public View getView() {
		return addressSelectView;
	}
	public boolean isLocationEnabled(Context context) {
		// Returns true when either the GPS or the network provider is enabled; a null context or a
		// SecurityException gives false.
		if (context == null) return false;
		boolean result = false;
		LocationManager locationManager;
		try {
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			boolean gps = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean network = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			result = gps || network;
		} catch (SecurityException e) {
		}

		return result;
	}

	final void openLocationSettings() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Falls back to the general settings screen when no activity handles the location settings
		// action; a second failure is only logged.
		try {
			startActivityInFrame(intent);
		} catch (ActivityNotFoundException e) {
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				startActivityInFrame(intent);
			} catch (Exception ex) {
				if (Log.D) {
					ex.printStackTrace();
				}
			}
		}

	}

	/** 定位功能不可用 */
	private void showLocationDisabledHint() {
		post(new LocationSettingsDialogTask(this));
	}

	public void showMessage(String title, String msg) {
		// An empty title shows nothing.
		if (TextUtils.isEmpty(title)) {
			return;
		}
		post(new FirstFilterThreeItemFirstClick(this, title));
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// Without an intent, or without the extras, the defaults are false, 0 and null.
		if (intent != null) {
			isOpenLocate = intent.getBooleanExtra("show_location", false);
			addressPageType = intent.getIntExtra("addressPageType", 0);
			userAddressParameter = (UserAddressParameter) intent.getSerializableExtra("userAddressParameter");
		}
	}

	View.OnTouchListener touchListener = new DefaultCheckedListener(this);
	TextWatcher regionTextWatcher = new RegionTextWatcher(this);
	boolean pendingFlag = false;

	/** 获取输入值 */
	protected String getTextSafely(TextView textView) {
		// Never returns null: a missing view or null text gives "".
		return textView == null ? "" : (textView.getText() == null) ? "" : textView.getText()
				.toString();
	}
	/**
	 * Cache filled by applyEasyBuyAddress and read by applyCachedRegion; separate from
	 * addressInfo's current ids.
	 */
	private int currTownsId;
	private int currCityId;
	private int currProvinceId;
	private int currAreaId;

	/**
	 * Of these hooks, the shown code calls onInputChanged from the text watcher, onLocateStarted
	 * from startLocate, bindAddressGlobal from applyLoadedAddress and initDefaultLayout from
	 * initViews.
	 */
	public abstract void onAddressReset();
	public abstract void onLoadStart();
	public abstract void onLoadEnd();
	/**地址信息有改动*/
	public abstract void onInputChanged();

	public abstract void onLocateStarted();
	public abstract void onSaveStart();
	public abstract void onSaveEnd();

	public abstract void bindAddressGlobal(AddressGlobal global);

	public abstract void onDataUpdated();

	public abstract void initDefaultLayout(RelativeLayout defaultLayout);

	private String savedProvinceName;
	private String savedCityName;
	private String savedCountyName;
	private String savedTownName;
	protected InputChangeListener regionChangeListener;
	private int getActivityType() {
		// Returns 1 for EditOrderAddressActivityNew (checked through getThisActivity), 2 when this
		// is EditNewEasyBuyAddressActivity, and 0 otherwise; the value goes to the location picker
		// as an extra.
		if (getThisActivity() instanceof EditOrderAddressActivityNew) {
			return 1;
		} else if (this instanceof EditNewEasyBuyAddressActivity) {
			return 2;
		}
		return 0;
	}

	private boolean isMatchingVersion() {
		// An empty version name gives false; otherwise it is a substring test, so any version name
		// containing the literal matches.
		String versionName = PackageInfoUtil.getVersionName();
		if (TextUtils.isEmpty(versionName)) {
			return false;
		}
		return versionName.contains("5.1");
	}

	/**定位引导*/
	private void showLocateGuide() {
		// Tag and image resource must be set before showGuideImage, which returns early without a
		// tag and adds nothing while the resource is 0.
		if (!CommonUtil.activityIsGuided(CLASS_NAME) && isMatchingVersion()) {
			//设置ID防止重复加载
			setGuideTag(CLASS_NAME);
			setGuideResId(R.drawable.location_gui);
			showGuideImage((ViewGroup) getWindow().peekDecorView(), Gravity.RIGHT | Gravity.TOP, getResources().getDimensionPixelOffset(R.dimen.fill_order__guide_image_margin));
		}
	}

	protected void showGuideImage(ViewGroup view, int gravity, int topMargin) {
		if (Log.D) {
			Log.d(TAG, "addGuideImage -->> ");
		}
		// rootView is stored before the checks, so it stays set even when nothing is added.
		rootView = view;
		if (Log.D) {
			Log.d(TAG, "view -->> " + rootView);
		}
		if (rootView == null || TextUtils.isEmpty(guideTag)) {
			return;
		}

		if (Log.D) {
			Log.d(TAG, "guideResourceId -->> " + guideResourceId);
		}

		if (guideResourceId != 0) {
			imageViewLayout = new FrameLayout(this);
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			frameParams.gravity = gravity;
			frameParams.topMargin = topMargin;

			ImageView image = new SimpleDraweeView(this);
			// If loading the image throws, the method returns before setIsGuided and before
			// anything is attached, so the guide can be tried again later.
			try {
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setImageResource(guideResourceId);
			} catch (Throwable e) {
				if (Log.E) {
					e.printStackTrace();
				}
				return;
			}

			//加入引导图并设置背景颜色
			imageViewLayout.addView(image, frameParams);
			imageViewLayout.setBackgroundColor(getResources().getColor(R.color.slide_prompt_bg));
			// An alpha of 200 out of 255 leaves the background slightly see-through.
			imageViewLayout.getBackground().setAlpha(200);

			// The guide is marked as shown before the overlay is attached.
			CommonUtil.setIsGuided(guideTag);

			//给顶层视图添加监听，拦截事件
			imageViewLayout.setOnTouchListener(new DeliveryFirstFilterClick(this));

			// The overlay covers the whole decor view and takes its
			// touches.
			rootView.addView(imageViewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			rootView.invalidate();
		}
	}

	/** 如果引导部分使用了view的方式显示，需要实现此方法 */
	public boolean removeGuideView() {
		// Removes the overlay only while the root is shown, then clears both references, so a
		// second call returns false.
		if (imageViewLayout != null && rootView != null && rootView.isShown()) {
			rootView.removeView(imageViewLayout);
			rootView = null;
			imageViewLayout = null;
			return true;
		}
		return false;
	}

	/**给定引导图片Id*/
	protected void setGuideResId(int resId) {
		guideResourceId = resId;
	}

	/**引导页面ID*/
	protected void setGuideTag(String guideTag) {
		this.guideTag = guideTag;
	}

	private boolean isAreaMissing() {
		// True when the last loaded level had no data while a load is running.
		return !hasAreaData && addressLoading;
	}

	/** 地址加载完毕后，把选择结果写回界面 */
	final void applyLoadedAddress() {
		// Order matters: resetData clears addressLoading before mAddressGlobal takes addressInfo's
		// global. That global is then copied into getRegionGlobal, passed to the subclass and
		// shown as joined region text.
		notifyAddressHelper();
		resetData();
		if (addressInfo != null) {
			mAddressGlobal = addressInfo.getAddressGlobal();
			applyAddressGlobal(mAddressGlobal);
			bindAddressGlobal(mAddressGlobal);

			String region = buildRegionText(addressInfo);
			setTextSafely(regionTextView, region);
		}
	}

	/**把当前地区和详细地址写回addressInfo*/
	protected void syncDetailAddress() {
		// Copies the region ids and names plus detailAddress into addressInfo's global.
		// detailAddress must first be refreshed by readInputs or applyRealRegion.
		if (addressInfo == null || addressInfo.getAddressGlobal() == null) {
			return;
		}
		AddressGlobal global = addressInfo.getAddressGlobal();
		global.setProvinceName(getRegionGlobal().getProvinceName());
		global.setCityName(getRegionGlobal().getCityName());
		global.setAreaName(getRegionGlobal().getAreaName());
		global.setTownName(getRegionGlobal().getTownName());

		global.setIdProvince(getRegionGlobal().getIdProvince());
		global.setIdCity(getRegionGlobal().getIdCity());
		global.setIdArea(getRegionGlobal().getIdArea());
		global.setIdTown(getRegionGlobal().getIdTown());
		global.setAddressDetail(detailAddress);
		addressInfo.setAddressGlobal(global);
	}

	/**初始化联想地址列表*/
	private void initAdapter() {
		// The from and to arrays are empty.
		addressAdapter = new DeliveryFirstFilterOneItemClick(this, this, autoCompleteData, R.layout.item_address, new String[]{}, new int[]{});
		autoCompleteList.setAdapter(addressAdapter);
	}
	/**高亮文本中与关键字匹配的部分*/
	final SpannableString highlightMatch(String text, String key) {
		// Highlights only the first match, ignoring case, with the key trimmed. For example, text
		// "Main Street" with key " street " colours indices 5 to 11. Returns null for empty text
		// or key, and the plain spannable when there is no match.
		if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(key)) {
			SpannableString spannable = new SpannableString(text);
			String searchKey = key.toLowerCase().trim();
			String addressText = text.toLowerCase();
			int start = addressText.indexOf(searchKey);
			if (start != -1) {
				try {
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F15353)), start, start + searchKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				} catch (Exception e) {
					if (Log.D) {
						e.printStackTrace();
					}
				}
			}
			return spannable;
		}
		return null;
	}
	/**联想地址列表展示上报*/
	private void reportSearchShown() {
		String shownId = "";
		String currPageName = "";
		// The event and page ids depend on the activity type and on addressMode; for any other
		// activity both are sent as empty strings.
		if (getThisActivity() instanceof EditOrderAddressActivityNew) {
			shownId = addressMode == 1 ? "NeworderAddrNew_ConnectAppear" : "NeworderAddrEdit_ConnectAppear";
			currPageName = addressMode == 1 ? "NeworderAddressNewAdd" : "NeworderAddressEdit";
		} else if (getThisActivity() instanceof EditNewEasyBuyAddressActivity) {
			shownId = addressMode == 1 ? "NewReceiver_AssociateAddressPopup" : "NeworderAddrEdit_AssociateAddressPopup";
			currPageName = addressMode == 1 ? "MyJDMyAccountMyAddressNewAdd" : "MyJDMyAccountMyAddressEdit";
		}
		JDMtaUtils.onClickWithPageId(this, shownId, NewAddressBaseActivityNew.class.getSimpleName(), currPageName);
	}

	/**联想地址点击上报*/
	final void reportSearchClick() {
		String clickId = "";
		String currPageName = "";
		// Same choice as reportSearchShown, but the page class name sent is
		// EditOrderAddressActivityNew's.
		if (getThisActivity() instanceof EditOrderAddressActivityNew) {
			clickId = addressMode == 1 ? "NeworderAddrNew_ConnectClick" : "NeworderAddrEdit_ConnectClick";
			currPageName = addressMode == 1 ? "NeworderAddressNewAdd" : "NeworderAddressEdit";
		} else if (getThisActivity() instanceof EditNewEasyBuyAddressActivity) {
			clickId = addressMode == 1 ? "NewReceiver_AssociateAddressClick" : "NeworderAddrEdit_AssociateAddressClick";
			currPageName = addressMode == 1 ? "MyJDMyAccountMyAddressNewAdd" : "MyJDMyAccountMyAddressEdit";
		}
		JDMtaUtils.onClickWithPageId(getThisActivity(), clickId, EditOrderAddressActivityNew.class.getSimpleName(), currPageName);
	}

	/**
	 * 把地址相关数据放入addressGlobal
	 */
	protected void applyRealRegion(RealRegion region) {
		// Writes ids and names into getRegionGlobal and sets detailAddress, fullRegionName and
		// sWhere, for example "ABCD" + "Room 1". addressInfo is not touched; syncDetailAddress
		// carries the values over.
		int provinceId = region.getProvince().id;
		String provinceName = region.getProvince().getName();
		int cityId = region.getCity().id;
		String cityName = region.getCity().getName();
		int areaId = region.getArea().id;
		String areaName = region.getArea().getName();
		int townId = region.getTown().id;
		String townName = region.getTown().getName();
		getRegionGlobal().setIdProvince(provinceId);
		getRegionGlobal().setIdCity(cityId);
		getRegionGlobal().setIdArea(areaId);
		getRegionGlobal().setIdTown(townId);
		getRegionGlobal().setProvinceName(provinceName);
		getRegionGlobal().setCityName(cityName);
		getRegionGlobal().setAreaName(areaName);
		getRegionGlobal().setTownName(townName);
		detailAddress = region.getAddressDetail();
		fullRegionName = provinceName + cityName + areaName + townName;
		sWhere = fullRegionName + detailAddress;
	}
	/***********************定位功能处理******************************/
	final boolean hasLocationPermission() {
		// Checks the fine-location permission only.
		return checkPermission(Manifest.permission.ACCESS_FINE_LOCATION);
	}
	private boolean checkPermission(String permission) {
		return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
	}
	final void startLocate() {
		// With no provider enabled, only the hint is posted. Otherwise the picker opens with
		// request code 1000, and its result comes back through onActivityResult; onLocateStarted
		// runs right after the launch.
		if (!isLocationEnabled(this)) {
			showLocationDisabledHint();
		} else {
			Intent locationIntent = new Intent(this, LocationPickerActivity.class);
			locationIntent.putExtra("new_Address_Activity_Type", getActivityType());
			//进入定位页面
			startActivityForResultNoException(locationIntent, 1000);
			onLocateStarted();
		}
	}
	//解析易购地址
	protected void applyEasyBuyAddress(NewEasyBuyAddress globalAddress) {
		// A null address is ignored. The county values fill the area slot, and the cache stays
		// available for later calls to applyCachedRegion.
		if (globalAddress == null) {
			return;
		}
		this.currProvinceId = globalAddress.getProvinceId();
		this.currCityId = globalAddress.getCityId();
		this.currAreaId = globalAddress.getCountyId();
		this.currTownsId = globalAddress.getTownId();

		savedProvinceName = globalAddress.getProvinceName();
		savedCityName = globalAddress.getCityName();
		savedCountyName = globalAddress.getCountyName();
		savedTownName = globalAddress.getTownName();

		applyCachedRegion();
	}
	protected void applyCachedRegion() {
		// Writes the cached ids and names into getRegionGlobal; it can be called again to restore
		// them after other region writes.
		getRegionGlobal().setIdProvince(this.currProvinceId);
		getRegionGlobal().setIdCity(this.currCityId);
		getRegionGlobal().setIdArea(this.currAreaId);
		getRegionGlobal().setIdTown(currTownsId);

		getRegionGlobal().setProvinceName(savedProvinceName);
		getRegionGlobal().setCityName(savedCityName);
		getRegionGlobal().setAreaName(savedCountyName);
		getRegionGlobal().setTownName(savedTownName);
	}

	public interface AddressSearchListener {
		void onSearchLoaded(boolean isSuccess, AddressSearchAllData allData);
	}

	public interface AddressAllLoadListener {
		void onAddressAllLoaded(boolean isSuccess, AddressAllInfo addressAllInfo);
	}

	/**输入框文本变化监听*/
	class InputTextWatcher implements TextWatcher {

		private int id;
		public InputTextWatcher(int id){
			this.id = id;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// For mobile, onInputChanged runs and then the helper checks non-empty text with mode
			// 2; for name, the length check runs before onInputChanged.
			switch (id) {
				case R.id.order_receiver_mobile_content:
					onInputChanged();
					if (!TextUtils.isEmpty(s)) {
						AddressInputHelper.checkInput(NewAddressBaseActivityNew.this, receiverMobileEdit, s, 2);
					}
					break;
				case R.id.order_receiver_name_content:
					limitNameLength(s);
					onInputChanged();
					break;
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
}
