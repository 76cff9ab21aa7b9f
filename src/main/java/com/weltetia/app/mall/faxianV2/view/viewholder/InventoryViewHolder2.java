/*
 * Binds an InventoryEntity to a row of the fx_item_inventory layout: title, description, author
 * name, goods count, view count, author avatar and preview images, then a click listener. Texts go
 * through the ViewHolder's setText2 helper and images through JDImageUtils. The holder must be
 * this module's ViewHolder, which createViewHolder supplies, and the data must be an
 * InventoryEntity.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.app.mall.faxianV2.model.entity.InventoryEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public final class InventoryViewHolder2 extends AdapterItem {

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, Context context) {
        ViewHolder vh = (ViewHolder) holder;
        // With no data the recycled row keeps what an earlier bind set.
        if (data != null) {
            vh.setText2(R.id.title, ((InventoryEntity) data).mainTitle);
            vh.setText2(R.id.desc, ((InventoryEntity) data).desc);
            vh.setText2(R.id.author, ((InventoryEntity) data).authorName);

            // When goodsNum is 0 or less, the text is cleared.
            if (((InventoryEntity) data).goodsNum > 0) {
                // e.g. goodsNum 3 formats to 推荐了3件好东西.
                vh.setText2(R.id.good_num, String.format("推荐了%d件好东西", ((InventoryEntity) data).goodsNum));
            } else {
                vh.setText2(R.id.good_num, "");
            }

            // Same view-count scale as the article rows: exactly 100000 shows 10万, more shows
            // 10万+, a negative count shows 0, and otherwise the number itself, e.g. 4200 shows
            // 4200.
            if (((InventoryEntity) data).pageView == 100000) {
                vh.setText2(R.id.count, "10万");
            } else if (((InventoryEntity) data).pageView > 100000) {
                vh.setText2(R.id.count, "10万+");
            } else if (((InventoryEntity) data).pageView < 0) {
                vh.setText2(R.id.count, "0");
            } else {
                vh.setText2(R.id.count, String.valueOf(((InventoryEntity) data).pageView));
            }
            SimpleDraweeView headIcon = (SimpleDraweeView) vh.getView(R.id.head_icon);
            // The avatar falls back to the default author image both on a failed load and for an
            // empty URI.
            JDImageUtils.displayImage(((InventoryEntity) data).authorPic
                    , headIcon
                    , new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img)
                            .showImageForEmptyUri(R.drawable.faxian_default_author_img));
            // Up to three preview images are shown and any extra entries are ignored. Slots with
            // no entry are cleared.
            ((ImageView) vh.getView(R.id.image1)).setImageDrawable(null);
            ((ImageView) vh.getView(R.id.image2)).setImageDrawable(null);
            ((ImageView) vh.getView(R.id.image3)).setImageDrawable(null);
            // A null summaryList leaves all three slots cleared; e.g. two entries fill image1 and
            // image2 and leave image3 empty.
            if (((InventoryEntity) data).summaryList != null) {
                int length = ((InventoryEntity) data).summaryList.length;
                if (length > 0) JDImageUtils.displayImage(((InventoryEntity) data).summaryList[0], (ImageView) vh.getView(R.id.image1));
                if (length > 1) JDImageUtils.displayImage(((InventoryEntity) data).summaryList[1], (ImageView) vh.getView(R.id.image2));
                if (length > 2) JDImageUtils.displayImage(((InventoryEntity) data).summaryList[2], (ImageView) vh.getView(R.id.image3));
            }
            // The listener is rebuilt on each bind with this item and the context, so it follows
            // the data bound now.
            vh.itemView.setOnClickListener(new InventoryClickListener(this, context));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fx_item_inventory;
    }
}
