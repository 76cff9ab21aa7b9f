/*
 * Binds one row of the inventory list: either a list card or a three-image header banner. The view
 * type given to the constructor picks the row kind, and bind reads it back through
 * getItemViewType(). For cards, bind reads the item at the adapter position, shifted by one when a
 * banner leads the list. It then fills the title, summary, author, page-view count and up to three
 * square snapshots, and records an exposure key with MtaManager. For banners, bindHeadBanners
 * loads each header picture and attaches a BannerClickListener that holds this holder and the
 * banner's index, which handleJump uses to pick the tracking id.
 */
package com.weltetia.app.mall.inventory.presenter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.mta.MtaManager;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * @description 清单列表ViewHolder
 */

public class InventoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * 清单快照
     */
    private SimpleDraweeView img1, img2, img3;
    /**
     * 标题，摘要
     */
    private TextView titleText, summaryText;
    /**
     * 作者头像，名称&商品数量，浏览数
     */
    private SimpleDraweeView authorPic;
    private TextView authorDescText, pageViewText;
    /**
     * 标签
     */
    private SimpleDraweeView tagImage;


    /**
     * banner head
     **/
    private SimpleDraweeView head1, head2, head3;

    /**
     * Click source tag, appended as the last segment of each card's exposure key in bind.
     */
    private String clk;

    /**
     * Side of each square snapshot in pixels. It is computed only for view type 1 and stays zero
     * otherwise.
     */
    private int width = 0;

    /**
     * Only the views for the given type are looked up, so the other group's fields stay null and
     * bind must take the same branch. A type other than 1 or 3 finds no views, and bind then does
     * nothing.
     */
    public InventoryViewHolder(View itemView, int viewType, String clk) {
        super(itemView);
        this.clk = clk;
        // 1: 清单条目, 3: 顶部banner
        if (1 == viewType) {
            // Splits the screen width less dip2px(45) into three equal columns. If dip2px(45)
            // returns 135 on a 1080-pixel screen, width is (1080 - 135) / 3 = 315.
            width = (DPIUtil.getWidth() - DPIUtil.dip2px(45)) / 3;
            titleText = (TextView) itemView.findViewById(R.id.tv_inventory_item_title);
            tagImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_inventory_item_tag);
            summaryText = (TextView) itemView.findViewById(R.id.tv_inventory_item_summary);
            authorDescText = (TextView) itemView.findViewById(R.id.tv_inventory_item_author_des);
            pageViewText = (TextView) itemView.findViewById(R.id.tv_inventory_item_pageview);
            img1 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_item_img1);
            img2 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_item_img2);
            img3 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_item_img3);
            authorPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_inventory_item_author_pic);
        } else if (3 == viewType) {
            head1 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_head1);
            head2 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_head2);
            head3 = (SimpleDraweeView) itemView.findViewById(R.id.inventory_head3);
        }
    }

    public void bind(int position, ArrayList<InventoryItem> dataSource, ArrayList<ListEvent.HeadPic> headerInfos, boolean useBanner) {
        if (1 == getItemViewType()) {
            // With useBanner, one leading adapter row is reserved, so position p reads dataSource
            // index p - 1; position 1 gives item 0. The same index is stored on the item, and the
            // item is set as the row view's tag.
            InventoryItem inventoryItem = dataSource.get(useBanner ? (position - 1) : position);
            inventoryItem.position = useBanner ? (position - 1) : position;
            itemView.setTag(inventoryItem);

            // A card without a tag URL hides the tag view, so a recycled holder does not keep
            // showing the previous card's tag.
            if (!TextUtils.isEmpty(inventoryItem.tagImgUrl)) {
                tagImage.setVisibility(View.VISIBLE);
                JDDisplayImageOptions options = new JDDisplayImageOptions();
                options.showImageForEmptyUri(R.drawable.inventory_tag_default);
                options.showImageOnFail(R.drawable.inventory_tag_default);
                options.showImageOnLoading(R.drawable.inventory_tag_default);
                JDImageUtils.displayImage(inventoryItem.tagImgUrl, tagImage, options);
            } else {
                tagImage.setVisibility(View.GONE);
            }
            // One LayoutParams object, taken from img1 and made square, is applied to all three
            // snapshots. Each snapshot gets summaryList entry 0, 1 or 2, or an empty string when
            // the list is shorter. summaryList must not be null.
            ViewGroup.LayoutParams params1 = img1.getLayoutParams();
            params1.width = width;
            params1.height = width;
            JDImageUtils.displayImage(inventoryItem.summaryList.size() > 0 ? inventoryItem.summaryList.get(0) : "", img1);
            img1.setLayoutParams(params1);
            JDImageUtils.displayImage(inventoryItem.summaryList.size() > 1 ? inventoryItem.summaryList.get(1) : "", img2);
            img2.setLayoutParams(params1);
            JDImageUtils.displayImage(inventoryItem.summaryList.size() > 2 ? inventoryItem.summaryList.get(2) : "", img3);
            img3.setLayoutParams(params1);

            titleText.setText(inventoryItem.mainTitle);
            // subTitle is shown; desc is used only when subTitle is null or empty.
            summaryText.setText(TextUtils.isEmpty(inventoryItem.subTitle) ? inventoryItem.desc : inventoryItem.subTitle);
            InventoryFormatter.loadAuthorImage(inventoryItem.authorPic, authorPic);
            authorDescText.setText(inventoryItem.authorName + InventoryFormatter.formatRecommendCount(inventoryItem.goodsNum));
            pageViewText.setText(InventoryFormatter.formatCountShort(inventoryItem.pageView));
            // Exposure key is "id$testId$clk"; it is recorded on every bind and kept once until
            // the page's exposures are sent.
            MtaManager.getInstance().add(InventoryActivity.class.getName(), inventoryItem.id + "$" + inventoryItem.testId + "$" + clk);
        } else if (3 == getItemViewType()) {
            // Banners take their pictures from headerInfos alone; dataSource and position are not
            // read for this type.
            bindHeadBanners(headerInfos, head1, head2, head3);
        }
    }


    /**
     * Pairs view i with infoList entry i, so infoList needs at least as many entries as views
     * passed; bind passes three. A null entry leaves that view's image and click listener as they
     * were.
     */
    private void bindHeadBanners(ArrayList<ListEvent.HeadPic> infoList, SimpleDraweeView... simpleDraweeViews) {
        for (int i = 0; i < simpleDraweeViews.length; i++) {
            ListEvent.HeadPic headerInfo = infoList.get(i);
            if (headerInfo != null) {
                JDImageUtils.displayImage(headerInfo.img, simpleDraweeViews[i]);
                // The index i given to the listener becomes the position handleJump uses to choose
                // the left, middle or right tracking id.
                simpleDraweeViews[i].setOnClickListener(new BannerClickListener(this, headerInfo, i));
            }
        }
    }

    /**
     * Sends a banner click event only when the banner has a jump target. The label is
     * url_inventoryId_articleId with only the slot matching jump.des filled. For example, des
     * inventoryDetail with id 42 gives "_42_", des m gives the url followed by "__", and any other
     * des gives "__".
     */
    void handleJump(ListEvent.HeadPic header, int position) {
        if (header.jump != null) {
            JumpEntity jump = header.jump;
            String[] params = new String[]{"", "", ""};
            Object objectTmp = null;
            switch (jump.des) {
                case "inventoryDetail":
                    objectTmp = jump.getParamValue("id");
                    params[1] = objectTmp == null ? "" : objectTmp + "";
                    break;
                case "faxian_article":
                    objectTmp = jump.getParamValue("id");
                    params[2] = objectTmp == null ? "" : objectTmp + "";
                    break;
                case "m":
                    objectTmp = jump.getParamValue("url");
                    params[0] = objectTmp == null ? "" : objectTmp + "";
                    break;
                default:
                    break;
            }
            // position must be 0, 1 or 2 to index this array.
            String[] ids = new String[]{"Discover_ListBannerLeft", "Discover_ListBannerMiddle", "Discover_ListBannerRight"};
            JDMtaUtils.onClickWithPageId(itemView.getContext(),
                    ids[position],
                    InventoryActivity.class.getName(),
                    (params[0] + "_" + params[1] + "_" + params[2]),
                    "DiscoverList");
        }
    }


}
