/*
 * Binds one frequently bought product row: image, name, price, a stock-dependent cart button, up
 * to two promotion tags, a slogan line, an optional look-similar button and a corner label. The
 * constructor fixes the row width to the screen width and looks up each child view once, and bind
 * then fills them for every entity the RecyclerView hands over. Because holders are reused, the
 * stock, tag and look-similar branches each set both the shown and the hidden state. The views
 * gated on styleEntity keep their previous state when styleEntity is null.
 */
package com.weltetia.common.channel.view.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 经常购买的商品在商品列表中的ViewHolder
 */
public class ProductFrequentBuyHolder extends ProductBaseHolder {

    private SimpleDraweeView img;
    private TextView title;
    private TextView priceView;

    private LinearLayout container;

    private ImageView cartView;
    private TextView soldOutView;

    private TextView purchaseTimesView;
    private TextView lessPriceView;
    BaseActivity activity;

    private TextView tagView;
    private TextView tag2View;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    private TextView similarView;//看相似

    private LinearLayout lessContainer;//便宜容器
    private CornerLabel cornerLabelView;

    public ProductFrequentBuyHolder(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
        // Without existing params, a MATCH_PARENT pair is created; its width is then replaced by
        // the screen width, so only the height stays MATCH_PARENT.
        if (itemParams == null) {
            itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        itemParams.width = DPIUtil.getWidth();
        itemView.setLayoutParams(itemParams);
        this.img = (SimpleDraweeView) itemView.findViewById(R.id.channel_category_volume_img);
        this.title = (TextView) itemView.findViewById(R.id.channel_category_volume_title);
        this.priceView = (TextView) itemView.findViewById(R.id.channel_category_volume_moblie_price);

        this.container = (LinearLayout) itemView.findViewById(R.id.channel_category_volume_container);

        this.cartView = (ImageView) itemView.findViewById(R.id.product_item_cart);
        this.soldOutView = (TextView) itemView.findViewById(R.id.product_item_soldout);

        this.purchaseTimesView = (TextView) itemView.findViewById(R.id.purchase_times);

        this.lessPriceView = (TextView) itemView.findViewById(R.id.channel_category_frequent_less_price);

        this.tagView = (TextView) itemView.findViewById(R.id.channel_category_volume_tag);
        this.tag2View = (TextView) itemView.findViewById(R.id.channel_category_volume_tag2);
        this.similarView = (TextView) itemView.findViewById(R.id.channel_category_frequent_look_similar);

        this.lessContainer = (LinearLayout) itemView.findViewById(R.id.channel_category_frequent_less_container);

        this.cornerLabelView = (CornerLabel) itemView.findViewById(R.id.item_corner_label);

    }

    @Override
    public void bind(final AggregateProductEntity entity, StyleEntity styleEntity) {

        // entity must not be null. The image is requested only for a non-empty URL.
        if (!TextUtils.isEmpty(entity.imageurl)) {
            JDImageUtils.displayImage(entity.imageurl, img);
        }
        title.setText(entity.getWname());
        // The 暂无报价 placeholder is passed with isDefault true, so it is shown as is instead of
        // being formatted as a price.
        setPriceText(priceView, entity.getJdPrice(), "暂无报价".equals(entity.getJdPrice()));

        setItemClick(container, entity);

        // An empty stockState counts as in stock: normal cart icon, sold-out label hidden, and a
        // cart click that adds to the cart. Any other value shows the gray icon, shows the
        // sold-out label again and removes the cart click.
        if (TextUtils.isEmpty(entity.stockState)) {
            //有货
            cartView.setImageResource(R.drawable.btn_cart);
            setHideOnClick(soldOutView, cartView, entity);

        } else {
            //暂无货
            cartView.setImageResource(R.drawable.btn_cart_gray);
            restoreView(soldOutView, cartView);
        }
        // 隐藏便宜容器
        lessContainer.setVisibility(View.GONE);


        if (styleEntity != null) {


            // Example: with three promotion texts only the first two are shown, with one text the
            // second tag is hidden, and a null or empty list hides both.
            if (null != entity.promotionTexts) {
                List<String> promotionTexts = entity.promotionTexts;
                if (promotionTexts.size() == 0) {
                    tagView.setVisibility(View.GONE);
                    tag2View.setVisibility(View.GONE);
                } else if (promotionTexts.size() == 1) {
                    tagView.setVisibility(View.VISIBLE);
                    tag2View.setVisibility(View.GONE);
                    tagView.setText(promotionTexts.get(0));
                } else if (promotionTexts.size() >= 2) {
                    tagView.setVisibility(View.VISIBLE);
                    tag2View.setVisibility(View.VISIBLE);
                    tagView.setText(promotionTexts.get(0));
                    tag2View.setText(promotionTexts.get(1));
                }
            } else {
                //没有值，隐藏标签
                tagView.setVisibility(View.GONE);
                tag2View.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.slogan)) {
                purchaseTimesView.setVisibility(View.VISIBLE);
                purchaseTimesView.setText(entity.slogan);
            } else {

                //没有标语时显示空文本
                purchaseTimesView.setVisibility(View.VISIBLE);
                purchaseTimesView.setText("");
            }

            //lookSimilar为1时显示看相似
            if (styleEntity.lookSimilar == 1) {
                similarView.setVisibility(View.VISIBLE);
                similarView.setOnClickListener(new SimilarProductClickListener(this, entity));

            } else {
                // Any lookSimilar value other than 1 hides the button.
                similarView.setVisibility(View.GONE);
            }
        }


        // The corner label is set on every bind, outside the styleEntity check.
        cornerLabelView.setLabel(entity.cornerType, entity.cornerText);
    }

}
