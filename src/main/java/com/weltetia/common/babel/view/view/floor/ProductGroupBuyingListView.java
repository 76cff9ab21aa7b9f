/*
 * Renders one group-buying product as a full-width card row with an image, name, slogan, group and
 * original prices, shopper count and an action button. The constructor inflates the layout and
 * fixes the row height. initView then looks up and styles the child views, and update fills them
 * from a ProductEntity, so initView must run before update. update posts an exposure event on the
 * EventBus and picks the button and slogan styling from isPintuan, groupStauts and the config's
 * sloganStyle. It then installs a click listener and finally applies the config colors through
 * applyColors.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

/**
 * 拼团条形样式
 */
public class ProductGroupBuyingListView extends RelativeLayout implements FloorView<ProductEntity> {

    private ProductImageView image;
    private TextView name;
    private RoundRectTextView slogan;
    private TextView sharedPriceLabel;
    private TextView sharedPriceText;
    private TextView originalPriceLabel;
    private TextView originalPriceText;
    private TextView shopperCountText;
    private RoundRectTextView button;

    /**
     * Set from entity.isPintuan on each update; only "1" selects the group-buying button and
     * slogan branches.
     */
    private boolean isPintuan;

    public ProductGroupBuyingListView(Context context) {
        super(context);
        ImageUtil.inflate(context, R.layout.babel_group_buying_list, this);
        setBackgroundColor(Color.WHITE);
        // Full width and a fixed 125dp height; update never changes either.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(125f)));
    }

    @Override
    public void initView(String style) {
        image = findViewById(R.id.babel_group_buying_list_image);
        name = findViewById(R.id.babel_group_buying_list_name);
        slogan = findViewById(R.id.babel_group_buying_list_slogan);
        sharedPriceLabel = findViewById(R.id.babel_group_buying_list_shared_price_str);
        sharedPriceText = findViewById(R.id.babel_group_buying_list_shared_price);
        FontsUtil.changeTextFont(sharedPriceText);
        originalPriceLabel = findViewById(R.id.babel_group_buying_list_original_price_str);
        originalPriceText = findViewById(R.id.babel_group_buying_list_original_price);
        FontsUtil.changeTextFont(originalPriceText, 4098);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again next to the
        // strike-through that marks the original price.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        shopperCountText = findViewById(R.id.babel_group_buying_list_shopper_count);
        FontsUtil.changeTextFont(shopperCountText);
        button = findViewById(R.id.babel_group_buying_list_button);
    }

    @Override
    public void update(@NonNull ProductEntity entity) {
        // isLegal only rejects null, so every non-null entity is drawn.
        if (isLegal(entity)) {

            // Posted on every update call, so each bind of this row sends the exposure payload for
            // its babel id.
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv",entity.p_babelId,entity.expoSrv));

            image.setImageUrlWithBackground(entity.pictureUrl, true);
            image.setCornerLabel(entity.getSubscript(), entity.copyWriting, entity.copyWritingDown, entity.getSubscriptUrl());
            // First pass of the stock overlay: realStock and areaStk each count as out of stock
            // only when exactly "N". The group-buying branch below may repeat the call with the
            // sold-out flag set.
            image.setSoldOutState("N".equals(entity.realStock), "N".equals(entity.areaStk), false);
            name.setText(entity.getName());

            PriceTextUtil.setPriceText(sharedPriceText, entity.groupPrice);
            originalPriceText.setText(getContext().getString(R.string.babel_product_price_text, entity.pPrice));

            // Both colors fall back to red border and white fill and are used only by the bordered
            // slogan style below. The fill reuses cardColor, so the pill matches the card.
            int sloganBorderColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.sloganColor, 0xFFF02B2B);
            int sloganBackgroundColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.cardColor, 0xFFFFFFFF);

            isPintuan = "1".equals(entity.isPintuan);

