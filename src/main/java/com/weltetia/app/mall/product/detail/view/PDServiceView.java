/*
 * Builds the product detail page's service section as a vertical LinearLayout: a blank spacer and
 * a top divider, a "send to" row with stock text, a freight row, a flow layout of service tips and
 * a bottom divider. initView creates these children once, and bindData2View must run later, with
 * mProduct set, to fill each row from the product and hide the whole section when all three rows
 * are gone. getTipData gathers the tip entries from customer service, service icons, warm tips and
 * a prompt tip built from the product's prompt code. The inline row shows at most three service
 * icons, while the list from showLayerService shows all of them and stays in sync through the
 * shared adapter.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.DetailRefreshable;
import com.weltetia.app.mall.product.detail.adapter.ServiceIconAdapter;
import com.weltetia.app.mall.product.detail.event.PDViewEvent;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductDetailService;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AddressGlobalUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PDServiceView extends PDBaseLinearView implements DetailRefreshable{
  /**
   * Returned by getActionName and passed as the source when the send row's click event is
   * reported.
   */
  public static final String ACTION = "pd_PDServiceView";
  public static final String ACTION_EVENT_CLICK_SENDTO = "pd_ProductDetailActivity_clicksendto";
  private PDServiceItemView mSendView;
  private PDServiceItemView mFreightView;
  private PDFlowLayout mTipView;
  ListView mServiceListView;
  private TextView mStockView;
  private ImageView mTopdivider;
  private ImageView mBottomDivider;
  /**
   * Stays null until showLayerService first builds the list, and then lets later binds push fresh
   * full data into it.
   */
  private ServiceIconAdapter serviceIconAdapter;

  public PDServiceView(Context context) {
    super(context);
  }

  public PDServiceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }



  @Override
  protected void initView() {
    // Call order here fixes child order: spacer, top divider, send row, freight row, tips, bottom
    // divider.
    setOrientation(LinearLayout.VERTICAL);
    //首先添加topdivider
    getTopDividerView();

    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(-1, -2);
    int tdsWith = (int) getResources().getDimension(R.dimen.product_detail_top_divider_space);
    sendParams.bottomMargin = tdsWith;
    sendParams.rightMargin = tdsWith;
    sendParams.leftMargin = tdsWith;
    // Only the send row gets a top margin; the freight row sits right under it.
    sendParams.topMargin = DPIUtil.dip2px(15);
    //添加送至item
    mSendView = new PDServiceItemView(mContext, getString(R.string.product_detail_send_to));
    addView(mSendView, sendParams);

    LinearLayout.LayoutParams freightParams = new LinearLayout.LayoutParams(-1, -2);
    int tdsWith1 = (int) getResources().getDimension(R.dimen.product_detail_top_divider_space);
    freightParams.bottomMargin = tdsWith1;
    freightParams.rightMargin = tdsWith1;
    freightParams.leftMargin = tdsWith1;

    //添加freightItem
    mFreightView = new PDServiceItemView(mContext, getString(R.string.product_detail_freight));
    addView(mFreightView, freightParams);
    mFreightView.hideTitle();
    LinearLayout.LayoutParams flowLayoutParams = new LinearLayout.LayoutParams(-1, -2);
    mTipView = new PDFlowLayout(mContext);
    mTipView.setBackgroundColor(getResources().getColor(R.color.warn_bg));
    int padding = DPIUtil.dip2px(10);
    mTipView.setPadding(padding, DPIUtil.dip2px(7), padding, DPIUtil.dip2px(4));

    //跳转查看更多服务说明
    mTipView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The service list opens only when warm tips exist, so a product with only service icons
        // gets no list on tap.
        if (mProduct.warmTips != null && !mProduct.warmTips.isEmpty()) {
          // Each tap builds a new ListView and replaces serviceIconAdapter.
          EventBus.getDefault().post(new PDViewEvent("action_event_layer_service", showLayerService()));
        }
      }
    });
    mTipView.setSpacing(DPIUtil.dip2px(19),
            DPIUtil.dip2px(5));

    // Hidden until bindTipData2View finds tip data.
    mTipView.setVisibility(View.GONE);
    addView(mTipView, flowLayoutParams);
    getBottomDividerView();
  }

  public void setSendVisibility(int visibility){
    if(mSendView != null){
      mSendView.setVisibility(visibility);
    }
  }



  private String getString(int redId){
    return getResources().getString(redId);
  }

  private void getTopDividerView(){
    mTopdivider = new SimpleDraweeView(mContext);
    // The divider height is 1 pixel, not 1 dp.
    LinearLayout.LayoutParams topLP = new LinearLayout.LayoutParams(-1, 1);
    mTopdivider.setBackgroundResource(R.drawable.product_detail_divider);
    View divider = new View(mContext);
    // A 10dp spacer is added before the 1px divider, so it sits on top.
    LinearLayout.LayoutParams blankLP = new LinearLayout.LayoutParams(-1,DPIUtil.dip2px(10));
    divider.setBackgroundColor(Color.parseColor("#f0f2f5"));
    addView(divider,blankLP);
    addView(mTopdivider, topLP);
  }
  private void getBottomDividerView(){
    mBottomDivider = new SimpleDraweeView(mContext);
    LinearLayout.LayoutParams bottomLP = new LinearLayout.LayoutParams(-1, 1);
    mBottomDivider.setBackgroundResource(R.drawable.product_detail_divider);
    addView(mBottomDivider,bottomLP);
  }
  @Override
  protected String getActionName() {
    return ACTION;
  }


  @Override
  public Object getData(String request) {
    // Every request yields null.
    return null;
  }

  /**
   * isAus hides both the send row and the freight row, which leaves the tip row to decide whether
   * the section shows; for example, isAus with no tip data hides the whole section. The views are
   * read directly, so this must run after initView and before onDestoryView.
   */
  public void bindData2View(boolean isAus) {
    bindSendData2View();
    bindFreightData2View(isAus);
    bindTipData2View();
    // Runs after bindSendData2View so it overrides the send row's visibility.
    setSendVisibility(isAus ? View.GONE : View.VISIBLE);
    if (mSendView.getVisibility() == View.GONE
            && mFreightView.getVisibility() == View.GONE
            && mTipView.getVisibility() == View.GONE) {
      setVisibility(View.GONE);
    } else {
      setVisibility(View.VISIBLE);
    }
  }

  private void bindSendData2View() {
    refreshSendView();
    refreshStock();
  }

  private void refreshSendView() {
    String sendToWhere=null;
    AddressGlobal addressGlobal = AddressGlobalUtil.getAddressGlobal();
    boolean isLogin = LoginUserBase.hasLogin();
    // The saved address is used only when the user is logged in, the global address is marked as
    // the user's own, and its text is non-empty; otherwise the product's region names are joined.
    if (isLogin && addressGlobal != null && addressGlobal.getIsUserAddress() && !TextUtils.isEmpty(addressGlobal.getWhere())) {
      if(Log.D){
        Log.d("ProductDetailActivity", addressGlobal.toString());
      }
      sendToWhere = addressGlobal.getWhere();
    } else {
      // For example, province "A", city "B", an empty county and town "D" give "A>B>D".
      sendToWhere = mProduct.provinceName + addString(mProduct.cityName) + addString(mProduct.countyName) + addString(mProduct.townName);
    }
    mSendView.setContentText(sendToWhere, false);
    mSendView.decorateContent();
    mSendView.setContentBottomMargin(5);
    // The listener is replaced on each bind, so only one is ever attached.
    mSendView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onProductDetailEvent(ACTION_EVENT_CLICK_SENDTO, ACTION);
        showLayerSendToView();
      }
    });
  }

  private String addString(String str){
    // An empty or null part yields "", so a missing level leaves no stray separator.
    return !TextUtils.isEmpty(str) ? ">" + str : "";
  }

  private void bindFreightData2View(boolean isAus) {
    String freight = mProduct.mBasicInfo.fare;
    // Freight shows only when the fare text is non-empty and isAus is false.
    if (!TextUtils.isEmpty(freight) && !isAus) {
      mFreightView.setContentText(freight, false);
      mFreightView.setContentBottomMargin(0);
      mFreightView.setVisibility(View.VISIBLE);
    } else {
      mFreightView.setVisibility(View.GONE);
    }
  }

  /**
   * The stock TextView is made on the first non-null stock and attached as the send row's extra
   * view; later binds reuse it and only change its text.
   */
  private void refreshStock(){
    CharSequence stockCharSeq = getStockCharSeq();
    if(stockCharSeq != null) {
      mSendView.setExtraVisible(true);
      if (mStockView != null) {
        // This builds the spannable a second time rather than reusing stockCharSeq.
        mStockView.setText(getStockCharSeq());
      } else {
        mStockView = new TextView(mContext);
        mStockView.setTextColor(getResources().getColor(R.color.p_grey_text));
        mStockView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        mStockView.setText(stockCharSeq);
        mSendView.setExtraView(mStockView);
      }
    } else {
      mSendView.setExtraVisible(false);
    }

  }

  private CharSequence getStockCharSeq() {
    String stock = getProvinceStock();
    SpannableString ss = null;
    if(!TextUtils.isEmpty(stock)) {
      // The prefix up to the first comma, ASCII or full-width, is colored. For "In stock, ships
      // today", indexEng is 8 and indexChi is -1, so "In stock" is colored; with no comma the
      // whole string is colored, and with both the smaller index wins.
      int indexEng = stock.indexOf(",");
      int indexChi = stock.indexOf("，");
      int endIndex;
      if(indexEng==-1 && indexChi ==-1) {
        endIndex = stock.length();
      } else if(indexEng != -1 && indexChi == -1) {
        endIndex = indexEng;
      } else if (indexEng ==-1 && indexChi != -1) {
        endIndex = indexChi;
      } else if(indexEng > indexChi) {
        endIndex = indexChi;
      } else {
        endIndex = indexEng;
      }
      ss = new SpannableString(stock);
      ss.setSpan(new ForegroundColorSpan(0xFFF23030), 0, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    return ss;
  }
  /**
   * 获取省级库存并拼接预售信息
  */
  private String getProvinceStock(){
    // Empty stock returns null, so no presale text appears without stock text.
    String stock = mProduct.mBasicInfo.stock;
    String showStock = null;
    if(!TextUtils.isEmpty(stock)){
      StringBuffer ssss = new StringBuffer(stock);
      ProductDetailEntity.YuShouInfo yuShouInfo = mProduct.mYuShouInfo;
      // The presale date is added only when the item is presale, cartFlag is set and the date is
      // non-empty. If stock already ends with a comma, a space separates them, else a full-width
      // comma is added, so "In stock" becomes "In stock，" followed by the label and the date.
      if (yuShouInfo.isYuShou && mProduct.mBasicInfo.cartFlag && !TextUtils.isEmpty(yuShouInfo.expectedDeliveryDate)) {
        if(!TextUtils.isEmpty(stock)){
            if (stock.endsWith(",") || stock.endsWith("，")) {
                ssss.append(" ");
            } else {
                ssss.append("，");
            }
        }
        ssss.append(getString(R.string.expect_delivery_date) + yuShouInfo.expectedDeliveryDate);
      }
      showStock = ssss.toString();
    }
    return showStock;
  }


  private void bindTipData2View(){
    // false caps the service icons at three for the inline row.
    List<ProductDetailService> productDetailServices = getTipData(false);
    if (mTipView != null) {
      mTipView.removeAllViews();
      // Visibility follows the raw list size, taken before the per-item filter below.
      boolean r = productDetailServices.isEmpty();
      mTipView.setVisibility(r?View.GONE:View.VISIBLE);
    }
    int size = productDetailServices.size();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    for (int i = 0; i < size; i++) {
      ProductDetailService productService = productDetailServices.get(i);
      // Items lacking either name or subName are skipped; only subName is displayed.
      if (productService != null && !TextUtils.isEmpty(productService.subName) && !TextUtils.isEmpty(productService.name)) {
        TextView tipView = getServiceIconView(productService.subName, productService.isUseWarningIcon);
        mTipView.addView(tipView, params);
      }
    }
    // Keeps an open service list showing the full, uncapped data.
    if (serviceIconAdapter != null) {
      serviceIconAdapter.setData(getTipData(true));
    }
  }

  private TextView getServiceIconView(String text, boolean isWarning){
    TextView tipView = new TextView(mContext);
    tipView.setText(text);
    tipView.setGravity(Gravity.CENTER_VERTICAL);
    tipView.setTextColor(getResources().getColor(R.color.warn_font));
    tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
    // isUseWarningIcon chooses between the two icons; the bounds must be set because
    // setCompoundDrawables draws using the drawable's bounds.
    Drawable icon = getResources().getDrawable(isWarning ? R.drawable.pd_tip_warning : R.drawable.pd_tip_right);
    icon.setBounds(0,0,DPIUtil.dip2px(13),DPIUtil.dip2px(13));
    tipView.setCompoundDrawables(icon, null, null, null);
    tipView.setCompoundDrawablePadding(DPIUtil.dip2px(2));
    return tipView;
  }

  /**
   * 服务说明浮层
   */
  protected ListView showLayerService() {
    // Each call overwrites mServiceListView and serviceIconAdapter with new instances.
    mServiceListView = new ListView(mContext);
    mServiceListView.setBackgroundColor(Color.parseColor("#ffffff"));
    // A transparent cache hint keeps the white background while scrolling.
    mServiceListView.setCacheColorHint(Color.parseColor("#00000000"));
    mServiceListView.setDividerHeight(1);
    mServiceListView.setSelector(R.color.detail_more_press);
    mServiceListView.setVerticalScrollBarEnabled(false);

    mServiceListView.setPadding(DPIUtil.dip2px(10),0,0,0);
    serviceIconAdapter = new ServiceIconAdapter(getTipData(true));
    mServiceListView.setAdapter(serviceIconAdapter);

    return mServiceListView;
  }

  /**
   * Order is customer service, service icons, warm tips, then prompt. With five service icons, the
   * inline row gets the first three and the list gets all five.
   */
  private List<ProductDetailService> getTipData(boolean isLayerServcie) {
    List<ProductDetailService> data = new ArrayList<>();
    if (mProduct.customerService != null) {
      data.add(mProduct.customerService);
    }
    if ((mProduct.serviceIcons != null) && (!mProduct.serviceIcons.isEmpty())) {
      if ((mProduct.serviceIcons.size() > 3)&&(!isLayerServcie)) {
        data.addAll(mProduct.serviceIcons.subList(0, 3));
      } else {
        data.addAll(mProduct.serviceIcons);
      }
    }
    if ((mProduct.warmTips != null) && (!mProduct.warmTips.isEmpty())) {
      data.addAll(mProduct.warmTips);
    }
    //提示
    ProductDetailService promptTip = getPromptTip();
    if (promptTip != null) {
      data.add(promptTip);
    }

    return data;
  }

  private ProductDetailService getPromptTip() {
    ProductDetailService promptTip = null;
    // A prompt containing only "1" or only "2" picks one pair of strings, and one containing both,
    // such as "1,2", picks the combined pair. With neither, the tip is still returned with null
    // name and subName, and the inline row's name check drops it.
    if (!TextUtils.isEmpty(mProduct.prompt)) {
      promptTip = new ProductDetailService();
      int i1 = mProduct.prompt.indexOf("1");
      int i2 = mProduct.prompt.indexOf("2");
      if (i1 != -1 && i2 == -1) {
        promptTip.name = getResources().getString(R.string.prd_seperatepacking_attention);
        promptTip.subName = getResources().getString(R.string.battery_support_prompt);
      } else if (i1 == -1 && i2 != -1) {
        promptTip.name = getResources().getString(R.string.prd_separatepacking_selfbroken_attention);
        promptTip.subName = getResources().getString(R.string.separatepacking_selfbroken_prompt);
      } else if (i1 != -1 && i2 != -1) {
        // 都有
        promptTip.name = getResources().getString(R.string.prd_selfbroken_attention);
        promptTip.subName = getResources().getString(R.string.separatepacking_selfbroken_battery_prompt);
      }
      promptTip.isUseWarningIcon = true;
      promptTip.serviceType = 4;
    }

    return promptTip;
  }

  @Override
  public void onDestoryView() {
    // Only these child references are cleared, so no bind may follow this call.
    mSendView = null;
    mFreightView = null;
    mTipView = null;
    mStockView = null;
    mTopdivider = null;
  }

}
