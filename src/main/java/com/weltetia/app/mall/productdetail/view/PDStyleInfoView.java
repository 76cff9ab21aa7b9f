/*
 * Builds and runs the product option panel. It is a scrolling container whose rows are created in
 * code on every bindData2View: attribute rows (color, size, spec), a purchase-method row, a
 * quantity stepper and a service-plan row. Callers must pass the attribute maps and current texts
 * through setStyleData before binding a product. The attribute builders then mark items dashed by
 * intersecting SKU id lists across rows and store each selected text's SKU ids in mCurrentSkuMap,
 * which getFinalSkuid later intersects to pick one SKU. Attribute taps only post
 * ProductDetailEvent messages on the EventBus, while purchase-method and service taps also move
 * their own highlight here. mCurTxts, the three maps and mStyleItemViews are shared by the row
 * builders, refreshStatus and resetBtnStatus, and index 0, 1, 2 means color, size, spec in all of
 * them.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductFeeInfo;
import com.weltetia.app.mall.productdetail.entity.style.PDStyleDataEntity;
import com.weltetia.app.mall.productdetail.entity.style.PDStyleItemEntity;
import com.weltetia.app.mall.productdetail.entity.yanbao.PDYanBaoGroupEntity;
import com.weltetia.app.mall.productdetail.entity.yanbao.PDYanBaoItemEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.Image;
import com.weltetia.common.res.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据绑定View
 */
public class PDStyleInfoView extends RelativeLayout implements View.OnClickListener {

    /**
     * Bound from the layout in initView and exposed as a public field; nothing in this class sets
     * its click listener or text.
     */
    public TextView add2car;
    /** 当前选中购买方式 */
    ProductFeeInfo.FeeInfo mCurrentFeeInfo;
    /** tag */
    static final String CLASS_NAME = ProductDetailActivity.class.getName();

    /** 购买数量 */
    int mProductCount = 1;
    /** 商品详情数据 */
    ProductDetailEntity mProduct;
    /**
     * Assigned only by the two-argument constructor used during inflation; every child view this
     * class builds in code is created with it.
     */
    Context mContext;

    //======================= 获取的已使用的属性 ==========================
    private JDDisplayImageOptions mDisplayImageOptions;
    /** 颜色view */
    private TextView[] mColorViews;
    /** 尺寸view */
    private TextView[] mSizeViews;
    /** 规格view */
    private TextView[] mSpecViews;
    /** 商品的价格数据 */
    private TextView mProductPrice;
    /** 商品图片 */
    private ImageView mProductIcon;
    /** 商品编号 */
    private TextView mProductSkuId;
    /** 是否刷新数量 */
    private boolean isRefreshCount = false;
    /** 颜色容器 */
    private LinearLayout mSkuColorLayout;
    /** 尺寸容器 */
    private LinearLayout mSkuSizeLayout;
    /** 规格容器 */
    private LinearLayout mSkuSpecLayout;

    //=================提供给外部填充数据的属性================
    public String[] mCurTxts;
    /** 颜色的Map */
    Map<String, PDStyleItemEntity> colorMap;
    /** 尺寸的Map */
    Map<String, PDStyleItemEntity> sizeMap;
    /** 规格 */
    Map<String, PDStyleItemEntity> specMap;
    /** 可销售id */
    Map<String, List<String>> mCurrentSkuMap = new HashMap<String, List<String>>();
    /**
     * Scrolled back to the top shortly after each bind, so a rebuilt panel always opens at its
     * first row.
     */
    ScrollView mScrollView;
    /********** 业务方填入的属性状态 *************/
    boolean isBusinessInput;
    /**
     * Looked up once in initView; showProductForEasyBuy decides its visibility and enabled state
     * on every bind.
     */
    public View mEasyBuyBtn;

    /**
     * Builds no children: initView runs only from onFinishInflate, so the panel's lookups happen
     * only when it comes from a layout.
     */
    public PDStyleInfoView(Context context) {
        super(context);
    }

