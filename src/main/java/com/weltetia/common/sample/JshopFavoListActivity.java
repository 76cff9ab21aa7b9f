/*
 * Runs the favourites screen, which has two tabs. Tab 0 pages through favourited products with a
 * NextPageLoader built from functionName and params. Tab 1 shows followed shops in a
 * FollowShopAdapter filled by a getFollows request. currentTab is the shared state that decides
 * which list a filter from the drawer applies to and which empty-state text is shown. The drawer
 * fragment returns its choices through refreshProductListByFilterData: for products this rebuilds
 * params and recreates the loader, and for shops it reissues the request. setupProductList and
 * setLongClickListeners depend on productList and loadingView, so initProductList must run first.
 */
package com.weltetia.common.sample;

import com.weltetia.app.mall.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.jshop.Entity.ShopInfo;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.DataHelper;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.common.utils.SystemUtil;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏页面
 *
 */
public class JshopFavoListActivity extends
    MyActivity implements
    View.OnClickListener {
  Handler handler = new Handler();
  /**
   * currentTab is switched only in onClick. It routes both filter results and empty-state
   * messages.
   */
  int currentTab = 0;// 当前选中的标签 0为商品收藏 1为店铺关注

  /** 数据相关 */
  private String functionName;
  private JSONObject params;
  DrawerLayout drawerLayout;
  // 右侧滑出来的高级搜索界面
  View drawerView;

  /**
   * Each tab keeps its own category id, so a filter set on one tab survives a switch to the other.
   * onResume reloads shops with shopCategoryId.
   */
  String productCategoryId = null;// 用于过滤商品，（普通，降价，特价，缺货+分类）
  String shopCategoryId = null;// 用于过滤店铺（只有分类）

  boolean stockOnly = false;// 缺货
  boolean reduceOnly = false;// 降价
  boolean saleOnly = false;// 特价
  boolean filtered = false;// 商品列表是否经过了筛选
  /**
   * onClick reads loadFailed to choose between the network-error message and the plain empty
   * message when a list has no rows.
   */
  boolean loadFailed = false;// 网络请求是否失败
  /** 无数据提示界面 **/
  LinearLayout emptyLayout;
  ImageView emptyIcon;
  TextView emptyText;
  Button emptyButton;// 去逛逛 按钮
  TextView filterText;
  LinearLayout loadingView;//列表底部的加载更多

  ListView productList;// 商品收藏列表
  /**
   * The loader is replaced on every product reload, and the old one gets onDestroy before a new
   * one is built.
   */
  NextPageLoader productLoader;// 展示商品收藏列表

  ListView followShopList;// 店铺收藏列表
  FollowShopAdapter shopAdapter;
  ArrayList shopList;

  public SourceEntity source;
  private TextView allTabText;// “商品”标签文本
  private TextView shopTabText;// “关注的店铺”标签文本
  private View allTabIndicator;// “商品”标签底部线条
  private View shopTabIndicator;// “关注的店铺”标签底部线条
  private RelativeLayout allTab, shopTab;// “商品”、“关注的店铺”标签整体

  private TextView titleText;// 标题 “我的收藏”
  Product product;

  // 替换右侧抽屉中的Fragment
  static void replaceDrawerFragment(JshopFavoListActivity activity, Fragment fragment) {
    try {
      if (fragment != null) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.right_drawer, fragment);
        if (SystemUtil.shouldAllowStateLoss()) {
          transaction.commitAllowingStateLoss();
        } else {
          transaction.commit();
        }
      }
    } catch (Exception e) {
    }
  }

  // 取消商品收藏
  static void cancelFavorite(JshopFavoListActivity activity, IMyActivity myActivity,
      NextPageLoader loader, Product product) {
    // A JSONException from put is only logged, so the request is queued even then.
    JSONObject object = new JSONObject();
    try {
      object.put("fid", product.getFid());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    HttpSetting hs = new HttpSetting();
    hs.setFunctionId("cancelFavorite");
    hs.setJsonParams(object);
    hs.setListener(new CancelFavoriteListener(activity, loader, myActivity, product));
    myActivity.getHttpGroupaAsynPool().add(hs);
  }

  // 取消关注店铺
  static void unfollowShop(JshopFavoListActivity activity, IMyActivity myActivity,
      ArrayList list, ShopInfo shop) {
    HttpSetting hs = new HttpSetting();
    // followShop with follow=false is the unfollow request. shopId goes as a string, and the pin
    // comes from the logged-in user rather than the intent extra used elsewhere.
    hs.putJsonParam("shopId", String.valueOf(shop.getShopId()));
    hs.putJsonParam("follow", false);
    hs.putJsonParam("pin", LoginUserBase.getLoginUserName());
    hs.setFunctionId("followShop");
    hs.setListener(new UnfollowShopListener(activity, shop, list, myActivity));
    myActivity.getHttpGroupaAsynPool().add(hs);
  }

  // 初始化商品收藏列表及底部的加载更多
  static void initProductList(JshopFavoListActivity activity) {
    activity.productList = (ListView) activity.findViewById(R.id.product_list);
    activity.productList.setOnItemClickListener(new ProductItemClickListener(activity));
    // The view is inflated with no parent and handed to the loader as its footer in
    // setupProductList.
    activity.loadingView = (LinearLayout) ViewInflater.inflate(R.layout.list_loading_more, null);
    activity.loadingView.setGravity(Gravity.CENTER);
    activity.productList.setVisibility(View.VISIBLE);
  }

  /**
   * productList must already be set by initProductList, and followShopList by onCreate, or these
   * calls hit null.
   */
  static void setLongClickListeners(JshopFavoListActivity activity) {
    activity.productList.setOnItemLongClickListener(activity.itemLongClickListener);
    activity.followShopList.setOnItemLongClickListener(activity.itemLongClickListener);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void onCreate(Bundle savedInstanceState) {
    // Android requires window features to be requested before content is set, so this comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.jshop_favo_list_main);
    titleText = (TextView) findViewById(R.id.top_title_text);
    titleText.setText(R.string.title_personal_favorite);

    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    // The drawer is locked closed, so swiping cannot open it; both tab handlers re-apply this
    // lock.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawerView = findViewById(R.id.right_drawer);
    drawerView.setOnTouchListener(new ListTouchListener(this));

    // post runs the runnable after the drawer view is attached to the window.
    drawerView.post(new ContentPostRunnable(this));

    filterText = (TextView) findViewById(R.id.right_text);
    filterText.setText(R.string.select_filter);
    // The filter entry stays hidden until a list is known to have rows; onClick shows it when the
    // adapter count is above 0.
    filterText.setVisibility(View.GONE);
    filterText.setOnClickListener(new TitleTextClickListener(this));

    ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
    this.setTitleBack(backBtn);

    emptyLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    emptyLayout.setVisibility(View.GONE);
    emptyIcon = (ImageView) findViewById(R.id.no_data_icon);
    emptyText = (TextView) findViewById(R.id.no_data_text);
    emptyButton = (Button) findViewById(R.id.no_data_button);
    emptyButton.setOnClickListener(new EmptyButtonClickListener(this));

    allTab = (RelativeLayout) findViewById(R.id.tab_all_goods);
    shopTab = (RelativeLayout) findViewById(R.id.tab_follow_shop);

    allTab.setOnClickListener(this);
    shopTab.setOnClickListener(this);

    allTabText = (TextView) findViewById(R.id.all_goods_text);
    shopTabText = (TextView) findViewById(R.id.shop_text);
    allTabIndicator = findViewById(R.id.all_goods_indicator);
    shopTabIndicator = findViewById(R.id.shop_indicator);

    followShopList = (ListView) findViewById(R.id.follow_shop_list);
    followShopList.setOnItemClickListener(new ShopItemClickListener(this));

    // The source comes from the "source" extra, or else defaults to a favoriteList entity.
    if (getIntent() != null) {
      SourceEntity SFromMainPage = (SourceEntity) (getIntent()
          .getSerializableExtra("source"));
      if (SFromMainPage != null) {
        source = SFromMainPage;
      } else {
        source = new SourceEntity("favoriteList", "");
      }
    }

    dataHelper = new DataHelper(this);
    Intent intent = this.getIntent();
    // This sets the default first request: favoriteList, page "1", size "10", and the pin from the
    // intent. loadProducts rebuilds these same base keys.
    functionName = "favoriteList";
    params = new JSONObject();
    try {
      params.put("pin", intent.getStringExtra("pin"));
      params.put("pagesize", "10");
      params.put("page", "1");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // 默认显示为商品收藏
    currentTab = 0;
  }

  /**
   * 按筛选条件刷新商品或店铺列表
   *
   * @param filterData
   */
  @Override
  public void refreshProductListByFilterData(Intent filterData) {
    // The drawer is closed first so the panel goes away even when filterData is null and nothing
    // reloads.
    if (drawerLayout.isDrawerOpen(drawerView)) {
        drawerLayout.closeDrawer(drawerView);
    }

    // All three flags are stored on either tab, but only the product reload uses them. For
    // example, categoryId "42" with isSale on tab 0 sends categoryId 42 and isSale true.
    if (filterData != null) {
      stockOnly = filterData.getBooleanExtra("isStock", false);
      reduceOnly = filterData.getBooleanExtra("isReduce", false);
      saleOnly = filterData.getBooleanExtra("isSale", false);
      if (currentTab == 0) {
        // 为商品收藏列表过滤数据
        filtered = true;
        productCategoryId = filterData.getStringExtra("categoryId");
        loadProducts(productCategoryId, reduceOnly, saleOnly, stockOnly);
      } else {
        shopCategoryId = filterData.getStringExtra("categoryId");
        loadShops(shopCategoryId);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tab_all_goods :
        currentTab = 0;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        allTabIndicator.setVisibility(View.VISIBLE);
        shopTabIndicator.setVisibility(View.GONE);

        allTabText.setTextColor(this.getResources().getColor(R.color.red));
        shopTabText.setTextColor(this.getResources().getColor(R.color.gray));

        followShopList.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);

        // An adapter that is null or has no rows shows the empty layout, worded by loadFailed.
        ListAdapter productAdapter = productList.getAdapter();
        if (productAdapter != null && productAdapter.getCount() > 0) {
          emptyLayout.setVisibility(View.GONE);
          emptyIcon.setBackgroundResource(R.drawable.classify_filter);
          filterText.setVisibility(View.VISIBLE);
        } else {
          emptyLayout.setVisibility(View.VISIBLE);
          if(loadFailed)
          {
            showNetworkError();
          }
          else
          {
            showEmptyState();
          }

        }
        ClickStatistics.sendClickEvent(this.getBaseContext(), "MyFollow_ConcernPro", "",
            "", this, "", this.getClass(), "");
        break;
      case R.id.tab_follow_shop :
        currentTab = 1;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // A null adapter means the shop tab is being opened for the first time, so an adapter is
        // created and an unfiltered load starts with an empty category. Later visits reuse the
        // adapter.
        ListAdapter shopAdapter = followShopList.getAdapter();
        // The empty layout is hidden first and shown again only when the shop adapter has no rows.
        emptyLayout.setVisibility(View.GONE);
        if (shopAdapter == null) {
          this.shopAdapter = new FollowShopAdapter(this);
          followShopList.setAdapter(this.shopAdapter);
          loadShops("");
        } else {
          if (this.shopAdapter != null && this.shopAdapter.getCount() > 0) {
            filterText.setVisibility(View.VISIBLE);
            emptyIcon.setBackgroundResource(R.drawable.classify_filter);
          } else {
            emptyLayout.setVisibility(View.VISIBLE);
            if(loadFailed)
            {
              showNetworkError();
            }
            else
            {
              showEmptyState();
            }

          }
        }
        allTabIndicator.setVisibility(View.GONE);
        shopTabIndicator.setVisibility(View.VISIBLE);

        allTabText.setTextColor(this.getResources().getColor(R.color.gray));
        shopTabText.setTextColor(this.getResources().getColor(R.color.red));

        followShopList.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        ClickStatistics.sendClickEvent(this.getBaseContext(), "MyFollow_ConcernShop", "",
            "", this, "", this.getClass(), "");
        break;
    }
  }



  /**
   * 按筛选条件重新加载商品收藏列表
   * @param categoryId 分类id
   * @param isReduced  降价
   * @param isOnSale 特价
   * @param isOnStock 缺货登记
   */
  final void loadProducts(String categoryId,boolean isReduced,boolean isOnSale,boolean isOnStock) {
    // A fresh object is used so that keys from an earlier filter, such as isSale, do not carry
    // over.
    if (params != null) {
      params = null;
      params = new JSONObject();
    }
    try {
      // A null or empty id leaves the key out. A non-numeric id throws NumberFormatException,
      // which is caught, so none of the later keys (pin, page, flags) are added.
      if (!TextUtils.isEmpty(categoryId)) {
        params.put("categoryId", Integer.valueOf(categoryId));
      }
      Intent intent = this.getIntent();
      if(intent != null){
          params.put("pin", intent.getStringExtra("pin"));
      }
      params.put("pagesize", "10");
      params.put("page", "1");
      // A flag is only added when true, so an unset filter is sent as an absent key, not as false.
      if(isReduced){
      params.put("isReduce", isReduced);
      }
      if(isOnSale){
      params.put("isSale", isOnSale);
      }
      if(isOnStock){
      params.put("isStock", isOnStock);
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The previous loader is destroyed before setupProductList replaces it.
    if (productLoader != null) {
      productLoader.onDestroy();
    }
    setupProductList();
  }
  /**
   * 获取关注的店铺列表
   *
   * @param categoryId
   */
  private void loadShops(String categoryId) {

    HttpSetting hs = new HttpSetting();
    hs.setFunctionId("getFollows");
    // The key name is spelled as the endpoint receives it. An empty string requests all followed
    // shops.
    hs.putJsonParam("catagory", categoryId);
    Intent intent = this.getIntent();
    if(intent!=null){
        hs.putJsonParam("pin", intent.getStringExtra("pin"));
    }
    hs.setNotifyUser(Boolean.TRUE);
    hs.setListener(new FollowShopsListener(this));
    this.getHttpGroupaAsynPool().add(hs);
  }

  /**
   * 为商品收藏界面创建productList
   */
  final void setupProductList() {
    // The empty layout is hidden while the new page loads. The filter icon is restored in case
    // showEmptyState or showNetworkError replaced it.
    if (emptyLayout != null) {
      emptyLayout.setVisibility(View.GONE);
      emptyIcon.setBackgroundResource(R.drawable.classify_filter);
    }
    // The loader takes the current functionName and params, so loadProducts must have rebuilt
    // params before this call.
    productLoader = new FavoriteProductAdapter(this, this, productList,
        loadingView, functionName, params, this.getString(R.string.personal_favorite_add));
    productLoader.setFooterVisible(false);
    // The footer is hidden, and loading starts from page one.
    productLoader.showPageOne(true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The shop list reloads only when the static followChanged flag is set; otherwise the existing
    // rows are just redrawn.
    if (currentTab == 1 && shopAdapter != null) {
      if (JshopMainShopActivity.followChanged) {
        // 如果在关注店铺页面点击关注了/取消关注了某一店铺，需要重新加载关注的店铺
        loadShops(shopCategoryId);
      } else {
        this.shopAdapter.notifyDataSetChanged();
      }
    } else {
      // On the product tab, loginRunnable is passed to LoginUser together with request code 1103.
      if (loginRunnable != null) {
          LoginUser.getInstance().executeLoginRunnable(this,loginRunnable, 1103);
      }
    }

    // This is posted on every resume, whichever branch ran above.
    post(new ResumePostRunnable(this));
  }

  Runnable loginRunnable = new LoginCallbackRunnable(this);

  AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);


  /**
   * The text is set for tab 0 and tab 1 only. The filter entry is hidden, since there is nothing
   * to filter, and the button is shown.
   */
  final void showEmptyState() {
    emptyIcon.setBackgroundResource(R.drawable.no_data_icon);
    if (currentTab == 0) {
      emptyText.setText("您还没有关注过任何商品！何不去逛逛~");
      emptyButton.setText("去首页逛逛");
    } else if (currentTab == 1) {
      emptyText.setText("您还没有关注过任何店铺！何不去逛逛~");
      emptyButton.setText("去好店铺逛逛");
    }

    filterText.setVisibility(View.GONE);
    emptyButton.setVisibility(View.VISIBLE);
  }
  /**
   * The retry button is hidden and filterText is left as it was.
   */
  final void showNetworkError() {
    emptyIcon.setBackgroundResource(R.drawable.no_data_icon);
    emptyText.setText("网络请求失败!");
    emptyButton.setVisibility(View.GONE);
  }

  DataHelper dataHelper;




}
