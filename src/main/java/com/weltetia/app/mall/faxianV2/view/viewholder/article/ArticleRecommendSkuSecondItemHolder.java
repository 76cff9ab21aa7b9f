/*
 * Builds a row of up to three recommended products for ArticleRecommendSkuSecondEntity data, with
 * no heading. Each bind clears the row and adds one third-width cell per sku for lists of at most
 * three. It surrounds the second cell with 4 dp spacers and passes every shown sku id to
 * MtaManager under ArticleFragmentExpo. Cells share the caller's click listener.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleRecommendSkuSecondEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;

/**
 * 商品
 */
public class ArticleRecommendSkuSecondItemHolder extends ArticleBaseHolder {

    private final LinearLayout skuRow;
    private final int width;
    private final View.OnClickListener clickListener;

    public ArticleRecommendSkuSecondItemHolder(View itemView, String page_param, View.OnClickListener clickListener) {
        super(itemView,page_param);
        this.clickListener = clickListener;
        // Computed once per holder. With a 1080-pixel screen, where 30 dp and 4 dp equal 90 and 12
        // pixels, each column is 326 pixels wide.
        width = (DPIUtil.getWidth() - DPIUtil.dip2px(itemView.getContext(), 30) - DPIUtil.dip2px(itemView.getContext(), 4)) / 3;//三列等分宽度

        skuRow = (LinearLayout) itemView.findViewById(R.id.ll_skus_row);
    }

    @Override
    public void bindData(IFloorEntity data) {
        if(data instanceof ArticleRecommendSkuSecondEntity) {
            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
            ArticleRecommendSkuSecondEntity entity = (ArticleRecommendSkuSecondEntity)data;
            // Existing cells are removed before rebuilding, because the holder is recycled across
            // positions.
            skuRow.removeAllViews();
            // Four or more skus leave the row empty and send no exposure ids.
            if(entity.skus.size() < 4) {
                for(int i = 0; i < entity.skus.size(); i++) {
                    addSkuView(layoutInflater, i, entity.skus, skuRow);
                }
                // Exposure ids are added only after all cells are built, one per sku in list
                // order.
                for(int i = 0; i < entity.skus.size(); i++) {
                    MtaManager.getInstance().add("ArticleFragmentExpo",entity.skus.get(i).skuId);
                }
            }
        }else{
            itemView.setVisibility(View.GONE);
        }
    }

    private void addSkuView(final LayoutInflater layoutInflater, int index, final ArrayList<Article5Entity> skus, final LinearLayout container) {
        // No parent is given to inflate, so the cell's layout parameters are set by hand: column
        // width, with height wrapped to content.
        View view = layoutInflater.inflate(R.layout.layout_article_sku, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(layoutParams);

        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.discover_article_img);

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(width, width);
        image.setLayoutParams(imgParams);

        JDImageUtils.displayImage(skus.get(index).img,image);

        TextView titleText = (TextView) view.findViewById(R.id.discover_article_title);
        titleText.setText(skus.get(index).desc);

        TextView priceText = (TextView) view.findViewById(R.id.discover_article_price);

        // The price string is fitted into the column width minus 20 dp using the TextView's own
        // paint, so the fit matches how the view measures its text.
        priceText.setText(ArticleImageUtil.fitToWidth(ArticleImageUtil.getPrice(skus.get(index).price), priceText.getPaint(),width - DPIUtil.dip2px(itemView.getContext(), 20)));

        FontsUtil.changeTextFont(priceText,4099);

        // 设置商品id
        view.setTag(R.id.article_tag_1,skus.get(index).skuId);
        view.setTag(R.id.article_tag_2,"Discover_ContentGuessYouLike");
        view.setOnClickListener(clickListener);

        // For three skus the order is cell, spacer, cell, spacer, cell, which puts 8 dp of gaps in
        // the row.
        if(1 == index) {
            addSpacer(container);
        }

        container.addView(view);

        if(1 == index) {
            addSpacer(container);
        }
    }


    private void addSpacer(LinearLayout container) {
        View view = new View(itemView.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DPIUtil.dip2px(itemView.getContext(), 4), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        container.addView(view);
    }
}
