/*
 * Binds a presale or booking product into a horizontal row card. bindProduct returns early for a
 * null product, posts an exposure event, and then sets the image background, picture, name and
 * corner label. "preSaleProduct_1" gets a PresalePriceUtils price, the struck-price logic and a
 * button driven by presaleStatus and realStock, colored by bindNormalColors. "bookingProduct_1"
 * gets a plain price, a people count and a button driven by bookingStatus, colored by
 * bindBookingColors. setItemClick then attaches a click listener whose tracking page id depends on
 * the template. All views are looked up once in the constructor.
 */
package com.weltetia.common.babel.view.viewholder.presale;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;
import com.weltetia.common.utils.LangUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

/**
 * Extends the plain RecyclerView.ViewHolder, so it keeps its own context and view fields and
 * defines its own click binding.
 */
public class HorizontalViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View normalItemLayout;

    private ProductImageView productImage;

    private TextView name;
    private TextView actionButton;
    private TextView price;
    private TextView bookedNumberText;
    private TextView peopleNumberText;
    private TextView bookingPcpPriceText;
    private TextView pcpPriceText;

    public HorizontalViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        normalItemLayout = itemView.findViewById(R.id.layout_babel_product_normal_item);

        productImage = (ProductImageView) itemView.findViewById(R.id.babel_product_presale_img);

        name = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_name);
        price = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_price);
        if (price != null) {
            FontsUtil.changeTextFont(price);
        }
        peopleNumberText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_people_number);
        FontsUtil.changeTextFont(peopleNumberText);
        bookedNumberText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booked_goods_number);
        actionButton = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_button);
        FontsUtil.changeTextFont(actionButton);

        bookingPcpPriceText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_pcpPrice);
        FontsUtil.changeTextFont(bookingPcpPriceText, 4098);
        bookingPcpPriceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        pcpPriceText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_pcpPrice);
        FontsUtil.changeTextFont(pcpPriceText, 4098);
        pcpPriceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    public void bindProduct(ProductEntity product) {
        if (product == null) {
            return;
        }

        // 发送曝光上报事件
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", product.p_babelId, product.expoSrv));

        // Only the exact lowercase "#ffffff" clears the image background; any other cardColor
        // value, including null, gets white.
        if ("#ffffff".equals(product.p_waresConfigEntity.cardColor)) {
            productImage.setBackgroundDrawable(null);
        } else {
            productImage.setBackgroundColor(Color.WHITE);
        }

        productImage.setImageUrl(product.pictureUrl);
        name.setText(product.getName());

        // The going-start label takes precedence over the product's subscript label and copy.
        if (product.isPreSaleGoingStart()) {
            productImage.setCornerLabelText(context.getString(R.string.babel_product_corner_label_going_start));
        } else {
            productImage.setCornerLabel(product.getSubscript(), product.copyWriting, product.copyWritingDown, product.getSubscriptUrl());
        }
        // Reset the sold-out overlay; only a presale realStock other than "Y" turns it back on.
        productImage.setSoldOutState(false, false, false);

        // A template id matching neither branch sets only the image, name, label and click.
        // Button, price and colors keep what an earlier bind left.
        if ("preSaleProduct_1".equals(product.p_templateAndStyleId)) {

            // This branch never writes peopleNumberText, so that view keeps its last text.
            PresalePriceUtils.setPrice(price, product, 0.625f);
            bindPcpPrice(product);

            // presaleStatus "0" takes precedence over stock. Any realStock other than "Y" shows
            // the sold-out state.
            if ("0".equals(product.presaleStatus)) {
                actionButton.setBackgroundResource(R.drawable.babel_bg_ffffff_stroke_cccccc);
                actionButton.setTextColor(-10066330);
                actionButton.setText(context.getString(R.string.babel_product_await_order));
            } else if ("Y".equals(product.realStock)) {
                actionButton.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonBackgroundColor, -1037525));
                actionButton.setTextColor(Color.WHITE);

                // A presaleStatus other than "1" or "2" keeps the active colors but leaves the
                // previous button text in place.
                if ("1".equals(product.presaleStatus)) {
                    if (product.p_waresConfigEntity.advanceDeposit == 1 && !TextUtils.isEmpty(product.bookingPriceInfo)) {
                        actionButton.setText(product.bookingPriceInfo);
                    } else {
                        // Used when advanceDeposit is not 1 or bookingPriceInfo is empty; psDps is
                        // formatted into the min-price string.
                        actionButton.setText(context.getString(R.string.babel_product_min_price_to_book, product.psDps));
                    }
                } else if ("2".equals(product.presaleStatus)) {
                    actionButton.setText(context.getString(R.string.babel_product_on_sale));
                }
            } else {
                productImage.setSoldOutState(false, false, true);
                actionButton.setBackgroundColor(context.getResources().getColor(com.weltetia.common.R.color.c_D7D7D7));
                actionButton.setTextColor(Color.WHITE);
                actionButton.setText(context.getString(R.string.babel_product_sold_out));
            }
            // Here the people count, booked text and struck-through prices all take
            // assistPriceColor.
            bindNormalColors(product);
        } else if ("bookingProduct_1".equals(product.p_templateAndStyleId)) {

            // This branch does not touch bookedNumberText or either struck-through price, so their
            // text and visibility stay as an earlier bind left them.
            PriceTextUtil.setPriceText(price, product.getpPrice(), 0.625f);

            // A count below 10 shows the "hot" string. For example, "7" or the unparseable "abc"
            // (read as 0) shows hot, while "25" shows the count string with "25".
            peopleNumberText.setText(LangUtils.tryParseInteger(product.bookingPeopleNum, 0) < 10
                    ? context.getString(R.string.babel_product_book_hot) : context.getString(R.string.babel_product_book_num_s, product.bookingPeopleNum));
            // The font is applied again after the text is set.
            FontsUtil.changeTextFont(peopleNumberText);

            // Status "1" uses the same await-order string as presaleStatus "0", and the people
            // count set above stays visible.
            if ("1".equals(product.bookingStatus)) {

                actionButton.setBackgroundResource(R.drawable.babel_bg_ffffff_stroke_cccccc);
                actionButton.setTextColor(-10066330);
                actionButton.setText(context.getString(R.string.babel_product_await_order));
            } else {
                actionButton.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonBackgroundColor, -1037525));
                actionButton.setTextColor(Color.WHITE);

                // Starts empty, so a bookingStatus outside "1" to "4" leaves a blank button that
                // still takes the configured colors.
                String text = "";
                if ("2".equals(product.bookingStatus)) {
                    text = context.getString(R.string.babel_product_go_book);
                } else if ("3".equals(product.bookingStatus)) {
                    text = context.getString(R.string.babel_product_await_panic_buying);
                } else if ("4".equals(product.bookingStatus)) {
                    text = context.getString(R.string.babel_product_on_sale);
                    // "On sale" clears the people count that was filled above.
                    peopleNumberText.setText("");
                }
                actionButton.setText(text);
            }
            bindBookingColors(product);
        }

        setItemClick(product);
    }

    /**
     * Hides the booking struck-through price first, because only the booked-text branch may show
     * it again. A pPrice or pcpPrice that does not parse as a float hides the struck price. The
     * struck price shows only when pPrice <= pcpPrice: 99 against 129 shows the yangjiao string
     * followed by "129", while 99 against 89 hides it.
     */
    private void bindPcpPrice(@NonNull final ProductEntity product) {
        bookingPcpPriceText.setVisibility(View.GONE);
        String bookedText = PresalePriceUtils.getBookedText(context, product);
        if (!TextUtils.isEmpty(bookedText)) {
            bookedNumberText.setText(bookedText);
            pcpPriceText.setVisibility(View.GONE);
            if (bookingPcpPriceText != null && !TextUtils.isEmpty(product.getPcpPrice()) && PresalePriceUtils.isPriceNotAbove(product.getpPrice(), product.getPcpPrice())) {
                bookingPcpPriceText.setText(context.getString(com.weltetia.common.R.string.yangjiao) + product.getPcpPrice());
                bookingPcpPriceText.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(product.getPcpPrice()) && PresalePriceUtils.isPriceNotAbove(product.getpPrice(), product.getPcpPrice())) {
            pcpPriceText.setText(context.getString(com.weltetia.common.R.string.yangjiao) + product.getPcpPrice());
            pcpPriceText.setVisibility(View.VISIBLE);
            bookedNumberText.setText("");
        } else {
            bookedNumberText.setText("");
            pcpPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Only "bookingProduct_1" tracks under "Babel_Booking"; every other id, including
     * "preSaleProduct_1", uses "Babel_PreSale". p_templateAndStyleId must be non-null, since
     * equals is called on it. The listener carries the sku, picture, name, click URL and tracking
     * params built from the page id, srv, activity id and page id.
     */
    public void setItemClick(ProductEntity product) {
        String pageId = product.p_templateAndStyleId.equals("bookingProduct_1") ? "Babel_Booking" : "Babel_PreSale";
        itemView.setOnClickListener(new ClickListenerFactory.ProductClickBuilder(context, product.skuId)
                .setProductInfo(product.pictureUrl, product.name, "")
                .setClickUrl(product.clickUrl)
                .setTrackParams(BabelServiceRequest.TrackParamsBuilder
                        .create(pageId, product.srv)
                        .setActivityAndPage(product.p_activityId, product.p_pageId)
                        .build())
                .build());
    }

    /**
     * Gives the people count, booked text and both struck-through prices the assist price color.
     */
    private void bindNormalColors(ProductEntity product) {
        normalItemLayout.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.titleColor, Color.BLACK));
        price.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.mainPriceColor, -1039089));
        peopleNumberText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
        bookedNumberText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
        bookingPcpPriceText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
        pcpPriceText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
    }

    /**
     * Colors the people count with peopleNumColor and leaves the booked text and struck-through
     * prices untouched.
     */
    private void bindBookingColors(ProductEntity product) {
        normalItemLayout.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.titleColor, Color.BLACK));
        price.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.mainPriceColor, -1039089));
        peopleNumberText.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.peopleNumColor, -6710887));
    }

}
