/*
 * Shows a ProductEntity as a large-image product card floor. The constructors only store the
 * context, so initView must run before update. initView inflates the layout, finds the children,
 * sets the price style and shows the belt in large mode. update first reports exposure through the
 * entity's service manager, when there is one, and through an EventBus ExpoEvent. It then binds
 * image, name, price, slogan or comments, cutting price, colors, image label, aspect ratio, the
 * look-same button, and click handlers for the item and the cart. Subclasses can change the
 * tracking function ids by overriding getDetailsFunctionId and getCartFunctionId.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PostDrawableRelativeLayout;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.PriceStyleUtils;
import com.weltetia.common.babel.common.utils.price.style.BabelLayoutType;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.viewholder.LookSameClickListener;
import com.weltetia.common.babel.view.viewholder.LookSimilarClickListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ProductPuTongBigImageView extends PostDrawableRelativeLayout implements FloorView<ProductEntity> {

    private ProductImageView productImage;
    private TextView name;
    private TextView sloganView;
    private TextView commentsCountView;
    private SimpleDraweeView cartButton;
    private RelativeLayout itemLayout; //产品水平布局

    /**
     * Aspect ratio used whenever showLongPic is neither empty nor "0"; otherwise the image is
     * square.
     */
    private float longPicRatio = 0.78F;

    private TextView lookSimilarButton;//找相似

    /**
     * Constructor context, used for inflation, string lookups and the format strings of the
     * comment line.
     */
    Context context;

    private TextView cuttingPriceView;
    private BabelPriceView priceView;
    public ProductPuTongBigImageView(Context context) {
        this(context, null);
    }

    public ProductPuTongBigImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPuTongBigImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Nothing is inflated here, so every child field stays null until initView runs.
        this.context = context;
    }

    @Override
    public void initView(String palceholder) {
        LayoutInflater.from(context).inflate(R.layout.babel_product_normal_big_img, this);
        productImage = (ProductImageView) findViewById(R.id.babel_product_normal_img);
        name = (TextView) findViewById(R.id.tv_babel_product_normal_name);
        sloganView = (TextView) findViewById(R.id.tv_babel_product_normal_slogan);
        cartButton = (SimpleDraweeView) findViewById(R.id.iv_babel_product_normal_cart);
        itemLayout = (RelativeLayout) findViewById(R.id.layout_babel_product_normal_item);
        commentsCountView = (TextView) findViewById(R.id.tv_babel_product_normal_comments_count);

        cuttingPriceView = (TextView)findViewById(R.id.tv_babel_product_normal_cutting_price);
        lookSimilarButton = (TextView) findViewById(R.id.look_same_btn);

        priceView = (BabelPriceView) findViewById(R.id.bp_price);
        priceView.setStyle(BabelLayoutType.PTBIGIMG);

        // The belt is made visible first, which also sets beltShown in ProductImageView.
        // setBeltVisible(true) then switches the belt to its large form.
        productImage.showBelt();
        productImage.setBeltVisible(true);
    }

    @Override
    public void update(@NonNull ProductEntity product) {
        // When p_serviceManager is null, no service or client exposure is sent. The EventBus post
        // below still runs on every update.
        if(product.p_serviceManager != null){
            product.p_serviceManager.addExposure("Babel_CommonExpo", product.expoSrv);
            product.p_serviceManager.sendClientExposure(getContext(),product.clientExposalUrl);
        }
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv",product.p_babelId,product.expoSrv));
        PriceStyleUtils.PriceTextUtil.bindImage(product,productImage,true);
        PriceStyleUtils.PriceTextUtil.bindName(product,name);


        PriceStyleUtils.PriceTextUtil.bindPrice(priceView,product);
        updateSloganAndComments(product); //更新标签和评论数
        updateCuttingPrice(product);
        updateColors(product);
        PriceStyleUtils.PriceTextUtil.bindImageLabel(productImage,product);
        updateLongPicRatio(product);
        updateSimilarButton(product);
        // The item click carries extension_id and jsp as extras. The cart click below only carries
        // jsp.
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("extension_id",product.extension_id);
        params.put("jsp",product.jsonSrv);
        // The function id comes from getDetailsFunctionId, so a subclass that overrides it changes
        // the tracked id without touching update.
        PriceStyleUtils.PriceTextUtil.bindItemClick(this,product, BabelServiceRequest.TrackParamsBuilder.create(getDetailsFunctionId(),product.srv).setActivityAndPage(product.p_activityId, product.p_pageId).setExtras(params).build());
        updateCartVisibility(cartButton,product);
        HashMap<String,String> params2 = new HashMap<String, String>();
        params2.put("jsp",product.jsonSrv);
        PriceStyleUtils.PriceTextUtil.bindCartClick(cartButton,product, BabelServiceRequest.TrackParamsBuilder.create(getCartFunctionId(),product.srv).setActivityAndPage(product.p_activityId, product.p_pageId).setExtras(params2).build());
    }

    protected String getDetailsFunctionId() {
        return "Babel_CommonDetails";
    }

    protected String getCartFunctionId() {
        return "Babel_CommonCart";
    }

    /**
     * Returns early when cuttingPriceView is null, for example before initView. The text is shown
     * only when the cutting price config is 1 and appDiscount is non-empty and not "0". Example:
     * config 1 with appDiscount "5" shows "5"; config 1 with "0" ends GONE; any other config is
     * GONE.
     */
    private void updateCuttingPrice(ProductEntity entity) {
        if (null == entity || null == cuttingPriceView) {
            return;
        }
        if (entity.getCuttingPriceConfig() == 1) {
            if (TextUtils.isEmpty(entity.appDiscount)) {
                cuttingPriceView.setVisibility(View.GONE);
            } else {
                cuttingPriceView.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(entity.appDiscount) || "0".equals(entity.appDiscount)) {
                    cuttingPriceView.setVisibility(View.GONE);

                } else {
                    cuttingPriceView.setText(entity.appDiscount);
                }
            }
        } else {
            cuttingPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新购物车是否可见
     *
     * @param cartButton 购物车
     * @param model      数据
     */
    private void updateCartVisibility(View cartButton, ProductEntity model) {
        // Any showBuyCar value other than "1" makes the button INVISIBLE, so it still takes up its
        // space in the layout.
        if (cartButton != null) {
            if ("1".equals(model.p_waresConfigEntity.showBuyCar)) {
                cartButton.setVisibility(VISIBLE);
            } else {
                cartButton.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Value 0 hides the button, 1 sets the look-same text and listener, and 2 sets the
     * look-similar ones. Any other value leaves the text, listener and visibility as an earlier
     * bind left them.
     */
    private void updateSimilarButton(ProductEntity model) {
        if (model.p_waresConfigEntity.similar == 0) {
            lookSimilarButton.setVisibility(GONE);
        } else if (model.p_waresConfigEntity.similar == 1) {
            lookSimilarButton.setText(context.getString(R.string.babel_look_same));
            lookSimilarButton.setOnClickListener(new LookSameClickListener(this,model));
            lookSimilarButton.setVisibility(VISIBLE);
        } else if (model.p_waresConfigEntity.similar == 2) {
            lookSimilarButton.setText(context.getString(R.string.babel_look_similar));
            lookSimilarButton.setOnClickListener(new LookSimilarClickListener(this,model));
            lookSimilarButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Each configured color is parsed with its own fallback, passed as the second argument: white
     * card, black title, and fixed hex defaults for slogan and comments. The cart background is
     * then set the same way.
     */
    private void updateColors(ProductEntity model) {
        itemLayout.setBackgroundColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.titleColor, Color.BLACK));
        sloganView.setTextColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.sloganColor, Color
                .parseColor("#F02B2B")));
        commentsCountView.setTextColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.commentColor, Color
                .parseColor("#848484")));
        updateCartBackground(model);
    }


    private void updateCartBackground(ProductEntity model) {
        BabelViewUtils.applyBackgroundColor(cartButton, BabelColorUtils.parseColor(model.p_waresConfigEntity.cartBackgroundColor, Color.parseColor("#F0250F")));
    }

    /**
     * 计算字符串长度
     */
    public int measureTextWidth(TextView text, String txt) {
        // Returns 0 for a null view; otherwise the text width in pixels, measured with that view's
        // paint and truncated to int.
        if (text == null)
            return 0;
        else
            return (int) text.getPaint().measureText(txt);
    }

    public void updateLongPicRatio(ProductEntity model) {
        if (TextUtils.isEmpty(model.p_waresConfigEntity.showLongPic) || "0".equals(model
                .p_waresConfigEntity.showLongPic)) {
            // An empty or "0" showLongPic gives a 1:1 image; any other value uses longPicRatio.
            productImage.setAspectRatio(1);
        } else {
            productImage.setAspectRatio(longPicRatio);
        }
    }

    /**
     * The slogan has priority: "1" or "1-1" shows the tag and hides the comments. Otherwise a
     * comment config of 1 shows the comment line. In every other case the slogan is INVISIBLE,
     * keeping its space, and the comments are GONE.
     */
    private void updateSloganAndComments(ProductEntity model) {
        //优先显示标签
        if ("1-1".equals(model.getSlogan()) || "1".equals(model.getSlogan())) {
            sloganView.setVisibility(VISIBLE);
            commentsCountView.setVisibility(GONE);
            sloganView.setText(model.tag);
        } else {
            if (1 == model.getCommentConfig()) {
                sloganView.setVisibility(GONE);
                commentsCountView.setVisibility(VISIBLE);
                // Each part stays empty when its source field is empty, so the joined text can
                // have a leading or trailing space.
                String commentCountStr = "";
                if (!TextUtils.isEmpty(model.commentCount)) {
                    commentCountStr = String.format(context.getResources()
                            .getString(R.string.babel_product_whole_comments_count), model.commentCount);
                }
                String goodRateStr = "";
                if (!TextUtils.isEmpty(model.goodRate)) {
                    goodRateStr = String.format(context.getResources()
                                    .getString(R.string.babel_product_good_comments_rate),
                            model.goodRate);
                }

                // If the count plus good rate is wider than 230dp (converted to pixels), only the
                // count is shown, so the line fits without the rate.
                if (measureTextWidth(commentsCountView, commentCountStr + " " + goodRateStr) > DensityUtils.dpToPx(230)) {
                    commentsCountView.setText(commentCountStr);
                } else {
                    commentsCountView.setText(commentCountStr + " " + goodRateStr);
                }
            } else {
                sloganView.setVisibility(INVISIBLE);
                commentsCountView.setVisibility(GONE);

            }

        }
    }

}