    /**
     * Inflation constructor; keeps the context for all views created later in code.
     */
    public PDStyleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Product icons load with 4 dp rounded corners; the options are built once here and reused
        // by bindTopData2View on every bind.
        mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4.0f)));
        // initView needs the inflated children, so it cannot run earlier; bindData2View depends on
        // the fields it fills, such as the container, price and SKU views.
        initView();
    }

    //============================= 试图的初始化 ===================================
    /** 初始化试图 */
    private void initView() {
        // Each id must exist in the inflated layout; a missing one leaves the field null and the
        // later use fails.
        mScrollView = (ScrollView) findViewById(R.id.detail_style_scroll);
        mLoadingView = (FrameLayout) findViewById(R.id.pd_style_loading_layout);
        mProductIcon = (ImageView)findViewById(R.id.detail_style_icon);
        // Icon and cancel taps both go to onClick, which switches on the view id.
        mProductIcon.setOnClickListener(this);
        mProductPrice = (TextView) findViewById(R.id.detail_style_price);
        mProductSkuId = (TextView) findViewById(R.id.detail_style_skuid);
        // 属性容器
        mStyleContainer = (LinearLayout) findViewById(R.id.detail_style_container);
        // The easy-buy and add-to-cart views are only looked up here; their content comes from the
        // layout.
        mEasyBuyBtn = findViewById(R.id.detail_style_easybuy_layout);
        add2car = (TextView)findViewById(R.id.detail_style_add_2_car);
        mCancelBtn = (ImageView) findViewById(R.id.detail_style_cancel);
        mCancelBtn.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole panel for one product, after setStyleData has set the maps and mCurTxts.
     * The SKU map is cleared before initStyleView refills it. Emptying the container makes each
     * row builder re-add its layout, in the order attribute rows, divider, purchase method,
     * quantity, services.
     */
    public void bindData2View(ProductDetailEntity product) {
        mProduct = product;
        // With isRefreshCount set the quantity starts again at 1; otherwise the previous quantity
        // survives and seeds the rebuilt count field.
        mProductCount = isRefreshCount ? 1 : mProductCount;
        // 绑定数据
        bindTopData2View();
        // 价格
        showPrice();
        // 清空以前的数据信息
        if (mCurrentSkuMap != null && !mCurrentSkuMap.isEmpty()) {
            mCurrentSkuMap.clear();
        }
        // 初始化view
        if (mStyleContainer != null) {
            // After this, every indexOfChild check in the row builders returns -1, so the fee,
            // count and service layouts are added again and the count row is created anew.
            mStyleContainer.removeAllViews();
        }
        if (mLoadingView != null) {
            // Hides the overlay that a purchase-method tap shows while new data is loading.
            mLoadingView.setVisibility(GONE);
        }
        initStyleView();
        getSkuFeeView();
        getStyleCountView();
        getSkuServiceVeiw();
        // 显示商品的直接购买的按钮
        showProductForEasyBuy();
        // Quantity and services stay visible unless a purchase method is current and its type is
        // not "1"; mCurrentFeeInfo is settled for this bind only after getSkuFeeView above.
        if (mProduct.productFeeInfo != null && mCurrentFeeInfo != null) {
            hiddenCountService("1".equals(mCurrentFeeInfo.getType()) ? false : true);
        } else {
            hiddenCountService(false);
        }
        // Posting with a 50 ms delay runs the scroll reset after this pass has finished adding the
        // new rows.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0,0);
            }
        },50);
    }

    /**  设置商品属性数据  */
    public void setStyleData(PDStyleDataEntity styleEntity) {
        // Keeps references to the caller's maps and text array, so changes made here to isSelect,
        // isDashed, position and the mCurTxts entries are seen by the caller as well.
        colorMap = styleEntity.colorMap;
        sizeMap = styleEntity.sizeMap;
        specMap = styleEntity.specMap;
        mCurTxts = styleEntity.currentTexts;
        // Read at the next bindData2View to decide whether the quantity restarts at 1.
        isRefreshCount = styleEntity.isRefreshCount;
        isBusinessInput = styleEntity.isBusinessInput;
    }

    /** 根据商品属性的条数添加Item */
    private void initStyleView() {
        // A row is built only for a non-empty map. Its dashed states are computed before its views
        // are created, so the first backgrounds already match availability.
        boolean isExistStyle = false;
        if (colorMap != null && !colorMap.isEmpty()) {
            isExistStyle = true;
            // 处理文字显示
            getColorMap();
            getSkuColorView();
        }
        if (sizeMap != null && !sizeMap.isEmpty()) {
            isExistStyle = true;
            getSizeMap();
            getSkuSizeView();
        }
        if (specMap != null && !specMap.isEmpty()) {
            isExistStyle = true;
            getSpecMap();
            getSkuSpecView();
        }

        // A single divider follows the attribute rows when at least one exists, separating them
        // from the purchase-method row.
        if (isExistStyle) {
            View v = new View(mContext);
            v.setBackgroundResource(R.drawable.pd_deliver_h);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.pd_space_width_5);
            mStyleContainer.addView(v, layoutParams);
        }
    }

    /**
     * 刷新一行Item的显示状态
     *
     * @param v 该行的TextView
     * @param spuMap 该行数据
     * @param type 颜色0 尺寸1 规格2
     */
    private void refreshItemViewStatus(TextView[] v, Map<String, PDStyleItemEntity> spuMap, int type) {
        // 刷新每个Item的断线状态
        if (v != null) {
            // Uses the same padding and item size as getStyleFlowLayout, so a repaint does not
            // shift item layout.
            int features = (int) getResources().getDimension(R.dimen.pd_space_width_15);
            int topAndBottom = DPIUtil.dip2px(4.0f);
            // One LayoutParams instance is shared by every item in the row, as in
            // getStyleFlowLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27.0f));
            layoutParams.rightMargin = DPIUtil.dip2px(9.0f);
            // i follows spuMap.values() in the order getStyleFlowLayout used and advances even for
            // null items, so v[i] is the view built for that item; the map must not change between
            // build and refresh. Only background, tag, padding and size are updated; highlight and
            // text color stay as they were.
            int i = 0;
            for (PDStyleItemEntity item : spuMap.values()) {
                TextView tv = v[i];
                if (tv != null && item != null) {
                    // button_u marks an item that shares no SKU with the other rows' selections;
                    // button_g is the normal look.
                    if (item.isDashed) {
                        tv.setBackgroundResource(R.drawable.button_u);
                    } else {
                        tv.setBackgroundResource(R.drawable.button_g);
                    }
                    // position records the row (0 color, 1 size, 2 spec) so later taps and
                    // resetBtnStatus can tell which row the item belongs to.
                    item.position = type;
                    tv.setTag(item);
                    tv.setPadding(features, topAndBottom, features, topAndBottom);
                    tv.setLayoutParams(layoutParams);
                }
                i++;
            }
        }
    }

    /** 刷新Item的状态 */
    final void refreshStatus() {
        // Recomputes dashed states from the current mCurTxts and repaints the existing item views
        // without rebuilding them; a row whose map is null or empty is skipped.
        if (colorMap != null && !colorMap.isEmpty()) {
            // 刷新颜色的分线状态
            getColorMap();
            // 刷新Item显示
            refreshItemViewStatus(mColorViews, colorMap, 0);
        }

        if (sizeMap != null && !sizeMap.isEmpty()) {
            // 刷新尺寸的分线状态
            getSizeMap();
            // 刷新Item显示
            refreshItemViewStatus(mSizeViews, sizeMap, 1);
        }
        if (specMap != null && !specMap.isEmpty()) {
            // 刷新规格的分线状态
            getSpecMap();
            // 刷新Item显示
            refreshItemViewStatus(mSpecViews, specMap, 2);
        }
    }

    /**  颜色类型  */
    private void getColorMap() {
        // 尺寸
        List<String> mapForSize = null;
        // A row counts as selected only when its text is non-empty and not "none". The SKU list is
        // copied because getCurRowDashedItem narrows it with retainAll.
        if (!TextUtils.isEmpty(mCurTxts[1]) && !"none".equals(mCurTxts[1])) {
            PDStyleItemEntity mxSizeEntity = sizeMap.get(mCurTxts[1]);
            if (mxSizeEntity != null) {
                mapForSize = new ArrayList<String>(mxSizeEntity.skuIds);
            }
        }
        // 规格
        List<String> mapForSpec = null;
        // The spec row follows the same rule; a list left null means that row adds no constraint
        // to the color row.
        if (!TextUtils.isEmpty(mCurTxts[2]) && !"none".equals(mCurTxts[2])) {
            PDStyleItemEntity dxSpecEntity = specMap.get(mCurTxts[2]);
            if (dxSpecEntity != null) {
                mapForSpec = new ArrayList<String>(dxSpecEntity.skuIds);
            }
        }
        // Example: size "L" selected with SKUs [1,2] and no spec selected gives mapForSize [1,2]
        // and mapForSpec null, so colors are judged against [1,2] only.
        getCurRowDashedItem(mapForSize, mapForSpec, colorMap, mCurTxts[0]);
    }

    /** 尺寸类型 */
    private void getSizeMap() {
        // 颜色
        List<String> mapForColor = null;
        // For the size row, the color and spec selections are the constraints; the keys into
        // colorMap and specMap are the display texts held in mCurTxts.
        if (!TextUtils.isEmpty(mCurTxts[0]) && !"none".equals(mCurTxts[0])) {
            PDStyleItemEntity yxColorEntity = colorMap.get(mCurTxts[0]);
            if (yxColorEntity != null) {
                mapForColor = new ArrayList<String>(yxColorEntity.skuIds);
            }
        }
        // 规格
        List<String> mapForSpec = null;
        if (!TextUtils.isEmpty(mCurTxts[2]) && !"none".equals(mCurTxts[2])) {
            PDStyleItemEntity dxSpecEntity = specMap.get(mCurTxts[2]);
            if (dxSpecEntity != null) {
                mapForSpec = new ArrayList<String>(dxSpecEntity.skuIds);
            }
        }
        getCurRowDashedItem(mapForColor, mapForSpec, sizeMap, mCurTxts[1]);
    }

    /** (规格)类型  */
    private void getSpecMap() {
        // 颜色
        List<String> mapForColor = null;
        // For the spec row, the color and size selections are the constraints, copied for the same
        // retainAll reason.
        if (!TextUtils.isEmpty(mCurTxts[0]) && !"none".equals(mCurTxts[0])) {
            PDStyleItemEntity yxColorEntity = colorMap.get(mCurTxts[0]);
            if (yxColorEntity != null) {
                mapForColor = new ArrayList<String>(yxColorEntity.skuIds);
            }
        }
        // 尺寸
        List<String> mapForSize = null;
        if (!TextUtils.isEmpty(mCurTxts[1]) && !"none".equals(mCurTxts[1])) {
            PDStyleItemEntity mxSizeEntity = sizeMap.get(mCurTxts[1]);
            if (mxSizeEntity != null) {
                mapForSize = new ArrayList<String>(mxSizeEntity.skuIds);
            }
        }

        getCurRowDashedItem(mapForColor, mapForSize, specMap, mCurTxts[2]);
    }

    /**
     * 处理SKU是否是断线和是否选中
     *
     * @param skuFirst 商品SKu左
     * @param skuSecond 商品SKu右
     * @param returnData 当前行的数据
     * @param typeValues 每一行需要填充的值
     */
    private void getCurRowDashedItem(List<String> skuFirst, List<String> skuSecond,
                                     Map<String, PDStyleItemEntity> returnData, String typeValues) {
        // An item in returnData is marked dashed when none of its SKUs lies in the intersection of
        // the other rows' selected SKU lists. Example: the selected size has [1,2,3] and the
        // selected spec has [2,3], so the intersection is [2,3]. A color with [4] becomes dashed;
        // one with [3,5] does not. If neither other row has a selection, no dashed state is
        // recomputed.
        for (PDStyleItemEntity selected : returnData.values()) {
            // Stores the selected item's SKU ids under the row's current text; getFinalSkuid later
            // looks them up by that same text.
            if (selected != null && selected.isSelect && !TextUtils.isEmpty(typeValues)) {
                mCurrentSkuMap.put(typeValues, selected.skuIds);
            }
        }
        // When both lists are null no other row constrains this one, and each item keeps its
        // earlier isDashed value.
        if (skuFirst != null || skuSecond != null) {
            List<String> newStyle = null;
            if (skuFirst != null && skuSecond != null) {
                // 有交集的文本
                skuFirst.retainAll(skuSecond);
                newStyle = skuFirst;
            } else if (skuFirst != null) {
                newStyle = skuFirst;
            } else {
                newStyle = skuSecond;
            }
            List<String> skuIds;
            Iterator<PDStyleItemEntity> iterator = returnData.values().iterator();
            PDStyleItemEntity entity;
            while (iterator.hasNext()) {
                entity = iterator.next();
                // Both lists are copied for each item, so one item's retainAll does not shrink the
                // list checked for the next item.
                skuIds = new ArrayList<String>(newStyle);
                List<String> childSkuIds = new ArrayList<String>(entity.skuIds);
                // 处理选中的项
                if (entity.isSelect) {
                    if (!TextUtils.isEmpty(typeValues)) {
                        mCurrentSkuMap.put(typeValues, entity.skuIds);
                    }
                }
                // An empty combined list skips the update and leaves every isDashed as it was
                // instead of dashing the whole row. Example: size [1] and spec [2] give [], so
                // nothing changes.
                if (!skuIds.isEmpty()) {
                    skuIds.retainAll(childSkuIds);
                    entity.isDashed = skuIds.isEmpty();
                }
            }
        }
    }

    /** 商品是否可售 */
    private boolean isCanBuy() {
        // A missing cart flag counts as purchasable; only an explicit false blocks easy buy.
        if (mProduct.mBasicInfo.cartFlag == null) {
            return true;
        }
        return mProduct.mBasicInfo.cartFlag;
    }

    /** 显示一键购买按钮 */
    private void showProductForEasyBuy() {
        // The failing cases hide and disable the button together, so within this method it is
        // never left visible while disabled.
        if (mProduct.mBasicInfo.easyBuy) {
            mEasyBuyBtn.setVisibility(View.VISIBLE);
            if (isCanBuy()) {
                mEasyBuyBtn.setEnabled(true);
            } else {
                mEasyBuyBtn.setEnabled(false);
                mEasyBuyBtn.setVisibility(GONE);
            }
        } else {
            mEasyBuyBtn.setEnabled(false);
            mEasyBuyBtn.setVisibility(GONE);
        }
    }

    /** 绑定顶部数据 */
    private void bindTopData2View() {
        // Only the first image's small URL is shown. With no list, a null first entry or an empty
        // URL, the icon keeps whatever it showed before.
        List<Image> imgList = mProduct.imageList;
        if (imgList != null && !imgList.isEmpty()) {
            Image img = imgList.get(0);
            if (img != null && !TextUtils.isEmpty(img.getSmall())) {
                JDImageUtils.displayImage(img.getSmall(), mProductIcon, mDisplayImageOptions);
            }
        }
        // The SKU line inserts the product id, turned into text, into the pd_style_sku string
        // resource.
        mProductSkuId.setText(getResources().getString(R.string.pd_style_sku, "" + mProduct.id));
    }

    /** 显示价格，预售 */
    final void showPrice() {
        // Presale products show the presale price; all others show the value from getJdPrice, both
        // formatted by ProductDetailTracker.
        if (mProduct.mYuShouInfo.isYuShou) {
            mProductPrice.setText(ProductDetailTracker.formatPrice(mProduct.mYuShouInfo.yuShouPrice));
        } else {
            CharSequence price = ProductDetailTracker.formatPrice(mProduct.getJdPrice(), false);
            mProductPrice.setText(price);
        }
    }

    /** 添加颜色View */
    private void getSkuColorView() {
        // The row needs a non-empty map, checked by the caller, and a non-empty title. The view
        // array is sized to the map so its indexes match getStyleFlowLayout and
        // refreshItemViewStatus.
        if (mProduct.mColorSizeTitle != null && !TextUtils.isEmpty(mProduct.mColorSizeTitle.colorName)) {
            mColorViews = new TextView[colorMap.size()];
            mSkuColorLayout = getStyleItemView(0, mProduct.mColorSizeTitle.colorName, colorMap, mColorViews);
            mStyleContainer.addView(mSkuColorLayout);
        } else {
            // Without a title no color row is added and no highlighted color view is remembered.
            mStyleItemViews[0] = null;
            if (mSkuColorLayout != null) {
                mSkuColorLayout.setVisibility(View.GONE);
            }
        }
    }

    /** 添加尺寸View */
    private void getSkuSizeView() {
        if (mProduct.mColorSizeTitle != null && !TextUtils.isEmpty(mProduct.mColorSizeTitle.sizeName)) {
            // getSizeMap already ran in initStyleView and runs again here with the same inputs
            // before the size views are created.
            getSizeMap();
            mSizeViews = new TextView[sizeMap.size()];
            mSkuSizeLayout = getStyleItemView(1, mProduct.mColorSizeTitle.sizeName, sizeMap, mSizeViews);
            mStyleContainer.addView(mSkuSizeLayout);
        } else {
            mStyleItemViews[1] = null;
            if (mSkuSizeLayout != null) {
                mSkuSizeLayout.setVisibility(View.GONE);
            }
        }
    }

    /** 添加规格View */
    private void getSkuSpecView() {
        // The spec row follows the same title rule as color and size and fills slot 2 of
        // mStyleItemViews.
        if (mProduct.mColorSizeTitle != null && !TextUtils.isEmpty(mProduct.mColorSizeTitle.specName)) {
            mSpecViews = new TextView[specMap.size()];
            mSkuSpecLayout = getStyleItemView(2, mProduct.mColorSizeTitle.specName, specMap, mSpecViews);
            mStyleContainer.addView(mSkuSpecLayout);
        } else {
            mStyleItemViews[2] = null;
            if (mSkuSpecLayout != null) {
                mSkuSpecLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the remembered purchase method only if the new fee list still has an entry with the
     * same SKU id and ft. Otherwise it is cleared, so getBuyStyleLayout picks a default again. The
     * caller has already checked that the list is non-empty.
     */
    private void isContainsCurFeeinfo() {
        if (mCurrentFeeInfo != null) {
            boolean isExist = false;
            List<ProductFeeInfo.FeeInfo> mFeeInfo = mProduct.productFeeInfo.getFeeInfos();
            Iterator<ProductFeeInfo.FeeInfo> iterator = mFeeInfo.iterator();
            ProductFeeInfo.FeeInfo feeInfo;
            while (iterator.hasNext()) {
                feeInfo = iterator.next();
                if (feeInfo != null && TextUtils.equals(feeInfo.getSkuId(), mCurrentFeeInfo.getSkuId())
                        && TextUtils.equals(feeInfo.getFt(), mCurrentFeeInfo.getFt())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                mCurrentFeeInfo = null;
            }
        }
    }

    /** 购买方式 */
    private void getSkuFeeView() {
        // The fee layout is created once and reused; it is re-added after bindData2View empties
        // the container, so it always follows the attribute rows and divider.
        if (mSkuFeeLayout == null) {
            mSkuFeeLayout = new LinearLayout(mContext);
        }
        if (mStyleContainer.indexOfChild(mSkuFeeLayout) == -1) {
            mStyleContainer.addView(mSkuFeeLayout);
        }
        if (mProduct.productFeeInfo != null && mProduct.productFeeInfo.getFeeInfos() != null
                && !mProduct.productFeeInfo.getFeeInfos().isEmpty()) {
            // This check must run before the list is rebuilt, because getBuyStyleLayout uses
            // mCurrentFeeInfo to decide which entry is highlighted.
            isContainsCurFeeinfo();
            getBuyStyleItemView(getResources().getString(R.string.pd_buy_type), mProduct.productFeeInfo.getFeeInfos());
            // If no fee entry matches the product id, nothing becomes current and the whole row
            // stays hidden.
            mSkuFeeLayout.setVisibility(mCurrentFeeInfo != null ? View.VISIBLE : View.GONE);
        } else {
            // Without fee data any earlier choice is dropped, which also makes bindData2View keep
            // quantity and services visible.
            mStyleItemViews[3] = null;
            mCurrentFeeInfo = null;
            if (mSkuFeeLayout != null) {
                mSkuFeeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one attribute row as a vertical pair: the title text, then a flow layout of items.
     * The row has 10 dp side padding and a bottom padding of -5 dp.
     */
    private LinearLayout getStyleItemView(int type, String title, Map<String, PDStyleItemEntity> styleEntity,
                                          TextView[] textViews) {
        LinearLayout mRootViewLayout = new LinearLayout(mContext);
        mRootViewLayout.setOrientation(LinearLayout.VERTICAL);
        int mPadding = DPIUtil.dip2px(10.0f);
        mRootViewLayout.setPadding(mPadding, 0, mPadding, DPIUtil.dip2px(-5.0f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) getResources().getDimension(R.dimen.pd_space_width_5);
        mRootViewLayout.addView(getStyleTitleView(title), params);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootViewLayout.addView(getStyleFlowLayout(textViews, styleEntity, type), params);
        return mRootViewLayout;
    }

    /**  购买方式区域  */
    private void getBuyStyleItemView(String title, List<ProductFeeInfo.FeeInfo> styleEntity) {
        // The layout is cleared first because it is reused across binds. The explanation view is
        // created anew on each call and must exist before getBuyStyleLayout sets its visibility.
        mSkuFeeLayout.removeAllViews();
        mSkuFeeLayout.setOrientation(LinearLayout.VERTICAL);
        int mPadding = DPIUtil.dip2px(10.0f);
        mSkuFeeLayout.setPadding(mPadding, 0, mPadding, 0);

        RelativeLayout vRoot = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        vRoot.setPadding(0, mPadding, 0, mPadding);
        vRoot.addView(getStyleTitleView(title), params);

        params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        mExplainView = new TextView(mContext);
        mExplainView.setText(getResources().getString(R.string.pd_style_heyue_desc));
        mExplainView.setTextColor(getResources().getColor(R.color.pd_red));
        mExplainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Drawable drawable = getResources().getDrawable(R.drawable.lib_pd_style_explain);
        drawable.setBounds(0, 0, DPIUtil.dip2px(12.0f), DPIUtil.dip2px(12.0f));
        mExplainView.setCompoundDrawables(null, null, drawable, null);
        mExplainView.setCompoundDrawablePadding(DPIUtil.dip2px(2.0f));
        // The tap only asks an EventBus subscriber to show the contract dialog; the bundle sets bg
        // to true here and false in the service explanation.
        mExplainView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回传事件
                Bundle params = new Bundle();
                params.putInt("mTitleId", R.string.pd_style_heyue_dialog_title);
                params.putString("mDesc", "");
                params.putInt("mDrawableId", R.drawable.pd_contract);
                params.putBoolean("bg", true);
                EventBus.getDefault().post(
                        new ProductDetailEvent("pd_PDStyleInfoView_dialog", params));
            }
        });
        vRoot.addView(mExplainView, params);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mSkuFeeLayout.addView(vRoot, llParams);

        LinearLayout.LayoutParams styleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // getBuyStyleLayout sets the explanation view's visibility and may set mCurrentFeeInfo, so
        // it has to run after that view is created above.
        LinearLayout mTopLayout = getBuyStyleLayout(styleEntity);
        mSkuFeeLayout.addView(mTopLayout, styleParams);
    }

    //=======================================提供给模块填充数据的属性===========================
    /** 商品的数量 */
    EditText mCountView;
    /** 当前选中商品款式View */
    TextView mCurBuyStyleView;
    /** 商品属性加载 */
    FrameLayout mLoadingView;
    /** 属性数量容器 */
    private RelativeLayout mCountLayout;
    /** 属性容器 */
    LinearLayout mStyleContainer;
    /** 服务的容器 */
    LinearLayout mServiceLayout;
    /** 购买方式的容器 */
    private LinearLayout mSkuFeeLayout;
    /** 购买方式相关提示 */
    private TextView mExplainView;
    /** 提供给外界终端哟使用 */
    public TextView[] mStyleItemViews = new TextView[4];
    /** 商品服务条目 */
    View[] mServerItems;
    /** 取消按钮 */
    private ImageView mCancelBtn;

    /**
     * Builds the quantity row only when it is not already in the container; since bindData2View
     * clears the container first, a bind always builds it anew. The else branch only refreshes the
     * number.
     */
    private void getStyleCountView() {
        if (mStyleContainer.indexOfChild(mCountLayout) == -1) {
            mCountLayout = new RelativeLayout(mContext);
            int mPadding = DPIUtil.dip2px(10.0f);
            mCountLayout.setPadding(mPadding, DPIUtil.dip2px(15.0f), 0, DPIUtil.dip2px(15.0f));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DPIUtil.dip2px(30.0f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            mCountLayout.addView(getStyleTitleView(getResources().getString(R.string.pd_style_count)), params);

            // The plus button is anchored right, the 40 dp count field sits left of it and the
            // minus button sits left of the field; the LEFT_OF rules need each id set before the
            // next view is placed.
            int w = DPIUtil.dip2px(28.0f);
            int h = DPIUtil.dip2px(28.0f);

            params = new RelativeLayout.LayoutParams(w, h);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
            ImageView mAddImg = new ImageView(mContext);
            mAddImg.setId(R.id.pd_style_count_add);
            mAddImg.setImageResource(R.drawable.lib_pd_style_num_add_selector);
            mAddImg.setOnClickListener(this);
            mCountLayout.addView(mAddImg, params);

            params = new RelativeLayout.LayoutParams(DPIUtil.dip2px(40.0f), h);
            params.addRule(RelativeLayout.LEFT_OF, mAddImg.getId());
            // getProductCountView gives the field the id used by the next LEFT_OF rule and seeds
            // it with mProductCount.
            mCountView = getProductCountView();
            mCountLayout.addView(mCountView, params);

            params = new RelativeLayout.LayoutParams(w, h);
            params.addRule(RelativeLayout.LEFT_OF, mCountView.getId());
            ImageView mReduceImg = new ImageView(mContext);
            mReduceImg.setId(R.id.pd_style_count_reduce);
            mReduceImg.setImageResource(R.drawable.lib_pd_style_num_reduce_selector);
            mReduceImg.setOnClickListener(this);
            mCountLayout.addView(mReduceImg, params);
            mStyleContainer.addView(mCountLayout);
        } else {
            mCountView.setText(mProductCount + "");
        }
    }

    private void getSkuServiceVeiw() {
        // With no service entity nothing happens here; the service layout from an earlier bind was
        // already removed with the container's other children.
        if (mProduct.mYanbaoEntity != null) {
            List<PDYanBaoGroupEntity> item = mProduct.mYanbaoEntity.yanBaoList;
            if (item != null && !item.isEmpty()) {
                // One slot per group holds that group's currently highlighted view; the indexes
                // match positions in yanBaoList.
                mServerItems = new TextView[item.size()];
                getStyleServiceView(item);
                if (mStyleContainer.indexOfChild(mServiceLayout) == -1) {
                    mStyleContainer.addView(mServiceLayout);
                }
            } else {
                if (mServiceLayout != null) {
                    mServiceLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /** 添加服务 */
    private LinearLayout getStyleServiceView(List<PDYanBaoGroupEntity> groupValue) {
        // The layout is reused and emptied on each call. It then gets a divider, a title line with
        // an explanation link and one block per group.
        if (mServiceLayout == null) {
            mServiceLayout = new LinearLayout(mContext);
        }
        mServiceLayout.removeAllViews();
        mServiceLayout.setOrientation(LinearLayout.VERTICAL);
        int mPadding = DPIUtil.dip2px(10.0f);
        mServiceLayout.setPadding(mPadding, 0, 0, 0);
        View v = new View(mContext);
        v.setBackgroundResource(R.drawable.pd_deliver_h);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mServiceLayout.addView(v, layoutParams);

        RelativeLayout vRoot = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        vRoot.setPadding(0, mPadding, 0, mPadding);
        vRoot.addView(getStyleTitleView(getResources().getString(R.string.pd_style_yanbao)), params);

        params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = DPIUtil.dip2px(10.0f);

        TextView textView = new TextView(mContext);
        textView.setText(getResources().getString(R.string.pd_style_yanbao_desc));
        textView.setTextColor(getResources().getColor(R.color.pd_red));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Drawable drawable = getResources().getDrawable(R.drawable.lib_pd_style_explain);
        drawable.setBounds(0, 0, DPIUtil.dip2px(12.0f), DPIUtil.dip2px(12.0f));
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(DPIUtil.dip2px(2.0f));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 服务描述
                Bundle params = new Bundle();
                // The dialog image depends on ProductDetailUtil.isSingleProduct(); the title
                // resource and the empty description are fixed.
                int drawableId = 0;
                int titleId = R.string.pd_style_heyue_dialog_title;
                String desc = "";
                params.putBoolean("bg", false);
                if (ProductDetailUtil.isSingleProduct()) {
                    drawableId = R.drawable.pd_single;
                } else {
                    drawableId = R.drawable.pd_value_bg;
                }
                params.putInt("mTitleId", titleId);
                params.putString("mDesc", desc);
                params.putInt("mDrawableId", drawableId);
                EventBus.getDefault().post(
                        new ProductDetailEvent("pd_PDStyleInfoView_dialog", params));
            }
        });
        vRoot.addView(textView, params);
        mServiceLayout.addView(vRoot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout mYBRootLayout = new LinearLayout(mContext);
        mYBRootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each group block gets a 10 dp right margin and a 5 dp bottom margin.
        mParams.rightMargin = (int) mPadding;
        mParams.bottomMargin = DPIUtil.dip2px(5.0f);
        // Groups are indexed by their position in the full list, null groups included, so the tag
        // i matches the index refreshServerStatus uses on yanBaoList.
        for (int i = 0,len=groupValue.size(); i < len; i++) {
            PDYanBaoGroupEntity group = groupValue.get(i);
            if (group != null) {
                View yanBaoGroup = getStyleOneGroupServiceView(i,group);
                // A group without products yields null and adds nothing to the layout.
                if (yanBaoGroup != null) {
                    mYBRootLayout.addView(yanBaoGroup, mParams);
                }
            }
        }
        mServiceLayout.addView(mYBRootLayout);
        return mServiceLayout;
    }

    /** 单个服务的view */
    private View getStyleOneGroupServiceView(int groupPosition,PDYanBaoGroupEntity style) {
        View mGroupServiceView = null;
        List<PDYanBaoItemEntity> item = style.products;
        if (item != null && !item.isEmpty()) {
            // Inflated without a parent; the caller supplies the layout params when it adds the
            // block.
            mGroupServiceView = LayoutInflater.from(mContext).inflate(R.layout.lib_pd_style_service_group, null);
            ImageView groupIcon = (ImageView) mGroupServiceView.findViewById(R.id.detail_style_service_title_img);
            // Without an image URL the icon keeps the layout's default; with one, both loading and
            // failure show lib_pd_yanbao_icon.
            if (!TextUtils.isEmpty(style.imgUrl)) {
                JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
                options.resetViewBeforeLoading(false);
                options.showImageOnLoading(R.drawable.lib_pd_yanbao_icon);
                options.showImageOnFail(R.drawable.lib_pd_yanbao_icon);
                JDImageUtils.displayImage(style.imgUrl, groupIcon, options, false);
            }
            TextView groupTitle = (TextView) mGroupServiceView.findViewById(R.id.detail_style_service_title_name);
            groupTitle.setText(style.sortName);
            TextView groupDesc = (TextView) mGroupServiceView.findViewById(R.id.detail_style_service_title_desc);
            PDFlowLayout mGroupLayout = (PDFlowLayout) mGroupServiceView
                    .findViewById(R.id.detail_style_service_container);
            mGroupLayout.setSpace(DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f));
            boolean isSelected;
            for (int j = 0,len=item.size(); j < len; j++) {
                PDYanBaoItemEntity serviceItem = item.get(j);
                if (serviceItem != null) {
                    TextView yBServiceItem = getYBServiceItem(serviceItem,groupDesc);
                    if (yBServiceItem != null) {
                        isSelected = serviceItem.isSelected;
                        // An item flagged selected in the data becomes the group's remembered view
                        // and sets the group description to its tip; if several are flagged, the
                        // last one is remembered.
                        if (isSelected) {
                            // 默认选中
                            mServerItems[groupPosition] = yBServiceItem;
                            groupDesc.setText(serviceItem.tip);
                        }
                        yBServiceItem.setSelected(serviceItem.isSelected);
                        yBServiceItem.setTextColor(getResources().getColor(isSelected ? R.color.pd_style_item_select : R.color.pd_style_item_normal));
                        yBServiceItem.setWidth(DPIUtil.dip2px(164f));
                        yBServiceItem.setHeight(DPIUtil.dip2px(27f));
                        // The tag carries the group index that the click handler uses for both
                        // mServerItems and yanBaoList.
                        yBServiceItem.setTag(groupPosition);
                        mGroupLayout.addView(yBServiceItem);
                    }
                }
            }
        }
        return mGroupServiceView;
    }

    private SpannableString getYBItemText(PDYanBaoItemEntity item) {
        String yban = item.sortName;
        String yanBaoPrice = StringUtil.product_price_label + item.price;
        // Only the separator between name and price is styled, at 13 dp and in the section color.
        // Example: a 3-character name gives start 3 and end 8, covering the five characters of the
        // separator.
        int start = yban.length();
        int end = yban.length() + "  |  ".length();
        SpannableString ss = new SpannableString(yban + "  |  " + yanBaoPrice);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);
        ss.setSpan(ass,start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pd_service_section)),
                start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /** 服务 */
    private TextView getYBServiceItem(final PDYanBaoItemEntity item, final TextView groupDesc) {
        TextView mResturn = null;
        // Items missing a name, price or tip produce no view, and the caller skips them.
        if (!TextUtils.isEmpty(item.sortName) && !TextUtils.isEmpty(item.price) && !TextUtils.isEmpty(item.tip)) {
            mResturn = new TextView(mContext);
            mResturn.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
            mResturn.setText(getYBItemText(item));
            mResturn.setBackgroundResource(R.drawable.lib_pd_style_longtxt_selector);
            mResturn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mResturn.setGravity(Gravity.CENTER);
            mResturn.setSingleLine();
            mResturn.setEllipsize(TextUtils.TruncateAt.END);
            mResturn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data flags are updated first so isSelected matches the tap. Then the
                    // group's previous view loses its highlight and this one gains it. Tapping the
                    // item already selected leaves it selected.
                    refreshServerStatus((Integer) v.getTag(), item);
                    View previous = mServerItems[(Integer) v.getTag()];
                    if (previous != null && previous != v) {
                        previous.setSelected(false);
                        ((TextView) previous).setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                    }
                    mServerItems[(Integer) v.getTag()] = v;
                    v.setSelected(true);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.pd_style_item_select));
                    groupDesc.setText(item.tip);
                }
            });
        } else {
            mResturn = null;
        }
        return mResturn;
    }

    final void refreshServerStatus(int typeValues, PDYanBaoItemEntity selectItem) {
        // Within the tagged group, only the tapped entity, compared by identity, becomes selected
        // and all others are cleared; other groups are not touched.
        List<PDYanBaoGroupEntity> item = mProduct.mYanbaoEntity.yanBaoList;
        if (item != null && !item.isEmpty()) {
            List<PDYanBaoItemEntity> itemst = item.get(typeValues).products;
            if (itemst != null && !itemst.isEmpty()) {
                for (int i = 0,len=itemst.size(); i < len; i++) {
                    PDYanBaoItemEntity temp = itemst.get(i);
                    if (temp != null) {
                        temp.isSelected = selectItem == temp ? true : false;
                    }
                }
            }
        }
    }

    private PDFlowLayout getStyleFlowLayout(TextView[] styleView,
                                            Map<String, PDStyleItemEntity> styleEntity, int type) {
        // Fills styleView in map iteration order. i advances even for a null item or empty text
        // and leaves that slot null, so indexes stay aligned with refreshItemViewStatus.
        PDFlowLayout v = new PDFlowLayout(mContext);
        int features = (int) getResources().getDimension(R.dimen.pd_space_width_15);
        int topAndBottom = DPIUtil.dip2px(4.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27.0f));
        layoutParams.rightMargin = DPIUtil.dip2px(9.0f);

        int i = 0;
        for (PDStyleItemEntity item : styleEntity.values()) {
            if (item != null) {
                styleView[i] = getStyleItemView(item.valueTxt);
                if (styleView[i] != null) {
                    if (item.isDashed) {
                        styleView[i].setBackgroundResource(R.drawable.button_u);
                    } else {
                        styleView[i].setBackgroundResource(R.drawable.button_g);
                    }
                    // The selected item is remembered in mStyleItemViews[type] so resetBtnStatus
                    // can remove its highlight later.
                    if (item.isSelect) {
                        // 处理选中状态
                        styleView[i].setSelected(true);
                        mStyleItemViews[type] = styleView[i];
                    }
                    styleView[i].setTextColor(getResources().getColor(
                            item.isSelect ? R.color.pd_style_item_select : R.color.pd_style_item_normal));
                    item.position = type;
                    styleView[i].setTag(item);
                    styleView[i].setPadding(features, topAndBottom, features, topAndBottom);
                    v.addView(styleView[i], layoutParams);
                }
            }
            i++;
        }
        return v;
    }

    /** 显示购买方式 */
    private LinearLayout getBuyStyleLayout(List<ProductFeeInfo.FeeInfo> styleEntity) {
        LinearLayout v = new LinearLayout(mContext);
        v.setOrientation(LinearLayout.VERTICAL);
        // Long-text entries use 10 dp side padding and 4 dp top and bottom padding.
        int topAndLeft = (int) getResources().getDimension(R.dimen.pd_space_width_10);
        int features = DPIUtil.dip2px(4.0f);
        LinearLayout.LayoutParams layoutParams;
        // 只有一种类型为"1"的购买方式时不显示说明
        mExplainView.setVisibility(styleEntity.size() == 1 && TextUtils.equals(styleEntity.get(0).getType(), "1")
                ? View.GONE : View.VISIBLE);
        ProductFeeInfo.FeeInfo item;
        for (int i = 0, length = styleEntity.size(); i < length; i++) {
            // An entry with an empty name yields no view and is skipped, along with null entries.
            Object object = styleEntity.get(i);
            if (object != null) {
                item = (ProductFeeInfo.FeeInfo) object;
                TextView mBuyStyleItem = getBuyStyleItemView(item.getName());
                if (mBuyStyleItem != null) {
                    // Only entries whose SKU id equals the product id can be highlighted. With no
                    // current method, the first such entry becomes current, and later matches
                    // compare ft and type against it. Example: A and B both match the product and
                    // A is taken first; B, with another ft, stays normal.
                    if (String.valueOf(mProduct.id).equals(item.getSkuId())) {
                        // 最开始进来显示最上层数据
                        if (mCurrentFeeInfo == null) {
                            mBuyStyleItem.setSelected(true);
                            mBuyStyleItem.setTextColor(getResources().getColor(R.color.pd_style_item_select));
                            mCurBuyStyleView = mBuyStyleItem;
                            mCurrentFeeInfo = item;
                        } else {
                            if (TextUtils.equals(mCurrentFeeInfo.getFt(), item.getFt())
                                    && TextUtils.equals(mCurrentFeeInfo.getType(), item.getType())) {
                                mBuyStyleItem.setSelected(true);
                                mBuyStyleItem.setTextColor(getResources().getColor(R.color.pd_style_item_select));
                                mCurBuyStyleView = mBuyStyleItem;
                            } else {
                                mBuyStyleItem.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                            }
                        }
                    }
                    // The FeeInfo tag is what the click handler reads back to switch the current
                    // method.
                    mBuyStyleItem.setTag(item);
                    // oldType "1" gets the 32 dp contract style with 12 dp spacing; other entries
                    // are 27 dp tall with 15 dp spacing and padding. The first entry has no top
                    // margin.
                    if (!TextUtils.isEmpty(item.oldType) && TextUtils.equals(item.oldType, "1")) {
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(32.0f));
                        layoutParams.topMargin = DPIUtil.dip2px(i == 0 ? 0.0f : 12.0f);
                        mBuyStyleItem.setBackgroundResource(R.drawable.lib_pd_style_contract_bg);
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27.0f));
                        layoutParams.topMargin = DPIUtil.dip2px(i == 0 ? 0.0f : 15.0f);
                        mBuyStyleItem.setBackgroundResource(R.drawable.lib_pd_style_longtxt_selector);
                        mBuyStyleItem.setPadding(topAndLeft, features, topAndLeft, features);
                    }
                    v.addView(mBuyStyleItem, layoutParams);
                }
            }
        }
        return v;
    }

    /**  购买方式 */
    private TextView getBuyStyleItemView(String name) {
        TextView mResturn = null;
        if (!TextUtils.isEmpty(name)) {
            mResturn = new TextView(mContext);
            mResturn.setText(name);
            mResturn.setMinWidth(DPIUtil.dip2px(70.0f));
            mResturn.setBackgroundResource(R.drawable.button_g);
            mResturn.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
            mResturn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mResturn.setGravity(Gravity.CENTER);
            mResturn.setSingleLine();
            mResturn.setEllipsize(TextUtils.TruncateAt.END);
            mResturn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object object = v.getTag();
                    if (object != null) {
                        ProductFeeInfo.FeeInfo cfInfo = (ProductFeeInfo.FeeInfo) object;
                        // 修改规格如何选中
                        if (mCurBuyStyleView != null) {
                            mCurBuyStyleView.setSelected(false);
                            mCurBuyStyleView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                        }
                        mCurBuyStyleView = (TextView) v;
                        mCurBuyStyleView.setSelected(true);
                        mCurrentFeeInfo = cfInfo;
                        mCurBuyStyleView.setTextColor(getResources().getColor(R.color.pd_style_item_select));
                        //点击购买方式，显示头部的loading动画
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                if(mLoadingView != null) {
                                    mLoadingView.setVisibility(VISIBLE);
                                }
                            }
                        });
                        EventBus.getDefault().post(
                                new ProductDetailEvent("pd_PDStyleInfoView_refreshStatus", cfInfo));
                        // 将当前数量同步到购买方式中
                        addOnReleaseOne( 0);
                    }
                }
            });
        } else {
            mResturn = null;
        }
        return mResturn;
    }

    /**
     * 隐藏显示服务或是数量
     *
     * @param hidden true隐藏数量和服务，false都显示
     */
    final void hiddenCountService(boolean hidden) {
        // The null checks cover calls before the count or service rows exist. The container's
        // bottom padding is 65 dp when they are hidden and 50 dp otherwise.
        if (mCountLayout != null) {
            mCountLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        if (mServiceLayout != null) {
            mServiceLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        mStyleContainer.setPadding(0, DPIUtil.dip2px(12.0f), 0, hidden ? DPIUtil.dip2px(65.0f) : DPIUtil.dip2px(50.0f));
    }

    /**
     * 当前最新的一条数据的Item的样式
     *
     * @param styleText 当前的文本
     */
    private TextView getStyleItemView(String styleText) {
        TextView mResturn = null;
        // Empty text yields null, which leaves a null slot in the row's view array.
        if (!TextUtils.isEmpty(styleText)) {
            mResturn = new TextView(mContext);
            mResturn.setText(styleText);
            mResturn.setMinWidth(DPIUtil.dip2px(70.0f));
            // Created in the selected text color; getStyleFlowLayout then sets the real color from
            // isSelect.
            mResturn.setTextColor(getResources().getColor(R.color.pd_style_item_select));
            mResturn.setBackgroundResource(R.drawable.button_g);
            mResturn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mResturn.setGravity(Gravity.CENTER);
            mResturn.setSingleLine();
            mResturn.setEllipsize(TextUtils.TruncateAt.END);
            // The tap does not change selection here. The tag, a PDStyleItemEntity set by
            // getStyleFlowLayout, is posted for an EventBus subscriber to act on.
            mResturn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 通知重新取值设置值
                    EventBus.getDefault().post(
                            new ProductDetailEvent("pd_PDStyleInfoView_refreshStatus", v.getTag()));
                }
            });
        }
        return mResturn;
    }

    /**
     * @param position 表示是规格、尺寸、颜色
     * @return 根据type获取每个文字
     */
    final String getCurRowTypeForPoint(int position) {
        // Returns the row title for 0 color, 1 size and 2 spec; any other position, or missing
        // titles, gives null.
        String rowTypeName = null;
        if (mProduct.mColorSizeTitle != null) {
            switch (position) {
                case 0:
                    rowTypeName = mProduct.mColorSizeTitle.colorName;
                    break;
                case 1:
                    rowTypeName = mProduct.mColorSizeTitle.sizeName;
                    break;
                case 2:
                    rowTypeName = mProduct.mColorSizeTitle.specName;
                    break;
                default:
                    break;
            }
        }
        return rowTypeName;
    }

    /**
     * 重置其余的选中item
     *
     * @param data 当前的item
     */
    final void resetBtnStatus(PDStyleItemEntity data) {
        // Every other row with a non-empty text is set to "none" and its highlighted view is
        // cleared, so mStyleItemViews must hold a view for each such row. Example: after a tap on
        // a size, color and spec become "none".
        for (int i = 0; i < mCurTxts.length; i++) {
            if (!TextUtils.isEmpty(mCurTxts[i])) {
                if (data.position != i) {
                    mCurTxts[i] = "none";
                    mStyleItemViews[i].setSelected(false);
                    mStyleItemViews[i].setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                }
            }
        }
        // Then every item in all three maps, the tapped one included, loses its selected and
        // dashed flags; resetMapData does not consult data.
        resetMapData(colorMap, data);
        resetMapData(sizeMap, data);
        resetMapData(specMap, data);
    }

    private void resetMapData(Map<String, PDStyleItemEntity> mapData, PDStyleItemEntity data) {
        if (mapData != null && !mapData.isEmpty()) {
            for (PDStyleItemEntity resetData : mapData.values()) {
                resetData.isDashed = false;
                resetData.isSelect = false;
            }
        }
    }

    /**
     * 得到当前已经选中的属性的Sku
     */
    final String getFinalSkuid() {
        String finalSkuid = null;
        boolean allData = true;
        List<String> dataSkuid = null;
        // Intersects the stored SKU lists of every row that has a real text. Empty texts are
        // skipped, and any "none" forces a null result. Example: color "Red" stored as [1,2] and
        // size "L" as [2,3] leave [2], so "2" is returned.
        for (int i = 0, len = mCurTxts.length; i < len; i++) {
            String curText = mCurTxts[i];
            if (!TextUtils.isEmpty(curText)) {
                if (!"none".equals(curText)) {
                    List<String> skuid = new ArrayList<String>();
                    // A text with no stored list counts as an empty list, which empties the
                    // intersection and makes the result null.
                    if (mCurrentSkuMap.get(curText) != null) {
                        skuid = new ArrayList<String>(mCurrentSkuMap.get(curText));
                    }
                    if (dataSkuid != null) {
                        dataSkuid.retainAll(skuid);
                    } else {
                        dataSkuid = skuid;
                    }
                } else {
                    allData = false;
                }
            }
        }
        if (allData && dataSkuid != null && !dataSkuid.isEmpty()) {
            // If more than one SKU remains, the first in list order is returned.
            finalSkuid = dataSkuid.get(0);
        }
        return finalSkuid;
    }

    /**
     * 商品基础属性的Title
     */
    private TextView getStyleTitleView(String text) {
        TextView resturn = new TextView(mContext);
        resturn.setText(text);
        resturn.setTextColor(getResources().getColor(R.color.pd_gray));
        resturn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return resturn;
    }

    /** 购买数量的View */
    private EditText getProductCountView() {
        EditText view = new EditText(mContext);
        // The field is not focusable, so the count is normally changed through the plus and minus
        // buttons.
        view.setFocusable(false);
        view.setText(mProductCount + "");
        view.setId(R.id.pd_style_count_edit);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(getResources().getColor(R.color.pd_black_25));
        view.setGravity(Gravity.CENTER);
        view.setInputType(InputType.TYPE_CLASS_NUMBER);
        view.setBackgroundResource(R.drawable.lib_pd_style_num_edit_selector);
        view.setPadding(0,0,0,0);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field falls back to "1". setText fires this watcher again with "1",
                // which passes through the else branch without change.
                if (TextUtils.isEmpty(s.toString())) {
                    mCountView.setText("1");
                    mCountView.setSelection(1);
                } else {
                    // Dots and commas are stripped, so "1,000" becomes "1000". The Editable is
                    // rewritten only when something was removed, since rewriting fires this
                    // watcher again.
                    String sequence = s.toString().replace(".", "");
                    sequence = sequence.replace(",", "");
                    if (sequence.length() != s.toString().length()) {
                        // 替换了才做
                        s.clear();
                        s.append(sequence);
                    }
                }
            }
        });
        return view;
    }

    /** 数量相加 */
    final void addOnReleaseOne(int count) {
        // 可以随意输入，但是无法定位文本，所以必须截取其的数据
        String curCountTxt = mCountView.getText().toString();
        int oldCount = 0;
        int curCount;
        // The new count is clamped to 1..200. Example: "200" plus 1 gives 201, clamped to 200; "1"
        // minus 1 gives 0, raised to 1.
        if (!TextUtils.isEmpty(curCountTxt)) {
            oldCount = Integer.parseInt(curCountTxt);
            curCount = oldCount + count;
            curCount = curCount <= 0 ? 1 : curCount;
            int defCount = 200;
            curCount = curCount > defCount ? defCount : curCount;
        } else {
            // Empty text gives 0, which is then stored and posted as the quantity.
            curCount = 0;
        }
        // The field is rewritten only when the value changed, but the event below is posted every
        // time; with a step of 0 and a count already in range, only the event goes out.
        if (curCount != oldCount) {
            String result = String.valueOf(curCount);
            mCountView.setText(result);
            mCountView.setSelection(result.length());
        }
        mProductCount = curCount;
        EventBus.getDefault().post(
                new ProductDetailEvent("pd_PDStyleInputView_refreshNum", curCount));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing the panel is left to whoever subscribes to the dismiss event.
            case R.id.detail_style_cancel:
                EventBus.getDefault()
                        .post(new ProductDetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
                break;
            // Both stepper buttons go through addOnReleaseOne and then log the same click id with
            // the product id.
            case R.id.pd_style_count_reduce:
                // 总的数量控制
                addOnReleaseOne( -1);
                JDMtaUtils.onClick(mContext, "ProductSpec_EditQuality", CLASS_NAME, String.valueOf(mProduct.id), null,
                        null);
                break;
            case R.id.pd_style_count_add:
                addOnReleaseOne(1);
                JDMtaUtils.onClick(mContext, "ProductSpec_EditQuality", CLASS_NAME, String.valueOf(mProduct.id), null,
                        null);
                break;
            // An icon tap asks the subscriber to show the product's top image.
            case R.id.detail_style_icon:
                EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_toTopImage","none"));
                break;
            default:
                break;
        }
    }
}
