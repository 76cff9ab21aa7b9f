/*
 * Shows a shop's product search results as a list or a two-column grid, with sort buttons, a
 * keyword box, a category picker, empty and error views, a to-top button and a floating item
 * counter. setIntent stores the launching intent. onViewCreated then binds the views, turns the
 * intent into the shared request object mParams and sortKey, and loads at once unless it is
 * embedded in the main shop screen. Keyword searches, sort clicks and category results build
 * request parameters and call requestWareList. requestWareList resets the ProductSearchList
 * helper, and requestPage then asks the helper for the products. The list's scroll callbacks drive
 * the counter text, the to-top button and the search bar's visibility.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.common.entity.Product;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.Entity.JshopCateParam;
import com.weltetia.common.sample.jshop.Entity.JshopCategory;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.JshopProductCategoryActivity;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.common.sample.jshop.design.JDNestedListView;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.sample.jshop.util.ProductSearchList;
import com.weltetia.common.ui.JDDrawerLayout;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for plain view clicks and for item clicks and long clicks on the
 * product list; sort buttons use the separate SortSearchClickListener.
 */
public class JshopProductListFrament extends JShopHomeEmbedFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * 搜索关键词
     */
    public String keyWord;

    /**
     * Set in onAttach by casting the host; every intent, dialog, toast, keyboard lookup and
     * tracking call below goes through it, so it is null-sensitive if the host is not a
     * MyActivity.
     */
    MyActivity activity;
    /**
     * 分类信息
     */
    JSONArray cateArray;

    /**
     * Copied from the inherited shopId in parseIntent; doSearch and the search-box setup only act
     * when it is non-null.
     */
    public String shopId3;

    /**
     * 商品分类ID
     */
    private String categoryId;


    /**
     * 上一个/当前选中的排序按钮
     */
    RelativeLayout lastSortView, currentSortView;

    private LinearLayout sortButtons;
    /**
     * 最新
     */
    RelativeLayout sortTimeButton;
    /**
     * 价格
     */
    RelativeLayout sortPriceButton;
    /**
     * 销量
     */
    RelativeLayout sortSaleButton;
    /**
     * 评论
     */
    RelativeLayout sortCommentButton;

    /**
     * 评论文字
     */
    private TextView sortCommentText;

    /**
     * 价格图标
     */
    private SimpleDraweeView priceArrow;

    /**
     * 分类按钮
     */
    private View cateButton;

    /**
     * 侧滑菜单
     */
    JDDrawerLayout drawerLayout;

    /**
     * 搜索结果控制栏
     */
    LinearLayout searchResultControl;

    /**
     * 切换列表图标ImageView
     */

    private ImageView switchGridListButton;
    /**
     * 返回顶部
     */
    LinearLayout toTopLayout;

    /**
     * Set when the grid/list toggle is tapped and cleared when scrolling goes idle; while it is
     * true onListScroll leaves the counter text untouched, because positions shift during the
     * switch.
     */
    private boolean isViewModeSwitching;

    /**
     * 空白页
     */
    JShopHomeNestedScrollView emptyView;
    /**
     * 空白页内容Layout
     */
    private View emptyContentView;

    /**
     * 展示搜索列表
     */
    JDNestedListView productList;

    /**
     * 列表顶部布局
     */
    RelativeLayout productListTopLayout;

    /**
     * 推荐店铺布局
     */
    View recommendShopLayout;

    private SimpleDraweeView errorImage;
    /**
     * 空白页的按钮
     */
    Button errorRetryButton;

    /**
     * 提示信息
     */
    private TextView errorTextView1, errorTextView2;


    /**
     * 浮动搜索图层
     */
    View searchFloatLayout;

    /**
     * 搜索筛选按钮
     */
    Button searchFilterButton;

    /**
     * 搜索输入界面
     */
    private View searchInputLayout;

    /**
     * 搜索框清空按钮
     */
    View searchCleanButton;
    /**
     * 类目id
     */
    private String catelogyId;

    /**
     * 加载错误提示布局
     */
    View errorView;

    /**
     * 商品搜索接口
     */
    String functionId = "searchWare";
    /**
     * Current sort code sent as "sort": 0 comment, 1 sale, 2 and 3 price, 5 time; parseIntent
     * replaces -1 with 1, and -2 means "sort" is not written.
     */
    int sortKey = -1;
    /**
     * 搜索参数
     */
    JSONObject mParams = new JSONObject();
    /**
     * 排序点击监听事件
     */
    private SortSearchClickListener clickListener = new SortSearchClickListener();
    /**
     * Set to "jshop" whenever a shop search is set up; read through getSearchSource.
     */
    String searchSource = "";
    /**
     * 搜索栏
     */
    AutoCompleteTextView searchEditText = null;

    /**
     * 搜索栏的显示/隐藏
     */
    boolean isSearchInputVisible = false;

    /**
     * 搜索当前数量和总数
     */
    private TextView countText = null;

    /**
     * 总数量
     */
    int totalCount = 0;// 用于显示适配器中获取列表信息的数量

    /**
     * 是否搜索
     */
    private boolean isSearchActive = false;

    /**
     * Arguments bundle, replaced by an empty Bundle in onCreateView when none was passed.
     */
    private Bundle mBundle = null;
    /**
     * Intent given through setIntent; parseIntent and the comment sort read extras from it.
     */
    private Intent mIntent = null;
    /**
     * Root of the inflated layout; every findViewById in the init methods searches it, so it must
     * be inflated first.
     */
    private View mView = null;

    /**
     * Created lazily on the first showEmptyView call and reused after that.
     */
    private ErrorViewController emptyViewHelper = null;
    /**
     * Recorded when switching to grid; the switch back to list uses it to decide whether to step
     * forward two rows.
     */
    private boolean isListAtTop = true;


    /**
     * 是否显示输入界面
     */
    boolean isInputShowing = false;
    /**
     * 搜索的字段
     */
    protected String searchText = "";
    /**
     * 页面id
     */
    public String mPageId = "";
    boolean isNeedLoadNext = false;

    /**
     * Owns paging, adapter and grid/list style for productList; created in initListView, so
     * nothing may use it before that runs.
     */
    ProductSearchList productListHelper = null;


    /**
     * 保存第一次滑过屏所显示的数量
     */
    private int lastDisplayCount = 0;


    /**
     * 是否隐藏搜索框
     */
    private boolean isSearchBarHidden = false;


    /**
     * Guards loadIfNeeded against starting a second load; it is reset only in onViewCreated.
     */
    private boolean isRequesting = false;

    /**
     * Keeps the host as a MyActivity; a failed cast is only printed, which leaves the activity
     * field null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (MyActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates without a parent, so the returned view gets its layout params from the container
     * only when the fragment manager attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBundle = getArguments();
        mView = inflater.inflate(R.layout.jshop_product_list_activity, null);

        if (mBundle == null) {
            mBundle = new Bundle();
        }
        Log.d("JshopProductListFrament", "onCreateViews");
        return mView;
    }


    /**
     * Order matters: initViews finds the views, initSearchEdit needs searchEditText, and
     * parseIntent needs the sort and search views, so they must run before it. initListView
     * creates productListHelper, which loading uses.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initSearchEdit();
        parseIntent(mIntent);
        initListView();

        // 重新创建后，数据处理
        if (savedInstanceState != null) {
            // Restored values override what parseIntent just set from the intent; sortKey and
            // mPageId are assigned before the JSON parse, so a bad "params" string keeps the
            // intent-built mParams.
            try {
                sortKey = savedInstanceState.getInt("sortKey");
                mPageId = savedInstanceState.getString("page_id");
                mParams = new JSONObject(savedInstanceState.getString("params"));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

        // Registers the to-top button and the counter as views attached to the host container.
        addAttachedView(toTopLayout);
        addAttachedView(countText);

        // Cleared so that this new view can load, even if an earlier view of this fragment had
        // started a request.
        isRequesting = false;
        // 不是从MainActivity中进来,则马上请求网络
        if (!isInMainShop()) {
            // When embedded in the main shop screen, the host is expected to call loadIfNeeded
            // later, once the fragment is visible.
            loadIfNeeded();
        }

    }

    /**
     * Same action as the category button; the value 30 is ignored by startCategoryActivity, which
     * always uses request code 11001.
     */
    public void menuPickUp(View view){
        startCategoryActivity(30);
    }

    /**
     * Binds every view and listener used later; it must run before parseIntent, which writes into
     * these fields.
     */
    private void initViews() {

        // 软键盘监听
        initSoftInputListener();

        // 初始化返回键
        initBackButton((ImageView) mView.findViewById(R.id
                .title_back_1));


        recommendShopLayout = mView
                .findViewById(R.id.search_recommend_shop_layout);
        searchFilterButton = (Button) mView.findViewById(R.id.search_filter_but);
        searchFilterButton.setOnClickListener(clickListener);
        searchFloatLayout = mView.findViewById(R.id.search_float_layout);

        searchFloatLayout.setOnClickListener(this);
        searchInputLayout = mView.findViewById(R.id.search_input_layout);
        searchResultControl = (LinearLayout) mView
                .findViewById(R.id.search_result_control_layout);
        switchGridListButton = (ImageView) mView.findViewById(R.id
                .switch_grid_list);
        switchGridListButton
                .setImageResource(R.drawable.jshop_product_list_top_grid_selector);
        switchGridListButton.setOnClickListener(this);
        switchGridListButton.setVisibility(View.VISIBLE);
        searchCleanButton = mView.findViewById(R.id.product_list_search_clean);
        searchCleanButton.setOnClickListener(this);
        countText = (TextView) mView.findViewById(R.id
                .product_list_float_count_num);
        searchEditText = (AutoCompleteTextView) mView
                .findViewById(R.id.product_list_search_et);

        // Shows the clear button only while the box holds text, e.g. typing "a" shows it and
        // deleting back to "" hides it.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (null != searchEditText && null != searchCleanButton) {
                    if (s.length() == 0) {
                        searchCleanButton.setVisibility(View.GONE);
                    } else {
                        searchCleanButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 初始化加载错误
        errorView = mView.findViewById(R.id
                .loading_error_tips_layout);

        // The error-tip widgets come from another module's R class, because the included tip
        // layout defines them there.
        errorRetryButton = (Button) errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        errorRetryButton.setText(R.string.loading_error_again);
        errorImage = (SimpleDraweeView) errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        errorImage.setImageResource(com.weltetia.app.pay.R.drawable.y_03);
        errorTextView1 = (TextView) errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        errorTextView2 = (TextView) errorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
        errorTextView1.setText(getString(R.string.jshop_net_fail));
        errorTextView2.setText(getString(R.string.jshop_net_check));

        // The to-top button stays hidden until onListScroll sees the first visible item pass index
        // 5.
        toTopLayout = (LinearLayout) mView.findViewById(R.id
                .product_list_to_top);
        toTopLayout.setOnClickListener(this);

        // 排序按钮 销量,价格,最新,评论
        sortButtons = (LinearLayout) mView
                .findViewById(R.id.jshop_sort_buttons);
        // The four sort buttons share clickListener, which maps each id to a sortKey in
        // handleSortClick.
        sortSaleButton = (RelativeLayout) mView
                .findViewById(R.id.jshop_sort_button_sale);
        sortCommentButton = (RelativeLayout) mView
                .findViewById(R.id.jshop_sort_button_comment);
        sortTimeButton = (RelativeLayout) mView
                .findViewById(R.id.jshop_sort_button_time);
        sortPriceButton = (RelativeLayout) mView
                .findViewById(R.id.jshop_sort_button_price);
        priceArrow = (SimpleDraweeView) mView.findViewById(R.id
                .jshop_sort_price_arrow);


        // Its label depends on the intent's "type" extra; see parseIntent.
        sortCommentText = (TextView) sortCommentButton.findViewById(R.id.jshop_sort_button_comment_1);

        cateButton = mView.findViewById(R.id.jshop_cate_button);

        // 给筛选控件加上监听事件
        sortPriceButton.setOnClickListener(clickListener);
        sortSaleButton.setOnClickListener(clickListener);
        sortTimeButton.setOnClickListener(clickListener);
        sortCommentButton.setOnClickListener(clickListener);
        // Opens the category picker; nothing happens if no category JSON came with the intent.
        cateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startCategoryActivity(30);

            }
        });


        // 显示排序布局隐藏搜索框
        sortButtons.setVisibility(View.VISIBLE);
        // Default layout shows the sort row and hides the search box; parseIntent shows the box
        // again when a shop id is present.
        searchInputLayout.setVisibility(View.GONE);

    }


    /**
     * 激活分类页面
     *
     * @param requestCode
     */
    final void startCategoryActivity(int requestCode) {

        // Launches only when cateArray was parsed from the intent. The result comes back in
        // onActivityResult under request code 11001, whatever requestCode is passed in.
        Intent intent = new Intent(activity, JshopProductCategoryActivity.class);
        JshopCateParam param = new JshopCateParam();

        if (cateArray != null) {
            param.filter = cateArray.toString();
            param.sortType = 11001;
            param.category = shopId3;
            param.mShopName = keyWord;
            intent.putExtra("item", param);
            startActivityForResult(intent, 11001);
        }

    }

    /**
     * 软键盘显示/隐藏监听
     */
    private void initSoftInputListener() {
        ((JDResizeLayout) mView
                .findViewById(com.weltetia.common.R.id.jdresize_layout)).setInputSoftListener(new SoftInputListener(this));
    }

    /**
     * 初始化返回键
     */
    private void initBackButton(ImageView button) {
        // Back first gives handleBackPressed a chance to close the keyboard or search input; only
        // if it declines does the host activity finish.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!handleBackPressed()) {
                    activity.finish();
                }
            }
        });
    }


    /**
     * @Description:获取Intent
     */
    public Intent getIntent() {
        // Returns the intent given to setIntent, which may be null; the comment sort dereferences
        // it.
        return mIntent;
    }

    /**
     * Must be called before onViewCreated, because parseIntent reads mIntent there and does
     * nothing when it is null.
     */
    public void setIntent(Intent intent) {
        this.mIntent = intent;
        applyBundle(mIntent.getExtras());
    }

    @Override
    public void gotoTop() {
        super.gotoTop();

        // Jumps the list to the first row, then refreshes the search bar through
        // setToTopVisible(true).
        if (productList.getSelectedItemPosition() != 0) {
            productList.setSelection(0);
        }
        setToTopVisible(true);
    }


    /**
     * 初始化搜索框
     */
    private void initSearchEdit() {
        // The cursor stays hidden until the user touches the box, and it hides again when focus
        // leaves.
        searchEditText.setCursorVisible(false);

        searchEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches on the Enter key-down only and consumes it; other keys and the key-up
                // fall through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String searchKeyword = searchEditText.getText()
                            .toString();

                    searchKeyword(searchKeyword);
                    return true;
                }
                return false;
            }
        });

        searchEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the normal touch handling still places the cursor and opens the
                // keyboard.
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.setCursorVisible(true);

                return false;
            }
        });

        searchEditText
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            searchEditText.setCursorVisible(false);
                        }
                    }
                });
    }


    /**
     * 解析意图中的数据
     *
     * @param intent
     */
    private void parseIntent(Intent intent) {
        // Reads the launch extras into fields and mParams, and sets up the search box, sort label
        // and drawer; it does nothing without extras.
        if (intent != null && intent.getExtras() != null) {
            categoryId = mIntent.getStringExtra("id");
            // shopId comes from the inherited field, not the intent; a null value skips the whole
            // search setup below.
            shopId3 = this.shopId;

            // 获取分类数据
            String cateJSON = mIntent.getStringExtra("cateJSON");

            try {
                if (!TextUtils.isEmpty(cateJSON)) {
                    cateArray = new JSONArray(cateJSON);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 获取页面id
            mPageId = intent.getStringExtra("page_id");
            // Pushes the shop and page ids back into the inherited state used for tracking.
            setShopId(shopId3);
            setPageId(mPageId);
            catelogyId = intent.getExtras().getString("cid");

            keyWord = intent.getExtras().getString("keyWord");

            // A "type" of 0 or a missing one picks the first comment label; any other value picks
            // the second.
            if (intent.getIntExtra("type", 0) == 0) {
                sortCommentText.setText(getString(R.string.jshop_sort_button_comment1));

            } else {
                sortCommentText.setText(getString(R.string.jshop_sort_button_comment));

            }

            // Fills the box with the incoming keyword and puts the cursor at its end, e.g. "tea"
            // leaves the cursor at index 3.
            if (searchEditText != null && !TextUtils.isEmpty(keyWord)) {
                searchEditText.setText(keyWord);
                searchEditText.setSelection(keyWord.length());
            }


            // 如果是shopId不为空
            if (shopId3 != null) {
                // 显示搜索框
                searchInputLayout.setVisibility(View.VISIBLE);
                searchEditText.setHint(R.string.jshop_autoCompleteHint);

                // Shrinks the filter button to width 1 before hiding it, so it takes no width in
                // the search row.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchFilterButton.getLayoutParams();
                lp.width = 1;
                searchFilterButton.setLayoutParams(lp);
                searchFilterButton.setVisibility(View.GONE);
                searchResultControl.setVisibility(View.VISIBLE);
                keyWord = intent.getExtras().getString("keyWord");
                try {
                    // Base request for a shop search: page 1, 10 items, searchType "4" and this
                    // shop. Without a keyword but with a category id, searchType becomes "5" and
                    // cateId is added.
                    mParams.put("pageIdx", 1);
                    mParams.put("pageSize", 10);
                    mParams.put("searchType", "4");
                    mParams.put("shopId", shopId3);
                    mParams.put("sort", String.valueOf(sortKey));
                    functionId = "searchWare";
                    // With no keyword, "keyWord" is never written here, so the request depends
                    // only on the shop or the category.
                    if (TextUtils.isEmpty(keyWord)) {
                        if (!TextUtils.isEmpty(categoryId)) {
                            mParams.put("searchType", "5");
                            mParams.put("cateId", categoryId);
                        }
                        isSearchActive = true;
                    } else {
                        searchEditText.setText(keyWord);
                        mParams.put("keyWord", keyWord);
                    }
                    // 获得智能排序的ID
                    String clicksku = intent.getExtras().getString("clickSku");
                    // Extras for the comment sort; the other sort buttons remove them, and the
                    // comment sort restores them from the intent.
                    mParams.put("clickSku", clicksku);
                    String skus = intent.getExtras().getString("sortSkus");
                    mParams.put("skus", skus);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Enables the counter show/hide in onListScrollStateChanged.
                isSearchActive = true;
                searchSource = "jshop";

            }

            // Overwrites the "sort" written above: an explicit "sortKey" extra wins, otherwise 1
            // is used, so -1 never reaches the request from here.
            int tempSortKey = intent.getIntExtra("sortKey", -1);
            if (tempSortKey != -1) {
                sortKey = tempSortKey;
            } else {
                // 初始化为1
                sortKey = 1;
            }
            try {
                // -2 is a value that leaves "sort" untouched in mParams.
                if (sortKey != -2) {
                    mParams.put("sort", "" + sortKey);
                }
            } catch (JSONException e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
            // 延迟100ms执行
            post(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);

            // 侧滑菜单
            drawerLayout = (JDDrawerLayout) mView.findViewById(R.id
                    .drawer_layout);
            // 1: 锁定为关闭状态
            drawerLayout.setDrawerLockMode(1);

            // The drawer is locked closed, and every drawer callback is left empty.
            drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

            // Applies isSearchBarHidden, which setSearchBarHidden may have set before the view
            // existed.
            updateSearchBarVisibility();

        }
    }


    /**
     * 显示空白页
     */
    final void showEmptyView() {
        // Each call builds a fresh tip view inside emptyView and sets the no-content texts, then
        // shows both.
        if (emptyViewHelper == null) {
            emptyViewHelper = new ErrorViewController(activity, emptyView);
        }
        // The newly created tip view replaces the previous reference; showEmpty toggles it
        // afterwards.
        emptyContentView = emptyViewHelper.createTipView(null);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        emptyViewHelper.setTipText
                (getString(R.string.jshop_no_content),
                        getString(R.string.jshop_go_other_page), "");
        emptyContentView.setVisibility(View.VISIBLE);

        //如果是embed模式，设置emptyView向下偏移20
        if (getActivity() != null &&
                getActivity() instanceof JshopMainShopActivity) {
            // Inside the main shop activity, the empty view is pushed down 20 dp.
            emptyView.setTopOffset(DPIUtil.dip2px(20.0F));
        }
    }


    /*
     * 加载数据,在onViewCreated或者onResume中调用
     */

    public void loadIfNeeded() {

        // Returns at once while a load is marked as running, so repeated lifecycle calls start
        // only one request.
        if (isRequesting) {

            return;
        }

        // Embedded in the main shop screen, a hidden fragment does not load and does not set
        // isRequesting, so a later visible call can still load.
        if (isInMainShop()) {
            // 在MainFrament中只在可见时请求
            if (isVisible()) {
                isRequesting = true;
                requestWareList(functionId, mParams);
            }
        } else {
            isRequesting = true;
            requestWareList(functionId, mParams);
        }
    }

    /**
     * 重置列表并请求商品数据
     *
     * @param functionId 待请求的Id
     * @param paramsTemp 待请求的参数,包括:sortKey,keyword在里面
     */


    final void requestWareList(String functionId, JSONObject paramsTemp) {
        // Null arguments only log and return, so no reset takes place.
        if (paramsTemp == null || functionId == null) {
            Log.d("JshopProductListFrament", "getWareInfoList paramsTemp is null");
            return;
        }
        //将当前列表数据以及分页相关重置以重新请求开启分页加载
        resetProductList();

        // Hides any previous empty page before the new results arrive.
        if (emptyView != null && emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.setFocusableInTouchMode(true);
        // Reattaches the item click handler each time, so product taps keep working after a reset.
        productList.setOnItemClickListener(this);

        // Always requests as a fresh load (reload false) after the helper reset.
        requestPage(false, functionId, paramsTemp);
    }


    /**
     * 目的:请求数据
     *
     * @param reload
     * @param functionId
     * @param pageParams
     */
    public void requestPage(boolean reload, String functionId, JSONObject pageParams) {
        // The listener gets this fragment, so its results and failures reach this fragment's own
        // methods.
        productListHelper.requestProducts(reload, functionId, pageParams, new ProductListHttpListener(this));
    }


    /**
     * 用于显示当前搜索项中的数量
     *
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    public void onListScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        // Counter text: the number shown is first + visible. Without a known total it is shown
        // raw; with a total it is adjusted and shown as "n / total".
        if (!isViewModeSwitching) {
            // E.g. first visible 3 and 4 visible gives 7.
            int tmpCurrentCount = (firstVisibleItem + visibleItemCount);
            // totalCount starts at 0, so until it is set above 0 only the raw count is shown.
            if (totalCount < 1) {
                countText.setText(tmpCurrentCount + "");
            } else {
                // 滚动到底部时修正这里的数量显示
                if (tmpCurrentCount == totalItemCount && productListHelper.isLastPage)
                {
                    // On the last page, once the last row is on screen, one is subtracted, e.g. 20
                    // of 20 rows shows 19.
                    tmpCurrentCount--;
                }

                // 网格模式下每行两个商品
                if (productListHelper.isGridStyle())
                {
                    // A grid row holds two products, so rows become items: 7 rows gives (7 - 1) *
                    // 2 = 12.
                    tmpCurrentCount = (tmpCurrentCount - 1) * 2;
                }
                // Capped at the total, e.g. 12 with 10 in total shows "10 / 10".
                if (tmpCurrentCount > totalCount) {
                    tmpCurrentCount = totalCount;
                }
                // Updates only when the value changes, which avoids a setText on every scroll
                // frame.
                if (lastDisplayCount != tmpCurrentCount) {
                    lastDisplayCount = tmpCurrentCount;
                    String countString = tmpCurrentCount + " / "
                            + totalCount;
                    countText.setText(countString);
                }

            }
        }

        // The to-top button appears once the first visible item is past index 5 and hides again at
        // 5 or below.
        if (firstVisibleItem > 5) {
            if (toTopLayout.getVisibility() != View.VISIBLE) {
                toTopLayout.setVisibility(View.VISIBLE);
            }
        } else if (toTopLayout.getVisibility() != View.GONE) {
            toTopLayout.setVisibility(View.GONE);
        }

        // 处理已经滚动到列表的顶部后的处理
        if (productList.getChildAt(0) != null
                && (productList.getChildAt(0).getTop() == 0)) {
            // When the first child sits exactly at the top edge, the search bar visibility is
            // refreshed.
            setToTopVisible(true);

            Log.d("JshopProductListFrament",
                    "mListView.getChildAt(0).getTop() = "
                            + productList.getChildAt(0).getTop());
        }

    }

    /**
     * 设置置顶按钮显示状态
     *
     * @param show
     */
    public void setToTopVisible(boolean show) {
        // Same as setToTopVisibleDelayed with no delay; the change still runs in a posted
        // runnable.
        setToTopVisibleDelayed(show, 0);
    }

    /**
     * 延迟设置置顶按钮显示状态
     *
     * @param show
     * @param delay
     */
    public void setToTopVisibleDelayed(final boolean show, int delay) {
        // true refreshes the search bar from isSearchBarHidden when the float layer is not
        // visible; false makes the float layer visible.
        post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (searchFloatLayout.getVisibility() != View.VISIBLE) {
                        updateSearchBarVisibility();
                    }

                } else {
                    if (searchFloatLayout.getVisibility() != View.VISIBLE) {
                        searchFloatLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, delay);
    }

    /**
     * Only during an active search: the counter shows while the finger drags the list and hides
     * when scrolling stops; fling leaves it as it is.
     */
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        if (isSearchActive) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    hideCountText();
                    // Idle marks the end of any grid/list switch, so counting resumes on the next
                    // scroll.
                    isViewModeSwitching = false;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    showCountText();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * flag true shows the empty page without its tip content; false shows the content. The float
     * search layer is hidden in both cases.
     */
    protected void showEmpty(boolean flag) {
        Log.d("JshopProductListFrament", " ==showEmpty== " + flag);
        final boolean f = flag;

        // Posted, so it can be called from a network callback; the view changes run later on the
        // handler's thread.
        post(new Runnable() {
            @Override
            public void run() {
                JshopProductListFrament.this.showEmptyView();
                searchFloatLayout.setVisibility(View.GONE);
                if (f) { // 是否隐藏空白页内容
                    emptyContentView.setVisibility(View.GONE);
                } else {
                    emptyContentView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 目的:错误时,显示错误信息
     */
    protected void showError() {
        // Only reveals the retry/error tip; the list and the empty view are left as they are.
        if (Log.D) {
            Log.d("JshopProductListFrament", "showError() -->> ?");
        }
        post(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 商品列表点击事件
     */
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {

        // Any failure to read the adapter item is swallowed, and the click is then ignored.
        Object t = null;
        try {
            t = parent.getAdapter().getItem(position);
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        if (t != null) {
            if (t instanceof Product) {
                Product temp = (Product) t;
                // E-book items open their URL through CommercialJumper; all other products open
                // the product detail page.
                if (temp.getIsEbook()) {
                    CommercialJumper.jump
                            (activity, temp.getEbookUrl(), (Commercial) null);
                } else {
                    // 跳转到商品详情
                    ProductNavigator.jumpToProductDetail(activity, ((Product) t).getId(), ((Product) t)
                                    .getName(),
                            null);
                }

                // 埋点信息
                String ifNew = ((Product) t).isNew() ? getString(R.string.jshop_icon_new) : (((Product) t).isHot() ? getString(R.string.jshop_icon_hot) : "无");
                // The promotion name falls back to the placeholder "无" when it is empty, as the
                // new/hot flag does.
                String sales = ((Product) t).getPromName();
                sales = TextUtils.isEmpty(sales) ? "无" : sales;
                // 1 only for the first product after the list headers, e.g. position 2 with 2
                // headers gives 1; otherwise 0.
                int switchNum = (position - productList.getHeaderViewsCount()) == 0 ? 1 : 0;

                // The label joins keyword, product id, flag, promotion and first-item marker with
                // underscores, e.g. "tea_123_无_无_1".
                JDMtaUtils.sendCommonData(activity, "ShopList_Productid", keyWord + "_" + ((Product) t).getId() + "_" + ifNew + "_" + sales + "_" + switchNum, "", activity, generateMtaPageParam(), PDHelper.getPDClassName(), "", mPageId, shopId3);
            }

        }
    }

    /**
     * 长按列表
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {

        // Returns false for non-product rows, which lets the normal long-press handling run.
        if (parent.getAdapter() != null) {
            Object t = parent.getAdapter().getItem(position);
            if (!(t instanceof Product)) {
                Log.d("JshopProductListFrament",
                        "get product is not Product and return!" + t);
                return false;
            }

            // A one-item dialog; picking it only shows a toast with the product id and name.
            final Product product = (Product) parent.getAdapter().getItem(position);
            JDMtaUtils.sendCommonData(activity.getBaseContext(), "Searchlist_Follow", "", "", JshopProductListActivity.class, getStatsLabel(), JshopProductListActivity.class, "");
            if (product != null) {
                String[] items = new String[]{"关注"};
                try {
                    new AlertDialog.Builder(activity)
                            .setTitle("操作")
                            .setItems(items,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            if (which == 0) {

                                                Toast.makeText(
                                                        activity,
                                                        "关注成功:"
                                                                + product.getId()
                                                                + product.getName(),
                                                        Toast.LENGTH_SHORT)
                                                        .show();

                                            }
                                        }
                                    }).show();
                } catch (Exception e) {
                    if (Log.E)
                        e.printStackTrace();
                }
                // Consumes the long press once the dialog has been attempted, even if showing it
                // threw.
                return true;
            }
        }
        return false;
    }


    /**
     * Builds a tracking label only for the "search" and "searchCategoly" function ids; any other
     * id, including the default "searchWare", gives "".
     */
    public String getStatsLabel() {
        String label = "";
        if (TextUtils.equals(functionId, "search")) {
            label = "搜索:" + searchText;
        } else if (TextUtils.equals(functionId, "searchCategoly")) {
            label = "分类:" + catelogyId;
        }
        return label;
    }

    /**
     * 搜索
     *
     * @param key 关键字
     */

    final void searchKeyword(String key) {
        // Empty or null keys run a shop or category listing instead of a keyword search; see
        // doSearch.
        doSearch(key, null);
    }

    /**
     * Only acts when a shop id is known. An empty key rebuilds mParams for the shop or category,
     * and a non-empty key sends a fresh parameter object.
     */
    private void doSearch(String key, String recommendKeyword) {

        if (Log.D) {
            Log.e("JshopProductListFrament", "jshopid:" + shopId3 + "  keyword:" + keyWord);
        }

        try {
            catelogyId = null;

            // Without a shop id nothing is requested, and only catelogyId has been cleared.
            if (shopId3 != null) {
                searchSource = "jshop";
                // 关键字为空,正常搜索
                if (TextUtils.isEmpty(key)) {
                    // keyWord becomes the empty or null key, so later sort clicks put that value
                    // as "keyWord".
                    keyWord = key;
                    searchEditText.setText("");
                    searchEditText.setHint(R.string.jshop_autoCompleteHint);

                    // 商品请求参数存放差异
                    try {
                        // Reuses mParams: searchType "5" with cateId when a category is chosen,
                        // else "4"; "keyWord" is removed in both cases.
                        mParams.put("pageIdx", 1);
                        mParams.put("pageSize", 10);
                        mParams.put("searchType", "4");
                        mParams.put("shopId", shopId3);
                        mParams.put("sort", String.valueOf(sortKey));

                        if (!TextUtils.isEmpty(categoryId)) {
                            mParams.put("searchType", "5");
                            mParams.put("cateId", categoryId);
                            mParams.remove("keyWord");
                        } else {
                            mParams.remove("cateId");
                            mParams.remove("keyWord");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Hides the keyboard and the error tip before starting the new request.
                    hideSoftInput();
                    requestWareList(functionId, mParams);
                } else {
                    // The keyword search builds a separate object, so mParams keeps its earlier
                    // keyword-free contents; a later sort click puts keyWord into mParams itself.
                    keyWord = key;
                    searchEditText.setText(keyWord);

                    // 商品请求参数存放差异
                    JSONObject jsonObject = new JSONObject();
                    // Always starts from page 1 with 10 items and the current sortKey.
                    jsonObject.put("pageIdx", 1);
                    jsonObject.put("pageSize", 10);
                    jsonObject.put("searchType", "4");
                    jsonObject.put("shopId", shopId3);
                    jsonObject.put("sort", String.valueOf(sortKey));
                    jsonObject.put("keyWord", keyWord);
                    jsonObject.remove("cateId");

                    hideSoftInput();

                    // Goes through requestWareList, so the list and paging are reset before page 1
                    // is requested.
                    requestWareList(functionId, jsonObject);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 重新请求列表时,重置内部逻辑
     */
    private void resetProductList() {
        // Clears the helper's items and paging so the next request starts from page 1.
        productListHelper.reset();
    }

    /**
     * 隐藏软键盘
     */
    final void hideSoftInput() {
        // Also hides the error tip (posted). If the input method service is not active and the
        // float layer is gone, the host activity finishes instead.
        post(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
            }
        });

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to the search box's window whenever the input method manager
        // reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        } else if (searchFloatLayout != null) {
            if (searchFloatLayout.getVisibility() == View.GONE) {
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the to-top button, the grid/list toggle, the clear button and the float layer
        // by view id.
        int firstVisibleItem;
        switch (v.getId()) {
            case R.id.product_list_to_top:
                gotoTop();
                break;
            case R.id.switch_grid_list:
                // Suppresses counter updates until scrolling goes idle, because positions change
                // meaning across the switch.
                isViewModeSwitching = true;
                if (!productListHelper.isGridStyle()) {

                    JDMtaUtils.sendCommonData(activity.getBaseContext(), "ShopList_ViewMode", keyWord + "_列表", "", activity, generateMtaPageParam(), JshopProductListActivity.class.getName(), "", mPageId, shopId3);

                    // Records whether the list was at the top before entering grid mode; the
                    // switch back uses it.
                    firstVisibleItem = 0;
                    if (productList != null) {
                        firstVisibleItem = productList.getFirstVisiblePosition();
                        isListAtTop = (firstVisibleItem == 0);
                    }
                    /*
                     * 切换至网格(每行两个)
                     */
                    productListHelper.setViewStyle(100110, true);
                    switchGridListButton
                            .setImageResource(R.drawable.jshop_product_list_top_list_selector);
                    if (productList != null) {
                        // Two products per grid row, so item 9 maps to row 9 / 2 = 4.
                        productList.setSelection(firstVisibleItem / 2);
                    }
                } else {
                    JDMtaUtils.sendCommonData(activity.getBaseContext(), "ShopList_ViewMode", keyWord + "_模块", "", activity, generateMtaPageParam(), JshopProductListActivity.class.getName(), "", mPageId, shopId3);

                    firstVisibleItem = 0;
                    if (productList != null) {
                        firstVisibleItem = productList.getFirstVisiblePosition();
                        // Returning to list mode steps two rows further unless the list was at the
                        // top, e.g. row 4 becomes 6 and then item 12.
                        if (!isListAtTop) {
                            firstVisibleItem = firstVisibleItem + 2;
                        }
                    }
                /*
                 * 切换至列表
                 */
                    productListHelper.setViewStyle(100111, true);
                    switchGridListButton
                            .setImageResource(R.drawable.jshop_product_list_top_grid_selector);
                    if (productList != null) {
                        // Each grid row holds two items, so the row index is doubled to get the
                        // list position.
                        productList.setSelection(firstVisibleItem * 2);
                    }
                }
                break;
            // Empties the box only; no new search is started.
            case R.id.product_list_search_clean:
                // 删除关键词
                clearSearchText();

                break;
            // Tapping the float layer closes the keyboard; see hideSoftInput.
            case R.id.search_float_layout:

                hideSoftInput();

                break;
        }
    }


    /**
     * 清除搜索框文字
     */
    private void clearSearchText() {
        // The text watcher would hide the clear button too; it is hidden directly as well.
        searchEditText.setText("");
        searchCleanButton.setVisibility(View.GONE);
    }

    /**
     * @param sortKeyTag
     */
    final void updateSortView(int sortKeyTag) {
        // Highlights the button for a sort code and sets the price arrow: 2 shows the down arrow,
        // 3 the up arrow, and all others the neutral one.
        Log.d("JshopProductListFrament", "checkSortView() -->> sortKey = " + sortKeyTag);

        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
        // lastSortView keeps the previous selection but is not read anywhere else in this class.
        lastSortView = currentSortView;
        priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
        // 0 and 6 both select the comment button; codes not listed keep the previous
        // currentSortView.
        switch (sortKeyTag) {
            case 0:
                currentSortView = sortCommentButton;
                break;
            case 5:
                currentSortView = sortTimeButton;
                break;
            case 6:
                currentSortView = sortCommentButton;
                break;
            case 1:
                currentSortView = sortSaleButton;
                break;
            case 2:
                priceArrow.setImageResource(R.drawable.product_list_sort_button_price_down);
                currentSortView = sortPriceButton;
                break;
            case 3:
                priceArrow.setImageResource(R.drawable.product_list_sort_button_price_up);
                currentSortView = sortPriceButton;
                break;


        }
        // All four buttons are cleared first, so exactly one ends up selected.
        sortPriceButton.setSelected(false);
        sortSaleButton.setSelected(false);
        sortCommentButton.setSelected(false);
        sortTimeButton.setSelected(false);

        // Expects currentSortView to be non-null, so the first call must come with one of the
        // mapped codes.
        currentSortView.setSelected(true);
    }

    /**
     * 显示统计信息,即第几项商品/第几项到第几项商品
     */
    protected void showCountText() {
        // Shown while the user drags the list during a search.
        if (countText != null) {
            countText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏统计信息
     */
    protected void hideCountText() {
        // Hidden again when the list scroll becomes idle.
        if (countText != null) {
            countText.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化商品列表
     */
    @TargetApi(21)
    private void initListView() {
        // Also creates productListHelper, which every request and the grid/list toggle use;
        // onViewCreated calls this after parseIntent.
        productList = (JDNestedListView) mView.findViewById(R.id.product_list);
        // Enables nested scrolling so that the list can scroll together with an enclosing
        // nested-scroll parent.
        ViewCompat.setNestedScrollingEnabled(productList, true);
        productList.setScrollListener(new ScrollEventListener(this));
        productListTopLayout = (RelativeLayout) mView.findViewById(R.id.product_list_top_layout);
        // The top layout gets a touch listener built around this fragment.
        productListTopLayout.setOnTouchListener(new ConsumeTouchListener(this));
        productList.setOnItemClickListener(this);
        // Forwards the list's scroll events to onListScroll and onListScrollStateChanged.
        productList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                onListScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        productList.setOnItemLongClickListener(this);
        emptyView = (JShopHomeNestedScrollView) mView.findViewById(R.id.empty);
        // Builds the helper on the list and lets it set up its header inside the top layout.
        productListHelper = new ProductSearchList(activity, productList);
        productListHelper.initListTitle2(productListTopLayout);
    }


    /**
     * 排序搜索时的点击监听器
     */
    class SortSearchClickListener implements View.OnClickListener {

        /**
         * Private constructor; the only instance is the clickListener field.
         */
        private SortSearchClickListener() {
        }

        @Override
        public void onClick(View v) {

            /** 清除搜索框焦点 */
            searchEditText.clearFocus();

            // The filter and title buttons search for the trimmed box text, and only when it is
            // not blank; the tracking event is sent even for blank text.
            if (v.getId() == com.weltetia.app.pay.R.id.titleRightButton
                    || v.getId() == R.id.product_filter_layout
                    || v.getId() == R.id.search_filter_but) {
                String keyword = searchEditText.getText().toString();
                if (keyword != null && keyword.trim().length() > 0) {
                    /** 搜索功能入口*/
                    searchKeyword(keyword.trim());
                    /** 搜索完之后,收起键盘 */
                    hideSoftInput();
                }
                JDMtaUtils.sendCommonData(activity, "ShopList_Searchthi", keyword, "", activity, generateMtaPageParam(), JshopProductListActivity.class.getName(), "", mPageId, shopId3);

            } else {
                handleSortClick(v);
            }

        }

        /**
         * Updates sortKey and the shared mParams for the tapped button, highlights it, resets
         * paging to page 1 and posts a new request.
         */
        public void handleSortClick(View v) {

            // p is mParams itself, so these edits persist into later sorts and loads.
            final JSONObject p = mParams;
            if (Log.D) {
                Log.d("JshopProductListFrament", "befor-order:params:"
                        + p.toString());
            }
            switch (v.getId()) {
                case R.id.jshop_sort_button_price:

                    JDMtaUtils.sendCommonData(activity.getBaseContext(), "ShopList_SortByPrice", keyWord, "", JshopProductListActivity.class, generateMtaPageParam(), JshopProductListActivity.class.getName(), "", mPageId, shopId3);

                    if (Log.D) {
                        Log.d("JshopProductListActivity", "jshop_sort_button_price--pressed");
                    }

                    // Price toggles between 3 and 2: from 3 it goes to 2, and from any other code,
                    // e.g. 1, it goes to 3.
                    if (sortKey == 3) {
                        sortKey = 2;
                    } else {
                        sortKey = 3;
                    }

                    try {
                        p.put("sort", String.valueOf(sortKey));
                        p.remove("clickSku");
                        p.remove("skus");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.jshop_sort_button_time:

                    JDMtaUtils.sendCommonData(activity.getBaseContext(), "ShopList_SortByNew", keyWord, "", JshopProductListActivity.class, generateMtaPageParam(), JshopProductListActivity.class.getName(), "", mPageId, shopId3);

                    if (Log.D) {
                        Log.d("JshopProductListActivity", "jshop_sort_button_time--pressed");
                    }

                    // Tapping the already active time sort returns before any request, leaving the
                    // list as it is.
                    if (sortKey == 5) {
                        return; // 保留目前状态
                    }

                    sortKey = 5;

                    try {
                        p.put("sort", String.valueOf(sortKey));
                        p.remove("clickSku");
                        p.remove("skus");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.jshop_sort_button_sale:

                    JDMtaUtils.sendCommonData(activity.getBaseContext(), "ShopList_SortBySale", keyWord, "", JshopProductListActivity.class, generateMtaPageParam(), JshopProductListActivity.class.getName(), "", mPageId, shopId3);

                    if (Log.D) {
                        Log.d("JshopProductListActivity", "jshop_sort_button_sale--pressed");
                    }

                    // The active sale sort is likewise ignored.
                    if (sortKey == 1) {
                        return; // 保留目前状态
                    }
                    sortKey = 1;
                    try {
                        p.put("sort", String.valueOf(sortKey));
                        p.remove("clickSku");
                        p.remove("skus");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                case R.id.jshop_sort_button_comment:

                    JDMtaUtils.sendCommonData(activity.getBaseContext(), "ShopList_SortByPop", keyWord, "", JshopProductListActivity.class, generateMtaPageParam(), JshopProductListActivity.class.getName(), "", mPageId, shopId3);

                    if (Log.D) {
                        Log.d("JshopProductListActivity", "jshop_sort_button_comment--pressed");
                    }

                    // The comment sort ignores a repeated tap and restores the two sort extras
                    // from the launch intent.
                    if (sortKey == 0) {
                        return; // 保留目前状态
                    }
                    sortKey = 0;

                    // Reads extras from getIntent(), so this path expects setIntent to have been
                    // called with extras; a failure is only printed.
                    try {
                        p.put("sort", String.valueOf(sortKey));
                        p.put("clickSku", getIntent().getExtras().getString("clickSku"));
                        p.put("skus", getIntent().getExtras().getString("sortSkus"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }

            // Runs for every sort that changed, after sortKey has its new value.
            updateSortView(sortKey);

            // Paging restarts at page 1 in both the helper and the request.
            productListHelper.pageIndex = 1;
            try {
                p.put("pageIdx", 1);
                // keyWord is written as it stands; with a null keyWord, org.json's put removes the
                // key, so the request has no keyword.
                p.put("keyWord", keyWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Posted so that the request starts after the click handling returns.
            post(new Runnable() {
                @Override
                public void run() {
                    requestWareList(functionId, p);
                }
            });
        }
    }


    public String getSearchSource() {
        return searchSource;
    }

    /**
     * Returns true when back was used to close the keyboard or the search input, and false to let
     * the caller finish or pop.
     */
    public boolean handleBackPressed() {
        if (Log.D) {
            Log.d("JshopProductListFrament", "onKeyDown() -->> back");
        }

        // isInputShowing tracks whether the keyboard is open; if so, back only hides it, using the
        // decor view's window token.
        if (isInputShowing) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity
                    .getWindow().getDecorView().getWindowToken(), 0);
            return true;
        } else {
            // When the search input is marked visible, back hides the keyboard and the error tip;
            // otherwise it is not consumed.
            if (isSearchInputVisible) {
                hideSoftInput();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the drawer reference before the fragment is destroyed.
        if (drawerLayout != null) {
            drawerLayout = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the list to lay out and redraw again when the fragment resumes.
        if (productList != null) {
            productList.requestLayout();
            productList.invalidate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (Log.D) {
            Log.d("JshopProductListFrament", " ADDRESS_REQUEST_CODE -->> resultCode ： " + resultCode);
        }
        // Handles only an OK result from the category picker, launched with code 11001 and
        // carrying data.
        if (resultCode == Activity.RESULT_OK && requestCode == 11001 && null != data) {
            JshopCategory childCategory = (JshopCategory) data.getParcelableExtra("cateItem");
            if (null != childCategory) {
                String id = childCategory.id;
                // An empty category id becomes "", so doSearch treats it as no category and lists
                // the whole shop with searchType "4".
                if (TextUtils.isEmpty(id)) {
                    categoryId = "";
                } else {
                    categoryId = id;
                }
            }
            Log.e("JshopProductListFrament", "cate id = " + categoryId);
            // Reruns the shop listing with no keyword, so the chosen category, if any, drives the
            // request.
            searchKeyword(null);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Applies isSearchBarHidden: hiding the box also sets a 20 dp top offset on errorView, which
     * is cast to JShopHomeNestedScrollView for that.
     */
    public void updateSearchBarVisibility()
    {
        //只处理存在搜索框的情况
        if (searchInputLayout != null)
        {
            if (isSearchBarHidden)
            {
                searchInputLayout.setVisibility(View.GONE);
                ((JShopHomeNestedScrollView)errorView).setTopOffset(DPIUtil.dip2px(20.0F));
            }
            else
            {
                searchInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * true hides the search box on the next updateSearchBarVisibility call; this only stores the
     * flag.
     */
    public void setSearchBarHidden(boolean show)
    {
        isSearchBarHidden = show;
    }

}
