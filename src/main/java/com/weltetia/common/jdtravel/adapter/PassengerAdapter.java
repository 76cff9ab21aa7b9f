/*
 * Binds a passenger list in one of two modes fixed at construction. Selection mode shows a
 * checkbox and sets click, checkbox and long-click listeners; delete mode shows only a delete
 * button. Checked rows are taken from selectedPassengers, and each bind rewrites the passenger's
 * own selected flag to match. Both onPassengerLongClick and minusPassenger open showDeleteDialog,
 * whose right button hands the passenger to RemovePassengerListener. List replacements are posted
 * to the Handler as UpdateListRunnable.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.common.jdtravel.util.SecureUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘机人的列表
 */
public final class PassengerAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * The constructor replaces this list with the caller's. That list must be non-null, because
	 * getCount calls size on it.
	 */
	List<Passenger> mData = new ArrayList<Passenger>();
	PassengerActionListener listener;
	List<Passenger> selectedPassengers = new ArrayList<Passenger>();
	/**
	 * This is the live list, not a copy, so changes made by callers show on the next bind.
	 */
	public List<Passenger> getSelectedPassengers() {
		return selectedPassengers;
	}

	/**
	 * The same list object is cleared and refilled, so a reference taken from
	 * getSelectedPassengers stays current. A null argument makes addAll throw
	 * NullPointerException.
	 */
	public void setSelectedPassengers(List<Passenger> selectedPassengers) {
		if (!this.selectedPassengers.isEmpty())
		{
			this.selectedPassengers.clear();
		}
		this.selectedPassengers.addAll(selectedPassengers);
		
	}

	/**
	 * Returns the same list the adapter binds from.
	 */
	public List<Passenger> getPassengers() {
		return mData;
	}
	
	public void updatePassengers(List<Passenger> list) {
		// The new list is applied later, when UpdateListRunnable runs on the handler's thread, not
		// during this call.
		mHandler.post(new UpdateListRunnable(this, list));
	}
	
	PassengerViewHolder holder;
	private boolean deleteMode = false;

	int passengerLimit = 0;
	boolean singleSelect = false;
	
	/**
	 * Bound to the Looper of the thread that creates the adapter.
	 */
	Handler mHandler = new Handler();
	
	public PassengerAdapter(Context context, List<Passenger> data, boolean deleteMode,
			PassengerActionListener listener, int passengerLimit, boolean singleSelect) {
		this.listener = listener;
		this.mContext = context;
		this.mData = data;
		this.deleteMode = deleteMode;
		this.passengerLimit = passengerLimit;
		this.singleSelect = singleSelect;
	}

	/** Asks the user to confirm deleting the given passenger. */
	void showDeleteDialog(Passenger passenger) {
		// The left button only dismisses and the right removes the passenger. Back cancels the
		// dialog but a touch outside does not.
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mContext,
				"确认删除该乘机人?", "取消", "确定");
		dialog.setOnLeftButtonClickListener(new DismissDialogListener(this, dialog));
		dialog.setOnRightButtonClickListener(new RemovePassengerListener(this, passenger, dialog));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	static void onPassengerLongClick(PassengerAdapter adapter, Passenger passenger) {
		adapter.showDeleteDialog(passenger);
	}

	static void minusPassenger(PassengerAdapter adapter, Passenger passenger) {
		adapter.showDeleteDialog(passenger);
	}

	/**
	 * Callbacks to the owning screen for a deleted passenger and for a change in the selection.
	 */
	public interface PassengerActionListener {
		public void onPassengerDelete(Passenger passenger);
	    public void onSelectedPassengersChanged();
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PassengerViewHolder vh = new PassengerViewHolder();
		final Passenger passenger = mData.get(position);
		if (convertView == null) {
			convertView = LinearLayout.inflate(mContext, R.layout.flight_boarder_item, null);
			vh.boarderLayout = convertView
					.findViewById(R.id.boarder_layout);
			vh.passengerName = (TextView) convertView
					.findViewById(R.id.passenger_name);
			vh.passengerStatus = (TextView) convertView
					.findViewById(R.id.passenger_status);
			vh.papersNumber = (TextView) convertView
					.findViewById(R.id.papers_number);
			vh.papersType = (TextView) convertView
					.findViewById(R.id.papers_type);
			vh.checkBox = (CheckBox) convertView
					.findViewById(R.id.select_check);
			vh.deleteButton = (ImageView) convertView
					.findViewById(R.id.delete_btn);
			vh.splitLine = convertView.findViewById(R.id.splitline);
			convertView.setTag(vh);
		} else {
			vh = (PassengerViewHolder) convertView.getTag();
		}
		
		// The first row hides its divider, so there is no line above the top item.
		if (position == 0) {
			vh.splitLine.setVisibility(View.GONE);
		} else {
			vh.splitLine.setVisibility(View.VISIBLE);
		}
		
		// List.contains compares with equals, so an equal but different Passenger object still
		// counts as selected.
		if (selectedPassengers.contains(passenger)) {
			passenger.selected = true;
		    vh.checkBox.setChecked(true);
		}
		else {
			passenger.selected = false;
			vh.checkBox.setChecked(false);
		}
		
		// Listeners are built fresh on every bind and capture this row's passenger, so a recycled
		// row acts on the passenger it now shows.
		if (deleteMode) {
			vh.checkBox.setVisibility(View.GONE);
			vh.deleteButton.setVisibility(View.VISIBLE);
			vh.splitLine.setPadding(DPIUtil.dip2px(48f), 0, 0, 0);
			vh.deleteButton.setOnClickListener(new PassengerMinusListener(this, passenger));
		} else {
			vh.checkBox.setVisibility(View.VISIBLE);
			vh.deleteButton.setVisibility(View.GONE);
			vh.splitLine.setPadding(DPIUtil.dip2px(48f), 0, 0, 0);
			vh.boarderLayout.setOnClickListener(new ViewHolderClickListener(this));
			vh.checkBox.setOnClickListener(new CheckBoxClickListener(this, passenger));
			vh.boarderLayout.setOnLongClickListener(new PassengerLongClickListener(this, passenger));
		}
		
		// Lets a handler that gets only the clicked boarderLayout reach this row's holder through
		// getTag.
		vh.boarderLayout.setTag(vh);
		// The certificate number is shown only in masked form.
		vh.papersNumber.setText(SecureUtils.maskString(passenger.certId));
		vh.papersType.setText(passenger.getCertTypeName() + ":");
		vh.passengerName.setText(passenger.fullName);
		
		// The status label appears only when the passenger type label equals the fixed child
		// label.
		if ("儿童".equals(passenger.getPsgTypeLabel())) {
			vh.passengerStatus.setText(passenger.getPsgTypeLabel());
			vh.passengerStatus.setVisibility(View.VISIBLE);
		} else {
			vh.passengerStatus.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	final static class PassengerViewHolder {
		View boarderLayout;
		ImageView deleteButton;
		View splitLine;
		TextView passengerName;
		TextView passengerStatus;
		TextView papersNumber;
		TextView papersType;
		CheckBox checkBox;
	};

}
