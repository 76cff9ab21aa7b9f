/*
 * Binds a ProductEntity into a booking-style product card, extending ProductBaseViewHolder and
 * filling both its inherited views (image, name, slogan, cart button and others) and its own
 * layouts in initView. update ignores anything that is not a ProductEntity, binds the price
 * through the base class and binds the click for every product. Only the "bookingProduct_0"
 * template also gets the booking button, slogan, booking count and price, and the configured
 * colors. The price row uses the priceLayout children, while the two TextView fields hold the same
 * ids and are used only for coloring.
 */
package com.weltetia.common.babel.view.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.channel.view.view.CornerLabel;

public class ProductBookingViewHolder extends ProductBaseViewHolder {

    /**
     * Visibility switches between these rows: bindBookingPrice hides depositLayout and shows
     * priceLayout, the booking template hides differentialLayout, and itemLayout receives the card
     * background color.
     */
    private View depositLayout;
    private View priceLayout;
    private View differentialLayout;
    private View itemLayout;

    /**
     * These resolve the same ids that bindBookingPrice looks up again under priceLayout; here they
     * are only recolored by bindColors.
     */
    private TextView mainPriceText, peopleNumText;

    public ProductBookingViewHolder(BaseActivity context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView(View itemView) {
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_babel_product_normal_img);
        soldOutText = (TextView) itemView.findViewById(R.id.tv_babel_product_normal_canSell);
        name = (TextView) itemView.findViewById(R.id.tv_babel_product_normal_name);
        sloganText = (TextView) itemView.findViewById(R.id.tv_babel_product_normal_slogan);
        jdPriceText = (TextView) itemView.findViewById(R.id.tv_babel_product_normal_pPrice);
        cornerLabel = (CornerLabel) itemView.findViewById(R.id.tv_babel_product_corner_label);
        cartButton = (TextView) itemView.findViewById(R.id.tv_babel_product_normal_cart);
        cartSoldOutText = (TextView) itemView.findViewById(R.id.tv_babel_product_normal_sold_out);

        priceLayout = itemView.findViewById(R.id.layout_babel_product_normal_price);
        depositLayout = itemView.findViewById(R.id.layout_babel_product_normal_deposit);
        differentialLayout = itemView.findViewById(R.id.layout_babel_product_pre_differential_pricing);
        itemLayout = itemView.findViewById(R.id.layout_babel_product_normal_item);

        peopleNumText = (TextView) itemView.findViewById(R.id.price_txt_1);
        mainPriceText = (TextView) itemView.findViewById(R.id.price_txt_2);
    }

    @Override
    protected String getPageTag(String p_templateAndStyleId) {
        // The same page tag is returned whatever template id is passed.
        return "Babel_Booking";
    }

    @Override
    protected String getClickTag(String p_templateAndStyleId) {
        // No click tag is given for any template id.
        return null;
    }

    @Override
    public void update(BabelExtendEntity entity) {
        if (entity == null || !(entity instanceof ProductEntity)) {
            return;
        }

        ProductEntity productEntity = (ProductEntity) entity;

        bindPrice(productEntity);
        // 购物车状态
        if ("bookingProduct_0".equals(productEntity.p_templateAndStyleId)) {
            differentialLayout.setVisibility(View.GONE);
            // The await-booking and go-booking labels are handed to the base bindButton together
            // with bookingStartedStatus and "Y", which decide which label is shown.
            bindButton(productEntity, context.getString(R.string.babel_product_await_book), context.getString(R.string.babel_product_go_book), productEntity.bookingStartedStatus, "Y");
            bindSlogan(productEntity);
            bindBookingPrice(productEntity);
            bindColors(productEntity);
        }

        bindClick(productEntity);
    }

    /**
     * 预约人数和价格显示
     */
    public void bindBookingPrice(ProductEntity entity) {
        // The count label switches at 10. For example, "9" or an unparsable count shows the hot
        // label, while "25" is formatted into the count string. The price is wrapped in its own
        // string resource before styling.
        if (priceLayout != null) {
            depositLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);

            ((TextView) priceLayout.findViewById(R.id.price_txt_1)).setText(parsePeopleNum(entity.bookingPeopleNum) < 10 ? context.getString(R.string.babel_product_book_hot) : context.getString(R.string.babel_product_book_num_s, entity.bookingPeopleNum));
            setStyledPrice((TextView) priceLayout.findViewById(R.id.price_txt_2), context.getString(R.string.babel_product_book_price_s, entity.getpPrice()));
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text. All of
     * those become 0 and land in the under-10 branch.
     */
    private static int parsePeopleNum(String num) {
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 设置背景, 文本颜色
     */
    private void bindColors(ProductEntity productEntity) {
        //背景
        itemLayout.setBackgroundColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.cardColor, Color.WHITE));
        //第一行文本
        name.setTextColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.titleColor, Color.BLACK));
        //左侧价格
        mainPriceText.setTextColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.mainPriceColor, 0XFFF02B2B));
        //预约信息
        peopleNumText.setTextColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.peopleNumColor, 0XFF999999));
        //标签
        sloganText.setTextColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.sloganColor, 0XFFF02B2B));
        //购物车背景
        cartButton.setBackgroundColor(BabelStyle.parseColor(productEntity.p_waresConfigEntity.buttonBackgroundColor, 0XFFF02B2B));
    }

}
