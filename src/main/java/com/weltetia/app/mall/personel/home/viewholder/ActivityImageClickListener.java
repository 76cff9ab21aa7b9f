/*
 * Click listener for one activity image. It records the image config's red dot version under its
 * functionId, then hands the config to HomeJumpHelper for the jump.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * 活动图片（两图、三图行）点击：按图片的配置跳转并记下红点版本
 */
final class ActivityImageClickListener implements View.OnClickListener {

    final RecyclerView.ViewHolder holder;
    final HomeConfig config;

    ActivityImageClickListener(RecyclerView.ViewHolder holder, HomeConfig config) {
        this.holder = holder;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the holder's item view at click time; if it is not a
        // BaseActivity, neither the red dot nor the jump happens.
        if (holder.itemView.getContext() instanceof BaseActivity) {
            // Stored before the jump, so the version is recorded even if the jump opens nothing.
            RedDotStore.setRedDotTime(config.functionId, config.reddotversion);
            HomeJumpHelper.handleHomeConfig((BaseActivity) holder.itemView.getContext(), config);
        }
    }
}
