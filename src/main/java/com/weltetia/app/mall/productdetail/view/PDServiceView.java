/*
 * Builds the delivery-and-service section of a product detail page as a vertical layout: a spacer
 * and divider, a "send to" row showing the delivery address and stock text, a freight row, a flow
 * of service tip icons, and a bottom divider. initView creates the rows once, and bindData2View
 * then fills them from mProduct, hiding each row that has nothing to show and hiding the whole
 * section when all three rows are hidden. Tapping the tip icons lazily builds a ListView backed by
 * a ServiceIconAdapter with the full, uncollapsed tip list and posts it on the EventBus as a
 * service layer. Tapping the address row posts an address layer event instead. getTipData is the
 * single source for both the collapsed icon flow and the expanded list.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.LayerEvent;
import com.weltetia.app.mall.productdetail.adapter.ServiceIconAdapter;
import com.weltetia.app.mall.product.detail.view.PDServiceItemView;
import com.weltetia.app.mall.productdetail.utils.DetailManager;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductDetailService;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import android.view.Gravity;
import android.util.TypedValue;

/**
 * Every bind step reads mProduct, so it must be set before bindData2View runs.
 */
public class PDServiceView extends PDBaseLinearView implements DetailManager.RefreshListener {
    /**
     * Same value that getActionName returns.
     */
    public static final String ACTION = "pd_PDServiceView";
    public static final String ACTION_EVENT_CLICK_SENDTO = "pd_ProductDetailActivity_clicksendto";
    private ImageView mBottomDivider;
    private PDServiceItemView mFreightView;
    private PDServiceItemView mSendView;
    /**
     * Stays null until the tip view is first tapped; showLayerService then creates it, and later
     * taps reuse it.
     */
    ListView mServiceListView;
    private TextView mStockView;
    private PDFlowLayout mTipView;
    private ImageView mTopdivider;

