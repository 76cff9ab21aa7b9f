/*
 * Shows a picture scaled to the screen width minus 20 dp and lays one ArticleWearTag per SKU
 * position over it. bindData works out the picture's aspect ratio and decode sample size from size
 * digits in the image URL, and falls back to a square box when there are none, then rebuilds the
 * tags. Each tag starts hidden and is handed, with this holder and its position entity, to a
 * global layout listener and a click listener. The WearListener passed to the constructor is kept
 * in a field for such listeners.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleWearEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.SkusPositionEntity;
import com.weltetia.app.mall.faxianV2.view.widget.ArticleWearTag;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleWearHolder extends ArticleBaseHolder {

    private RelativeLayout tagContainer;

    final SimpleDraweeView wearImage;

    WearListener listener;

    /**
     * Holds exactly the tags this holder added to tagContainer, so the next bind can remove them
     * and no others.
     */
    private List<ArticleWearTag> tagList = new ArrayList<>();

    public ArticleWearHolder(View itemView, String page,WearListener listener) {
        super(itemView, page);
        tagContainer = (RelativeLayout) itemView.findViewById(R.id.rl_wear);
        wearImage = (SimpleDraweeView) itemView.findViewById(R.id.img_wear);
        this.listener = listener;
    }

    @Override
    public void bindData(IFloorEntity floorEntity) {
        if (floorEntity instanceof ArticleWearEntity) {
            ArticleWearEntity wearEntity = (ArticleWearEntity) floorEntity;
            JDDisplayImageOptions options = createImageOptions(wearEntity.img);
            // Null options mean the URL gave no usable size, so the picture box falls back to a
            // square.
            if (options == null) {
                adjustImageSize(1, 1);
            }
            JDImageUtils.displayImage(wearEntity.img, wearImage, options);

            // Tags are rebuilt on every bind, so a recycled holder never keeps tags of an earlier
            // entity.
            if (wearEntity.skusPositionList != null) {
                addSkuTags(wearEntity.skusPositionList);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads width and height from the text between the last "/s" before "_jfs" and "_jfs" itself;
     * for "/s750x1000_jfs" it gets 750 and 1000 and sizes the view to that ratio. It sets
     * inSampleSize to the width over the display width, so 2160 / 1020 gives 2, never below 1.
     * Returns null when the pattern is absent.
     */
    private JDDisplayImageOptions createImageOptions(String imgUrl) {
        JDDisplayImageOptions options = null;
        int sizeStart = TextUtils.isEmpty(imgUrl) ? -1 : imgUrl.lastIndexOf("/s", imgUrl.indexOf("_jfs"));
        if (sizeStart >= 0 && imgUrl.indexOf("_jfs") >= 0 && sizeStart + 2 <= imgUrl.indexOf("_jfs")) {
            String[] imgSizes = imgUrl.substring(sizeStart + 2, imgUrl.indexOf("_jfs")).split("x");
            if (imgSizes != null && imgSizes.length >= 2) {
                adjustImageSize(Integer.valueOf(imgSizes[0]), Integer.valueOf(imgSizes[1]));
                options = JDDisplayImageOptions.createSimple().cacheInMemory(true);
                float inSampleSize = Float.valueOf(imgSizes[0]) / (DPIUtil.getWidth() - DPIUtil.dip2px(20));
                options.inSampleSize(inSampleSize > 1 ? (int) inSampleSize : 1);
            }
        }
        return options;
    }

    /**
     * Width is the screen width less 20 dp and height follows the ratio; for 750x1000 on a 1020 px
     * width the height is 1020 / 0.75 = 1360. A zero or negative side falls back to a square.
     */
    private void adjustImageSize(int width, int height) {
        float imgRatio;
        if (height > 0 && width > 0) {
            imgRatio = (float) width / height;
        } else {
            imgRatio = 1.0f;
        }
        int imgWidth = DPIUtil.getWidth() - DPIUtil.dip2px(20);
        ViewGroup.LayoutParams lp = wearImage.getLayoutParams();
        lp.width = imgWidth;
        lp.height = (int) (imgWidth / imgRatio);
        wearImage.setLayoutParams(lp);
    }

    private void addSkuTags(final List<SkusPositionEntity> positions) {
        for (int i = 0; i < tagList.size(); i++) {
            tagContainer.removeView(tagList.get(i));
        }
        tagList.clear();

        // Each position gets its own new tag; its click listener also receives the full positions
        // list.
        for (int i = 0; i < positions.size(); i++) {
            final SkusPositionEntity positionEntity = positions.get(i);
            ArticleWearTag tag = new ArticleWearTag(itemView.getContext());
            tagList.add(tag);

            tagContainer.addView(tag);

            // Hidden until its layout listener runs, since placing it needs its measured size.
            tag.setVisibility(View.GONE);

            tag.getViewTreeObserver().addOnGlobalLayoutListener(new TagGlobalLayoutListener(this, tag, positionEntity));
            tag.setOnClickListener(new TagClickListener(this, positionEntity, positions));
        }
    }

    /**
     * Callbacks for a tag selection and a click, keyed by SKU id; this class only stores the
     * implementation.
     */
    public interface WearListener {

        public void onWearTagSelected(String skuId, int position);

        public void onWearClick(String skuId);

    }
}
