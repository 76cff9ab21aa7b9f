/*
 * Shows a summary-article card with a title, a description, a like count and up to three preview
 * images, and handles taps on the card and on its like icon. bindAlbumCard stores the
 * AlbumCardEntity that onClick later reads and changes. A tap on the card reports an analytics
 * event and opens the album page with the card's id, srv, channel tag and optional top SKU. A tap
 * on the like icon reports an event and sends a like request through ZanHelper; for a logged-in
 * user it also flips the liked flag and the count locally. Both report methods choose their event
 * names and a page parameter from the card's page identifier and channel tag.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.util.LikeAnimator;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.model.entity.AlbumCardEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAlbumActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyLikeActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyTagActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Acts as its own click listener for both the whole row and the like icon, telling them apart by
 * view identity in onClick.
 */
public class InventoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Null until the first non-null bind; onClick ignores every tap until then.
     */
    private AlbumCardEntity albumCard;

    private ImageView likeIcon;
    private TextView likeNumText;
    private TextView title;
    private TextView descText;
    private SimpleDraweeView image1;
    private SimpleDraweeView image2;
    private SimpleDraweeView image3;
    private BaseActivity mActivity;

    /**
     * Optional hook that runs before the holder's own handling on every tap it receives, whether
     * on the card or the like icon.
     */
    private View.OnClickListener externalClickListener;

    /**
     * Three equal columns: screen width minus two scaled 13-unit and two scaled 32-unit design
     * margins, divided by 3 with integer truncation. For example, if getWidth gives 720 and the
     * scaled values come back as 13 and 32, width is (720 - 26 - 64) / 3 = 210.
     */
    private int width; // 每张图片的宽度

    public InventoryViewHolder(BaseActivity mActivity, View itemView) {
        super(itemView);
        this.mActivity = mActivity;
        // 每张图片的宽度
        width = (DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(13) * 2 - DPIUtil.getWidthByDesignValue720(32) * 2) / 3;

        title = (TextView) itemView.findViewById(R.id.tv_zdm_inventory_title);
        descText = (TextView) itemView.findViewById(R.id.tv_zdm_inventory_desc);
        likeNumText = (TextView) itemView.findViewById(R.id.tv_zdm_inventory_like_num);
        likeIcon = (ImageView) itemView.findViewById(R.id.iv_zdm_inventory_like_icon);
        image1 = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_inventory_img1);
        image2 = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_inventory_img2);
        image3 = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_inventory_img3);
        // The icon resource is set once here; bind and click later change only its selected state.
        likeIcon.setImageResource(R.drawable.worthbuyalbum_zan_button_selector);
        likeNumText.setTextColor(itemView.getResources().getColor(R.color.c_F42528));


        // Both listeners point at this holder, so onClick must tell the two views apart.
        itemView.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
    }

    public void bindAlbumCard(AlbumCardEntity data) {

        // A null card keeps the previous card and views.
        if (null == data) return;

        this.albumCard = data;

        title.setText(data.mainTitle);
        descText.setText(data.desc);

        if (data.hasLiked) {
            likeIcon.setSelected(true);
        } else {
            likeIcon.setSelected(false);
        }

        likeNumText.setText(String.format(itemView.getResources().getString(R.string.worthbuy_like_number), albumCard.getLikeNumFormatString()));


        String imgUrl1;
        String imgUrl2;
        String imgUrl3;

        // Missing slots get empty URLs, so every image view is reset when a reused holder receives
        // fewer images. Lists longer than three show only their first three, because the default
        // case matches case 3. For example, a list of two gives image1 and image2 their URLs and
        // image3 an empty one.
        switch (data.summaryList.size()) {
            case 0:
                imgUrl1 = "";
                imgUrl2 = "";
                imgUrl3 = "";
                break;
            case 1:
                imgUrl1 = data.summaryList.get(0);
                imgUrl2 = "";
                imgUrl3 = "";
                break;
            case 2:
                imgUrl1 = data.summaryList.get(0);
                imgUrl2 = data.summaryList.get(1);
                imgUrl3 = "";
                break;
            case 3:
                imgUrl1 = data.summaryList.get(0);
                imgUrl2 = data.summaryList.get(1);
                imgUrl3 = data.summaryList.get(2);
                break;
            default:
                imgUrl1 = data.summaryList.get(0);
                imgUrl2 = data.summaryList.get(1);
                imgUrl3 = data.summaryList.get(2);
                break;
        }

        JDImageUtils.displayImage(imgUrl1, image1);
        // Each view's layout width is set after the load call, to the shared column width computed
        // in the constructor.
        image1.getLayoutParams().width = width;
        JDImageUtils.displayImage(imgUrl2, image2);
        image2.getLayoutParams().width = width;
        JDImageUtils.displayImage(imgUrl3, image3);
        image3.getLayoutParams().width = width;
    }

    @Override
    public void onClick(View v) {
        if (albumCard == null)
            return;

        // The external listener runs first, before analytics, navigation or like handling.
        if (externalClickListener != null)
            externalClickListener.onClick(v);

        // The analytics event is sent before the album activity starts. topSkuId is added only
        // when non-empty, so the receiver gets no extra for a missing value.
        if (v == itemView) {
            reportItemClick();
            Intent intent = new Intent(mActivity, WorthbuyAlbumActivity.class);
            intent.putExtra("id", albumCard.getFormatedId());
            intent.putExtra("srv", albumCard.srv);
            intent.putExtra("channelTag", albumCard.channelTag);
            if (!TextUtils.isEmpty(albumCard.topSkuId))
                intent.putExtra("topSkuId", albumCard.topSkuId);
            mActivity.startActivity(intent);
        } else if (v == likeIcon) {
            // Reporting happens before the local toggle below, so the like status in the page
            // parameter is the state before this tap.
            reportLikeClick();
            // isGood is the state before the tap, 1 if already liked. ZanHelper.zan receives it
            // together with type 3 and the formatted id.
            int isGood = albumCard.hasLiked ? 1 : 0;
            ZanHelper.zan(mActivity, 3, albumCard.getFormatedId(), isGood, null);

            // The count and flag change locally only when a user is logged in; otherwise the views
            // stay as they are.
            if (LoginUserBase.hasLogin()) {
                // 如果已经点过赞了
                if (albumCard.hasLiked) {
                    // Unliking lowers the count by one and clears the flag, so 5 and liked becomes
                    // 4 and not liked. The text is then rebuilt from the updated count.
                    albumCard.likeNum -= 1;

                    albumCard.hasLiked = false;
                    if (likeIcon != null) {
                        likeIcon.setSelected(false);
                        LikeAnimator.playAnimation(likeIcon);
                    }

                    if (likeNumText != null)
                        likeNumText.setText(String.format(itemView.getResources().getString(R.string.worthbuy_like_number), albumCard.getLikeNumFormatString()));

                } else {
                    // Liking raises the count by one and sets the flag, then replays the icon
                    // animation and redraws the count.
                    albumCard.likeNum += 1;

                    albumCard.hasLiked = true;
                    if (likeIcon != null) {
                        likeIcon.setSelected(true);
                        LikeAnimator.playAnimation(likeIcon);
                    }

                    if (likeNumText != null)
                        likeNumText.setText(String.format(mActivity.getResources().getString(R.string.worthbuy_like_number), albumCard.getLikeNumFormatString()));
                }
            }
        }
    }

    /**
     * Replaces any listener set earlier; passing null removes it.
     */
    public void setExternalClickListener(View.OnClickListener externalClickListener) {
        this.externalClickListener = externalClickListener;
    }

    /**
     * 点击汇总文章上报
     */
    private void reportItemClick() {
        String pageId = "";
        String activityId = "";
        String pageParam = "";
        String clickName = "";

        // Without a page identifier no event is sent.
        if (albumCard.pageIdentifier == null) {
            return;
        }

        // Identifiers are matched by substring in this order, so the first branch whose key is
        // contained wins. If none matches, the event is still sent with all four strings empty.
        if (albumCard.pageIdentifier.contains("page_list")) {
            // 文章列表页
            pageId = WorthbuyListActivity.class.getSimpleName();
            // On the list page any channel tag other than album is reported as the worthbuy event;
            // the other pages return without reporting for unknown tags. The parameter adds one to
            // tabPos, so pos 2, srv s and tabPos 0 give a tail of _null_2_s_1_inventory.
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_list";
                clickName = "SuperiorAlbumList_List";
            } else {
                activityId = "WorthBuy_List";
                clickName = "WorthBuyList_Product";
            }
            //id_likenum_pos_srv_tabpos_pagertype
            pageParam = albumCard.getFormatedId() + "_null_" + albumCard.pos + "_" + albumCard.srv + "_" + (albumCard.tabPos + 1) + "_inventory";
        } else if (albumCard.pageIdentifier.contains("page_like")) {
            // 我喜欢的汇总文章页
            pageId = WorthbuyLikeActivity.class.getSimpleName();
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_MyLove";
                clickName = "SuperiorAlbumMyLove_ItemClick";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_MyLove";
                clickName = "WorthBuyMyLove_ItemClick";
            } else {
                return;
            }
            //pagertype_id_likenum_pos
            pageParam = "inventory" + "_" + albumCard.getFormatedId() + "_null_" + albumCard.pos;
        } else if (albumCard.pageIdentifier.contains("page_author")) {
            // 精选达人汇总文章页
            pageId = WorthbuyAuthorActivity.class.getSimpleName();
            // The author, album-detail and tag branches build their parameters from the raw id
            // field, while the list and like branches use getFormatedId.
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_Expert";
                clickName = "SuperiorAlbumExpert_Item";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_Expert";
                clickName = "WorthBuyExpert_Item";
            } else {
                return;
            }
            //authorid_pagertype_id_likenum_pos
            pageParam = albumCard.authorId + "_inventory" + "_" + albumCard.id + "_null_" + albumCard.pos;
        } else if (albumCard.pageIdentifier.contains("page_detail_album")) {
            // The detail branch starts its parameter with mainId and ends it with srv, so mainId
            // 7, id 9, pos 2 and srv s give 7_9_2_s.
            pageId = WorthbuyAlbumActivity.class.getSimpleName();
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_Detail";
                clickName = "SuperiorAlbumDetail_SimilarList";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_AlbumDetail";
                clickName = "WorthBuyAlbumDetail_SimilarClick";
            } else {
                return;
            }
            //mainid_id_pos_srv
            pageParam = albumCard.mainId + "_" + albumCard.id + "_" + albumCard.pos + "_" + albumCard.srv;
        } else if (albumCard.pageIdentifier.contains("page_tag")) {
            //pagertype_id_likenum_pos_tagid
            //统计type 标签汇总 inventory
            pageId = WorthbuyTagActivity.class.getSimpleName();
            // The tag parameter is the literal inventory prefix, then id, the null placeholder and
            // pos, and it ends with tagId.
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_label";
                clickName = "SuperiorAlbumlabel_List";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_TagsPage";
                clickName = "WorthBuyTagsPage_Item";
            } else {
                return;
            }
            pageParam = "inventory" + "_" + albumCard.id + "_null_" + albumCard.pos + "_" + albumCard.tagId;
        }
        JDMtaUtils.onClickWithPageId(mActivity, clickName, pageId, pageParam, activityId);
    }

    /**
     * 点击点赞上报（汇总文章）
     */
    private void reportLikeClick() {
        String pageId = "";
        String activityId = "";
        String pageParam = "";
        String clickName = "";

        // Mirrors reportItemClick with like-specific event names, and appends the like status to
        // each parameter as 1 or 0.
        if (albumCard.pageIdentifier == null) {
            return;
        }

        if (albumCard.pageIdentifier.contains("page_list")) {
            // 文章列表页
            pageId = WorthbuyListActivity.class.getSimpleName();
            // The list branch puts the like status between pos and srv, so pos 2, liked, srv s and
            // tabPos 0 give a tail of _null_2_1_s_1_inventory.
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_list";
                clickName = "SuperiorAlbumList_ListLike";
            } else {
                activityId = "WorthBuy_List";
                clickName = "WorthBuyList_Like";
            }
            //id_likenum_pos_likestatus_srv_tabpos_pagertype
            pageParam = albumCard.getFormatedId() + "_null_" + albumCard.pos + "_"
                    + (albumCard.hasLiked ? 1 : 0) + "_" + albumCard.srv + "_" + (albumCard.tabPos + 1) + "_inventory";
        } else if (albumCard.pageIdentifier.contains("page_like")) {
            // 我喜欢的汇总文章页
            pageId = WorthbuyLikeActivity.class.getSimpleName();
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_MyLove";
                clickName = "SuperiorAlbumMyLove_ItemLike";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_MyLove";
                clickName = "WorthBuyMyLove_ItemLike";
            } else {
                return;
            }
            //pagertype_id_likenum_pos_likestatus
            pageParam = "inventory" + "_" + albumCard.getFormatedId() + "_null_" + albumCard.pos + "_" + (albumCard.hasLiked ? 1 : 0);
        } else if (albumCard.pageIdentifier.contains("page_author")) {
            // 精选达人汇总文章页
            pageId = WorthbuyAuthorActivity.class.getSimpleName();
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_Expert";
                clickName = "SuperiorAlbumExpert_ItemLike";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_Expert";
                clickName = "WorthBuyExpert_ItemLike";
            } else {
                return;
            }
            // authorid_pagertype_id_likenum_pos_likestatus
            pageParam = albumCard.authorId + "_inventory" + "_" + albumCard.id + "_null_" + albumCard.pos + "_" + (albumCard.hasLiked ? 1 : 0);
        } else if (albumCard.pageIdentifier.contains("page_detail_album")) {
            pageId = WorthbuyAlbumActivity.class.getSimpleName();
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_Detail";
                clickName = "SuperiorAlbumDetail_SimilarList_Like";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_AlbumDetail";
                clickName = "WorthBuyAlbumDetail_LikeSimilar";
            } else {
                return;
            }
            //mainid_id_pos_likestatus_srv
            pageParam = albumCard.mainId + "_" + albumCard.id + "_" + albumCard.pos + "_" + (albumCard.hasLiked ? 1 : 0) + "_" + albumCard.srv;
        } else if (albumCard.pageIdentifier.contains("page_tag")) {
            pageId = WorthbuyTagActivity.class.getSimpleName();
            if ("album".equals(albumCard.channelTag)) {
                activityId = "SuperiorAlbum_label";
                clickName = "SuperiorAlbumlabel_ListLike";
            } else if ("worthbuy".equals(albumCard.channelTag)) {
                activityId = "WorthBuy_TagsPage";
                clickName = "WorthBuyTagsPage_ItemLike";
            } else {
                return;
            }
            //pagertype_id_likenum_pos_tagid_likestatus
            //统计type 标签汇总 inventory
            pageParam = "inventory" + "_" + albumCard.id + "_null_" + albumCard.pos + "_" + albumCard.tagId + "_" + (albumCard.hasLiked ? 1 : 0);
        }

        // Sends whatever was assigned above; an unmatched identifier sends empty strings.
        JDMtaUtils.onClickWithPageId(mActivity, clickName, pageId, pageParam, activityId);
    }

}
