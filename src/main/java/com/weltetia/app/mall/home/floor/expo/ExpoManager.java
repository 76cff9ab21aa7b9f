/*
 * A lazily created singleton that collects exposure strings from displayed floors, in insertion
 * order and without duplicates. When a floor pauses, it sends them as one comma-joined
 * Home_FloorExpo event and then clears them. It also forwards scroll-depth reports to
 * ScrollDepthTracker using that tracker's offsets, and sendExposure sends a floor's own event at
 * once. addExpo and send are synchronized on this instance.
 */
package com.weltetia.app.mall.home.floor.expo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.tracking.ScrollDepthTracker;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * 首页楼层曝光：楼层露出时记下它的曝光数据，首页暂停时一并上报；
 * 首页的可见范围取 ScrollDepthTracker 记下的偏移。
 */
public class ExpoManager {
    /** 首页埋点的页面 id */
    public static final String PAGE_ID = JDHomeFragment.class.getSimpleName();

    private static ExpoManager instance;

    /**
     * A LinkedHashSet keeps first-seen order for the joined string and drops repeats, so adding
     * "a", "b", "a" sends "a,b".
     */
    private final LinkedHashSet<String> mExpoData = new LinkedHashSet<String>();

    public static synchronized ExpoManager getInstance() {
        if (instance == null) {
            instance = new ExpoManager();
        }
        return instance;
    }

    public int getScrollTop() {
        return ScrollDepthTracker.getInstance().getOffsetX();
    }

    public int getScrollBottom() {
        return ScrollDepthTracker.getInstance().getOffsetY();
    }

    /**
     * 楼层可见时记入滚动深度
     */
    public void reportExpo(boolean isDisplay, int floorPos, String floorId, int depth) {
        ScrollDepthTracker.getInstance().reportDepthWhen(isDisplay, getScrollTop(), getScrollBottom(), floorPos, floorId, depth);
    }

    /**
     * 同一条曝光数据在两次上报之间只记一次
     */
    public synchronized void addExpo(String expo) {
        // Null and empty strings are skipped, so the joined list has no blank entries.
        if (!TextUtils.isEmpty(expo)) {
            mExpoData.add(expo);
        }
    }

    public void onFloorScroll(boolean isDisplay, List<String> expoData) {
        // Data from floors that are not displayed is ignored, as is a null list.
        if (isDisplay && expoData != null) {
            for (String expo : expoData) {
                addExpo(expo);
            }
        }
    }

    /**
     * 首页暂停：仍显示的楼层记下曝光数据，然后上报并清空已记下的全部数据
     */
    public void onFloorPause(View floor, List<String> expoData) {
        // isShown also requires every ancestor to be visible, so a floor inside a hidden page adds
        // nothing but still triggers the send.
        onFloorScroll(floor.isShown(), expoData);
        send(floor.getContext());
    }

    /** 楼层自己的曝光事件，立即上报 */
    public static void sendExposure(Context context, String eventId, String eventParam) {
        JDMtaUtils.sendExposureData(context, "Home_Main", "", eventId, eventParam, "", "", "Home_Main", "");
    }

    private synchronized void send(Context context) {
        // Nothing is sent when no data was collected.
        if (mExpoData.isEmpty()) {
            return;
        }
        JDMtaUtils.sendExposureData(context, "Home_Main", "", "Home_FloorExpo", TextUtils.join(",", mExpoData), "", "", "Home_Main", "");
        // Cleared after sending, so each string goes out once per pause and can be collected again
        // afterwards.
        mExpoData.clear();
    }
}
