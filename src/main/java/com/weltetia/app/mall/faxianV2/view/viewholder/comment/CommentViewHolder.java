/*
 * Binds one comment row: avatar, name, author mark, time, reply label, collapsible content, a
 * block of hot replies and the like and delete widgets. The constructor finds every child view
 * once and wires the click listeners. bind() stores the CommentEntity in commentEntity and
 * refreshes all views from it. onClick() and the listener objects act on whatever entity that
 * field holds. Reply and author taps go to the ItemActionListener, and an author tap first runs
 * the entity's jump. Hot replies are rebuilt as plain TextViews on each bind, with HTML-escaped
 * user text.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.BaseCommentViewHolder;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentDeleteView;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentExpandableView;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentLikeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class CommentViewHolder extends BaseCommentViewHolder implements View.OnClickListener {
    private Context context;
    private TextView publishTimeView;
    private TextView replyView;
    ItemActionListener itemListener;
    private SimpleDraweeView avatarView;
    private TextView authorMarkView;
    private TextView authorNameView;
    private CommentExpandableView contentView;
    private CommentDeleteView deleteView;
    private CommentLikeView likeView;
    private LinearLayout subContentLayout;
    /**
     * Set only by bind(). When a non-comment floor is bound, this field keeps the previous entity
     * because that branch only hides the row.
     */
    CommentEntity commentEntity;

    public CommentViewHolder(View itemView, ItemActionListener listener) {
        super(itemView);
        itemListener = listener;

        context = itemView.getContext();
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_author_img);
        authorMarkView = (TextView) itemView.findViewById(R.id.tv_author_mark);
        authorNameView = (TextView) itemView.findViewById(R.id.tv_author_name);
        likeView = (CommentLikeView) itemView.findViewById(R.id.like_view);
        contentView = (CommentExpandableView) itemView.findViewById(R.id.tv_comment);
        publishTimeView = (TextView) itemView.findViewById(R.id.tv_comment_publish_time);
        replyView = (TextView) itemView.findViewById(R.id.tv_comment_reply);
        deleteView = (CommentDeleteView) itemView.findViewById(R.id.tv_delete_comment);
        subContentLayout = (LinearLayout) itemView.findViewById(R.id.ll_sub_content);
        // Each listener is built once per holder and is given the holder, not an entity. A
        // recycled holder therefore keeps the same listener objects across binds.
        likeView.setOnCommonLikeViewClickListener(new LikeClickListener(this, itemView));
        contentView.setOnExpandClickListener(new ExpandTextListener(this));
        deleteView.setDeleteListener(new DeleteClickListener(this));
        // The reply label always routes to onClick. The avatar and name get this listener only in
        // bind(), depending on the entity.
        replyView.setOnClickListener(this);
    }

    @Override
    public void bind(IFloorEntity entity) {
        // Only a CommentEntity fills the views. Any other floor hides the whole row, and the
        // comment branch sets it visible again.
        if (entity instanceof CommentEntity) {
            commentEntity = (CommentEntity) entity;
            itemView.setVisibility(View.VISIBLE);

            // The same default drawable is used for load failure, an empty URI and the loading
            // state, so a row never shows a blank avatar slot.
            JDImageUtils.displayImage(commentEntity.avatar, avatarView, new JDDisplayImageOptions().showImageOnFail(R.drawable.ic_fx_comment_default_author).showImageForEmptyUri(R.drawable.ic_fx_comment_default_author).showImageOnLoading(R.drawable.ic_fx_comment_default_author));
            // A non-null daRenAndJump makes the name dark and the avatar and name clickable.
            // Otherwise the listeners are removed so a recycled row does not keep a previous
            // comment's click.
            if (commentEntity.daRenAndJump != null) {
                authorNameView.setTextColor(Color.parseColor("#252525"));
                avatarView.setOnClickListener(this);
                authorNameView.setOnClickListener(this);
            } else {
                authorNameView.setTextColor(Color.parseColor("#86888A"));
                avatarView.setOnClickListener(null);
                authorNameView.setOnClickListener(null);
            }
            authorNameView.setText(commentEntity.getNickName());
            publishTimeView.setText(commentEntity.timeShow);
            // For example, a subCommentCount of 12 shows the formatted count followed by "条回复".
            // Zero or a negative count shows the "回复TA" prompt instead.
            if (commentEntity.subCommentCount > 0) {
                replyView.setText(String.format("%s条回复", commentEntity.getFormatSubCommentCount()));
            } else {
                replyView.setText("回复TA");
            }
            authorMarkView.setVisibility(commentEntity.isAuthor ? View.VISIBLE : View.GONE);
            // An expanded comment (hasExpand) shows its full text.
            contentView.setTextAutoCollapse(commentEntity.getContent(), !commentEntity.hasExpand);
            // The block is shown only for a non-empty list. When it is hidden, the old reply rows
            // stay in the layout, but they are not visible.
            if (commentEntity.hotSubComments != null && commentEntity.hotSubComments.size() > 0) {
                subContentLayout.setVisibility(View.VISIBLE);
                addHotComments(subContentLayout, commentEntity.id, commentEntity.hotSubComments, commentEntity.subCommentCount);
            } else {
                subContentLayout.setVisibility(View.GONE);
            }
            // The delete button is shown only to the comment's author. Both widgets still receive
            // the entity either way.
            deleteView.setVisibility(commentEntity.isCommentAuthor ? View.VISIBLE : View.GONE);
            likeView.initData(commentEntity);
            deleteView.initData(commentEntity);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == replyView) {
            if (itemListener != null) {
                // The third argument is true when the comment has no replies yet.
                itemListener.onReplyClick(v, commentEntity, commentEntity.subCommentCount == 0);
            }
        } else if (v == avatarView || v == authorNameView) {
            // The jump runs before the listener is notified. The listener is called even when a
            // jump happens.
            JumpUtil.execJump(context, commentEntity.daRenAndJump, 4);
            if (itemListener != null) {
                itemListener.onAuthorClick(v, commentEntity);
            }
        }
    }

    /**
     * The container is cleared first so rows from a previous bind never pile up. A "view all" row
     * is added only when fewer replies are listed than subCommentCount. For example, 2 listed with
     * a count of 5 gives two rows plus "查看全部回复 • 5条 >". 2 listed with a count of 2 gives just the
     * two rows.
     */
    private void addHotComments(LinearLayout container, String commentId, List<CommentEntity> commentList, int subCommentCount) {
        container.removeAllViews();
        boolean hasMore = false;
        if (commentList.size() < subCommentCount) {
            hasMore = true;
        }
        for (int i = 0; i < commentList.size(); i++) {
            container.addView(createCommentView(commentId, commentList.get(i)));
        }
        if (hasMore) {
            container.addView(createMoreView(subCommentCount));
        }
    }

    /**
     * 创建单条评论View
     *
     * @param commentId 当前评论id
     * @param comment   评论实体
     */
    private TextView createCommentView(String commentId, CommentEntity comment) {
        TextView textView = new TextView(itemView.getContext());
        textView.setPadding(0, DPIUtil.dip2px(5), 0, DPIUtil.dip2px(5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Each reply is capped at two lines and ends with an ellipsis.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(buildCommentText(commentId, comment));
        textView.setOnClickListener(new CommentTextClickListener(this));
        return textView;
    }

    private CharSequence buildCommentText(String commentId, CommentEntity comment) {
        StringBuilder stringBuilder = new StringBuilder();
        // A reply whose parentId equals this comment's id is a direct reply and shows
        // "name:content". Any other reply also appends "//回复parentName:parentContent", so a nested
        // reply carries the text it answers. Names and the "//回复" parts are grey through font
        // tags.
        if (TextUtils.equals(commentId, comment.parentId)) {
            stringBuilder
                    .append("<font color=\"#86888A\">")
                    .append(htmlText(comment.getNickName()))
                    .append(":")
                    .append("</font>")
                    .append(htmlText(comment.getContent()));
        } else {
            stringBuilder
                    .append("<font color=\"#86888A\">")
                    .append(htmlText(comment.getNickName()))
                    .append(":")
                    .append("</font>")
                    .append(htmlText(comment.getContent()))
                    .append("//")
                    .append("<font color=\"#86888A\">")
                    .append("回复")
                    .append(htmlText(comment.getParentNickName()))
                    .append(":")
                    .append("</font>")
                    .append(htmlText(comment.getParentContent()));
        }
        // Every user value passed through htmlText is escaped. As a result, a nickname like "A<b>"
        // renders literally as "A<b>" and is not treated as markup.
        CharSequence spanned = Html.fromHtml(stringBuilder.toString());
        return spanned;
    }

    private static String htmlText(Object value) {
        // String.valueOf turns a null field into the text "null", and the row then shows that
        // word.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * 创建查看更多View
     */
    private TextView createMoreView(int subCommentCount) {
        TextView textView = new TextView(itemView.getContext());
        textView.setPadding(0, DPIUtil.dip2px(5), 0, DPIUtil.dip2px(5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(Color.parseColor("#979797"));
        // %d prints the full integer count, for example "查看全部回复 • 5条 >".
        textView.setText(String.format("查看全部回复 • %d条 >", subCommentCount));
        textView.setOnClickListener(new MoreRepliesClickListener(this));
        return textView;
    }

    /**
     * These are callbacks for row actions. Within this holder, only onReplyClick and onAuthorClick
     * are called directly.
     */
    public interface ItemActionListener {
        void onLikeToggle(View itemView, CommentEntity entity, boolean originLike);

        void onExpandToggle(View itemView, CommentEntity entity, boolean originExpand);

        /**
         * 点击回复的回调
         *
         * @param originCollapse 是否没有回复
         */
        void onReplyClick(View itemView, CommentEntity entity, boolean originCollapse);

        void onDelete(CommentEntity commentEntity);

        void onContentClick(View itemView, CommentEntity entity);

        void onHeaderClick(View itemView);

        /**
         * 点击作者信息的回调
         */
        void onAuthorClick(View itemView, CommentEntity entity);
    }
}
