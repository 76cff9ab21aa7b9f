/*
 * Mutable holder for the fields of one ticket order, all public strings. Every field starts as an
 * empty string except orderId, which stays null until it is assigned, so code that reads it must
 * expect null.
 */
package com.weltetia.common.movie.models;

public final class OrderRequest {
    public String cinemaName = "";
    public String cinemaId = "";
    public String showDate = "";
    public String showTime = "";
    public String movieName = "";
    public String orderId;
    public String seatInfo = "";
    public String hallName = "";
    public String hallId = "";
    public String cinemaAddress = "";
    public String ticketCount = "";
    public String ticketPrice = "";
    public String movieType = "";
    public String sessionId = "";

    public String couponCode = "";

    public String payChannel = "";
    public String email = "";
    public String phone = "";
    public String remark = "";
    public String contactName = "";
    public String planId ="";
}
