/*
 * Lets the user pick a delivery address, either from a list of saved addresses or by walking four
 * region levels (province, city, area, town) that the host AddressHelper loads one at a time. A
 * list click goes to handleItemClick, which writes the pick into the shared mSelected, clears the
 * levels below it and calls requestList for the next level. The helper answers through
 * AddressRequestHandler, which posts to the view's Handler and passes the list to a show*List
 * method or, while a preset address is restored, to handlePresetList. showList drives the one
 * ListView, its adapter, the tab colours and the indicator, and sets mCurrentTab, which later
 * clicks and back presses read. initData must come before any load, since every request is skipped
 * while mListener is null.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.TabIndicator;
import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 商品详情页用于选择收货地址的layout
 * 
 * @see AddressGlobal
 */
public class JDAddressSelectView extends RelativeLayout {

    /**
     * Used only by the debug log in onBackPressed.
     */
    static final String TAG = JDAddressSelectView.class.getSimpleName();

    private View mRootView;

    private View mMaskView;

    /**
     * Set by initData; while null, no level is requested and the click paths stop early.
     */
    AddressHelper mListener;

    JMAHelper mJMAHelper;

    TabIndicator mTabIndicator;

    ListView mListView;

    /**
     * Saved addresses backing the list while mCurrentTab is JDADDRESS; handleItemClick indexes it
     * by list position, so it must match the names the adapter shows.
     */
    ArrayList<AddressGlobal> mWhereList;

    /**
     * Each level list holds the last list loaded for its level and is indexed by list position on
     * a click; a tab click shows the stored list again without a new load.
     */
    ArrayList<AddressBaseMode> mProvinceList = null;

    ArrayList<AddressBaseMode> mCityList = null;

    ArrayList<AddressBaseMode> mAreaList = null;

    ArrayList<AddressBaseMode> mTownList = null;

    /**
     * Level of the list on screen, one of the JD* constants; showList sets it at its end and
     * resetSelection returns it to JDADDRESS.
     */
    public int mCurrentTab = JDADDRESS;

    /**
     * The address being built; an id of 0 means that level is unset, and setting a level clears
     * every level below it.
     */
    AddressGlobal mSelected;

    private View mTabBar;

    private View mClearView, mConfirmView;

    private TextView mProvinceTab, mCityTab, mAreaTab, mTownTab;

    private View mBackView, mTabContainer;

    AddressListAdapter mAdapter;

    /**
     * The values must stay consecutive: the empty-list branch of handlePresetList uses type - 1 as
     * the parent level.
     */
    private static final int JDADDRESS = 1, JDPROVINCE = 2, JDCITY = 3, JDAREA = 4, JDTOWN = 5;

    /**
     * One of the MODE_* values, given to initData.
     */
    int mMode;

    /**
     * MODE_NORMAL always requests the next level; the other modes ask the helper through
     * hasNextLevel, and MODE_NONE_CLASSIFY hides the tab bar and never stores a selection.
     */
    private static final int MODE_NONE_CLASSIFY = 3, MODE_CLASSIFY = 1, MODE_NORMAL = 2;

    /**
     * Set by release; pending load callbacks and TabRunnable check it before they touch the view.
     */
    boolean mReleased = false;

    long mLastClickTime = 0L;

    /**
     * True while showThreeAddress restores a given address, so load replies go to
     * handlePresetList; a click by the user or resetSelection sets it back to false.
     */
    boolean mPreset = false;

    Context mContext;

    /**
     * Created with the view, so posts run on the looper of the thread that built it.
     */
    Handler mHandler = new Handler();


