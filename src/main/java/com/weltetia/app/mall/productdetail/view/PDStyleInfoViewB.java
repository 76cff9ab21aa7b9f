/*
 * A product option panel for a product detail screen: it shows the product image, id and price,
 * then builds rows of selectable color, size and capacity options, purchase types, a quantity
 * counter and extended-warranty groups inside one container. bindData2View is the single entry
 * point; it clears the container and calls the row builders in a fixed order, so later rows can
 * check what earlier ones added and the final visibility step can hide views already built.
 * Selection state is kept in fields shared by builders and click listeners: mStyleItemViews per
 * option row, mCurBuyStyleView and mCurrentFeeInfo for the purchase type, and mServerItems per
 * warranty group. Quantity changes, cancel and image taps are reported to the rest of the screen
 * as EventBus events.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem;
import com.weltetia.common.entity.ProductFeeInfo.FeeInfo;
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

import java.util.List;

/**
 * 底部商品样式同底部选择商品样式二合一的版本
 */
public class PDStyleInfoViewB extends RelativeLayout implements View.OnClickListener
{
    /**
     * 埋点使用的类名
     */
    static final String CLASS_NAME = ProductDetailActivity.class.getName();

    /**
     * 上下文
     */
    Context mContext;

    /**
     * 样式布局父容器
     */
    LinearLayout mStyleContainer;

    /**
     * 商品图片
     */
    private ImageView mProductIcon;

    /**
     * 商品对应的sku Id
     */
    private TextView mProductSkuId;

    /**
     * 当前产品的价格
     */
    private TextView mProductPrice;

    /**
     * 商品颜色选择view
     */
    private LinearLayout mSkuColorLayout;

    /**
     * 商品尺寸选择的view
     */
    private LinearLayout mSkuSizeLayout;
    
    /**
     * 商品容量选择的view
     */
    private LinearLayout mSkuSpecLayout;

    /**
     * 延保服务布局
     */
    LinearLayout mServiceLayout;
    
    /**
     * 每组延保中选中的服务项
     */
    View[] mServerItems;

    /**
     * 数量计算器布局
     */
    private RelativeLayout mCountLayout;

    /**
     * 立即购买按钮
     */
    public View mEasyBuyBtn;
    
    /**
     * 加入购物车按钮
     */
    public TextView add2car;
    
    /**
     * 当前的商品数量
     */
    int mProductCount = 1;
    
    /**
     * 每一行中选中的风格view
     */
    public TextView[] mStyleItemViews = new TextView[4];
    
    /**
     * 是否添加用于分隔的横线
     */
    private boolean isAddDivider = false;
    
    /**
     * Leaves mContext unset; the builder methods create their views with mContext, so they depend
     * on the two-argument constructor having been used.
     */
    public PDStyleInfoViewB(Context context)
    {
        super(context);
    }

    public PDStyleInfoViewB(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Stored once here and passed to every view this class creates at runtime.
        mContext = context;
    }

    /**
     * 商品详情数据
     */
    ProductDetailEntity mProduct;
    
    /**
     * 样式滚动容器
     */
    ScrollView mScrollView;
    
    /**
     * 正在加载中的view
     */
    FrameLayout mLoadingView;
    
