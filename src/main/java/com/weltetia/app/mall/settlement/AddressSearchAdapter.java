/*
 * Renders address search results and marks the selected row with a check icon and a red title. The
 * selection lives in the AddressSearchLoader, which this adapter both reads and writes.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.settlement.AddressParamer;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class AddressSearchAdapter extends MySimpleAdapter {
	final AddressSearchLoader loader;

	final IMyActivity myActivity;

	AddressSearchAdapter(AddressSearchLoader loader, IMyActivity context, List data, int resource, String[] from, int[] to, IMyActivity myActivity) {
		// The layout is always item_target; the resource argument is not used.
		super(context, data, R.layout.item_target, from, to);
		this.loader = loader;
		this.myActivity = myActivity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View currentView = super.getView(position, convertView, parent);
		ViewHolder2 viewHolder = null;
		// A row with no tag has no holder yet, so one is built and cached in the tag to avoid
		// repeated findViewById calls.
		if (currentView.getTag() == null) {
			viewHolder = new ViewHolder2();
			viewHolder.title = (TextView) currentView.findViewById(R.id.tv_title);
			viewHolder.checkIcon = (ImageView) currentView.findViewById(R.id.iv_selected_pos);
			currentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) currentView.getTag();
		}
		AddressParamer addressParamer = (AddressParamer) this.getItem(position);
		AddressParamer selectedAddress = loader.getAddressParamer();

		boolean isSelected = false;

		// This has a side effect during rendering: when nothing is selected, row 0 becomes the
		// loader's selection. Example: a fresh result list shows row 0 as checked, and
		// getAddressParamer then returns that row.
		if (selectedAddress == null && position == 0){
			loader.setAddressParamer(addressParamer);
			isSelected = true;
		} else {
			if (addressParamer != null && selectedAddress != null) {
				// Rows are matched by title alone, so two results with the same non-empty title
				// both appear checked. An empty title never matches.
				if (TextUtils.equals(selectedAddress.getTitle(), addressParamer.getTitle()) && !TextUtils.isEmpty(selectedAddress.getTitle())) {
					isSelected = true;
				}
			}
		}

		if (isSelected) {
			viewHolder.checkIcon.setVisibility(View.VISIBLE);
			viewHolder.title.setTextColor(myActivity.getThisActivity()
					.getResources().getColorStateList(R.color.c_F23030));
		} else {
			viewHolder.checkIcon.setVisibility(View.GONE);
			viewHolder.title.setTextColor(myActivity.getThisActivity()
					.getResources().getColorStateList(R.color.c_232326));
		}

		return currentView;
	}

	final class ViewHolder2 {
		TextView title;

		ImageView checkIcon;
	}
}
