/*
 * Holds the image and name views of one more-orders item.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

/**
 * @description :更多订单
 */
public class MorwOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Declared as ImageView though a SimpleDraweeView is stored, so callers must cast back to use
     * drawee methods.
     */
    public ImageView orderImage;
    public TextView nameText;

    public MorwOrderViewHolder(View view) {
        super(view);
        orderImage = (SimpleDraweeView) view.findViewById(R.id.fromxd_moreodrer_img);
        nameText = (TextView) view.findViewById(R.id.fromxd_moreodrer_name);

    }
}
