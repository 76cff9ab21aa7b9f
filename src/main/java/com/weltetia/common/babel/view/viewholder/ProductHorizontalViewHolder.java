/*
 * Binds a ProductEntity into one item of a horizontal RecyclerView product list, using a status
 * and position supplied by the caller. bindProduct sets the image, name, price, corner label and a
 * sale-status badge. The badge shows a progress bar, a sold count or a good-rate pill, depending
 * on getMiaoshaStock. bindPreviousPrice, bindCartState, bindColors and the click binders are
 * separate calls. bindCartClick reads the clickability that bindCartState leaves on the cart
 * button, so cart state must be bound first. Status 1 is a not-yet-selling state, while 0 and -1
 * are the selling states checked for sold-out and area stock.
 */
package com.weltetia.common.babel.view.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.RoundRectProgressDrawable;
import com.weltetia.common.babel.view.view.PillDrawable;
import com.weltetia.common.babel.common.utils.view.CornerLabel;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ProductHorizontalViewHolder extends RecyclerView.ViewHolder {

    private View itemLayout;
    /**
     * cartButton is a SimpleDraweeView used as an image button. Its clickable flag also records
     * whether a cart listener may be attached.
     */
    private SimpleDraweeView productImage, cartButton;
    private TextView nameText, priceText, previousPriceText, endSaleText, soldOutText, saleStatusText;
    private CornerLabel cornerLabel;

    /**
     * Used for string resources and passed on to the click listeners.
     */
    private BaseActivity context;

    public ProductHorizontalViewHolder(BaseActivity context, View itemView) {
        super(itemView);
        this.context = context;
        itemLayout = itemView.findViewById(R.id.layout_babel_product_normal_item);
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.babel_horizontal_product_item_img);
        cornerLabel = (CornerLabel) itemView.findViewById(R.id.babel_horizontal_product_item_label);
        nameText = (TextView) itemView.findViewById(R.id.babel_horizontal_product_item_txt);
        priceText = (TextView) itemView.findViewById(R.id.babel_horizontal_product_item_price);
        previousPriceText = (TextView) itemView.findViewById(R.id.babel_horizontal_product_item_price_before);
        // The strike-through is set once per holder and stays across every rebind of this recycled
        // view.
        previousPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        endSaleText = (TextView) itemView.findViewById(R.id.babel_horizontal_product_item_end_sale);
        soldOutText = (TextView) itemView.findViewById(R.id.babel_horizontal_product_item_sold_out);
        cartButton = (SimpleDraweeView) itemView.findViewById(R.id.babel_horizontal_product_item_btn);
        saleStatusText = (TextView) itemView.findViewById(R.id.babel_horizontal_product_sale_status);
    }

    public void bindProduct(ProductEntity entity, int status) {
        if (entity != null && productImage != null && nameText != null && priceText != null) {
            // The image gets a white background unless colorDetailConfig is non-zero and cardColor
            // is exactly "#ffffff" (a case-sensitive match). In that case the background is
            // cleared so the card color shows through.
            if (entity.p_waresConfigEntity.colorDetailConfig == 0
                    || !"#ffffff".equals(entity.p_waresConfigEntity.cardColor)) {
                productImage.setBackgroundColor(Color.WHITE);
            } else {
                productImage.setBackgroundDrawable(null);
            }

            JDImageUtils.displayImage(entity.pictureUrl, productImage);
            nameText.setText(entity.getName());
            // An empty price leaves the previous text in place.
            if (!TextUtils.isEmpty(entity.getpPrice())) {
                priceText.setText(context.getString(R.string.product_jd_price_label) + entity.getpPrice());
            }

            // INVISIBLE rather than GONE keeps the badge's space, so the item layout does not
            // shift.
            if (1 == status) {
                saleStatusText.setVisibility(View.INVISIBLE);
            } else {
                saleStatusText.setVisibility(View.VISIBLE);
                int saleRectBorderColor = BabelStyle.parseColor(entity.p_waresConfigEntity.stockColor, 0xFFF02B2B);
                // Mode 1 shows the sold percentage when it is non-zero or the product cannot sell,
                // mode 2 the sold count, and mode 3 the good rate. Any other case hides the badge.
                // Integer.valueOf and Float.valueOf throw on non-numeric strings.
                if (entity.getMiaoshaStock() == 1 && (Integer.valueOf(entity.getSaledPercent()) != 0 || "N".equals(entity.canSell))) {
                    // 已抢百分比
                    saleStatusText.setText(context.getString(R.string.babel_miaosha_sale) + ("N".equals(entity.canSell) ? "100%" : entity.saledPercent));
                    // A percentage of "35" gives progress 0.35. When canSell is "N" the bar is
                    // full at 1 and the text reads 100%.
                    float saleProgress = "N".equals(entity.canSell) ? 1f : Float.valueOf(entity.getSaledPercent()) / 100;
                    // A recycled holder already carrying a progress drawable has its animation
                    // stopped and restarted toward the new progress instead of getting a new
                    // drawable.
                    if (saleStatusText.getBackground() == null || !(saleStatusText.getBackground() instanceof RoundRectProgressDrawable)) {
                        // 进度条矩形
                        saleStatusText.setBackgroundDrawable(new RoundRectProgressDrawable(DPIUtil.dip2px(1),
                                saleRectBorderColor, 0x80FFFFFF, saleProgress));
                    } else {
                        RoundRectProgressDrawable roundRectProgressDrawable = (RoundRectProgressDrawable) saleStatusText.getBackground();
                        roundRectProgressDrawable.stopAnimation();
                        roundRectProgressDrawable.startAnimation(DPIUtil.dip2px(1),
                                saleRectBorderColor, 0x80FFFFFF, saleProgress);
                    }
                } else if (entity.getMiaoshaStock() == 2 && Integer.valueOf(entity.getSaledNum()) != 0) {
                    // 已抢数量
                    saleStatusText.setText(formatSaleNum(entity.saledNum));
                    // 胶囊纯色矩形
                    saleStatusText.setBackgroundDrawable(new PillDrawable(0xCC000000 | saleRectBorderColor & 0xFFFFFF));
                } else if (entity.getMiaoshaStock() == 3 && Float.valueOf(entity.getGoodRate()) != 0) {
                    // 好评率
                    saleStatusText.setText(context.getString(R.string.comment_goodtip_percent) + entity.goodRate);
                    // & binds tighter than |, so the stock color keeps its RGB and takes alpha
                    // 0xCC. For example, 0xFF123456 becomes 0xCC123456.
                    saleStatusText.setBackgroundDrawable(new PillDrawable(0xCC000000 | saleRectBorderColor & 0xFFFFFF));
                } else {
                    saleStatusText.setVisibility(View.INVISIBLE);
                }

                // This runs after the mode branch, so an area sell-out hides the badge whatever
                // the branch chose.
                if (isAreaSoldOut(entity, status)) {
                    saleStatusText.setVisibility(View.INVISIBLE);
                }
            }

            cornerLabel.setLabel(entity.getSubscript(), entity.copyWriting, entity.copyWritingDown, entity.p_waresConfigEntity.subscriptUrl);
        }
    }

    private String formatSaleNum(String saleNum) {
        // Counts of 10000 and above are cut to thousands and shown with the 万 suffix. For example,
        // 12345 becomes 12000, then 1.2, giving "1.2万". 20000 gives "2.0", which replace turns
        // into "2万". Smaller counts are printed as they are.
        int num = Integer.valueOf(saleNum);
        String numStr = num >= 10000 ? String.valueOf((num - num % 1000) / 10000f).replace(".0", "") + "万" : String.valueOf(num);
        return context.getString(R.string.babel_miaosha_sale_num, numStr);
    }

    public void bindPreviousPrice(ProductEntity entity, int position) {
        if (entity == null || previousPriceText == null) {
            return;
        }

        // The comparison price appears only when canUseContrast is "Y". Position 0 uses
        // getPcpPrice and every other position uses getBeiTaiPrice. An empty value hides the row
        // while keeping its space.
        if ("Y".equals(entity.canUseContrast)) {
            if (position == 0 && !TextUtils.isEmpty(entity.getPcpPrice())) {
                previousPriceText.setVisibility(View.VISIBLE);
                previousPriceText.setText(context.getString(R.string.product_jd_price_label) + entity.getPcpPrice());
            } else if (position != 0 && !TextUtils.isEmpty(entity.getBeiTaiPrice())) {
                previousPriceText.setVisibility(View.VISIBLE);
                previousPriceText.setText(context.getString(R.string.product_jd_price_label) + entity.getBeiTaiPrice());
            } else {
                previousPriceText.setVisibility(View.INVISIBLE);
            }
        } else {
            previousPriceText.setVisibility(View.INVISIBLE);
        }
    }

    public void bindCartState(ProductEntity entity, int status) {
        if (entity == null || endSaleText == null || soldOutText == null || cartButton == null) {
            return;
        }

        // Statuses -1 and 0 are treated alike. Any value other than -1, 0 or 1 leaves the views as
        // they were.
        switch (status) {
            case -1:
            case 0:
                soldOutText.setVisibility("N".equals(entity.canSell) ? View.VISIBLE : View.GONE);
                // The end-sale label shows only when the product can sell but areaStk is "N", the
                // same test as isAreaSoldOut. When canSell is "N" the sold-out label is shown
                // instead.
                endSaleText.setVisibility("N".equals(entity.canSell) || !"N".equals(entity.areaStk) ? View.GONE : View.VISIBLE);
                if ("N".equals(entity.canSell) || "N".equals(entity.areaStk)) {
                    cartButton.setImageResource(R.drawable.babel_miaosha_cart_end);
                    // Setting clickable to false here is what later stops bindCartClick from
                    // attaching a listener.
                    cartButton.setClickable(false);
                } else {
                    cartButton.setClickable(true);
                    bindCartButtonStyle(entity);
                }
                break;
            case 1:
                soldOutText.setVisibility(View.GONE);
                endSaleText.setVisibility(View.GONE);
                cartButton.setImageResource(R.drawable.babel_miaosha_cart_pre);
                cartButton.setClickable(false);
                break;
        }
    }

    public void bindClickListener(ProductEntity entity, String tag) {
        // Tapping anywhere on the item goes to the product detail listener with the given tag.
        itemView.setOnClickListener(new ProductDetailClickListener(context, entity, tag));
    }

    public void bindCartClick(ProductEntity entity, int status, String tag) {
        // This depends on bindCartState having run first for the same status. When any check
        // fails, no listener is set by this call.
        if (cartButton != null && cartButton.isClickable() && !"N".equals(entity.canSell) && !isAreaSoldOut(entity, status)) {
            cartButton.setOnClickListener(new AddToCartClickListener(context, entity, tag));
        }
    }

    /**
     * bindProduct does not call this, so the caller applies the configured colors separately, each
     * with its own fallback.
     */
    public void bindColors(ProductEntity productEntity) {
        //背景
        itemLayout.setBackgroundColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.cardColor, Color.WHITE));
        //第一行文本
        nameText.setTextColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.titleColor, Color.BLACK));
        //左侧价格
        priceText.setTextColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.mainPriceColor, 0XFFF02B2B));
        //辅助价格
        previousPriceText.setTextColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.assistPriceColor, 0XFF999999));
    }

    private void bindCartButtonStyle(ProductEntity productEntity) {
        // A configured button color gives a rounded filled background behind a centered icon.
        // Without one, a stock cart image is stretched to fit.
        if (!TextUtils.isEmpty(productEntity.p_waresConfigEntity.buttonBackgroundColor)) {
            // 动态给colordrawable加入shape
            int roundRadius = DPIUtil.dip2px(3);
            // RoundRectShape takes eight radii, an x and a y for each of the four corners, all 3dp
            // here.
            float[] outerR = new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
            RoundRectShape rr = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawable = new ShapeDrawable(rr);
            drawable.getPaint().setColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.buttonBackgroundColor, 0XFFF02B2B));
            drawable.getPaint().setAntiAlias(true);
            drawable.getPaint().setStyle(Paint.Style.FILL);

            cartButton.setBackgroundDrawable(drawable);
            cartButton.setImageResource(R.drawable.babel_miaosha_cart_font);
            cartButton.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            cartButton.setScaleType(ImageView.ScaleType.FIT_XY);
            cartButton.setImageResource(R.drawable.babel_miaosha_cart_on);
        }
    }

    private boolean isAreaSoldOut(ProductEntity entity, int status) {
        // An area sell-out applies only in the selling statuses, to a product whose canSell is not
        // "N" but whose areaStk is "N".
        return (status == 0 || status == -1) && !"N".equals(entity.canSell) && "N".equals(entity.areaStk);
    }
}
