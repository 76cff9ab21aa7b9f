/*
 * Binds an inventory row: title, description, author, number of recommended items, a view count
 * capped at 10万+, the author avatar, up to three summary images and a tap handler. Text goes
 * through the ViewHolder's setText2, and images through displayImage. headerCount is set by the
 * caller so that InventoryClickListener can report a position counted from the first row after the
 * headers.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ClickParamCache;
import com.weltetia.app.mall.faxianV2.model.entity.InventoryEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.listui.AListItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.common.utils.JDImageUtils;

public class InventoryListItem extends AListItem{
    /**
     * Rows ahead of this list's content; subtracted from position when clicks are reported.
     */
    int headerCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        bindItem((ViewHolder)holder,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        return createViewHolder(convertView);
    }

    /**
     * Returns this so the call can be chained while the item is built.
     */
    public InventoryListItem setHeaderCount(int headerCount){
        this.headerCount = headerCount;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fx_item_inventory;
    }

    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public void bindItem(final ViewHolder v, final Context context) {
        // No data leaves the holder as it was.
        if(data == null){
            return;
        }

        // On each bind, stores the bundle's event parameters under its page name in
        // ClickParamCache.
        ClickParamCache.getInstance().addParam(getWrapBundle().pageName,getWrapBundle().event_param);

        v.setText2(R.id.title, ((InventoryEntity)data).mainTitle);
        v.setText2(R.id.desc,((InventoryEntity)data).desc);
        v.setText2(R.id.author, ((InventoryEntity)data).authorName);

        // The text is set only for a positive goodsNum, otherwise it is emptied. A value of 3 gives
        // "推荐了3件单品" (recommended 3 items).
        if(((InventoryEntity)data).goodsNum > 0) {
            v.setText2(R.id.good_num, String.format("推荐了%d件单品", ((InventoryEntity) data).goodsNum));
        } else {
            // Emptied rather than left alone, so a recycled view does not keep another row's
            // count.
            v.setText2(R.id.good_num, "");
        }

        // Exactly 100000 shows 10万, 120000 shows 10万+, -1 shows 0 and 88 shows 88.
        if(((InventoryEntity)data).pageView == 100000L){
            v.setText2(R.id.count,"10万");
        }else if(((InventoryEntity)data).pageView > 100000L){
            v.setText2(R.id.count,"10万+");
        }else if(((InventoryEntity)data).pageView < 0L){
            v.setText2(R.id.count,"0");
        }else{
            v.setText2(R.id.count,String.valueOf(((InventoryEntity)data).pageView));
        }

        SimpleDraweeView headIcon = (SimpleDraweeView)v.getView(R.id.head_icon);
        // The default author picture is used both for a failed load and for an empty URL.
        JDImageUtils.displayImage(((InventoryEntity)data).authorPic,headIcon,new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img).showImageForEmptyUri(R.drawable.faxian_default_author_img));


        // Fills at most three image slots. Extra URLs are ignored, and slots with no URL are given
        // an empty URL.
        {

            // A null summaryList counts as 0, so all three slots get null. A length of 2 fills
            // image1 and image2 and passes null for image3.
            int count = ((InventoryEntity)data).summaryList != null ? ((InventoryEntity)data).summaryList.length : 0;
            JDImageUtils.displayImage(count > 0 ? ((InventoryEntity)data).summaryList[0] : null, (ImageView) v.getView(R.id.image1));
            JDImageUtils.displayImage(count > 1 ? ((InventoryEntity)data).summaryList[1] : null, (ImageView) v.getView(R.id.image2));
            JDImageUtils.displayImage(count > 2 ? ((InventoryEntity)data).summaryList[2] : null, (ImageView) v.getView(R.id.image3));
        }

        // A new listener is set on each bind, so a tap acts on the item bound most recently.
        v.itemView.setOnClickListener(new InventoryClickListener(this,context));

    }
}
