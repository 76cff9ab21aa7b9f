/*
 * Holds one channel floor's state: its id, entity, selected bid, and a capped tab list with a bid
 * for each tab. setTabList finds selectedIndex by matching each tab's bid against selectedBid, so
 * setSelectedBid must be called first. The id and bid getters return "" instead of null.
 */
package com.weltetia.common.channel.model.state;

import android.text.TextUtils;
import android.util.SparseArray;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.utils.StringToJsonParser;

import java.util.List;

public final class FloorState extends BaseState {

	private String			floorId;
	private String			selectedBid;

	private FloorEntity		floor;
	private List<PicEntity>	tabList;
	private SparseArray<String>	tabBids;
	private int				selectedIndex;

	public final String getSelectedBid() {
		return TextUtils.isEmpty(selectedBid) ? "" : selectedBid;
	}

	public final void setSelectedBid(String selectedBid) {
		this.selectedBid = selectedBid;
	}

	public final String getFloorId() {
		return TextUtils.isEmpty(floorId) ? "" : floorId;
	}

	public final void setFloorId(String floorId) {
		this.floorId = floorId;
	}

	public final List<PicEntity> getTabList() {
		return tabList;
	}

	public final void setTabList(List<PicEntity> tabList) {
		// Only lists of three or more tabs are taken, matching hasTab; a list of seven tabs is cut
		// to its first five, indices 0 to 4.
		if(tabList != null && tabList.size() > 2) {
			this.tabList = tabList.size() <= 5 ? tabList : tabList.subList(0, 5);
			tabBids = new SparseArray<String>();
			for (int i = 0, size = this.tabList.size(); i < size; i++) {
				PicEntity temp = this.tabList.get(i);
				if("genericChannel".equals(temp.jump.getDes())) {
					// Only tabs whose jump target is genericChannel get an entry, keyed by
					// position, with the bid read from the jump params parsed as JSON.
					String bid = StringToJsonParser.parse(temp.jump.getParams()).optString("bid");
					tabBids.put(i, bid);
					if(!TextUtils.isEmpty(selectedBid) && selectedBid.equals(bid)) {
						selectedIndex = i;
					}
				}
			}
		}
	}

	public final FloorEntity getFloor() {
		return floor;
	}

	public final void setFloor(FloorEntity floor) {
		this.floor = floor;
	}

	public final boolean hasTab() {
		return tabList != null && tabList.size() > 2;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	public final String getTabBid(int index) {
		// Null when no tab list was taken or the tab at this index is not a genericChannel tab.
		String bid = null;
		if(tabBids != null && tabBids.indexOfKey(index) >= 0) {
			bid = tabBids.get(index);
		}
		return bid;
	}

	@Override
	public final void clearState(int state) {

	}
}
