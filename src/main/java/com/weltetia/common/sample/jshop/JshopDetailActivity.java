/*
 * Shows a shop's detail page: tiles with product, new-item, promotion and activity counts, follow
 * state, rating and links to license, phone, QR code and sharing. onCreate takes the shop id,
 * counts and a JSON config of tile switches from the intent, then initView binds the views and
 * attaches a click listener to each action. Each onResume posts message 9091 to the handler after
 * 100 ms, and onPause removes it, so a pending message is not delivered while paused.
 * requestShopDetail sends the "shopDetail" request, whose reply goes to
 * ShopDetailResponseListener. Most fields are package-visible, and each listener and runnable
 * class here is built with this activity as its argument.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JShopUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopDetailActivity extends MyActivity {

    /**
     * Debug logging in this class follows Log.E.
     */
    private static final boolean DBG = Log.E;

    View scrollView;
    TextView onlineCsView;
    TextView itemScoreView;
    public JDMultiTextView newProductCount, promotionCount, activityCount, allProductCount;
    private SimpleDraweeView newProductIcon, promotionIcon, activityIcon, allProductIcon;
    TextView brandTitleView;
    ImageView imageView;
    private SimpleDraweeView favButton;

    View licenseLayout;
    private TextView licenseView;
    TextView licensePeopleView;
    ImageView licenseImage;
    boolean globalPurchasing = false;
    String globalPurchasingIcon;

    String shopName = "";
    String brandTitle;
    View qrcodeLayout;
    View phoneLayout;
    View mErrorView;
    private JshopTitle titleView;
    String vendorId = "";
    private FavHelper favoUtils;
    public SourceEntity sourceEntity;
    /**
     * Only the first shopDetail request notifies the user and uses effect 1; requestShopDetail
     * clears this flag when it sends that request.
     */
    private boolean firstLoad = true;


    RelativeLayout parentView;

    JSONObject shopCompany;
    JSONArray shopJsonArray;
    JSONObject extraJson;
    ErrorViewController jshopUtils = null;

    String shopStatusText;
    //promotion number
    String promotionNum;
    String promotionCountStr;
    String totalNum;
    String newNum;

    String shopActivityTotalNum;
    String hotNum;

    private String company = "";

    /**
     * A value of 1 makes the promotion tile use the hot-ware switch and icon instead of the
     * promotion ones.
     */
    int promotionStyle = 0;
    String promSwitch = "1";

    int resultCode = -1;

    String mShopId = "";
    String shopTitleText = "";
    String shopSubTitle = "";

    String shopRemark;
    private JSONObject configJson = null;
    private String allWareIconUrl, newWareIconUrl, promotionIconUrl, activityIconUrl, hotWareIconUrl;
    /**
     * Display switches from the config extra: 1 shows the configured icon on a tile, and any other
     * value shows the number. A missing key gives 0.
     */
    private int allWareTest, newWareTest, promotionTest, activityTest, hotWareTest;

    int shopLevel;

    private Handler handler = new DetailMessageHandler(this);

    /**
     * Looks the count views up again on each call and writes only non-empty strings, so a tile
     * otherwise keeps its previous text. It uses the icon views that initView binds, so it must
     * run after onCreate.
     */
    public void refreshCounts() {
        allProductCount = (JDMultiTextView) findViewById(R.id.jshop_btn_all_product_num);
        newProductCount = (JDMultiTextView) findViewById(R.id.jshop_btn_new_product_num);
        promotionCount = (JDMultiTextView) findViewById(R.id.jshop_btn_promo_product_num);
        activityCount = (JDMultiTextView) findViewById(R.id.jshop_btn_act_num);

        if (!TextUtils.isEmpty(totalNum)) {
            allProductCount.setText(totalNum);
        }
        if (!TextUtils.isEmpty(newNum)) {
            newProductCount.setText(newNum);
        }

        if (!TextUtils.isEmpty(promotionCountStr)) {
            promotionCount.setText(promotionCountStr);
        }

        if (!TextUtils.isEmpty(shopActivityTotalNum)) {
            activityCount.setText(shopActivityTotalNum);
        }

        //对应服务端开关值1时显示配置的图片icon,开关值0显示数值
        if (allWareTest == 1) {
            JDImageUtils.displayImage(allWareIconUrl, allProductIcon);
            allProductIcon.setVisibility(View.VISIBLE);
            allProductCount.setVisibility(View.GONE);
        } else {
            allProductIcon.setVisibility(View.GONE);
            allProductCount.setVisibility(View.VISIBLE);
        }

        // For the promotion tile, promotionStyle decides which switch and icon URL apply.
        if (1 == promotionStyle) {
            if (hotWareTest == 1) {
                JDImageUtils.displayImage(hotWareIconUrl, promotionIcon);
                promotionIcon.setVisibility(View.VISIBLE);
                promotionCount.setVisibility(View.GONE);
            } else {
                promotionIcon.setVisibility(View.GONE);
                promotionCount.setVisibility(View.VISIBLE);
            }
        } else {
            if (promotionTest == 1) {
                JDImageUtils.displayImage(promotionIconUrl, promotionIcon);
                promotionIcon.setVisibility(View.VISIBLE);
                promotionCount.setVisibility(View.GONE);
            } else {
                promotionIcon.setVisibility(View.GONE);
                promotionCount.setVisibility(View.VISIBLE);
            }
        }

        if (newWareTest == 1) {
            JDImageUtils.displayImage(newWareIconUrl, newProductIcon);
            newProductIcon.setVisibility(View.VISIBLE);
            newProductCount.setVisibility(View.GONE);
        } else {
            newProductCount.setVisibility(View.VISIBLE);
            newProductIcon.setVisibility(View.GONE);
        }

        if (activityTest == 1) {
            JDImageUtils.displayImage(activityIconUrl, activityIcon);
            activityIcon.setVisibility(View.VISIBLE);
            activityCount.setVisibility(View.GONE);
        } else {
            activityIcon.setVisibility(View.GONE);
            activityCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            mShopId = getIntent().getStringExtra("shopId");
            SourceEntity entity = (SourceEntity) getIntent().getSerializableExtra("source");

            if (entity != null) {
                sourceEntity = entity;
                if (Log.D) {
                    System.out.println(sourceEntity);
                }
            } else {
                if(Log.D){
                    System.err.println("JshopDetailActivity SourceEntity = null");
                }
            }
            promSwitch = intent.getStringExtra("promSwitch");

            // Missing numeric extras default to 0 and become "0", so after this block these
            // strings are never empty.
            followCount = intent.getLongExtra("followCount", 0);
            hotNum = String.valueOf(intent.getLongExtra("hotNum", 0));
            promotionNum = String.valueOf(intent.getLongExtra("promotionNum", 0));
            totalNum = String.valueOf(intent.getLongExtra("totalNum", 0));
            newNum = String.valueOf(intent.getLongExtra("newNum", 0));
            shopActivityTotalNum = String.valueOf(intent.getLongExtra("shopActivityTotalNum", 0));
            company = intent.getStringExtra("company");
            globalPurchasing = intent.getBooleanExtra("globalPurchasing", false);
            String config = intent.getStringExtra("config");
            Log.d("JshopDetailActivity", "config = " + config);
            try {
                // optString yields an empty string and optInt yields 0 for absent keys, so a
                // config without a key leaves that tile showing its number. A malformed config is
                // caught below and leaves every switch at 0.
                if(!TextUtils.isEmpty(config)){
                    configJson = new JSONObject(config);
                    allWareIconUrl = configJson.optString("allWareIcon");
                    newWareIconUrl = configJson.optString("newWareIcon");
                    promotionIconUrl = configJson.optString("promotionIcon");
                    activityIconUrl = configJson.optString("activityIcon");
                    hotWareIconUrl = configJson.optString("hotWareIcon");

                    allWareTest = configJson.optInt("allWareTest");
                    newWareTest = configJson.optInt("newWareTest");
                    promotionTest = configJson.optInt("promotionTest");
                    hotWareTest = configJson.optInt("hotWareTest");
                    activityTest = configJson.optInt("activityTest");

                    globalPurchasingIcon = configJson.optString("globalPurchasingIcon");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setShopId(mShopId);
        setPageId("Shop_ShopDetail");




        setContentView(R.layout.jshop_shop_detail);
        initView();

    }

    long followCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        if (DBG) {
            Log.e("JshopDetailActivity", "resume");
        }
        // Delay is 100 ms; onPause removes the message if the activity pauses before it fires.
        postRefreshShop(100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (DBG) {
            Log.e("JshopDetailActivity", "onPause");
        }
        handler.removeMessages(9091);
        // Only when finishing: the shop and vendor ids go into the shared JShopUtils fields when
        // the shop was followed and the follow state has not changed here; otherwise both fields
        // are cleared to null.
        if (isFinishing()) {
            if (followed && !favoChanged) {
                JShopUtils.getJShopUtilsInstance().mUnFollowShopId = mShopId;
                JShopUtils.getJShopUtilsInstance().mUnFollowVenderId = vendorId;
            } else {
                JShopUtils.getJShopUtilsInstance().mUnFollowShopId = null;
                JShopUtils.getJShopUtilsInstance().mUnFollowVenderId = null;
            }
        }
    }

    // Posts the delayed refresh message (9091) to the handler
    final synchronized void postRefreshShop(long time) {
        // Message.obtain reuses a pooled message; time is the delay in milliseconds.
        Log.e("JshopDetailActivity", "postRefreshShop");
        Message msg = Message.obtain();
        msg.what = 9091;
        handler.sendMessageDelayed(msg, time);
    }
    /**
     * Reset to 0 by every requestShopDetail call.
     */
    int requestRetryCount = 0;
    private View.OnClickListener allProductClickListener = new AllProductsClickListener(this);
    View.OnClickListener detailClickListener = new RefreshClickListener(this);

    private void initView() {

        parentView = (RelativeLayout)findViewById(R.id.parentView);

        scrollView = findViewById(R.id.jshop_main_scrollview);
        scrollView.setVisibility(View.GONE);

        onlineCsView = (TextView) findViewById(R.id.jshop_detail_online_cs);
        imageView = (ImageView) findViewById(R.id.detail_dongdong);
        itemScoreView = (TextView) findViewById(R.id.jshop_detail_item_score);

        allProductIcon = (SimpleDraweeView) findViewById(R.id.allProductIcon);
        newProductIcon = (SimpleDraweeView) findViewById(R.id.newIcon);
        promotionIcon = (SimpleDraweeView) findViewById(R.id.proIcon);
        activityIcon = (SimpleDraweeView) findViewById(R.id.dynaIcon);

        brandTitleView = (TextView) findViewById(R.id.jshop_brand_title_view);
        favButton = (SimpleDraweeView) findViewById(R.id.jshop_detail_fav_bt);
        favButton.setOnClickListener(new FollowClickListener2(this));

        findViewById(R.id.jshop_detail_all_brand_bt).setOnClickListener(new BrandClickListener(this));
        findViewById(R.id.jshop_detail_onlinecs_lay).setOnClickListener(new DongdongClickListener(this));

        titleView = (JshopTitle) findViewById(R.id.detail_title);
        titleView.setOnTitleClickListener(new ShopDetailTitleListener(this));

        findViewById(R.id.jshop_shop_share_bt).setOnClickListener(new ShopShareClickListener(this));
        findViewById(R.id.jshop_btn_act_product).setOnClickListener(new DynamicClickListener(this));
        findViewById(R.id.jshop_btn_all_product).setOnClickListener(allProductClickListener);
        findViewById(R.id.jshop_btn_new_product).setOnClickListener(new ShopNewProductClickListener(this));
        findViewById(R.id.jshop_btn_promo_product).setOnClickListener(new ProductSaleClickListener(this));

        phoneLayout = findViewById(R.id.jshop_detail_phone_lay);
        phoneLayout.setOnClickListener(new PhoneClickListener(this));
        qrcodeLayout = findViewById(R.id.jshop_detail_qrcode_lay);
        qrcodeLayout.setOnClickListener(new QrcodeClickListener(this));

        licenseLayout = findViewById(R.id.jshop_detail_licence_lay);
        licenseView = (TextView) findViewById(R.id.jshop_detail_licence_view);
        licensePeopleView = (TextView) findViewById(R.id.jshop_detail_licence_view_people);
        licenseImage = (ImageView) findViewById(R.id.jshop_detail_licence_view_img);
        licenseLayout.setOnClickListener(new LicenseClickListener(this));
    }

    /**
     * Does nothing without a shop id. The FavHelper is created once and then reused; the second
     * argument is true until favoChanged is set.
     */
    final void refreshFavoStatus() {
        if (!TextUtils.isEmpty(mShopId)) {
            if (favoUtils == null) {
                favoUtils = new FavHelper(this, true);
            }
            favoUtils.follow(favButton,favoChanged?false:true, mShopId, new FavoStatusListener(this));
        }
    }

    boolean favoChanged = false;
    boolean followed = false;
    // Login user name, stored when the follow button is tapped.
    String wareKeyword;

    /**
     * Counts of 10000 or more are shown in tens of thousands with one decimal. For example, 12345
     * gives round(12.345) = 12, then 12 / 10 = 1.2, formatted "1.2" into the wan string. Smaller
     * counts use the plain number, so 9999 gives "9999".
     */
    final String formatFavCount(long favCount) {
        String followText;

        if (favCount >= 10000) {
            String numCount = new DecimalFormat("0.0").format((Math.round(favCount / 1000.00f)) / ((double) 10));
            followText = String.format(getResources().getString(R.string.jshop_detail_favcount_wan), numCount);
        } else {
            String numCount = String.valueOf(favCount);
            followText = String.format(getResources().getString(R.string.jshop_detail_favcount), numCount);
        }
        return followText;
    }

    /**
     * Maps -1 to 低 and 1 to 高; 0 and every other value give 等.
     */
    final String levelText(int level) {
        if (level == 0) {
            return "等";
        } else if (-1 == level) {
            return "低";
        } else if (1 == level) {
            return "高";
        } else {
            return "等";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("JshopDetailActivity", "result code=" + resultCode + " request=" + requestCode);
        switch (requestCode) {
            // Request and result code 1944 open the license page with shopCompany as "shopcompany".
            // JshopLicenseActivity finishes at once when that extra is absent, which happens here
            // if shopCompany is null.
            case 1944: {
                if (resultCode == 1944) {
                    Intent intent = new Intent(this, JshopLicenseActivity.class);
                    if (shopCompany != null) {
                        intent.putExtra("shopcompany", shopCompany.toString());
                    }
                    startActivityInFrameWithNoNavigation(intent);
                }
                break;
            }
        }
    }

    /**
     * Two digits after the point, with two leading spaces; for example, 4.5 gives "  4.50".
     */
    final String formatScore(double score) {
        String formatScore = "  " + new DecimalFormat("0.00").format(score);
        Log.e("JshopDetailActivity", "score is" + formatScore);
        return formatScore;
    }

    /**
     * Same two-digit format without the padding; for example, 4.567 gives "4.57".
     */
    final String formatScoreValue(double score) {
        return new DecimalFormat("0.00").format(score);
    }
    String scoreText = "";
    String scoreCode = "0";
    // From the shop detail reply: phone, QR code, share link, IM switch and checkChat code.
    String phoneNumber;
    String qrCode;
    String keyword;
    String sortType;
    int sortFlag;
    int selectedIndex = -1;

    /**
     * Also makes the follow layout visible, so the first call reveals it.
     */
    final void setFavButtonState(boolean favoFlag) {
        findViewById(R.id.jshop_detail_fav_layout).setVisibility(View.VISIBLE);
        if (favoFlag) {
            favButton.setImageResource(R.drawable.jshop_detail_butn_focus_ok);
        } else {
            favButton.setImageResource(R.drawable.jshop_detail_butn_focus_no);
        }
    }

    int scoreLevel = 0;

    /**
     * 请求店铺详情数据
     */
    final void requestShopDetail() {
        // The counter resets even when no request is sent for an empty shop id.
        requestRetryCount = 0;
        if (!TextUtils.isEmpty(mShopId)) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getJshopHost());

            httpSetting.setFunctionId("shopDetail");
            if (!TextUtils.isEmpty(mShopId)) {
                httpSetting.putJsonParam("shopId", mShopId);
            }

            if (DBG) {
                Log.e("JshopDetailActivity", "postVendorDetailReq " + firstLoad);
            }
            // The first request shows feedback to the user; later refreshes run silently with
            // effect 0.
            if (firstLoad) {
                firstLoad = false;
                httpSetting.setNotifyUser(true);
                httpSetting.setEffect(1);
            } else {
                httpSetting.setEffect(0);
                httpSetting.setNotifyUser(false);
            }
            httpSetting.setUseFastJsonParser(true);
            httpSetting.setListener(new ShopDetailResponseListener(this));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Hides the view for empty text. Otherwise the text gets two leading spaces and is placed into
     * the textStyle format string. Characters 0 to textSize take the main color, and characters
     * from textSize + 2 to the end take the sub color, leaving the two between uncolored. For
     * example, with textSize 3 and a 12-character result, 0–3 are main and 5–12 are sub. textSize
     * + 2 must not exceed the formatted length, or setSpan throws.
     */
    final void setStyledText(TextView textView, String textValue, int textStyle, int textSize) {
        if (TextUtils.isEmpty(textValue)) {
            textView.setVisibility(View.GONE);
        } else {
            textValue = "  " + textValue;
            String tmp = String.format(getResources().getString(textStyle), textValue);
            Log.e("JshopDetailActivity", "content : " + tmp);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tmp);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.jshop_detail_text_color));
            stringBuilder.setSpan(colorSpan, 0, textSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.jshop_detail_subtext_color));
            stringBuilder.setSpan(colorSpan2, "  ".length() + textSize, tmp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(stringBuilder);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both helpers hand a runnable built on this activity to post; the view changes themselves are
     * in ContentShower and HideContentRunnable.
     */
    public void postShowContent() {
        post(new ContentShower(this));
    }

    public void postHideContent() {
        post(new HideContentRunnable(this));
    }
}
