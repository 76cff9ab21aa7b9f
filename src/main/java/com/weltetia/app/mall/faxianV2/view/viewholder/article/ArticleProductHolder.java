/*
 * Binds one product row of an article: price, title, image and divider, with taps going to a
 * listener shared by every row. Rows without a sku id, and data of any other type, hide the
 * content container instead of the item view. Clicks are enabled only when the entity has a jump
 * value; the sku id and a fixed label are then stored as view tags.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * 商品
 */
public class ArticleProductHolder extends ArticleBaseHolder {

    /**
     * Supplied by the caller and shared across rows. It receives the tapped view, whose tags carry
     * that row's sku id.
     */
    private final View.OnClickListener clickListener;
    private SimpleDraweeView img;

    private TextView title;
    private TextView price;
    private TextView btn;
    private LinearLayout container;
    private View divider;

    public ArticleProductHolder(View itemView, String page_param, View.OnClickListener clickListener) {
        super(itemView,page_param);
        img = (SimpleDraweeView) itemView.findViewById(R.id.img_discover_product_card);
        title = (TextView) itemView.findViewById(R.id.title_discover_product_card);
        price = (TextView) itemView.findViewById(R.id.price_discover_product_card);
        btn = (TextView)itemView.findViewById(R.id.btn);
        container = (LinearLayout)itemView.findViewById(R.id.discover_article_product_container);
        divider = itemView.findViewById(R.id.view_divider);
        this.clickListener = clickListener;
    }

    @Override
    public void bindData(IFloorEntity data) {
        if(data instanceof ArticleProductEntity) {
            ArticleProductEntity entity = (ArticleProductEntity) data;

            String resUrl = entity.img;
            String originPrice = entity.price;
            String titleStr = entity.title;
            String skuId = entity.skuId;

            // An empty or null sku id hides only the container. The item view's tags and click
            // state are left as an earlier bind set them.
            if(TextUtils.isEmpty(entity.skuId)) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                //填充商品价格
                price.setText(ArticleImageUtil.getPrice(originPrice));
                FontsUtil.changeTextFont(price,4099);

                //填充商品标题
                title.setText( titleStr);

                //填充商品图片
                if(TextUtils.isEmpty(resUrl)){
                    // With no image URL, a placeholder drawable built from a fixed text is shown
                    // instead of loading an image.
                    ExceptionDrawable drawable = new ExceptionDrawable("示例商城");
                    img.setImageDrawable(drawable);
                }else{
                    JDImageUtils.displayImage(resUrl,img);
                }

                //设置横线是否显示
                if(entity.isLastItem) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                if (entity.jump != null) {
                    itemView.setTag(R.id.article_tag_1,skuId);
                    itemView.setTag(R.id.article_tag_2,"Discover_ContentAPListProduct");
                    itemView.setOnClickListener(clickListener);
                } else {
                    // Both tags are cleared so a reused view does not carry the previous product's
                    // sku id.
                    itemView.setTag(R.id.article_tag_1,null);
                    itemView.setTag(R.id.article_tag_2,null);
                    itemView.setOnClickListener(null);
                    // This is needed after removing the listener, because Android's
                    // setOnClickListener marks the view clickable even when given null.
                    itemView.setClickable(false);
                }
            }
        }else{
            container.setVisibility(View.GONE);
        }
    }
}
