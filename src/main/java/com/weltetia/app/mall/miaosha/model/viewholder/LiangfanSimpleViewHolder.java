package com.weltetia.app.mall.miaosha.model.viewholder;

import android.view.View;

/**
 * Static row with nothing to bind, so initViews looks up no views.
 */
public class LiangfanSimpleViewHolder extends LiangfanAbstractViewHolder {
    public LiangfanSimpleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {

    }

}
