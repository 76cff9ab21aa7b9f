/*
 * Binds a product into a row as wide as the screen, with image, title, price, cart icon, a
 * struck-through comparison price, an operation slogan and up to two promotion tags. The
 * constructor pins the row width and caches each child view, and bind refills them for each
 * product. The comparison price, slogan and tags are only updated when a style is passed. The
 * image, title, price, click, stock state and corner label are handled on every bind.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ProductVolumeSaleHolder extends ProductBaseHolder {

    private SimpleDraweeView img;
    private TextView operateText;
    private TextView title;
    private TextView tagView;
    private TextView tagView2;
    private TextView mobilePrice;
    private TextView jdPrice;
    private LinearLayout container;

    private ImageView cartIcon;
    private TextView soldOut;
    private CornerLabel cornerLabel;


    public ProductVolumeSaleHolder(View itemView) {
        super(itemView);

        // Row width is forced to the screen width; params are created first when the inflated view
        // has none.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = DPIUtil.getWidth();
        itemView.setLayoutParams(layoutParams);
        img = (SimpleDraweeView) itemView.findViewById(R.id.channel_category_volume_img);
        operateText = (TextView) itemView.findViewById(R.id.channel_category_volume_operate_text);
        title = (TextView) itemView.findViewById(R.id.channel_category_volume_title);
        tagView = (TextView) itemView.findViewById(R.id.channel_category_volume_tag);
        tagView2 = (TextView) itemView.findViewById(R.id.channel_category_volume_tag2);
        mobilePrice = (TextView) itemView.findViewById(R.id.channel_category_volume_moblie_price);
        jdPrice = (TextView) itemView.findViewById(R.id.channel_category_volume_jd_price);
        jdPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        container = (LinearLayout) itemView.findViewById(R.id.channel_category_volume_container);
        cartIcon = (ImageView) itemView.findViewById(R.id.product_item_cart);
        soldOut = (TextView) itemView.findViewById(R.id.product_item_soldout);
        cornerLabel = (CornerLabel) itemView.findViewById(R.id.item_corner_label);
    }

    @Override
    public void bind(AggregateProductEntity product, StyleEntity style) {
        // An empty imageurl skips loading, leaving whatever the view already shows.
        if (!TextUtils.isEmpty(product.imageurl)) {
            JDImageUtils.displayImage(product.imageurl, img);
        }
        title.setText(product.getWname());
        setPriceText(mobilePrice, product.getJdPrice(), "\u6682\u65e0\u62a5\u4ef7".equals(product.getJdPrice()));
        setItemClick(container,product);
        // An empty stockState means buyable: the normal cart icon plus setHideOnClick. Any other
        // value switches to the gray icon and restoreView.
        if(TextUtils.isEmpty(product.stockState)){
            cartIcon.setImageResource(R.drawable.btn_cart);
            setHideOnClick(soldOut, cartIcon, product);
        }else{
            cartIcon.setImageResource(R.drawable.btn_cart_gray);
            restoreView(soldOut,cartIcon);
        }
        if (style != null){
            // The comparison price appears only when priceComparison is 1 and isPriceLower holds
            // for getJdPrice against getPprice; its text comes from getPprice.
            if (style.priceComparison == 1 && isPriceLower(product.getJdPrice(), product.getPprice())){
                jdPrice.setVisibility(View.VISIBLE);
                setPriceOrDefault(jdPrice, product.getPprice());
            } else {
                jdPrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(product.slogan)){
                operateText.setVisibility(View.VISIBLE);
                operateText.setText(product.slogan);
            } else {
                operateText.setVisibility(View.GONE);
            }
            // Tags need promotionTag at 1 and a non-null list, and the list size then decides how
            // many tag views show. For example, three texts show only the first two, and a single
            // text hides tagView2.
            if (style.promotionTag == 1 && product.promotionTexts != null){
                List<String> promotionTextList = product.promotionTexts;
                int size = promotionTextList.size();
                if (size == 0){
                    tagView.setVisibility(View.GONE);
                    tagView2.setVisibility(View.GONE);
                } else if  (size == 1){
                    tagView.setVisibility(View.VISIBLE);
                    tagView2.setVisibility(View.GONE);
                    tagView.setText(promotionTextList.get(0));
                } else if (size >= 2){
                    tagView.setVisibility(View.VISIBLE);
                    tagView2.setVisibility(View.VISIBLE);
                    tagView.setText(promotionTextList.get(0));
                    tagView2.setText(promotionTextList.get(1));
                }
            } else {
                tagView.setVisibility(View.GONE);
                tagView2.setVisibility(View.GONE);
            }
        }
        cornerLabel.setLabel(product.cornerType, product.cornerText);
    }
}
