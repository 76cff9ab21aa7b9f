/*
 * Makes room for a title icon once it loads. If the title already has a positive left margin, the
 * margin becomes the icon width plus dpToPx(30), and the tag logo is hidden when the width that
 * remains is below dpToPx(100). Results are ignored unless the loaded view's
 * mallfloor_floor_title_icon tag equals the URI, which guards reused views against stale loads.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class TitleIconListener implements JDImageLoadingListener {
    final RelativeLayout.LayoutParams tvParams;
    final int width;
    final TextView title;
    final RelativeLayout rlItem;
    final int itemWidth;

    TitleIconListener(RelativeLayout.LayoutParams layoutParams, int iconWidth, TextView textView, RelativeLayout relativeLayout, int pWidth) {
        tvParams = layoutParams;
        width = iconWidth;
        title = textView;
        rlItem = relativeLayout;
        itemWidth = pWidth;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The icon view must carry the current URI under this tag, or the result is dropped.
        Object obj = view.getTag(R.id.mallfloor_floor_title_icon);
        if (obj == null || !obj.equals(imageUri)) {
            return;
        }
        if (tvParams.leftMargin > 0) {
            tvParams.leftMargin = width + FloorSizeUtil.dpToPx(30);
            title.setLayoutParams(tvParams);

            /** 判断剩余宽度是否能够显示标题logo图标，如果不能，则隐藏 */
            View mTitleTagLogo = rlItem.findViewById(R.id.mallfloor_floor_title_tag_logo);
            // The text width tag must hold an Integer; unboxing a missing tag would throw.
            // Example: item width 600, icon 60 and text 450 leave 90 px, so the logo is hidden
            // whenever dpToPx(100) is more than 90.
            if (mTitleTagLogo != null) {
                //标题宽度
                int mTitleWidth = itemWidth - width - (Integer) view.getTag(R.id.mallfloor_floor_title_icon_text_width);
                if (mTitleWidth < FloorSizeUtil.dpToPx(100)) {
                    //不够显示，不显示标题logo
                    mTitleTagLogo.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
