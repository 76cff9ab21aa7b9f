/*
 * Holder with no child lookups or binding; the item view is shown as inflated.
 */
package com.weltetia.app.mall.miaosha.model.viewholder;

import android.view.View;

public class LiangfanProductEmptyViewHolder extends LiangfanAbstractViewHolder {
    public LiangfanProductEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {

    }
}
