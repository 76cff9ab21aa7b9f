/*
 * Mutable holder for one seat order's details. The id, name and code strings mostly start empty,
 * but hallName, seatId, seatName and seatCodes start null, and the numeric fields start at zero.
 */
package com.weltetia.common.movie.models;

import java.util.List;

public final class SeatOrderRequest {
    public String movieId = "";
    public String cinemaId = "";
    public String cinemaName = "";
    public String hallId = "";
    public String hallName;
    public String showTime = "";
    public String seatArea = "";
    public String seatId;
    public List<String> seatCodes;
    public String seatName;
    public String couponId = "";
    public String couponCode = "";
    public String userId = "";
    public double seatPrice;
    public int seatLevel;
    public int row;
    public int column;
    public double jdPrice;
}