            // In group-buying mode, groupStauts "1" gives an active or grey button depending on
            // sold-out, "2" gives grey, and the label is buttonText. Otherwise, "0" shows an
            // outlined waiting button and any other value a filled button in buttonColor.
            if (isPintuan) {
                if ("1".equals(entity.groupStauts)) {

                    // A value of exactly "0" is what marks the item sold out here; it goes to the
                    // image as its third flag and greys the button.
                    boolean isSoldOut = "0".equals(entity.isSoldOut);
                    image.setSoldOutState("N".equals(entity.realStock), "N".equals(entity.areaStk), isSoldOut);
                    if (isSoldOut) {
                        button.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_D8D8D8));
                    } else {
                        button.setBackgroundColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.buttonColor, 0xFFF02B2B));
                    }
                } else if ("2".equals(entity.groupStauts)) {
                    button.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_D8D8D8));
                }
                button.setTextColor(Color.WHITE);
                button.setText(entity.buttonText);
            } else {
                if ("0".equals(entity.groupStauts)) {
                    button.setText(getResources().getText(R.string.babel_group_buying_wait));
                    button.setBorder(getResources().getColor(com.weltetia.common.R.color.c_CCCCCC), DensityUtils.dip2px(1));
                    button.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_666666));
                } else {
                    button.setText(getResources().getText(R.string.babel_group_buying_go));
                    button.setBackgroundColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.buttonColor, 0xFFF02B2B));
                    button.setTextColor(Color.WHITE);
                }
            }

            // Group-buying items with activityType "2" show prizeText in a fixed red. Every other
            // item picks its slogan by sloganStyle: "0" shows tag as plain text, "1" shows
            // groupedCount in a 1dp bordered pill, and anything else hides it.
            if (isPintuan && "2".equals(entity.activityType)) {
                slogan.setText(entity.prizeText);
                slogan.setVisibility(View.VISIBLE);
                slogan.setTextColor(getContext().getResources().getColor(com.weltetia.common.R.color.c_F0250F));
            } else {
                if (entity.p_waresConfigEntity != null && "0".equals(entity.p_waresConfigEntity.sloganStyle) && !TextUtils.isEmpty(entity.tag)) {
                    slogan.setText(entity.tag);
                    slogan.setBackgroundColor(Color.TRANSPARENT);
                    slogan.setPadding(0, DensityUtils.dip2px(2), 0, DensityUtils.dip2px(2));
                    slogan.setVisibility(View.VISIBLE);
                } else if (entity.p_waresConfigEntity != null && "1".equals(entity.p_waresConfigEntity.sloganStyle) && !TextUtils.isEmpty(entity.groupedCount)) {
                    slogan.setText(entity.groupedCount);
                    slogan.applyBorder(sloganBorderColor, DensityUtils.dip2px(1), sloganBackgroundColor);
                    slogan.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(2), DensityUtils.dip2px(5), DensityUtils.dip2px(2));
                    slogan.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the slogan's slot in the layout while
                    // nothing is shown.
                    slogan.setVisibility(View.INVISIBLE);
                }
                slogan.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.sloganColor, 0xFFF02B2B));
            }

            // Set explicitly to "" so an empty or null groupCount leaves no earlier text behind.
            if (TextUtils.isEmpty(entity.groupCount)) {
                shopperCountText.setText("");
            } else {
                shopperCountText.setText(entity.groupCount);
            }

            setOnClickListener(new ProductClickListener2(this, entity));
            // Runs last, so cardColor overrides the white background set in the constructor.
            applyColors(entity.p_waresConfigEntity);
        }
    }

    /**
     * Each color falls back to a fixed default when the config string cannot be parsed; each price
     * label shares its price's color key.
     */
    private void applyColors(WaresConfigEntity colors) {
        setBackgroundColor(BabelColorUtils.parseColor(colors.cardColor, 0xFFFFFFFF));
        name.setTextColor(BabelColorUtils.parseColor(colors.titleColor, 0xFF000000));
        sharedPriceLabel.setTextColor(BabelColorUtils.parseColor(colors.mainPriceColor, 0xFFF0250F));
        sharedPriceText.setTextColor(BabelColorUtils.parseColor(colors.mainPriceColor, 0xFFF0250F));
        originalPriceLabel.setTextColor(BabelColorUtils.parseColor(colors.assistPriceColor, 0xFF999999));
        originalPriceText.setTextColor(BabelColorUtils.parseColor(colors.assistPriceColor, 0xFF999999));
        shopperCountText.setTextColor(BabelColorUtils.parseColor(colors.consumerColor, 0xFF000000));
    }

    @Override
    public boolean isLegal(@NonNull ProductEntity entity) {
        return entity != null;
    }
}
