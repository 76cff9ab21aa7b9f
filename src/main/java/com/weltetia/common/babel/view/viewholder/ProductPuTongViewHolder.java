/*
 * Binds a product entity to one product card. initView looks up the card's child views once, and
 * update is called for each item to report exposure, fill in the image and name, and pick one of
 * two layout variants by the model's p_templateAndStyleId. The "shangpin_putong_2" variant uses
 * the big-image price style with slogan, comment-count and cutting-price rows and full colors. The
 * "shangpin_putong_4" variant uses the two-column list style with a buy button and list colors,
 * and any other id gets only the shared steps. Visibility and colors come from flags and color
 * strings in p_waresConfigEntity, and buildTrackParams builds tracking requests from the fixed
 * style id.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.common.utils.price.style.BabelLayoutType;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.BabelPriceView;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.HashMap;

public class ProductPuTongViewHolder extends ProductBaseViewHolder {

    private ProductImageView productImage;
    private TextView commentsCountView;
    private TextView cuttingPriceView; //砍价
    private SimpleDraweeView sloganImage;
    private BabelPriceView priceView;
    /**
     * Protected so subclasses can add their own views to the card; applyColors and applyListColors
     * set its background from cardColor.
     */
    protected RelativeLayout itemLayout; //用于改变背景颜色

    private TextView lookSameButton; //找同款／找相似

    /**
     * Shared options for the slogan picture loaded in bindSlogan2: a failed load shows the small
     * loaded-failed drawable instead.
     */
    private JDDisplayImageOptions options = new JDDisplayImageOptions()
            .showImageOnFail(R.drawable.babel_loaded_failed_small);

    public ProductPuTongViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView(View view) {
        // name, tagView, imageView, sloganView and buyButton are inherited from
        // ProductBaseViewHolder, so they are assigned here rather than declared in this class.
        productImage = (ProductImageView) view.findViewById(R.id.babel_product_normal_img);
        name = (TextView) view.findViewById(R.id.tv_babel_product_normal_name);
        tagView = (TextView) view.findViewById(R.id.tv_babel_product_normal_slogan);
        imageView = (SimpleDraweeView) view.findViewById(R.id.iv_babel_product_normal_cart);
        sloganView = (TextView) view.findViewById(R.id.tv_babel_product_normal_slogan2);
        buyButton = (TextView) view.findViewById(R.id.tv_babel_product_normal_cart);
        itemLayout = (RelativeLayout) view.findViewById(R.id.layout_babel_product_normal_item);
        sloganImage = (SimpleDraweeView) view.findViewById(R.id.iv_babel_product_normal_slogan_img);
        commentsCountView = (TextView) view.findViewById(R.id.tv_babel_product_normal_comments_count);
        cuttingPriceView = (TextView) view.findViewById(R.id.tv_babel_product_normal_cutting_price);
        priceView = (BabelPriceView) view.findViewById(R.id.bp_price);
        lookSameButton = (TextView) view.findViewById(R.id.look_same_btn);
        // The belt overlay is set up once and starts hidden; per-item values reach it later
        // through setBeltInfo in bindPriceImage.
        productImage.showBelt();
        productImage.setBeltVisible(false);
    }

    /**
     * Both ids ignore their argument, so every item bound by this holder reports the same template
     * id and style id whatever its p_templateAndStyleId.
     */
    @Override
    protected String getTemplateId(String templateAndStyleId) {
        return "Babel_CommonDetails";
    }

    @Override
    protected String getStyleId(String templateAndStyleId) {
        return "Babel_CommonCart";
    }

    //***BI上报返回的参数***//
    @Override
    protected BabelServiceRequest buildTrackParams(@NonNull ProductEntity gv) {
        // The request combines the fixed style id with the entity's srv and its activity and page
        // ids; jsonSrv travels as the only extra, under the key "jsp".
        HashMap<String, String> map = new HashMap<>();
        map.put("jsp", gv.jsonSrv);

        return BabelServiceRequest.TrackParamsBuilder.create(getStyleId(gv.p_templateAndStyleId), gv.srv)
                .setActivityAndPage(gv.p_activityId, gv.p_pageId)
                .setExtras(map)
                .build();
    }

    /**
     * Runs on every bind. Exposure is reported only when the entity carries a service manager; a
     * null manager skips both the BI exposure and the client exposure URL.
     */
    public void update(@NonNull final ProductEntity model) {

        //***BI曝光返回的参数***//
        if (model.p_serviceManager != null) {
            model.p_serviceManager.addExposure("Babel_CommonExpo", model.expoSrv);
            //***client曝光上报url***//
            model.p_serviceManager.sendClientExposure(context, model.clientExposalUrl);
        }
        
        bindImage(model, productImage, true);
        PriceTextUtil.applyNameStyle(model, name);

        //putong2
        if ("shangpin_putong_2".equals(model.p_templateAndStyleId)) {
            bindPriceImage(model);
            // The layout type is chosen per item ahead of applyPriceStyle, because the same holder
            // can show either variant.
            priceView.setStyle(BabelLayoutType.PTBIGIMG);
            PriceTextUtil.applyPriceStyle(priceView, model);
            bindSlogan(model);
            bindCommentsCount(model);
            bindCuttingPrice(model);
            applyColors(model);
        } else if ("shangpin_putong_4".equals(model.p_templateAndStyleId)) { //putong4
            bindPriceImage(model);
            priceView.setStyle(BabelLayoutType.PTLISTTWO);
            PriceTextUtil.applyPriceStyle(priceView, model);
            bindSlogan2(model);
            bindBuyButton(model);
            // buyButton follows the same showBuyCar and hideCart rule as the cart icon does later
            // in update.
            updateCartVisibility(buyButton, model);
            bindCommentsCount(model);
            applyListColors(model);
        }

        //找同款 - 找相似
        updateLookSameButton(model);
        // These steps run for every template id; the cart icon's visibility is decided by
        // updateCartVisibility before its click is bound.
        setItemClickWithTrack(model, true);
        updateCartVisibility(imageView, model);
        bindBuyClick(imageView, model);
    }

    /**
     * similar selects the button: 0 hides it, 1 shows the look-same text with
     * LookSameClickListener, 2 shows the look-similar text with LookSimilarClickListener. Any
     * other value leaves the text, listener and visibility as the previous bind left them.
     */
    private void updateLookSameButton(final ProductEntity model) {
        if (model.p_waresConfigEntity.similar == 0) {
            lookSameButton.setVisibility(View.GONE);
        } else if (model.p_waresConfigEntity.similar == 1) { //找同款
            lookSameButton.setText(context.getString(R.string.babel_look_same));
            lookSameButton.setOnClickListener(new LookSameClickListener(this, model));
            lookSameButton.setVisibility(View.VISIBLE);
        } else if (model.p_waresConfigEntity.similar == 2) { //找相似
            lookSameButton.setText(context.getString(R.string.babel_look_similar));
            lookSameButton.setOnClickListener(new LookSimilarClickListener(this, model));
            lookSameButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is shown only when showBuyCar is exactly "1" and hideCart is 0. For example,
     * showBuyCar null or "0", or hideCart 1, each make it INVISIBLE, which keeps its layout space.
     * A null view is skipped.
     */
    private void updateCartVisibility(View v, final ProductEntity model) {
        if (v != null) {
            if (!"1".equals(model.p_waresConfigEntity.showBuyCar) || model.hideCart != 0) {
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindPriceImage(final ProductEntity model) {
        if (model == null || productImage == null)
            return;
        // The item is flagged out of stock when either realStock or areaStk is "N"; null or any
        // other value counts as in stock.
        productImage.setBeltInfo("N".equals(model.realStock) || "N".equals(model.areaStk), model.priceType, model.btTime, model.btContent, model.ptTime, model.ptPrice, model.btPic);
    }

    /**
     * Returns early if the model or any of the three views is null. The picture row needs a
     * non-zero sloganPicture plus non-empty backUpWords and backUpPictures; if any is missing, the
     * text and the image hide together.
     */
    public void bindSlogan2(final ProductEntity model) {
        if (model == null || tagView == null || sloganView == null || sloganImage == null)
            return;
        //t1 不展示  为 0
        if (model.p_waresConfigEntity.sloganPicture == 0 || TextUtils.isEmpty(model.backUpWords) || TextUtils.isEmpty(model.backUpPictures)) {
            tagView.setVisibility(View.GONE);
            sloganImage.setVisibility(View.GONE);
        } else {
            tagView.setText(model.backUpWords);
            tagView.setVisibility(View.VISIBLE);
            sloganImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(model.backUpPictures, sloganImage, options, false);
        }

        // sloganView hides only for the exact string "0"; a null slogan flag still shows it,
        // filled with the entity's tag.
        if ("0".equals(model.p_waresConfigEntity.slogan)) {
            sloganView.setVisibility(View.GONE);
        } else {
            sloganView.setText(model.tag);
            sloganView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown only when getCommentConfig() is 1 and at least one of commentCount and goodRate is
     * non-empty. Each piece is formatted from its own string resource and stays an empty string
     * when its value is missing.
     */
    private void bindCommentsCount(final ProductEntity model) {
        if (model != null && commentsCountView != null) {
            if (model.getCommentConfig() == 1) {
                if (TextUtils.isEmpty(model.commentCount) && TextUtils.isEmpty(model.goodRate)) {
                    commentsCountView.setVisibility(View.GONE);
                } else {
                    commentsCountView.setVisibility(View.VISIBLE);
                    String commentWholeCount = "";
                    if (!TextUtils.isEmpty(model.commentCount))
                        commentWholeCount = String.format(context.getResources().getString(R.string.babel_product_whole_comments_count), model.commentCount);
                    String commentGoodRate = "";
                    if (!TextUtils.isEmpty(model.goodRate))
                        commentGoodRate = String.format(context.getResources().getString(R.string.babel_product_good_comments_rate), model.goodRate);

                    // The limit is 230dp in pixels. If the combined text is wider, the good-rate
                    // part is dropped: on a 3x screen the limit is 690px, so a 700px combined
                    // string shows only the total count.
                    float commentsCountWidth = DensityUtils.dpToPxValue(230.0f);
                    if (measureTextWidth(commentsCountView, commentWholeCount + " " + commentGoodRate) > commentsCountWidth) {// 文字展示不全，仅展示全部评论数
                        commentsCountView.setText(commentWholeCount);
                    } else {
                        commentsCountView.setText(commentWholeCount + " " + commentGoodRate);
                    }
                }
            } else { // 0，隐藏评论
                commentsCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visible only when getCuttingPriceConfig() is 1 and appDiscount is neither empty nor "0". For
     * example, appDiscount "0" hides the view even when the config enables it.
     */
    private void bindCuttingPrice(final ProductEntity model) {
        if (model != null && cuttingPriceView != null) {
            if (model.getCuttingPriceConfig() == 1) {
                if (TextUtils.isEmpty(model.appDiscount)) {
                    cuttingPriceView.setVisibility(View.GONE);
                } else {
                    cuttingPriceView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(model.appDiscount) && !"0".equals(model.appDiscount)) {
                        cuttingPriceView.setText(model.appDiscount);
                    } else {
                        cuttingPriceView.setVisibility(View.GONE);
                    }
                }
            } else { // 0.隐藏砍价
                cuttingPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colors for the big-image variant, each taken from a config color string with a fallback;
     * tagView and sloganView share sloganColor. It also restyles the slogan background and tints
     * the cart icon, which applyListColors does not.
     */
    private void applyColors(final ProductEntity model) {
        itemLayout.setBackgroundColor(BabelColorUtils.getColor(model.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.titleColor, Color.BLACK));
        tagView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.sloganColor, 0xFFF02B2B));
        sloganView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.sloganColor, 0xFFF02B2B));
        commentsCountView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.commentColor, 0xFF848484));
        applyPriceTagStyle(model);
        bindCartBackground(model);
    }

    private void applyListColors(final ProductEntity model) {
        itemLayout.setBackgroundColor(BabelColorUtils.getColor(model.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.titleColor, Color.BLACK));
        commentsCountView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.commentColor, 0xFF848484));
        // In the list variant tagView takes sloganUpColor with a grey fallback instead of
        // sloganColor, so the picture-row text and the slogan line can differ in color.
        tagView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.sloganUpColor, 0xFF999999));
        sloganView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.sloganColor, 0xFFF02B2B));
    }

    private void bindCartBackground(final ProductEntity model) {
        BabelViewUtils.tintView(imageView, BabelColorUtils.getColor(model.p_waresConfigEntity.cartBackgroundColor, 0xFFF0250F));
    }

    private void applyPriceTagStyle(final ProductEntity model) {
        // All eight radii are 0, so the shape has square corners. STROKE paints only a 0.5dp
        // outline in the slogan color, and the drawable's padding (5dp on the sides, 2dp top,
        // 1.5dp bottom) becomes sloganView's text inset once it is set as the background.
        RoundRectShape bgDrawable = new RoundRectShape(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, null, null);
        ShapeDrawable oval = new ShapeDrawable(bgDrawable);
        oval.getPaint().setColor(BabelColorUtils.getColor(model.p_waresConfigEntity.sloganColor, 0xFFF02B2B));
        oval.setPadding(DensityUtils.dip2px(5.0f), DensityUtils.dip2px(2.0f), DensityUtils.dip2px(5.0f), DensityUtils.dip2px(1.5f));
        oval.getPaint().setAntiAlias(true);
        oval.getPaint().setStyle(Paint.Style.STROKE);
        oval.getPaint().setStrokeWidth(DensityUtils.dip2px(0.5f));
        sloganView.setBackgroundDrawable(oval);
    }
}
