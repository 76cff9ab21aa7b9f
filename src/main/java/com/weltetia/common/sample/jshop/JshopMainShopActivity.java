/*
 * Runs a store's home screen. requestVendorDetail sends one vendor-info request and hands the
 * reply to VendorDetailListener. The binders here (bindShopInfo, bindScores, bindGuid,
 * renderShopData, bindFavBar) copy the parsed JSON into the process-wide ShopHomeSession and into
 * views. renderShopData turns the "floors" array into tab floors for a ViewPager and reports a
 * ten-digit flag string of the floor kinds it saw, while bindFavBar builds two bottom buttons,
 * their pop-up submenu and an IM button. Intent extras are parsed in onCreate and again in
 * onNewIntent, which marks the next render as a full reload. Message badges follow
 * PersonalMessageManager callbacks between onResume and onPause, and a Handler carries delayed
 * refresh and hide events keyed by message codes.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.sample.JshopCouponsListActivity;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItemFactory;
import com.weltetia.common.sample.jshop.Entity.JShopHomeGuidBean;
import com.weltetia.common.sample.jshop.Entity.JShopHomeScoresBean;
import com.weltetia.common.sample.jshop.Entity.JShopHomeShopInfoBean;
import com.weltetia.common.sample.jshop.Entity.JshopCategory;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopHotAreaItem;
import com.weltetia.common.sample.jshop.Entity.JshopProductFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionFloorItem;
import com.weltetia.common.sample.jshop.Entity.ShopHomeSession;
import com.weltetia.common.sample.jshop.Entity.ShopJumpHelper;
import com.weltetia.common.sample.jshop.adapter.JShopHomeTabsAdapter;
import android.support.design.widget.CoordinatorLayout;
import com.weltetia.common.sample.jshop.design.IncreScrollLayout;
import com.weltetia.common.sample.jshop.floor.JShopHeadFloorFragment;
import com.weltetia.common.sample.jshop.fragment.JShopHomeTabsFragment;
import com.weltetia.common.sample.jshop.fragment.JShopRecProductFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.utils.ActivityCallback;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.sample.jshop.utils.JShopScreenObserver;
import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.common.shop.JShopHomeIntentBean;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the shop home screen. It loads vendor info, builds floor tabs, the bottom bar with
 * submenus and the IM button, and shows the message badge. Shared state lives in the ShopHomeSession
 * singleton, which is attached in onCreate and released in onDestroy.
 */
public class JshopMainShopActivity extends MyActivity implements PersonalMessageObserver {
    /**
     * Copies Log.D once at class load; the guarded debug logs in this class test it instead of
     * calling Log.D again.
     */
    static final boolean DBG = Log.D;
    /** 关注或取消关注了某一店铺，关注的店铺列表需要重新加载 */
    public static boolean followChanged;
    /**
     * Search box for the store. startSearch uses its window token to close the soft keyboard
     * before it opens the search screen.
     */
    AutoCompleteTextView searchInput;
    JSONObject shopInfoJson;
    JSONObject promotionJson;
    /**
     * Category list that is passed on as the "cateJSON" extra only when it is non-null;
     * getCategoryJson returns an empty string while it is null.
     */
    JSONArray categoryArray;
    String shopTitle, shopLogo, shopBanner;
    /**
     * initLists creates this list empty in onCreate, together with mChildren.
     */
    List<JSONObject> pendingFloors;

    private TextView productCountView;

    private static final String TAG = "JshopMainShopActivity";

    /**
     * 布局
     */
    Button signButton;//签到
    /**
     * Pager with one page per floor tab. bindFloorTabs attaches tabsAdapter to it and links
     * tabsFragment to it.
     */
    private ViewPager contentPager;
    IncreScrollLayout scrollLayout;
    private FrameLayout recommendAnchor;
    /**
     * Null until the first bindFloorTabs call. Once it is non-null, later calls update this
     * adapter instead of creating a new one.
     */
    private JShopHomeTabsAdapter tabsAdapter;
    private JShopHeadFloorFragment headFloorFragment;
    JShopHomeTabsFragment tabsFragment;
    private JShopRecProductFragment recProductFragment;

    /**
     * Built on the session in onCreate. handleMenuAction uses it to open topic and member screens.
     */
    ShopJumpHelper promotionTracker;
    private String loginUserName;
    String pageUrl;
    private CoordinatorLayout mainList;
    private JShopHomeGuidBean guidBean;
    JSONArray submenuArray;
    View submenuAnchor;
    private String adUrl;
    MoreMenuPopupWindow badgeCallback;
    private RelativeLayout rootLayout;
    public SourceEntity sourceEntity;
    String shopId;
    String vendorId;
    /**
     * The shared ShopHomeSession instance. onCreate assigns it before parseIntent runs, because
     * parseIntent writes sourceEntity, shopId and intentBean into it.
     */
    ShopHomeSession shopSession;
    String shopName;
    boolean hasLoadedFloors = false;
    /**
     * Shop id from the previous parseIntent call. It starts empty, so the first intent with a
     * non-empty shopId sets isNewShop to true.
     */
    private String lastShopId = "";
    int viewMode = 2;
    /**
     * True until requestVendorDetail sends its first request. onNewIntent sets it again so the
     * next request shows the loading effect.
     */
    private boolean firstRequest = true;
    /**
     * Set in onCreate and onNewIntent. bindFloorTabs reads it to decide whether to expand the
     * header, rebuild the fragments and reselect the target tab.
     */
    boolean needReload = false;
    private ErrorViewController netTipController = null;
    /**
     * Gate for requestRedPoint. It is cleared when a message request goes out and set again in
     * onPause, so at most one request is sent per resume.
     */
    public boolean mMessageFlag = true;

    /**
     * These click handlers are shared by every floor item of a matching type; renderShopData
     * attaches them according to floorType.
     */
    private View.OnClickListener promotionClickListener = new FloorItemClickListener(this);
    private View.OnClickListener productClickListener = new FloorProductClickListener(this);
    private JshopHotAreaItem.HotAreaClickListener hotAreaClickListener = new HotAreaClickListener(this);
    private View.OnClickListener productAddClickListener = new ProductAddClickListener(this);

    /**
     * Set by bindGuid and read by renderShopData for flag index 14.
     */
    private boolean hasGuid;
    boolean imSetupDone = false;
    /**
     * Added again to the IM button's view tree each time setupImButton runs.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ImButtonLayoutListener(this);
    private boolean fromNotice = false;
    private int scrollOffset = 0;
    /**
     * Receives delayed messages by code: 1003 from postRefreshEvent and 1007 from
     * postHideSignEvent2. onPause removes any pending 1002, 1004, 1005 and 1007 messages.
     */
    private Handler handler = new MainShopHandler(this);
    /**
     * Read from the "clickType" extra, default 1. It goes into the request only together with a
     * non-empty adUrl.
     */
    private int clickType = 1;
    /**
     * True when the "isFromOpenApp" extra is the string "1". onDestroy then launches the launcher
     * activity of the package named there.
     */
    public boolean fromOpenApp = false;
    /**
     * True when parseIntent saw a shopId different from lastShopId.
     */
    boolean isNewShop = false;
    int lastOffset = Integer.MIN_VALUE;
    private JShopScreenObserver screenObserver = null;

    /**
     * The last channel passed to updateMessageBadge; it is null when that call got null.
     */
    PersonalMessageChannel messageChannel = null;
    List<ArrayList<JSONObject>> mChildren;

    private View.OnClickListener titleMoreClickListener = new TitleMoreClickListener(this);

    boolean pendingSign = false;

    private String functionId = "getNativeVendorInfo";

    private View.OnClickListener retryClickListener = new VendorRetryClickListener(this);

    int defaultTab = 3;//默认TAB

    /**
     * Handed to screenObserver as a whole list each time addScreenObserver adds a listener.
     */
    private ArrayList<ActivityListener> screenObservers = new ArrayList<ActivityListener>();

