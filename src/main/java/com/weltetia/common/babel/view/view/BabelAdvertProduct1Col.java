/*
 * A product card: a square image, a name and an optional price, stacked in a white vertical layout
 * inside a shadow-backed frame. The constructor builds the views once. bindProduct fills them from
 * the product data and sets the name line count and price visibility from the template config. It
 * then sizes the card from width, attaches a tracked click listener and posts an exposure event.
 * width must be set, by the first constructor or by setWidth, before bindProduct, because the
 * card's layout params are built from it.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

public class BabelAdvertProduct1Col extends FrameLayout {
    private Context context;
    private SimpleDraweeView productImage;
    private TextView name;
    private TextView price;
    private int width;

    public BabelAdvertProduct1Col(Context context, int _width) {
        // initView runs inside this delegated call, before width is assigned; width is only read
        // later, in bindProduct.
        this(context, null);
        width = _width;
    }

    public BabelAdvertProduct1Col(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public BabelAdvertProduct1Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.babel_swipe_shadow);
        this.context = context;
        initView();
    }

    private void initView() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        int customPadding = DensityUtils.dip2px(7);
        int gap = DensityUtils.dip2px(3);
        // The 12 dip bottom padding is the same 12 that bindProduct adds to the card height.
        setPadding(DensityUtils.dip2px(5), 0, DensityUtils.dip2px(5), DensityUtils.dip2px(12));

        LinearLayout productLayout = new LinearLayout(context);
        productLayout.setBackgroundColor(Color.WHITE);
        productLayout.setOrientation(LinearLayout.VERTICAL);

        productImage = new SimpleDraweeView(context);
        // An aspect ratio of 1 makes the image as tall as it is wide, which is why the card height
        // starts from width.
        productImage.setAspectRatio(1);
        productImage.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams wrapCross = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        productImage.setLayoutParams(wrapCross);
        productLayout.addView(productImage, wrapCross);

        name = new TextView(context);
        styleText(name, customPadding, 12);
        wrapCross = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        wrapCross.topMargin = customPadding;
        productLayout.addView(name, wrapCross);

        price = new TextView(context);
        styleText(price, customPadding, 13);
        price.getPaint().setFakeBoldText(true);
        wrapCross = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        wrapCross.topMargin = gap;
        productLayout.addView(price, wrapCross);

        addView(productLayout);
    }

    private void styleText(TextView v, int padding, int textSize) {
        v.setLines(1);
        v.setEllipsize(TextUtils.TruncateAt.END);
        v.setGravity(Gravity.CENTER);
        v.setIncludeFontPadding(false);
        v.setTextColor(0xff1F1F1F);
        // The size is in dip, so it does not follow the user's font scale.
        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        v.setPadding(padding, 0, padding, 0);
    }

    public void bindProduct(ProductData productData, final PicEntity entity) {
        boolean showPrice = true;
        int lines = 1;
        if (entity.tplCfg != null) {
            // Without a template config the price is shown and the name takes one line; any
            // proNameLine above 1 is capped at two lines.
            showPrice = entity.tplCfg.showPrice != 0;
            lines = entity.tplCfg.proNameLine > 1 ? 2 : 1;
        }
        name.clearAnimation();
        name.setLines(lines);
        name.setText(productData.name);

        // An empty price gives empty text rather than the formatted price string.
        String priceText = TextUtils.isEmpty(productData.pPrice) ? "" : getContext().getString(
            R.string.babel_product_price_text, productData.pPrice);
        price.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        price.setText(priceText);

        // Height is width plus the text block in dip. A one-line name takes 21 and a two-line name
        // 35; a shown price adds 18, and 12 is added for the bottom padding. For example, two
        // lines with a price give width + dip2px(65). These params are LinearLayout params with a
        // 5 dip right margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            width, width + DensityUtils.dip2px(
            (lines == 1 ? 21 : 35) + (showPrice ? 18 : 0) + 12
        ));
        lp.rightMargin = DensityUtils.dip2px(5);
        setLayoutParams(lp);
        JDImageUtils.displayImage(productData.pictureUrl, productImage);
        // The click carries the sku, picture, name and click URL, with tracking built from the
        // product's srv and the entity's activity and page ids.
        setOnClickListener(new ClickListenerFactory.ProductClickBuilder(getContext(),
            productData.skuId)
            .setProductInfo(productData.pictureUrl, productData.name, "")
            .setClickUrl(productData.clickUrl)
            .setTrackParams(
                BabelServiceRequest.TrackParamsBuilder
                    .create("Babel_CombiPd", productData.srv)
                    .setActivityAndPage(entity.p_activityId, entity.p_pageId)
                    .build()
            )
            .build());
        // Posted on every bind, so binding again posts another exposure event.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv",
            entity.p_babelId, productData.expoSrv, "Babel_CombiExpo"));
    }

    /**
     * Must be called before bindProduct for cards built with the attribute-set constructors, which
     * leave width at 0.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
