/*
 * Renders a section header row. The item view itself is the TextView, styled once in the
 * constructor. bind() picks the label by entity type: a fixed hot-comments title, or a
 * latest-comments title followed by the formatted count.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.comment;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.comment.AllCommentsHead;
import com.weltetia.app.mall.faxianV2.model.entity.comment.HotCommentsHead;
import com.weltetia.app.mall.faxianV2.view.viewholder.article.BaseCommentViewHolder;
import com.weltetia.jdsdk.utils.DPIUtil;

public class CommentsHeadersViewHolder extends BaseCommentViewHolder {

    private TextView textView;

    public CommentsHeadersViewHolder(View itemView) {
        super(itemView);
        // The item view must itself be a TextView, otherwise this cast throws.
        textView = (TextView) itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) textView.getLayoutParams();
        // A view without layout params yet gets wrap-content params, so the margins below can
        // still be applied.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(DPIUtil.dip2px(15), DPIUtil.dip2px(10), DPIUtil.dip2px(15), DPIUtil.dip2px(0));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.shape_fx_comment_header);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void bind(IFloorEntity entity) {
        // Any other entity type leaves the previous text unchanged.
        if (entity instanceof HotCommentsHead) {
            textView.setText("热门评论");
        } else if (entity instanceof AllCommentsHead) {
            AllCommentsHead head = (AllCommentsHead) entity;
            String commentNum = head.getFormatCommentNum();
            // Whatever getFormatCommentNum returns is appended after the middle dot.
            textView.setText(String.format("最新评论·%s", commentNum));
        }
    }
}
