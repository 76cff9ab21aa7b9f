package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.view.View;

/**
 * A tag of the product opens the list of products with that tag.
 */
final class TagClickListener implements View.OnClickListener {
    final SingleProductSynopsisViewHolder holder;

    TagClickListener(SingleProductSynopsisViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onTagClick(v);
    }
}
