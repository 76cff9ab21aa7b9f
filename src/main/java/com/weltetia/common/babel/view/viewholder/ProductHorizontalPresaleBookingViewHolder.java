/*
 * Fills one horizontal product card in a RecyclerView, in one of two layouts picked by a bind-type
 * string: presale ("preSaleProduct_1") or booking ("bookingProduct_1"). The constructor finds
 * every child view once and gives the market price a strikethrough. bindProduct then sets the
 * image, title and corner label, then the price lines, the sold-out overlay and a button whose
 * background, text color and label follow the product's start-status and stock flags. Clicks are
 * wired only by bindItemClick, so callers must call both methods; with any other bind type, the
 * price, overlay and button views keep what an earlier bind set.
 */
package com.weltetia.common.babel.view.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.channel.view.view.CornerLabel;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ParseUtils;

public class ProductHorizontalPresaleBookingViewHolder extends RecyclerView.ViewHolder {
    private SimpleDraweeView productImage;
    private CornerLabel cornerLabel;
    private TextView name;
    private TextView priceDescText;
    private TextView priceText;
    private TextView marketPriceDescText;
    private TextView marketPriceText;
    private TextView soldOutText;
    private TextView button;
    /**
     * The activity is used to resolve string and color resources and is passed on to the click
     * listener.
     */
    private BaseActivity context;

    public ProductHorizontalPresaleBookingViewHolder(BaseActivity baseActivity, View itemView) {
        super(itemView);

        this.context = baseActivity;
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.babel_horizontal_presale_booking_img);
        cornerLabel = (CornerLabel) itemView.findViewById(R.id.babel_horizontal_presale_booking_corner_label);
        name = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_name);
        priceDescText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_price_desc);
        priceText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_price);
        marketPriceDescText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_market_price_desc_booking_number);
        marketPriceText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_market_price);
        // setFlags replaces the whole flag set, so anti-aliasing is added alongside the
        // strikethrough to keep the crossed-out market price smooth.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        soldOutText = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_sold_out);
        button = (TextView) itemView.findViewById(R.id.babel_horizontal_presale_booking_button);
    }

    //绑定商品
    public final void bindProduct(ProductEntity productEntity, String bindType) {

        // A null entity returns before any view is touched, so the row keeps whatever a previous
        // bind showed.
        if (productEntity == null) return;

        //商品图片
        JDImageUtils.displayImage(productEntity.pictureUrl, productImage);
        //商品标题
        name.setText(productEntity.getName());
        //角标
        cornerLabel.setLabel(productEntity.getSubscript(), productEntity.copyWriting, productEntity.copyWritingDown);
        //商品价格
        if ("preSaleProduct_1".equals(bindType)){
            //预售商品
            priceDescText.setText("预售价：");
            // The price label string is joined to the raw price text as is; no number formatting
            // happens here.
            priceText.setText(this.context.getString(com.weltetia.app.mall.R.string.product_jd_price_label) + productEntity.getpPrice());

            // The list price appears only when present and different from the presale price. For
            // example, presale "99" with list "129" shows both lines, while "99" with "99" clears
            // the second line.
            if (!TextUtils.isEmpty(productEntity.getPcpPrice()) && !TextUtils.equals(productEntity.getpPrice(), productEntity.getPcpPrice())) {
                marketPriceDescText.setText("上市价：");
                marketPriceText.setText(this.context.getString(R.string.product_jd_price_label) + productEntity.getPcpPrice());
            } else {
                // Cleared explicitly because a recycled holder may still hold text from an earlier
                // product.
                marketPriceDescText.setText("");
                marketPriceText.setText("");
            }

            // Only the exact value "N" means not started; null or any other value falls into the
            // started branch.
            if ("N".equals(productEntity.presaleStartedStatus)) {
                //预售尚未开始
                //售罄蒙层不显示
                soldOutText.setVisibility(View.GONE);
                //按钮
                button.setBackgroundResource(R.drawable.babel_bg_ffffff_stroke_cccccc);
                button.setTextColor(Color.parseColor("#666666"));
                button.setText(this.context.getString(R.string.babel_product_going_start));

            }else{
                //预售已经开始

                if ("Y".equals(productEntity.realStock)){
                    //有库存
                    //售罄蒙层不显示
                    soldOutText.setVisibility(View.GONE);

                    //按钮
                    button.setBackgroundColor(this.context.getResources().getColor(com.weltetia.common.R.color.c_F02B2B));
                    button.setTextColor(Color.parseColor("#ffffff"));

                    // waresConfigEntity must be non-null here. The deposit text replaces the order
                    // label only when advanceDeposit is 1 and bookingPriceInfo is non-empty.
                    if (productEntity.waresConfigEntity.advanceDeposit == 1 && !TextUtils.isEmpty(productEntity.bookingPriceInfo)){
                        button.setText(productEntity.bookingPriceInfo);
                    }else{
                        button.setText(this.context.getString(R.string.babel_product_go_order));
                    }
                }else{
                    //无库存
                    //售罄蒙层
                    soldOutText.setVisibility(View.VISIBLE);

                    //按钮
                    button.setBackgroundColor(this.context.getResources().getColor(com.weltetia.common.R.color.c_D7D7D7));
                    button.setTextColor(Color.parseColor("#ffffff"));
                    button.setText(this.context.getString(R.string.babel_product_sold_out));
                }

            }

        }else if ("bookingProduct_1".equals(bindType)){
            //预约商品
            priceDescText.setText("预约价：");
            priceText.setText(this.context.getString(com.weltetia.app.mall.R.string.product_jd_price_label) + productEntity.getpPrice());

            //预约人数
            marketPriceDescText.setText(ParseUtils.parseInt(productEntity.bookingPeopleNum, 0) < 10 ? this.context.getString(R.string.babel_product_book_hot) : this.context.getString(R.string.babel_product_book_num_s, productEntity.bookingPeopleNum));
            // The market price line is unused in booking mode and is blanked.
            marketPriceText.setText("");
            //售罄蒙层不显示
            soldOutText.setVisibility(View.GONE);

            // As in presale mode, only "N" means not started; anything else shows the active
            // booking button.
            if ("N".equals(productEntity.bookingStartedStatus)) {
                //预约尚未开始
                //按钮
                button.setBackgroundResource(R.drawable.babel_bg_ffffff_stroke_cccccc);
                button.setTextColor(Color.parseColor("#666666"));
                button.setText(this.context.getString(R.string.babel_product_going_start));

            }else{
                //预约已经开始
                //按钮
                button.setBackgroundColor(this.context.getResources().getColor(com.weltetia.common.R.color.c_F02B2B));
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setText(this.context.getString(R.string.babel_product_go_book));
            }
        }

    }

    //绑定item点击事件
    public final void bindItemClick(ProductEntity productEntity, String bindType) {
        // Each call installs a new listener that replaces the old one, so a recycled row opens the
        // product it currently shows.
        itemView.setOnClickListener(new ProductClickListener(this.context,productEntity,bindType));
    }
}
