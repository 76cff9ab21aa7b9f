/*
 * Binds one album card in a RecyclerView list: a big image, an optional title and description, a
 * like count and a like icon, all filled from an AlbumCardEntity. bind stores the entity, which
 * onClick later reads and changes in place. A tap on the card root logs a click event and opens
 * the album screen for that album. A tap on the like icon logs a like event and sends the like
 * toggle through ZanHelper; only when a user is logged in does it then flip the entity's liked
 * state and count locally and animate the icon. Both stat methods pick event names and parameter
 * strings from the page identifier held by the entity.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class AlbumCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private View root;
    private SimpleDraweeView bigImage;
    private View titleContainer;
    private View descContainer;
    private TextView title;
    private TextView desc;
    private TextView likeCountText;
    private SimpleDraweeView likeIcon;
    private BaseActivity mActivity;
    /**
     * The entity from the last non-null bind; null before the first one. onClick reads it and
     * changes likeNum and hasLiked on it directly.
     */
    private AlbumCardEntity entity;

    public AlbumCardViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        mActivity = activity;
        root = itemView.findViewById(R.id.root);
        bigImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_big_img);
        titleContainer = itemView.findViewById(R.id.ll_zdm_title);
        descContainer = itemView.findViewById(R.id.ll_zdm_desc);
        title = (TextView) itemView.findViewById(R.id.tv_zdm_title);
        desc = (TextView) itemView.findViewById(R.id.tv_zdm_desc);
        likeCountText = (TextView) itemView.findViewById(R.id.tv_zdm_like_num);
        likeIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_like_icon);

        // Both taps come back to this holder's onClick, which tells them apart by view id.
        root.setOnClickListener(this);
        likeIcon.setOnClickListener(this);

    }

    public void bind(AlbumCardEntity entity) {
        // A null entity changes nothing, so the views and the stored entity keep whatever the
        // previous bind set.
        if (entity != null) {
            this.entity = entity;
            JDImageUtils.displayImage(entity.inventoryImg, bigImage);
            // INVISIBLE rather than GONE keeps the container's space whether or not a title is
            // present.
            if (TextUtils.isEmpty(entity.mainTitle)) {
                titleContainer.setVisibility(View.INVISIBLE);
            } else {
                titleContainer.setVisibility(View.VISIBLE);
                title.setText(entity.mainTitle);
            }
            if (TextUtils.isEmpty(entity.desc)) {
                descContainer.setVisibility(View.INVISIBLE);
            } else {
                descContainer.setVisibility(View.VISIBLE);
                desc.setText(entity.desc);
            }
            // The string resource is a format pattern that receives the entity's formatted like
            // count.
            likeCountText.setText(String.format(mActivity.getResources().getString(R.string.worthbuy_like_number), entity.getLikeNumFormatString()));
            // The selected state gives the icon its liked look. It is set in both branches because
            // a recycled holder still carries the previous card's state.
            if (!entity.hasLiked) {
                likeIcon.setSelected(false);
            } else {
                likeIcon.setSelected(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Logs first, then opens the album screen with the extras "id" (the formatted id) and
            // "srv".
            case R.id.root://专辑详情
                sendClickStat();
                Intent intentAlbum = new Intent(mActivity, WorthbuyAlbumActivity.class);
                intentAlbum.putExtra("id", entity.getFormatedId());
                intentAlbum.putExtra("srv",entity.srv);
                mActivity.startActivity(intentAlbum);
                break;
            case R.id.iv_zdm_like_icon:
                // The stat is sent before the state flips, so the liked flag it records is the
                // state from before this tap.
                sendLikeStat();
                if (entity != null) {
                    boolean liked = entity.hasLiked;
                    // Sends type 3 with flag 1 when the album was already liked and 0 when not,
                    // with no callback; this request goes out whether or not a user is logged in.
                    ZanHelper.zan(mActivity, 3, entity.getFormatedId(), liked ? 1 : 0, null);
                    // The local toggle runs only for a logged-in user and does not depend on any
                    // result from the request, since no callback was passed. For example, likeNum
                    // 12 with hasLiked true becomes 11 and not liked, and the count text is
                    // rebuilt from the new value.
                    if (LoginUserBase.hasLogin()) {
                        if (entity.hasLiked) {
                            entity.likeNum--;
                            entity.hasLiked = false;
                            if (likeIcon != null) {
                                likeIcon.setSelected(false);
                                LikeAnimator.playAnimation(likeIcon);
                            }
                            if (likeCountText != null){
                                likeCountText.setText(String.format(mActivity.getResources().getString(R.string.worthbuy_like_number), entity.getLikeNumFormatString()));
                            }
                        } else {
                            entity.likeNum++;
                            entity.hasLiked = true;
                            if (likeIcon != null) {
                                likeIcon.setSelected(true);
                                LikeAnimator.playAnimation(likeIcon);
                            }
                            if (likeCountText != null) {
                                likeCountText.setText(String.format(mActivity.getResources().getString(R.string.worthbuy_like_number), entity.getLikeNumFormatString()));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * The first branch whose substring is contained in pageIdentifier, checked in order, sets the
     * event id, page name, page id and parameter string. When none matches, all four stay empty
     * strings and the event is still sent.
     */
    private void sendClickStat() {
        String eid = "";
        String param = "";
        String pageId = "";
        String mPageName = "";
        if (entity.pageIdentifier.contains("page_list_inventory")){
            eid = "WorthBuyList_Album";
            pageId = "WorthBuy_AlbumList";
            // Parts are joined with underscores; for example formatted id 7, pos 3 and srv "s"
            // give "7_null_3_s".
            param = entity.getFormatedId()+"_null_"+entity.pos+"_"+entity.srv;
        mPageName = WorthbuyListActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_list_goods")){
            pageId = "WorthBuy_List";
            eid = "WorthBuyList_Product";
            param = entity.getFormatedId()+"_null_"+entity.pos+"_"+entity.srv;
            mPageName = WorthbuyListActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_like")){
            pageId = "WorthBuy_MyLove";
            eid = "WorthBuyMyLove_ItemClick";
            param = entity.id +"_null";
            mPageName = WorthbuyLikeActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_author")){
            pageId = "WorthBuy_Expert";
            eid = "WorthBuyExpert_Item";
            param = entity.authorId+"_"+entity.id+"_null";
            mPageName = WorthbuyAuthorActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_detail_album")){
            pageId = "WorthBuy_AlbumDetail";
            eid = "WorthBuyAlbumDetail_SimilarClick";
            param = entity.mainId+"_"+entity.id+"_"+entity.pos+"_"+entity.srv;
            mPageName = WorthbuyAlbumActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_tag")){
            pageId = "WorthBuy_TagsPage";
            eid = "WorthBuyTagsPage_Item";
            param = entity.id+"_null_"+entity.pos;
            // The tag-page branch reports under the author activity's page name.
            mPageName = WorthbuyAuthorActivity.class.getSimpleName();
        }
        JDMtaUtils.onClickWithPageId(mActivity, eid,mPageName,param,pageId);
    }

    /**
     * Matches pageIdentifier the same way as sendClickStat but has no page_tag branch, so an
     * identifier that only matches page_tag is sent with all four values empty. Each parameter
     * string carries the pre-toggle liked flag as 1 or 0.
     */
    private void sendLikeStat() {
        String eid = "";
        String param = "";
        String pageId = "";
        String mPageName = "";
        if (entity.pageIdentifier.contains("page_list_inventory")){
            pageId = "WorthBuy_AlbumList";
            eid = "WorthBuyList_LikeAlbum";
            param = entity.getFormatedId()+"_null_"+(entity.hasLiked?1:0)+"_"+entity.srv;
        mPageName = WorthbuyListActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_list_goods")){
            pageId = "WorthBuy_List";
            eid = "WorthBuyList_Like";
            param = entity.getFormatedId()+"_null_"+(entity.hasLiked?1:0)+"_"+entity.srv;
            mPageName = WorthbuyListActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_like")){
            pageId = "WorthBuy_MyLove";
            eid = "WorthBuyMyLove_ItemLike";
            param = entity.id +"_null_"+(entity.hasLiked?1:0);
            mPageName = WorthbuyLikeActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_author")){
            pageId = "WorthBuy_Expert";
            eid = "WorthBuyExpert_ItemLike";
            param = entity.authorId+"_"+entity.id+"_null_"+(entity.hasLiked?1:0);
            mPageName = WorthbuyAuthorActivity.class.getSimpleName();
        }else if (entity.pageIdentifier.contains("page_detail_album")){
            pageId = "WorthBuy_AlbumDetail";
            eid = "WorthBuyAlbumDetail_LikeSimilar";
            param = entity.mainId+"_"+entity.id+"_"+entity.pos+"_"+ (entity.hasLiked?1:0)+"_"+entity.srv;
            mPageName = WorthbuyAlbumActivity.class.getSimpleName();
        }
        JDMtaUtils.onClickWithPageId(mActivity,eid,mPageName,param,pageId);
    }
}
