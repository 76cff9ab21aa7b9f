/*
 * Adds a banner image to the top of a FrameLayout and manages it together with the layout's first
 * child. bindHeader stores the header, shows the image only when it has an img, and pushes that
 * child down by the banner height or back to zero. onPageResume reloads the stored image, and a
 * click opens the stored jump and is tracked. The banner is appended, so it draws above the
 * children already present, and the list must already be child 0 for the padding to apply.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.view.activity.InventoryActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 清单作为独立页面时列表上方的头图：点击按它的 jump 跳转。头图显示时列表（parent 的第一个子 View）下移让出位置
 */
public class InventoryHeaderView implements View.OnClickListener {

    private final FrameLayout parent;
    private final SimpleDraweeView headImage;
    private final int height;
    private ListEvent.HeadPic headPic;

    public InventoryHeaderView(FrameLayout parent) {
        this.parent = parent;
        // Height is 30% of the screen width, so a 1080 px wide screen gives 324 px; the same value
        // becomes the list's top padding.
        height = DPIUtil.getWidth() * 3 / 10;
        headImage = new SimpleDraweeView(parent.getContext());
        headImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        // Stays hidden until bindHeader receives a header with an image.
        headImage.setVisibility(View.GONE);
        headImage.setOnClickListener(this);
        parent.addView(headImage);
    }

    /**
     * 只有第一页带头图；null 时保留已显示的头图
     */
    public void bindHeader(ListEvent.HeadPic headerData) {
        if (headerData == null) {
            return;
        }
        headPic = headerData;
        // A header with an empty img still replaces the stored one, hides the banner and resets
        // the list's top padding to 0.
        boolean show = !TextUtils.isEmpty(headerData.img);
        headImage.setVisibility(show ? View.VISIBLE : View.GONE);
        View list = parent.getChildAt(0);
        // If the banner itself is child 0, no list was in the parent when it was added, so no
        // padding is changed.
        if (list != null && list != headImage) {
            list.setPadding(list.getPaddingLeft(), show ? height : 0, list.getPaddingRight(), list.getPaddingBottom());
        }
        if (show) {
            JDImageUtils.displayImage(headerData.img, headImage);
        }
    }

    /**
     * 回到页面时重新显示头图（离开页面时图片可能已被回收）
     */
    public void onPageResume() {
        if (headPic != null && !TextUtils.isEmpty(headPic.img)) {
            JDImageUtils.displayImage(headPic.img, headImage);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a stored header or jump, the click does nothing and is not tracked.
        if (headPic != null && headPic.jump != null) {
            JumpUtil.execJump(v.getContext(), headPic.jump, 4);
            JDMtaUtils.onClick(v.getContext(), "Discover_ListBanner", InventoryActivity.class.getName(), "0");
        }
    }
}
