/*
 * Keeps its own copy of the comments and rebuilds child rows from it. refreshData replaces the
 * list and recomputes the see-all line; updateComment prepends one comment and redraws only the
 * rows. showComments removes all children and re-adds up to MAX_SHOWN rows. It re-appends the
 * see-all line only if that line was attached before the rebuild.
 */
package com.weltetia.app.mall.faxianV2.view.ShaiDanViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单下的评论区：最多显示 2 条（“昵称：内容”），评论多于显示的条数时末尾为“查看全部 N 条评论”
 */
public class ShaiDanCommentLayout extends LinearLayout {
    static final int MAX_SHOWN = 2;

    private final List<ShaiDanListEntity.CommentEntity> comments = new ArrayList<>();
    private final TextView seeMoreText;

    public ShaiDanCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seeMoreText = new TextView(context);
        seeMoreText.setTextColor(Color.parseColor("#848689"));
    }

    public void refreshData(int commentNum, List<ShaiDanListEntity.CommentEntity> newComments) {
        comments.clear();
        if (newComments != null) {
            comments.addAll(newComments);
        }
        showComments();
        getSeeMoreComments(commentNum);
    }

    /** 新发表的评论排在最前 */
    public void updateComment(ShaiDanListEntity.CommentEntity comment) {
        // The see-all count is not touched here, so its number stays whatever the last refreshData
        // or getSeeMoreComments set.
        comments.add(0, comment);
        showComments();
    }

    public void getSeeMoreComments(int commentNum) {
        removeView(seeMoreText);
        // Example: commentNum 5 with 2 comments held tests 5 > 2 and shows the line. commentNum 1
        // with 1 comment tests 1 > 1 and hides it.
        if (commentNum > Math.min(comments.size(), MAX_SHOWN)) {
            seeMoreText.setText("查看全部" + commentNum + "条评论");
            addView(seeMoreText);
        }
    }

    private void showComments() {
        boolean seeMore = seeMoreText.getParent() == this;
        removeAllViews();
        for (int i = 0; i < comments.size() && i < MAX_SHOWN; i++) {
            TextView line = new TextView(getContext());
            line.setTextColor(Color.parseColor("#333333"));
            line.setText(comments.get(i).nickName + "：" + comments.get(i).content);
            addView(line);
        }
        if (seeMore) {
            addView(seeMoreText);
        }
        // The layout stays hidden when no comments are held, even if the see-all line is attached
        // afterwards.
        setVisibility(comments.isEmpty() ? GONE : VISIBLE);
    }
}
