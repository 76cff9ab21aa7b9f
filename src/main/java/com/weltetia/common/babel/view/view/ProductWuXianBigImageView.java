/*
 * Binds a ProductEntity to a product card. The three-argument constructor stores the layout
 * resource and template, initView inflates that layout and looks up the child views, and only
 * after that can update run, because update writes to those views. update records exposure, then
 * binds the image, name, image tag, cart visibility, colours and aspect ratio. It then branches on
 * the template. "shangpin_wuxianxiala" gets the WXBIG price style, the similar flag and possibly a
 * fixed content height. Any other template gets the WATERFALL style, promotion tags and showBuyCar
 * codes. The click tracking tags are also chosen by template.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PostDrawableRelativeLayout;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.binder.PriceTextUtil;
import com.weltetia.common.babel.common.utils.price.style.BabelLayoutType;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class ProductWuXianBigImageView extends PostDrawableRelativeLayout implements FloorView<ProductEntity> {

    protected Context context;
    private int layout;
    private String template;
    private View itemView;
    private ProductImageView productImage;
    private BabelPriceView priceView;
    private TextView lookSameButton;
    protected TextView name;
    protected TextView slogan;
    protected SimpleDraweeView cartButton;
    protected TextView promotion;
    protected TextView promotion2;
    private RelativeLayout contentLayout;

    /**
     * Ratio passed to the product image when the long-picture condition in updateAspectRatio
     * holds; otherwise the image is set to 1.0.
     */
    private float aspectRatio = 0.78f;

    public ProductWuXianBigImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ProductWuXianBigImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductWuXianBigImageView(Context context, int layout, String template) {
        this(context, null);
        this.layout = layout;
        this.template = template;
    }

    @Override
    public void initView(String template) {
        // Inflates into this view itself, so the lookups below search this card's own descendants;
        // the casts assume the layout defines every one of these ids.
        LayoutInflater.from(context).inflate(layout, this);
        itemView = findViewById(R.id.layout_babel_product_normal_item);
        productImage = (ProductImageView) findViewById(R.id.babel_product_wuxian_img);
        name = (TextView) findViewById(R.id.tv_babel_product_normal_name);
        slogan = (TextView) findViewById(R.id.tv_babel_product_normal_slogan);
        cartButton = (SimpleDraweeView) findViewById(R.id.iv_babel_product_normal_cart);
        promotion = (TextView) findViewById(R.id.tv_babel_product_normal_promotion);
        promotion2 = (TextView) findViewById(R.id.tv_babel_product_normal_promotion2);
        this.lookSameButton = (TextView) findViewById(R.id.look_same_btn);
        this.contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        priceView = (BabelPriceView) findViewById(R.id.bp_price);
        priceView.setSpacing(5);
    }

    protected String getDetailsTag() {
        // Any template other than "shangpin_wuxianxiala", including null, gets the Falls tag;
        // getCartTag follows the same rule.
        return "shangpin_wuxianxiala".equals(template) ? "Babel_InfiniteDetails" : "Babel_FallsDetails";
    }

    protected String getCartTag() {
        return "shangpin_wuxianxiala".equals(template) ? "Babel_InfiniteCart" : "Babel_FallsCart";
    }

    @Override
    public void update(@NonNull ProductEntity entity) {

        // 收集无限加载曝光点
        if (entity.p_serviceManager != null) {
            // Runs only when a service manager is attached, and uses the Infinite exposure id
            // whatever the template.
            entity.p_serviceManager.collectExposure("Babel_InfiniteExpo", entity.expoSrv);
            entity.p_serviceManager.sendExposureUrl(getContext(), entity.clientExposalUrl);
        }

        // 图片处理
        PriceTextUtil.bindImage(entity, productImage, true);
        // The darken filter is applied only for the staggered waterfall template.
        if ("staggered_waterfall_flow".equals(template)) {
            productImage.applyDarkenFilter();
        }

        // 标题显示
        PriceTextUtil.bindName(entity, name);

        // 配图显示
        PriceTextUtil.bindImageTag(productImage, entity);

        // 购物车处理
        updateCartVisibility(entity);

        // 颜色处理
        updateColors(entity);

        // 长图处理
        updateAspectRatio(entity);

        // From here on, the two templates differ in price style, slogan binding, button rules and
        // click tags.
        if ("shangpin_wuxianxiala".equals(template)) {
            priceView.setStyle(BabelLayoutType.WXBIG);

            PriceTextUtil.bindPrice(priceView, entity);
            PriceTextUtil.bindSlogan(slogan, entity);
            // Runs after updateCartVisibility, so it can only turn a visible cart invisible, never
            // reveal it.
            hideCartIfNeeded(cartButton, entity);
            bindSimilarButton(entity);
            PriceTextUtil.bindItemClick(this, entity, getDetailsTag(), true);
            PriceTextUtil.bindCartClick(cartButton, entity, getCartTag());

            // When the config's showLongPic is empty or "0", the content area takes whatever
            // height remains after the image. For example, a helper height of 1000 px, a width of
            // 700 px and 1 dp = 3 px give 297 px.
            if (TextUtils.isEmpty(entity.p_waresConfigEntity.showLongPic)
                    || "0".equals(entity.p_waresConfigEntity.showLongPic)) {
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = BabelColorUtils.BabelListHeightHelper.getHeight() - BabelColorUtils.BabelListHeightHelper.getWidth() - DensityUtils.dip2px(1.0f);
                contentLayout.setLayoutParams(layoutParams);
            }
        } else {
            // Both promotion tags use tabColor, falling back to opaque red when it does not parse.
            BabelViewUtils.applyBackgroundColor(promotion, BabelColorUtils.parseColor(entity.p_waresConfigEntity.tabColor, 0xfff0250f));
            BabelViewUtils.applyBackgroundColor(promotion2, BabelColorUtils.parseColor(entity.p_waresConfigEntity.tabColor, 0xfff0250f));

            priceView.setStyle(BabelLayoutType.WATERFALL);
            PriceTextUtil.bindPrice(priceView, entity);
            PriceTextUtil.bindPromotions(promotion, promotion2, entity);
            PriceTextUtil.bindWaterfallSlogan(slogan, entity);
            // In this branch the showBuyCar code decides between the cart and the look-same
            // button.
            bindBuyCarButton(entity);
            PriceTextUtil.bindWaterfallItemClick(this, entity, getDetailsTag(), true);
            PriceTextUtil.bindWaterfallCartClick(cartButton, entity, getCartTag());
        }
    }

    /**
     * "0" hides both buttons, "1" shows the cart, "2" shows look-same and "3" shows look-similar.
     * Any other value, including null, leaves the visibility set by earlier steps. The cart uses
     * INVISIBLE, so it keeps its space, while the text button uses GONE.
     */
    private void bindBuyCarButton(ProductEntity entity) {
        if ("0".equals(entity.p_waresConfigEntity.showBuyCar)) {
            //不显示购物车栏
            cartButton.setVisibility(INVISIBLE);
            lookSameButton.setVisibility(GONE);
        } else if ("1".equals(entity.p_waresConfigEntity.showBuyCar)) {
            //显示购物车按钮
            cartButton.setVisibility(VISIBLE);
            lookSameButton.setVisibility(GONE);
        } else if ("2".equals(entity.p_waresConfigEntity.showBuyCar)) {
            //显示找同款按钮
            cartButton.setVisibility(INVISIBLE);
            lookSameButton.setVisibility(VISIBLE);
            lookSameButton.setText(context.getString(R.string.babel_look_same));
            lookSameButton.setOnClickListener(new LookSameClickListener(this, entity));
        } else if ("3".equals(entity.p_waresConfigEntity.showBuyCar)) {
            //找相似
            cartButton.setVisibility(INVISIBLE);
            lookSameButton.setVisibility(VISIBLE);
            lookSameButton.setText(context.getString(R.string.babel_look_similar));
            lookSameButton.setOnClickListener(new LookSimilarClickListener(this, entity));
        }
    }

    /**
     * The result is 1.0 in two cases: the template is "shangpin_wuxianxiala" and the config's
     * showLongPic is empty or "0", or the template is "staggered_waterfall_flow" and the entity's
     * own showLongPic is empty or "0". Otherwise it is 0.78. For example, staggered with entity
     * showLongPic "1" gives 0.78, and shangpin_wuxianxiala with config "0" gives 1.0.
     */
    public void updateAspectRatio(ProductEntity entity) {
        if ((!TextUtils.isEmpty(entity.p_waresConfigEntity.showLongPic) && !"0".equals(entity.p_waresConfigEntity.showLongPic)
                || !"shangpin_wuxianxiala".equals(template))
                && (!TextUtils.isEmpty(entity.showLongPic) && !"0".equals(entity.showLongPic)
                || !"staggered_waterfall_flow".equals(template))) {
            productImage.setAspectRatio(aspectRatio);
        } else {
            productImage.setAspectRatio(1.0f);
        }
    }

    /**
     * 更新购物车显示
     */
    private void updateCartVisibility(ProductEntity entity) {
        if (entity == null || cartButton == null) {
            return;
        }

        // The cart is hidden when either stock field is exactly "N"; null or any other value
        // counts as in stock.
        if (!"N".equals(entity.realStock) && !"N".equals(entity.areaStk)) {
            cartButton.setVisibility(VISIBLE);
        } else {
            cartButton.setVisibility(INVISIBLE);
        }
    }

    private void updateColors(ProductEntity entity) {
        // Fallbacks apply when a configured colour does not parse: a white card, black title and
        // red slogan.
        itemView.setBackgroundColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.cardColor, 0xffffffff));
        name.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.titleColor, 0xff000000));
        slogan.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.sloganColor, 0xfff02b2b));

        updateCartBackground(entity);
    }

    private void updateCartBackground(ProductEntity entity) {
        BabelViewUtils.applyBackgroundColor(cartButton, BabelColorUtils.parseColor(entity.p_waresConfigEntity.cartBackgroundColor, 0xfff0250f));
    }

    /**
     * 隐藏不需要显示的cart
     */
    private void hideCartIfNeeded(View cartButton, ProductEntity entity) {
        // 隐藏购物车
        if (cartButton != null && cartButton.getVisibility() == VISIBLE &&
                (entity.hideCart == 1 || "0".equals(entity.p_waresConfigEntity.showBuyCar))) {
            // Hides the cart when the entity asks for it or when the config turns the cart bar
            // off.
            cartButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * similar 0 hides the button, 1 shows look-same and 2 shows look-similar. Any other value
     * leaves the button's text, listener and visibility as they were.
     */
    private void bindSimilarButton(ProductEntity entity) {
        if (entity.p_waresConfigEntity.similar == 0) {
            lookSameButton.setVisibility(GONE);
        } else if (entity.p_waresConfigEntity.similar == 1) {
            //显示找同款按钮
            lookSameButton.setText(context.getString(R.string.babel_look_same));
            lookSameButton.setOnClickListener(new SameClickListener(this, entity));
            lookSameButton.setVisibility(VISIBLE);
        } else if (entity.p_waresConfigEntity.similar == 2) {
            //找相似
            lookSameButton.setText(context.getString(R.string.babel_look_similar));
            lookSameButton.setOnClickListener(new SimilarClickListener(this, entity));
            lookSameButton.setVisibility(VISIBLE);
        }
    }
}
