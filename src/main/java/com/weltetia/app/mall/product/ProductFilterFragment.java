/*
 * Drives a product-list filter panel: it reads the starting selections from the fragment arguments
 * and from SearchFilterModel, builds the checkbox, price and address widgets, and hands every
 * non-price filter to a ProductFilterAdapter. Single filters such as brand or address are edited
 * in a second page that openSecondPage places in a drawer, and that page reports back through
 * onResultBundle. submitFilter turns the current selections into keyed maps, price and pack-state
 * fields, packs them into an Intent and passes it to
 * ProductListActivity.refreshProductListByFilterData. It runs when confirm is pressed, or from
 * onHide when it was not, while reset clears every field and rebinds.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.filter.SearchFilterModel;
import com.weltetia.app.mall.searchRefactor.presentation.presenter.filter.FilterPresenter;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.adapter.ProductFilterAdapter;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListFilterLinearLayoutForListView;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.FilterBrand;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ArrayAccessUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.SDKUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 筛选页
 */
public class ProductFilterFragment extends ProductBaseFragment implements
		OnClickListener, OnItemClickListener {

	/** 筛选条件是否有改动 */
	public static boolean sFilterChanged = false;
	/**
	 * Static flag set to true whenever a price button or a price field is touched, and cleared in
	 * onShow; every instance shares it.
	 */
	public static boolean sFilterDirty = false;
	/**
	 * Source of truth for the delivery checkbox: clicks flip this field and updateJdDeliveryCheck
	 * copies it to jdDeliveryBox; onShow reloads it from the arguments.
	 */
	private boolean jdDelivery = false;

	/**
	 * Passed to the event calls made on clicks; empty until setPageTag is called.
	 */
	private String pageTag = "";
	/**
	 * Receives the id and name of the category selected in SearchFilterModel, and only when both
	 * are non-empty.
	 */
	private JSONObjectProxy searchParams = new JSONObjectProxy();

	/**
	 * Filter objects from SearchFilterModel; bindFilters and submitFilter both walk this list, and
	 * filters holds the same element objects, so selections the adapter makes on them are seen at
	 * submit.
	 */
	private ArrayList<SearchFilter> searchFilters = null;
	/**
	 * Set by the confirm button so that onHide does not submit a second time; onShow clears it.
	 */
	private boolean confirmClicked = false;
	String categoryId;
	/**
	 * Shows or hides the address row in initViews and gates refreshStockCheck.
	 */
	private boolean regionFilterEnabled;
	private boolean selfSupportFilter;
	/**
	 * The stock box is checked only when this equals "have"; null, "" or "no" all leave it
	 * unchecked.
	 */
	private String stock;
	private boolean payOnDelivery;
	private boolean onlyPromotion;
	private boolean allWorldShopping;
	private boolean onlyPhoneExclusive;
	/**
	 * Whether the chosen brand list is the alphabet-sorted one; set from request code 6 and in
	 * submitFilter, read by bindFilters when it restores brand selections.
	 */
	private boolean alphabetBrand = false;
	/**
	 * Filter name to the filter's full value string, for expressionKey filters with a selection.
	 */
	private HashMap<String, String> expressionKeyMap = new HashMap<String, String>();
	/**
	 * Filter name to the selected item orders joined by "||", e.g. "0||3"; bindFilters splits this
	 * back into [0, 3].
	 */
	private HashMap<String, String> expressionKeyIdMap = new HashMap<String, String>();
	/**
	 * Keyed by the filter's name id, whereas expandNameIdMap is keyed by the filter name;
	 * submitFilter and bindFilters depend on these two different keys.
	 */
	private HashMap<String, String> expandNameMap = new HashMap<String, String>();
	private HashMap<String, String> expandNameIdMap = new HashMap<String, String>();
	/**
	 * Both book maps are keyed by the filter's select key (starlevel, discount, package,
	 * publishers, media) rather than by its name.
	 */
	private HashMap<String, String> bookMediaMap = new HashMap<String, String>();
	private HashMap<String, String> bookMediaIdMap = new HashMap<String, String>();
	/**
	 * Price sent to the list: "0" for no price, "100" for a minimum only, "0-500" for a maximum
	 * only, "100-500" for both, or a preset entry from the price filter's value list.
	 */
	private String priceValue;
	/**
	 * Index 0 to 2 of the checked preset price button, or -1 when the price comes from the custom
	 * fields or is unset.
	 */
	private int priceId;
	private String packstate;
	/**
	 * Selected order of the packstate filter; -1 means no selection.
	 */
	private int packstateId = -1;
	private String sourceName;
	/**
	 * Never changed here; read from the arguments with 1 as the default and written back on
	 * submit.
	 */
	private int sortKey;
	/**
	 * Non-price filters given to the adapter; it is reused and cleared at the start of each
	 * bindFilters.
	 */
	private ArrayList<SearchFilter> filters;

	/**
	 * Host activity, cast in onActivityCreated; every event call and post goes through it.
	 */
	ProductListActivity activity;
	/** 筛选选项区 */
	ProductListFilterLinearLayoutForListView filterList;
	ProductFilterAdapter filterAdapter;
	/**
	 * Made visible, through a post, when bindFilters finds no non-price filters.
	 */
	TextView emptyText;
	/** 二级筛选菜单容器 */
	FrameLayout secondFilterMenu;
	/**
	 * This class only ever sets the divider to visible: it does so when the filter list is visible
	 * and the adapter has items.
	 */
	View listDivider;
	/**
	 * Looked up at the end of initViews, so showProgress and hideProgress need initViews to have
	 * run first.
	 */
	RelativeLayout loadingLayout;

	// 是否货到付款
	JDDrawableCheckBox payOnDeliveryBox;
	// 在京东有货
	JDDrawableCheckBox stockBox;

	// 只看降价品
	JDDrawableCheckBox promotionBox;

	// 全球购
	JDDrawableCheckBox worldShoppingBox;

	// 仅显示京东配送商品
	JDDrawableCheckBox jdDeliveryBox;

	// 手机专享优惠
	JDDrawableCheckBox phoneExclusiveBox;

	/**
	 * Hosts secondFilterMenu as its drawer.
	 */
	private JDDrawerLayout drawerLayout;

	// 确认／重置
	private Button confirmButton;
	private Button resetButton;

	// 当前选中的分类
	String selectedCategoryId;
	/**
	 * Copied from SearchFilterModel when the fragment is created.
	 */
	String selectedCategoryName;

	/**
	 * Digit strings for the custom price range; empty means that bound is not set.
	 */
	private String minPrice;
	private String maxPrice;

	/**
	 * A new holder is built, and its click listener set, each time initViews runs.
	 */
	AddressHolder addressHolder;
	/**
	 * Wraps the address row: clicking it opens the address second page, and updateAddress shows
	 * the address that was passed in.
	 */
	protected final class AddressHolder {
		View view;
		TextView addressText;

		AddressGlobal address;

		AddressHolder(View view) {
			this.view = view;
			this.addressText = (TextView) this.view
					.findViewById(R.id.product_filter_address_txt);

			// Opens the second page with no filter and no arrow layouts; only the row's text view
			// is passed as the subtitle.
			this.view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle data = new Bundle();
					// Request code 5 tells onResultBundle to reload the address.
					data.putInt("request_code", 5);
					openSecondPageWithoutArrows(null, addressText, null, null,
							data);
				}
			});
		}

		/**
		 * Keeps the address, then posts the text change to the UI thread; a null address leaves
		 * the text that was last shown.
		 */
		protected final void updateAddress(AddressGlobal address) {
			this.address = address;
			activity.post(new Runnable() {

				@Override
				public void run() {
					if (AddressHolder.this.address != null) {
						// Domestic address parts are joined with "-".
						addressText.setText(AddressHolder.this.address
								.getDomesticAddress("-", false));
					}// 暂不处理无地址情况
				}
			});
		}
	}

	// 价格
	LinearLayout priceSection;
	RadioGroup priceRadioGroup;
	LinearLayout userPriceSection;
	EditText minPriceEdit;
	EditText maxPriceEdit;
	/**
	 * Becomes true on the first price-button click or price-field touch. It limits the
	 * custom-price event to one per showing and makes submitFilter send the price-set event; only
	 * onShow clears it.
	 */
	boolean priceChanged = false;

	/** 当前打开的二级筛选页 */
	ProductBaseFragment currentSecondPage;

	@Override
	protected FilterPresenter createPresenter() {
		// This page keeps its filter state itself and runs without a presenter.
		return null;
	}

	/**
	 * No navigator is used; second pages are opened through the fragment manager instead.
	 */
	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	public void showProgress() {
		// Shows the loading overlay; hideLoadingLayout hides it again.
		loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		hideLoadingLayout();
	}

	/** 隐藏加载中布局 */
	private void hideLoadingLayout() {
		// Touches visibility only when the layout is not already GONE.
		if (loadingLayout.getVisibility() != View.GONE) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/** 打开不带箭头的二级筛选页 */
	private void openSecondPageWithoutArrows(SearchFilter filter,
			TextView textView, LinearLayout secondArrow,
			LinearLayout thirdArrow, Bundle data) {
		// The arrow parameters are ignored and null is passed for both, so the second page gets no
		// tab layouts.
		openSecondPage(filter, textView, null, null, data);
	}

	/** 价格区间按钮点击 */
	private void onPriceRadioClicked(JDDrawableRadioButton radioButton,
			SearchFilter filter, int order) {
		// Reads the checked state after the click has happened; the selected icon follows it.
		boolean checked = radioButton.isChecked();
		radioButton.setSelectedIconVisible(checked);
		// Only a checked button records its order on the price filter and empties the custom
		// fields, so that on submit the preset value takes the place of typed prices. The callers
		// set priceId afterwards.
		if (checked) {
			filter.setSelectedOrder(order);
			minPriceEdit.setText("");
			maxPriceEdit.setText("");
		}
		// Sent on every click, whether or not the button ended up checked.
		JDMtaUtils.sendCommonData(activity.getBaseContext(),
				"Searchfilter_PriceRange", "", "onClick", activity, "", "", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the container attaches the view.
		return inflater.inflate(R.layout.product_filter_activity, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a ProductListActivity, or this cast throws ClassCastException.
		activity = (ProductListActivity) getActivity();

		// Without arguments every field keeps its default, the price and brand state included.
		if (getArguments() != null) {
			categoryId = getArguments().getString("catelogyId");
			regionFilterEnabled = getArguments().getBoolean("regionIsTrue");
			selfSupportFilter = getArguments().getBoolean("selfIsTrue");
			stock = getArguments().getString("stock");
			payOnDelivery = getArguments().getBoolean("is_pay_on_delivery");
			onlyPromotion = getArguments().getBoolean("is_only_see_promotion");
			// This key ends in a space, and submitFilter writes the same spelling, so the two
			// strings must stay identical for the value to carry over.
			onlyPhoneExclusive = getArguments().getBoolean(
					"is_only_phone_exclusive ");
			allWorldShopping = getArguments().getBoolean(
					"is_allworld_shopping");
			alphabetBrand = getArguments().getBoolean(
					"is_alphabet_brand");
			jdDelivery = getArguments().getBoolean("is_jd_delivery");
			sortKey = getArguments().getInt("sortKey", 1);

			// Each map is replaced only when its argument exists; if it does not, the empty map
			// from the field initializer is kept.
			if (getArguments().getSerializable("expressionKeyMap") != null) {
				expressionKeyMap = (HashMap<String, String>) getArguments()
						.getSerializable("expressionKeyMap");
			}
			if (getArguments().getSerializable("expandNameMap") != null) {
				expandNameMap = (HashMap<String, String>) getArguments()
						.getSerializable("expandNameMap");
			}
			if (getArguments().getSerializable("expressionKeyIdMap") != null) {
				expressionKeyIdMap = (HashMap<String, String>) getArguments()
						.getSerializable("expressionKeyIdMap");
			}
			if (getArguments().getSerializable("expandNameIdMap") != null) {
				expandNameIdMap = (HashMap<String, String>) getArguments()
						.getSerializable("expandNameIdMap");
			}
			if (getArguments().getSerializable("bookMediaMap") != null) {
				bookMediaMap = (HashMap<String, String>) getArguments()
						.getSerializable("bookMediaMap");
			}
			if (getArguments().getSerializable("bookMediaIdMap") != null) {
				bookMediaIdMap = (HashMap<String, String>) getArguments()
						.getSerializable("bookMediaIdMap");
			}

			selectedCategoryId = SearchFilterModel.getInstance().getSelectedCategoryId();
			selectedCategoryName = SearchFilterModel.getInstance().getSelectedCategoryName();
			// The category goes into searchParams only when both its id and its name are present.
			if (!TextUtils.isEmpty(selectedCategoryId)
					&& !TextUtils.isEmpty(selectedCategoryName)) {
				try {
					if (searchParams == null) {
						searchParams = new JSONObjectProxy();
					}
					searchParams.put("id", selectedCategoryId);
					searchParams.putOpt("name", selectedCategoryName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Filter objects shared with SearchFilterModel; bindFilters and submitFilter read and
			// change their selections in place.
			searchFilters = SearchFilterModel.getInstance().getFilters();
			// With no stored priceId this defaults to -1, so no preset button is restored.
			// Bundle.getInt returns 0 for a missing packstateId.
			priceId = getArguments().getInt("priceId", -1);
			priceValue = getArguments().getString("price");
			packstate = getArguments().getString("packstate");
			// The raw "true" or "false" is turned into the localized yes or no string; any other
			// value is kept as it is.
			if ("true".equals(packstate)) {
				packstate = getString(R.string.yes);
			} else if ("false".equals(packstate)) {
				packstate = getString(R.string.no);
			}
			packstateId = getArguments().getInt("packstateId");
			sourceName = getArguments().getString("name");
		}

		// Views are looked up only after the arguments are read, because initViews and bindFilters
		// use both.
		emptyText = (TextView) getView().findViewById(
				R.id.category_last_list_nodata);
		confirmButton = (Button) getView().findViewById(
				R.id.filter_bottom_confirm);
		confirmButton.setOnClickListener(this);
		resetButton = (Button) getView().findViewById(R.id.filter_bottom_reset);
		resetButton.setOnClickListener(this);

		listDivider = getView().findViewById(R.id.category_last_list_line1);
		filterList = (ProductListFilterLinearLayoutForListView) getView()
				.findViewById(R.id.category_last_list);

		// initViews must run before bindFilters, which needs the price section, radio group and
		// loading layout it looks up.
		initViews();
		bindFilters();

		// Posted so that the overlay is hidden after the work now queued on the UI thread has run.
		activity.post(new Runnable() {

			@Override
			public void run() {
				hideLoadingLayout();
			}

		});

	}

	@Override
	public final void onHide() {
		// Leaving the panel without pressing confirm still submits, so the list reflects whatever
		// was chosen.
		if (!confirmClicked) {
			submitFilter();
		}
		return;
	}

	@Override
	public final void onShow() {
		super.onShow();
		// 刷新“仅显示京东配送商品”状态
		jdDelivery = getArguments().getBoolean("is_jd_delivery");
		updateJdDeliveryCheck();

		// Per-showing flags start over, so the confirm check, the dirty flag and the single price
		// event apply again.
		confirmClicked = false;
		sFilterDirty = false;
		priceChanged = false;
		// 刷新地址
		if (this.addressHolder != null) {
			// Shows the current global address each time the panel is shown.
			this.addressHolder.updateAddress(AddressUtil.getAddressGlobal());
		}

	}

	/**
	 * 刷新筛选项页
	 */
	public final void refresh() {
		// Looks the views up again and rebuilds the adapter from searchFilters; it does not read
		// the arguments again.
		initViews();
		bindFilters();
	}

	/**
	 * Runs on create and on every refresh, so it replaces each click listener and the address
	 * holder each time, then copies the option fields into the checkboxes.
	 */
	private void initViews() {
		priceSection = (LinearLayout) getView().findViewById(
				R.id.filter_price_section);
		priceRadioGroup = (RadioGroup) getView().findViewById(
				R.id.price_radio_group);
		userPriceSection = (LinearLayout) getView().findViewById(
				R.id.filter_price_section_user_write);

		this.addressHolder = new AddressHolder(getView().findViewById(
				R.id.product_fiter_3_address));
		if (this.regionFilterEnabled) {
			addressHolder.view.setVisibility(View.VISIBLE);
		} else {
			addressHolder.view.setVisibility(View.GONE);
		}

		// Both option rows use the same three child ids, so each lookup is scoped to its row
		// container.
		LinearLayout optionContainerFirstLine = (LinearLayout) getView()
				.findViewById(R.id.filter_option_container_first_line);
		jdDeliveryBox = (JDDrawableCheckBox) optionContainerFirstLine
				.findViewById(R.id.product_filter_checkable_item_line_first);
		jdDeliveryBox.setText(R.string.filter_jddistribute);
		jdDeliveryBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event name depends on the box state read inside the listener. The field is
				// then flipped and copied back into the box, so the field, not the box, decides
				// the final state.
				if (!jdDeliveryBox.isChecked()) {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"SearchfilterpageDelivery_SelectAll", "", "onClick",
							activity, "", pageTag, "");
				} else {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"SearchfilterpageDelivery_UnselectAll", "", "onClick",
							activity, "", pageTag, "");
				}
				
				jdDelivery = !jdDelivery;
				updateJdDeliveryCheck();

			}
		});

		payOnDeliveryBox = (JDDrawableCheckBox) optionContainerFirstLine
				.findViewById(R.id.product_filter_checkable_item_line_second);
		payOnDeliveryBox.setText(R.string.filter_payondelivery);
		payOnDeliveryBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the same event ids as the delivery box.
				if (!payOnDeliveryBox.isChecked()) {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"SearchfilterpageDelivery_SelectAll", "", "onClick",
							activity, "", pageTag, "");
				} else {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"SearchfilterpageDelivery_UnselectAll", "", "onClick",
							activity, "", pageTag, "");
				}
				
				payOnDelivery = !payOnDelivery;
				updatePayOnDeliveryCheck();

			}

		});

		phoneExclusiveBox = (JDDrawableCheckBox) optionContainerFirstLine
				.findViewById(R.id.product_filter_checkable_item_line_third);
		phoneExclusiveBox.setText(R.string.filter_phonepreferential);
		phoneExclusiveBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adds an extra key with "1" or "0" to the event, chosen by the box state.
				if (!phoneExclusiveBox.isChecked()) {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"Searchfilter_UseMobileOnlyPrice", "", "onClick",
							activity, "", pageTag, "",
							"searchPageUsedZharuan", "1");
				} else {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"Searchfilter_UseMobileOnlyPrice", "", "onClick",
							activity, "", pageTag, "",
							"searchPageUsedZharuan", "0");
				}
				
				onlyPhoneExclusive = !onlyPhoneExclusive;
				updatePhoneExclusiveCheck();

			}
		});

		LinearLayout optionContainerSecondLine = (LinearLayout) getView()
				.findViewById(R.id.filter_option_container_second_line);
		stockBox = (JDDrawableCheckBox) optionContainerSecondLine
				.findViewById(R.id.product_filter_checkable_item_line_first);
		stockBox.setText(R.string.filter_ishave);
		stockBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An event is sent only when the box read unchecked; unchecking sends nothing.
				if (!stockBox.isChecked()) {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"Searchfilter_Stock", "", "onClick", activity,
							pageTag, "", "");
				}
				
				// Toggles between "have" and "no"; a null or empty stock becomes "have".
				stock = "have".equals(stock) ? "no" : "have";
				updateStockCheck();
			}
		});

		worldShoppingBox = (JDDrawableCheckBox) optionContainerSecondLine
				.findViewById(R.id.product_filter_checkable_item_line_third);
		worldShoppingBox.setText(R.string.filter_allWorldShopping);
		worldShoppingBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!worldShoppingBox.isChecked()) {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"Searchfilter_AllWorldShopping", "", "onClick",
							activity, pageTag, "", "");
				}
				
				allWorldShopping = !allWorldShopping;
				updateWorldShoppingCheck();
			}
		});

		// Promotion uses the row's second id and world shopping the third, so the on-screen order
		// follows the ids, not the order of this code.
		promotionBox = (JDDrawableCheckBox) optionContainerSecondLine
				.findViewById(R.id.product_filter_checkable_item_line_second);
		promotionBox.setText(R.string.filter_ispromotion);
		promotionBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!promotionBox.isChecked()) {
					JDMtaUtils.sendCommonData(activity.getBaseContext(),
							"Searchfilter_Promotion", "", "onClick", activity,
							pageTag, "", "");
				}
				
				onlyPromotion = !onlyPromotion;
				updatePromotionCheck();
			}
		});

		// Copies every option field into its box after the listeners are wired.
		updatePayOnDeliveryCheck();
		updateStockCheck();
		updateJdDeliveryCheck();
		updatePromotionCheck();
		updatePhoneExclusiveCheck();
		updateWorldShoppingCheck();

		drawerLayout = (JDDrawerLayout) getView().findViewById(
				R.id.filter_drawer_layout);
		// The drawer opens and closes only through toggleDrawer and onBackPressed, never by swiping.
		drawerLayout.setDrawerLockMode(JDDrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 禁止抽屉自己滑动
		// However the drawer closes, the open second page gets its onBackPressed and the reference
		// is dropped.
		drawerLayout.setDrawerListener(new JDDrawerLayout.SimpleDrawerListener() {
			// 抽屉被其他方式（比如返回键）关闭时，交给二级页处理

			@Override
			public void onDrawerClosed(View drawerView) {
				if (currentSecondPage != null) {
					currentSecondPage.onBackPressed();
					currentSecondPage = null;
				}
			}
		});

		secondFilterMenu = (FrameLayout) getView().findViewById(
				R.id.second_filter_menu);
		// Returning true consumes touches on the container that its children leave, so they never
		// reach the panel underneath.
		secondFilterMenu.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 拦截掉第二级菜单的操作
				return true;
			}
		});

		// 设置二级菜单宽度
		secondFilterMenu.post(new Runnable() {

			@Override
			public void run() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secondFilterMenu
						.getLayoutParams();
				params.width = (int) (DPIUtil.getWidth() * 0.86);
				secondFilterMenu.requestLayout();
			}
		});

		loadingLayout = (RelativeLayout) getView().findViewById(
				R.id.loading_layout);
	}

	/**
	 * Builds a two-line label "price\nN%的选择", where N is the rate times 100, truncated: rate
	 * "0.25" gives 25. The first line is 13sp and the rest 9sp. An empty rate leaves the button
	 * text as it was, and a rate Double.parseDouble can't read throws NumberFormatException.
	 */
	private void setPriceButtonText(String price, String rate,
			JDDrawableRadioButton radioButton) {
		if (!TextUtils.isEmpty(rate)) {
			String priceRadioGroupDes = price + "\n"
					+ (int) (Double.parseDouble(rate) * 100) + "%的选择";
			SpannableString ss = new SpannableString(priceRadioGroupDes);

			// The newline is always there, since it was added above; the smaller span starts at
			// the newline and runs to the end.
			int pos = priceRadioGroupDes.indexOf("\n");
			if (pos != -1) {
				AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
						DPIUtil.sp2px(getContext(), 13));
				ss.setSpan(sizeSpan, 0, pos,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				AbsoluteSizeSpan sizeSpanPercent = new AbsoluteSizeSpan(
						DPIUtil.sp2px(getContext(), 9));
				ss.setSpan(sizeSpanPercent, pos,
						priceRadioGroupDes.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			radioButton.setText(ss);
		}
	}

	/**
	 * Rebuilds the filter list and the adapter from searchFilters. The price filter is routed to
	 * the price section, and every other filter has its selections restored from the id maps.
	 */
	private void bindFilters() {
		if (filters != null) {
			// The old adapter holds this same list, so clearing it empties that adapter's data as
			// well.
			filters.clear();
		} else {
			filters = new ArrayList<SearchFilter>();
		}

		if (searchFilters != null) {
			for (SearchFilter filter : searchFilters) {
				// The price filter is found by its display name "价格" (price) and is never added to
				// filters, so the adapter never shows it.
				if ("价格".equals(filter.getFilterName())) {
					if (filter != null) {
						priceSection.setVisibility(View.VISIBLE);
						userPriceSection.setVisibility(View.VISIBLE);

						minPriceEdit = (EditText) userPriceSection
								.findViewById(R.id.min_price);
						maxPriceEdit = (EditText) userPriceSection
								.findViewById(R.id.max_price);

						final SearchFilter finalFilter = filter;
						// Touching a price field switches to a custom price: it clears the preset
						// order and radio selection, sets priceId to -1 and marks the state dirty.
						// Returning false lets the EditText still take focus and the cursor.
						minPriceEdit.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								finalFilter.setSelectedOrder(-1);
								priceRadioGroup.clearCheck();
								priceId = -1;
								sFilterDirty = true;
								if(!priceChanged){
									JDMtaUtils.sendCommonData(activity.getBaseContext(),
											"Searchfilter_UserDefinedPrice", "", "onTouch",
											activity, pageTag, "", "");
								}
								priceChanged = true;
								
								return false;
							}
						});
						// Same switch to custom price as the minimum field, with one shared
						// priceChanged flag, so the event is sent at most once for the two fields.
						maxPriceEdit.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								finalFilter.setSelectedOrder(-1);
								priceRadioGroup.clearCheck();
								priceId = -1;
								sFilterDirty = true;
								
								if(!priceChanged){
									JDMtaUtils.sendCommonData(activity.getBaseContext(),
											"Searchfilter_UserDefinedPrice", "", "onTouch",
											activity, pageTag, "", "");
								}
								priceChanged = true;
								return false;
							}
						});

						// The preset buttons appear only with at least three values and three
						// non-empty rates; values past the third are ignored.
						if (filter.getValueList().length >= 3
								&& filter.getRateList() != null
								&& filter.getRateList().length >= 3
								&& !TextUtils.isEmpty(filter.getRateList()[0])
								&& !TextUtils.isEmpty(filter.getRateList()[1])
								&& !TextUtils.isEmpty(filter.getRateList()[2])) {
							priceRadioGroup.setVisibility(View.VISIBLE);
							final JDDrawableRadioButton radioButton1 = (JDDrawableRadioButton) priceRadioGroup
									.findViewById(R.id.price_radio1);
							setPriceButtonText(filter.getValueList()[0],
									filter.getRateList()[0], radioButton1);
							final JDDrawableRadioButton radioButton2 = (JDDrawableRadioButton) priceRadioGroup
									.findViewById(R.id.price_radio2);
							setPriceButtonText(filter.getValueList()[1],
									filter.getRateList()[1], radioButton2);
							final JDDrawableRadioButton radioButton3 = (JDDrawableRadioButton) priceRadioGroup
									.findViewById(R.id.price_radio3);
							setPriceButtonText(filter.getValueList()[2],
									filter.getRateList()[2], radioButton3);

							// priceId is set after onPriceRadioClicked, which records the order on
							// the filter and empties the custom fields.
							radioButton1.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									onPriceRadioClicked(radioButton1, finalFilter, 0);
									priceId = 0;
									sFilterDirty = true;
									priceChanged = true;
								}
							});

							radioButton2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									onPriceRadioClicked(radioButton2, finalFilter, 1);
									priceId = 1;
									sFilterDirty = true;
									priceChanged = true;
								}
							});

							radioButton3.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									onPriceRadioClicked(radioButton3, finalFilter, 2);
									priceId = 2;
									sFilterDirty = true;
									priceChanged = true;
								}
							});

							// Checks the button saved in priceId again; setChecked does not call
							// the OnClickListener, so no event is sent and priceId does not
							// change.
							if (priceId == 0) {
								radioButton1.setChecked(true);
							} else if (priceId == 1) {
								radioButton2.setChecked(true);
							} else if (priceId == 2) {
								radioButton3.setChecked(true);
							}
						} else {
							priceRadioGroup.setVisibility(View.GONE);
						}

						// In custom mode, a saved priceValue is split at "-" to fill the fields:
						// "100-500" gives 100 and 500, and "100" or "100-" gives 100 and empty.
						// Any other part count leaves minPrice and maxPrice as they were.
						if (priceId == -1 && !TextUtils.isEmpty(priceValue)
								&& !"0".equals(priceValue)) {
							String[] str = priceValue.split("-");
							if (str.length == 1) {
								minPrice = str[0];
								maxPrice = "";
							} else if (str.length == 2) {
								minPrice = str[0];
								maxPrice = str[1];
							}
						} else {
							minPrice = "";
							maxPrice = "";
						}
						//有上次筛选出的价格则默认填充上一次筛选的价格
						if (priceId == -1) {
							minPriceEdit.setText(minPrice);
							maxPriceEdit.setText(maxPrice);
						}
					} else {
						priceSection.setVisibility(View.GONE);
						priceRadioGroup.setVisibility(View.GONE);
						userPriceSection.setVisibility(View.GONE);
					}
				} else {
					filters.add(filter);
				}
			}
		}

		// A list with filters hides the empty text through a post; an empty list posts the empty
		// text visible.
		if (filters != null && filters.size() > 0) {
			if (activity != null)
				activity.post(new Runnable() {

					@Override
					public void run() {
						emptyText.setVisibility(View.GONE);
					}

				});

			int size = filters.size();

			// 遍历赋值
			for (int filterIndex = 0; filterIndex < size; filterIndex++) {
				SearchFilter filter = filters.get(filterIndex);
				if (!TextUtils.isEmpty(filter.getSelectKey())) {
					// expressionKey filters are multi-select. Their saved orders come from
					// expressionKeyIdMap by filter name, e.g. "0||2" gives [0, 2]; a part that
					// isn't an integer makes Integer.valueOf throw.
					if (TextUtils.equals("expressionKey", filter.getSelectKey())) {
						filter.setMultiSelected(true);

						if (filter.getSelectedBrand() != null) {
							// When the stored brand is the alphabet-sorted list but alphabetBrand
							// is false, the other of the two brand lists is selected instead and
							// both lists are reset. This needs a brand page to have been opened,
							// since only onBrandSelected sets brandFilter.
							if (filter.getSelectedBrand().isSortByAlphabet && !alphabetBrand && brandFilter != null) {
								List<FilterBrand> brands = brandFilter.getBrandList();
								if (brands != null && brands.size() == 2) {
									FilterBrand alphaBrand = null, secondBrand = null;
									alphaBrand = brands.get(0);
									secondBrand = brands.get(1);
									if (alphaBrand.isSortByAlphabet) {
										brandFilter.setSelectedBrand(secondBrand);
									} else if (secondBrand.isSortByAlphabet) {
										brandFilter.setSelectedBrand(alphaBrand);
									}
									alphaBrand.reset();
									secondBrand.reset();
								}
							}
						}

						if (expressionKeyIdMap != null
								&& expressionKeyIdMap.size() != 0
								&& filter.getFilterName() != null
								&& !TextUtils.isEmpty(expressionKeyIdMap
										.get(filter.getFilterName()))) {
							String pre = expressionKeyIdMap.get(filter
									.getFilterName());

							String[] allKeys = pre.split("\\|\\|");
							List<Integer> list = new ArrayList<Integer>();
							for (String key : allKeys) {
								list.add(Integer.valueOf(key));
							}
							filter.setSelectedOrders(list);
						} else {
							FilterBrand brand = filter.getSelectedBrand();
							// With no saved ids the orders are cleared, unless the selected brand
							// is the alphabet-sorted one, whose selection is left alone.
							if (brand == null || !brand.isSortByAlphabet) {
								filter.setSelectedOrders(new ArrayList<Integer>());
							}
						}

					} else if (TextUtils.equals("expandName", filter.getSelectKey())) {
						filter.setMultiSelected(true);

						// The lookup uses the filter name, matching how submitFilter keys
						// expandNameIdMap; the name id is only checked for null.
						if (expandNameIdMap != null) {
							if (expandNameIdMap.size() != 0
									&& filter.getFilterNameId() != null
									&& !TextUtils.isEmpty(expandNameIdMap
											.get(filter.getFilterName()))) {
								String pre = expandNameIdMap.get(filter
										.getFilterName());

								String[] allKeys = pre.split("\\|\\|");
								List<Integer> list = new ArrayList<Integer>();
								for (String key : allKeys) {
									list.add(Integer.valueOf(key));
								}
								filter.setSelectedOrders(list);
							} else {
								filter.setSelectedOrders(new ArrayList<Integer>());
							}
						}
					}else if(TextUtils.equals("starlevel", filter.getSelectKey()) || TextUtils.equals("discount", filter.getSelectKey())
							 || TextUtils.equals("package", filter.getSelectKey()) || TextUtils.equals("publishers", filter.getSelectKey())
							 || TextUtils.equals("media", filter.getSelectKey())) {
						filter.setMultiSelected(true);

						// Book filters are looked up by select key, which is also how submitFilter
						// stores them.
						if (bookMediaIdMap != null
								&& bookMediaIdMap.size() != 0
								&& filter.getSelectKey() != null
								&& !TextUtils.isEmpty(bookMediaIdMap
										.get(filter.getSelectKey()))) {
							String pre = bookMediaIdMap.get(filter
									.getSelectKey());

							String[] allKeys = pre.split("\\|\\|");
							List<Integer> list = new ArrayList<Integer>();
							for (String key : allKeys) {
								list.add(Integer.valueOf(key));
							}
							filter.setSelectedOrders(list);
						} else {
							filter.setSelectedOrders(new ArrayList<Integer>());
						}
					} else if (TextUtils.equals("packstate",
							filter.getSelectKey())) {
						// Pack state is single-select; -1 restores no selection.
						filter.setSelectedOrder(packstateId);
					}
				}
			}
		} else {
			activity.post(new Runnable() {

				@Override
				public void run() {
					emptyText.setVisibility(View.VISIBLE);
				}

			});

		}

		filterAdapter = new ProductFilterAdapter(getContext(), 2, filters, this);

		// setAdapter runs directly on the UI thread and is posted from any other thread; the
		// divider is shown only for a visible, non-empty list.
		if (BaseApplication.getUiThread() == Thread.currentThread()) {
			filterList.setAdapter(filterAdapter);
			if (filterList.getVisibility() == View.VISIBLE
					&& filterAdapter.getCount() > 0) {
				listDivider.setVisibility(View.VISIBLE);
			}
		} else {
			activity.post(new Runnable() {
				@Override
				public void run() {
					filterList.setAdapter(filterAdapter);
					if (filterList.getVisibility() == View.VISIBLE
							&& filterAdapter.getCount() > 0) {
						listDivider.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * 开启区域筛选时，刷新“在京东有货”的状态
	 */
	public final void refreshStockCheck() {
		// Re-syncs the stock box only when the region filter is on; otherwise the box is left as
		// it is.
		if (regionFilterEnabled) {
			updateStockCheck();
		}
	}

	/**
	 * The update methods copy a field into its box; they run after each toggle, in initViews and
	 * on reset, so the fields stay the source of truth.
	 */
	private void updateStockCheck() {
		if ("have".equals(stock)) {
			stockBox.setChecked(true);
		} else {
			stockBox.setChecked(false);
		}
	}

	private void updatePayOnDeliveryCheck() {
		if (payOnDelivery) {
			payOnDeliveryBox.setChecked(true);
		} else {
			payOnDeliveryBox.setChecked(false);
		}
	}

	private void updatePromotionCheck() {
		if (onlyPromotion) {
			promotionBox.setChecked(true);
		} else {
			promotionBox.setChecked(false);
		}
	}

	private void updatePhoneExclusiveCheck() {
		if (onlyPhoneExclusive) {
			phoneExclusiveBox.setChecked(true);
		} else {
			phoneExclusiveBox.setChecked(false);
		}
	}

	private void updateWorldShoppingCheck() {
		if (allWorldShopping) {
			worldShoppingBox.setChecked(true);
		} else {
			worldShoppingBox.setChecked(false);
		}
	}

	private void updateJdDeliveryCheck() {
		if (jdDelivery) {
			jdDeliveryBox.setChecked(true);
		} else {
			jdDeliveryBox.setChecked(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Brand filter from the last onBrandSelected; null until a brand page is opened. Reset and
	 * bindFilters use it to switch between its two brand lists.
	 */
	private SearchFilter brandFilter;

	public final void onBrandSelected(ProductFilterAdapter.ViewHolder holder) {
		final SearchFilter filter = holder.filter;
		final TextView textView = holder.titleView;
		final LinearLayout second_arrow = holder.secondArrow;
		final LinearLayout third_arrow = holder.thirdArrow;

		Bundle data = new Bundle();
		data.putInt("branch_from", 102);

		// Kept so that reset and bindFilters can later switch its selected brand list.
		brandFilter = filter;
		// Request code 6 makes onResultBundle read the brand sort flag. brandFilter is kept for reset
		// and for the alphabet handling in bindFilters.
		data.putInt("request_code", 6);
		data.putString("from", "from_brand");
		openSecondPage(filter, textView, second_arrow, third_arrow, data);
	}

	/**
	 * Builds a new second page for the filter, puts it into secondFilterMenu, records it as
	 * current and toggles the drawer. A failure in the transaction is only printed, when Log.E
	 * allows, and the drawer still toggles.
	 */
	final void openSecondPage(final SearchFilter filter,
			final TextView textView, final LinearLayout second_arrow,
			final LinearLayout third_arrow, Bundle data) {

		ProductFilterSecondPageFragment second = new ProductFilterSecondPageFragment(this);
		second.setFilter(filter);
		second.setSubtitleText(textView);
		second.setLeftTabLayout(second_arrow);
		second.setRightTabLayout(third_arrow);
		second.setArguments(data);

		try {
			FragmentManager fm = activity.getSupportFragmentManager();
			// Pops every back-stack entry first, so no earlier page is left on the stack.
			fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.second_filter_menu, second);
			// On newer SDK levels, as SDKUtils reports, the commit allows state loss, so a commit
			// after the state is saved does not throw.
			if (SDKUtils.isSDKVersionMoreThan23()) {
				ft.commitAllowingStateLoss();
			} else {
				ft.commit();
			}
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}

		currentSecondPage = second;
		toggleDrawer();
	}

	/**
	 * Opens the drawer when it is closed and closes it when open. openSecondPage and
	 * onResultBundle each call it once, so one open is paired with one close.
	 */
	private void toggleDrawer() {
		try {
			if (drawerLayout.isDrawerOpen(secondFilterMenu)) {
				drawerLayout.closeDrawer(secondFilterMenu);
			} else {
				drawerLayout.openDrawer(secondFilterMenu);
			}
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}

	/** 提交筛选条件 */
	private void submitFilter() {
		// The confirm event is sent on every submit, including the one onHide makes.
		JDMtaUtils.sendCommonData(activity.getBaseContext(),
				"Searchfilter_Confirm", "", "onClick", activity, pageTag, "", "");
		if(priceChanged){
			JDMtaUtils.sendCommonData(activity.getBaseContext(),
					"Searchfilter_PriceSet", "", "onClick", activity, "", "", "");
		}

		// Unlike bindFilters, this loop also meets the price filter and handles it by its select
		// key "price".
		if (searchFilters != null) {
			for (Object obj : searchFilters) {
				if (obj instanceof SearchFilter) {
					SearchFilter filter = (SearchFilter) obj;
					if (TextUtils.equals(filter.getSelectKey(), "expressionKey")) {
						boolean hasExpressionKey = false;
						// Of the two brand lists, the first with any selected orders becomes the
						// selected brand, and alphabetBrand follows its sort flag.
						if ("品牌".equals(filter.getFilterName())) {

							if (filter.getBrandList() != null
									&& filter.getBrandList().size() == 2) {
								if (filter.getBrandList().get(0)
										.getSelectedOrders() != null
										&& filter.getBrandList().get(0)
												.getSelectedOrders().size() > 0) {
									filter.setSelectedBrand(filter
											.getBrandList().get(0));
								} else if (filter.getBrandList().get(1)
										.getSelectedOrders() != null
										&& filter.getBrandList().get(1)
												.getSelectedOrders().size() > 0) {
									filter.setSelectedBrand(filter
											.getBrandList().get(1));
								}
								if (filter.getSelectedBrand() != null) {
									alphabetBrand = filter.getSelectedBrand().isSortByAlphabet;
								}
							}
						}

						if (filter != null
								&& filter.getSelectedOrders() != null
								&& filter.getSelectedOrders().size() > 0) {
							hasExpressionKey = true;
						}

						if (hasExpressionKey) {
							// The orders string must be in the "||"-separated form that
							// bindFilters splits; an empty string removes both entries for this
							// filter.
							String expressionKeyIds = filter.getItemOrders();
							String defalutAllKeys = filter.getItemAllValues();
							if (!TextUtils.isEmpty(expressionKeyIds)) {
								expressionKeyMap.put(filter.getFilterName(),
										defalutAllKeys);
								expressionKeyIdMap.put(filter.getFilterName(),
										expressionKeyIds);
							} else {
								expressionKeyMap.remove(filter.getFilterName());
								expressionKeyIdMap.remove(filter
										.getFilterName());
							}

						} else {
							if (expressionKeyMap.get(filter.getFilterName()) != null) {
								expressionKeyMap.remove(filter.getFilterName());
							}
							if (expressionKeyIdMap.get(filter.getFilterName()) != null) {
								expressionKeyIdMap.remove(filter
										.getFilterName());
							}
						}
					} else if (TextUtils.equals(filter.getSelectKey(),
							"expandName")) {
						if (filter.getSelectedOrders() != null
								&& filter.getSelectedOrders().size() > 0) {
							String expandNameIds = filter.getItemOrders();
							String defaultAllKeysFilter = filter.getItemKeys();
							// The value map is keyed by the name id and the order map by the name,
							// the keys bindFilters reads back.
							expandNameMap.put(filter.getFilterNameId(),
									defaultAllKeysFilter);
							expandNameIdMap.put(filter.getFilterName(),
									expandNameIds);
						} else {
							if (expandNameMap.get(filter.getFilterNameId()) != null) {
								expandNameMap.remove(filter.getFilterNameId());
							}
							if (expandNameIdMap.get(filter.getFilterName()) != null) {
								expandNameIdMap.remove(filter.getFilterName());
							}
						}
					} else if (TextUtils.equals(filter.getSelectKey(), "price")) {
						// A preset price stores the value-list entry at the selected order, with
						// "" as the fallback given to ArrayAccessUtil.getArrayItem, and takes
						// priceId from the filter.
						if (priceId >= 0) {
							priceValue = String.valueOf(ArrayAccessUtil.getArrayItem(filter
									.getValueList(), filter.getSelectedOrder(),
									""));
							priceId = filter.getSelectedOrder();
						} else if (priceId == -1) {
							// Custom price: Long.valueOf strips leading zeros, so "0050" becomes
							// "50". A value within long range but outside int range makes
							// Integer.parseInt throw.
							minPrice = "";
							maxPrice = "";

							int minPriceInt = -1;
							int maxPriceInt = -1;
							if (minPriceEdit != null
									&& !TextUtils.isEmpty(minPriceEdit
											.getText().toString())) {
								minPrice = minPrice
										+ Long.valueOf(minPriceEdit.getText()
												.toString());
								minPriceInt = Integer.parseInt(minPrice);
							}
							if (maxPriceEdit != null
									&& !TextUtils.isEmpty(maxPriceEdit
											.getText().toString())) {
								maxPrice = maxPrice
										+ Long.valueOf(maxPriceEdit.getText()
												.toString());
								maxPriceInt = Integer.parseInt(maxPrice);
							}
							// 大小颠倒就换一下两个框里的值
							if (maxPriceInt < minPriceInt && maxPriceInt != -1) {
								if (maxPriceEdit != null && minPriceEdit != null) {
									minPrice = maxPriceEdit.getText()
											.toString();
									maxPrice = minPriceEdit.getText()
											.toString();
								}
							}
							// Min only gives "100", max only gives "0-500", and neither gives "0".
							if (!TextUtils.isEmpty(minPrice)
									&& !TextUtils.isEmpty(maxPrice)) {
								priceValue = minPrice + "-" + maxPrice;
							} else if (!TextUtils.isEmpty(minPrice)
									&& TextUtils.isEmpty(maxPrice)) {
								priceValue = minPrice;
							} else if (TextUtils.isEmpty(minPrice)
									&& !TextUtils.isEmpty(maxPrice)) {
								priceValue = "0" + "-" + maxPrice;
							} else {
								priceValue = "0";
							}
						}
					} else if (TextUtils.equals(filter.getSelectKey(),
							"packstate")) {
						// Only orders above 0 count as a pack-state selection; order 0 sets
						// packstateId to -1.
						if (filter.getSelectedOrder() > 0) {
							packstate = String.valueOf(ArrayAccessUtil.getArrayItem(filter
									.getValueList(), filter.getSelectedOrder(),
									""));
							packstateId = filter.getSelectedOrder();
						} else {
							packstateId = -1;
						}
					} else if(TextUtils.equals("starlevel", filter.getSelectKey()) || TextUtils.equals("discount", filter.getSelectKey())
							|| TextUtils.equals("package", filter.getSelectKey()) || TextUtils.equals("publishers", filter.getSelectKey())
							|| TextUtils.equals("media", filter.getSelectKey())){
						if (filter.getSelectedOrders() != null
								&& filter.getSelectedOrders().size() > 0) {
							String bookMediaIds = filter.getItemOrders();
							String defaultBookMediaKeysFilter = filter.getItemValues();
							bookMediaMap.put(filter.getSelectKey(),
									defaultBookMediaKeysFilter);
							bookMediaIdMap.put(filter.getSelectKey(),
									bookMediaIds);
						} else {
							if (bookMediaMap.get(filter.getSelectKey()) != null) {
								bookMediaMap.remove(filter.getSelectKey());
							}
							if (bookMediaIdMap.get(filter.getSelectKey()) != null) {
								bookMediaIdMap.remove(filter.getSelectKey());
							}
						}
					}
				}
			}
		}

		// Any saved map entry or a price other than "0" marks the filter as changed; a null
		// priceValue also counts as changed. Otherwise the five option boxes decide, and the stock
		// box is left out.
		if (expandNameMap.size() > 0 || expressionKeyMap.size() > 0
				|| !"0".equals(priceValue) || bookMediaMap.size() > 0) {
			sFilterChanged = true;
		} else {
			sFilterChanged = jdDeliveryBox.isChecked()
					|| payOnDeliveryBox.isChecked()
					|| phoneExclusiveBox.isChecked()
					|| promotionBox.isChecked()
					|| worldShoppingBox.isChecked();
		}

		// Most keys match the ones onActivityCreated reads, so the next panel starts from these
		// selections.
		Intent intent = new Intent(activity, ProductListActivity.class);
		Bundle bundle = new Bundle();

		if (stockBox.isChecked()) {
			bundle.putString("stock", "have");
		} else {
			bundle.putString("stock", "no");
		}

		bundle.putBoolean("is_pay_on_delivery", payOnDeliveryBox.isChecked());
		bundle.putBoolean("is_jd_delivery", jdDeliveryBox.isChecked());
		bundle.putString("cid", this.categoryId);
		bundle.putString("name", this.sourceName);

		bundle.putSerializable("expressionKeyMap", expressionKeyMap);
		bundle.putSerializable("expandNameMap", expandNameMap);

		bundle.putSerializable("expressionKeyIdMap", expressionKeyIdMap);
		bundle.putSerializable("expandNameIdMap", expandNameIdMap);
		bundle.putSerializable("bookMediaMap", bookMediaMap);
		bundle.putSerializable("bookMediaIdMap", bookMediaIdMap);
		bundle.putString("price", priceValue);
		bundle.putInt("priceId", priceId);
		bundle.putString("packstate", packstate);
		bundle.putInt("packstateId", packstateId);
		bundle.putInt("sortKey", sortKey);
		bundle.putBoolean("is_alphabet_brand", alphabetBrand);
		bundle.putBoolean("is_only_see_promotion", promotionBox.isChecked());
		bundle.putBoolean("is_only_phone_exclusive ",phoneExclusiveBox.isChecked());
		bundle.putBoolean("is_allworld_shopping",worldShoppingBox.isChecked());
		bundle.putSerializable("source", new SourceEntity("cateFilter",
				sourceName));

		intent.putExtras(bundle);

		intent.putExtra("com.360buy:clearHistoryFlag", true);

		// The activity reloads the product list from this Intent.
		activity.refreshProductListByFilterData(intent);
		return;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.filter_bottom_confirm) {
			// Set before submitting so that the onHide that follows does not submit again.
			confirmClicked = true;
			submitFilter();
		} else if (v.getId() == R.id.filter_bottom_reset) {
			JDMtaUtils.sendCommonData(activity.getBaseContext(),
					"Searchfilter_Reset", "", "onClick", activity, pageTag, "", "");

			if (priceRadioGroup != null) {
				priceRadioGroup.clearCheck();
			}

			// Puts every field back to its empty value; priceValue "0" is the same no-price value
			// submitFilter produces.
			priceId = -1;
			priceValue = "0";
			minPrice = "";
			maxPrice = "";
			packstateId = -1;
			stock = "";
			payOnDelivery = false;
			onlyPromotion = false;
			onlyPhoneExclusive = false;
			allWorldShopping = false;
			jdDelivery = false;
			sFilterChanged = false;
			currentSecondPage = null;
			alphabetBrand = false;

			// If the current brand is an alphabet-sorted list, the other list is selected, and
			// both are reset.
			if (brandFilter != null) {
				FilterBrand curSelectedBrand = brandFilter.getSelectedBrand();
				List<FilterBrand> brands = brandFilter.getBrandList();
				if (brands != null && brands.size() == 2) {
					FilterBrand alphaBrand = null, secondBrand = null;
					alphaBrand = brands.get(0);
					secondBrand = brands.get(1);
					if (curSelectedBrand.isSortByAlphabet) {
						if (curSelectedBrand.equals(alphaBrand)) {
							brandFilter.setSelectedBrand(secondBrand);
						} else {
							brandFilter.setSelectedBrand(alphaBrand);
						}
					}
					alphaBrand.reset();
					secondBrand.reset();
				}
			}

			updateStockCheck();
			updatePayOnDeliveryCheck();
			updateJdDeliveryCheck();
			updatePromotionCheck();
			updatePhoneExclusiveCheck();
			updateWorldShoppingCheck();

			// The maps are replaced rather than cleared, so the map objects read from the
			// arguments are not changed.
			expressionKeyMap = new HashMap<String, String>();
			expressionKeyIdMap = new HashMap<String, String>();
			expandNameMap = new HashMap<String, String>();
			expandNameIdMap = new HashMap<String, String>();
			bookMediaIdMap = new HashMap<String, String>();
			bookMediaMap = new HashMap<String, String>();

			// With priceId -1 and priceValue "0", rebinding leaves the price fields and buttons
			// empty.
			bindFilters();
		}

	}

	/**
	 * 获取筛选页的打点
	 */
	public final String getPageTag() {
		// Returns the tag given to setPageTag, or "" if it was never set.
		return pageTag;
	}

	/**
	 * 设置打点
	 */
	public final void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	@Override
	public final boolean onBackPressed() {
		// 有二级筛选菜单页时，需要先处理的是 二级菜单，而不是整个抽屉
		if (currentSecondPage != null) {
			// A true result from the second page ends here; false drops it and lets the drawer
			// check below decide.
			boolean hasHandled = currentSecondPage.onBackPressed();
			if (hasHandled) {
				//二级菜单已处理了该返回事件
				return true;
			} else {
				// 二级菜单说接下来该您处理了
				currentSecondPage = null;
			}
		}

		// Returns true only when the drawer was open and has now been closed; false lets the host
		// handle the back press.
		boolean isDrawerOpen = drawerLayout.isDrawerOpen(secondFilterMenu);
		if (isDrawerOpen) {
			drawerLayout.closeDrawer(secondFilterMenu);
		}
		return isDrawerOpen;
	}

	@Override
	public final void onResultBundle(Bundle message) {
		// Closes the drawer that openSecondPage opened; a bundle with no request code reads as 0
		// and falls to the default case.
		toggleDrawer();

		final int currentValuBtnName = message.getInt("request_code");
		switch (currentValuBtnName) {
		case 2: {
			Bundle bundle = message;
			if (bundle != null) {
				String min_price = bundle.getString("min_custom_price");
				String max_price = bundle.getString("max_custom_price");
				// A null bound keeps the current value. Both empty gives "全部", max only sets min
				// to "0" and gives "0-500", min only gives "100以上", and both give "100-500", with
				// leading zeros stripped by Long.valueOf.
				if (min_price != null) {
					this.minPrice = min_price;
				}
				if (max_price != null) {
					this.maxPrice = max_price;
				}

				String message_text = "";
				if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
					message_text = "全部";
				} else if (TextUtils.isEmpty(minPrice)
						&& !TextUtils.isEmpty(maxPrice)) {
					minPrice = "0";
					message_text = minPrice + "-" + Long.valueOf(maxPrice);
				} else if (!TextUtils.isEmpty(minPrice)
						&& TextUtils.isEmpty(maxPrice)) {
					message_text = Long.valueOf(minPrice) + "以上";
				} else {
					message_text = Long.valueOf(minPrice) + "-"
							+ Long.valueOf(maxPrice);
				}

				priceValue = message_text;
			}
		}
			break;
		case 6: 
			if (message != null) {
				// The alphabet flag is taken only when the result says it comes from a brand page.
				if (message.getBoolean("is_brand")) {
					alphabetBrand = message.getBoolean("is_alphabet_brand");
				}
			}
			break;
		case 5:
			// Reloads the global address after the address page returns.
			if (this.addressHolder != null) {
				this.addressHolder.updateAddress(AddressUtil.getAddressGlobal());
			}
			break;
		default:
			break;
		}
		// The second page is done in every case, so back presses go back to the drawer logic.
		currentSecondPage = null;
	}
}
