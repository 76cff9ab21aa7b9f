/*
 * Binds a presale or booking product into a two-column card with a large square image. update
 * reads p_templateAndStyleId: "preSaleProduct_2" shows either the stepped-pricing panel, handled
 * by DifferentialPricingViewHolder, or a single price with booked text or a struck-through price.
 * "bookingProduct_2" shows the product price with a people-count line. In either case the action
 * button's text, background and text color follow presaleStatus and realStock, or bookingStatus.
 * The image and card heights come from the screen width, set in initView and recomputed by
 * refreshImageSize when that width changes. Colors from p_waresConfigEntity and the click handler
 * are applied after the template branches.
 */
package com.weltetia.common.babel.view.viewholder.presale;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FloorViewHolder;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.viewholder.ProductBaseViewHolder;
import com.weltetia.common.utils.LangUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

public class BigImageViewHolder extends ProductBaseViewHolder implements FloorViewHolder {

    private View normalItemLayout;
    private ProductImageView productImage;
    private TextView pcpPriceText;
    private TextView actionButton;
    private TextView bookPriceText;
    private TextView bookNumberText;
    private View differentialPricingView;
    private TextView bookingPcpPriceText;

    /**
     * Height in pixels of the square product image: half of the screen width after subtracting
     * 25dp. The card height is built on top of it.
     */
    private int productImgWidth;
    /**
     * Starts at the screen width seen at construction, so refreshImageSize does nothing until
     * DensityUtils reports a different width.
     */
    private int lastWidth = DensityUtils.getScreenWidth();

