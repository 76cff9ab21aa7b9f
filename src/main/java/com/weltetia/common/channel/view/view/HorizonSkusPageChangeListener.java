/*
 * Runs the "more" page at the end of the horizontal SKU pager when the floor has one (hasMoreItem
 * is 1). A forward drag past the last product page arms a flag, and a settling or idle state then
 * fires the floor's bottom jump once. Selecting any of the trailing pages snaps the pager back to
 * the last product page.
 */
package com.weltetia.common.channel.view.view;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class HorizonSkusPageChangeListener implements ViewPager.OnPageChangeListener {
    private int lastScrollPosition;
    final FloorEntity entity;
    private boolean shouldLoadMore;
    final ChannelFloor_HorizonSkusView view;

    HorizonSkusPageChangeListener(ChannelFloor_HorizonSkusView view, FloorEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.view.viewPager.getAdapter() != null && this.view.hasMoreItem == 1) {
            // dragging further past the last product page arms the "more" jump
            this.shouldLoadMore = (position == this.view.viewPager.getAdapter().getCount() + -4 && ((double) positionOffset) > 0.15d) && positionOffsetPixels >= this.lastScrollPosition;
        }
        // lastScrollPosition holds the previous callback's offset pixels, so the flag stays armed
        // only while the offset does not shrink. With 10 pages, arming needs position 6 and an
        // offset above 0.15.
        this.lastScrollPosition = positionOffsetPixels;
    }

    public void onPageSelected(int index) {
        // With 10 pages, selecting page 7, 8 or 9 moves the pager back to page 6.
        if (this.view.hasMoreItem == 1 && index >= this.view.viewPager.getAdapter().getCount() + -3) {
            this.view.viewPager.setCurrentItem(this.view.viewPager.getAdapter().getCount() + -4);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (this.view.hasMoreItem == 1 && this.shouldLoadMore && (state == 2 || state == 0)) {
            // States 2 and 0 are settling and idle. The flag is cleared before the jump, so one
            // gesture triggers at most one jump.
            this.shouldLoadMore = false;
            if (this.entity != null && this.entity.fbottom != null) {
                JumpUtil.execJump(this.view.mContext, this.entity.fbottom.jump, 3);
                // The analytics event is sent only when the jump has non-empty params.
                if (!(this.entity.fbottom.jump == null || TextUtils.isEmpty(this.entity.fbottom.jump.params))) {
                    JDMtaUtils.sendCommonData(this.view.mContext, "GeneralChannel_SingleProduct_More", "", "", this.view.mContext, this.entity.fbottom.jump.getSrv(), "", "", "GeneralChannel_MixPage", null);
                }
            }
        }
    }
}
