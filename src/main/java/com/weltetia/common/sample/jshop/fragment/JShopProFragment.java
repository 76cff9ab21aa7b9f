/*
 * A promotion tab fragment for a shop. When the view is created, it sends two independent async
 * requests through myActivity's pool, one for due wares and one for promotion types, adding shopId
 * and vendorId only when they parsed to numbers. Due wares fill the top promotion area as a single
 * product card or a figure view. Promotion types become pager tabs with one child fragment per
 * type, plus a title bar when there is only one. The flags dueWaresLoaded and promotionTypesLoaded
 * are reset to true at each request, and showError acts only when both are false; switchToNextTab
 * moves to the next tab, at most once per two seconds.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.weltetia.common.sample.jshop.Entity.PromotionItem;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;
import com.weltetia.common.sample.jshop.JShopPromotionActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.design.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.ui.JShopCustomViewPager;
import com.weltetia.common.sample.jshop.ui.JShopPromotionFigureView;
import com.weltetia.common.sample.jshop.ui.JshopSamsPriceView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JShopProFragment extends JShopHomeEmbedFragment {
    private ArrayList<SuitWareItem> wareList;
    ArrayList<PromotionItem> promotionList;
    // 调用获取促销商品接口需要
    long shopId2 = -1;
    /**
     * -1 means no number was parsed; the requests and tab arguments then leave out the vendor id,
     * as they do for shopId2.
     */
    private long vendorId2 = -1;
    private TextView contentTitleText;
    private View mContentView;

    private TextView subTitleView;
    private View oneProductView;
    private View promotionView;
    private JShopPromotionFigureView figureView;
    private JShopCustomViewPager viewPager;
    private View tabContainer;
    private SmartTabLayout tabLayout;
    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Both flags start true and are set true again at the start of each request; showError needs
     * both false.
     */
    boolean dueWaresLoaded = true;
    boolean promotionTypesLoaded = true;
    /**
     * Appended to the analytics label in setupTabs; it starts at 3 and switchToNextTab sets it to
     * 2.
     */
    int type = 3;

    MyActivity myActivity;
    /**
     * gotoTop only scrolls this page when it is a JShopHomeEmbedFragment.
     */
    public Fragment currentFragment;
    CoordinatorLayout normalView;
    JShopHomeNestedScrollView emptyView;
    
    private AppBarLayout appBarLayout;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            myActivity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopProFragment", "JShopPromotionActivity convert error!!!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page id is set in onCreate, before any view or request exists.
        setPageId("Shop_ProductSale");
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against a
        // container.
        return inflater.inflate(R.layout.jshop_pro_fragment_new, null);

    }

    @Override
    protected void readShopInfo(Bundle bundle) {
        super.readShopInfo(bundle);
        try {

            // Parsing happens only when both ids are non-empty. shopId is parsed first, so "123"
            // and "abc" leave shopId2 = 123 and vendorId2 = -1.
            if (bundle != null && !TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(vendorId)) {
                try {
                    shopId2 = Long.parseLong(shopId);
                    vendorId2 = Long.parseLong(vendorId);
                } catch (Exception e) {
                    Log.d("JShopProFragment", "converting shopId or vendorId is error");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View view;

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root is kept so bindOneProduct can look up the card views later, from a network
        // callback.
        this.view = view;
        mContentView = view.findViewById(R.id.content_title_view);
        contentTitleText = (TextView) view.findViewById(R.id.content_title);
        contentTitleText.setGravity(Gravity.CENTER);

        normalView = (CoordinatorLayout) view.findViewById(R.id.normal_view);

        ViewCompat.setNestedScrollingEnabled(normalView,true);
        
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        
        figureView = (JShopPromotionFigureView) view.findViewById(R.id.promotion_fv);
        subTitleView = (TextView) view.findViewById(R.id.vp_sub_title);

        oneProductView = view.findViewById(R.id.one_product_view);

        tabContainer = view.findViewById(R.id.jshop_smart_tab_container);
        tabLayout = (SmartTabLayout) view.findViewById(R.id.jshop_smart_tab);
        tabLayout.setOnPageChangeListener(new CategoryPageChangeListener(this));
        tabLayout.setOnTabClickListener(new ProTabClickListener(this));
        // Each tab is inflated from jshop_promotion_category, and its label goes into the category
        // view.
        tabLayout.setCustomTabView(R.layout.jshop_promotion_category, R.id.category);

        viewPager = (JShopCustomViewPager) view.findViewById(R.id.view_pager);
        
        promotionView = view.findViewById(R.id.promotion_view);
        emptyView = (JShopHomeNestedScrollView) view.findViewById(R.id.empty_view);
        // Stays hidden until showNetError swaps it in for normalView.
        emptyView.setVisibility(View.GONE);


        // The tip views come from resource ids in other modules and are cached once for
        // showNetError.
        tipImage = (ImageView) emptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        tipText1 = (TextView) emptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        tipText2 = (TextView) emptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
        tipText3 = (TextView) emptyView.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        tipButton = (Button) emptyView.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        tipButton.setOnClickListener(new ReloadClickListener2(this));
        // Requests start only after every view is found, because their callbacks update these
        // views.
        initData();

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (promotionView != null) {
                if (getActivity() instanceof JshopMainShopActivity) {
                    // The scroll flag value depends on the host, 3 in the main shop and 5
                    // elsewhere. A failed cast of the layout params is caught below.
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) promotionView.getLayoutParams();
                    params.setScrollFlags(3);
                    promotionView.setLayoutParams(params);
                } else {
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) promotionView.getLayoutParams();
                    params.setScrollFlags(5);
                    promotionView.setLayoutParams(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        if(appBarLayout != null) {
            // The app bar is expanded first so the collapsed promotion area reappears.
            appBarLayout.setExpanded(true);
        }
        //根据当前fragment去滚动到顶部
        if (viewPager != null && pagerAdapter != null && currentFragment instanceof JShopHomeEmbedFragment) {
            // Scrolling the current page is queued with a delay of 50 instead of being run inline.
            post(new ScrollToTopRunnable(this, currentFragment), 50);
        }
    }

    private ImageView tipImage;
    private TextView tipText1;
    private TextView tipText2;
    private TextView tipText3;
    private Button tipButton;

    final void initData() {

        // Both requests go out back to back, and nothing orders their callbacks.
        requestDueWares();
        requestPromotionTypes();

    }

    public void requestDueWares() {
        // Resets the flag so a failure from an earlier round cannot count toward showError.
        dueWaresLoaded = true;
        // 请求参数
        HttpSetting settingDue = new HttpSetting();
        settingDue.setHost(Configuration.getJshopHost());
        settingDue.setFunctionId("getShopPromotionDueWares");
        // Parameters still at -1 are left out of the request.
        if (shopId2 != -1) {
            settingDue.putJsonParam("shopId", shopId2);
        }
        if (vendorId2 != -1) {
            settingDue.putJsonParam("vendorId", vendorId2);
        }

        settingDue.setEffect(1);
        settingDue.setListener(new ProDataCallback(this));
        // Added to the activity's async pool, so ProDataCallback runs later.
        myActivity.getHttpGroupaAsynPool().add(settingDue);
    }

    final void showDueWares(JSONObject object) {

        // optString yields an empty string when the key is missing, which clears the subtitle.
        String title = object.optString("title");

        subTitleView.setText(title);
        JSONArray wareListArray = object.optJSONArray("wareList");
        wareList = SuitWareItem.toList(wareListArray);
        // The bottom margin is 10dp when the area is shown and 0 when it is hidden.
        LinearLayout.LayoutParams pms = (LinearLayout.LayoutParams) promotionView.getLayoutParams();
        if (wareList != null && wareList.size() > 0) {
            pms.setMargins(0, 0, 0, DPIUtil.dip2px(10));
            promotionView.setVisibility(View.VISIBLE);
            // Exactly one ware shows the single card; two or more go to the figure view together
            // with shopId2.
            if (wareList.size() == 1) {

                oneProductView.setVisibility(View.VISIBLE);
                figureView.setVisibility(View.GONE);
                bindOneProduct(wareList.get(0));
            } else {
                oneProductView.setVisibility(View.GONE);
                figureView.setVisibility(View.VISIBLE);
                figureView.setPromotionData(wareList, shopId2);
            }
        } else {
            pms.setMargins(0, 0, 0, 0);
            promotionView.setVisibility(View.GONE);
        }

    }

    private void bindOneProduct(final SuitWareItem arrivalProduct) {
        // Views are found on the stored root each time this runs.
        ImageView productImage = (ImageView) view.findViewById(R.id.one_pd_img);
        JDImageUtils.displayImage(arrivalProduct.imgPath, productImage);

        TextView productName = (TextView) view.findViewById(R.id.one_pd_name);
        productName.setText(arrivalProduct.wareName);

        TextView activityImage = (TextView) view.findViewById(R.id.one_pd_activity_img);
        TextView activityText = (TextView) view.findViewById(R.id.one_pd_activity_name);
        ShopUtils.showPromotionLabel(activityImage, arrivalProduct.promFlag, arrivalProduct.promName, activityText, arrivalProduct.activityLabel);

        final JshopSamsPriceView samsPriceView = (JshopSamsPriceView) view.findViewById(R.id.jshop_promotion_sams_price);
        TextView priceText = (TextView) view.findViewById(R.id.one_pd_price);
        // The price starts at 12dip; the invalid-price branch below raises it to 14.
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // A valid price is shown as the label plus jdPrice in a 14dip span. If samsPrice is
        // non-empty, the sams view shows both: for jdPrice "9.90" and samsPrice "8.80" it gets the
        // label + "8.80" and the span label + "9.90". Any exception leaves the views as they were.
        if (ShopUtils.isValidPrice(arrivalProduct.jdPrice)) {
            try {
                Spannable s = com.weltetia.common.sample.jshop.util.SpannableStringUtils.createDipSizedSpannable(getString(R.string.product_jd_price_label) + arrivalProduct.jdPrice, 14);
                if (!TextUtils.isEmpty(arrivalProduct.samsPrice)) {
                    samsPriceView.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.GONE);
                    samsPriceView.setSamsPrice(getString(R.string.product_jd_price_label) + arrivalProduct.samsPrice);
                    samsPriceView.setJdPrice(s);
                } else {
                    samsPriceView.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            samsPriceView.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            // An invalid price string is shown raw, without the label.
            priceText.setText(arrivalProduct.jdPrice);
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

        // The click listener receives this product so the card opens the right ware.
        oneProductView.setOnClickListener(new EndingProductClickListener(this, arrivalProduct));

    }

    // 判断，分几个tab展示
    private void requestPromotionTypes() {
        promotionTypesLoaded = true;
        // 请求参数
        HttpSetting settingType = new HttpSetting();
        settingType.setHost(Configuration.getJshopHost());
        settingType.setFunctionId("getShopPromotionTypes");
        if (shopId2 != -1) {
            settingType.putJsonParam("shopId", shopId2);
        }
        if (vendorId2 != -1) {
            settingType.putJsonParam("vendorId", vendorId2);
        }
        settingType.setEffect(1);
        settingType.setListener(new CategoryCallback(this));
        myActivity.getHttpGroupaAsynPool().add(settingType);

    }

    final void showPromotionTypes(JSONObject object) {
        JSONArray promList;
        promList = object.optJSONArray("promList");
        promotionList = PromotionItem.toList(promList);
        // The count picks the layout. With one type the tabs hide and a title shows, using
        // favorModeName for type 10 and otherwise the prefix plus the name. With more types the
        // tabs show. Four or fewer tabs share the width evenly: 3 is even, 6 is not.
        if (promotionList != null && promotionList.size() > 0) {
            int count = promotionList.size();

            viewPager.setVisibility(View.VISIBLE);
            if (count == 1) {
                tabContainer.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                PromotionItem promotionEntity = promotionList.get(0);
                if (promotionEntity != null) {
                    if (promotionEntity.type == 10) {
                        contentTitleText.setText(promotionEntity.favorModeName);
                    } else {
                        contentTitleText.setText(getString(R.string.jshop_promotion_title_pre) + promotionEntity.name);
                    }
                }

            } else {
                tabContainer.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            }

            if (count <= 4) {
                tabLayout.setDistributeEvenly(true);
            } else {
                tabLayout.setDistributeEvenly(false);
            }
            setupTabs();
        } else {
            tabContainer.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
            // An error screen follows only if dueWaresLoaded is also false.
            promotionTypesLoaded = false;
            showError();
        }
    }

    /**
     * 根据促销类型列表创建各个tab页，type=10时附带favorMode
     */
    private void setupTabs() {
        // The only caller here already checks the list, so this guard repeats that check.
        if (promotionList == null || promotionList.size() <= 0) {
            tabContainer.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
            promotionTypesLoaded = false;
            showError();
            return;
        }

        String firstTab = promotionList.get(0).name;
        // Uses the field type, because the loop variable below shadows it. With a first tab "Sale"
        // and type 3, the label is "0_Sale_3".
        String other = ("0_" + firstTab + "_" + type);

        JDMtaUtils.sendCommonData(myActivity, "ShopProductSale_CategoryLabel", other, "",
                myActivity, generateMtaPageParam(), "", "", "Shop_ProductSale", shopId2 + "");

        pagerItems = new FragmentPagerItems(myActivity);

        for (int i = 0; i < promotionList.size(); i++) {

            // From here on, type inside the loop is the PromotionItem, not the int field.
            PromotionItem type = promotionList.get(i);

            String title = promotionList.get(i).name;

            // Each tab fragment receives its title, index, isLast, size, promoId and type.
            // venderId and shopId are added as strings only when parsed, and favorMode only for
            // type 10.
            Bundle args = new Bundle();
            args.putString("text", title);
            args.putInt("index", i);
            args.putBoolean("isLast", i == promotionList.size() - 1);
            args.putInt("size", promotionList.size());
            if (vendorId2 != -1) {
                args.putString("venderId", vendorId2 + "");
            }
            args.putLong("promoId", type.promoId);

            if (shopId2 != -1) {
                args.putString("shopId", shopId2 + "");
            }
            args.putInt("type", type.type);
            if (type.type == 10) {
                args.putInt("favorMode", type.favorMode);
            }
            // 优惠套装频道使用JShopPromotionKitFragment
            if (type.type == 6) {
                pagerItems.add(FragmentPagerItem.of(title, JShopPromotionKitFragment.class, args));
            } else {
                pagerItems.add(FragmentPagerItem.of(title, JShopPromotionFragment.class, args));
            }
        }

        // The child fragment manager keeps the tab fragments nested under this fragment's
        // lifecycle.
        pagerAdapter = new ProPagerAdapter(this, getChildFragmentManager(), pagerItems);

        viewPager.setAdapter(pagerAdapter);

        // The pager learns its host; the custom tab colorizer is installed only in the main shop.
        if (myActivity instanceof JShopPromotionActivity) {
            viewPager.inMainShop = false;
        } else if (myActivity instanceof JshopMainShopActivity) {
            viewPager.inMainShop = true;
            TabColorizerImpl colorizer = new TabColorizerImpl(this);
            tabLayout.setCustomTabColorizer(colorizer);
        }

        // Must follow setAdapter, because SmartTabLayout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        
    }


    @Override
    public void onDestroy() {
        if (figureView != null) {
            // The figure view's pending messages are cleared before the base teardown runs.
            figureView.clearPendingMessages();
        }
        super.onDestroy();

    }

    final void showError() {
        // With promotion types empty (false) and due wares still true, nothing is posted.
        if (!(dueWaresLoaded || promotionTypesLoaded)) {
            post(new ShowErrorTask(this));
        }
    }
    
    /**
     * Replaces the normal content with the tip screen: the network-failure texts and icon, plus a
     * load button wired in onViewCreated.
     */
    final void showNetError() {
        normalView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        tipText2.setVisibility(View.VISIBLE);
        tipText3.setVisibility(View.GONE);
        tipButton.setVisibility(View.VISIBLE);
        tipButton.setText(R.string.jshop_net_load);
        tipText1.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.c_848689));
        tipImage.setBackgroundResource(com.weltetia.app.pay.R.drawable.y_03);
        tipText1.setText(R.string.jshop_net_fail);// 网络不给力
        tipText2.setText(R.string.jshop_net_check);// 请检查您的网络
        if (getActivity() != null && getActivity() instanceof JshopMainShopActivity) {
            emptyView.setTopOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * The first call always passes, since lastTimes starts at 0. A call within 2000 ms of the last
     * accepted one is ignored and does not move the window: calls at t, t+1500 and t+2100 give
     * true, false, true.
     */
    private boolean shouldHandleClick() {
        boolean continueEvent = false;
        long time = System.currentTimeMillis();
        if (time - lastTimes > 2000) { // 2秒内点击不触发
            lastTimes = time;
            continueEvent = true;
        }
        return continueEvent;
    }

    private boolean isFirst = false;
    private long lastTimes = 0;

    // 切换到下一个标签的方法
    public void switchToNextTab() {
        if (shouldHandleClick()) {
            // The field changes on every accepted call, even when no tab move follows, so a later
            // setupTabs reports 2.
            type = 2;// 点一次将type设置2
            if (viewPager != null && promotionList != null && promotionList.size() > 0) {
                int currentIndex = viewPager.getCurrentItem();
                int count = promotionList.size();
                // 如果不是最后一页
                if (currentIndex != count - 1) {
                    // Switching by clicking the next tab also runs the tab click listener; on the
                    // last tab (index 2 of 3) nothing happens.
                    if (currentIndex >= 0 && currentIndex < count - 1) {
                        tabLayout.getTabAt(currentIndex + 1).performClick();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so no key event is consumed here.
        return false;
    }

}