    /**
     * Built in onFinishInflate and used only for the product icon, which it draws with corners
     * rounded by 4dp.
     */
    private JDDisplayImageOptions mDisplayImageOptions;
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4f)));
        // Child views exist only once inflation has finished, so the lookups in initView cannot
        // run from the constructor.
        initView();
    }
    
    /**
     * 
     * Description 初始化界面数据
     */
    private void initView()
    {        
        // These views come from the inflated layout; the loading view is hidden on every bind, and
        // the scroll view is stored here without further use in this class.
        mScrollView = (ScrollView) findViewById(R.id.detail_style_scroll);
        mLoadingView = (FrameLayout) findViewById(R.id.pd_style_loading_layout);
        
        // 获取基础信息
        mProductIcon = (ImageView) findViewById(R.id.detail_style_icon);
        // Icon taps go to onClick, which posts an event asking the screen to scroll to the top
        // image.
        mProductIcon.setOnClickListener(this);
        mProductPrice = (TextView) findViewById(R.id.detail_style_price);
        mProductSkuId = (TextView) findViewById(R.id.detail_style_skuid);
        
        // 商品样式容器
        mStyleContainer = (LinearLayout) findViewById(R.id.detail_style_container);
        
        // 易购按钮
        mEasyBuyBtn = findViewById(R.id.detail_style_easybuy_layout);
        // 加入购物车
        add2car = (TextView)findViewById(R.id.detail_style_add_2_car);
        // 取消
        findViewById(R.id.detail_style_cancel).setOnClickListener(this);
    }

    /**
     * 
     * Description 将数据绑定到view上面
     * @param productDetailEntity 商品详情数据
     * @param isResetQuest 是否重置购买数量
     * @param isShowAddCar 是否显示加入购物车按钮
     */
    public void bindData2View(ProductDetailEntity productDetailEntity, boolean isResetQuest, final boolean isShowAddCar)
    {
        // The entity is kept in a field because the click listeners and refreshServerStatus read
        // it after this method returns.
        mProduct = productDetailEntity;
        // The quantity is kept across rebinds unless the caller asks for a reset; for example,
        // with mProductCount 3 and isResetQuest false the counter shows 3 again.
        mProductCount = isResetQuest ? 1 : mProductCount;
        // Every row below is added afresh, so the old rows are dropped first; without this each
        // bind would append a second copy of every row.
        if(mStyleContainer != null) mStyleContainer.removeAllViews();
        if (mLoadingView!= null) mLoadingView.setVisibility(View.GONE);
        // 绑定头部数据
        bindTopData2View();

        // 显示价格
        showPrice();
        
        // 显示颜色风格
        isAddDivider = false;
        // isAddDivider is reset just before the three option rows so that only rows added in this
        // bind decide whether getSkuSpecView appends a divider.
        getSkuColorView();
        
        // 显示尺寸风格
        getSkuSizeView();
        // 容量规格
        getSkuSpecView();
        
        // 购买类型
        getSkuFeeView();

        // 数量
        getStyleCountView();

        // 延保服务
        getSkuServiceVeiw();

        // 易购
        showProductForEasyBuy();
        
        // 是否显示计算器和服务项
        if(mProduct.productFeeInfo != null && mCurrentFeeInfo != null){
            // Runs after getSkuFeeView has chosen mCurrentFeeInfo and after the counter and
            // warranty views exist, so it can hide them. Any selected type other than "1" hides
            // the counter and the warranty section; type "1" shows both.
            hiddenCountService(!TextUtils.equals(mCurrentFeeInfo.getType(), "1"));
        }else{
            // Without purchase types the counter and warranty section stay visible, with the
            // smaller 50dp bottom padding.
            hiddenCountService(false);
        }
        // 是否显示加入购物车
        postDelayed(new Runnable() {
            // Applied 50ms later on the UI thread, so the cart button's visibility changes after
            // the rest of the bind has run.
            public void run() {
                add2car.setVisibility(isShowAddCar ? View.VISIBLE : View.GONE);
            }
        }, 50);

    }
    
    /**
     * 
     * Description 商品是否可以买
     */
    private boolean isCanBuy(){
        // A Boolean object, not a primitive, so a missing flag can be told apart from false.
        Boolean cartFlag = mProduct.mBasicInfo.cartFlag;
        // A missing flag counts as buyable; only an explicit false blocks buying.
        return cartFlag == null || cartFlag;
    }
    
    private void showProductForEasyBuy(){
        // The easy-buy button is shown and enabled only when the product offers easy buy and
        // isCanBuy is true; in both other cases it is disabled and removed from layout.
        if(mProduct.mBasicInfo.easyBuy){
            mEasyBuyBtn.setVisibility(View.VISIBLE);
            if(isCanBuy()){
                mEasyBuyBtn.setEnabled(true);
            }else{
                mEasyBuyBtn.setEnabled(false);
                mEasyBuyBtn.setVisibility(View.GONE);
            }
        }else{
            mEasyBuyBtn.setEnabled(false);
            mEasyBuyBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 
     * Description 绑定头部基础数据数据到view上面
     */
    private void bindTopData2View()
    {
        // Only the first image is used, and only its small URL; with no images or an empty URL the
        // icon keeps whatever it showed before.
        List<Image> imageData = mProduct.imageList;
        if (imageData != null && !imageData.isEmpty())
        {
            Image image = imageData.get(0);
            if (image != null && !TextUtils.isEmpty(image.getSmall()))
            {
                JDImageUtils.displayImage(image.getSmall(), mProductIcon, mDisplayImageOptions);
            }
        }
        // The id is converted to text and put into the pd_style_sku format string.
        mProductSkuId.setText(getResources().getString(R.string.pd_style_sku, "" + mProduct.id));
    }
    
    // 设置价格逻辑
    final void showPrice()
    {
        // Pre-sale products show their pre-sale price; all others show the regular price through
        // the two-argument formatPrice overload.
        if(mProduct.mYuShouInfo.isYuShou){
            //是预售商品
            mProductPrice.setText(ProductDetailTracker.formatPrice(mProduct.mYuShouInfo.yuShouPrice));
        }else{
            CharSequence textPrice = ProductDetailTracker.formatPrice(mProduct.getJdPrice(), false);
            mProductPrice.setText(textPrice);
        }
    }
    
    /**
     * 
     * Description 取出颜色风格的View
     */
    private void getSkuColorView()
    {
        // 添加其他的风格View
        List<SkuColorSizeSpecItem> colorItems = mProduct.skuColor != null ? mProduct.skuColor.showList : null;
        // An empty or missing color list clears row 0 in mStyleItemViews, so a view from an
        // earlier bind is no longer treated as the selected color.
        if (colorItems == null || colorItems.isEmpty())
        {
            mStyleItemViews[0] = null;
            if(mSkuColorLayout != null) mSkuColorLayout.setVisibility(View.GONE);
        }
        else
        {
            // 颜色风格
            mSkuColorLayout = getStyleItemView(0, getColorAttrDesc(mProduct.mBasicInfo.categoryIds),
                    colorItems);
            // Color is always the first row added, so unlike the size and capacity rows it never
            // gets a negative top margin.
            mStyleContainer.addView(mSkuColorLayout);
            // Any option row sets this flag, and getSkuSpecView adds the divider only after all
            // three rows have had their chance.
            isAddDivider = true;
        }
    }
    
    /**
     * 
     * Description 取出尺寸风格的View
     */
    private void getSkuSizeView()
    {
        // 添加其他的风格View
        List<SkuColorSizeSpecItem> sizeItems = mProduct.skuSize != null ? mProduct.skuSize.showList : null;
        // Same rule as the color row, for row 1 of mStyleItemViews.
        if (sizeItems == null || sizeItems.isEmpty())
        {
            mStyleItemViews[1] = null;
            if(mSkuSizeLayout != null) mSkuSizeLayout.setVisibility(View.GONE);
        }
        else
        {
            // 尺寸风格
            mSkuSizeLayout = getStyleItemView(1, getSizeAttrDesc(mProduct.mBasicInfo.categoryIds),
                    sizeItems);
            // When a row is already above, the size row is pulled up by 8dp so stacked option rows
            // sit closer together.
            if(mStyleContainer.getChildCount() > 0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DPIUtil.dip2px(-8f);
                mStyleContainer.addView(mSkuSizeLayout, layoutParams);
            }else{
                mStyleContainer.addView(mSkuSizeLayout);
            }
            isAddDivider = true;
        }
    }
    
    /**
     * 
     * Description 容量信息
     */
    private void getSkuSpecView()
    {
        // 添加其他的风格View
        List<SkuColorSizeSpecItem> sizeItems = mProduct.skuSpec != null ? mProduct.skuSpec.showList : null;
        // Capacity uses row 2 of mStyleItemViews; its title is fixed and does not depend on
        // category.
        if (sizeItems == null || sizeItems.isEmpty())
        {
            mStyleItemViews[2] = null;
            if(mSkuSpecLayout != null) mSkuSpecLayout.setVisibility(View.GONE);
        }
        else
        {
            // 容量风格
            mSkuSpecLayout = getStyleItemView(2, "选择容量",
                    sizeItems);
            // Same stacking rule as the size row: an 8dp negative margin only when something is
            // already above.
            if(mStyleContainer.getChildCount() > 0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DPIUtil.dip2px(-8f);
                mStyleContainer.addView(mSkuSpecLayout, layoutParams);
            }else{
                mStyleContainer.addView(mSkuSpecLayout);
            }
            isAddDivider = true;
        }
        // 是否添加横线作为分隔
        if(isAddDivider){
            // 分割线
            View divider = new View(mContext);
            divider.setBackgroundResource(R.drawable.pd_deliver_h);
            LinearLayout.LayoutParams hLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            hLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
            mStyleContainer.addView(divider, hLayoutParams);
        }
    }
    
    /**
     * 
     * Description 当前选中的购买方式不在新的列表中时清空
     */
    private void isContainsCurFeeinfo(){
        // Keeps the current purchase type across rebinds only if the new list has an entry with
        // the same skuId and the same ft; otherwise it is cleared so getBuyStyleLayout chooses
        // again. With no current type there is nothing to check.
        if (mCurrentFeeInfo != null) {
            boolean isExits = false;
            // Reached only from getSkuFeeView after it has checked that the list is non-null and
            // non-empty.
            for (FeeInfo feeInfo : mProduct.productFeeInfo.getFeeInfos()) {
                if (feeInfo != null) {
                    // TextUtils.equals treats two nulls as equal, so entries that both lack a
                    // skuId and an ft count as a match.
                    if (TextUtils.equals(feeInfo.getSkuId(), mCurrentFeeInfo.getSkuId())
                            && TextUtils.equals(feeInfo.getFt(), mCurrentFeeInfo.getFt())) {
                        isExits = true;
                        break;
                    }
                }
            }
            if (!isExits) {
                mCurrentFeeInfo = null;
            }
        }
    }
    
    /**
     * 
     * Description 添加购买方式
     */
    private void getSkuFeeView(){
        List<FeeInfo> feeInfos = mProduct.productFeeInfo != null ? mProduct.productFeeInfo.getFeeInfos() : null;
        // Without purchase types, row 3 and the selected type are cleared, so hiddenCountService
        // in bindData2View falls back to showing the counter and warranty section.
        if (feeInfos == null || feeInfos.isEmpty()) {
            mStyleItemViews[3] = null;
            mCurrentFeeInfo = null;
            if(mSkuFeeLayout != null) mSkuFeeLayout.setVisibility(View.GONE);
        } else {
            // 判断是否包含了当前选中的购买方式
            isContainsCurFeeinfo();
            
            // 购买类型view
            mSkuFeeLayout = getBuyStyleItemView(getResources().getString(R.string.pd_buy_type), feeInfos);
            mStyleContainer.addView(mSkuFeeLayout);
        }
    }

    /**
     * 购买方式布局
     */
    private LinearLayout mSkuFeeLayout;

    /**
     * 
     * Description 根据分类返回尺寸属性的名称
     */
    private String getSizeAttrDesc(String[] categoryIds)
    {
        // Needs at least three category levels; anything shorter, or null, gives the default title
        // "尺寸".
        if (categoryIds != null && categoryIds.length >= 3)
        {
            // The first level is checked before the third, so a match there wins. Wrapping the id
            // in pipes makes the search match whole ids only: for "652" it finds "|652|", while
            // "65" gives "|65|", which is not in the list.
            if("|652|670|737|9987|".indexOf("|" + categoryIds[0] + "|") >= 0){
                return "版本";
            }
            
            // Only the third level decides the remaining cases, with the same whole-id pipe
            // search.
            String categoryId = categoryIds[2];
            if (!TextUtils.isEmpty(categoryId))
            {
                if(categoryId.equals("12301")){
                    return "时长";
                }else if(categoryId.equals("12302")){
                    return "类型";
                }else if("|7094|7095|12296|12372|12373|12374|4940|7072|".indexOf("|" + categoryId + "|") >= 0){
                    return "日期";
                }
            }
        }
        return "尺寸";
    }
    
    /**
     * 
     * Description 根据分类返回颜色属性的名称
     */
    private String getColorAttrDesc(String[] categoryIds)
    {
        // Same preconditions as getSizeAttrDesc; for example {"a", "b", "12372"} gives "时间", and a
        // two-element array gives "颜色".
        if (categoryIds != null && categoryIds.length >= 3)
        {
            String categoryId = categoryIds[2];
            if (!TextUtils.isEmpty(categoryId))
            {
                if("|12301|12302|7094|7095|12296|4940|7072|".indexOf("|" + categoryId + "|") >= 0){
                    return "套餐";
                }else if("|12372|12373|12374|".indexOf("|" + categoryId + "|") >= 0){
                    return "时间";
                }
            }
        }
        return "颜色";
    }

    /**
     * 
     * Description 获取一行风格的布局：标题加风格项
     * @param flag 行号
     * @param key 标题
     * @param values 风格项
     */
    private LinearLayout getStyleItemView(int flag, String key, List<SkuColorSizeSpecItem> values)
    {
        // 创建布局
        LinearLayout sLinearLayout = new LinearLayout(mContext);
        // One row stacks its title above a flow layout of option buttons, with 10dp of horizontal
        // padding and none vertically.
        sLinearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = DPIUtil.dip2px(10);
        sLinearLayout.setPadding(padding, 0, padding, 0);

        // 标题
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
        sLinearLayout.addView(getStyleTitleView(key), layoutParams);
        // flow的item
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The flag passed on here is the row index that the option buttons later use to find and
        // update their slot in mStyleItemViews.
        sLinearLayout.addView(getStyleFlowLayout(flag, values), layoutParams2);
        return sLinearLayout;
    }
    
    /**
     * 购买方式的提示信息
     */
    private TextView mExplainView;
    
    /**
     * 
     * Description 获取购买样式的view
     * @param key 标题
     * @param feeInfo 购买方式
     */
    private LinearLayout getBuyStyleItemView(String key, List<FeeInfo> feeInfo)
    {
        // 创建布局
        LinearLayout sLinearLayout = new LinearLayout(mContext);
        // Unlike the option rows, this row also has 10dp of top padding.
        sLinearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = DPIUtil.dip2px(10);
        sLinearLayout.setPadding(padding, padding, padding, 0);
        
        // 标题
        RelativeLayout.LayoutParams rlp_explain_top = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout buyLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
        buyLayout.addView(getStyleTitleView(key), layoutParams);
        
        // 参数设置
        rlp_explain_top.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp_explain_top.addRule(RelativeLayout.CENTER_VERTICAL);
        
        // Kept in a field because getBuyStyleLayout, called further down in this method, sets its
        // visibility; the field must be assigned before that call.
        mExplainView = new TextView(mContext);
        mExplainView.setText(getResources().getString(R.string.pd_style_heyue_desc));
        mExplainView.setTextColor(getResources().getColor(R.color.pd_red));
        mExplainView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        
        // Despite the variable name, the drawable goes in the right-hand slot, so the icon sits
        // after the text; it is sized to 12dp by 12dp.
        Drawable leftDrawable = getResources().getDrawable(R.drawable.lib_pd_style_explain);
        leftDrawable.setBounds(0, 0, DPIUtil.dip2px(12f), DPIUtil.dip2px(12f));
        mExplainView.setCompoundDrawables(null, null, leftDrawable, null);
        mExplainView.setCompoundDrawablePadding(DPIUtil.dip2px(2f));
        
        mExplainView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // Placed at the parent's right edge, centered vertically against the title in the same
        // RelativeLayout.
        buyLayout.addView(mExplainView, rlp_explain_top);
        
        // buylayout
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sLinearLayout.addView(buyLayout, layoutParams2);
        
        // flow的item
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sLinearLayout.addView(getBuyStyleLayout(feeInfo), layoutParams3);
        return sLinearLayout;
    }
    
    /**
     * 
     * Description 获取购买类型的item
     * @param values 购买方式
     */
    private LinearLayout getBuyStyleLayout(List<FeeInfo> values){
        LinearLayout feeLayout = new LinearLayout(mContext);
        feeLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.pd_space_width_10);
        int pxPadding = DPIUtil.dip2px(4f);
        
        // With exactly one purchase type whose type is "1" the explanation text is hidden; any
        // other list shows it.
        int size = values.size();
        if(size == 1 && TextUtils.equals(values.get(0).getType(), "1")){
            // 不显示
            mExplainView.setVisibility(View.GONE);
        }else{
            mExplainView.setVisibility(View.VISIBLE);
        }
        TextView itemTextView = null;
        LinearLayout.LayoutParams layoutParams = null;
        for(int i = 0; i < size; i++){
            FeeInfo info = values.get(i);
            if(info == null) continue;
            itemTextView = getBuyStyleItemView(info.getName());
            if(itemTextView != null){
                // 主型号或者其它配件信息
                if(String.valueOf(mProduct.id).equals(info.getSkuId())){
                    // With nothing selected yet, the first entry for this sku is selected and
                    // becomes mCurrentFeeInfo, so later entries for the same sku are compared
                    // against it.
                    if(mCurrentFeeInfo == null){
                        itemTextView.setSelected(true);
                        mCurBuyStyleView = itemTextView;
                        mCurrentFeeInfo = info;
                        itemTextView.setTextColor(getResources().getColor(R.color.pd_style_item_select));
                    }else{
                        // With a retained selection, each entry for this sku whose ft and type
                        // both match is selected and becomes mCurBuyStyleView, so the last match
                        // is the one tracked.
                        if (TextUtils.equals(mCurrentFeeInfo.getFt(), info.getFt())
                                && TextUtils.equals(mCurrentFeeInfo.getType(), info.getType())) {
                            itemTextView.setSelected(true);
                            mCurBuyStyleView = itemTextView;
                            itemTextView.setTextColor(getResources().getColor(R.color.pd_style_item_select));
                        } else {
                            // 与已选择的ft不同
                            itemTextView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                        }
                    }
                }
                // The click listener reads the FeeInfo back from this tag.
                itemTextView.setTag(info);
                
                // Entries with oldType "1" get a 32dp row and their own background; all others get
                // 27dp and padding. The top margin uses the list index, so the first list entry
                // gets no margin even when it was skipped as null.
                if(!TextUtils.isEmpty(info.oldType) && TextUtils.equals(info.oldType, "1")){
                    // 合约机
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DPIUtil.dip2px(32f));
                    layoutParams.topMargin = DPIUtil.dip2px(i == 0 ? 0f : 12f);
                    
                    itemTextView.setBackgroundResource(R.drawable.lib_pd_style_contract_bg);
                }else{
                    // 默认产品
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DPIUtil.dip2px(27f));
                    layoutParams.topMargin = DPIUtil.dip2px(i == 0 ? 0f : 15f);
                    
                    itemTextView.setBackgroundResource(R.drawable.lib_pd_style_longtxt_selector);
                    itemTextView.setPadding(padding, pxPadding, padding, pxPadding);
                }
                
                feeLayout.addView(itemTextView, layoutParams);
            }
        }
        return feeLayout;
    }
    
    /**
     * 
     * Description 添加一个购买方式的条目
     * @param itemTxt 条目文字
     */
    private TextView getBuyStyleItemView(String itemTxt){
        TextView sItemView = null;
        // An empty name returns null and the caller adds no view for that entry.
        if(TextUtils.isEmpty(itemTxt)){
            return sItemView;
        }
        sItemView = new TextView(mContext);
        sItemView.setText(itemTxt);
        sItemView.setMinWidth(DPIUtil.dip2px(70f));
        sItemView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
        sItemView.setBackgroundResource(R.drawable.button_g);
        sItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        sItemView.setGravity(Gravity.CENTER);
        sItemView.setSingleLine();
        sItemView.setEllipsize(TruncateAt.END);
        sItemView.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                FeeInfo styleItem = (FeeInfo) v.getTag();
                // Ignores views without a FeeInfo tag and taps on the view that is already
                // selected.
                if (styleItem == null || v == mCurBuyStyleView)
                {
                    return;
                }
                // 取消上一个购买方式的选中状态
                if (mCurBuyStyleView != null)
                {
                    mCurBuyStyleView.setSelected(false);
                    mCurBuyStyleView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                }
                mCurBuyStyleView = (TextView) v;
                mCurBuyStyleView.setSelected(true);
                mCurBuyStyleView.setTextColor(getResources().getColor(R.color.pd_style_item_select));
                // The counter and warranty section are then shown or hidden from the new type,
                // just as bindData2View does.
                mCurrentFeeInfo = styleItem;
                // 是否显示计算器和服务项
                hiddenCountService(!TextUtils.equals(styleItem.getType(), "1"));
            }
        });
        return sItemView;
    }
    
    /**
     * 当前选中的购买方式view
     */
    TextView mCurBuyStyleView;
    /**
     * 当前选中的购买方式
     */
    FeeInfo mCurrentFeeInfo;
    /**
     * 
     * Description 隐藏计算器、服务
     * @param isShow 为true时隐藏计算器和服务项
     */
    final void hiddenCountService(boolean isShow){
        // 计算器
        if(mCountLayout != null)mCountLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        // 服务项
        if(mServiceLayout != null) mServiceLayout.setVisibility(!isShow ? View.VISIBLE : View.GONE);
        // 重新设置padding
        mStyleContainer.setPadding(0, DPIUtil.dip2px(12f), 0, isShow ? DPIUtil.dip2px(65f) : DPIUtil.dip2px(50f));
    }
    
    /**
     * 
     * Description 显示数量计算器
     */
    private void getStyleCountView()
    {
        // 判断是否添加数量计算器
        if (mStyleContainer.indexOfChild(mCountLayout) == -1)
        {
            // Builds a 30dp-wide title on the left, then from the right edge the plus button, the
            // 40dp number field to its left, and the minus button to the left of that. Each
            // LEFT_OF rule needs the neighbor's id set first.
            mCountLayout = new RelativeLayout(mContext);
            int padding = DPIUtil.dip2px(10);
            mCountLayout.setPadding(padding, DPIUtil.dip2px(15f), 0, DPIUtil.dip2px(15f));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(30f),
                    LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mCountLayout.addView(getStyleTitleView(getResources().getString(R.string.pd_style_count)), layoutParams);
            int sItemWidth = DPIUtil.dip2px(28f);
            int sItemHeight = DPIUtil.dip2px(28f);
            // 计算器的+号
            RelativeLayout.LayoutParams alayoutParams = new LayoutParams(sItemWidth, sItemHeight);
            alayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            alayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
            ImageView addCount = new ImageView(mContext);
            addCount.setId(R.id.pd_style_count_add);
            addCount.setImageResource(R.drawable.lib_pd_style_num_add_selector);
            addCount.setOnClickListener(this);
            mCountLayout.addView(addCount, alayoutParams);
            
            // 计算器的数字编辑框
            RelativeLayout.LayoutParams ilayoutParams = new LayoutParams(DPIUtil.dip2px(40f), sItemHeight);
            ilayoutParams.addRule(RelativeLayout.LEFT_OF, addCount.getId());
            // Also stored in mCountView, which addOnReleaseOne reads and writes.
            mCountView = getProductCountView();
            mCountLayout.addView(mCountView, ilayoutParams);

            // 计算器的-号
            RelativeLayout.LayoutParams blayoutParams = new LayoutParams(sItemWidth, sItemHeight);
            blayoutParams.addRule(RelativeLayout.LEFT_OF, mCountView.getId());
            ImageView reduceCount = new ImageView(mContext);
            reduceCount.setId(R.id.pd_style_count_reduce);
            reduceCount.setImageResource(R.drawable.lib_pd_style_num_reduce_selector);
            reduceCount.setOnClickListener(this);
            mCountLayout.addView(reduceCount, blayoutParams);
            mStyleContainer.addView(mCountLayout);

        }
        else
        {
            mCountView.setText("" + mProductCount);
        }
    }

    /**
     * 
     * Description 获取延保服务的view
     */
    private void getSkuServiceVeiw()
    {
        // When the product has no warranty entity at all, this method changes nothing, and any
        // earlier mServiceLayout keeps its state.
        if (mProduct.mYanbaoEntity != null)
        {
            List<PDYanBaoGroupEntity> yanbaoGroups = mProduct.mYanbaoEntity.yanBaoList;
            // 延保数据
            if (yanbaoGroups == null || yanbaoGroups.isEmpty())
            {
                if (mServiceLayout != null) mServiceLayout.setVisibility(View.GONE);
            }
            else
            {
                // One slot per group, indexed by group position, holding the selected item of that
                // group; it is replaced on every bind, so old selections are dropped.
                mServerItems = new TextView[yanbaoGroups.size()];
                mServiceLayout = getStyleServiceView(yanbaoGroups);
                mStyleContainer.addView(mServiceLayout);
            }
        }
    }

    /**
     * 
     * Description 生成延保服务的布局
     * @param yanbaoGroups 延保分组
     */
    private LinearLayout getStyleServiceView(List<PDYanBaoGroupEntity> yanbaoGroups)
    {
        // The same layout object is reused across binds and emptied first, so its contents are
        // rebuilt without duplicates.
        if (mServiceLayout == null) mServiceLayout = new LinearLayout(mContext);
        mServiceLayout.removeAllViews();
        // 纵向排列
        mServiceLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = DPIUtil.dip2px(10);
        mServiceLayout.setPadding(padding, 0, 0, 0);

        // 上面的横线
        View hLine = new View(mContext);
        hLine.setBackgroundResource(R.drawable.pd_deliver_h);
        LinearLayout.LayoutParams blayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        mServiceLayout.addView(hLine, blayoutParams1);

        // 延保标题
        RelativeLayout wlayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams blayoutParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置margintop
        blayoutParams2.topMargin = blayoutParams2.bottomMargin = (int) getResources().getDimension(R.dimen.pd_space_width_10);
        wlayout.addView(getStyleTitleView(getResources().getString(R.string.pd_style_yanbao)), blayoutParams2);

        //延保说明
        RelativeLayout.LayoutParams rlp_explain_yanbao = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp_explain_yanbao.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp_explain_yanbao.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp_explain_yanbao.rightMargin = DPIUtil.dip2px(10f);
        TextView explain = new TextView(mContext);
        explain.setText(getResources().getString(R.string.pd_style_yanbao_desc));
        explain.setTextColor(getResources().getColor(R.color.pd_red));
        explain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        
        Drawable leftDrawable = getResources().getDrawable(R.drawable.lib_pd_style_explain);
        leftDrawable.setBounds(0, 0, DPIUtil.dip2px(12f), DPIUtil.dip2px(12f));
        explain.setCompoundDrawables(null, null, leftDrawable, null);
        explain.setCompoundDrawablePadding(DPIUtil.dip2px(2f));
        
        explain.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        wlayout.addView(explain, rlp_explain_yanbao);

        LinearLayout.LayoutParams blayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mServiceLayout.addView(wlayout, blayoutParams3);

        // 显示所有的延保服务项
        LinearLayout groupLayout = new LinearLayout(mContext);
        groupLayout.setOrientation(LinearLayout.VERTICAL);

        blayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        blayoutParams3.rightMargin = padding;
        blayoutParams3.bottomMargin = DPIUtil.dip2px(5);
        View groupItem = null;
        // Group positions follow the list index, including skipped null or empty groups, so they
        // always line up with mServerItems and yanBaoList.
        int gSize = yanbaoGroups.size();
        for (int i = 0; i < gSize; i++)
        {
            PDYanBaoGroupEntity groupEntity = yanbaoGroups.get(i);
            if (groupEntity != null)
            {
                groupItem = getStyleOneGroupServiceView(i, groupEntity);
                if (groupItem != null)
                {
                    groupLayout.addView(groupItem, blayoutParams3);
                }
            }
        }
        mServiceLayout.addView(groupLayout);
        return mServiceLayout;
    }

    /**
     * 
     * Description 生成一组延保服务的view，没有服务项时返回null
     * @param gPosition 组的位置
     * @param groupEntity 组数据
     */
    private View getStyleOneGroupServiceView(final int gPosition, final PDYanBaoGroupEntity groupEntity)
    {
        List<PDYanBaoItemEntity> childs = groupEntity.products;
        // A group without products returns null and its caller adds nothing for it.
        if (childs != null && !childs.isEmpty())
        {
            // 产生一个商品类别的条目
            View groupItemView = LayoutInflater.from(mContext).inflate(R.layout.lib_pd_style_service_group, null);
            // 商品标题的图片
            ImageView titleImage = (ImageView) groupItemView.findViewById(R.id.detail_style_service_title_img);
            // Group icons load with a fixed placeholder shown while loading and after a failure.
            if (!TextUtils.isEmpty(groupEntity.imgUrl))
            {
                // 显示小图
                JDDisplayImageOptions displayImageOptions2 = JDDisplayImageOptions.createSimple();
                displayImageOptions2.resetViewBeforeLoading(false);
                displayImageOptions2.showImageOnLoading(R.drawable.lib_pd_yanbao_icon);
                displayImageOptions2.showImageOnFail(R.drawable.lib_pd_yanbao_icon);
                JDImageUtils.displayImage(groupEntity.imgUrl, titleImage, displayImageOptions2, false);
            }

            // 标题文字
            TextView titleView = (TextView) groupItemView.findViewById(R.id.detail_style_service_title_name);
            titleView.setText(groupEntity.sortName);
            TextView descView = (TextView) groupItemView.findViewById(R.id.detail_style_service_title_desc);

            // 延保项
            final PDFlowLayout flowLayout = (PDFlowLayout) groupItemView.findViewById(R.id.detail_style_service_container);
            flowLayout.setSpace(DPIUtil.dip2px(10f), DPIUtil.dip2px(10f));
            TextView styleServer = null;

            // 获取所有的子项
            PDYanBaoItemEntity itemEntity = null;
            int size = childs.size();
            for (int i = 0; i < size; i++)
            {
                itemEntity = childs.get(i);
                if (itemEntity != null)
                {
                    styleServer = getYBServiceItem(itemEntity, descView);
                    if (styleServer != null)
                    {
                        // The item flagged as selected in the data becomes this group's selection
                        // and sets the group's description text; if several are flagged, all look
                        // selected and the last one is recorded.
                        if(itemEntity.isSelected){
                            // 记录已选中的服务项
                            mServerItems[gPosition] = styleServer;
                            descView.setText(itemEntity.tip);
                        }
                        styleServer.setSelected(itemEntity.isSelected);
                        // 确定字体的颜色
                        styleServer.setTextColor(getResources().getColor(
                                itemEntity.isSelected ? R.color.pd_style_item_select : R.color.pd_style_item_normal));
                        styleServer.setWidth(DPIUtil.dip2px(164f));
                        styleServer.setHeight(DPIUtil.dip2px(27f));
                        // The tag holds the group position, which the click listener uses as its
                        // index into mServerItems and yanBaoList.
                        styleServer.setTag(gPosition);
                        flowLayout.addView(styleServer);
                    }
                }
            }
            return groupItemView;
        }

        return null;
    }

    /**
     * 
     * Description 延保条目的文字：名称 | 价格
     * @param yanbaoItem 延保条目
     */
    private Spannable getYBItemText(PDYanBaoItemEntity yanbaoItem)
    {
        String serverName = yanbaoItem.sortName;
        // 获取数据
        StringBuilder desStringBuilder = new StringBuilder();
        // The price part is the shared price label followed by the item's price text.
        desStringBuilder.append(StringUtil.product_price_label);
        desStringBuilder.append(yanbaoItem.price);
        String priceString = desStringBuilder.toString();

        int key_length = serverName.length();
        String decData = "  |  ";
        int length = decData.length();
        int lengthDec = serverName.length() + length;
        // Builds name + separator + price and styles only the separator at 13dp in the section
        // color. For the name "AB" (length 2) and the 5-character separator, the span covers
        // indices 2 to 7.
        Spannable wordtoSpan = new SpannableString(serverName + decData + priceString);
        wordtoSpan.setSpan(new AbsoluteSizeSpan(13, true), key_length, lengthDec,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pd_service_section)),
                key_length, lengthDec, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordtoSpan;
    }

    // 添加延保的条目
    private TextView getYBServiceItem(final PDYanBaoItemEntity itemEntity, final TextView descView)
    {
        TextView sItemView = null;
        // Items with an empty tip, empty price or empty name are not shown, and the caller skips
        // the null result.
        if(TextUtils.isEmpty(itemEntity.tip) || TextUtils.isEmpty(itemEntity.price) || TextUtils.isEmpty(itemEntity.sortName)){
            return sItemView;
        }
        sItemView = new TextView(mContext);
        sItemView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
        sItemView.setText(getYBItemText(itemEntity));
        sItemView.setBackgroundResource(R.drawable.lib_pd_style_longtxt_selector);
        sItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        sItemView.setGravity(Gravity.CENTER);
        sItemView.setSingleLine();
        sItemView.setEllipsize(TruncateAt.END);
        sItemView.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The tag was set to the group position in getStyleOneGroupServiceView before any
                // click could happen.
                int position = (Integer) v.getTag();
                // Tapping the already selected item does nothing, so a group cannot go back to
                // having no selection by tapping.
                if(mServerItems[position] != v){
                    // 重新赋值，同时把旧的设置为不选中
                    v.setSelected(true);
                    ((TextView)v).setTextColor(getResources().getColor(R.color.pd_style_item_select));
                    if (mServerItems[position] != null) {
                        mServerItems[position].setSelected(false);
                        ((TextView)mServerItems[position]).setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                    }
                    mServerItems[position] = v;
                    descView.setText(itemEntity.tip);
                    // 刷新选中的状态
                    refreshServerStatus(position, itemEntity);
                }
            }
        });
        return sItemView;
    }
    
    /**
     * 
     * Description 刷新选择状态
     */
    final void refreshServerStatus(int groupPosition, PDYanBaoItemEntity psEntitiy){
        // Assumes mYanbaoEntity is still the entity these views were built from, since
        // groupPosition indexes its list directly.
        List<PDYanBaoGroupEntity> yanbaoGroups = mProduct.mYanbaoEntity.yanBaoList;
        if (yanbaoGroups != null && !yanbaoGroups.isEmpty()) {
            PDYanBaoGroupEntity groupEntity = yanbaoGroups.get(groupPosition);
            // 延保数据
            List<PDYanBaoItemEntity> childs = groupEntity.products;
            if (childs != null && !childs.isEmpty()) {
                int size = childs.size();
                PDYanBaoItemEntity itemEntity = null;
                for(int i = 0; i < size; i++){
                    itemEntity = childs.get(i);
                    if(itemEntity != null){
                        // Compares by identity, so exactly the tapped entity becomes selected and
                        // all others in that group are cleared.
                        itemEntity.isSelected = (psEntitiy == itemEntity);
                    }
                }
            }
        }
    }
    
    /**
     * 
     * Description 获取一行风格项的流式布局
     * @param flag 行号
     * @param values 风格项
     */
    private PDFlowLayout getStyleFlowLayout(int flag, List<SkuColorSizeSpecItem> values)
    {
        PDFlowLayout flowLayout = new PDFlowLayout(mContext);
        TextView itemTextView = null;
        // Each option button gets 15dp of horizontal padding from resources, 4dp vertically, and a
        // 9dp right margin.
        int horizontalSpaceDistance = (int) getResources().getDimension(R.dimen.pd_space_width_15);
        int verticalSpaceDistance = DPIUtil.dip2px(4f);
        int size = values.size();
        // 添加所有的尺寸值
        LinearLayout.LayoutParams sLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sLayoutParams.rightMargin = DPIUtil.dip2px(9.0f);
        for (int i = 0; i < size; i++)
        {
            SkuColorSizeSpecItem skuColorSizeSpecItem = values.get(i);
            if (skuColorSizeSpecItem != null)
            {
                // Writes the row index into the item itself so the shared click listener can find
                // the matching slot in mStyleItemViews.
                skuColorSizeSpecItem.rowIndex = flag;
                itemTextView = getStyleItemView(skuColorSizeSpecItem.showValue);
                if (itemTextView != null)
                {
                    // The button whose sku equals the shown product starts selected and is
                    // recorded as the row's current choice.
                    if (String.valueOf(mProduct.id).equals(skuColorSizeSpecItem.skuId))
                    {
                        itemTextView.setSelected(true);
                        mStyleItemViews[flag] = itemTextView;
                        itemTextView.setTextColor(getResources().getColor(R.color.pd_style_item_select));
                    }
                    else
                    {
                        itemTextView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                    }
                    itemTextView.setTag(skuColorSizeSpecItem);
                    itemTextView.setPadding(horizontalSpaceDistance, verticalSpaceDistance, horizontalSpaceDistance,
                            verticalSpaceDistance);
                    flowLayout.addView(itemTextView, sLayoutParams);
                }
            }
        }
        return flowLayout;
    }

    /**
     * 
     * Description 批量生产的textview的样式
     * @param itemTxt 条目文字
     */
    private TextView getStyleItemView(String itemTxt)
    {
        TextView sItemView = null;
        if(TextUtils.isEmpty(itemTxt)){
            return sItemView;
        }
        sItemView = new TextView(mContext);
        sItemView.setText(itemTxt);
        sItemView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
        sItemView.setBackgroundResource(R.drawable.button_g);
        sItemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        sItemView.setGravity(Gravity.CENTER);
        sItemView.setSingleLine();
        sItemView.setEllipsize(TruncateAt.END);
        sItemView.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                SkuColorSizeSpecItem styleItem = (SkuColorSizeSpecItem) v.getTag();
                // Ignores taps on untagged or already selected buttons.
                if (styleItem == null || v.isSelected())
                {
                    return;
                }
                // 取消同一行中上一个风格的选中状态
                TextView preStyleView = mStyleItemViews[styleItem.rowIndex];
                if (preStyleView != null)
                {
                    preStyleView.setSelected(false);
                    preStyleView.setTextColor(getResources().getColor(R.color.pd_style_item_normal));
                }
                v.setSelected(true);
                ((TextView) v).setTextColor(getResources().getColor(R.color.pd_style_item_select));
                mStyleItemViews[styleItem.rowIndex] = (TextView) v;
            }
        });
        return sItemView;
    }

    /**
     * 
     * Description 埋点使用的行类型
     * @param flag 行号
     */
    final String getCurRowTypeForPoint(int flag){
        String type = null;
        // Maps rows 0, 1 and 2 to fixed labels for tracking; any other row, including 3, gives
        // null.
        switch (flag) {
            case 0:
                type = "颜色";
                break;
            case 1:
                type = "尺寸";
                break;
            case 2:
                type = "套餐";
                break;
        }
        return type;
    }
    
    /**
     * 
     * Description 获取商品风格的标题Tv
     * @param titleTxt 标题文字
     */
    private TextView getStyleTitleView(String titleTxt)
    {
        TextView sTitleView = new TextView(mContext);
        sTitleView.setText(titleTxt);
        sTitleView.setTextColor(getResources().getColor(R.color.pd_gray));
        sTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        return sTitleView;
    }

    /**
     * 
     * Description 获取每个单品的商品数量
     */
    private EditText getProductCountView()
    {
        EditText sEditText = new EditText(mContext);
        // Not focusable, so the number changes only through the plus and minus buttons or through
        // code.
        sEditText.setFocusable(false);
        sEditText.setText("" + mProductCount);
        sEditText.setId(R.id.pd_style_count_edit);
        sEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        sEditText.setTextColor(getResources().getColor(R.color.pd_black_25));
        sEditText.setGravity(Gravity.CENTER);
        sEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        sEditText.setBackgroundResource(R.drawable.lib_pd_style_num_edit_selector);
        sEditText.setPadding(0, 0, 0, 0);
        // The watcher is attached after the initial setText, so creating the field posts no
        // quantity event.
        sEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A zero step re-clamps the current text and posts the quantity. When clamping
                // changes the text, the setText inside addOnReleaseOne fires this watcher again,
                // and that second pass sees no change and stops.
                addOnReleaseOne(0);
            }

        });
        return sEditText;
    }

    EditText mCountView;

    /**
     * 
     * Description 添加减少的点击事件，数量限制在1到200之间
     */
    final void addOnReleaseOne(int status)
    {
        int oldNumber = 0;
        int newNumber = 0;
        // Clamps the new quantity to 1 through 200. For example, "200" plus 1 gives 201, clamped
        // to 200, so the text is left alone; "1" minus 1 gives 0, which becomes 1. Empty text
        // leaves both numbers at 0, so the stored and posted quantity is 0.
        String textString = mCountView.getText().toString();
        if (!TextUtils.isEmpty(textString))
        {
            oldNumber = Integer.parseInt(textString);
            newNumber = oldNumber + status;
            newNumber = newNumber > 0 ? newNumber : 1;
            newNumber = newNumber <= 200 ? newNumber : 200;
        }
        if (newNumber != oldNumber)
        {
            String numberString = String.valueOf(newNumber);
            mCountView.setText(numberString);
            // Moves the cursor to the end of the new number.
            mCountView.setSelection(numberString.length());
        }
        // Stored and posted on every call, even when the number did not change, so listeners
        // always receive the current quantity.
        mProductCount = newNumber;
        // 刷新数量
        EventBus.getDefault().post(new ProductDetailEvent("pd_PDStyleInputView_refreshNum", newNumber));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.pd_style_count_add:
                // Plus and minus both clamp through addOnReleaseOne and log the same tracking
                // event with the product id.
                addOnReleaseOne(+1);
                JDMtaUtils.onClick(mContext, "ProductSpec_EditQuality", CLASS_NAME, "" + mProduct.id, null, null);
                break;
            case R.id.pd_style_count_reduce:
                // 减少一个
                addOnReleaseOne(-1);
                JDMtaUtils.onClick(mContext, "ProductSpec_EditQuality", CLASS_NAME, "" + mProduct.id, null, null);
                break;
            case R.id.detail_style_cancel:
                // 取消
                EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
                break;
            case R.id.detail_style_icon:
                // 滚动到顶部图片
                EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_toTopImage", "none"));
                break;
        }
    }
}
