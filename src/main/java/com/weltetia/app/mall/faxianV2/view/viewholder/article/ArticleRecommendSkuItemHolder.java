/*
 * Builds a single row of up to three recommended products inside a floor with a gradient heading.
 * Each bind clears the row and inflates one cell per sku at a fixed third of the screen width. It
 * places a 4 dp spacer on both sides of the second cell, then passes each sku id to MtaManager
 * under the ArticleFragmentExpo key. All cells share the caller's click listener and carry their
 * sku id and a fixed label as tags.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.graphics.Color;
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
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleRecommendSkuEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;

/**
 * 推荐商品
 */
public class ArticleRecommendSkuItemHolder extends ArticleBaseHolder {

    private final LinearLayout skuRow1;
    /**
     * Column width is fixed at construction: screen width less 30 dp and 4 dp, split in three.
     * Example: on a 1080-pixel screen where those come to 90 and 12 pixels, width is (1080 - 90 -
     * 12) / 3 = 326.
     */
    private final int width;
    private final View.OnClickListener clickListener;

    public ArticleRecommendSkuItemHolder(View itemView, String page_param, View.OnClickListener clickListener) {
        super(itemView,page_param);
        this.clickListener = clickListener;
        width = (DPIUtil.getWidth() - DPIUtil.dip2px(itemView.getContext(), 30) - DPIUtil.dip2px(itemView.getContext(), 4)) / 3;//三列等分宽度

        skuRow1 = (LinearLayout) itemView.findViewById(R.id.ll_skus_row1);
        GradientTextView head = (GradientTextView)itemView.findViewById(R.id.head);
        // Paints the heading text with a three-colour left-to-right gradient.
        head.setTextGradient(GradientTextView.GradientType.LeftToRight,new int[]{Color.parseColor("#ff4a7d"), Color.parseColor("#ff5644"), Color.parseColor("#ff6e00")});
    }

    @Override
    public void bindData(IFloorEntity data) {
        if(data instanceof ArticleRecommendSkuEntity) {
            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
            ArticleRecommendSkuEntity entity = (ArticleRecommendSkuEntity)data;
            // Visibility is restored because the else branch hides the item and the holder may be
            // reused.
            itemView.setVisibility(View.VISIBLE);

            // The row is cleared first because the holder is reused; otherwise cells from the
            // previous bind would stay in the row.
            skuRow1.removeAllViews();

            // Lists of four or more skus add no cells and record no exposure, which leaves the row
            // empty.
            if(entity.skus.size() < 4) {
                for(int i = 0; i < entity.skus.size(); i++) {
                    addSkuView(layoutInflater, i, entity.skus, skuRow1);
                }

                for(int i = 0; i < entity.skus.size(); i++) {
                    MtaManager.getInstance().add("ArticleFragmentExpo",entity.skus.get(i).skuId);
                }
            }
        }else{
            itemView.setVisibility(View.GONE);
        }
    }

    private void addSkuView(final LayoutInflater layoutInflater, int index, final ArrayList<Article5Entity> skus, final LinearLayout container) {
        // The cell is inflated without a parent, so its layout parameters are set explicitly
        // below.
        View view = layoutInflater.inflate(R.layout.layout_article_sku, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(layoutParams);

        SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.discover_article_img);

        // The image is square and one column wide, for example 326 by 326 pixels.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(width, width);
        image.setLayoutParams(imgParams);

        JDImageUtils.displayImage(skus.get(index).img,image);

        TextView titleText = (TextView) view.findViewById(R.id.discover_article_title);
        titleText.setText(skus.get(index).desc);

        TextView priceText = (TextView) view.findViewById(R.id.discover_article_price);

        // The formatted price is fitted to the column width less 20 dp, measured with the price
        // view's own paint.
        priceText.setText(ArticleImageUtil.fitToWidth(ArticleImageUtil.getPrice(skus.get(index).price), priceText.getPaint(),width - DPIUtil.dip2px(itemView.getContext(), 20)));

        FontsUtil.changeTextFont(priceText,4099);

        // 设置商品id
        view.setTag(R.id.article_tag_1,skus.get(index).skuId);
        view.setTag(R.id.article_tag_2,"Discover_ContentGuessYouLike");
        view.setOnClickListener(clickListener);

        // Spacers go before and after the second cell only. Three skus give cell, spacer, cell,
        // spacer, cell; two skus end the row with a spacer.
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
