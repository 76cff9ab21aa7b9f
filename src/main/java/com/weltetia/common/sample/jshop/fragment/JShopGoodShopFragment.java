/*
 * Shows a paged list of shop categories inside the activity it attaches to, together with a
 * promotion banner, an update tip and a drop-down category picker. Creating the view calls
 * requestShopData, which queues a request on the activity's async pool. onShopDataLoaded then
 * stores the share info, tracking ids and category list, fills the banner and calls
 * setupCategoryPages to rebuild the ViewPager and tab indicator. A second request is sent at most
 * once after the user logs in, from onResume or refreshAfterLogin, and it sends the category array
 * from the previous response instead of the launch arguments. mPos, shopItems and currentCategory
 * are shared by the loading, paging, popup and reporting methods, so the pages must be set up
 * before nextPage or reportSlideToNext read shopItems.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.weltetia.common.sample.MagicIndicator.CommonNavigator;
import com.weltetia.common.sample.MagicIndicator.MagicIndicator;
import com.weltetia.common.sample.MagicIndicator.MagicIndicatorBinder;
import com.weltetia.common.sample.jshop.Entity.GoodShopIconEvent;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.sample.jshop.Entity.ShopBannerItem;
import com.weltetia.common.sample.jshop.Entity.ShareInfo2;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.common.sample.jshop.ItemClickCallback;
import com.weltetia.common.sample.jshop.ui.JShopNewShopFigureView;
import com.weltetia.common.sample.jshop.ui.JShopCategoryPopupWindow;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JShopGoodShopFragment extends BaseFragment{
    /**
     * Mirrors the logging switch and gates the extra console and log output in this class.
     */
    static final boolean DBG = Log.D;

    private View mRootView;
    private View brandLineView;
    private View brandListScreen;
    private TextView updateTipText;

    public JShopNewShopFigureView bannerView;//活动区
    private MagicIndicator tabIndicator;//指示器
    private View tabIndicatorContainer;
    ViewPager viewPager;//ViewPager
    private FragmentPagerItems fragmentItems;
    private FragmentPagerItemAdapter pagerAdapter;
    View updateTipView;

    //TAB箭头
    private View mArrowContainer;
    ImageView tabArrow;
    private View tabArrowLeft;
    private View tabArrowRight;
    private TextView tabDescribe;

    private LinearLayout mNoDataView;

    private ImageView tipImage;
    private TextView tipTitle;
    private TextView tipSubtitle;
    private TextView tipFooter;
    private Button tipButton;

    /**
     * Assigned only in onAttach, and only when the cast succeeds, so every method that uses it
     * depends on the fragment being attached to that activity type.
     */
    JShopGoodShopActivity shopActivity;
    public SourceEntity sourceEntity;

    //原始数据
    JSONArray categoriesArray = null;
    /**
     * Holds the category array from the last response, and a post-login request sends it back to
     * the server; categoriesArray instead holds what the launch arguments supplied.
     */
    JSONArray shopCategories = null;

    //记录currentCategory = categoryId
    String currentCategory  =  "";

    /**
     * Set true in onDetach and false in onAttach.
     */
    boolean isDetached = false;

    /**
     * Duration in milliseconds of the arrow expand and collapse animations; initArrowAnimation
     * uses 1 ms instead.
     */
    private int DURATION = 400;

    private JShopCategoryPopupWindow categoryPopup;
    /**
     * Category list from the last response; it is indexed by pager position in setupCategoryPages,
     * selectTab, nextPage and reportSlideToNext.
     */
    ArrayList<JShopNewShopBean.ShopCategory> shopItems = null;
    private ArrayList<ShopBannerItem> bannerList = null;

    /**
     * Index of the page to select; -1 means none is chosen yet, and requestShopData resets it to
     * -1 before each load.
     */
    int mPos =  -1;
    /**
     * Guards the single reload after login so that onResume and refreshAfterLogin do not both send
     * it.
     */
    private boolean hasRefreshedAfterLogin = false;

    /**
     * Copied into every category page's arguments so each page knows whether a cid was passed at
     * launch.
     */
    private String inputType = "0";//0 代表输入的cid为空，1代表有cid
    /**
     * Page index from the launch arguments, used only when no cid was given.
     */
    private int mIndex = 0;

    /**
     * Set to 2 when nextPage advances.
     */
    int clickSource = 3;
    String reservedText1 = "";
    String reservedText2 = "";

    /**
     * Unlike currentCategory, this survives refreshAfterLogin, so setupCategoryPages can still
     * select the launch category after the logged-in reload.
     */
    String initialCid = "";//首次请求时cid

    int reservedInt1 = 0;
    int reservedInt2 = 0;
    boolean isTouch = false;

    private boolean fromGoodShop = false;
    /**
     * Defaults to the literal text "null" so that tracking strings always contain a value.
     */
    String mtaTestId = "null";
    private String extraMtaId = "null";
    boolean reservedFlag = false;
    /**
     * Receives item picks from the category popup.
     */
    private ItemClickCallback categoryListener = new ItemClickAdapter(this);

    /**
     * True while the banner is slid up out of view; it prevents starting the same slide twice.
     */
    private boolean promotionHidden = false;

    /**
     * The base-class page view is turned off here; reportSelectedPagePv sends its own events
     * instead. onAttach has already run at this point, so shopActivity is set if the cast
     * succeeded.
     */
    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);//不使用基类pv
        shopActivity.setSubRootView(null);
    }

    /**
     * The arguments are parsed again on every call, but the root view is inflated only once and
     * then returned again, so the first request is sent only by the first call.
     */
    @Override public View onCreateViews(final LayoutInflater inflater, final Bundle container) {
        if (getArguments() != null) {
            Log.d("JShopGoodShopFragment","  bundle  is  ==   "+getArguments().toString());
            if (getArguments().containsKey("shareSource")) {
                this.fromGoodShop = "goodShop".equals(getArguments().getString("shareSource"));
            }

            String cidStr = getArguments().getString("cid");
            // A non-empty cid becomes both the current and the initial category and marks
            // inputType "1"; otherwise all three are reset to their empty defaults.
            if (cidStr != null && !TextUtils.isEmpty(cidStr)) {
                currentCategory = cidStr;
                initialCid = cidStr;
                inputType = "1";
            }else{
                currentCategory = "";
                initialCid = "";
                inputType = "0";
            }

            mIndex = getArguments().getInt("index", 0);
            String json = getArguments().getString("categories");
            if (TextUtils.isEmpty(json)) {
                categoriesArray = null;
            } else {
                // If the categories text is not valid JSON, categoriesArray keeps its previous
                // value, which is null on the first call, and the request then omits the
                // categories.
                try {
                    categoriesArray = new JSONArray(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The source entity replaces the field only when present, so a missing argument keeps
            // whatever sourceEntity already held.
            SourceEntity tempSourceEntity = (SourceEntity) getArguments().getSerializable("source");//获取sourceEntity对象
            if (tempSourceEntity != null) {
                sourceEntity = tempSourceEntity;
                if (DBG) {
                    System.out.println(tempSourceEntity);
                }
            } else {
                if (DBG) {
                    System.err.println("JShopGoodShopFragment SourceEntity = null");
                }
            }
        }

        if (mRootView == null) {
            // Inflated with no parent; the caller attaches the returned view.
            mRootView = inflater.inflate(R.layout.jshop_good_shop_layout, null);
            initView(mRootView);
        }
        return mRootView;
    }

    /**
     * Binds the banner, pager, empty-state tip and update tip views, wires their listeners, and
     * ends by sending the first data request.
     */
    private void initView(View mRootView) {

        brandListScreen = mRootView.findViewById(R.id.jshop_brand_list_screen);
        bannerView = (JShopNewShopFigureView) mRootView.findViewById(R.id.banner);
        //指示图案
        tabIndicator = (MagicIndicator) mRootView.findViewById(R.id.magic_indicator);
        tabIndicatorContainer = mRootView.findViewById(R.id.magic_indicator_container);
        tabIndicatorContainer.setOnTouchListener(new IndicatorTouchListener(this));
        viewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));

        mNoDataView = (LinearLayout) mRootView.findViewById(R.id.favo_empty);
        // The empty-state view starts hidden and is shown only by showNetFailTip.
        mNoDataView.setVisibility(View.GONE);

        tipImage = (ImageView) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        tipTitle = (TextView) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        tipSubtitle = (TextView) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
        tipFooter = (TextView) mNoDataView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        tipButton = (Button) mNoDataView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        tipButton.setOnClickListener(new TipRetryClickListener(this));
        updateTipView = mRootView.findViewById(R.id.jshop_good_shop_tip);
        updateTipText = (TextView) mRootView.findViewById(R.id.jshop_tip);

        // Taking the login state at creation means onResume reloads only if the user logs in after
        // this point.
        hasRefreshedAfterLogin = LoginUser.hasLogin();

        initTabArrow(mRootView);

        //加载数据
        requestShopData(currentCategory,-1, false);
    }

    /**
     * Always returns false, so this fragment never consumes a key event.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @Override public void onResume() {
        super.onResume();
        if (DBG) {
            Log.e("JShopGoodShopFragment", "onresume");
        }

        // 登陆刷新
        if (LoginUserBase.hasLogin() && !hasRefreshedAfterLogin) {
            if (DBG) {
                Log.e("JShopGoodShopFragment", "  ===  checkReflashAfterLogin  ===  ");
            }
            // The flag is set before the request so that a later resume does not queue a second
            // reload.
            hasRefreshedAfterLogin = true;
            requestShopData(currentCategory,-1,true);
        }
    }

    /**
     * Hides the list and the empty view until a response arrives, then queues a request for the
     * given category. hasLogin chooses which categories array is sent and is passed to
     * ShopDataResponseListener together with cid. needCid is not read here.
     */
    final void requestShopData(final String cid, final int needCid,  final boolean hasLogin) {
        // Cleared so that setupCategoryPages picks the selected page again from the new list.
        mPos = -1;

        if (brandListScreen != null) {
            brandListScreen.setVisibility(View.GONE);
        }
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setFunctionId("goodShopByCategories");

        httpSetting.putJsonParam("currentCategory", cid);
        if (hasLogin) {
            if (shopCategories != null) {
                httpSetting.putJsonParam("categories", shopCategories);
            }
        } else {
            if (categoriesArray != null) {
                httpSetting.putJsonParam("categories", categoriesArray);
            }
        }
        // Turns off the HTTP layer's own user notification; failures are shown through
        // showNetFailTip.
        httpSetting.setNotifyUser(false);

        httpSetting.setListener(new ShopDataResponseListener(this,cid,hasLogin));

        shopActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Switches from the list to the empty-state view with the network-failure image, texts and a
     * visible retry button.
     */
    final void showNetFailTip() {
        brandListScreen.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
        tipSubtitle.setVisibility(View.VISIBLE);
        tipFooter.setVisibility(View.GONE);
        tipButton.setVisibility(View.GONE);
        tipTitle.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_848689));
        tipButton.setVisibility(View.VISIBLE);
        tipImage.setBackgroundResource(com.weltetia.app.pay.R.drawable.y_03);
        tipTitle.setText(getResources().getString(R.string.jshop_net_fail));
        tipSubtitle.setText(getResources().getString(R.string.jshop_net_check));
        tipButton.setText(getResources().getString(R.string.jshop_net_load));
    }

    /**
     * Applies a successful response: share info, title icon, tracking ids, the icon-visibility
     * event, the banner and the update tip, and finally rebuilds the category pages.
     */
    final void onShopDataLoaded(String currentCategoryTemp,JSONObjectProxy jo, boolean hasLogin) {

        brandListScreen.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);

        JSONObject shareInfoTemp = jo.optJSONObject("shareInfo");
        // Share info is replaced only when the response carries it; otherwise the previous value,
        // or the resource defaults in share(), stay in use.
        if (shareInfoTemp != null) {
            shareInfo = new ShareInfo2(shareInfoTemp);
        }
        String iconUrl = jo.optString("iconUrl");
        shopActivity.addTitleImage(iconUrl);

        /* 缓存目录 */
        shopCategories = jo.optJSONArray("categories");

        JShopNewShopBean shopBean = new JShopNewShopBean(jo);
        mtaTestId = shopBean.mtaTestId;
        extraMtaId = shopBean.extraMtaId;
        // Empty tracking ids are stored as the text "null", so tempMat below always equals
        // mtaTestId.
        if(TextUtils.isEmpty(mtaTestId)){
            mtaTestId = "null";
        }
        if(TextUtils.isEmpty(extraMtaId)){
            extraMtaId = "null";
        }
        String tempMat ="";
        if(TextUtils.isEmpty(mtaTestId)){
            tempMat = "null";
        }else{
            tempMat = mtaTestId;
        }
        JDMtaUtils.sendCommonData(shopActivity, "GoodShop_Testid",tempMat, "", shopActivity, "", "", "","Shop_ShopStreet", "");

        linkUrl = shopBean.linkUrl;
        imageUrl = shopBean.imageUrl;
        Log.e("JShopGoodShopFragment","url:" +linkUrl +"  img:"+imageUrl);
        // The presence of a link URL decides whether the good-shop icon is shown; the event is
        // posted on the default EventBus.
        if(TextUtils.isEmpty(linkUrl)){
            EventBus.getDefault().post(new GoodShopIconEvent("good_shop_icon_hide"));
        }else{
            EventBus.getDefault().post(new GoodShopIconEvent("good_shop_icon_show"));
        }
        shopItems = shopBean.getCategoryItems();
        bannerList = shopBean.getBannerItems();
        // The banner is shown only for a non-empty list; a null or empty list hides it, which also
        // disables the slide logic in onPromotionScroll and showPromotionView.
        if(bannerList!=null && bannerList.size()>0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(bannerList);
        }else{
            bannerView.setVisibility(View.GONE);
        }
        // The update tip appears only on loads that were not triggered by login, so the post-login
        // reload does not show it again.
        if(!hasLogin) {
            showUpdateTip(jo);
        }
        setupCategoryPages(hasLogin);
    }

    private String linkUrl;
    private String imageUrl;

    private ShareInfo2 shareInfo;

    /**
     * Falls back to a string resource when the response has no update text, then makes the tip
     * visible and slides it in.
     */
    private void showUpdateTip(JSONObjectProxy jo) {
        String updateInfo = jo.optString("updateInfo");
        if (TextUtils.isEmpty(updateInfo)) {
            updateInfo = getResources().getString(R.string.jshop_good_shop_tip_default);
        }
        updateTipView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(updateInfo)) {
            updateTipText.setText(updateInfo);
        }
        playTipShowAnimation();
    }

    /**
     * Slides the tip down from one measured height above its place into position over 600 ms. If
     * the view has not been measured yet, the height is 0 and the slide covers no distance.
     * fillAfter keeps the final position.
     */
    private void playTipShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        int height = updateTipView.getMeasuredHeight();
        TranslateAnimation translate = new TranslateAnimation(0, 0, -height, 0);
        translate.setAnimationListener(new TipShowAnimationListener(this));
        translate.setDuration(600);
        translate.setRepeatCount(0);
        translate.setFillAfter(true);
        animationSet.addAnimation(translate);
        updateTipView.startAnimation(animationSet);
    }

    /**
     * The reverse of the show animation: it slides the tip up by its measured height over 600 ms,
     * and ViewHideAnimationListener receives the animation callbacks.
     */
    final void playTipHideAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        int height = updateTipView.getMeasuredHeight();
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        translate.setAnimationListener(new ViewHideAnimationListener(this));
        translate.setDuration(600);
        translate.setRepeatCount(0);
        translate.setFillAfter(true);
        animationSet.addAnimation(translate);
        updateTipView.startAnimation(animationSet);
    }

    public void hideUpdateTip() {
        if (updateTipView != null) {
            updateTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one JShopGoodShopCategoryFragment page per category and picks mPos, then replaces the
     * pager adapter and binds a new tab navigator to the pager. shopItems must be non-null here.
     */
    private void setupCategoryPages(boolean hasLogin){
        fragmentItems = new FragmentPagerItems(shopActivity);
        for (int i = 0; i < shopItems.size(); i++) {
            JShopNewShopBean.ShopCategory shopCategoryItem = shopItems.get(i);
            //判断是否是未登陆情况
            if (!hasLogin) {
                //输入的cid为空
                if (TextUtils.isEmpty(currentCategory)) {
                    // With no launch cid, mIndex is used only if it lies strictly inside the list.
                    // Example with 4 categories: mIndex 2 gives mPos 2, while mIndex 0 or 7 gives
                    // mPos 0.
                    mPos = 0;
                    if (mIndex > 0 && mIndex < shopItems.size()) {
                        mPos = mIndex;
                    }
                } else {
                    //输入的cid不为空
                    if (currentCategory.equals(shopCategoryItem.cid)) {
                        // With a launch cid, the position of the matching category is chosen; if
                        // several match, the last one wins, and if none match, mPos stays -1.
                        mPos = i;
                    }
                }
            }else{//登陆情况
                // The logged-in case matches initialCid rather than currentCategory because
                // refreshAfterLogin clears currentCategory before reloading.
                if(!TextUtils.isEmpty(initialCid)){
                    if(initialCid.equals(shopCategoryItem.cid)){
                        mPos = i;
                    }
                }else {
                    mPos = 0;
                }
            }

            String name = shopCategoryItem.name;
            // Each page receives its title, position, list size, cid and inputType as arguments.
            final Bundle bundle = new Bundle();
            bundle.putString("text", name);
            bundle.putInt("index", i);
            bundle.putInt("size", shopItems.size());
            bundle.putString("cid",shopCategoryItem.cid);
            bundle.putString("inputType",inputType);
            fragmentItems.add(FragmentPagerItem.of(name, JShopGoodShopCategoryFragment.class, bundle));
        }
        // On a rebuild, the old adapter is detached and every existing category page is removed
        // from the activity's fragment manager. executePendingTransactions applies this at once,
        // so the new adapter starts from fresh pages.
        if (pagerAdapter != null) {
            viewPager.setAdapter(null);
            FragmentManager fm = shopActivity.getSupportFragmentManager();
            List<Fragment> oldPages = fm.getFragments();
            if (oldPages != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment page : oldPages) {
                    if (page instanceof JShopGoodShopCategoryFragment) {
                        ft.remove(page);
                    }
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
        // The popup was built with the old list and is reused while it exists (see
        // showCategoryPopup), so it is dropped here to be rebuilt from the new list.
        if (categoryPopup != null) {
            categoryPopup.dismiss();
            categoryPopup = null;
        }
        pagerAdapter = new FragmentPagerItemAdapter(shopActivity.getSupportFragmentManager(), fragmentItems);
        viewPager.setAdapter(pagerAdapter);

        // PagerDelayTask runs 200 ms after the new adapter is set.
        post(new PagerDelayTask(this),200);

        CommonNavigator commonNavigator = new CommonNavigator(shopActivity);
        commonNavigator.o(0.5f);
        commonNavigator.a(new NavigatorItemClickListener(this));
        tabIndicator.a(commonNavigator);
        // Binds the indicator to the pager so the tabs follow page changes.
        MagicIndicatorBinder.bind(tabIndicator, viewPager);
    }

    /**
     * Looks up the arrow views and the line the popup hangs from; tapping either the container or
     * the arrow opens the same handler. It then puts the arrow into its initial pose.
     */
    private void initTabArrow(View view) {
        mArrowContainer = view.findViewById(R.id.tab_arrow_container);
        brandLineView = view.findViewById(R.id.jshop_brand_line);
        tabArrow = (ImageView) view.findViewById(R.id.tab_arrow);
        tabArrowLeft = view.findViewById(R.id.tab_arrow1);
        tabArrowRight = view.findViewById(R.id.tab_arrow2);
        tabDescribe = (TextView) view.findViewById(R.id.tab_describe);

        mArrowContainer.setOnClickListener(new ArrowContainerClickListener(this));
        tabArrow.setOnClickListener(new ArrowContainerClickListener(this));
        initArrowAnimation();
    }

    /**
     * Does nothing for a null or empty list. Otherwise it shows the popup below brandLineView at
     * the given position, animates the arrow, and replaces the tab strip with a count text.
     */
    final void showCategoryPopup(ArrayList<JShopNewShopBean.ShopCategory> lists,int currentPosition) {
        if (lists != null && lists.size() > 0) {
            // The popup is built on the first call after the categories load. Later calls reuse it
            // with the list it was built with and only update the selected position.
            if(categoryPopup == null) {
                categoryPopup = new JShopCategoryPopupWindow(shopActivity,lists,currentPosition,categoryListener);
                categoryPopup.setOnDismissListener(new CategoryPopupDismissListener(this));
            }
            categoryPopup.setCategoryIndex(currentPosition);
            categoryPopup.showAsDropDown(brandLineView);
            collapseArrowAnimation();

            StringBuffer sb = new StringBuffer();
            // The text reads roughly "N categories tailored for you"; with 5 categories N is 5.
            sb.append("共").append(lists.size()).append("个为你定制类目");
            tabDescribe.setText(Html.fromHtml(sb.toString()));
            showTabDescribe();
        }
    }

    /**
     * showTabDescribe and hideTabDescribe toggle between the description text and the tab
     * indicator, so exactly one of them is visible.
     */
    private void showTabDescribe(){
        tabDescribe.setVisibility(View.VISIBLE);
        tabIndicatorContainer.setVisibility(View.GONE);
    }

    final void hideTabDescribe() {
        tabDescribe.setVisibility(View.GONE);
        tabIndicatorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the same animators as expandArrowAnimation but over 1 ms, so the arrow snaps straight
     * to that end pose: left bar at 225°, right bar at -45°, with no x offset.
     */
    private void initArrowAnimation() {
        //动画效果
        ObjectAnimator q = ObjectAnimator.ofFloat(tabArrowLeft, "rotation", new
                float[]{135, 225});
        ObjectAnimator r = ObjectAnimator.ofFloat(tabArrowRight, "rotation", new
                float[]{45, -45});

        ObjectAnimator p = ObjectAnimator.ofFloat(tabArrowLeft, "translationX",
                new float[]{DPIUtil.dip2px(1.5f), 0, DPIUtil.dip2px(1.5f)});

        ObjectAnimator s = ObjectAnimator.ofFloat(tabArrowRight, "translationX",
                new float[]{-DPIUtil.dip2px(1.5f), 0, -DPIUtil.dip2px(1.5f)});

        // Each pivot is half of a pixel size, computed with an integer shift. For example, if
        // dip2px(10) returns 20, the pivot x is 10.
        tabArrowLeft.setPivotX(DPIUtil.dip2px(10) >> 1);
        tabArrowLeft.setPivotY(DPIUtil.dip2px(1.5f) >> 1);
        tabArrowRight.setPivotX(DPIUtil.dip2px(10) >> 1);
        tabArrowRight.setPivotY(DPIUtil.dip2px(1.5f) >> 1);

        AnimatorSet mas = new AnimatorSet();
        mas.setDuration(1);
        mas.playTogether(q, r, p, s);
        mas.start();
    }

    /**
     * Turns the left bar from 135° to 225° and the right bar from 45° to -45° over DURATION, with
     * the same inward dip as above.
     */
    final void expandArrowAnimation() {
        ObjectAnimator q = ObjectAnimator.ofFloat(tabArrowLeft, "rotation", new
                float[]{135, 225});
        ObjectAnimator r = ObjectAnimator.ofFloat(tabArrowRight, "rotation", new
                float[]{45, -45});

        ObjectAnimator p = ObjectAnimator.ofFloat(tabArrowLeft, "translationX",
                new float[]{DPIUtil.dip2px(1.5f), 0, DPIUtil.dip2px(1.5f)});

        ObjectAnimator s = ObjectAnimator.ofFloat(tabArrowRight, "translationX",
                new float[]{-DPIUtil.dip2px(1.5f), 0, -DPIUtil.dip2px(1.5f)});

        tabArrowLeft.setPivotX(DPIUtil.dip2px(10) >> 1);
        tabArrowLeft.setPivotY(DPIUtil.dip2px(1.5f) >> 1);
        tabArrowRight.setPivotX(DPIUtil.dip2px(10) >> 1);
        tabArrowRight.setPivotY(DPIUtil.dip2px(1.5f) >> 1);

        AnimatorSet mas = new AnimatorSet();
        mas.setDuration(DURATION);
        mas.playTogether(q, r, p, s);
        mas.start();
    }

    /**
     * The reverse rotation of expandArrowAnimation, from 225° back to 135° and from -45° back to
     * 45°, run when the popup opens.
     */
    private void collapseArrowAnimation() {
        ObjectAnimator q = ObjectAnimator.ofFloat(tabArrowLeft, "rotation", new
                float[]{225, 135});
        ObjectAnimator r = ObjectAnimator.ofFloat(tabArrowRight, "rotation", new
                float[]{-45,45});

        ObjectAnimator p = ObjectAnimator.ofFloat(tabArrowLeft, "translationX",
                new float[]{DPIUtil.dip2px(1.5f), 0, DPIUtil.dip2px(1.5f)});

        ObjectAnimator s = ObjectAnimator.ofFloat(tabArrowRight, "translationX",
                new float[]{-DPIUtil.dip2px(1.5f), 0, -DPIUtil.dip2px(1.5f)});

        tabArrowLeft.setPivotX(DPIUtil.dip2px(10) >> 1);
        tabArrowLeft.setPivotY(DPIUtil.dip2px(1.5f) >> 1);
        tabArrowRight.setPivotX(DPIUtil.dip2px(10) >> 1);
        tabArrowRight.setPivotY(DPIUtil.dip2px(1.5f) >> 1);

        AnimatorSet mas = new AnimatorSet();
        mas.setDuration(DURATION);
        mas.playTogether(q, r, p, s);
        mas.start();
    }

    /**
     * Moves the pager to the given page, closes the popup if present, and reports the choice. The
     * try block also absorbs a null shopItems or an out-of-range position.
     */
    final void selectTab(final int position) {

        if(viewPager!=null){
            viewPager.setCurrentItem(position);
        }

        if(categoryPopup!=null){
            categoryPopup.dismiss();
        }

        // 发送mta事件
        try {
            JShopNewShopBean.ShopCategory shopCategoryItem = shopItems.get(position);

            StringBuilder builder = new StringBuilder();
            // The label is position_name_cid_testId; for example position 1, name "A", cid "9" and
            // no test id give "1_A_9_null".
            builder.append(position);
            builder.append("_");
            builder.append(shopCategoryItem.name);
            builder.append("_");
            builder.append(shopCategoryItem.cid);
            builder.append("_");
            builder.append(mtaTestId);
            JDMtaUtils.sendCommonData(shopActivity, "GoodShop_ChooseTab", builder.toString(), "", shopActivity, "", "", "","Shop_ShopStreet", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            // Stops the banner's automatic scrolling when the fragment is destroyed.
            bannerView.stopAutoScroll();
        }
    }

    @Override
    public void onDetach() {
        // The EventBus subscriber is the activity, not this fragment, so it is unregistered here
        // and registered again on each attach.
        super.onDetach();
        isDetached = true;
        if (shopActivity != null) {
            EventBus.getDefault().unregister(shopActivity);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        isDetached = false;
        // If the activity is not a JShopGoodShopActivity, the cast fails, the error is logged and
        // EventBus registration is skipped, leaving shopActivity unchanged.
        try {
            shopActivity = (JShopGoodShopActivity) activity;
            EventBus.getDefault().register(shopActivity);
        } catch (Exception e) {
            Log.e("JShopGoodShopFragment","JShopGoodShopActivity is ClassCastException !!!");
        }

    }

    /**
     * Does nothing until the pager exists. The base-class page view is sent only if isUseBasePV is
     * set, and the selected-page event only when no category is current.
     */
    public void reportSelectedPagePv(){
        if (viewPager != null) {
            if(isUseBasePV) {
                JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), page_id, shop_id);
            }
            if(TextUtils.isEmpty(currentCategory)){
                Log.d("JShopGoodShopFragment","  精选埋点  upload  ");
                JDMtaUtils.sendCommonData(shopActivity, "GoodShop_SelectedPage","", "", shopActivity, "", "", "","Shop_ShopStreet", "");
            }
        }
    }

    //商品列表向上滚动时隐藏活动区
    public void onPromotionScroll(int firstVisibleItemPosition,int lastScrollPosition){
        // Hides the banner when the list scrolls forward past item 1, and shows it again when
        // scrolling back to item 0. The top margin and promotionHidden checks stop a running or
        // finished slide from starting again. The hidden margin is the banner's negative measured
        // height.
        if (bannerView != null && bannerView.getVisibility() != View.GONE) {
            int margin = 0 - bannerView.getMeasuredHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
            if (firstVisibleItemPosition > lastScrollPosition && firstVisibleItemPosition > 1) {
                if (layoutParams.topMargin == 0 && !promotionHidden) {
                    promotionHidden = true;
                    Log.d("JShopGoodShopFragment"," hide promotion view !!!");
                    PromotionSlideAnimation slide = new PromotionSlideAnimation(bannerView, 0,margin);
                    slide.setDuration(300);
                    bannerView.startAnimation(slide);
                }
            } else if(firstVisibleItemPosition < lastScrollPosition && firstVisibleItemPosition < 1){
                if(layoutParams.topMargin != 0 && promotionHidden){
                    promotionHidden = false;
                    Log.d("JShopGoodShopFragment"," show promotion view !!!");
                    PromotionSlideAnimation slide = new PromotionSlideAnimation(bannerView, margin,0);
                    slide.setDuration(300);
                    bannerView.startAnimation(slide);
                }
            }
        }
    }


    //显示活动区
    public void showPromotionView(){
        // Slides the banner back in only if it is visible, offset, and marked hidden; otherwise
        // nothing happens.
        if (bannerView != null && bannerView.getVisibility() != View.GONE) {
            int margin = 0 - bannerView.getMeasuredHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
            if(layoutParams.topMargin != 0 && promotionHidden){
                promotionHidden = false;
                Log.d("JShopGoodShopFragment"," show promotion view !!!");
                PromotionSlideAnimation slide = new PromotionSlideAnimation(bannerView, margin,0);
                slide.setDuration(300);
                bannerView.startAnimation(slide);
            }
        }
    }

    /**
     * Animates a view's top margin inside a LinearLayout. Because the layout parameters change,
     * the content around it moves as well, unlike a plain translation.
     */
    public static class PromotionSlideAnimation extends Animation {

        private View animTarget;
        private int startMagin;
        private int margin;

        public PromotionSlideAnimation(View animTarget, int startMagin, int endMagin) {
            this.animTarget = animTarget;
            this.startMagin = startMagin;
            // Stores the distance rather than the end value. For example, start -300 and end 0
            // give 300, so halfway through, the top margin is -150.
            this.margin = endMagin - startMagin;
        }

        @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) animTarget.getLayoutParams();
            layoutParams.setMargins(0, (int) (startMagin + margin * interpolatedTime), 0, 0);
            animTarget.setLayoutParams(layoutParams);
        }
    }

    /**
     * Throttled by isClickAllowed. On any page but the last it advances one page and calls
     * updateFooter(false) on that page; on the last page it calls updateFooter(true) instead.
     * Example with 5 pages: current 2 moves to 3, while current 4 only updates the footer. getPage
     * can return null for a page that has not been created, which is checked.
     */
    public void nextPage(){
        if(isClickAllowed()) {
            clickSource = 2;
            mPos = viewPager.getCurrentItem();
            int length = shopItems.size();
            if (mPos >= 0 && mPos < length - 1) {//不是最后一个 => 加载下一个
                mPos = mPos + 1;
                if (viewPager != null) {
                    viewPager.setCurrentItem(mPos);
                }
                JShopGoodShopCategoryFragment currentFragment = (JShopGoodShopCategoryFragment) pagerAdapter.getPage(mPos);
                if (currentFragment != null) {
                    currentFragment.updateFooter(false);
                }
            } else if (mPos >= 0 && mPos == length - 1) {//最后一页
                JShopGoodShopCategoryFragment currentFragment = (JShopGoodShopCategoryFragment) pagerAdapter.getPage(mPos);
                if (currentFragment != null) {
                    currentFragment.updateFooter(true);
                }
            }
        }
    }


    /**
     * Time in milliseconds of the last accepted nextPage call; 0 lets the first call through.
     */
    private long lastTimes = 0L;

    /**
     * Accepts a call only if more than 2000 ms have passed since the last accepted one; rejected
     * calls do not reset the timer. Example: calls at 10000, 11500 and 12001 ms are accepted,
     * rejected and accepted.
     */
    private boolean isClickAllowed() {
        boolean isAllowed = false;
        long nowTimes = System.currentTimeMillis();
        if (nowTimes - lastTimes > 2000) {
            lastTimes = nowTimes;
            isAllowed = true;
        } else {
            isAllowed = false;
        }
        return isAllowed;
    }

    //登入页面返回后刷新
    public void refreshAfterLogin() {
        // Reloads only once, only after pages exist, only when mPos points inside the list, and
        // only if the user is now logged in. currentCategory is cleared first, so the request is
        // sent with an empty category.
        if (!hasRefreshedAfterLogin && pagerAdapter != null) {
            int length = shopItems == null ? 0 : shopItems.size();
            if (mPos >= 0 && mPos < length && LoginUser.hasLogin()) {
                Log.d("JShopGoodShopFragment","  ===  showLoginLayout  ===  , fresh good shop ");
                //修改 cid
                currentCategory = "";
                hasRefreshedAfterLogin = true;
                requestShopData(currentCategory,-1, true);
            }
        }
    }

    //发送埋点
    public void reportSlideToNext(){
        // Overwrites mPos with the current page. The event is sent only when a next page exists,
        // so the last page reports nothing.
        mPos = viewPager.getCurrentItem();
        int length = shopItems.size();

        if(mPos >= 0 && mPos < length -1){
            String name = shopItems.get(mPos).name;
            String cid = shopItems.get(mPos).cid;

            String next_name = shopItems.get(mPos+1).name;
            String next_cid = shopItems.get(mPos+1).cid;
            StringBuilder builder = new StringBuilder();

            // The label is name_cid_nextName_nextCid_position_testId; for example page 0 "A"/"1"
            // followed by "B"/"2" gives "A_1_B_2_0_null" when there is no test id.
            builder.append(name);
            builder.append("_");
            builder.append(cid);
            builder.append("_");
            builder.append(next_name);
            builder.append("_");
            builder.append(next_cid);
            builder.append("_");
            builder.append(mPos);//停留的位置
            builder.append("_");
            builder.append(mtaTestId);
            JDMtaUtils.sendCommonData(shopActivity,"GoodShop_SlideToNext",builder.toString(), "", shopActivity.getClass().getSimpleName(), "", "", "","Shop_ShopStreet", "");
        }

    }

    /**
     * Uses the share info from the last response, or string resources when none has arrived,
     * reports the share URL, and opens the share panel. The description is passed for two of the
     * ShareInfo arguments.
     */
    public void share() {
        String mShareUrl;//分享url
        String mShareIcon;//分享图标
        String mShareContent;//分享正文
        String mShareTitle;//分享标题

        if(shareInfo!=null){
            mShareUrl = shareInfo.url;
            mShareIcon = shareInfo.image;
            mShareContent = shareInfo.desc;
            mShareTitle = shareInfo.title;

        }else{
            mShareUrl = getResources().getString(R.string.jshop_good_shop_share_url);
            mShareIcon = getResources().getString(R.string.jshop_good_shop_share_image);
            mShareContent = getResources().getString(R.string.jshop_good_shop_share_content);
            mShareTitle = getResources().getString(R.string.jshop_good_shop_share_title);
        }

        JDMtaUtils.sendCommonData(shopActivity, "GoodShop_Share",mShareUrl, "", shopActivity, "", "", "","Shop_ShopStreet", "");
        final ShareInfo info = new ShareInfo(mShareTitle, mShareContent, mShareContent, mShareUrl, "", "shareFromShop", mShareIcon, null);
        ShareUtil.panel(this.shopActivity, info);
    }



    /**
     * Reports a share return only when the launch arguments had shareSource "goodShop".
     */
    final void reportShareReturn() {
        if (fromGoodShop) {
            JDMtaUtils.sendCommonData(shopActivity, "Shop_ShareReturn", "Shop_GoodShop_Share", "",shopActivity, "", "", "","", "");
        }
    }
}
