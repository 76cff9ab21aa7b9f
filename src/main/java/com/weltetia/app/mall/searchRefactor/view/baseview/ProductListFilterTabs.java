/*
 * Builds a row of four filter tabs above a product list and opens one shared popup under them,
 * showing either a two-column grid of one filter's values or a two-column list of the user's saved
 * cars. updateFilterTabs decides which tab holds an activity entry, the car entry, the delivery
 * entry or a SearchFilter, and attaches a click listener object to each. The package-private
 * methods showMyCarDropDown and showFilterDropDown open the popup for a given tab and highlight
 * it. initFilterTabs must run before either dropdown opens, and setPresenter must run before
 * updateFilterTabs binds any filter, because both dereference what those calls set. The car list
 * is cached in fields between openings, filled by setMyCarData or addMyCarEntity and cleared by
 * resetState, and both dropdowns share one ListView, swapping MyCarAdapter and BrandGridAdapter in
 * and out.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ActivityFilterEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.MyCarEntity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductListFilterTabs extends RelativeLayout {
    private static String TAG = "ProductListFilterTabs";
    /**
     * Stretched to the full screen width in initView; both dropdowns anchor the popup directly
     * below this view with zero offset.
     */
    private View filterUnderLine;

    private LinearLayout filterLinearLayout;
    /**
     * The four tab slots, left to right. They share one LayoutParams object after
     * resetFilterLayout, so a width change to one applies to all four.
     */
    FilterViewGroup firstFilter;
    FilterViewGroup secondFilter;
    FilterViewGroup thirdFilter;
    FilterViewGroup fourthFilter;
    /**
     * Thin line above each tab; the dropdown methods recolor the clicked tab's line white when its
     * popup opens.
     */
    View firstFilterUpline;
    View secondFilterUpline;
    View thirdFilterUpline;
    View fourthFilterUpline;

    /**
     * Created by initFilterTabs together with toolbarView and the child views below. Stays null
     * until then, and the dropdown methods check it before showing.
     */
    PopupWindow popupWindow;
    View toolbarView;
    private RelativeLayout toolFilterBar;
    TextView myCarShowText;
    private TextView manageMyCarEntry;
    JDProgressBar progressBar;
    Button reloadButton;

    private LinearLayout footView;
    private Button resetButton;
    private Button confirmButton;
    /**
     * Serves both dropdowns: showMyCarDropDown path binds MyCarAdapter, showFilterDropDown binds a
     * fresh BrandGridAdapter, so whichever opened last owns it.
     */
    ListView myCarListView;
    private MyCarAdapter myCarAdapter;

    /**
     * Set only by setMyCarData, from a non-empty jumpUrl with source and category query parameters
     * appended; resetState blanks it.
     */
    String myCarJumpUrl;
    String addCarUrl;
    /**
     * Cached cars; null means nothing has been loaded yet, which makes the next showMyCarDropDown
     * ask the presenter to load instead of reusing the cache.
     */
    private ArrayList<MyCarEntity> myCarList;
    /**
     * Set true only by setMyCarData when the presenter has a selected car that is absent from the
     * received list; every dropdown opening and addMyCarEntity reset it to false.
     */
    boolean myCarChecked;

    private String myCarEmptyMessage;

    /**
     * type and filterKey are copied from the latest updateFilterTabs call and used only to build
     * the statistics label in showFilterDropDown.
     */
    private int type = 0;
    private String filterKey;
    /**
     * Indexes of the currently chosen values of the filter whose grid is open, fetched from the
     * presenter; BrandGridAdapter reads it to check boxes.
     */
    List<Integer> selectedIndexes;
    Context context;

    /**
     * Width of one car cell, computed in resetFilterLayout; stays 0 until that runs, and
     * MyCarAdapter applies it to every checkbox.
     */
    private int itemWidth;

    com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter presenter;
    /**
     * Set only when the car dropdown opens; setMyCarData restyles this tab when the selected car
     * is missing from the loaded list.
     */
    FilterViewGroup currentFilterGroup;
    /**
     * The filter whose values the grid shows; BrandGridAdapter reads it both at construction and
     * on every getCount call.
     */
    private SearchFilter currentFilter;
    com.weltetia.app.mall.searchRefactor.view.ui.FilterActionListener listener;

    /**
     * When false, both dropdown methods return before doing anything, including sending
     * statistics.
     */
    private boolean allowShow = true;
    /**
     * Holds the list exactly as passed to updateFilterTabs, so it can be null even though the
     * method works on a non-null local copy.
     */
    ArrayList<String> filterTexts;

    public void setAllowShow(boolean allowShow) {
        this.allowShow = allowShow;
    }

    /**
     * Inflates and measures the tab row right away; the popup is not built here and waits for
     * initFilterTabs.
     */
    public ProductListFilterTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ProductListFilterTabs(Context context) {
        this(context, null);
    }

    public void setPresenter(com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Told when the dropdown under the tabs closes.
     */
    public interface Callback {
        void onDialogDismissed();
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setFilterActionListener(com.weltetia.app.mall.searchRefactor.view.ui.FilterActionListener listener) {
        this.listener = listener;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Inflates the tab layout into this view and sizes it: the underline spans the screen, the tab
     * row gets 42dp minus one pixel, e.g. 126 − 1 = 125px at density 3. The size changes are
     * skipped when the inflated view has no layout params yet.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.product_list_filter_tabs, this, true);
        filterUnderLine = findViewById(R.id.filter_under_line);
        if (filterUnderLine.getLayoutParams() != null) {
            filterUnderLine.getLayoutParams().width = DPIUtil.getWidth();
        }

        filterLinearLayout = (LinearLayout) findViewById(R.id.filter_linerlayout);
        if (filterLinearLayout.getLayoutParams() != null) {
            filterLinearLayout.getLayoutParams().height = DPIUtil.dip2px(42) - 1;
        }

        firstFilter = (FilterViewGroup) findViewById(R.id.first_filter);
        secondFilter = (FilterViewGroup) findViewById(R.id.second_filter);
        thirdFilter = (FilterViewGroup) findViewById(R.id.third_filter);
        fourthFilter = (FilterViewGroup) findViewById(R.id.fourth_filter);
        firstFilterUpline = findViewById(R.id.first_filter_upline);
        secondFilterUpline = findViewById(R.id.second_filter_upline);
        thirdFilterUpline = findViewById(R.id.third_filter_upline);
        fourthFilterUpline = findViewById(R.id.fourth_filter_upline);
    }

    /**
     * Builds the popup content once and wires it; calling it again replaces the popup and all its
     * child view fields.
     */
    public void initFilterTabs() {
        popupWindow = SearchViewHelper.createPopupWindow(context);
        toolbarView = ImageUtil.inflate(R.layout.product_list_filter_toolbar, null);
        myCarShowText = (TextView) toolbarView.findViewById(R.id.my_car_showText);
        manageMyCarEntry = (TextView) toolbarView.findViewById(R.id.manage_mycar_entry);


        progressBar = (JDProgressBar) toolbarView.findViewById(R.id.filter_processbar);
        reloadButton = (Button) toolbarView.findViewById(R.id.filter_mycar_reload);
        footView = (LinearLayout) toolbarView.findViewById(R.id.filter_foot_view);
        resetButton = (Button) toolbarView.findViewById(R.id.toolBar_bottom_reset);
        confirmButton = (Button) toolbarView.findViewById(R.id.toolBar_bottom_confirm);

        myCarListView = (ListView) toolbarView.findViewById(R.id.list_for_two);

        // An invisible 3dp footer gives the list a little bottom padding. It is added here, before
        // any setAdapter call in this class, and stays for both adapters.
        TextView footTextView = new TextView(context);
        footTextView.setHeight(DPIUtil.dip2px(3));
        footTextView.setVisibility(INVISIBLE);
        myCarListView.addFooterView(footTextView);

        toolFilterBar = (RelativeLayout) toolbarView.findViewById(R.id.toolFilterBar);

        // Touches on the gray area below the panel and the popup's dismissal are both routed to
        // listener objects that hold this view.
        toolbarView.findViewById(R.id.gray_area).setOnTouchListener(new GrayAreaTouchListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.setContentView(toolbarView);
    }

    /**
     * Restores all four tabs to visible with equal width, so each updateFilterTabs run starts from
     * a full row and then hides only the slots it leaves empty.
     */
    public void resetFilterLayout() {
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) firstFilter.getLayoutParams();
        // Four tabs with five 12dp gaps share the screen width; e.g. 1080px at density 3 gives
        // (1080 − 5·36) / 4 = 225px per tab, and the car cell width (1080 − 3·36) / 2 = 486px.
        layoutParam.width = (DPIUtil.getWidth() - (DPIUtil.dip2px(12)) * 5) / 4;
        itemWidth = (DPIUtil.getWidth() - (DPIUtil.dip2px(12)) * 3) / 2;
        firstFilter.setVisibility(VISIBLE);
        secondFilter.setVisibility(VISIBLE);
        thirdFilter.setVisibility(VISIBLE);
        fourthFilter.setVisibility(VISIBLE);

        firstFilter.setLayoutParams(layoutParam);
        secondFilter.setLayoutParams(layoutParam);
        thirdFilter.setLayoutParams(layoutParam);
        fourthFilter.setLayoutParams(layoutParam);
    }

    /**
     * Lays out the four filter tabs: an activity entry, the "my car" entry and the JD delivery entry come first
     * when present, the remaining tabs show the given filters.
     */
    public void updateFilterTabs(String linkCarName, ActivityFilterEntity activityFilterEntity, Boolean deliveryFilterFlag, ArrayList<String> filterTexts, ArrayList<SearchFilter> filters, String filterKey, int type) {
        // modify layout
        resetFilterLayout();

        // The field takes the raw argument before the null check below, so a null argument leaves
        // the field null.
        this.filterTexts = filterTexts;
        this.type = type;
        this.filterKey = filterKey;

        if (filterTexts == null) {
            filterTexts = new ArrayList<String>();
        }
        // Shortens long labels in the caller's list itself; a 5-character label becomes its first
        // 3 characters plus "...", while one of 4 or fewer stays as it is.
        for (int i = 0; i < filterTexts.size(); i++) {
            if (filterTexts.get(i).length() > 4) {
                filterTexts.set(i, filterTexts.get(i).substring(0, 3) + "...");
            }
        }

        // Appended after the filter labels, so filter index i still pairs with filterTexts index i
        // below.
        if (!TextUtils.isEmpty(linkCarName)) {
            filterTexts.add("我的爱车");
        }

        // Branch 1: the activity entry takes the first tab when its id and image URL are both
        // non-empty; hasClicked picks style 2 over style 1.
        if (null != activityFilterEntity && !TextUtils.isEmpty(activityFilterEntity.promotionId) && !TextUtils.isEmpty(activityFilterEntity.promotionImgUrl)) {
            firstFilter.setActivityUrl(activityFilterEntity.promotionImgUrl);
            if (activityFilterEntity.hasClicked) {
                firstFilter.showActivityStyle(2);
            } else {
                firstFilter.showActivityStyle(1);
            }
            firstFilter.setOnClickListener(new ActivityFilterClick(this, activityFilterEntity, type, filterKey));
            if (!TextUtils.isEmpty(linkCarName)) {
                // A selected car shows its own title in style 3; with none, the default car label
                // shows in style 1.
                if (this.presenter.getSelectedMyCar() != null) {
                    secondFilter.setShowTxt(this.presenter.getSelectedMyCar().getTitleName(context.getString(R.string.filter_mycar)));
                    secondFilter.showTxtStyle(3);
                } else {
                    secondFilter.setShowTxt(getResources().getString(R.string.filter_mycar));
                    secondFilter.showTxtStyle(1);
                }
                secondFilter.setOnClickListener(new MyCarSecondFilterClick(this));
                // The delivery tab appears only when the flag is explicitly false; null and true
                // both skip it.
                if (null != deliveryFilterFlag && !deliveryFilterFlag) {
                    thirdFilter.setOnClickListener(new ActivityCarDeliveryClick(this, type, filterKey));
                    if (this.presenter.isJdDelivery) {
                        thirdFilter.showJdDeliveryStyle(2);
                    } else {
                        thirdFilter.showJdDeliveryStyle(1);
                    }

                    // Here only the fourth slot is left, so at most the first filter is shown and
                    // any further ones are dropped.
                    if (null != filters) {
                        switch (filters.size()) {
                            case 0:
                                fourthFilter.setVisibility(INVISIBLE);
                                break;
                            default:
                                // Labels are taken by filter index, not by tab position, so
                                // filterTexts must hold at least as many entries as the filters
                                // bound here.
                                bindFilterGroup(filters.get(0), fourthFilter, filterTexts.get(0));
                                fourthFilter.setOnClickListener(new ActivityCarDeliveryFilterClick(this, filters));
                                break;
                        }
                    } else {
                        fourthFilter.setVisibility(INVISIBLE);
                    }
                } else if (null != filters) {
                    // Activity plus car without delivery leaves the third and fourth slots for up
                    // to two filters.
                    switch (filters.size()) {
                        case 0:
                            thirdFilter.setVisibility(INVISIBLE);
                            fourthFilter.setVisibility(INVISIBLE);
                            break;
                        case 1:
                            bindFilterGroup(filters.get(0), thirdFilter, filterTexts.get(0));
                            thirdFilter.setOnClickListener(new ActivityCarSingleFilterClick(this, filters));
                            fourthFilter.setVisibility(INVISIBLE);
                            break;
                        default:
                            bindFilterGroup(filters.get(0), thirdFilter, filterTexts.get(0));
                            thirdFilter.setOnClickListener(new ActivityCarFirstFilterClick(this, filters));
                            bindFilterGroup(filters.get(1), fourthFilter, filterTexts.get(1));
                            fourthFilter.setOnClickListener(new ActivityCarSecondFilterClick(this, filters));
                            break;
                    }
                } else {
                    thirdFilter.setVisibility(INVISIBLE);
                    fourthFilter.setVisibility(INVISIBLE);
                }
            } else if (null != deliveryFilterFlag && !deliveryFilterFlag) {
                // Branch 2, activity without car: delivery takes the second tab, and up to two
                // filters fill the rest.
                secondFilter.setOnClickListener(new ActivityDeliveryClick(this, type, filterKey));
                if (this.presenter.isJdDelivery) {
                    secondFilter.showJdDeliveryStyle(2);
                } else {
                    secondFilter.showJdDeliveryStyle(1);
                }

                if (null != filters) {
                    switch (filters.size()) {
                        case 0:
                            thirdFilter.setVisibility(INVISIBLE);
                            fourthFilter.setVisibility(INVISIBLE);
                            break;
                        case 1:
                            bindFilterGroup(filters.get(0), thirdFilter, filterTexts.get(0));
                            thirdFilter.setOnClickListener(new ActivityDeliverySingleFilterClick(this, filters));
                            fourthFilter.setVisibility(INVISIBLE);
                            break;
                        default:
                            bindFilterGroup(filters.get(0), thirdFilter, filterTexts.get(0));
                            thirdFilter.setOnClickListener(new ActivityDeliveryFirstFilterClick(this, filters));
                            bindFilterGroup(filters.get(1), fourthFilter, filterTexts.get(1));
                            fourthFilter.setOnClickListener(new ActivityDeliverySecondFilterClick(this, filters));
                            break;
                    }
                } else {
                    thirdFilter.setVisibility(INVISIBLE);
                    fourthFilter.setVisibility(INVISIBLE);
                }
            } else if (null != filters) {
                // Activity alone: up to three filters fill tabs two to four; with exactly two, the
                // fourth tab is hidden through SearchViewHelper instead of setVisibility.
                switch (filters.size()) {
                    case 0:
                        secondFilter.setVisibility(INVISIBLE);
                        thirdFilter.setVisibility(INVISIBLE);
                        fourthFilter.setVisibility(INVISIBLE);
                        break;
                    case 1:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new ActivitySingleFilterClick(this, filters));
                        thirdFilter.setVisibility(INVISIBLE);
                        fourthFilter.setVisibility(INVISIBLE);
                        break;
                    case 2:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new ActivityPairFirstFilterClick(this, filters));
                        bindFilterGroup(filters.get(1), thirdFilter, filterTexts.get(1));
                        thirdFilter.setOnClickListener(new ActivityPairSecondFilterClick(this, filters));
                        SearchViewHelper.hideView(fourthFilter);
                        break;
                    default:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new ActivityFirstFilterClick(this, filters));
                        bindFilterGroup(filters.get(1), thirdFilter, filterTexts.get(1));
                        thirdFilter.setOnClickListener(new ActivitySecondFilterClick(this, filters));
                        bindFilterGroup(filters.get(2), fourthFilter, filterTexts.get(2));
                        fourthFilter.setOnClickListener(new ActivityThirdFilterClick(this, filters));
                        break;
                }
            } else {
                secondFilter.setVisibility(INVISIBLE);
                thirdFilter.setVisibility(INVISIBLE);
                fourthFilter.setVisibility(INVISIBLE);
            }
        } else if (!TextUtils.isEmpty(linkCarName)) {
            // Branch 3, no activity but a car: the car entry takes the first tab, styled like the
            // second-tab car entry in branch 1.
            if (this.presenter.getSelectedMyCar() != null) {
                firstFilter.setShowTxt(this.presenter.getSelectedMyCar().getTitleName(context.getString(R.string.filter_mycar)));
                firstFilter.showTxtStyle(3);
            } else {
                firstFilter.setShowTxt(getResources().getString(R.string.filter_mycar));
                firstFilter.showTxtStyle(1);
            }
            firstFilter.setOnClickListener(new MyCarFirstFilterClick(this));
            if (null != deliveryFilterFlag && !deliveryFilterFlag) {
                // The second tab is explicitly shown through SearchViewHelper before it becomes
                // the delivery entry.
                SearchViewHelper.showView(secondFilter);
                secondFilter.setOnClickListener(new CarDeliveryClick(this, type, filterKey));
                if (this.presenter.isJdDelivery) {
                    secondFilter.showJdDeliveryStyle(2);
                } else {
                    secondFilter.showJdDeliveryStyle(1);
                }

                if (null != filters) {
                    switch (filters.size()) {
                        case 0:
                            thirdFilter.setVisibility(INVISIBLE);
                            fourthFilter.setVisibility(INVISIBLE);
                            break;
                        case 1:
                            bindFilterGroup(filters.get(0), thirdFilter, filterTexts.get(0));
                            thirdFilter.setOnClickListener(new CarDeliverySingleFilterClick(this, filters));
                            fourthFilter.setVisibility(INVISIBLE);
                            break;
                        default:
                            bindFilterGroup(filters.get(0), thirdFilter, filterTexts.get(0));
                            thirdFilter.setOnClickListener(new CarDeliveryFirstFilterClick(this, filters));
                            bindFilterGroup(filters.get(1), fourthFilter, filterTexts.get(1));
                            fourthFilter.setOnClickListener(new CarDeliverySecondFilterClick(this, filters));
                            break;
                    }
                } else {
                    thirdFilter.setVisibility(INVISIBLE);
                    fourthFilter.setVisibility(INVISIBLE);
                }
            } else if (null != filters) {
                // Car without delivery: up to three filters fill tabs two to four, with any beyond
                // the third dropped.
                switch (filters.size()) {
                    case 0:
                        secondFilter.setVisibility(INVISIBLE);
                        thirdFilter.setVisibility(INVISIBLE);
                        fourthFilter.setVisibility(INVISIBLE);
                        break;
                    case 1:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new CarSingleFilterClick(this, filters));
                        thirdFilter.setVisibility(INVISIBLE);
                        fourthFilter.setVisibility(INVISIBLE);
                        break;
                    case 2:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new CarPairFirstFilterClick(this, filters));
                        bindFilterGroup(filters.get(1), thirdFilter, filterTexts.get(1));
                        thirdFilter.setOnClickListener(new CarPairSecondFilterClick(this, filters));
                        SearchViewHelper.hideView(fourthFilter);
                        break;
                    default:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new CarFirstFilterClick(this, filters));
                        bindFilterGroup(filters.get(1), thirdFilter, filterTexts.get(1));
                        thirdFilter.setOnClickListener(new CarSecondFilterClick(this, filters));
                        bindFilterGroup(filters.get(2), fourthFilter, filterTexts.get(2));
                        fourthFilter.setOnClickListener(new CarThirdFilterClick(this, filters));
                        break;
                }
            } else {
                secondFilter.setVisibility(INVISIBLE);
                thirdFilter.setVisibility(INVISIBLE);
                fourthFilter.setVisibility(INVISIBLE);
            }
        } else if (null != deliveryFilterFlag && !deliveryFilterFlag) { // 京东配送为第一项
            // Branch 4, delivery alone: it takes the first tab and up to three filters follow;
            // style 1 is applied first and then overwritten by the isJdDelivery check below.
            firstFilter.showJdDeliveryStyle(1);
            firstFilter.setOnClickListener(new DeliveryClick(this, type, filterKey));
            if (this.presenter.isJdDelivery) {
                firstFilter.showJdDeliveryStyle(2);
            } else {
                firstFilter.showJdDeliveryStyle(1);
            }

            if (null != filters) {
                switch (filters.size()) {
                    case 0:
                        secondFilter.setVisibility(INVISIBLE);
                        thirdFilter.setVisibility(INVISIBLE);
                        fourthFilter.setVisibility(INVISIBLE);
                        break;
                    case 1:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new DeliverySingleFilterClick(this, filters));
                        thirdFilter.setVisibility(INVISIBLE);
                        fourthFilter.setVisibility(INVISIBLE);
                        break;
                    case 2:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new DeliveryPairFirstFilterClick(this, filters));
                        bindFilterGroup(filters.get(1), thirdFilter, filterTexts.get(1));
                        thirdFilter.setOnClickListener(new DeliveryPairSecondFilterClick(this, filters));
                        fourthFilter.setVisibility(INVISIBLE);
                        break;
                    default:
                        bindFilterGroup(filters.get(0), secondFilter, filterTexts.get(0));
                        secondFilter.setOnClickListener(new DeliveryFirstFilterClick(this, filters));
                        bindFilterGroup(filters.get(1), thirdFilter, filterTexts.get(1));
                        thirdFilter.setOnClickListener(new DeliverySecondFilterClick(this, filters));
                        bindFilterGroup(filters.get(2), fourthFilter, filterTexts.get(2));
                        fourthFilter.setOnClickListener(new DeliveryThirdFilterClick(this, filters));
                        break;
                }
            } else {
                secondFilter.setVisibility(INVISIBLE);
                thirdFilter.setVisibility(INVISIBLE);
                fourthFilter.setVisibility(INVISIBLE);
            }
        } else if (null != filters) {
            // All four tabs go to filters, and filters beyond the fourth are not shown. With an
            // empty or null list, all four tabs are hidden.
            switch (filters.size()) {
                case 0:
                    firstFilter.setVisibility(INVISIBLE);
                    secondFilter.setVisibility(INVISIBLE);
                    thirdFilter.setVisibility(INVISIBLE);
                    fourthFilter.setVisibility(INVISIBLE);
                    break;
                case 1:
                    bindFilterGroup(filters.get(0), firstFilter, filterTexts.get(0));
                    firstFilter.setOnClickListener(new SingleFilterClick(this, filters));
                    secondFilter.setVisibility(INVISIBLE);
                    thirdFilter.setVisibility(INVISIBLE);
                    fourthFilter.setVisibility(INVISIBLE);
                    break;
                case 2:
                    bindFilterGroup(filters.get(0), firstFilter, filterTexts.get(0));
                    firstFilter.setOnClickListener(new PairFirstFilterClick(this, filters));
                    bindFilterGroup(filters.get(1), secondFilter, filterTexts.get(1));
                    secondFilter.setOnClickListener(new PairSecondFilterClick(this, filters));
                    thirdFilter.setVisibility(INVISIBLE);
                    fourthFilter.setVisibility(INVISIBLE);
                    break;
                case 3:
                    bindFilterGroup(filters.get(0), firstFilter, filterTexts.get(0));
                    firstFilter.setOnClickListener(new TripleFirstFilterClick(this, filters));
                    bindFilterGroup(filters.get(1), secondFilter, filterTexts.get(1));
                    secondFilter.setOnClickListener(new TripleSecondFilterClick(this, filters));
                    bindFilterGroup(filters.get(2), thirdFilter, filterTexts.get(2));
                    thirdFilter.setOnClickListener(new TripleThirdFilterClick(this, filters));
                    fourthFilter.setVisibility(INVISIBLE);
                    break;
                default:
                    bindFilterGroup(filters.get(0), firstFilter, filterTexts.get(0));
                    firstFilter.setOnClickListener(new FirstFilterClick(this, filters));
                    bindFilterGroup(filters.get(1), secondFilter, filterTexts.get(1));
                    secondFilter.setOnClickListener(new SecondFilterClick(this, filters));
                    bindFilterGroup(filters.get(2), thirdFilter, filterTexts.get(2));
                    thirdFilter.setOnClickListener(new ThirdFilterClick(this, filters));
                    bindFilterGroup(filters.get(3), fourthFilter, filterTexts.get(3));
                    fourthFilter.setOnClickListener(new FourthFilterClick(this, filters));
                    break;
            }
        } else {
            // No activity, car, delivery or filters: the whole row stays in place but every tab is
            // invisible.
            firstFilter.setVisibility(INVISIBLE);
            secondFilter.setVisibility(INVISIBLE);
            thirdFilter.setVisibility(INVISIBLE);
            fourthFilter.setVisibility(INVISIBLE);
        }
    }

    /**
     * 对于其定义的Filter数据进行排版
     */
    private void bindFilterGroup(SearchFilter searchFilter, FilterViewGroup viewGroup, String title) {
        // A "品牌" filter whose selected brand has flag "2" always shows the plain title in style 1,
        // without syncing selected orders from the presenter.
        if ("品牌".equals(searchFilter.filterName) && searchFilter.getSelectedBrand() != null
                && "2".equals(searchFilter.getSelectedBrand().flag)) {
            viewGroup.setShowTxt(title);
            viewGroup.showTxtStyle(1);
        } else {
            // Otherwise the filter's selected orders are refreshed from the presenter before its
            // display text is computed, so the tab text reflects the presenter's current
            // selection.
            searchFilter.setSelectedOrders(this.presenter.getFilterValueIds(searchFilter));
            String showText = searchFilter.getItemShowValues();
            // "全部" and an empty text both fall back to the plain title; any other text is shown in
            // style 3, cut like the labels, e.g. 6 characters become the first 3 plus "...".
            if ("全部".equals(showText)) {
                viewGroup.setShowTxt(title);
                viewGroup.showTxtStyle(1);
            } else if (!TextUtils.isEmpty(showText)) {
                viewGroup.showTxtStyle3(showText.length() > 4 ? showText.substring(0, 3) + "..." : showText);
            } else {
                viewGroup.setShowTxt(title);
                viewGroup.showTxtStyle(1);
            }
        }
    }

    /**
     * Clears the car cache and URLs so the next car dropdown reloads from the presenter; it does
     * not touch the adapter or any visible view.
     */
    public void resetState() {
        myCarList = null;
        myCarChecked = false;
        myCarJumpUrl = "";
        addCarUrl = "";
        myCarEmptyMessage = "";
    }

    /**
     * Opens the car panel under the tabs for the clicked tab. Does nothing while the popup is
     * already showing or when allowShow is false, and sends a statistics event only once those
     * checks pass.
     */
    void showMyCarDropDown(FilterViewGroup clickedFilterGroup) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            if (!this.allowShow) {
                return;
            }
            //埋点
            this.presenter.sendSearchStatistics("Searchlist_MyCar", "", "", ProductListActivity.class);

            // Starts in a loading state: spinner shown, footer, reload button, manage entry and
            // list hidden; the load or cache path below then switches them.
            SearchViewHelper.hideView(manageMyCarEntry);

            SearchViewHelper.showView(progressBar);
            SearchViewHelper.hideView(footView);
            SearchViewHelper.hideView(reloadButton);

            SearchViewHelper.hideView(myCarListView);

            SearchViewHelper.hideView(reloadButton);
            this.currentFilterGroup = clickedFilterGroup;
            myCarChecked = false;
            if (popupWindow != null) {

                // The clicked tab is stored as the content view's tag so code holding only
                // toolbarView can find which tab opened the popup.
                toolbarView.setTag(clickedFilterGroup);
                // Any exception from showing the popup is printed and swallowed, and the tab
                // highlighting and loading below still run.
                try {
                    popupWindow.showAsDropDown(filterUnderLine, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any group that is not one of the first three tabs is treated as the fourth, so a
                // group outside the row highlights the fourth tab.
                if (clickedFilterGroup == firstFilter) {
                    firstFilter.showTxtStyle(2);
                    firstFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (clickedFilterGroup == secondFilter) {
                    secondFilter.showTxtStyle(2);
                    secondFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (clickedFilterGroup == thirdFilter) {
                    thirdFilter.showTxtStyle(2);
                    thirdFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    fourthFilter.showTxtStyle(2);
                    fourthFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // With no cache, shows the loading text and asks the presenter to load; with a
                // cache, rebinds it at once through refreshMyCarList.
                if (myCarList == null) {
                    myCarShowText.setText(getResources().getString(R.string.filter_mycar_loading));
                    SearchViewHelper.showView(myCarShowText);
                    this.presenter.loadMyCar();
                } else {
                    refreshMyCarList();
                }

                // The car panel wraps its content, unlike the filter grid, which
                // showFilterDropDown gives a fixed height.
                LayoutParams layoutParam = (LayoutParams) toolFilterBar.getLayoutParams();
                layoutParam.height = LayoutParams.WRAP_CONTENT;
                toolFilterBar.setLayoutParams(layoutParam);

                popupWindow.setHeight(LayoutParams.MATCH_PARENT);

            }
        }
    }

    /**
     * Replaces the spinner with the reload button and failure text; the list and manage entry stay
     * hidden until a later successful call.
     */
    public void showMyCarLoadFailed() {
        SearchViewHelper.hideView(progressBar);
        SearchViewHelper.showView(reloadButton);
        SearchViewHelper.hideView(manageMyCarEntry);
        myCarShowText.setText(getResources().getString(R.string.filter_mycar_load_failed));
        SearchViewHelper.hideView(myCarListView);
        SearchViewHelper.showView(myCarShowText);
        reloadButton.setOnClickListener(new MyCarReloadClick(this));
    }

    /**
     * Binds a freshly loaded car list and caches it with its URLs and empty message. A null list
     * is treated as empty.
     */
    public void setMyCarData(ArrayList<MyCarEntity> carData, String addCarUrl, String jumpUrl, String myCarEmptyMessage, String category) {
        SearchViewHelper.hideView(progressBar);
        SearchViewHelper.showView(myCarListView);
        SearchViewHelper.hideView(reloadButton);

        if (carData == null) {
            carData = new ArrayList<MyCarEntity>();
        }

        // Marks the first car whose modelId equals the selected car's as checked; i counts the
        // cars passed before the match.
        if (this.presenter.getSelectedMyCar() != null) {
            int i = 0;
            for (MyCarEntity e : carData) {
                if (e.modelId.equals(this.presenter.getSelectedMyCar().modelId)) {
                    e.checked = true;
                    break;
                }
                i++;
            }
            // i equal to the size means no match, e.g. 3 cars with none matching leave i = 3, so
            // the flag is set and the open tab falls back to the default car label in style 2.
            // Without a selected car the flag is left unchanged.
            if (i == carData.size()) {
                myCarChecked = true;
                if (this.currentFilterGroup != null) {
                    this.currentFilterGroup.showTxtStyle2(context.getString(R.string.filter_mycar));
                }
            } else {
                myCarChecked = false;
            }
        }

        // The empty message is stored and shown only when the list is empty and the message
        // non-empty; otherwise the text view is hidden and the stored message is kept from before.
        if (carData.size() == 0 && !TextUtils.isEmpty(myCarEmptyMessage)) {
            this.myCarEmptyMessage = myCarEmptyMessage;
            myCarShowText.setText(myCarEmptyMessage);
            SearchViewHelper.showView(myCarShowText);
        } else {
            SearchViewHelper.hideView(myCarShowText);
        }
        // Only a non-empty URL replaces the cached one, so an earlier add-car URL survives a call
        // that passes an empty one.
        if (!TextUtils.isEmpty(addCarUrl)) {
            this.addCarUrl = addCarUrl + "?source=jdsearch&category=" + category;
        }

        if (manageMyCarEntry != null)
            manageMyCarEntry.setOnClickListener(new MyCarManageClick(this));
        // Here the manage entry depends on the passed URL being non-empty, whereas
        // refreshMyCarList and addMyCarEntity test the cached URL for "http".
        if (!TextUtils.isEmpty(addCarUrl) && carData.size() > 0) {
            SearchViewHelper.showView(manageMyCarEntry);
        } else {
            SearchViewHelper.hideView(manageMyCarEntry);
        }

        myCarList = carData;
        if (!TextUtils.isEmpty(jumpUrl)) {
            myCarJumpUrl = jumpUrl + "?source=jdsearch" + "&category=" + category;
        }
        // The adapter is created once and later fed the new list; setAdapter below is called in
        // both cases so the shared ListView swaps back from any filter grid.
        if (myCarAdapter == null) {
            myCarAdapter = new MyCarAdapter(carData);
        } else {
            myCarAdapter.setList(carData);
        }

        myCarListView.setAdapter(myCarAdapter);
    }

    /**
     * Rebinds the cached cars without loading. The text view is shown with whatever text it last
     * held, which setMyCarData sets to the empty message.
     */
    public void refreshMyCarList() {
        SearchViewHelper.hideView(progressBar);
        SearchViewHelper.showView(myCarListView);
        SearchViewHelper.hideView(reloadButton);

        if (myCarList == null) {
            myCarList = new ArrayList<MyCarEntity>();
        }
        if (myCarList.size() > 0 && !TextUtils.isEmpty(addCarUrl) && addCarUrl.contains("http")) {
            SearchViewHelper.showView(manageMyCarEntry);
        } else {
            SearchViewHelper.hideView(manageMyCarEntry);
        }

        if (myCarList.size() == 0 && !TextUtils.isEmpty(myCarEmptyMessage)) {
            SearchViewHelper.showView(myCarShowText);

        } else {
            SearchViewHelper.hideView(myCarShowText);
        }
        // An existing adapter is reused as is, without setList, before being bound to the shared
        // list view.
        if (myCarAdapter == null) {
            myCarAdapter = new MyCarAdapter(myCarList);
        }
        myCarListView.setAdapter(myCarAdapter);
    }

    /**
     * Appends one car to the cached list and re-binds. The adapter is given the cached list
     * before the re-bind.
     */
    public void addMyCarEntity(MyCarEntity entity) {
        // Same visibility switch as the other list binds, so adding a car also clears any loading
        // or failure state.
        SearchViewHelper.hideView(progressBar);
        SearchViewHelper.showView(myCarListView);
        SearchViewHelper.hideView(reloadButton);

        if (myCarList == null) {
            myCarList = new ArrayList<MyCarEntity>();
            myCarList.add(entity);
        } else {
            myCarList.add(entity);
        }
        if (myCarAdapter == null) {
            myCarAdapter = new MyCarAdapter(myCarList);
        } else {
            myCarAdapter.setList(myCarList);
        }
        // The manage entry needs at least one car and a cached add-car URL containing "http";
        // after an add the list is never empty, so only the URL decides.
        if (myCarList.size() > 0 && !TextUtils.isEmpty(addCarUrl) && addCarUrl.contains("http")) {
            SearchViewHelper.showView(manageMyCarEntry);
        } else {
            SearchViewHelper.hideView(manageMyCarEntry);
        }
        myCarListView.setAdapter(myCarAdapter);
        myCarChecked = false;
    }

    /**
     * Opens the value grid for searchFilters[index] under the clicked tab. Returns silently if the
     * index is out of range, the popup is already showing, the filter is null or allowShow is
     * false.
     */
    final void showFilterDropDown(FilterViewGroup clickedFilterGroup,
                                  int index, ArrayList<SearchFilter> searchFilters, int flag) {
        if (searchFilters != null && searchFilters.size() > index) {
            if (popupWindow == null || !popupWindow.isShowing()) {
                SearchFilter filter = searchFilters.get(index);
                if (filter != null) {
                    if (!this.allowShow) {
                        return;
                    }
                    myCarChecked = false;
                    // The statistics label joins type, flag and filter name, e.g. type 0, flag 2
                    // and a filter named "品牌" give "0_2_品牌"; flag has no other use here.
                    String filterName = !TextUtils.isEmpty(filter.filterName) ? filter.filterName : "";
                    //埋点
                    this.presenter.sendSearchStatistics("Searchlist_FilterOutButton", type + "_" + flag + "_" + filterName, filterKey, ProductListActivity.class);

                    // The previous list object is emptied before the field points at the
                    // presenter's new list for this filter.
                    if (selectedIndexes != null) {
                        selectedIndexes.clear();
                    }
                    selectedIndexes = this.presenter.getFilterValueIds(filter);

                    if (popupWindow != null) {
                        SearchViewHelper.hideView(myCarShowText);
                        SearchViewHelper.hideView(manageMyCarEntry);
                        SearchViewHelper.hideView(progressBar);
                        SearchViewHelper.showView(footView);
                        SearchViewHelper.showView(myCarListView);
                        SearchViewHelper.hideView(reloadButton);
                        toolbarView.setTag(clickedFilterGroup);
                        currentFilter = filter;

                        // 根据大小设置高度
                        int size = 0;
                        // The row count basis is the recommended brand values for "品牌" and the
                        // full value list for any other filter; a null array counts as 0.
                        if ("品牌".equals(currentFilter.filterName)) {
                            if (currentFilter.getRecommandBrandValue() != null) {
                                size = currentFilter.getRecommandBrandValue().length;
                            }
                        } else {
                            if (currentFilter.getValueList() != null) {
                                size = currentFilter.getValueList().length;
                            }
                        }
                        LayoutParams layoutParam = (LayoutParams) toolFilterBar.getLayoutParams();
                        // The presenter reports the list height in pixels; it is turned into dp
                        // and used to cap each bucket height below.
                        int listHeight = DPIUtil.px2dip(this.presenter.getListHeight());
                        // Each bucket has a dp ceiling, lowered to listHeight when that is
                        // smaller; e.g. 5 values with listHeight 150dp give 150dp, and with 400dp
                        // give 175dp.
                        switch (size) {
                            case 3:
                            case 4:
                                if (listHeight < 135) {
                                    layoutParam.height = DPIUtil.dip2px(listHeight);
                                } else {
                                    layoutParam.height = DPIUtil.dip2px(135);
                                }

                                break;

                            case 5:
                            case 6:
                                if (listHeight < 175) {
                                    layoutParam.height = DPIUtil.dip2px(listHeight);
                                } else {
                                    layoutParam.height = DPIUtil.dip2px(175);
                                }
                                break;

                            case 7:
                            case 8:
                                if (listHeight < 225) {
                                    layoutParam.height = DPIUtil.dip2px(listHeight);
                                } else {
                                    layoutParam.height = DPIUtil.dip2px(225);
                                }
                                break;

                            case 9:
                            case 10:
                                if (listHeight < 260) {
                                    layoutParam.height = DPIUtil.dip2px(listHeight);
                                } else {
                                    layoutParam.height = DPIUtil.dip2px(260);
                                }

                                break;


                            // Zero to two values always get 100dp, without the listHeight cap.
                            case 0:
                            case 1:
                            case 2:
                                layoutParam.height = DPIUtil.dip2px(100);
                                break;
                            // Eleven or more values share the 300dp ceiling, capped by listHeight.
                            default:
                                if (listHeight < 300) {
                                    layoutParam.height = DPIUtil.dip2px(listHeight);
                                } else {
                                    layoutParam.height = DPIUtil.dip2px(300);
                                }
                                break;
                        }
                        toolFilterBar.setLayoutParams(layoutParam);


                        popupWindow.setHeight(LayoutParams.MATCH_PARENT);


                        // A new adapter per opening, built after currentFilter is set above,
                        // because its constructor reads currentFilter to pick the values.
                        myCarListView.setAdapter(new BrandGridAdapter());
                        resetButton.setOnClickListener(new FilterResetClick(this));
                        // The confirm listener receives the filter and tab of this opening, so a
                        // later opening with another filter does not change what an earlier
                        // listener holds.
                        confirmButton.setOnClickListener(new FilterConfirmClick(this, filter, clickedFilterGroup));
                        if (clickedFilterGroup == firstFilter) {
                            firstFilter.showTxtStyle(2);
                            firstFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                        } else if (clickedFilterGroup == secondFilter) {
                            secondFilter.showTxtStyle(2);
                            secondFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                        } else if (clickedFilterGroup == thirdFilter) {
                            thirdFilter.showTxtStyle(2);
                            thirdFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            fourthFilter.showTxtStyle(2);
                            fourthFilterUpline.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        // The popup is shown last here, after sizing and binding, and a failure to
                        // show is printed and swallowed.
                        try {
                            popupWindow.showAsDropDown(filterUnderLine, 0, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches a car row's two checkboxes in the row's tag so recycled rows skip the lookups.
     */
    static class MyCarViewHolder {
        public JDDrawableCheckBox checkBoxLeft;
        public JDDrawableCheckBox checkBoxRight;

        private MyCarViewHolder() {
        }
    }

    /**
     * Lays cars out two per row and ends with an add cell at index list.size(), for at most two
     * rows.
     */
    class MyCarAdapter extends BaseAdapter {
        final ProductListFilterTabs filterTabs = ProductListFilterTabs.this;
        List<MyCarEntity> list;

        public MyCarAdapter(ArrayList<MyCarEntity> listForTwo) {
            this.list = listForTwo;
        }

        public void setList(ArrayList<MyCarEntity> listForTwo) {
            this.list = listForTwo;
        }

        @Override
        public int getCount() {
            // Rows hold two cells, counting the add cell: 0 cars give 1 row (add only), 1 gives 1,
            // 2 and 3 give 2, and 4 or more are held at 2 rows, which leaves no room for the add
            // cell and hides cars past the fourth.
            return list == null ? 0 : ((list.size() >= 4) ? 2 : (list.size() + 2) / 2);
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup group) {
            MyCarViewHolder myCarViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.category_twolist_item_mycar, null);
                myCarViewHolder = new MyCarViewHolder();
                myCarViewHolder.checkBoxLeft = (JDDrawableCheckBox) convertView.findViewById(R.id.button_left);
                myCarViewHolder.checkBoxRight = (JDDrawableCheckBox) convertView.findViewById(R.id.button_right);

                convertView.setTag(myCarViewHolder);
            } else {
                myCarViewHolder = (MyCarViewHolder) convertView.getTag();
            }
            // Recycled rows may hold old state, so both cells start invisible, unchecked and at
            // itemWidth before this row's data is applied.
            myCarViewHolder.checkBoxLeft.setVisibility(INVISIBLE);
            myCarViewHolder.checkBoxRight.setVisibility(INVISIBLE);
            myCarViewHolder.checkBoxLeft.setWidth(itemWidth);
            myCarViewHolder.checkBoxRight.setWidth(itemWidth);
            myCarViewHolder.checkBoxLeft.setChecked(false);
            myCarViewHolder.checkBoxRight.setChecked(false);
            if (list != null) {
                // checkBoxLeft
                if (position * 2 < list.size()) {
                    myCarViewHolder.checkBoxLeft.setText(list.get(position * 2).getName());
                    myCarViewHolder.checkBoxLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                    SearchViewHelper.showView(myCarViewHolder.checkBoxLeft);
                    myCarViewHolder.checkBoxLeft.setChecked(list.get(position * 2).checked);
                    myCarViewHolder.checkBoxLeft.setOnClickListener(new MyCarItemLeftClick(this, myCarViewHolder, position));
                } else if (position * 2 == list.size()) {
                    SearchViewHelper.showView(myCarViewHolder.checkBoxLeft);
                    myCarViewHolder.checkBoxLeft.setText("+ 新增车辆");
                    myCarViewHolder.checkBoxLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    myCarViewHolder.checkBoxLeft.setOnClickListener(new MyCarAddLeftClick(this, myCarViewHolder));
                }

                // checkBoxRight
                if (position * 2 + 1 < list.size()) {
                    SearchViewHelper.showView(myCarViewHolder.checkBoxRight);
                    myCarViewHolder.checkBoxRight.setText(list.get(position * 2 + 1).getName());
                    myCarViewHolder.checkBoxRight.setChecked(list.get(position * 2 + 1).checked);
                    myCarViewHolder.checkBoxRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                    myCarViewHolder.checkBoxRight.setOnClickListener(new MyCarItemRightClick(this, myCarViewHolder, position));
                } else if (position * 2 + 1 == list.size()) {
                    SearchViewHelper.showView(myCarViewHolder.checkBoxRight);
                    myCarViewHolder.checkBoxRight.setText("+ 新增车辆");
                    myCarViewHolder.checkBoxRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    myCarViewHolder.checkBoxRight.setOnClickListener(new MyCarAddRightClick(this, myCarViewHolder));
                }
            }
            return convertView;
        }
    }

    static class BrandViewHolder {
        public JDDrawableCheckBox checkBoxLeft;
        public JDDrawableCheckBox checkBoxRight;

        private BrandViewHolder() {
        }
    }

    /**
     * Lays the current filter's values out two per row; values are fixed when it is constructed,
     * while the count is recomputed from currentFilter.
     */
    class BrandGridAdapter extends BaseAdapter {
        final ProductListFilterTabs filterTabs = ProductListFilterTabs.this;
        String[] values;

        /**
         * For "品牌" the values are the recommended brands, otherwise the value list; values stays
         * null when the chosen array is missing.
         */
        public BrandGridAdapter() {
            if (currentFilter != null) {
                if ("品牌".equals(currentFilter.filterName)) {
                    values = currentFilter.getRecommandBrandValue();
                } else if (currentFilter.getValueList() != null) {
                    values = currentFilter.getValueList();
                }
            }
        }

        @Override
        public int getCount() {
            // Rows round up: e.g. 5 values give (5 + 1) / 2 = 3 rows, the last with an empty right
            // cell; a missing or empty array gives 0.
            int count = 0;
            if (currentFilter != null) {
                if ("品牌".equals(currentFilter.filterName)) {

                    if (currentFilter.getRecommandBrandValue() != null && currentFilter.getRecommandBrandValue().length != 0) {
                        count = (currentFilter.getRecommandBrandValue().length + 1) / 2;
                    }
                } else {
                    if (currentFilter.getValueList() != null) {
                        count = (currentFilter.getValueList().length + 1) / 2;
                    }
                }
            }
            return count;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup group) {
            BrandViewHolder brandViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.category_twolist_item, null);
                brandViewHolder = new BrandViewHolder();
                brandViewHolder.checkBoxLeft = (JDDrawableCheckBox) convertView.findViewById(R.id.checkbox_left);
                brandViewHolder.checkBoxRight = (JDDrawableCheckBox) convertView.findViewById(R.id.checkbox_right);
                convertView.setTag(brandViewHolder);
            } else {
                brandViewHolder = (BrandViewHolder) convertView.getTag();
            }

            // Both boxes start unchecked on every bind, and each selected index then checks the
            // box at that position, e.g. index 3 checks the right box of row 1.
            brandViewHolder.checkBoxLeft.setChecked(false);
            brandViewHolder.checkBoxRight.setChecked(false);

            if (selectedIndexes != null) {
                for (Integer index : selectedIndexes) {
                    if ((position * 2) == index.intValue()) {
                        brandViewHolder.checkBoxLeft.setChecked(true);
                    } else if ((position * 2 + 1) == index.intValue()) {
                        brandViewHolder.checkBoxRight.setChecked(true);
                    }
                }
            }
            if (values != null) {
                // checkBoxLeft
                brandViewHolder.checkBoxLeft.setText(values[position * 2]);
                brandViewHolder.checkBoxLeft.setOnClickListener(new BrandItemLeftClick(this, brandViewHolder, position));

                // checkBoxRight
                if ((position * 2 + 1) < values.length) {
                    // Setting the click listener also makes the box clickable again, undoing
                    // setClickable(false) from an earlier bind of a recycled row.
                    brandViewHolder.checkBoxRight.setVisibility(VISIBLE);
                    brandViewHolder.checkBoxRight.setText(values[position * 2 + 1]);
                    brandViewHolder.checkBoxRight.setOnClickListener(new BrandItemRightClick(this, brandViewHolder, position));
                } else {
                    // An odd value count leaves the last right cell blank, invisible and not
                    // clickable.
                    brandViewHolder.checkBoxRight.setVisibility(INVISIBLE);
                    brandViewHolder.checkBoxRight.setClickable(false);
                }
            }
            return convertView;
        }
    }
}
