/*
 * Draws a DNA recommendation card on top of a RelativeLayout root. The card has a fixed background
 * image sized to half the screen width, a name and description placed from design values, and four
 * small product images. The constructor adds the four small images to the root and positions them
 * through layoutSmallImages. bind fills the text, loads up to four product images into the small
 * views in order and attaches a click listener that carries the bound DnaRecommend.
 */
package com.weltetia.common.recommend.forlist;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DNA推荐位
 */
public class RecommendDnaViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout rootLayout;
    ImageView bigImage;
    TextView name;
    TextView descriptionText;

    RecommendUtil.OnRecommendClickedListener
            clickedListener;

    /**
     * Half the screen width less a 3dp gap. itemHeight keeps a 346:510 width-to-height ratio and
     * multiplies before dividing to avoid losing precision. With a width of 538, 538 * 510 / 346
     * gives 793.
     */
    private final int itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(3)) / 2;
    private final int itemHeight = itemWidth * 510 / 346;

    /**
     * Holds the four small image views in slot order. Slot i shows wareList item i.
     */
    List<SimpleDraweeView> viewList = new ArrayList<>();

    public RecommendDnaViewHolder(View itemView) {
        super(itemView);
        rootLayout = (RelativeLayout) itemView;
        bigImage = (ImageView) itemView.findViewById(R.id.dna_big_img);
        // The cast holds only while dna_big_img is a direct child of a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bigImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        bigImage.setLayoutParams(params);
        name = (TextView) itemView.findViewById(R.id.dna_name);
        descriptionText = (TextView) itemView.findViewById(R.id.dna_description);

        params = (RelativeLayout.LayoutParams) name.getLayoutParams();
        // The name's margins come from the 720-wide design values 269 and 187, each reduced by
        // 20dp.
        int topMargin = DPIUtil.getWidthByDesignValue720(269) - DPIUtil.dip2px(20);
        int leftMargin = (DPIUtil.getWidthByDesignValue720(187)) - DPIUtil.dip2px(20);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        name.setLayoutParams(params);

        // 四张小图
        for (int i = 0; i < 4; i++) {
            SimpleDraweeView imageView = new SimpleDraweeView(itemView.getContext());
            // Inserting at index i puts the small images ahead of the inflated children in drawing
            // order, so they are drawn before those children. Because no LayoutParams are passed,
            // the RelativeLayout assigns default ones, which layoutSmallImages then casts and
            // edits.
            rootLayout.addView(imageView, i);
            viewList.add(imageView);
        }

        layoutSmallImages();
    }

    /**
     * A null dna returns at once and leaves whatever the recycled holder showed before.
     */
    public void bind(RecommendDna dna) {
        if (dna != null) {
            JDImageUtils.displayImage("res:///" + R.drawable.recommend_dna, bigImage);
            name.setText(dna.getDnaName());
            descriptionText.setText(dna.description);
            loadProductImages(dna.wareList, 0, 4);
            rootLayout.setOnClickListener(new DnaClickListener(this, dna));
        }
    }

    /**
     * Fills slots fromIndex up to toIndex minus one. Slots with no product or an empty imgUrl are
     * cleared to a null bitmap so a recycled card does not keep an old picture. With two products,
     * slots 2 and 3 are cleared. The method does nothing if viewList has fewer than toIndex views.
     */
    private void loadProductImages(List<RecommendProduct> products, int fromIndex, int toIndex) {
        if (viewList == null || viewList.size() < toIndex) {
            return;
        }
        for (int i = fromIndex; i < toIndex; i++) {
            if (products != null && products.size() > i && !TextUtils.isEmpty(products.get(i).imgUrl)) {
                JDImageUtils.displayImage(products.get(i).imgUrl, viewList.get(i), new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null), false, null, null);
            } else {
                viewList.get(i).setImageBitmap(null);
            }
        }
    }

    /**
     * 设置四张小图的大小和位置
     */
    private void layoutSmallImages() {
        //第一张
        ImageView imageView = viewList.get(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = DPIUtil.getWidthByDesignValue720(63);
        params.height = DPIUtil.getWidthByDesignValue720(63);

        params.leftMargin = DPIUtil.getWidthByDesignValue720(55);
        params.topMargin = DPIUtil.getWidthByDesignValue720(136);
        imageView.setLayoutParams(params);

        //第二张
        imageView = viewList.get(1);
        params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = DPIUtil.getWidthByDesignValue720(79);
        params.height = DPIUtil.getWidthByDesignValue720(79);

        params.leftMargin = DPIUtil.getWidthByDesignValue720(210);
        params.topMargin = DPIUtil.getWidthByDesignValue720(94);
        imageView.setLayoutParams(params);

        //第三张
        imageView = viewList.get(2);
        params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = DPIUtil.getWidthByDesignValue720(73);
        params.height = DPIUtil.getWidthByDesignValue720(73);

        params.leftMargin = DPIUtil.getWidthByDesignValue720(34);
        params.topMargin = DPIUtil.getWidthByDesignValue720(304);
        imageView.setLayoutParams(params);

        //第四张
        imageView = viewList.get(3);
        params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = DPIUtil.getWidthByDesignValue720(87);
        params.height = DPIUtil.getWidthByDesignValue720(87);

        params.leftMargin = DPIUtil.getWidthByDesignValue720(231);
        params.topMargin = DPIUtil.getWidthByDesignValue720(344);
        imageView.setLayoutParams(params);
    }


    /**
     * Only stores the listener. Unlike the grid row, this holder has no child holders to forward
     * it to.
     */
    public void setClickedListener(RecommendUtil.OnRecommendClickedListener
                                           listener) {
        clickedListener = listener;
    }
}
