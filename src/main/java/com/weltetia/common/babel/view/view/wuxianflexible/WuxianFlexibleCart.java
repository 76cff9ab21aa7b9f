/*
 * Shows a product's add-to-cart button in one of three styles chosen by the style entity's
 * shoppingCartType: 1 loads a picture or falls back to the bundled cart icon, 2 paints a rounded
 * background with centered text, and 3 loads the configured picture. initView must run before
 * update, which otherwise throws. initView prepares the paint and background for style 2, update
 * sets visibility, starts the load or redraw and binds cart-click tracking, and onDraw paints the
 * style-2 text.
 */
package com.weltetia.common.babel.view.view.wuxianflexible;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.PriceStyleUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.common.babel.presenter.contract.BabelView2;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 无限楼层通用弹性控件——购物车按钮
 */
public class WuxianFlexibleCart extends SimpleDraweeView implements BabelView2 {

    // 无限楼层提供样式控制的实体类
    private WuxianFlexibleEntity flexibleEntity;
    // 记录当前商品的实体类
    private ProductEntity productEntity;
    private Context mContext;

    private JDDisplayImageOptions imageOptions;
    private Paint mPaint;

    public WuxianFlexibleCart(Context context) {
        this(context,null);
        mContext  = context;
    }

    public WuxianFlexibleCart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WuxianFlexibleCart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Sets up the text paint for style 2 and the picture options, whose failure image is the
     * bundled cart icon.
     */
    private void init() {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Center alignment makes the x given to drawText the middle of the text, so onDraw can
        // pass half the width.
        mPaint.setTextAlign(Paint.Align.CENTER);

        // 购物车图标
        imageOptions = new JDDisplayImageOptions()
                .resetViewBeforeLoading(false)
                .showImageOnFail(getResources().getDrawable(R.drawable.babel_shopcar));
    }

    @Override
    public void initView(WuxianFlexibleEntity data) {
        this.flexibleEntity = data;
        // Only style 2 needs setup here; other styles leave the paint and background untouched.
        switch (flexibleEntity.shoppingCartType) {
            case 2:
                mPaint.setColor(BabelColorUtils.parseColor(flexibleEntity.textColor, Color.WHITE));
                mPaint.setTextSize(flexibleEntity.getFontSize());
                setBackgroundColor(BabelColorUtils.parseColor(flexibleEntity.buttonBgColor, 0xfff0250f));

                GradientDrawable drawable = new GradientDrawable();//创建drawable
                drawable.setShape(GradientDrawable.RECTANGLE);
                // A 50dp corner radius and the button color, with the same fallback, form the
                // rounded background set below.
                int radius = DensityUtils.dip2px(getContext(),50);
                drawable.setCornerRadius(radius);
                drawable.setColor(BabelColorUtils.parseColor(flexibleEntity.buttonBgColor, 0xfff0250f));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackground(drawable);
                } else {
                    setBackgroundDrawable(drawable);
                }


                break;
        }
    }

    @Override
    public void initView(String promotionTag) {

    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        // initView must come first, since every branch below reads the style entity.
        if (flexibleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }

        this.productEntity = productEntity;

        // Out of stock hides the button but keeps its layout space, and no click tracking is
        // bound.
        if("N".equals(this.productEntity.realStock)){
            setVisibility(View.INVISIBLE);
        }else{
            setVisibility(View.VISIBLE);

            switch (flexibleEntity.shoppingCartType) {
                case 1:
                    String url = flexibleEntity.pictureUrl;
                    if (TextUtils.isEmpty(url)) {
                        // Without a configured picture, style 1 loads the bundled cart icon
                        // through the image loader's resource URL.
                        url = "res:///" + R.drawable.babel_shopcar;
                    }
                    JDImageUtils.displayImage(url, this, imageOptions);
                    break;
                case 2:
                    // Style 2 has no picture; its text is painted in onDraw, so a redraw is
                    // requested for the new product.
                    postInvalidate();
                    break;
                case 3:
                    JDImageUtils.displayImage(flexibleEntity.pictureUrl, this, imageOptions);
                    break;

            }
            //加车监控
            PriceStyleUtils.PriceTextUtil.bindCartClick(this, this.productEntity, BabelServiceRequest.TrackParamsBuilder.create("Babel_InfiniteCart", productEntity.srv).setActivityAndPage(productEntity.p_activityId, productEntity.p_pageId).build());
        }
        //判断商品是否需要隐藏购物车
        if(getVisibility() == View.VISIBLE){
            // Checked after the click binding, so a product with hideCart 1 ends invisible even
            // when realStock allows the button.
            if(productEntity.hideCart == 1){
                setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Text is drawn only for style 2, only after update has stored a product, and only when
        // the entity has content.
        if (flexibleEntity != null && flexibleEntity.shoppingCartType == 2
                && productEntity != null && !TextUtils.isEmpty(flexibleEntity.content)) {

            int width = getWidth();
            int height = getHeight();

            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // Centers the text box vertically: for height 100, top -30 and bottom 8, (100 - 8 -
            // 30) / 2 = 31 and 31 + 30 = 61, so the glyphs span 31 to 69, leaving 31 px above and
            // below.
            float baseline = (height - fontMetrics.bottom + fontMetrics.top) / 2.0F - fontMetrics.top;
            canvas.drawText(flexibleEntity.content, width / 2.0F, baseline, mPaint);
        }
    }
}
