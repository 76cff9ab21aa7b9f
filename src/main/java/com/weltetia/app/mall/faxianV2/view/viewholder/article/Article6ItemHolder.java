/*
 * Lays out three product tiles: one large square two thirds of the screen wide and two smaller
 * squares that fill the rest, each with an image and a price trimmed to fit its tile. The sizes
 * are fixed once in the constructor. bindData loads the images, fits the prices and tags each tile
 * with its own SKU, so that one shared click listener can tell the tiles apart. Items of another
 * type hide the whole view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章ItemHolder
 *
 */

public class Article6ItemHolder extends ArticleBaseHolder {
    
    private final TextView price0;
    private final TextView price1;
    private final TextView price2;
    private final SimpleDraweeView img0;
    private final SimpleDraweeView img1;
    private final SimpleDraweeView img2;

    private final RelativeLayout layout0;
    private final RelativeLayout layout1;
    private final RelativeLayout layout2;
    private final OnClickListener clickListener;

    
    public Article6ItemHolder(View itemView, String pageId, OnClickListener listener) {
        super(itemView, pageId);
        layout0 = itemView.findViewById(R.id.discover_article6_layout0);
        clickListener = listener;
        ViewGroup.LayoutParams layoutParams = layout0.getLayoutParams();
        // Integer math multiplies before dividing, so a 1080 px screen gives 720.
        layoutParams.width = DPIUtil.getWidth() * 2 / 3;
        layoutParams.height = layoutParams.width;
        layout0.setLayoutParams(layoutParams);

        layout1 = itemView.findViewById(R.id.discover_article6_layout1);
        ViewGroup.LayoutParams layoutParams1 = layout1.getLayoutParams();
        // The smaller tiles take the remaining width, 1080 - 720 = 360 in that example, and are
        // square too.
        layoutParams1.width = DPIUtil.getWidth() - layoutParams.width;
        layoutParams1.height = layoutParams1.width;
        layout1.setLayoutParams(layoutParams1);
        
        layout2 = itemView.findViewById(R.id.discover_article6_layout2);
        // layout2 gets the same LayoutParams object as layout1, so the two share one size, and a
        // later change to one changes both.
        layout2.setLayoutParams(layoutParams1);
        
        img0 = itemView.findViewById(R.id.discover_article6_img0);
        img1 = itemView.findViewById(R.id.discover_article6_img1);
        img2 = itemView.findViewById(R.id.discover_article6_img2);
        price0 = itemView.findViewById(R.id.discover_article6_price0);
        price1 = itemView.findViewById(R.id.discover_article6_price1);
        price2 = itemView.findViewById(R.id.discover_article6_price2);

    }
    
    @Override
    public void bindData(IFloorEntity article) {
        
        if(article instanceof Article6Entity) {
            Article6Entity data = (Article6Entity)article;

            JDImageUtils.displayImage(data.img0, img0);
            JDImageUtils.displayImage(data.img1, img1);
            JDImageUtils.displayImage(data.img2, img2);
        //计算显示长度
            String price00 = ArticleImageUtil.getPrice(data.price0);
            // The large tile's price is trimmed to the tile width less 20dp, for example 720 - 60
            // = 660 px at a density of 3.
            String price01 = ArticleImageUtil.fitToWidth(price00, price0.getPaint(), DPIUtil.getWidth() * 2 / 3 - DPIUtil.dip2px(20));
            price0.setText(price01);

            String price10 = ArticleImageUtil.getPrice(data.price1);
            // This width is written from the screen width so that it matches layout1's width less
            // 20dp: 1080 - 720 - 60 = 300 px in the example.
            String price11 = ArticleImageUtil.fitToWidth(price10, price1.getPaint(), DPIUtil.getWidth() -  DPIUtil.getWidth() * 2 / 3 - DPIUtil.dip2px(20));
            price1.setText(price11);

            String price20 = ArticleImageUtil.getPrice(data.price2);
            String price21 = ArticleImageUtil.fitToWidth(price20, price2.getPaint(), DPIUtil.getWidth() -  DPIUtil.getWidth() * 2 / 3 - DPIUtil.dip2px(20));
            price2.setText(price21);



            // Each tile carries its own SKU and the label "Discover_ContentMultiPic". The shared
            // listener reads both from whichever tile was clicked.
            layout0.setTag(R.id.article_tag_1, data.skuId0);
            layout0.setTag(R.id.article_tag_2, "Discover_ContentMultiPic");
            layout0.setOnClickListener(clickListener);

            layout1.setTag(R.id.article_tag_1, data.skuId1);
            layout1.setTag(R.id.article_tag_2, "Discover_ContentMultiPic");
            layout1.setOnClickListener(clickListener);
            
            layout2.setTag(R.id.article_tag_1, data.skuId2);
            layout2.setTag(R.id.article_tag_2, "Discover_ContentMultiPic");
            layout2.setOnClickListener(clickListener);
            
        } else {
            itemView.setVisibility(View.GONE);
        }
        
    }
}
