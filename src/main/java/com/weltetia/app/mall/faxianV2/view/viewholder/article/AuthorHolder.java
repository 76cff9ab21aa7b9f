/*
 * Binds the author row: a rounded avatar, the author name and the publish time. Each text view is
 * hidden when its value is empty. The author area is tagged with the jump data and a name string,
 * then given the caller's click listener or a per-bind AuthorClickListener. Other entity types
 * hide the whole row.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章详情页，作者信息布局 holder
 *
 */
public class AuthorHolder extends ArticleBaseHolder {

    private final View authorLayout;

    private SimpleDraweeView authorAvatar;
    private TextView authorName;
    private TextView publishTimeText;

    private final View.OnClickListener clickListener;

    /**
     * The listener may be null; bindData then builds an AuthorClickListener for each bound entity.
     */
    public AuthorHolder(View itemView, String webUrl, View.OnClickListener articleAuthorClickListener) {
        super(itemView, webUrl);
        authorLayout = itemView.findViewById(R.id.rl_author);
        authorAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_author);
        authorName = (TextView) itemView.findViewById(R.id.tv_author_name);
        publishTimeText = (TextView) itemView.findViewById(R.id.tv_article_publish_time);
        this.clickListener = articleAuthorClickListener;
    }

    @Override
    public void bindData(IFloorEntity entity) {
        if (entity instanceof AuthorEntity) {
            AuthorEntity authorEntity = (AuthorEntity) entity;

            // The corner radius is half of 26dp in pixels, using integer division.
            ArticleImageUtil.displayAvatar(authorEntity.authorPic, authorAvatar, DPIUtil.dip2px(26) / 2);
            setTextOrHide(authorName, authorEntity.authorName);
            setTextOrHide(publishTimeText, authorEntity.articlePublishTime);

            // The jump data and the Discover_ContentWriter name are stored as tags on the author
            // area, which gets the listener passed into the constructor, or AuthorClickListener
            // where the adapter hands none (DiscoverArticleActivity).
            authorLayout.setTag(R.id.article_tag_1, authorEntity.authorJump);
            authorLayout.setTag(R.id.article_tag_2, "Discover_ContentWriter");

            authorLayout.setOnClickListener(clickListener != null ? clickListener : new AuthorClickListener(this, authorEntity));
        } else {
            // Only the item is hidden here; the author area's tags and listener from an earlier
            // bind stay as they were.
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets VISIBLE again when there is content, so a recycled view hidden by an earlier bind shows
     * again.
     */
    private void setTextOrHide(TextView text, String content) {
        if (TextUtils.isEmpty(content)) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(content);
            text.setVisibility(View.VISIBLE);
        }
    }

}
