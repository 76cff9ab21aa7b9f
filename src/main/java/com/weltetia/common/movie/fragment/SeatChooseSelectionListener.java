/*
 * Decides whether a tapped seat on SeatChooseFragment's map may be selected, and keeps the
 * fragment's selection in step. isSelectable finds the SeatItem by row and column in seatRows.
 * Paired seats, labelled 3 and 4, are added together with their partner, and other seats are added
 * singly after canSelectSeat approves adjacency. Each accepted pick adds to selectedSeats, sets
 * seatStates to 3 and refreshes the summary. isLocked defers to toggleSeat.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.widget.seats.SeatSelectionListener;
import com.weltetia.common.movie.widget.seats.model.SeatItem;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SeatChooseSelectionListener implements SeatSelectionListener {
	final SeatChooseFragment fragment;

	SeatChooseSelectionListener(SeatChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean isSelectable(int column, int row) {
		SeatItem selectedItem;
		try {
			selectedItem = (SeatItem) this.fragment.seatRows.get(row).getSeats().get(column);
			JDMtaUtils.sendCommonData(this.fragment.mContext, "ChooseSeat_SeatCheck", selectedItem.seatCode, "", this.fragment, this.fragment.movie.movieId + "_" + this.fragment.cinema.cinemaId, SeatChooseFragment.class.getSimpleName(), "", "ChooseSeat_Main", "");
			// labels "3" and "4" mark the two halves of a paired seat
			if (selectedItem.seatLabel.equals("3") || selectedItem.seatLabel.equals("4")) {
				// A pair adds two seats, so it is allowed only while fewer than 3 are chosen: with
				// 2 chosen, a pair makes 4.
				if(this.fragment.selectedSeats.size() < 3){
					int toggleIndex = column;
					// Label 3 takes its partner from the next column and label 4 from the previous
					// one; a 3 at column 5 also selects column 6.
					if (selectedItem.seatLabel.equals("3"))
						toggleIndex = column + 1;
					else if (selectedItem.seatLabel.equals("4"))
						toggleIndex = column - 1;
					if(toggleIndex != column){
						SeatItem toggleItem = (SeatItem) this.fragment.seatRows.get(row).getSeats().get(toggleIndex);
						this.fragment.selectedSeats.add(selectedItem);
						this.fragment.selectedSeats.add(toggleItem);
						this.fragment.seatStates.get(row).set(column, 3);
						this.fragment.seatStates.get(row).set(toggleIndex, 3);
						this.fragment.updateSeatSummary();
						return true;
					}
				}else{
					ToastUtils.showToast("最多只能选择4个座位");
				}
				return false;
			}

			if(this.fragment.selectedSeats.size() < 4){
				if(!this.fragment.canSelectSeat(row, column, "+")){
					ToastUtils.showToast("请选择相邻的座位");
					return false;
				}else{
					this.fragment.selectedSeats.add(selectedItem);
					this.fragment.seatStates.get(row).set(column, 3);
					this.fragment.updateSeatSummary();
					return true;
				}
			}else{
				ToastUtils.showToast("最多只能选择4个座位");
			}
		} catch (Exception e) {
			// Any lookup failure, such as a row or column outside seatRows, shows a retry toast
			// and refuses the seat.
			ToastUtils.showToast("请重新选择");
		}
		return false;
	}

	@Override
	public final boolean isLocked(int column, int row) {
		return this.fragment.toggleSeat(column, row);
	}
}
