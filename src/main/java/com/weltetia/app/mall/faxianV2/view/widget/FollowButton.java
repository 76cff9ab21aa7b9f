/*
 * Shows a follow button in its unfollowed look (label, text color, left icon, background), set
 * when it is built and again whenever setUnfollowedStyle is called.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;

public class FollowButton extends CustomFollowButton {

    public FollowButton(Context context) {
        super(context);
        initStyle();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    @Override
    public void setUnfollowedStyle() {
        // Reapplies the constructor's style, so the unfollowed state looks like a new button.
        initStyle();
    }


    private void initStyle() {
        this.setText("关注");
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setTextColor(0xfffb2020);
        Drawable drawable = this.getResources().getDrawable(R.drawable.discovery_follow_img);
        // A zero iconWidth or iconHeight falls back to the drawable's minimum size;
        // setCompoundDrawables draws it only within these bounds.
        drawable.setBounds(0, 0, iconWidth == 0 ? drawable.getMinimumWidth() : iconWidth
                , iconHeight == 0 ? drawable.getMinimumHeight() : iconHeight);
        this.setCompoundDrawables(drawable, null, null, null);

        this.setBackgroundResource(R.drawable.discovery_follow_rectangle);
    }
}
