/*
 * Renders the shop section of a product detail page from the bound product's shop and basic info,
 * and sends taps to the shop page or to a customer-service chat. bindData2View is the entry point:
 * it hides the whole view when there is no shop info. Otherwise it caches the basic and shop info
 * in fields, fills in the logo, type label, score, tagline, counts and three sub-scores, then sets
 * up the service button. onClick, startShopActivity, startImActivity and refreshView later read
 * the cached info and sub-score fields, so they expect a bind to have run first. Chat openings
 * first pass through a login gate and only then run their runnables.
 */
package com.weltetia.app.mall.product.detail.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.im.ImChatManager;
import com.weltetia.app.mall.im.ImChatParams;
import com.weltetia.app.mall.product.detail.DetailRefreshable;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.utils.ActivityJumper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.ProductDetailEntity.BasicInfo;
import com.weltetia.common.entity.ProductDetailEntity.ShopInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PDShopImView extends PDBaseLinearView implements View.OnClickListener, DetailRefreshable {

    /**
     * initView wires this layout and the two button layouts below to onClick, which tells them
     * apart by view id.
     */
    private LinearLayout mShopInfoLayout;
    TextView mShopName, mShopType;
    private ImageView mShopLogo;
    private TextView mShopScore, mShopAd;

    private FrameLayout mShopServerBtnLayout, mShopIntoBtnLayout;
    private TextView mShopServerBtn;

    private LinearLayout mShopScoreLayout;
    private TextView mScoreDesc, mScoreService, mScoreLogistics;
    private TextView mAttaCount, mProductCount, mPromotionCount;
    /**
     * These three sub-scores are cached only to be joined into the click-tracking label in
     * onClick. They keep their values from the last bind that had complete scores, and stay 0 if
     * no such bind has happened.
     */
    private double mWareScore;
    private double mServiceScore;
    private double mEfficiencyScore=0;

    /**
     * Returned by getActionName; the two event names below are the only actions refreshView
     * responds to.
     */
    public static final String ACTION = "pd_PDShopImView";
    public static final String ACTION_EVENT_GOTOIM = "pd_PDShopImView_toIm";
    public static final String ACTION_EVENT_GOTO_SHOP = "pd_PDShopImView_toShop";

    ShopInfo mShopInfo;
    BasicInfo mBasicInfo;

    public PDShopImView(Context context) {
        super(context);
    }

    public PDShopImView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getActionName() {
        return ACTION;
    }

    @Override
    protected void initView() {
        // Each lookup is cast straight to its widget type, so the inflated layout must contain
        // every one of these ids with a matching widget class.
        mShopInfoLayout = (LinearLayout) findViewById(R.id.shop_info_layout);
        mShopInfoLayout.setOnClickListener(this);
        mShopScoreLayout = (LinearLayout) findViewById(R.id.shop_score_layout);

        // 店铺名称
        mShopName = (TextView) findViewById(R.id.shop_name);
        // 店铺类型：京东、京东自营、京东POP
        mShopType = (TextView) findViewById(R.id.shop_type);
        // 卖点
        mShopAd = (TextView) findViewById(R.id.shop_ad);
        // 综合评分
        mShopScore = (TextView) findViewById(R.id.shop_score);
        // 店铺图片
        mShopLogo = (ImageView) findViewById(R.id.shoplogo);

        mScoreDesc = (TextView) findViewById(R.id.shop_detail_desc);
        mScoreService = (TextView) findViewById(R.id.shop_detail_service);
        mScoreLogistics = (TextView) findViewById(R.id.shop_detail_logistics);

        // 关注量
        mAttaCount = (TextView) findViewById(R.id.shop_atta_count);
        // 商品数量
        mProductCount = (TextView) findViewById(R.id.shop_procount_count);
        // 活动数量
        mPromotionCount = (TextView) findViewById(R.id.shop_promotion_count);

        mShopServerBtn = (TextView) findViewById(R.id.shop_server_btn);
        mShopServerBtnLayout = (FrameLayout) findViewById(R.id.shop_server_btn_layout);
        mShopIntoBtnLayout = (FrameLayout) findViewById(R.id.shop_into_btn_layout);

        mShopServerBtnLayout.setOnClickListener(this);
        mShopIntoBtnLayout.setOnClickListener(this);

    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        // After this, a bind or refresh would dereference nulled views, so neither may run once
        // the view is destroyed.
        mShopInfoLayout = null;
        mShopName = null;
        mShopType = null;
        mShopAd = null;
        mShopScore = null;
        mShopServerBtn = null;
        mShopServerBtnLayout = null;

        mScoreDesc = null;
        mScoreService = null;
        mScoreLogistics = null;

        mAttaCount = null;
        mProductCount = null;
        mPromotionCount = null;
    }

    public void bindData2View() {

        // Without shop info the whole section is hidden and every field keeps its previous value.
        if (mProduct.mShopInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // mBasicInfo must be assigned before building, because getShopType, getShopScore and
        // showServieceBtn branch on its flags.
        mBasicInfo = mProduct.mBasicInfo;
        mShopInfo = mProduct.mShopInfo;
        ShopInfo data = mShopInfo;

        buildDetailData2View(data);
        showServieceBtn(data);
    }

    private void buildDetailData2View(ShopInfo shopInfo) {

        // When the product has no shop, only the info block and the enter button are hidden.
        // showServieceBtn can still keep the section visible if a chat entry exists.
        if (shopInfo.hasShop) {
            mShopInfoLayout.setVisibility(VISIBLE);
            mShopIntoBtnLayout.setVisibility(VISIBLE);
            // Call order matters: getShopType sets the type label's visibility, and getShopName
            // reads it afterwards.
            getShopLogo(shopInfo.logo);
            getShopType(shopInfo.diamond);
            getShopScore(shopInfo);
            getShopAd(shopInfo.brief);
            // This writes into the follow count field; getShopCountInfo runs later and replaces
            // that text when the count is not negative.
            getShopAttention(shopInfo.followCount);
            getShopName(shopInfo.name);
            getShopScoreInfo(shopInfo);
            getShopCountInfo(shopInfo);
        } else {
            mShopInfoLayout.setVisibility(GONE);
            mShopIntoBtnLayout.setVisibility(GONE);
        }
    }

    private void getShopLogo(String shopLogo) {
        if (!TextUtils.isEmpty(shopLogo)) {
            // The default logo is shown while the image loads and if loading fails. Because
            // resetViewBeforeLoading is false, the previous image stays in the view until the new
            // one arrives.
            JDDisplayImageOptions mOpt = JDDisplayImageOptions.createSimple();//控制图片的显示状态
            mOpt.resetViewBeforeLoading(false);
            mOpt.showImageOnLoading(R.drawable.productdetail_logo_default);
            mOpt.showImageOnFail(R.drawable.productdetail_logo_default);
            JDImageUtils.displayImage(shopLogo, mShopLogo, mOpt, false);
        } else {
            mShopLogo.setImageResource(R.drawable.productdetail_logo_default);
        }
    }

    private void getShopName(String shopName) {
        // A missing name hides the whole info block, even though the other fields have already
        // been filled.
        if (TextUtils.isEmpty(shopName)) {
            mShopInfoLayout.setVisibility(GONE);
        } else {
            mShopName.setText(shopName);
            // When the type label is visible, the name adjustment is posted 100 ms later instead
            // of applied now. When it is hidden, the name's padding is cleared so a padding set on
            // an earlier bind does not remain.
            if(mShopType.getVisibility()==VISIBLE)
                postDelayed(new ShopNameRunnable(this),100); // 产生背景时，需修改title的padding
            else mShopName.setPadding(0,0,0,0);
        }
    }

    /**
     * 设置店铺类型标签
     *
     * @param isDiamond
     *            POP店铺是否显示标签
     */
    private void getShopType(boolean isDiamond) {
        int stringId = 0;
        int styleId = 0;
        int bgId = 0;
        int visible = View.GONE;
        // isOp is checked first, so it wins even when isPop is also true. A pop shop that is not
        // diamond hides the label, because visible stays GONE.
        if (mBasicInfo.isOp) {
            stringId = R.string.product_records_shoptype_yiqi;
            styleId =  R.style.productDetail_item_productcate_value_textStyle;
            bgId = R.drawable.productdetail_shop_back_jdop;
            visible = VISIBLE;
        } else if (mBasicInfo.isPop) {
            if (isDiamond) {
                stringId = R.string.product_records_shoptype_pop;
                styleId = R.style.productDetail_item_productcate_value_textStyle2;
                bgId = R.drawable.productdetail_shop_back_jdpop;
                visible = View.VISIBLE;
            }
        } else {
            stringId = R.string.product_records_shoptype_jd;
            styleId = R.style.productDetail_item_productcate_value_textStyle3;
            bgId = R.drawable.productdetail_shop_back_bluejd;
            visible = View.VISIBLE;
        }

        mShopType.setVisibility(visible);
        if (visible == VISIBLE) {
            mShopType.setIncludeFontPadding(false);
            mShopType.setText(stringId);

            mShopType.setTextAppearance(mContext, styleId);
            // Horizontal padding is 2dp and vertical padding is 0.5dp, both converted to pixels.
            mShopType.setPadding(DPIUtil.dip2px(2), DPIUtil.dip2px(.5f),DPIUtil.dip2px(2), DPIUtil.dip2px(.5f));
            mShopType.setBackgroundResource(bgId);
        }
    }

    /**
     * @param shopInfo
     *            店铺信息
     */
    private void getShopScore(final ShopInfo shopInfo) {
        // Only pop products show a composite score, and only a positive one; it is concatenated as
        // a string with a fixed suffix character. In every other case the text is cleared so an
        // earlier bind's score does not linger.
        if (mBasicInfo.isPop) {
            if (shopInfo != null && shopInfo.score > 0) {
                mShopScore.setText("" + shopInfo.score + "\u5206");
            } else {
                mShopScore.setText("");
            }
        } else {
            mShopScore.setText("");
        }
    }

    private void getShopScoreInfo(ShopInfo shopInfo) {
        // The sub-score block appears only when all six values pass hasShopScore.
        if (shopInfo != null && hasShopScore(shopInfo)) {
            mShopScoreLayout.setVisibility(View.VISIBLE);

            mWareScore=shopInfo.wareScore;
            mScoreDesc.setText(getScoreBuilder(R.string.product_report_shopping3_format,shopInfo.wareScore, shopInfo.avgWareScore));

            mServiceScore=shopInfo.serviceScore;
            mScoreService.setText(getScoreBuilder(R.string.product_report_shopping2,shopInfo.serviceScore,	shopInfo.avgServieceScore));

            mEfficiencyScore=shopInfo.efficiencyScore;
            mScoreLogistics.setText(getScoreBuilder(R.string.product_report_shopping1,shopInfo.efficiencyScore,	shopInfo.avgEfficiencyScore));
        } else {
            mShopScoreLayout.setVisibility(View.GONE);
        }
    }
    private boolean hasShopScore(ShopInfo shopInfo) {
        // Any single zero among the three scores and their three averages hides the whole block.
        return shopInfo.wareScore != 0 && shopInfo.avgWareScore != 0
                && shopInfo.serviceScore != 0
                && shopInfo.avgServieceScore != 0
                && shopInfo.efficiencyScore != 0
                && shopInfo.avgEfficiencyScore != 0;
    }

    private void getShopCountInfo(ShopInfo shopInfo) {
        // Negative counts leave that field's existing text unchanged, and zero is still shown as
        // "0". For the follow count, a non-negative value overwrites the plain text set earlier
        // with a styled version.
        if (shopInfo.followCount >= 0) {
            String follow = formatInt(shopInfo.followCount);
            mAttaCount.setText(getCountBuilder(mContext.getString(R.string.product_detail_shop_atta_count,follow),follow));
        }
        if (shopInfo.totalNum >= 0) {
            String total = formatInt(shopInfo.totalNum);
            mProductCount.setText(getCountBuilder(mContext.getString(R.string.product_detail_shop_procount_count,total), total));
        }
        if (shopInfo.shopActivityTotalNum >= 0) {
            String promation = formatInt(shopInfo.shopActivityTotalNum);
            mPromotionCount.setText(getCountBuilder(mContext.getString(R.string.product_detail_shop_promotion_count,promation), promation));
        }
    }
    /**
     * Both spans cover the first number.length() characters of content, counted from index 0
     * wherever the number sits in the string. The size span is 15 in dip units because of the true
     * flag.
     */
    private SpannableStringBuilder getCountBuilder(String content, String number) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan fcspan = new ForegroundColorSpan(0xff252525);
        int len = number.length();
        ssb.setSpan(fcspan, 0, len,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(15, true),0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * A null or empty tagline hides the view rather than showing blank text.
     */
    private void getShopAd(String README){
        if(!TextUtils.isEmpty(README)){
            mShopAd.setText(README);
            mShopAd.setVisibility(View.VISIBLE);
        }else{
            mShopAd.setVisibility(View.GONE);
        }
    }

    /**
     * 获取店铺关注量
     *
     * @param followCount
     */
    private void getShopAttention(int followCount) {

        // A non-zero count, including a negative one, is formatted and written as plain text. Zero
        // leaves the text as it was, but the view is made visible either way.
        if (followCount != 0) {
            String follow = formatInt(followCount);
            mAttaCount.setText(mContext.getString(R.string.product_detail_shop_atta_count, follow));
            mAttaCount.setVisibility(View.VISIBLE);
        } else {
            mAttaCount.setVisibility(View.VISIBLE);
        }
    }

    private SpannableStringBuilder getScoreBuilder(int resourId,double score,double average) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Shows the score with two decimals, for example 4.5 becomes "4.50"; a score of 0 or below
        // shows "10.00" instead.
        String avgWareScore = df.format(score>0?score:10);
        String text=mContext.getString(resourId, avgWareScore);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // One color marks a score at or above the average and the other a score below it, so equal
        // values take the first color.
        int color=score>=average?0xfff15353:0xff049b36;
        ForegroundColorSpan fcspan = new ForegroundColorSpan(color);
        int len = text.length();
        // The span covers the last N characters, where N is the length of the formatted score. It
        // colors exactly the score only when the format string puts the score at the very end.
        ssb.setSpan(fcspan, len-avgWareScore.length(), len,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
    /**
     * Colors number.length() characters ending one character before the end of text, which leaves
     * a single trailing character uncolored.
     */
    private SpannableStringBuilder getBuilder(String text, String number) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan fcspan = new ForegroundColorSpan(0xff252525);
        int len = text.length();
        ssb.setSpan(fcspan, len - 1 - number.length(), len - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private String formatInt(int num) {
        String numString = "" + num;
        // Counts of 10000 or more are divided by 10000 and shown with at most one decimal plus a
        // suffix character: 12345 gives 1.2345, which formats to "1.2", while 9999 is returned as
        // "9999".
        if (num >= 10000) {
            DecimalFormat format = new DecimalFormat("0.#");
            return format.format(num / 10000.0) + "\u4e07";
        }
        return numString;
    }

    private void showServieceBtn(ShopInfo shopInfo) {

        // Chat takes priority over the hasJimi entry. The online flag only changes the left icon,
        // not the label.
        if (shopInfo.hasChat) {
            // Only a pop product that is not isOp gets the pop-specific label; isOp products use
            // the general label.
            if (mBasicInfo.isPop && !mBasicInfo.isOp) {//判断为jdpop
                mShopServerBtn.setText(R.string.product_shop_server_pop);
            } else {
                mShopServerBtn.setText(R.string.product_shop_server);
            }
            mShopServerBtnLayout.setVisibility(View.VISIBLE);
            if (shopInfo.online) {
                mShopServerBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.productdetail_dd_online, 0, 0, 0);
            } else {
                mShopServerBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.productdetail_dd_offline, 0, 0, 0);
            }
        } else if(shopInfo.hasJimi){
            mShopServerBtn.setText(R.string.productdetail_has_jimi);
            mShopServerBtnLayout.setVisibility(View.VISIBLE);
            mShopServerBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.productdetail_jimi, 0, 0, 0);
        } else { // 无客服入口
            mShopServerBtnLayout.setVisibility(View.GONE);
            // With no service entry and no shop, nothing is left to show, so the whole section is
            // hidden.
            if (!shopInfo.hasShop) {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 商家信息
            case R.id.shop_info_layout: {
                // The label joins the shop id and the three cached sub-scores with underscores.
                // The final 0 marks a tap on the info block, and 1 marks a tap on the enter
                // button.
                ProductDetailTracker.onClick("Productdetail_Shopid",mProduct.getShopId()+"_"+mWareScore+"_"+mServiceScore+"_"+mEfficiencyScore+"_0",ProductDetailTracker.PAGE_NAME,mProduct.skuId,mProduct.getSkuTag(),mProduct.getShopId());
                startShopActivity(); //添加跳转
                break;
            }
            // 进入按钮
            case R.id.shop_into_btn_layout: {
                ProductDetailTracker.onClick("Productdetail_Shopid",mProduct.getShopId()+"_"+mWareScore+"_"+mServiceScore+"_"+mEfficiencyScore+"_1",ProductDetailTracker.PAGE_NAME,mProduct.skuId,mProduct.getSkuTag(),mProduct.getShopId());
                startShopActivity();
                break;
            }
            case R.id.shop_server_btn_layout:{
                openService(true);
                break;
            }
            default:
                break;
        }
    }

    final void openService(boolean isClick){
        // mContext must be a MyActivity or this cast throws. The runnable runs through
        // LoginUser.executeLoginRunnable, with the chat login string as the prompt.
        LoginUser.getInstance().executeLoginRunnable((MyActivity) mContext, new OpenServiceRunnable(this,isClick), mContext.getString(R.string.chat_login), false);
    }
    final void startImActivity() {

        // Returns quietly when the shared CommonUtil instance reports that a click is not allowed
        // right now, so no chat opens.
        if (!CommonUtil.getInstance().isCanClick()) {
            return;
        }
        // The chat parameters come from the bound sku, product name, price and chat URL, so a
        // prior bind with basic info is required.
        ImChatParams params = ImChatParams.create(mProduct.skuId, mBasicInfo.name, mProduct.getJdPrice(), mBasicInfo.chatUrl);
        ImChatManager.getInstance().openChat(mContext, params);
    }

    private void startShopActivity() {
        // Uses the same CommonUtil click check as startImActivity.
        if(!CommonUtil.getInstance().isCanClick()){
            return;
        }
        try {
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject();
            // The shop page receives vender id, shop name and shop id as one JSON string under the
            // "brand.json" key. mContext must be an Activity for the cast below.
            jsonObject.put("venderId", mBasicInfo.venderId);
            jsonObject.put("shopname", mShopInfo.name);
            jsonObject.put("shopId", mShopInfo.shopId);
            bundle.putString("brand.json", jsonObject.toString());
            ActivityJumper.startShop((Activity) mContext, bundle, new SourceEntity("shop_from_product_detail", mBasicInfo.wareId));
        } catch (JSONException e) {
            // If the JSON build fails, the error is only printed and no navigation happens.
            e.printStackTrace();
        }
    }

    @Override
    public void refreshView(String action, Bundle data) {
        // Actions other than the two event names are ignored. The IM event uses the same login
        // gate as openService, but with OpenImRunnable.
        if (ACTION_EVENT_GOTOIM.equals(action)) {
            LoginUser.getInstance().executeLoginRunnable((MyActivity)mContext, new OpenImRunnable(this), mContext.getString(R.string.chat_login),false);
        } else if (ACTION_EVENT_GOTO_SHOP.equals(action)) {
            // Reads mShopInfo.shopId, so this event is valid only after a bind that found shop
            // info.
            ProductDetailTracker.onClick("Productdetail_Goshopping",String.valueOf(mShopInfo.shopId), CLASS_NAME, mProduct.skuId,mProduct.getSkuTag(), mProduct.getShopId());
            startShopActivity();
        }
    }
}
