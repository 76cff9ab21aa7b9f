/*
 * Header row above a block of comments. increaseCount and decreaseCount change its count in place,
 * and the new number shows on the next bind.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.listui.AListItem;

/**
 * 评论详情里一段评论的头：全部回复（SPACING_TYPE_TOTAL_COMMENTS）或热门回复（SPACING_TYPE_HOT_COMMENTS）及条数
 */
public class CommentSpacingItem extends AListItem {

    private final String spacingType;
    public int count;

    public CommentSpacingItem(String spacingType, int count) {
        this.spacingType = spacingType;
        this.count = count;
    }

    public String getSpacingType() {
        return spacingType;
    }

    public void increaseCount(int step) {
        count += step;
    }

    public void decreaseCount(int step) {
        // Clamped so the header never shows a negative count; for example, 2 minus 5 gives 0.
        count = Math.max(0, count - step);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_fx_comment_top;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; this row
        // needs no extra fields.
        return new RecyclerView.ViewHolder(convertView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        TextView text = (TextView) holder.itemView.findViewById(R.id.text);
        // Any type other than the hot one gets the all-replies label.
        text.setText(("SPACING_TYPE_HOT_COMMENTS".equals(spacingType) ? "热门回复 " : "全部回复 ") + count);
    }
}
