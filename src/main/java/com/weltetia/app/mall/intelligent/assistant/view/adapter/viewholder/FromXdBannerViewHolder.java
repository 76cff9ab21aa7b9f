/*
 * Holds the banner image of one row and sizes it once when the holder is created, so every bind
 * reuses the same dimensions.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FromXdBannerViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView bannerImage;

    public FromXdBannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = (SimpleDraweeView) itemView.findViewById(R.id.xd_banner_img);
        //将宽高比设置为166:65
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        // The width is DPIUtil.getWidth() less two 14dp margins in pixels, and the height is
        // 65/166 of that width: a width of 1000 gives a height of 391 after integer division.
        layoutParams.width = DPIUtil.getWidth()-DPIUtil.dip2px(14)*2;
        layoutParams.height = layoutParams.width*65/166;
        bannerImage.setLayoutParams(layoutParams);
    }
}
