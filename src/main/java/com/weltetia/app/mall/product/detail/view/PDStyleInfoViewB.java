/*
 * Builds and refreshes a product option panel. bindProduct takes a ProductDetailEntity, clears
 * contentLayout and rebuilds it as rows of color, size and spec buttons, contract fee buttons, a
 * quantity stepper and a list of service choices, after filling the image, id and price header.
 * Selection state is held in fields that the listener classes reach through the package-level
 * static helpers: selectedSpecViews by row, selectedFeeInfo and selectedFeeView, ybItemViews by
 * category, and quantity. onFinishInflate must run before bindProduct because it looks up the
 * header views. Quantity changes, image taps and backdrop taps are reported as EventBus
 * DetailEvent posts.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.event.DetailEvent;
import com.weltetia.app.mall.utils.PriceFormatUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.entity.Image;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductFeeInfo.FeeInfo;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PDStyleInfoViewB extends RelativeLayout implements View.OnClickListener {
    
    /**
     * Passed as the page name to both tracking calls in onClick.
     */
    static final String productActivityName = ProductDetailActivity.class.getName();

    // 商品Id
    private TextView skuIdView;
    private TextView priceView;
    public TextView tipView;

    ProductDetailEntity productDetail;

    private LinearLayout contentLayout;
    private LinearLayout colorLayout;
    private LinearLayout sizeLayout;
    private LinearLayout specLayout; // 如选择容量
    public View easyBuyView;
    private LinearLayout feeLayout; // 费用结构
    private LinearLayout ybLayout; // 延保服务
    private RelativeLayout quantityLayout;
    private ImageView topImageView;
    // 合约机相关
    private TextView contractHelpView; // 合约机相关帮助说明
    /**
     * Currently highlighted fee button and its plan. selectedFeeInfo can outlive a rebind:
     * removeStaleFeeInfo keeps it when the new fee list has a plan with the same skuId and ft, and
     * createFeeLayout then highlights the matching button again.
     */
    TextView selectedFeeView;
    FeeInfo selectedFeeInfo;
    // 延保服务的View
    View[] ybItemViews;

    private EditText quantityEdit; // 数量选择
    /**
     * Starts at 1 and is written by changeQuantity. It is kept across binds, and bindProduct
     * copies it into the edit field.
     */
    int quantity = 1;
    /**
     * Indexed by the row type passed to createSpecItemsLayout: 0 color, 1 size, 2 spec. In this
     * class slot 3 is only cleared, when the product has no fee info.
     */
    public TextView[] selectedSpecViews = new TextView[4];
    private JDDisplayImageOptions imageOptions;

    /**
     * Reset at the start of each bindProduct and set when any of the three spec rows is built. It
     * decides whether a divider follows those rows.
     */
    private boolean hasOptions = false; // 是否有选型/规格选择

    Context context;

    // 以下静态方法供监听器调用
    static int resetQuantity(PDStyleInfoViewB view, int quantity) {
        // Sets the stored quantity back to 1 and returns 1. The edit field's text is not touched
        // here.
        view.quantity = 1;
        return 1;
    }

    /**
     * Within the category at position, only the detail that is the same object as detail (compared
     * with ==) ends up selected, and every other detail in that category is cleared. Other
     * categories keep their selection. position must be a valid index into ybCategoryList, and
     * detail must come from that category's own list, or nothing is marked.
     */
    static void selectYbDetail(PDStyleInfoViewB view, int position, CartResponseNewYBDetail detail) {
        List<CartResponseNewYBCategory> categories = view.productDetail.ybCategoryList;
        if (categories != null && !categories.isEmpty()) {
            List<CartResponseNewYBDetail> details = categories.get(position).getYbDetails();
            if (details != null && !details.isEmpty()) {
                int size = details.size();
                for (int i = 0; i < size; i++) {
                    CartResponseNewYBDetail item = details.get(i);
                    if (item != null) {
                        // 同一分类下只保留当前点击的条目为选中
                        item.setIsSelected(detail == item);
                    }
                }
            }
        }
    }

    /**
     * Goes through setTextColorSafely, so a failing color lookup is logged instead of thrown.
     */
    static void applyTextColor(PDStyleInfoViewB view, TextView textView, int color) {
        view.setTextColorSafely(textView, color);
    }

    /**
     * Passing true hides the quantity and service rows and enlarges the bottom padding of the
     * content.
     */
    static void applyBottomLayout(PDStyleInfoViewB view, boolean isContract) {
        view.updateBottomLayout(isContract);
    }

    /**
     * Maps rows 0, 1 and 2 to the default titles and any other row to null. bindProduct may show a
     * different title for rows 0 and 1, depending on the product's category ids.
     */
    static String getRowName(PDStyleInfoViewB view, int row) {
        String name = null;
        switch (row) {
            case 0:
                name = "颜色";
                break;
            case 1:
                name = "尺寸";
                break;
            case 2:
                name = "套餐";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Runs changeQuantity(0), which re-reads the edit text, clamps it to 1..200, stores it and
     * posts it again without stepping it.
     */
    static void refreshQuantity(PDStyleInfoViewB view, int change) {
        view.changeQuantity(0);
    }

    public PDStyleInfoViewB(Context context) {
        super(context);
    }

    public PDStyleInfoViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stored context is used to create every view that bindProduct builds.
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Corners are rounded by a 4dp radius, converted to pixels for the current screen density.
        imageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4.0f)));
        topImageView = (ImageView) this.findViewById(R.id.detail_style_topimage);
        topImageView.setOnClickListener(this);
        priceView = (TextView) this.findViewById(R.id.detail_style_price);
        skuIdView = (TextView) this.findViewById(R.id.detail_style_skuid);
        contentLayout = (LinearLayout) this.findViewById(R.id.detail_style_content);
        easyBuyView = findViewById(R.id.detail_style_easybuy);
        tipView = (TextView) this.findViewById(R.id.detail_style_tip);

        // Taps on the backdrop layer go to onClick, which posts the dismiss-layer event.
        this.findViewById(R.id.detail_style_layer).setOnClickListener(this);
    }

    /**
     * 重新绑定商品数据
     * 
     * @param productDetail
     *            商品信息
     */
    public final void bindProduct(ProductDetailEntity productDetail) {

        // The entity's mBasicInfo and mYuShouInfo are dereferenced with no null checks, so both
        // must be set. contentLayout is also used without a check when rows are added.
        this.productDetail = productDetail;
        hasOptions = false;

        if (contentLayout != null) {
            // Every child goes here, including the old quantity row. The indexOfChild check
            // further down therefore finds that row gone and builds a new one on each bind.
            // Section fields such as colorLayout still point at the detached views, so the else
            // branches below hide views that are no longer shown.
            contentLayout.removeAllViews();
        }

        List<Image> imageList = this.productDetail.imageList;
        if (imageList != null && !imageList.isEmpty()) {
            // Only the first image's small URL is displayed. An empty list, a null first entry or
            // an empty URL leaves the previous image in place.
            Image img = (Image) imageList.get(0);
            if (img != null && !TextUtils.isEmpty(img.getSmall())) {
                JDImageUtils.displayImage(img.getSmall(), topImageView, imageOptions);
            }
        }
        // Appending "" turns the id into a String for the format argument.
        skuIdView.setText(getResources().getString(R.string.detail_style_2, this.productDetail.id + ""));
        updatePrice();

        if (this.productDetail.skuColor != null
                && this.productDetail.skuColor.showList != null && !this.productDetail.skuColor.showList.isEmpty()) {

            String name = "颜色";
            // The third category id chooses the row title. Wrapping it in pipes makes the lookup
            // match whole entries only: "7094" becomes "|7094|" and is found, while "709" becomes
            // "|709|" and is not.
            String[] titles = this.productDetail.mBasicInfo.categoryIds;
            if (titles != null && titles.length >= 3) {
                String label = titles[2];
                if (!TextUtils.isEmpty(label)) {
                    if ("|12301|12302|7094|7095|12296|4940|7072|".indexOf("|" + label + "|") >= 0) {
                        name = "套餐";
                    } else if ("|12372|12373|12374|".indexOf("|" + label + "|") >= 0) {
                        name = "时间";
                    }
                }
            }

            // Type 0 ties this row's buttons to selectedSpecViews[0] and to rowIndex 0 on each
            // item.
            colorLayout = createSpecSection(0, name, this.productDetail.skuColor.showList);
            contentLayout.addView(colorLayout);
            hasOptions = true;
        } else {
            // Clearing the slot stops a selected view from the previous product from being
            // reported for a row that is now absent.
            selectedSpecViews[0] = null;
            if (colorLayout != null) {
                colorLayout.setVisibility(View.GONE);
            }
        }

        // 尺寸：显示的list
        // [form:productDetail#skuSize.showList]
        if (this.productDetail.skuSize != null && this.productDetail.skuSize.showList != null
                && !this.productDetail.skuSize.showList.isEmpty()) {

            String name = "尺寸";
            String[] titles = this.productDetail.mBasicInfo.categoryIds;
            if (titles != null && titles.length >= 3) {
                // A first category id in this list wins over every other rule. For example, titles
                // {"652", x, "12301"} give 版本, not 时长, because the third id is never checked.
                if ("|652|670|737|9987|".indexOf("|" + titles[0] + "|") >= 0) {
                    name = "版本";
                } else {
                    String label = titles[2];
                    if (!TextUtils.isEmpty(label)) {
                        if (label.equals("12301")) {
                            name = "时长";
                        } else if (label.equals("12302")) {
                            name = "类型";
                        } else if (("|7094|7095|12296|12372|12373|12374|4940|7072|".indexOf("|" + label + "|") >= 0)) {
                            name = "日期";
                        }
                    }
                }
            }
            sizeLayout = createSpecSection(1, name, this.productDetail.skuSize.showList);
            if (contentLayout.getChildCount() > 0) {
                // 和上一行之间，少一点距离
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A negative 8dp top margin pulls this row up toward the row above. It is used
                // only when a row already exists, so a first row keeps its normal spacing.
                params.topMargin = DPIUtil.dip2px(-8.0f);
                contentLayout.addView(sizeLayout, params);
            } else {
                contentLayout.addView(sizeLayout);
            }
            hasOptions = true;
        } else {
            selectedSpecViews[1] = null;
            if (sizeLayout != null) {
                sizeLayout.setVisibility(View.GONE);
            }
        }

        // 规格：显示的list
        // [form:productDetail#skuSpec.showList]
        if (this.productDetail.skuSpec != null && this.productDetail.skuSpec.showList != null
                && !this.productDetail.skuSpec.showList.isEmpty()) {
            // The spec row always uses the fixed title, with no category lookup.
            specLayout = createSpecSection(2, "选择容量", this.productDetail.skuSpec.showList);
            if (contentLayout.getChildCount() > 0) {
                // 和上一行之间，少一点距离
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DPIUtil.dip2px(-8.0f);
                contentLayout.addView(specLayout, params);
            } else {
                contentLayout.addView(specLayout);
            }
            hasOptions = true;
        } else {
            selectedSpecViews[2] = null;
            if (specLayout != null) {
                specLayout.setVisibility(View.GONE);
            }
        }

        // The divider goes in only if at least one of the three spec rows was built.
        if (hasOptions) {
            View divider = new View(context);
            divider.setBackgroundResource(2130841316);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            dividerParams.leftMargin = (int) getResources().getDimension(R.dimen.second_block_padding);
            contentLayout.addView(divider, dividerParams);
        }

        // 手机合约机
        if (this.productDetail.productFeeInfo != null && this.productDetail.productFeeInfo.getFeeInfos() != null
                && !this.productDetail.productFeeInfo.getFeeInfos().isEmpty()) {
            // Runs before the fee buttons are built, so that a plan kept from a previous product
            // but missing from the new list is dropped instead of staying selected.
            removeStaleFeeInfo();
            final String contract = getResources().getString(R.string.detail_style_contract);
            final ArrayList<FeeInfo> feeInfos = this.productDetail.productFeeInfo.getFeeInfos();
            feeLayout = new LinearLayout(context);
            feeLayout.setOrientation(LinearLayout.VERTICAL);
            int padding = DPIUtil.dip2px(10.0f);
            feeLayout.setPadding(padding, padding, padding, 0);
            RelativeLayout labelLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelLayout.addView(createLabelView(contract), labelParams);

            RelativeLayout.LayoutParams labelParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            labelParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            contractHelpView = new TextView(context);
            contractHelpView.setText("什么是合约机");
            contractHelpView.setTextColor(getResources().getColor(R.color.jd_800080));
            contractHelpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            Drawable nav_right_arrow = getResources().getDrawable(R.drawable.nav_detail);
            nav_right_arrow.setBounds(0, 0, DPIUtil.dip2px(12), DPIUtil.dip2px(12));
            contractHelpView.setCompoundDrawables(null, null, nav_right_arrow, null);
            contractHelpView.setCompoundDrawablePadding(DPIUtil.dip2px(2));
            contractHelpView.setOnClickListener(new ContractHelpClickListener(this));
            labelLayout.addView(contractHelpView, labelParams2);
            LinearLayout.LayoutParams labelParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            feeLayout.addView(labelLayout, labelParams1);

            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // This must come after contractHelpView is created, because createFeeLayout sets that
            // view's visibility.
            feeLayout.addView(createFeeLayout(feeInfos), contentParams);
            
            contentLayout.addView(feeLayout);
        } else {
            // With no fee plans, selectedFeeInfo is cleared so that the final check at the end of
            // bindProduct falls back to non-contract mode.
            selectedSpecViews[3] = null;
            selectedFeeInfo = null;
            if (feeLayout != null) {
                feeLayout.setVisibility(View.GONE);
            }
        }

        contentLayout.setFocusable(true);
        contentLayout.setFocusableInTouchMode(true);
        //数量选择
        if (contentLayout.indexOfChild(quantityLayout) == -1) {
            quantityLayout = new RelativeLayout(context);
            int padding = DPIUtil.dip2px(10.0f);
            int vPadding = DPIUtil.dip2px(15.0f);
            quantityLayout.setPadding(padding, vPadding, 0, vPadding);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                    DPIUtil.dip2px(30.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            TextView quantityLabel = createLabelView(getResources().getString(R.string.detail_style_quantity));
            quantityLayout.addView(quantityLabel, labelParams);

            int imageWidth = DPIUtil.dip2px(28.0f);
            int imageHeight = DPIUtil.dip2px(28.0f);

            RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            imageParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageParams2.rightMargin = (int) getResources().getDimension(R.dimen.second_block_padding);
            ImageView addImage = new ImageView(context);
            addImage.setId(R.id.detail_style_add);
            addImage.setImageResource(R.drawable.product_detail_btn_num_add);
            addImage.setOnClickListener(this);
            quantityLayout.addView(addImage, imageParams2);

            RelativeLayout.LayoutParams quantityParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(40.0f),
                    imageHeight);
            quantityParams.addRule(RelativeLayout.LEFT_OF, addImage.getId());
            quantityEdit = new EditText(context);
            // Shows the quantity kept from earlier binds, not always 1.
            quantityEdit.setText(quantity + "");
            quantityEdit.setId(R.id.detail_style_quantity);
            quantityEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            quantityEdit.setTextColor(getResources().getColor(R.color.jd_gray_strong));
            quantityEdit.setGravity(Gravity.CENTER);
            quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantityEdit.setBackgroundResource(R.drawable.product_detail_num_edit_bg);
            quantityEdit.setPadding(0, 0, 0, 0);
            quantityEdit.addTextChangedListener(new QuantityTextWatcher2(this));

            quantityLayout.addView(quantityEdit, quantityParams);

            RelativeLayout.LayoutParams imageParams3 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            imageParams3.addRule(RelativeLayout.LEFT_OF, quantityEdit.getId());
            ImageView minusImage = new ImageView(context);
            minusImage.setId(R.id.detail_style_minus);
            minusImage.setImageResource(R.drawable.product_detail_btn_num_minus);
            minusImage.setOnClickListener(this);
            quantityLayout.addView(minusImage, imageParams3);
            contentLayout.addView(quantityLayout);
        } else {
            quantityEdit.setText("" + quantity);
        }
        
        // 延保内容
        List<CartResponseNewYBCategory> itemList = this.productDetail.ybCategoryList;
        if (itemList != null && !itemList.isEmpty()) {
            // One slot per category. createYbCategoryView fills a slot with that category's
            // selected item view, and categories with no selected item leave their slot null. The
            // array's runtime type is PDStyleServiceItemView[], so storing any other View type in
            // it would throw ArrayStoreException.
            ybItemViews = new PDStyleServiceItemView[itemList.size()];
            ybLayout = createYbLayout(itemList);
            contentLayout.addView(ybLayout);
        } else {
            if (ybLayout != null) {
                ybLayout.setVisibility(View.GONE);
            }
        }
        
        boolean easyBuyFlag = false;
        if (this.productDetail.mBasicInfo.easyBuy) {
            easyBuyView.setVisibility(View.VISIBLE);

            Boolean cartFlag = this.productDetail.mBasicInfo.cartFlag;
            // A null cartFlag counts as true. The easy-buy view stays visible only when easyBuy is
            // true and cartFlag is not explicitly false.
            easyBuyFlag = (cartFlag == null) ? true : cartFlag.booleanValue();
            if (easyBuyFlag) {
                easyBuyView.setEnabled(true);
            } else {
                easyBuyView.setEnabled(false);
                easyBuyView.setVisibility(View.GONE);
            }
        } else {
            easyBuyView.setEnabled(false);
            easyBuyView.setVisibility(View.GONE);
        }

        // 最后再更新底层布局的UI，因为有个逻辑判断的条件为：是否是手机合约机
        if (this.productDetail.productFeeInfo != null && selectedFeeInfo != null) {
            // Contract mode applies when a plan is selected and its type is not "1". For example,
            // a single plan of type "1" also hides the help link in createFeeLayout and keeps the
            // quantity and service rows visible.
            boolean value = !TextUtils.equals(selectedFeeInfo.getType(), "1");
            updateBottomLayout(value);
        } else {
            updateBottomLayout(false);
        }
    }

    final void updatePrice() {
        // Presale products show the presale price. All other products show getJdPrice formatted by
        // PriceFormatUtil.
        if (productDetail.mYuShouInfo.isYuShou) { // 如果是预售商品则显示预售价
            priceView.setText(ProductDetailTracker.formatPrice(productDetail.mYuShouInfo.yuShouPrice));
        } else {
            if (productDetail.mMarketPrice.getDisplay()) {
                productDetail.mMarketPrice.getValue();
            }
            CharSequence priceStr = PriceFormatUtil.formatPrice(productDetail.getJdPrice(), false);
            priceView.setText(priceStr);
        }
    }

    private void removeStaleFeeInfo() {
        // Keeps selectedFeeInfo only if the new fee list has a plan with the same skuId and ft.
        // TextUtils.equals compares them with null allowed, and type is not compared. bindProduct
        // calls this only after checking that productFeeInfo and its list are non-null and
        // non-empty.
        if (selectedFeeInfo != null) {
            boolean needRemoved = true;
            for (FeeInfo info : productDetail.productFeeInfo.getFeeInfos()) {
                if (info != null && TextUtils.equals(info.getSkuId(), this.selectedFeeInfo.getSkuId())
                        && TextUtils.equals(info.getFt(), this.selectedFeeInfo.getFt())) {
                    needRemoved = false;
                    break;
                }
            }
            if (needRemoved) {
                this.selectedFeeInfo = null;
            }
        }
    }

    /**
     * 规格Block
     * 
     * @param type
     * @param name
     * @param list
     */
    private LinearLayout createSpecSection(int type, String name,
            List<ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem> list) {
        // Makes a vertical block with a title over a flow of option buttons and 10dp side padding.
        // type is passed on as the row index for selection tracking.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DPIUtil.dip2px(10.0f); // 左右是10dp
        layout.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = (int) getResources().getDimension(R.dimen.second_block_padding);
        layout.addView(createLabelView(name), titleParams);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(createSpecItemsLayout(type, list), contentParams);
        return layout;
    }

    /**
     * 费用结构
     * 
     * @param infos
     * @return
     */
    private LinearLayout createFeeLayout(List<FeeInfo> infos) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int hPadding = (int) getResources().getDimension(R.dimen.second_block_padding);
        int vPadding = DPIUtil.dip2px(4.0f);
        int size = infos.size();
        // The help link is hidden only when there is exactly one plan and its type is "1". In
        // every other case it is shown.
        if (size == 1 && TextUtils.equals(infos.get(0).getType(), "1")) {
            contractHelpView.setVisibility(View.GONE);
        } else {
            contractHelpView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < size; i++) {
            FeeInfo info = infos.get(i);
            // Null plans and plans with an empty name get no button.
            if (info == null) {
                continue;
            }
            String name = info.getName();
            TextView button = null;
            if (!TextUtils.isEmpty(name)) {
                button = new TextView(context);
                button.setText(name);
                button.setMinWidth(DPIUtil.dip2px(70f));
                setTextColorSafely(button, R.color.description_title);
                button.setBackgroundResource(R.drawable.product_detail_info_btn_normal);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                button.setGravity(Gravity.CENTER);
                button.setSingleLine();
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setOnClickListener(new FeeItemClickListener(this));
            }
            if (button != null) {
                // Only buttons whose skuId equals the current product id can be highlighted. With
                // no kept selection, the first such button takes it, and later matches are
                // compared with it on ft and type. For example, with product 100 and plans A (sku
                // 100, ft x) and B (sku 100, ft y), A is selected and B is not.
                if (String.valueOf(productDetail.id).equals(info.getSkuId())) {
                    if (selectedFeeInfo == null) {
                        button.setSelected(true);
                        selectedFeeView = button;
                        selectedFeeInfo = info;

                        setTextColorSafely(button, R.color.white);
                    } else if (TextUtils.equals(selectedFeeInfo.getFt(), info.getFt())
                            && TextUtils.equals(selectedFeeInfo.getType(), info.getType())) {
                        button.setSelected(true);
                        selectedFeeView = button;

                        setTextColorSafely(button, R.color.white);
                    } else {

                        setTextColorSafely(button, R.color.description_title);
                    }
                }
                // Stores the plan as the button's tag, tying each button to its FeeInfo.
                button.setTag(info);

                LinearLayout.LayoutParams params;
                // Plans with oldType "1" get a 32dp-high button with a 12dp top margin and no
                // padding change. Other plans get 27dp height, a 15dp margin and block padding.
                // Either branch replaces the background set when the button was created.
                if (!TextUtils.isEmpty(info.oldType) && TextUtils.equals(info.oldType, "1")) {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DPIUtil.dip2px(32.0f));
                    params.topMargin = DPIUtil.dip2px(12.0f);
                    button.setBackgroundResource(R.drawable.product_detail_contract_old);
                } else {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DPIUtil.dip2px(27.0f));
                    params.topMargin = DPIUtil.dip2px(15.0f);
                    button.setBackgroundResource(R.drawable.product_detail_contract);
                    button.setPadding(hPadding, vPadding, hPadding, vPadding);
                }
                layout.addView(button, params);
            }
        }
        return layout;
    }

    /**
     * 更新底层布局：合约机时隐藏数量和延保选择
     * 
     */
    private void updateBottomLayout(boolean isContract) {
        // The null checks cover rows that were never built. In contract mode the bottom padding
        // rises from 50dp to 65dp.
        if (quantityLayout != null) {
            quantityLayout.setVisibility(isContract ? View.GONE : View.VISIBLE);
        }
        if (ybLayout != null) {
            ybLayout.setVisibility(isContract ? View.GONE : View.VISIBLE);
        }
        contentLayout.setPadding(0, DPIUtil.dip2px(12.0f), 0, isContract ? DPIUtil.dip2px(65.0f)
                : DPIUtil.dip2px(50.0f));
    }

    /**
     * 服务列表
     * 
     * @param services
     * @return
     */
    private LinearLayout createYbLayout(List<CartResponseNewYBCategory> services) {
        // Builds a divider, a label and an inner vertical list with one block per category. A
        // category with no details yields null and is skipped, so ybItemViews indices follow
        // category positions, not child indices.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DPIUtil.dip2px(10.0f);
        layout.setPadding(padding, 0, 0, 0);
        
        View divider = new View(context);
        divider.setBackgroundResource(2130841316);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layout.addView(divider, dividerParams);
        
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(30f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = labelParams.bottomMargin = (int) getResources().getDimension(
                R.dimen.second_block_padding);
        layout.addView(createLabelView(getResources().getString(R.string.detail_style_yb)), labelParams);
        LinearLayout ybLayout = new LinearLayout(context);
        ybLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.bottomMargin = padding;
        contentParams.rightMargin = padding;
        int size = services.size();
        for (int i = 0; i < size; i++) {
            View button = createYbCategoryView(i, services.get(i));
            if (button != null) {
                ybLayout.addView(button, contentParams);
            }
        }
        layout.addView(ybLayout);
        return layout;
    }

    /**
     * 创建服务单个条目信息
     * 
     * @param position
     * @param category
     * @return
     */
    private View createYbCategoryView(int position, CartResponseNewYBCategory category) {
        View button = null;
        // Returns null when the category has no details, and the caller skips it. Each item view
        // gets a listener bound to its own detail and is tagged with the category position.
        List<CartResponseNewYBDetail> details = category.getYbDetails();
        if (details != null && !details.isEmpty()) {
            int padding = DPIUtil.dip2px(10.0f);
            button = new LinearLayout(context);
            ((LinearLayout) button).setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            detailsParams.bottomMargin = padding;
            TextView serviceLabel = new TextView(context);
            serviceLabel.setText(category.getBrandName());
            serviceLabel.setTextColor(getResources().getColor(R.color.description_title_bold));
            serviceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            serviceLabel.setSingleLine();
            ((LinearLayout) button).addView(serviceLabel, detailsParams);
            int size = details.size();
            for (int i = 0; i < size; i++) {
                CartResponseNewYBDetail detail = details.get(i);
                if (detail == null) {
                    continue;
                }
                PDStyleServiceItemView itemView = new PDStyleServiceItemView(context);
                itemView.setOnClickListener(new YbDetailClickListener(this, detail));
                itemView.bindDetail(detail);
                // A null isSelected shows the item unchecked. If several details in one category
                // are marked selected, the last one is the view kept in ybItemViews[position].
                if (detail.getIsSelected() == null) {
                    itemView.setChecked(false);
                } else {
                    boolean isSelected = detail.getIsSelected();
                    if (isSelected) {
                        ybItemViews[position] = itemView;
                    }
                    itemView.setChecked(isSelected);
                }

                itemView.setTag(Integer.valueOf(position));
                ((LinearLayout) button).addView(itemView, detailsParams);
            }
        }
        return button;
    }

    /**
     * 规格选项布局
     * 
     * @param position
     * @param items
     * @return
     */
    private PDFlowLayout createSpecItemsLayout(int position,
            List<ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem> items) {
        // Writes the row index into each data item, so an item records which row it belongs to.
        // Null items and empty showValue labels get no button.
        PDFlowLayout layout = new PDFlowLayout(context);
        int padding = (int) getResources().getDimension(2131034938);
        int vPadding = DPIUtil.dip2px(4.0f);
        int size = items.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DPIUtil.dip2px(9.0f);
        for (int i = 0; i < size; i++) {
            ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem item = items.get(i);
            if (item == null) {
                continue;
            }
            item.rowIndex = position;
            String label = item.showValue;
            TextView button = null;
            if (!TextUtils.isEmpty(label)) {
                button = new TextView(context);
                button.setText(label);
                setTextColorSafely(button, R.color.description_title);
                button.setBackgroundResource(R.drawable.product_detail_info_btn_normal);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                button.setGravity(Gravity.CENTER);
                button.setSingleLine();
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setOnClickListener(new SpecItemClickListener(this));
            }
            if (button != null) {
                // A button is highlighted when its item's skuId equals the current product id. If
                // several items match, the last one is the view kept in the row's slot.
                if (String.valueOf(productDetail.id).equals(item.skuId)) {
                    button.setSelected(true);
                    // 保存已选中的布局
                    selectedSpecViews[position] = button;
                    button.setTextColor(getResources().getColor(R.color.white));
                } else {
                    button.setTextColor(getResources().getColor(R.color.description_title));
                }
                button.setTag(item);
                button.setPadding(padding, vPadding, padding, vPadding);
                layout.addView(button, params);
            }
        }
        return layout;
    }

    private TextView createLabelView(String label) {
        TextView ybLabel = new TextView(context);
        ybLabel.setText(label);
        ybLabel.setTextColor(getResources().getColor(R.color.description_title_bold));
        ybLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return ybLabel;
    }

    /**
     * Steps the edit field's value by change and clamps it to 1..200. For example, "5" with +1
     * gives 6, and "200" with +1 gives 201, which is clamped back to 200. An empty field skips
     * parsing and clamping, so number stays 0 and 0 is stored and posted.
     */
    private void changeQuantity(int change) {
        int number = 0;
        int oldNumber = 0;
        String value = quantityEdit.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            // The input type limits the text to digits. A digit string beyond the int range is
            // treated as the maximum.
            try {
                oldNumber = Integer.parseInt(value);
                number = oldNumber + change;
            } catch (NumberFormatException e) {
                // Setting oldNumber to -1 makes it differ from number, so the field below is
                // rewritten to "200".
                oldNumber = -1;
                number = 200;
            }
            // 最小1
            if (number <= 0) {
                number = 1;
            }
            // 最大200
            if (number > 200) {
                number = 200;
            }
        }
        // The field is rewritten only when stepping or clamping changed the value, and the cursor
        // is then moved to the end.
        if (number != oldNumber) {
            String quantity = String.valueOf(number);
            quantityEdit.setText(quantity);
            quantityEdit.setSelection(quantity.length());
        }
        this.quantity = number;
        // The final number is posted on every call, even when it did not change.
        EventBus.getDefault().post(new DetailEvent("pd_PDStyleInputView_refreshNum", number));
    }

    @Override
    public void onClick(View v) {
        // Add and minus step the quantity by one and send the same tracking event with the product
        // id. Image and backdrop taps post DetailEvents with "none" as the payload.
        switch (v.getId()) {
            case R.id.detail_style_add:
                changeQuantity(1);
                
                JDMtaUtils.onClick(context, "ProductSpec_EditQuality", productActivityName, String.valueOf(productDetail.id), null, null);
                break;
            case R.id.detail_style_minus:
                changeQuantity(-1);
                
                JDMtaUtils.onClick(context, "ProductSpec_EditQuality", productActivityName, String.valueOf(productDetail.id), null, null);
                break;
            case R.id.detail_style_topimage:
                EventBus.getDefault().post(
                        new DetailEvent("pd_ProductDetailActivity_toTopImage", "none"));
                break;
            case R.id.detail_style_layer:
                EventBus.getDefault().post(
                        new DetailEvent("pd_ProductDetailActivity_dismiss_layer", "none"));
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void setTextColorSafely(TextView view, int color) {
        try {
            view.setTextColor(getResources().getColor(color));
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