    /**
     * Null until showLayerService runs; while null, bindTipData2View refreshes only the icon flow
     * and not the expanded list.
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
        // The order of the addView calls below fixes the vertical order: gray spacer, top divider,
        // send row, freight row, tip flow, bottom divider.
        setOrientation(LinearLayout.VERTICAL);
        getTopDividerView();
        LinearLayout.LayoutParams layoutParams_send = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int space = (int) getResources().getDimension(R.dimen.pd_space_width_10);
        layoutParams_send.bottomMargin = space;
        layoutParams_send.rightMargin = space;
        layoutParams_send.leftMargin = space;
        // Only the send row gets a 15dp top margin, separating it from the top divider; the
        // freight row below it has no top margin.
        layoutParams_send.topMargin = DPIUtil.dip2px(15f);
        mSendView = new PDServiceItemView(mContext, getString(R.string.pd_send_to));
        addView(mSendView, layoutParams_send);
        LinearLayout.LayoutParams layoutParams_Freight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int space1 = (int) getResources().getDimension(R.dimen.pd_space_width_10);
        layoutParams_Freight.bottomMargin = space1;
        layoutParams_Freight.rightMargin = space1;
        layoutParams_Freight.leftMargin = space1;
        mFreightView = new PDServiceItemView(mContext, getString(R.string.pd_yunfei));
        addView(mFreightView, layoutParams_Freight);
        // The freight row shows only its content, which reads as a continuation of the send row
        // above it.
        mFreightView.hideTitle();
        LinearLayout.LayoutParams layoutParams_tip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTipView = new PDFlowLayout(mContext);
        mTipView.setBackgroundColor(getResources().getColor(R.color.pd_service_bg));
        int sp = DPIUtil.dip2px(10f);
        mTipView.setPadding(sp, DPIUtil.dip2px(7f), sp, DPIUtil.dip2px(4f));
        mTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 创建View
                if (mServiceListView == null) {
                    // The list is built only once; later taps post the same ListView instance.
                    mServiceListView=showLayerService();
                }
                EventBus.getDefault().post(new LayerEvent("action_event_layer_service", mServiceListView));
                ProductDetailTracker.onClick("Productdetail_Service", null, ProductDetailTracker.PAGE_NAME, mProduct.getSearchParam(), mProduct.getSkuTag(), mProduct.getShopId());
            }
        });
        mTipView.setSpace(DPIUtil.dip2px(19f), DPIUtil.dip2px(5f));
        // The tip flow starts hidden, and bindTipData2View shows it only when getTipData returns
        // at least one entry.
        mTipView.setVisibility(View.GONE);
        addView(mTipView, layoutParams_tip);
        getBottomDividerView();
    }

    public void setSendVisibility(int visibility) {
        if (mSendView != null) {
            mSendView.setVisibility(visibility);
        }
    }

    private String getString(int i) {
        return getResources().getString(i);
    }

    private void getTopDividerView() {
        // SimpleDraweeView is an ImageView subclass, so it fits the ImageView field and acts here
        // only as a 1px-high background holder.
        mTopdivider = new SimpleDraweeView(this.mContext);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        mTopdivider.setBackgroundResource(R.drawable.pd_deliver_h);

        View view = new View(this.mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(10f));
        view.setBackgroundColor(Color.parseColor("#f0f2f5"));
        // The 10dp gray band is added before the divider, so the divider sits directly under the
        // band and above the send row.
        this.addView(view, params);
        this.addView(mTopdivider, param);
    }

    private void getBottomDividerView() {
        mBottomDivider = new SimpleDraweeView(this.mContext);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        mBottomDivider.setBackgroundResource(R.drawable.pd_deliver_h);
        this.addView(mBottomDivider, param);
    }

    @Override
    protected String getActionName() {
        return "pd_PDServiceView";
    }

    @Override
    public Object getData(String actionId) {
        return null;
    }

    @Override
    public void onDestoryView() {
        // After this the row fields are null, so bindData2View must not run again on this
        // instance.
        mSendView = null;
        mFreightView = null;
        mTipView = null;
        mStockView = null;
        mTopdivider = null;
    }

    /**
     * show=false ：配送信息(包括配送地址, 运费, 库存信息); 温馨提示(包括官方服务, 大家喜欢推荐的服务以及温馨提示)
     */
    public void bindData2View(boolean show) {
        bindSendData2View();
        bindFreightData2View(show);
        bindTipData2View();
        // Runs after the three bind steps, so the all-GONE check below sees the final visibility
        // of the send row; with show true, both the send and freight rows are hidden.
        setSendVisibility(show ? View.GONE : View.VISIBLE);
        if (mSendView.getVisibility() == View.GONE && mFreightView.getVisibility() == View.GONE && mTipView.getVisibility() == View.GONE) {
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
        //组装地址信息
        String spliceStr;
        AddressGlobal addressGlobal=AddressUtil.getAddressGlobal();
        // The product's own region names are used unless the user is logged in and the global
        // address is a user address with non-empty display text.
        if (!LoginUserBase.hasLogin() || addressGlobal == null || !addressGlobal.getIsUserAddress() || TextUtils.isEmpty(addressGlobal.getWhere())) {
            spliceStr = this.mProduct.provinceName + addString(this.mProduct.cityName)
                    + addString(this.mProduct.countyName) + addString(this.mProduct.townName);
        } else {
            if (Log.D) {
                Log.d("ProductDetailActivity", addressGlobal.toString());
            }
            spliceStr = addressGlobal.getWhere();
        }
        // setOnClickListener below replaces any earlier listener, so calling this on every bind
        // does not stack handlers.
        mSendView.setContentText(spliceStr, false);
        mSendView.decorateContent();
        mSendView.setContentBottomMargin(5);
        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProduct == null) {
                    return;
                }
                // The address layer opens only when the tracker allows the click; otherwise the
                // tap does nothing.
                if (ProductDetailTracker.canClick()) {
                    EventBus.getDefault().post(new LayerEvent("action_event_layer_address", null));
                }
            }
        });
    }

    /**
     * Joins region parts with ">" and drops empty ones, so for province "A", city "B", an empty
     * county and town "C" the caller builds "A>B>C".
     */
    private String addString(String str) {
        if (!TextUtils.isEmpty(str)) {
            return ">" + str;
        }
        return "";
    }

    private void bindFreightData2View(boolean show) {
        String fare = mProduct.mBasicInfo.fare;
        // The freight row is hidden when no fare text exists or when show is true, matching the
        // send row that bindData2View hides in the same case.
        if (TextUtils.isEmpty(fare) || show) {
            mFreightView.setVisibility(View.GONE);
            return;
        }
        mFreightView.setContentText(fare, false);
        mFreightView.setContentBottomMargin(0);
        mFreightView.setVisibility(View.VISIBLE);
    }

    private void refreshStock() {
        CharSequence stockCharSeq = getStockCharSeq();
        // A null result means there is no stock text, so the send row's extra slot is hidden
        // rather than left showing stale text.
        if (stockCharSeq != null) {
            mSendView.setExtraVisible(true);
            if (mStockView != null) {
                mStockView.setText(getStockCharSeq());
            } else {
                // The stock TextView is created on the first bind and reused afterward; later
                // binds only replace its text.
                this.mStockView = new TextView(mContext);
                mStockView.setTextColor(getResources().getColor(R.color.pd_gray));
                // The size is 13dp rather than pixels.
                mStockView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                mStockView.setText(stockCharSeq);
                mSendView.setExtraView(mStockView);
            }
        } else {
            mSendView.setExtraVisible(false);
        }
    }

    /**
     * Colors the stock text from its start up to the first comma, either ASCII "," or full-width
     * "，", whichever comes first. If there is no comma, the whole string is colored. For "In
     * stock, ships today" the ASCII comma is at index 8, so "In stock" gets the color span.
     * Returns null when there is no stock text.
     */
    private CharSequence getStockCharSeq() {
        String stock = getProvinceStock();

        int index = 0;
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(stock)) {
            int indexSegmentation = stock.indexOf(",");
            int indexChineseSegmentation = stock.indexOf("，");
            if (indexSegmentation == -1 && indexChineseSegmentation == -1) {
                index = stock.length();
            } else if (indexSegmentation == -1 && indexChineseSegmentation != -1) {
                index = indexChineseSegmentation;
            } else if (indexSegmentation != -1 && indexChineseSegmentation == -1) {
                index = indexSegmentation;
            } else if (indexSegmentation > indexChineseSegmentation) {
                index = indexChineseSegmentation;
            } else {
                index = indexSegmentation;
            }

            spannableString = new SpannableString(stock);
            // EXCLUSIVE_INCLUSIVE lets text inserted at the end of the span take its color.
            spannableString.setSpan(new ForegroundColorSpan(0xfff23030), 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Returns the basic stock text, extended with the expected delivery text when the product is a
     * presale item with cartFlag set and has a delivery date. For stock "In stock" and date D, the
     * result is "In stock，" followed by the expected-time label and D. Returns null when stock is
     * empty, in which case no presale text is added.
     */
    private String getProvinceStock() {
        String stock = this.mProduct.mBasicInfo.stock;
        String provinceStockStr = null;
        if (!TextUtils.isEmpty(stock)) {
            StringBuffer sb = new StringBuffer(stock);
            ProductDetailEntity.YuShouInfo yuShouInfo = this.mProduct.mYuShouInfo;
            if (yuShouInfo.isYuShou && mProduct.mBasicInfo.cartFlag) {
                if (!TextUtils.isEmpty(yuShouInfo.expectedDeliveryDate)) {
                    if (!TextUtils.isEmpty(stock)) {
                        // Adds a full-width comma unless the stock text already ends in either
                        // comma kind, in which case a space keeps the two parts apart.
                        if (!stock.endsWith(",")
                                && !stock.endsWith("，")) {
                            sb.append("，");
                        } else {
                            sb.append(" ");
                        }
                    }
                    sb.append(getString(R.string.pd_yushou_expect_time)
                            + yuShouInfo.expectedDeliveryDate);
                }
            }
            provinceStockStr = sb.toString();
        }

        return provinceStockStr;
    }

    private void bindTipData2View() {
        List<ProductDetailService> data = getTipData(false);
        if (mTipView != null) {
            mTipView.removeAllViews();
            // Visibility follows the combined list, which still counts entries that are later
            // skipped in the loop for missing text.
            mTipView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }
        int dataSize = data.size();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ProductDetailService productDetailService;
        TextView textView;
        for (int i = 0; i < dataSize; i++) {
            productDetailService = data.get(i);
            if (productDetailService == null) {
                continue;
            }
            // An entry gets an icon only when it has both a name and a short subName; the icon
            // itself shows the subName.
            if (!TextUtils.isEmpty(productDetailService.subName) && !TextUtils.isEmpty(productDetailService.name)) {
                textView = getServiceIconView(productDetailService.subName, productDetailService.isUseWarningIcon);
                mTipView.addView(textView, layoutParams);
            }
        }
        if (serviceIconAdapter != null) {
            // Keeps the expanded list, if it has been built, in step with the same product data,
            // using the uncollapsed list.
            serviceIconAdapter.setData(getTipData(true));
        }
    }

    private TextView getServiceIconView(String data, boolean bl) {
        TextView TextView = new TextView(mContext);
        TextView.setText(data);
        // Centring vertically keeps the text aligned with the 13dp icon.
        TextView.setGravity(Gravity.CENTER_VERTICAL);
        TextView.setTextColor(getResources().getColor(R.color.pd_service_text));
        TextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        // Entries flagged for a warning get the warn icon; all others get the ok icon.
        Drawable drawable = getResources().getDrawable(bl ? R.drawable.lib_pd_service_warn : R.drawable.lib_pd_service_ok);
        // setCompoundDrawables uses the drawable's own bounds, so the 13dp square must be set
        // first or the icon would not size as intended.
        drawable.setBounds(0, 0, DPIUtil.dip2px(13f), DPIUtil.dip2px(13f));
        TextView.setCompoundDrawables(drawable, null, null, null);
        TextView.setCompoundDrawablePadding(DPIUtil.dip2px(2f));
        return TextView;
    }

    protected ListView showLayerService() {
        mServiceListView = new ListView(mContext);
        mServiceListView.setBackgroundColor(Color.parseColor("#ffffff"));
        // A transparent cache color hint and selector prevent a colored flash behind rows while
        // scrolling or pressing.
        mServiceListView.setCacheColorHint(Color.parseColor("#00000000"));
        mServiceListView.setDividerHeight(1);
        mServiceListView.setSelector(R.color.transparent);
        mServiceListView.setVerticalScrollBarEnabled(false);
        mServiceListView.setPadding(DPIUtil.dip2px(10f),0,0,0);
        // The expanded list receives the uncollapsed tip data, while the icon flow uses the
        // collapsed data.
        serviceIconAdapter = new ServiceIconAdapter(getTipData(true));
        mServiceListView.setAdapter(serviceIconAdapter);
        return mServiceListView;
    }

    /**
     * Assembles tips in a fixed order: the customer service entry, the service icons, the warm
     * tips, and finally the prompt tip. With isOpen false, more than three service icons are cut
     * to the first three, so five icons give three in the flow and five in the expanded list. Null
     * product lists are skipped, and the result is never null.
     */
    private List<ProductDetailService> getTipData(boolean isOpen) {
        List<ProductDetailService> result = new ArrayList<ProductDetailService>();
        if (mProduct.customerService != null) {
            //京东商家客服
            result.add(mProduct.customerService);
        }
        List<ProductDetailService> list = mProduct.serviceIcons;
        if (list != null && !list.isEmpty()) {
            if (list.size() <= 3 || isOpen) {
                //全部显示
                result.addAll(list);
            } else {
                //只显示前三条
                List<ProductDetailService> subList = list.subList(0, 3);
                result.addAll(subList);
            }
        }
        List<ProductDetailService> list1 = mProduct.warmTips;
        if (list1 != null && !list1.isEmpty()) {
            result.addAll(list1);
        }
        ProductDetailService promptTip = getPromptTip();
        if (promptTip != null) {
            result.add(promptTip);
        }
        return result;
    }

    private ProductDetailService getPromptTip() {
        ProductDetailService productDetailService = null;
        if (!TextUtils.isEmpty(mProduct.prompt)) {
            productDetailService = new ProductDetailService();
            // The prompt is checked for the characters "1" and "2", and which of them occur picks
            // one of three name and subName string pairs.
            int indexDong = mProduct.prompt.indexOf("1");
            int indexJing = mProduct.prompt.indexOf("2");
            if (indexDong != -1 && indexJing == -1) {
                productDetailService.name = getResources().getString(R.string.pd_tip_not_support_dong);
                productDetailService.subName = getResources().getString(R.string.pd_tip_not_support_dong_short);
            } else if (indexDong == -1 && indexJing != -1) {
                productDetailService.name = getResources().getString(R.string.pd_tip_not_support_jing);
                productDetailService.subName = getResources().getString(R.string.pd_tip_not_support_jing_short);
            } else if (indexDong != -1 && indexJing != -1) {
                productDetailService.name = getResources().getString(R.string.pd_tip_not_support_jing_dong);
                productDetailService.subName = getResources().getString(R.string.pd_tip_not_support_jing_dong_short);
            }
            // Prompt tips always use the warning icon and serviceType 4, whichever string pair was
            // chosen.
            productDetailService.isUseWarningIcon = true;
            productDetailService.serviceType = 4;
        }
        return productDetailService;
    }

}
