/*
 * Runs a receiver-address form screen on top of EditReceiverInfoBaseActivity. onCreate reads
 * intent extras, binds the name, mobile, region and detail views, wires listeners, then seeds
 * addressGlobal2 and jdAddress from userAddress and builds an AddressLoader over that same
 * jdAddress. Region picking goes through loadAddressLevel, which stores the parent id on jdAddress
 * and asks the loader for the next level; refreshSelectedRegion and applyGlobal copy the chosen
 * AddressGlobal into getAddressGlobal() and the region text. Typed detail text feeds
 * searchAddress, whose results handleSearchResult filters and posts to the autocomplete list. A
 * location path checks permission and providers, opens LocationPickerActivity and fills the form
 * from the CoordinateToRegion it returns.
 */
package com.weltetia.app.mall.settlement;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.app.mall.utils.ui.ResizeListener;
import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.AddressInfo;
import com.weltetia.common.entity.AddressSearch;
import com.weltetia.common.entity.AutoCompleteAddress;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.entity.settlement.AddressAllInfo;
import com.weltetia.common.entity.settlement.AddressRegion;
import com.weltetia.common.entity.settlement.AddressSearchAllData;
import com.weltetia.common.entity.settlement.CoordinateToRegion;
import com.weltetia.common.entity.settlement.RealRegion;
import com.weltetia.common.entity.settlement.UserAddressBase;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for address editing screens. Subclasses implement the hooks below, and the static
 * helpers further down take the activity as a parameter so that listener and runnable classes can
 * reach its package-private state.
 */
public abstract class NewAddressBaseActivity extends EditReceiverInfoBaseActivity {
    public static final String className = NewAddressBaseActivity.class.getSimpleName();
    /**
     * Holds the one runtime permission the location path depends on; hasLocationPermission checks
     * the same string.
     */
    static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION"};
    protected ReceiptListView autoCompleteList;
    protected View contactsView;
    protected CheckBox defaultCheckBox;
    protected View defaultEmptyView;
    protected RelativeLayout defaultLayout;
    public JDClearEditText addressEdit;
    public TextView regionView;
    public View userOtherView;
    /**
     * Read from the addressPageType intent extra, which defaults to 0 when the extra is absent.
     */
    protected int addressPageType;
    AddressDataHelper dataHelper;
    MySimpleAdapter adapter;
    String logTag = getClass().getSimpleName();
    protected boolean hasRegion = false;
    /**
     * Paired with addressLoaded in isLoadedWithoutChange: that check is true only when the region
     * data has been loaded and no change has been recorded.
     */
    boolean addressChanged;
    boolean provinceValid = true;
    boolean autoCompleteEnabled = true;
    /**
     * This is the backing list handed to AutoCompleteAdapter in initContent, so replacing the
     * object instead of mutating it would leave the adapter pointing at the old list.
     */
    ArrayList<AutoCompleteAddress> autoCompleteAddresses = new ArrayList<>();
    /**
     * Overwritten by handleSearchResult with the key of each incoming search response. It is
     * compared against result titles to drop exact echoes of the typed text.
     */
    String searchKey = "";
    int flag;
    public int addressMode = 0;
    protected AddressLoader addressLoader;
    /**
     * Seeded from userAddress in initContent and later swapped for jdAddress's own AddressGlobal
     * in refreshSelectedRegion, so after a selection both fields refer to one object.
     */
    protected AddressGlobal addressGlobal2 = new AddressGlobal();
    /**
     * Shared with addressLoader, which is constructed with this same object, so the current ids
     * and cached area lists set here are on the object the loader holds.
     */
    protected JDAddress jdAddress = new JDAddress();
    /**
     * Set to true only through markAddressLoaded and cleared by resetAddressFields whenever the
     * cached area lists are wiped.
     */
    boolean addressLoaded = false;
    protected View userLayout;
    protected View positionView;
    LinearLayout saveLayout;
    JDAddressSelectView addressSelectView;
    private ScrollView scrollView;
    /**
     * A value of 0 makes addGuideImage return without adding an overlay; setGuideResId must run
     * first for the guide to appear.
     */
    private int guideResId = 0;
    private String guideName = "";
    private FrameLayout guideView;
    private ViewGroup guideParent;
    JDAddressSelectView.AddressHelper addressHelper = new AddressHelperImpl(this);
    JDAddressSelectView.OnAddressLoadCompletedListener addressLoadListener;
    /**
     * Computed on window focus as the visible frame's top plus the title bar height; it stays 0
     * until the first focus gain.
     */
    private int titleOffset = 0;
    private AddressCallback helperListener = new AddressCallbackImpl(this);
    public int mode;
    protected TextView titleView;
    protected TextView titleTightView;
    protected boolean showLocation;
    protected CoordinateToRegion coordinateRegion;
    protected String regionText;
    protected AddressParams userAddressParameter;
    SearchResultListener searchCallback = new SearchResultHandler(this);
    AddressLoader.AddressLoadListener loaderListener = new AddressLoadHandler(this);
    public EditText receiverNameEdit;
    public EditText receiverMobileEdit;
    protected JDResizeRelativeLayout resizeLayout;
    ResizeListener resizeListener = new KeyboardResizeHandler(this);
    /**
     * Supplies the province, city, area and town ids and names that searchAddress attaches to each
     * autocomplete query.
     */
    UserAddressBase userAddress2 = new UserAddressBase();
    TextWatcher textWatcher = new RegionTextWatcher(this);
    View.OnTouchListener touchListener = new ReceiverTouchListener(this);
    boolean locationPending = false;