    /**
     * Handles a click on the list item at the given position of the current tab.
     */
    static void handleItemClick(JDAddressSelectView view, int position) {
        // A pick by the user ends the restore of a preset address.
        view.mPreset = false;
        // The clicked level, taken before any branch runs; it is reported to the helper at the end
        // for every case, the default included.
        int tab = view.mCurrentTab;
        switch (view.mCurrentTab) {
            case JDADDRESS: {
                // Position indexes mWhereList, which backed the names shown on this tab.
                AddressGlobal global = view.mWhereList.get(position);
                // copyAddress does nothing for null, yet mSelected is still marked as a user
                // address.
                view.copyAddress(global);
                view.mSelected.setIsUserAddress(true);
                if (global != null) {
                    // In MODE_NORMAL a saved address is loaded again through the helper with the
                    // mask shown; the other modes store it at once.
                    if (view.mMode == MODE_NORMAL) {
                        if (view.mListener != null) {
                            view.showMask();
                            view.mListener.loadAddress(11, "", view.mSelected, view.mRequestCallback);
                        }
                        break;
                    }
                    view.saveSelection();
                }
                break;
            }
            case JDPROVINCE: {
                view.mSelected.setIsUserAddress(false);
                AddressBaseMode mode = view.mProvinceList.get(position);
                // parseId gives 0 for an id that is not numeric, which leaves the province looking
                // unset to updateTabs and indexOfId.
                view.mSelected.setIdProvince(parseId(mode));
                view.mSelected.setProvinceName(mode.getName());
                // Lower levels are cleared so that a city of the old province cannot survive the
                // change.
                view.mSelected.setIdCity(0);
                view.mSelected.setCityName("");
                view.mSelected.setIdArea(0);
                view.mSelected.setAreaName("");
                view.mSelected.setIdTown(0);
                view.mSelected.setTownName("");
                // Tabs show the new name at once, before the next level arrives.
                view.updateTabs();
                // Outside MODE_NORMAL the helper decides whether a city level follows; with no
                // helper nothing is loaded or stored.
                if (view.mMode != MODE_NORMAL) {
                    if (view.mListener == null) {
                        break;
                    }
                    // No further level means the pick is final: it is stored and nothing is
                    // requested.
                    if (!hasNextLevel(view, JDPROVINCE, mode)) {
                        view.saveSelection();
                        break;
                    }
                }
                // The entry's action keys the city load. In MODE_NORMAL the store happens later:
                // when the next reply is empty, handleEmptyList closes the view and saves the
                // selection.
                view.requestList(mode.getAction(), JDCITY);
                break;
            }
            case JDCITY: {
                view.mSelected.setIsUserAddress(false);
                AddressBaseMode mode = view.mCityList.get(position);
                // The area and town of the previous city are cleared, as at the province level.
                view.mSelected.setIdCity(parseId(mode));
                view.mSelected.setCityName(mode.getName());
                view.mSelected.setIdArea(0);
                view.mSelected.setAreaName("");
                view.mSelected.setIdTown(0);
                view.mSelected.setTownName("");
                view.updateTabs();
                if (view.mMode != MODE_NORMAL) {
                    if (view.mListener == null) {
                        break;
                    }
                    if (!hasNextLevel(view, JDCITY, mode)) {
                        view.saveSelection();
                        break;
                    }
                }
                // The city entry's action keys the area load.
                view.requestList(mode.getAction(), JDAREA);
                break;
            }
            case JDAREA: {
                view.mSelected.setIsUserAddress(false);
                AddressBaseMode mode = view.mAreaList.get(position);
                // Only the town is cleared below an area.
                view.mSelected.setIdArea(parseId(mode));
                view.mSelected.setAreaName(mode.getName());
                view.mSelected.setIdTown(0);
                view.mSelected.setTownName("");
                view.updateTabs();
                if (view.mMode != MODE_NORMAL) {
                    if (view.mListener == null) {
                        break;
                    }
                    if (!hasNextLevel(view, JDAREA, mode)) {
                        view.saveSelection();
                        break;
                    }
                }
                // The area entry's action keys the town load.
                view.requestList(mode.getAction(), JDTOWN);
                break;
            }
            case JDTOWN: {
                view.mSelected.setIsUserAddress(false);
                AddressBaseMode mode = view.mTownList.get(position);
                view.mSelected.setIdTown(parseId(mode));
                view.mSelected.setTownName(mode.getName());
                view.updateTabs();
                // In MODE_NORMAL a town pick still requests with type JDTOWN; an empty reply then
                // closes the view and stores the selection through handleEmptyList.
                if (view.mMode == MODE_NORMAL) {
                    view.requestList(mode.getAction(), JDTOWN);
                    break;
                }
                // The other modes store the town only when the helper reports no further level;
                // otherwise nothing more is requested.
                if (view.mListener != null && !hasNextLevel(view, JDTOWN, mode)) {
                    view.saveSelection();
                }
                break;
            }
            default:
                break;
        }
        // The helper hears of every click after any store or load has started.
        if (view.mListener != null) {
            view.mListener.onAddressSelected(tab, view.mSelected);
        }
    }

    /**
     * Whether the helper goes on from the picked entry of this level to the next one.
     */
    static boolean hasNextLevel(JDAddressSelectView view, int level, AddressBaseMode mode) {
        // Both answers must be true; when the first is false the second call is skipped. Callers
        // check mListener first, since it is not tested here.
        return view.mListener.onThirdAddressSelected(level, mode) && view.mListener.onThirdAddressHasNext(level, mode);
    }

