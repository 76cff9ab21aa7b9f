/*
 * Feeds a ListView with dynamic shop comments: one full-height placeholder row when the list is
 * empty, otherwise one row per comment. Rows are built through a holder stored as the view tag.
 * The first row also carries the comment-count header, and its TextView is remembered so
 * setCommentCount can update it in place. setData appends, addCommentFirst inserts at the top and
 * removeComment deletes, and each is followed by notifyDataSetChanged so the list redraws.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends BaseAdapter {
    private List<JshopComment.JshopDynamicComment> comments = new ArrayList();
    /**
     * Kept apart from comments.size(): the header shows this number, not the number of rows held.
     */
    public int commentCount = 0;
    private MyActivity activity;
    /**
     * Header TextView from the last bind of position 0. It is null until that row is first drawn,
     * so setCommentCount before then only stores the number.
     */
    private TextView commentCountView;

    public final Object getItem(int position) {
        return this.itemAt(position);
    }

    public CommentAdapter(MyActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows those comments twice.
     */
    public final void setData(List<JshopComment.JshopDynamicComment> list) {
        if (this.comments != null) {
            this.comments.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public final boolean isListEmpty() {
        if (this.comments == null) {
            return true;
        } else {
            return this.comments.isEmpty();
        }
    }

    /**
     * Delegates to isListEmpty, so ListView treats the adapter as empty even though getCount still
     * reports the placeholder row.
     */
    public final boolean isEmpty() {
        return this.isListEmpty();
    }

    /**
     * Never returns 0: for example, no comments gives 1 and five comments gives 5.
     */
    public final int getCount() {
        boolean empty;
        if (this.comments != null && !this.comments.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }

        int count;
        if (empty) {
            // One row for the empty placeholder
            count = 1;
        } else {
            count = this.comments.size();
        }

        return count;
    }

    /**
     * Returns null in the empty case so position 0 does not index into an empty list; otherwise
     * position must be below comments.size().
     */
    private JshopComment.JshopDynamicComment itemAt(int position) {
        boolean empty;
        if (this.comments != null && !this.comments.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }

        JshopComment.JshopDynamicComment comment;
        if (empty) {
            comment = null;
        } else {
            comment = (JshopComment.JshopDynamicComment) this.comments.get(position);
        }

        return comment;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        boolean empty;
        if (this.comments != null && !this.comments.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }

        // A fresh LinearLayout is built on each call and given no tag. If it is later recycled as
        // convertView for a comment row, the tag check below inflates a new row instead of
        // casting.
        if (empty) {
            LinearLayout.LayoutParams params;
            LinearLayout layout = new LinearLayout(this.activity);
            convertView = layout;
            // Width -1 is MATCH_PARENT. Height is DPIUtil.getHeight() minus 109 dp in pixels, for
            // example 1920 − 327 = 1593 px at a density of 3.
            params = new LinearLayout.LayoutParams(-1, DPIUtil.getHeight() - DPIUtil.dip2px(109.0F));
            View emptyView = ImageUtil.inflate(R.layout.jshop_dynamic_comment_empty, (ViewGroup)null, false);
            emptyView.setLayoutParams(params);
            layout.addView(emptyView);
            
        } else {
            ViewHolder2 holder;
            // Reuse needs both a convertView and a holder tag; otherwise a new row is inflated and
            // its child views are looked up once.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder2)convertView.getTag();
            } else {
                holder = new ViewHolder2();
                convertView = ImageUtil.inflate(this.activity, R.layout.jshop_dy_comment_item, (ViewGroup)null);
                holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.jshop_comment_icon);
                holder.contentView = (TextView)convertView.findViewById(R.id.comment_info);
                holder.timeView = (TextView)convertView.findViewById(R.id.comment_time);
                holder.userNameView = (TextView)convertView.findViewById(R.id.user_name);
                holder.replyLayout = convertView.findViewById(R.id.p_comment_layout);
                holder.replyView = (TextView)convertView.findViewById(R.id.p_comment_info);
                holder.topCommentNumView = (TextView)convertView.findViewById(R.id.top_comment_num);
                convertView.setTag(holder);
            }

            JshopComment.JshopDynamicComment comment = this.itemAt(position);
            // Only the first row shows the count header; other rows set it to GONE so a recycled
            // header row loses the header when moved elsewhere.
            if (position == 0) {
                holder.topCommentNumView.setVisibility(View.VISIBLE);
                this.commentCountView = holder.topCommentNumView;
                this.commentCountView.setText("评论" + this.commentCount);
            } else {
                holder.topCommentNumView.setVisibility(View.GONE);
            }

            if (comment != null) {
                holder.contentView.setText(comment.comment);
                holder.userNameView.setText(comment.userName);
                holder.contentView.setText(comment.comment);
                holder.timeView.setText(comment.commentTime);
                String replyPrefix;
                // The reply area is hidden when the reply text is null or empty, so a recycled row
                // does not keep the previous comment's reply.
                if (TextUtils.isEmpty(comment.replyContent)) {
                    holder.replyLayout.setVisibility(View.GONE);
                } else {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    replyPrefix = comment.replyUserName + "：";
                    // The reply text is a fixed prefix, then the replier's name with a full-width
                    // colon, then the content. The name-and-colon part is the substring given to
                    // colorSubstring, with #FFCC00 when replyHighlighted is set and #9b9b9b
                    // otherwise.
                    String replyText = "回复　" + replyPrefix + comment.replyContent;
                    int color;
                    if (comment.replyHighlighted) {
                        color = Color.parseColor("#FFCC00");
                    } else {
                        color = Color.parseColor("#9b9b9b");
                    }

                    Spannable spannable = SpannableStringUtils.colorSubstring(replyText, replyPrefix, color);
                    holder.replyView.setText(spannable);
                }

                // Falls back to the bundled default icon when userIcon is null or empty, which
                // also replaces a previous image on a recycled row.
                if (!TextUtils.isEmpty(comment.userIcon)) {
                    JDImageUtils.displayImage(comment.userIcon, holder.iconView);
                } else {
                    holder.iconView.setImageResource(R.drawable.jshop_user_icon);
                }
            } else {
                Log.d("JshopDynaCommentAdapter", "error");
            }
        }

        return convertView;
    }

    /**
     * Removal matches by equals. Removing the last comment makes getCount fall back to the
     * placeholder row.
     */
    public final void removeComment(JshopComment.JshopDynamicComment comment) {
        if (this.comments != null && !this.comments.isEmpty()) {
            this.comments.remove(comment);
            this.notifyDataSetChanged();
        }

    }

    /**
     * Stores the number and, if the header row has been drawn, rewrites its text at once without a
     * full notify.
     */
    public final void setCommentCount(int count) {
        this.commentCount = count;
        if (this.commentCountView != null) {
            this.commentCountView.setText("评论" + count);
        }

    }

    /**
     * Index 0 is the row that carries the count header, so the new comment appears with the
     * header.
     */
    public final void addCommentFirst(JshopComment.JshopDynamicComment comment) {
        if (this.comments != null) {
            this.comments.add(0, comment);
            this.notifyDataSetChanged();
        }

    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static final class ViewHolder2 {
        SimpleDraweeView iconView;
        TextView contentView;
        TextView userNameView;
        TextView timeView;
        View replyLayout;
        TextView replyView;
        TextView topCommentNumView;
    }
}
