/*
 * Holds one seat map's identifier, description and list of SeatItem entries, with range-checked
 * seat lookup and a description getter that never returns null.
 */
package com.weltetia.common.movie.widget.seats.model;

import java.util.ArrayList;

public final class SeatMap{
	private String seatMapId = null;
	private String desc = null;
	private ArrayList<SeatItem> seats = null;

	/**
	 * An index outside 0 to size-1 (for example -1, or 5 in a 5-seat list) yields a new blank
	 * SeatItem rather than an exception.
	 */
	public final SeatItem getSeat(int location){

		if (location < seats.size() && location >= 0){
			return seats.get(location);
		}
		return new SeatItem();
	}

	public final String getDesc(){
		return (desc==null?"":desc);
	}

	/**
	 * 获取座位列表
	 */
	public final ArrayList getSeats(){
		return seats;
	}
	

	public final void setSeatMapId(String seatMapId){
		this.seatMapId = seatMapId;
	}

	public final void setSeats(ArrayList<SeatItem> seats){
		this.seats = seats;
	}

	public final void setDesc(String desc){
		this.desc = desc;
	}
}
