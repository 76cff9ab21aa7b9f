/*
 * Binds a tag list to a row whose root view is a LabelContainer and reports tag clicks to
 * analytics. bindLabel stores the LabelEntity, attaches a TagItemClickListener built from this
 * holder and the entity, and then adds the labels. reportTagClick reads the stored entity, so it
 * needs a successful bind first.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.worthbuy.model.entity.LabelEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAlbumLastFragment;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.app.mall.worthbuy.view.view.LabelContainer;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 文章标签ViewHolder
 */
public class LabelViewHolder extends RecyclerView.ViewHolder {

    private LabelEntity labelEntity;

    public LabelViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定标签数据
     *
     * @param data 标签数据
     */
    public void bindLabel(LabelEntity data) {
        // A root view of any other type, or null data, makes binding a no-op.
        if (!(itemView instanceof LabelContainer) || data == null) {
            return;
        }

        labelEntity = data;
        // 设置标签点击事件
        ((LabelContainer) itemView).setOnTagItemClickListener(new TagItemClickListener(this, data));
        // 添加标签
        ((LabelContainer) itemView).addLabelView(data);
    }

    /**
     * 标签点击上报
     */
    final void reportTagClick(String productId, String tagId) {
        String activityId = "";
        String pageParam = "";
        String clickName = "";
        String pageId = "";

        // Identifiers are compared exactly here, not by substring. The goods-detail branch ignores
        // productId and pairs parentId with tagId, so parentId 5 and tagId 8 give 5_8.
        if ("page_detail_goods".equals(labelEntity.pageIdentifier)) {
            // 文章详情标签点击
            //product_tagid
            pageId = WorthbuyDetailActivity.class.getSimpleName();
            activityId = "WorthBuy_Detail";
            clickName = "WorthBuyDetail_TagClick";
            pageParam = labelEntity.parentId + "_" + tagId;
        } else if ("page_detail_album".equals(labelEntity.pageIdentifier)) {
            // Channel tags other than album or worthbuy send nothing.
            if ("album".equals(labelEntity.channelTag)) {
                activityId = "SuperiorAlbum_Detail";
                clickName = "SuperiorAlbumDetail_TagClick";
            } else if ("worthbuy".equals(labelEntity.channelTag)) {
                activityId = "WorthBuy_AlbumDetail";
                clickName = "WorthBuyAlbumDetail_TagClick";
            } else {
                return;
            }
            pageId = WorthbuyAlbumLastFragment.class.getSimpleName();
            //id_albumid_tagid
            pageParam = labelEntity.parentId + "_" + productId + "_" + tagId;
        }

        // Any other page identifier still reaches this call with all four strings empty.
        JDMtaUtils.onClickWithPageId(itemView.getContext(), clickName, pageId, pageParam, activityId);
    }
}
