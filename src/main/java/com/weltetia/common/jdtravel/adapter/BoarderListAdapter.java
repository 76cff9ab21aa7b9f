/*
 * Binds one row per kept boarder and tracks which boarders are checked. Taps on a row or its check
 * box go through toggle, which enforces the child rule and the seat limit. Deletes and edits are
 * passed to the listener.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.jdtravel.util.SecureUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The boarders kept by the user, each with a check box (or, in delete mode, a delete button); at
 * most maxSeat may be checked, and no child on a capital-store booking. A long press edits a boarder.
 */
public final class BoarderListAdapter extends BaseAdapter {
	final Context context;
	final List<Boarder> boarders;
	final boolean deleteMode;
	final BoarderActionListener listener;
	final int maxSeat;
	final boolean capitalStore;
	/**
	 * This is the live checked list. getSelectedBoarders returns it as it is, and
	 * DeleteResponseListener removes from it directly.
	 */
	final List<Boarder> selectedBoarders = new ArrayList<Boarder>();

	public interface BoarderActionListener {
		void onBoarderDelete(Boarder boarder);

		void onBoarderEdit(Boarder boarder);

		void openAddBoarder();
	}

	public BoarderListAdapter(Context context, List<Boarder> boarders, boolean deleteMode,
			BoarderActionListener listener, int maxSeat, boolean capitalStore) {
		this.context = context;
		this.boarders = boarders;
		this.deleteMode = deleteMode;
		this.listener = listener;
		this.maxSeat = maxSeat;
		this.capitalStore = capitalStore;
	}

	/** Shows these boarders (the fill-order page's pick, which may be the list shown). */
	public void setBoarders(List<Boarder> shown) {
		// The copy comes first because shown may be the same list as boarders. Without it, clear()
		// would empty shown before addAll.
		List<Boarder> kept = new ArrayList<Boarder>(shown);
		boarders.clear();
		boarders.addAll(kept);
		notifyDataSetChanged();
	}

	/** The boarders checked before that the list still holds. */
	public void setSelectedBoarders(List<Boarder> selected) {
		selectedBoarders.clear();
		// The loop walks the list rather than the pick, so the checked order follows the rows.
		// Picks absent from the list are left out. contains uses Boarder.equals, meaning document
		// type and number.
		for (Boarder kept : boarders) {
			if (selected.contains(kept)) {
				selectedBoarders.add(kept);
			}
		}
		notifyDataSetChanged();
	}

	public List<Boarder> getSelectedBoarders() {
		return selectedBoarders;
	}

	@Override
	public int getCount() {
		return boarders.size();
	}

	@Override
	public Object getItem(int position) {
		return boarders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep the previous boarder's state, so every visibility, check state and
		// listener is set again below.
		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.flight_boarder_item, null);
		}
		final Boarder boarder = boarders.get(position);
		final CheckBox check = (CheckBox) convertView.findViewById(R.id.select_check);
		((TextView) convertView.findViewById(R.id.passenger_name)).setText(boarder.name);
		((TextView) convertView.findViewById(R.id.papers_type)).setText(Boarder.getPapersTypeName(boarder.getPapersType()) + ":");
		((TextView) convertView.findViewById(R.id.papers_number)).setText(SecureUtils.maskString(boarder.idNumber));
		TextView status = (TextView) convertView.findViewById(R.id.passenger_status);
		status.setText("儿童");
		status.setVisibility(boarder.isChild() ? View.VISIBLE : View.GONE);
		// Only the first row hides its split line.
		convertView.findViewById(R.id.splitline).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		check.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
		check.setChecked(selectedBoarders.contains(boarder));
		View deleteButton = convertView.findViewById(R.id.delete_btn);
		deleteButton.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
		// Listeners are recreated on each bind so that they capture this row's boarder rather than
		// the one a recycled view last showed.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onBoarderDelete(boarder);
			}
		});
		// The row and the check box share one handler, so both paths apply the same limits.
		View.OnClickListener toggleListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(boarder, check);
			}
		};
		convertView.findViewById(R.id.boarder_layout).setOnClickListener(toggleListener);
		check.setOnClickListener(toggleListener);
		convertView.findViewById(R.id.boarder_layout).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				listener.onBoarderEdit(boarder);
				return true;
			}
		});
		return convertView;
	}

	/**
	 * Unchecking is always allowed. A child on a capital-store booking is refused before the seat
	 * limit is checked. With maxSeat 3 and three boarders checked, a fourth shows "最多只能添加3个乘机人！"
	 * and stays unchecked.
	 */
	void toggle(Boarder boarder, CheckBox check) {
		if (selectedBoarders.contains(boarder)) {
			selectedBoarders.remove(boarder);
		} else if (capitalStore && boarder.isChild()) {
			FlightDialogs.showAcknowledgeDialog(context, "首都航空公司旗舰店暂不支持购买儿童票产品");
		} else if (selectedBoarders.size() >= maxSeat) {
			FlightDialogs.showAcknowledgeDialog(context, "最多只能添加" + maxSeat + "个乘机人！");
		} else {
			selectedBoarders.add(boarder);
		}
		// The box has already flipped itself on click, so it is reset to the real state whenever a
		// check was refused.
		check.setChecked(selectedBoarders.contains(boarder));
	}
}
