/*
 * Refresh reads the loaded product's comment counts and writes them all into one text view, hiding
 * the whole block when the list is null or empty.
 */
package com.weltetia.app.mall.product;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.CommentCount;

/**
 * The comments block: one "name count" pair a kind of comment, hidden when there are none.
 */
final class CommentHolder {
    final ProductDetailActivity activity;
    final View rootView;
    final TextView countView;

    CommentHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
        this.countView = (TextView) view.findViewById(R.id.pd_comment_goodper);
    }

    static void refresh(CommentHolder holder) {
        // The detail entity must be set, so this runs only after the product has loaded.
        java.util.ArrayList<CommentCount> counts = holder.activity.detailEntity.commentCountList;
        if (counts == null || counts.isEmpty()) {
            holder.rootView.setVisibility(View.GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (CommentCount count : counts) {
            // Pairs are joined by two spaces, so kinds "good" 10 and "bad" 2 show as "good 10  bad
            // 2".
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(count.name).append(' ').append(count.count);
        }
        holder.countView.setText(text);
        // Shown again, since an earlier product may have left the block hidden.
        holder.rootView.setVisibility(View.VISIBLE);
    }
}
