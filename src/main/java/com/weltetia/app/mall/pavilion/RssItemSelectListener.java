/*
 * Handles taps on the candidate street grid by copying a tapped, unselected street into the first
 * free one of three selection slots. It reads and writes activity.streets (the three slots),
 * activity.visibleStreets (the grid data), the slot text views and selectedCount. Tapping an item
 * that is already selected does nothing.
 */
package com.weltetia.app.mall.pavilion;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RssItemSelectListener implements AdapterView.OnItemClickListener {
	
	final PavilionRssActivity activity;
	
	RssItemSelectListener(PavilionRssActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PavilionRssActivity.StreetItem item = activity.visibleStreets.get(position);
		boolean isStreetFull = false;
		
		if (!item.isSelected ) {
			// Three-slot limit: once selectedCount reaches 3, a toast is shown and nothing
			// changes.
			if ( (activity.selectedCount < 3) ) {
				isStreetFull = true;
				//判断是否和三个有重复的
				for (int i = 0; i < 3; i++) {
					// Clears the flag if any of the three slots already holds the same id, so one
					// street cannot fill two slots; for example, with slot ids 7, 9, 4 a tapped id
					// 9 leaves it false.
					isStreetFull = (activity.streets.get(i).id == item.id) ? false : isStreetFull;
				}
				if (isStreetFull) {
					// Takes the lowest-index slot whose isSelected is false and links slot and
					// item to each other: the slot keeps the grid position and the item keeps the
					// slot index. It then restyles that slot's view and stops at the first match.
					for (int i = 0; i < 3; i++) {
			        	PavilionRssActivity.StreetItem street = activity.streets.get(i);
			        	if (!street.isSelected) {
			        	    street.selectedSlot = position;
			        	    street.id = item.id;
			        	    street.name = item.name;
			        	    street.isSelected = true;
			        	    activity.streetViews.get(i).setText(item.name);
			        	    activity.streetViews.get(i).setTextColor(Color.parseColor("#ffffff"));
			        	    activity.streetViews.get(i).setBackgroundResource(R.drawable.pavilion_rss_select_pressed);
			        	    item.isSelected = true;
			        	    item.selectedSlot = i;
			        	    if (activity.streetAdapter != null) {
			        	        activity.streetAdapter.notifyDataSetChanged();
			        	    }
			        	    JDMtaUtils.onClick(activity, "ThemeCustom_PickStreet" , PavilionRssActivity.class.getName(), item.name);
			        	    break;
			        	}
			        }
					// Counted once per accepted tap, after the slot loop.
					activity.selectedCount ++;
				}
			}else {
				Toast.makeText(activity, "最多只能选择3条街哦~", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
