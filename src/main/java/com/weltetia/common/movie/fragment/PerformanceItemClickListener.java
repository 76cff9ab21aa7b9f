/*
 * Click handler for one row of the performance list. It logs a check event, then opens a
 * PerformanceDetailFragment for the row's ticket in the movie_fragment container. Any exception is
 * printed, and the click does nothing further.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.Performance;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PerformanceItemClickListener implements View.OnClickListener {

	final PerformanceListAdapter adapter; 
	final Performance performance;
	final int position;

	PerformanceItemClickListener(PerformanceListAdapter listAdapter,
			Performance item, int itemPosition) {
		adapter = listAdapter;
		performance = item;
		position = itemPosition;
	}

	public final void onClick(View v) {
		try {
			long ticketId = performance.ticketId;
			// The event value joins the position, the ticket id and the list's ticket type id with
			// underscores, for example 3_1024_7.
			JDMtaUtils.sendCommonData(adapter.owner.fragment.mContext, "ShowTicket_ShowCheck", String
					.valueOf(position)
					+ "_"
					+ String.valueOf(ticketId)
					+ "_"
					+ adapter.owner.fragment.ticketType.typeId, "", adapter.owner.fragment, "",
					PerformanceListFragment.class.getSimpleName(), "", "ShowTicket_ShowMain", "");

			PerformanceDetailFragment fragment = new PerformanceDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("ticketId", ticketId);
			fragment.setArguments(bundle);
			adapter.owner.fragment.switchFragment(R.id.movie_fragment, fragment, true, "ShowTicket_ShowDetailMain", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
