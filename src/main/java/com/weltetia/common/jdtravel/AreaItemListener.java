package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.jdtravel.ui.AreaDialog;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * A picked area of the dialog at level (0 province, 1 city, 2 district): kept in the form's
 * delivery info, the deeper levels cleared, then the areas under it are asked for.
 */
final class AreaItemListener implements AdapterView.OnItemClickListener {
	final FlightDeliveryActivity activity;
	final int level;

	AreaItemListener(FlightDeliveryActivity activity, int level) {
		this.activity = activity;
		this.level = level;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.requesting) {
			return;
		}
		JSONObjectProxy area = ((AreaDialog) activity.dialogs.get(level)).getArea(position);
		if (area == null) {
			return;
		}
		String name = area.optString("name");
		if (level == 0) {
			activity.deliveryInfo.setProvince(name);
			activity.deliveryInfo.setCity("");
			activity.deliveryInfo.setDistrict("");
		} else if (level == 1) {
			activity.deliveryInfo.setCity(name);
			activity.deliveryInfo.setDistrict("");
		} else {
			activity.deliveryInfo.setDistrict(name);
		}
		activity.areaView.setText(activity.deliveryInfo.getProvince() + activity.deliveryInfo.getCity()
				+ activity.deliveryInfo.getDistrict());
		activity.selectedArea = area.optInt("id");
		activity.loadDeliveryAreas(activity.selectedArea);
	}
}
