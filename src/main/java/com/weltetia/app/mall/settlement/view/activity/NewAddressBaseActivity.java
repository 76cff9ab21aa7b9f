/*
 * Drives an abstract address entry screen with a receiver name, a mobile number, a cascaded
 * province/city/area/town region and a free-text detail line with a suggestion list. onCreate
 * binds the views, reads the intent extras and wires the listeners, most of which are separate
 * classes built around this activity. It then creates an AddressDataLoader that shares jdAddress
 * and, when location is offered, asks for the region of the stored coordinates. Two AddressGlobal
 * objects hold the region: regionGlobal feeds validation, while jdAddress's global feeds the
 * loader, and updateRegionGlobal and syncRegionToAddress copy between them. View changes made from
 * callbacks go through post tasks, and readInputFields must run before isInputValid because
 * validation reads the string fields it fills.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.weltetia.app.mall.settlement.AddressDataLoader;
import com.weltetia.app.mall.settlement.FillOrderActivityWithNotice;
import com.weltetia.app.mall.settlement.ReceiptListView;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.app.mall.settlement.callback.InputChangeListener;
import com.weltetia.app.mall.settlement.address.util.AddressInputHelper;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.common.location.AddressHolder;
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
import com.weltetia.common.entity.settlement.ToAddressBody;
import com.weltetia.common.entity.settlement.UserAddressBase;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class NewAddressBaseActivity extends FillOrderActivityWithNotice {

	/**
	 * Fixed to this base class, so the guide-shown check and the guide flag share one key for
	 * every subclass.
	 */
	public static final String CLASS_TAG = NewAddressBaseActivity.class.getSimpleName();
	/**
	 * Single-entry array holding the same permission string that hasLocationPermission checks.
	 */
	static final String[] LOCATION_PERMISSIONS = new String[] {
			"android.permission.ACCESS_FINE_LOCATION"};
	/**
	 * Built from the runtime class, so log lines carry the subclass name, unlike CLASS_TAG.
	 */
	String TAG = getClass().getSimpleName();
	// 是否进行过地址信息的编辑
	protected boolean isAddressEdited = false;
	// 通用属性
	protected String sUserName;
	protected String sMobile;
	protected String sWhere;
	protected String regionText;
	protected String detailAddress;
	protected UserAddress userAddress;
	// 是否已经显示过姓名验证失败信息
	boolean nameCheckPending = true;
	// 是否已经显示过电话验证失败信息
	boolean mobileCheckPending = true;
	// 表示新增或编辑
	public int addressType;
	// 地址页的类型 (orderpage/easybuy)
	protected int addressPageType;
	private int guideResourceId = 0;
	/**
	 * Ids and names of the address being edited; onCreate fills it from userAddress, and
	 * applySelectedAddress replaces it with jdAddress's global.
	 */
	protected AddressGlobal mAddressGlobal = new AddressGlobal();
	/**
	 * Shared with addressService through its constructor, so ids written here by loadNextLevel are
	 * what the started tasks work from; resetAddressAreas zeroes them.
	 */
	protected JDAddress jdAddress = new JDAddress();
	protected AddressDataLoader addressService;
	/**
	 * postAddressTask posts a dismissal only while this is non-null.
	 */
	AddressBottomDialog addressLoadHelper;
	/**
	 * shouldResetRegion is true only when this is set and isAddressLocked is not;
	 * resetAddressAreas sets it back to false.
	 */
	boolean isAddressChanged = false;
	boolean isAddressLocked;
	int requestType;
	/**
	 * Backing list of autoCompleteAdapter.
	 */
	ArrayList<AutoCompleteAddress> autoCompleteAddresses = new ArrayList<>();
	MySimpleAdapter autoCompleteAdapter;
	/**
	 * Key of the last search result; showSearchResult drops suggestions whose title equals it.
	 */
	String searchKey = "";
	// 输入法弹出时为 true（联想搜索进行中），收起时为 false
	boolean hasSearched = false;
	/**
	 * When 1, readInputFields leaves regionText, detailAddress and sWhere as they were and only
	 * refreshes name and mobile.
	 */
	public int addressMode = 0;
	protected UserAddressParameter userAddressParameter;

	// 控件定义
	public EditText receiverNameEdit;
	// 收货人手机号码
	public EditText receiverMobileEdit;
	// 地址选择控件
	JDAddressSelectView addressSelectView;
	// 选择默认地址
	protected RelativeLayout defaultLayout;
	protected View defaultLayoutEmpty;
	protected CheckBox defaultCheckBox;
	protected Button confirmButton;// - 提交按钮
	// title
	protected TextView mTitle;//
	protected TextView titleTightView;
	public JDClearEditText detailAddressEdit;
	public TextView regionTextView;
	protected ReceiptListView addressAutoCompleteList;
	// 新地址
	protected View contactsView;
	protected View positionView;
	protected View userLayout;
	public View userOtherView;
	/**
	 * Set from the extra of a result with code 1000 in onActivityResult.
	 */
	protected CoordinateToRegion coordinateRegion;
	LinearLayout saveLayout;
	private ViewGroup rootView;
	private FrameLayout imageViewLayout;
	private String guideActivityName = "";
	protected boolean giftbuy;

	// 是否开启定位
	protected boolean isOpenLocate;
	protected String regionFullName;
	/**
	 * Filled only by loadEasyBuyAddress, which copies them into regionGlobal.
	 */
	private String easyBuyProvinceName, easyBuyCityName, easyBuyCountyName;
	private String easyBuyTownName;
	private int currProvinceId, currCityId, currAreaId, currTownsId;
	private ScrollView scrollView;
	/**
	 * JDResizeRelativeLayout 标题栏需要距离顶部的高度
	 */
	private int titleBarBottom = 0;
	/** 记录地址选择界面关闭时的状态码 */
	int lastResultCode = -1;
	boolean isProcessing = false;
	// 地区选择器当前加载的级别，及该级是否还有下一级
	int locateState;
	boolean locateCityClosed;
	// 联想地址的曝光与点击各上报一次
	boolean associateAppearPending = true;
	boolean associateClickPending = true;
	// 选中的联想地址，-1 为未选
	int selectedIndex = -1;

	/**
	 * Reports soft keyboard show and hide to inputSoftListener, attached in onCreate.
	 */
	protected JDResizeRelativeLayout resizeLayout;
	/**
	 * isInputValid and isDefaultProvince read this; getRegionGlobal and the copy methods recreate
	 * it if it is null.
	 */
	protected AddressGlobal regionGlobal = new AddressGlobal(); //使用级联选择时的global

	/**
	 * Called right after the picker activity is started, both from startLocationPicker and from
	 * the 1100 permission result.
	 */
	public abstract void onLocationPickerOpened();

	/**
	 * applySelectedAddress calls this with the mAddressGlobal just taken from jdAddress.
	 */
	public abstract void updateAddress(AddressGlobal global);

	public abstract void onSearchStart();

	public abstract void onAddressSelected();

	public abstract void onAddressUpdated();

	public abstract void onSearchEnd();

	/**
	 * FieldTextWatcher calls this on every change to either the name or the mobile field.
	 */
	public abstract void onReceiverNameChanged();

	public abstract void onAddressCleared();

	/**
	 * Has no methods; actionCallback holds an instance.
	 */
	public interface ActionCallback {}

	/**
	 * searchAddress hands addressSearchListener, an implementation of this, to
	 * addressService.searchAddress.
	 */
	public interface AddressSearchCallback {
		/**
		 * 返回搜索到的联想地址
		 *
		 * @param isSuccess
		 * @param hintAddress
		 */
		void onAddressSearched(boolean isSuccess, AddressSearchAllData hintAddress);
	}
	/**
	 * 自动搜索返回结果的回调
	 */
	private AddressSearchCallback addressSearchListener = new AddressSearchResultListener(this);

	/**
	 * Supplies the region ids and names that scope each suggestion search; starts as an empty
	 * instance.
	 */
	private UserAddressBase searchAddressBase = new UserAddressBase();

	/**
	 * The order matters: views must be bound before listeners are attached, and jdAddress must be
	 * filled before addressService is built around it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.modify_order_addr_new);

		// Missing extras give show_location false, addressPageType 0 and a null
		// userAddressParameter.
		Intent intent = this.getIntent();
		if (intent != null) {
			isOpenLocate = intent.getBooleanExtra("show_location", false);
			addressPageType = intent.getIntExtra("addressPageType", 0);
			userAddressParameter = (UserAddressParameter) intent.getSerializableExtra("userAddressParameter");
		}

		confirmButton = (Button) findViewById(R.id.comfirm_addr);
		receiverNameEdit = (EditText) findViewById(R.id.order_receiver_name_content);
		receiverMobileEdit = (EditText) findViewById(R.id.order_receiver_mobile_content);
		mTitle = (TextView)findViewById(R.id.titleText);
		titleTightView = (TextView)findViewById(R.id.common_title_tight_textView);
		regionTextView = (TextView) findViewById(R.id.order_receiver_region_content);
		detailAddressEdit = (JDClearEditText) findViewById(R.id.customer_addr_content);
		addressAutoCompleteList = (ReceiptListView) this.findViewById(R.id.customer_addr_autocomplete_list);
		addressAutoCompleteList.setParentViewGroup((ScrollView) this.findViewById(R.id.common_addr_scrollview));
		defaultLayout = (RelativeLayout) findViewById(R.id.order_receiver_default_layout);
		defaultLayoutEmpty =  findViewById(R.id.order_receiver_default_layout_empty);
		defaultCheckBox = (CheckBox) findViewById(R.id.checkbox_order_receiver_defalut);

		contactsView = findViewById(R.id.common_addr_contacts);
		positionView = findViewById(R.id.common_addr_position);
		// Hidden up front; the location branch below only sets its title and icon and does not
		// show it again.
		positionView.setVisibility(View.GONE);// 屏蔽定位
		userLayout = findViewById(R.id.common_addr_user_layout);
		userOtherView = findViewById(R.id.common_addr_user_other);
		scrollView = (ScrollView) findViewById(R.id.common_addr_scrollview);
		saveLayout = (LinearLayout) findViewById(R.id.layout_address_save);

		// The subclass adds its default-address block before any listener is bound.
		addDefaultLayout(defaultLayout);
		// 绑定事件
		contactsView.setOnClickListener(new ContactsPermissionClickListener(this));
		regionTextView.setOnClickListener(new RegionClickListener(this));
		positionView.setOnClickListener(new LocationPermissionClickListener(this));
		receiverNameEdit.setOnTouchListener(touchListener);
		receiverMobileEdit.setOnTouchListener(touchListener);
		regionTextView.addTextChangedListener(regionTextWatcher);

		// Queued through the two-argument post with 500 as its second argument.
		post(new DelayedAddressSearchRunnable(this), 500);

		ImageView imageFinish = (ImageView) findViewById(R.id.title_back);
		imageFinish.setVisibility(View.VISIBLE);
		imageFinish.setOnClickListener(new AddressBackClickListener(this));

		resizeLayout = (JDResizeRelativeLayout) findViewById(R.id.jdresize_layout);
		resizeLayout.setInputSoftListener(inputSoftListener);

		// One watcher class serves both fields, told apart by the view id passed in.
		receiverNameEdit.addTextChangedListener(new FieldTextWatcher(R.id.order_receiver_name_content));
		receiverMobileEdit.addTextChangedListener(new FieldTextWatcher(R.id.order_receiver_mobile_content));
		// Assigned here although the field is declared further down.
		addressChangeListener = new AddressTextCallbackAdapter(this);
		// Copies the existing address into mAddressGlobal, with the country name going to the area
		// name, and hands it to jdAddress so the loader starts from that region.
		if (userAddress != null && mAddressGlobal != null) {
			mAddressGlobal.setId(userAddress.id);
			mAddressGlobal.setIdProvince(userAddress.getIdProvince());
			mAddressGlobal.setIdCity(userAddress.getIdCity());
			mAddressGlobal.setIdArea(userAddress.getIdArea());
			mAddressGlobal.setIdTown(userAddress.getIdTown());
			mAddressGlobal.setProvinceName(userAddress.getProvinceName());
			mAddressGlobal.setCityName(userAddress.getCityName());
			mAddressGlobal.setAreaName(userAddress.getCountryName());
			mAddressGlobal.setTownName(userAddress.getTownName());
			jdAddress.setAddressGlobal(mAddressGlobal);
		}

		// Built after jdAddress may have been filled, and keeps the same jdAddress object.
		addressService = new AddressDataLoader(getHttpGroupaAsynPool(), jdAddress);

        // 转区处理
		if (userAddress != null && (userAddress.isAreaWrong || userAddress.getIsNoIdTown())) {
			post(new AreaWrongRunnable(this));
		}

        //初始化默认标题
        if (contactsView != null) {
            SimpleDraweeView imageView = (SimpleDraweeView) contactsView.findViewById(R.id.common_addr_select_image);
            TextView textView = (TextView) contactsView.findViewById(R.id.common_addr_select_text);
            String text = getString(R.string.fill_order_address_contacts);
            if (textView != null && !TextUtils.isEmpty(text)) {
                // Title and icon are set through posted tasks; empty text is skipped.
                post(new SetTextTask(this, textView, text));
            }
            if (imageView != null) {
                post(new SetImageTask(this, imageView, R.drawable.address_contacts_select_icon));
            }
        }
		//设置定位
		if (positionView != null) {
			// Location is offered only when creating an address (addressType 1), the caller
			// passed show_location and a provider is enabled. Otherwise the position entry is
			// hidden.
			boolean needLocation = addressType == 1 && isOpenLocate && isLocationEnabled(this);
			// Example: with addressType 1, show_location true and only the network provider on,
			// the coordinate lookup runs; with addressType 2 the entry is hidden.
			if (needLocation) {
				ToAddressBody toAddressBody = new ToAddressBody();
				// Asks for the region of the stored latitude and longitude with coord_type 4 and
				// 3000 passed as the last argument; the answer goes to locationPickListener.
				toAddressBody.coord_type = 4;
				toAddressBody.latitude = AddressHolder.getUserAddress().getLatitudeDB();
				toAddressBody.longitude = AddressHolder.getUserAddress().getLongitudeDB();
				addressService.requestRegionByCoordinate(locationPickListener, toAddressBody, 3000);

                SimpleDraweeView imageView = (SimpleDraweeView) positionView.findViewById(R.id.common_addr_select_image);
                TextView textView = (TextView) positionView.findViewById(R.id.common_addr_select_text);
                String text = getString(R.string.fill_order_onekey_position);
                if (textView != null && !TextUtils.isEmpty(text)) {
                    post(new SetTextTask(this, textView, text));
                }
                if (imageView != null) {
                    post(new SetImageTask(this, imageView, R.drawable.address_position_icon));
                }

				// The guide overlay appears only while CLASS_TAG is not yet marked as guided and
				// the version name contains "5.1"; addGuideImage sets the mark.
				if (!CommonUtil.activityIsGuided(CLASS_TAG)) {
					String version = StatisticsReportUtil.getSoftwareVersionName();
                    if (!TextUtils.isEmpty(version) && version.contains("5.1")) {
                        // addGuideImage returns early unless both guideActivityName and the
                        // resource id are set, so these two lines must come first.
                        guideActivityName = CLASS_TAG;
						setGuideResId(R.drawable.location_gui);
						addGuideImage((ViewGroup) getWindow().peekDecorView(),
								Gravity.RIGHT | Gravity.TOP, getResources().getDimensionPixelOffset(R.dimen.fill_order__guide_image_margin));
                    }
                }
			} else {
				positionView.setVisibility(View.GONE);
			}
		}
		// The key and id arrays are empty, so this call maps no columns to views.
		autoCompleteAdapter = new AddressSuggestionAdapter(this, this, autoCompleteAddresses, R.layout.item_address,
				new String[]{}, new int[]{});
		addressAutoCompleteList.setAdapter(autoCompleteAdapter);
    }


	/**
	 * True if the GPS or the network provider is enabled; a null context or a SecurityException
	 * gives false.
	 */
	static boolean isLocationEnabled(Context context) {
		boolean result = false;
		if (context == null) {
			return result;
		}
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean netWork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			result = gps || netWork;
		} catch (SecurityException ex) {
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sets result -1000 before the default handling runs.
			setJDResult(-1000);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
			// Recorded for any result with data, and searchIfNeeded skips searching while it is
			// 1000, so a region filled from the picker does not set off a suggestion search.
			lastResultCode = resultCode;
            switch (resultCode) {
                // Only code 1000 is handled; the province, city, area and town of the returned
                // region are all read.
                case 1000:
					coordinateRegion = (CoordinateToRegion) data.getSerializableExtra(CoordinateToRegion.class.getSimpleName());
					if (coordinateRegion != null && coordinateRegion.getAddress() != null) {
					    AddressRegion addressRegion = coordinateRegion.getAddress();
                        AddressGlobal addressGlobal = new AddressGlobal();
                        addressGlobal.setIdProvince(addressRegion.getProvince().id);
                        addressGlobal.setProvinceName(addressRegion.getProvince().getName());
                        addressGlobal.setIdCity(addressRegion.getCity().id);
                        addressGlobal.setCityName(addressRegion.getCity().getName());
                        addressGlobal.setIdArea(addressRegion.getArea().id);
                        addressGlobal.setAreaName(addressRegion.getArea().getName());
                        addressGlobal.setIdTown(addressRegion.getTown().id);
                        addressGlobal.setTownName(addressRegion.getTown().getName());
                        addressGlobal.setAddressDetail(addressRegion.getAddressDetail());

                        // addressGlobal was just created, so this is always the joined names; for
                        // example "P", "C", "A", "T" give "PCAT".
                        String region = addressGlobal == null ? "" : addressGlobal.getProvinceName() + addressGlobal.getCityName() + addressGlobal.getAreaName() + addressGlobal.getTownName();
                        setTextAsync(regionTextView, region);
                        // setTextAsync skips empty text, so an empty detail leaves the field as it
                        // was.
                        setTextAsync(detailAddressEdit, addressRegion.getAddressDetail());
                        // Copies the region into regionGlobal and hands the same object to
                        // jdAddress.
                        updateRegionGlobal(addressGlobal);
                    }
                    break;
            }
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Measured only once focus is gained, when layout heights are known; for example a status
		// bar of 48 and a title of 96 give titleBarBottom 144.
		if (hasFocus) {
			Rect rect = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			int statusBarHeight = rect.top;
			int titleHeight = findViewById(R.id.fill_order_title).getHeight();
			titleBarBottom = statusBarHeight + titleHeight;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// Request 1100 leads to the picker when a provider is enabled, otherwise to the GPS
			// settings dialog; grantResults is not read.
			case 1100:
				if (isLocationEnabled(this)) {
					Intent locationIntent = new Intent(this, LocationPickerActivity.class);
					// Type 1 is for EditOrderAddressActivityNew, 2 for
					// EditNewEasyBuyAddressActivity and 0 otherwise, the same mapping
					// startLocationPicker uses.
					int type = 0;
					if (this instanceof EditOrderAddressActivityNew) {
						type = 1;
					} else if (getThisActivity() instanceof EditNewEasyBuyAddressActivity) {
						// easybuy edit
						type = 2;
					}
					locationIntent.putExtra("new_Address_Activity_Type", type);
					// The choice returns through onActivityResult with result code 1000.
					startActivityForResultNoException(locationIntent, 1000);
					onLocationPickerOpened();
				} else {
					post(new GpsSettingDialogTask(this));
				}
				break;
		}
	}

	protected InputChangeListener addressChangeListener;

	public interface AddressInfoListener {
		/**
		 * Address Info loaded
		 * @param isSuccess
		 * @param allInfo
		 */
		void onAddressInfoLoaded(boolean isSuccess, AddressAllInfo allInfo);
	}

	// 地址信息加载完成的回调
	JDAddressSelectView.OnAddressLoadCompletedListener addressLoadListener;

	/**
	 * These listeners are built at field initialisation and keep a reference to this activity.
	 */
	JDAddressSelectView.AddressHelper addressHelper = new AddressHelperAdapter(this);

	private ActionCallback actionCallback = new AddressActivityCallbackAdapter(this);

	AddressDataLoader.AddressResultCallback addressResultCallback = new AddressAreaLoadListener(this);

	/**
	 * Maps each non-null area to a mode whose id is the decimal string, for example 12 to "12";
	 * null entries are skipped and a null list gives an empty list.
	 */
	ArrayList<AddressBaseMode> toBaseModes(ArrayList<AddressInfo.AddressAreas> list) {
		ArrayList<AddressBaseMode> modes = new ArrayList<>();
		if (list != null) {
			for (AddressInfo.AddressAreas areas : list) {
				AddressBaseMode mode = new AddressBaseMode();
				if (areas != null) {
					mode.id = "" + areas.getId();
					mode.name = areas.getName();
					modes.add(mode);
				}
			}
		}
		return modes;
	}

	/**
	 * Dismisses the dialog, clears the cached level lists, adopts jdAddress's global as
	 * mAddressGlobal, pushes it to regionGlobal and the subclass, then shows the joined names.
	 */
	void applySelectedAddress() {
		postAddressTask();
		resetAddressAreas();
		if (jdAddress != null) {
			mAddressGlobal = jdAddress.getAddressGlobal();
			updateRegionGlobal(mAddressGlobal);
			updateAddress(mAddressGlobal);
			String region;
			if (jdAddress != null && jdAddress.getAddressGlobal() != null) {
				AddressGlobal global = jdAddress.getAddressGlobal();
				region = global.getProvinceName() + global.getCityName() + global.getAreaName()
						+ global.getTownName();
			} else {
				// With no global the text is empty, and setTextAsync then leaves the region view
				// unchanged.
				region = "";
			}
			setTextAsync(regionTextView, region);
		}
	}

	// 根据已选的上一级地址加载下一级地址列表
	void loadNextLevel(int level, String name, AddressGlobal global,
			JDAddressSelectView.OnAddressLoadCompletedListener listener) {
		// Written first because the tasks started below work from jdAddress.
		jdAddress.setAddressGlobal(global);
		// Level 2 starts task type 1 with no parent id; levels 3 to 5 store the province, city or
		// area id and start task types 2 to 4 with loadMode 1; for example level 4 stores the city
		// id and uses type 3. Other levels do nothing, and every result goes to
		// addressResultCallback.
		switch (level) {
			case 2: {
				AddressDataLoader.AddressTask request = addressService.new AddressTask();
				request.taskType = 1;
				request.setCallback(addressResultCallback);
				request.start();
				break;
			}
			case 3: {
				jdAddress.currProvinceId = global.getIdProvince();
				AddressDataLoader.AddressTask request = addressService.new AddressTask();
				request.taskType = 2;
				request.loadMode = 1;
				request.setCallback(addressResultCallback);
				request.start();
				break;
			}
			case 4: {
				jdAddress.currCityId = global.getIdCity();
				AddressDataLoader.AddressTask request = addressService.new AddressTask();
				request.taskType = 3;
				request.loadMode = 1;
				request.setCallback(addressResultCallback);
				request.start();
				break;
			}
			case 5: {
				jdAddress.currAreaId = global.getIdArea();
				AddressDataLoader.AddressTask request = addressService.new AddressTask();
				request.taskType = 4;
				request.loadMode = 1;
				request.setCallback(addressResultCallback);
				request.start();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * A null view is ignored; otherwise the change is applied later through a posted task.
	 */
	void setVisibilityAsync(View view, int visibility) {
		if (view != null) {
			post(new SetVisibilityRunnable(this, view, visibility));
		}
	}

	/**
	 * Null data is ignored. Suggestions whose title equals the returned key are removed before the
	 * list update is posted with the request id, and any exception during filtering is caught and
	 * printed only in debug builds.
	 */
	void showSearchResult(AddressSearchAllData data) {
		if (data != null) {
			try {
				String requestId = data.getRequest_id();
				List<AutoCompleteAddress> addresses = data.getData();
				searchKey = data.getKey();
				// 去掉与搜索关键字相同的联想地址
				for (int i = 0; i < addresses.size(); i++) {
					String title = addresses.get(i).title;
					if (title.equals(searchKey)) {
						addresses.remove(i);
						// Steps back so the element that moved into slot i is checked too; for key
						// "k" the list [k, k, x] becomes [x].
						i--;
						if (Log.D) {
							Log.d(TAG, "\u79fb\u9664\u91cd\u590d\u5730\u5740\uff1a" + title);
						}
					}
				}
				if (Log.D) {
					Log.d(TAG, "\u8054\u60f3\u5730\u5740\uff1asize = " + addresses.size());
				}
				post(new SuggestionListUpdater(this, addresses, requestId));
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 联想地址中与搜索关键字相同的部分标红；text 为空时返回 null。
	 */
	SpannableString highlightKeyword(String text, String key) {
		// Returns null for empty text. Every non-overlapping occurrence of the key is coloured,
		// and the search resumes after the end of each match; "abab" with key "ab" gets spans 0-2
		// and 2-4.
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		SpannableString content = new SpannableString(text);
		if (!TextUtils.isEmpty(key)) {
			int start = text.indexOf(key);
			while (start >= 0) {
				content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F23030)), start,
						start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = text.indexOf(key, start + key.length());
			}
		}
		return content;
	}

	/**
	 * True when the field holds text made only of digits; such input gets no suggestion list.
	 */
	boolean inputContainsAllDigits(EditText editText) {
		// A null view or text gives false; the text is trimmed first, so " 123 " is true, while ""
		// and "12a" are false.
		if (editText == null || editText.getText() == null) {
			return false;
		}
		String text = editText.getText().toString().trim();
		return text.length() > 0 && TextUtils.isDigitsOnly(text);
	}

	void checkNameLength(CharSequence s) {
		// Only names of 20 or more characters are passed to AddressInputHelper.checkInput, with
		// mode 1.
		if (!TextUtils.isEmpty(s) && s.length() >= 20) {
			AddressInputHelper.checkInput(this, receiverNameEdit, s, 1);
		}
	}

	void onLocateResult(boolean success, CoordinateToRegion region) {
		// region is read only when success is true, because of the short-circuit; code must be 0
		// and the locate city not closed.
		if (success && region.code == 0 && !region.isCloseLocateCity) {
			post(new LocateRegionRunnable(this));
		}
	}

	/**
	 * A null view or null text counts as empty; unlike inputContainsAllDigits this does not trim,
	 * so spaces count as content.
	 */
	boolean isEditTextEmpty(EditText editText) {
		boolean empty = true;
		if (editText != null) {
			Editable text = editText.getText();
			if (text != null && text.length() != 0) {
				empty = false;
			}
		}
		return empty;
	}

	void searchIfNeeded(String key) {
		// Skipped for an empty key and while the last activity result was 1000.
		if (!TextUtils.isEmpty(key) && lastResultCode != 1000) {
			searchAddress(key);
		}
	}

	void postDetailEditState() {
		if (detailAddressEdit != null) {
			post(new ClearFocusTask(this, true));
		}
	}

	/**
	 * True only when the address changed and is not locked.
	 */
	boolean shouldResetRegion() {
		return !isAddressLocked && isAddressChanged;
	}

	/**
	 * Clears the cached area lists of all four levels, sets their ids to 0 and clears
	 * isAddressChanged.
	 */
	void resetAddressAreas() {
		isAddressChanged = false;
		if (jdAddress != null) {
			jdAddress.setCurrProviceAddressAreas(null);
			jdAddress.setCurrCityAddressAreas(null);
			jdAddress.setCurrAreaAddressAreas(null);
			jdAddress.setCurrTownsAddressAreas(null);
			jdAddress.currProvinceId = 0;
			jdAddress.currCityId = 0;
			jdAddress.currAreaId = 0;
			jdAddress.currTownsId = 0;
		}
	}

	void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	/**
	 * The detail field was cleared: the suggestions go and the user block shows again.
	 */
	void handleInputReset() {
		// The list is hidden at once, while the user block is shown through a posted task.
		addressAutoCompleteList.setVisibility(View.GONE);
		setVisibilityAsync(userLayout, View.VISIBLE);
	}

	void postAreaWrong() {
		post(new AreaWrongRunnable(this));
	}

	/**
	 * Same flow as the 1100 permission result, but checks the providers itself.
	 */
	void startLocationPicker() {
		if (!isLocationEnabled(this)) {
			post(new GpsSettingDialogTask(this));
		} else {
			Intent locationIntent = new Intent(this, LocationPickerActivity.class);
			locationIntent.putExtra("new_Address_Activity_Type",
					this instanceof EditOrderAddressActivityNew ? 1
					: getThisActivity() instanceof EditNewEasyBuyAddressActivity ? 2 : 0);
			startActivityForResultNoException(locationIntent, 1000);
			onLocationPickerOpened();
		}
	}

	boolean hasLocationPermission() {
		return ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The event and page ids depend on the concrete activity and on whether addressType is 1; any
	 * other activity sends empty ids.
	 */
	void reportAssociateAppear() {
		String eventId = "";
		String pageId = "";
		if (getThisActivity() instanceof EditOrderAddressActivityNew) {
			// addressType 1 selects the new-address event and page ids; any other value selects
			// the edit ones.
			eventId = addressType == 1 ? "NeworderAddrNew_ConnectAppear" : "NeworderAddrEdit_ConnectAppear";
			pageId = addressType == 1 ? "NeworderAddressNewAdd" : "NeworderAddressEdit";
		} else if (getThisActivity() instanceof EditNewEasyBuyAddressActivity) {
			eventId = addressType == 1 ? "NewReceiver_AssociateAddressPopup" : "NeworderAddrEdit_AssociateAddressPopup";
			pageId = addressType == 1 ? "MyJDMyAccountMyAddressNewAdd" : "MyJDMyAccountMyAddressEdit";
		}
		JDMtaUtils.onClickWithPageId(this, eventId, NewAddressBaseActivity.class.getSimpleName(), pageId);
	}

	/**
	 * Sizes the list, shows it and hides the user block through a posted task.
	 */
	void showAutoCompleteList() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addressAutoCompleteList.getLayoutParams();
		// 列表高度为屏幕高度的四分之一
		layoutParams.height = DPIUtil.getHeight() >> 2;
		// For example, a screen height of 1920 gives a list height of 480.
		addressAutoCompleteList.setLayoutParams(layoutParams);
		addressAutoCompleteList.setVisibility(View.VISIBLE);
		setVisibilityAsync(userLayout, View.GONE);
	}

	/**
	 * Same choice as reportAssociateAppear with the click events; its label is
	 * EditOrderAddressActivityNew's simple name.
	 */
	void reportAssociateClick() {
		String eventId = "";
		String pageId = "";
		if (getThisActivity() instanceof EditOrderAddressActivityNew) {
			eventId = addressType == 1 ? "NeworderAddrNew_ConnectClick" : "NeworderAddrEdit_ConnectClick";
			pageId = addressType == 1 ? "NeworderAddressNewAdd" : "NeworderAddressEdit";
		} else if (getThisActivity() instanceof EditNewEasyBuyAddressActivity) {
			eventId = addressType == 1 ? "NewReceiver_AssociateAddressClick" : "NeworderAddrEdit_AssociateAddressClick";
			pageId = addressType == 1 ? "MyJDMyAccountMyAddressNewAdd" : "MyJDMyAccountMyAddressEdit";
		}
		JDMtaUtils.onClickWithPageId(getThisActivity(), eventId, EditOrderAddressActivityNew.class.getSimpleName(),
				pageId);
	}

	void postAddressTask() {
		if (addressLoadHelper != null) {
			post(new DismissAddressDialogTask(this));
		}
	}

	// 打开定位设置页，失败时打开系统设置页
	void openLocationSettings() {
		Intent intent = new Intent();
		intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no activity handles the location settings action, the same intent is retried with the
		// general settings action; a second failure is only logged.
		try {
			startActivityInFrame(intent);
		} catch (ActivityNotFoundException e) {
			intent.setAction("android.settings.SETTINGS");
			try {
				startActivityInFrame(intent);
			} catch (Exception ex) {
				if (Log.D) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * The key is trimmed. The ids of searchAddressBase go in as strings, and its names pass
	 * through formatText, with city, area and town using the two-argument form. Nothing is sent
	 * when addressService is null.
	 */
	final void searchAddress(String key) {
		AddressSearch search = new AddressSearch();
		search.key = key.trim();
		if (searchAddressBase != null) {
			search.provinceId = "" + searchAddressBase.getIdProvince();
			search.cityId = "" + searchAddressBase.getIdCity();
			search.areaId = "" + searchAddressBase.getIdArea();
			search.setRegion(search.formatText(searchAddressBase.getProvinceName()),
					search.formatText(searchAddressBase.getCityName(), true),
					search.formatText(searchAddressBase.getCountryName(), true),
					search.formatText(searchAddressBase.getTownName(), true));
		}
		if (addressService != null) {
			addressService.searchAddress(search, addressSearchListener);
		}
	}

	/**
	 * Only posts the confirm button refresh, so its state changes after this returns.
	 */
	protected final void verifyInput() {
		if (Log.D) {
			Log.d(TAG, " verification ");
		}
		if (confirmButton != null) {
			post(new RefreshConfirmButtonTask(this));
		}
	}

	/**
	 * Gift-buy input always passes. Otherwise every rule must hold: name not empty and at most 25
	 * characters trimmed, detail not blank and at most 50 trimmed, mobile at least 11 characters
	 * trimmed and accepted by checkPhoneNumber, a province id above 0 other than 84, and non-empty
	 * regionText. sMobile must be non-null, which readInputFields ensures.
	 */
	protected final boolean isInputValid() {
		if (giftbuy) {
			return true;
		}
		boolean result = false;
		// The loop runs once; each break leaves result false, and only the end sets it true.
		do {
			if (TextUtils.isEmpty(sUserName)) {
				break;
			}
			if (!TextUtils.isEmpty(sUserName) && sUserName.trim().length() > 25) {
				break;
			}
			if (TextUtils.isEmpty(detailAddress) || TextUtils.isEmpty(detailAddress.trim())) {
				break;
			}
			if (!TextUtils.isEmpty(detailAddress) && detailAddress.trim().length() > 50) {
				break;
			}
			if (TextUtils.isEmpty(sMobile.trim()) || sMobile.trim().length() < 11 || !JdStringUtils.checkPhoneNumber(sMobile.trim())) {
				break;
			}
			// Province id 0 fails, and so does 84; any other positive id passes.
			boolean hasProvinceValidSelected = regionGlobal != null;
			if (hasProvinceValidSelected) {
				int provinceId = regionGlobal.getIdProvince();
				hasProvinceValidSelected = false;
				if (provinceId > 0) {
					hasProvinceValidSelected = (provinceId != 84);
				}
			}
			if (!hasProvinceValidSelected) {
				break;
			}
			// 省市区镇文本不能为空
			if (TextUtils.isEmpty(regionText)) {
				break;
			}
			result = true;
			break;
		} while (true);
		return result;
	}

	/**
	 * 判断省份是否未选择或不可用
	 */
	public final boolean isDefaultProvince() {
		// True when regionGlobal is null or its province id is 0 or less or 84, the inverse of the
		// province rule in isInputValid.
		boolean result = true;
		if (regionGlobal != null) {
			int provinceId = regionGlobal.getIdProvince();
			if (provinceId > 0 && provinceId != 84) {
				result = false;
			}
		}
		return result;
	}

	protected final void setTextAsync(final TextView textView, final String text) {
		// Null views and empty text are skipped, so this can never clear a field.
		if (textView != null && !TextUtils.isEmpty(text)) {
			post(new SetTextTask(this, textView, text));
		}
	}

	/**
	 * 将控件中的值同步到实体对象
	 */
	protected final void readInputFields() {
		// Null views or null text become "", so the later trim calls in isInputValid cannot hit
		// null.
		sUserName = receiverNameEdit == null ? "" : receiverNameEdit.getText() == null ? "" : receiverNameEdit.getText().toString();
		sMobile = receiverMobileEdit == null ? "" : receiverMobileEdit.getText() == null ? "" : receiverMobileEdit.getText().toString();

		// base属性
		if (addressMode != 1) {
			regionText = regionTextView == null ? "" : regionTextView.getText() == null ? "" : regionTextView.getText().toString();
			detailAddress = detailAddressEdit == null ? "" : detailAddressEdit.getText() == null ? "" : detailAddressEdit.getText().toString();
			// For example, region "XY" and detail "No. 5" give sWhere "XYNo. 5".
			sWhere = (TextUtils.isEmpty(regionText) ? "" : regionText) + (TextUtils.isEmpty(detailAddress) ? "" : detailAddress);
		}
	}

	/**
	 * A null argument is ignored. Names and ids are copied field by field into regionGlobal,
	 * created if needed, while jdAddress receives the argument object itself.
	 */
	final void updateRegionGlobal(AddressGlobal addressGlobal) {
		if (addressGlobal != null) {
			if (addressGlobal != null) {
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setProvinceName(addressGlobal.getProvinceName());
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setCityName(addressGlobal.getCityName());
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setAreaName(addressGlobal.getAreaName());
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setTownName(addressGlobal.getTownName());
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setIdProvince(addressGlobal.getIdProvince());
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setIdCity(addressGlobal.getIdCity());
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setIdArea(addressGlobal.getIdArea());
				if (regionGlobal == null) {
					regionGlobal = new AddressGlobal();
				}
				regionGlobal.setIdTown(addressGlobal.getIdTown());
			}
			if (jdAddress != null) {
				jdAddress.setAddressGlobal(addressGlobal);
			}
		}
	}

	/**
	 * The address's own region (mAddressGlobal), which jdAddress carries to the region picker.
	 */
	protected final AddressGlobal getAddressGlobal() {
		return mAddressGlobal;
	}

	/**
	 * Created on demand, so callers never get null.
	 */
	protected final AddressGlobal getRegionGlobal() {
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		return regionGlobal;
	}

	/**
	 * Built at field initialisation, before onCreate attaches it to the region view.
	 */
	TextWatcher regionTextWatcher = new AddressInputWatcher(this);

	View.OnTouchListener touchListener = new ScrollListener(this);

	// 输入法弹出或收起时的监听
	OnInputSoftListener inputSoftListener = new SoftInputListener(this);

	/**
	 * Empty messages are ignored; otherwise a confirm dialog task is posted.
	 */
	public final void showMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			post(new LocationConfirmDialogTask(this, message));
		}
	}

	/**
	 * Stores the root first; without a guide name or with resource id 0 it stops. If loading the
	 * image throws, it returns before the guided flag is set, so the guide is tried again on a
	 * later visit.
	 */
	private void addGuideImage(ViewGroup view, int gravity, int topMargins) {
        if (Log.D) {
            Log.d(TAG, "addGuideImage -->> ");
        }
        this.rootView = view;
        if (Log.D) {
            Log.d(TAG, "view -->> " + rootView);
        }
        if (rootView == null || TextUtils.isEmpty(guideActivityName)) {
            return;
        }
        if (Log.D) {
            Log.d(TAG, "guideResourceId -->> " + guideResourceId);
        }
        if (guideResourceId == 0) {
            return;
        }
        imageViewLayout = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.topMargin = topMargins;
        ImageView imageView = new SimpleDraweeView(this);
        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(guideResourceId);
        } catch (Throwable e) {// 解决内存不足导致的OOM
            if (Log.E) {
                e.printStackTrace();
            }
            // 内存不足时直接返回,不显示引导图了
            return;
        }
        imageViewLayout.addView(imageView, params);
        imageViewLayout.setBackgroundColor(getResources().getColor(R.color.slide_prompt_bg));
        // An alpha of 200 out of 255 leaves the backdrop about 78 percent opaque.
        imageViewLayout.getBackground().setAlpha(200);
        // Set before the overlay is attached, so once this line runs the guide counts as shown.
        CommonUtil.setIsGuided(guideActivityName);
        imageViewLayout.setOnTouchListener(new GuideViewTouchListener(this));
        rootView.addView(imageViewLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.invalidate();
    }

	/**
	 * Removes only while both references are set and the root is shown; the references are then
	 * cleared, so a second call returns false.
	 */
	public boolean  removeGuideView() {
		boolean removed = false;
		if (imageViewLayout != null && rootView != null) {
            if (rootView.isShown()) {
                rootView.removeView(imageViewLayout);
                removed = true;
                rootView = null;
                imageViewLayout = null;
            }
        }
		return  removed;
	}

	/**
	 * Must be called before addGuideImage, which returns early while the id is 0.
	 */
	protected void setGuideResId(int resId) {
		guideResourceId = resId;
	}

	/**
	 * The reverse of updateRegionGlobal: copies regionGlobal's names and ids into jdAddress's
	 * existing global and adds detailAddress, so readInputFields should run first. Nothing happens
	 * when jdAddress or its global is null.
	 */
	protected final void syncRegionToAddress() {
		if (jdAddress != null && jdAddress.getAddressGlobal() != null) {
			AddressGlobal addressGlobal = jdAddress.getAddressGlobal();
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setProvinceName(regionGlobal.getProvinceName());
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setCityName(regionGlobal.getCityName());
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setAreaName(regionGlobal.getAreaName());
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setTownName(regionGlobal.getTownName());
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setIdProvince(regionGlobal.getIdProvince());
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setIdCity(regionGlobal.getIdCity());
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setIdArea(regionGlobal.getIdArea());
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			addressGlobal.setIdTown(regionGlobal.getIdTown());
			addressGlobal.setAddressDetail(detailAddress);
			jdAddress.setAddressGlobal(addressGlobal);
		}
	}

    /**
     * 字段监听事件
     */
    final class FieldTextWatcher implements TextWatcher {

        /**
         * 字段Id
         */
        private int id;

        /**
         * @param id 字段Id
         */
        public FieldTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For the name field the length check runs before the hook; for the mobile field the
            // hook runs first and the check, with mode 2, only for non-empty text. Other ids do
            // nothing.
            switch (id) {
                case R.id.order_receiver_name_content:
                    checkNameLength(s);
                    onReceiverNameChanged();
                    break;
                case R.id.order_receiver_mobile_content:
                    onReceiverNameChanged();
                    if (!TextUtils.isEmpty(s)) {
                        AddressInputHelper.checkInput(NewAddressBaseActivity.this, receiverMobileEdit, s, 2);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

	/**
	 * Returns null if either string is empty. The match ignores case and uses the trimmed
	 * pickedText, and only its first occurrence is coloured; "Main Street" with " main " gets a
	 * span from 0 to 4.
	 */
	final SpannableString highlightMatch(String text, String pickedText) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pickedText)) {
			return null;
		}
		SpannableString result = new SpannableString(text);
		String pickedLowerCase = pickedText.toLowerCase().trim();
		String textLowerCase = text.toLowerCase();
		// search first appearance only
		int startPos = textLowerCase.indexOf(pickedLowerCase);
		if (startPos != -1) {
			try {
				// Exclusive-inclusive, so text typed right after the match takes the colour too.
				result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F15353)), startPos,
						startPos + pickedLowerCase.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			} catch (Exception ex) {
				if (Log.D) {
					ex.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Copies all four levels into regionGlobal and sets detailAddress, regionFullName and sWhere,
	 * without touching jdAddress or the views; names "P", "C", "A", "T" and detail "D" give "PCAT"
	 * and "PCATD".
	 */
	protected final void applyRealRegion(RealRegion realRegion) {
		int idProvince = realRegion.getProvince().id;
		String proName = realRegion.getProvince().getName();

		int idCity = realRegion.getCity().id;
		String cityName = realRegion.getCity().getName();

		int idArea = realRegion.getArea().id;
		String areaName = realRegion.getArea().getName();

		int idTown = realRegion.getTown().id;
		String townName = realRegion.getTown().getName();

		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setIdProvince(idProvince);
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setIdCity(idCity);
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setIdArea(idArea);
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setIdTown(idTown);
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setProvinceName(proName);
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setCityName(cityName);
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setAreaName(areaName);
		if (regionGlobal == null) {
			regionGlobal = new AddressGlobal();
		}
		regionGlobal.setTownName(townName);

		detailAddress = realRegion.getAddressDetail();

		regionFullName = proName + cityName + areaName + townName;
		sWhere = regionFullName + detailAddress;
	}

	/**
	 * A null argument is ignored. The county id and name go to the area slot, and the values are
	 * also kept in the easy-buy fields.
	 */
	protected final void loadEasyBuyAddress(NewEasyBuyAddress newEasyBuyAddress) {
		if (newEasyBuyAddress != null) {
			currProvinceId = newEasyBuyAddress.getProvinceId();
			currCityId = newEasyBuyAddress.getCityId();
			currAreaId = newEasyBuyAddress.getCountyId();
			currTownsId = newEasyBuyAddress.getTownId();

			easyBuyProvinceName = newEasyBuyAddress.getProvinceName();
			easyBuyCityName = newEasyBuyAddress.getCityName();
			easyBuyCountyName = newEasyBuyAddress.getCountyName();
			easyBuyTownName = newEasyBuyAddress.getTownName();

			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setIdProvince(currProvinceId);
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setIdCity(currCityId);
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setIdArea(currAreaId);
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setIdTown(currTownsId);
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setProvinceName(easyBuyProvinceName);
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setCityName(easyBuyCityName);
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setAreaName(easyBuyCountyName);
			if (regionGlobal == null) {
				regionGlobal = new AddressGlobal();
			}
			regionGlobal.setTownName(easyBuyTownName);
		}
	}

	public final View getView()
	{
		return addressSelectView;
	}

    /**
     * Receives the result of the coordinate lookup that onCreate starts.
     */
    private LocationPickerActivity.RegionCallback locationPickListener = new LocationPickerCallbackAdapter(this);

	/**
	 * Called in onCreate with the bound default layout, before the listeners are attached.
	 */
	public abstract void addDefaultLayout(RelativeLayout defaultLayout);

	public abstract void onLocationPermissionDenied();
}
