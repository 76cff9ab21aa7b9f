package com.weltetia.app.mall.videolive.view.widget;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.videolive.view.activity.VideoLiveRoomActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Swiping between the clear video (page 0) and the skin (page 1) is tracked, with "Sec" for a flash-sale room.
 */
class LiveSkinPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final LiveSkinView owner;

    LiveSkinPageChangeListener(LiveSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        JDMtaUtils.onClick(owner.mContext, owner.getPagePrefix(owner.mPosition) + (position == 0 ? "LiveVideo_Clear" : "LiveVideo_Skin"),
                VideoLiveRoomActivity.class.getSimpleName(), owner.mtaParam);
    }
}
