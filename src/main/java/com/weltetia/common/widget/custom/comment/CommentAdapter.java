/*
 * Feeds a RecyclerView from a flat list of floor entries plus an optional footer row.
 * CommentEntity items become inflated comment rows, every other entry becomes a plain text header,
 * and the footer, when set, always sits one past the last entry. Callers change the list through
 * getList and then notify the adapter themselves.
 */
package com.weltetia.common.widget.custom.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.model.entity.comment.AllCommentsHead;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表：热门评论头、全部评论头（带条数）和评论，最后一行是列表底部
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final List<ICommentFloorEntity> list = new ArrayList<ICommentFloorEntity>();
    private View footerView;
    private CommentViewHolder.OnCommentClickListener listener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<ICommentFloorEntity> getList() {
        return list;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnCommentClickListener(CommentViewHolder.OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 entries and a footer the count is 4 and position 3 is the footer; without a
        // footer, no position equals list.size().
        return list.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            return TYPE_FOOTER;
        }
        // Only CommentEntity counts as a comment; AllCommentsHead and any other entry type share
        // the header type.
        return list.get(position) instanceof CommentEntity ? TYPE_COMMENT : TYPE_HEAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The same footer view instance is wrapped every time, so this relies on only one
            // footer holder being created.
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        if (viewType == TYPE_HEAD) {
            TextView head = new TextView(context);
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(head) {
            };
        }
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.discovery_comment_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (position == list.size()) {
            return;
        }
        // An AllCommentsHead header shows the formatted count; every other header shows the
        // hot-comments title.
        ICommentFloorEntity entity = list.get(position);
        // A CommentViewHolder is only created for the comment type, so the cast to CommentEntity
        // holds.
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bind((CommentEntity) entity);
        } else if (entity instanceof AllCommentsHead) {
            ((TextView) holder.itemView).setText("全部评论 " + ((AllCommentsHead) entity).getFormatCommentNum());
        } else {
            ((TextView) holder.itemView).setText("热门评论");
        }
    }
}