    /**
     * Restores a preset selection level by level: selects the preset entry of the
     * loaded list and requests the next level, or shows the list when the preset
     * entry is not found. An empty list shows the parent level instead.
     */
    static void handlePresetList(JDAddressSelectView view, int type, ArrayList list) {
        // A non-empty reply is matched against the preset id of the same level.
        if (list != null && !list.isEmpty()) {
            switch (type) {
                case JDPROVINCE: {
                    // Ids are compared as strings, and a preset id of 0 always gives -1, so the
                    // list is shown for the user to choose.
                    int index = indexOfId(String.valueOf(view.mSelected.getIdProvince()), list);
                    // The preset province is not in the list: it and every lower level are cleared
                    // and the provinces are shown for a manual pick.
                    if (index == -1) {
                        view.mSelected.setIdProvince(0);
                        view.mSelected.setProvinceName("");
                        view.mSelected.setIdCity(0);
                        view.mSelected.setCityName("");
                        view.mSelected.setIdArea(0);
                        view.mSelected.setAreaName("");
                        view.mSelected.setIdTown(0);
                        view.mSelected.setTownName("");
                        view.showProvinceList(list);
                        break;
                    }
                    // Found: the name is taken from the list and the next level is requested
                    // without showing this one.
                    if (view.mListener != null) {
                        AddressBaseMode mode = (AddressBaseMode) list.get(index);
                        view.mSelected.setIdProvince(parseId(mode));
                        view.mSelected.setProvinceName(mode.getName());
                        // Stored here because showProvinceList, which normally stores the list, is
                        // skipped; a later tab click or empty-reply fallback shows it from this
                        // copy.
                        view.mProvinceList = new ArrayList<>(list);
                        view.requestList(mode.getAction(), JDCITY);
                    }
                    break;
                }
                case JDCITY: {
                    // Example: a preset with province only has city id 0, so after the province
                    // step the city list is shown with nothing highlighted.
                    int index = indexOfId(String.valueOf(view.mSelected.getIdCity()), list);
                    if (index == -1) {
                        view.mSelected.setIdCity(0);
                        view.mSelected.setCityName("");
                        view.mSelected.setIdArea(0);
                        view.mSelected.setAreaName("");
                        view.mSelected.setIdTown(0);
                        view.mSelected.setTownName("");
                        view.showCityList(list);
                        break;
                    }
                    if (view.mListener != null) {
                        AddressBaseMode mode = (AddressBaseMode) list.get(index);
                        view.mSelected.setIdCity(parseId(mode));
                        view.mSelected.setCityName(mode.getName());
                        // Kept for the empty-reply fallback and tab clicks, as at the province
                        // level.
                        view.mCityList = new ArrayList<>(list);
                        view.requestList(mode.getAction(), JDAREA);
                    }
                    break;
                }
                case JDAREA: {
                    int index = indexOfId(String.valueOf(view.mSelected.getIdArea()), list);
                    if (index == -1) {
                        view.mSelected.setIdArea(0);
                        view.mSelected.setAreaName("");
                        view.mSelected.setIdTown(0);
                        view.mSelected.setTownName("");
                        view.showAreaList(list);
                        break;
                    }
                    if (view.mListener != null) {
                        AddressBaseMode mode = (AddressBaseMode) list.get(index);
                        view.mSelected.setIdArea(parseId(mode));
                        view.mSelected.setAreaName(mode.getName());
                        // Kept for the empty-reply fallback and tab clicks, as at the province
                        // level.
                        view.mAreaList = new ArrayList<>(list);
                        view.requestList(mode.getAction(), JDTOWN);
                    }
                    break;
                }
                case JDTOWN: {
                    int index = indexOfId(String.valueOf(view.mSelected.getIdTown()), list);
                    if (index == -1) {
                        view.mSelected.setIdTown(0);
                        view.mSelected.setTownName("");
                        view.showTownList(list);
                        break;
                    }
                    if (view.mListener != null) {
                        AddressBaseMode mode = (AddressBaseMode) list.get(index);
                        view.mSelected.setIdTown(parseId(mode));
                        view.mSelected.setTownName(mode.getName());
                        // Town is the last level, so the restore ends by showing the town list
                        // with the preset town highlighted.
                        view.showTownList(list);
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            // An empty reply falls back to the parent level. Example: an empty area list (type 4)
            // lands on case JDCITY (3), clears area and town, and shows the stored city list
            // again. An empty province list (type 2) matches no case and shows nothing.
            switch (type - 1) {
                case JDPROVINCE:
                    view.mSelected.setIdCity(0);
                    view.mSelected.setCityName("");
                    view.mSelected.setIdArea(0);
                    view.mSelected.setAreaName("");
                    view.mSelected.setIdTown(0);
                    view.mSelected.setTownName("");
                    view.showProvinceList(null);
                    break;
                case JDCITY:
                    view.mSelected.setIdArea(0);
                    view.mSelected.setAreaName("");
                    view.mSelected.setIdTown(0);
                    view.mSelected.setTownName("");
                    view.showCityList(null);
                    break;
                case JDAREA:
                    view.mSelected.setIdTown(0);
                    view.mSelected.setTownName("");
                    view.showAreaList(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Closes the view when the loaded list is empty; returns whether it was empty.
     */
    static boolean handleEmptyList(JDAddressSelectView view, ArrayList list) {
        boolean empty;
        // Non-empty lists pass through untouched.
        if (list != null && !list.isEmpty()) {
            empty = false;
        } else {
            // Needs a non-null mListener; it is called only from the load callback.
            view.mListener.close();
            // An empty reply below the province level means the levels above are complete, so that
            // selection is saved. With no province chosen there is nothing to save yet.
            if (view.mSelected.getIdProvince() != 0) {
                view.saveSelection();
            }
            empty = true;
        }
        return empty;
    }

    /**
     * Inflates the layout into this view, finds the list, mask, tabs and bar buttons, and wires
     * their listeners; the list stays hidden until a show method fills it.
     */
    public JDAddressSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TabClickListener listener = new TabClickListener(this);
        mRootView = ImageUtil.inflate(R.layout.product_details_switch_address, this);
        mListView = (ListView) findViewById(R.id.address_listview);
        mMaskView = findViewById(R.id.item_address_mask_layout);
        View titleTab = findViewById(R.id.address_tab_bg);
        mTabIndicator = (TabIndicator) titleTab.findViewById(R.id.address_channel_tab_indicator);
        mTabIndicator.setWidthFixed(true);
        mTabBar = findViewById(R.id.address_bar);
        mClearView = mTabBar.findViewById(R.id.address_clear);
        // Hidden until showProvinceList finds a logged-in user with saved addresses.
        mClearView.setVisibility(View.GONE);
        mConfirmView = mTabBar.findViewById(R.id.address_confirm);
        // 省，市，县，镇
        mProvinceTab = (TextView) titleTab.findViewById(R.id.address_province);
        mCityTab = (TextView) titleTab.findViewById(R.id.address_city);
        mAreaTab = (TextView) titleTab.findViewById(R.id.address_area);
        mTownTab = (TextView) titleTab.findViewById(R.id.address_town);
        mProvinceTab.setOnClickListener(listener);
        mCityTab.setOnClickListener(listener);
        mAreaTab.setOnClickListener(listener);
        mTownTab.setOnClickListener(listener);

        mBackView = findViewById(R.id.address_channel_back);
        mTabContainer = titleTab;
        // Hidden until showList shows a region level.
        mTabContainer.setVisibility(View.GONE);
        mBackView.setOnClickListener(new BackClickListener(this));
        mClearView.setOnClickListener(new ClearClickListener(this));
        mConfirmView.setOnClickListener(new ConfirmClickListener(this));
        // Must follow the lookups above, as it uses the mask, list, tab container and back view.
        resetViews();
        mSelected = new AddressGlobal();
    }

    public JDAddressSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDAddressSelectView(Context context) {
        this(context, null, 0);
    }

    /**
     * Must run before any show method, since every load goes through the listener set here.
     */
    public final void initData(int mode, AddressHelper listener) {
        mMode = mode;
        mListener = listener;
        if (mMode == MODE_NONE_CLASSIFY) {
            mTabBar.setVisibility(GONE);
        } else {
            mTabBar.setVisibility(View.VISIBLE);
        }
    }

    public final void addJMAHelper(JMAHelper helper) {
        this.mJMAHelper = helper;
    }

    final void showMask() {
        if (mMaskView != null) {
            mMaskView.setVisibility(View.VISIBLE);
        }
    }

    final void hideMask() {
        if (mMaskView != null) {
            mMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * After this call the view must not be shown again: the list and tab fields are null.
     * mReleased makes pending load callbacks and tab runnables return without work.
     */
    public final void release() {
        mReleased = true;
        mListView = null;
        mAdapter = null;
        mRootView = null;
        mProvinceTab = null;
        mCityTab = null;
        mAreaTab = null;
        mTownTab = null;
        if (mProvinceList != null) {
            mProvinceList.clear();
        }
        if (mCityList != null) {
            mCityList.clear();
        }
        if (mAreaList != null) {
            mAreaList.clear();
        }
        if (mTownList != null) {
            mTownList.clear();
        }
        if (mWhereList != null) {
            mWhereList.clear();
        }
    }

    private void resetViews() {
        hideMask();
        mListView.setVisibility(View.INVISIBLE);
        mTabContainer.setVisibility(View.GONE);
        mBackView.setVisibility(View.GONE);
    }

    /**
     * Starts the pick from the saved addresses. All state is cleared first; the given id is kept
     * only for a user address, so showWhereList can highlight it. The type code passed depends on
     * the login state.
     */
    public final void showAddress(AddressGlobal address) {
        resetSelection();
        resetViews();
        if (address != null && address.getIsUserAddress()) {
            mSelected.setId(address.getId());
        }
        if (mListener != null) {			
            showMask();
            if (LoginUserBase.hasLogin()) {
                mListener.loadAddress(1, "", mSelected, mRequestCallback);
            } else {
                mListener.loadAddress(2, "", mSelected, mRequestCallback);
            }
        }
    }

    /**
     * Starts the pick at the provinces. With a preset province, mPreset routes each reply to
     * handlePresetList, which walks down the levels of the given address.
     */
    public final void showThreeAddress(AddressGlobal address) {
        resetSelection();
        resetViews();
        if (address != null && address.getIdProvince() != 0) {
            copyAddress(address);
            mPreset = true;
        }
        requestList("", JDPROVINCE);
    }

    /**
     * As showThreeAddress(address), with a line of explanation above the lists that opens its link
     * when tapped.
     */
    public final void showThreeAddress(AddressGlobal address, String explainMsg, String explainUrl) {
        // The explanation view is added once and reused; later calls replace its text and its
        // link.
        if (mExplainView == null) {
            mExplainView = new TextView(mContext);
            addView(mExplainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mExplainView.setText(explainMsg);
        mExplainView.setOnClickListener(new ExplainClickListener(this, explainUrl));
        showThreeAddress(address);
    }

    private TextView mExplainView;

    /**
     * Copies ids, names and the where text, but not the user-address flag; null input changes
     * nothing.
     */
    private void copyAddress(AddressGlobal address) {
        if (address != null) {
            mSelected.setId(address.getId());
            mSelected.setIdProvince(address.getIdProvince());
            mSelected.setIdCity(address.getIdCity());
            mSelected.setIdArea(address.getIdArea());
            mSelected.setIdTown(address.getIdTown());
            mSelected.setWhere(address.getWhere());
            mSelected.setProvinceName(address.getProvinceName());
            mSelected.setCityName(address.getCityName());
            mSelected.setAreaName(address.getAreaName());
            mSelected.setTownName(address.getTownName());
        }
    }

    /**
     * Names are left in place; updateTabs reads a name only when its id is not 0, so stale names
     * stay hidden.
     */
    private void resetSelection() {
        mPreset = false;
        mWhereList = null;
        mProvinceList = null;
        this.mCityList = null;
        this.mAreaList = null;
        mTownList = null;
        mCurrentTab = JDADDRESS;
        mSelected.setId(0);
        mSelected.setWhere("");
        mSelected.setIdProvince(0);
        mSelected.setIdCity(0);
        mSelected.setIdArea(0);
        mSelected.setIdTown(0);
    }

    /**
     * Restarts the region pick at the provinces, keeping the saved addresses, the mode, and the id
     * and where text of mSelected.
     */
    public final void reset() {
        mProvinceList = null;
        mCityList = null;
        mAreaList = null;
        mTownList = null;
        mSelected.setIdProvince(0);
        mSelected.setIdCity(0);
        mSelected.setIdArea(0);
        mSelected.setIdTown(0);
        requestList("", JDPROVINCE);
    }

    /**
     * One callback serves every request; it keeps a reference to this view.
     */
    OnAddressLoadCompletedListener mRequestCallback = new AddressRequestHandler(this);

    /**
     * cid is the action of the parent entry and is empty for the provinces; the mask stays until
     * the reply arrives, and nothing happens without a helper.
     */
    private void requestList(String cid, int type) {
        if (mListener != null) {
            showMask();
            mListener.loadAddress(type, cid, mSelected, mRequestCallback);
        }
    }

    /**
     * A null argument shows the stored list again, as a tab click does; with no names nothing is
     * shown.
     */
    protected final void showTownList(ArrayList<AddressBaseMode> townList) {
        if (townList != null) {
            mTownList = new ArrayList<AddressBaseMode>(townList);
        }
        String[] names = getNames(mTownList);
        if (names.length > 0) {
            showList(JDTOWN, names, indexOfId(String.valueOf(mSelected.getIdTown()), mTownList));
        }
    }

    /**
     * Same as showTownList, with an extra check for an empty stored list.
     */
    protected final void showAreaList(ArrayList<AddressBaseMode> areaList) {
        if (areaList != null) {
            mAreaList = new ArrayList<AddressBaseMode>(areaList);
        }
        if(mAreaList != null && !mAreaList.isEmpty()){
        	String[] names = getNames(mAreaList);
            if (names.length > 0) {
                showList(JDAREA, names, indexOfId(String.valueOf(mSelected.getIdArea()), mAreaList));
            }        	
        }        
    }

    protected final void showCityList(ArrayList<AddressBaseMode> cityList) {
        if (cityList != null) {
            mCityList = new ArrayList<AddressBaseMode>(cityList);
        }
        String[] names = getNames(mCityList);
        if (names.length > 0) {
            showList(JDCITY, names, indexOfId(String.valueOf(mSelected.getIdCity()), mCityList));
        }

    }
    /**
     * A null or empty argument keeps the stored list, which lets onBackPressed return to the saved
     * addresses without a load.
     */
    final void showWhereList(ArrayList<AddressGlobal> list) {
        if(list != null && !list.isEmpty()){
            this.mWhereList = new ArrayList<AddressGlobal>(list);
        }
        if(mWhereList != null && !mWhereList.isEmpty()){
            mClearView.setVisibility(View.GONE);
            // Saved addresses are matched by their numeric id; an id of 0 highlights nothing.
            int currentIndex  = indexOfAddressId(mSelected.getId(),mWhereList);
            String[] wheres = getWheres(mWhereList);
            showList(JDADDRESS, wheres, currentIndex);
        }
        
    }

    final void showProvinceList(ArrayList<AddressBaseMode> provinceList) {
        if (provinceList != null) {
            mProvinceList = new ArrayList<AddressBaseMode>(provinceList);
        }
        String[] names = getNames(mProvinceList);
        if (names.length > 0) {
        	// The clear button is offered only to a logged-in user who has saved addresses to go
        	// back to.
        	if(LoginUserBase.hasLogin()&& mWhereList!= null && !mWhereList.isEmpty()){
        		mClearView.setVisibility(View.VISIBLE);
        	}
            showList(JDPROVINCE, names, indexOfId(String.valueOf(mSelected.getIdProvince()), mProvinceList));
        }
    }

    /**
     * Returns null while the saved-address list is shown, since getTabView has no tab for
     * JDADDRESS.
     */
    final View getCurrentTab() {
        return getTabView(mCurrentTab);
    }

    private View getTabView(int which) {
        TextView tab = null;
        switch (which) {
            case JDPROVINCE:
                tab = mProvinceTab;
                break;
            case JDCITY:
                tab = mCityTab;
                break;
            case JDAREA:
                tab = mAreaTab;
                break;
            case JDTOWN:
                tab = mTownTab;
                break;
        }
        return tab;
    }

    /**
     * Each tab down the chain shows its level's name while that id is set; the first unset level
     * shows the placeholder text only if its list is loaded and not empty, and deeper tabs are
     * hidden. Example: province and city set, area 0, five areas loaded: province and city show
     * their names, area shows the placeholder, town is hidden. With no province and no list, the
     * tabs are left as they were.
     */
    final void updateTabs() {
        if (mSelected.getIdProvince() != 0) {
            mProvinceTab.setVisibility(View.VISIBLE);
            mProvinceTab.setText(mSelected.getProvinceName());
            if (mSelected.getIdCity() != 0) {
                mCityTab.setVisibility(View.VISIBLE);
                mCityTab.setText(mSelected.getCityName());
                if (mSelected.getIdArea() != 0) {
                    mAreaTab.setVisibility(View.VISIBLE);
                    mAreaTab.setText(mSelected.getAreaName());
                    if (mSelected.getIdTown() != 0) {
                        mTownTab.setVisibility(View.VISIBLE);
                        mTownTab.setText(mSelected.getTownName());
                    } else {
                        if (mTownList == null || mTownList.isEmpty()) {
                            mTownTab.setVisibility(View.GONE);
                        } else {
                            mTownTab.setVisibility(View.VISIBLE);
                            mTownTab.setText(R.string.address_select);
                        }
                    }
                } else {
                    if (mAreaList == null || mAreaList.isEmpty()) {
                        mAreaTab.setVisibility(View.GONE);
                        mTownTab.setVisibility(View.GONE);
                    } else {
                        mAreaTab.setVisibility(View.VISIBLE);
                        mAreaTab.setText(R.string.address_select);
                        mTownTab.setVisibility(View.GONE);
                    }
                }
            } else {
                if (mCityList == null || mCityList.isEmpty()) {
                    mCityTab.setVisibility(View.GONE);
                    mAreaTab.setVisibility(View.GONE);
                    mTownTab.setVisibility(View.GONE);
                } else {
                    mCityTab.setVisibility(View.VISIBLE);
                    mCityTab.setText(R.string.address_select);
                    mAreaTab.setVisibility(View.GONE);
                    mTownTab.setVisibility(View.GONE);
                }
            }
        } else {
            if (mProvinceList != null && !mProvinceList.isEmpty()) {
                mProvinceTab.setVisibility(View.VISIBLE);
                mProvinceTab.setText(R.string.address_select);
                mCityTab.setVisibility(View.GONE);
                mAreaTab.setVisibility(View.GONE);
                mTownTab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns an empty array for null or empty input, so callers test only the length.
     */
    private static String[] getNames(ArrayList<AddressBaseMode> list) {
        String[] array;
        if (list != null && !list.isEmpty()) {
            array = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i).getName();
            }
        } else {
            array = new String[0];

        }
        return array;
    }
    private static String[] getWheres(ArrayList<AddressGlobal> list) {
        String[] array;
        if (list != null && !list.isEmpty()) {
            array = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i).getWhere();
            }
        } else {
            array = new String[0];
        }
        return array;
    }

    /**
     * "0" and an empty id both mean no selection. Ids are compared as strings: a parsed id 12
     * becomes "12" and matches "12" but not "012".
     */
    private static int indexOfId(String id, ArrayList<AddressBaseMode> list) {
        if (!"0".equals(id) && !TextUtils.isEmpty(id) && list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (id.equals(list.get(i).getId())) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
    
    /**
     * An id of 0 means no saved address is selected.
     */
    private static int indexOfAddressId(long id, ArrayList<AddressGlobal> list) {
        if (0 != id && list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (id == list.get(i).getId()) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Shows a list and marks the current entry; current is -1 when nothing is highlighted.
     */
    private void showList(int which, String[] names, int current) {
        mListView.setVisibility(View.VISIBLE);
        // The saved-address list shows the back button instead of the level tabs.
        if (which == JDADDRESS) {
            mBackView.setVisibility(View.VISIBLE);
            mTabContainer.setVisibility(View.GONE);
        } else {
            mTabContainer.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
        }
        if (which != JDADDRESS) {
            mTabContainer.setVisibility(View.VISIBLE);
            TabRunnable runnable = null;
            // Both are read before mCurrentTab changes, so oldTab is the level shown before this
            // call.
            final View newTab = getTabView(which);
            final View oldTab = getCurrentTab();
            // The indicator moves 200 ms later and only when the level changes; TabRunnable skips
            // the move if the view is released by then.
            if (newTab != oldTab) {
                runnable = new TabRunnable(this, oldTab, newTab);
                mTabIndicator.postDelayed(runnable, 200L);
            }
            // oldTab is null when coming from the saved addresses.
            if (oldTab != null) {
                ((TextView) oldTab).setTextColor(mContext.getResources().getColor(R.color.address_default_text_color));
            }
            ((TextView) newTab).setTextColor(mContext.getResources().getColor
                    (R.color.address_default_selected_text_color));
            // Tabs are refreshed so the new level's tab is visible before the list appears.
            updateTabs();
        }
        // Set only after the tab work, which needed the previous value.
        mCurrentTab = which;
        // The adapter and the item click listener are created once, on the first show.
        if (mAdapter == null) {
            mAdapter = new AddressListAdapter(this);
            mListView.setOnItemClickListener(new ItemClickListener(this));
        }
        if (this.mCurrentTab == JDADDRESS) {
            mListView.setFooterDividersEnabled(false);
            mListView.setHeaderDividersEnabled(false);
            mListView.setDivider(mContext.getResources().getDrawable(R.drawable.address_height_line_bg));
            mListView.setDividerHeight(1);
        } else {
            mListView.setDivider(null);
            mListView.setDividerHeight(0);	
        }
        mAdapter.selectedIndex = current;
        mAdapter.names = names;
        mAdapter.notifyDataSetChanged();
        mListView.setAdapter(mAdapter);
        // With no highlighted entry the list scrolls to the top.
        mListView.setSelection(current == -1 ? 0 : current);
        mListView.postInvalidate();
    }

    /**
     * Returns true only when a region level goes back to the saved addresses; closing the view and
     * the default case return false.
     */
    public final boolean onBackPressed() {
        if (Log.D) {
            Log.i(TAG, "back =  mCurrent" + mCurrentTab);
        }
        switch (mCurrentTab) {
        case JDADDRESS:
            if (mListener != null) {
                mListener.close();
            }
            break;
        case JDPROVINCE:
        case JDCITY:
        case JDAREA:
        case JDTOWN:
            // Going back to the saved addresses needs MODE_CLASSIFY or MODE_NORMAL, a logged-in
            // user and a non-empty stored list; any other case closes the view.
            if ((mMode != MODE_CLASSIFY && mMode != MODE_NORMAL) || !LoginUserBase.hasLogin() || mWhereList == null || mWhereList.isEmpty()) {
                if (mListener != null) {
                    mListener.close();
                }
                break;
            }
            if (mWhereList != null && !mWhereList.isEmpty()) {
                showWhereList(null);
                return true;
            }
            if (mListener != null) {
                showMask();
                mListener.loadAddress(1, "", mSelected, mRequestCallback);
            }
            return true;
        default:
            break;
        }
        return false;
    }

    /**
     * Null entries and ids that are not integers give 0, the same value as an unset level.
     */
    private static int parseId(AddressBaseMode mode) {
        if (mode != null) {
            try {
                return Integer.parseInt(mode.getId());
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * MODE_NONE_CLASSIFY never stores. A region pick clears the id and where text, so the stored
     * address is not tied to a saved address.
     */
    final void saveSelection() {
        if (mMode != MODE_NONE_CLASSIFY) {
            if(!mSelected.getIsUserAddress()){
            	mSelected.setId(0);
                mSelected.setWhere("");
            }
            // A copy is stored, as mSelected changes with the next pick.
            AddressUtil.updateAddressGlobal(JDJSON.parseObject(JDJSON.toJSONString(mSelected), AddressGlobal.class));
        }
    }


    /**
     * The host of the view: it loads each level and hears of picks and of closing.
     */
    public interface AddressHelper {
        /**
         * type is a level constant for region loads; this class also passes other codes for the
         * saved addresses. action is the parent entry's action, empty for the provinces.
         */
        void loadAddress(int type, String action, AddressGlobal address, OnAddressLoadCompletedListener listener);

        void onAddressSelected(int level, AddressGlobal address);

        /**
         * Used only outside MODE_NORMAL, through hasNextLevel.
         */
        boolean onThirdAddressSelected(int level, AddressBaseMode address);

        boolean onThirdAddressHasNext(int level, AddressBaseMode address);

        void close();
    }

    /**
     * Answers a load: a region level of the given type, or the user's saved addresses.
     */
    public interface OnAddressLoadCompletedListener {
        /**
         * type should echo the requested level, since it picks the show method; list holds
         * AddressBaseMode entries.
         */
        void onThirdAddressLoadCompleted(boolean success, int type, ArrayList list);

        /**
         * list holds AddressGlobal entries; failure or an empty list falls back to the province
         * level.
         */
        void onFullAddressLoadCompleted(boolean success, ArrayList list);
    }

    /**
     * Reports the clicks on the close and "other address" controls.
     */
    public interface JMAHelper {
        /**
         * Optional; set through addJMAHelper and checked for null before each call.
         */
        void onCloseClick();

        void onSelectedOtherClick();
    }

    /**
     * Replies may come on any thread; each is posted to the view's Handler before it touches the
     * views.
     */
    static final class AddressRequestHandler implements OnAddressLoadCompletedListener {
        final JDAddressSelectView view;

        AddressRequestHandler(JDAddressSelectView view) {
            this.view = view;
        }

        @Override
        public void onThirdAddressLoadCompleted(final boolean success, final int type, final ArrayList list) {
            view.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The mask is hidden even when the reply is dropped.
                    view.hideMask();
                    // A failed load leaves the current list on screen unchanged.
                    if (view.mReleased || !success) {
                        return;
                    }
                    // The preset path runs before handleEmptyList, so an empty reply there falls
                    // back to the parent level instead of closing the view.
                    if (view.mPreset) {
                        handlePresetList(view, type, list);
                        return;
                    }
                    if (handleEmptyList(view, list)) {
                        return;
                    }
                    switch (type) {
                        case JDPROVINCE:
                            view.showProvinceList(list);
                            break;
                        case JDCITY:
                            view.showCityList(list);
                            break;
                        case JDAREA:
                            view.showAreaList(list);
                            break;
                        case JDTOWN:
                            view.showTownList(list);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void onFullAddressLoadCompleted(final boolean success, final ArrayList list) {
            view.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.hideMask();
                    if (view.mReleased) {
                        return;
                    }
                    // Without saved addresses the pick starts at the provinces.
                    if (success && list != null && !list.isEmpty()) {
                        view.showWhereList(list);
                    } else {
                        view.requestList("", JDPROVINCE);
                    }
                }
            });
        }
    }

    /**
     * showList sets names and selectedIndex before it notifies, so getCount and getView read the
     * latest values.
     */
    static final class AddressListAdapter extends BaseAdapter {
        final JDAddressSelectView view;
        String[] names = new String[0];
        int selectedIndex = -1;

        AddressListAdapter(JDAddressSelectView view) {
            this.view = view;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled TextViews are reused; other views are replaced by a new TextView.
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(view.mContext);
            item.setText(names[position]);
            // Only the entry at selectedIndex gets the selected colour; -1 colours none.
            item.setTextColor(view.mContext.getResources().getColor(position == selectedIndex
                    ? R.color.address_default_selected_text_color : R.color.address_default_text_color));
            return item;
        }
    }

    static final class ItemClickListener implements AdapterView.OnItemClickListener {
        final JDAddressSelectView view;

        ItemClickListener(JDAddressSelectView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
            handleItemClick(view, position);
        }
    }

    /**
     * A tab shows its level's list again, as it was loaded.
     */
    static final class TabClickListener implements OnClickListener {
        final JDAddressSelectView view;

        TabClickListener(JDAddressSelectView view) {
            this.view = view;
        }

        @Override
        public void onClick(View tab) {
            // Tabs are told apart by identity against the view's tab fields.
            if (tab == view.mProvinceTab) {
                view.showProvinceList(null);
            } else if (tab == view.mCityTab) {
                view.showCityList(null);
            } else if (tab == view.mAreaTab) {
                view.showAreaList(null);
            } else if (tab == view.mTownTab) {
                view.showTownList(null);
            }
        }
    }

    /**
     * Runs after the delay posted by showList.
     */
    static final class TabRunnable implements Runnable {
        final JDAddressSelectView view;
        final View oldTab;
        final View newTab;

        TabRunnable(JDAddressSelectView view, View oldTab, View newTab) {
            this.view = view;
            this.oldTab = oldTab;
            this.newTab = newTab;
        }

        @Override
        public void run() {
            if (!view.mReleased) {
                view.mTabIndicator.setCurrentTab(oldTab, newTab);
            }
        }
    }

    /**
     * From the saved addresses to another address: the pick restarts at the provinces.
     */
    static final class BackClickListener implements OnClickListener {
        final JDAddressSelectView view;

        BackClickListener(JDAddressSelectView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.mJMAHelper != null) {
                view.mJMAHelper.onSelectedOtherClick();
            }
            // reset keeps the saved addresses, so the clear button can still appear on the
            // province list.
            view.reset();
        }
    }

    /**
     * Drops the region pick and loads the provinces again.
     */
    static final class ClearClickListener implements OnClickListener {
        final JDAddressSelectView view;

        ClearClickListener(JDAddressSelectView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.reset();
        }
    }

    /**
     * Reports the click and closes the view; nothing is stored here, as only saveSelection stores
     * an address.
     */
    static final class ConfirmClickListener implements OnClickListener {
        final JDAddressSelectView view;

        ConfirmClickListener(JDAddressSelectView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.mJMAHelper != null) {
                view.mJMAHelper.onCloseClick();
            }
            if (view.mListener != null) {
                view.mListener.close();
            }
        }
    }

    static final class ExplainClickListener implements OnClickListener {
        final JDAddressSelectView view;
        final String url;

        ExplainClickListener(JDAddressSelectView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The new-task flag lets the link open when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.mContext.startActivity(intent);
        }
    }
}