    /**
     * Created lazily by addResultListener. onActivityResult sends the 1234/9111 result to every
     * entry in it.
     */
    private ArrayList<ActivityCallback> resultListeners = null;

    /**
     * Builds the tab floors from a vendor-info response and reports which floor kinds appeared.
     * Some flags read session data that bindShopInfo and bindGuid fill, so those calls decide what
     * the flags reflect. An open shop gets coupon, member and server floors in that order. A
     * closed shop gets one floor and no bottom bar.
     */
    final void renderShopData(JSONObjectProxy json) {
        // Holds ten digits separated by underscores, so the digits sit at the even indices 0 to
        // 18, and each setCharAt below turns one digit to 1. For example, an isSign other than 3
        // plus a floor of type 6 sets indices 8 and 6 and gives 0_0_0_1_1_0_0_0_0_0.
        StringBuffer floorRank = new StringBuffer("0_0_0_0_0_0_0_0_0_0");
        // A null response returns at once. The main list, the fragments and the tabs stay as they
        // were.
        if (json == null) {
            if (DBG) {
                Log.e(TAG, "NO DATA");
            }
            return;
        }

        ArrayList<JshopFloorItem> floorItems = new ArrayList<JshopFloorItem>();

        JSONObject shopInfo = json.optJSONObject("shopInfo");
        // When isSign is absent it defaults to 3, which leaves index 8 at 0.
        if (json.optInt("isSign", 3) != 3) {
            floorRank.setCharAt(8, '1');
        }
        // hasGuid holds the result of the most recent bindGuid call, so this index is only current
        // if bindGuid ran on the same response first.
        if (hasGuid) {
            floorRank.setCharAt(14, '1');
        }
        // While shopInfoBean is still null, the exception from this read is caught and index 16
        // stays 0.
        try {
            if (null != shopSession.shopInfoBean.promotionTab) {
                floorRank.setCharAt(16, '1');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a shopInfo object the whole main list is hidden, no fragments are replaced and
        // no tabs are bound.
        if (null != shopInfo) {
            mainList.setVisibility(View.VISIBLE);
            // closed defaults to false when absent. bindFavBar reads the same session flag to hide
            // or show the bottom bar.
            shopSession.shopClosed = shopInfo.optBoolean("closed");
            // Index 2 is set when the session bean exists but has an empty signUrl; index 12 below
            // uses the same test together with a coupon array.
            if (null != shopSession.shopInfoBean && TextUtils.isEmpty(shopSession.shopInfoBean.signUrl)) {
                floorRank.setCharAt(2, '1');
            }
            // The head and tab fragments are replaced on every render by new instances that get
            // empty Bundles, so no fragment state carries over between responses.
            FragmentManager fragMgr = getSupportFragmentManager();
            headFloorFragment = FragmentSwitcher.replaceFragment(fragMgr, R.id.lyHeadFloorAnchor, JShopHeadFloorFragment.class, new Bundle());
            tabsFragment = FragmentSwitcher.replaceFragment(fragMgr, R.id.lyHeadTabsrAnchor, JShopHomeTabsFragment.class, new Bundle());

            // A closed shop gets only this one floor. The coupon, member and floors data are not
            // read, and no decoration report is sent.
            if (shopSession.shopClosed) {
                floorItems.add(JshopFloorItemFactory.create(shopSession, 8970, shopInfo));//店铺关闭
                findViewById(R.id.jshop_fav_bar_layout).setVisibility(View.GONE);
            } else {
                // The coupon floor is built from the whole response, not from shopInfo. It is
                // added whenever "coupons" is an array, even an empty one.
                JSONArray couponList = json.optJSONArray("coupons");
                if (couponList != null) {
                    floorItems.add(JshopFloorItemFactory.create(shopSession, 8965, json));//首页优惠券floor
                    if (null != shopSession.shopInfoBean && TextUtils.isEmpty(shopSession.shopInfoBean.signUrl)) {
                        floorRank.setCharAt(12, '1');
                    }
                }
                // An absent openShopMember reads as false, so no member floor is added.
                boolean isOpenShopMember = shopInfo.optBoolean("openShopMember");//判断是否开通店铺会员 true:开通 false:不开通
                if (isOpenShopMember) {
                    floorItems.add(JshopFloorItemFactory.create(shopSession, 89690, shopInfo));//店铺会员加入floor
                }
                // Floors keep their server order. Null array entries are skipped, and so is any
                // floor for which the factory returns null.
                JSONArray floors = json.optJSONArray("floors");
                if (null != floors) {
                    JSONObject currentFloor;
                    JshopFloorItem floorItem;
                    int templateId;
                    for (int i = 0; i < floors.length(); i++) {
                        currentFloor = floors.optJSONObject(i);
                        if (currentFloor != null) {
                            templateId = currentFloor.optInt("templateId");
                            // Template 92 does not become a tab floor here. A PostedFloorTask
                            // carrying the raw floor JSON is posted instead, so it runs after this
                            // method returns.
                            if (templateId == 92) {
                                post(new PostedFloorTask(this, currentFloor));
                            } else {
                                floorItem = JshopFloorItemFactory.create(shopSession, templateId, currentFloor);
                                if (floorItem != null) {
                                    // The switch tests the floorType of the built item, not the
                                    // requested templateId. Each branch casts to the item class
                                    // that carries the listener, so it relies on the factory
                                    // returning that class for these types.
                                    switch (floorItem.floorType) {
                                        case 91:
                                        case 83:
                                        case 84:
                                        case 16:
                                        case 17:
                                        case 18:
                                            floorRank.setCharAt(4, '1');
                                            ((JshopPromotionFloorItem) floorItem).mOnClickListener = promotionClickListener;
                                            break;
                                        case 11:
                                            floorRank.setCharAt(0, '1');
                                            ((JshopPromotionFloorItem) floorItem).mOnClickListener = promotionClickListener;
                                            break;
                                        case 82:
                                            floorRank.setCharAt(10, '1');
                                            ((JshopPromotionFloorItem) floorItem).mOnClickListener = promotionClickListener;
                                            break;
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 19:
                                        case 53:
                                        case 73:
                                        case 74:
                                            floorRank.setCharAt(6, '1');
                                            ((JshopProductFloorItem) floorItem).setOnClickListener(productClickListener);
                                            ((JshopProductFloorItem) floorItem).setTitleClickListener(productAddClickListener);
                                            break;
                                        // Hot-area floors get their listener but set no flag.
                                        case 132:
                                            ((JshopHotAreaItem) floorItem).listener = hotAreaClickListener;
                                            break;
                                        // Type 131 only sets index 18, the tenth digit, and
                                        // attaches no listener.
                                        case 131:
                                            Log.d(TAG, "==========");
                                            floorRank.setCharAt(18, '1');
                                            break;
                                    }
                                    // Every non-null item is added, including types that match no
                                    // case.
                                    floorItems.add(floorItem);
                                }
                            }
                        }
                    }
                }
                // Sent once per render of an open shop, after the whole floors array has been
                // walked, so the flag string includes every floor seen.
                JDMtaUtils.sendCommonData(this, "Shopid_DecorateParam",
                        floorRank.toString(), "", this, shopSession.generateJDMtaPageParam(),
                        "", "", "Shop_ShopMain", shopId);
            }
            // Reached for open and closed shops alike; for a closed shop the list holds the single
            // closed-shop floor.
            bindFloorTabs(floorItems);
        } else {
            mainList.setVisibility(View.GONE);
        }
    }

    /**
     * Parses shopInfo into a bean, adds the response-level promSwitch and stores the bean with
     * shopId, shopName and vendorId in the session. The locals shadow this activity's fields of
     * the same names, so only the session copies change. A parse failure is caught and the session
     * keeps its older values, and a missing shopInfo changes nothing.
     */
    final void bindShopInfo(JSONObjectProxy json) {
        JSONObject shopInfo = json.optJSONObject("shopInfo");
        if (shopInfo != null) {
            try {
                JShopHomeShopInfoBean shopInfoBean = JDJSON.parseObject(shopInfo.toString(), JShopHomeShopInfoBean.class);
                String promSwitch = json.optString("promSwitch");
                shopInfoBean.promSwitch = promSwitch;
                shopSession.shopInfoBean = shopInfoBean;
                String shopId = shopInfo.optString("shopId");
                String shopName = shopInfo.optString("shopName");
                String vendorId = shopInfo.optString("vendorId");
                shopSession.shopId = shopId;
                shopSession.shopName = shopName;
                shopSession.vendorId = vendorId;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Replaces the session's scores bean. A null input or a parse error sets it to null instead of
     * keeping an older bean.
     */
    final void bindScores(JSONObject score) {
        if (score != null) {
            try {
                JShopHomeScoresBean scores = JDJSON.parseObject(score.toString(), JShopHomeScoresBean.class);
                shopSession.scoresBean = scores;
            } catch (Exception e) {
                e.printStackTrace();
                shopSession.scoresBean = null;
            }
        } else {
            shopSession.scoresBean = null;
        }
    }

    /**
     * hasGuid becomes true only when the guid has a non-empty cname that differs from the stored
     * guidBean; then the bean is replaced and a PostedGuidTask is posted. The same cname arriving
     * again sets hasGuid to false and posts nothing, so each distinct guid posts the task once. An
     * exception leaves both hasGuid and guidBean unchanged.
     */
    final void bindGuid(JSONObjectProxy json) {
        try {
            JSONObject shopGuid = json.optJSONObject("guid");
            if (null == shopGuid) {
                hasGuid = false;
            } else {
                JShopHomeGuidBean shopGuidBean = JDJSON.parseObject(shopGuid.toString(), JShopHomeGuidBean.class);
                if (null != shopGuidBean && !TextUtils.isEmpty(shopGuidBean.cname)) {
                    if (null == guidBean || !shopGuidBean.cname.equals(guidBean.cname)) {
                        guidBean = shopGuidBean;
                        hasGuid = true;
                        post(new PostedGuidTask(this));
                    } else {
                        hasGuid = false;
                    }
                } else {
                    hasGuid = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Product from guidBean and the session and puts a JShopRecProductFragment carrying
     * it into the recommend anchor, then reports the popup. It needs guidBean, intentBean and
     * shopInfoBean to be set. A null there throws inside the try, so neither the popup nor the
     * report happens.
     */
    final void showProductCategoryPopup() {
        try {
            Product product = new Product();
            product.setDesc(guidBean.advert);
            product.setCName(guidBean.cname);
            product.setImage(guidBean.skuImg, "");
            JShopHomeIntentBean ib = shopSession.intentBean;
            // The category id is filled only when the intent carried a float product; otherwise
            // the Product has no category id.
            if (ib.getFloatProduct() != null) {
                product.setCId(ib.getFloatProduct().cateId);
            }
            product.setShopId(shopSession.shopInfoBean.shopId);
            product.setShopName(shopSession.shopInfoBean.shopName);

            Bundle data = new Bundle();
            data.putSerializable("product", product);
            recProductFragment = FragmentSwitcher.replaceFragment(getSupportFragmentManager(), R.id.lyRecommendProductAnchor,
                            JShopRecProductFragment.class, data);
            recProductFragment.setCloseListener(new RecProductCallback(this));
            JDMtaUtils.sendCommonData(this, "Shopid_ProductCategoryPop",
                    "", "", this, shopSession.generateJDMtaPageParam(),
                    JshopTopicWareActivity.class.toString(), "", "Shop_ShopMain", shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the popup out and reports the close. It does nothing while recProductFragment is
     * null, and nothing in this class sets it back to null.
     */
    final void hideProductCategoryPopup() {
        if (recProductFragment != null) {
            recProductFragment.slideOut();
            JDMtaUtils.sendCommonData(this, "Shopid_CloseProductCategoryPop",
                    "", "", this, shopSession.generateJDMtaPageParam(),
                    JshopTopicWareActivity.class.toString(), "", "Shop_ShopMain", shopId);
        }
    }

    /**
     * Like hideProductCategoryPopup, but it calls dismiss instead of slideOut. The two launch
     * overrides below call it before every launch.
     */
    private void closeProductCategoryPopup() {
        if (recProductFragment != null) {
            recProductFragment.dismiss();
            JDMtaUtils.sendCommonData(this, "Shopid_CloseProductCategoryPop",
                    "", "", this, shopSession.generateJDMtaPageParam(),
                    JshopTopicWareActivity.class.toString(), "", "Shop_ShopMain", shopId);
        }
    }

    /**
     * The first call creates the pager adapter. Later calls swap in the new floor list, and only
     * when needReload is set do they also expand the header, refresh the current embedded tab
     * after 50 ms, rebuild the fragments and reselect the tab named by the intent's target page
     * type.
     */
    private void bindFloorTabs(ArrayList<JshopFloorItem> floorItems) {
        if (needReload && contentPager != null && tabsAdapter != null) {//需要重新加载
            expandHeader();
            Fragment currentFrag = tabsAdapter.currentFragment;
            if (currentFrag instanceof JShopHomeEmbedFragment) {
                post(new PostedTabRefresh(this, currentFrag), 50);
            }
        }

        if (tabsAdapter == null) {//请求加载一般情况执行这里
            tabsAdapter = new JShopHomeTabsAdapter(getSupportFragmentManager(), shopSession);
            tabsAdapter.setFloorList(floorItems);
            contentPager.setAdapter(tabsAdapter);
        } else {
            tabsAdapter.setFloorList(floorItems);
            if (needReload) {
                tabsAdapter.resetFragments();
                tabsAdapter.notifyDataSetChanged();
            }
        }
        if (tabsFragment != null) {
            // tabsFragment is usually a new instance from renderShopData, so the pager is linked
            // whenever the fragment reports none.
            if (tabsFragment.getViewPager() == null) {
                tabsFragment.setViewPager(contentPager);
            }
            if (needReload) {
                tabsFragment.selectTabOnUiThread(shopSession.intentBean.getTargetPageType());
            }
        }
    }

    /**
     * Acts on a menu entry's configType: 1 and 5 open a topic page by "key", 2 a coupon list, 3 a
     * product list by "cid", 4 a redirect URL, 6 the shop detail, 8 a product detail and 9 a
     * member page; other values do nothing. ext stays null unless navigation happened and
     * subMenuArray was given, and without ext no report is sent, so case 9 never reports.
     */
    final void handleMenuAction(JSONObject configs, final JSONArray subMenuArray, int idx) {
        if (configs != null) {
            Intent intent;
            String ext = null;
            int customStat = configs.optInt("configType");
            String topic = null;
            String shopID = null;
            switch (customStat) {
                case 1:
                case 5:
                    shopID = configs.optString("key");
                    topic = JshopTopicWareActivity.class.toString();
                    if (!TextUtils.isEmpty(shopID)) {
                        // The menu's "key" goes in as the target id. The local shopID is distinct
                        // from the shopId field, which is passed just before it.
                        promotionTracker.openTopicWare("promotion", shopName, shopId,
                                shopID, sourceEntity);
                        if (subMenuArray != null) {
                            ext = buildMenuLabel(subMenuArray, idx);
                        }
                    }
                    break;
                case 2:
                    String couponIds = configs.optString("couponIds");
                    topic = JshopCouponsListActivity.class.toString();
                    if (!TextUtils.isEmpty(couponIds)) {
                        intent = new Intent();
                        intent.putExtra("couponIds", couponIds);
                        intent.putExtra("vendorId", vendorId);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);

                        Bundle data = new Bundle();
                        data.putSerializable("source", this.sourceEntity);
                        intent.putExtras(data);
                        DeepLinkJShopHomeHelper.gotoJShopCouponList(this, intent.getExtras());
                        if (subMenuArray != null) {
                            ext = buildMenuLabel(subMenuArray, idx);
                        }
                    }
                    break;
                case 3:
                    intent = new Intent();
                    intent.putExtra("page_id", "Shop_ProductCategory");
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("id", configs.optString("cid"));
                    intent.putExtra("title", "");
                    intent.putExtra("shopName", shopName);
                    // A category tap uses sortKey 0 and type 1, while the search path in
                    // onActivityResult uses sortKey 6.
                    intent.putExtra("sortKey", 0);
                    intent.putExtra("type", 1);
                    if (categoryArray != null) {
                        intent.putExtra("cateJSON", categoryArray.toString());
                    }

                    Bundle data = new Bundle();
                    data.putSerializable("source", this.sourceEntity);
                    intent.putExtras(data);

                    DeepLinkJShopHomeHelper.gotoJShopProductList(this, intent.getExtras());

                    topic = JshopProductListActivity.class.toString();
                    if (subMenuArray != null) {
                        ext = buildMenuLabel(subMenuArray, idx);
                    }
                    break;
                case 4:
                    String url = configs.optString("redirectUrl");
                    topic = WebActivity.class.toString();
                    if (!TextUtils.isEmpty(url)) {
                        CommercialJumper.jump(this, url, (Commercial) null);
                        if (subMenuArray != null) {
                            ext = buildMenuLabel(subMenuArray, idx);
                        }
                    }
                    break;
                case 6:
                    // Only an explicit toShopDetail of true opens the detail screen. When it is
                    // missing it reads as false, and nothing happens.
                    if (configs.optBoolean("toShopDetail")) {
                        openDetailActivity();
                        topic = JshopDetailActivity.class.toString();
                        if (subMenuArray != null) {
                            ext = buildMenuLabel(subMenuArray, idx);
                        }
                    }
                    break;
                case 8:
                    String skuId = configs.optString("productId");
                    topic = PDHelper.getPDClassName();
                    if (!TextUtils.isEmpty(skuId)) {
                        try {
                            // A productId that is not a number throws NumberFormatException. It is
                            // caught before ext is set, so no report follows.
                            ProductNavigator.toProductDetail(this, Long.valueOf(Long.parseLong(skuId)), "", sourceEntity);
                            if (subMenuArray != null) {
                                ext = buildMenuLabel(subMenuArray, idx);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 9:
                    promotionTracker.openMember("", vendorId, shopName, "productId");
                    Log.d(TAG, "JSHOP_ACTION_RULE to member Activity");
                    break;
                default:
                    break;
            }
            // Example: idx 1 with menuName "Hot" gives ext "1_Hot". The label sent is that, then
            // "_", then TagFormatter's result for this shop, "submenu" and the index.
            if (!TextUtils.isEmpty(ext) && !TextUtils.isEmpty(topic)) {
                JDMtaUtils.sendCommonData(this, "Shopid_NavigationL2",
                        ext + "_" + TagFormatter.format(shopId, "submenu", null, idx),
                        "", this, shopSession.generateJDMtaPageParam(), topic, "", "Shop_ShopMain", shopId);
            }
        }
    }

    /**
     * Returns idx, an underscore and that entry's menuName; for example, 0 and "New" give "0_New".
     * An idx outside the array makes optJSONObject return null, the resulting exception is caught
     * and an empty string is returned.
     */
    public String buildMenuLabel(JSONArray array, int idx) {
        String ext = "";
        try {
            ext = idx + "_" + array.optJSONObject(idx).optString("menuName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * This shows the bottom-bar submenu above the tapped button, reusing the list's existing
     * SubMenuAdapter when there is one. A null array or holder hides the submenu instead.
     */
    final void showSubmenu(JSONArray submenuArray, View holder) {
        if (submenuArray != null && holder != null) {
            // hideSubmenu clears these two fields again.
            this.submenuArray = submenuArray;
            this.submenuAnchor = holder;

            findViewById(R.id.jshop_submenu_list).setVisibility(View.VISIBLE);

            ListView submenuList = (ListView) findViewById(R.id.jshop_mm_sublist_1st);
            LinearLayout submenuLiner = (LinearLayout) findViewById(R.id.jshop_main_1st_submenu);
            ListAdapter submenuListAdapter = submenuList.getAdapter();
            SubMenuAdapter newSubAdapter = null;
            boolean adapterChanged = false;

            // An existing SubMenuAdapter is reused. Sizes are recomputed only when the adapter is
            // new or holds a different array object, and arrays are compared by reference, not by
            // content.
            if (submenuListAdapter != null && submenuListAdapter instanceof SubMenuAdapter) {
                SubMenuAdapter prev = (SubMenuAdapter) submenuListAdapter;
                newSubAdapter = prev;
            }
            if (newSubAdapter == null) {
                submenuList.setAdapter(new SubMenuAdapter(this, submenuArray));
                adapterChanged = true;
            } else {
                if (newSubAdapter.getMenus() != submenuArray) {
                    newSubAdapter.setMenus(submenuArray);
                    newSubAdapter.notifyDataSetChanged();
                    adapterChanged = true;
                }
            }
            if (adapterChanged) {
                // Width is counted in characters of the longest menuName. It never goes below 6
                // and is capped at 10 further down, so names of 3 and 12 characters give 6 and 10
                // text slots.
                int maxWidthChar = 6;
                JSONObject oneMenu;
                String oneMenuStr;
                int oneMenuStrLen;
                for (int i = 0; i < submenuArray.length(); i++) {
                    oneMenu = submenuArray.optJSONObject(i);
                    if (oneMenu != null) {
                        oneMenuStr = oneMenu.optString("menuName");
                        if (oneMenuStr != null) {
                            oneMenuStrLen = oneMenuStr.length();
                            if (maxWidthChar < oneMenuStrLen) {
                                maxWidthChar = oneMenuStrLen;
                            }
                        }
                    }
                }
                // Example with assumed sizes: txtWidth 14 px and a longest name of 8 characters
                // give 112 px of text. Item margins of 5+5 and list margins of 10+10 give
                // nestWidth 30, so the list is 142 px wide.
                final int txtWidth = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_text_w);
                final int nestWidth = getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_l)
                        + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_item_margin_r)
                        + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_l)
                        + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_r);
                final int subListTroughWidth = txtWidth * Math.min(10, maxWidthChar);// 设置最大值为10

                // 子菜单宽度
                FrameLayout.LayoutParams submenuParams = (FrameLayout.LayoutParams) submenuList.getLayoutParams();
                submenuParams.width = nestWidth + subListTroughWidth;
                submenuList.setLayoutParams(submenuParams);

                // 触发按钮的宽度
                final int appImgWidth = holder.getWidth();
                final int appImgLeft = holder.getLeft();
                // Continuing the example with a 200 px button at left 400: (200 - (10 + 142 + 10))
                // / 2 + 400 = 419 for the submenu's left margin, which centres it over the button.
                // A menu wider than the button makes the first term negative and moves it left,
                // and Math.max keeps the margin from going below 0.
                final int fullChildWidth = nestWidth + subListTroughWidth;
                // 调整“子菜单”的水平位置，使其居中于触发按钮正上方
                int marginOffsetX = Math.max(0, (

                        appImgWidth
                                - (getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_l) + fullChildWidth + getResources().getDimensionPixelSize(R.dimen.jshop_main_submenu_margin_r))

                ) / 2 + appImgLeft);
                FrameLayout.LayoutParams submenuLinerParams = (FrameLayout.LayoutParams) submenuLiner.getLayoutParams();
                submenuLinerParams.leftMargin = marginOffsetX;
                submenuLiner.setLayoutParams(submenuLinerParams);

                // 设置“子菜单的箭头”位置
                ImageView submenuUpArrow = (ImageView) findViewById(R.id.ivSubmenuDownArrow);
                FrameLayout.LayoutParams upArrowlps = (FrameLayout.LayoutParams) submenuUpArrow.getLayoutParams();
                // The arrow's margin is measured from the submenu's left edge. With the numbers
                // above and a 20 px arrow, 400 - 419 + 100 - 10 = 71, which puts the arrow at the
                // button's centre. View.getWidth is 0 until the views have been laid out.
                final int appMarginOffsetX = appImgLeft - marginOffsetX + appImgWidth / 2 - submenuUpArrow.getWidth() / 2;
                upArrowlps.leftMargin = appMarginOffsetX;
                submenuUpArrow.setLayoutParams(upArrowlps);
            }

            // The in-animation restarts on every call, even when no size changed.
            submenuLiner.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, (R.anim.jshop_submenu_in));
            submenuLiner.clearAnimation();
            submenuLiner.startAnimation(anim);
        } else {
            hideSubmenu();
        }
    }

    /**
     * Clears the stored menu and anchor at once. It animates out only when the submenu is visible
     * and not already animating, so repeated calls during the out-animation start nothing new. The
     * end of the animation is handled by SubmenuAnimationListener.
     */
    final void hideSubmenu() {
        this.submenuArray = null;
        this.submenuAnchor = null;
        ViewGroup submenu = (ViewGroup) findViewById(R.id.jshop_main_1st_submenu);
        if (submenu.getVisibility() == View.VISIBLE && submenu.getAnimation() == null) {
            Animation anim = AnimationUtils.loadAnimation(this, (R.anim.jshop_submenu_out));
            anim.setAnimationListener(new SubmenuAnimationListener(this, submenu));
            submenu.clearAnimation();
            submenu.startAnimation(anim);
        }

    }

    /**
     * Shows the bottom bar for an open shop and binds it from dsConfig.configs. getJSONObject and
     * getJSONArray throw JSONException for a missing key, which is caught, so the bar stays
     * visible with whatever buttons it had.
     */
    final void bindFavBar(JSONObject json) {
        try {
            if (shopSession.shopClosed) {
                findViewById(R.id.jshop_fav_bar_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.jshop_fav_bar_layout).setVisibility(View.VISIBLE);
                JSONObject favBarJson = json.getJSONObject("dsConfig");
                if (null != favBarJson) {
                    JSONArray msg = favBarJson.getJSONArray("configs");
                    if (null != msg) {
                        bindBottomBar(msg == null ? null : msg);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first three entries of configs: entries 0 and 1 become the two bottom buttons and
     * entry 2 the IM button. The setup methods use their menu object without a null check, so this
     * expects at least three entries.
     */
    private void bindBottomBar(JSONArray menu) {
        JSONObject menuJson1 = menu.optJSONObject(0);
        JSONObject menuJson2 = menu.optJSONObject(1);
        JSONObject menuJson3 = menu.optJSONObject(2);

        // 设置底部操作1
        setupBottomButton(menuJson1, (Button) findViewById(R.id.jshop_shop_first_bt), findViewById(R.id.jshop_shop_bottom_first), 0);
        // 设置底部操作2
        setupBottomButton(menuJson2, (Button) findViewById(R.id.jshop_shop_second_bt), findViewById(R.id.jshop_shop_bottom_second), 1);

        // IM按钮
        setupImButton(menuJson3);

        // 设置底部菜单
        setupSubmenuList();
    }

    /**
     * 设置底部按钮
     */
    private void setupBottomButton(JSONObject menuJson, final Button bt, View btContainer, final int idx) {
        JSONArray subMenuArray = menuJson.optJSONArray("subMenu");// 有子菜单时显示小图标
        if (subMenuArray != null) {
            bt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.jshop_bottombar_icon), null, null, null);
        } else {
            // 恢复
            bt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // An empty menuName keeps the text the button already had.
        String btStr = menuJson.optString("menuName");
        Log.e(TAG, "1 btStr is " + btStr);
        if (!TextUtils.isEmpty(btStr)) {
            bt.setText(btStr);
        }
        bt.setVisibility(View.VISIBLE);
        // The listener goes on the container, not on the button. It replaces any earlier listener
        // and carries this binding's menu, submenu and index.
        btContainer.setOnClickListener(new MenuItemClickListener(this, idx, bt, menuJson, subMenuArray, btContainer));
    }

    /**
     * 设置底部子菜单
     */
    private void setupSubmenuList() {
        final ListView submenu = (ListView) findViewById(R.id.jshop_mm_sublist_1st);// 一级子菜单
        submenu.setOnTouchListener(new SubmenuTouchListener(this));

        // An ARGB color, mostly opaque gray, drawn as 1 px dividers between submenu rows.
        submenu.setDivider(new ColorDrawable(0xF0BBBBBB));
        submenu.setDividerHeight(1);
        submenu.setOnItemClickListener(new ShopListItemClickListener(this, submenu));
    }

    /**
     * 设置IM按钮
     *
     * @param menuJson
     */
    private void setupImButton(JSONObject menuJson) {
        // With no configs, imtype stays "0" and configType stays 0. With configs but no "imtype"
        // key, imtype becomes "1".
        JSONObject configs = menuJson.optJSONObject("configs");

        final LinearLayout imBt = (LinearLayout) findViewById(R.id.jshop_shop_bottom_im);
        final Button textView = (Button) findViewById(R.id.jshop_shop_im_bt);

        ViewTreeObserver vto2 = textView.getViewTreeObserver();
        this.imSetupDone = false;
        vto2.addOnGlobalLayoutListener(globalLayoutListener);

        String imtype = "0";
        int configType = 0;

        if (configs != null) {
            imtype = configs.optString("imtype", "1");
            configType = configs.optInt("configType");
        }

        String imBtStr = menuJson.optString("menuName");
        if (!TextUtils.isEmpty(imBtStr)) {
            textView.setText(imBtStr);
        }

        // The IM button is enabled only for configType 7 with an imtype other than "0". The label
        // then picks one of three colored icons, and any other label gets the default button
        // image. In every other case the icon is cleared and the button is disabled, but it stays
        // visible and keeps its click listener.
        if (7 == configType) {
            if (!"0".equals(imtype)) {//在线客服
                int resId;
                if ("联系客服".equals(imBtStr)) {
                    resId = R.drawable.jshop_detail_dong_red;
                } else if ("联系卖家".equals(imBtStr)) {
                    resId = R.drawable.jshop_detail_dong_yellow;
                } else if ("联系供应商".equals(imBtStr)) {
                    resId = R.drawable.jshop_detail_dong_blue;
                } else {
                    resId = com.weltetia.common.R.drawable.button_t_img;
                }
                Drawable leftDrawable = getResources().getDrawable(resId);
                textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                imBt.setEnabled(true);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                imBt.setEnabled(false);
            }
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            imBt.setEnabled(false);
        }
        textView.setVisibility(View.VISIBLE);
        imBt.setOnClickListener(new ContactSalerClickListener(this));
    }

    /**
     * Does nothing until onCreate has found scrollLayout. bindFloorTabs calls it on reload so the
     * header starts expanded.
     */
    public void expandHeader() {
        if (null != scrollLayout) {
            scrollLayout.setExpanded(true);
        }
    }

    /**
     * Returns false while scrollLayout is null.
     */
    public boolean isHeaderCollapsed() {
        return (null != scrollLayout ? scrollLayout.isCollasped() : false);
    }

    /**
     * Copies promSwitch and the counters from the session's shop info bean, so bindShopInfo must
     * have stored a bean first. The shop name goes out as the "company" extra.
     */
    final void openDetailActivity() {
        Intent intent = new Intent(this, JshopDetailActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("cateJSON", getCategoryJson());
        JShopHomeShopInfoBean sib = shopSession.shopInfoBean;
        intent.putExtra("promSwitch", sib.promSwitch);
        intent.putExtra("followCount", sib.followCount);

        intent.putExtra("hotNum", sib.hotNum);
        intent.putExtra("promotionNum", sib.promotionNum);
        intent.putExtra("totalNum", sib.totalNum);
        intent.putExtra("newNum", sib.newNum);
        intent.putExtra("shopActivityTotalNum", sib.shopActivityTotalNum);

        intent.putExtra("company", sib.shopName);

        Bundle data = new Bundle();
        data.putSerializable("source", this.sourceEntity);
        intent.putExtras(data);

        startActivity(intent);
    }

    /**
     * Blank words are ignored. A search saves the word to history, hides the keyboard and opens
     * the search screen inside the frame. The source type is "hotKeyword" for hot keys and
     * "search" otherwise.
     */
    final void startSearch(String word, boolean isHotKey) {
        if (!TextUtils.isEmpty(word)) {
            SearchHistoryTable.saveSearchHistory(word);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            Intent intent = new Intent(this, JshopSearchActivity.class);
            Bundle data = new Bundle();
            data.putString("keyWord", word);
            data.putString("searchway", "text");
            intent.putExtra("isFromHome", true);
            intent.putExtras(data);
            intent.putExtra("source", new SourceEntity(isHotKey ? "hotKeyword" : "search", word));
            startActivityInFrame(intent);
        }
    }

    /**
     * A threshold of 1 lets suggestions start after the first typed character. Key and touch
     * events go to the two listeners.
     */
    private void setupSearchBox(final AutoCompleteTextView searchBox) {
        searchBox.setThreshold(1);
        searchBox.setOnKeyListener(new SearchKeyListener(this, searchBox));
        searchBox.setOnTouchListener(new SearchTouchListener(this));
    }

    private void initLists() {
        pendingFloors = new ArrayList<JSONObject>();
        mChildren = new ArrayList<ArrayList<JSONObject>>();
    }

    /**
     * Activity.startActivity goes through this overload, so the recommendation popup is closed
     * before any launch from this screen.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle optionBundle) {
        closeProductCategoryPopup();
        super.startActivityForResult(intent, requestCode, optionBundle);
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle optionBundle) {
        closeProductCategoryPopup();
        return super.startActivityIfNeeded(intent, requestCode, optionBundle);
    }

    /**
     * Back first closes a visible share panel. Otherwise it calls finish directly instead of
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        View shareFrame = findViewById(R.id.jshop_main_share);
        if (shareFrame != null && shareFrame.getVisibility() == View.VISIBLE) {
            setShareVisibility(View.GONE);
        } else {
            finish();
        }
    }

    // This callback is only called while set "singleTop" or "singleTask" mode to a activity
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, " +++ onNewIntent +++ ");
        super.onNewIntent(intent);
        // setIntent must run before parseIntent, because parseIntent reads the source entity from
        // getIntent() and not from its argument.
        setIntent(intent);
        // fromNotice is true only when the extra is the string "0"; a missing extra gives false.
        fromNotice = "0".equals(intent.getStringExtra("fromNotice"));
        try {
            parseIntent(intent);
            // These only mark the next render and the next request; this method sends no request
            // itself.
            needReload = true;//准备刷新所有楼层
            firstRequest = true;
        } catch (Exception evt1) {
            evt1.printStackTrace();
        }
    }

    /**
     * 隐藏签到
     *
     * @param interval
     */
    final synchronized void postHideSignEvent2(long interval) {
        Log.e("HIDE", "postHideSignEvent()");
        // Nothing is queued while a 1007 message is still pending, so repeated resumes keep a
        // single hide event.
        if (!handler.hasMessages(1007)) {
            Message msg = Message.obtain();
            msg.what = 1007;
            handler.sendMessageDelayed(msg, interval);
        }
    }

    /**
     * 延时发刷新消息
     *
     * @param interval
     */
    public synchronized void postRefreshEvent(long interval) {
        // Unlike postHideSignEvent2, this does not check for a pending message, so every call
        // queues another 1003.
        Message msg = Message.obtain();
        msg.what = 1003;
        handler.sendMessageDelayed(msg, interval);
    }

    /**
     * Reads the source, the open-app flag, the ad URL, the click type and the "brand.json" extra.
     * The reads after the first block use intent without a null check, so intent is expected to be
     * non-null. A missing or malformed brand.json leaves vendorId, shopName, shopId and the intent
     * bean as they were.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            SourceEntity SE = (SourceEntity) getIntent().getSerializableExtra("source");
            if (SE != null) {
                sourceEntity = SE;
                if (Log.D) {
                    System.out.println(SE);
                }
            } else {
                if (DBG) {
                    System.err.println("JshopMainShopActivity" + " SourceEntity = null");
                }
            }
            String val = intent.getStringExtra("isFromOpenApp");
            fromOpenApp = "1".equals(val);
        }
        // Copied on every call, so an intent without a source keeps the earlier entity in the
        // session.
        shopSession.sourceEntity = sourceEntity;// 初始化sourceEntity
        adUrl = intent.getStringExtra("ad.url");
        clickType = intent.getIntExtra("clickType", 1);
        JSONObject jObjCurrent = null;
        try {
            jObjCurrent = new JSONObject(intent.getStringExtra("brand.json"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (jObjCurrent != null) {
            try {
                // The key read is "venderId". A missing key throws, is caught and leaves vendorId
                // unchanged.
                vendorId = jObjCurrent.getString("venderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                shopName = jObjCurrent.optString("shopname");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                shopId = jObjCurrent.optString("shopId");
                // optString never returns null here. Example: after shop "100", an intent for
                // "200" sets isNewShop to true, and a second "200" sets it to false.
                isNewShop = !lastShopId.equals(shopId);
                Log.d(TAG, "isNewShopId  ==  " + isNewShop);
                lastShopId = new String(shopId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            shopSession.shopId = shopId;

            JShopHomeIntentBean intentBean = null;
            try {
                intentBean = JDJSON.parseObject(jObjCurrent.toString(), JShopHomeIntentBean.class);
            } catch (Exception evt3) {
                evt3.printStackTrace();
            }
            // A parse failure or a null result falls back to an empty bean, so the session's
            // intentBean is non-null whenever brand.json itself parsed.
            if (null == intentBean) {
                intentBean = new JShopHomeIntentBean();
            }
            shopSession.intentBean = intentBean;
            setShopId(shopId);
            setPageId("Shop_ShopMain");
            Log.d(TAG, "mJObjCur = " + jObjCurrent.toString());
        }
    }

    public String getCategoryJson() {
        return categoryArray == null ? "" : categoryArray.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.e("OOM", "sys max mem = " + Runtime.getRuntime().maxMemory());
        // A restore from saved state finishes the screen at once instead of rebuilding it, so none
        // of the setup below runs and the session is not touched.
        if (savedInstanceState != null) {
            finish();
            Log.e(TAG, "re create,savedInstanceState not null!!! finish()!");
            return;
        }
        // The singleton gets this activity and is shared with ShopJumpHelper. onDestroy releases
        // it.
        ShopHomeSession mainData = ShopHomeSession.getInstance();
        mainData.mainActivity = this;
        shopSession = mainData;
        promotionTracker = new ShopJumpHelper(mainData);
        setContentView(R.layout.jshop_main_ui);
        initScreenObserver();
        // The first render counts as a reload, so bindFloorTabs runs the full reload steps on a
        // later response once an adapter exists.
        this.needReload = true;
        this.loginUserName = LoginUserBase.getLoginUserName();
        // Runs after shopSession is set, because it writes into it, and before any view is looked
        // up.
        parseIntent(getIntent());
        mainList = (CoordinatorLayout) findViewById(R.id.lyMainList);
        rootLayout = (RelativeLayout) findViewById(R.id.jshop_main_relative_lay);
        contentPager = (ViewPager) findViewById(R.id.vpTabs);
        scrollLayout = (IncreScrollLayout) findViewById(R.id.increScrollAppLayout);
        this.scrollLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        recommendAnchor = (FrameLayout) findViewById(R.id.lyRecommendProductAnchor);
        // 初始化签到按钮
        signButton = (Button) findViewById(R.id.jshop_sign_status);
        signButton.setOnClickListener(new SignClickListener(this));
        productCountView = (TextView) findViewById(R.id.product_list_float_count_num);
        productCountView.setVisibility(View.GONE);
        searchInput = (AutoCompleteTextView) findViewById(R.id.jshop_main_autoComplete);
        searchInput.setHint(R.string.jshop_autoCompleteHint);
        // The search box is made non-focusable, so it takes no typed input on this screen.
        searchInput.setFocusable(false);
        findViewById(R.id.jshop_cate_button).setOnClickListener(
                new CategoryClickListener(this));

        initLists();
        setupSearchBox(searchInput);
        findViewById(R.id.jshop_cancel_follow_btn).setOnClickListener(
                new CancelFollowClickListener(this));
        findViewById(R.id.jshop_main_share).setOnTouchListener(new MoveTouchListener(this));

        setTitleBack((ImageView) findViewById(com.weltetia.app.pay.R.id.title_back));
        findViewById(R.id.jshop_title_more_layout).setOnClickListener(titleMoreClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 1234/9111 pair reaches the registered result listeners, in the order they were
        // added, and null entries are skipped.
        if (requestCode == 1234 && resultCode == 9111) {
            Log.d("JshopCoupon", " === JshopDynaFragmentActivity take coupon === ");
            if (null != resultListeners && resultListeners.size() > 0) {
                for (ActivityCallback listener : resultListeners) {
                    if (null != listener) {
                        listener.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }

        // Codes 1024 and 1025 only refresh the cached login name.
        switch (requestCode) {
            case 1024:
                loginUserName = LoginUserBase.getLoginUserName();
                break;
            case 1025:
                loginUserName = LoginUserBase.getLoginUserName();
                if (DBG) {
                    Log.e(TAG, "user : " + loginUserName);
                }
                break;
            case 1027:
                // A confirmed search opens the product list with the returned extras plus shop id,
                // shop name, sortKey 6, type 1 and a source built from the keyword. With no data,
                // the keyword in the source and in the report is empty.
                if (RESULT_OK == resultCode) {// 确定搜索进入商品列表
                    Intent intent = new Intent();
                    intent.putExtra("page_id", "Shop_SearchList");// 给当前页面报出一个名称!
                    boolean isHotkeyword = false;
                    Bundle bundle = null;
                    if (data != null) {
                        bundle = data.getExtras();
                        intent.putExtras(bundle);
                        isHotkeyword = data.getBooleanExtra("isHotkeyword", false);
                    }
                    intent.putExtra("shopId", shopId);// 店铺id
                    intent.putExtra("shopName", shopName);// 店铺名
                    intent.putExtra("sortKey", 6);
                    if (null != categoryArray) {
                        intent.putExtra("cateJSON", categoryArray.toString());// 若已从其它地方取到分类列表，则传入，
                    }
                    intent.putExtra("type", 1);
                    intent.putExtra("source", new SourceEntity(isHotkeyword ? "hotKeyword" : "search", bundle != null ? bundle.getString("keyWord") : ""));// 插入sourceEntity
                    JDMtaUtils.sendCommonData(JshopMainShopActivity.this, "Shopid_Searchthi",
                            bundle != null ? bundle.getString("keyWord", "") : "", "", this, shopSession.generateJDMtaPageParam(),
                            JshopProductListActivity.class.getName(), "", "Shop_ShopMain", shopId);
                    DeepLinkJShopHomeHelper.gotoJShopProductList(this, intent.getExtras());
                }
                break;
            case 1028:
                if (RESULT_OK == resultCode && data != null) {
                    JshopCategory cateItem = data.getParcelableExtra("cateItem");
                    if (cateItem != null) {
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (DBG) {
            Log.e(TAG, "onPause");
        }
        // The image memory cache is cleared on both pause and resume.
        JDFrescoUtils.clearMemoryCache();
        handler.removeMessages(1002);
        handler.removeMessages(1004);
        handler.removeMessages(1005);
        handler.removeMessages(1007);
        PersonalMessageManager.getInstance(LoginUserBase
                .getLoginUserName());
        // Deregistering stops message callbacks while the screen is hidden. Resetting mMessageFlag
        // lets the next resume send one more request.
        PersonalMessageManager.deregisterPersonalMessageObserver(this);
        mMessageFlag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DBG) {
            Log.e(TAG, "resume");
        }
        JDFrescoUtils.clearMemoryCache();
        // Every resume queues a refresh 200 ms later, and a visible sign button also gets a hide
        // event 5 s later.
        postRefreshEvent(200);
        if (signButton.getVisibility() == View.VISIBLE) {
            postHideSignEvent2(5000);
        }
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        // The observer is registered before requestRedPoint sends its request.
        PersonalMessageManager.registPersonalMessageObserver(this);

        requestRedPoint();
    }

    /**
     * Sends a message request only for a logged-in user and only while mMessageFlag is still set.
     */
    private void requestRedPoint() {
        if (LoginUser.hasLogin() && mMessageFlag) {
            mMessageFlag = false;
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager
                    .requestPersonalMessage(getHttpGroupaAsynPool());
        }
    }

    /**
     * Only GONE and VISIBLE are handled; INVISIBLE or any other value changes nothing. The fade is
     * started before the visibility is switched.
     */
    final void setShareVisibility(int visibility) {
        View shareFrame = findViewById(R.id.jshop_main_share);
        if (visibility == View.GONE) {
            shareFrame
                    .startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            shareFrame.setVisibility(View.GONE);
        } else if (visibility == View.VISIBLE) {
            shareFrame
                    .startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            shareFrame.setVisibility(View.VISIBLE);
        }
    }

    private View netErrorView;

    /**
     * The controller is created once, on first use, but a tip view is requested from it on every
     * call. With err true the network-failure tip is shown and the list and bottom bar are hidden.
     * With err false the tip is hidden and the list shown, but the bottom bar stays hidden.
     */
    final void showNetError(boolean err) {
        if (null == netTipController) {
            netTipController = new ErrorViewController(this, rootLayout);
        }
        netErrorView = netTipController.createTipView(retryClickListener);
        netTipController.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        if (err) {
            netTipController.setTipText(getString(R.string.jshop_net_fail),
                    getString(R.string.jshop_net_check), null);
            netErrorView.setVisibility(View.VISIBLE);
            netErrorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button).setEnabled(true);
            mainList.setVisibility(View.GONE);
            findViewById(R.id.jshop_fav_bar_layout).setVisibility(View.GONE);
        } else if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
            mainList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same steps as showNetError with timeout texts and a retry button label, but it
     * does not set the tip icon.
     */
    final void showTimeoutError(boolean err) {
        if (null == netTipController) {
            netTipController = new ErrorViewController(this, rootLayout);
        }
        netErrorView = netTipController.createTipView(retryClickListener);
        if (err) {
            netTipController.setTipText(getString(R.string.jshop_time_out_err),
                    getString(R.string.jshop_req_error_tip), null);
            netTipController.setButtonText(getString(R.string.jshop_retry_button));
            netErrorView.setVisibility(View.VISIBLE);
            netErrorView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button).setEnabled(true);
            mainList.setVisibility(View.GONE);
            findViewById(R.id.jshop_fav_bar_layout).setVisibility(View.GONE);
        } else if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
            mainList.setVisibility(View.VISIBLE);
        }
    }

    final void requestVendorDetail() {
        HttpSetting elParams = new HttpSetting();
        elParams.setHost(Configuration.getJshopHost());
        elParams.setFunctionId(functionId);//getNativeVendorInfo
        Log.e(TAG, "post shop name" + shopName);
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // adUrl is sent at most once, together with clickType, because it is cleared right
            // after it is added.
            if (!TextUtils.isEmpty(adUrl)) {
                elParams.putJsonParam("url", adUrl);
                adUrl = "";
                elParams.putJsonParam("clickType", clickType);
            }
            // shopId takes precedence over vendorId when both are set; with neither, the request
            // carries no shop key.
            if (!TextUtils.isEmpty(shopId)) {
                elParams.putJsonParam("shopId", shopId);
            } else if (!TextUtils.isEmpty(vendorId)) {
                elParams.putJsonParam("vendorId", vendorId);
            }
            JShopHomeIntentBean iBean = null;
            try {
                iBean = shopSession.intentBean;
                // A float product adds sku, cid and cname, and adds wareAbTest only when it is
                // non-empty. A null intentBean throws, is caught, and the request still goes out
                // without these fields.
                JShopHomeIntentBean.FloatProduct floatProduct = iBean.getFloatProduct();
                if (null != floatProduct) {
                    elParams.putJsonParam("sku", floatProduct.sku);
                    elParams.putJsonParam("cid", floatProduct.cateId);
                    elParams.putJsonParam("cname", floatProduct.cateName);

                    String abTest = floatProduct.abTest;
                    if (!TextUtils.isEmpty(abTest)) {
                        elParams.putJsonParam("wareAbTest", abTest);
                    }
                }
            } catch (Exception ey) {
                ey.printStackTrace();
            }
        } catch (Exception evt2) {
            evt2.printStackTrace();
        }
        Log.e(TAG, "postVendorDetailReq " + this.firstRequest);
          /*该请求可能被调用多次，只有第一次有loading动画，其它的在后台默默完成*/
        if (firstRequest) {
            firstRequest = false;
            elParams.setEffect(1);
        } else {
            elParams.setEffect(0);
        }
        elParams.setNotifyUser(true);
        // A launch from a notice forces the loading effect once, even on a repeat request.
        if (fromNotice) {
            fromNotice = false;
            elParams.setEffect(1);
        }
        // The reply goes to VendorDetailListener. The request is queued on the activity's async
        // pool, not run on this thread.
        elParams.setListener(new VendorDetailListener(this));
        getHttpGroupaAsynPool().add(elParams);
    }

    /**
     * Takes a View, the form a layout onClick handler needs. It ignores the view and hides the
     * submenu.
     */
    public void submenuPickUp(View v) {
        this.hideSubmenu();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean res;
        try {
            // Any exception thrown while dispatching is swallowed, and the event is reported as
            // consumed.
            res = super.dispatchTouchEvent(ev);
        } catch (Exception evt1) {
            res = true;
        }
        return res;
    }

    @Override
    public String getPageParam() {
        // The page parameter is the current shop id, which stays null until an intent supplies
        // one.
        return this.shopId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared session is released after super.onDestroy. With fromOpenApp set, the launcher
        // activity is started next, and a failed launch is caught.
        ShopHomeSession.getInstance().release();
        try {
            if (this.fromOpenApp)
                startActivity(getPackageManager().getLaunchIntentForPackage(
                        "com.weltetia.app.mall"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen observer started in onCreate is stopped and dropped.
        if (screenObserver != null) {
            screenObserver.stopObserve();
            screenObserver = null;
        }
    }

    @Override
    public void destroy() {
        // Drops both listener lists; after this, onActivityResult finds no result listeners.
        if (null != screenObservers) {
            screenObservers = null;
        }
        if (null != resultListeners) {
            resultListeners = null;
        }
    }

    /**
     * 更新新消息提醒
     *
     * @param displayChannel
     */
    final void updateMessageBadge(PersonalMessageChannel displayChannel) {
        // A positive count in number mode shows the numeric badge; otherwise a dot channel shows
        // the dot. Examples: 7 shows "7" with an 11 dp right margin, 42 shows "42" with 9 dp, and
        // 150 shows "99+" with 6 dp. badgeCallback, when set, receives the same count or dot
        // state.
        this.messageChannel = displayChannel;
        if (null == displayChannel) {
            hideMessageBadge();
        } else {
            View redPointView = findViewById(R.id.jshop_home_message_red_point);
            TextView badgeView = (TextView) findViewById(R.id.jshop_home_msg_num);
            // A number channel whose count is zero or less falls through to the red-dot check, and
            // hides the badge if the channel is not in dot mode either.
            if (displayChannel.isShowNumber() && displayChannel.num > 0) {
                redPointView.setVisibility(View.GONE);
                badgeView.setVisibility(View.VISIBLE);
                int bubbleNum = this.messageChannel.num;
                String bubbleNumStr = (bubbleNum > 99) ? "99+" : (bubbleNum + "");
                badgeView.setText(bubbleNumStr);
                //解决数字显示不对齐问题
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badgeView.getLayoutParams();
                if (bubbleNumStr.length() == 1) {
                    lp.rightMargin = DPIUtil.dip2px(11);
                } else if (bubbleNumStr.length() == 2) {
                    lp.rightMargin = DPIUtil.dip2px(9);
                } else if (bubbleNumStr.length() == 3) {
                    lp.rightMargin = DPIUtil.dip2px(6);
                }
                badgeView.setLayoutParams(lp);
                if (null != badgeCallback) {
                    badgeCallback.setMessageCount(messageChannel.num);
                }
            } else if (displayChannel.isShowRedDot()) {
                redPointView.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.GONE);
                if (null != badgeCallback) {
                    badgeCallback.setRedPointVisible(true);
                }
            } else {
                hideMessageBadge();
            }
        }
    }

    /**
     * Hides both badge forms and tells badgeCallback that the dot is off.
     */
    final void hideMessageBadge() {
        View redPoint = findViewById(R.id.jshop_home_message_red_point);
        TextView clickNum = (TextView) findViewById(R.id.jshop_home_msg_num);
        redPoint.setVisibility(View.GONE);
        clickNum.setVisibility(View.GONE);
        if (null != badgeCallback) {
            badgeCallback.setRedPointVisible(false);
        }
    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> messageById) {
        // The whole map is handed to a PersonalMessageTask and posted, so the badge views are
        // updated from that task and not during this callback.
        post(new PersonalMessageTask(this, messageById));
    }

    @Override
    public void hideModel() {
        super.hideModel();
    }

    public void selectTab(int tabIndex) {
        if (null != contentPager && null != contentPager.getAdapter()) {
            // Only indices from 1 to count - 1 are applied, without smooth scrolling. Index 0,
            // negative values and out-of-range values are ignored.
            if (tabIndex > 0 && tabIndex < contentPager.getAdapter().getCount()) {
                try {
                    contentPager.setCurrentItem(tabIndex, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getModuleName() {
        return "jshop";
    }

    public void addScreenObserver(final ActivityListener screenListener) {
        // Null listeners are ignored. The observer is created if absent, and the full list is
        // handed to it after every add.
        if (null == screenListener) return;
        if (null == screenObserver) {
            screenObserver = new JShopScreenObserver(this);
        }
        screenObservers.add(screenListener);
        screenObserver.setListeners(screenObservers);
    }

    /**
     * Null listeners are stored as well; onActivityResult skips them.
     */
    public void addResultListener(final ActivityCallback listener) {
        if (null == resultListeners) {
            resultListeners = new ArrayList<ActivityCallback>();
        }
        resultListeners.add(listener);
    }

    /**
     * Called from onCreate. It reuses an existing observer and starts it, and onDestroy stops it.
     */
    private void initScreenObserver() {
        if (null == screenObserver) {
            screenObserver = new JShopScreenObserver(this);
        }
        screenObserver.startObserve();
    }
}
