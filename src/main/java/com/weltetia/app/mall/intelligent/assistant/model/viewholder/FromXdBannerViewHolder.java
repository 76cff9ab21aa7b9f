/*
 * Holds the banner image and sizes it at creation to the screen width minus two 14dp margins, at a
 * 166:65 width-to-height ratio.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * @description :横幅图片
 */
public class FromXdBannerViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView bannerImage;//横幅图片

    public FromXdBannerViewHolder(View view) {
        super(view);
        bannerImage = (SimpleDraweeView) view.findViewById(R.id.xd_banner_img);
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        layoutParams.width = DPIUtil.getWidth() - DPIUtil.dip2px(14.0f) * 2;
        // Integer math: a 996 px width gives 996*65/166 = 390 px.
        layoutParams.height = layoutParams.width * 65 / 166;
        bannerImage.setLayoutParams(layoutParams);
    }
}
