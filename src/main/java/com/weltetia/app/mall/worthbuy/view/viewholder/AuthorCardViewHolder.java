/*
 * Binds one author row: an avatar, a name, a description, a badge and name color chosen by author
 * level, and a follow icon whose selected state mirrors whether the author is followed. Taps on
 * the avatar, name or description log an event and open the author screen. A tap on the follow
 * icon logs an event and sends a follow or unfollow request through FollowHelper, with an
 * AuthorCardCallback built on this holder. The event ids and page id depend on whether channelTag
 * is "album".
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorCardEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyLikeActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

// 作者item
public class AuthorCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Replaced on every bind. It has package access, as do mActivity and followIcon, and the
     * holder itself is what AuthorCardCallback receives.
     */
    AuthorCardEntity entity;
    BaseActivity mActivity;
    private SimpleDraweeView authorPic;
    private SimpleDraweeView authorBadge;
    private TextView authorName;
    private TextView authorDesc;
    SimpleDraweeView followIcon;


    public AuthorCardViewHolder(BaseActivity activity, View itemView) {
        super(itemView);
        mActivity = activity;
        authorPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_wac_author_pic);
        authorBadge = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_wac_author_badge);
        authorName = (TextView) itemView.findViewById(R.id.iv_zdm_wac_author_name);
        authorDesc = (TextView) itemView.findViewById(R.id.iv_zdm_wac_author_desc);
        followIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_wac_follow_icon);
    }

    public void bind(AuthorCardEntity entity) {
        this.entity = entity;
        JDImageUtils.displayImage(entity.authorPic, authorPic);
        authorName.setText(entity.authorName);
        authorDesc.setText(entity.authorDesc);

        // Level 0 hides the badge and uses the dark name color; any other level, negatives
        // included, shows the badge and the orange color.
        if (entity.authorLevel == 0) {
            authorBadge.setVisibility(View.INVISIBLE);
            authorName.setTextColor(Color.parseColor("#0d0d0d"));
        } else {
            authorBadge.setVisibility(View.VISIBLE);
            authorName.setTextColor(Color.parseColor("#f5a623"));
        }

        // The selection is set both ways because a recycled holder keeps the previous row's state.
        if (entity.hasFollowed) {
            followIcon.setSelected(true);
        } else {
            followIcon.setSelected(false);
        }

        // The listeners are attached on each bind, not in the constructor; this holder handles all
        // four.
        authorPic.setOnClickListener(this);
        authorName.setOnClickListener(this);
        authorDesc.setOnClickListener(this);
        followIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zdm_wac_author_pic:
            case R.id.iv_zdm_wac_author_name:
            case R.id.iv_zdm_wac_author_desc:
                // The constant is on the left of equals, so a null channelTag falls to the
                // non-album event.
                if ("album".equals(entity.channelTag)) {
                    JDMtaUtils.onClickWithPageId(mActivity, "SuperiorAlbumMyLove_ExpertClick", WorthbuyLikeActivity.class.getSimpleName(), entity.authorId, "SuperiorAlbum_MyLove");
                } else {
                    JDMtaUtils.onClickWithPageId(mActivity, "WorthBuyMyLove_ExpertClick", WorthbuyLikeActivity.class.getSimpleName(), entity.authorId, "WorthBuy_MyLove");
                }
                Intent intent = new Intent(mActivity, WorthbuyAuthorActivity.class);
                intent.putExtra("authorId", entity.authorId);
                intent.putExtra("channelTag", entity.channelTag);
                mActivity.startActivity(intent);
                break;
            case R.id.iv_zdm_wac_follow_icon:
                if ("album".equals(entity.channelTag)){
                    // The parameter appends the follow flag from before the tap; for example,
                    // author "a1" already followed gives "a1_1".
                    JDMtaUtils.onClickWithPageId(mActivity, "SuperiorAlbumMyLove_ExpertLike", WorthbuyLikeActivity.class.getSimpleName(), entity.authorId+"_"+(entity.hasFollowed?1:0), "SuperiorAlbum_MyLove");
                }else {
                    JDMtaUtils.onClickWithPageId(mActivity, "WorthBuyMyLove_ExpertLike", WorthbuyLikeActivity.class.getSimpleName(), entity.authorId+"_"+(entity.hasFollowed?1:0), "WorthBuy_MyLove");

                }
                // 1 asks to follow and 2 to unfollow, so an author already followed sends 2. The
                // entity and icon are not changed here.
                int action = entity.hasFollowed ? 2 : 1;
                FollowHelper.follow(mActivity, entity.authorId, action, new AuthorCardCallback(this));
                break;
        }

    }

}
