/*
 * Shows one shop row with image, name, optional tag and description, and reports taps to the
 * listener with the shop's jump data.
 */
package com.weltetia.app.mall.videolive.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.VideoPWShopEntity;
import com.weltetia.app.mall.videolive.view.widget.VideoPopWindowListener;
import com.weltetia.common.utils.JDImageUtils;

public class VideoPWShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private SimpleDraweeView image;
    private TextView shopName;
    private TextView tag;
    private TextView desc;
    private VideoPopWindowListener listener;

    private VideoPWShopEntity entity;

    public VideoPWShopViewHolder(View itemView, VideoPopWindowListener listener) {
        super(itemView);
        this.listener = listener;
        image = (SimpleDraweeView) itemView.findViewById(R.id.iv_video_pw_shop_img);
        shopName = (TextView) itemView.findViewById(R.id.tv_video_pw_shop_name);
        tag = (TextView) itemView.findViewById(R.id.tv_video_pw_shop_tag);
        desc = (TextView) itemView.findViewById(R.id.tv_video_pw_shop_desc);
        itemView.setOnClickListener(this);
    }

    public final void bind(VideoPWShopEntity e) {
        // A null entry is still stored, which turns later taps into no-ops while the views keep
        // their current content.
        entity = e;
        if (entity != null) {
            JDImageUtils.displayImage(entity.img, image);
            shopName.setText(entity.name);
            // An empty or null tag hides the tag view; otherwise it is shown, marked selected and
            // filled, so a recycled row does not keep the previous shop's tag.
            if (TextUtils.isEmpty(entity.tag)) {
                tag.setVisibility(View.GONE);
            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setSelected(true);
                tag.setText(entity.tag);
            }
            desc.setText(entity.desc);
        }
    }


    @Override
    public void onClick(View v) {
        // Nothing happens before a non-null entry is bound or when no listener was given.
        if (entity != null && listener != null) {
            listener.onShopClick(entity.jump);
        }
    }
}
