/*
 * Places the loaded VIP icon and an arrow around the holder's vipTitle text. A successful load
 * becomes a 19dp square icon on the left. While no bitmap has arrived, the title shows only the
 * arrow on the right, on failure as well as on a null bitmap.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.viewholder.HomeUserInfoViewHolder;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.jdsdk.utils.DPIUtil;

final class VipIconLoadListener extends JDSimpleImageLoadingListener {
    final PersonalHomeAdapter homeAdapter;
    final HomeUserInfoViewHolder holder;
    /**
     * Stays null until a non-null bitmap arrives; a null left drawable simply leaves that side
     * empty.
     */
    BitmapDrawable vipIcon = null;

    VipIconLoadListener(PersonalHomeAdapter adapter, HomeUserInfoViewHolder holder) {
        this.homeAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        updateVipTitle();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            this.vipIcon = new BitmapDrawable(homeAdapter.activity.getResources(), loadedImage);
            this.vipIcon.setBounds(0, 0, DPIUtil.dip2px(19.0f), DPIUtil.dip2px(19.0f));
        }
        updateVipTitle();
    }

    private void updateVipTitle() {
        Drawable arrow = this.homeAdapter.activity.getResources().getDrawable(R.drawable.ic_user_info_vip_arrow);
        // setCompoundDrawables draws with each drawable's own bounds, so the arrow gets bounds
        // from its minimum size, just as the icon got its 19dp bounds.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        this.holder.vipTitle.setCompoundDrawables(this.vipIcon, null, arrow, null);
    }
}
