/*
 * Binds the recommended-author section of a detail page: a theme, the author's avatar and name, a
 * recommendation reason and an optional follow icon. Each bind creates a new
 * AuthorDetailClickListener holding that entity and the srv value and sets it on the avatar, name
 * and follow icon, so taps act on the most recently bound data. A follow tap logs an event and
 * sends a follow or unfollow request with an AuthorDetailFollowCallback. An avatar or name tap
 * opens the author screen in the worthbuy channel and then logs the event.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorDetailEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 值得买 推荐作者部分
 */
public class AuthorDetailViewHolder extends RecyclerView.ViewHolder {
    private TextView themeText;
    private SimpleDraweeView authorIcon;
    SimpleDraweeView followIcon;
    private TextView authorName;
    private TextView reasonText;
    private AuthorDetailClickListener clickListener;
    BaseActivity mBaseActivity;
    /**
     * Taken from itemView; used to start the author activity and to send the recommender event.
     */
    private Context mContext;

    public AuthorDetailViewHolder(BaseActivity base, View itemView) {
        super(itemView);
        mBaseActivity = base;
        mContext = itemView.getContext();
        themeText = (TextView) itemView.findViewById(R.id.recom_theme);
        authorIcon = (SimpleDraweeView) itemView.findViewById(R.id.author_icon);
        followIcon = (SimpleDraweeView) itemView.findViewById(R.id.follow_icon);
        authorName = (TextView) itemView.findViewById(R.id.author_name);
        reasonText = (TextView) itemView.findViewById(R.id.recom_reason);
    }

    public void bind(AuthorDetailEntity detailEntity,String srv) {
        clickListener = new AuthorDetailClickListener(detailEntity,srv);
        // A null or empty URL, or a failed load, falls back to the default author image.
        JDImageUtils.displayImage(detailEntity.getAuthorPic(), authorIcon, new JDDisplayImageOptions().showImageOnFail(R.drawable.goodstuff_default_author_img).showImageForEmptyUri(R.drawable.goodstuff_default_author_img));
        authorName.setText(detailEntity.authorName);
        themeText.setText(detailEntity.recommendTheme);
        reasonText.setText(detailEntity.recommendReason);

        // When shown, the icon's selection mirrors hasFollowed; when hidden with GONE it takes no
        // space, though it still gets the listener below.
        if (detailEntity.showFollowIcon) {
            followIcon.setVisibility(View.VISIBLE);
            followIcon.setSelected(detailEntity.hasFollowed);
        } else {
            followIcon.setVisibility(View.GONE);
        }

        authorIcon.setOnClickListener(clickListener);
        authorName.setOnClickListener(clickListener);
        followIcon.setOnClickListener(clickListener);
    }

    /**
     * A non-static inner class, so it uses the outer holder's mBaseActivity and mContext; holder()
     * returns that outer instance.
     */
    class AuthorDetailClickListener implements View.OnClickListener {
        AuthorDetailEntity entity;
        private String srv;

        public AuthorDetailClickListener(AuthorDetailEntity entity,String srv) {
            this.entity = entity;
            this.srv=srv;
        }

        AuthorDetailViewHolder holder() {
            return AuthorDetailViewHolder.this;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.follow_icon:
                    // The action is chosen from the state before the tap: 1 when not followed, 2
                    // when followed.
                    int action = entity.hasFollowed ? 2 : 1;
                    // For example, id 5, author "a1", not followed and srv "s" give "5_a1_0_s".
                    String paramLike = entity.id+"_"+entity.authorId+"_"+(entity.hasFollowed?1:0)+"_"+srv;
                    JDMtaUtils.onClickWithPageId(mBaseActivity, "WorthBuyDetail_LikeRecommender", WorthbuyDetailActivity.class.getSimpleName(), paramLike, "WorthBuy_Detail");

                    // 关注接口 1 关注, 2 取消关注
                    FollowHelper.follow(mBaseActivity, entity.authorId, action, new AuthorDetailFollowCallback(this));
                    break;
                case R.id.author_name:
                case R.id.author_icon:
                    // The channel is always "worthbuy" here, while the author card passes its
                    // entity's own channelTag.
                    Intent intent = new Intent(mContext, WorthbuyAuthorActivity.class);
                    intent.putExtra("authorId", entity.authorId);
                    intent.putExtra("channelTag", "worthbuy");
                    mContext.startActivity(intent);
                    // Sent after startActivity, with id, author id and srv joined by underscores;
                    // the page name is this listener's class name, not the holder's.
                    String param = entity.id+"_"+entity.authorId+"_"+srv;
                    JDMtaUtils.sendCommonData(mContext,"WorthBuyDetail_Recommender",param,"onClick",this.getClass().getName(),"","","","WorthBuy_Detail","");

                    break;
            }
        }
    }

}
