/*
 * Binds one penny-buy product tile: prices, an optional brand title, the image and a status badge
 * chosen from the entity's miaosha flag and start countdown. It then installs a click listener
 * that opens the product page. Each branch sets every visible state because RecyclerView reuses
 * the holder for other rows.
 */
package com.weltetia.app.mall.miaosha.model.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.common.utils.JDImageUtils;

public class LiangfanPennyBuyViewHolder extends LiangfanAbstractViewHolder {

    private View miaoshaPriceContainer;
    private SimpleDraweeView productImage;
    private TextView jdPriceTv;
    private TextView miaoshaPriceTv;
    private TextView titleTextView;
    private ImageView soldOutImage;
    /**
     * Package-private so PennyBuyClickListener can use it for navigation and tracking; it is
     * assigned only after initViews has already run.
     */
    Context mContext;

    public LiangfanPennyBuyViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void initViews() {
        miaoshaPriceContainer = itemView.findViewById(R.id.id_liangfan_penny_buy_product_miaosha_price_container);
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.id_liangfan_penny_buy_product_img);
        jdPriceTv = (TextView) itemView.findViewById(R.id.id_liangfan_penny_buy_product_jd_price_tv);
        miaoshaPriceTv = (TextView) itemView.findViewById(R.id.id_liangfan_penny_buy_product_miaosha_price_tv);
        titleTextView = (TextView) itemView.findViewById(R.id.id_liangfan_penny_buy_product_title_tv);

        soldOutImage = (ImageView) itemView.findViewById(R.id.id_liangfan_penny_buy_product_sold_out_img);
    }

    public void bind(final LiangfanProductEntity entity){
        jdPriceTv.setText(entity.getJdPrice(false));
        if(TextUtils.isEmpty(entity.getMiaoShaPrice())){
            // INVISIBLE rather than GONE keeps the price slot's space, so the layout doesn't shift
            // between rows with and without a miaosha price.
            miaoshaPriceContainer.setVisibility(View.INVISIBLE);
        }else{
            miaoshaPriceContainer.setVisibility(View.VISIBLE);
            miaoshaPriceTv.setText(entity.getMiaoShaPrice(false));
        }
        // Set on every bind; setFlags replaces all paint flags with strike-through plus
        // anti-aliasing.
        jdPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        if(!TextUtils.isEmpty(entity.brandName)){
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(entity.brandName);
        }else{
            titleTextView.setVisibility(View.GONE);
        }
        JDImageUtils.displayImage(entity.imageurl,productImage);
        // Only the exact string "true" counts. A miaosha item with startRemainTime above zero gets
        // the will-start badge, and any other value of miaoSha gets the sold-out badge.
        if("true".equals(entity.miaoSha)){
            if(entity.startRemainTime>0){
                soldOutImage.setImageResource(R.drawable.miaosha_liangfan_will_start);
                soldOutImage.setVisibility(View.VISIBLE);
            }else{
                soldOutImage.setVisibility(View.GONE);
            }
        }else{
            soldOutImage.setImageResource(R.drawable.miaosha_liangfan_brandday_soldout);
            soldOutImage.setVisibility(View.VISIBLE);
        }

        // A new listener is created on each bind and captures this row's entity, replacing the one
        // left from the holder's previous row.
        itemView.setOnClickListener(new PennyBuyClickListener(this,entity));

    }

}
