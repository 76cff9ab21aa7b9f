/*
 * Follow button variant whose two styles differ in text, text color, left icon and background. The
 * followed style shows 已关注 with no icon. The unfollowed style shows 关注 with the large add icon at
 * its left.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;

public class InventoryDetailFollowBigBtn extends CustomFollowButton {

    public InventoryDetailFollowBigBtn(Context context) {
        super(context);
    }

    public InventoryDetailFollowBigBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFollowedStyle() {
        setText("已关注");
        setTextColor(0xFF818181);
        // Clears any add icon that the unfollowed style set earlier.
        setCompoundDrawables(null, null, null, null);
        setBackgroundResource(R.drawable.inventory_detail_added_bg);
    }

    @Override
    public void setUnfollowedStyle() {
        setText("关注");
        setTextColor(0xFFFB2020);
        Drawable drawable = getResources().getDrawable(R.drawable.inventory_detail_follow_add_big);
        // setCompoundDrawables draws with the bounds already on the drawable. Setting them to its
        // minimum size first keeps the icon from drawing with empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);
        setBackgroundResource(R.drawable.inventory_detail_add_bg);
    }
}
