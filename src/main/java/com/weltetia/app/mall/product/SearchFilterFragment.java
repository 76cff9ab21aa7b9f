/*
 * Runs the first page of a product-list filter drawer and links its widgets to a FilterPresenter,
 * which it creates with itself as the view. onActivityCreated finds the views, gives the fragment
 * arguments to the presenter, sets up the option checkboxes and the category row, and then asks
 * the presenter to load category filters when the type is 1 or keyword filters otherwise. The
 * presenter calls back through the ProductFilterView methods to fill in prices, categories, the
 * loading state and the checkbox states. Tapping a filter row, the category row or the address row
 * builds a ProductFilterSecondPageFragment inside the drawer container. That page reports back
 * through onResultBundle, which closes the drawer and handles the result by its request code.
 * Reset and confirm go through onFilterReset and onApplyFilter.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.presentation.presenter.filter.FilterPresenter;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.RegularFilterEntity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.searchRefactor.view.contract.ProductFilterView;
import com.weltetia.app.mall.searchRefactor.view.filter.FilterAdapter;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListFilterLinearLayoutForListView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.common.ui.JDDrawableRadioButton;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.FilterPreferences;
import com.weltetia.common.utils.ListValueUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SDKUtils;

/**
 * Every widget field is null until initView runs in onActivityCreated, so the presenter callbacks
 * that use them without a null check must not arrive earlier.
 */
public class SearchFilterFragment extends ProductBaseFragment implements ProductFilterView {
    private RelativeLayout categoryItemLayout;
    private RelativeLayout loadingLayout;
    private TextView selectedCategoryText;
    private AddressFilterHolder addressHolder;
    private View categoryListDivider;
    /**
     * These six options share one pair of layout rows, three per row. Only globalShoppingCheckBox
     * can be hidden depending on the presenter, and only promotionCheckBox depending on the
     * promotion flags.
     */
    JDDrawableCheckBox deliveryCheckBox,
            payOnDeliveryCheckBox,
            phonePreferentialCheckBox,
            hasStockCheckBox,
            promotionCheckBox,
            globalShoppingCheckBox;
    /**
     * This takes the promotion checkbox's place while that box is GONE. Being INVISIBLE, it still
     * uses layout space.
     */
    private TextView promotionHiddenText;
    /**
     * This and secondOptionLayout are copied from the last clicked filter row and handed to each
     * later second page as its tab layouts. They stay null until a row has been clicked.
     */
    private LinearLayout firstOptionLayout;
    private LinearLayout secondOptionLayout;
    /**
     * Public and mutable with an empty default. Nothing in this class reads or writes it after it
     * is initialised.
     */
    public String filterTag = "";
    /**
     * first page address
     *
     */
    protected class AddressFilterHolder {
        View mRootView;
        AddressGlobal mAddressGlobal;
        TextView addressTextView;