    /**
     * Declares no methods; AddressCallbackImpl is instantiated against it for helperListener.
     */
    public interface AddressCallback {
    }

    public interface AddressInfoListener {
        /**
         * Receives a success flag together with the loaded address data.
         */
        void onAddressInfoLoaded(boolean z, AddressAllInfo addressAllInfo);
    }

    public interface SearchResultListener {
        /**
         * Receives a success flag together with the search payload; handleSearchResult does the
         * filtering on that payload.
         */
        void onSearchResult(boolean z, AddressSearchAllData addressSearchAllData);
    }

    public abstract void initData();

    public abstract void onAddressCleared();

    public abstract void onEditModeChanged();

    public abstract void onLocationPickerLaunched();

    public abstract void onReceiverInputChanged();

    public abstract void onResumeAddress();

    public abstract void onSaveAddress();

    public abstract void pushAddressToGlobal();

    public abstract void setAddressGlobal(AddressGlobal addressGlobal);

    public abstract void setDefaultLayout(RelativeLayout relativeLayout);

    /**
     * Per-field watcher; resId selects which of the two receiver fields the callback belongs to,
     * and any other id is ignored.
     */
    final class ReceiverInputWatcher implements TextWatcher {
        private int resId;

        public ReceiverInputWatcher(int i) {
            this.resId = i;
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            switch (this.resId) {
                // For the mobile field, the change hook fires on every edit, including when the
                // field is cleared, while the input check runs only on non-empty text with check
                // type 2.
                case R.id.order_receiver_mobile_content:
                    NewAddressBaseActivity.this.onReceiverInputChanged();
                    if (!TextUtils.isEmpty(charSequence)) {
                        PhoneInputHelper.checkInput(NewAddressBaseActivity.this, NewAddressBaseActivity.this.receiverMobileEdit, charSequence, 2);
                        return;
                    }
                    return;
                // For the name field the order is reversed: the input check (type 1) runs first,
                // and the change hook runs afterwards on every edit.
                case R.id.order_receiver_name_content:
                    // Names of 20 or more characters are checked
                    if (!TextUtils.isEmpty(charSequence) && charSequence.length() >= 20) {
                        PhoneInputHelper.checkInput(NewAddressBaseActivity.this, NewAddressBaseActivity.this.receiverNameEdit, charSequence, 1);
                    }
                    NewAddressBaseActivity.this.onReceiverInputChanged();
                    return;
                default:
                    return;
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The steps depend on each other: the layout must be inflated before initViews can find
        // views, initViews must run before initEvent attaches listeners to them, and handleIntent
        // must run before initContent, which reads showLocation.
        super.onCreate(bundle);
        setContentView(R.layout.modify_order_addr_new);
        handleIntent();
        initViews();
        initEvent();
        initContent();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // With no intent, showLocation stays false, addressPageType stays 0 and
        // userAddressParameter stays null.
        if (intent != null) {
            this.showLocation = intent.getBooleanExtra("show_location", false);
            this.addressPageType = intent.getIntExtra("addressPageType", 0);
            this.userAddressParameter = (AddressParams) intent.getSerializableExtra("userAddressParameter");
        }
    }

    private void initViews() {
        this.submitButton = (Button) findViewById(R.id.comfirm_addr);
        this.receiverNameEdit = (EditText) findViewById(R.id.order_receiver_name_content);
        this.receiverMobileEdit = (EditText) findViewById(R.id.order_receiver_mobile_content);
        this.titleView = (TextView) findViewById(R.id.titleText);
        this.titleTightView = (TextView) findViewById(R.id.common_title_tight_textView);
        this.regionView = (TextView) findViewById(R.id.order_receiver_region_content);
        this.addressEdit = (JDClearEditText) findViewById(R.id.customer_addr_content);
        this.autoCompleteList = (ReceiptListView) findViewById(R.id.customer_addr_autocomplete_list);
        // Gives the autocomplete list the same scroll container that is stored in scrollView
        // below.
        this.autoCompleteList.setScrollView((ScrollView) findViewById(R.id.common_addr_scrollview));
        this.defaultLayout = (RelativeLayout) findViewById(R.id.order_receiver_default_layout);
        this.defaultEmptyView = findViewById(R.id.order_receiver_default_layout_empty);
        this.defaultCheckBox = (CheckBox) findViewById(R.id.checkbox_order_receiver_defalut);
        this.contactsView = findViewById(R.id.common_addr_contacts);
        this.positionView = findViewById(R.id.common_addr_position);
        this.userLayout = findViewById(R.id.common_addr_user_layout);
        this.userOtherView = findViewById(R.id.common_addr_user_other);
        this.scrollView = (ScrollView) findViewById(R.id.common_addr_scrollview);
        this.saveLayout = (LinearLayout) findViewById(R.id.layout_address_save);
        // Lets the subclass configure the default-address row as soon as it has been found.
        setDefaultLayout(this.defaultLayout);
    }

    private void initEvent() {
        this.contactsView.setOnClickListener(new ContactsClickListener(this));
        this.regionView.setOnClickListener(new RegionClickListener(this));
        this.positionView.setOnClickListener(new PositionClickListener(this));
        this.receiverNameEdit.setOnTouchListener(this.touchListener);
        this.receiverMobileEdit.setOnTouchListener(this.touchListener);
        this.regionView.addTextChangedListener(this.textWatcher);
        // InitRunnable is handed to post with a 500 ms delay rather than run during onCreate.
        post(new InitRunnable(this), 500);
        ImageView imageView = (ImageView) findViewById(R.id.title_back);
        // 0 is View.VISIBLE, so the back arrow is always shown on this screen.
        imageView.setVisibility(0);
        imageView.setOnClickListener(new BackClickListener(this));
        this.resizeLayout = (JDResizeRelativeLayout) findViewById(R.id.jdresize_layout);
        this.resizeLayout.setOnResizeListener(this.resizeListener);
        this.receiverNameEdit.addTextChangedListener(new ReceiverInputWatcher(R.id.order_receiver_name_content));
        this.receiverMobileEdit.addTextChangedListener(new ReceiverInputWatcher(R.id.order_receiver_mobile_content));
        // Installs the save handler into the inherited listener field; the base class decides when
        // it fires.
        this.listener = new SaveClickListener(this);
    }

    private void initContent() {
        // Copies ids and names from userAddress into addressGlobal2; the area name is taken from
        // getCountryName. It must finish before the loader is created so that jdAddress already
        // carries the address.
        if (this.userAddress != null && this.addressGlobal2 != null) {
            this.addressGlobal2.setId(this.userAddress.getId());
            this.addressGlobal2.setIdProvince(this.userAddress.getIdProvince());
            this.addressGlobal2.setIdCity(this.userAddress.getIdCity());
            this.addressGlobal2.setIdArea(this.userAddress.getIdArea());
            this.addressGlobal2.setIdTown(this.userAddress.getIdTown());
            this.addressGlobal2.setProvinceName(this.userAddress.getProvinceName());
            this.addressGlobal2.setCityName(this.userAddress.getCityName());
            this.addressGlobal2.setAreaName(this.userAddress.getCountryName());
            this.addressGlobal2.setTownName(this.userAddress.getTownName());
            this.jdAddress.setAddressGlobal(this.addressGlobal2);
        }
        this.addressLoader = new AddressLoader(getApplicationContext(), getHttpGroupaAsynPool(), this.jdAddress);
        // Region info is reloaded only when userAddress reports a wrong area or a missing town id.
        if (this.userAddress.isAreaWrong() || this.userAddress.getIsNoIdTown()) {
            loadRegionInfo();
        }
        if (this.contactsView != null) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.contactsView.findViewById(R.id.common_addr_select_image);
            setSelectText((TextView) this.contactsView.findViewById(R.id.common_addr_select_text), getString(R.string.fill_order_address_contacts));
            setImageResourceSafely(simpleDraweeView, R.drawable.address_contacts_select_icon);
        }
        if (this.positionView != null) {
            // The one-key position entry is shown only for mode 1 with the show_location extra
            // set; otherwise it is hidden with 8, View.GONE.
            if (this.mode == 1 && this.showLocation) {
                this.positionView.setVisibility(0);
                SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) this.positionView.findViewById(R.id.common_addr_select_image);
                setSelectText((TextView) this.positionView.findViewById(R.id.common_addr_select_text), getString(R.string.fill_order_onekey_position));
                setImageResourceSafely(simpleDraweeView2, R.drawable.address_position_icon);
                if (!CommonUtil.activityIsGuided(className)) {
                    String softwareVersionName = StatisticsReportUtil.getSoftwareVersionName();
                    // The location guide is only shown on 5.1 versions
                    boolean isGuideVersion = !TextUtils.isEmpty(softwareVersionName) && softwareVersionName.contains("5.1");
                    if (isGuideVersion) {
                        this.guideName = className;
                        setGuideResId(R.drawable.location_gui);
                        // 53 is Gravity.TOP | Gravity.RIGHT (48 + 5), anchoring the guide image to
                        // the top-right of the decor view.
                        addGuideImage((ViewGroup) getWindow().peekDecorView(), 53, getResources().getDimensionPixelOffset(R.dimen.fill_order__guide_image_margin));
                    }
                }
            } else {
                this.positionView.setVisibility(8);
            }
        }
        // Empty from/to arrays mean no automatic column binding takes place, so
        // AutoCompleteAdapter has to fill the rows itself.
        this.adapter = new AutoCompleteAdapter(this, this, this.autoCompleteAddresses, R.layout.item_address, new String[0], new int[0]);
        this.autoCompleteList.setAdapter(this.adapter);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; the result is set to -1000 before the default key handling
        // runs.
        if (i == 4) {
            setJDResult(-1000);
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (intent != null) {
            // The switch is on the result code, not the request code, and only 1000 is handled.
            // Any other code, a null intent or a region without an address leaves the form
            // unchanged.
            switch (i2) {
                case 1000:
                    this.coordinateRegion = (CoordinateToRegion) intent.getSerializableExtra(CoordinateToRegion.class.getSimpleName());
                    if (this.coordinateRegion != null && this.coordinateRegion.getAddress() != null) {
                        // All four levels are copied from the picker's AddressRegion into a fresh
                        // AddressGlobal, which then fills the region text, the detail field and
                        // the form's region ids.
                        AddressRegion address = this.coordinateRegion.getAddress();
                        AddressGlobal addressGlobal = new AddressGlobal();
                        addressGlobal.setIdProvince(address.getProvince().getId());
                        addressGlobal.setProvinceName(address.getProvince().getName());
                        addressGlobal.setIdCity(address.getCity().getId());
                        addressGlobal.setCityName(address.getCity().getName());
                        addressGlobal.setIdArea(address.getArea().getId());
                        addressGlobal.setAreaName(address.getArea().getName());
                        addressGlobal.setIdTown(address.getTown().getId());
                        addressGlobal.setTownName(address.getTown().getName());
                        addressGlobal.setAddressDetail(address.getAddressDetail());
                        setTextSafely(this.regionView, AddressJsonUtil.getRegionText(addressGlobal));
                        setTextSafely(this.addressEdit, address.getAddressDetail());
                        applyGlobal(addressGlobal);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Example: a visible frame with top 63 px and a title 144 px tall gives a titleOffset
            // of 207 px. Losing focus leaves the last value in place.
            this.titleOffset = rect.top + findViewById(R.id.fill_order_title).getHeight();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        switch (i) {
            // Request 1100 proceeds to requestLocation whatever the grant array holds;
            // requestLocation itself only checks whether the location providers are on.
            case 1100:
                requestLocation();
                return;
            default:
                return;
        }
    }

    private void requestLocation() {
        // When neither provider is enabled, LocationDisabledRunnable is posted instead of opening
        // the picker.
        if (!isLocationEnabled(this)) {
            post(new LocationDisabledRunnable(this));
            return;
        }
        Intent intent = new Intent(this, LocationPickerActivity.class);
        // Tells the picker which screen started it: 1 for EditOrderAddressActivityNew, 2 for
        // EditNewEasyBuyAddressActivity, 0 otherwise. The first matching check wins.
        int i = 0;
        if (this instanceof EditOrderAddressActivityNew) {
            i = 1;
        } else if (this instanceof EditNewEasyBuyAddressActivity) {
            i = 2;
        }
        intent.putExtra("new_Address_Activity_Type", i);
        // The picker is started with request code 1000, and onLocationPickerLaunched runs right
        // after the launch call.
        startActivityForResultNoException(intent, 1000);
        onLocationPickerLaunched();
    }

    /**
     * Returns true if either the gps or the network provider is enabled. A null context or a
     * SecurityException from the manager yields false.
     */
    private static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService("location");
            boolean isProviderEnabled = locationManager.isProviderEnabled("gps");
            boolean isProviderEnabled2 = locationManager.isProviderEnabled("network");
            if (isProviderEnabled) {
                return true;
            }
            return isProviderEnabled2;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Empty or null messages are dropped; anything else is handed to post as a
     * ShowMessageRunnable.
     */
    public final void showMessage(String str) {
        if (!TextUtils.isEmpty(str)) {
            post(new ShowMessageRunnable(this, str));
        }
    }

    public final void hideKeyboard() {
        View currentFocus;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // Does nothing unless the input method is active and some view holds focus. Focus is
        // cleared before the window token is used to hide the keyboard.
        if (inputMethodManager.isActive() && (currentFocus = getCurrentFocus()) != null) {
            currentFocus.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Static bridge to the private highlightMatch for helper classes; it returns null when either
     * string is empty.
     */
    static SpannableString getHighlightedText(NewAddressBaseActivity newAddressBaseActivity, String str, String str2) {
        return newAddressBaseActivity.highlightMatch(str, str2);
    }

    /**
     * Converts raw area entries into AddressBaseMode items with a string id and a name. A null
     * list gives an empty list, and null entries are skipped, so the output can be shorter than
     * the input.
     */
    static ArrayList toBaseModes(NewAddressBaseActivity newAddressBaseActivity, ArrayList arrayList) {
        ArrayList arrayList2;
        if (arrayList == null) {
            arrayList2 = new ArrayList<>();
        } else {
            arrayList2 = new ArrayList<>();
            for (AddressInfo.AddressAreas addressAreas : (ArrayList<AddressInfo.AddressAreas>) arrayList) {
                AddressBaseMode addressBaseMode = new AddressBaseMode();
                if (addressAreas != null) {
                    addressBaseMode.id = "" + addressAreas.getId();
                    addressBaseMode.name = addressAreas.getName();
                    arrayList2.add(addressBaseMode);
                }
            }
        }
        return arrayList2;
    }

    /**
     * Order matters: the change notice goes out and the cached area lists are wiped before
     * jdAddress's AddressGlobal is read and pushed into the form, the subclass and the region
     * view. Because setTextSafely skips empty strings, a missing global leaves the old region text
     * on screen.
     */
    static void refreshSelectedRegion(NewAddressBaseActivity activity) {
        activity.notifyAddressChanged();
        activity.resetAddressFields();
        if (activity.jdAddress != null) {
            activity.addressGlobal2 = activity.jdAddress.getAddressGlobal();
            activity.applyGlobal(activity.addressGlobal2);
            activity.setAddressGlobal(activity.addressGlobal2);
            JDAddress address = activity.jdAddress;
            String regionName;
            if (address != null && address.getAddressGlobal() != null) {
                AddressGlobal addressGlobal = address.getAddressGlobal();
                // Region text is the plain concatenation of the four level names with no
                // separator, for example "P" + "C" + "A" + "T" gives "PCAT".
                regionName = addressGlobal.getProvinceName() + addressGlobal.getCityName() + addressGlobal.getAreaName()
                        + addressGlobal.getTownName();
            } else {
                regionName = "";
            }
            activity.setTextSafely(activity.regionView, regionName);
        }
    }

    // Loads the areas of the next level: 2 provinces, 3 cities, 4 areas, 5 towns
    static void loadAddressLevel(NewAddressBaseActivity activity, int level, String str, AddressGlobal addressGlobal,
            JDAddressSelectView.OnAddressLoadCompletedListener listener) {
        // Level 2 requests provinces without any parent id. Levels 3 to 5 first store the parent
        // id (province, city or area) as current on jdAddress, which the loader also holds, and
        // then request that parent's children. Other levels only replace the AddressGlobal.
        activity.jdAddress.setAddressGlobal(addressGlobal);
        switch (level) {
            case 2:
                activity.addressLoader.loadProvinces(activity.loaderListener);
                break;
            case 3:
                activity.jdAddress.setCurrProvinceId(addressGlobal.getIdProvince());
                activity.addressLoader.loadCities(activity.loaderListener);
                break;
            case 4:
                activity.jdAddress.setCurrCityId(addressGlobal.getIdCity());
                activity.addressLoader.loadAreas(activity.loaderListener);
                break;
            case 5:
                activity.jdAddress.setCurrAreaId(addressGlobal.getIdArea());
                activity.addressLoader.loadTowns(activity.loaderListener);
                break;
            default:
                break;
        }
    }

    static void hideView(NewAddressBaseActivity activity, View view, int i) {
        // Always hides the view with 8, View.GONE, through the posted visibility helper.
        activity.setViewVisibility(view, 8);
    }

    static void handleSearchResult(NewAddressBaseActivity activity, AddressSearchAllData data) {
        if (data != null) {
            try {
                String requestId = data.getRequest_id();
                List addresses = data.getData();
                activity.searchKey = data.getKey();
                // Drops every result whose title exactly equals the search key. The index steps
                // back after each removal so the element that shifts into slot i is checked too.
                // Example: titles [A, key, key, B] become [A, B].
                for (int i = 0; i < addresses.size(); i++) {
                    String title = ((AutoCompleteAddress) addresses.get(i)).getTitle();
                    if (title.equals(activity.searchKey)) {
                        addresses.remove(i);
                        i--;
                        if (Log.D) {
                            Log.d(activity.logTag, "\u79fb\u9664\u91cd\u590d\u5730\u5740\uff1a" + title);
                        }
                    }
                }
                if (Log.D) {
                    Log.d(activity.logTag, "\u8054\u60f3\u5730\u5740\uff1asize = " + addresses.size());
                }
                // The filtered list and the request id are handed to SearchResultRunnable through
                // post. Any exception while filtering is swallowed and its stack trace printed
                // only in debug logging.
                activity.post(new SearchResultRunnable(activity, addresses, requestId));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    static void searchAddress(NewAddressBaseActivity activity, String str) {
        AddressSearch search = new AddressSearch();
        // The key is trimmed before sending, and the query is scoped to userAddress2's ids,
        // converted to strings, and its formatted names. Without a loader no search is issued and
        // no callback arrives.
        search.setKey(str.trim());
        if (activity.userAddress2 != null) {
            search.setProvinceId("" + activity.userAddress2.getIdProvince());
            search.setCityId("" + activity.userAddress2.getIdCity());
            search.setAreaId("" + activity.userAddress2.getIdArea());
            search.setRegion(search.formatText(activity.userAddress2.getProvinceName()),
                    search.formatText(activity.userAddress2.getCityName(), true),
                    search.formatText(activity.userAddress2.getCountryName(), true),
                    search.formatText(activity.userAddress2.getTownName(), true));
        }
        if (activity.addressLoader != null) {
            activity.addressLoader.search(search, activity.searchCallback);
        }
    }

    /**
     * Returns true for a null field, null text or zero-length text; whitespace-only text counts as
     * non-empty.
     */
    static boolean isTextEmpty(NewAddressBaseActivity activity, EditText editText) {
        boolean empty = true;
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null && text.length() != 0) {
                empty = false;
            }
        }
        return empty;
    }

    /**
     * Sets addressLoaded to true and returns true, whatever flag is passed.
     */
    static boolean markAddressLoaded(NewAddressBaseActivity activity, boolean z) {
        activity.addressLoaded = true;
        return true;
    }

    /**
     * Sets provinceValid to false and returns false.
     */
    static boolean clearProvinceValid(NewAddressBaseActivity activity, boolean z) {
        activity.provinceValid = false;
        return false;
    }

    /**
     * Sets autoCompleteEnabled to false and returns false.
     */
    static boolean clearAutoCompleteEnabled(NewAddressBaseActivity activity, boolean z) {
        activity.autoCompleteEnabled = false;
        return false;
    }

    static void postAddressEditUpdate(NewAddressBaseActivity activity, boolean z) {
        if (activity.addressEdit != null) {
            // Queues AddressEditRunnable with true only when the detail field exists.
            activity.post(new AddressEditRunnable(activity, true));
        }
    }

    static boolean isLoadedWithoutChange(NewAddressBaseActivity activity) {
        return !activity.addressChanged && activity.addressLoaded;
    }

    static void resetAddress(NewAddressBaseActivity activity) {
        activity.resetAddressFields();
    }

    static void loadRegion(NewAddressBaseActivity activity) {
        activity.loadRegionInfo();
    }

    static boolean hasLocationPermission(NewAddressBaseActivity activity) {
        // 0 is PackageManager.PERMISSION_GRANTED, so this is true only when fine location has been
        // granted.
        return ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    static void startLocation(NewAddressBaseActivity activity) {
        activity.requestLocation();
    }

    static void reportAutoCompleteShown(NewAddressBaseActivity activity) {
        String eventId = "";
        String pageId = "";
        // Event and page ids depend on the concrete screen and on mode 1 versus any other mode. A
        // screen that is neither subclass reports with empty ids.
        if (activity.getThisActivity() instanceof EditOrderAddressActivityNew) {
            eventId = activity.mode == 1 ? "NeworderAddrNew_ConnectAppear" : "NeworderAddrEdit_ConnectAppear";
            pageId = activity.mode == 1 ? "NeworderAddressNewAdd" : "NeworderAddressEdit";
        } else if (activity.getThisActivity() instanceof EditNewEasyBuyAddressActivity) {
            eventId = activity.mode == 1 ? "NewReceiver_AssociateAddressPopup" : "NeworderAddrEdit_AssociateAddressPopup";
            pageId = activity.mode == 1 ? "MyJDMyAccountMyAddressNewAdd" : "MyJDMyAccountMyAddressEdit";
        }
        JDMtaUtils.onClickWithPageId(activity, eventId, NewAddressBaseActivity.class.getSimpleName(), pageId);
    }

    static void showAutoCompleteList(NewAddressBaseActivity activity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.autoCompleteList.getLayoutParams();
        // The list height is a quarter of DPIUtil.getHeight(), for example 1920 >> 2 = 480. The
        // user block is hidden at the same time so the list takes its place.
        layoutParams.height = DPIUtil.getHeight() >> 2;
        activity.autoCompleteList.setLayoutParams(layoutParams);
        activity.autoCompleteList.setVisibility(0);
        activity.setViewVisibility(activity.userLayout, 8);
    }

    static void reportAutoCompleteClick(NewAddressBaseActivity activity) {
        String eventId = "";
        String pageId = "";
        if (activity.getThisActivity() instanceof EditOrderAddressActivityNew) {
            eventId = activity.mode == 1 ? "NeworderAddrNew_ConnectClick" : "NeworderAddrEdit_ConnectClick";
            pageId = activity.mode == 1 ? "NeworderAddressNewAdd" : "NeworderAddressEdit";
        } else if (activity.getThisActivity() instanceof EditNewEasyBuyAddressActivity) {
            eventId = activity.mode == 1 ? "NewReceiver_AssociateAddressClick" : "NeworderAddrEdit_AssociateAddressClick";
            pageId = activity.mode == 1 ? "MyJDMyAccountMyAddressNewAdd" : "MyJDMyAccountMyAddressEdit";
        }
        // Unlike the shown event, the click event names EditOrderAddressActivityNew as the page
        // class for both screens.
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), eventId, EditOrderAddressActivityNew.class.getSimpleName(),
                pageId);
    }

    static void postAddressChanged(NewAddressBaseActivity activity) {
        activity.notifyAddressChanged();
    }

    // Opens the location settings, falling back to the general settings
    static void openLocationSettings(NewAddressBaseActivity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Only ActivityNotFoundException triggers the
        // general-settings fallback; a failure there is just logged in debug builds.
        intent.setFlags(268435456);
        try {
            activity.startActivityInFrame(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction("android.settings.SETTINGS");
            try {
                activity.startActivityInFrame(intent);
            } catch (Exception e1) {
                if (Log.D) {
                    e1.printStackTrace();
                }
            }
        }
    }

    protected final void setTextSafely(TextView textView, String str) {
        // Null views and empty strings are ignored, so this cannot clear a field; non-empty text
        // is handed to post as a SetTextRunnable instead of being set inline.
        if (textView != null && !TextUtils.isEmpty(str)) {
            post(new SetTextRunnable(this, textView, str));
        }
    }

    @Override
    protected final void verify() {
        if (Log.D) {
            Log.d(this.logTag, " verification ");
        }
        // Verification work is posted only when the inherited submit button exists.
        if (this.submitButton != null) {
            post(new VerifyRunnable(this));
        }
    }

    @Override
    protected final void onFormReady() {
        this.receiverName = textOf(this.receiverNameEdit);
        this.mobile = textOf(this.receiverMobileEdit);
        // In addressMode 1 only the name and mobile are refreshed from the views; region, detail
        // and where keep their earlier values.
        if (this.addressMode != 1) {
            this.regionName = textOf(this.regionView);
            this.addressDetail = textOf(this.addressEdit);
            // where is the region text followed directly by the detail text, with null parts
            // treated as empty.
            this.where = emptyIfNull(this.regionName) + emptyIfNull(this.addressDetail);
        }
    }

    /**
     * Writes all four levels of a resolved region into getAddressGlobal(), then rebuilds
     * regionText and where from the names and the detail.
     */
    protected final void applyRegion(RealRegion realRegion) {
        int id = realRegion.getProvince().getId();
        String name = realRegion.getProvince().getName();
        int id2 = realRegion.getCity().getId();
        String name2 = realRegion.getCity().getName();
        int id3 = realRegion.getArea().getId();
        String name3 = realRegion.getArea().getName();
        int id4 = realRegion.getTown().getId();
        String name4 = realRegion.getTown().getName();
        getAddressGlobal().setIdProvince(id);
        getAddressGlobal().setIdCity(id2);
        getAddressGlobal().setIdArea(id3);
        getAddressGlobal().setIdTown(id4);
        getAddressGlobal().setProvinceName(name);
        getAddressGlobal().setCityName(name2);
        getAddressGlobal().setAreaName(name3);
        getAddressGlobal().setTownName(name4);
        this.addressDetail = realRegion.getAddressDetail();
        this.regionText = name + name2 + name3 + name4;
        this.where = this.regionText + this.addressDetail;
    }

    /**
     * Besides copying names and ids into the form, jdAddress is made to hold the given object
     * itself, so later edits to that object are seen through jdAddress. A null argument changes
     * nothing.
     */
    final void applyGlobal(AddressGlobal addressGlobal) {
        if (addressGlobal != null) {
            setRegionFields(addressGlobal);
            if (this.jdAddress != null) {
                this.jdAddress.setAddressGlobal(addressGlobal);
            }
        }
    }

    /**
     * Copies only the eight name and id fields; the address detail is not touched.
     */
    final void setRegionFields(AddressGlobal addressGlobal) {
        if (addressGlobal != null) {
            getAddressGlobal().setProvinceName(addressGlobal.getProvinceName());
            getAddressGlobal().setCityName(addressGlobal.getCityName());
            getAddressGlobal().setAreaName(addressGlobal.getAreaName());
            getAddressGlobal().setTownName(addressGlobal.getTownName());
            getAddressGlobal().setIdProvince(addressGlobal.getIdProvince());
            getAddressGlobal().setIdCity(addressGlobal.getIdCity());
            getAddressGlobal().setIdArea(addressGlobal.getIdArea());
            getAddressGlobal().setIdTown(addressGlobal.getIdTown());
        }
    }

    private void loadRegionInfo() {
        post(new LoadRegionRunnable(this));
    }

    /**
     * With no dataHelper the change is not announced at all.
     */
    private void notifyAddressChanged() {
        if (this.dataHelper != null) {
            post(new AddressChangedRunnable(this));
        }
    }

    /**
     * Copies the form's region ids, names and current addressDetail back into the AddressGlobal
     * held by jdAddress. Nothing happens if jdAddress or its global is null.
     */
    protected final void saveAddressFields() {
        if (this.jdAddress != null && this.jdAddress.getAddressGlobal() != null) {
            AddressGlobal addressGlobal = this.jdAddress.getAddressGlobal();
            addressGlobal.setProvinceName(getAddressGlobal().getProvinceName());
            addressGlobal.setCityName(getAddressGlobal().getCityName());
            addressGlobal.setAreaName(getAddressGlobal().getAreaName());
            addressGlobal.setTownName(getAddressGlobal().getTownName());
            addressGlobal.setIdProvince(getAddressGlobal().getIdProvince());
            addressGlobal.setIdCity(getAddressGlobal().getIdCity());
            addressGlobal.setIdArea(getAddressGlobal().getIdArea());
            addressGlobal.setIdTown(getAddressGlobal().getIdTown());
            addressGlobal.setAddressDetail(this.addressDetail);
            this.jdAddress.setAddressGlobal(addressGlobal);
        }
    }

    /**
     * Clears the four cached area lists and resets every current id to 0, and clears addressLoaded
     * so that isLoadedWithoutChange turns false until the data is loaded again.
     */
    private void resetAddressFields() {
        this.addressLoaded = false;
        if (this.jdAddress != null) {
            this.jdAddress.setCurrProviceAddressAreas(null);
            this.jdAddress.setCurrCityAddressAreas(null);
            this.jdAddress.setCurrAreaAddressAreas(null);
            this.jdAddress.setCurrTownsAddressAreas(null);
            this.jdAddress.setCurrProvinceId(0);
            this.jdAddress.setCurrCityId(0);
            this.jdAddress.setCurrAreaId(0);
            this.jdAddress.setCurrTownsId(0);
        }
    }

    protected final void setSelectText(TextView textView, String str) {
        if (textView != null && !TextUtils.isEmpty(str)) {
            post(new SetSelectTextRunnable(this, textView, str));
        }
    }

    private SpannableString highlightMatch(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(str);
        // Matching is case-insensitive and the key is trimmed, while the text is not. Example:
        // text "Main Street" with key " street " finds "street" at index 5 and colors characters 5
        // to 11. With no match, the unstyled text is returned.
        String trim = str2.toLowerCase().trim();
        int indexOf = str.toLowerCase().indexOf(trim);
        if (indexOf != -1) {
            try {
                // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text inserted right after the match
                // would take on the color.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F15353)), indexOf, indexOf + trim.length(), 34);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return spannableString;
    }

    private void setImageResourceSafely(ImageView imageView, int i) {
        if (imageView != null) {
            post(new SetImageRunnable(this, imageView, i));
        }
    }

    private void setViewVisibility(View view, int i) {
        if (view != null) {
            post(new SetVisibilityRunnable(this, view, i));
        }
    }

    public static String textOf(TextView textView) {
        // Returns an empty string for a null view or null text, never null.
        return textView == null ? "" : textView.getText() == null ? "" : textView.getText().toString();
    }

    public final View getAddressSelectView() {
        return this.addressSelectView;
    }

    public final void showViewDelayed(View view, boolean z, int i) {
        if (view != null) {
            // Always shows the view with true after a 1000 ms delay; nothing happens for a null
            // view.
            post(new ShowViewRunnable(this, view, true), 1000);
        }
    }

    private void addGuideImage(ViewGroup viewGroup, int i, int i2) {
        if (Log.D) {
            Log.d(this.logTag, "addGuideImage -->> ");
        }
        this.guideParent = viewGroup;
        if (Log.D) {
            Log.d(this.logTag, "view -->> " + this.guideParent);
        }
        // The overlay is built only when a parent exists, guideName is non-empty and guideResId is
        // non-zero.
        if (this.guideParent != null && !TextUtils.isEmpty(this.guideName)) {
            if (Log.D) {
                Log.d(this.logTag, "guideResourceId -->> " + this.guideResId);
            }
            if (this.guideResId == 0) {
                return;
            }
            this.guideView = new FrameLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            // 53 is Gravity.TOP | Gravity.RIGHT; the top margin comes from the i2 argument.
            layoutParams.gravity = 53;
            layoutParams.topMargin = i2;
            ImageView simpleDraweeView = new SimpleDraweeView(this);
            try {
                simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                simpleDraweeView.setImageResource(this.guideResId);
            } catch (Throwable th) {
                if (Log.E) {
                    th.printStackTrace();
                }
                // If the image cannot be set, the method returns before the screen is marked as
                // guided, so the guide can be tried again later.
                return;
            }
            this.guideView.addView(simpleDraweeView, layoutParams);
            this.guideView.setBackgroundColor(getResources().getColor(R.color.slide_prompt_bg));
            // Alpha 200 out of 255 leaves the background partly see-through.
            this.guideView.getBackground().setAlpha(200);
            // The screen is recorded as guided before the overlay is attached, so the guide is not
            // offered again once this line runs.
            CommonUtil.setIsGuided(this.guideName);
            this.guideView.setOnTouchListener(new GuideTouchListener(this));
            // -1 is MATCH_PARENT on both axes, so the overlay covers the whole parent and takes
            // its touches.
            this.guideParent.addView(this.guideView, new ViewGroup.LayoutParams(-1, -1));
            this.guideParent.invalidate();
        }
    }

    @Override
    public boolean removeGuideView() {
        // Returns false when no overlay exists or its parent is not shown. On success both
        // references are cleared, so a second call returns false.
        if (this.guideView == null || this.guideParent == null || !this.guideParent.isShown()) {
            return false;
        }
        this.guideParent.removeView(this.guideView);
        this.guideParent = null;
        this.guideView = null;
        return true;
    }

    @Override
    protected void setGuideResId(int i) {
        this.guideResId = i;
    }
}
