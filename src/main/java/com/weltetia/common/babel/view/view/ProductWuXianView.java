/*
 * Renders one product card for either an infinite pull-down list or a staggered waterfall, chosen
 * by the template string given at construction. A caller builds the view with a layout resource
 * and a template, calls initView to inflate that layout and find its child views, then calls
 * update with each ProductEntity. Update posts an exposure event, loads the image, sets name,
 * price, colors and aspect ratio, then branches by template for promotions, slogan, cart and
 * similar buttons and click tracking. Several steps write the cart button's visibility in turn, so
 * their order inside update decides what is finally shown.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.weltetia.common.babel.common.base.BabelConfig;
import com.weltetia.common.babel.common.base.ExpoSrvEvent;
import com.weltetia.common.babel.common.utils.ViewColorUtils;
import com.weltetia.common.babel.common.utils.product.BabelViewUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.BabelViewContract;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

/**
 * 无限下拉及瀑布流商品卡片
 */
public class ProductWuXianView extends PostDrawableRelativeLayout implements BabelViewContract<ProductEntity> {

    //控件
    protected Context context;
    protected TextView name;
    protected TextView promotionView;
    protected TextView promotion2View;
    protected TextView sloganView;
    protected SimpleDraweeView cartButton;
    TextView similarButton;
    private ProductImageView productImage;
    private TextView mainPriceView;
    protected TextView assistPriceView;
    private TextView plusPriceView;
    private SimpleDraweeView newTagView;
    private TextView fansPriceView;
    private View itemLayout;
    private RelativeLayout contentLayout;
    /**
     * Template key compared against "shangpin_wuxianxiala" and "staggered_waterfall_flow"
     * throughout; any other value, including null, falls into each method's default branch.
     */
    private String template;
    /**
     * Layout resource inflated by initView; it is set only by the three-argument constructor,
     * after the superclass constructor has run.
     */
    private int layout;

    //长图宽高比
    private float aspectRatio = 0.78f;

    /**
     * The other two constructors lead here, so context is stored for every construction path.
     */
    public ProductWuXianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    //用于各种类型的模版样式
    public ProductWuXianView(Context context, int layout, String template) {
        // Chains to the two-argument constructor and then to the three-argument one, so layout and
        // template are assigned only after the view itself exists.
        this(context, null);
        this.layout = layout;
        this.template = template;
    }

    public ProductWuXianView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 加载子view
     */
    @Override
    public void initView(String template) {
        // Inflates the layout chosen at construction, not the template argument, into this view;
        // update depends on every lookup below, so initView must run first.
        LayoutInflater.from(context).inflate(layout, this);
        itemLayout = findViewById(R.id.layout_babel_product_normal_item);
        productImage = (ProductImageView)findViewById(R.id.babel_product_wuxian_img);
        name = (TextView)findViewById(R.id.tv_babel_product_normal_name);
        sloganView = (TextView)findViewById(R.id.tv_babel_product_normal_slogan);
        mainPriceView = (TextView)findViewById(R.id.tv_babel_product_normal_pPrice);
        FontsUtil.changeTextFont(mainPriceView);

        assistPriceView = (TextView)findViewById(R.id.tv_babel_product_normal_pcpPrice);
        // findViewById returns null when the inflated layout has no view with this id, so the font
        // and strike-through are applied only when the view exists.
        if (assistPriceView != null) {
            FontsUtil.changeTextFont(assistPriceView, 4098);
            // setFlags replaces the paint's whole flag set, so only strike-through and
            // anti-aliasing remain on after this call.
            assistPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线
        }

        cartButton = (SimpleDraweeView)findViewById(R.id.iv_babel_product_normal_cart);
        promotionView = (TextView)findViewById(R.id.tv_babel_product_normal_promotion);
        promotion2View = (TextView)findViewById(R.id.tv_babel_product_normal_promotion2);
        plusPriceView = (TextView)findViewById(R.id.tv_babel_product_normal_plus);
        FontsUtil.changeTextFont(plusPriceView);
        similarButton = (TextView)findViewById(R.id.look_same_btn);
        newTagView = (SimpleDraweeView)findViewById(R.id.sdv_babel_new_tag);

        fansPriceView = (TextView)findViewById(R.id.tv_babel_product_normal_fans);
        FontsUtil.changeTextFont(fansPriceView);

        contentLayout = (RelativeLayout)findViewById(R.id.rl_content);

        // The image view is set up before the draw listener is registered, so it is ready when the
        // listener is attached.
        productImage.setup();
        setOnPostDrawListener(new ImageReadyListener(this));
    }

