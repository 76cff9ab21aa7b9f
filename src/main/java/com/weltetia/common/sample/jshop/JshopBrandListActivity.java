/*
 * Shows shops filtered by category, each with up to three coupons, and lets the user follow or
 * shield a shop. onCreate reads a category id and an optional JSON category array from the intent
 * and restores any saved shop array and scroll positions. It then wires the title, the horizontal
 * category strip, the header and footer of the shop list and a three-slot coupon panel, and sends
 * the first shop request. The fields currentCategory, categories, resetCategory and resetShopList
 * are shared between request building and the helper and listener classes of this package. Login
 * is tracked in loggedIn: the first time a session is seen (resume, follow or shield),
 * followShopAfterLogin swaps the header and requests the lists again.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.jshop.ui.JshopHorizontalListView;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JshopBrandListActivity extends MyActivity implements View.OnClickListener {
    /**
     * Shops currently listed, indexed by adapter position (the header row not counted); entries
     * are read for shopId, shopName, wareList and coupons, and the array is saved as a string
     * under "mJsons".
     */
    JSONArray shopJsonArray;
    /**
     * Only read in onCreate, after the first request has been queued: when non-null, the category
     * strip adapter is built from it.
     */
    JSONArray categoryJsonArray;
    JshopCategoryAdapter categoryAdapter;
    JshopBrandCouponAdapter brandCouponAdapter;
    View shopDetailView;
    String currentCategoryId;
    JSONArray couponJsonArray;
    private  JshopTitle titleBar;
    JshopHorizontalListView categoryListView;
    ListView shopListView;
    LinearLayout emptyLoginContainer;
    String currentShopName;
    String currentShopId;
    private Button followButton;
    TextView shieldedShopView;
    /**
     * First visible position of the category strip, restored from "TabIndex"; -1 means nothing to
     * restore.
     */
    private int categoryIndex = -1;
    /**
     * First visible position of the shop list, restored from "ListIndex", counted in list
     * positions that include the header row.
     */
    private int shopIndex = -1;

    public SourceEntity source;
    private View headerView;
    private View footerView;
    View loggedInContainer;

    /**
     * Category ids parsed from the intent extra "categories"; sent with every shop request while
     * non-null and set back to null by a full reload.
     */
    JSONArray categories = null;
    /**
     * Category id sent as "currentCategory"; the intent fallback and every full reload set it to
     * the empty string.
     */
    String currentCategory = "";
    /**
     * Whether the header already shows the logged-in section; followShopAfterLogin checks it so
     * its reload happens only once until it is cleared again.
     */
    boolean loggedIn = false;
    /**
     * Raised together with resetShopList before a request that replaces everything; cleared
     * through clearResetCategory.
     */
    boolean resetCategory = false;
    /**
     * Raised before any request whose result replaces the shop list; cleared through
     * clearResetShopList.
     */
    boolean resetShopList = false;
    /**
     * Adapter position of the shop whose shield request was last sent.
     */
    int shieldedIndex = -1;

    boolean coupleShown = false;
    TextView footerTextView;

    /**
     * Compared in onActivityResult against the size of couponJsonArray; while it stays -1, any
     * loaded coupon array passes the check.
     */
    int couponCount = -1;
    /**
     * Adapter position of the shop whose coupons the panel shows; set by showCouponPanel and
     * passed to updateCoupon on a matching activity result.
     */
    private int selectedShopIndex = -1;


    RelativeLayout couponPanel;
    private Button closeCouponButton;
    LinearLayout couponAnimContainer;
    private LinearLayout couponItem1 ;
    private LinearLayout couponItem2 ;
    private LinearLayout couponItem3;
    private TextView couponDiscountView1;
    private TextView couponDiscountView2;
    private TextView couponDiscountView3;

    private TextView couponShopNameView1;
    private TextView couponShopNameView2;
    private TextView couponShopNameView3;

    private TextView couponDateView1;
    private TextView couponDateView2;
    private TextView couponDateView3;

    private TextView couponQuotaView1;
    private TextView couponTitleView1;
    private TextView couponTitleView2;
    private TextView couponConditionView1;
    private TextView couponConditionView2;
    private TextView couponConditionView3;

    /**
     * One listener instance is shared by all three coupon slots.
     */
    private View.OnClickListener itemClickListener= new JshopTabClickListener(this);

    // Helpers used by the listener classes of this screen.
    static JSONArray clearCategories(JshopBrandListActivity activity, JSONArray categories) {
        // The argument is not read; the field is set to null and that same null is returned.
        activity.categories = null;
        return null;
    }

    /**
     * Builds a centred short toast from an inflated layout, with a fixed image above the text of
     * the given string resource.
     */
    static void showToast(JshopBrandListActivity activity, int messageId) {
        View layout = activity.getLayoutInflater().inflate(R.layout.coo_make_new_servicecenter_layout, (ViewGroup) activity.findViewById(2131429212));
        ((ImageView) layout.findViewById(2131429213)).setImageResource(R.drawable.cart_property_bg_shape);
        ((TextView) layout.findViewById(2131429214)).setText(messageId);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    static boolean markLoggedIn(JshopBrandListActivity activity, boolean loggedIn) {
        // Always stores and returns true, whatever argument is passed.
        activity.loggedIn = true;
        return true;
    }

    static boolean clearResetCategory(JshopBrandListActivity activity, boolean resetCategory) {
        // Always stores and returns false; the argument is not read.
        activity.resetCategory = false;
        return false;
    }

    static boolean clearResetShopList(JshopBrandListActivity activity, boolean resetShopList) {
        // Always stores and returns false; the argument is not read.
        activity.resetShopList = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The platform requires requestWindowFeature before any content is set, so it runs ahead
        // of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Log.i("JshopBrandListActivity","!!!On Create:List index:"+shopIndex);

        if(getIntent() != null) {
            if(getIntent().getExtras() != null) {
                String cid = getIntent().getExtras().getString("cid");
                // A missing or empty "cid" falls back to the empty string, so currentCategory is
                // never null.
                if(cid != null && !TextUtils.isEmpty(cid)) {
                    currentCategory = cid;
                }
                else {
                    currentCategory = "";

                }

                String cateCids = getIntent().getExtras().getString("categories");
                // A missing or empty extra leaves categories null; malformed JSON only prints the
                // trace and keeps the previous value.
                if(TextUtils.isEmpty(cateCids)) {
                    categories = null;
                }
                else {
                    try {
                        categories = new JSONArray(cateCids);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }


            SourceEntity sourceEntity = (SourceEntity)getIntent().getSerializableExtra("source");
            // A null "source" extra keeps whatever value the field already had.
            if(sourceEntity != null) {
                source = sourceEntity;
            }
        }

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.jshop_brandlist_layout);
        // 完成首次进入界面
        if("0".equals(getStringFromPreference("JshopBrandListActivity","0"))){
            putStringToPreference("JshopBrandListActivity", "1");
        }

        //onresume from background,restore data.
        if(savedInstanceState != null) {
            // Both indexes are the first visible positions written by onSaveInstanceState; -1 when
            // they are absent.
            categoryIndex =savedInstanceState.getInt("TabIndex",-1);
            shopIndex =savedInstanceState.getInt("ListIndex",-1);
            // A missing or unparsable string leaves shopJsonArray null, so the restore branch
            // below is skipped.
            String jsonArray = savedInstanceState.getString("mJsons");
            if(jsonArray != null) {
                try {
                    shopJsonArray = new JSONArray(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SourceEntity sourceEntity = (SourceEntity)savedInstanceState.getSerializable("mSource");
            // The saved value replaces the one taken from the intent, even when nothing was saved
            // and it is null.
            source = sourceEntity;
        }

        titleBar = (JshopTitle)findViewById(R.id.jshop_category_title);
        titleBar.setRightVisibility(8);
        titleBar.setOnBackListener(new JshopTitleBackListener(this));

        categoryListView = (JshopHorizontalListView) findViewById(R.id.jshop_category_list);
        categoryListView.setOnItemClickListener(new JshopCategoryItemClickListener(this));

        // Header and footer are inflated without a parent; the header holds both the
        // followed-shops section and the login prompt, and exactly one of them is visible.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView =  inflater.inflate(R.layout.jshop_branchlist_header, null);
        loggedInContainer = headerView.findViewById(R.id.jshop_brandlist_followed);
        emptyLoginContainer = (LinearLayout)headerView.findViewById(R.id.jshop_brandlist_empty);

        footerView = inflater.inflate(R.layout.jshop_branchlist_bottom, null);

        shopListView = (ListView)findViewById(R.id.jshop_brandcoupon_list);

        // The header takes list position 0, so adapter position p is list position p+1, the offset
        // used in followShop and shieldShop. Header and footer are added before any adapter is
        // set, which older platform versions require.
        shopListView.addHeaderView(headerView);
        shopListView.addFooterView(footerView);

        footerTextView = (TextView)footerView.findViewById(R.id.jshop_brandlist_nomore);
        // The initial header state follows the current session; a later login is picked up in
        // onResume or in followShopAfterLogin.
        if(LoginUserBase.hasLogin()) {
            loggedIn = true;
            emptyLoginContainer.setVisibility(View.GONE);
            loggedInContainer.setVisibility(View.VISIBLE);
        }
        else {
            loggedIn = false;
            emptyLoginContainer.setVisibility(View.VISIBLE);
            loggedInContainer.setVisibility(View.GONE);
        }

        // The follow button lives in the header and starts the login flow handled in onClick.
        followButton = (Button) headerView.findViewById(R.id.jshop_follow_button);
        followButton.setOnClickListener(this);

        couponItem1 = (LinearLayout)findViewById(R.id.jshop_brand_coupon1);
        couponItem2 = (LinearLayout)findViewById(R.id.jshop_brand_coupon2);
        couponItem3 = (LinearLayout)findViewById(R.id.jshop_brand_coupon3);
        couponItem1.setOnClickListener(itemClickListener);
        couponItem2.setOnClickListener(itemClickListener);
        couponItem3.setOnClickListener(itemClickListener);

        couponDiscountView1 = (TextView)findViewById(R.id.jshop_coupon_panel_discount1);
        couponDiscountView2 = (TextView)findViewById(R.id.jshop_coupon_panel_discount2);
        couponDiscountView3 = (TextView)findViewById(R.id.jshop_coupon_panel_discount3);

        couponShopNameView1 = (TextView)findViewById(R.id.jshop_coupon_panel_shop_name1);
        couponShopNameView2 = (TextView)findViewById(R.id.jshop_coupon_panel_shop_name2);
        couponShopNameView3 = (TextView)findViewById(R.id.jshop_coupon_panel_shop_name3);

        couponDateView1 = (TextView)findViewById(R.id.jshop_coupon_panel_date1);
        couponDateView2 = (TextView)findViewById(R.id.jshop_coupon_panel_date2);
        couponDateView3 = (TextView)findViewById(R.id.jshop_coupon_panel_date3);

        // These views are found by raw ids. In showCouponPanel, slot 1 writes its quota text to
        // couponQuotaView1, while slots 2 and 3 write theirs to couponTitleView1 and
        // couponTitleView2.
        couponQuotaView1 = (TextView)findViewById(2131429120);
        couponTitleView1 = (TextView) findViewById(2131429128);
        couponTitleView2 = (TextView) findViewById(2131429136);
        couponConditionView1 = (TextView)findViewById(2131429121);
        couponConditionView2 = (TextView)findViewById(2131429129);
        couponConditionView3 = (TextView)findViewById(2131429137);

        shopListView.setOnItemClickListener(new JshopShopItemClickListener(this));

        //send first category list request
        requestShopList(currentCategory,-1);

        if(categoryJsonArray != null){
            //restore view
            Log.d("JshopBrandListActivity", "!!!resume from background.");
            if(categoryAdapter == null) {

                categoryAdapter = new JshopCategoryAdapter(this, categoryJsonArray);
                categoryAdapter.setSelectedCategory(currentCategory);
                categoryListView.setListAdapter(categoryAdapter);

                // Scrolls the strip so that the category matching currentCategory is in view.
                int position = categoryAdapter.getSelectedPosition();

                categoryListView.setSelection(position);
            }

            // The restored index is applied only when it falls inside the strip's current item
            // count.
            if(categoryIndex >=0 && categoryIndex <categoryListView.getCount()){
                categoryAdapter.setSelectedPosition(categoryIndex);
                categoryAdapter.notifyDataSetChanged();
            }

        }

        // Restored shops are shown at once while the new request is still pending; an adapter is
        // created only if none exists yet.
        if(shopJsonArray != null) {
            Log.d("JshopBrandListActivity", "!!!resume from background.");
            if(brandCouponAdapter == null) {
                brandCouponAdapter = new JshopBrandCouponAdapter(this, shopJsonArray);
                shopListView.setAdapter(brandCouponAdapter);
            }

            // The saved index is in list coordinates, header included, so it is checked against
            // getCount, which also counts the header and footer.
            if(shopIndex >=0 && shopIndex < shopListView.getCount()){

                shopListView.setSelection(shopIndex);
            }
            // In the shown code the scroll listener is attached only on this restore path.
            setShopListScrollListener();
        }

        couponPanel = (RelativeLayout)findViewById(R.id.jshop_coupon_panel);
        closeCouponButton = (Button)findViewById(R.id.jshop_cancel_coupon);

        couponAnimContainer = (LinearLayout)findViewById(R.id.jshop_coupon_tab_panel);
        // Clicks on the panel backdrop reach onClick; its id matches no case there, so the only
        // effect is closing an open adapter menu.
        couponPanel.setOnClickListener(this);
        closeCouponButton.setOnClickListener(this);

    }

    final void setShopListScrollListener() {

        shopListView.setOnScrollListener(new JshopListScrollListener(this));
    }

    /**
     * An open menu in the shop adapter takes priority: any click just hides and forgets it, and
     * the button action runs only on a later click. brandCouponAdapter must already exist when a
     * click arrives.
     */
    @Override
    public void onClick(View v) {

        if (brandCouponAdapter.getOpenedMenu() != null){

            brandCouponAdapter.getOpenedMenu().setVisibility(View.GONE);
            brandCouponAdapter.setOpenedMenu((LinearLayout) null);

        } else {

            switch (v.getId()) {
                case R.id.jshop_follow_button:
                    //关注
                    ClickStatistics.sendClickData(this,"GoodShop_Login", "","",this,"", LoginActivity.class,"");
                    // A click statistic is sent first, then the login flow runs with
                    // JshopLoginCallback.
                    LoginUser.getInstance().executeLoginRunnable(this, new JshopLoginCallback(this));
                    break;

                case R.id.jshop_cancel_coupon:
                    //取消
                    ClickStatistics.sendClickData(this,"GoodShop_CloseCoupon", "","",this,"", JshopBrandListActivity.class,"");
                    // The panel slides out first, and JshopCloseCouponDelayTask runs 400 ms later,
                    // so the out animation has time to play before the panel is handled.
                    Animation animation =   AnimationUtils.loadAnimation(this, R.anim.jshop_coupon_panel_out);
                    couponAnimContainer.startAnimation(animation);
                    new Handler().postDelayed(new JshopCloseCouponDelayTask(this), 400);
                    break;
            }
        }
    }

    /**
     * Builds a "getGoodShopByCategories" request with the category id, optionally a followShop
     * object for one shop and the category array, and queues it on the async pool;
     * JshopCategoryResultListener handles the reply.
     */
    private void requestShopList(String category, int position) {
        HttpSetting httpSetting3 = new HttpSetting();
        httpSetting3.setFunctionId("getGoodShopByCategories");
        httpSetting3.putJsonParam("currentCategory", category);

        // Only a real position with loaded shops adds followShop. Its ware ids are joined with
        // commas: wareIds 11 and 12 give "11,12," and then "11,12" once the trailing comma is
        // dropped.
        if(position >= 0 && shopJsonArray != null) {
            try {
                String shopId = shopJsonArray.getJSONObject(position).getString("shopId");
                JSONArray wareList = shopJsonArray.getJSONObject(position).getJSONArray("wareList");
                StringBuffer stringBuffer = new StringBuffer();
                for(int i = 0; i< wareList.length(); i++) {
                    stringBuffer.append(wareList.getJSONObject(i).getString("wareId")+",");
                }

                // An empty wareList leaves the buffer empty, and the guard avoids deleting at
                // index -1.
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                JSONObject shopObject = new JSONObject();
                shopObject.put("shopId", shopId);
                shopObject.put("skuIds", stringBuffer);
                httpSetting3.putJsonParam("followShop", shopObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Category ids go out only while the array is set; a full reload clears it first.
        if(categories !=null) {
            httpSetting3.putJsonParam("categories",categories);
        }


        httpSetting3.setNotifyUser(true);
        httpSetting3.setListener(new JshopCategoryResultListener(this));
        getHttpGroupaAsynPool().add(httpSetting3);
    }

    @Override
    public String getPageParam() {
        return "";
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if(source != null) {
            savedInstanceState.putSerializable("mSource", source);
        }
        if(shopJsonArray != null) {
            savedInstanceState.putString("mJsons", shopJsonArray.toString());
            savedInstanceState.putInt("TabIndex",
                    categoryListView.getFirstVisiblePosition());
            savedInstanceState.putInt("ListIndex",
                    shopListView.getFirstVisiblePosition());
        }

        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 911) {
            if (!LoginUserBase.hasLogin() || loggedIn) {
                if (resultCode == 9111) {
                    if (couponJsonArray.length() >= couponCount) {
                        shopJsonArray = brandCouponAdapter.updateCoupon(selectedShopIndex, couponCount, false);
                    }
                }
            }
        }
    }

    /**
     * Clears the category filter and the category list, raises both reset flags and requests again
     * without a followShop object.
     */
    public final void reloadAllCategories() {
        currentCategory = "";
        categories = null;
        resetCategory = true;
        resetShopList = true;
        requestShopList(currentCategory, -1);
    }

    /**
     * All three slots are hidden first, so a shop with fewer coupons never shows slots left over
     * from a previous shop; up to three coupons are then filled, in array order.
     */
    public final void showCouponPanel(int position) {

        couponItem1.setVisibility(View.GONE);
        couponItem2.setVisibility(View.GONE);
        couponItem3.setVisibility(View.GONE);
        selectedShopIndex = position;
        try {
            JSONObject shopJsonObject = shopJsonArray.getJSONObject(position);
            currentShopName = shopJsonObject.optString("shopName");
            currentShopId = shopJsonObject.optString("shopId");
            // A shop without a "coupons" array throws here and the panel stays closed, but
            // selectedShopIndex, the shop name and id are already updated and the slots hidden.
            couponJsonArray = shopJsonObject.getJSONArray("coupons");
            if(couponJsonArray.length()>0){
                JSONObject coupon1 = couponJsonArray.getJSONObject(0);
                couponDiscountView1.setText("￥"+coupon1.optString("discount"));
                couponShopNameView1.setText(currentShopName);
                String beginTime1 = coupon1.optString("beginTime");
                // Each time must contain a space; only the part before it is kept and its dashes
                // become dots, so a value shaped like yyyy-MM-dd HH:mm:ss shows as yyyy.MM.dd,
                // with begin and end joined by "-".
                beginTime1 = beginTime1.substring(0,beginTime1.indexOf(' '));
                String endTime1 = coupon1.optString("endTime");
                endTime1 = endTime1.substring(0,endTime1.indexOf(' '));
                couponDateView1.setText(beginTime1.replace('-','.')+"-"+endTime1.replace('-','.'));
                couponQuotaView1.setText("单笔购物满￥"+coupon1.optString("quota")+"可用");

                // optBoolean yields false when the key is missing, so such a coupon gets the grey,
                // disabled slot with the "unable" text.
                Boolean applicability1 = coupon1.optBoolean("applicability");
                if(!applicability1){
                    couponItem1.setBackgroundResource(R.drawable.jshop_coupon_panel_bg_gray);
                    couponConditionView1.setText(getResources().getString(R.string.jshop_coupon_receive_unable));
                    couponItem1.setEnabled(applicability1);
                } else {
                    couponItem1.setBackgroundResource(R.drawable.jshop_coupon_panel_bg_red);
                    couponConditionView1.setText(getResources().getString(R.string.jshop_coupon_receive_able));
                    couponItem1.setEnabled(applicability1);
                }
                couponItem1.setVisibility(View.VISIBLE);
            }
            if(couponJsonArray.length()>=2){
                JSONObject coupon = couponJsonArray.getJSONObject(1);
                couponDiscountView2.setText("￥"+coupon.optString("discount"));
                couponShopNameView2.setText(currentShopName);
                String beginTime = coupon.optString("beginTime");
                beginTime = beginTime.substring(0,beginTime.indexOf(' '));
                String endTime = coupon.optString("endTime");
                endTime = endTime.substring(0,endTime.indexOf(' '));
                couponDateView2.setText(beginTime.replace('-','.')+"-"+endTime.replace('-','.'));
                // The second coupon's quota line goes to couponTitleView1, as wired in onCreate.
                couponTitleView1.setText("单笔购物满￥"+coupon.optString("quota")+"可用");

                Boolean applicability = coupon.optBoolean("applicability");
                if(!applicability){
                    couponItem2.setBackgroundResource(R.drawable.jshop_coupon_panel_bg_gray);
                    couponConditionView2.setText(getResources().getString(R.string.jshop_coupon_receive_unable));
                    couponItem2.setEnabled(applicability);
                } else {
                    couponItem2.setBackgroundResource(R.drawable.jshop_coupon_panel_bg_red);
                    couponConditionView2.setText(getResources().getString(R.string.jshop_coupon_receive_able));
                    couponItem2.setEnabled(applicability);
                }
                couponItem2.setVisibility(View.VISIBLE);
            }
            if(couponJsonArray.length()>=3){
                JSONObject coupon = couponJsonArray.getJSONObject(2);
                couponDiscountView3.setText("￥"+coupon.optString("discount"));
                couponShopNameView3.setText(currentShopName);
                String beginTime = coupon.optString("beginTime");
                beginTime = beginTime.substring(0,beginTime.indexOf(' '));
                String endTime = coupon.optString("endTime");
                endTime = endTime.substring(0,endTime.indexOf(' '));
                couponDateView3.setText(beginTime.replace('-','.')+"-"+endTime.replace('-','.'));
                // The third coupon's quota line goes to couponTitleView2.
                couponTitleView2.setText("单笔购物满￥"+coupon.optString("quota")+"可用");

                Boolean applicability = coupon.optBoolean("applicability");
                if(!applicability){
                    couponItem3.setBackgroundResource(R.drawable.jshop_coupon_panel_bg_gray);
                    couponConditionView3.setText(getResources().getString(R.string.jshop_coupon_receive_unable));
                    couponItem3.setEnabled(applicability);
                } else {
                    couponItem3.setBackgroundResource(R.drawable.jshop_coupon_panel_bg_red);
                    couponConditionView3.setText(getResources().getString(R.string.jshop_coupon_receive_able));
                    couponItem3.setEnabled(applicability);
                }
                couponItem3.setVisibility(View.VISIBLE);
            }

            // The backdrop and container are made visible before the in animation starts on the
            // container.
            couponPanel.setVisibility(View.VISIBLE);
            couponAnimContainer.setVisibility(View.VISIBLE);
            Animation animation =   AnimationUtils.loadAnimation(this, R.anim.jshop_coupon_panel_in);
            couponAnimContainer.startAnimation(animation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only resetShopList is raised, unlike reloadAllCategories, which also raises resetCategory
     * and clears the categories.
     */
    public final void selectCategory(String cid) {
        currentCategory = cid;
        resetShopList = true;
        requestShopList(cid, -1);
    }


    /**
     * Looks up the shop id, then lets followShopAfterLogin reload with this shop attached if the
     * screen was not yet marked logged in. A "followShop" request is then sent with follow=true
     * and area as the "pin" map parameter; JshopFollowResultListener receives the position.
     */
    public final void followShop(Integer position, String area, boolean followed) {
        String shopId = "";
        Log.e("TAG", "follow index = " + position);

        try {
            shopId = shopJsonArray.getJSONObject(position).optString("shopId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        followShopAfterLogin(position);
        if (!TextUtils.isEmpty(shopId)){

            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("followShop");
            httpSetting.putJsonParam("shopId", shopId);
            httpSetting.putJsonParam("follow", true);
            httpSetting.putMapParams("pin", area);
            httpSetting.setNotifyUser(true);
            Integer first = shopListView.getFirstVisiblePosition();

            shopListView.getChildAt(position+1-first);
            httpSetting.setListener(new JshopFollowResultListener(this, position));
            getHttpGroupaAsynPool().add(httpSetting);

        }

    }

    /**
     * Sends a "shieldShop" request for the shop at an adapter position and remembers the index and
     * the row's shield text view for the reply handled by JshopShieldResultListener.
     */
    public final void shieldShop(Integer position) {

        String shopId = "";
        try {
            shopId = shopJsonArray.getJSONObject(position).optString("shopId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passing -1 makes a first-time login reload the full lists without a followShop object.
        followShopAfterLogin(-1);
        if (!TextUtils.isEmpty(shopId)){

            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("shieldShop");
            httpSetting.putJsonParam("shopId", shopId);
            httpSetting.setNotifyUser(true);
            Integer first = shopListView.getFirstVisiblePosition();
            shieldedIndex = position;

            // The child index subtracts the first visible list position and adds one for the
            // header: position 5 with first visible 3 gives child 3. The row must be on screen for
            // this lookup to find a view.
            shopDetailView = shopListView.getChildAt(position+1-first);
            shieldButtonView = (TextView)shopDetailView.findViewById(R.id.jshop_brandlist_detail_shied);
            httpSetting.setListener(new JshopShieldResultListener(this));
            getHttpGroupaAsynPool().add(httpSetting);

        }

    }
    /**
     * The shield text view of the row named by shieldedIndex, set by shieldShop.
     */
    TextView shieldButtonView;


    /**
     * Runs its body only while loggedIn is false. It swaps the header to the logged-in section and
     * reloads everything; a shop index of 0 or more sends the same reset as reloadAllCategories
     * but attaches that shop's followShop data. Setting loggedIn last makes later calls do
     * nothing.
     */
    private void followShopAfterLogin(int shopIndex) {
        if(!loggedIn) {
            emptyLoginContainer.setVisibility(View.GONE);
            loggedInContainer.setVisibility(View.VISIBLE);
            if(shopIndex >= 0) {
                currentCategory = "";
                categories = null;
                resetCategory = true;
                resetShopList = true;
                requestShopList(currentCategory, shopIndex);
            }
            else {
                reloadAllCategories();
            }
            loggedIn = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (couponPanel.getVisibility() == View.VISIBLE){
                couponPanel.setVisibility(View.GONE);
                couponAnimContainer.setVisibility(View.GONE);
            } else {
                finish();
            }

        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(LoginUserBase.hasLogin() && !loggedIn) {
            followShopAfterLogin(-1);
        }
    }
}
