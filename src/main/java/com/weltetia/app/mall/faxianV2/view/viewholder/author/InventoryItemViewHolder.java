/*
 * Binds one inventory row in an author's list. bindEntity shows up to three preview images from
 * summaryList in equal square slots, fills the title and summary, loads a fixed logo, formats the
 * goods count and page views, and attaches a click listener that carries the holder and entity.
 * The author picture view is hidden once in the constructor.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.author;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.CountFormatUtil;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorInventoryEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class InventoryItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Worked out once per holder: the width from DPIUtil.getWidth() minus 60 and 30 for spacing,
     * split into three. A width of 720 gives (720 - 90) / 3 = 210 for each image.
     */
    private final int width = (DPIUtil.getWidth() - 60 - 30) / 3;

    private TextView titleView;
    private TextView summaryView;
    private TextView authorDesc;
    private TextView pageViewText;
    private SimpleDraweeView image1;
    private SimpleDraweeView image2;
    private SimpleDraweeView image3;
    private SimpleDraweeView logoView;

    public InventoryItemViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_inventory_item_title);
        summaryView = (TextView) itemView.findViewById(R.id.tv_inventory_item_summary);
        authorDesc = (TextView) itemView.findViewById(R.id.tv_inventory_item_author_des);
        pageViewText = (TextView) itemView.findViewById(R.id.tv_inventory_item_pageview);
        image1 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_item_img1);
        image2 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_item_img2);
        image3 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_item_img3);
        itemView.findViewById(R.id.iv_inventory_item_author_pic).setVisibility(View.GONE);
        logoView = (SimpleDraweeView) itemView.findViewById(R.id.iv_inventory_item_logo);
    }

    public void bindEntity(AuthorInventoryEntity entity) {
        // One params object is shared by all three images, each set to a width × width square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        // summaryList must be non-null. Slots past its size become INVISIBLE rather than GONE, so
        // the shown images keep their places: a two-item list fills slots 1 and 2 and leaves the
        // third blank.
        if (entity.summaryList.size() > 0) {
            JDImageUtils.displayImage(entity.summaryList.get(0), image1);
            image1.setLayoutParams(params);
            image1.setVisibility(View.VISIBLE);
        } else {
            image1.setVisibility(View.INVISIBLE);
        }
        if (entity.summaryList.size() > 1) {
            JDImageUtils.displayImage(entity.summaryList.get(1), image2);
            image2.setLayoutParams(params);
            image2.setVisibility(View.VISIBLE);
        } else {
            image2.setVisibility(View.INVISIBLE);
        }
        if (entity.summaryList.size() > 2) {
            JDImageUtils.displayImage(entity.summaryList.get(2), image3);
            image3.setLayoutParams(params);
            image3.setVisibility(View.VISIBLE);
        } else {
            image3.setVisibility(View.INVISIBLE);
        }
        titleView.setText(entity.mainTitle);
        // The subtitle wins; desc is shown only when subTitle is null or empty.
        summaryView.setText(TextUtils.isEmpty(entity.subTitle) ? entity.desc : entity.subTitle);

        JDImageUtils.displayImage(getLogoUri(), logoView);

        // The formatted goods count is put into the faxian_author_inventory_num string template
        // through String.format.
        authorDesc.setText(String.format(itemView.getResources().getString(R.string.faxian_author_inventory_num), CountFormatUtil.formatCount(entity.goodsNum, 99999, 0)));
        pageViewText.setText(CountFormatUtil.formatCount(entity.pageView, 99999, 0));

        itemView.setOnClickListener(new InventoryClickListener(this, entity));
    }

    private String getLogoUri() {
        return "res:///2130837855";
    }


}