    protected String getDetailsName() {
        // Only the infinite template gets the Infinite tracking name; every other template,
        // including null, gets the Falls one.
        return "shangpin_wuxianxiala".equals(template) ? "Babel_InfiniteDetails" : "Babel_FallsDetails";
    }

    protected String getCartName() {
        return "shangpin_wuxianxiala".equals(template) ? "Babel_InfiniteCart" : "Babel_FallsCart";
    }

    /**
     * The steps before the template branch apply to both templates; the cart visibility set by
     * updateCartVisibility is then narrowed by hideCartIfNeeded or replaced by updateBuyCarButton,
     * depending on the branch.
     */
    @Override
    public void update(@NonNull ProductEntity item) {
        //展示曝光数据
        EventBus.getDefault().post(new ExpoSrvEvent("send_expo_srv", item.p_babelId, item.expoSrv));
        //商品图片
        BabelViewUtils.loadProductImage(item, productImage, true);
        //瀑布流商品图片需要单独设置处理
        if ("staggered_waterfall_flow".equals(template)){
            // Runs after the image load, so the waterfall adjustment applies to the image that has
            // just been bound.
            productImage.adjustForWaterfall();
        }

        //商品名
        BabelViewUtils.showNameAndPrice(item, name, mainPriceView);
        BabelViewUtils.bindImageExtras(productImage, item);
        //加车信息
        updateCartVisibility(item);
        //颜色
        applyColors(item);
        //宽高比
        updateAspectRatio(item);

        //新旧模版布局适配
        if ("shangpin_wuxianxiala".equals(template)) {
            // 商品活动信息
            BabelViewUtils.showPromotionAndPrices(item,
                    promotionView,
                    assistPriceView,
                    plusPriceView,
                    newTagView,
                    fansPriceView);
            // 商品slogan
            BabelViewUtils.showSlogan(sloganView, item);
            //加车按钮
            hideCartIfNeeded(cartButton, item);
            //商品查同款
            updateSimilarButton(item);
            //加购加详情埋点
            BabelViewUtils.bindDetailsClick(this, item, getDetailsName(), true);
            BabelViewUtils.bindCartClick(cartButton, item, getCartName());
            //非长图时调整内容区高度
            if (TextUtils.isEmpty(item.p_waresConfigEntity.showLongPic) || "0".equals(item.p_waresConfigEntity.showLongPic)){
                // The content area height is the card height minus the square image height minus
                // one dp. For example, HEIGHT 500 px, WIDTH 300 px and 1 dp = 3 px gives 197 px.
                // Long-image cards keep their layout height.
                ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
                contentParams.height = BabelConfig.BabelSizeConfig.HEIGHT - BabelConfig.BabelSizeConfig.WIDTH - DPIUtil.dip2px(1.0F);
                contentLayout.setLayoutParams(contentParams);
            }
        } else {
            //标签颜色从接口取
            ViewColorUtils.applyColor(promotion2View, BabelConfig.parseColor(item.p_waresConfigEntity.tabColor, -1039089));
            // 商品活动信息
            showPriceLabels(item,
                    assistPriceView,
                    plusPriceView,
                    newTagView,
                    fansPriceView);
            //商品信息样式控制
            BabelViewUtils.showPromotionTags(promotionView, promotion2View, item);
            //商品slogan
            BabelViewUtils.showWaterfallSlogan(sloganView, item);
            //加车按钮
            updateBuyCarButton(item);
            //加购加详情埋点
            BabelViewUtils.bindWaterfallDetailsClick(this, item, getDetailsName(), true);
            // Waterfall cards use the waterfall variants of the click binders, with the same
            // tracking names as the infinite branch.
            BabelViewUtils.bindWaterfallCartClick(cartButton, item, getCartName());
        }
    }