        /**
         * The row passes null for the filter and the subtitle, so the second page gets only the
         * request-code bundle.
         */
        AddressFilterHolder(View v) {
            mRootView = v;
            addressTextView = (TextView)mRootView.findViewById(R.id.product_filter_address_txt);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("request_code", 5);
                    openSecondPageFromView(null, null, bundle);
                }
            });
        }

        /**
         * The address is stored before the text update is posted, so the runnable shows the newest
         * address even if several calls come in before it runs. Nothing is shown while the view or
         * the address is null.
         */
        protected void showAddress(AddressGlobal addressGlobal) {
            mAddressGlobal = addressGlobal;
            productActivity.post(new Runnable() {
                public void run() {
                    if (addressTextView != null && mAddressGlobal != null) {
                        addressTextView.setText(mAddressGlobal.getWhere());
                    }
                }
            });
        }
    }

    /**
     * A list container that the presenter fills through setAdapter and shows or hides through
     * setCategoryListVisible.
     */
    private ProductListFilterLinearLayoutForListView categoryListView;

    private LinearLayout priceSection;
    RadioGroup priceRadioGroup;

    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private LinearLayout userPriceSection;
    private Button confirmButton;
    private Button resetButton;
    private TextView noDataText;


    /**
     * Holds secondMenuContainer as its drawer. It is locked closed except while open, so only
     * openSecondPageFromView and the toggles in this class can open it.
     */
    private JDDrawerLayout drawerLayout;
    FrameLayout secondMenuContainer;
    ProductListActivity productActivity;
    /**
     * The second page currently in the drawer. onBackPressed hands back presses to it first, and
     * onResultBundle, clearSecondPage and an unhandled back press set it to null.
     */
    ProductBaseFragment secondPageFragment;

    @Override
    protected FilterPresenter createPresenter() {
        return createFilterPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * Reads the activity here when productActivity is not yet set, because the presenter
     * constructor needs it. The cast fails with ClassCastException unless the host is a
     * ProductListActivity.
     */
    protected FilterPresenter createFilterPresenter() {
        if (productActivity == null) {
            productActivity = (ProductListActivity) getActivity();
        }
        FilterPresenter presenter = new FilterPresenter(productActivity,this);
        presenter.attachUI(this);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument, false, leaves attaching the inflated layout to the fragment manager.
        return inflater.inflate(R.layout.product_filter_activity, container, false);
    }
    /**
     * Static, so it is shared by every instance and stays set across them. This class only ever
     * resets it to false, in onApplyFilter.
     */
    public static boolean isSearchActive = false;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must come before initComponent, which uses the checkboxes, the category row and
        // the drawer that initView looks up.
        super.onActivityCreated(savedInstanceState);
        if (productActivity == null) {
            productActivity = (ProductListActivity) getActivity();
        }
        initView();
        if (getPresenter() != null) {
            // The arguments go to the presenter before initComponent and getType read from it.
            // Without a presenter, the views stay as they were inflated and nothing is loaded.
            getPresenter().parseArguments(getArguments());
            initComponent();
            type = getPresenter().getType();
            if (type == 1) {
                getPresenter().loadCategoryFilters();
            } else {
                getPresenter().loadKeywordFilters();
            }
            // The address refresh is posted rather than run at once. With showAddress posting
            // again, the text is set two posts later.
            productActivity.post(new Runnable(){
                @Override
                public void run() {
                    refreshAddress();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes a key. Back handling is done by onBackPressed.
        return false;
    }

    /**
     * Copied from the presenter in onActivityCreated. It picks category (1) or keyword (any other
     * value) loading and resetting, so reset follows the same branch as the first load.
     */
    int type;
    @Override
    public void onFilterReset() {
        // Ignored while isRefreshing is true. Only onApplyFilter writes that flag in this class,
        // and it sets it to false.
        if (isRefreshing || getPresenter() == null) {
            return;
        }
        if (type == 1) {
            getPresenter().resetCategoryFilters();
        } else {
            getPresenter().resetKeywordFilters();
        }
    }

    @Override
    public void onApplyFilter() {
        // The base class runs first. Afterwards the delivery checkbox is synced back from the
        // presenter's regular filter, and the change and search flags are cleared.
        super.onApplyFilter();
        if (getPresenter() != null) {
            updateDelivery(getPresenter().getRegularFilter());
        }
        isRefreshing = false;
        isSearchActive = false;
        isFilterChanged = false;
        if (addressHolder != null) {
            addressHolder.showAddress(AddressUtil.getAddressGlobal());
        }
    }

    /**
     * Sets up the options again and always reloads keyword filters, whatever type is.
     */
    public void refresh() {
        initComponent();
        if (getPresenter() != null) {
            getPresenter().loadKeywordFilters();
        }
    }

    public void initView() {
        // getView() is non-null here only because this runs after onCreateView. Calling it sooner
        // throws NullPointerException.
        categoryListView = (ProductListFilterLinearLayoutForListView) getView().findViewById(R.id.category_last_list);
        categoryListDivider = getView().findViewById(R.id.category_last_list_line1);
        noDataText = (TextView) getView().findViewById(R.id.category_last_list_nodata);
        confirmButton = (Button) getView().findViewById(R.id.filter_bottom_confirm);
        confirmButton.setOnClickListener(clickListener);
        resetButton = (Button) getView().findViewById(R.id.filter_bottom_reset);
        resetButton.setOnClickListener(clickListener);
        addressHolder = new AddressFilterHolder(getView().findViewById(R.id.product_fiter_3_address));
        // 价格区间初始化
        priceSection = (LinearLayout) getView().findViewById(R.id.filter_price_section);
        priceRadioGroup = (RadioGroup) getView().findViewById(R.id.price_radio_group);
        userPriceSection = (LinearLayout) getView().findViewById(R.id.filter_price_section_user_write);
        // The price edits are looked up inside the user-price section, not the whole view.
        minPriceEdit = (EditText) userPriceSection.findViewById(R.id.min_price);
        maxPriceEdit = (EditText) userPriceSection.findViewById(R.id.max_price);
        // 构建选项
        LinearLayout optionContainerLine1 = (LinearLayout) getView().findViewById(R.id.filter_option_container_first_line);
        // Both option rows reuse the same child ids (first, second, third). Each checkbox is
        // therefore looked up inside its own row container, because a lookup on the whole view
        // would return the first row's match both times.
        deliveryCheckBox = (JDDrawableCheckBox) optionContainerLine1.findViewById(R.id.product_filter_checkable_item_line_first);
        deliveryCheckBox.setText(R.string.filter_jddistribute);
        payOnDeliveryCheckBox = (JDDrawableCheckBox) optionContainerLine1.findViewById(R.id.product_filter_checkable_item_line_second);
        payOnDeliveryCheckBox.setText(R.string.filter_payondelivery);
        phonePreferentialCheckBox = (JDDrawableCheckBox) optionContainerLine1.findViewById(R.id.product_filter_checkable_item_line_third);
        phonePreferentialCheckBox.setText(R.string.filter_phonepreferential);
        LinearLayout optionContainerLine2 = (LinearLayout) getView().findViewById(R.id.filter_option_container_second_line);
        hasStockCheckBox = (JDDrawableCheckBox) optionContainerLine2.findViewById(R.id.product_filter_checkable_item_line_first);
        hasStockCheckBox.setText(R.string.filter_ishave);
        promotionCheckBox = (JDDrawableCheckBox) optionContainerLine2.findViewById(R.id.product_filter_checkable_item_line_second);
        promotionCheckBox.setText(R.string.filter_ispromotion);
        // The global-shopping box gets its text only in initComponent, and only when the presenter
        // enables it.
        globalShoppingCheckBox = (JDDrawableCheckBox) optionContainerLine2.findViewById(R.id.product_filter_checkable_item_line_third);
        promotionHiddenText = (TextView) optionContainerLine2.findViewById(R.id.product_filter_checkable_item_line_fourth);
        categoryItemLayout = (RelativeLayout) getView().findViewById(R.id.category_item);
        selectedCategoryText = (TextView) categoryItemLayout.findViewById(R.id.product_filter_choosed);
        drawerLayout = (JDDrawerLayout) getView().findViewById(R.id.filter_drawer_layout);
        // Starts locked closed so a swipe cannot open the drawer before any second page exists.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        secondMenuContainer = (FrameLayout) getView().findViewById(R.id.second_filter_menu);
        loadingLayout = (RelativeLayout) getView().findViewById(R.id.loading_layout);
    }

    /**
     * Also called from refresh. Each call replaces the click listeners and re-reads all checkbox
     * states from the presenter, so it can run again safely.
     */
    public void initComponent() {
        if (getPresenter() == null) {
            return;
        }
        // The category row is GONE for either promotion source or when the presenter hides
        // categories. Only the visible row gets a click handler, which opens the second page with
        // the fragment arguments and the selected-category text as subtitle.
        if (getPresenter().isFromPromotion() || getPresenter().isFromExtrasPromotion() || getPresenter().isCategoryHidden()) {
            categoryItemLayout.setVisibility(View.GONE);
         } else{
            categoryItemLayout.setVisibility(View.VISIBLE);
            categoryItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSecondPageFromView(null, selectedCategoryText, getArguments());
                }
            });
        }
        // when checkbox clicked
        OnCheckableItemClickEvent deliveryOnClickEvent = new OnCheckableItemClickEvent();
        deliveryCheckBox.setOnClickListener(deliveryOnClickEvent);
        OnCheckableItemClickEvent payOnDeliveryOnClickEvent = new OnCheckableItemClickEvent();
        payOnDeliveryCheckBox.setOnClickListener(payOnDeliveryOnClickEvent);
        OnCheckableItemClickEvent phonePhonePreferentialOnClickEvent = new OnCheckableItemClickEvent();
        phonePreferentialCheckBox.setOnClickListener(phonePhonePreferentialOnClickEvent);
        OnCheckableItemClickEvent hasStockOnClickEvent = new OnCheckableItemClickEvent();
        hasStockCheckBox.setOnClickListener(hasStockOnClickEvent);
        OnCheckableItemClickEvent promotionOnClickEvent = new OnCheckableItemClickEvent();
        promotionCheckBox.setOnClickListener(promotionOnClickEvent);
        if (getPresenter() != null && getPresenter().isAllWorldShoppingEnabled() ) {
            OnCheckableItemClickEvent onCheckableItemClickEvent = new OnCheckableItemClickEvent();
            globalShoppingCheckBox.setVisibility(View.VISIBLE);
            globalShoppingCheckBox.setText(R.string.filter_allWorldShopping);
            globalShoppingCheckBox.setOnClickListener(onCheckableItemClickEvent);
        } else {
            // INVISIBLE rather than GONE, so the box still takes its slot in the second row.
            globalShoppingCheckBox.setVisibility(View.INVISIBLE);
        }
        if (getPresenter().isFromPromotion() || getPresenter().isFromExtrasPromotion()) {
            promotionCheckBox.setVisibility(View.GONE);
            promotionHiddenText.setVisibility(View.INVISIBLE);
        } else {
            promotionCheckBox.setVisibility(View.VISIBLE);
            promotionHiddenText.setVisibility(View.GONE);
        }
        // Copies the presenter state into the checkboxes. updatePromotion also writes back to the
        // regular filter entity when promotion is hidden.
        setHasStockFromKey(getPresenter().getStockState());
        updatePayOnDelivery(getPresenter().getRegularFilter());
        updatePromotion(getPresenter().isFromPromotion(), getPresenter().isFromExtrasPromotion(), getPresenter().getRegularFilter());
        updatePhonePreferential(getPresenter().getRegularFilter());
        updateGlobalShopping(getPresenter().getRegularFilter());
        updateDelivery(getPresenter().getRegularFilter());
        // Unlocks the drawer while it is open so it can be swiped shut, and locks it closed again
        // once it closes.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // consume touches so they don't reach the first page below the drawer
        secondMenuContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Posted so the locked-closed mode is applied again after the current message queue work,
        // after the listener above is in place.
        secondMenuContainer.post(new Runnable() {
            @Override
            public void run() {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    /**
     * Does nothing when selectPercentage is empty, leaving the button text from the layout.
     * Otherwise selectPercentage must parse as a double, or parseDouble throws
     * NumberFormatException. For example, range "100-200" with rate "0.5" gives "100-200\n50%的选择".
     * The newline is at index 7, so characters 0–7 get 13sp and the rest 9sp.
     */
    private void setPriceRangeText(String priceRange, String selectPercentage, JDDrawableRadioButton priceButton) {
        if (!TextUtils.isEmpty(selectPercentage)) {
            double selectPer = Double.parseDouble(selectPercentage);
            // The fraction is scaled by 100 and cast to int, which drops any decimal part.
            String value = priceRange + "\n" + (int) (selectPer * 100) + "%" + "的选择";
            SpannableString ss = new SpannableString(value);
            int mainTextLength = value.indexOf("\n");
            if (mainTextLength != -1) {
                ss.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(getContext(), 13)), 0, mainTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(getContext(), 9)), mainTextLength, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceButton.setText(ss);
        }
    }

    /**
     * A checked button stores its position in the filter and clears both typed prices, so a preset
     * range and a typed range never stand together. The analytics event is sent on every click,
     * checked or not.
     */
    private void onPriceRadioChecked(JDDrawableRadioButton radioButton, SearchFilter searchFilter, int position) {
        // 切换图片
        boolean isChecked = radioButton.isChecked();
        radioButton.setSelectedIconVisible(isChecked);
        if(isChecked){
            searchFilter.setSelectedOrder(position);
            minPriceEdit.setText("");
            maxPriceEdit.setText("");
        }
        JDMtaUtils.sendCommonData(productActivity.getBaseContext(), "Searchfilter_PriceRange", "", "onClick", productActivity,
                "", "", "");
    }
    /**
     * 初始化价格区间选项
     */
    @Override
    public void bindFilterData(final SearchFilter searchFilter) {
        if (searchFilter != null && getPresenter() != null) {
            priceSection.setVisibility(View.VISIBLE);
            userPriceSection.setVisibility(View.VISIBLE);
            // On ACTION_DOWN, touching a price field focuses it, sets the filter's selected order
            // to -1 (no preset) and unchecks the radio group. Returning false lets the EditText
            // still handle the touch.
            minPriceEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.requestFocus();
                        searchFilter.setSelectedOrder(-1);
                        priceRadioGroup.clearCheck();
                    }
                    return false;
                }
            });

            maxPriceEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.requestFocus();
                        searchFilter.setSelectedOrder(-1);
                        priceRadioGroup.clearCheck();
                    }
                    return false;
                }
            });

            // The presets are shown only with at least three values and three non-empty rates.
            // Only the first three entries are used.
            if (searchFilter.getValueList().length < 3 ||
                    searchFilter.getRateList() == null ||
                    searchFilter.getRateList().length < 3 ||
                    TextUtils.isEmpty(searchFilter.getRateList()[0]) ||
                    TextUtils.isEmpty(searchFilter.getRateList()[1]) ||
                    TextUtils.isEmpty(searchFilter.getRateList()[2])) {
                priceRadioGroup.setVisibility(View.GONE);
            } else {
                priceRadioGroup.setVisibility(View.VISIBLE);
                JDDrawableRadioButton priceRadio1 = (JDDrawableRadioButton) priceRadioGroup.findViewById(R.id.price_radio1);
                setPriceRangeText(searchFilter.getValueList()[0], searchFilter.getRateList()[0], priceRadio1);
                JDDrawableRadioButton priceRadio2 = (JDDrawableRadioButton) priceRadioGroup.findViewById(R.id.price_radio2);
                setPriceRangeText(searchFilter.getValueList()[1], searchFilter.getRateList()[1], priceRadio2);
                JDDrawableRadioButton priceRadio3 = (JDDrawableRadioButton) priceRadioGroup.findViewById(R.id.price_radio3);
                setPriceRangeText(searchFilter.getValueList()[2], searchFilter.getRateList()[2], priceRadio3);
                priceRadio1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPriceRadioChecked((JDDrawableRadioButton)v, searchFilter, 0);
                    }
                });

                priceRadio2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPriceRadioChecked((JDDrawableRadioButton)v, searchFilter, 1);
                    }
                });

                priceRadio3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPriceRadioChecked((JDDrawableRadioButton)v, searchFilter, 2);
                    }
                });
                // Restores the presenter's preset choice. Any order other than 0, 1 or 2, such as
                // -1, clears the group instead.
                if (getPresenter().getSelectedPriceOrder() == 0) {
                    priceRadio1.setChecked(true);
                } else if (getPresenter().getSelectedPriceOrder() == 1) {
                    priceRadio2.setChecked(true);
                } else if (getPresenter().getSelectedPriceOrder() == 2) {
                    priceRadio3.setChecked(true);
                } else {
                    priceRadioGroup.clearCheck(); // 清除选项
                }
            }
            
            // The stored price is split on "-" only when no preset is chosen and it is neither
            // empty nor "0". For example, "100-200" gives min 100 and max 200. "100-" gives
            // ["100"], because split drops trailing empty parts, so min is 100 and max is empty.
            // "-200" gives min "" and max 200. Three or more parts set neither value.
            if (getPresenter().getSelectedPriceOrder() == -1 && !TextUtils.isEmpty(getPresenter().getPrice())
                    && !"0".equals(getPresenter().getPrice())) {
                String[] price = getPresenter().getPrice().split("-");
                if(price.length == 1){
                    getPresenter().setMinPrice(price[0]);
                    getPresenter().setMaxPrice("");
                } else if(price.length==2){
                    getPresenter().setMinPrice(price[0]);
                    getPresenter().setMaxPrice(price[1]);
                }
            }
            else {
                getPresenter().setMinPrice("");
                getPresenter().setMaxPrice("");
            }


            
            // The edits are filled only when no preset is chosen. With a preset, they keep what
            // onPriceRadioChecked left in them.
            if (getPresenter().getSelectedPriceOrder() == -1) {
                minPriceEdit.setText(getPresenter().getMinPrice());
                maxPriceEdit.setText(getPresenter().getMaxPrice());
            }
        } else{
            priceSection.setVisibility(View.GONE);
            priceRadioGroup.setVisibility(View.GONE);
            userPriceSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCategoryListVisible(boolean visible) {
        if (visible) {
            SearchViewHelper.showView(categoryListView);
        } else {
            SearchViewHelper.hideView(categoryListView);
            }
        }

    @Override
    public boolean isFilterListVisible() {
        // False before initView and whenever the list is not VISIBLE, including INVISIBLE.
        return categoryListView != null && categoryListView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setAdapter(FilterAdapter adapter) {
        if (categoryListView != null) {
            categoryListView.setAdapter(adapter);
        }
    }

    @Override
    public void showNoData() {
        // Only ever shows the no-data text. Nothing in this class hides it again.
        SearchViewHelper.showView(noDataText);
        }

    @Override
    public void setDividerVisible(boolean visible) {
        if (visible) {
            SearchViewHelper.showView(categoryListDivider);
        } else {
            SearchViewHelper.hideView(categoryListDivider);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // UI二级页面自身打开关闭事件
    private void toggleSecondMenu() {
        // The same call opens or closes the drawer depending on its state. Callers rely on it to
        // open the drawer when a second page is shown and to close it when a result comes back.
        if (drawerLayout.isDrawerOpen(secondMenuContainer)) {
            drawerLayout.closeDrawer(secondMenuContainer);
        } else {
            drawerLayout.openDrawer(secondMenuContainer);
        }
    }

    @Override
    public boolean isPromotionChecked() {
        // These getters read the checkboxes directly and need initView to have run.
        return promotionCheckBox.isChecked();
    }

    @Override
    public boolean isGlobalShoppingChecked() {
        return globalShoppingCheckBox.isChecked();
    }

    @Override
    public boolean isPhonePreferentialChecked() {
        return phonePreferentialCheckBox.isChecked();
    }

    @Override
    public boolean isPayOnDeliveryChecked() {
        return payOnDeliveryCheckBox.isChecked();
    }

    @Override
    public boolean isDeliveryChecked() {
        return deliveryCheckBox.isChecked();
    }

    @Override
    public void setDeliveryChecked(boolean checked) {
        deliveryCheckBox.setChecked(checked);
    }

    @Override
    public boolean isHasStockChecked() {
        return hasStockCheckBox.isChecked();
    }


    @Override
    public String getMinPriceText() {
        // Returns "" before initView instead of throwing.
        return minPriceEdit == null ? "" : minPriceEdit.getText().toString();
    }

    @Override
    public String getMaxPriceText() {
        return maxPriceEdit == null ? "" : maxPriceEdit.getText().toString();
    }

    @Override
    public void clearPriceSelection() {
        // Clears only the radio buttons, not the filter's selected order.
        priceRadioGroup.clearCheck();
    }

    /**
     * True while one of the price fields has the input focus.
     */
    public boolean isInputFocused() {
        return (minPriceEdit != null && minPriceEdit.hasFocus()) || (maxPriceEdit != null && maxPriceEdit.hasFocus());
    }
    @Override
    public void openSecondPage(SearchFilter searchFilter, Bundle arguments) {
        // Always uses the selected-category text as the subtitle, whatever the filter.
        openSecondPageFromView(searchFilter, selectedCategoryText, arguments);
    }

    /**
     * Builds a new second page on every call and passes on only the non-null parts. The first-page
     * option layouts come from the last onFilterItemClick. The drawer is toggled last, so it
     * opens if closed and closes if already open.
     */
    public void openSecondPageFromView(SearchFilter searchFilter, TextView subTitleText, Bundle intent) {
        // A new instance is made on every call, so no state from an earlier second page is reused.
        ProductFilterSecondPageFragment descendImpl = new ProductFilterSecondPageFragment(this);
        if (searchFilter != null) {
            descendImpl.setFilter(searchFilter);
        }
        if (subTitleText != null) {
            descendImpl.setSubtitleText(subTitleText);
        }
        if (intent != null) {
            descendImpl.setArguments(intent);
        }
        if (firstOptionLayout != null) {
            descendImpl.setLeftTabLayout(firstOptionLayout);
        }
        if (secondOptionLayout != null) {
            descendImpl.setRightTabLayout(secondOptionLayout);
        }
        showSecondPage(descendImpl);
        // Stored even if showSecondPage failed inside its catch, so onBackPressed will still ask
        // this instance first.
        secondPageFragment = descendImpl;

        toggleSecondMenu();
    }

    public void showSecondPage(Fragment fragment) {
        try {
            if (fragment != null) {
                FragmentManager fm = productActivity.getSupportFragmentManager();
                // With a null name and the inclusive flag, every back-stack entry is popped, so
                // second pages do not pile up.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE); // clear the whole back stack
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.second_filter_menu, fragment);
                // When isSDKVersionMoreThan23 returns true, commitAllowingStateLoss is used and
                // avoids the exception a plain commit raises after state is saved. Any exception
                // here is swallowed and only printed when Log.E is set.
                if(SDKUtils.isSDKVersionMoreThan23()){
                    ft.commitAllowingStateLoss();
                } else {
                    ft.commit();
                }
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResultBundle(Bundle bundle) {
        // Runs before the dispatch, so the drawer closes whatever the result. A bundle without
        // request_code reads as 0 and only closes the drawer.
        toggleSecondMenu();
        int requestCode = bundle.getInt("request_code");
        // 3 handles a brand result, 5 redisplays the address, and 1 passes a category result to
        // the presenter. Any other code, including the 6 set in onFilterItemClick, only closes the
        // drawer and clears the page.
        switch (requestCode) {
            case 3:
                handleBrandResult(bundle);
                break;
            case 5:
                refreshAddress();
                break;
            case 1:
                if (getPresenter() != null) {
                    getPresenter().onCategoryResult(bundle);
                }
                break;
            default:
                break;
        }
        secondPageFragment = null;
    }

    private void refreshAddress() {
        if (addressHolder != null) {
            addressHolder.showAddress(AddressUtil.getAddressGlobal());
        }
    }

    private void handleBrandResult(Bundle bundle) {
        // Acts only when the bundle says is_brand. is_alphabet_brand is missing in that case and
        // then reads as false.
        if(bundle != null && getPresenter()!= null &&(bundle.getBoolean("is_brand"))){
            getPresenter().onBrandResult(bundle.getBoolean("is_alphabet_brand"));

        }
    }

    @Override
    public void setHasStockFromKey(String hasStock) {
        // Only the exact string "have" checks the box. Null or any other value unchecks it.
        if ("have".equals(hasStock)) {
            hasStockCheckBox.setChecked(true);
        } else {
            hasStockCheckBox.setChecked(false);
        }
    }

    @Override
    public void updatePromotion(boolean isOnlySeePromotion, boolean isExtrasPromotionShow, RegularFilterEntity entity) {
        // In either promotion context the promotion checkbox is hidden, and the entity's flag is
        // forced to false so a hidden option cannot stay on. The entity must be non-null.
        if (isOnlySeePromotion || isExtrasPromotionShow) {
            promotionCheckBox.setVisibility(View.GONE);
            promotionHiddenText.setVisibility(View.INVISIBLE);
            entity.isOnlySeePromotion = false;
        } else {
            if (entity.isOnlySeePromotion) {
                promotionCheckBox.setChecked(true);
            } else {
                promotionCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public void updatePhonePreferential(RegularFilterEntity entity) {
        // These update methods mirror one entity flag onto one checkbox and throw
        // NullPointerException on a null entity.
        if (entity.isOnlyPhoneExclusive) {
            phonePreferentialCheckBox.setChecked(true);
        } else {
            phonePreferentialCheckBox.setChecked(false);
        }
    }

    @Override
    public void updateGlobalShopping(RegularFilterEntity entity) {
        if (entity.isAllWorldShopping) {
            globalShoppingCheckBox.setChecked(true);
        } else {
            globalShoppingCheckBox.setChecked(false);
        }
    }

    @Override
    public void updateDelivery(RegularFilterEntity entity) {
        if (entity.isJdDelivery) {
            deliveryCheckBox.setChecked(true);
        } else {
            deliveryCheckBox.setChecked(false);
        }
    }

    @Override
    public void updatePayOnDelivery(RegularFilterEntity entity) {
        if (entity.isPayOnDelivery) {
            payOnDeliveryCheckBox.setChecked(true);
        } else {
            payOnDeliveryCheckBox.setChecked(false);
        }
    }

    @Override
    public void clearSecondPage() {
        // Only drops the reference. The fragment stays in the container until the next
        // showSecondPage replaces it.
        if(secondPageFragment != null){
            secondPageFragment = null;
        }
    }

    @Override
    public void setSelectedCategoryVisible(boolean visible) {
        if (selectedCategoryText != null) {
            selectedCategoryText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelectedCategoryText(String text) {
        if (selectedCategoryText != null) {
            selectedCategoryText.setText(text);
        }
    }

    @Override
    public String getSelectedCategoryText() {
        // Returns "" when the text view is missing or empty, never null.
        return selectedCategoryText != null && !TextUtils.isEmpty(selectedCategoryText.getText()) ?
                selectedCategoryText.getText().toString() : "";
    }

    @Override
    public void setSelectedCategoryColorRed() {
        if (selectedCategoryText != null) {
            selectedCategoryText.setTextColor(getResources().getColor(R.color.c_F15353));
        }
    }

    @Override
    public boolean onBackPressed() {
        // The open second page gets the press first, and if it consumes it, nothing else happens.
        // Otherwise the page reference is dropped and an open drawer is closed. False is returned
        // only when the drawer was already closed, so the caller handles the press.
        boolean handled = true;
        if (secondPageFragment != null) {
            if (secondPageFragment.onBackPressed()) {
                return handled;
            }
            secondPageFragment = null;
        }
        if (drawerLayout.isDrawerOpen(secondMenuContainer)) {
            drawerLayout.closeDrawer(secondMenuContainer);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void bindCategoryText(BaseActivity mContext, SearchFilter filter, int position) {
        // Missing data shows the hint and disables the text. The cases after it are tried in
        // order, so an existing selection (order above 0) wins over the typeFlag 2 and 4 defaults.
        if (filter == null || filter.getKeyList() == null || filter.getValueList() == null) {
            selectedCategoryText.setText(mContext.getString(R.string.product_filter_hint));
            selectedCategoryText.setEnabled(false);
            return;
        }
        // For example, order 2 with values ["全部","A","B"] shows "B" and leaves the filter's
        // selection as it is. typeFlag 1 also turns the text red.
        if (filter.getSelectedOrder() > 0) {
            if (filter.typeFlag == 1) {
                selectedCategoryText.setTextColor(mContext.getResources().getColor(R.color.c_F15353));
            }
            selectedCategoryText.setText(String.valueOf(ListValueUtils.getOrDefault(filter.getValueList(),
                    filter.getSelectedOrder(), "全部")));
        } else if (filter.typeFlag == 2) {
            // The position comes from matching FilterPreferences' default selection against the
            // key list. That position becomes the filter's selected item and order, so later binds
            // go through the first branch when it is above 0.
            int pos = filter.getDefaultPosition(FilterPreferences.getDefaultSelection(),filter.getKeyList());
            selectedCategoryText.setText(String.valueOf(ListValueUtils.getOrDefault(filter.getValueList(
            ), pos, "")));
            filter.selectedItem = String.valueOf(ListValueUtils.getOrDefault(filter.getKeyList(),
                    pos, "0"));
            filter.setSelectedOrder(pos);
        } else if (filter.typeFlag == 4 && FilterPreferences.isDefaultSelectionEnabled()) {
            selectedCategoryText.setText(String.valueOf(ListValueUtils.getOrDefault(filter.getValueList(), 1, "全部")));
            filter.selectedItem = String.valueOf(ListValueUtils.getOrDefault(filter.getKeyList(), 1, "0"));
            filter.setSelectedOrder(1);
        } else if (filter.getValueList().length > 0
                && filter.getKeyList().length > 0) {
            // typeFlag 1 resets to "全部" with key "0", order 0 and grey text. Other types show the
            // first value but leave the selected order alone.
            if (filter.typeFlag == 1) {
                selectedCategoryText.setText("全部");
                filter.selectedItem = "0";
                selectedCategoryText.setTextColor(mContext.getResources().getColor(R.color.c_686868));
                filter.setSelectedOrder(0);
            } else {
                selectedCategoryText.setText(String.valueOf(ListValueUtils.getOrDefault(filter.getValueList(), 0, "全部")));
                filter.selectedItem = String.valueOf(ListValueUtils.getOrDefault(filter.getKeyList(), 0, "0"));
            }
        }
    }

    /**
     * The clicked row's layouts are stored first so openSecondPageFromView can pass them on.
     * typeFlag 6 opens with request code 3 and from_expressionKey. Every other flag first makes
     * this the presenter's current filter, then opens with request code 6, from_brand and
     * branch_from 102.
     */
    public void onFilterItemClick(FilterAdapter.ViewHolder2 filterItemHolder) {
        SearchFilter searchFilter = filterItemHolder.filter;
        TextView subTitleText = filterItemHolder.selectedText;
        firstOptionLayout = filterItemHolder.firstRow;
        secondOptionLayout = filterItemHolder.itemContainer;
        // 打开二级页面
        if (searchFilter.typeFlag == 6) {
            Bundle bundle = new Bundle();
            bundle.putString("from",
                    "from_expressionKey");
            bundle.putInt("request_code", 3);
            openSecondPageFromView(searchFilter, subTitleText, bundle);
        } else{
            Bundle bundle = new Bundle();
            bundle.putInt("branch_from", 102);
            if (getPresenter()!= null)
            getPresenter().setCurrentFilter(searchFilter);
            bundle.putInt("request_code", 6);
            bundle.putString("from", "from_brand");
            openSecondPageFromView(searchFilter, subTitleText, bundle);
        }
    }

    /**
     * Sends the two bottom buttons to reset or apply by view id. Other ids are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.filter_bottom_reset:
                    onFilterReset();
                    break;
                case R.id.filter_bottom_confirm:
                    onApplyFilter();
                    break;
            default:
                break;
            }
        }
    };
    /**
     * Both flags are cleared in onApplyFilter. isFilterChanged is set by any option checkbox
     * click.
     */
    boolean isRefreshing = false;
    boolean isFilterChanged = false;

    /**
     * Any click on a checkbox, checking or unchecking, marks the filters as changed. Clicks on
     * other view types are ignored.
     */
    class OnCheckableItemClickEvent implements View.OnClickListener {
        OnCheckableItemClickEvent() {
        }

        public void isItemChecked(JDDrawableCheckBox item) {
            isFilterChanged = true;
        }
        @Override
        public void onClick(View view) {
            if (view instanceof JDDrawableCheckBox){
                isItemChecked((JDDrawableCheckBox)view);
            }
        }
    }
}
