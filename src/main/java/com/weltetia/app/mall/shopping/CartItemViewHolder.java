/*
 * Holds direct references to the views of one cart product row, so code in this package can bind
 * data to them without repeated lookups. The constructor resolves every field once against the
 * inflated row view by resource id and casts each to its declared widget type. Fields are
 * package-private and are written by other classes in this package. If the layout uses another
 * widget type for an id the cast throws ClassCastException, and an id missing from the layout
 * leaves that field null.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ui.SimpleRTFTextView;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;

public class CartItemViewHolder {
    /**
     * Declared as the custom SimpleRTFTextView, so the layout must use that class for this id.
     */
    SimpleRTFTextView productName;
    // 布局里的带新品icon标志的文本控件
    TextView productNameNewIcon;
    ImageView popGoodsIcon;
    /**
     * Custom price widget; the cast in initViews requires the layout to declare NewPriceTextView.
     */
    NewPriceTextView priceView;
    TextView colorSizeView;
    LinearLayout internationalLayout;
    TextView priceDropTips;
    TextView repriceTip;
    TextView limitBuyLabel;
    /**
     * Declared and cast as TextView, though the name says image.
     */
    TextView mobileSpecialImage;
    /**
     * Also a TextView in the layout, despite the name.
     */
    TextView shopLeagueImage;
    //布局里，显示库存
    TextView stockTipView;
    ImageView productImage;
    CheckBox selectCheckBox;
    LinearLayout selectLayout;
    /**
     * ybButton sits inside ybWrap, both looked up from ids of the same prefix.
     */
    TextView ybButton;
    LinearLayout ybWrap;
    LinearLayout editWrap;
    ImageView editIcon;
    TextView similarButton;
    LinearLayout detailLayout;
    LinearLayout extrasLayout;
    //商品属性相关布局
    LinearLayout propertyLayout;
    //价格容器
    RelativeLayout priceLayout;
    //数量调整控件
    TextView numEditText;
    /**
     * Shown next to the quantity controls below.
     */
    TextView numTip;
    LinearLayout numEditLayout;
    ImageButton numAddButton;
    ImageButton numReduceButton;
    //无库存图标
    ImageView noStockIcon;
    
    /**
     * The four panic views are looked up from ids under the cart_panic prefix; panicTime is an
     * ImageView, not a text view.
     */
    RelativeLayout panicLayout;
    ImageView panicIcon;
    ImageView panicTime;
    TextView panicTitle;

    /**
     * A Fresco SimpleDraweeView, so the layout must declare that class for this id.
     */
    SimpleDraweeView serviceIcon;

    //上分割线
    View topDivider;
    //下分割线
    View bottomDivider;
    /**
     * Plain View like the two dividers, so it is stored without a cast.
     */
    View centerRect;
    
    /**
     * contentView must be the inflated row; every id is resolved against it.
     */
    public CartItemViewHolder(View contentView) {
        initViews(contentView);
    }

    /**
     * Each lookup happens once here; binding code reuses the fields for every item shown in this
     * row.
     */
    private void initViews(View contentView) {
        productName = (SimpleRTFTextView) contentView.findViewById(R.id.cart_single_product_name);
        productNameNewIcon = (TextView) contentView.findViewById(R.id.cart_single_product_name_new_icon);
        popGoodsIcon = (ImageView) contentView.findViewById(R.id.international_pop_goods_icon);
        priceView = (NewPriceTextView) contentView.findViewById(R.id.cart_single_product_price);
        colorSizeView = (TextView) contentView.findViewById(R.id.cart_single_product_color_and_size_property);
        propertyLayout = (LinearLayout) contentView.findViewById(R.id.cart_single_product_property_layout);
        stockTipView = (TextView) contentView.findViewById(R.id.cart_single_product_stock_tip);
        internationalLayout = (LinearLayout) contentView.findViewById(R.id.international_and_mobile_layout);
        priceDropTips = (TextView) contentView.findViewById(R.id.price_drop_tips);
        repriceTip = (TextView) contentView.findViewById(R.id.cart_reprice_tip);
        limitBuyLabel = (TextView) contentView.findViewById(R.id.cart_label_limit_buy);
        mobileSpecialImage = (TextView) contentView.findViewById(R.id.mobile_special_image);
        shopLeagueImage = (TextView) contentView.findViewById(R.id.shop_leagure_image);
        productImage = (ImageView) contentView.findViewById(R.id.cart_single_product_image);
        selectCheckBox = (CheckBox) contentView.findViewById(R.id.cart_single_product_cb);
        selectLayout = (LinearLayout) contentView.findViewById(R.id.cart_single_product_select);
        ybWrap = (LinearLayout) contentView.findViewById(R.id.cart_single_yb_wrap);
        ybButton = (TextView) contentView.findViewById(R.id.cart_single_product_yb_but);
        editWrap = (LinearLayout) contentView.findViewById(R.id.cart_single_edit_wrap);
        editIcon = (ImageView) contentView.findViewById(R.id.cart_edit_icon);
        similarButton = (TextView) contentView.findViewById(R.id.similar_recommendation_but);
        extrasLayout = (LinearLayout) contentView.findViewById(R.id.cart_single_product_extras_layout);
        detailLayout = (LinearLayout) contentView.findViewById(R.id.cart_single_product_detail_layout);
        priceLayout = (RelativeLayout) contentView.findViewById(R.id.cart_single_price_layout);
        numEditText = (TextView) contentView.findViewById(R.id.cart_single_product_et_num);
        numTip = (TextView) contentView.findViewById(R.id.cart_single_product_num_tip);
        numEditLayout = (LinearLayout) contentView.findViewById(R.id.cart_single_product_num_edit);
        numAddButton = (ImageButton) contentView.findViewById(R.id.cart_single_product_num_add);
        numReduceButton = (ImageButton) contentView.findViewById(R.id.cart_single_product_num_reduce);
        noStockIcon = (ImageView) contentView.findViewById(R.id.cart_single_no_stock_icon);

        // The panic block views are resolved from the same row, so the row layout must contain
        // them too.
        panicLayout = (RelativeLayout) contentView.findViewById(R.id.cart_panic_layout);
        panicIcon = (ImageView) contentView.findViewById(R.id.cart_panic_icon);
        panicTime = (ImageView) contentView.findViewById(R.id.cart_panic_time);
        panicTitle = (TextView) contentView.findViewById(R.id.cart_panic_title);

        // Cast to SimpleDraweeView; a plain ImageView under this id would throw
        // ClassCastException.
        serviceIcon = (SimpleDraweeView) contentView.findViewById(R.id.cart_single_service_icon);

        // Dividers and the center rect are kept as plain Views, since only their visibility or
        // layout is needed without a cast.
        topDivider = contentView.findViewById(R.id.cart_single_top_divider);
        centerRect = contentView.findViewById(R.id.cart_single_center_rect);
        bottomDivider = contentView.findViewById(R.id.cart_single_bottom_divider);
    }
}
