/*
 * Keeps a channel's tab bar: the parent and channel bids, the shown tabs, the bid of each
 * generic-channel tab and which tab to open first. Set channelBid before updateTabList, because
 * the starting tab is found by matching tab bids against it. hasTab, getTabBid and
 * getFirstTabPosition then read what updateTabList stored.
 */
package com.weltetia.common.channel.model.state;

import android.text.TextUtils;
import android.util.SparseArray;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.utils.JsonProxyParser;

import java.util.List;

public class ChannelTabState extends BaseState {
    private String parentBid;
    private List<PicEntity> tabList;
    private String channelBid;
    private SparseArray<String> tabBids;
    private int firstTabPosition;
    private FloorEntity floor;

    public String getChannelBid() {
        return TextUtils.isEmpty(channelBid) ? "" : channelBid;
    }

    public void setChannelBid(String channelBid) {
        this.channelBid = channelBid;
    }

    public String getParentBid() {
        return TextUtils.isEmpty(parentBid) ? "" : parentBid;
    }

    public void setParentBid(String parentBid) {
        this.parentBid = parentBid;
    }

    public List<PicEntity> getTabList() {
        return tabList;
    }

    /**
     * A list with two or fewer tabs is ignored, so the earlier tab list, bids and first position
     * stay unchanged.
     */
    public void updateTabList(List<PicEntity> tabList) {

        if (tabList == null || tabList.size() <= 2) {//显示期望至少三个以上的tab
            return;
        }

        // With seven tabs, only the first five are kept; subList gives a view of the list that was
        // passed in.
        if (tabList.size() > 5) {//控制tab数量
            tabList = tabList.subList(0, 5);
        }
        this.tabList = tabList;

        // Only tabs whose jump target is genericChannel get a bid entry, keyed by tab index. If
        // tabs 1 and 3 qualify, the keys are 1 and 3.
        tabBids = new SparseArray<String>();
        for (int index = 0; index < tabList.size(); index++) {
            if("genericChannel".equals(tabList.get(index).jump.des)){
                String tabBid = JsonProxyParser.parseToProxy(tabList.get(index).jump.params).optString("bid");
                tabBids.put(index, tabBid);
                // If no tab bid matches, firstTabPosition keeps its earlier value, which is 0 if
                // it was never set.
                if (!TextUtils.isEmpty(channelBid) && channelBid.equals(tabBid)) {
                    firstTabPosition = index;
                }
            }

        }
    }

    public FloorEntity getFloor() {
        return floor;
    }

    public void setFloor(FloorEntity floor) {
        this.floor = floor;
    }

    public boolean hasTab() {
        return tabList != null && tabList.size() > 2;
    }

    public int getFirstTabPosition() {
        return firstTabPosition;
    }

    /**
     * Returns null for a position with no bid entry, such as a tab that is not a generic channel
     * or any tab before updateTabList has run.
     */
    public String getTabBid(int position) {
        return tabBids != null && tabBids.indexOfKey(position) >= 0 ? tabBids.get(position) : null;
    }

    @Override
    public void clearState(int flag) {

    }
}
