package com.weltetia.app.mall.inventory.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;

/**
 * Follow button variant with the same styles as the big one, but its unfollowed style uses the
 * regular inventory_detail_follow_add icon. The followed style shows 已关注 with no icon; the
 * unfollowed style shows 关注 with the icon at its left.
 */
public class InventoryDetailFollowBtn extends CustomFollowButton {
    public InventoryDetailFollowBtn(Context context) {
        super(context);
    }

    public InventoryDetailFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFollowedStyle() {
        setText("已关注");
        setTextColor(0xFF818181);
        // Removes the add icon left by a previous unfollowed style.
        setCompoundDrawables(null, null, null, null);
        setBackgroundResource(R.drawable.inventory_detail_added_bg);
    }

    @Override
    public void setUnfollowedStyle() {
        setText("关注");
        setTextColor(0xFFFB2020);
        Drawable drawable = getResources().getDrawable(R.drawable.inventory_detail_follow_add);
        // Bounds must be set before setCompoundDrawables, which does not size the drawable itself;
        // without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);
        setBackgroundResource(R.drawable.inventory_detail_add_bg);
    }


}