    /**
     * 加车按钮控制
     * @param item
     */
    private void updateBuyCarButton(ProductEntity item) {
        //0-不展示加购车按钮 1-显示加购车按钮 2-只展示查同款按钮 3-只展示相似按钮
        //不显示
        if ("0".equals(item.p_waresConfigEntity.showBuyCar)) {
            // showBuyCar picks the buttons. For "0" both are hidden, for "1" only the cart shows,
            // for "2" and "3" the cart is hidden and the shared button shows with same-style or
            // similar text and its own listener. INVISIBLE keeps the cart's space in the layout,
            // while GONE removes the similar button's. Any other value leaves both as they were,
            // so the stock-based cart state from updateCartVisibility stays.
            cartButton.setVisibility(INVISIBLE);
            similarButton.setVisibility(GONE);
        } else if ("1".equals(item.p_waresConfigEntity.showBuyCar)) {//加车按钮
            cartButton.setVisibility(VISIBLE);
            similarButton.setVisibility(GONE);
        } else if ("2".equals(item.p_waresConfigEntity.showBuyCar)) {//查同款
            cartButton.setVisibility(INVISIBLE);
            similarButton.setVisibility(VISIBLE);
            similarButton.setText(context.getString(R.string.babel_look_same));
            similarButton.setOnClickListener(new BuyCarSameListener(this, item));
        } else if ("3".equals(item.p_waresConfigEntity.showBuyCar)) {
            //相似
            cartButton.setVisibility(INVISIBLE);
            similarButton.setVisibility(VISIBLE);
            similarButton.setText(context.getString(R.string.babel_look_similar));
            similarButton.setOnClickListener(new BuyCarSimilarListener(this, item));
        }
    }

    /**
     * Infinite cards read showLongPic from the config entity, waterfall cards read it from the
     * item itself, and any other template always gets the long ratio. For example, showLongPic "1"
     * gives 0.78, while "0" or empty gives 1.
     */
    public void updateAspectRatio(ProductEntity item) {
        if ("shangpin_wuxianxiala".equals(template)) {
            //长图按0.78处理，否则宽高比为1
            if (!TextUtils.isEmpty(item.p_waresConfigEntity.showLongPic) && !"0".equals(item.p_waresConfigEntity.showLongPic)) {
                productImage.setAspectRatio(aspectRatio);
            } else {
                productImage.setAspectRatio(1);
            }
        } else if ("staggered_waterfall_flow".equals(template)) {
            if (!TextUtils.isEmpty(item.showLongPic) && !"0".equals(item.showLongPic)) {
                productImage.setAspectRatio(aspectRatio);
            } else {
                productImage.setAspectRatio(1);
            }
        } else {
            productImage.setAspectRatio(aspectRatio);
        }
    }

    /**
     * 更新加车按钮
     */
    private void updateCartVisibility(ProductEntity product) {
        // A stock value of "N" in either realStock or areaStk hides the cart. Any other value,
        // including null, shows it. Nothing happens when the product or the button is null.
        if (product != null && cartButton != null) {
            if ("N".equals(product.realStock) || "N".equals(product.areaStk)) {
                cartButton.setVisibility(INVISIBLE);
            } else {
                cartButton.setVisibility(VISIBLE);
            }
        }
    }

    //================================价格标签显示===================================

