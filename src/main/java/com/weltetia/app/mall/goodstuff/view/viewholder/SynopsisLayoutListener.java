package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.text.Layout;
import android.view.ViewTreeObserver;

import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;

/**
 * Once the reason text is laid out, cuts it to the view's max lines with "..." and sets it again
 * with the author link, since a text with a LinkMovementMethod is not ellipsized by itself.
 */
final class SynopsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SingleProductSynopsisViewHolder holder;
    final FeedItem data;

    SynopsisLayoutListener(SingleProductSynopsisViewHolder holder, FeedItem data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onGlobalLayout() {
        holder.reasonView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int maxLines = holder.reasonView.getMaxLines();
        Layout layout = holder.reasonView.getLayout();
        if (layout == null || maxLines <= 0 || holder.reasonView.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = holder.reasonView.getText();
        int end = Math.max(0, layout.getLineEnd(maxLines - 1) - 3);
        holder.reasonView.setText(holder.buildAuthorSpan(text.subSequence(0, end) + "...",
                ((ProductReview) data).authorName));
    }
}
