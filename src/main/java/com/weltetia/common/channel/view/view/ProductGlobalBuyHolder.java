/*
 * Binds one product and an optional style into a list row that is as wide as the screen, with
 * image, title, price, buy button, slogans and a country flag. The constructor fixes the row width
 * and looks up each child view once, and bind refills those views each time the holder is reused.
 * The buy button takes its text and background from the style first, and the out-of-stock branch
 * then replaces both. setContext must be called before bind, because the out-of-stock branch reads
 * a string resource through the stored context.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.channel.common.utils.SelectorDrawables;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 全球购商品
 *
 */
public class ProductGlobalBuyHolder extends ProductBaseHolder {

    private LinearLayout containerLayout;
    private SimpleDraweeView img;
    private TextView soldOut;
    private TextView topSlogan;
    private TextView title;
    private TextView downSlogan;
    private TextView mobilePrice;
    private TextView jdPrice;
    private Button cartButton;
    private CornerLabel cornerLabel;
    /**
     * Only assigned through setContext; bind dereferences it whenever stockState is non-empty.
     */
    private Context mContext;
    SimpleDraweeView countryFlag;//显示国家图片
    private LinearLayout topSloganContainer;

    public void setContext(Context context){
        this.mContext = context;
    }

    public ProductGlobalBuyHolder(View view) {
        super(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Forces the row to the full screen width whatever width was requested; params are created
        // first when the view has none, so the width can still be applied.
        layoutParams.width = DPIUtil.getWidth();
        view.setLayoutParams(layoutParams);
        containerLayout = (LinearLayout) view.findViewById(R.id.id_channel_special_product_container);
        topSloganContainer = (LinearLayout) view.findViewById(R.id.id_channel_special_product_top_slogan_container);
        img = (SimpleDraweeView) view.findViewById(R.id.id_channel_special_product_img);
        countryFlag = (SimpleDraweeView) view.findViewById(R.id.id_channel_special_product_country_flag);
        soldOut = (TextView) view.findViewById(R.id.id_channel_special_product_item_soldout);
        topSlogan = (TextView) view.findViewById(R.id.id_channel_special_product_top_slogan);
        title = (TextView) view.findViewById(R.id.id_channel_special_product_title);
        downSlogan = (TextView) view.findViewById(R.id.id_channel_special_product_down_slogan);
        mobilePrice = (TextView) view.findViewById(R.id.id_channel_special_product_moblie_price);
        jdPrice = (TextView) view.findViewById(R.id.id_channel_special_product_jd_price);
        // The strike-through is set once here, so bind only has to toggle this compared price's
        // visibility and text.
        jdPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        cartButton = (Button) view.findViewById(R.id.id_channel_special_product_cart);
        cornerLabel = (CornerLabel) view.findViewById(R.id.item_corner_label);
    }

    @Override
    public void bind(final AggregateProductEntity product, final StyleEntity style) {
        if (!TextUtils.isEmpty(product.imageurl)) {
            JDImageUtils.displayImage(product.imageurl, img);
        }
        title.setText(product.getWname());

        if (style != null) {
            if (!TextUtils.isEmpty(style.buySlogan)){
                // Caps the style's slogan at six characters, e.g. an eight-character slogan shows
                // only its first six; an empty slogan leaves the button text unchanged.
                cartButton.setText(style.buySlogan.length() > 6 ? style.buySlogan.substring(0, 6) : style.buySlogan);
            }
        }
        if(cartButton != null && style != null){
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable;
            // both get the same selector built from the style's normal and selected colors.
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN) {
                cartButton.setBackground(SelectorDrawables.createBackgroundSelector(
                        style.btnBgColor, style.btnSelectedColor));
            }else {
                cartButton.setBackgroundDrawable(SelectorDrawables.createBackgroundSelector(
                        style.btnBgColor, style.btnSelectedColor));
            }

        }
        // The flag passed to setPriceText is true only when the price string equals the escaped
        // literal.
        setPriceText(mobilePrice, product.getJdPrice(), "\u6682\u65e0\u62a5\u4ef7".equals(product.getJdPrice()));
        cornerLabel.setLabel(product.cornerType, product.cornerText);
        setItemClick(containerLayout,product);

        // An empty stockState counts as buyable. This block runs after the style styling above, so
        // for an out-of-stock product the resource text and the gray 0xFFCCCCCC background replace
        // the slogan text and the selector.
        if(TextUtils.isEmpty(product.stockState)) {
            setHideOnClick(soldOut, cartButton, product);
        } else {
            cartButton.setText(mContext.getString(R.string.channel_nobuy_btn_content));
            cartButton.setBackgroundColor(0xFFCCCCCC);
            restoreView(soldOut, cartButton);
        }

        // With neither slogan the content is centered vertically; with either one it falls back to
        // no gravity.
        if(TextUtils.isEmpty(product.topSlogan) && TextUtils.isEmpty(product.downSlogan)){
            containerLayout.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            containerLayout.setGravity(Gravity.NO_GRAVITY);
        }
        if (!TextUtils.isEmpty(product.topSlogan)) {
            topSloganContainer.setVisibility(View.VISIBLE);
            topSlogan.setVisibility(View.VISIBLE);
            topSlogan.setText(product.topSlogan);

            // The flag is only checked inside the top-slogan branch, so without a top slogan its
            // visibility is left as it was.
            if (!TextUtils.isEmpty(product.icon)){
                countryFlag.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(product.icon, countryFlag,new ProductGlobalBuyImageListener(this));
            } else {
                countryFlag.setVisibility(View.GONE);
            }
        } else {
            topSloganContainer.setVisibility(View.GONE);
            topSlogan.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(product.downSlogan)) {
            if(Log.D){
                Log.s("ProductGlobalBuyHolder : " + product.downSlogan + " | " + product.getWname());
            }
            downSlogan.setVisibility(View.VISIBLE);
            downSlogan.setText(product.downSlogan);
        } else {
            downSlogan.setVisibility(View.GONE);
        }

        if (null != style) {
            // The crossed-out price shows only when the style's priceComparison is 1 and
            // isPriceLower holds for getJdPrice against getPprice. Without a style, the visibility
            // of this view is not touched.
            if (style.priceComparison == 1 && isPriceLower(product.getJdPrice(), product.getPprice())){
                jdPrice.setVisibility(View.VISIBLE);
                setPriceOrDefault(jdPrice, product.getPprice());
            } else {
                jdPrice.setVisibility(View.GONE);
            }
        }
    }
}