    public static void showPriceLabels(ProductEntity product, TextView pcpPriceView, TextView plusPriceView, SimpleDraweeView newTagView, TextView fansPriceView) {
        // Every price label is hidden first, so at most one of them is shown, picked by
        // getJdPrice: 1 strike-through price, 2 plus price, 3 fans price, 4 new tag. For example,
        // jdPrice 1 with pcpPrice "99" and pPrice "89" shows the yangjiao string followed by 99;
        // if pcpPrice equals pPrice, nothing is shown.
        if (product == null) {
            return;
        }
        if (pcpPriceView != null) {
            pcpPriceView.setVisibility(View.GONE);
        }
        if (plusPriceView != null) {
            plusPriceView.setVisibility(View.GONE);
        }
        if(newTagView != null){
            newTagView.setVisibility(View.GONE);
        }
        if(fansPriceView != null){
            fansPriceView.setVisibility(View.GONE);
        }
        if (1 == product.getJdPrice() && pcpPriceView != null && !TextUtils.isEmpty(product.getPcpPrice()) && !product.getPcpPrice().equals(product.getpPrice())) {
            //京东价商品信息
            pcpPriceView.setText(pcpPriceView.getContext().getString(com.weltetia.common.R.string.yangjiao) + product.getPcpPrice());
            pcpPriceView.setVisibility(View.VISIBLE);
        } else if (2 == product.getJdPrice() && plusPriceView != null && !TextUtils.isEmpty(product.plusPrice)) {
            //plus商品信息
            plusPriceView.setText(plusPriceView.getContext().getString(com.weltetia.common.R.string.yangjiao) + product.plusPrice);
            plusPriceView.setVisibility(View.VISIBLE);
        } else if (4 == product.getJdPrice() && newTagView != null && "1".equals(product.newTag)) {
            //new标签
            newTagView.setImageResource(R.drawable.babel_product_new);
            newTagView.setVisibility(View.VISIBLE);
        } else if (3 == product.getJdPrice() && fansPriceView != null && !TextUtils.isEmpty(product.fansPrice)) {
            //粉丝价商品信息
            fansPriceView.setText(fansPriceView.getContext().getString(com.weltetia.common.R.string.yangjiao) + product.fansPrice);
            fansPriceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 应用颜色
     *
     */
    private void applyColors(ProductEntity product) {
        //背景色
        itemLayout.setBackgroundColor(BabelConfig.parseColor(product.p_waresConfigEntity.cardColor, Color.WHITE));
        // Each color falls back to the given default when parseColor cannot use the configured
        // value. These views are dereferenced without null checks, so the inflated layout must
        // contain them.
        name.setTextColor(BabelConfig.parseColor(product.p_waresConfigEntity.titleColor, Color.BLACK));
        mainPriceView.setTextColor(BabelConfig.parseColor(product.p_waresConfigEntity.mainPriceColor, -1039089));
        //瀑布流商品tabColor与原商详的区分
        int tabColor;
        // Only waterfall cards take the promotion color from tabColor; infinite cards always use
        // the fixed default.
        if ("staggered_waterfall_flow".equals(template)){
            tabColor = BabelConfig.parseColor(product.p_waresConfigEntity.tabColor, -1039089);
        }else{
            tabColor = -1039089;
        }
        ViewColorUtils.applyColor(promotionView, tabColor);
        //划线价
        assistPriceView.setTextColor(BabelConfig.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
        sloganView.setTextColor(BabelConfig.parseColor(product.p_waresConfigEntity.sloganColor, -1037525));
        plusPriceView.setTextColor(BabelConfig.parseColor(product.p_waresConfigEntity.plusColor, -13421773));
        fansPriceView.setTextColor(BabelConfig.parseColor(product.p_waresConfigEntity.assistPriceColor, -9615873));

        //加车按钮背景色
        applyCartBackground(product);
    }

    private void applyCartBackground(ProductEntity product) {
        // The cart button's color comes from cartBackgroundColor, with the same default as the
        // main price.
        ViewColorUtils.applyColor(cartButton, BabelConfig.parseColor(product.p_waresConfigEntity.cartBackgroundColor, -1039089));
    }

    /**
     * 不想展示加车按钮 or 接口要求不展示加车按钮  设置其不可见
     * @param cartButton
     * @param product
     */
    private void hideCartIfNeeded(View cartButton, ProductEntity product) {
        // This can only hide the cart, never show it. It runs after updateCartVisibility, so a
        // cart already hidden for missing stock stays hidden. It then also hides the cart when
        // hideCart is 1 or showBuyCar is "0".
        if (cartButton != null && cartButton.getVisibility() == VISIBLE) {
            if (product.hideCart == 1 || "0".equals(product.p_waresConfigEntity.showBuyCar)) {
                cartButton.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 查看相同/相似按钮
     */
    private void updateSimilarButton(ProductEntity product) {
        // similar 0 hides the button, 1 shows same-style text and 2 shows similar text, each with
        // its own listener. Any other value leaves the button's earlier text, listener and
        // visibility untouched.
        if (product.p_waresConfigEntity.similar == 0){
            //不显示
            similarButton.setVisibility(View.GONE);
        }else if (product.p_waresConfigEntity.similar == 1) {
            //查相同
            similarButton.setText(context.getString(R.string.babel_look_same));
            similarButton.setOnClickListener(new SimilarSameListener(this, product));
            similarButton.setVisibility(VISIBLE);
        } else if (product.p_waresConfigEntity.similar == 2) {
            //查相似
            similarButton.setText(context.getString(R.string.babel_look_similar));
            similarButton.setOnClickListener(new SimilarSimilarListener(this, product));
            similarButton.setVisibility(VISIBLE);
        }
    }
}
