/*
 * Fills an image slot of the product card according to the style entity's mainType. "5" shows a
 * look-similar button with LookSimilarClickListener attached, "4" a new-product badge, "7" a play
 * button, "1" the product picture through FlexibleImageCallback, and any other value the product
 * picture. initView stores the style entity and must come first, or update throws.
 */
package com.weltetia.common.babel.view.view.wuxianflexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.common.babel.presenter.contract.BabelView2;
import com.weltetia.common.babel.view.viewholder.LookSimilarClickListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 无限楼层 弹性ImageView
 */
public class WuxianFlexibleImageView extends SimpleDraweeView implements BabelView2 {

    // 无限楼层提供样式控制的实体类
    private WuxianFlexibleEntity flexibleEntity;
    // 记录当前商品的实体类
    private ProductEntity productEntity;

    /**
     * No failure image is given, and the view is not reset before a load.
     */
    private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions()
            .resetViewBeforeLoading(false)
            .showImageOnFail(null);

    public WuxianFlexibleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WuxianFlexibleImageView(Context context) {
        this(context, null);
    }

    public WuxianFlexibleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView(WuxianFlexibleEntity data) {
        this.flexibleEntity = data;
    }

    @Override
    public void initView(String promotionTag) {

    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        if (flexibleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        this.productEntity = productEntity;

        // Visibility is reset on each update, so a GONE left by an earlier product does not carry
        // over.
        setVisibility(VISIBLE);

        if ("5".equals(flexibleEntity.mainType)) {  // 显示查看同款
            // The bundled look-similar icon is set first, and then the configured picture is
            // requested into the same view.
            setImageResource(R.drawable.babel_flexible_look_similiarity);
            JDImageUtils.displayImage(flexibleEntity.pictureUrl, this, imageOptions, false);
            setOnClickListener(new LookSimilarClickListener(this, productEntity));
        } else if ("4".equals(flexibleEntity.mainType)) {
            // Only newTag "1" shows the badge; any other value removes the view from layout.
            if ("1".equals(productEntity.newTag)) {
                setImageResource(R.drawable.babel_product_new);
            } else {
                setVisibility(GONE);
            }
        } else if ("1".equals(flexibleEntity.mainType)) {
            JDImageUtils.displayImage(this.productEntity.pictureUrl, this, null, new FlexibleImageCallback(this));
        } else if ("7".equals(flexibleEntity.mainType)) {
            // Products without a videoId get no play button.
            if (TextUtils.isEmpty(this.productEntity.videoId)) {
                setVisibility(GONE);
            } else {
                setImageResource(R.drawable.babel_article_theme_play_btn);
            }
        } else {
            JDImageUtils.displayImage(this.productEntity.pictureUrl, this, imageOptions, false);
        }
    }

}