    public BigImageViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView(View view) {
        normalItemLayout = view.findViewById(R.id.layout_babel_product_normal_item);
        productImage = (ProductImageView) view.findViewById(R.id.babel_product_presale_img);
        // name is not declared in this class; it is the base class field that update fills with
        // the product name.
        name = (TextView) itemView.findViewById(R.id.babel_pre_big_image_column_name);
        actionButton = (TextView) itemView.findViewById(R.id.babel_pre_big_image_column_button);
        FontsUtil.changeTextFont(actionButton);
        bookPriceText = (TextView) itemView.findViewById(R.id.babel_pre_big_image_column_book_price);
        FontsUtil.changeTextFont(bookPriceText);
        bookNumberText = (TextView) itemView.findViewById(R.id.babel_pre_big_image_column_book_number);
        differentialPricingView = itemView.findViewById(R.id.babel_pre_big_image_column_differential_pricing);
        // The progress bar inside the stepped-pricing panel is forced to full width and a fixed
        // 10dp height.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(10.0F));
        differentialPricingView.findViewById(R.id.state_progress_bar).setLayoutParams(progressParams);
        bookingPcpPriceText = (TextView) view.findViewById(R.id.babel_pre_big_image_booking_pcpPrice);
        FontsUtil.changeTextFont(bookingPcpPriceText, 4098);
        // Paint.setFlags replaces the whole flag set, so any flags the paint already had are
        // dropped and only strike-through and anti-aliasing remain.
        bookingPcpPriceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        pcpPriceText = (TextView) view.findViewById(R.id.babel_pre_big_image_pcpPrice);
        FontsUtil.changeTextFont(pcpPriceText, 4098);
        pcpPriceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // Example: a 1080px screen at density 3 makes 25dp = 75px, and (1080 - 75) / 2 = 502 after
        // integer division, so the image is 502px tall.
        productImgWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(25.0F)) / 2;
        RelativeLayout.LayoutParams productImgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                productImgWidth);
        productImage.setLayoutParams(productImgParams);
        // The card is a fixed 116dp taller than the image. With the numbers above that is 502 +
        // 348 = 850px.
        RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                productImgWidth + DensityUtils.dip2px(116.0F));
        normalItemLayout.setLayoutParams(itemLayoutParams);
    }

    @Override
    protected String getTemplateId(String templateAndStyleId) {
        // Only the exact id "bookingProduct_2" maps to "Babel_Booking"; every other id, including
        // "preSaleProduct_2", maps to "Babel_PreSale". The argument must be non-null, since equals
        // is called on it.
        return templateAndStyleId.equals("bookingProduct_2") ? "Babel_Booking" : "Babel_PreSale";
    }

    @Override
    protected String getStyleId(String templateAndStyleId) {
        // No style id is supplied for any input.
        return null;
    }

    public void update(@NonNull ProductEntity product) {
        // 发送曝光上报事件
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", product.p_babelId, product.expoSrv));

        // Runs before the image is bound, so a width change since the last bind resizes the image
        // and card before new content goes in.
        refreshImageSize();
        itemView.setVisibility(View.VISIBLE);
        bindImage(product,productImage);
        // Clear the sold-out overlay first; only the sold-out branch (realStock not "Y") sets it again.
        productImage.setSoldOutState(false, false, false);

        name.setText(product.getName());
        // Both struck-through prices start hidden on every bind. Only bindPcpPrice can show one
        // again, so the stepped-pricing and booking branches never show either.
        bookingPcpPriceText.setVisibility(View.GONE);
        pcpPriceText.setVisibility(View.GONE);

        if ("preSaleProduct_2".equals(product.p_templateAndStyleId)) {
            // A null or empty swPsSt fails the isEmpty test and falls to the single-price layout;
            // only "Y" selects the stepped panel.
            if (!TextUtils.isEmpty(product.swPsSt) && product.swPsSt.equals("Y")) {
                setPriceVisibility(false, true);
                // A new holder is built over the same panel view on every bind. It only looks up
                // its views and writes into them, so nothing carries over between calls.
                new DifferentialPricingViewHolder(differentialPricingView).bindStep(product);
            } else {
                setPriceVisibility(true, false);
                PresalePriceUtils.setPrice(bookPriceText, product, 0.8f);
                bindPcpPrice(product);
            }
            // presaleStatus "0" takes precedence over stock. Any realStock other than "Y" shows
            // the sold-out state. With "Y" and a presaleStatus other than "1" or "2", only its
            // text is left unchanged.
            if ("0".equals(product.presaleStatus)) {
                actionButton.setBackgroundResource(R.drawable.babel_bg_ffffff_stroke_cccccc);
                actionButton.setTextColor(-10066330);
                actionButton.setText(context.getString(R.string.babel_product_await_order));
            } else if ("Y".equals(product.realStock)) {
                if ("1".equals(product.presaleStatus)) {
                    // The server-provided bookingPriceInfo is shown verbatim only when
                    // advanceDeposit is exactly 1 and the text is non-empty. Otherwise the button
                    // formats psDps into the min-price string.
                    if (product.p_waresConfigEntity.advanceDeposit == 1 && !TextUtils.isEmpty(product.bookingPriceInfo)) {
                        actionButton.setText(product.bookingPriceInfo);
                    } else {
                        actionButton.setText(context.getString(R.string.babel_product_min_price_to_book, product.psDps));
                    }
                } else if("2".equals(product.presaleStatus)){
                    actionButton.setText(context.getString(R.string.babel_product_on_sale));
                }
                actionButton.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonBackgroundColor, -1037525));
                actionButton.setTextColor(Color.WHITE);
            } else {
                // Only the third sold-out flag is set, after the reset above cleared all three.
                productImage.setSoldOutState(false, false, true);
                actionButton.setBackgroundColor(context.getResources().getColor(com.weltetia.common.R.color.c_D7D7D7));
                actionButton.setTextColor(Color.WHITE);
                actionButton.setText(context.getString(R.string.babel_product_sold_out));
            }
        } else if ("bookingProduct_2".equals(product.p_templateAndStyleId)) {
            setPriceVisibility(true, false);
            PriceTextUtil.setProductPrice(bookPriceText, product);

            // bookingStatus "1" gives the outlined grey button and an empty count line. The other
            // statuses get the configured button color.
            if ("1".equals(product.bookingStatus)) {
                actionButton.setBackgroundResource(R.drawable.babel_bg_ffffff_stroke_cccccc);
                actionButton.setTextColor(-10066330);
                actionButton.setText(context.getString(R.string.babel_product_await_book));
                bookNumberText.setText("");
            } else {
                // A count below 10 shows the "hot" string instead of a number. Example: "7" shows
                // hot, "25" shows the count string with "25", and an unparseable value such as
                // "abc" becomes 0 and also shows hot.
                bookNumberText.setText(LangUtils.tryParseInteger(product.bookingPeopleNum, 0) < 10
                        ? context.getString(R.string.babel_product_book_hot) : context.getString(R.string.babel_product_book_num_s, product.bookingPeopleNum));
                // Starts empty, so a bookingStatus other than "1" to "4" gives a blank button that
                // still takes the active colors.
                String text = "";
                if ("2".equals(product.bookingStatus)) {
                    text = context.getString(R.string.babel_product_go_book);
                } else if ("3".equals(product.bookingStatus)) {
                    text = context.getString(R.string.babel_product_await_panic_buying);
                } else if ("4".equals(product.bookingStatus)) {
                    text = context.getString(R.string.babel_product_on_sale);
                    // "On sale" clears the count line that was just filled above.
                    bookNumberText.setText("");
                }
                actionButton.setText(text);
                actionButton.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonBackgroundColor, -1037525));
                actionButton.setTextColor(Color.WHITE);
            }
        }
        // Applied regardless of template. It also colors both struck-through prices even when they
        // are hidden.
        setColors(product);
        setItemClick(product);
    }

    /**
     * There are three outcomes: booked text with an optional struck-through price beside it, the
     * struck-through price alone with the count cleared, or neither. The struck price appears only
     * when pcpPrice is non-empty and pPrice <= pcpPrice. For example, pPrice "99" with pcpPrice
     * "129" shows it, pcpPrice "89" hides it, and equal prices still show it. Once pcpPrice is
     * non-empty, a value that does not parse as a float hides it.
     */
    private void bindPcpPrice(@NonNull final ProductEntity product) {
        String bookedText = PresalePriceUtils.getBookedText(context, product);
        if (!TextUtils.isEmpty(bookedText)) {
            bookNumberText.setText(bookedText);
            // In this branch bookingPcpPriceText stays hidden, as update left it, unless the price
            // condition below holds.
            pcpPriceText.setVisibility(View.GONE);
            if (bookingPcpPriceText != null && !TextUtils.isEmpty(product.getPcpPrice()) && PresalePriceUtils.isPriceNotAbove(product.getpPrice(), product.getPcpPrice())) {
                bookingPcpPriceText.setText(context.getString(com.weltetia.common.R.string.yangjiao) + product.getPcpPrice());
                bookingPcpPriceText.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(product.getPcpPrice()) && PresalePriceUtils.isPriceNotAbove(product.getpPrice(), product.getPcpPrice())) {
            pcpPriceText.setText(context.getString(com.weltetia.common.R.string.yangjiao) + product.getPcpPrice());
            pcpPriceText.setVisibility(View.VISIBLE);
            bookNumberText.setText("");
        } else {
            bookNumberText.setText("");
            pcpPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without changes when either argument is null. Otherwise it sets the background, the
     * image URL and one kind of corner label.
     */
    public void bindImage(ProductEntity product, ProductImageView pic) {
        if (product == null || pic == null) {
            return;
        }
        // Only the exact lowercase string "#ffffff" removes the background. Any other value,
        // including "#FFFFFF" or null, gets a plain white background.
        if ("#ffffff".equals(product.p_waresConfigEntity.cardColor)) {
            pic.setBackgroundDrawable(null);
        } else {
            pic.setBackgroundColor(Color.WHITE);
        }

        pic.setImageUrl(product.pictureUrl);

        // The going-start label takes precedence over the product's own subscript label and copy.
        if (product.isPreSaleGoingStart()) {
            pic.setCornerLabelText(context.getString(R.string.babel_product_corner_label_going_start));
        } else {
            pic.setCornerLabel(product.getSubscript(), product.copyWriting, product.copyWritingDown, product.getSubscriptUrl());
        }
    }

    /**
     * normal shows or hides the single price and count line together, while diff controls the
     * stepped panel. update only calls (false, true) or (true, false), so exactly one of the two
     * layouts is visible.
     */
    private void setPriceVisibility(boolean normal, boolean diff) {
        bookPriceText.setVisibility(normal ? View.VISIBLE : View.GONE);
        bookNumberText.setVisibility(normal ? View.VISIBLE : View.GONE);
        differentialPricingView.setVisibility(diff ? View.VISIBLE : View.GONE);
    }

    private void setColors(ProductEntity product) {
        normalItemLayout.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.titleColor, Color.BLACK));
        bookPriceText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.mainPriceColor, -1039089));
        bookNumberText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.peopleNumColor, -6710887));
        bookingPcpPriceText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
        pcpPriceText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
    }

    @Override
    public boolean isSpanDisabled() {
        return true;
    }

    /**
     * Changes the height field of the existing layout params objects in place rather than creating
     * new ones, and skips either view whose params are not yet set.
     */
    private void refreshImageSize() {
        if (lastWidth != DensityUtils.getScreenWidth()) {
            lastWidth = DensityUtils.getScreenWidth();
            productImgWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(25.0F)) / 2;
            if (productImage != null && productImage.getLayoutParams() != null) {
                productImage.getLayoutParams().height = productImgWidth;
            }
            if (normalItemLayout != null && normalItemLayout.getLayoutParams() != null) {
                normalItemLayout.getLayoutParams().height = productImgWidth + DensityUtils.dip2px(116.0F);
            }
        }
    }
}
