/*
 * Binds the larger author card: avatar, a level badge, name, role tag, synopsis, article and fan
 * counts, and a follow button. The constructor forces the item to a fixed width and looks up the
 * views once. bindData passes the caller's outside-view and follow-state callbacks to the follow
 * button's CustomFollowUtil around the setFollow call in bindInfo. Finally it tags the avatar area
 * and gives it a click listener. Other entity types hide the item.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.widget.custom.CustomFollowUtil;
import com.weltetia.common.widget.custom.FaXianFollowBtn;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

/**
 * 文章详情页，作者信息 布局 holder
 *
 */
public class AuthorHolder2 extends ArticleBaseHolder {

    private final View.OnClickListener clickListener;
    private final RelativeLayout imageLayout;
    private final SimpleDraweeView authorPic;
    private final SimpleDraweeView authorRank;
    private final TextView authorName;
    private final TextView tagText;
    private final TextView introText;
    private final TextView infoText;
    final FaXianFollowBtn followButton;
    /**
     * Handed to the follow button's CustomFollowUtil on every bind.
     */
    private final CustomFollowUtil.SetoutSideViewEnabled setoutSideViewEnabled;
    private final  CustomFollowUtil.FollowStateChangeObservable followStateChangeObservable;

    public AuthorHolder2(View itemView, String webUrl, View.OnClickListener articleAuthorClickListener,
                         CustomFollowUtil.SetoutSideViewEnabled outSideViewEnabled,
                         CustomFollowUtil.FollowStateChangeObservable followStateChangeObservable) {
        super(itemView, webUrl);
        clickListener = articleAuthorClickListener;
        this.setoutSideViewEnabled = outSideViewEnabled;
        this.followStateChangeObservable = followStateChangeObservable;

        // The item takes the width from DPIUtil.getWidth() and wraps its content height, whatever
        // the inflated layout said.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);

        imageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_author_img);
        authorPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_author_pic);
        authorRank = (SimpleDraweeView) itemView.findViewById(R.id.iv_author_rank);
        authorName = (TextView) itemView.findViewById(R.id.tv_author_name);
        tagText = (TextView) itemView.findViewById(R.id.tv_author_tag);
        introText = (TextView) itemView.findViewById(R.id.tv_author_intro);
        infoText = (TextView) itemView.findViewById(R.id.tv_author_info);
        followButton = (FaXianFollowBtn) itemView.findViewById(R.id.article_author_follow);
    }

    @Override
    public void bindData(IFloorEntity entity) {
        if (entity instanceof Author2Entity) {
            Author2Entity authorEntity = (Author2Entity) entity;

            // Corner radius of 30dp, half of 60dp, in pixels.
            ArticleImageUtil.displayAvatar(authorEntity.authorPic, authorPic, DPIUtil.dip2px(60) / 2);

            // Made visible first so that levels "1" to "4" show their badge. Any other string,
            // such as "5", takes the default branch and hides it.
            authorRank.setVisibility(View.VISIBLE);
            switch (authorEntity.authorLevel){
                case "1":
                    authorRank.setImageResource(R.drawable.article_author_rank1);
                    break;
                case "2":
                    authorRank.setImageResource(R.drawable.article_author_rank2);
                    break;
                case "3":
                    authorRank.setImageResource(R.drawable.article_author_rank3);
                    break;
                case "4":
                    authorRank.setImageResource(R.drawable.article_author_rank4);
                    break;
                default:
                    authorRank.setVisibility(View.GONE);
                    break;
            }

            authorName.setText(authorEntity.authorName);

            //处理角色标签
            if (TextUtils.isEmpty(authorEntity.authorName) || TextUtils.isEmpty(authorEntity.roleTag)) {
                tagText.setVisibility(View.GONE);
            } else {
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(authorEntity.roleTag);
            }
            introText.setText(authorEntity.authorSynopsis);
            FontsUtil.changeTextFont(introText, 4098);

            //控制外部到达本控件时的关注监听
            followButton.customFollowUtil.setoutSideViewEnabled(setoutSideViewEnabled);

            bindInfo(authorEntity);
            followButton.customFollowUtil.setOnFollowStateChangeObservable(followStateChangeObservable);

            // Tags and the click listener go on the avatar area, not on the whole item. Where the
            // adapter hands no listener (DiscoverArticleActivity), AuthorSummaryClickListener opens the author.
            imageLayout.setTag(R.id.article_tag_1, authorEntity.authorJump);
            imageLayout.setTag(R.id.article_tag_2, "Discover_ContentSummary");

            imageLayout.setOnClickListener(clickListener != null ? clickListener : new AuthorSummaryClickListener(this, authorEntity));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the two counts with " | " only when both are non-empty. Example: article text "A" and
     * fan text "F" give "A | F"; an empty fan text gives just "A".
     */
    private void bindInfo(Author2Entity authorEntity) {
        String fansText = ArticleImageUtil.formatNumWithUnit(authorEntity.followNums, " 粉丝");
        String articleText = ArticleImageUtil.formatNumWithUnit(authorEntity.authorArticleNum, " 创作");
        String info = TextUtils.isEmpty(articleText) || TextUtils.isEmpty(fansText) ? articleText + fansText : articleText + " | " + fansText ;
        infoText.setText(info);

        //设置关注状态
        followButton.setFollow(
                (BaseActivity) itemView.getContext(),
                authorEntity.hasfollowed,
                authorEntity.authorId,
                true,
                new FollowStateListener(this, authorEntity.authorId, authorEntity));
    }

}
