/*
 * Fills an author header row from an AuthorEntity and keeps its follow icon and follower count in
 * step with later follow changes. The constructor looks up every child view once. bindAuthor
 * stores the entity, loads the avatar, sets the texts and badge, and attaches an
 * AuthorLikeClickListener built from this holder and the entity. updateFollowState then changes
 * that same stored entity, so it only has an effect after a non-null bind.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.util.LikeAnimator;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 精选达人头部ViewHolder
 */
public class AuthorViewHolder extends RecyclerView.ViewHolder {

    /**
     * Last entity passed to bindAuthor. updateFollowState changes its follow flag and count in
     * place, so anyone holding the same object sees the change.
     */
    private AuthorEntity author;

    private SimpleDraweeView authorImage;      // 达人头像
    private SimpleDraweeView badgeImage;       // 达人标志
    private SimpleDraweeView followIcon;       // 关注图标
    private TextView authorName;        // 达人昵称
    private TextView authorDesc;        // 达人简介
    private TextView totalArticleText;  // 总共写了多少
    private TextView followCountText;   // 关注次数
    private TextView recommendText;     // 推荐语

    /**
     * Used to read the format strings for the article, follow and recommendation texts.
     */
    BaseActivity baseActivity;

    public AuthorViewHolder(BaseActivity mActivity, View itemView) {
        super(itemView);
        this.baseActivity = mActivity;

        authorImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_authorpage_author_img);
        badgeImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_authorpage_author_badge);
        followIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_zdm_authorpage_follow_icon);
        authorName = (TextView) itemView.findViewById(R.id.tv_zdm_authorpage_author_name);
        authorDesc = (TextView) itemView.findViewById(R.id.tv_zdm_authorpage_author_desc);
        totalArticleText = (TextView) itemView.findViewById(R.id.tv_zdm_authorpage_total_article);
        followCountText = (TextView) itemView.findViewById(R.id.tv_zdm_authorpage_total_follows);
        recommendText = (TextView) itemView.findViewById(R.id.tv_zdm_authorpage_recom_text);
    }

    /**
     * 绑定数据
     *
     * @param data 精选达人bean
     */
    public void bindAuthor(AuthorEntity data) {
        // A null entity leaves the views, and the author stored by any earlier bind, untouched.
        if (null == data) {
            return;
        }

        this.author = data;

        // 加载图片
        JDImageUtils.displayImage(data.authorPic, authorImage, new JDDisplayImageOptions()
                .showImageOnFail(R.drawable.goodstuff_default_author_img)
                .showImageForEmptyUri(R.drawable.goodstuff_default_author_img));

        // 达人名称
        authorName.setText(data.authorName);
        // 达人描述
        authorDesc.setText(data.authorSynopsis);
        // 达人标识
        if (data.authorLevel == 0) {
            // Level 0 hides the badge and shows the name in white. Any other level shows the badge
            // and tints the name with a fixed hex colour.
            badgeImage.setVisibility(View.GONE);
            authorName.setTextColor(Color.WHITE);
        } else {
            badgeImage.setVisibility(View.VISIBLE);
            authorName.setTextColor(Color.parseColor("#f5a623"));
        }
        totalArticleText.setText(String.format(baseActivity.getString(R.string.worthbuy_product_all), data.getTotalProCount()));
        followCountText.setText(String.format(baseActivity.getString(R.string.worthbuy_follow_all), data.getFollowNums()));
        recommendText.setText(String.format(baseActivity.getString(R.string.worthbuy_recommend), data.authorName));

        //  是否已经关注
        followIcon.setSelected(data.hasfollowed);
        // A new listener is built on each bind, so it carries the current row's entity when the
        // holder is reused.
        followIcon.setOnClickListener(new AuthorLikeClickListener(this, data));
    }

    /**
     * 更新关注状态
     */
    final void updateFollowState(int followNum) {
        // Returns early when called before any bind, while author is still null.
        if (followIcon == null || author == null || followCountText == null)
            return;

        // Any non-zero followNum counts as followed. The count moves by one from its current
        // value, so 10 becomes 11 for followNum 1 and 9 for followNum 0, whatever the earlier flag
        // was.
        author.hasfollowed = (followNum != 0);
        if (author.hasfollowed) {
            followIcon.setSelected(true);
            author.followNums += 1;
        } else {
            followIcon.setSelected(false);
            author.followNums -= 1;
        }
        // 动画
        LikeAnimator.playAnimation(followIcon);
        // 数字
        followCountText.setText(String.format(baseActivity.getString(R.string.worthbuy_follow_all), author.getFollowNums()));
    }
}
