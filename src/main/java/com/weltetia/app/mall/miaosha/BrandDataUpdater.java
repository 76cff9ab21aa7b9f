/*
 * Applies freshly loaded brand data held by a MiaoShaBrandFragment to its views. It hides the
 * error view, shows the list, colours the background and loads the header banner. It then builds
 * or updates the list adapter and starts a countdown from the brand times. All state is read from
 * and written to the fragment reached through the holder.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Color;
import android.view.View;

import com.weltetia.app.mall.utils.ColorUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 更新品牌数据
 */
final class BrandDataUpdater implements Runnable {
    final BrandFragmentHolder holder;

    BrandDataUpdater(final BrandFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final MiaoShaBrandFragment fragment = holder.fragment;

        // 更新视图
        holder.fragment.errorView.setVisibility(View.GONE);
        holder.fragment.brandListView.setVisibility(View.VISIBLE);

        // 根据返回数据设置当前fragmnet的颜色
        if (ColorUtil.isValidColor(holder.fragment.frameColor)) {
            holder.fragment.rootView.setBackgroundColor(Color.parseColor(holder.fragment.frameColor));
        } else {
            holder.fragment.rootView.setBackgroundColor(Color.BLACK);
            // Storing black back into frameColor means the Color.parseColor call in the adapter
            // constructor below always gets a valid string.
            holder.fragment.frameColor = "#" + "000000";
        }

        holder.fragment.brandListView.onRefreshComplete();
        JDImageUtils.displayImage(fragment.bannerUrl, fragment.headerBanner, fragment.imageOptions, false);

        // With null or empty brands, no adapter work is done and no countdown is started.
        if (fragment.brands != null && fragment.brands.size() != 0) {
            if (fragment.adapter == null) {
                fragment.adapter = new MiaoShaBrandAdapter(fragment, fragment.brands,fragment.timeMillis,
                            Color.parseColor(fragment.frameColor),
                            fragment.brandSubtitle, fragment.brandTime, fragment.brandTitle);
                fragment.brandListView.setAdapter(fragment.adapter);
                fragment.brandListView.setPinnedHeaderView(fragment.getPinnedHeader());
            } else {
                fragment.adapter.updateBrands(fragment.brands,fragment.timeMillis, fragment.brandTitle);
                fragment.adapter.notifyDataSetChanged();
            }

            // Times arrive in seconds. A brand not yet started counts down to its start, and a
            // running one to its end; for example, startTimeRemain 0 with endTimeRemain 90 gives
            // 90000 ms.
            if (fragment.brands.get(0).startTimeRemain <= 0L) {
                fragment.timeRemain = fragment.brands.get(0).endTimeRemain * 1000L;
            } else {
                fragment.timeRemain = fragment.brands.get(0).startTimeRemain * 1000L;
            }

            // Each brand records exactly one time, because the else branch is only reached with a
            // positive startTimeRemain.
            for (int i = 0; i < fragment.brands.size(); i += 1) {
                if (fragment.brands.get(i).startTimeRemain <= 0L) {
                    fragment.recordTimeRemain(fragment.brands.get(i).endTimeRemain * 1000L);
                } else if (fragment.brands.get(i).startTimeRemain > 0L) {
                    fragment.recordTimeRemain(fragment.brands.get(i).startTimeRemain * 1000L);
                }
            }
            fragment.startCountdown(fragment.timeRemain);
        }
    }
}
